package com.github.welvorix.ui.client_admin;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Binds Fragment_Diary's list, add button and empty image in the fragment's inflated view. unbind
 * clears them and may run once.
 */
public class Fragment_Diary_ViewBinding implements Unbinder {
  private Fragment_Diary target;

  public Fragment_Diary_ViewBinding(Fragment_Diary target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.diary_add = Utils.findRequiredViewAsType(source, R.id.diary_add, "field 'diary_add'", ImageView.class);
    target.no_ima = Utils.findRequiredViewAsType(source, R.id.no_ima, "field 'no_ima'", ImageView.class);
  }

  @Override
  public void unbind() {
    Fragment_Diary target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.diary_add = null;
    target.no_ima = null;
  }
}
