package com.github.welvorix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Jobs 105 and 110: the AXB minutes top-up sends the typed amount as an order the server keeps unpaid, and the
 * number-plan screens ask the carrier query, which the stand-in refuses, for the user's own number.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberPlanJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    @Test
    public void axbTopUpOfAFreeAmountLeavesAnUnpaidOrder() throws Exception {
        session.loginAs("10003");
        Axb_Topup_Activity screen = Robolectric.buildActivity(Axb_Topup_Activity.class).setup().get();
        CrmSession.await(() -> screen.content.getText().toString().equals("套餐外计费: 0.12元 / 分钟"));
        screen.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("充值金额不能为空!", ShadowToast.getTextOfLatestToast());

        screen.ed1.setText("50");
        screen.findViewById(R.id.submit).performClick();
        CrmSession.await(() -> "在线支付未开通，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> orders = session.server.store.find("orders", o -> o.get("kind").getAsString().equals("/api/axb/appTopUp"));
        assertEquals(1, orders.size());
        assertEquals("unpaid", orders.get(0).get("status").getAsString());
        JsonObject sent = JsonParser.parseString(orders.get(0).get("params").getAsString()).getAsJsonObject();
        assertEquals("50", sent.get("amount").getAsString());
        assertEquals("alipay", sent.get("type").getAsString());
        assertEquals("13800000003", sent.get("phone").getAsString());
    }

    @Test
    public void axbTopUpOpensWithNoPackages() throws Exception {
        session.server.store.table("setMeals").clear();
        session.loginAs("10003");
        Axb_Topup_Activity screen = Robolectric.buildActivity(Axb_Topup_Activity.class).setup().get();
        CrmSession.await(() -> screen.recyclerview.getAdapter() != null);
        assertEquals(0, screen.recyclerview.getAdapter().getItemCount());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void numberQueriesShowTheCarriersRefusal() throws Exception {
        session.loginAs("10003");
        Robolectric.buildActivity(USerQueryActivity.class).setup();
        CrmSession.await(() -> "未开通号码查询服务".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        Robolectric.buildActivity(NumMessageActivity.class).setup();
        CrmSession.await(() -> "未开通号码查询服务".equals(ShadowToast.getTextOfLatestToast()));
    }
}
