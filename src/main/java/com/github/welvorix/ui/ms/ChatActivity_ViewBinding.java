/*
 * Wires ChatActivity to its layout in the ButterKnife style. The constructor looks up each view by
 * id, stores some of them in the activity's fields, and gives nine clickable views a debouncing
 * listener that forwards every click to target.onRecoveryClick. unbind reverses this: it nulls the
 * activity fields, detaches the listeners and drops its own references. The constructor runs once
 * and unbind may run only once after it.
 */
package com.github.welvorix.ui.ms;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ChatActivity target;

  /**
   * These keep each clickable view, including those not stored on the activity, so unbind can
   * detach its listener.
   */
  private View messageEditView;
  private View btnEditView;
  private View btnSendView;
  private View gatherBackView;
  private View btnSendImageView;
  private View btnSendVideoView;
  private View imageEmoteView;
  private View btnCameraView;
  private View btnVideoView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageListView'", ListView.class);
    // The view is looked up once, then cast for the field and also given a listener, because it is
    // both a field and a click source.
    view = Utils.findRequiredView(source, R.id.message_edit, "field 'messageEditText' and method 'onRecoveryClick'");
    target.messageEditText = Utils.castView(view, R.id.message_edit, "field 'messageEditText'", EditText.class);
    messageEditView = view;
    // Every bound view calls the same onRecoveryClick, which receives the clicked view so it can
    // tell them apart; the debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoveryClick(p0);
      }
    });
    target.connectionStatus = Utils.findRequiredViewAsType(source, R.id.connection_status, "field 'connectionStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onRecoveryClick'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", ImageButton.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoveryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onRecoveryClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoveryClick(p0);
      }
    });
    // This view gets a field only, with no click listener.
    target.ll_editorBox = Utils.findRequiredViewAsType(source, R.id.ll_editorBox, "field 'll_editorBox'", LinearLayout.class);
    // This view is bound for clicks only and gets no activity field.
    view = Utils.findRequiredView(source, R.id.gather_back, "method 'onRecoveryClick'");
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoveryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sendImage, "method 'onRecoveryClick'");
    btnSendImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoveryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sendVideo, "method 'onRecoveryClick'");
    btnSendVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoveryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_emote, "method 'onRecoveryClick'");
    imageEmoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoveryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onRecoveryClick'");
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoveryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video, "method 'onRecoveryClick'");
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecoveryClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.messageListView = null;
    target.messageEditText = null;
    target.connectionStatus = null;
    target.btn_edit = null;
    target.btn_send = null;
    target.ll_editorBox = null;

    // Removing each listener drops the anonymous class that captures the activity, so a view that
    // outlives it does not keep the activity alive.
    messageEditView.setOnClickListener(null);
    messageEditView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    btnSendImageView.setOnClickListener(null);
    btnSendImageView = null;
    btnSendVideoView.setOnClickListener(null);
    btnSendVideoView = null;
    imageEmoteView.setOnClickListener(null);
    imageEmoteView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
  }
}
