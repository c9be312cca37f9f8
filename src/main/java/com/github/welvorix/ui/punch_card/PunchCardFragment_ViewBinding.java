/*
 * Butter Knife view binding for PunchCardFragment: the constructor looks up each view in the
 * fragment's root view, stores it in the fragment's fields, and attaches click handlers to five of
 * them. Each of those five clicks calls the same oncllick method. unbind reverses this by nulling
 * the fragment's fields and removing the click listeners. Binding must come first, and unbind may
 * run only once, because a second call throws.
 */
package com.github.welvorix.ui.punch_card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dalnovel.phone.R;

public class PunchCardFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound. unbind nulls it first, so this field records whether the bindings
   * have already been cleared.
   */
  private PunchCardFragment target;

  /**
   * These five View fields keep the clickable views apart from the fragment's fields, so unbind
   * can still remove their listeners after it has nulled the target's references.
   */
  private View llSlectMonView;

  private View punchRoleView;

  private View rlPunchCardView;

  private View llCardSetView;

  private View llHistoryView;

  /**
   * source is the fragment's inflated root view. Every lookup is required, so a missing id or a
   * view of the wrong class throws here, and the description string becomes part of the error
   * message.
   */
  public PunchCardFragment_ViewBinding(final PunchCardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_slect_mon, "field 'll_slect_mon' and method 'oncllick'");
    target.ll_slect_mon = Utils.castView(view, R.id.ll_slect_mon, "field 'll_slect_mon'", LinearLayout.class);
    llSlectMonView = view;
    // Butter Knife's debouncing listener filters out rapid repeat clicks. All five clickable views
    // forward to the same oncllick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast. It is used for views that need only
    // a field and no click handler.
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.punch_role, "field 'punch_role' and method 'oncllick'");
    target.punch_role = Utils.castView(view, R.id.punch_role, "field 'punch_role'", TextView.class);
    punchRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
    target.mon_text = Utils.findRequiredViewAsType(source, R.id.mon_text, "field 'mon_text'", TextView.class);
    target.day_text = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'day_text'", TextView.class);
    target.year_text = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'year_text'", TextView.class);
    target.nong_text = Utils.findRequiredViewAsType(source, R.id.nong_text, "field 'nong_text'", TextView.class);
    target.start_work_time = Utils.findRequiredViewAsType(source, R.id.start_work_time, "field 'start_work_time'", TextView.class);
    target.end_work_time = Utils.findRequiredViewAsType(source, R.id.end_work_time, "field 'end_work_time'", TextView.class);
    target.start_punch_type = Utils.findRequiredViewAsType(source, R.id.start_punch_type, "field 'start_punch_type'", TextView.class);
    target.end_punch_type = Utils.findRequiredViewAsType(source, R.id.end_punch_type, "field 'end_punch_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_punch_card, "field 'rl_punch_card' and method 'oncllick'");
    target.rl_punch_card = Utils.castView(view, R.id.rl_punch_card, "field 'rl_punch_card'", RelativeLayout.class);
    rlPunchCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", RelativeLayout.class);
    target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_card_set, "field 'll_card_set' and method 'oncllick'");
    target.ll_card_set = Utils.castView(view, R.id.ll_card_set, "field 'll_card_set'", LinearLayout.class);
    llCardSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'll_history' and method 'oncllick'");
    target.ll_history = Utils.castView(view, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PunchCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work means a repeated call hits the guard above instead
    // of running on a half-cleared state.
    this.target = null;

    // The fields are nulled so the fragment stops holding views from a layout that may be
    // destroyed.
    target.ll_slect_mon = null;
    target.calendarLayout = null;
    target.calendarView = null;
    target.punch_role = null;
    target.mon_text = null;
    target.day_text = null;
    target.year_text = null;
    target.nong_text = null;
    target.start_work_time = null;
    target.end_work_time = null;
    target.start_punch_type = null;
    target.end_punch_type = null;
    target.rl_punch_card = null;
    target.ll_normal = null;
    target.ll_company = null;
    target.ll_card_set = null;
    target.ll_history = null;

    // Removing each listener drops the anonymous handler, which captures the fragment. The views
    // then no longer keep the fragment reachable.
    llSlectMonView.setOnClickListener(null);
    llSlectMonView = null;
    punchRoleView.setOnClickListener(null);
    punchRoleView = null;
    rlPunchCardView.setOnClickListener(null);
    rlPunchCardView = null;
    llCardSetView.setOnClickListener(null);
    llCardSetView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
  }
}
