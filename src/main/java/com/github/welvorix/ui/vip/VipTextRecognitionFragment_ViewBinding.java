/*
 * Butter Knife binding for VipTextRecognitionFragment. The constructor finds each annotated view
 * in the inflated layout, stores it in the fragment's fields and sends clicks on the two radio
 * buttons, the instructions text and the pay button to target.onClick. unbind undoes all of this
 * and may run only once.
 */
package com.github.welvorix.ui.vip;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class VipTextRecognitionFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as gone.
   */
  private VipTextRecognitionFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the
   * fragment's own fields are cleared.
   */
  private View radioAlipayView;

  private View radioWechatView;

  private View tvRechargeInstructionsView;

  private View btnPayView;

  public VipTextRecognitionFragment_ViewBinding(final VipTextRecognitionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.recycler_combo = Utils.findRequiredViewAsType(source, R.id.recycler_combo, "field 'recycler_combo'", RecyclerView.class);
    target.tv_validity_period = Utils.findRequiredViewAsType(source, R.id.tv_validity_period, "field 'tv_validity_period'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_discounted_price = Utils.findRequiredViewAsType(source, R.id.tv_discounted_price, "field 'tv_discounted_price'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_expire_time = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tv_expire_time'", TextView.class);
    // Each radio button is both a field and a click source. It is found once, cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.radio_alipay, "field 'radio_alipay' and method 'onClick'");
    target.radio_alipay = Utils.castView(view, R.id.radio_alipay, "field 'radio_alipay'", RadioButton.class);
    radioAlipayView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. This is separate from the 5-second
    // check in applyPay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_wechat, "field 'radio_wechat' and method 'onClick'");
    target.radio_wechat = Utils.castView(view, R.id.radio_wechat, "field 'radio_wechat'", RadioButton.class);
    radioWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The instructions text and the pay button get a listener only, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tvRechargeInstructions, "method 'onClick'");
    tvRechargeInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipTextRecognitionFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after the binding is undone.
    target.recycler_combo = null;
    target.tv_validity_period = null;
    target.tv_original_price = null;
    target.tv_discounted_price = null;
    target.tv_total_price = null;
    target.tv_expire_time = null;
    target.radio_alipay = null;
    target.radio_wechat = null;

    // Removing the listeners stops the stored views from calling back into the fragment.
    radioAlipayView.setOnClickListener(null);
    radioAlipayView = null;
    radioWechatView.setOnClickListener(null);
    radioWechatView = null;
    tvRechargeInstructionsView.setOnClickListener(null);
    tvRechargeInstructionsView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
