/*
 * Binds three views of a CallRecord_Recognition_Activity into its fields by ID and clears them in
 * unbind. It attaches no listeners. A lookup throws if its ID is missing or the view has another
 * type. unbind may run once and throws on a second call.
 */
package com.github.welvorix.ui.call_records;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class CallRecord_Recognition_Activity_ViewBinding implements Unbinder {
  private CallRecord_Recognition_Activity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   * If it is not, every lookup throws.
   */
  public CallRecord_Recognition_Activity_ViewBinding(CallRecord_Recognition_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallRecord_Recognition_Activity_ViewBinding(CallRecord_Recognition_Activity target,
      View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.recognition_result_recyc = Utils.findRequiredViewAsType(source, R.id.recognition_result_recyc, "field 'recognition_result_recyc'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  /**
   * Setting target to null first makes a repeat call fail fast. The three fields are then
   * released.
   */
  @Override
  public void unbind() {
    CallRecord_Recognition_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.recognition_result_recyc = null;
    target.frameLayout = null;
  }
}
