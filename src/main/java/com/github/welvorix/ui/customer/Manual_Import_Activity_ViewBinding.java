/*
 * Butterknife binding for Manual_Import_Activity. The constructor looks up each view by id in
 * source, casts it and stores it in the activity's package-visible fields. It also gives
 * gather_back, correct and manual_import_btn debouncing click listeners that forward to the
 * activity's onClick. Those three views are kept here so unbind can detach their listeners after
 * clearing the activity fields; unbind may run only once.
 */
package com.github.welvorix.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class Manual_Import_Activity_ViewBinding implements Unbinder {
  private Manual_Import_Activity target;

  private View gatherBackView;

  private View correctView;

  private View manualImportBtnView;

  /**
   * Binds against the decor view, so each id is searched in the activity's whole window.
   */
  public Manual_Import_Activity_ViewBinding(Manual_Import_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Manual_Import_Activity_ViewBinding(final Manual_Import_Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a failed lookup can say which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct, "field 'correct' and method 'onClick'");
    target.correct = Utils.castView(view, R.id.correct, "field 'correct'", LinearLayout.class);
    correctView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_import_btn, "field 'manual_import_btn' and method 'onClick'");
    target.manual_import_btn = Utils.castView(view, R.id.manual_import_btn, "field 'manual_import_btn'", Button.class);
    manualImportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.manual_import_edit = Utils.findRequiredViewAsType(source, R.id.manual_import_edit, "field 'manual_import_edit'", EditText.class);
    target.manual_import_tit = Utils.findRequiredViewAsType(source, R.id.manual_import_tit, "field 'manual_import_tit'", EditText.class);
  }

  @Override
  public void unbind() {
    Manual_Import_Activity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.correct = null;
    target.manual_import_btn = null;
    target.manual_import_edit = null;
    target.manual_import_tit = null;

    // Listeners are removed through the views kept here, since the activity fields were set to
    // null just above.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    correctView.setOnClickListener(null);
    correctView = null;
    manualImportBtnView.setOnClickListener(null);
    manualImportBtnView = null;
  }
}
