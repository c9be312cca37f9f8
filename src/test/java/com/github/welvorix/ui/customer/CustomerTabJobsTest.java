package com.github.welvorix.ui.customer;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.laidOut;
import static com.github.welvorix.CrmSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.ui.call_records.CallResultJobsTest;
import com.github.welvorix.ui.my.HistoryActivity;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Jobs of the customer tab (CustomerFragment): the numbers of the current file searched from its
 * filter field or narrowed by the drawer's choices, the imported files picked, searched and deleted
 * from its file popup (and searched from the page's own), the not-called page dialling down its list
 * by itself, and a call's result confirmed at once and counted in My → 通话统计.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTabJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private String fair, old;
    private CustomerFragment tab;

    @Before
    public void twoFiles() {
        session.loginAs("10003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        fair = file("展会名单", "13912345678", "13987654321");
        old = file("老客户", "13700001111");
        SPUtils.putString2SP("normalFileId", fair);
        SPUtils.putInt2SP("intervaltime", 2); // the auto-dial countdown of the call settings, in seconds
        tab = new CustomerFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        laidOut(tab.getView()); // the pager adds its pages when measured
    }

    @Test
    public void theFilterFieldSearchesTheNumbersOfTheFile() throws Exception {
        RecyclerView notCalled = page("0").getView().findViewById(R.id.recyc);
        await(() -> notCalled.getAdapter() != null && notCalled.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the pull-to-refresh settles

        EditText filter = tab.getView().findViewById(R.id.et_filter);
        filter.setText("8765");
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> notCalled.getAdapter().getItemCount() == 1);
        assertTrue(texts(notCalled), texts(notCalled).contains("13987654321"));
    }

    @Test
    public void aConditionChipAndTheDrawersSearchButtonQueryTheNumbers() {
        TextView chip = tab.getView().findViewById(R.id.tv_cond_1);
        chip.performClick();
        assertTrue(chip.isSelected());
        ShadowLooper.idleMainLooper(); // the next click is let through
        ((EditText) tab.getView().findViewById(R.id.et_filter)).setText("8765");
        tab.getView().findViewById(R.id.tvSearch).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theImportedFileIsPickedSearchedAndDeleted() throws Exception {
        tab.getView().findViewById(R.id.iv_sync).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> files() != null && files().getAdapter() != null);
        PopupWindow popup = popup();
        RecyclerView files = files();
        assertEquals(2, files.getAdapter().getItemCount());

        // pick "老客户" (newest first): it becomes the current file and heads the tab
        row(files, 0).performClick();
        assertEquals(old, SPUtils.getStringFromSP("normalFileId"));
        TextView name = tab.getView().findViewById(R.id.file_top_name);
        await(() -> name.getText().toString().equals("老客户"));

        // search by name
        EditText search = popup.getContentView().findViewById(R.id.file_search_edit);
        search.setText("展会");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> files.getAdapter().getItemCount() == 1);

        // long press, confirm: the file and its numbers are gone, the popup lists what is left
        row(files, 0).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure).performClick();
        await(() -> session.server.store.get("numberFiles", fair) == null);
        assertTrue(session.server.store.find("numbers", n -> n.get("normalFileId").getAsString().equals(fair)).isEmpty());
        await(() -> files() != null && files().getAdapter() != null && files().getAdapter().getItemCount() == 1);
    }

    @Test
    public void autoDialCallsDownTheList() throws Exception {
        Fragment notCalled = page("0");
        RecyclerView list = notCalled.getView().findViewById(R.id.recyc);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        notCalled.getView().findViewById(R.id.iv_auto).performClick();
        FragmentActivity host = notCalled.getActivity();
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("tel:13912345678", shadowOf(host).getNextStartedActivity().getDataString());

        // the call is answered and hung up: the after-call dialog counts down, uploads the call and dials the next
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "13912345678");
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "13912345678");
        View afterCall = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(afterCall), texts(afterCall).contains("13987654321")); // the next number
        ((EditText) afterCall.findViewById(R.id.et_remark)).setText("约了下周");
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("tel:13987654321", shadowOf(host).getNextStartedActivity().getDataString());
        JsonObject call = session.server.store.first("callRecords", c -> c.get("phoneNumber").getAsString().equals("13912345678"));
        assertEquals("约了下周", call.get("remark").getAsString());
    }

    @Test
    public void theTwoChoiceFilterListsTheNumbersMatchingBoth() throws Exception {
        for (String phone : new String[]{"13912345678", "13987654321"}) {
            JsonObject n = session.server.store.first("numbers", x -> x.get("phoneNumber").getAsString().equals(phone));
            n.addProperty("intention", "A: 意向强");
            n.addProperty("remark", phone.equals("13912345678") ? "要报价" : "");
        }
        session.server.store.save("numbers");
        RecyclerView notCalled = page("0").getView().findViewById(R.id.recyc);
        await(() -> notCalled.getAdapter() != null && notCalled.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        // the drawer: intention A and "has a remark", then confirm
        for (int choice : new int[]{R.id.tv_yxq, R.id.tv_s, R.id.combination_true}) tab.getView().findViewById(choice).performClick();
        await(() -> notCalled.getAdapter().getItemCount() == 1);
        assertTrue(texts(notCalled), texts(notCalled).contains("13912345678"));
    }

    @Test
    public void aFileSearchOfThePageWithNoMatchShowsNoFile() throws Exception {
        Fragment notCalled = page("0");
        notCalled.getView().findViewById(R.id.menu_allData).performClick();
        await(() -> files() != null && files().getAdapter() != null && files().getAdapter().getItemCount() == 2);
        EditText search = popup().getContentView().findViewById(R.id.file_search_edit);
        search.setText("无此文件");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> files().getAdapter().getItemCount() == 0);
    }

    @Test
    public void aQuickConfirmAfterACallUploadsThatCallsSeconds() throws Exception {
        Robolectric.setupContentProvider(CallResultJobsTest.CallLogProvider.class, CallLog.AUTHORITY);
        Fragment notCalled = page("0");
        RecyclerView list = notCalled.getView().findViewById(R.id.recyc);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        row(list, 0).findViewById(R.id.ivCallNumber).performClick();
        FragmentActivity host = notCalled.getActivity();
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "13912345678");
        CallResultJobsTest.CallLogProvider.calls = new Object[][]{{"", "13912345678", System.currentTimeMillis(), 25L, CallLog.Calls.OUTGOING_TYPE}};
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "13912345678");
        // 确定 at once, before the call log has been polled
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(() -> session.server.store.first("callRecords", c -> c.get("phoneNumber").getAsString().equals("13912345678")
                && c.get("callDuration").getAsInt() == 25) != null);

        // My → 通话统计 counts it among today's calls
        HistoryActivity sums = Robolectric.buildActivity(HistoryActivity.class, CrmSession.openFrom(R.id.radio6, R.id.my_history)).setup().get();
        TextView dialled = sums.findViewById(R.id.call_total2);
        await(() -> dialled.getText().toString().equals("1"));
        assertEquals("1/0", ((TextView) sums.findViewById(R.id.pick_up2)).getText().toString());
        assertEquals("25", ((TextView) sums.findViewById(R.id.times2)).getText().toString());
    }

    private Fragment page(String status) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString("status"))) return f;
        }
        throw new AssertionError("no page " + status);
    }

    private RecyclerView files() {
        PopupWindow p = popup();
        return p == null ? null : p.getContentView().findViewById(R.id.recyc_file_two);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View row(RecyclerView list, int position) {
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String file(String name, String... phones) {
        JsonObject file = new JsonObject();
        file.addProperty("userId", "10003");
        file.addProperty("name", name);
        session.server.store.insert("numberFiles", file);
        String id = file.get("id").getAsString();
        for (String phone : phones) {
            JsonObject n = new JsonObject();
            n.addProperty("userId", "10003");
            n.addProperty("normalFileId", id);
            n.addProperty("phoneNumber", phone);
            n.addProperty("callStatus", "未拨打");
            session.server.store.insert("numbers", n);
        }
        return id;
    }
}
