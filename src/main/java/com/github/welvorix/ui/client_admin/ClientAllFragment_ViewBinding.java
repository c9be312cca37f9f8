/*
 * Binds the views of a ClientAllFragment layout to sixteen of the fragment's fields and sends
 * clicks from nine of them to the fragment's onClick. The constructor looks each view up by ID
 * under a root view and casts it to the field's type. For clickable views it also keeps the view
 * in a private field and attaches a debouncing listener. unbind reverses all of this, nulling the
 * fragment's fields and detaching the listeners, and may run only once for each binding.
 */
package com.github.welvorix.ui.client_admin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

import soup.neumorphism.NeumorphCardView;

public class ClientAllFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private ClientAllFragment target;

  /**
   * Clickable views are kept here as well as in the fragment so unbind can still detach their
   * listeners after the fragment's fields are cleared.
   */
  private View seachTypeTextView;

  private View etCustomerListDeleteImaView;

  private View customerAddView;

  private View starttimeCustomerView;

  private View endtimeCustomerView;

  private View allCheckView;

  private View backCheckView;

  private View recoveryTrueView;

  private View recoveryCancelView;

  /**
   * source is the root of the inflated layout; every lookup is required and throws, naming the
   * field, if the ID is missing or the view has another type.
   */
  @UiThread
  public ClientAllFragment_ViewBinding(final ClientAllFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.seach_type_text, "field 'seach_type_text' and method 'onClick'");
    target.seach_type_text = Utils.castView(view, R.id.seach_type_text, "field 'seach_type_text'", TextView.class);
    seachTypeTextView = view;
    // Clicks that come in quick succession are dropped, and every click goes to the same onClick,
    // which must tell the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The layout ID is refreshLayou while the field is refreshLayout; the two names are tied
    // together only here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_customer_list = Utils.findRequiredViewAsType(source, R.id.et_customer_list, "field 'et_customer_list'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_customer_list_dlete_ima, "field 'et_customer_list_dlete_ima' and method 'onClick'");
    target.et_customer_list_dlete_ima = Utils.castView(view, R.id.et_customer_list_dlete_ima, "field 'et_customer_list_dlete_ima'", ImageView.class);
    etCustomerListDeleteImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_add, "field 'customer_add' and method 'onClick'");
    target.customer_add = Utils.castView(view, R.id.customer_add, "field 'customer_add'", ImageView.class);
    customerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_ima = Utils.findRequiredViewAsType(source, R.id.no_ima, "field 'no_ima'", ImageView.class);
    target.client_num = Utils.findRequiredViewAsType(source, R.id.client_num, "field 'client_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.starttime_customer, "field 'starttime_customer' and method 'onClick'");
    target.starttime_customer = Utils.castView(view, R.id.starttime_customer, "field 'starttime_customer'", TextView.class);
    starttimeCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endtime_customer, "field 'endtime_customer' and method 'onClick'");
    target.endtime_customer = Utils.castView(view, R.id.endtime_customer, "field 'endtime_customer'", TextView.class);
    endtimeCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    // ll_Recovery is a NeumorphCardView from the soup.neumorphism library, not a plain layout.
    target.ll_Recovery = Utils.findRequiredViewAsType(source, R.id.ll_Recovery, "field 'll_Recovery'", NeumorphCardView.class);
    // The two check boxes and two buttons below share the same onClick as the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.all_Check, "field 'all_Check' and method 'onClick'");
    target.all_Check = Utils.castView(view, R.id.all_Check, "field 'all_Check'", CheckBox.class);
    allCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_Check, "field 'back_Check' and method 'onClick'");
    target.back_Check = Utils.castView(view, R.id.back_Check, "field 'back_Check'", CheckBox.class);
    backCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recovery_True, "field 'recovery_True' and method 'onClick'");
    target.recovery_True = Utils.castView(view, R.id.recovery_True, "field 'recovery_True'", Button.class);
    recoveryTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recovery_Cancel, "field 'recovery_Cancel' and method 'onClick'");
    target.recovery_Cancel = Utils.castView(view, R.id.recovery_Cancel, "field 'recovery_Cancel'", Button.class);
    recoveryCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Marked CallSuper so that any subclass overriding it must still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClientAllFragment target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding onto it.
    target.seach_type_text = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.et_customer_list = null;
    target.et_customer_list_dlete_ima = null;
    target.customer_add = null;
    target.no_ima = null;
    target.client_num = null;
    target.starttime_customer = null;
    target.endtime_customer = null;
    target.ll_more = null;
    target.ll_Recovery = null;
    target.all_Check = null;
    target.back_Check = null;
    target.recovery_True = null;
    target.recovery_Cancel = null;

    // Removing each listener drops that view's reference back to the fragment before the view
    // field itself is cleared.
    seachTypeTextView.setOnClickListener(null);
    seachTypeTextView = null;
    etCustomerListDeleteImaView.setOnClickListener(null);
    etCustomerListDeleteImaView = null;
    customerAddView.setOnClickListener(null);
    customerAddView = null;
    starttimeCustomerView.setOnClickListener(null);
    starttimeCustomerView = null;
    endtimeCustomerView.setOnClickListener(null);
    endtimeCustomerView = null;
    allCheckView.setOnClickListener(null);
    allCheckView = null;
    backCheckView.setOnClickListener(null);
    backCheckView = null;
    recoveryTrueView.setOnClickListener(null);
    recoveryTrueView = null;
    recoveryCancelView.setOnClickListener(null);
    recoveryCancelView = null;
  }
}
