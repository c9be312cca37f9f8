package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Binds Shift_Setting's views and routes clicks on the five ids to target.onClick. unbind releases
 * them.
 */
public class Shift_Setting_ViewBinding implements Unbinder {
  private Shift_Setting target;

  private View gatherBackView;

  private View testView;

  private View shiftPermissionView;

  private View myNumberView;

  private View xnumberView;

  @UiThread
  public Shift_Setting_ViewBinding(Shift_Setting target) {
    // Binding against the decor view finds the ids anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Shift_Setting_ViewBinding(final Shift_Setting target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the given description in the message.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test, "field 'test' and method 'onClick'");
    target.test = Utils.castView(view, R.id.test, "field 'test'", TextView.class);
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shift_permission, "field 'shift_permission' and method 'onClick'");
    target.shift_permission = Utils.castView(view, R.id.shift_permission, "field 'shift_permission'", TextView.class);
    shiftPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_number, "field 'my_number' and method 'onClick'");
    target.my_number = Utils.castView(view, R.id.my_number, "field 'my_number'", TextView.class);
    myNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xnumber, "field 'xnumber' and method 'onClick'");
    target.xnumber = Utils.castView(view, R.id.xnumber, "field 'xnumber'", TextView.class);
    xnumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_permission has no click handler, so it is only looked up and cast.
    target.ll_permission = Utils.findRequiredViewAsType(source, R.id.ll_permission, "field 'll_permission'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Shift_Setting target = this.target;
    // A second unbind throws. target is cleared first, so this check catches repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.test = null;
    target.shift_permission = null;
    target.my_number = null;
    target.xnumber = null;
    target.ll_permission = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    testView.setOnClickListener(null);
    testView = null;
    shiftPermissionView.setOnClickListener(null);
    shiftPermissionView = null;
    myNumberView.setOnClickListener(null);
    myNumberView = null;
    xnumberView.setOnClickListener(null);
    xnumberView = null;
  }
}
