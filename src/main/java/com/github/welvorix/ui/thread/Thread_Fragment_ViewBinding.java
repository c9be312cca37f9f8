/*
 * Fills Thread_Fragment's view fields with views found by ID under a root view the caller
 * supplies, and sends sync_thread clicks to the fragment's click method through a debouncing
 * listener. It has no gather_back field and no one-argument constructor, so the caller must pass
 * the inflated fragment view. unbind clears the fields and the listener, and may run only once.
 */
package com.github.welvorix.ui.thread;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

public class Thread_Fragment_ViewBinding implements Unbinder {
  private Thread_Fragment target;

  /**
   * Kept so that unbind can detach the listener; the fragment's own sync_thread field is nulled
   * before that happens.
   */
  private View syncThreadView;

  /**
   * source must be the fragment's inflated layout root. Every ID below is required, so a missing
   * one throws during construction.
   */
  public Thread_Fragment_ViewBinding(final Thread_Fragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.sync_thread, "field 'sync_thread' and method 'click'");
    target.sync_thread = Utils.castView(view, R.id.sync_thread, "field 'sync_thread'", ImageView.class);
    syncThreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyc_thread = Utils.findRequiredViewAsType(source, R.id.recyc_thread, "field 'recyc_thread'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'nodate'", ImageView.class);
    target.filename = Utils.findRequiredViewAsType(source, R.id.filename, "field 'filename'", TextView.class);
    target.call_yes = Utils.findRequiredViewAsType(source, R.id.call_yes, "field 'call_yes'", TextView.class);
    target.call_no = Utils.findRequiredViewAsType(source, R.id.call_no, "field 'call_no'", TextView.class);
    target.text_schedule_list = Utils.findRequiredViewAsType(source, R.id.text_schedule_list, "field 'text_schedule_list'", TextView.class);
    target.pool_search_edit = Utils.findRequiredViewAsType(source, R.id.pool_search_edit, "field 'pool_search_edit'", EditText.class);
    target.pool_search_ima = Utils.findRequiredViewAsType(source, R.id.pool_search_ima, "field 'pool_search_ima'", ImageView.class);
    // These four are bound as plain View, so no class check is made against the layout.
    target.xian_call_yes = Utils.findRequiredView(source, R.id.xian_call_yes, "field 'xian_call_yes'");
    target.xian_call_no = Utils.findRequiredView(source, R.id.xian_call_no, "field 'xian_call_no'");
    target.ll_no = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no'");
    target.ll_yes = Utils.findRequiredView(source, R.id.ll_yes, "field 'll_yes'");
    target.ima_status = Utils.findRequiredViewAsType(source, R.id.ima_status, "field 'ima_status'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Thread_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of nulling fields again.
    this.target = null;

    target.sync_thread = null;
    target.recyc_thread = null;
    target.refreshLayout = null;
    target.nodate = null;
    target.filename = null;
    target.call_yes = null;
    target.call_no = null;
    target.text_schedule_list = null;
    target.pool_search_edit = null;
    target.pool_search_ima = null;
    target.xian_call_yes = null;
    target.xian_call_no = null;
    target.ll_no = null;
    target.ll_yes = null;
    target.ima_status = null;
    target.rl_back = null;

    // Detaching the listener ends the view's hold on the fragment through the anonymous listener.
    syncThreadView.setOnClickListener(null);
    syncThreadView = null;
  }
}
