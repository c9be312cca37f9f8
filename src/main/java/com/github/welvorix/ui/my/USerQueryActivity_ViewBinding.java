/*
 * Connects each @BindView field of USerQueryActivity to its view in the layout and clears them
 * again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument one looks up all 23 ids under the given view and assigns them to the target's
 * fields. unbind nulls the same fields once, and a binding instance serves one target and cannot
 * be reused after unbind.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class USerQueryActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private USerQueryActivity target;

  /**
   * Searches the whole window from its decor view, so the layout must already be set on the
   * activity or the required lookups below fail.
   */
  public USerQueryActivity_ViewBinding(USerQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public USerQueryActivity_ViewBinding(USerQueryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view is not of the
    // given class. The quoted field name appears in that error message, so renaming a field or id
    // means updating both here.
    target.gather_back = Utils.findRequiredViewAsType(source, R.id.gather_back, "field 'gather_back'", ImageView.class);
    target.BILL_ID = Utils.findRequiredViewAsType(source, R.id.BILL_ID, "field 'BILL_ID'", TextView.class);
    target.DISTRICT_NAME = Utils.findRequiredViewAsType(source, R.id.DISTRICT_NAME, "field 'DISTRICT_NAME'", TextView.class);
    target.NET = Utils.findRequiredViewAsType(source, R.id.NET, "field 'NET'", TextView.class);
    target.ORDER_NAME = Utils.findRequiredViewAsType(source, R.id.ORDER_NAME, "field 'ORDER_NAME'", TextView.class);
    target.STATE = Utils.findRequiredViewAsType(source, R.id.STATE, "field 'STATE'", TextView.class);
    target.OS_STATUS = Utils.findRequiredViewAsType(source, R.id.OS_STATUS, "field 'OS_STATUS'", TextView.class);
    target.ACTIVE_DATE = Utils.findRequiredViewAsType(source, R.id.ACTIVE_DATE, "field 'ACTIVE_DATE'", TextView.class);
    target.BALANCE = Utils.findRequiredViewAsType(source, R.id.BALANCE, "field 'BALANCE'", TextView.class);
    target.AMOUNT_OWED = Utils.findRequiredViewAsType(source, R.id.AMOUNT_OWED, "field 'AMOUNT_OWED'", TextView.class);
    target.REAL_BALANCE = Utils.findRequiredViewAsType(source, R.id.REAL_BALANCE, "field 'REAL_BALANCE'", TextView.class);
    target.yyTotal = Utils.findRequiredViewAsType(source, R.id.yyTotal, "field 'yyTotal'", TextView.class);
    target.yyUse = Utils.findRequiredViewAsType(source, R.id.yyUse, "field 'yyUse'", TextView.class);
    target.yySurplus = Utils.findRequiredViewAsType(source, R.id.yySurplus, "field 'yySurplus'", TextView.class);
    target.sjTotal = Utils.findRequiredViewAsType(source, R.id.sjTotal, "field 'sjTotal'", TextView.class);
    target.sjUse = Utils.findRequiredViewAsType(source, R.id.sjUse, "field 'sjUse'", TextView.class);
    target.sjSurplus = Utils.findRequiredViewAsType(source, R.id.sjSurplus, "field 'sjSurplus'", TextView.class);
    target.dxTotal = Utils.findRequiredViewAsType(source, R.id.dxTotal, "field 'dxTotal'", TextView.class);
    target.dxUse = Utils.findRequiredViewAsType(source, R.id.dxUse, "field 'dxUse'", TextView.class);
    target.dxSurplus = Utils.findRequiredViewAsType(source, R.id.dxSurplus, "field 'dxSurplus'", TextView.class);
    target.cxTotal = Utils.findRequiredViewAsType(source, R.id.cxTotal, "field 'cxTotal'", TextView.class);
    target.cxUse = Utils.findRequiredViewAsType(source, R.id.cxUse, "field 'cxUse'", TextView.class);
    target.cxSurplus = Utils.findRequiredViewAsType(source, R.id.cxSurplus, "field 'cxSurplus'", TextView.class);
  }

  @Override
  public void unbind() {
    USerQueryActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity's views be released even if this binding
    // object lives on.
    target.gather_back = null;
    target.BILL_ID = null;
    target.DISTRICT_NAME = null;
    target.NET = null;
    target.ORDER_NAME = null;
    target.STATE = null;
    target.OS_STATUS = null;
    target.ACTIVE_DATE = null;
    target.BALANCE = null;
    target.AMOUNT_OWED = null;
    target.REAL_BALANCE = null;
    target.yyTotal = null;
    target.yyUse = null;
    target.yySurplus = null;
    target.sjTotal = null;
    target.sjUse = null;
    target.sjSurplus = null;
    target.dxTotal = null;
    target.dxUse = null;
    target.dxSurplus = null;
    target.cxTotal = null;
    target.cxUse = null;
    target.cxSurplus = null;
  }
}
