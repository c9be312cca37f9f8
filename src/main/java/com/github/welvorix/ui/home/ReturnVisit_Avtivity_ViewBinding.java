/*
 * Binds the views of a ReturnVisit_Avtivity to its fields by resource id, and clears those fields
 * again on unbind. The one-argument constructor searches the activity's window decor view, so it
 * only finds views once the content view has been set. The two-argument constructor searches any
 * root view it is given. Each lookup throws if the id is missing or the view has another type, and
 * the message names the field. unbind works once; a second call throws.
 */
package com.github.welvorix.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.dalnovel.phone.R;

public class ReturnVisit_Avtivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private ReturnVisit_Avtivity target;

  public ReturnVisit_Avtivity_ViewBinding(ReturnVisit_Avtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnVisit_Avtivity_ViewBinding(ReturnVisit_Avtivity target, View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.jinIma = Utils.findRequiredViewAsType(source, R.id.jin_ima, "field 'jinIma'", ImageView.class);
    target.ll_slect_mon = Utils.findRequiredViewAsType(source, R.id.ll_slect_mon, "field 'll_slect_mon'", LinearLayout.class);
    target.mon_text = Utils.findRequiredViewAsType(source, R.id.mon_text, "field 'mon_text'", TextView.class);
    target.day_text = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'day_text'", TextView.class);
    target.year_text = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'year_text'", TextView.class);
    target.nong_text = Utils.findRequiredViewAsType(source, R.id.nong_text, "field 'nong_text'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    // The calendar and list fields are bound the same way as the plain widgets, so each id must
    // exist in the layout or binding fails at this point.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be nulled first while the activity's fields are still
    // reachable for clearing.
    ReturnVisit_Avtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbind.
    target.gather_back = null;
    target.jinIma = null;
    target.ll_slect_mon = null;
    target.mon_text = null;
    target.day_text = null;
    target.year_text = null;
    target.nong_text = null;
    target.calendarLayout = null;
    target.calendarView = null;
    target.recyclerView = null;
  }
}
