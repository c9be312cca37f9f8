/*
 * Connects a WXPayEntryActivity to the widgets of its layout. The constructor looks up each
 * required view by resource id and stores it in the activity's field. For twelve of them it also
 * installs a click listener that forwards to the activity's single onClick method. Those clickable
 * views are kept here as well, so unbind can detach their listeners after clearing every activity
 * field. A second unbind throws, and a layout that lacks any listed id or holds a different widget
 * type stops construction.
 */
package com.github.welvorix.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Implements Unbinder so the owner can release all bindings and listeners through one call to
 * unbind.
 */
public class WXPayEntryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the marker that the bindings
   * are already released.
   */
  private WXPayEntryActivity target;

  /**
   * Each of these twelve fields mirrors one clickable view; they exist so unbind can still remove
   * the listener after the activity's own field has been nulled.
   */
  private View gatherBackView;

  private View payBtnView;

  private View llCalss1View;

  private View llCalss2View;

  private View llCalss3View;

  private View llCalss4View;

  private View vip1View;

  private View vip2View;

  private View vip3View;

  private View vip4View;

  private View vipRecordListView;

  private View tvRechargeInstructionsView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the content layout must already be set, or the first required lookup fails.
   */
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed sequence and throw at the first missing or mistyped view, leaving the
   * activity's earlier fields set and later ones untouched.
   */
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is fetched once as a plain View, cast for the
    // activity field and kept as the same object for listener setup and later cleanup.
    View view;
    // The description string only feeds the exception message when the id is absent;
    // findRequiredView throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap reaches onClick once; the tapped view
    // is passed through so one handler can tell the twelve sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'onClick'");
    target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", Button.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound in one step with findRequiredViewAsType, since no listener
    // needs them as plain View references.
    target.vip_class1 = Utils.findRequiredViewAsType(source, R.id.vip_class1, "field 'vip_class1'", TextView.class);
    target.vip_class2 = Utils.findRequiredViewAsType(source, R.id.vip_class2, "field 'vip_class2'", TextView.class);
    target.vip_class3 = Utils.findRequiredViewAsType(source, R.id.vip_class3, "field 'vip_class3'", TextView.class);
    target.vip_class4 = Utils.findRequiredViewAsType(source, R.id.vip_class4, "field 'vip_class4'", TextView.class);
    // The four ll_calss layouts and the four vip layouts follow the same pattern as the back and
    // pay buttons: each is required, cast to LinearLayout, remembered for cleanup and routed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.ll_calss1, "field 'll_calss1' and method 'onClick'");
    target.ll_calss1 = Utils.castView(view, R.id.ll_calss1, "field 'll_calss1'", LinearLayout.class);
    llCalss1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calss2, "field 'll_calss2' and method 'onClick'");
    target.ll_calss2 = Utils.castView(view, R.id.ll_calss2, "field 'll_calss2'", LinearLayout.class);
    llCalss2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calss3, "field 'll_calss3' and method 'onClick'");
    target.ll_calss3 = Utils.castView(view, R.id.ll_calss3, "field 'll_calss3'", LinearLayout.class);
    llCalss3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_calss4, "field 'll_calss4' and method 'onClick'");
    target.ll_calss4 = Utils.castView(view, R.id.ll_calss4, "field 'll_calss4'", LinearLayout.class);
    llCalss4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip1, "field 'vip1' and method 'onClick'");
    target.vip1 = Utils.castView(view, R.id.vip1, "field 'vip1'", LinearLayout.class);
    vip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip2, "field 'vip2' and method 'onClick'");
    target.vip2 = Utils.castView(view, R.id.vip2, "field 'vip2'", LinearLayout.class);
    vip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip3, "field 'vip3' and method 'onClick'");
    target.vip3 = Utils.castView(view, R.id.vip3, "field 'vip3'", LinearLayout.class);
    vip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip4, "field 'vip4' and method 'onClick'");
    target.vip4 = Utils.castView(view, R.id.vip4, "field 'vip4'", LinearLayout.class);
    vip4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vip_cost and vip_original_cost are two separate sets of four TextViews; binding only stores
    // them and sets no text.
    target.vip_cost1 = Utils.findRequiredViewAsType(source, R.id.vip_cost1, "field 'vip_cost1'", TextView.class);
    target.vip_cost2 = Utils.findRequiredViewAsType(source, R.id.vip_cost2, "field 'vip_cost2'", TextView.class);
    target.vip_cost3 = Utils.findRequiredViewAsType(source, R.id.vip_cost3, "field 'vip_cost3'", TextView.class);
    target.vip_cost4 = Utils.findRequiredViewAsType(source, R.id.vip_cost4, "field 'vip_cost4'", TextView.class);
    target.vip_original_cost1 = Utils.findRequiredViewAsType(source, R.id.vip_original_cost1, "field 'vip_original_cost1'", TextView.class);
    target.vip_original_cost2 = Utils.findRequiredViewAsType(source, R.id.vip_original_cost2, "field 'vip_original_cost2'", TextView.class);
    target.vip_original_cost3 = Utils.findRequiredViewAsType(source, R.id.vip_original_cost3, "field 'vip_original_cost3'", TextView.class);
    target.vip_original_cost4 = Utils.findRequiredViewAsType(source, R.id.vip_original_cost4, "field 'vip_original_cost4'", TextView.class);
    target.expire_time = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'expire_time'", TextView.class);
    // vip_record_list is a TextView yet still gets a click listener, so it is looked up as a View
    // first like the other clickable items.
    view = Utils.findRequiredView(source, R.id.vip_record_list, "field 'vip_record_list' and method 'onClick'");
    target.vip_record_list = Utils.castView(view, R.id.vip_record_list, "field 'vip_record_list'", TextView.class);
    vipRecordListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRechargeInstructions, "field 'tvRechargeInstructions' and method 'onClick'");
    target.tvRechargeInstructions = Utils.castView(view, R.id.tvRechargeInstructions, "field 'tvRechargeInstructions'", TextView.class);
    tvRechargeInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both radio buttons are bound without listeners, so a change in their checked state does not
    // reach onClick through this class.
    target.ra_zfb = Utils.findRequiredViewAsType(source, R.id.ra_zfb, "field 'ra_zfb'", RadioButton.class);
    target.ra_wx = Utils.findRequiredViewAsType(source, R.id.ra_wx, "field 'ra_wx'", RadioButton.class);
    // rvVip and hsVip are bound as plain references; this class sets no adapter, layout manager or
    // scroll state on them.
    target.rvVip = Utils.findRequiredViewAsType(source, R.id.rvVip, "field 'rvVip'", RecyclerView.class);
    target.hsVip = Utils.findRequiredViewAsType(source, R.id.hsVip, "field 'hsVip'", HorizontalScrollView.class);
    target.llHintVipTime = Utils.findRequiredViewAsType(source, R.id.llHintVipTime, "field 'llHintVipTime'", LinearLayout.class);
  }

  /**
   * Clearing runs in three steps, reading target into a local first so the field can be nulled
   * before the activity's fields are cleared.
   */
  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A second call lands here because the first one nulled target; the IllegalStateException
    // makes repeated cleanup an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty widget fields on the activity so it no longer holds the bound views; any
    // activity code that touches these fields afterwards gets null.
    target.gather_back = null;
    target.pay_btn = null;
    target.vip_class1 = null;
    target.vip_class2 = null;
    target.vip_class3 = null;
    target.vip_class4 = null;
    target.ll_calss1 = null;
    target.ll_calss2 = null;
    target.ll_calss3 = null;
    target.ll_calss4 = null;
    target.vip1 = null;
    target.vip2 = null;
    target.vip3 = null;
    target.vip4 = null;
    target.vip_cost1 = null;
    target.vip_cost2 = null;
    target.vip_cost3 = null;
    target.vip_cost4 = null;
    target.vip_original_cost1 = null;
    target.vip_original_cost2 = null;
    target.vip_original_cost3 = null;
    target.vip_original_cost4 = null;
    target.expire_time = null;
    target.vip_record_list = null;
    target.tvRechargeInstructions = null;
    target.ra_zfb = null;
    target.ra_wx = null;
    target.rvVip = null;
    target.hsVip = null;
    target.llHintVipTime = null;

    // Listeners are removed through the stored views, not the activity fields nulled above;
    // otherwise each view would keep its anonymous listener, which captures the final target and
    // with it the activity.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    llCalss1View.setOnClickListener(null);
    llCalss1View = null;
    llCalss2View.setOnClickListener(null);
    llCalss2View = null;
    llCalss3View.setOnClickListener(null);
    llCalss3View = null;
    llCalss4View.setOnClickListener(null);
    llCalss4View = null;
    vip1View.setOnClickListener(null);
    vip1View = null;
    vip2View.setOnClickListener(null);
    vip2View = null;
    vip3View.setOnClickListener(null);
    vip3View = null;
    vip4View.setOnClickListener(null);
    vip4View = null;
    vipRecordListView.setOnClickListener(null);
    vipRecordListView = null;
    // Last of the twelve pairs; each view field is nulled after its listener is cleared, so after
    // unbind this binder holds no view or activity references.
    tvRechargeInstructionsView.setOnClickListener(null);
    tvRechargeInstructionsView = null;
  }
}
