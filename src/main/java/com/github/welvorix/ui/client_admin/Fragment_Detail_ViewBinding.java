/*
 * Binds a Fragment_Detail to its inflated layout with ButterKnife. The constructor finds each
 * required view by id, stores it in the fragment's fields, and hooks seven of them to the
 * fragment's single onClick. Those seven views are also kept here because unbind nulls the
 * fragment's fields first and still has to detach the listeners afterwards. unbind may run only
 * once; a second call throws.
 */
package com.github.welvorix.ui.client_admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class Fragment_Detail_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  private Fragment_Detail target;

  /**
   * This field and the six below hold the clickable views so that unbind can remove their
   * listeners.
   */
  private View customerNumberView;

  private View customerSexView;

  private View customerStaffView;

  private View customerStatusView;

  private View customerBtnTrueView;

  private View llCallView;

  private View customerFormView;

  /**
   * Must run after source is inflated. A missing id or a view of another type fails at once with
   * an exception naming the field, so the layout and the fragment's fields must stay in step.
   */
  public Fragment_Detail_ViewBinding(final Fragment_Detail target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call.
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", EditText.class);
    // findRequiredView followed by castView is used where the view also needs a listener: the
    // untyped view keeps the listener and the cast one goes to the field.
    view = Utils.findRequiredView(source, R.id.customer_number, "field 'customer_number' and method 'onClick'");
    target.customer_number = Utils.castView(view, R.id.customer_number, "field 'customer_number'", TextView.class);
    customerNumberView = view;
    // Each listener passes the clicked view to the same onClick, so the fragment tells the views
    // apart by their ids; the debouncing base class filters a second click that comes right after
    // the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_sex, "field 'customer_sex' and method 'onClick'");
    target.customer_sex = Utils.castView(view, R.id.customer_sex, "field 'customer_sex'", TextView.class);
    customerSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.customer_status, "field 'customer_status' and method 'onClick'");
    target.customer_status = Utils.castView(view, R.id.customer_status, "field 'customer_status'", TextView.class);
    customerStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customer_create_time = Utils.findRequiredViewAsType(source, R.id.customer_create_time, "field 'customer_create_time'", TextView.class);
    target.customer_new_time = Utils.findRequiredViewAsType(source, R.id.customer_new_time, "field 'customer_new_time'", TextView.class);
    target.customer_remark = Utils.findRequiredViewAsType(source, R.id.customer_remark, "field 'customer_remark'", EditText.class);
    target.ll_customer_staff = Utils.findRequiredViewAsType(source, R.id.ll_customer_staff, "field 'll_customer_staff'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.customer_btn_true, "field 'customer_btn_true' and method 'onClick'");
    target.customer_btn_true = Utils.castView(view, R.id.customer_btn_true, "field 'customer_btn_true'", Button.class);
    customerBtnTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'll_call' and method 'onClick'");
    target.ll_call = Utils.castView(view, R.id.ll_call, "field 'll_call'", RelativeLayout.class);
    llCallView = view;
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
    // The last two lookups need no listener, so each view is typed and assigned in one step.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.sv_list = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'sv_list'", ScrollView.class);
  }

  @Override
  public void unbind() {
    Fragment_Detail target = this.target;
    // A second call finds target already null and throws, so the teardown below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the view tree be collected while the fragment
    // object lives on.
    target.customer_name = null;
    target.customer_number = null;
    target.customer_sex = null;
    target.customer_company_name = null;
    target.customer_identity = null;
    target.customer_email = null;
    target.customer_staff = null;
    target.customer_status = null;
    target.customer_create_time = null;
    target.customer_new_time = null;
    target.customer_remark = null;
    target.ll_customer_staff = null;
    target.customer_btn_true = null;
    target.ll_call = null;
    target.customer_form = null;
    target.recyclerview = null;
    target.sv_list = null;

    // Removing each listener breaks the link from the view back to the fragment that the anonymous
    // listener holds.
    customerNumberView.setOnClickListener(null);
    customerNumberView = null;
    customerSexView.setOnClickListener(null);
    customerSexView = null;
    customerStaffView.setOnClickListener(null);
    customerStaffView = null;
    customerStatusView.setOnClickListener(null);
    customerStatusView = null;
    customerBtnTrueView.setOnClickListener(null);
    customerBtnTrueView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    customerFormView.setOnClickListener(null);
    customerFormView = null;
  }
}
