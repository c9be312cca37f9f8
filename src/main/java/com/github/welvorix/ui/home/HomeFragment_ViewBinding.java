/*
 * Connects a HomeFragment to the views of its inflated layout: the constructor looks up each view
 * by id under source, checks it against the expected widget class and stores it straight into a
 * field of the fragment, and unbind later sets those same fields back to null. The instance
 * remembers its fragment in target between the two calls, so binding must come before unbind, and
 * unbind may run only once. Fields are written directly, so each bound field of HomeFragment must
 * be visible from this package, and each id must exist in the layout that source was inflated
 * from.
 */
package com.github.welvorix.ui.home;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.welvorix.utils.FunnelStyleView2;
import com.dalnovel.phone.R;

/** @noinspection IIdValueIssue*/
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; non-null from construction until unbind, which uses
     * null here as its already-cleared marker.
     */
    private HomeFragment target;

    /**
     * source must be the root of the fragment's inflated layout, or an ancestor of every view
     * listed below, since each lookup searches beneath it. Lookups run in the order written and
     * stop at the first failure: a missing id or a view of another class throws from the
     * constructor with a message naming the field. Fields bound before that point stay set, and
     * those after it are left untouched.
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        // Kept so that unbind can reach the same fragment later without being passed it again.
        this.target = target;

        // Several fields do not share their view's id: recyclerView comes from list,
        // invalidateDate from tv_invalidate, chart from chart1, lineChart from chartqu and
        // check_type_text from check_type. Renaming a layout id means editing the matching R.id
        // reference here. Renaming a field means changing both its assignment and the quoted name
        // used in error messages.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.invalidateDate = Utils.findRequiredViewAsType(source, R.id.tv_invalidate, "field 'invalidateDate'", TextView.class);
        target.callTotal = Utils.findRequiredViewAsType(source, R.id.call_total, "field 'callTotal'", TextView.class);
        target.tv_statistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tv_statistics'", TextView.class);
        target.callPickUp = Utils.findRequiredViewAsType(source, R.id.call_pickup, "field 'callPickUp'", TextView.class);
        target.durationTotal = Utils.findRequiredViewAsType(source, R.id.duration_total, "field 'durationTotal'", TextView.class);
        target.pickUpRate = Utils.findRequiredViewAsType(source, R.id.pick_up_rate, "field 'pickUpRate'", TextView.class);
        target.callIntention = Utils.findRequiredViewAsType(source, R.id.call_intention, "field 'callIntention'", TextView.class);
        target.durationAvg = Utils.findRequiredViewAsType(source, R.id.duration_avg, "field 'durationAvg'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // The seven date_text views are bound one by one, each to its own id, with no loop. Adding
        // an eighth label means adding both a binding line here and a clearing line in unbind.
        target.date_text1 = Utils.findRequiredViewAsType(source, R.id.date_text1, "field 'date_text1'", TextView.class);
        target.date_text2 = Utils.findRequiredViewAsType(source, R.id.date_text2, "field 'date_text2'", TextView.class);
        target.date_text3 = Utils.findRequiredViewAsType(source, R.id.date_text3, "field 'date_text3'", TextView.class);
        target.date_text4 = Utils.findRequiredViewAsType(source, R.id.date_text4, "field 'date_text4'", TextView.class);
        target.date_text5 = Utils.findRequiredViewAsType(source, R.id.date_text5, "field 'date_text5'", TextView.class);
        target.date_text6 = Utils.findRequiredViewAsType(source, R.id.date_text6, "field 'date_text6'", TextView.class);
        target.date_text7 = Utils.findRequiredViewAsType(source, R.id.date_text7, "field 'date_text7'", TextView.class);
        // Two separate BarChart views are bound: mBarChart from barChart and chart from chart1.
        // Both ids must name a BarChart or a subclass, since the lookup checks the class with a
        // cast.
        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'mBarChart'", BarChart.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", BarChart.class);
        target.calenIma = Utils.findRequiredViewAsType(source, R.id.calen_ima, "field 'calenIma'", ImageView.class);
        target.ll_client = Utils.findRequiredViewAsType(source, R.id.ll_client, "field 'll_client'", LinearLayout.class);
        target.ll_report = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'll_report'", LinearLayout.class);
        target.ll_computer = Utils.findRequiredViewAsType(source, R.id.ll_computer, "field 'll_computer'", LinearLayout.class);
        target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
        target.return_demo = Utils.findRequiredViewAsType(source, R.id.return_demo, "field 'return_demo'", LinearLayout.class);
        target.ll_client_location = Utils.findRequiredViewAsType(source, R.id.ll_client_location, "field 'll_client_location'", LinearLayout.class);
        // These two are bound as ImageButton, not ImageView. A layout that used a plain ImageView
        // at either id would fail the type check at bind time.
        target.img_scan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'img_scan'", ImageButton.class);
        target.img_customService = Utils.findRequiredViewAsType(source, R.id.img_customService, "field 'img_customService'", ImageButton.class);
        target.ll_work_report = Utils.findRequiredViewAsType(source, R.id.ll_work_report, "field 'll_work_report'", LinearLayout.class);
        target.ll_approve = Utils.findRequiredViewAsType(source, R.id.ll_approve, "field 'll_approve'", LinearLayout.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        // rl2, rl3 and card_company are bound as CardView and hs_rl4 as HorizontalScrollView. The
        // class given in each call is what the layout's view must be or extend.
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", CardView.class);
        target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", CardView.class);
        target.hs_rl4 = Utils.findRequiredViewAsType(source, R.id.hs_rl4, "field 'hs_rl4'", HorizontalScrollView.class);
        target.card_company = Utils.findRequiredViewAsType(source, R.id.card_company, "field 'card_company'", CardView.class);
        // The ranking group binds three numbered labels, three name labels, three images and a
        // RecyclerView, and each of the three name and image slots has its own id.
        target.tv_ranking1 = Utils.findRequiredViewAsType(source, R.id.tv_ranking1, "field 'tv_ranking1'", TextView.class);
        target.tv_ranking2 = Utils.findRequiredViewAsType(source, R.id.tv_ranking2, "field 'tv_ranking2'", TextView.class);
        target.tv_ranking3 = Utils.findRequiredViewAsType(source, R.id.tv_ranking3, "field 'tv_ranking3'", TextView.class);
        target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", TextView.class);
        target.second_name = Utils.findRequiredViewAsType(source, R.id.second_name, "field 'second_name'", TextView.class);
        target.thirdly_name = Utils.findRequiredViewAsType(source, R.id.thirdly_name, "field 'thirdly_name'", TextView.class);
        target.first_ima = Utils.findRequiredViewAsType(source, R.id.first_ima, "field 'first_ima'", ImageView.class);
        target.second_ima = Utils.findRequiredViewAsType(source, R.id.second_ima, "field 'second_ima'", ImageView.class);
        target.thirdly_ima = Utils.findRequiredViewAsType(source, R.id.thirdly_ima, "field 'thirdly_ima'", ImageView.class);
        target.recyclerview_ranking = Utils.findRequiredViewAsType(source, R.id.recyclerview_ranking, "field 'recyclerview_ranking'", RecyclerView.class);
        target.ll_check_type = Utils.findRequiredViewAsType(source, R.id.ll_check_type, "field 'll_check_type'", LinearLayout.class);
        target.staff_admin = Utils.findRequiredViewAsType(source, R.id.staff_admin, "field 'staff_admin'", LinearLayout.class);
        target.ll_enterprise = Utils.findRequiredViewAsType(source, R.id.ll_enterprise, "field 'll_enterprise'", LinearLayout.class);
        target.ll_department = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'll_department'", LinearLayout.class);
        target.ll_admin_lead = Utils.findRequiredViewAsType(source, R.id.ll_admin_lead, "field 'll_admin_lead'", LinearLayout.class);
        target.check_type_text = Utils.findRequiredViewAsType(source, R.id.check_type, "field 'check_type_text'", TextView.class);
        // funnel_view2 uses the app's own FunnelStyleView2 class, so the layout must place that
        // class, or a subclass, at this id.
        target.funnel_view2=Utils.findRequiredViewAsType(source, R.id.funnel_view2, "field 'funnel_view2'", FunnelStyleView2.class);
        target.ll_funnel=Utils.findRequiredViewAsType(source, R.id.ll_funnel, "field 'll_funnel'", CardView.class);
        target.fun_text1=Utils.findRequiredViewAsType(source, R.id.fun_text1, "field 'fun_text1'", TextView.class);
        target.fun_text2=Utils.findRequiredViewAsType(source, R.id.fun_text2, "field 'fun_text2'", TextView.class);
        target.fun_text3=Utils.findRequiredViewAsType(source, R.id.fun_text3, "field 'fun_text3'", TextView.class);
        target.fun_text4=Utils.findRequiredViewAsType(source, R.id.fun_text4, "field 'fun_text4'", TextView.class);
        target.ll_assess=Utils.findRequiredViewAsType(source, R.id.ll_assess, "field 'll_assess'", LinearLayout.class);
        target.ll_tracking_pass=Utils.findRequiredViewAsType(source, R.id.ll_tracking_pass, "field 'll_tracking_pass'", LinearLayout.class);
        // The line chart's id is chartqu, unlike its field name; pieChart below is bound from the
        // id of the same name.
        target.lineChart=Utils.findRequiredViewAsType(source, R.id.chartqu, "field 'lineChart'", LineChart.class);
        target.zhou=Utils.findRequiredViewAsType(source, R.id.zhou, "field 'zhou'", LinearLayout.class);
        target.zhoupipe=Utils.findRequiredViewAsType(source, R.id.zhoupipe, "field 'zhoupipe'", LinearLayout.class);
        target.zhou_text=Utils.findRequiredViewAsType(source, R.id.zhou_text, "field 'zhou_text'", TextView.class);
        target.zhou_pipe_text=Utils.findRequiredViewAsType(source, R.id.zhou_pipe_text, "field 'zhou_pipe_text'", TextView.class);
        target.all_size=Utils.findRequiredViewAsType(source, R.id.all_size, "field 'all_size'", TextView.class);
        target.pieChart=Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
        target.ll_crm_schedule=Utils.findRequiredViewAsType(source, R.id.ll_crm_schedule, "field 'll_crm_schedule'", LinearLayout.class);
        // The first of the three has no numeric suffix. All three must exist in the layout,
        // because every lookup here is a required one.
        target.no_chart_ima=Utils.findRequiredViewAsType(source, R.id.no_chart_ima, "field 'no_chart_ima'", ImageView.class);
        target.no_chart_ima2=Utils.findRequiredViewAsType(source, R.id.no_chart_ima2, "field 'no_chart_ima2'", ImageView.class);
        target.no_chart_ima3=Utils.findRequiredViewAsType(source, R.id.no_chart_ima3, "field 'no_chart_ima3'", ImageView.class);
        // This id comes from com.melsanor.live.R rather than the app's own R class, but it must still
        // resolve to a view inside source.
        target.message = Utils.findRequiredViewAsType(source, com.melsanor.live.R.id.message, "field 'message'", ImageView.class);
        // The remaining ids go back to the app's own R class.
        target.notify_text = Utils.findRequiredViewAsType(source, R.id.notify_text, "field 'notify_text'", TextView.class);
        target.ll_notify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'll_notify'", LinearLayout.class);

        // rl_back is the only RelativeLayout bound. Once the last three lookups succeed, the
        // constructor returns with every field listed here non-null.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.tv_speark = Utils.findRequiredViewAsType(source, R.id.tv_speark, "field 'tv_speark'", TextView.class);
        target.img_robot_head = Utils.findRequiredViewAsType(source, R.id.img_robot_head, "field 'img_robot_head'", ImageView.class);
    }

    /**
     * Clears the fragment's view references so they do not outlive the views. It must be called
     * after the constructor completes, and a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Reading target into a local first lets the method clear the field before nulling the
        // views, so a repeat call fails here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets to null exactly the fields the constructor assigned, in the same order. A field
        // added to the constructor must be added here too, or the fragment keeps that view after
        // unbinding.
        target.recyclerView = null;
        target.invalidateDate = null;
        target.callTotal = null;
        target.tv_statistics = null;
        target.callPickUp = null;
        target.durationTotal = null;
        target.pickUpRate = null;
        target.callIntention = null;
        target.durationAvg = null;
        target.tvName = null;
        target.tvPhone = null;
        target.date_text1 = null;
        target.date_text2 = null;
        target.date_text3 = null;
        target.date_text4 = null;
        target.date_text5 = null;
        target.date_text6 = null;
        target.date_text7 = null;
        target.mBarChart = null;
        target.chart = null;
        target.calenIma = null;
        target.ll_client = null;
        target.ll_report = null;
        target.ll_computer = null;
        target.ll_service = null;
        target.return_demo = null;
        target.ll_client_location = null;
        target.img_scan = null;
        target.img_customService = null;
        target.ll_work_report = null;
        target.ll_approve = null;
        target.ll1 = null;
        target.rl2 = null;
        target.rl3 = null;
        target.hs_rl4 = null;
        target.card_company = null;
        target.tv_ranking1 = null;
        target.tv_ranking2 = null;
        target.tv_ranking3 = null;
        target.first_name = null;
        target.second_name = null;
        target.thirdly_name = null;
        target.first_ima = null;
        target.second_ima = null;
        target.thirdly_ima = null;
        target.recyclerview_ranking = null;
        target.ll_check_type = null;
        target.staff_admin = null;
        target.ll_enterprise = null;
        target.ll_department = null;
        target.ll_admin_lead = null;
        target.check_type_text = null;
        target.funnel_view2=null;
        target.ll_funnel=null;
        target.fun_text1=null;
        target.fun_text2=null;
        target.fun_text3=null;
        target.fun_text4=null;
        target.ll_assess=null;
        target.ll_tracking_pass=null;
        target.lineChart=null;
        target.zhou=null;
        target.zhoupipe=null;
        target.zhou_text=null;
        target.zhou_pipe_text=null;
        target.all_size=null;
        target.pieChart=null;
        target.ll_crm_schedule=null;
        target.no_chart_ima=null;
        target.no_chart_ima2=null;
        target.no_chart_ima3=null;
        // message is cleared like the rest, even though its id came from a different R class.
        target.message=null;
        target.notify_text=null;
        target.ll_notify=null;
        target.rl_back=null;
        target.tv_speark=null;
        // After this line the fragment holds none of the views bound above.
        target.img_robot_head=null;
    }
}
