/*
 * Butter Knife style binding that looks up three required TextViews in a view tree, assigns them
 * to the TakeVideoDialog's fields, and nulls them again on unbind.
 */
package com.github.welvorix.mvp.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * 功能描述：视频弹框的视图绑定
 */

public class TakeVideoDialog_ViewBinding implements Unbinder {
  private TakeVideoDialog target;

  public TakeVideoDialog_ViewBinding(TakeVideoDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's window must already
    // hold the layout with these ids or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TakeVideoDialog_ViewBinding(TakeVideoDialog target, View source) {
    this.target = target;

    target.take_video_tv = Utils.findRequiredViewAsType(source, R.id.take_video_tv, "field 'take_video_tv'", TextView.class);
    target.get_video_tv = Utils.findRequiredViewAsType(source, R.id.get_video_tv, "field 'get_video_tv'", TextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeVideoDialog target = this.target;
    // The first unbind clears target, so any second call throws instead of silently re-clearing
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.take_video_tv = null;
    target.get_video_tv = null;
    target.cancel_tv = null;
  }
}
