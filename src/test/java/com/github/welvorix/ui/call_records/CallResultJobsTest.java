package com.github.welvorix.ui.call_records;

import static com.github.welvorix.CrmSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.ui.client_admin.Client_Admin_Add_Activity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Tab 2 after a call and for managers, against the replacement server: the result entered after hang-up
 * (dialog, or direct mode without one; a customer added from the dialog goes to the CRM), the customer window shown during the call, the export of the
 * quick-dial list as a task, and the per-staff statistics a manager sees instead of the dial pad.
 */
@RunWith(RobolectricTestRunner.class)
public class CallResultJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private FragmentActivity host;
    private CallRecordFragment tab;

    /**
     * Spinners report a selection after layout, with the selected row's view, as on a device (Robolectric's
     * default reports it at once with no view, which the result dialog's listener can't take).
     */
    @Before
    public void spinnersAsOnDevice() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void spinnersAsBefore() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The device's call log: the calls the dialer wrote, newest first. */
    public static class CallLogProvider extends ContentProvider {
        public static Object[][] calls = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE});
            for (Object[] call : calls) c.addRow(call);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private void call(String userId, String phone, String name, String remark) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("phoneNumber", phone);
        c.addProperty("customerName", name);
        c.addProperty("remark", remark);
        c.addProperty("callDate", String.valueOf(System.currentTimeMillis()));
        c.addProperty("callDuration", 20);
        c.addProperty("intention", "B: 意向一般");
        session.server.store.insert("callRecords", c);
    }

    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        tab = new CallRecordFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    private int rows() {
        RecyclerView list = tab.getView().findViewById(R.id.list);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private void tap(int id) {
        tab.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's debounce
    }

    private String text(int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** Dials the number from the pad and lets the device report the call: off-hook, then 65 s later idle. */
    private JsonObject dialAndHangUp(String number, Runnable duringCall) throws Exception {
        int[] keys = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9};
        for (char d : number.toCharArray()) tap(keys[d - '0']);
        await(() -> rows() == 1);
        tap(R.id.btn_call);
        await(() -> shadowOf(host).getNextStartedActivity() != null);
        JsonObject record = session.server.store.first("callRecords", c -> !c.has("customerName"));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        TelephonyManager phone = (TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, number);
        duringCall.run();
        CallLogProvider.calls = new Object[][]{{"", number, System.currentTimeMillis(), 65L, CallLog.Calls.OUTGOING_TYPE}};
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, number);
        return record;
    }

    /** The row of the shown drop-down list with this label, -1 while there is none. */
    private static int row(String label) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing() || !(p.getContentView() instanceof ListView)) return -1;
        ListAdapter rows = ((ListView) p.getContentView()).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (label.equals(rows.getItem(i))) return i;
        }
        return -1;
    }

    private static void pick(String label) throws InterruptedException {
        await(() -> row(label) >= 0);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, row(label), 0);
    }

    /** How many customer windows float over the screen. */
    private static long floating() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        return windows.stream().filter(v -> v.findViewById(R.id.utils_float_title) != null).count();
    }

    @Test
    public void resultEnteredAfterHangUpUpdatesTheCallAndTheWindowShowsDuringIt() throws Exception {
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        session.loginAs("10003");
        SPUtils.putString2SP("pop_btn_type", "false");
        SPUtils.putString2SP("floatiwndow_type", "true");
        ShadowSettings.setCanDrawOverlays(true);
        call("10003", "13912345678", "李雷", "下午再打");
        open();
        await(() -> rows() == 1);
        JsonObject record = dialAndHangUp("13912345678", () -> assertEquals(1, floating()));
        assertEquals(0, floating());

        Dialog result = ShadowDialog.getLatestDialog();
        TextView duration = result.findViewById(R.id.tv_duration);
        await(() -> "01:05".equals(duration.getText().toString()));
        assertEquals("李雷", ((EditText) result.findViewById(R.id.tv_name)).getText().toString());
        ((Spinner) result.findViewById(R.id.spinner)).setSelection(0);
        ((EditText) result.findViewById(R.id.et_remark)).setText("约了周五面谈");
        result.findViewById(R.id.btn_confirm).performClick();
        String id = record.get("id").getAsString();
        await(() -> "A: 意向强".equals(session.server.store.get("callRecords", id).get("intention").getAsString()));
        JsonObject saved = session.server.store.get("callRecords", id);
        assertEquals(65, saved.get("callDuration").getAsInt());
        assertEquals("约了周五面谈", saved.get("remark").getAsString());
        assertEquals("李雷", saved.get("customerName").getAsString());
    }

    @Test
    public void aCustomerAddedFromTheResultDialogIsStoredAndTheCallMarkedCrm() throws Exception {
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        session.loginAs("10003");
        call("10003", "13912345678", "李雷", "");
        open();
        await(() -> rows() == 1);
        String id = dialAndHangUp("13912345678", () -> { }).get("id").getAsString();
        Dialog result = ShadowDialog.getLatestDialog();
        await(() -> "01:05".equals(((TextView) result.findViewById(R.id.tv_duration)).getText().toString()));

        result.findViewById(R.id.add_customer).performClick();
        Intent form = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Client_Admin_Add_Activity.class.getName(), form.getComponent().getClassName());
        Client_Admin_Add_Activity add = Robolectric.buildActivity(Client_Admin_Add_Activity.class, form).setup().get();
        assertEquals("13912345678", ((EditText) add.findViewById(R.id.customer_number)).getText().toString());
        add.findViewById(R.id.customer_btn_true).performClick();
        await(add::isFinishing);
        shadowOf(host).receiveResult(form, Activity.RESULT_OK, shadowOf(add).getResultIntent());

        ((Spinner) result.findViewById(R.id.spinner)).setSelection(0);
        result.findViewById(R.id.btn_confirm).performClick();
        await(() -> session.server.store.get("callRecords", id).get("crm").getAsBoolean());
        JsonObject customer = session.server.store.first("crmCustomers", c -> "13912345678".equals(c.get("phoneNumber").getAsString()));
        assertEquals("李雷", customer.get("customerName").getAsString());
        assertEquals("10003", customer.get("userId").getAsString());
    }

    @Test
    public void directModeUploadsNoIntentionWithoutADialog() throws Exception {
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        session.loginAs("10003");
        SPUtils.putString2SP("pop_btn_type", "true");
        call("10003", "13912345678", "李雷", "");
        open();
        await(() -> rows() == 1);
        Dialog before = ShadowDialog.getLatestDialog();
        String id = dialAndHangUp("13912345678", () -> { }).get("id").getAsString();
        await(() -> session.server.store.get("callRecords", id).get("callDuration").getAsInt() == 65);
        JsonObject saved = session.server.store.get("callRecords", id);
        assertEquals("C: 无意向", saved.get("intention").getAsString());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exportTurnsTheListIntoAFinishedTask() throws Exception {
        session.loginAs("10003");
        call("10003", "13912345678", "李雷", "下午再打");
        call("10003", "13700000000", "韩梅梅", "");
        call("10004", "13600000000", "赵四的客户", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        await(() -> rows() == 2);
        tap(R.id.derive_date);
        await(() -> session.server.store.first("tasks", t -> true) != null);
        JsonObject task = session.server.store.first("tasks", t -> true);
        assertEquals("10003", task.get("userId").getAsString());
        assertEquals("completed", task.get("status").getAsString());
        String url = task.get("url").getAsString();
        File csv = session.server.store.file(url.substring(url.indexOf("/files/") + "/files/".length()));
        String content = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
        assertTrue(content, content.contains("13912345678,李雷") && content.contains("13700000000,韩梅梅") && !content.contains("13600000000"));
    }

    @Test
    public void managerSeesEachStaffMembersCalls() throws Exception {
        session.loginAs("10001");
        call("10003", "13912345678", "李雷", "");
        call("10003", "13700000000", "韩梅梅", "");
        call("10004", "13600000000", "赵四的客户", "");
        open();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_admin).getVisibility());
        await(() -> "李主管".equals(text(R.id.staff_name)) && "0".equals(text(R.id.totalCall)));
        assertEquals("销售一部", text(R.id.department_text));
        tap(R.id.ll_next_date);
        await(() -> "张三".equals(text(R.id.staff_name)) && "2".equals(text(R.id.totalCall)));
        assertEquals("2", text(R.id.totalPickUp));

        tap(R.id.department_text);
        pick("销售二部");
        assertEquals("销售二部", text(R.id.department_text));
        Thread.sleep(1100); // the pickers' 1-s guard (on the wall clock)
        tap(R.id.staff_text);
        pick("赵四");
        await(() -> "1".equals(text(R.id.totalCall)) && "赵四".equals(text(R.id.staff_name)));
    }
}
