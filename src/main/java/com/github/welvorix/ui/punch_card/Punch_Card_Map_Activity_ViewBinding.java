/*
 * Finds the map screen's MapView and three TextViews by id and assigns them to the activity's
 * fields. No click listeners are attached here. unbind clears those fields and throws if it is
 * called a second time.
 */
package com.github.welvorix.ui.punch_card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dalnovel.phone.R;

public class Punch_Card_Map_Activity_ViewBinding implements Unbinder {
  private Punch_Card_Map_Activity target;

  public Punch_Card_Map_Activity_ViewBinding(Punch_Card_Map_Activity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Punch_Card_Map_Activity_ViewBinding(Punch_Card_Map_Activity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.punch_location = Utils.findRequiredViewAsType(source, R.id.punch_location, "field 'punch_location'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
  }

  @Override
  public void unbind() {
    Punch_Card_Map_Activity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.punch_location = null;
    target.start_time = null;
    target.end_time = null;
  }
}
