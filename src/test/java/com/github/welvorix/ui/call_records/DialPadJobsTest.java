package com.github.welvorix.ui.call_records;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.ui.my.RealNameAuthenticationActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Tab 2 for a staff member, against the replacement server: the quick-dial list of their own calls,
 * narrowed as a number is typed on the dial pad or by the filter panel's conditions, a number's calls
 * deleted from it, and the dial itself after the blacklist and route checks (a blacklisted number is
 * refused and recorded as such).
 */
@RunWith(RobolectricTestRunner.class)
public class DialPadJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private FragmentActivity host;
    private CallRecordFragment tab;

    private void call(String userId, String phone, String name, int seconds) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("phoneNumber", phone);
        c.addProperty("customerName", name);
        c.addProperty("callDate", String.valueOf(System.currentTimeMillis()));
        c.addProperty("callDuration", seconds);
        c.addProperty("intention", "C: 无意向");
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

    private void type(String digits) {
        int[] keys = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9};
        for (char d : digits.toCharArray()) {
            tab.getView().findViewById(keys[d - '0']).performClick();
            ShadowLooper.idleMainLooper(); // ButterKnife's debounce
        }
    }

    @Test
    public void ownCallsAreListedAndNarrowedByTheTypedNumber() throws Exception {
        session.loginAs("10003");
        call("10003", "13912345678", "李雷", 35);
        call("10003", "13912345678", "李雷", 0);
        call("10003", "13700000000", "韩梅梅", 0);
        call("10004", "13600000000", "赵四的客户", 12);
        open();
        await(() -> rows() == 2);
        assertEquals("已加载2条数据", ((TextView) tab.getView().findViewById(R.id.listSize)).getText().toString());

        type("13912");
        assertEquals("13912", ((TextView) tab.getView().findViewById(R.id.phone_no)).getText().toString().replaceAll("\\D", ""));
        await(() -> rows() == 1);
        RecyclerView list = tab.getView().findViewById(R.id.list);
        laidOut(list);
        String row = CrmSession.texts(list.getChildAt(0));
        assertEquals(row, true, row.contains("13912345678") && row.contains("李雷") && row.contains("已拨打2次"));
    }

    @Test
    public void typedNumberIsDialledAfterTheChecks() throws Exception {
        session.loginAs("10003");
        open();
        await(() -> rows() == 0);
        type("13912345678");
        tab.getView().findViewById(R.id.btn_call).performClick();
        Intent[] dial = new Intent[1];
        await(() -> (dial[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, dial[0].getAction());
        assertEquals("tel:13912345678", dial[0].getDataString());
        JsonObject record = session.server.store.first("callRecords", c -> true);
        assertEquals("13912345678", record.get("phoneNumber").getAsString());
        assertEquals("10003", record.get("userId").getAsString());
    }

    @Test
    public void aDialAwaitingRealNameVerificationLeadsToTheRealNameScreen() throws Exception {
        session.loginAs("10007");   // 周七 has not passed real-name verification
        open();
        type("13912345678");
        tab.getView().findViewById(R.id.btn_call).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_auto) != null);
        assertEquals("待实名认证", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_auto).performClick();   // 去认证
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RealNameAuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void blacklistedNumberIsRefusedBeforeAnyCall() throws Exception {
        session.loginAs("10003");
        JsonObject black = new JsonObject();
        black.addProperty("companyId", "20001");
        black.addProperty("phoneNumber", "13700000000");
        session.server.store.insert("blacklist", black);
        open();
        type("13700000000");
        tab.getView().findViewById(R.id.btn_call).performClick();
        await(() -> "号码已被拉入黑名单,不可拨打".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> session.server.store.first("callRecords", c -> "命中黑名单".equals(c.get("intention").getAsString())) != null);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aNumbersCallsAreDeletedFromTheList() throws Exception {
        session.loginAs("10003");
        call("10003", "13912345678", "李雷", 35);
        call("10003", "13912345678", "李雷", 0);
        call("10003", "13700000000", "韩梅梅", 0);
        open();
        await(() -> rows() == 2);
        View row = laidOut((RecyclerView) tab.getView().findViewById(R.id.list)).getChildAt(1);
        assertEquals(CrmSession.texts(row), true, CrmSession.texts(row).contains("13912345678"));
        row.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_number).performClick();
        await(() -> rows() == 1);
        assertEquals(0, session.server.store.find("callRecords", c -> c.get("phoneNumber").getAsString().equals("13912345678")).size());
        assertEquals(1, session.server.store.find("callRecords", c -> true).size());
    }

    @Test
    public void twoFilterConditionsNarrowTheListTogether() throws Exception {
        session.loginAs("10003");
        call("10003", "13912345678", "李雷", 35);
        call("10003", "13700000000", "韩梅梅", 12);
        call("10003", "13600000000", "王五", 0);
        open();
        await(() -> rows() == 3);
        tab.getView().findViewById(R.id.ll_screen).performClick();
        RecyclerView conditions = tab.getView().findViewById(R.id.recyc_Search);
        await(() -> conditions.getAdapter() != null);
        laidOut(conditions);
        pick(conditions, 0, "已接通");
        pick(conditions, 2, "小于30s");
        tab.getView().findViewById(R.id.popuwindow_btn_true).performClick();
        await(() -> rows() == 1);
        String row = CrmSession.texts(laidOut((RecyclerView) tab.getView().findViewById(R.id.list)).getChildAt(0));
        assertEquals(row, true, row.contains("13700000000"));
    }

    @Test
    public void aPickedConditionStaysPickedWhenItsRowIsBoundAgain() throws Exception {
        session.loginAs("10003");
        call("10003", "13912345678", "李雷", 35);
        call("10003", "13700000000", "韩梅梅", 0);
        open();
        await(() -> rows() == 2);
        tab.getView().findViewById(R.id.ll_screen).performClick();
        RecyclerView conditions = tab.getView().findViewById(R.id.recyc_Search);
        await(() -> conditions.getAdapter() != null);
        laidOut(conditions);
        pick(conditions, 0, "已接通");
        conditions.getAdapter().notifyItemChanged(0); // as when the row scrolls out of view and back
        laidOut(conditions);
        RecyclerView options = conditions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recyc);
        assertEquals(Color.rgb(74, 119, 252), ((TextView) CrmSession.withText(options, "已接通")).getCurrentTextColor());
        tab.getView().findViewById(R.id.popuwindow_btn_true).performClick();
        await(() -> rows() == 1);
    }

    /** Taps the option of the filter panel's condition at that position (the panel laid out). */
    private static void pick(RecyclerView conditions, int condition, String option) {
        RecyclerView options = conditions.findViewHolderForAdapterPosition(condition).itemView.findViewById(R.id.item_recyc);
        ((View) CrmSession.withText(options, option).getParent()).performClick();
        laidOut(conditions); // the options are drawn again after the pick
    }
}
