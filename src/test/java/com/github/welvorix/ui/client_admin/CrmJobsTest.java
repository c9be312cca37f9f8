package com.github.welvorix.ui.client_admin;

import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnovel.phone.R;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The CRM jobs of a staff member (张三, role normal) against the replacement server: adding a customer,
 * claiming one from the public pool, the detail screen's call history, recording playback, notes and stage
 * change, and editing a customer;
 * and a company user adding a customer for a staff member picked from the company's staff.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;

    @Before
    public void start() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(server.store.get("users", "10003"), "test"));
        SPUtils.putString2SP("userid", "10003");
        SPUtils.putString2SP("role", "normal");
        SPUtils.putString2SP("companyId", "20001");
    }

    @After
    public void stop() {
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce is shared: let it re-enable clicks
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue("no answer from the server", done.getAsBoolean());
    }

    private String customer(String owner, String name, String phone, boolean released) {
        JsonObject c = new JsonObject();
        c.addProperty("companyId", "20001");
        c.addProperty("userId", owner);
        c.addProperty("normalName", server.store.get("users", owner).get("name").getAsString());
        c.addProperty("customerName", name);
        c.addProperty("phoneNumber", phone);
        c.addProperty("gender", "男");
        c.addProperty("remark", "想要报价");
        c.addProperty("schedule", "意向");
        c.addProperty("scheduleIndex", 2);
        c.addProperty("updatedAt", "2024-05-01 10:00:00");
        c.addProperty("public", released);
        return server.store.insert("crmCustomers", c).get("id").getAsString();
    }

    private static <A extends Activity> A open(Class<A> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    @Test
    public void addingACustomerStoresItForTheStaffMember() throws Exception {
        // as ClientMyFragment's add button opens the form
        Client_Admin_Add_Activity add = open(Client_Admin_Add_Activity.class, new Intent().putExtra("name", "")
                .putExtra("phonenumber", "").putExtra("remark", "").putExtra("intenttype", "新增").putExtra("crm_type", "手动添加"));
        ((EditText) add.findViewById(R.id.customer_name)).setText("李雷");
        ((EditText) add.findViewById(R.id.customer_number)).setText("13912345678");
        ((EditText) add.findViewById(R.id.customer_remark)).setText("下周回访");
        add.findViewById(R.id.customer_sex).performClick();
        ShadowLooper.idleMainLooper();
        laidOut((RecyclerView) popup().findViewById(R.id.recyc_home_enterprise)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("女", ((TextView) add.findViewById(R.id.customer_sex)).getText().toString());

        add.findViewById(R.id.customer_btn_true).performClick();
        await(add::isFinishing);
        assertEquals("true", shadowOf(add).getResultIntent().getStringExtra("crm"));
        JsonObject stored = server.store.first("crmCustomers", c -> c.get("phoneNumber").getAsString().equals("13912345678"));
        assertEquals("李雷", stored.get("customerName").getAsString());
        assertEquals("女", stored.get("gender").getAsString());
        assertEquals("下周回访", stored.get("remark").getAsString());
        assertEquals("10003", stored.get("userId").getAsString());
        assertEquals("初访", stored.get("schedule").getAsString());
    }

    @Test
    public void aCompanyUserAddsACustomerForAPickedStaffMember() throws Exception {
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(server.store.get("users", "10001"), "test"));
        SPUtils.putString2SP("userid", "10001");
        SPUtils.putString2SP("role", "company");
        Client_Admin_Add_Activity add = open(Client_Admin_Add_Activity.class, new Intent().putExtra("name", "")
                .putExtra("phonenumber", "").putExtra("remark", "").putExtra("intenttype", "新增").putExtra("crm_type", "手动添加"));
        ((EditText) add.findViewById(R.id.customer_name)).setText("韩梅梅");
        ((EditText) add.findViewById(R.id.customer_number)).setText("13700000000");

        // the follow-up staff: the company's whole staff is offered
        add.findViewById(R.id.customer_staff).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView staff = laidOut((RecyclerView) popup().findViewById(R.id.recyc_home_enterprise));
        assertEquals(4, staff.getAdapter().getItemCount());
        TextView zhaoSi = staff.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_department);
        assertEquals("赵四", zhaoSi.getText().toString());
        zhaoSi.performClick();
        assertEquals("赵四", ((TextView) add.findViewById(R.id.customer_staff)).getText().toString());

        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce
        add.findViewById(R.id.customer_btn_true).performClick();
        await(add::isFinishing);
        JsonObject stored = server.store.first("crmCustomers", c -> c.get("phoneNumber").getAsString().equals("13700000000"));
        assertEquals("10004", stored.get("userId").getAsString());
        assertEquals("赵四", stored.get("normalName").getAsString());
    }

    @Test
    public void aCustomerIsClaimedFromThePublicPool() throws Exception {
        String released = customer("10004", "公海客户", "13600000000", true);
        ClientIndexFragment hub = new ClientIndexFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commitNow();
        ClientAllFragment[] pool = new ClientAllFragment[1];
        await(() -> {
            for (Fragment f : hub.getChildFragmentManager().getFragments()) {
                if (f instanceof ClientAllFragment && f.getView() != null) pool[0] = (ClientAllFragment) f;
            }
            RecyclerView list = pool[0] == null ? null : pool[0].getView().findViewById(R.id.recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pull-to-refresh spinner settles

        RecyclerView list = laidOut(pool[0].getView().findViewById(R.id.recyclerview));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_get_date).performClick();
        popup().findViewById(R.id.select1).performClick(); // "领取此客户"
        await(() -> !server.store.get("crmCustomers", released).get("public").getAsBoolean());
        assertEquals("10003", server.store.get("crmCustomers", released).get("userId").getAsString());
    }

    /** 李雷 with one recorded call, his detail screen open on the call history once it is listed. */
    private Client_Admin_Detail_Activity detailOnTheCalls() throws Exception {
        String id = customer("10003", "李雷", "13912345678", false);
        JsonObject call = new JsonObject();
        call.addProperty("companyId", "20001");
        call.addProperty("userId", "10003");
        call.addProperty("phoneNumber", "13912345678");
        call.addProperty("callDate", "1714528800000");
        call.addProperty("callDuration", 65);
        call.addProperty("intention", "A: 意向强");
        call.addProperty("url", "a.mp3");
        server.store.insert("callRecords", call);

        // the extras ClientMyFragment passes for a row
        Client_Admin_Detail_Activity detail = open(Client_Admin_Detail_Activity.class, new Intent()
                .putExtra("customerName", "李雷").putExtra("customerCompany", "").putExtra("customerIdentity", "")
                .putExtra("phoneNumber", "13912345678").putExtra("id", id).putExtra("sex", "男")
                .putExtra("schedule", "意向").putExtra("getScheduleIndex", "2"));
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        Fragment_Call_History calls = page(detail, Fragment_Call_History.class);
        await(() -> {
            RecyclerView l = calls.getView().findViewById(R.id.recyclerView);
            return l.getAdapter() != null && l.getAdapter().getItemCount() == 1;
        });
        return detail;
    }

    @Test
    public void detailShowsTheCallsAndTakesANote() throws Exception {
        Client_Admin_Detail_Activity detail = detailOnTheCalls();
        String id = detail.getIntent().getStringExtra("id");
        ViewPager pages = detail.findViewById(R.id.viewpager);
        pages.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        Fragment_Diary notes = page(detail, Fragment_Diary.class);
        await(() -> notes.getView().findViewById(R.id.no_ima).getVisibility() == View.VISIBLE);
        notes.getView().findViewById(R.id.diary_add).performClick();
        View editor = popup();
        editor.findViewById(R.id.diary_btn).performClick();
        assertTrue("an empty note is not sent", server.store.get("crmCustomers", id).getAsJsonArray("journal") == null);
        ((EditText) editor.findViewById(R.id.diary_edit)).setText("客户要求周五前报价");
        editor.findViewById(R.id.diary_btn).performClick();
        RecyclerView list = notes.getView().findViewById(R.id.recyclerView);
        await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("客户要求周五前报价", server.store.get("crmCustomers", id).getAsJsonArray("journal")
                .get(0).getAsJsonObject().get("value").getAsString());
        TextView shown = laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.diary_remark);
        assertEquals("客户要求周五前报价", shown.getText().toString());
    }

    @Test
    public void aSecondTapOnThePlayingRecordingPausesIt() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/files/10003/a.mp3"), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        Fragment_Call_History calls = page(detailOnTheCalls(), Fragment_Call_History.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pull-to-refresh spinner settles
        RecyclerView list = calls.getView().findViewById(R.id.recyclerView);
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll).performClick();
        View play = laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.music_file);
        play.performClick();
        assertTrue(calls.mediaPlayer.isPlaying());
        play.performClick();
        assertFalse("the second tap pauses", calls.mediaPlayer.isPlaying());
    }

    @Test
    public void aStageChangeThatDoesNotReachTheServerIsReported() throws Exception {
        Client_Admin_Detail_Activity detail = open(Client_Admin_Detail_Activity.class, new Intent()
                .putExtra("phoneNumber", "13912345678").putExtra("id", customer("10003", "李雷", "13912345678", false))
                .putExtra("sex", "男").putExtra("schedule", "意向").putExtra("getScheduleIndex", "2"));
        LinearLayout stages = detail.findViewById(R.id.ll_scheudle_type_top);
        await(() -> stages.getChildCount() == 4);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, "http://127.0.0.1:1"); // nothing listens there
        stages.getChildAt(2).performClick(); // "报价"
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void editingACustomerSavesTheNewDetails() throws Exception {
        String id = customer("10003", "李雷", "13912345678", false);
        // as Fragment_Detail's edit button opens it
        ClientEditActivity edit = open(ClientEditActivity.class, new Intent().putExtra("id", id));
        EditText name = edit.findViewById(R.id.customer_name);
        await(() -> name.getText().toString().equals("李雷"));
        name.setText("李雷雷");
        ((EditText) edit.findViewById(R.id.customer_remark)).setText("已报价");
        assertFalse(edit.isFinishing());
        edit.findViewById(R.id.customer_btn_true).performClick();
        await(edit::isFinishing);
        JsonObject stored = server.store.get("crmCustomers", id);
        assertEquals("李雷雷", stored.get("customerName").getAsString());
        assertEquals("已报价", stored.get("remark").getAsString());
        assertEquals("意向", stored.get("schedule").getAsString());
    }
}
