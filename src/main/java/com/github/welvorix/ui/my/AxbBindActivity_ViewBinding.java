package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links AxbBindActivity's back image, number field, bind button and info text.
 */
public class AxbBindActivity_ViewBinding implements Unbinder {
  private AxbBindActivity target;

  public AxbBindActivity_ViewBinding(AxbBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AxbBindActivity_ViewBinding(AxbBindActivity target, View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.content = Utils.findRequiredViewAsType(source, com.melsanor.live.R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    AxbBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.number = null;
    target.btn = null;
    target.content = null;
  }
}
