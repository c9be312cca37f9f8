package com.github.welvorix;

import static com.github.welvorix.CrmSession.laidOut;
import static com.github.welvorix.CrmSession.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.ui.settings.ChooseCardToCallDialog;
import com.github.welvorix.adapter.AdminLeadADapter;
import com.github.welvorix.adapter.Calen_Adapter;
import com.github.welvorix.adapter.ComputerDailListAdapter;
import com.github.welvorix.adapter.CustomerListAdapter;
import com.github.welvorix.adapter.CustomerPublicAdapter;
import com.github.welvorix.adapter.File_Two_Adapter;
import com.github.welvorix.adapter.FragmentDetailCRMLabelAddAdapter;
import com.github.welvorix.adapter.Hand_Adapter;
import com.github.welvorix.adapter.VipRecordAdapter;
import com.github.welvorix.adapter.VisitCalen_Adapter;
import com.github.welvorix.adapter.ms.MessageAdapter;
import com.github.welvorix.adapter.task.TaskCenterAdapter;
import com.github.welvorix.bean.CRM_Customer_Details_Bean;
import com.github.welvorix.bean.CRM_Customer_PublicBean;
import com.github.welvorix.bean.CalenDateListBean;
import com.github.welvorix.bean.ComputerDailListBean;
import com.github.welvorix.bean.CustomerListBean;
import com.github.welvorix.bean.FileTwoBean;
import com.github.welvorix.bean.HandNumberBean;
import com.github.welvorix.bean.Lead_CustomerFile_List_Bean;
import com.github.welvorix.bean.VipRecordBean;
import com.github.welvorix.bean.ms.ChatMessageBean;
import com.github.welvorix.bean.task.TaskCenterBean;
import com.github.welvorix.dialog.CustomDialog;
import com.github.welvorix.dialog.ExportProgressDialog;
import com.github.welvorix.dialog.OptionsDialog;
import com.github.welvorix.dialog.UploadProgressDialog;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.call_forwarding.Call_Forwarding_Activity;
import com.github.welvorix.ui.call_records.CallRecord_Recognition_Axb_Activity;
import com.github.welvorix.ui.customer.Customer_Details;
import com.github.welvorix.ui.detail.HistoryRecordAdapter;
import com.github.welvorix.ui.home.NewsAdapter;
import com.github.welvorix.ui.my.Call_MessageActivity;
import com.github.welvorix.ui.my.CrmStyleActivity;
import com.github.welvorix.ui.my.LaiyuanActivity;
import com.github.welvorix.ui.my.MyZxingActivity;
import com.github.welvorix.ui.my.REcordDeleteActivity;
import com.github.welvorix.ui.my.ReleaseActivity;
import com.github.welvorix.ui.my.ScheduleActivity;
import com.github.welvorix.ui.my.StyleActivity;
import com.github.welvorix.utils.CustomizedProgressBar;
import com.github.welvorix.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The screens, rows, dialogs and popups of the dial, customer-detail and settings area come up with
 * their resources: each screen opens (ButterKnife binds every view it names, by id and type), each
 * row inflates and binds an item, each dialog shows its layout, and each popup holds the views its
 * code casts. A missing layout, id, drawable, colour or array, or a view of the wrong type, throws.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private final Gson gson = new Gson();
    private Activity host;

    @Before
    public void init() {
        // the screens' first requests go to this machine, where nothing answers, so they end in onError
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, "http://127.0.0.1:9/");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T> List<T> items(String json, TypeToken<List<T>> type) {
        return gson.fromJson(json, type.getType());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private View row(RecyclerView.Adapter adapter) {
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(screen.getSimpleName(), content.getChildCount() > 0);
        return activity;
    }

    private static View latestPopup() {
        ShadowLooper.idleMainLooper();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Checks that each id in the layout is a view of the given class. */
    private void assertViews(int layout, Object... idAndClass) {
        View root = LayoutInflater.from(host).inflate(layout, null, false);
        for (int i = 0; i < idAndClass.length; i += 2) {
            View v = root.findViewById((Integer) idAndClass[i]);
            String name = host.getResources().getResourceEntryName((Integer) idAndClass[i]);
            assertNotNull(name, v);
            assertTrue(name + " is " + v.getClass().getSimpleName(), ((Class<?>) idAndClass[i + 1]).isInstance(v));
        }
    }

    @Test
    public void screensOpenWithTheirViews() {
        // the dial pad: keys go into the number field, delete takes the last one off
        Call_Forwarding_Activity dial = open(Call_Forwarding_Activity.class, null);
        dial.findViewById(R.id.sign1).performClick();
        ShadowLooper.idleMainLooper();
        dial.findViewById(R.id.sign0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("10", text(dial.getWindow().getDecorView(), R.id.phone_no));
        dial.findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", text(dial.getWindow().getDecorView(), R.id.phone_no));
        dial.findViewById(R.id.keyword).performClick();
        assertEquals(View.INVISIBLE, dial.findViewById(R.id.gl_keyboard).getVisibility());

        open(CallRecord_Recognition_Axb_Activity.class, null);
        // as Call_Forwarding_Activity opens it for a list row
        Customer_Details details = open(Customer_Details.class, new Intent(RuntimeEnvironment.getApplication(), Customer_Details.class)
                .putExtra("phone", "13800000000").putExtra("id", "1").putExtra("phoneStatus", "已接通")
                .putExtra("type", "1").putExtra("frequency", "0"));
        assertEquals(5, ((Spinner) details.findViewById(R.id.spinner)).getCount());

        StyleActivity style = open(StyleActivity.class, null);
        style.findViewById(R.id.ll2).performClick();
        assertEquals(View.VISIBLE, style.findViewById(R.id.ll_ima2).getVisibility());
        assertEquals(View.GONE, style.findViewById(R.id.ll_ima1).getVisibility());

        open(MyZxingActivity.class, null);
        open(REcordDeleteActivity.class, null);
        // PunchTabActivity's map page starts the AMap location SDK, which calls its own host; its layout only
        assertViews(R.layout.activity_punch_tab, R.id.tab, TabLayout.class, R.id.pager, ViewPager.class);
        open(LaiyuanActivity.class, null);
    }

    @Test
    public void screenPopupsHoldTheirViews() {
        Customer_Details details = open(Customer_Details.class, new Intent(RuntimeEnvironment.getApplication(), Customer_Details.class)
                .putExtra("phone", "13800000000").putExtra("id", "1").putExtra("phoneStatus", "已接通")
                .putExtra("type", "1").putExtra("frequency", "0"));
        details.findViewById(R.id.pop_more).performClick();
        View more = latestPopup();
        for (int id : new int[]{R.id.history_text, R.id.return_text, R.id.ll_balck_add, R.id.ll_CRM_add, R.id.ll_repair_record, R.id.ll_call_record}) {
            assertTrue(more.findViewById(id) instanceof LinearLayout);
        }

        Call_MessageActivity messages = open(Call_MessageActivity.class, null);
        messages.findViewById(R.id.add_from).performClick();
        assertEquals("请输入短信模板", ((EditText) latestPopup().findViewById(R.id.edit)).getHint().toString());

        ScheduleActivity schedule = open(ScheduleActivity.class, null);
        schedule.findViewById(R.id.add_schedule).performClick();
        View step = latestPopup();
        assertTrue(step.findViewById(R.id.text) instanceof EditText);
        step.findViewById(R.id.btn_cancle).performClick();

        ReleaseActivity release = open(ReleaseActivity.class, null);
        release.findViewById(R.id.add_release).performClick();
        assertTrue(latestPopup().findViewById(R.id.edit) instanceof EditText);

        LaiyuanActivity source = open(LaiyuanActivity.class, null);
        source.findViewById(R.id.add_from).performClick();
        assertTrue(latestPopup().findViewById(R.id.btn_getvip) instanceof TextView);

        CrmStyleActivity crm = open(CrmStyleActivity.class, null);
        crm.findViewById(R.id.add_crm_ima).performClick();
        View field = latestPopup();
        assertEquals(View.GONE, field.findViewById(R.id.ll_more).getVisibility());
        field.findViewById(R.id.btn_add).performClick();
        assertEquals(1, ((ViewGroup) field.findViewById(R.id.ll_more)).getChildCount());
    }

    @Test
    public void rowsInflateAndBind() {
        View lead = row(new AdminLeadADapter(items("[{\"fileName\":\"名单\",\"createdAt\":\"2024-01-02\",\"jd\":\"0.5\","
                + "\"children\":[{\"name\":\"张三\",\"jd\":\"0.25\"}]}]", new TypeToken<List<Lead_CustomerFile_List_Bean.DataDTO.ListDTO>>() {}), host));
        assertEquals("50.0%", text(lead, R.id.lead_progress_text));
        assertNotNull(LayoutInflater.from(host).inflate(R.layout.item_lead_small, null, false).findViewById(R.id.small_progress_ima));

        List<CalenDateListBean.DataDTO> visits = items("[{\"name\":\"张三\",\"phone\":\"13800000000\",\"date\":\"2024-01-02\","
                + "\"time\":\"10:00\",\"timeState\":0,\"remark\":\"回电\"}]", new TypeToken<List<CalenDateListBean.DataDTO>>() {});
        assertEquals("回电", text(row(new Calen_Adapter(visits, host)), R.id.item_remark));
        assertEquals("今日提醒", text(row(new VisitCalen_Adapter(visits, host)), R.id.tv_state));

        // an empty call date is a call in progress
        assertEquals("拨打中", text(row(new ComputerDailListAdapter(items("[{\"phoneNumber\":\"13800000000\",\"callDate\":\"\"}]",
                new TypeToken<List<ComputerDailListBean.DataDTO>>() {}), host)), R.id.status));
        assertEquals("拨打中", text(row(new Hand_Adapter(items("[{\"phoneNumber\":\"13800000000\",\"callDate\":\"\"}]",
                new TypeToken<List<HandNumberBean.DataDTO>>() {}), host)), R.id.status));

        String customer = "[{\"customerName\":\"张三\",\"gender\":\"男\",\"phoneNumber\":\"13800000000\",\"remark\":\"r\","
                + "\"normalName\":\"李四\",\"updatedAt\":\"2024-01-02\",\"schedule\":\"初访\"}]";
        View own = row(new CustomerListAdapter(items(customer, new TypeToken<List<CustomerListBean.DataDTO.ListDTO>>() {}), host));
        assertEquals("张", text(own, R.id.user_text));
        assertTrue(own.findViewById(R.id.btn_release) instanceof Button);
        CustomerPublicAdapter pool = new CustomerPublicAdapter(items(customer, new TypeToken<List<CRM_Customer_PublicBean.DataDTO.ListDTO>>() {}), host);
        pool.show_View(true);
        assertEquals(View.VISIBLE, row(pool).findViewById(R.id.check_Show).getVisibility());

        View file = row(new File_Two_Adapter(items("[{\"name\":\"f\",\"source\":\"导入\",\"count\":\"10\",\"time\":\"t\",\"jd\":\"0.3\"}]",
                new TypeToken<List<FileTwoBean.DataDTO>>() {}), host, 2));
        assertEquals("呼叫进度：30%", text(file, R.id.file_pro_text));

        View crm = row(new FragmentDetailCRMLabelAddAdapter(items("[{\"label\":\"生日\",\"chineseType\":\"日期\",\"options\":[],"
                + "\"value\":[{\"str\":\"2024-01-02\"}]}]", new TypeToken<List<CRM_Customer_Details_Bean.DataDTO.CustomizeVoDTO>>() {}), host, false));
        assertEquals(View.VISIBLE, crm.findViewById(R.id.select_right).getVisibility());

        View pay = row(new VipRecordAdapter(items("[{\"orderId\":\"1\",\"shippingType\":\"年卡\",\"paymentType\":\"微信\",\"orderAmount\":\"99\","
                + "\"status\":\" 支付成功 \",\"time\":\"t\"}]", new TypeToken<List<VipRecordBean.DataDTO>>() {}), host));
        assertEquals("99元", text(pay, R.id.pay_price));

        View task = row(new TaskCenterAdapter(items("[{\"taskName\":\"导入\",\"startTime\":\"t\",\"status\":\"completed\",\"progress\":40,"
                + "\"processedRecords\":4,\"totalRecords\":10}]", new TypeToken<List<TaskCenterBean.DataDTO>>() {}), host));
        assertEquals("任务数量：4/10", text(task, R.id.tv_totalRecords));

        RecyclerView history = new RecyclerView(host);
        View call = row(new HistoryRecordAdapter(Collections.singletonList(
                new CallDetailEntity("13800000000", "out", "1700000000000", 0, "其他")), history));
        assertEquals("未接通", text(call, R.id.callStatus));

        Gson dated = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        NewsAdapter news = new NewsAdapter(dated.fromJson("[{\"title\":\"公告\",\"content\":\"正文\",\"createdAt\":\"2024-01-02\"}]",
                new TypeToken<List<com.dalnovel.phone.common.dto.NoticeDTO>>() {}.getType()), new NewsAdapter.MyListener(host));
        View notice = row(news);
        assertEquals("公告", text(notice, R.id.call_time));
        notice.findViewById(R.id.container).performClick();
        assertEquals("正文", text(latestPopup(), R.id.tv_content));

        ListView chat = new ListView(host);
        MessageAdapter messages = new MessageAdapter(host, gson.fromJson("[{\"userId\":\"1\",\"senderId\":\"1\",\"type\":\"TEXT\",\"content\":\"你好\"},"
                + "{\"userId\":\"1\",\"senderId\":\"2\",\"type\":\"IMAGE\",\"content\":\"http://127.0.0.1:9/a.png\",\"headPortrait\":\"127.0.0.1:9/h.png\","
                + "\"progress\":45}]", new TypeToken<List<ChatMessageBean>>() {}.getType()));
        assertEquals("你好", text(messages.getView(0, null, chat), R.id.message_content));
        assertEquals("45%", text(messages.getView(1, null, chat), R.id.progress_text));
    }

    @Test
    public void aPickedChipStaysPickedWhenItsRowIsBoundAgain() {
        FragmentDetailCRMLabelAddAdapter fields = new FragmentDetailCRMLabelAddAdapter(items("[{\"label\":\"等级\",\"chineseType\":\"单选框\","
                + "\"options\":[{\"index\":5,\"str\":\"高\",\"type\":\"单选框\"},{\"index\":5,\"str\":\"低\",\"type\":\"单选框\"}]}]",
                new TypeToken<List<CRM_Customer_Details_Bean.DataDTO.CustomizeVoDTO>>() {}), host, true);
        List<String> picks = new ArrayList<>();
        fields.setListCrmCallBack(new FragmentDetailCRMLabelAddAdapter.ListCrmCallBack() {
            @Override
            public void onsetClick(int position, String str) {
                picks.add(position + ":" + str);
            }

            @Override
            public void onTextClick(int position, TextView selectText) {
            }

            @Override
            public void onEditClick(int position, String str) {
            }
        });
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(fields);
        ((View) withText(laidOut(list), "高").getParent()).performClick();
        laidOut(list);
        fields.notifyItemChanged(0); // the row bound again, as after scrolling
        assertEquals(Color.rgb(74, 119, 252), ((TextView) withText(laidOut(list), "高")).getCurrentTextColor());
        assertEquals(Collections.singletonList("5:高"), picks);
    }

    @Test
    public void dialogsShowTheirLayouts() {
        CustomDialog custom = new CustomDialog.Builder(host).setTitle("提示").setMessage("确定？").setCancelShow(false)
                .setOkButton("好", v -> { }).show();
        assertEquals(View.GONE, custom.findViewById(R.id.btn_cancel).getVisibility());
        custom.findViewById(R.id.btn_ok).performClick();

        OptionsDialog options = new OptionsDialog.Builder(host).setTitle("抽取").setOptions(Arrays.asList("10", "20"))
                .setBackData(new OptionsDialog.BackData() {
                    @Override
                    public void clickOk(Integer getPoolNum) {
                    }

                    @Override
                    public void clickCancel() {
                    }
                }).show();
        assertEquals(2, ((RecyclerView) options.findViewById(R.id.recyc_num)).getAdapter().getItemCount());
        options.findViewById(R.id.btn_cancel).performClick();

        TaskCenterBean.DataDTO done = gson.fromJson("{\"taskName\":\"导入\",\"startTime\":\"t\",\"status\":\"completed\",\"progress\":100,"
                + "\"url\":\"http://127.0.0.1:9/r.xlsx\",\"jsonData\":\"{\\\"filter\\\":1,\\\"repeats\\\":2,\\\"format\\\":3,\\\"success\\\":5}\"}",
                TaskCenterBean.DataDTO.class);
        ExportProgressDialog export = new ExportProgressDialog(host);
        export.updateTaskInfo(done);
        export.show();
        assertEquals("导入进度：100%", text(export.findViewById(android.R.id.content), R.id.tvProgress));
        UploadProgressDialog upload = new UploadProgressDialog(host);
        upload.setOnCancelListener(new UploadProgressDialog.OnCancelListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk(String url) {
            }
        });
        upload.updateTaskInfo(done);
        upload.show();
        assertEquals("导入成功：5条", text(upload.findViewById(android.R.id.content), R.id.tv_success));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.btnOk).getVisibility());

        FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new ChooseCardToCallDialog().show(settings.getSupportFragmentManager(), "card");
        ShadowLooper.idleMainLooper();
        Dialog card = ShadowDialog.getLatestDialog();
        RadioGroup cards = card.findViewById(R.id.rb);
        assertEquals(3, cards.getChildCount());
        assertTrue(((RadioButton) card.findViewById(R.id.radioButton)).isChecked());
    }

    /** Popups and dialogs reached only through a finished call or a server answer. */
    @Test
    public void callAndAnswerPopupsHoldTheirViews() {
        assertViews(R.layout.dialog_dial_finish3, R.id.tv_title, TextView.class, R.id.tv_name, TextView.class,
                R.id.tv_duration, TextView.class, R.id.spinner, Spinner.class, R.id.et_remark, EditText.class,
                R.id.ll_auto_call, LinearLayout.class, R.id.btn_call_next, Button.class, R.id.cancel_auto_call, Button.class,
                R.id.progress, TextView.class, R.id.btn_confirm, Button.class, R.id.black_number, Button.class,
                R.id.add_customer, Button.class, R.id.hint_text, TextView.class, R.id.recyclerview_label, RecyclerView.class,
                R.id.putMessage, ImageView.class);
        Spinner intention = LayoutInflater.from(host).inflate(R.layout.dialog_dial_finish3, null).findViewById(R.id.spinner);
        intention.setSelection(2);
        assertEquals("C: 无意向", intention.getSelectedItem().toString());
        assertViews(R.layout.item_black_number, R.id.radioButton1, RadioButton.class, R.id.radioButton2, RadioButton.class,
                R.id.radioButton3, RadioButton.class, R.id.radioButton4, RadioButton.class,
                R.id.black_add_btn, Button.class, R.id.black_add_cancle, Button.class);
        assertViews(R.layout.item_detail_shift, R.id.time_text, TextView.class, R.id.shift_client_text, TextView.class,
                R.id.client_text, TextView.class, R.id.shift_text, TextView.class, R.id.hint_text, TextView.class,
                R.id.false_call, TextView.class, R.id.true_call, TextView.class);
        assertViews(R.layout.item_delete_long, R.id.delete_number, TextView.class, R.id.dail_number, TextView.class);
        for (int repair : new int[]{R.layout.item_repair, R.layout.item_repair2}) {
            assertViews(repair, R.id.deleteima, ImageView.class, R.id.recyclerview, RecyclerView.class, R.id.title, TextView.class,
                    R.id.hint_text, TextView.class, R.id.ll_btn, LinearLayout.class, R.id.btn_cancle, TextView.class,
                    R.id.btn_sure, TextView.class);
        }
        assertViews(R.layout.item_repair_record, R.id.ll_pro, LinearLayout.class, R.id.deleteima, ImageView.class,
                R.id.recyclerview, RecyclerView.class, R.id.ll_no_record, Button.class);
        assertViews(R.layout.item_crm_style_label2, R.id.delete_ima, ImageView.class, R.id.ll_text, LinearLayout.class,
                R.id.text_text, TextView.class, R.id.btn_add, Button.class, R.id.ll_more, LinearLayout.class,
                R.id.label_name, TextView.class, R.id.label_type, TextView.class, R.id.btn_add_lable, Button.class,
                R.id.btn_cancel_lable, Button.class);
        assertViews(R.layout.popuwindow_delete_schedule, R.id.progress, CustomizedProgressBar.class, R.id.text_schedule, TextView.class);
        assertViews(R.layout.item_pop_putmessage, R.id.recyc, RecyclerView.class, R.id.delete, ImageView.class);
        assertNotNull(LayoutInflater.from(host).inflate(R.layout.item_pop_sync, null));
    }
}
