/*
 * Binds the Preview screen's views to its fields, routes three buttons' clicks to its onClick, and
 * undoes both on unbind. The constructor looks each view up by id in the given root, casts it to
 * the field's type and stores it on the target. The three clickable views are also kept here so
 * that unbind can detach their listeners. unbind may run only once per binding, because a second
 * call finds the target already cleared and throws.
 */
package com.github.welvorix.ui.autophoto;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class Preview_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private Preview target;

  private View recognitionImaDeleteView;

  private View recognitionImaResetView;

  private View recognitionImaBtnView;

  public Preview_ViewBinding(Preview target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public Preview_ViewBinding(final Preview target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string only labels the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.recognition_ima_delete, "field 'recognition_ima_delete' and method 'onClick'");
    target.recognition_ima_delete = Utils.castView(view, R.id.recognition_ima_delete, "field 'recognition_ima_delete'", ImageView.class);
    recognitionImaDeleteView = view;
    // All three buttons share the target's one onClick, so that method has to tell them apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recognition_ima_preview_ima = Utils.findRequiredViewAsType(source, R.id.recognition_ima_preview_ima, "field 'recognition_ima_preview_ima'", ImageView.class);
    target.recognition_ima_preview_text = Utils.findRequiredViewAsType(source, R.id.recognition_ima_preview_text, "field 'recognition_ima_preview_text'", TextView.class);
    target.recognition_ima_recyc = Utils.findRequiredViewAsType(source, R.id.recognition_ima_recyc, "field 'recognition_ima_recyc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recognition_ima_reset, "field 'recognition_ima_reset' and method 'onClick'");
    target.recognition_ima_reset = Utils.castView(view, R.id.recognition_ima_reset, "field 'recognition_ima_reset'", Button.class);
    recognitionImaResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recognition_ima_btn, "field 'recognition_ima_btn' and method 'onClick'");
    target.recognition_ima_btn = Utils.castView(view, R.id.recognition_ima_btn, "field 'recognition_ima_btn'", Button.class);
    recognitionImaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Preview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recognition_ima_delete = null;
    target.recognition_ima_preview_ima = null;
    target.recognition_ima_preview_text = null;
    target.recognition_ima_recyc = null;
    target.recognition_ima_reset = null;
    target.recognition_ima_btn = null;

    // Detaching the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep it reachable.
    recognitionImaDeleteView.setOnClickListener(null);
    recognitionImaDeleteView = null;
    recognitionImaResetView.setOnClickListener(null);
    recognitionImaResetView = null;
    recognitionImaBtnView.setOnClickListener(null);
    recognitionImaBtnView = null;
  }
}
