package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Binds PermissionsActivity's views and clicks. The back button and every row send clicks to
 * target.onclick, which must tell them apart by view id.
 */
public class PermissionsActivity_ViewBinding implements Unbinder {
  private PermissionsActivity target;

  /**
   * Only views that got a click listener are kept here, so unbind can detach it. The status
   * TextViews get no listener and are not kept.
   */
  private View gatherBackView;

  private View llCallView;

  private View llGetcallRecordView;

  private View llFileView;

  private View llRecordView;

  private View llREADPHONESTATEView;

  private View llPROCESSOUTGOINGCALLSView;

  private View llWRITECALENDARView;

  private View llCAMERAView;

  private View llANSWERPHONECALLSView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public PermissionsActivity_ViewBinding(PermissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another type makes the ButterKnife lookup throw, naming the field.
   * Layout ids and field types must stay in step with these calls.
   */
  public PermissionsActivity_ViewBinding(final PermissionsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onclick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // quick double tap runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'll_call' and method 'onclick'");
    target.ll_call = Utils.castView(view, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_getcall_record, "field 'll_getcall_record' and method 'onclick'");
    target.ll_getcall_record = Utils.castView(view, R.id.ll_getcall_record, "field 'll_getcall_record'", LinearLayout.class);
    llGetcallRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'll_file' and method 'onclick'");
    target.ll_file = Utils.castView(view, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    llFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'll_record' and method 'onclick'");
    target.ll_record = Utils.castView(view, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Status labels are bound but not clickable, so there is no listener to clear for them later.
    target.call_status = Utils.findRequiredViewAsType(source, R.id.call_status, "field 'call_status'", TextView.class);
    target.getcall_record_status = Utils.findRequiredViewAsType(source, R.id.getcall_record_status, "field 'getcall_record_status'", TextView.class);
    target.file_status = Utils.findRequiredViewAsType(source, R.id.file_status, "field 'file_status'", TextView.class);
    target.record_status = Utils.findRequiredViewAsType(source, R.id.record_status, "field 'record_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_READ_PHONE_STATE, "field 'll_READ_PHONE_STATE' and method 'onclick'");
    target.ll_READ_PHONE_STATE = Utils.castView(view, R.id.ll_READ_PHONE_STATE, "field 'll_READ_PHONE_STATE'", LinearLayout.class);
    llREADPHONESTATEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_PROCESS_OUTGOING_CALLS, "field 'll_PROCESS_OUTGOING_CALLS' and method 'onclick'");
    target.ll_PROCESS_OUTGOING_CALLS = Utils.castView(view, R.id.ll_PROCESS_OUTGOING_CALLS, "field 'll_PROCESS_OUTGOING_CALLS'", LinearLayout.class);
    llPROCESSOUTGOINGCALLSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_WRITE_CALENDAR, "field 'll_WRITE_CALENDAR' and method 'onclick'");
    target.ll_WRITE_CALENDAR = Utils.castView(view, R.id.ll_WRITE_CALENDAR, "field 'll_WRITE_CALENDAR'", LinearLayout.class);
    llWRITECALENDARView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_CAMERA, "field 'll_CAMERA' and method 'onclick'");
    target.ll_CAMERA = Utils.castView(view, R.id.ll_CAMERA, "field 'll_CAMERA'", LinearLayout.class);
    llCAMERAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ANSWER_PHONE_CALLS, "field 'll_ANSWER_PHONE_CALLS' and method 'onclick'");
    target.ll_ANSWER_PHONE_CALLS = Utils.castView(view, R.id.ll_ANSWER_PHONE_CALLS, "field 'll_ANSWER_PHONE_CALLS'", LinearLayout.class);
    llANSWERPHONECALLSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.READ_PHONE_STATE_status = Utils.findRequiredViewAsType(source, R.id.READ_PHONE_STATE_status, "field 'READ_PHONE_STATE_status'", TextView.class);
    target.PROCESS_OUTGOING_CALLS_status = Utils.findRequiredViewAsType(source, R.id.PROCESS_OUTGOING_CALLS_status, "field 'PROCESS_OUTGOING_CALLS_status'", TextView.class);
    target.WRITE_CALENDAR_status = Utils.findRequiredViewAsType(source, R.id.WRITE_CALENDAR_status, "field 'WRITE_CALENDAR_status'", TextView.class);
    target.CAMERA_status = Utils.findRequiredViewAsType(source, R.id.CAMERA_status, "field 'CAMERA_status'", TextView.class);
    target.ll_ANSWER_PHONE_CALLS_text = Utils.findRequiredViewAsType(source, R.id.ll_ANSWER_PHONE_CALLS_text, "field 'll_ANSWER_PHONE_CALLS_text'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionsActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so a repeated call stops at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.ll_call = null;
    target.ll_getcall_record = null;
    target.ll_file = null;
    target.ll_record = null;
    target.call_status = null;
    target.getcall_record_status = null;
    target.file_status = null;
    target.record_status = null;
    target.ll_READ_PHONE_STATE = null;
    target.ll_PROCESS_OUTGOING_CALLS = null;
    target.ll_WRITE_CALENDAR = null;
    target.ll_CAMERA = null;
    target.ll_ANSWER_PHONE_CALLS = null;
    target.READ_PHONE_STATE_status = null;
    target.PROCESS_OUTGOING_CALLS_status = null;
    target.WRITE_CALENDAR_status = null;
    target.CAMERA_status = null;
    target.ll_ANSWER_PHONE_CALLS_text = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    llGetcallRecordView.setOnClickListener(null);
    llGetcallRecordView = null;
    llFileView.setOnClickListener(null);
    llFileView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    llREADPHONESTATEView.setOnClickListener(null);
    llREADPHONESTATEView = null;
    llPROCESSOUTGOINGCALLSView.setOnClickListener(null);
    llPROCESSOUTGOINGCALLSView = null;
    llWRITECALENDARView.setOnClickListener(null);
    llWRITECALENDARView = null;
    llCAMERAView.setOnClickListener(null);
    llCAMERAView = null;
    llANSWERPHONECALLSView.setOnClickListener(null);
    llANSWERPHONECALLSView = null;
  }
}
