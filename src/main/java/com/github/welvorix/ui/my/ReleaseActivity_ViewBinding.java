package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links ReleaseActivity's reason list and add button.
 */
public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseActivity_ViewBinding(ReleaseActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.add_release = Utils.findRequiredViewAsType(source, R.id.add_release, "field 'add_release'", Button.class);
  }

  @Override
  public void unbind() {
    ReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.add_release = null;
  }
}
