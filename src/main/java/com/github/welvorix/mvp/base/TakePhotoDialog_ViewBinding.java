/*
 * Implements ButterKnife's Unbinder for TakePhotoDialog. The constructors look up the three text
 * views under the dialog's decor view and assign them to its fields, and unbind sets those fields
 * back to null.
 */
package com.github.welvorix.mvp.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class TakePhotoDialog_ViewBinding implements Unbinder {
  private TakePhotoDialog target;

  @UiThread
  public TakePhotoDialog_ViewBinding(TakePhotoDialog target) {
    // The search starts at the window's decor view, so the dialog's content must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoDialog_ViewBinding(TakePhotoDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in the message.
    target.take_photo_tv = Utils.findRequiredViewAsType(source, R.id.take_photo_tv, "field 'take_photo_tv'", TextView.class);
    target.get_photo_tv = Utils.findRequiredViewAsType(source, R.id.get_photo_tv, "field 'get_photo_tv'", TextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.take_photo_tv = null;
    target.get_photo_tv = null;
    target.cancel_tv = null;
  }
}
