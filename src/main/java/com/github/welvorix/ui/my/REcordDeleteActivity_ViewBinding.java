package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links REcordDeleteActivity's folder list, the age text and the back icon.
 */
public class REcordDeleteActivity_ViewBinding implements Unbinder {
  private REcordDeleteActivity target;

  public REcordDeleteActivity_ViewBinding(REcordDeleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public REcordDeleteActivity_ViewBinding(REcordDeleteActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'text'", TextView.class);
    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    REcordDeleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.text = null;
    target.gather_back = null;
  }
}
