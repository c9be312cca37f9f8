/*
 * Butter Knife view binding for PunchCardHistoryActivity. It finds the back button, both month
 * arrows, the month label and the list in the activity's view tree, and wires the first three to
 * the activity's onClick. unbind nulls those fields and removes the listeners, and it throws if
 * called twice.
 */
package com.github.welvorix.ui.punch_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

public class PunchCardHistoryActivity_ViewBinding implements Unbinder {
  private PunchCardHistoryActivity target;

  private View gatherBackView;

  private View leftImaView;

  private View rightImaView;

  public PunchCardHistoryActivity_ViewBinding(PunchCardHistoryActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PunchCardHistoryActivity_ViewBinding(final PunchCardHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The back button and the two arrows share one onClick, which switches on the view id to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_ima, "field 'left_ima' and method 'onClick'");
    target.left_ima = Utils.castView(view, R.id.left_ima, "field 'left_ima'", ImageView.class);
    leftImaView = view;
    // The debouncing listener ignores rapid repeat taps, so a burst of arrow taps does not fire
    // extra month steps and requests in a single moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_ima, "field 'right_ima' and method 'onClick'");
    target.right_ima = Utils.castView(view, R.id.right_ima, "field 'right_ima'", ImageView.class);
    rightImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The month label and the list have no handler, so a typed lookup is enough and no separate
    // View field is kept.
    target.mon_text = Utils.findRequiredViewAsType(source, R.id.mon_text, "field 'mon_text'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PunchCardHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the guard above.
    this.target = null;

    target.gather_back = null;
    target.left_ima = null;
    target.right_ima = null;
    target.mon_text = null;
    target.recyclerview = null;

    // Removing the listeners drops the anonymous handlers that capture the activity.
    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
    leftImaView.setOnClickListener(null);
    leftImaView = null;
    rightImaView.setOnClickListener(null);
    rightImaView = null;
  }
}
