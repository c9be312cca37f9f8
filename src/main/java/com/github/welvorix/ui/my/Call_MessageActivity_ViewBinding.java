package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links Call_MessageActivity's back icon, add button and template list.
 */
public class Call_MessageActivity_ViewBinding implements Unbinder {
  private Call_MessageActivity target;

  public Call_MessageActivity_ViewBinding(Call_MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Call_MessageActivity_ViewBinding(Call_MessageActivity target, View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.add_from = Utils.findRequiredViewAsType(source, R.id.add_from, "field 'add_from'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Call_MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.add_from = null;
    target.recyclerview = null;
  }
}
