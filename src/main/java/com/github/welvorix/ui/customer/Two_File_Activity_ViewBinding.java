/*
 * Binds Two_File_Activity's views by id from the given root view. delete_pop and file_delete_ima
 * get debouncing click listeners that forward to the activity's onClick. The search box, search
 * row, list and refresh layout are only looked up and cast. The two clickable views are kept here
 * so unbind can remove their listeners after setting the activity fields to null; a second unbind
 * throws.
 */
package com.github.welvorix.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

public class Two_File_Activity_ViewBinding implements Unbinder {
  private Two_File_Activity target;

  private View deletePopView;

  private View fileDeleteImaView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  public Two_File_Activity_ViewBinding(Two_File_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Two_File_Activity_ViewBinding(final Two_File_Activity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failed lookup can report
    // which binding needed delete_pop.
    view = Utils.findRequiredView(source, R.id.delete_pop, "field 'deletePop' and method 'onClick'");
    target.deletePop = Utils.castView(view, R.id.delete_pop, "field 'deletePop'", ImageView.class);
    deletePopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fileSearchEdit = Utils.findRequiredViewAsType(source, R.id.file_search_edit, "field 'fileSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.file_delete_ima, "field 'fileDeleteIma' and method 'onClick'");
    target.fileDeleteIma = Utils.castView(view, R.id.file_delete_ima, "field 'fileDeleteIma'", ImageView.class);
    fileDeleteImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.recycFileTwo = Utils.findRequiredViewAsType(source, R.id.recyc_file_two, "field 'recycFileTwo'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou_detection, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Two_File_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deletePop = null;
    target.fileSearchEdit = null;
    target.fileDeleteIma = null;
    target.searchLl = null;
    target.recycFileTwo = null;
    target.refreshLayout = null;

    // Listeners are detached through the views kept here, because the activity fields were set to
    // null just above.
    deletePopView.setOnClickListener(null);
    deletePopView = null;
    fileDeleteImaView.setOnClickListener(null);
    fileDeleteImaView = null;
  }
}
