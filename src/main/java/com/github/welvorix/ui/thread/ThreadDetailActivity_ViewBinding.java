/*
 * Uses ButterKnife to fill ThreadDetailActivity's view fields with views found by resource ID in
 * its layout, and unbind sets every one of them back to null. It registers no click listeners, so
 * it keeps no view besides the target. Each lookup is required: construction throws if the layout
 * lacks a listed ID, or if a view's class does not match its field. The layout and this list must
 * therefore change together.
 */
package com.github.welvorix.ui.thread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dalnovel.phone.R;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphTextView;

public class ThreadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind. A null value means the bindings are already
   * released, and a further unbind throws.
   */
  private ThreadDetailActivity target;

  public ThreadDetailActivity_ViewBinding(ThreadDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ThreadDetailActivity_ViewBinding(ThreadDetailActivity target, View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    // The neumorphic text and card views must appear in the layout with exactly these classes,
    // since findRequiredViewAsType casts to them.
    target.texttop = Utils.findRequiredViewAsType(source, R.id.texttop, "field 'texttop'", NeumorphTextView.class);
    target.mapcard = Utils.findRequiredViewAsType(source, R.id.mapcard, "field 'mapcard'", NeumorphCardView.class);
    target.rl_ima = Utils.findRequiredViewAsType(source, R.id.rl_ima, "field 'rl_ima'", RelativeLayout.class);
    // cl_leads and cl_shop are bound as containers next to the company and shop text fields that
    // follow.
    target.cl_leads = Utils.findRequiredViewAsType(source, R.id.cl_leads, "field 'cl_leads'", ConstraintLayout.class);
    target.cl_shop = Utils.findRequiredViewAsType(source, R.id.cl_shop, "field 'cl_shop'", ConstraintLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.companyStatus = Utils.findRequiredViewAsType(source, R.id.companyStatus, "field 'companyStatus'", TextView.class);
    target.industry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'industry'", TextView.class);
    target.juridicalPerson = Utils.findRequiredViewAsType(source, R.id.juridicalPerson, "field 'juridicalPerson'", TextView.class);
    target.regitCapital = Utils.findRequiredViewAsType(source, R.id.regitCapital, "field 'regitCapital'", TextView.class);
    target.regitDate = Utils.findRequiredViewAsType(source, R.id.regitDate, "field 'regitDate'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.creditNumber = Utils.findRequiredViewAsType(source, R.id.creditNumber, "field 'creditNumber'", TextView.class);
    // Binding only stores the MapView reference and calls none of its lifecycle methods.
    target.leads_map = Utils.findRequiredViewAsType(source, R.id.leads_map, "field 'leads_map'", MapView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rl_shop_ima = Utils.findRequiredViewAsType(source, R.id.rl_shop_ima, "field 'rl_shop_ima'", RelativeLayout.class);
    target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.businessState = Utils.findRequiredViewAsType(source, R.id.businessState, "field 'businessState'", TextView.class);
    target.comeFrom = Utils.findRequiredViewAsType(source, R.id.comeFrom, "field 'comeFrom'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.leads_address = Utils.findRequiredViewAsType(source, R.id.leads_address, "field 'leads_address'", TextView.class);
    // Calls, hostory and location each have three views: a TextView here, a LinearLayout container
    // below it, and a plain View under the xian_ prefix.
    target.company_calls = Utils.findRequiredViewAsType(source, R.id.company_calls, "field 'company_calls'", TextView.class);
    target.company_hostory = Utils.findRequiredViewAsType(source, R.id.company_hostory, "field 'company_hostory'", TextView.class);
    target.company_location = Utils.findRequiredViewAsType(source, R.id.company_location, "field 'company_location'", TextView.class);
    target.ll_company_calls = Utils.findRequiredViewAsType(source, R.id.ll_company_calls, "field 'll_company_calls'", LinearLayout.class);
    target.ll_company_hostory = Utils.findRequiredViewAsType(source, R.id.ll_company_hostory, "field 'll_company_hostory'", LinearLayout.class);
    target.ll_company_location = Utils.findRequiredViewAsType(source, R.id.ll_company_location, "field 'll_company_location'", LinearLayout.class);
    // Bound as plain View, so any view class in the layout is accepted for these IDs.
    target.xian_company_calls = Utils.findRequiredView(source, R.id.xian_company_calls, "field 'xian_company_calls'");
    target.xian_company_hostory = Utils.findRequiredView(source, R.id.xian_company_hostory, "field 'xian_company_hostory'");
    target.xian_company_location = Utils.findRequiredView(source, R.id.xian_company_location, "field 'xian_company_location'");
    target.recyclerview_hostory = Utils.findRequiredViewAsType(source, R.id.recyclerview_hostory, "field 'recyclerview_hostory'", RecyclerView.class);
    target.show_date = Utils.findRequiredViewAsType(source, R.id.show_date, "field 'show_date'", ImageView.class);
    target.cr_show = Utils.findRequiredViewAsType(source, R.id.cr_show, "field 'cr_show'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ThreadDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding released before any field is touched.
    this.target = null;

    // Nulling the fields lets the views be collected if the activity object outlives its view
    // hierarchy. The activity must not use them after this point.
    target.gather_back = null;
    target.texttop = null;
    target.mapcard = null;
    target.rl_ima = null;
    target.cl_leads = null;
    target.cl_shop = null;
    target.logo = null;
    target.companyName = null;
    target.companyStatus = null;
    target.industry = null;
    target.juridicalPerson = null;
    target.regitCapital = null;
    target.regitDate = null;
    target.description = null;
    target.creditNumber = null;
    // This only drops the reference; the map view itself is not destroyed here.
    target.leads_map = null;
    target.recyclerview = null;
    target.rl_shop_ima = null;
    target.shop_logo = null;
    target.shopName = null;
    target.businessState = null;
    target.comeFrom = null;
    target.address = null;
    target.leads_address = null;
    target.company_calls = null;
    target.company_hostory = null;
    target.company_location = null;
    target.ll_company_calls = null;
    target.ll_company_hostory = null;
    target.ll_company_location = null;
    target.xian_company_calls = null;
    target.xian_company_hostory = null;
    target.xian_company_location = null;
    target.recyclerview_hostory = null;
    target.show_date = null;
    target.cr_show = null;
  }
}
