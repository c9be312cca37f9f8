package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links LaiyuanActivity's source list and add button.
 */
public class LaiyuanActivity_ViewBinding implements Unbinder {
  private LaiyuanActivity target;

  public LaiyuanActivity_ViewBinding(LaiyuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaiyuanActivity_ViewBinding(LaiyuanActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.add_from = Utils.findRequiredViewAsType(source, R.id.add_from, "field 'add_from'", Button.class);
  }

  @Override
  public void unbind() {
    LaiyuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.add_from = null;
  }
}
