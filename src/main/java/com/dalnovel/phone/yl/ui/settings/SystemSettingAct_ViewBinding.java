/*
 * Binds the views of a settings screen's layout to fields of a SystemSettingAct and forwards
 * clicks on 24 of those views to its single onClick(View) method, using the ButterKnife library.
 * The constructor looks up each view by resource id, and a lookup or cast that fails throws
 * straight away, so every listed id must exist in the layout with the matching view type. Each
 * clickable view is kept in a private field of this class, so that unbind() can detach its
 * listener later. unbind() then clears the activity's fields and those listeners, and it may run
 * only once per binding.
 */
package com.dalnovel.phone.yl.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Holds the bound activity and its clickable views from construction until unbind(); one instance
 * belongs to one activity instance.
 */
public class SystemSettingAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() sets it to null; unbind() uses that null as its
   * "already cleared" marker.
   */
  private SystemSettingAct target;

  /**
   * Each View field below holds a view that got a click listener, kept only so unbind() can pass
   * null to setOnClickListener on it; several of them, such as callMessageView, have no matching
   * field on the activity.
   */
  private View passwordView;

  private View windowBtnView;

  private View batteryBtnView;

  private View runBtnView;

  private View permissionView;

  private View recordPathView;

  private View textRecordView;

  private View textRecordCheckView;

  private View checkRecordView;

  private View floatiwndowWindowImaView;

  private View closeSoundRecordImaView;

  private View llLabelView;

  private View recordWindowImaView;

  private View crmUserWindowDialogView;

  private View llCrmView;

  private View llScheduleView;

  private View textRecordDeleteView;

  private View tvOpeningRemarksView;

  private View callMessageView;

  private View llLaiyuanView;

  private View llReleaseView;

  private View setSimView;

  private View setTimeView;

  private View llShiftSettingView;

  /**
   * Binds against the activity's whole window, so the views are searched for under the decor view
   * and not only under the content layout.
   */
  public SystemSettingAct_ViewBinding(SystemSettingAct target) {
    // getWindow() gives a usable decor view only once the activity has a window, so in practice
    // this runs after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order and stop at the first failure, so a layout missing one id leaves
   * the target half bound, with the earlier fields set and the later ones null.
   */
  public SystemSettingAct_ViewBinding(final SystemSettingAct target, View source) {
    // Stored before any lookup so that unbind() can find and clear the same activity later.
    this.target=target;
    // findRequiredViewAsType throws, and does not return null, when the id is absent or the view
    // is not an ImageView, and the quoted text names the field in that message.
    target.gather_back=Utils.findRequiredViewAsType(source, R.id.gather_back,"field 'gather_back'",ImageView.class) ;
    // For views that need both a field and a click listener, the view is fetched once as a plain
    // View and reused for the cast, for the saved field and for the listener; if R.id.password is
    // absent, the error names "field 'password' and method 'onClick'".
    View  view=Utils.findRequiredView(source, R.id.password,"field 'password' and method 'onClick'");
    // castView checks that the found view is a TextView, so a layout change to another widget type
    // fails here at bind time rather than at a later use of the field.
    target.password=Utils.castView(view, R.id.password,"field 'password'",TextView.class) ;
    passwordView = view;
    // The debouncing listener lets a click through only when no earlier debounced click is still
    // waiting to be re-enabled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.onClick, so the activity has to tell the views
        // apart, for example by p0.getId(); adding a new clickable view means adding a matching
        // case there.
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.window_btn,"field 'window_btn' and method 'onClick'");
    target.window_btn=Utils.castView(view, R.id.window_btn,"field 'window_btn'",TextView.class) ;
    windowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.battery_btn,"field 'battery_btn' and method 'onClick'");
    target.battery_btn=Utils.castView(view, R.id.battery_btn,"field 'battery_btn'",TextView.class) ;
    batteryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.run_btn,"field 'run_btn' and method 'onClick'");
    target.run_btn=Utils.castView(view, R.id.run_btn,"field 'run_btn'",TextView.class) ;
    runBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views from here on get a field but no listener, so clicks on them are not
    // forwarded to onClick.
    target.battery_type=Utils.findRequiredViewAsType(source, R.id.battery_type,"field 'battery_type'",TextView.class) ;
    target.shift_permission=Utils.findRequiredViewAsType(source, R.id.shift_permission,"field 'shift_permission'",TextView.class) ;
    target.my_number=Utils.findRequiredViewAsType(source, R.id.my_number,"field 'my_number'",TextView.class) ;
    target.shift_number=Utils.findRequiredViewAsType(source, R.id.shift_number,"field 'shift_number'",TextView.class) ;
    target.xnumber=Utils.findRequiredViewAsType(source, R.id.xnumber,"field 'xnumber'",TextView.class) ;
    target.test=Utils.findRequiredViewAsType(source, R.id.test,"field 'test'",TextView.class) ;
    view=Utils.findRequiredView(source, R.id.permission,"field 'permission' and method 'onClick'");
    target.permission=Utils.castView(view, R.id.permission,"field 'permission'",TextView.class) ;
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.record_path,"field 'record_path' and method 'onClick'");
    target.record_path=Utils.castView(view, R.id.record_path,"field 'record_path'",TextView.class) ;
    recordPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.text_record,"field 'text_record' and method 'onClick'");
    target.text_record=Utils.castView(view, R.id.text_record,"field 'text_record'",TextView.class) ;
    textRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.text_record_check,"field 'text_record_check' and method 'onClick'");
    target.text_record_check=Utils.castView(view, R.id.text_record_check,"field 'text_record_check'",TextView.class) ;
    textRecordCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.check_record,"field 'check_record' and method 'onClick'");
    target.check_record=Utils.castView(view, R.id.check_record,"field 'check_record'",TextView.class) ;
    checkRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two TextViews and four LinearLayouts are bound as fields only; the layouts are set on
    // the target so the activity can show or hide whole sections.
    target.close_sound_record=Utils.findRequiredViewAsType(source, R.id.close_sound_record,"field 'close_sound_record'",TextView.class) ;
    target.text_title=Utils.findRequiredViewAsType(source, R.id.text_title,"field 'text_title'",TextView.class) ;
    target.ll_permission=Utils.findRequiredViewAsType(source, R.id.ll_permission,"field 'll_permission'",LinearLayout.class) ;
    target.ll_check_record=Utils.findRequiredViewAsType(source, R.id.ll_check_record,"field 'll_check_record'",LinearLayout.class) ;
    // The id and field name are used exactly as they are spelled in R and in the activity;
    // renaming either one alone makes the lookup or the assignment fail.
    view=Utils.findRequiredView(source, R.id.floatiwndow_window_ima,"field 'floatiwndow_window_ima' and method 'onClick'");
    target.floatiwndow_window_ima=Utils.castView(view, R.id.floatiwndow_window_ima,"field 'floatiwndow_window_ima'",ImageView.class) ;
    floatiwndowWindowImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.close_sound_record_ima,"field 'close_sound_record_ima' and method 'onClick'");
    target.close_sound_record_ima=Utils.castView(view, R.id.close_sound_record_ima,"field 'close_sound_record_ima'",ImageView.class) ;
    closeSoundRecordImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each pair such as ll_run_set and ll_run is bound the same way and none of them is clickable;
    // only ll_label in this group gets a listener.
    target.ll_run_set=Utils.findRequiredViewAsType(source, R.id.ll_run_set,"field 'll_run_set'",LinearLayout.class) ;
    target.ll_run=Utils.findRequiredViewAsType(source, R.id.ll_run,"field 'll_run'",LinearLayout.class) ;
    target.ll_record_set=Utils.findRequiredViewAsType(source, R.id.ll_record_set,"field 'll_record_set'",LinearLayout.class) ;
    target.ll_record=Utils.findRequiredViewAsType(source, R.id.ll_record,"field 'll_record'",LinearLayout.class) ;
    target.ll_shift_Set=Utils.findRequiredViewAsType(source, R.id.ll_shift_Set,"field 'll_shift_Set'",LinearLayout.class) ;
    target.ll_shift=Utils.findRequiredViewAsType(source, R.id.ll_shift,"field 'll_shift'",LinearLayout.class) ;
    target.ll_outcall_set=Utils.findRequiredViewAsType(source, R.id.ll_outcall_set,"field 'll_outcall_set'",LinearLayout.class) ;
    target.ll_outcall=Utils.findRequiredViewAsType(source, R.id.ll_outcall,"field 'll_outcall'",LinearLayout.class) ;
    target.ll_label_tit=Utils.findRequiredViewAsType(source, R.id.ll_label_tit,"field 'll_label_tit'",LinearLayout.class) ;
    view=Utils.findRequiredView(source, R.id.ll_label,"field 'll_label' and method 'onClick'");
    target.ll_label=Utils.castView(view, R.id.ll_label,"field 'll_label'",LinearLayout.class) ;
    llLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // record_window_btn is a field only, while the image bound next to it, record_window_ima, is
    // the one that receives clicks.
    target.record_window_btn=Utils.findRequiredViewAsType(source, R.id.record_window_btn,"field 'record_window_btn'",TextView.class) ;
    view=Utils.findRequiredView(source, R.id.record_window_ima,"field 'record_window_ima' and method 'onClick'");
    target.record_window_ima=Utils.castView(view, R.id.record_window_ima,"field 'record_window_ima'",ImageView.class) ;
    recordWindowImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.crm_user_window_dialog,"field 'crm_user_window_dialog' and method 'onClick'");
    target.crm_user_window_dialog=Utils.castView(view, R.id.crm_user_window_dialog,"field 'crm_user_window_dialog'",ImageView.class) ;
    crmUserWindowDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_admin=Utils.findRequiredViewAsType(source, R.id.ll_admin,"field 'll_admin'",LinearLayout.class) ;
    view=Utils.findRequiredView(source, R.id.ll_crm,"field 'll_crm' and method 'onClick'");
    target.ll_crm=Utils.castView(view, R.id.ll_crm,"field 'll_crm'",LinearLayout.class) ;
    llCrmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.ll_schedule,"field 'll_schedule' and method 'onClick'");
    target.ll_schedule=Utils.castView(view, R.id.ll_schedule,"field 'll_schedule'",LinearLayout.class) ;
    llScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // outcall_view is bound as a plain View with no type check, so any widget type at that id is
    // accepted.
    target.outcall_view=Utils.findRequiredView(source, R.id.outcall_view,"field 'outcall_view'") ;
    target.timedate=Utils.findRequiredViewAsType(source, R.id.timedate,"field 'timedate'",TextView.class) ;
    view=Utils.findRequiredView(source, R.id.text_record_delete,"field 'text_record_delete' and method 'onClick'");
    target.text_record_delete=Utils.castView(view, R.id.text_record_delete,"field 'text_record_delete'",TextView.class) ;
    textRecordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.tvOpeningRemarks,"field 'tvOpeningRemarks' and method 'onClick'");
    target.tvOpeningRemarks=Utils.castView(view, R.id.tvOpeningRemarks,"field 'tvOpeningRemarks'",TextView.class) ;
    tvOpeningRemarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_OpeningRemarks=Utils.findRequiredViewAsType(source, R.id.ll_OpeningRemarks,"field 'll_OpeningRemarks'",LinearLayout.class) ;
    // From here on, the views are found only to receive clicks: the description names just the
    // method, the activity gets no field for them, and this class's own field is their only
    // reference.
    view = Utils.findRequiredView(source, R.id.call_Message,"method 'onClick'");
    callMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_laiyuan,"method 'onClick'");
    llLaiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release,"method 'onClick'");
    llReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setSim,"method 'onClick'");
    setSimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setTime,"method 'onClick'");
    setTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookup; if it throws, every field and listener set above stays in place on the
    // target and nothing is rolled back.
    view = Utils.findRequiredView(source, R.id.ll_shift_setting,"method 'onClick'");
    llShiftSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and detaches all 24 click listeners so the views no
   * longer call back into the activity.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so it can be nulled before the clearing work, while the
    // clearing still reaches the right activity.
    SystemSettingAct target=this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding
    // can be cleared only once.
    if (target == null) {
      throw new IllegalStateException ("Bindings already cleared.") ;
    }
    // Cleared before the rest of the work, so a repeated call fails at the check above even if
    // this call stops partway through.
    this.target = null;

    // Nulls each activity field this binding set, including the display-only ones, so code that
    // runs in the activity afterwards sees null instead of views from the old layout.
    target.gather_back=null;
    target.password=null;
    target.window_btn=null;
    target.battery_btn=null;
    target.run_btn=null;
    target.battery_type=null;
    target.shift_permission=null;
    target.my_number=null;
    target.shift_number=null;
    target.xnumber=null;
    target.test=null;
    target.permission=null;
    target.record_path=null;
    target.text_record=null;
    target.text_record_check=null;
    target.check_record=null;
    target.close_sound_record=null;
    target.text_title=null;
    target.ll_permission=null;
    target.ll_check_record=null;
    target.floatiwndow_window_ima=null;
    target.close_sound_record_ima=null;
    target.ll_run_set=null;
    target.ll_run=null;
    target.ll_record_set=null;
    target.ll_record=null;
    target.ll_shift_Set=null;
    target.ll_shift=null;
    target.ll_outcall_set=null;
    target.ll_outcall=null;
    target.ll_label_tit=null;
    target.ll_label=null;
    target.record_window_btn=null;
    target.record_window_ima=null;
    target.crm_user_window_dialog=null;
    target.ll_admin=null;
    target.ll_crm=null;
    target.ll_schedule=null;
    target.outcall_view=null;
    target.timedate=null;
    target.text_record_delete=null;
    target.tvOpeningRemarks=null;
    target.ll_OpeningRemarks=null;

    // Each clickable view first drops its listener, which holds the activity through target, and
    // then the saved reference is cleared; these fields are non-null here only because the
    // constructor finished.
    passwordView.setOnClickListener(null);
    passwordView=null;
    windowBtnView.setOnClickListener(null);
    windowBtnView=null;
    batteryBtnView.setOnClickListener(null);
    batteryBtnView=null;
    runBtnView.setOnClickListener(null);
    runBtnView=null;
    permissionView.setOnClickListener(null);
    permissionView=null;
    recordPathView.setOnClickListener(null);
    recordPathView=null;
    textRecordView.setOnClickListener(null);
    textRecordView=null;
    textRecordCheckView.setOnClickListener(null);
    textRecordCheckView=null;
    checkRecordView.setOnClickListener(null);
    checkRecordView=null;
    floatiwndowWindowImaView.setOnClickListener(null);
    floatiwndowWindowImaView=null;
    closeSoundRecordImaView.setOnClickListener(null);
    closeSoundRecordImaView=null;
    llLabelView.setOnClickListener(null);
    llLabelView=null;
    recordWindowImaView.setOnClickListener(null);
    recordWindowImaView=null;
    crmUserWindowDialogView.setOnClickListener(null);
    crmUserWindowDialogView=null;
    llCrmView.setOnClickListener(null);
    llCrmView=null;
    llScheduleView.setOnClickListener(null);
    llScheduleView=null;
    textRecordDeleteView.setOnClickListener(null);
    textRecordDeleteView=null;
    tvOpeningRemarksView.setOnClickListener(null);
    tvOpeningRemarksView=null;
    // The six views that had no activity field are detached the same way, since only this class
    // holds them.
    callMessageView.setOnClickListener(null);
    callMessageView=null;
    llLaiyuanView.setOnClickListener(null);
    llLaiyuanView=null;
    llReleaseView.setOnClickListener(null);
    llReleaseView=null;
    setSimView.setOnClickListener(null);
    setSimView=null;
    setTimeView.setOnClickListener(null);
    setTimeView=null;
    // After this final step the binding holds no views and no activity, and any later call to
    // unbind() throws.
    llShiftSettingView.setOnClickListener(null);
    llShiftSettingView=null;
  }
}
