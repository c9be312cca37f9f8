/*
 * Wires the two click targets of a OneKeyLoginActivity to its changeLogin and exit methods. It
 * uses debouncing listeners, so rapid repeat taps are not all delivered. The views are kept so
 * unbind can detach their listeners. Missing ids throw at construction.
 */
package com.github.welvorix.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class OneKeyLoginActivity_ViewBinding implements Unbinder {
  private OneKeyLoginActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvChangeLoginView;

  private View tvExitView;

  public OneKeyLoginActivity_ViewBinding(OneKeyLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneKeyLoginActivity_ViewBinding(final OneKeyLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_change_login, "method 'changeLogin'");
    tvChangeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLogin();
      }
    });
    // The same local variable is reused for the second view after the first is stored in its
    // field.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'exit'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the listener's reference to target held by the view.
    tvChangeLoginView.setOnClickListener(null);
    tvChangeLoginView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
