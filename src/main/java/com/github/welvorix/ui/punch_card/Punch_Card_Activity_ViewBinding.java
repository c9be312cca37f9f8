/*
 * Connects the punch-card screen's views to the activity's fields and sends clicks from five of
 * them to the activity's single oncllick method, then undoes this on unbind. The constructor finds
 * each view by id under the given root and casts it to its field's type. It also keeps the five
 * clickable views in its own fields so that unbind can detach their listeners later. Building the
 * binding throws if an id is missing or a view has the wrong type. unbind works only once, because
 * it clears target and a second call then throws.
 */
package com.github.welvorix.ui.punch_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dalnovel.phone.R;

public class Punch_Card_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings were already cleared.
   */
  private Punch_Card_Activity target;

  /**
   * This field and the four below exist only so that unbind can reach the views whose click
   * listeners were set here.
   */
  private View gatherBackView;

  private View locationView;

  private View llSlectMonView;

  private View punchRoleView;

  private View rlPunchCardView;

  public Punch_Card_Activity_ViewBinding(Punch_Card_Activity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public Punch_Card_Activity_ViewBinding(final Punch_Card_Activity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when source has no view with this id.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'oncllick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // The debouncing listener drops a click that arrives while another debounced click is being
    // handled. Because all five views call the same oncllick, that method must tell them apart by
    // the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'oncllick'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_slect_mon, "field 'll_slect_mon' and method 'oncllick'");
    target.ll_slect_mon = Utils.castView(view, R.id.ll_slect_mon, "field 'll_slect_mon'", LinearLayout.class);
    llSlectMonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
    // Views without click handling are found and cast in one step, and the binding keeps no
    // reference of its own to them.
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
    // This is the last clickable view; its listener is removed along with the other four in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_punch_card, "field 'rl_punch_card' and method 'oncllick'");
    target.rl_punch_card = Utils.castView(view, R.id.rl_punch_card, "field 'rl_punch_card'", RelativeLayout.class);
    rlPunchCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, while the fields of the activity can still
    // be reached through it.
    Punch_Card_Activity target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.location = null;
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

    // Each anonymous listener captures target. Removing the listeners ends that reference in case
    // the views outlive the activity.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    llSlectMonView.setOnClickListener(null);
    llSlectMonView = null;
    punchRoleView.setOnClickListener(null);
    punchRoleView = null;
    rlPunchCardView.setOnClickListener(null);
    rlPunchCardView = null;
  }
}
