package com.github.welvorix.ui.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.welvorix.MyApp;
import com.github.welvorix.adapter.Home_Enterprise_Adapter;
import com.github.welvorix.adapter.LeaderBoardAdapter;
import com.github.welvorix.adapter.NoticeAdapter;
import com.github.welvorix.bean.AppCompanyCallData_Bena;
import com.github.welvorix.bean.FetchAgentBean;
import com.github.welvorix.bean.LeaderboardBean;
import com.github.welvorix.bean.NoticeBean;
import com.github.welvorix.bean.page.PageStatusEvent;
import com.github.welvorix.models.database.dao.CallDetailDAO;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseFragment22;
import com.github.welvorix.mvp.base.FunnelChart_Bean;
import com.github.welvorix.ui.admin_lead.AdminLeadActivity;
import com.github.welvorix.ui.computer_dail.Computer_Dail_Activity;
import com.github.welvorix.ui.computer_dail.Computer_Dail_Axb_Activity;
import com.github.welvorix.ui.department.Department_AdminActivity;
import com.github.welvorix.ui.enterprise.Enterprise_AdminActivity;
import com.github.welvorix.ui.main.MainActivity;
import com.github.welvorix.ui.ms.ChatActivity;
import com.github.welvorix.ui.my.MyServiceActivity;
import com.github.welvorix.ui.my.MyZxingActivity;
import com.github.welvorix.ui.punch_card.PunchTabActivity;
import com.github.welvorix.ui.punch_card.Punch_Card_Activity;
import com.github.welvorix.ui.staff_admin.Staff_AdminActivity;
import com.github.welvorix.ui.thread.ThreadActivity;
import com.github.welvorix.utils.AppAnomalyLoginUtil;
import com.github.welvorix.utils.ColorUtil;
import com.github.welvorix.utils.Dp_Px_Util;
import com.github.welvorix.utils.FunnelStyleView2;
import com.github.welvorix.utils.Pop_Utils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.ScreenUtils;
import com.github.welvorix.utils.ToastUtils;
import com.dalnovel.phone.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import khangtran.preferenceshelper.PrefHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: the user's card, today's call totals and the last seven days, the company's days (for
 * managers), the leaderboard, the sales funnel, new and staged CRM customers, the notices, and the
 * shortcut tiles to the other screens. Everything is fetched again when MainActivity posts
 * PageStatusEvent(0): on an incoming chat message and on coming back to this tab.
 */
public class HomeFragment extends BaseFragment22 {

    /** The capture screen is started from the activity, so MainActivity.onActivityResult gets the scan. */
    public static final int REQUEST_CODE_SCAN = 1;

    /** Intention values that count as an intention customer (the upload's intention texts). */
    private static final List<String> INTENTIONS = Arrays.asList("A: 意向强", "B: 意向一般");

