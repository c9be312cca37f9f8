package com.github.welvorix.ui.customer;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * ButterKnife binding for Hostory_Activity's two views; no click bindings.
 */
public class Hostory_Activity_ViewBinding implements Unbinder {
  private Hostory_Activity target;

  public Hostory_Activity_ViewBinding(Hostory_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Hostory_Activity_ViewBinding(Hostory_Activity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'imageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Hostory_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.recyclerView = null;
  }
}
