/*
 * Binds OpeningRemarksActivity's list, back image and recording control for Butter Knife. Each
 * view is looked up by id in the source view and cast to its required type; ivSoundRecording is
 * typed as a Button. unbind nulls all three fields, and a second call throws.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class OpeningRemarksActivity_ViewBinding implements Unbinder {
  private OpeningRemarksActivity target;

  public OpeningRemarksActivity_ViewBinding(OpeningRemarksActivity target) {
    // Looks the views up in the decor view, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public OpeningRemarksActivity_ViewBinding(OpeningRemarksActivity target, View source) {
    this.target = target;

    target.rvOpeningRemarks = Utils.findRequiredViewAsType(source, R.id.rvOpeningRemarks, "field 'rvOpeningRemarks'", RecyclerView.class);
    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.ivSoundRecording = Utils.findRequiredViewAsType(source, R.id.ivSoundRecording, "field 'ivSoundRecording'", Button.class);
  }

  @Override
  public void unbind() {
    OpeningRemarksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOpeningRemarks = null;
    target.gather_back = null;
    target.ivSoundRecording = null;
  }
}
