/*
 * Binds UserSettingActivity's four fields and attaches one click listener per view that forwards
 * to the activity's onclick. Each view is also kept in a private field, so unbind can both null
 * the activity's fields and detach the listeners. A second unbind throws.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  /**
   * Held only so unbind can remove the listener; the activity's own field is nulled separately.
   */
  private View gatherBackView;

  private View passwordView;

  private View usernameView;

  private View logoutView;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView split the lookup so the same View can be stored, cast and
    // given a listener. A missing id or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onclick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // onclick, which picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onclick'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", TextView.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onclick'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'onclick'");
    target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.password = null;
    target.username = null;
    target.rl_logout = null;

    // Removing the listeners matters because each anonymous listener captures target, and leaving
    // them would keep the activity reachable from its views.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
