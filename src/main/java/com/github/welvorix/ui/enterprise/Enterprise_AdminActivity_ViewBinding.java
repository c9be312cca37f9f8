/*
 * Connects Enterprise_AdminActivity's annotated fields to views found under a root view and sends
 * clicks on four of them to the activity's onclick, which switches on the view id. unbind clears
 * the nine fields and detaches the four listeners, and it can run only once.
 */
package com.github.welvorix.ui.enterprise;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

import soup.neumorphism.NeumorphCardView;

public class Enterprise_AdminActivity_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind; a null value means the bindings have already been cleared.
   */
  private Enterprise_AdminActivity target;

  /**
   * These View fields hold the four click targets only so unbind can detach their listeners.
   */
  private View gatherBackView;

  private View etFilterDleteImaView;

  private View checkAgencyView;

  private View blackAddView;

  public Enterprise_AdminActivity_ViewBinding(Enterprise_AdminActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs, or a required view lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public Enterprise_AdminActivity_ViewBinding(final Enterprise_AdminActivity target, View source) {
    this.target = target;

    View view;
    // Each of the four clickable views is looked up once, cast into its field, and given a
    // debouncing listener that ignores a repeat click while one is still being handled.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onclick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.et_enterprise = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'et_enterprise'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_filter_dlete_ima, "field 'et_enterprise_dlete_ima' and method 'onclick'");
    target.et_enterprise_dlete_ima = Utils.castView(view, R.id.et_filter_dlete_ima, "field 'et_enterprise_dlete_ima'", ImageView.class);
    etFilterDleteImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_add, "field 'black_add' and method 'onclick'");
    target.black_add = Utils.castView(view, R.id.black_add, "field 'black_add'", ImageView.class);
    blackAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.no_ima = Utils.findRequiredViewAsType(source, R.id.no_ima, "field 'no_ima'", ImageView.class);
    // The refreshLayou id is bound to the refreshLayout field; a missing id or a wrong view type
    // fails here with a message naming that field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.check_agency, "field 'check_agency' and method 'onclick'");
    target.check_agency = Utils.castView(view, R.id.check_agency, "field 'check_agency'", TextView.class);
    checkAgencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.card1_agent = Utils.findRequiredViewAsType(source, R.id.card1_agent, "field 'card1_agent'", NeumorphCardView.class);
  }

  @Override
  public void unbind() {
    Enterprise_AdminActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.et_enterprise = null;
    target.et_enterprise_dlete_ima = null;
    target.black_add = null;
    target.no_ima = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.check_agency = null;
    target.card1_agent = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    etFilterDleteImaView.setOnClickListener(null);
    etFilterDleteImaView = null;
    blackAddView.setOnClickListener(null);
    blackAddView = null;
    checkAgencyView.setOnClickListener(null);
    checkAgencyView = null;
  }
}
