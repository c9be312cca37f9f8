package com.github.welvorix.ui.home;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.laidOut;
import static com.github.welvorix.CrmSession.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.ui.call_records.CallResultJobsTest;
import com.github.welvorix.ui.client_admin.Client_Admin_Detail_Activity;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Return visits and sales stages, against the replacement server: scheduling a visit, the calendar's day list (delete, dial), one
 * customer's visits, and moving a CRM customer to a later stage.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnVisitJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private final Application app = RuntimeEnvironment.getApplication();

    private String visit(String phone, String name, String date, String remark) {
        JsonObject v = new JsonObject();
        v.addProperty("userId", "10003");
        v.addProperty("phone", phone);
        v.addProperty("name", name);
        v.addProperty("date", date);
        v.addProperty("remark", remark);
        return session.server.store.insert("callBacks", v).get("id").getAsString();
    }

    private static String today(String time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " " + time;
    }

    private static RecyclerView list(Activity screen) {
        return laidOut(screen.findViewById(R.id.recyclerView));
    }

    private static int rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void scheduledVisitIsStored() throws Exception {
        session.loginAs("10003");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR); // the reminder itself is the device's
        // as the CRM customer detail opens it ("hf")
        Intent intent = new Intent(app, Return_Visit_Add.class).putExtra("phone", "13912345678")
                .putExtra("name", "李雷").putExtra("time", "").putExtra("intention", "C: 无意向");
        Return_Visit_Add screen = Robolectric.buildActivity(Return_Visit_Add.class, intent).setup().get();
        screen.findViewById(R.id.return_btn).performClick();
        assertEquals("回访时间不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.remark_edit)).setText("周五报价");
        screen.findViewById(R.id.returntime_text).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        String picked = ((TextView) screen.findViewById(R.id.returntime_text)).getText().toString();
        assertTrue(picked, picked.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        screen.findViewById(R.id.return_btn).performClick();
        await(screen::isFinishing);

        JsonObject stored = session.server.store.first("callBacks", v -> true);
        assertEquals("13912345678", stored.get("phone").getAsString());
        assertEquals("李雷", stored.get("name").getAsString());
        assertEquals("周五报价", stored.get("remark").getAsString());
        assertEquals(picked, stored.get("date").getAsString());
    }

    @Test
    public void calendarListsTodaysVisitsAndDeletesOne() throws Exception {
        session.loginAs("10003");
        String id = visit("13912345678", "李雷", today("15:30:00"), "周五报价");
        visit("13700000000", "韩梅梅", "2030-01-02 09:00:00", "下次再说");
        ReturnVisit_Avtivity screen = Robolectric.buildActivity(ReturnVisit_Avtivity.class).setup().get();
        await(() -> rows(screen) == 1);
        View row = list(screen).getChildAt(0);
        assertEquals(today("15:30:00"), text(row, R.id.item_time));
        assertEquals("13912345678   李雷", text(row, R.id.item_phone_name));
        assertEquals("周五报价", text(row, R.id.item_remark));

        row.performLongClick();
        PopupWindow confirm = shadowOf(app).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.btn_sure).performClick();
        await(() -> rows(screen) == 0);
        assertNull(session.server.store.get("callBacks", id));
        assertEquals(1, session.server.store.table("callBacks").size());
    }

    @Test
    public void dueVisitIsDialledAfterTheChecks() throws Exception {
        session.loginAs("10003");
        visit("13912345678", "李雷", today("15:30:00"), "周五报价");
        ReturnVisit_Avtivity screen = Robolectric.buildActivity(ReturnVisit_Avtivity.class).setup().get();
        await(() -> rows(screen) == 1);
        list(screen).getChildAt(0).performClick();

        Intent[] call = new Intent[1];
        await(() -> (call[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        assertEquals("tel:13912345678", call[0].getDataString());
        // the record opened before the call
        JsonObject record = session.server.store.first("callRecords", c -> true);
        assertEquals("13912345678", record.get("phoneNumber").getAsString());
        assertEquals("C: 无意向", record.get("intention").getAsString());
    }

    /** Taps the day's only visit and lets the call it places go off hook and end. */
    private static void dialFirstVisit(ReturnVisit_Avtivity screen) throws Exception {
        await(() -> rows(screen) == 1);
        list(screen).getChildAt(0).performClick();
        await(() -> shadowOf(screen).getNextStartedActivity() != null);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "13912345678");
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "13912345678");
    }

    @Test
    public void aCallMissingFromTheLogIsUploadedWithoutDuration() throws Exception {
        session.loginAs("10003");
        Robolectric.setupContentProvider(CallResultJobsTest.CallLogProvider.class, CallLog.AUTHORITY);
        CallResultJobsTest.CallLogProvider.calls = new Object[][]{{"", "13912345678", System.currentTimeMillis() - 86400000L, 25L, CallLog.Calls.OUTGOING_TYPE}};
        SPUtils.putString2SP("pop_btn_type", "true");
        visit("13912345678", "李雷", today("15:30:00"), "周五报价");
        dialFirstVisit(Robolectric.buildActivity(ReturnVisit_Avtivity.class).setup().get());
        Thread.sleep(10000); // the poll gives up after 10 s
        await(() -> session.server.store.first("callRecords", c -> true).has("label"));
        assertEquals(0, session.server.store.first("callRecords", c -> true).get("callDuration").getAsInt());
        assertNull(shadowOf(app).getLatestPopupWindow()); // no "no recording found" hint for a call of no duration
    }

    @Test
    public void recordDialogIsFilledFromTheTappedVisit() throws Exception {
        session.loginAs("10003");
        visit("13912345678", "李雷", today("15:30:00"), "周五报价");
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // the dialog's spinner picks as on a device
        try {
            dialFirstVisit(Robolectric.buildActivity(ReturnVisit_Avtivity.class).setup().get());
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("李雷", text(dialog, R.id.tv_name));
        assertEquals("周五报价", text(dialog, R.id.et_remark));
    }

    /** The device's call log, counting how often it is read. */
    public static class CountedCallLog extends CallResultJobsTest.CallLogProvider {
        static final AtomicInteger reads = new AtomicInteger();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            reads.incrementAndGet();
            return super.query(uri, projection, selection, args, sort);
        }
    }

    @Test
    public void theCallLogPollStopsWhenTheScreenCloses() throws Exception {
        session.loginAs("10003");
        Robolectric.setupContentProvider(CountedCallLog.class, CallLog.AUTHORITY);
        // only yesterday's call: the new one is not in the log yet
        CallResultJobsTest.CallLogProvider.calls = new Object[][]{{"", "13912345678", System.currentTimeMillis() - 86400000L, 25L, CallLog.Calls.OUTGOING_TYPE}};
        SPUtils.putString2SP("pop_btn_type", "true"); // the record goes up without the after-call dialog
        visit("13912345678", "李雷", today("15:30:00"), "周五报价");
        ActivityController<ReturnVisit_Avtivity> controller = Robolectric.buildActivity(ReturnVisit_Avtivity.class).setup();
        dialFirstVisit(controller.get());
        await(() -> CountedCallLog.reads.get() > 0);

        controller.destroy();
        Thread.sleep(200);
        int reads = CountedCallLog.reads.get();
        Thread.sleep(500);
        assertEquals(reads, CountedCallLog.reads.get());
    }

    @Test
    public void customersVisitsAreListedWithTheirReminderState() throws Exception {
        session.loginAs("10003");
        visit("13912345678", "李雷", "2020-03-04 10:00:00", "已报价");
        visit("13912345678", "李雷", "2030-01-02 09:00:00", "签约");
        visit("13700000000", "韩梅梅", "2030-01-02 09:00:00", "下次再说");
        // as the CRM customer detail opens it ("tv_visit_record")
        Intent intent = new Intent(app, ClientVisitActivity.class).putExtra("phone", "13912345678");
        ClientVisitActivity screen = Robolectric.buildActivity(ClientVisitActivity.class, intent).setup().get();
        await(() -> rows(screen) == 2);
        RecyclerView list = list(screen);
        assertEquals("回访时间：2020-03-04 10:00:00", text(list.getChildAt(0), R.id.item_time));
        assertEquals("已提醒", text(list.getChildAt(0), R.id.tv_state));
        assertEquals("回访备注：签约", text(list.getChildAt(1), R.id.item_remark));
        assertEquals("待提醒", text(list.getChildAt(1), R.id.tv_state));
    }

    @Test
    public void customerMovesToALaterSalesStageOnly() throws Exception {
        session.loginAs("10003");
        JsonObject c = new JsonObject();
        c.addProperty("companyId", "20001");
        c.addProperty("userId", "10003");
        c.addProperty("customerName", "李雷");
        c.addProperty("phoneNumber", "13912345678");
        c.addProperty("gender", "男");
        c.addProperty("schedule", "意向");
        c.addProperty("scheduleIndex", 2);
        String id = session.server.store.insert("crmCustomers", c).get("id").getAsString();
        // the extras ClientMyFragment opens it with
        Intent intent = new Intent(app, Client_Admin_Detail_Activity.class).putExtra("customerName", "李雷")
                .putExtra("customerCompany", "").putExtra("customerIdentity", "").putExtra("phoneNumber", "13912345678")
                .putExtra("id", id).putExtra("sex", "男").putExtra("schedule", "意向").putExtra("getScheduleIndex", "2");
        Client_Admin_Detail_Activity screen = Robolectric.buildActivity(Client_Admin_Detail_Activity.class, intent).setup().get();

        screen.findViewById(R.id.schedule_03_ima).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure).performClick();
        await(() -> "报价".equals(session.server.store.get("crmCustomers", id).get("schedule").getAsString()));
        assertEquals(3, session.server.store.get("crmCustomers", id).get("scheduleIndex").getAsInt());

        screen.findViewById(R.id.schedule_02_ima).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure).performClick();
        assertEquals("客户进度不能回调", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("报价", session.server.store.get("crmCustomers", id).get("schedule").getAsString());
    }
}
