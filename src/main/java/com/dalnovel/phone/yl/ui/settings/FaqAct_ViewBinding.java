package com.dalnovel.phone.yl.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links FaqAct's back image, manual list and title.
 */
public class FaqAct_ViewBinding implements Unbinder {
  private FaqAct target;

  public FaqAct_ViewBinding(FaqAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaqAct_ViewBinding(FaqAct target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'imageView'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    FaqAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.recyclerview = null;
    target.title = null;
  }
}
