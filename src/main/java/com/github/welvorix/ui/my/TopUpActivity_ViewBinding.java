/*
 * Connects TopUpActivity to its layout. It looks up each required view by id, assigns it to the
 * matching activity field, and routes clicks on gather_back, add_number, submit and pay_list to
 * onClick through debouncing listeners. unbind reverses this by clearing the fields and the four
 * click listeners, and it may run only once.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  private View gatherBackView;

  private View addNumberView;

  private View submitView;

  private View payListView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws with the given description if an id is missing, and castView checks
   * the widget type. Any layout change to these ids must therefore keep the same widget types.
   */
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_top_up, ra_zfb and ra_wx get no click listener here; the activity reads them directly.
    target.ll_top_up = Utils.findRequiredViewAsType(source, R.id.ll_top_up, "field 'll_top_up'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_number, "field 'add_number' and method 'onClick'");
    target.add_number = Utils.castView(view, R.id.add_number, "field 'add_number'", Button.class);
    addNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ra_zfb = Utils.findRequiredViewAsType(source, R.id.ra_zfb, "field 'ra_zfb'", RadioButton.class);
    target.ra_wx = Utils.findRequiredViewAsType(source, R.id.ra_wx, "field 'ra_wx'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.pay_list, "field 'pay_list' and method 'onClick'");
    target.pay_list = Utils.castView(view, R.id.pay_list, "field 'pay_list'", TextView.class);
    payListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call sets target to null.
   */
  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.ll_top_up = null;
    target.add_number = null;
    target.submit = null;
    target.ra_zfb = null;
    target.ra_wx = null;
    target.pay_list = null;

    // Listeners are removed from the saved views so that those views no longer reference the
    // activity.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    addNumberView.setOnClickListener(null);
    addNumberView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    payListView.setOnClickListener(null);
    payListView = null;
  }
}
