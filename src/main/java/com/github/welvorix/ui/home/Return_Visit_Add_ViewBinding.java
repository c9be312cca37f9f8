/*
 * Binds the views of a Return_Visit_Add to its fields by resource id, and clears those fields
 * again on unbind. The one-argument constructor searches the activity's decor view, so the content
 * view must already be set. Each lookup throws if the id is missing or has another view type, and
 * the message names the field. A second unbind throws.
 */
package com.github.welvorix.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class Return_Visit_Add_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as cleared.
   */
  private Return_Visit_Add target;

  public Return_Visit_Add_ViewBinding(Return_Visit_Add target) {
    this(target, target.getWindow().getDecorView());
  }

  public Return_Visit_Add_ViewBinding(Return_Visit_Add target, View source) {
    this.target = target;

    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phone_text'", TextView.class);
    target.name_text = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name_text'", TextView.class);
    target.intention_text = Utils.findRequiredViewAsType(source, R.id.intention_text, "field 'intention_text'", TextView.class);
    target.remark_edit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remark_edit'", EditText.class);
    target.returntime_text = Utils.findRequiredViewAsType(source, R.id.returntime_text, "field 'returntime_text'", TextView.class);
    target.return_btn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'return_btn'", Button.class);
  }

  @Override
  public void unbind() {
    Return_Visit_Add target = this.target;
    // Guards against a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.phone_text = null;
    target.name_text = null;
    target.intention_text = null;
    target.remark_edit = null;
    target.returntime_text = null;
    target.return_btn = null;
  }
}
