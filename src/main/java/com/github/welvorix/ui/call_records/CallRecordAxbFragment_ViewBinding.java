/*
 * Connects a CallRecordAxbFragment to the views under a given root view using ButterKnife's
 * helpers, and later disconnects it. The constructor looks up each required view by resource id
 * and stores most of them in the fragment's fields. It also attaches click listeners to the delete
 * button, the twelve dial keys, the call button and the two keyboard toggles, and each listener
 * forwards to a method on the fragment. unbind() undoes this: it nulls the fragment's fields and
 * removes the listeners. It can run only once per binding, because a second call finds the target
 * already cleared and throws.
 */
package com.github.welvorix.ui.call_records;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

public class CallRecordAxbFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). It also acts as the flag that stops unbind()
   * from running twice.
   */
  private CallRecordAxbFragment target;

  /**
   * These references are held only so unbind() can remove the listeners attached below. The
   * fragment never receives these views through a field.
   */
  private View btnDeleteView;
  private View tv0View;
  private View tv1View;
  private View tv2View;
  private View tv3View;
  private View tv4View;
  private View tv5View;
  private View tv6View;
  private View tv7View;
  private View tv8View;
  private View tv9View;
  private View tvCrossView;
  private View tvStartView;
  private View btnCallView;
  private View keywordShowView;
  private View keywordView;

  /**
   * Assigns the target before any lookup. If a required view is missing, the constructor throws
   * partway through, and any fragment fields assigned before that point stay set.
   */
  public CallRecordAxbFragment_ViewBinding(final CallRecordAxbFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class. The quoted description is used to name the field in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'phoneNo'", EditText.class);
    target.et_filter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'et_filter'", EditText.class);
    target.phone_mnodel = Utils.findRequiredViewAsType(source, R.id.phone_mnodel, "field 'phone_mnodel'", TextView.class);
    target.et_filter_dlete_ima = Utils.findRequiredViewAsType(source, R.id.et_filter_dlete_ima, "field 'et_filter_dlete_ima'", ImageView.class);
    target.recognition = Utils.findRequiredViewAsType(source, R.id.recognition, "field 'recognition'", ImageView.class);
    // Uses findRequiredView with no class argument, so the view is not type-checked. The layout
    // may use any View subclass for gl_keyboard.
    target.keyboard = Utils.findRequiredView(source, R.id.gl_keyboard, "field 'keyboard'");
    target.rl_staff = Utils.findRequiredViewAsType(source, R.id.rl_staff, "field 'rl_staff'", RelativeLayout.class);
    target.rl_admin = Utils.findRequiredViewAsType(source, R.id.rl_admin, "field 'rl_admin'", RelativeLayout.class);
    target.department_text = Utils.findRequiredViewAsType(source, R.id.department_text, "field 'department_text'", TextView.class);
    target.staff_text = Utils.findRequiredViewAsType(source, R.id.staff_text, "field 'staff_text'", TextView.class);
    target.staff_name = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staff_name'", TextView.class);
    target.today_time = Utils.findRequiredViewAsType(source, R.id.today_time, "field 'today_time'", TextView.class);
    target.staff_userima = Utils.findRequiredViewAsType(source, R.id.staff_userima, "field 'staff_userima'", ImageView.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", CardView.class);
    target.totalCall = Utils.findRequiredViewAsType(source, R.id.totalCall, "field 'totalCall'", TextView.class);
    target.totalPickUp = Utils.findRequiredViewAsType(source, R.id.totalPickUp, "field 'totalPickUp'", TextView.class);
    // The field name need not match the id. Here intercept_num comes from R.id.intercept, and
    // recycyclerview_Search below comes from R.id.recyc_Search. Renaming an id in the layout means
    // changing the lookup here, not the field.
    target.intercept_num = Utils.findRequiredViewAsType(source, R.id.intercept, "field 'intercept_num'", TextView.class);
    target.intentionP = Utils.findRequiredViewAsType(source, R.id.intentionP, "field 'intentionP'", TextView.class);
    target.totalDuration = Utils.findRequiredViewAsType(source, R.id.totalDuration, "field 'totalDuration'", TextView.class);
    target.totalIntention = Utils.findRequiredViewAsType(source, R.id.totalIntention, "field 'totalIntention'", TextView.class);
    target.recyc_companycalldata = Utils.findRequiredViewAsType(source, R.id.recyc_companycalldata, "field 'recyc_companycalldata'", RecyclerView.class);
    target.ll_packup = Utils.findRequiredViewAsType(source, R.id.ll_packup, "field 'll_packup'", LinearLayout.class);
    target.ll_lase_date = Utils.findRequiredViewAsType(source, R.id.ll_lase_date, "field 'll_lase_date'", LinearLayout.class);
    target.ll_next_date = Utils.findRequiredViewAsType(source, R.id.ll_next_date, "field 'll_next_date'", LinearLayout.class);
    target.network_type = Utils.findRequiredViewAsType(source, R.id.network_type, "field 'network_type'", LinearLayout.class);
    target.listSize = Utils.findRequiredViewAsType(source, R.id.listSize, "field 'listSize'", TextView.class);
    target.derive_date = Utils.findRequiredViewAsType(source, R.id.derive_date, "field 'derive_date'", LinearLayout.class);
    target.ll_screen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    target.ll_all_search = Utils.findRequiredViewAsType(source, R.id.ll_all_search, "field 'll_all_search'", LinearLayout.class);
    target.recycyclerview_Search = Utils.findRequiredViewAsType(source, R.id.recyc_Search, "field 'recycyclerview_Search'", RecyclerView.class);
    target.popuwindow_btn_false = Utils.findRequiredViewAsType(source, R.id.popuwindow_btn_false, "field 'popuwindow_btn_false'", Button.class);
    target.popuwindow_btn_true = Utils.findRequiredViewAsType(source, R.id.popuwindow_btn_true, "field 'popuwindow_btn_true'", Button.class);
    target.delete_all_search = Utils.findRequiredViewAsType(source, R.id.delete_all_search, "field 'delete_all_search'", ImageView.class);
    // One local variable is reused for each clickable view in turn. Each view is copied into its
    // own field right after lookup so unbind() can still reach it.
    View view;
    // The description names both handlers because this single view gets a click listener for
    // onDelete and a long-click listener for clearAll.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDelete' and method 'clearAll'");
    btnDeleteView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on delete calls
    // onDelete once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    // Returning true consumes the long press. Android then does not also deliver a click, so a
    // long press calls only clearAll and not onDelete afterwards.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.clearAll();
        return true;
      }
    });
    // Every dial key routes to the same onDialNumber. The tapped view itself is passed in, and it
    // is the only thing that tells the handler which key was pressed.
    view = Utils.findRequiredView(source, R.id.tv_0, "method 'onDialNumber'");
    tv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to TextView for parameter 0 of onDialNumber. It throws
        // IllegalStateException naming both methods if the view in the layout is not a TextView.
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onDialNumber'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onDialNumber'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onDialNumber'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "method 'onDialNumber'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'onDialNumber'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "method 'onDialNumber'");
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "method 'onDialNumber'");
    tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8, "method 'onDialNumber'");
    tv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_9, "method 'onDialNumber'");
    tv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    // The cross and start keys also reach onDialNumber. The handler therefore receives these two
    // views as well as the ten digit keys.
    view = Utils.findRequiredView(source, R.id.tv_cross, "method 'onDialNumber'");
    tvCrossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onDialNumber'");
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    // The call button takes no argument, so the handler must read the number from state the
    // fragment already holds.
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onCallClick'");
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    // Showing and hiding the keyboard are wired to two different views, keyword_show and keyword.
    // Each has its own field so both can be detached in unbind().
    view = Utils.findRequiredView(source, R.id.keyword_show, "method 'onKeyboardShow'");
    keywordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.keyword, "method 'onKeyboardHide'");
    keywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardHide();
      }
    });
  }

  /**
   * Releases the binding. Run it when the fragment's views are destroyed, after which the
   * fragment's view fields must not be used.
   */
  @Override
  public void unbind() {
    CallRecordAxbFragment target = this.target;
    // A second unbind() on the same binding fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field resets means any later unbind() fails fast even if a
    // step below throws.
    this.target = null;

    target.recyclerView = null;
    target.header = null;
    target.refreshLayout = null;
    target.phoneNo = null;
    target.et_filter = null;
    target.phone_mnodel = null;
    target.et_filter_dlete_ima = null;
    target.recognition = null;
    target.keyboard = null;
    target.rl_staff = null;
    target.rl_admin = null;
    target.department_text = null;
    target.staff_text = null;
    target.staff_name = null;
    target.today_time = null;
    target.staff_userima = null;
    target.card2 = null;
    target.totalCall = null;
    target.totalPickUp = null;
    target.intercept_num = null;
    target.intentionP = null;
    target.totalDuration = null;
    target.totalIntention = null;
    target.recyc_companycalldata = null;
    target.ll_packup = null;
    target.ll_lase_date = null;
    target.ll_next_date = null;
    target.network_type = null;
    target.listSize = null;
    target.derive_date = null;
    target.ll_screen = null;
    target.ll_all_search = null;
    target.recycyclerview_Search = null;
    target.popuwindow_btn_false = null;
    target.popuwindow_btn_true = null;
    target.delete_all_search = null;

    // The anonymous listeners capture the fragment as the final constructor parameter. Removing
    // them drops the reference from these views back to the fragment, so views that outlive it do
    // not keep it reachable. The delete button needs both its click and long-click listeners
    // removed.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView.setOnLongClickListener(null);
    btnDeleteView = null;
    tv0View.setOnClickListener(null);
    tv0View = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
    tv8View.setOnClickListener(null);
    tv8View = null;
    tv9View.setOnClickListener(null);
    tv9View = null;
    tvCrossView.setOnClickListener(null);
    tvCrossView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    keywordShowView.setOnClickListener(null);
    keywordShowView = null;
    // Each view field is nulled right after its listener is removed, so this binding no longer
    // holds any of the views.
    keywordView.setOnClickListener(null);
    keywordView = null;
  }
}
