/*
 * Binds two views of a CallRecord_Recognition_Axb_Activity, gather_back and
 * recognition_result_recyc, into its fields and clears them in unbind. It has no listeners. Each
 * lookup throws on a missing or mistyped view. unbind may run only once.
 */
package com.github.welvorix.ui.call_records;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class CallRecord_Recognition_Axb_Activity_ViewBinding implements Unbinder {
  private CallRecord_Recognition_Axb_Activity target;

  /**
   * Finds views under the window's decor view, so it must run after the content view is set.
   */
  public CallRecord_Recognition_Axb_Activity_ViewBinding(
      CallRecord_Recognition_Axb_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallRecord_Recognition_Axb_Activity_ViewBinding(CallRecord_Recognition_Axb_Activity target,
      View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.recognition_result_recyc = Utils.findRequiredViewAsType(source, R.id.recognition_result_recyc, "field 'recognition_result_recyc'", RecyclerView.class);
  }

  /**
   * The null check on target turns a second call into an IllegalStateException.
   */
  @Override
  public void unbind() {
    CallRecord_Recognition_Axb_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.recognition_result_recyc = null;
  }
}
