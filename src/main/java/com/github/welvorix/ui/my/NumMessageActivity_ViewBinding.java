/*
 * Binds NumMessageActivity's eight text views and its back image for Butter Knife. The constructor
 * finds each id in the source view, checks its type, and assigns it to the activity's
 * package-visible field, failing if a required view is missing or has the wrong type. unbind drops
 * the activity reference and nulls every field, and a second call throws. Field names and types
 * here must match the activity's @BindView fields.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class NumMessageActivity_ViewBinding implements Unbinder {
  private NumMessageActivity target;

  public NumMessageActivity_ViewBinding(NumMessageActivity target) {
    // The default source is the decor view, so the lookup needs the activity's layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public NumMessageActivity_ViewBinding(NumMessageActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when this view is missing or has
    // the wrong type.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvPrdName = Utils.findRequiredViewAsType(source, R.id.tvPrdName, "field 'tvPrdName'", TextView.class);
    target.tvIsCallerId = Utils.findRequiredViewAsType(source, R.id.tvIsCallerId, "field 'tvIsCallerId'", TextView.class);
    target.tvCustName = Utils.findRequiredViewAsType(source, R.id.tvCustName, "field 'tvCustName'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tvIdNo, "field 'tvIdNo'", TextView.class);
    target.tvTutuFee = Utils.findRequiredViewAsType(source, R.id.tvTutuFee, "field 'tvTutuFee'", TextView.class);
    target.tvVoiceBalance = Utils.findRequiredViewAsType(source, R.id.tvVoiceBalance, "field 'tvVoiceBalance'", TextView.class);
    target.tvDataBalance = Utils.findRequiredViewAsType(source, R.id.tvDataBalance, "field 'tvDataBalance'", TextView.class);
    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    NumMessageActivity target = this.target;
    // A null target means the bindings were already cleared. Nulling it before the fields makes
    // any repeat call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvPrdName = null;
    target.tvIsCallerId = null;
    target.tvCustName = null;
    target.tvIdNo = null;
    target.tvTutuFee = null;
    target.tvVoiceBalance = null;
    target.tvDataBalance = null;
    target.gather_back = null;
  }
}
