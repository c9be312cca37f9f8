package com.github.welvorix.ui.punch_card;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalnovel.phone.R;

/**
 * Links PunchTabActivity's tab strip and pager.
 */
public class PunchTabActivity_ViewBinding implements Unbinder {
  private PunchTabActivity target;

  public PunchTabActivity_ViewBinding(PunchTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PunchTabActivity_ViewBinding(PunchTabActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PunchTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.pager = null;
  }
}
