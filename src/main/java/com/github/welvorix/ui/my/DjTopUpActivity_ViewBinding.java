/*
 * Binds DjTopUpActivity's view fields and click handling to a view tree and later releases them.
 * The constructor looks up each view by id and stores it on the activity. For every clickable view
 * it installs a listener that forwards to target.onclick, and it keeps its own reference to those
 * views so unbind can detach the listeners. The one-argument constructor uses the window's decor
 * view as the root, so the layout must already be set.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class DjTopUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as released.
   */
  private DjTopUpActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; pay_list has no activity
   * field, so payListView is the only reference to it here.
   */
  private View gatherBackView;

  private View submitView;

  private View moreView;

  private View te1View;

  private View te2View;

  private View te3View;

  private View te4View;

  private View te5View;

  private View te6View;

  private View payListView;

  public DjTopUpActivity_ViewBinding(DjTopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DjTopUpActivity_ViewBinding(final DjTopUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onclick'");
    // castView checks that the found view is an ImageView and fails with the same field name if it
    // is not.
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run onclick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The radio buttons and text fields get no listeners; their state is only read when onclick
    // handles submit.
    target.ra_zfb = Utils.findRequiredViewAsType(source, R.id.ra_zfb, "field 'ra_zfb'", RadioButton.class);
    target.ra_wx = Utils.findRequiredViewAsType(source, R.id.ra_wx, "field 'ra_wx'", RadioButton.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onclick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onclick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te1, "field 'te1' and method 'onclick'");
    target.te1 = Utils.castView(view, R.id.te1, "field 'te1'", TextView.class);
    te1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te2, "field 'te2' and method 'onclick'");
    target.te2 = Utils.castView(view, R.id.te2, "field 'te2'", TextView.class);
    te2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te3, "field 'te3' and method 'onclick'");
    target.te3 = Utils.castView(view, R.id.te3, "field 'te3'", TextView.class);
    te3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te4, "field 'te4' and method 'onclick'");
    target.te4 = Utils.castView(view, R.id.te4, "field 'te4'", TextView.class);
    te4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te5, "field 'te5' and method 'onclick'");
    target.te5 = Utils.castView(view, R.id.te5, "field 'te5'", TextView.class);
    te5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te6, "field 'te6' and method 'onclick'");
    target.te6 = Utils.castView(view, R.id.te6, "field 'te6'", TextView.class);
    te6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // pay_list must exist in the layout even though no activity field holds it; its click listener
    // is its only binding.
    view = Utils.findRequiredView(source, R.id.pay_list, "method 'onclick'");
    payListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DjTopUpActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first so the activity no longer holds the views, and then
    // each stored view loses its listener.
    target.gather_back = null;
    target.ra_zfb = null;
    target.ra_wx = null;
    target.phone = null;
    target.ed1 = null;
    target.submit = null;
    target.more = null;
    target.te1 = null;
    target.te2 = null;
    target.te3 = null;
    target.te4 = null;
    target.te5 = null;
    target.te6 = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // reach the activity.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    te1View.setOnClickListener(null);
    te1View = null;
    te2View.setOnClickListener(null);
    te2View = null;
    te3View.setOnClickListener(null);
    te3View = null;
    te4View.setOnClickListener(null);
    te4View = null;
    te5View.setOnClickListener(null);
    te5View = null;
    te6View.setOnClickListener(null);
    te6View = null;
    payListView.setOnClickListener(null);
    payListView = null;
  }
}
