package com.github.welvorix.ui.vip;

import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.ui.my.Pay_ListActivity;
import com.github.welvorix.ui.my.TopUpActivity;
import com.github.welvorix.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import crmserver.CrmServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The membership and top-up screens against the replacement server: each opens with the extras its
 * openers pass and shows the plans of its kind; paying sends the order, which the server keeps unpaid
 * (so Alipay and WeChat are never reached).
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    private static final String UNPAID = "在线支付未开通，订单未支付";

    @Rule
    public CrmSession session = new CrmSession();

    private CrmServer server;

    @Before
    public void start() {
        // 张三 as login leaves him: his memberships have run out
        session.loginAs("10003");
        server = session.server;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    /** A bound (debounced) click; the looper turn lets the next one through. */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Pays and waits for the server's answer; returns the order it stored. */
    private JsonObject pay(View root, int button) throws InterruptedException {
        int before = server.store.find("orders", o -> true).size();
        ShadowToast.reset();
        tap(root, button);
        waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> orders = server.store.find("orders", o -> true);
        assertEquals(before + 1, orders.size());
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("unpaid", order.get("status").getAsString());
        return order;
    }

    private static JsonObject params(JsonObject order) {
        return JsonParser.parseString(order.get("params").getAsString()).getAsJsonObject();
    }

    private static Fragment page(RenewIndexActivity screen, int position) {
        ShadowLooper.idleMainLooper();
        return screen.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void renewPagesOfferTheirPlansAndPayingLeavesAnUnpaidOrder() throws Exception {
        RenewIndexActivity screen = Robolectric.buildActivity(RenewIndexActivity.class, CrmSession.openFrom(R.id.radio6, R.id.my_renew)).setup().visible().get();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("文字识别", tabs.getTabAt(1).getText().toString());

        // the plan rows reuse the page's ids, so the page's own views are read from its bound fields
        VipAgentFragment seatPage = (VipAgentFragment) page(screen, 0);
        View seat = seatPage.getView();
        assertEquals(3, seatPage.recycler_combo.getAdapter().getItemCount());
        assertEquals("1个月", seatPage.tv_validity_period.getText().toString());
        assertEquals("¥188", seatPage.tv_total_price.getText().toString());
        assertEquals("¥12", seatPage.tv_discounted_price.getText().toString());
        String expiry = seatPage.tv_expire_time.getText().toString();
        assertTrue(expiry, expiry.endsWith("实际续费：31天"));
        JsonObject order = params(pay(seat, R.id.btn_pay));
        assertEquals("SEAT_30", order.get("shippingType").getAsString());
        assertEquals("alipay", order.get("paymentType").getAsString());

        ((ViewPager2) screen.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        VipTextRecognitionFragment textPage = (VipTextRecognitionFragment) page(screen, 1);
        View text = textPage.getView();
        assertEquals(4, textPage.recycler_combo.getAdapter().getItemCount());
        assertEquals("￥12", textPage.tv_total_price.getText().toString());
        tap(text, R.id.radio_wechat);
        assertTrue(!textPage.radio_alipay.isChecked());
        order = params(pay(text, R.id.btn_pay));
        assertEquals("recognition_30", order.get("shippingType").getAsString());
        assertEquals("wxpay", order.get("paymentType").getAsString());

        tap(screen.getWindow().getDecorView(), R.id.pay_list);
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(Pay_ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("wn", list.getStringExtra("type"));
    }

    @Test
    public void vipScreenShowsTheKindItWasOpenedFor() throws Exception {
        Activity computer = Robolectric.buildActivity(WXPayEntryActivity.class, CrmSession.openFrom(R.id.radio6, R.id.my_computer_vip)).setup().get();
        View root = computer.getWindow().getDecorView();
        assertEquals(View.VISIBLE, computer.findViewById(R.id.vip4).getVisibility());
        assertEquals("12元", text(root, R.id.vip_cost1));
        assertEquals("原价:  15元  ", text(root, R.id.vip_original_cost1));
        tap(root, R.id.vip2);
        assertTrue(text(root, R.id.expire_time), text(root, R.id.expire_time).endsWith("实际续费:93天"));
        assertEquals("computerdial_90", params(pay(root, R.id.pay_btn)).get("shippingType").getAsString());

        // the minute packs of the AXB kind replace the plans
        tap(root, R.id.ll_calss4);
        assertEquals(View.VISIBLE, computer.findViewById(R.id.rvVip).getVisibility());
        assertEquals(View.GONE, computer.findViewById(R.id.hsVip).getVisibility());
        assertEquals(View.GONE, computer.findViewById(R.id.llHintVipTime).getVisibility());

        // without "paytype": the seat membership, three plans
        Activity seat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertEquals(View.GONE, seat.findViewById(R.id.vip4).getVisibility());
        assertEquals("188元", text(seat.getWindow().getDecorView(), R.id.vip_cost1));
    }

    @Test
    public void middleNumberPackagesAreListedAndBuyingOneLeavesItUnpaid() throws Exception {
        Activity computer = Robolectric.buildActivity(WXPayEntryActivity.class, CrmSession.openFrom(R.id.radio6, R.id.my_computer_vip)).setup().get();
        View root = computer.getWindow().getDecorView();
        tap(root, R.id.ll_calss4);
        RecyclerView packs = computer.findViewById(R.id.rvVip);
        waitFor(() -> packs.getAdapter() != null);
        assertEquals(3, packs.getAdapter().getItemCount());
        laidOut(packs);
        View first = packs.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(CrmSession.texts(first), CrmSession.texts(first).contains("300分钟") && CrmSession.texts(first).contains("39元"));
        first.performClick();
        ShadowLooper.idleMainLooper();
        JsonObject order = pay(root, R.id.pay_btn);
        assertEquals("/api/telA/buyMinutes", order.get("kind").getAsString());
        assertEquals("51001", params(order).get("setMealId").getAsString());
    }

    @Test
    public void topUpRowsAreAddedFilledAndSentAsOneUnpaidOrder() throws Exception {
        TopUpActivity screen = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        LinearLayout rows = screen.findViewById(R.id.ll_top_up);
        assertEquals(1, rows.getChildCount());
        tap(root, R.id.add_number);
        assertEquals(2, rows.getChildCount());
        // the last row's own add image adds a third, a row's delete image takes it away again
        rows.getChildAt(1).findViewById(R.id.add_number).performClick();
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(2).findViewById(R.id.delete).performClick();
        assertEquals(2, rows.getChildCount());

        ((EditText) rows.getChildAt(0).findViewById(R.id.phone)).setText("13911112222");
        rows.getChildAt(0).findViewById(R.id.te3).performClick();
        assertEquals("100", ((EditText) rows.getChildAt(0).findViewById(R.id.ed1)).getText().toString());
        ((EditText) rows.getChildAt(1).findViewById(R.id.phone)).setText("13933334444");
        ((EditText) rows.getChildAt(1).findViewById(R.id.ed1)).setText("30");

        tap(root, R.id.submit);
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(text(confirm, R.id.title), text(confirm, R.id.title).contains("共2个号码,共: 130元"));
        int before = server.store.find("orders", o -> true).size();
        confirm.findViewById(R.id.btn_getvip).performClick();
        waitFor(() -> UNPAID.equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> orders = server.store.find("orders", o -> true);
        assertEquals(before + 1, orders.size());
        JsonObject order = params(orders.get(orders.size() - 1));
        assertEquals("alipay", order.get("type").getAsString());
        assertNotNull(order.get("phones"));
        assertTrue(order.get("phones").toString(), order.get("phones").toString().contains("13933334444"));
    }
}
