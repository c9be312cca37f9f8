/*
 * Connects a CallRecordFragment to views found under a root view. The constructor looks up each
 * required view by ID and stores it in a fragment field, then attaches click and long-click
 * handlers that forward to fragment methods. unbind undoes both steps. Any lookup throws if its ID
 * is missing under the root or if the view has a different type, so the constructor needs the
 * fully inflated layout. Views that only carry listeners are kept in this binding's own fields,
 * because the fragment has no field for them. unbind may run once; a second call throws.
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

/**
 * Each instance serves a single fragment and a single inflated layout. Only the constructor and
 * unbind touch the fragment's fields.
 */
public class CallRecordFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings are already cleared, and
   * unbind checks for that.
   */
  private CallRecordFragment target;

  /**
   * Kept because this view gets both a click and a long-click listener, and unbind must remove
   * both.
   */
  private View btnDeleteView;

  /**
   * One field per dial-pad digit from tv_0 to tv_9. All ten call the same fragment method.
   */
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

  /**
   * Kept here only so unbind can detach its listener. The fragment has no field for this view.
   */
  private View btnCallView;

  /**
   * Paired with keywordView. This view calls onKeyboardShow and the other calls onKeyboardHide.
   */
  private View keywordShowView;

  private View keywordView;

  /**
   * The caller passes the fragment's inflated root as source. There is no one-argument form that
   * finds a root by itself, so this binding cannot run before the layout exists.
   */
  public CallRecordFragment_ViewBinding(final CallRecordFragment target, View source) {
    this.target = target;

    // Each description string appears in the exception message when the ID is absent or the cast
    // fails, which identifies the broken field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'phoneNo'", EditText.class);
    target.et_filter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'et_filter'", EditText.class);
    target.phone_mnodel = Utils.findRequiredViewAsType(source, R.id.phone_mnodel, "field 'phone_mnodel'", TextView.class);
    target.et_filter_dlete_ima = Utils.findRequiredViewAsType(source, R.id.et_filter_dlete_ima, "field 'et_filter_dlete_ima'", ImageView.class);
    target.recognition = Utils.findRequiredViewAsType(source, R.id.recognition, "field 'recognition'", ImageView.class);
    // Bound as a plain View with no type check, so any view type under gl_keyboard is accepted.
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
    // The field name and the ID differ here, intercept_num against R.id.intercept. A rename must
    // keep the two in step.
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
    // The field name and the ID also differ here, recycyclerview_Search against R.id.recyc_Search.
    target.recycyclerview_Search = Utils.findRequiredViewAsType(source, R.id.recyc_Search, "field 'recycyclerview_Search'", RecyclerView.class);
    target.popuwindow_btn_false = Utils.findRequiredViewAsType(source, R.id.popuwindow_btn_false, "field 'popuwindow_btn_false'", Button.class);
    target.popuwindow_btn_true = Utils.findRequiredViewAsType(source, R.id.popuwindow_btn_true, "field 'popuwindow_btn_true'", Button.class);
    target.delete_all_search = Utils.findRequiredViewAsType(source, R.id.delete_all_search, "field 'delete_all_search'", ImageView.class);
    target.tv_cross = Utils.findRequiredViewAsType(source, R.id.tv_cross, "field 'tv_cross'", LinearLayout.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", LinearLayout.class);
    // The description names both methods because this one view is wired to onDelete on click and
    // to clearAll on long click.
    View view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDelete' and method 'clearAll'");
    btnDeleteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onDelete
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    // Returning true consumes the long press. Android then delivers no click on release, so
    // clearAll runs without an onDelete after it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.clearAll();
        return true;
      }
    });
    // All ten digit keys call onDialNumber with the view that was pressed, so one method serves
    // every key. castParam casts that view to TextView and throws if it is some other type.
    tv0View = Utils.findRequiredView(source, R.id.tv_0, "method 'onDialNumber'");
    tv0View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    tv1View = Utils.findRequiredView(source, R.id.tv_1, "method 'onDialNumber'");
    tv1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    tv2View = Utils.findRequiredView(source, R.id.tv_2, "method 'onDialNumber'");
    tv2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    tv3View = Utils.findRequiredView(source, R.id.tv_3, "method 'onDialNumber'");
    tv3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    tv4View = Utils.findRequiredView(source, R.id.tv_4, "method 'onDialNumber'");
    tv4View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    tv5View = Utils.findRequiredView(source, R.id.tv_5, "method 'onDialNumber'");
    tv5View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    tv6View = Utils.findRequiredView(source, R.id.tv_6, "method 'onDialNumber'");
    tv6View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    tv7View = Utils.findRequiredView(source, R.id.tv_7, "method 'onDialNumber'");
    tv7View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    tv8View = Utils.findRequiredView(source, R.id.tv_8, "method 'onDialNumber'");
    tv8View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    tv9View = Utils.findRequiredView(source, R.id.tv_9, "method 'onDialNumber'");
    tv9View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialNumber(Utils.castParam(p0, "doClick", 0, "onDialNumber", 0, TextView.class));
      }
    });
    // R.id.btn_call forwards to onCallClick and passes no argument.
    btnCallView = Utils.findRequiredView(source, R.id.btn_call, "method 'onCallClick'");
    btnCallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    // The keyword_show view opens the keyboard through onKeyboardShow. Its partner below closes
    // it.
    keywordShowView = Utils.findRequiredView(source, R.id.keyword_show, "method 'onKeyboardShow'");
    keywordShowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardShow();
      }
    });
    // The keyword view calls onKeyboardHide.
    keywordView = Utils.findRequiredView(source, R.id.keyword, "method 'onKeyboardHide'");
    keywordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardHide();
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener set in the constructor. It must
   * be called once per binding.
   */
  @Override
  public void unbind() {
    // The fragment is copied to a local and this.target is set to null before any clearing. A
    // second call therefore sees null and throws instead of clearing twice.
    CallRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the fragment holds no references to views from
    // this layout.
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
    target.tv_cross = null;
    target.tv_start = null;

    // Listeners are removed through this binding's own copies of the views. The anonymous
    // listeners capture target, so detaching them stops the views from keeping the fragment
    // reachable.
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
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    keywordShowView.setOnClickListener(null);
    keywordShowView = null;
    keywordView.setOnClickListener(null);
    keywordView = null;
  }
}
