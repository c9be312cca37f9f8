package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links ExpenseListActivity's back image, date and expense list.
 */
public class ExpenseListActivity_ViewBinding implements Unbinder {
  private ExpenseListActivity target;

  public ExpenseListActivity_ViewBinding(ExpenseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpenseListActivity_ViewBinding(ExpenseListActivity target, View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpenseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.time = null;
    target.recyclerview = null;
  }
}
