package com.github.welvorix.ui.vip;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Links RenewIndexActivity's tabs, pager and head; the back image and the order list go to onClick.
 */
public class RenewIndexActivity_ViewBinding implements Unbinder {
  private RenewIndexActivity target;

  private View payListView;

  private View gatherBackView;

  public RenewIndexActivity_ViewBinding(RenewIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenewIndexActivity_ViewBinding(final RenewIndexActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_list, "method 'onClick'");
    payListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    RenewIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.rl_back = null;

    payListView.setOnClickListener(null);
    payListView = null;
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
  }
}
