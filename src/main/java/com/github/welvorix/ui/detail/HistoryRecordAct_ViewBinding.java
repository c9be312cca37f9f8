/*
 * Binds the four views of HistoryRecordAct to its fields by id and clears them in unbind. The
 * one-argument constructor searches from the window's decor view. Each lookup throws if the id is
 * missing or the view is not of the field's type. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.github.welvorix.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class HistoryRecordAct_ViewBinding implements Unbinder {
  private HistoryRecordAct target;

  public HistoryRecordAct_ViewBinding(HistoryRecordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryRecordAct_ViewBinding(HistoryRecordAct target, View source) {
    this.target = target;

    target.cusBar = Utils.findRequiredViewAsType(source, R.id.cusBar, "field 'cusBar'", TextView.class);
    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryRecordAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat call fails the null check above.
    this.target = null;

    target.cusBar = null;
    target.gather_back = null;
    target.rlv = null;
    target.recyclerView = null;
  }
}
