package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links Replace_Activity's back image, meal texts, new-meal card, meal list and submit button.
 */
public class Replace_Activity_ViewBinding implements Unbinder {
  private Replace_Activity target;

  public Replace_Activity_ViewBinding(Replace_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Replace_Activity_ViewBinding(Replace_Activity target, View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.meal = Utils.findRequiredViewAsType(source, R.id.meal, "field 'meal'", TextView.class);
    target.newMeal = Utils.findRequiredViewAsType(source, R.id.newMeal, "field 'newMeal'", TextView.class);
    target.newCard = Utils.findRequiredViewAsType(source, R.id.newCard, "field 'newCard'", CardView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
    Replace_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.meal = null;
    target.newMeal = null;
    target.newCard = null;
    target.recyclerview = null;
    target.submit = null;
  }
}
