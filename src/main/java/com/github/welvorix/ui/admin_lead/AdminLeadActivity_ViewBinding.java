/*
 * Connects AdminLeadActivity's annotated fields and click handler to the views of a layout. The
 * constructor looks up each required view by id, casts it into the matching field, and routes
 * clicks on the back, add and clear-search views to target.onClick through debouncing listeners.
 * Those three clickable views are also kept here so unbind can detach their listeners. unbind may
 * run only once and nulls every field the constructor set.
 */
package com.github.welvorix.ui.admin_lead;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

public class AdminLeadActivity_ViewBinding implements Unbinder {
  private AdminLeadActivity target;

  private View gatherBackView;

  private View leadAddView;

  private View deleteImaView;

  public AdminLeadActivity_ViewBinding(AdminLeadActivity target) {
    // With no root view given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AdminLeadActivity_ViewBinding(final AdminLeadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no view with this id, so a
    // renamed id fails at binding time.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one was handled, so a quick
    // double tap on back or add reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Lead_add, "field 'Lead_add' and method 'onClick'");
    target.Lead_add = Utils.castView(view, R.id.Lead_add, "field 'Lead_add'", ImageView.class);
    leadAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_lead = Utils.findRequiredViewAsType(source, R.id.et_lead, "field 'et_lead'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_lead_dlete_ima, "field 'et_lead_dlete_ima' and method 'onClick'");
    target.et_lead_dlete_ima = Utils.castView(view, R.id.et_lead_dlete_ima, "field 'et_lead_dlete_ima'", ImageView.class);
    deleteImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdminLeadActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.Lead_add = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.et_lead = null;
    target.et_lead_dlete_ima = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    leadAddView.setOnClickListener(null);
    leadAddView = null;
    deleteImaView.setOnClickListener(null);
    deleteImaView = null;
  }
}
