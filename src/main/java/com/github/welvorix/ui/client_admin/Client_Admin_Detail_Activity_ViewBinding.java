package com.github.welvorix.ui.client_admin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalnovel.phone.R;

/**
 * Binds Client_Admin_Detail_Activity's fields to its views and sends the taps on the back, contact,
 * stage and visit views to onClick. unbind clears both and may run once.
 */
public class Client_Admin_Detail_Activity_ViewBinding implements Unbinder {
  private Client_Admin_Detail_Activity target;

  private View gatherBackView;

  private View schedule01ImaView;

  private View schedule02ImaView;

  private View schedule03ImaView;

  private View schedule04ImaView;

  private View qqView;

  private View wechatView;

  private View tvVisitRecordView;

  private View messageView;

  private View hfView;

  public Client_Admin_Detail_Activity_ViewBinding(Client_Admin_Detail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Client_Admin_Detail_Activity_ViewBinding(final Client_Admin_Detail_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.schedule_01_ima, "field 'schedule_01_ima' and method 'onClick'");
    target.schedule_01_ima = Utils.castView(view, R.id.schedule_01_ima, "field 'schedule_01_ima'", ImageView.class);
    schedule01ImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_02_ima, "field 'schedule_02_ima' and method 'onClick'");
    target.schedule_02_ima = Utils.castView(view, R.id.schedule_02_ima, "field 'schedule_02_ima'", ImageView.class);
    schedule02ImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_03_ima, "field 'schedule_03_ima' and method 'onClick'");
    target.schedule_03_ima = Utils.castView(view, R.id.schedule_03_ima, "field 'schedule_03_ima'", ImageView.class);
    schedule03ImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_04_ima, "field 'schedule_04_ima' and method 'onClick'");
    target.schedule_04_ima = Utils.castView(view, R.id.schedule_04_ima, "field 'schedule_04_ima'", ImageView.class);
    schedule04ImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", TextView.class);
    target.customer_company = Utils.findRequiredViewAsType(source, R.id.customer_company, "field 'customer_company'", TextView.class);
    target.customer_ima = Utils.findRequiredViewAsType(source, R.id.customer_ima, "field 'customer_ima'", ImageView.class);
    target.schedule_02_text = Utils.findRequiredViewAsType(source, R.id.schedule_02_text, "field 'schedule_02_text'", TextView.class);
    target.schedule_03_text = Utils.findRequiredViewAsType(source, R.id.schedule_03_text, "field 'schedule_03_text'", TextView.class);
    target.schedule_04_text = Utils.findRequiredViewAsType(source, R.id.schedule_04_text, "field 'schedule_04_text'", TextView.class);
    target.ll_scheudle_type_top = Utils.findRequiredViewAsType(source, R.id.ll_scheudle_type_top, "field 'll_scheudle_type_top'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.visit_time = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'visit_time'", TextView.class);
    target.visit_remarks = Utils.findRequiredViewAsType(source, R.id.visit_remarks, "field 'visit_remarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit_record, "method 'onClick'");
    tvVisitRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melsanor.live.R.id.message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hf, "method 'onClick'");
    hfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Client_Admin_Detail_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.tab = null;
    target.viewpager = null;
    target.schedule_01_ima = null;
    target.schedule_02_ima = null;
    target.schedule_03_ima = null;
    target.schedule_04_ima = null;
    target.customer_name = null;
    target.customer_company = null;
    target.customer_ima = null;
    target.schedule_02_text = null;
    target.schedule_03_text = null;
    target.schedule_04_text = null;
    target.ll_scheudle_type_top = null;
    target.frameLayout = null;
    target.visit_time = null;
    target.visit_remarks = null;

    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    schedule01ImaView.setOnClickListener(null);
    schedule01ImaView = null;
    schedule02ImaView.setOnClickListener(null);
    schedule02ImaView = null;
    schedule03ImaView.setOnClickListener(null);
    schedule03ImaView = null;
    schedule04ImaView.setOnClickListener(null);
    schedule04ImaView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    tvVisitRecordView.setOnClickListener(null);
    tvVisitRecordView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    hfView.setOnClickListener(null);
    hfView = null;
  }
}
