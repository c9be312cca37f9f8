/*
 * Binds SipSettingActivity's views and clicks. The constructors find tv_internet_traffic and
 * ll_transport_type, cast them into the activity's fields, and send clicks on them and on
 * gather_back to target.onClick through DebouncingOnClickListener. unbind clears the fields and
 * listeners, and can be called only once.
 */
package com.dalnovel.phone.yl.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class SipSettingActivity_ViewBinding implements Unbinder {
  private SipSettingActivity target;

  private View tvInternetTrafficView;

  private View llTransportTypeView;

  private View gatherBackView;

  /**
   * Uses the window's decor view as the root for looking up ids.
   */
  @UiThread
  public SipSettingActivity_ViewBinding(SipSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SipSettingActivity_ViewBinding(final SipSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.tv_internet_traffic, "field 'tv_internet_traffic' and method 'onClick'");
    target.tv_internet_traffic = Utils.castView(view, R.id.tv_internet_traffic, "field 'tv_internet_traffic'", ImageView.class);
    tvInternetTrafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transport_type, "field 'll_transport_type' and method 'onClick'");
    target.ll_transport_type = Utils.castView(view, R.id.ll_transport_type, "field 'll_transport_type'", TextView.class);
    llTransportTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gather_back has no field, so only its click listener is kept for unbind.
    view = Utils.findRequiredView(source, R.id.gather_back, "method 'onClick'");
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SipSettingActivity target = this.target;
    // A second call throws, as the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_internet_traffic = null;
    target.ll_transport_type = null;

    // Removing the listeners drops their references to the activity.
    tvInternetTrafficView.setOnClickListener(null);
    tvInternetTrafficView = null;
    llTransportTypeView.setOnClickListener(null);
    llTransportTypeView = null;
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
  }
}
