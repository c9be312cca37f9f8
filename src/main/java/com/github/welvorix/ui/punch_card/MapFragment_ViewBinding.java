/*
 * Fills the fragment's five view fields by looking each id up in the given root view, and unbind
 * later nulls those same fields. Utils.findRequiredViewAsType throws if a view is missing or has
 * the wrong type, so the layout must contain all five ids.
 */
package com.github.welvorix.ui.punch_card;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dalnovel.phone.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    // Each lookup is given the field name to use in its error message if the view is missing or
    // has the wrong type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.punch_location = Utils.findRequiredViewAsType(source, R.id.punch_location, "field 'punch_location'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.rl_location_set = Utils.findRequiredViewAsType(source, R.id.rl_location_set, "field 'rl_location_set'", RelativeLayout.class);
  }

  /**
   * Can run only once: the first call clears target, so a second call throws IllegalStateException
   * instead of nulling fields again.
   */
  @Override
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.punch_location = null;
    target.start_time = null;
    target.end_time = null;
    target.rl_location_set = null;
  }
}
