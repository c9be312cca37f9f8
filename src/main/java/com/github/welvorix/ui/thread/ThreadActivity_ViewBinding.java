/*
 * Uses ButterKnife to fill ThreadActivity's view fields with views found by ID in its layout, and
 * sends clicks on sync_thread to the activity's click method. unbind undoes both steps. Build it
 * only after the activity's content view is set, because every lookup is required and throws if
 * the ID is absent. unbind may run only once, since a second call finds target already null and
 * throws.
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

public class ThreadActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as released.
   */
  private ThreadActivity target;

  /**
   * Kept apart from target.sync_thread so that unbind can still remove the click listener after
   * the activity's field has been nulled.
   */
  private View syncThreadView;

  public ThreadActivity_ViewBinding(ThreadActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ThreadActivity_ViewBinding(final ThreadActivity target, View source) {
    this.target = target;

    View view;
    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    // One lookup serves both the field and the click listener, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.sync_thread, "field 'sync_thread' and method 'click'");
    target.sync_thread = Utils.castView(view, R.id.sync_thread, "field 'sync_thread'", ImageView.class);
    syncThreadView = view;
    // The debouncing listener drops clicks that come in quick succession before it passes one on
    // to click.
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
    ThreadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released while the rest of the method
    // works on the local copy.
    this.target = null;

    target.gather_back = null;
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

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it reachable.
    syncThreadView.setOnClickListener(null);
    syncThreadView = null;
  }
}
