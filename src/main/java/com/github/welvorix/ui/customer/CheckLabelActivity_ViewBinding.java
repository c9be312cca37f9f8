package com.github.welvorix.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * ButterKnife binding for CheckLabelActivity's three views. A click on gather_back goes to onClick.
 */
public class CheckLabelActivity_ViewBinding implements Unbinder {
  private CheckLabelActivity target;

  private View gatherBackView;

  public CheckLabelActivity_ViewBinding(CheckLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckLabelActivity_ViewBinding(final CheckLabelActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
  }

  @Override
  public void unbind() {
    CheckLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.gather_back = null;
    target.btn_sure = null;

    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
  }
}
