/*
 * Binds the views of Computer_Dail_Activity to its fields and connects its click handlers. The
 * constructor looks up each view by id in the source view, which defaults to the activity's window
 * decor view. It casts each view and stores it on the target; the back button and the hint row
 * also pass their clicks to target.onClick. unbind undoes this once: it clears the target's fields
 * and detaches both click listeners.
 */
package com.github.welvorix.ui.computer_dail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

public class Computer_Dail_Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind has run, which is how a second unbind call is detected.
   */
  private Computer_Dail_Activity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View gatherBackView;

  private View llHintView;

  public Computer_Dail_Activity_ViewBinding(Computer_Dail_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Computer_Dail_Activity_ViewBinding(final Computer_Dail_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a missing view shows up here and not later as a null field.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'recyclerView'", RecyclerView.class);
    target.signal = Utils.findRequiredViewAsType(source, R.id.signal, "field 'signal'", ImageView.class);
    target.hintima = Utils.findRequiredViewAsType(source, R.id.hintima, "field 'hintima'", ImageView.class);
    target.client_type = Utils.findRequiredViewAsType(source, R.id.client_type, "field 'client_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hint, "field 'll_hint' and method 'onClick'");
    target.ll_hint = Utils.castView(view, R.id.ll_hint, "field 'll_hint'", LinearLayout.class);
    llHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Computer_Dail_Activity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gather_back = null;
    target.recyclerView = null;
    target.signal = null;
    target.hintima = null;
    target.client_type = null;
    target.ll_hint = null;
    target.refreshLayout = null;

    // Removing the listeners cuts the references that lead from the views back to the activity
    // through the anonymous listeners.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    llHintView.setOnClickListener(null);
    llHintView = null;
  }
}
