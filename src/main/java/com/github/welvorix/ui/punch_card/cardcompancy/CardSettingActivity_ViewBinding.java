/*
 * Connects CardSettingActivity's annotated fields to the views of its layout and sends taps on
 * five of them to its onClick; unbind undoes both. The constructor looks each view up by id and
 * casts it to the field's type. For the clickable ones it also keeps the view in its own field so
 * unbind can later remove the listener.
 */
package com.github.welvorix.ui.punch_card.cardcompancy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class CardSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value marks the bindings as cleared.
   */
  private CardSettingActivity target;

  private View gatherBackView;

  private View edStartTimeView;

  private View edEndTimeView;

  private View textLocationView;

  private View btnSureView;

  /**
   * Binds against the whole window, so every id must already be in the content set on the
   * activity.
   */
  public CardSettingActivity_ViewBinding(CardSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardSettingActivity_ViewBinding(final CardSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised when the id is missing from the layout or
    // the view has another type.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // The debouncing listener drops a tap that comes before the main thread has re-enabled clicks,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_start_time, "field 'ed_start_time' and method 'onClick'");
    target.ed_start_time = Utils.castView(view, R.id.ed_start_time, "field 'ed_start_time'", TextView.class);
    edStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_end_time, "field 'ed_end_time' and method 'onClick'");
    target.ed_end_time = Utils.castView(view, R.id.ed_end_time, "field 'ed_end_time'", TextView.class);
    edEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ed_range takes no clicks, so it is only looked up and cast, with no view kept for unbind.
    target.ed_range = Utils.findRequiredViewAsType(source, R.id.ed_range, "field 'ed_range'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_location, "field 'text_location' and method 'onClick'");
    target.text_location = Utils.castView(view, R.id.text_location, "field 'text_location'", TextView.class);
    textLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardSettingActivity target = this.target;
    // Calling unbind twice fails here rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.ed_start_time = null;
    target.ed_end_time = null;
    target.ed_range = null;
    target.text_location = null;
    target.btn_sure = null;

    // Listeners are removed so the views no longer hold the activity once it is released.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    edStartTimeView.setOnClickListener(null);
    edStartTimeView = null;
    edEndTimeView.setOnClickListener(null);
    edEndTimeView = null;
    textLocationView.setOnClickListener(null);
    textLocationView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
