/*
 * Sets ImagePreviewActivity's ivPreview and btnClose fields from views found under a source view,
 * and clears those fields again on unbind. The one-argument constructor uses the activity window's
 * decor view as the root for the search.
 */
package com.github.welvorix.ui.ms.media;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // description string names the field in that error.
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'btnClose'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ImagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind a second time throws instead of clearing the
    // fields again.
    this.target = null;

    target.ivPreview = null;
    target.btnClose = null;
  }
}
