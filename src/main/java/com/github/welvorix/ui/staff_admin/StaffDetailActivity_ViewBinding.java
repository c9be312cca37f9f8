/*
 * Connects StaffDetailActivity's fields to the views of its layout and sends taps on ten of them
 * to the activity's onClick; unbind undoes both. Each view is looked up by id and checked against
 * the field's type. The ten clickable ones are also kept in fields here so unbind can remove their
 * listeners, while the eleven display-only ones are bound directly with findRequiredViewAsType. A
 * missing or mistyped id stops binding with an error naming the field.
 */
package com.github.welvorix.ui.staff_admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

import soup.neumorphism.NeumorphTextView;

public class StaffDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; clearing it to null is how a second unbind is detected.
   */
  private StaffDetailActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener.
   */
  private View gatherBackView;

  private View staffAgentView;

  private View staffCompancyView;

  private View staffDepartmentView;

  private View staffCardTypeView;

  private View staffUserTypeView;

  private View staffStatusView;

  private View staffBtnFalseView;

  private View staffBtnTrueView;

  private View staffMontnTopupView;

  /**
   * Binds against the activity's whole window, so its content view must already be set.
   */
  public StaffDetailActivity_ViewBinding(StaffDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All ten click handlers call the same onClick, passing the tapped view so it can be told apart
   * by id.
   */
  public StaffDetailActivity_ViewBinding(final StaffDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // The debouncing listener drops a tap that comes before the main thread has re-enabled clicks,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title takes no clicks, so it gets no listener and no field here.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", NeumorphTextView.class);
    // Both EditText fields are bound by type only, without listeners.
    target.staff_name = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staff_name'", EditText.class);
    target.staff_user = Utils.findRequiredViewAsType(source, R.id.staff_user, "field 'staff_user'", EditText.class);
    view = Utils.findRequiredView(source, R.id.staff_agent, "field 'staff_agent' and method 'onClick'");
    target.staff_agent = Utils.castView(view, R.id.staff_agent, "field 'staff_agent'", TextView.class);
    staffAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.staff_compancy, "field 'staff_compancy' and method 'onClick'");
    target.staff_compancy = Utils.castView(view, R.id.staff_compancy, "field 'staff_compancy'", TextView.class);
    staffCompancyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.staff_department, "field 'staff_department' and method 'onClick'");
    target.staff_department = Utils.castView(view, R.id.staff_department, "field 'staff_department'", TextView.class);
    staffDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.staff_card_type, "field 'staff_card_type' and method 'onClick'");
    target.staff_card_type = Utils.castView(view, R.id.staff_card_type, "field 'staff_card_type'", TextView.class);
    staffCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.staff_user_type, "field 'staff_user_type' and method 'onClick'");
    target.staff_user_type = Utils.castView(view, R.id.staff_user_type, "field 'staff_user_type'", TextView.class);
    staffUserTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // staff_status is an ImageView yet still clickable, so it is cast to ImageView and also wired
    // to onClick.
    view = Utils.findRequiredView(source, R.id.staff_status, "field 'staff_status' and method 'onClick'");
    target.staff_status = Utils.castView(view, R.id.staff_status, "field 'staff_status'", ImageView.class);
    staffStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two buttons are bound like the other clickable views and report to the same onClick.
    view = Utils.findRequiredView(source, R.id.staff_btn_false, "field 'staff_btn_false' and method 'onClick'");
    target.staff_btn_false = Utils.castView(view, R.id.staff_btn_false, "field 'staff_btn_false'", Button.class);
    staffBtnFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.staff_btn_true, "field 'staff_btn_true' and method 'onClick'");
    target.staff_btn_true = Utils.castView(view, R.id.staff_btn_true, "field 'staff_btn_true'", Button.class);
    staffBtnTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_agent, staff_password and ll_password take no clicks and are only looked up and cast.
    target.ll_agent = Utils.findRequiredViewAsType(source, R.id.ll_agent, "field 'll_agent'", LinearLayout.class);
    target.staff_password = Utils.findRequiredViewAsType(source, R.id.staff_password, "field 'staff_password'", TextView.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    // staff_montn_topup is a clickable TextView, while staff_day_topup below is an editable field
    // without a listener.
    view = Utils.findRequiredView(source, R.id.staff_montn_topup, "field 'staff_montn_topup' and method 'onClick'");
    target.staff_montn_topup = Utils.castView(view, R.id.staff_montn_topup, "field 'staff_montn_topup'", TextView.class);
    staffMontnTopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.staff_day_topup = Utils.findRequiredViewAsType(source, R.id.staff_day_topup, "field 'staff_day_topup'", EditText.class);
    target.staff_createtime = Utils.findRequiredViewAsType(source, R.id.staff_createtime, "field 'staff_createtime'", TextView.class);
    target.staff_endtime = Utils.findRequiredViewAsType(source, R.id.staff_endtime, "field 'staff_endtime'", TextView.class);
    // The layouts ll_day and ll_month are bound by type only.
    target.ll_day = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'll_day'", LinearLayout.class);
    target.ll_month = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'll_month'", LinearLayout.class);
  }

  /**
   * Releases the twenty-one field references on the activity first, then the ten listeners.
   */
  @Override
  public void unbind() {
    StaffDetailActivity target = this.target;
    // A second call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, display-only ones included, so the activity no longer refers to
    // the views.
    target.gather_back = null;
    target.title = null;
    target.staff_name = null;
    target.staff_user = null;
    target.staff_agent = null;
    target.staff_compancy = null;
    target.staff_department = null;
    target.staff_card_type = null;
    target.staff_user_type = null;
    target.staff_status = null;
    target.staff_btn_false = null;
    target.staff_btn_true = null;
    target.ll_agent = null;
    target.staff_password = null;
    target.ll_password = null;
    target.staff_montn_topup = null;
    target.staff_day_topup = null;
    target.staff_createtime = null;
    target.staff_endtime = null;
    target.ll_day = null;
    target.ll_month = null;

    // Each clickable view has its listener removed and its reference dropped; these are exactly
    // the views given listeners in the constructor.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    staffAgentView.setOnClickListener(null);
    staffAgentView = null;
    staffCompancyView.setOnClickListener(null);
    staffCompancyView = null;
    staffDepartmentView.setOnClickListener(null);
    staffDepartmentView = null;
    staffCardTypeView.setOnClickListener(null);
    staffCardTypeView = null;
    staffUserTypeView.setOnClickListener(null);
    staffUserTypeView = null;
    staffStatusView.setOnClickListener(null);
    staffStatusView = null;
    staffBtnFalseView.setOnClickListener(null);
    staffBtnFalseView = null;
    staffBtnTrueView.setOnClickListener(null);
    staffBtnTrueView = null;
    staffMontnTopupView.setOnClickListener(null);
    staffMontnTopupView = null;
  }
}
