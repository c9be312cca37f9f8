package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links StyleActivity's back icon, colour list, the three login-style rows and their markers.
 */
public class StyleActivity_ViewBinding implements Unbinder {
  private StyleActivity target;

  public StyleActivity_ViewBinding(StyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StyleActivity_ViewBinding(StyleActivity target, View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll_ima1 = Utils.findRequiredViewAsType(source, R.id.ll_ima1, "field 'll_ima1'", ImageView.class);
    target.ll_ima2 = Utils.findRequiredViewAsType(source, R.id.ll_ima2, "field 'll_ima2'", ImageView.class);
    target.ll_ima3 = Utils.findRequiredViewAsType(source, R.id.ll_ima3, "field 'll_ima3'", ImageView.class);
  }

  @Override
  public void unbind() {
    StyleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.recyclerview = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll_ima1 = null;
    target.ll_ima2 = null;
    target.ll_ima3 = null;
  }
}
