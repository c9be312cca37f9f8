package com.github.welvorix.ui.client_admin;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

/**
 * Binds Fragment_Call_History's list, refresh layout and empty image in the fragment's inflated
 * view. unbind clears them and may run once.
 */
public class Fragment_Call_History_ViewBinding implements Unbinder {
  private Fragment_Call_History target;

  public Fragment_Call_History_ViewBinding(Fragment_Call_History target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_ima = Utils.findRequiredViewAsType(source, R.id.no_ima, "field 'no_ima'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_Call_History target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.no_ima = null;
  }
}
