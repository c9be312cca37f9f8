/*
 * Binds the views of a ClientEditActivity screen to eighteen of the activity's fields and routes
 * clicks from six of them to the activity's onClick. Binding can start from the activity alone,
 * using its window's decor view as the root, or from any given root view. Each required view is
 * looked up by ID and cast; clickable ones are also kept privately and given a debouncing
 * listener. unbind nulls the fields and detaches the listeners, and only one call per binding is
 * allowed.
 */
package com.github.welvorix.ui.client_admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class ClientEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; null after unbind, which makes a second unbind fail.
   */
  private ClientEditActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners once the activity's fields are
   * cleared.
   */
  private View customerSexView;

  private View customerStaffView;

  private View customerStatusView;

  private View customerBtnTrueView;

  private View llCallView;

  private View customerFormView;

  /**
   * The decor view is the window's top view, so the lookups search the whole activity layout; the
   * content view must already be set for the views to be found.
   */
  @UiThread
  public ClientEditActivity_ViewBinding(ClientEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and throws, naming the field, if the ID is missing or the view is of
   * another type.
   */
  @UiThread
  public ClientEditActivity_ViewBinding(final ClientEditActivity target, View source) {
    this.target = target;

    View view;
    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", EditText.class);
    target.customer_number = Utils.findRequiredViewAsType(source, R.id.customer_number, "field 'customer_number'", TextView.class);
    // One lookup gives both the field and the click target.
    view = Utils.findRequiredView(source, R.id.customer_sex, "field 'customer_sex' and method 'onClick'");
    target.customer_sex = Utils.castView(view, R.id.customer_sex, "field 'customer_sex'", TextView.class);
    customerSexView = view;
    // Rapid repeat clicks are dropped, and onClick tells the views apart by the view it receives.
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
    // ll_call is a whole RelativeLayout row used as a click target.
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
    // recyclerview and sv_list are bound last and get no click handler.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.sv_list = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'sv_list'", ScrollView.class);
  }

  /**
   * CallSuper means subclasses overriding this must still call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClientEditActivity target = this.target;
    // Clearing target first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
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

    // Detaching listeners removes each view's link back to the activity.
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
