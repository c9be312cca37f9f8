/*
 * Binds the ten @BindView fields of UserImaActivity to views found under the decor view or a given
 * root, and nulls them in unbind. Each lookup fails with an exception naming the field when the id
 * is absent or of another type, so the layout and the field declarations must stay in step.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class UserImaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target makes a repeated unbind throw IllegalStateException.
   */
  private UserImaActivity target;

  public UserImaActivity_ViewBinding(UserImaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is set on its own, so the order of lookups does not matter. The first failed lookup
   * stops the constructor and leaves the rest unassigned.
   */
  public UserImaActivity_ViewBinding(UserImaActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoView'", ImageView.class);
    target.llUserIma = Utils.findRequiredViewAsType(source, R.id.llUserIma, "field 'llUserIma'", LinearLayout.class);
    target.llUserPwd = Utils.findRequiredViewAsType(source, R.id.llUserPwd, "field 'llUserPwd'", LinearLayout.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.llUserName, "field 'llUserName'", LinearLayout.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.llDepartment, "field 'llDepartment'", LinearLayout.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserImaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here. No listeners were set, since the activity wires its clicks
    // itself in initView.
    target.photoView = null;
    target.llUserIma = null;
    target.llUserPwd = null;
    target.llUserName = null;
    target.llUser = null;
    target.llDepartment = null;
    target.tvUser = null;
    target.tvDepartment = null;
    target.tvUserName = null;
    target.gather_back = null;
  }
}
