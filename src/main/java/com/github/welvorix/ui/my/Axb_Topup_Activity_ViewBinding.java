/*
 * Binds the top-up activity's layout views into 22 fields of the activity and sends clicks on ten
 * of them to the activity's single onclick method. The two-argument constructor finds each view by
 * id under a root view, casts it to the field's type and stores it in the target. For each
 * clickable view it also keeps a private reference and attaches a debouncing listener. unbind()
 * later nulls every target field, detaches those listeners and drops the private references, so it
 * must run after the constructor and only once.
 */
package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class Axb_Topup_Activity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(); null here marks the bindings as cleared, and a second
   * unbind() then throws.
   */
  private Axb_Topup_Activity target;

  /**
   * The ten private View fields keep each clickable view so unbind() can still reach it to remove
   * its listener after the target's own fields have been nulled.
   */
  private View gatherBackView;

  private View ll1View;

  private View ll2View;

  private View submitView;

  private View te1View;

  private View te2View;

  private View te3View;

  private View te4View;

  private View te5View;

  private View te6View;

  @UiThread
  public Axb_Topup_Activity_ViewBinding(Axb_Topup_Activity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window. The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Axb_Topup_Activity_ViewBinding(final Axb_Topup_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source, and
    // puts the quoted description in the message to name the field and method.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onclick'");
    // castView throws if the found view is not an ImageView, so the layout element's type must
    // match the field's type.
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, and all such
    // listeners share that gate. Two taps within one frame, even on different bound views, reach
    // onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onclick with itself as argument, so the activity
        // must branch on the view's id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onclick'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onclick'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The radio buttons and edit fields are bound without listeners, so changes to them never
    // reach onclick.
    target.ra_zfb = Utils.findRequiredViewAsType(source, R.id.ra_zfb, "field 'ra_zfb'", RadioButton.class);
    target.ra_wx = Utils.findRequiredViewAsType(source, R.id.ra_wx, "field 'ra_wx'", RadioButton.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onclick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te1, "field 'te1' and method 'onclick'");
    target.te1 = Utils.castView(view, R.id.te1, "field 'te1'", TextView.class);
    te1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te2, "field 'te2' and method 'onclick'");
    target.te2 = Utils.castView(view, R.id.te2, "field 'te2'", TextView.class);
    te2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te3, "field 'te3' and method 'onclick'");
    target.te3 = Utils.castView(view, R.id.te3, "field 'te3'", TextView.class);
    te3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te4, "field 'te4' and method 'onclick'");
    target.te4 = Utils.castView(view, R.id.te4, "field 'te4'", TextView.class);
    te4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te5, "field 'te5' and method 'onclick'");
    target.te5 = Utils.castView(view, R.id.te5, "field 'te5'", TextView.class);
    te5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te6, "field 'te6' and method 'onclick'");
    target.te6 = Utils.castView(view, R.id.te6, "field 'te6'", TextView.class);
    te6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_type1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'll_type1'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.ll_line1 = Utils.findRequiredView(source, R.id.ll_line1, "field 'll_line1'");
    target.ll_type2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'll_type2'", TextView.class);
    target.ll_line2 = Utils.findRequiredView(source, R.id.ll_line2, "field 'll_line2'");
    target.ll_Bill = Utils.findRequiredViewAsType(source, R.id.ll_Bill, "field 'll_Bill'", LinearLayout.class);
    target.ll_Package = Utils.findRequiredViewAsType(source, R.id.ll_Package, "field 'll_Package'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // This id comes from the com.melsanor.live resource package, not the app's own R. The layout must
    // contain a view with that id, or binding throws.
    target.content = Utils.findRequiredViewAsType(source, com.melsanor.live.R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the instance field can be nulled at once while the old target's
    // fields are still cleared below.
    Axb_Topup_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ra_zfb = null;
    target.ra_wx = null;
    target.phone = null;
    target.ed1 = null;
    target.submit = null;
    target.te1 = null;
    target.te2 = null;
    target.te3 = null;
    target.te4 = null;
    target.te5 = null;
    target.te6 = null;
    target.ll_type1 = null;
    target.ll_line1 = null;
    target.ll_type2 = null;
    target.ll_line2 = null;
    target.ll_Bill = null;
    target.ll_Package = null;
    target.recyclerview = null;
    target.content = null;

    // The anonymous listeners hold the final target parameter. Removing them stops these views
    // from keeping the activity reachable after unbind.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    submitView.setOnClickListener(null);
    submitView = null;
    te1View.setOnClickListener(null);
    te1View = null;
    te2View.setOnClickListener(null);
    te2View = null;
    te3View.setOnClickListener(null);
    te3View = null;
    te4View.setOnClickListener(null);
    te4View = null;
    te5View.setOnClickListener(null);
    te5View = null;
    te6View.setOnClickListener(null);
    te6View = null;
  }
}
