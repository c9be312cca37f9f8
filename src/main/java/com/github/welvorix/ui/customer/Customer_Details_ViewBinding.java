/*
 * Binds views from a layout root to fields of a Customer_Details screen and routes their clicks to
 * its single onClick method. The constructor looks up each required view by id and casts it to the
 * field's declared type. For each of the twelve clickable views it also stores the untyped view
 * locally and attaches a debouncing listener that forwards the click. unbind reverses this: it
 * clears the target reference, nulls every bound field, then removes the listeners from the stored
 * views. unbind may run only once.
 */
package com.github.welvorix.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class Customer_Details_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private Customer_Details target;

  /**
   * The View fields below hold only the clickable views, kept untyped so unbind can detach their
   * listeners; non-clickable views live only in the target's fields.
   */
  private View gatherBackView;

  private View popMoreView;

  private View musicFileView;

  private View wechatView;

  private View qqView;

  private View messageView;

  private View btnConfirmView;

  private View tvBackView;

  private View callRepairView;

  private View hintTextView;

  private View shareRecordView;

  private View speedView;

  public Customer_Details_ViewBinding(Customer_Details target) {
    // Using the window's decor view as the root lets every id be searched across the whole window,
    // so this constructor must run after the activity's content view is set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom; the first missing or mistyped view throws, leaving the fields and
   * listeners bound before it in place on the target.
   */
  public Customer_Details_ViewBinding(final Customer_Details target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate calls here so the same view can be stored typed
    // on the target and untyped in gatherBackView; the description string only feeds the exception
    // message if the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gatherBack' and method 'onClick'");
    target.gatherBack = Utils.castView(view, R.id.gather_back, "field 'gatherBack'", ImageView.class);
    gatherBackView = view;
    // ButterKnife's debouncing listener shares one static enabled flag, so after any bound click,
    // further clicks on any debounced view are dropped until a posted re-enable runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, so the target must tell them apart
        // by the passed view, e.g. by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_more, "field 'popMore' and method 'onClick'");
    target.popMore = Utils.castView(view, R.id.pop_more, "field 'popMore'", TextView.class);
    popMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step for views without a click handler;
    // if the layout's view is not of the given class it throws an IllegalStateException that names
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    // The class passed must match the field's declared type, not its name: tvName is bound as an
    // EditText and tvBack below as a Button.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.noMusicFileText = Utils.findRequiredViewAsType(source, R.id.no_music_file_text, "field 'noMusicFileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.music_file, "field 'musicFile' and method 'onClick'");
    target.musicFile = Utils.castView(view, R.id.music_file, "field 'musicFile'", ImageView.class);
    musicFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.musicCur = Utils.findRequiredViewAsType(source, R.id.music_cur, "field 'musicCur'", TextView.class);
    target.musicLength = Utils.findRequiredViewAsType(source, R.id.music_length, "field 'musicLength'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.callStatus = Utils.findRequiredViewAsType(source, R.id.callStatus, "field 'callStatus'", TextView.class);
    target.tvIntention = Utils.findRequiredViewAsType(source, R.id.tv_intention, "field 'tvIntention'", TextView.class);
    target.tv_calldruation = Utils.findRequiredViewAsType(source, R.id.tv_calldruation, "field 'tv_calldruation'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'onClick'");
    target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from com.melsanor.live.R instead of the app's R, so the layout has to use the id
    // from that module's resources.
    view = Utils.findRequiredView(source, com.melsanor.live.R.id.message, "field 'message' and method 'onClick'");
    target.message = Utils.castView(view, com.melsanor.live.R.id.message, "field 'message'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", Button.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_repair, "field 'call_repair' and method 'onClick'");
    target.call_repair = Utils.castView(view, R.id.call_repair, "field 'call_repair'", Button.class);
    callRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRecord2 = Utils.findRequiredViewAsType(source, R.id.ll_record2, "field 'llRecord2'", LinearLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // The layout id is hint_text while the field is hint_text2; changing either means updating the
    // id constants and the description strings on both lines.
    view = Utils.findRequiredView(source, R.id.hint_text, "field 'hint_text2' and method 'onClick'");
    target.hint_text2 = Utils.castView(view, R.id.hint_text, "field 'hint_text2'", TextView.class);
    hintTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview_label = Utils.findRequiredViewAsType(source, R.id.recyclerview_label, "field 'recyclerview_label'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share_record, "field 'share_record' and method 'onClick'");
    target.share_record = Utils.castView(view, R.id.share_record, "field 'share_record'", ImageView.class);
    shareRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Five parallel rows, labels and values share the suffixes 1 to 5; adding a sixth group needs
    // matching lines here and in unbind.
    target.att1 = Utils.findRequiredViewAsType(source, R.id.att1, "field 'att1'", LinearLayout.class);
    target.att2 = Utils.findRequiredViewAsType(source, R.id.att2, "field 'att2'", LinearLayout.class);
    target.att3 = Utils.findRequiredViewAsType(source, R.id.att3, "field 'att3'", LinearLayout.class);
    target.att4 = Utils.findRequiredViewAsType(source, R.id.att4, "field 'att4'", LinearLayout.class);
    target.att5 = Utils.findRequiredViewAsType(source, R.id.att5, "field 'att5'", LinearLayout.class);
    target.att_label1 = Utils.findRequiredViewAsType(source, R.id.att_label1, "field 'att_label1'", TextView.class);
    target.att_label2 = Utils.findRequiredViewAsType(source, R.id.att_label2, "field 'att_label2'", TextView.class);
    target.att_label3 = Utils.findRequiredViewAsType(source, R.id.att_label3, "field 'att_label3'", TextView.class);
    target.att_label4 = Utils.findRequiredViewAsType(source, R.id.att_label4, "field 'att_label4'", TextView.class);
    target.att_label5 = Utils.findRequiredViewAsType(source, R.id.att_label5, "field 'att_label5'", TextView.class);
    target.att_value1 = Utils.findRequiredViewAsType(source, R.id.att_value1, "field 'att_value1'", EditText.class);
    target.att_value2 = Utils.findRequiredViewAsType(source, R.id.att_value2, "field 'att_value2'", EditText.class);
    target.att_value3 = Utils.findRequiredViewAsType(source, R.id.att_value3, "field 'att_value3'", EditText.class);
    target.att_value4 = Utils.findRequiredViewAsType(source, R.id.att_value4, "field 'att_value4'", EditText.class);
    target.att_value5 = Utils.findRequiredViewAsType(source, R.id.att_value5, "field 'att_value5'", EditText.class);
    // speed is the last view bound, so a layout missing any earlier required view fails before
    // this listener is attached.
    view = Utils.findRequiredView(source, R.id.speed, "field 'speed' and method 'onClick'");
    target.speed = Utils.castView(view, R.id.speed, "field 'speed'", TextView.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this returns every bound field on the target is null, so the target must not use them
   * afterwards.
   */
  @Override
  public void unbind() {
    Customer_Details target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any field work, so a call that fails partway still counts as
    // unbound.
    this.target = null;

    target.gatherBack = null;
    target.popMore = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.tvName = null;
    target.noMusicFileText = null;
    target.musicFile = null;
    target.seekBar = null;
    target.musicCur = null;
    target.musicLength = null;
    target.tvVersionName = null;
    target.tvDate = null;
    target.callStatus = null;
    target.tvIntention = null;
    target.tv_calldruation = null;
    target.spinner = null;
    target.etRemark = null;
    target.wechat = null;
    target.qq = null;
    target.message = null;
    target.btnConfirm = null;
    target.tvBack = null;
    target.call_repair = null;
    target.llRecord2 = null;
    target.llView = null;
    target.hint_text2 = null;
    target.recyclerview_label = null;
    target.share_record = null;
    target.att1 = null;
    target.att2 = null;
    target.att3 = null;
    target.att4 = null;
    target.att5 = null;
    target.att_label1 = null;
    target.att_label2 = null;
    target.att_label3 = null;
    target.att_label4 = null;
    target.att_label5 = null;
    target.att_value1 = null;
    target.att_value2 = null;
    target.att_value3 = null;
    target.att_value4 = null;
    target.att_value5 = null;
    target.speed = null;

    // Each anonymous listener captures target, so detaching it stops the view from keeping the
    // screen reachable; the view reference is then dropped too.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    popMoreView.setOnClickListener(null);
    popMoreView = null;
    musicFileView.setOnClickListener(null);
    musicFileView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    callRepairView.setOnClickListener(null);
    callRepairView = null;
    hintTextView.setOnClickListener(null);
    hintTextView = null;
    shareRecordView.setOnClickListener(null);
    shareRecordView = null;
    speedView.setOnClickListener(null);
    speedView = null;
  }
}
