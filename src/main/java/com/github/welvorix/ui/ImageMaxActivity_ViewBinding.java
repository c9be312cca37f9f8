/*
 * ButterKnife binding for ImageMaxActivity that looks up the photoview view on construction and
 * sets the field to null again in unbind.
 */
package com.github.welvorix.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.dalnovel.phone.R;

public class ImageMaxActivity_ViewBinding implements Unbinder {
  private ImageMaxActivity target;

  public ImageMaxActivity_ViewBinding(ImageMaxActivity target) {
    // Searches from the window's decor view, so the whole window's layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public ImageMaxActivity_ViewBinding(ImageMaxActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type.
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageMaxActivity target = this.target;
    // unbind works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoview = null;
  }
}
