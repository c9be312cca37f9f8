/*
 * Connects BlackListActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, checks its type and stores it in the target's
 * field. For the back, clear and add icons it also installs a click listener that forwards to
 * oncllick. Those three views are kept so unbind can later detach their listeners. unbind then
 * clears every field it set.
 */
package com.github.welvorix.ui.blacklist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

public class BlackListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Null marks the binding as already undone.
   */
  private BlackListActivity target;

  /**
   * The three click targets are kept only so unbind can remove their listeners.
   */
  private View gatherBackView;

  private View etFilterDleteImaView;

  private View blackAddView;

  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with an error naming this description if the id is absent, and
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'oncllick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to oncllick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
    target.et_filter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'et_filter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_filter_dlete_ima, "field 'et_filter_dlete_ima' and method 'oncllick'");
    target.et_filter_dlete_ima = Utils.castView(view, R.id.et_filter_dlete_ima, "field 'et_filter_dlete_ima'", ImageView.class);
    etFilterDleteImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_add, "field 'black_add' and method 'oncllick'");
    target.black_add = Utils.castView(view, R.id.black_add, "field 'black_add'", ImageView.class);
    blackAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncllick(p0);
      }
    });
    target.no_ima = Utils.findRequiredViewAsType(source, R.id.no_ima, "field 'no_ima'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.et_filter = null;
    target.et_filter_dlete_ima = null;
    target.black_add = null;
    target.no_ima = null;
    target.refreshLayout = null;
    target.recyclerview = null;

    // Removing the listeners means the views no longer hold references back to the activity
    // through them.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    etFilterDleteImaView.setOnClickListener(null);
    etFilterDleteImaView = null;
    blackAddView.setOnClickListener(null);
    blackAddView = null;
  }
}
