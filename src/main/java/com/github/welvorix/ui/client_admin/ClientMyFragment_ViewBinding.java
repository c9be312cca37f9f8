/*
 * Binds the views of the ClientMyFragment layout to the fragment's fields and sends clicks on four
 * of them to the fragment's onClick; unbind later reverses all of it. The constructor looks up
 * each view by id inside source and casts it to the field's type. The four clickable views are
 * also kept in this object so that unbind can detach their listeners. unbind may run only once: it
 * nulls target, and a second call throws.
 */
package com.github.welvorix.ui.client_admin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

public class ClientMyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private ClientMyFragment target;

  /**
   * Held only so unbind can remove the click listener from this view. The three fields below serve
   * the same purpose for their views.
   */
  private View seachTypeTextClick;

  private View filterClick;

  private View deleteClick;

  private View addClick;

  public ClientMyFragment_ViewBinding(final ClientMyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source has no view with this id, and the description string names
    // the field and method in that error. The same view is then cast for the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.seach_type_text, "field 'seach_type_text' and method 'onClick'");
    target.seach_type_text = Utils.castView(view, R.id.seach_type_text, "field 'seach_type_text'", TextView.class);
    seachTypeTextClick = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, then forwards to doClick. All four clickable views share the fragment's single
    // onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The layout id and the field name differ here; both are used exactly as they stand.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_customer_list = Utils.findRequiredViewAsType(source, R.id.et_customer_list, "field 'et_customer_list'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_filter, "field 'iv_search_filter' and method 'onClick'");
    target.iv_search_filter = Utils.castView(view, R.id.iv_search_filter, "field 'iv_search_filter'", ImageView.class);
    filterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_customer_list_dlete_ima, "field 'et_customer_list_dlete_ima' and method 'onClick'");
    target.et_customer_list_dlete_ima = Utils.castView(view, R.id.et_customer_list_dlete_ima, "field 'et_customer_list_dlete_ima'", ImageView.class);
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_add, "field 'customer_add' and method 'onClick'");
    target.customer_add = Utils.castView(view, R.id.customer_add, "field 'customer_add'", ImageView.class);
    addClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_ima = Utils.findRequiredViewAsType(source, R.id.no_ima, "field 'no_ima'", ImageView.class);
    target.client_num = Utils.findRequiredViewAsType(source, R.id.client_num, "field 'client_num'", TextView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClientMyFragment target = this.target;
    // Guards against a double unbind. The check happens before any field is touched, so a failed
    // second call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seach_type_text = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.et_customer_list = null;
    target.iv_search_filter = null;
    target.et_customer_list_dlete_ima = null;
    target.customer_add = null;
    target.no_ima = null;
    target.client_num = null;
    target.ll_more = null;

    // Clearing each listener releases the anonymous listener object, which holds the fragment
    // through target. Nulling the field afterwards keeps this binding from holding the view.
    seachTypeTextClick.setOnClickListener(null);
    seachTypeTextClick = null;
    filterClick.setOnClickListener(null);
    filterClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;
    addClick.setOnClickListener(null);
    addClick = null;
  }
}
