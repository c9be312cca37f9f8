/*
 * Binds MyServiceActivity's view fields for Butter Knife. The constructor looks up each id in the
 * source view and assigns it to the activity's package-visible field, failing if a required view
 * is missing or has the wrong type. unbind clears the activity's reference and nulls every field.
 * Because target is also nulled, a second unbind call throws instead of running twice.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class MyServiceActivity_ViewBinding implements Unbinder {
  private MyServiceActivity target;

  public MyServiceActivity_ViewBinding(MyServiceActivity target) {
    // With no source given, the lookup runs against the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyServiceActivity_ViewBinding(MyServiceActivity target, View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.ser_ima = Utils.findRequiredViewAsType(source, R.id.ser_ima, "field 'ser_ima'", ImageView.class);
    target.sale_ima = Utils.findRequiredViewAsType(source, R.id.sale_ima, "field 'sale_ima'", ImageView.class);
    target.ser_name = Utils.findRequiredViewAsType(source, R.id.ser_name, "field 'ser_name'", TextView.class);
    target.ser_phone = Utils.findRequiredViewAsType(source, R.id.ser_phone, "field 'ser_phone'", TextView.class);
    target.sale_name = Utils.findRequiredViewAsType(source, R.id.sale_name, "field 'sale_name'", TextView.class);
    target.sale_phone = Utils.findRequiredViewAsType(source, R.id.sale_phone, "field 'sale_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    MyServiceActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.ser_ima = null;
    target.sale_ima = null;
    target.ser_name = null;
    target.ser_phone = null;
    target.sale_name = null;
    target.sale_phone = null;
  }
}
