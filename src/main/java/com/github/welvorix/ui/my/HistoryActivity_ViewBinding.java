/*
 * Connects HistoryActivity's annotated fields to views in a source view and routes clicks on the
 * back control to back(). The constructor looks up every view by id, failing if one is missing or
 * has the wrong type, and unbind reverses all of it. The one-argument constructor uses the
 * activity window's decor view as the source, so it needs the content view to be set first.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * Kept so unbind can detach the click listener, which holds a reference to the activity.
   */
  private View tvBackView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.today_time = Utils.findRequiredViewAsType(source, R.id.today_time, "field 'today_time'", TextView.class);
    target.device_brand = Utils.findRequiredViewAsType(source, R.id.device_brand, "field 'device_brand'", TextView.class);
    target.system_version = Utils.findRequiredViewAsType(source, R.id.system_version, "field 'system_version'", TextView.class);
    target.call_total2 = Utils.findRequiredViewAsType(source, R.id.call_total2, "field 'call_total2'", TextView.class);
    target.pick_up2 = Utils.findRequiredViewAsType(source, R.id.pick_up2, "field 'pick_up2'", TextView.class);
    target.duration_total2 = Utils.findRequiredViewAsType(source, R.id.duration_total2, "field 'duration_total2'", TextView.class);
    target.rate2 = Utils.findRequiredViewAsType(source, R.id.rate2, "field 'rate2'", TextView.class);
    target.intention2 = Utils.findRequiredViewAsType(source, R.id.intention2, "field 'intention2'", TextView.class);
    target.times2 = Utils.findRequiredViewAsType(source, R.id.times2, "field 'times2'", TextView.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", TextView.class);
    target.ll_top_date = Utils.findRequiredViewAsType(source, R.id.ll_top_date, "field 'll_top_date'", LinearLayout.class);
    target.staff_userima = Utils.findRequiredViewAsType(source, R.id.staff_userima, "field 'staff_userima'", ImageView.class);
    target.today_usertime = Utils.findRequiredViewAsType(source, R.id.today_usertime, "field 'today_usertime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the next frame,
    // so back() is not called twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.today_time = null;
    target.device_brand = null;
    target.system_version = null;
    target.call_total2 = null;
    target.pick_up2 = null;
    target.duration_total2 = null;
    target.rate2 = null;
    target.intention2 = null;
    target.times2 = null;
    target.phonenumber = null;
    target.ll_top_date = null;
    target.staff_userima = null;
    target.today_usertime = null;

    // Clearing the listener releases the anonymous class, which holds the activity as target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