    @Inject
    CallDetailDAO detailDAO;

    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_invalidate)
    TextView invalidateDate;
    @BindView(R.id.call_total)
    TextView callTotal;
    @BindView(R.id.tv_statistics)
    TextView tv_statistics;
    @BindView(R.id.call_pickup)
    TextView callPickUp;
    @BindView(R.id.duration_total)
    TextView durationTotal;
    @BindView(R.id.pick_up_rate)
    TextView pickUpRate;
    @BindView(R.id.call_intention)
    TextView callIntention;
    @BindView(R.id.duration_avg)
    TextView durationAvg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.date_text1)
    TextView date_text1;
    @BindView(R.id.date_text2)
    TextView date_text2;
    @BindView(R.id.date_text3)
    TextView date_text3;
    @BindView(R.id.date_text4)
    TextView date_text4;
    @BindView(R.id.date_text5)
    TextView date_text5;
    @BindView(R.id.date_text6)
    TextView date_text6;
    @BindView(R.id.date_text7)
    TextView date_text7;
    @BindView(R.id.barChart)
    BarChart mBarChart;
    @BindView(R.id.chart1)
    BarChart chart;
    @BindView(R.id.calen_ima)
    ImageView calenIma;
    @BindView(R.id.ll_client)
    LinearLayout ll_client;
    @BindView(R.id.ll_report)
    LinearLayout ll_report;
    @BindView(R.id.ll_computer)
    LinearLayout ll_computer;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.return_demo)
    LinearLayout return_demo;
    @BindView(R.id.ll_client_location)
    LinearLayout ll_client_location;
    @BindView(R.id.img_scan)
    ImageButton img_scan;
    @BindView(R.id.img_customService)
    ImageButton img_customService;
    @BindView(R.id.ll_work_report)
    LinearLayout ll_work_report;
    @BindView(R.id.ll_approve)
    LinearLayout ll_approve;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.rl2)
    CardView rl2;
    @BindView(R.id.rl3)
    CardView rl3;
    @BindView(R.id.hs_rl4)
    HorizontalScrollView hs_rl4;
    @BindView(R.id.card_company)
    CardView card_company;
    @BindView(R.id.tv_ranking1)
    TextView tv_ranking1;
    @BindView(R.id.tv_ranking2)
    TextView tv_ranking2;
    @BindView(R.id.tv_ranking3)
    TextView tv_ranking3;
    @BindView(R.id.first_name)
    TextView first_name;
    @BindView(R.id.second_name)
    TextView second_name;
    @BindView(R.id.thirdly_name)
    TextView thirdly_name;
    @BindView(R.id.first_ima)
    ImageView first_ima;
    @BindView(R.id.second_ima)
    ImageView second_ima;
    @BindView(R.id.thirdly_ima)
    ImageView thirdly_ima;
    @BindView(R.id.recyclerview_ranking)
    RecyclerView recyclerview_ranking;
    @BindView(R.id.ll_check_type)
    LinearLayout ll_check_type;
    @BindView(R.id.staff_admin)
    LinearLayout staff_admin;
    @BindView(R.id.ll_enterprise)
    LinearLayout ll_enterprise;
    @BindView(R.id.ll_department)
    LinearLayout ll_department;
    @BindView(R.id.ll_admin_lead)
    LinearLayout ll_admin_lead;
    @BindView(R.id.check_type)
    TextView check_type_text;
    @BindView(R.id.funnel_view2)
    FunnelStyleView2 funnel_view2;
    @BindView(R.id.ll_funnel)
    CardView ll_funnel;
    @BindView(R.id.fun_text1)
    TextView fun_text1;
    @BindView(R.id.fun_text2)
    TextView fun_text2;
    @BindView(R.id.fun_text3)
    TextView fun_text3;
    @BindView(R.id.fun_text4)
    TextView fun_text4;
    @BindView(R.id.ll_assess)
    LinearLayout ll_assess;
    @BindView(R.id.ll_tracking_pass)
    LinearLayout ll_tracking_pass;
    @BindView(R.id.chartqu)
    LineChart lineChart;
    @BindView(R.id.zhou)
    LinearLayout zhou;
    @BindView(R.id.zhoupipe)
    LinearLayout zhoupipe;
    @BindView(R.id.zhou_text)
    TextView zhou_text;
    @BindView(R.id.zhou_pipe_text)
    TextView zhou_pipe_text;
    @BindView(R.id.all_size)
    TextView all_size;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.ll_crm_schedule)
    LinearLayout ll_crm_schedule;
    @BindView(R.id.no_chart_ima)
    ImageView no_chart_ima;
    @BindView(R.id.no_chart_ima2)
    ImageView no_chart_ima2;
    @BindView(R.id.no_chart_ima3)
    ImageView no_chart_ima3;
    @BindView(com.melsanor.live.R.id.message)
    ImageView message;
    @BindView(R.id.notify_text)
    TextView notify_text;
    @BindView(R.id.ll_notify)
    LinearLayout ll_notify;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_speark)
    TextView tv_speark;
    @BindView(R.id.img_robot_head)
    ImageView img_robot_head;

    private String role = "";
    /** The agent picked under check_type (admin only); "" for all. */
    private String agentId = "";
    /** The leaderboard's period: 0 today, 1 this week, 2 this month. */
    private int rankingType = 0;
    /** Whether the line and the pie chart show this month (else this week). */
    private boolean lineMonth = false, pieMonth = false;
    private List<NoticeBean.DataDTO> notices = new ArrayList<>();
    private PopupWindow popupWindow_home_enterprise;

    /**
     * EventBus rejects registering the same subscriber twice, so onStart and onStop keep this flag.
     */
    private boolean isEventBusRegistered = false;

    private final RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MyApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    protected int Layout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        new ColorUtil().UIHome(rl_back, getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerview_ranking.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview_ranking.setNestedScrollingEnabled(false);

        iniUser();
        iniRole();
    }

    @Override
    protected void startCoding() {
        calenIma.setOnClickListener(v -> startActivity(new Intent(getActivity(), ReturnVisit_Avtivity.class)));
        return_demo.setOnClickListener(v -> startActivity(new Intent(getActivity(), ClientVisitActivity.class)));
        // The CRM tab; MainActivity's radio listener keeps it to the roles that may open it.
        ll_client.setOnClickListener(v -> openClientTab());
        ll_funnel.setOnClickListener(v -> openClientTab());
        ll_computer.setOnClickListener(v -> openComputerDial());
        ll_service.setOnClickListener(v -> startActivity(new Intent(getActivity(), MyServiceActivity.class)));
        ll_client_location.setOnClickListener(v -> startActivity(new Intent(getActivity(), PunchTabActivity.class)));
        ll_assess.setOnClickListener(v -> startActivity(new Intent(getActivity(), Punch_Card_Activity.class)));
        ll_tracking_pass.setOnClickListener(v -> startActivity(new Intent(getActivity(), ThreadActivity.class)));
        img_scan.setOnClickListener(v -> getActivity().startActivityForResult(new Intent(getActivity(), MyZxingActivity.class), REQUEST_CODE_SCAN));
        img_customService.setOnClickListener(v -> startActivity(new Intent(getActivity(), ChatActivity.class)));
        message.setOnClickListener(v -> startActivity(new Intent(getActivity(), MessageActivity.class)));
        staff_admin.setOnClickListener(v -> startActivity(new Intent(getActivity(), Staff_AdminActivity.class)));
        ll_enterprise.setOnClickListener(v -> startActivity(new Intent(getActivity(), Enterprise_AdminActivity.class)));
        ll_department.setOnClickListener(v -> startActivity(new Intent(getActivity(), Department_AdminActivity.class)));
        ll_admin_lead.setOnClickListener(v -> startActivity(new Intent(getActivity(), AdminLeadActivity.class)));
        // No screen for these yet.
        View.OnClickListener notOpen = v -> ToastUtils.showToast("该功能暂未开放");
        ll_report.setOnClickListener(notOpen);
        ll_work_report.setOnClickListener(notOpen);
        ll_approve.setOnClickListener(notOpen);

        ll_notify.setOnClickListener(v -> {
            if (!notices.isEmpty()) {
                showNotice(notices.get(0));
            }
        });
        tv_ranking1.setOnClickListener(v -> setRankingType(0));
        tv_ranking2.setOnClickListener(v -> setRankingType(1));
        tv_ranking3.setOnClickListener(v -> setRankingType(2));
        zhou.setOnClickListener(v -> {
            lineMonth = !lineMonth;
            iniLineChart();
        });
        zhoupipe.setOnClickListener(v -> {
            pieMonth = !pieMonth;
            iniPieChart();
        });
        ll_check_type.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", SPUtils.getStringFromSP("userid"));
            // The answer opens the agent picker in onSuccess.
            mPresenter.startgetInfoHavaToken("/api/appOrganization/agent/fetchAgent", FetchAgentBean.class, map, "");
        });

        refresh();

        // Once per start: whether the user's own number is marked as a nuisance, and the recording folder.
        AppAnomalyLoginUtil anomaly = new AppAnomalyLoginUtil();
        anomaly.getMarkInfo(SPUtils.getStringFromSP("user"), (marks, text) -> {
            if (!marks.isEmpty() && getActivity() != null) anomaly.showMarkInfoTips(getActivity(), text);
        });
        anomaly.checkRecordingFiles(getActivity());
    }

    /**
     * Fetches every part of the page again.
     */
    private void refresh() {
        iniNotice();
        iniCallData();
        if (card_company.getVisibility() == View.VISIBLE) {
            iniCompanyCallData();
        }
        iniLeaderboard();
        iniFunnel();
        iniLineChart();
        iniPieChart();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isEventBusRegistered) {
            EventBus.getDefault().register(this);
            isEventBusRegistered = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            isEventBusRegistered = false;
        }
    }

    /**
     * MainActivity posts index 0 for each chat message while this tab is shown, and on every switch
     * back to it; other indexes are the other tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStatusEvent(PageStatusEvent pageStatusEvent) {
        if (pageStatusEvent == null || pageStatusEvent.getPageIndex() != 0 || getView() == null) return;
        refresh();
    }

    /** The card at the top: name, account, membership end, and the greeting. */
    private void iniUser() {
        String name = PrefHelper.getStringVal("KEY_NAME", "");
        String phone = PrefHelper.getStringVal("KEY_PHONE", "");
        tvName.setText(name);
        tvPhone.setText(phone.isEmpty() ? SPUtils.getStringFromSP("user") : phone);
        String date = PrefHelper.getStringVal("KEY_INVALIDATE_DATE", "");
        // Stored as yyyy-MM-dd HH:mm:ss; the day is enough here.
        invalidateDate.setText("到期时间：" + (date.length() > 10 ? date.substring(0, 10) : date));
        tv_speark.setText(greeting() + "！");
    }

    /** The robot's greeting by the time of day, with the user's name. */
    private String greeting() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String name = PrefHelper.getStringVal("KEY_NAME", "");
        return (hour < 12 ? "上午好" : hour < 18 ? "下午好" : "晚上好") + (name.isEmpty() ? "" : "，" + name);
    }

    /**
     * The roles (normal, department, company, agent, admin) decide which management tiles and cards
     * show: staff and companies from department up (a manager's own company), departments and lead
     * files from company up, the agent picker for admins only.
     */
    private void iniRole() {
        role = SPUtils.getStringFromSP("role");
        boolean admin = role.equals("admin");
        boolean agent = admin || role.equals("agent");
        boolean company = agent || role.equals("company");
        boolean department = company || role.equals("department");
        hs_rl4.setVisibility(department ? View.VISIBLE : View.GONE);
        staff_admin.setVisibility(department ? View.VISIBLE : View.GONE);
        ll_department.setVisibility(company ? View.VISIBLE : View.GONE);
        ll_admin_lead.setVisibility(company ? View.VISIBLE : View.GONE);
        ll_enterprise.setVisibility(department ? View.VISIBLE : View.GONE);
        card_company.setVisibility(department ? View.VISIBLE : View.GONE);
        ll_check_type.setVisibility(admin ? View.VISIBLE : View.GONE);
    }

    private void openClientTab() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).switchFragment(R.id.radio5);
        }
    }

    /**
     * 电脑拨号 is a paid feature: "computer_vip" holds its end (ms) from the paid-feature check at
     * login. The AXB edition has its own screen.
     */
    private void openComputerDial() {
        long end;
        try {
            end = Long.parseLong(SPUtils.getStringFromSP("computer_vip"));
        } catch (NumberFormatException e) {
            end = 0;
        }
        if (end < new Date().getTime()) {
            ToastUtils.showToast("电脑拨号功能未开通，请联系管理员开通");
            return;
        }
        if (SPUtils.getStringFromSP("axb").equals("true")) {
            startActivity(new Intent(getActivity(), Computer_Dail_Axb_Activity.class));
        } else {
            startActivity(new Intent(getActivity(), Computer_Dail_Activity.class));
        }
    }

    private void iniNotice() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        mPresenter.startgetInfoHavaToken("/api/app/getNotice", NoticeBean.class, map, "");
    }

    private void showNotice(NoticeBean.DataDTO notice) {
        new AlertDialog.Builder(getActivity())
                .setTitle(notice.getTitle())
                .setMessage(HtmlCompat.fromHtml(notice.getContent() == null ? "" : notice.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * The user's own last seven days, today first: today's totals in the statistics card and the
     * days as bars over date_text1..7 (oldest on the left).
     */
    private void iniCallData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("normalId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava1("/api/sum/appCompanyCallData", AppCompanyCallData_Bena.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof AppCompanyCallData_Bena && getView() != null) {
                    AppCompanyCallData_Bena.DataDTO data = ((AppCompanyCallData_Bena) t).getData();
                    List<AppCompanyCallData_Bena.DataDTO.ReportVOSDTO> days = data == null || data.getReportVOS() == null
                            ? new ArrayList<>() : data.getReportVOS();
                    showCallData(days);
                }
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);
                iniLocalCallData();
            }
        });
    }

    private void showCallData(List<AppCompanyCallData_Bena.DataDTO.ReportVOSDTO> days) {
        if (days.isEmpty()) {
            showTotals(0, 0, 0, 0);
        } else {
            AppCompanyCallData_Bena.DataDTO.ReportVOSDTO today = days.get(0);
            showTotals(num(today.getTotalCall()), num(today.getTotalPickUp()), num(today.getTotalIntention()), num(today.getTotalDuration()));
        }
        TextView[] dates = {date_text1, date_text2, date_text3, date_text4, date_text5, date_text6, date_text7};
        List<BarEntry> entries = new ArrayList<>();
        int sum = 0;
        for (int i = 0; i < dates.length; i++) {
            // days are newest first; the bars run oldest to newest.
            int index = Math.min(days.size(), dates.length) - 1 - i;
            if (index < 0) {
                dates[i].setText("");
                continue;
            }
            dates[i].setText(index == 0 ? "今天" : days.get(index).getDate());
            entries.add(new BarEntry(i, num(days.get(index).getTotalCall())));
            sum += num(days.get(index).getTotalCall());
        }
        BarDataSet set = new BarDataSet(entries, "拨打");
        set.setColor(Color.rgb(79, 123, 231));
        mBarChart.setData(new BarData(set));
        mBarChart.setVisibility(sum > 0 ? View.VISIBLE : View.GONE);
        no_chart_ima.setVisibility(sum > 0 ? View.GONE : View.VISIBLE);
    }

    /** Today's totals; duration in seconds. */
    private void showTotals(int calls, int pickUps, int intentions, int duration) {
        tv_statistics.setText("今日通话统计");
        callTotal.setText("" + calls);
        callPickUp.setText("" + pickUps);
        callIntention.setText("" + intentions);
        durationTotal.setText("" + duration / 60);
        pickUpRate.setText((calls == 0 ? 0 : pickUps * 100 / calls) + "%");
        durationAvg.setText("" + (pickUps == 0 ? 0 : duration / pickUps));
        tv_speark.setText(greeting() + "！今天已拨打" + calls + "通电话，接通" + pickUps + "通。");
    }

    /**
     * Without the server, today's totals come from the calls this phone recorded (call_detail).
     */
    @SuppressLint("CheckResult")
    private void iniLocalCallData() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        Single.fromCallable(() -> detailDAO.getAllDuringOneDay(start, start + 24 * 3600 * 1000L))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (getView() == null) return;
                    int pickUps = 0, intentions = 0, duration = 0;
                    for (CallDetailEntity e : list) {
                        int d = e.getCallDuration() == null ? 0 : e.getCallDuration();
                        pickUps += d > 0 ? 1 : 0;
                        intentions += INTENTIONS.contains(e.getIntention()) ? 1 : 0;
                        duration += d;
                    }
                    showTotals(list.size(), pickUps, intentions, duration);
                }, Throwable::printStackTrace);
    }

    /**
     * The days of everyone the user manages (or of the picked agent), as bars with their dates.
     */
    private void iniCompanyCallData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("normalId", "");
        map.put("agentId", agentId);
        NetUtil22.getInstance().postInfoHava1("/api/sum/appCompanyCallData", AppCompanyCallData_Bena.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof AppCompanyCallData_Bena && getView() != null) {
                    AppCompanyCallData_Bena.DataDTO data = ((AppCompanyCallData_Bena) t).getData();
                    List<AppCompanyCallData_Bena.DataDTO.ReportVOSDTO> days = data == null || data.getReportVOS() == null
                            ? new ArrayList<>() : new ArrayList<>(data.getReportVOS());
                    Collections.reverse(days);
                    List<BarEntry> calls = new ArrayList<>(), pickUps = new ArrayList<>();
                    List<String> labels = new ArrayList<>();
                    for (int i = 0; i < days.size(); i++) {
                        calls.add(new BarEntry(i, num(days.get(i).getTotalCall())));
                        pickUps.add(new BarEntry(i, num(days.get(i).getTotalPickUp())));
                        labels.add(days.get(i).getDate());
                    }
                    BarDataSet callSet = new BarDataSet(calls, "拨打");
                    callSet.setColor(Color.rgb(79, 123, 231));
                    BarDataSet pickUpSet = new BarDataSet(pickUps, "接通");
                    pickUpSet.setColor(Color.rgb(76, 175, 80));
                    chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
                    chart.setData(new BarData(callSet, pickUpSet));
                }
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);
            }
        });
    }

    private void setRankingType(int type) {
        rankingType = type;
        TextView[] tabs = {tv_ranking1, tv_ranking2, tv_ranking3};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == type ? Color.rgb(1, 123, 255) : Color.rgb(102, 102, 102));
        }
        iniLeaderboard();
    }

    private void iniLeaderboard() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("agentId", agentId);
        putPeriod(map, rankingType == 0 ? Calendar.DAY_OF_MONTH : rankingType == 1 ? Calendar.DAY_OF_WEEK : Calendar.MONTH);
        mPresenter.startpostInfoHava1("/api/sum/leaderboard", LeaderboardBean.class, map, "");
    }

    private void showLeaderboard(List<LeaderboardBean.DataDTO> list) {
        TextView[] names = {first_name, second_name, thirdly_name};
        ImageView[] images = {first_ima, second_ima, thirdly_ima};
        for (int i = 0; i < names.length; i++) {
            if (i < list.size()) {
                names[i].setText(list.get(i).getName());
                Glide.with(this).load(list.get(i).getHeadPortrait()).apply(requestOptions)
                        .placeholder(R.drawable.user_ima1).into(images[i]);
            } else {
                names[i].setText("虚位以待");
                images[i].setImageResource(R.drawable.user_ima1);
            }
        }
        recyclerview_ranking.setAdapter(new LeaderBoardAdapter(list, getActivity()));
    }

    /** CRM customers per stage, the four stages in order. */
    private void iniFunnel() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        NetUtil22.getInstance().postInfoHava1("/api/intentionCustomer/funnelChart", FunnelChart_Bean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof FunnelChart_Bean && getView() != null) {
                    List<FunnelChart_Bean.DataDTO> stages = data((FunnelChart_Bean) t);
                    TextView[] texts = {fun_text1, fun_text2, fun_text3, fun_text4};
                    for (int i = 0; i < texts.length; i++) {
                        texts[i].setText(i < stages.size() ? stages.get(i).getLabel() + "  " + stages.get(i).getValue() : "");
                    }
                }
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);
            }
        });
    }

    /** New CRM customers per day of this week or month. */
    private void iniLineChart() {
        zhou_text.setText(lineMonth ? "本月" : "本周");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        putPeriod(map, lineMonth ? Calendar.MONTH : Calendar.DAY_OF_WEEK);
        NetUtil22.getInstance().postInfoHava1("/api/intentionCustomer/lineChart", FunnelChart_Bean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof FunnelChart_Bean && getView() != null) {
                    List<FunnelChart_Bean.DataDTO> days = data((FunnelChart_Bean) t);
                    List<Entry> entries = new ArrayList<>();
                    List<String> labels = new ArrayList<>();
                    int sum = 0;
                    for (int i = 0; i < days.size(); i++) {
                        entries.add(new Entry(i, days.get(i).getValue()));
                        labels.add(days.get(i).getLabel());
                        sum += days.get(i).getValue();
                    }
                    LineDataSet set = new LineDataSet(entries, "新增客户");
                    set.setColor(Color.rgb(79, 123, 231));
                    lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
                    lineChart.setData(new LineData(set));
                    lineChart.setVisibility(sum > 0 ? View.VISIBLE : View.GONE);
                    no_chart_ima2.setVisibility(sum > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);
            }
        });
    }

    /** The stages of the CRM customers added this week or month, and their number. */
    private void iniPieChart() {
        zhou_pipe_text.setText(pieMonth ? "本月" : "本周");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        putPeriod(map, pieMonth ? Calendar.MONTH : Calendar.DAY_OF_WEEK);
        NetUtil22.getInstance().postInfoHava1("/api/intentionCustomer/intentionCustomerPieChart", FunnelChart_Bean.class, map, "", new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object t) {
                if (t instanceof FunnelChart_Bean && getView() != null) {
                    List<PieEntry> entries = new ArrayList<>();
                    int sum = 0;
                    for (FunnelChart_Bean.DataDTO stage : data((FunnelChart_Bean) t)) {
                        if (stage.getValue() > 0) {
                            entries.add(new PieEntry(stage.getValue(), stage.getLabel()));
                        }
                        sum += stage.getValue();
                    }
                    PieDataSet set = new PieDataSet(entries, "客户阶段");
                    set.setColors(Color.rgb(79, 123, 231), Color.rgb(76, 175, 80), Color.rgb(255, 152, 0), Color.rgb(233, 30, 99), Color.rgb(0, 150, 136));
                    pieChart.setData(new PieData(set));
                    all_size.setText("" + sum);
                    pieChart.setVisibility(sum > 0 ? View.VISIBLE : View.GONE);
                    no_chart_ima3.setVisibility(sum > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(String message) {
                AppAnomalyLoginUtil.errorTips(getActivity(), message);
            }
        });
    }

    private static List<FunnelChart_Bean.DataDTO> data(FunnelChart_Bean bean) {
        return bean.getData() == null ? new ArrayList<>() : bean.getData();
    }

    /**
     * startDate and endDate (yyyy-MM-dd) of today (DAY_OF_MONTH), this week from Monday
     * (DAY_OF_WEEK) or this month (MONTH), each up to today.
     */
    private static void putPeriod(Map<String, Object> map, int period) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar start = Calendar.getInstance();
        map.put("endDate", format.format(start.getTime()));
        if (period == Calendar.DAY_OF_WEEK) {
            // Calendar counts Sunday as 1; the week starts on Monday.
            start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        } else if (period == Calendar.MONTH) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        map.put("startDate", format.format(start.getTime()));
    }

    private static int num(Integer value) {
        return value == null ? 0 : value;
    }

    @Override
    public void onSuccess(Object o) {
        if (getView() == null) return;
        if (o instanceof NoticeBean) {
            notices = ((NoticeBean) o).getData() == null ? new ArrayList<>() : ((NoticeBean) o).getData();
            notify_text.setText(notices.isEmpty() ? "暂无公告" : notices.get(0).getTitle());
            NoticeAdapter noticeAdapter = new NoticeAdapter(notices, getActivity());
            noticeAdapter.setNoticeCallBack(position -> showNotice(notices.get(position)));
            recyclerView.setAdapter(noticeAdapter);
        }
        if (o instanceof LeaderboardBean) {
            showLeaderboard(((LeaderboardBean) o).getData() == null ? new ArrayList<>() : ((LeaderboardBean) o).getData());
        }
        if (o instanceof FetchAgentBean) {
            showAgentPicker(((FetchAgentBean) o).getData() == null ? new ArrayList<>() : ((FetchAgentBean) o).getData());
        }
    }

    /**
     * The agents the admin may look at, "全部" first; the pick narrows the leaderboard and the
     * company's days to that agent's companies.
     */
    private void showAgentPicker(List<FetchAgentBean.DataDTO> agents) {
        List<FetchAgentBean.DataDTO> list = new ArrayList<>();
        FetchAgentBean.DataDTO all = new FetchAgentBean.DataDTO();
        all.setLabel("全部");
        all.setValue("");
        list.add(all);
        list.addAll(agents);
        ScreenUtils.backgroundAlpha(0.5f, getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popuwindow_home_enterprise, null, false);
        popupWindow_home_enterprise = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recyc_home_enterprise = view.findViewById(R.id.recyc_home_enterprise);
        recyc_home_enterprise.setLayoutManager(new LinearLayoutManager(getActivity()));
        Home_Enterprise_Adapter adapter = new Home_Enterprise_Adapter(list, getActivity());
        recyc_home_enterprise.setAdapter(adapter);
        adapter.setDepartment_adapterCallBack(position -> {
            check_type_text.setText(list.get(position).getLabel());
            agentId = list.get(position).getValue();
            popupWindow_home_enterprise.dismiss();
            iniCompanyCallData();
            iniLeaderboard();
        });
        Pop_Utils pop_utils = new Pop_Utils();
        pop_utils.poplisten(popupWindow_home_enterprise, getActivity());
        pop_utils.setPopupDis(popupWindow_home_enterprise, view, getActivity());
        popupWindow_home_enterprise.showAtLocation(ll_check_type, Gravity.NO_GRAVITY, new Dp_Px_Util().Dp2Px(getActivity(), 20), new Dp_Px_Util().Dp2Px(getActivity(), 170));
    }

    @Override
    public void onError(String msg) {
        AppAnomalyLoginUtil.errorTips(getActivity(), msg);
    }
}
