/*
 * Binds the views of the Department_AdminActivity layout to the activity's fields, sends clicks on
 * five of them to the activity's onclick method, and undoes all of it in unbind. The constructor
 * looks up each view by id under the source view and casts it to the field's type. For the
 * clickable views it also keeps the view in a private field, so unbind can detach the listener
 * after the activity's fields are cleared. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.github.welvorix.ui.department;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

import soup.neumorphism.NeumorphCardView;

public class Department_AdminActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, so a null here means the bindings were
   * already cleared.
   */
  private Department_AdminActivity target;

  /**
   * These private copies of the clickable views let unbind remove each listener without reading
   * the activity fields, which it has already set to null.
   */
  private View viewGatherBack;

  private View viewEtDepartmentDleteIma;

  private View viewBlackAdd;

  private View viewCheckAgency;

  private View viewCheckDepartment;

  public Department_AdminActivity_ViewBinding(Department_AdminActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public Department_AdminActivity_ViewBinding(final Department_AdminActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, and the description string names the field
    // and method in that error; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onclick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    viewGatherBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onclick once; the same listener type is used for all five clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The field et_department is bound to the view with id et_filter, so the field name and the id
    // differ.
    target.et_department = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'et_department'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_filter_dlete_ima, "field 'et_department_dlete_ima' and method 'onclick'");
    target.et_department_dlete_ima = Utils.castView(view, R.id.et_filter_dlete_ima, "field 'et_department_dlete_ima'", ImageView.class);
    viewEtDepartmentDleteIma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_add, "field 'black_add' and method 'onclick'");
    target.black_add = Utils.castView(view, R.id.black_add, "field 'black_add'", ImageView.class);
    viewBlackAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.no_ima = Utils.findRequiredViewAsType(source, R.id.no_ima, "field 'no_ima'", ImageView.class);
    // The layout id is refreshLayou, while the field it fills is refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.card1_agency = Utils.findRequiredViewAsType(source, R.id.card1_agency, "field 'card1_agency'", NeumorphCardView.class);
    target.card2_department = Utils.findRequiredViewAsType(source, R.id.card2_department, "field 'card2_department'", NeumorphCardView.class);
    view = Utils.findRequiredView(source, R.id.check_agency, "field 'check_agency' and method 'onclick'");
    target.check_agency = Utils.castView(view, R.id.check_agency, "field 'check_agency'", TextView.class);
    viewCheckAgency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_department, "field 'check_department' and method 'onclick'");
    target.check_department = Utils.castView(view, R.id.check_department, "field 'check_department'", TextView.class);
    viewCheckDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Department_AdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call fails the null check above.
    this.target = null;

    target.gather_back = null;
    target.et_department = null;
    target.et_department_dlete_ima = null;
    target.black_add = null;
    target.no_ima = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.card1_agency = null;
    target.card2_department = null;
    target.check_agency = null;
    target.check_department = null;

    // Setting the listener to null drops the anonymous listener, which holds a reference to the
    // activity through target.
    viewGatherBack.setOnClickListener(null);
    viewGatherBack = null;
    viewEtDepartmentDleteIma.setOnClickListener(null);
    viewEtDepartmentDleteIma = null;
    viewBlackAdd.setOnClickListener(null);
    viewBlackAdd = null;
    viewCheckAgency.setOnClickListener(null);
    viewCheckAgency = null;
    viewCheckDepartment.setOnClickListener(null);
    viewCheckDepartment = null;
  }
}
