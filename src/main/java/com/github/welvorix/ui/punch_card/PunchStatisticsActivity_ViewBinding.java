/*
 * Butter Knife view binding for PunchStatisticsActivity. It finds each required view and assigns
 * it to the activity's fields, and unbind nulls them again. No click handlers are set here,
 * because the activity attaches its own in initView.
 */
package com.github.welvorix.ui.punch_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class PunchStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs, and acts as the guard against a second unbind.
   */
  private PunchStatisticsActivity target;

  public PunchStatisticsActivity_ViewBinding(PunchStatisticsActivity target) {
    // Uses the window decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a wrong view class throws here, with the field named
   * in the message.
   */
  public PunchStatisticsActivity_ViewBinding(PunchStatisticsActivity target, View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.work_num = Utils.findRequiredViewAsType(source, R.id.work_num, "field 'work_num'", TextView.class);
    target.late_num = Utils.findRequiredViewAsType(source, R.id.late_num, "field 'late_num'", TextView.class);
    target.leave_num = Utils.findRequiredViewAsType(source, R.id.leave_num, "field 'leave_num'", TextView.class);
    target.sleep_num = Utils.findRequiredViewAsType(source, R.id.sleep_num, "field 'sleep_num'", TextView.class);
    target.mon_text = Utils.findRequiredViewAsType(source, R.id.mon_text, "field 'mon_text'", TextView.class);
    target.normal_error = Utils.findRequiredViewAsType(source, R.id.normal_error, "field 'normal_error'", TextView.class);
    target.userima = Utils.findRequiredViewAsType(source, R.id.userima, "field 'userima'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.left_ima = Utils.findRequiredViewAsType(source, R.id.left_ima, "field 'left_ima'", ImageView.class);
    target.right_ima = Utils.findRequiredViewAsType(source, R.id.right_ima, "field 'right_ima'", ImageView.class);
  }

  @Override
  public void unbind() {
    PunchStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of running again.
    this.target = null;

    // Only the field references are cleared, because this binding holds no listeners or views of
    // its own.
    target.gather_back = null;
    target.work_num = null;
    target.late_num = null;
    target.leave_num = null;
    target.sleep_num = null;
    target.mon_text = null;
    target.normal_error = null;
    target.userima = null;
    target.username = null;
    target.left_ima = null;
    target.right_ima = null;
  }
}
