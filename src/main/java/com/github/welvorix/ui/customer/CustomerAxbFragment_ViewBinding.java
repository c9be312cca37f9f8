/*
 * Binds the views of a customer screen's layout to fields of CustomerAxbFragment and routes their
 * clicks to the fragment's handler methods. The constructor looks up each view by id under the
 * given root, casts it, and stores it on the fragment. For clickable views it installs a
 * debouncing listener and keeps its own reference to the view. The instance is meant to be created
 * once per inflated layout and then unbound once with unbind(), which clears the fragment's
 * fields, removes every listener it installed and drops all references it holds.
 */
package com.github.welvorix.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.welvorix.utils.CircularProgressView;
import com.github.welvorix.utils.MyViewPager;
import com.github.welvorix.utils.WaveViewCustomer;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalnovel.phone.R;

/**
 * Single-use binding: after unbind() the target is null and a second unbind() throws, so a new
 * layout needs a new instance rather than reuse of this one.
 */
public class CustomerAxbFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled as the first real step of unbind(); its null state is the
   * only thing that marks the binding as already cleared.
   */
  private CustomerAxbFragment target;

  /**
   * These private View fields hold each view that received a click listener, so unbind() can
   * detach it. They are needed because unbind() nulls the fragment's own fields before it removes
   * listeners, and because many clickable views are never stored on the fragment at all.
   */
  private View ivClearView;

  private View llAllView;

  private View llFirstvisitView;

  private View llIntentionView;

  private View llQuotedpriceView;

  private View llClinchView;

  private View seachTypeTextView;

  private View etCustomerListView;

  private View etCustomerListDleteImaView;

  private View customerAddView;

  private View starttimeCustomerView;

  private View endtimeCustomerView;

  private View deleteAllSearchView;

  private View popuwindowBtnFalseView;

  private View popuwindowBtnTrueView;

  /**
   * The tvCond fields are the only references this class keeps to the tv_cond views as listener
   * holders; the same view objects also appear inside the fragment's views list.
   */
  private View tvCond1View;

  private View tvCond2View;

  private View tvCond3View;

  private View tvCond4View;

  private View tvCond5View;

  private View tvCond6View;

  private View tvCondView;

  private View tvCond7View;

  private View tvCond8View;

  private View tvCond9View;

  private View tvCond10View;

  private View tvCond21View;

  private View tvCond22View;

  /**
   * The tv1x fields back the four label views, which are bound to onLabelClick here and also
   * collected into the fragment's labels list.
   */
  private View tv11View;

  private View tv12View;

  private View tv10View;

  private View tv13View;

  /**
   * These last six fields belong to views that have no fragment field and no list entry, so these
   * references are the only way unbind() can reach them.
   */
  private View tvSearchView;

  private View closeSearchView;

  private View openSearchView;

  private View ivExcelView;

  private View ivSyncView;

  private View ivAutoView;

  /**
   * Every lookup here searches under source and throws IllegalStateException if the id is not
   * found or the view has the wrong class; the quoted strings only feed that error message.
   * Lookups run top to bottom, so if one throws, the fragment fields and listeners set before it
   * stay in place, and no binding object exists to undo them.
   */
  public CustomerAxbFragment_ViewBinding(final CustomerAxbFragment target, View source) {
    this.target = target;

    // The field is found by the id list, not by an id that matches its name, so renaming either
    // the id or the field means editing this lookup.
    target.recyclerViewphone = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerViewphone'", RecyclerView.class);
    target.etFilter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'etFilter'", EditText.class);
    // Reused for every clickable view: it holds the found view between the lookup, the cast and
    // the copy into the matching private field.
    View view;
    // Lookup and cast are split for clickable views so the same View instance serves as the typed
    // fragment field and as the listener holder kept here.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClearNotCall'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", TextView.class);
    ivClearView = view;
    // The debouncing listener drops a click that comes before the main thread runs the message
    // posted by an earlier click. Its enabled flag is shared by every such listener, so two quick
    // taps on different bound views run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClearNotCall takes no argument, so the clicked view is discarded here.
        target.onClearNotCall();
      }
    });
    // From here, views found with findRequiredViewAsType get no listener from this class; the
    // lookup and the cast happen in one call.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.llFunc = Utils.findRequiredViewAsType(source, R.id.ll_func, "field 'llFunc'", LinearLayout.class);
    target.fileTopName = Utils.findRequiredViewAsType(source, R.id.file_top_name, "field 'fileTopName'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", TextView.class);
    target.norSearch = Utils.findRequiredViewAsType(source, R.id.norSearch, "field 'norSearch'", ConstraintLayout.class);
    target.superSearch = Utils.findRequiredViewAsType(source, R.id.superSearch, "field 'superSearch'", ConstraintLayout.class);
    target.llPro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'llPro'", LinearLayout.class);
    target.llProIma = Utils.findRequiredViewAsType(source, R.id.ll_pro_ima, "field 'llProIma'", ImageView.class);
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", CircularProgressView.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", CircularProgressView.class);
    target.progressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'progressNum'", TextView.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.letterNum = Utils.findRequiredViewAsType(source, R.id.letter_num, "field 'letterNum'", TextView.class);
    target.letterText = Utils.findRequiredViewAsType(source, R.id.letter_text, "field 'letterText'", TextView.class);
    target.et_filter_dlete_ima = Utils.findRequiredViewAsType(source, R.id.et_filter_dlete_ima, "field 'et_filter_dlete_ima'", ImageView.class);
    target.topC = Utils.findRequiredViewAsType(source, R.id.topC, "field 'topC'", ConstraintLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.tv_yjt = Utils.findRequiredViewAsType(source, R.id.tv_yjt, "field 'tv_yjt'", TextView.class);
    target.tv_wjt = Utils.findRequiredViewAsType(source, R.id.tv_wjt, "field 'tv_wjt'", TextView.class);
    target.tv_yxq = Utils.findRequiredViewAsType(source, R.id.tv_yxq, "field 'tv_yxq'", TextView.class);
    target.tv_yxyb = Utils.findRequiredViewAsType(source, R.id.tv_yxyb, "field 'tv_yxyb'", TextView.class);
    target.tv_wyx = Utils.findRequiredViewAsType(source, R.id.tv_wyx, "field 'tv_wyx'", TextView.class);
    target.tv_xzgj = Utils.findRequiredViewAsType(source, R.id.tv_xzgj, "field 'tv_xzgj'", TextView.class);
    target.tv_wxgj = Utils.findRequiredViewAsType(source, R.id.tv_wxgj, "field 'tv_wxgj'", TextView.class);
    target.dy10 = Utils.findRequiredViewAsType(source, R.id.dy10, "field 'dy10'", TextView.class);
    target.tv_dy30 = Utils.findRequiredViewAsType(source, R.id.tv_dy30, "field 'tv_dy30'", TextView.class);
    target.tv_dy60 = Utils.findRequiredViewAsType(source, R.id.tv_dy60, "field 'tv_dy60'", TextView.class);
    // tv_xy10 is read from the id xy10, while the neighbouring dy10 field uses the id dy10. The
    // field names and the ids do not follow one pattern, so each lookup has to be checked against
    // the layout.
    target.tv_xy10 = Utils.findRequiredViewAsType(source, R.id.xy10, "field 'tv_xy10'", TextView.class);
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    target.tv_f = Utils.findRequiredViewAsType(source, R.id.tv_f, "field 'tv_f'", TextView.class);
    target.combination_false = Utils.findRequiredViewAsType(source, R.id.combination_false, "field 'combination_false'", Button.class);
    target.combination_true = Utils.findRequiredViewAsType(source, R.id.combination_true, "field 'combination_true'", Button.class);
    target.ll_type1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'll_type1'", LinearLayout.class);
    target.ll_type2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'll_type2'", LinearLayout.class);
    target.ll_type3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'll_type3'", RelativeLayout.class);
    // First of fourteen views whose clicks all go to onClick2. The clicked view p0 is passed
    // through, and it is the only thing that lets onClick2 tell these sources apart.
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'll_all' and method 'onClick2'");
    target.ll_all = Utils.castView(view, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    // Same pattern as ll_all: lookup, cast to LinearLayout, private copy, then a listener that
    // forwards the clicked view to onClick2.
    view = Utils.findRequiredView(source, R.id.ll_firstvisit, "field 'll_firstvisit' and method 'onClick2'");
    target.ll_firstvisit = Utils.castView(view, R.id.ll_firstvisit, "field 'll_firstvisit'", LinearLayout.class);
    llFirstvisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intention, "field 'll_intention' and method 'onClick2'");
    target.ll_intention = Utils.castView(view, R.id.ll_intention, "field 'll_intention'", LinearLayout.class);
    llIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quotedprice, "field 'll_quotedprice' and method 'onClick2'");
    target.ll_quotedprice = Utils.castView(view, R.id.ll_quotedprice, "field 'll_quotedprice'", LinearLayout.class);
    llQuotedpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clinch, "field 'll_clinch' and method 'onClick2'");
    target.ll_clinch = Utils.castView(view, R.id.ll_clinch, "field 'll_clinch'", LinearLayout.class);
    llClinchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    target.all_text = Utils.findRequiredViewAsType(source, R.id.all_text, "field 'all_text'", TextView.class);
    target.firstvisit_text = Utils.findRequiredViewAsType(source, R.id.firstvisit_text, "field 'firstvisit_text'", TextView.class);
    // This TextView is clickable and shares onClick2, while the text views bound just before and
    // after it get no listener.
    view = Utils.findRequiredView(source, R.id.seach_type_text, "field 'seach_type_text' and method 'onClick2'");
    target.seach_type_text = Utils.castView(view, R.id.seach_type_text, "field 'seach_type_text'", TextView.class);
    seachTypeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    target.intention_text = Utils.findRequiredViewAsType(source, R.id.intention_text, "field 'intention_text'", TextView.class);
    target.quotedprice_text = Utils.findRequiredViewAsType(source, R.id.quotedprice_text, "field 'quotedprice_text'", TextView.class);
    target.clinch_text = Utils.findRequiredViewAsType(source, R.id.clinch_text, "field 'clinch_text'", TextView.class);
    // These five fields are bound without a cast, so any view class under these ids is accepted.
    target.firstvisit_view = Utils.findRequiredView(source, R.id.firstvisit_view, "field 'firstvisit_view'");
    target.all_view = Utils.findRequiredView(source, R.id.all_view, "field 'all_view'");
    target.intention_view = Utils.findRequiredView(source, R.id.intention_view, "field 'intention_view'");
    target.quotedprice_view = Utils.findRequiredView(source, R.id.quotedprice_view, "field 'quotedprice_view'");
    target.clinch_view = Utils.findRequiredView(source, R.id.clinch_view, "field 'clinch_view'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The id is refreshLayou while the field is refreshLayout; the lookup depends on the id
    // exactly as written.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayou, "field 'refreshLayout'", SmartRefreshLayout.class);
    // This EditText is bound for clicks only; nothing here observes text changes, so typing alone
    // never reaches onClick2.
    view = Utils.findRequiredView(source, R.id.et_customer_list, "field 'et_customer_list' and method 'onClick2'");
    target.et_customer_list = Utils.castView(view, R.id.et_customer_list, "field 'et_customer_list'", EditText.class);
    etCustomerListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    // This delete image routes to onClick2. The et_filter_dlete_ima image bound earlier has no
    // listener from this class.
    view = Utils.findRequiredView(source, R.id.et_customer_list_dlete_ima, "field 'et_customer_list_dlete_ima' and method 'onClick2'");
    target.et_customer_list_dlete_ima = Utils.castView(view, R.id.et_customer_list_dlete_ima, "field 'et_customer_list_dlete_ima'", ImageView.class);
    etCustomerListDleteImaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_add, "field 'customer_add' and method 'onClick2'");
    target.customer_add = Utils.castView(view, R.id.customer_add, "field 'customer_add'", ImageView.class);
    customerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    target.no_ima = Utils.findRequiredViewAsType(source, R.id.no_ima, "field 'no_ima'", ImageView.class);
    // Both time fields are clickable TextViews that share onClick2, so onClick2 has to check which
    // of the two it received.
    view = Utils.findRequiredView(source, R.id.starttime_customer, "field 'starttime_customer' and method 'onClick2'");
    target.starttime_customer = Utils.castView(view, R.id.starttime_customer, "field 'starttime_customer'", TextView.class);
    starttimeCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endtime_customer, "field 'endtime_customer' and method 'onClick2'");
    target.endtime_customer = Utils.castView(view, R.id.endtime_customer, "field 'endtime_customer'", TextView.class);
    endtimeCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    target.client_num = Utils.findRequiredViewAsType(source, R.id.client_num, "field 'client_num'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.ll_card_time = Utils.findRequiredViewAsType(source, R.id.ll_card_time, "field 'll_card_time'", LinearLayout.class);
    target.network_type = Utils.findRequiredViewAsType(source, R.id.network_type, "field 'network_type'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    // Clickable image that shares onClick2 with the list and popup buttons below.
    view = Utils.findRequiredView(source, R.id.delete_all_search, "field 'delete_all_search' and method 'onClick2'");
    target.delete_all_search = Utils.castView(view, R.id.delete_all_search, "field 'delete_all_search'", ImageView.class);
    deleteAllSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    target.recyc_Search = Utils.findRequiredViewAsType(source, R.id.recyc_Search, "field 'recyc_Search'", RecyclerView.class);
    // Both popup buttons forward to the same onClick2, so the false and true actions are told
    // apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.popuwindow_btn_false, "field 'popuwindow_btn_false' and method 'onClick2'");
    target.popuwindow_btn_false = Utils.castView(view, R.id.popuwindow_btn_false, "field 'popuwindow_btn_false'", Button.class);
    popuwindowBtnFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popuwindow_btn_true, "field 'popuwindow_btn_true' and method 'onClick2'");
    target.popuwindow_btn_true = Utils.castView(view, R.id.popuwindow_btn_true, "field 'popuwindow_btn_true'", Button.class);
    popuwindowBtnTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    target.ll_all_search = Utils.findRequiredViewAsType(source, R.id.ll_all_search, "field 'll_all_search'", LinearLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    // The four wave views must be WaveViewCustomer instances in the layout, or the cast inside the
    // lookup throws during construction.
    target.wacu1 = Utils.findRequiredViewAsType(source, R.id.wacu1, "field 'wacu1'", WaveViewCustomer.class);
    target.wacu2 = Utils.findRequiredViewAsType(source, R.id.wacu2, "field 'wacu2'", WaveViewCustomer.class);
    target.wacu3 = Utils.findRequiredViewAsType(source, R.id.wacu3, "field 'wacu3'", WaveViewCustomer.class);
    target.wacu4 = Utils.findRequiredViewAsType(source, R.id.wacu4, "field 'wacu4'", WaveViewCustomer.class);
    // This view only gets a listener and has no field on the target. The tvCond1View field below
    // is the only reference to it that this class keeps.
    view = Utils.findRequiredView(source, R.id.tv_cond_1, "method 'onTvClick'");
    tvCond1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view at click time and throws IllegalStateException, naming
        // doClick and onTvClick, if it is not a TextView. Because the views list below also
        // requires every tv_cond id to be a TextView, a wrong class in the layout already fails
        // during construction.
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    // The thirteen tv_cond views all share onTvClick, which receives the clicked TextView as its
    // only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_cond_2, "method 'onTvClick'");
    tvCond2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cond_3, "method 'onTvClick'");
    tvCond3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cond_4, "method 'onTvClick'");
    tvCond4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cond_5, "method 'onTvClick'");
    tvCond5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cond_6, "method 'onTvClick'");
    tvCond6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    // The id tv_cond_ carries no number. It is bound between tv_cond_6 and tv_cond_7 here and in
    // the views list, where it lands at index 6.
    view = Utils.findRequiredView(source, R.id.tv_cond_, "method 'onTvClick'");
    tvCondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cond_7, "method 'onTvClick'");
    tvCond7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cond_8, "method 'onTvClick'");
    tvCond8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cond_9, "method 'onTvClick'");
    tvCond9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cond_10, "method 'onTvClick'");
    tvCond10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    // After tv_cond_10 the ids jump to 21 and 22; these become the last two entries of the views
    // list, at indexes 11 and 12.
    view = Utils.findRequiredView(source, R.id.tv_cond_21, "method 'onTvClick'");
    tvCond21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cond_22, "method 'onTvClick'");
    tvCond22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(Utils.<TextView>castParam(p0, "doClick", 0, "onTvClick", 0, TextView.class));
      }
    });
    // The label listeners are installed in the order 11, 12, 10, 13. That order does not matter
    // for clicks, but it differs from the order of the labels list.
    view = Utils.findRequiredView(source, R.id.tv_11, "method 'onLabelClick'");
    tv11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLabelClick(Utils.<TextView>castParam(p0, "doClick", 0, "onLabelClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_12, "method 'onLabelClick'");
    tv12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLabelClick(Utils.<TextView>castParam(p0, "doClick", 0, "onLabelClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10, "method 'onLabelClick'");
    tv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLabelClick(Utils.<TextView>castParam(p0, "doClick", 0, "onLabelClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_13, "method 'onLabelClick'");
    tv13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLabelClick(Utils.<TextView>castParam(p0, "doClick", 0, "onLabelClick", 0, TextView.class));
      }
    });
    // onSearch takes no argument, so, like the five handlers after it, it cannot see which view
    // was clicked.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onSearch'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    // Close and open search have separate handlers, so no branching on the clicked view is needed
    // for them.
    view = Utils.findRequiredView(source, R.id.closeSearch, "method 'onCloseSearch'");
    closeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.openSearch, "method 'onOpenSearch'");
    openSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenSearch();
      }
    });
    // onImportExcel is invoked directly from the listener on the main thread; nothing here moves
    // the work off that thread.
    view = Utils.findRequiredView(source, R.id.iv_excel, "method 'onImportExcel'");
    ivExcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImportExcel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sync, "method 'syncPhone'");
    ivSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.syncPhone();
      }
    });
    // Last listener installed; each of the listeners above captures the fragment through the final
    // constructor parameter, not through this.target.
    view = Utils.findRequiredView(source, R.id.iv_auto, "method 'autoCall'");
    ivAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoCall();
      }
    });
    // A required lookup either returns a view or throws, so the null filter removes nothing and
    // the list always has thirteen entries. The entries are the same view objects that got
    // listeners above. Worked index: views.get(6) is tv_cond_, views.get(7) is tv_cond_7 and
    // views.get(12) is tv_cond_22.
    target.views = Utils.listFilteringNull(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_1, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_2, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_3, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_4, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_5, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_6, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_7, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_8, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_9, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_10, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_21, "field 'views'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_cond_22, "field 'views'", TextView.class));
    // The labels list is built in the order tv_13, tv_12, tv_10, tv_11, so labels.get(0) is tv_13
    // and labels.get(3) is tv_11. Code that indexes this list must follow that order, not the
    // numbers in the ids.
    target.labels = Utils.listFilteringNull(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_13, "field 'labels'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_12, "field 'labels'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_10, "field 'labels'", TextView.class), 
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_11, "field 'labels'", TextView.class));
  }

  @Override
  public void unbind() {
    CustomerAxbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any fragment code that reads a bound view field gets null, so such
    // code must not run after unbind().
    target.recyclerViewphone = null;
    target.etFilter = null;
    target.ivClear = null;
    target.drawerLayout = null;
    target.llFunc = null;
    target.fileTopName = null;
    target.ivProgress = null;
    target.norSearch = null;
    target.superSearch = null;
    target.llPro = null;
    target.llProIma = null;
    target.progress1 = null;
    target.progress2 = null;
    target.progressNum = null;
    target.progressText = null;
    target.letterNum = null;
    target.letterText = null;
    target.et_filter_dlete_ima = null;
    target.topC = null;
    target.rl1 = null;
    target.rl2 = null;
    target.tab = null;
    target.pager = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.tv_yjt = null;
    target.tv_wjt = null;
    target.tv_yxq = null;
    target.tv_yxyb = null;
    target.tv_wyx = null;
    target.tv_xzgj = null;
    target.tv_wxgj = null;
    target.dy10 = null;
    target.tv_dy30 = null;
    target.tv_dy60 = null;
    target.tv_xy10 = null;
    target.tv_s = null;
    target.tv_f = null;
    target.combination_false = null;
    target.combination_true = null;
    target.ll_type1 = null;
    target.ll_type2 = null;
    target.ll_type3 = null;
    target.ll_all = null;
    target.ll_firstvisit = null;
    target.ll_intention = null;
    target.ll_quotedprice = null;
    target.ll_clinch = null;
    target.all_text = null;
    target.firstvisit_text = null;
    target.seach_type_text = null;
    target.intention_text = null;
    target.quotedprice_text = null;
    target.clinch_text = null;
    target.firstvisit_view = null;
    target.all_view = null;
    target.intention_view = null;
    target.quotedprice_view = null;
    target.clinch_view = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.et_customer_list = null;
    target.et_customer_list_dlete_ima = null;
    target.customer_add = null;
    target.no_ima = null;
    target.starttime_customer = null;
    target.endtime_customer = null;
    target.client_num = null;
    target.ll_tab = null;
    target.ll_card_time = null;
    target.network_type = null;
    target.ll_more = null;
    target.delete_all_search = null;
    target.recyc_Search = null;
    target.popuwindow_btn_false = null;
    target.popuwindow_btn_true = null;
    target.ll_all_search = null;
    target.rl_top = null;
    target.ll_title = null;
    target.wacu1 = null;
    target.wacu2 = null;
    target.wacu3 = null;
    target.wacu4 = null;
    // The two lists are replaced by null, not emptied, so callers that iterate views or labels
    // after unbind() must check for null.
    target.views = null;
    target.labels = null;

    // Listeners are removed through this class's own references because the fragment's fields were
    // nulled just above. Detaching each listener also drops the anonymous listener object that
    // still captures the fragment, which clearing this.target alone does not release.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llFirstvisitView.setOnClickListener(null);
    llFirstvisitView = null;
    llIntentionView.setOnClickListener(null);
    llIntentionView = null;
    llQuotedpriceView.setOnClickListener(null);
    llQuotedpriceView = null;
    llClinchView.setOnClickListener(null);
    llClinchView = null;
    seachTypeTextView.setOnClickListener(null);
    seachTypeTextView = null;
    etCustomerListView.setOnClickListener(null);
    etCustomerListView = null;
    etCustomerListDleteImaView.setOnClickListener(null);
    etCustomerListDleteImaView = null;
    customerAddView.setOnClickListener(null);
    customerAddView = null;
    starttimeCustomerView.setOnClickListener(null);
    starttimeCustomerView = null;
    endtimeCustomerView.setOnClickListener(null);
    endtimeCustomerView = null;
    deleteAllSearchView.setOnClickListener(null);
    deleteAllSearchView = null;
    popuwindowBtnFalseView.setOnClickListener(null);
    popuwindowBtnFalseView = null;
    popuwindowBtnTrueView.setOnClickListener(null);
    popuwindowBtnTrueView = null;
    // The tv_cond views can be reached here only through these private fields, since the
    // fragment's views list is already null.
    tvCond1View.setOnClickListener(null);
    tvCond1View = null;
    tvCond2View.setOnClickListener(null);
    tvCond2View = null;
    tvCond3View.setOnClickListener(null);
    tvCond3View = null;
    tvCond4View.setOnClickListener(null);
    tvCond4View = null;
    tvCond5View.setOnClickListener(null);
    tvCond5View = null;
    tvCond6View.setOnClickListener(null);
    tvCond6View = null;
    tvCondView.setOnClickListener(null);
    tvCondView = null;
    tvCond7View.setOnClickListener(null);
    tvCond7View = null;
    tvCond8View.setOnClickListener(null);
    tvCond8View = null;
    tvCond9View.setOnClickListener(null);
    tvCond9View = null;
    tvCond10View.setOnClickListener(null);
    tvCond10View = null;
    tvCond21View.setOnClickListener(null);
    tvCond21View = null;
    tvCond22View.setOnClickListener(null);
    tvCond22View = null;
    // The label views are detached in the same order they were bound, not in the labels list
    // order; either order works because each field is handled on its own.
    tv11View.setOnClickListener(null);
    tv11View = null;
    tv12View.setOnClickListener(null);
    tv12View = null;
    tv10View.setOnClickListener(null);
    tv10View = null;
    tv13View.setOnClickListener(null);
    tv13View = null;
    // These six views had no fragment field, so unbind() never touches them anywhere except in
    // these lines.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    closeSearchView.setOnClickListener(null);
    closeSearchView = null;
    openSearchView.setOnClickListener(null);
    openSearchView = null;
    ivExcelView.setOnClickListener(null);
    ivExcelView = null;
    ivSyncView.setOnClickListener(null);
    ivSyncView = null;
    // After this last pair, every private reference is null and no bound view can call back into
    // the fragment.
    ivAutoView.setOnClickListener(null);
    ivAutoView = null;
  }
}
