/*
 * Binds the views of a RecordSetActivity. The constructor finds each required view in the source
 * hierarchy and stores it in the matching field of the target. For seven of those views it also
 * installs a click listener that forwards to target.onClick, and it keeps these views here so that
 * unbind can detach their listeners. unbind nulls the target's nine view fields and these
 * references, and it may run only once per binding because a second call throws.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class RecordSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as a repeated call.
   */
  private RecordSetActivity target;

  /**
   * Held only so unbind can clear this view's click listener; the same holds for the other view
   * fields below.
   */
  private View gatherBackView;

  private View recordPathView;

  private View textRecordView;

  private View textRecordCheckView;

  private View recordPath2View;

  private View checkRecordView;

  private View closeSoundRecordImaView;

  /**
   * Uses the activity's decor view as the root, so every id is searched across the whole window
   * content.
   */
  public RecordSetActivity_ViewBinding(RecordSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordSetActivity_ViewBinding(final RecordSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is absent from
    // the layout, so a layout change surfaces here instead of as a later null.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    // castView checks the found view against the declared field type, ImageView here, before the
    // assignment.
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // The debouncing listener filters out rapid repeated clicks and passes the clicked view on, so
    // onClick can switch on its id; all seven listeners share that single entry point.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_path, "field 'record_path' and method 'onClick'");
    target.record_path = Utils.castView(view, R.id.record_path, "field 'record_path'", LinearLayout.class);
    recordPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_record, "field 'text_record' and method 'onClick'");
    target.text_record = Utils.castView(view, R.id.text_record, "field 'text_record'", LinearLayout.class);
    textRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_record_check, "field 'text_record_check' and method 'onClick'");
    target.text_record_check = Utils.castView(view, R.id.text_record_check, "field 'text_record_check'", LinearLayout.class);
    textRecordCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_path2, "field 'record_path2' and method 'onClick'");
    target.record_path2 = Utils.castView(view, R.id.record_path2, "field 'record_path2'", LinearLayout.class);
    recordPath2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_record, "field 'check_record' and method 'onClick'");
    target.check_record = Utils.castView(view, R.id.check_record, "field 'check_record'", LinearLayout.class);
    checkRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener, so they are bound as fields only and need no reference kept
    // for unbind.
    target.ll_record_10 = Utils.findRequiredViewAsType(source, R.id.ll_record_10, "field 'll_record_10'", LinearLayout.class);
    target.ll_check_record = Utils.findRequiredViewAsType(source, R.id.ll_check_record, "field 'll_check_record'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close_sound_record_ima, "field 'close_sound_record_ima' and method 'onClick'");
    target.close_sound_record_ima = Utils.castView(view, R.id.close_sound_record_ima, "field 'close_sound_record_ima'", ImageView.class);
    closeSoundRecordImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordSetActivity target = this.target;
    // Rejects a second unbind, since the fields below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding no longer holds the activity.
    this.target = null;

    target.gather_back = null;
    target.record_path = null;
    target.text_record = null;
    target.text_record_check = null;
    target.record_path2 = null;
    target.check_record = null;
    target.ll_record_10 = null;
    target.ll_check_record = null;
    target.close_sound_record_ima = null;

    // Detaching each listener drops the anonymous listener's hold on the target before the view
    // references are released.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    recordPathView.setOnClickListener(null);
    recordPathView = null;
    textRecordView.setOnClickListener(null);
    textRecordView = null;
    textRecordCheckView.setOnClickListener(null);
    textRecordCheckView = null;
    recordPath2View.setOnClickListener(null);
    recordPath2View = null;
    checkRecordView.setOnClickListener(null);
    checkRecordView = null;
    closeSoundRecordImaView.setOnClickListener(null);
    closeSoundRecordImaView = null;
  }
}
