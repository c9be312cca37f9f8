/*
 * Connects a ClientVisitActivity to the views of its layout using ButterKnife. The constructor
 * finds each view by id under the source view, casts it to the declared type and stores it in the
 * activity's field. It also routes clicks on three image views to the activity's onClick, and
 * keeps those three views here so unbind can detach their listeners. unbind clears every field it
 * set and may be called only once.
 */
package com.github.welvorix.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class ClientVisitActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ClientVisitActivity target;

  private View viewDeleteIcon;

  private View viewVisitFilter;

  private View viewGatherBack;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ClientVisitActivity_ViewBinding(ClientVisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClientVisitActivity_ViewBinding(final ClientVisitActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source, and the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.et_customer_list_dlete_ima, "field 'et_customer_list_dlete_ima' and method 'onClick'");
    target.et_customer_list_dlete_ima = Utils.castView(view, R.id.et_customer_list_dlete_ima, "field 'et_customer_list_dlete_ima'", ImageView.class);
    viewDeleteIcon = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // itself, and forwards the others to onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_customer_list = Utils.findRequiredViewAsType(source, R.id.et_customer_list, "field 'et_customer_list'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_visit_filter, "field 'iv_visit_filter' and method 'onClick'");
    target.iv_visit_filter = Utils.castView(view, R.id.iv_visit_filter, "field 'iv_visit_filter'", ImageView.class);
    viewVisitFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    viewGatherBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_ima = Utils.findRequiredViewAsType(source, R.id.no_ima, "field 'no_ima'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ClientVisitActivity target = this.target;
    // A second call stops here instead of failing later on the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_customer_list_dlete_ima = null;
    target.et_customer_list = null;
    target.recyclerView = null;
    target.iv_visit_filter = null;
    target.gather_back = null;
    target.no_ima = null;
    target.frameLayout = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity, which they
    // capture.
    viewDeleteIcon.setOnClickListener(null);
    viewDeleteIcon = null;
    viewVisitFilter.setOnClickListener(null);
    viewVisitFilter = null;
    viewGatherBack.setOnClickListener(null);
    viewGatherBack = null;
  }
}
