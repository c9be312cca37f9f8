/*
 * ButterKnife binder for AboutAct. Its constructor finds each annotated view under the given root
 * and assigns it to the activity's field, then wires the five text links to AboutAct.onClick.
 * unbind reverses this by nulling those fields and detaching the listeners, and it can run only
 * once.
 */
package com.dalnovel.phone.yl.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.ui.cusViews.CusToolbarView.CusToolbarView;

public class AboutAct_ViewBinding implements Unbinder {
  private AboutAct target;

  /**
   * Each clickable view is kept so that unbind can detach its listener later.
   */
  private View tvZhaiyaoView;

  private View tvGerenView;

  private View tvSanfangView;

  private View tvServiceArgreementView;

  private View tvPrivatePolicyView;

  /**
   * Binding against the window's decor view covers the activity's whole content hierarchy.
   */
  public AboutAct_ViewBinding(AboutAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutAct_ViewBinding(final AboutAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout change shows up at bind time instead of as a later
    // null.
    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.softVersion = Utils.findRequiredViewAsType(source, R.id.soft_version, "field 'softVersion'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.cusToolbarView = Utils.findRequiredViewAsType(source, R.id.cusToolbarView, "field 'cusToolbarView'", CusToolbarView.class);
    target.ll_anima = Utils.findRequiredViewAsType(source, R.id.ll_anima, "field 'll_anima'", LinearLayout.class);
    target.ll_logo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'll_logo'", LinearLayout.class);
    target.ll_beian = Utils.findRequiredViewAsType(source, R.id.ll_beian, "field 'll_beian'", LinearLayout.class);
    target.update_ima = Utils.findRequiredViewAsType(source, R.id.update_ima, "field 'update_ima'", ImageView.class);
    target.update_app = Utils.findRequiredViewAsType(source, R.id.update_app, "field 'update_app'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zhaiyao, "method 'onClick'");
    tvZhaiyaoView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the previous one. It passes the tapped view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_geren, "method 'onClick'");
    tvGerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sanfang, "method 'onClick'");
    tvSanfangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_argreement, "method 'onClick'");
    tvServiceArgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_policy, "method 'onClick'");
    tvPrivatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutAct target = this.target;
    // A second unbind finds target already null and throws, so the bindings are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.softVersion = null;
    target.textView6 = null;
    target.cusToolbarView = null;
    target.ll_anima = null;
    target.ll_logo = null;
    target.ll_beian = null;
    target.update_ima = null;
    target.update_app = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released activity.
    tvZhaiyaoView.setOnClickListener(null);
    tvZhaiyaoView = null;
    tvGerenView.setOnClickListener(null);
    tvGerenView = null;
    tvSanfangView.setOnClickListener(null);
    tvSanfangView = null;
    tvServiceArgreementView.setOnClickListener(null);
    tvServiceArgreementView = null;
    tvPrivatePolicyView.setOnClickListener(null);
    tvPrivatePolicyView = null;
  }
}
