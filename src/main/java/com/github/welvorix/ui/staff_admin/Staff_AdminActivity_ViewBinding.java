/*
 * Binds the views of a Staff_AdminActivity layout to the activity's fields and sends clicks on ten
 * of them to the activity's single onclick method, then undoes all of it on unbind. The
 * constructor looks up each view by resource id under the source view and casts it to the field's
 * type. For each clickable view it also keeps the view in a viewSource field and attaches a
 * debouncing listener. unbind clears the target, nulls every bound field on the activity, then
 * detaches each stored listener. A binding can be unbound only once.
 */
package com.github.welvorix.ui.staff_admin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

import soup.neumorphism.NeumorphCardView;

public class Staff_AdminActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks the binding as already
   * cleared.
   */
  private Staff_AdminActivity target;

  /**
   * viewSource through viewSource10 keep the ten views that received click listeners, in binding
   * order, so unbind can remove those listeners.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  private View viewSource9;

  private View viewSource10;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public Staff_AdminActivity_ViewBinding(Staff_AdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings name the field and method and are used only in the error raised when a
   * view is missing or has the wrong type; any missing id stops the binding at that point.
   */
  public Staff_AdminActivity_ViewBinding(final Staff_AdminActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and cast separately, because the same View is then kept in viewSource
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onclick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    viewSource = view;
    // A DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method, so the activity must tell the views apart by the
        // id of the clicked view p0.
        target.onclick(p0);
      }
    });
    // Bound with no click handler, so it has no viewSource field and unbind only nulls it.
    target.et_filter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'et_filter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_filter_dlete_ima, "field 'et_filter_dlete_ima' and method 'onclick'");
    target.et_filter_dlete_ima = Utils.castView(view, R.id.et_filter_dlete_ima, "field 'et_filter_dlete_ima'", ImageView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_add, "field 'black_add' and method 'onclick'");
    target.black_add = Utils.castView(view, R.id.black_add, "field 'black_add'", ImageView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.no_ima = Utils.findRequiredViewAsType(source, R.id.no_ima, "field 'no_ima'", ImageView.class);
    // The field name and the resource id name differ here; renaming either one means updating this
    // line to match.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.check_agency, "field 'check_agency' and method 'onclick'");
    target.check_agency = Utils.castView(view, R.id.check_agency, "field 'check_agency'", TextView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_compancy, "field 'check_compancy' and method 'onclick'");
    target.check_compancy = Utils.castView(view, R.id.check_compancy, "field 'check_compancy'", TextView.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_department, "field 'check_department' and method 'onclick'");
    target.check_department = Utils.castView(view, R.id.check_department, "field 'check_department'", TextView.class);
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The three cards and ll_Recovery are bound for display only and get no listeners.
    target.card1_agency = Utils.findRequiredViewAsType(source, R.id.card1_agency, "field 'card1_agency'", NeumorphCardView.class);
    target.card1_compancy = Utils.findRequiredViewAsType(source, R.id.card1_compancy, "field 'card1_compancy'", NeumorphCardView.class);
    target.card1_department = Utils.findRequiredViewAsType(source, R.id.card1_department, "field 'card1_department'", NeumorphCardView.class);
    target.ll_Recovery = Utils.findRequiredViewAsType(source, R.id.ll_Recovery, "field 'll_Recovery'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all_Check, "field 'all_Check' and method 'onclick'");
    // CheckBox is a CompoundButton, which toggles its checked state before calling the click
    // listener, so onclick sees the new state.
    target.all_Check = Utils.castView(view, R.id.all_Check, "field 'all_Check'", CheckBox.class);
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_Check, "field 'back_Check' and method 'onclick'");
    target.back_Check = Utils.castView(view, R.id.back_Check, "field 'back_Check'", CheckBox.class);
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recovery_True, "field 'recovery_True' and method 'onclick'");
    target.recovery_True = Utils.castView(view, R.id.recovery_True, "field 'recovery_True'", Button.class);
    viewSource9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recovery_Cancel, "field 'recovery_Cancel' and method 'onclick'");
    target.recovery_Cancel = Utils.castView(view, R.id.recovery_Cancel, "field 'recovery_Cancel'", Button.class);
    viewSource10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the activity's fields can still be cleared
    // below.
    Staff_AdminActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; code that reads them after
    // unbind gets null.
    target.gather_back = null;
    target.et_filter = null;
    target.et_filter_dlete_ima = null;
    target.black_add = null;
    target.no_ima = null;
    target.refreshLayout = null;
    target.recyclerview = null;
    target.check_agency = null;
    target.check_compancy = null;
    target.check_department = null;
    target.card1_agency = null;
    target.card1_compancy = null;
    target.card1_department = null;
    target.ll_Recovery = null;
    target.all_Check = null;
    target.back_Check = null;
    target.recovery_True = null;
    target.recovery_Cancel = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;
    viewSource10.setOnClickListener(null);
    viewSource10 = null;
  }
}
