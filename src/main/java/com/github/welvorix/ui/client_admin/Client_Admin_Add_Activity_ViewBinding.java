package com.github.welvorix.ui.client_admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Binds Client_Admin_Add_Activity's fields to its views and sends the taps on the pickers, the
 * two buttons and back to onClick. unbind clears both and may run once.
 */
public class Client_Admin_Add_Activity_ViewBinding implements Unbinder {
  private Client_Admin_Add_Activity target;

  private View customerSexView;

  private View customerStaffView;

  private View customerFormView;

  private View customerBtnFalseView;

  private View customerBtnTrueView;

  private View gatherBackView;

  public Client_Admin_Add_Activity_ViewBinding(Client_Admin_Add_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Client_Admin_Add_Activity_ViewBinding(final Client_Admin_Add_Activity target, View source) {
    this.target = target;

    View view;
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_sex, "field 'customer_sex' and method 'onClick'");
    target.customer_sex = Utils.castView(view, R.id.customer_sex, "field 'customer_sex'", TextView.class);
    customerSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customer_number = Utils.findRequiredViewAsType(source, R.id.customer_number, "field 'customer_number'", EditText.class);
    target.customer_company_name = Utils.findRequiredViewAsType(source, R.id.customer_company_name, "field 'customer_company_name'", EditText.class);
    target.customer_identity = Utils.findRequiredViewAsType(source, R.id.customer_identity, "field 'customer_identity'", EditText.class);
    target.customer_email = Utils.findRequiredViewAsType(source, R.id.customer_email, "field 'customer_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customer_staff, "field 'customer_staff' and method 'onClick'");
    target.customer_staff = Utils.castView(view, R.id.customer_staff, "field 'customer_staff'", TextView.class);
    customerStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_form, "field 'customer_form' and method 'onClick'");
    target.customer_form = Utils.castView(view, R.id.customer_form, "field 'customer_form'", TextView.class);
    customerFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customer_remark = Utils.findRequiredViewAsType(source, R.id.customer_remark, "field 'customer_remark'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.customer_btn_false, "field 'customer_btn_false' and method 'onClick'");
    target.customer_btn_false = Utils.castView(view, R.id.customer_btn_false, "field 'customer_btn_false'", Button.class);
    customerBtnFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_btn_true, "field 'customer_btn_true' and method 'onClick'");
    target.customer_btn_true = Utils.castView(view, R.id.customer_btn_true, "field 'customer_btn_true'", Button.class);
    customerBtnTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_customer_staff = Utils.findRequiredViewAsType(source, R.id.ll_customer_staff, "field 'll_customer_staff'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Client_Admin_Add_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customer_name = null;
    target.customer_sex = null;
    target.customer_number = null;
    target.customer_company_name = null;
    target.customer_identity = null;
    target.customer_email = null;
    target.customer_staff = null;
    target.customer_form = null;
    target.customer_remark = null;
    target.recyclerview = null;
    target.customer_btn_false = null;
    target.customer_btn_true = null;
    target.gather_back = null;
    target.ll_customer_staff = null;

    customerSexView.setOnClickListener(null);
    customerSexView = null;
    customerStaffView.setOnClickListener(null);
    customerStaffView = null;
    customerFormView.setOnClickListener(null);
    customerFormView = null;
    customerBtnFalseView.setOnClickListener(null);
    customerBtnFalseView = null;
    customerBtnTrueView.setOnClickListener(null);
    customerBtnTrueView = null;
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
  }
}
