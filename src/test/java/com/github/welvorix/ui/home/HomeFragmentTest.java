package com.github.welvorix.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalnovel.phone.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.welvorix.CrmSession;
import com.github.welvorix.bean.page.PageStatusEvent;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import crmserver.CrmServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Tab 1 as MainActivity shows it, against the replacement server: the statistics, leaderboard, funnel
 * and notices come from the stored calls and customers, a chat message (PageStatusEvent 0) reloads them,
 * a number marked as a nuisance is told of, and the tiles open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public CrmSession session = new CrmSession();

    private CrmServer server;
    private FragmentActivity host;
    private View view;

    @Before
    public void openTab() throws Exception {
        // 王经理, who manages the company
        session.loginAs("10001");
        server = session.server;

        long now = System.currentTimeMillis();
        call("10001", now, 60, "A: 意向强");
        call("10001", now, 0, "");
        call("10001", now, 30, "C: 无意向");
        call("10003", now, 20, "B: 意向一般");
        call("10003", now - 86_400_000L, 20, "");
        customer("10001", "初访");
        customer("10003", "意向");
        customer("10003", "意向");

        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.getView();
    }

    private void call(String userId, long date, int seconds, String intention) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("callDate", date);
        c.addProperty("callDuration", seconds);
        c.addProperty("intention", intention);
        server.store.insert("callRecords", c);
    }

    private void customer(String owner, String schedule) {
        JsonObject c = new JsonObject();
        c.addProperty("ownerUserId", owner);
        c.addProperty("schedule", schedule);
        server.store.insert("crmCustomers", c);
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("the page did not get the server's answer", done.getAsBoolean());
    }

    @Test
    public void showsTheServersStatisticsAndReloadsOnAMessage() throws Exception {
        await(() -> text(R.id.call_total).equals("3") && text(R.id.first_name).equals("王经理")
                && !text(R.id.fun_text2).isEmpty() && text(R.id.all_size).equals("3") && text(R.id.notify_text).equals("欢迎使用云企通"));
        assertEquals("2", text(R.id.call_pickup));
        assertEquals("1", text(R.id.call_intention));
        assertEquals("66%", text(R.id.pick_up_rate));
        assertEquals("45", text(R.id.duration_avg));
        assertEquals("今天", text(R.id.date_text7));
        // today's bar is the rightmost of the seven
        assertEquals(3f, ((BarChart) view.findViewById(R.id.barChart)).getData().getDataSets().get(0).getEntryForIndex(6).getY(), 0);
        // the leaderboard ranks the company: 王经理 3 calls today, 张三 1
        assertEquals("张三", text(R.id.second_name));
        assertEquals("意向  2", text(R.id.fun_text2));

        call("10001", System.currentTimeMillis(), 10, "");
        EventBus.getDefault().post(new PageStatusEvent(0));
        await(() -> text(R.id.call_total).equals("4"));
    }

    @Test
    public void tellsAUserWhoseNumberIsMarkedAsANuisance() throws Exception {
        session.loginAs("10006");   // the seed marks 孙六's number on 360 and Baidu
        FragmentActivity his = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        his.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tips.findViewById(R.id.message)).getText().toString().contains("13800000006，已被360、百度平台标记为骚扰电话"));
        tips.findViewById(R.id.btn_cancel).performClick();   // 暂不处理
        assertFalse(tips.isShowing());
    }

    @Test
    public void tilesOpenTheirScreens() {
        int[] tiles = {R.id.calen_ima, R.id.return_demo, R.id.ll_service, R.id.staff_admin, R.id.ll_tracking_pass, R.id.img_scan, com.melsanor.live.R.id.message};
        String[] screens = {"ui.home.ReturnVisit_Avtivity", "ui.home.ClientVisitActivity", "ui.my.MyServiceActivity",
                "ui.staff_admin.Staff_AdminActivity", "ui.thread.ThreadActivity", "ui.my.MyZxingActivity", "ui.home.MessageActivity"};
        for (int i = 0; i < tiles.length; i++) {
            view.findViewById(tiles[i]).performClick();
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals("com.github.welvorix." + screens[i], started.getComponent().getClassName());
        }

        // PC dialing is a paid feature: refused while unpaid, opened once paid
        view.findViewById(R.id.ll_computer).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("电脑拨号功能未开通，请联系管理员开通", ShadowToast.getTextOfLatestToast());
        SPUtils.putString2SP("computer_vip", "" + (System.currentTimeMillis() + 86_400_000L));
        view.findViewById(R.id.ll_computer).performClick();
        assertEquals("com.github.welvorix.ui.computer_dail.Computer_Dail_Activity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
