/*
 * Shows one customer's detail screen and lets the user move the customer through sales stages.
 * initView reads the intent extras, fills the header, sets up four tabbed fragments that all get
 * the same "id" argument, and starts two lookups: the company's stage list and the customer's
 * return visits. onSuccess turns the stage list into a clickable row, and ini_Index wires each
 * item of that row to post a stage update. The fixed stage images call the same update endpoint
 * after a confirm popup. The fields schedule, viewList and data_schedule_top are read and changed
 * by these handlers, so what is drawn matches what was last posted. EventBus strings delivered to
 * getSex recolor the avatar or the stage row, and onDestroy undoes the registration made in
 * initView.
 */
package com.github.welvorix.ui.client_admin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.welvorix.adapter.FragmentAdapter;
import com.github.welvorix.bean.CalenDateListBean;
import com.github.welvorix.bean.CalenVisitListBean;
import com.github.welvorix.bean.GetCustomerScheduleBean;
import com.github.welvorix.bean.Schedule_Update_Bean;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.mvp.base.BaseActivity22;
import com.github.welvorix.ui.home.ClientVisitActivity;
import com.github.welvorix.ui.home.Return_Visit_Add;
import com.github.welvorix.ui.my.RealNameAuthenticationActivity;
import com.github.welvorix.utils.CopyUtils;
import com.github.welvorix.utils.DateUtils;
import com.github.welvorix.utils.Pop_Tf_Utils5;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SoftwareUtils;
import com.github.welvorix.utils.StartOtherAppUtils;
import com.github.welvorix.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.dalnovel.phone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Client_Admin_Detail_Activity extends BaseActivity22 {
    @BindView(R.id.gather_back)
    ImageView gather_back;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.schedule_01_ima)
    ImageView schedule_01_ima;
    @BindView(R.id.schedule_02_ima)
    ImageView schedule_02_ima;
    @BindView(R.id.schedule_03_ima)
    ImageView schedule_03_ima;
    @BindView(R.id.schedule_04_ima)
    ImageView schedule_04_ima;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.customer_company)
    TextView customer_company;
    @BindView(R.id.customer_ima)
    ImageView customer_ima;
    @BindView(R.id.schedule_02_text)
    TextView schedule_02_text;
    @BindView(R.id.schedule_03_text)
    TextView schedule_03_text;
    @BindView(R.id.schedule_04_text)
    TextView schedule_04_text;
    @BindView(R.id.ll_scheudle_type_top)
    LinearLayout ll_scheudle_type_top;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.visit_time)
    TextView visit_time;
    @BindView(R.id.visit_remarks)
    TextView visit_remarks;

    private String customerName;
    private String phoneNumber;
    /**
     * Current stage name. startCoding and the four confirm guards compare it with "初访", "意向", "报价"
     * and "成交"; any other value leaves startCoding's images unchanged and lets every stage click
     * pass its guard.
     */
    private String schedule;
    /**
     * Customer id from the intent. It is sent with every updateSchedule request and handed to all
     * four fragments.
     */
    private String id;
    private View view_more, view_more_all;
    /**
     * Stage list from the server. Position i here matches viewList index i and child index i of
     * ll_scheudle_type_top; ini_Index relies on that to map a clicked view back to its entry.
     */
    private List<GetCustomerScheduleBean.DataDTO> data_schedule_top;
    /**
     * Scratch reference reused by every recolor loop; it holds no state between calls.
     */
    private View otherView;
    /**
     * How many leading stage items onSuccess highlights once the row is built. It is parsed from a
     * String extra, so a missing or non-numeric value throws in initView.
     */
    private int getScheduleIndex;
    /**
     * One popup helper shared by the four stage-image clicks; each click installs its own callback
     * with its own guard and stage number.
     */
    private Pop_Tf_Utils5 pop_tf_utils;
    /**
     * Kept as a field so a successful stage update can set it on the pager again.
     */
    private FragmentAdapter fragmentAdapter;
    private Fragment lastFragment;
    /**
     * Tab titles, in the same order as the fragments in listf; FragmentAdapter receives both
     * lists.
     */
    List<String> lists = new ArrayList<>();
    List<Fragment> listf = new ArrayList<>();
    /**
     * Inflated stage items in server order; filled only by onSuccess and read by getSex and
     * ini_Index.
     */
    private List<View> viewList = new ArrayList<>();
    private boolean isVideo = false;

    /**
     * Receives every String posted on the default EventBus. "男" or "女" reloads the avatar with
     * 20-pixel rounded corners; any other string is read as a count N of leading stage items to
     * highlight. Example with 5 items and "3": item 0 gets jd01, items 1 and 2 get jd02, all three
     * get white text, and items 3 and 4 keep whatever look they had. Items past N are not reset.
     */
    @Subscribe
    public void getSex(String status) {
        if (status.equals("男") || status.equals("女")) {
            if (status.equals("男")) {
                Glide.with(this).load(R.drawable.audit_username1).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(customer_ima);
            } else if (status.equals("女")) {
                Glide.with(this).load(R.drawable.audit_username2).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(customer_ima);
            }
        } else {
            // Any status other than the two sex values must be a decimal count. Integer.valueOf
            // throws NumberFormatException for anything else. The count must not exceed
            // viewList.size().
            Integer integer = Integer.valueOf(status);
            for (int i = 0; i < integer; i++) {
                otherView = viewList.get(i);
                TextView top_text = otherView.findViewById(R.id.top_text);
                top_text.setTextColor(Color.rgb(255, 255, 255));
                // Same drawable choice as in onSuccess: first item jd01, last item jd05, middle
                // items jd02. When N equals the item count, the last item is highlighted with
                // jd05.
                if (i == 0) {
                    RelativeLayout rl = otherView.findViewById(R.id.rl);
                    rl.setBackgroundResource(R.drawable.jd01);
                } else if (i == viewList.size() - 1) {
                    RelativeLayout rl = otherView.findViewById(R.id.rl);
                    rl.setBackgroundResource(R.drawable.jd05);
                } else {
                    RelativeLayout rl = otherView.findViewById(R.id.rl);
                    rl.setBackgroundResource(R.drawable.jd02);
                }
            }
        }
    }

    @Override
    protected int Layout() {
        return R.layout.activity_client_admin_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("bitcat", "详情页：onResume()");
        if (Return_Visit_Add.isAdd) {
            Return_Visit_Add.isAdd = false;
            queryReturnVisitInfo();
        }
        if (!TextUtils.isEmpty(RealNameAuthenticationActivity.FaceVerifyResult)) {
            if (RealNameAuthenticationActivity.FaceVerifyResult.equals("识别成功")) {
                Toast.makeText(this, "识别成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "刷脸失败!" + RealNameAuthenticationActivity.FaceVerifyResult, Toast.LENGTH_LONG).show();
            }
            RealNameAuthenticationActivity.FaceVerifyResult = null;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        customerName = getIntent().getStringExtra("customerName");
        String customerCompany = getIntent().getStringExtra("customerCompany");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        schedule = getIntent().getStringExtra("schedule");
        String sex = getIntent().getStringExtra("sex");
        id = getIntent().getStringExtra("id");
        getScheduleIndex = Integer.valueOf(getIntent().getStringExtra("getScheduleIndex"));
        // Any sex value other than "男" gets the second avatar; a missing extra makes equals throw.
        if (sex.equals("男")) {
            Glide.with(this).load(R.drawable.audit_username1).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(customer_ima);
        } else {
            Glide.with(this).load(R.drawable.audit_username2).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(customer_ima);
        }
        customer_name.setText(TextUtils.isEmpty(customerName) ? "未知" : customerName);
        customer_company.setText(phoneNumber);

        lists.add("联系人信息");
        lists.add("通话记录");
        lists.add("批注记录");
        lists.add("操作日志");
        Fragment_Detail fragment_detail = new Fragment_Detail();
        Fragment_Call_History fragment_call_history = new Fragment_Call_History();
        Fragment_Diary fragment_diary = new Fragment_Diary();
        Fragment_Problem fragment_problem = new Fragment_Problem();
        // One Bundle is shared by all four fragments, so each one receives the same customer id.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment_detail.setArguments(bundle);
        fragment_call_history.setArguments(bundle);
        fragment_diary.setArguments(bundle);
        fragment_problem.setArguments(bundle);
        listf.add(fragment_detail);
        listf.add(fragment_call_history);
        listf.add(fragment_diary);
        listf.add(fragment_problem);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), lists, listf);
        // The tabs are linked to the pager before it has an adapter; their titles come from lists
        // once setAdapter runs below.
        tab.setupWithViewPager(viewpager);
        viewpager.setAdapter(fragmentAdapter);

        pop_tf_utils = new Pop_Tf_Utils5();
        Map<String, Object> schedule_type = new HashMap<>();
        schedule_type.put("companyId", SPUtils.getStringFromSP("companyId"));
        // The reply comes back through onSuccess as a GetCustomerScheduleBean and builds the stage
        // row.
        mPresenter.startgetInofHava("/api/customize/getCustomerSchedule", GetCustomerScheduleBean.class, schedule_type);
        queryReturnVisitInfo();
    }

    /**
     * Looks up return visits by the stored userid and this customer's phone. On code 200 with a
     * non-empty list, it sorts by getTimeText from newest to oldest. It then writes every entry
     * whose getTime parses to a time at or after now, so each later write replaces the one before.
     * Example with now 10:00 and sorted visits 14:00, 11:00, 09:00: 14:00 is written, 11:00
     * replaces it, 09:00 is skipped, and 11:00 stays on screen. With no upcoming visit, both text
     * views keep their earlier content.
     */
    private void queryReturnVisitInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SPUtils.getStringFromSP("userid"));
        map.put("phone", phoneNumber);
        NetUtil22.getInstance().getInfoHava("/api/customer/findCallBack", CalenVisitListBean.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                CalenVisitListBean callBack = (CalenVisitListBean) o;
                if (callBack.getCode() == 200) {
                    List<CalenDateListBean.DataDTO> data = callBack.getCustomData();
                    if (data != null && data.size() > 0) {
                        // Times are parsed at minute precision with the pattern yyyy-MM-dd HH:mm;
                        // a string in any other shape throws ParseException and ends the loop.
                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                        // newest first, so the last match left on screen is the nearest upcoming visit
                        Collections.sort(data, new Comparator<CalenDateListBean.DataDTO>() {
                            @Override
                            public int compare(CalenDateListBean.DataDTO o1, CalenDateListBean.DataDTO o2) {
                                return Long.compare(o2.getTimeText(), o1.getTimeText());
                            }
                        });

                        try {
                            Date nowTime = DateUtils.getDate(0);

                            for (CalenDateListBean.DataDTO bean : data) {
                                Date date = sf.parse(bean.getTime());
                                if (date.after(nowTime) || date.equals(nowTime)) {
                                    visit_time.setText("回访时间：" + bean.getTime());
                                    visit_remarks.setText("回访备注：" + bean.getRemark());
                                    visit_remarks.setSelected(true);
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                }
            }

            // A failed lookup changes nothing on screen.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    protected void startCoding() {
        Log.i("bitcat", "详情页：startCoding()");
        if (schedule.equals("初访")) {
            Glide.with(this).load(R.drawable.jd03).into(schedule_02_ima);
            Glide.with(this).load(R.drawable.jd03).into(schedule_03_ima);
            Glide.with(this).load(R.drawable.jd04).into(schedule_04_ima);
            schedule_02_text.setTextColor(Color.rgb(0, 0, 0));
            schedule_03_text.setTextColor(Color.rgb(0, 0, 0));
            schedule_04_text.setTextColor(Color.rgb(0, 0, 0));
        } else if (schedule.equals("意向")) {
            Glide.with(this).load(R.drawable.jd02).into(schedule_02_ima);
            Glide.with(this).load(R.drawable.jd03).into(schedule_03_ima);
            Glide.with(this).load(R.drawable.jd04).into(schedule_04_ima);
            schedule_02_text.setTextColor(Color.rgb(255, 255, 255));
            schedule_03_text.setTextColor(Color.rgb(0, 0, 0));
            schedule_04_text.setTextColor(Color.rgb(0, 0, 0));
        } else if (schedule.equals("报价")) {
            Glide.with(this).load(R.drawable.jd02).into(schedule_02_ima);
            Glide.with(this).load(R.drawable.jd02).into(schedule_03_ima);
            Glide.with(this).load(R.drawable.jd04).into(schedule_04_ima);
            schedule_02_text.setTextColor(Color.rgb(255, 255, 255));
            schedule_03_text.setTextColor(Color.rgb(255, 255, 255));
            schedule_04_text.setTextColor(Color.rgb(0, 0, 0));
        } else if (schedule.equals("成交")) {
            Glide.with(this).load(R.drawable.jd02).into(schedule_02_ima);
            Glide.with(this).load(R.drawable.jd02).into(schedule_03_ima);
            Glide.with(this).load(R.drawable.jd05).into(schedule_04_ima);
            schedule_02_text.setTextColor(Color.rgb(255, 255, 255));
            schedule_03_text.setTextColor(Color.rgb(255, 255, 255));
            schedule_04_text.setTextColor(Color.rgb(255, 255, 255));
        }
    }

    @OnClick({R.id.gather_back, R.id.qq, R.id.wechat, R.id.schedule_01_ima, R.id.schedule_02_ima, R.id.schedule_03_ima, R.id.schedule_04_ima, R.id.tv_visit_record, com.melsanor.live.R.id.message, R.id.hf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gather_back:
                finish();
                break;
            case R.id.qq:
                // The QQ chat intent is built for phoneNumber and started only if the client is
                // installed and an intent comes back.
                boolean qqAvilible = SoftwareUtils.isQQClientAvailable(this);
                Log.e("aaa", "qqAvilible" + qqAvilible);
                if (qqAvilible) {
                    Intent intentQQ = StartOtherAppUtils.getInstance().startQQtoTalk(phoneNumber);
                    if (intentQQ != null)
                        startActivity(intentQQ);
                } else {
                    ToastUtils.showToast("您还未安装QQ");
                }
                break;
            case R.id.wechat:
                boolean weixinAvilible = SoftwareUtils.isWeixinAvilible(this);
                Log.e("aaa", "weixinAvilible" + weixinAvilible);
                if (weixinAvilible) {
                    // startWeChat takes no number, so the phone number is copied to the clipboard
                    // just before WeChat opens.
                    Intent intentwx = StartOtherAppUtils.getInstance().startWeChat();
                    if (intentwx != null) {
                        Toast.makeText(this, "已复制" + phoneNumber + "到剪贴板", Toast.LENGTH_SHORT).show();
                        CopyUtils.getInstance().copyStringToClip(phoneNumber);
                        startActivity(intentwx);
                    }
                } else {
                    ToastUtils.showToast("您还未安装微信");
                }
                break;
            case R.id.tv_visit_record:
                Intent videoIntent = new Intent(this, ClientVisitActivity.class);
                videoIntent.putExtra("phone", phoneNumber);
                startActivity(videoIntent);
                break;
            case com.melsanor.live.R.id.message:
                new PutMessageUtils().message(this, phoneNumber);
                break;
            // Opens the add-visit screen with an empty time and a default intention. If that
            // screen sets Return_Visit_Add.isAdd, onResume refreshes the visit line on return.
            case R.id.hf:
                Intent hf = new Intent(this, Return_Visit_Add.class);
                hf.putExtra("phone", phoneNumber);
                hf.putExtra("name", customerName);
                hf.putExtra("time", "");
                hf.putExtra("intention", "C: 无意向");
                startActivity(hf);
                break;
            // Stage 1 is allowed only while schedule is none of the four known names, so a
            // customer already at any named stage can never move back to "初访".
            case R.id.schedule_01_ima:
                pop_tf_utils.popuwindow(this, "客户进度不能回调,请再次确认修改进度!");
                pop_tf_utils.setPopCallBack(new Pop_Tf_Utils5.PopCallBack() {
                    @Override
                    public void onSure() {
                        if (!schedule.equals("初访") && !schedule.equals("意向") && !schedule.equals("报价") && !schedule.equals("成交")) {
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd03).into(schedule_02_ima);
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd03).into(schedule_03_ima);
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd04).into(schedule_04_ima);
                            schedule_02_text.setTextColor(Color.rgb(0, 0, 0));
                            schedule_03_text.setTextColor(Color.rgb(0, 0, 0));
                            schedule_04_text.setTextColor(Color.rgb(0, 0, 0));
                            // The local schedule field and the images change before the server
                            // answers. A failed request leaves the screen showing the new stage;
                            // onError only shows the failure.
                            schedule = "初访";
                            Map<String, Object> schedule_type = new HashMap<>();
                            schedule_type.put("id", id);
                            schedule_type.put("schedule", 1);
                            mPresenter.startpostInfoHava1("/api/intentionCustomer/updateSchedule", Schedule_Update_Bean.class, schedule_type, "");
                        } else {
                            ToastUtils.showToast("客户进度不能回调");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            // Stages only move forward: stage 2 passes unless schedule is already "意向" or later.
            // Example: at "报价", tapping this image only shows the toast.
            case R.id.schedule_02_ima:
                pop_tf_utils.popuwindow(this, "客户进度不能回调,请再次确认修改进度!");
                pop_tf_utils.setPopCallBack(new Pop_Tf_Utils5.PopCallBack() {
                    @Override
                    public void onSure() {
                        if (!schedule.equals("意向") && !schedule.equals("报价") && !schedule.equals("成交")) {
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd02).into(schedule_02_ima);
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd03).into(schedule_03_ima);
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd04).into(schedule_04_ima);
                            schedule_02_text.setTextColor(Color.rgb(255, 255, 255));
                            schedule_03_text.setTextColor(Color.rgb(0, 0, 0));
                            schedule_04_text.setTextColor(Color.rgb(0, 0, 0));
                            schedule = "意向";
                            Map<String, Object> schedule_type = new HashMap<>();
                            schedule_type.put("id", id);
                            schedule_type.put("schedule", 2);
                            mPresenter.startpostInfoHava1("/api/intentionCustomer/updateSchedule", Schedule_Update_Bean.class, schedule_type, "");
                        } else {
                            ToastUtils.showToast("客户进度不能回调");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            // Stage 3 passes unless schedule is "报价" or "成交"; from "初访" or "意向" it jumps straight
            // to "报价" and posts 3.
            case R.id.schedule_03_ima:
                pop_tf_utils.popuwindow(this, "客户进度不能回调,请再次确认修改进度!");
                pop_tf_utils.setPopCallBack(new Pop_Tf_Utils5.PopCallBack() {
                    @Override
                    public void onSure() {
                        if (!schedule.equals("报价") && !schedule.equals("成交")) {
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd02).into(schedule_02_ima);
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd02).into(schedule_03_ima);
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd04).into(schedule_04_ima);
                            schedule_02_text.setTextColor(Color.rgb(255, 255, 255));
                            schedule_03_text.setTextColor(Color.rgb(255, 255, 255));
                            schedule_04_text.setTextColor(Color.rgb(0, 0, 0));
                            schedule = "报价";
                            Map<String, Object> schedule_type = new HashMap<>();
                            schedule_type.put("id", id);
                            schedule_type.put("schedule", 3);
                            mPresenter.startpostInfoHava1("/api/intentionCustomer/updateSchedule", Schedule_Update_Bean.class, schedule_type, "");
                        } else {
                            ToastUtils.showToast("客户进度不能回调");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            // Stage 4 is refused only when the customer is already at "成交"; from any other value
            // it sets all three images as filled and posts 4.
            case R.id.schedule_04_ima:
                pop_tf_utils.popuwindow(this, "客户进度不能回调,请再次确认修改进度!");
                pop_tf_utils.setPopCallBack(new Pop_Tf_Utils5.PopCallBack() {
                    @Override
                    public void onSure() {
                        if (!schedule.equals("成交")) {
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd02).into(schedule_02_ima);
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd02).into(schedule_03_ima);
                            Glide.with(Client_Admin_Detail_Activity.this).load(R.drawable.jd05).into(schedule_04_ima);
                            schedule_02_text.setTextColor(Color.rgb(255, 255, 255));
                            schedule_03_text.setTextColor(Color.rgb(255, 255, 255));
                            schedule_04_text.setTextColor(Color.rgb(255, 255, 255));
                            schedule = "成交";
                            Map<String, Object> schedule_type = new HashMap<>();
                            schedule_type.put("id", id);
                            schedule_type.put("schedule", 4);
                            mPresenter.startpostInfoHava1("/api/intentionCustomer/updateSchedule", Schedule_Update_Bean.class, schedule_type, "");
                        } else {
                            ToastUtils.showToast("客户进度不能回调");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    @Override
    public void onSuccess(Object t) {
        if (t instanceof GetCustomerScheduleBean) {
            data_schedule_top = ((GetCustomerScheduleBean) t).getData();
            for (int i = 0; i < data_schedule_top.size(); i++) {
                LayoutInflater getlayout = getLayoutInflater();
                if (i == 0) {
                    view_more = getlayout.inflate(R.layout.item_schedule_type1, null);
                    TextView top_text = view_more.findViewById(R.id.top_text);
                    top_text.setText(data_schedule_top.get(i).getStr());
                    ll_scheudle_type_top.addView(view_more);
                    viewList.add(view_more);
                    // Runs after every add and sets a listener on every item built so far.
                    // setOnClickListener replaces the earlier one, so each item ends with a single
                    // listener.
                    ini_Index();
                } else if (i == data_schedule_top.size() - 1) {
                    view_more = getlayout.inflate(R.layout.item_schedule_type3, null);
                    TextView top_text = view_more.findViewById(R.id.top_text);
                    top_text.setText(data_schedule_top.get(i).getStr());
                    ll_scheudle_type_top.addView(view_more);
                    viewList.add(view_more);
                    ini_Index();
                } else {
                    view_more = getlayout.inflate(R.layout.item_schedule_type2, null);
                    TextView top_text = view_more.findViewById(R.id.top_text);
                    top_text.setText(data_schedule_top.get(i).getStr());
                    ll_scheudle_type_top.addView(view_more);
                    viewList.add(view_more);
                    ini_Index();
                }
            }
            // Highlights items 0 to getScheduleIndex-1. Example with 4 items and index 2: item 0
            // gets jd01, item 1 gets jd02, and both get white text. An index larger than the list
            // size throws IndexOutOfBoundsException.
            for (int i = 0; i < getScheduleIndex; i++) {
                otherView = viewList.get(i);
                TextView top_text = otherView.findViewById(R.id.top_text);
                top_text.setTextColor(Color.rgb(255, 255, 255));
                if (i == 0) {
                    RelativeLayout rl = otherView.findViewById(R.id.rl);
                    rl.setBackgroundResource(R.drawable.jd01);
                } else if (i == viewList.size() - 1) {
                    RelativeLayout rl = otherView.findViewById(R.id.rl);
                    rl.setBackgroundResource(R.drawable.jd05);
                } else {
                    RelativeLayout rl = otherView.findViewById(R.id.rl);
                    rl.setBackgroundResource(R.drawable.jd02);
                }
            }
        }
        // Update replies from both the stage images and ini_Index end here; the server message is
        // shown and the same adapter is set on the pager again.
        if (t instanceof Schedule_Update_Bean) {
            String message = ((Schedule_Update_Bean) t).getMessage();
            ToastUtils.showToast(message);
            viewpager.setAdapter(fragmentAdapter);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Each listener finds its position with indexOfChild, which matches data_schedule_top only
     * while the row holds just these items in build order. It posts that entry's getIndex as the
     * new stage, with no confirm popup and no forward-only check. It then redraws the whole row.
     * Every item is first reset to black text with jd01, jd04 for the last and jd03 for the
     * middle, and then items up to the clicked one are highlighted.
     */
    private void ini_Index() {
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = ll_scheudle_type_top.indexOfChild(v);
                    Map<String, Object> schedule_type = new HashMap<>();
                    schedule_type.put("id", id);
                    schedule_type.put("schedule", data_schedule_top.get(index).getIndex());
                    mPresenter.startpostInfoHava1("/api/intentionCustomer/updateSchedule", Schedule_Update_Bean.class, schedule_type, "");
                    for (int i = 0; i < viewList.size(); i++) {
                        otherView = viewList.get(i);
                        TextView top_text = otherView.findViewById(R.id.top_text);
                        top_text.setTextColor(Color.rgb(0, 0, 0));
                        if (i == 0) {
                            RelativeLayout rl = otherView.findViewById(R.id.rl);
                            rl.setBackgroundResource(R.drawable.jd01);
                        } else if (i == viewList.size() - 1) {
                            RelativeLayout rl = otherView.findViewById(R.id.rl);
                            rl.setBackgroundResource(R.drawable.jd04);
                        } else {
                            RelativeLayout rl = otherView.findViewById(R.id.rl);
                            rl.setBackgroundResource(R.drawable.jd03);
                        }
                    }
                    // The bound is inclusive, so the clicked item is highlighted too, unlike the
                    // count used in getSex and onSuccess. Example with 5 items and a click on
                    // index 2: items 0 to 2 get white text, with jd01 and then jd02; item 3 stays
                    // jd03 and item 4 stays jd04. A click on index 4 gives it jd05.
                    for (int j = 0; j <= index; j++) {
                        otherView = viewList.get(j);
                        TextView top_text = otherView.findViewById(R.id.top_text);
                        top_text.setTextColor(Color.rgb(255, 255, 255));
                        if (j == 0) {
                            RelativeLayout rl = otherView.findViewById(R.id.rl);
                            rl.setBackgroundResource(R.drawable.jd01);
                        } else if (j == viewList.size() - 1) {
                            RelativeLayout rl = otherView.findViewById(R.id.rl);
                            rl.setBackgroundResource(R.drawable.jd05);
                        } else {
                            RelativeLayout rl = otherView.findViewById(R.id.rl);
                            rl.setBackgroundResource(R.drawable.jd02);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
