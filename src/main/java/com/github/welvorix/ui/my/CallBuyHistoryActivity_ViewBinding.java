package com.github.welvorix.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnovel.phone.R;

/**
 * Links CallBuyHistoryActivity's list, date and back image; the back image goes to onClick.
 */
public class CallBuyHistoryActivity_ViewBinding implements Unbinder {
  private CallBuyHistoryActivity target;

  private View gatherBackView;

  public CallBuyHistoryActivity_ViewBinding(CallBuyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CallBuyHistoryActivity_ViewBinding(final CallBuyHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gather_back, "field 'gather_back' and method 'onClick'");
    target.gather_back = Utils.castView(view, R.id.gather_back, "field 'gather_back'", ImageView.class);
    gatherBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallBuyHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.tvTime = null;
    target.gather_back = null;

    gatherBackView.setOnClickListener(null);
    gatherBackView = null;
  }
}
