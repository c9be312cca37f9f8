package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links CrmStyleActivity's add icon, back icon and field list; both icons go to onClick.
 */
public class CrmStyleActivity_ViewBinding implements Unbinder {
  private CrmStyleActivity target;

  private View gatherBackView;

  private View addCrmImaView;

  public CrmStyleActivity_ViewBinding(CrmStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrmStyleActivity_ViewBinding(final CrmStyleActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.add_crm_ima, "field 'add_crm_ima' and method 'onClick'");
    target.add_crm_ima = Utils.castView(view, R.id.add_crm_ima, "field 'add_crm_ima'", ImageView.class);
    addCrmImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CrmStyleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_crm_ima = null;
    target.gather_back = null;
    target.recyclerview = null;

    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    addCrmImaView.setOnClickListener(null);
    addCrmImaView = null;
  }
}
