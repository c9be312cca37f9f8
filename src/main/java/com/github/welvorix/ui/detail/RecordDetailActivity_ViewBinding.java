/*
 * Connects RecordDetailActivity to its layout by finding each required view under a root view,
 * storing thirteen of them in the activity's fields and sending clicks on eight views to the
 * activity's single onClick method. The constructor does all lookups and listener setup in one
 * pass, and unbind undoes it by nulling the activity's fields and detaching every listener. The
 * private View fields exist only so that unbind can reach the clickable views later. unbind may
 * run once per binding.
 */
package com.github.welvorix.ui.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a null value means the bindings are already cleared.
   */
  private RecordDetailActivity target;

  /**
   * This and the other private View fields below are kept only so unbind can remove their click
   * listeners.
   */
  private View popMoreView;

  private View gatherBackView;

  private View musicFileView;

  private View tvBackView;

  private View btnConfirmView;

  private View wechatView;

  private View qqView;

  private View messageView;

  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException if the id is missing from the layout or
    // the view has the wrong type, and the quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.callStatus = Utils.findRequiredViewAsType(source, R.id.callStatus, "field 'callStatus'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // reused as the listener owner.
    view = Utils.findRequiredView(source, R.id.pop_more, "field 'pop_more' and method 'onClick'");
    target.pop_more = Utils.castView(view, R.id.pop_more, "field 'pop_more'", TextView.class);
    popMoreView = view;
    // Every listener in this constructor forwards to the same target.onClick, so that method must
    // tell the views apart by id; the debouncing listener ignores a repeat click that arrives
    // while one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.no_music_file_text = Utils.findRequiredViewAsType(source, R.id.no_music_file_text, "field 'no_music_file_text'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'imageViewBack' and method 'onClick'");
    target.imageViewBack = Utils.castView(view, R.id.gather_back, "field 'imageViewBack'", ImageView.class);
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_file, "field 'music_file' and method 'onClick'");
    target.music_file = Utils.castView(view, R.id.music_file, "field 'music_file'", ImageView.class);
    musicFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.music_cur = Utils.findRequiredViewAsType(source, R.id.music_cur, "field 'music_cur'", TextView.class);
    target.music_length = Utils.findRequiredViewAsType(source, R.id.music_length, "field 'music_length'", TextView.class);
    // This view and the ones after it only get a click handler; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from com.melsanor.live.R, not the app's own R, so the layout must contain a view
    // with that id.
    view = Utils.findRequiredView(source, com.melsanor.live.R.id.message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    // A second call to unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvName = null;
    target.tvDate = null;
    target.callStatus = null;
    target.pop_more = null;
    target.no_music_file_text = null;
    target.spinner = null;
    target.etRemark = null;
    target.imageViewBack = null;
    target.music_file = null;
    target.seekBar = null;
    target.music_cur = null;
    target.music_length = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // pointing at the activity.
    popMoreView.setOnClickListener(null);
    popMoreView = null;
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    musicFileView.setOnClickListener(null);
    musicFileView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
