package com.github.welvorix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 106 and 107: binding and unbinding the user's AXB number, and choosing another AXB package (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class AxbJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    /** Confirms TFUtils' popup and waits for the server's message. */
    private static void confirm(String message) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_getvip).performClick();
        CrmSession.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private AxbBindActivity openBind() throws InterruptedException {
        AxbBindActivity screen = Robolectric.buildActivity(AxbBindActivity.class).setup().get();
        CrmSession.await(() -> screen.content.length() > 0);
        return screen;
    }

    @Test
    public void bindsThenUnbindsANumber() throws Exception {
        session.loginAs("10003");
        AxbBindActivity screen = openBind();
        assertEquals("绑定", screen.btn.getText().toString());
        assertEquals("当前剩余解绑次数:3次", screen.content.getText().toString());
        screen.number.setText("13912345678");
        screen.btn.performClick();
        confirm("绑定成功");
        assertEquals("13912345678", session.server.store.get("axbBindings", "13800000003").get("telA").getAsString());

        screen = openBind();
        assertEquals("解绑", screen.btn.getText().toString());
        assertEquals("13912345678", screen.number.getText().toString());
        screen.btn.performClick();
        confirm("解绑成功");
        assertEquals("当前剩余解绑次数:2次", openBind().content.getText().toString());
    }

    @Test
    public void bindingShowsTheBoundNumberAtOnce() throws Exception {
        session.loginAs("10003");
        AxbBindActivity screen = openBind();
        screen.number.setText("13912345678");
        screen.btn.performClick();
        confirm("绑定成功");
        CrmSession.await(() -> "解绑".equals(screen.btn.getText().toString()));
        assertEquals("13912345678", screen.number.getText().toString());
    }

    @Test
    public void choosingAnotherPackageLeavesAnUnpaidOrder() throws Exception {
        session.loginAs("10003");
        Replace_Activity screen = Robolectric.buildActivity(Replace_Activity.class).setup().get();
        CrmSession.await(() -> screen.meal.length() > 0 && screen.recyclerview.getAdapter() != null);
        assertEquals("暂无套餐", screen.meal.getText().toString());
        assertEquals(View.GONE, screen.newCard.getVisibility());
        RecyclerView list = screen.recyclerview;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertTrue(CrmSession.texts(list.getChildAt(1)).contains("1200分钟"));
        list.getChildAt(1).findViewById(R.id.card).performClick();

        screen.submit.performClick();
        confirm("在线支付未开通，订单未支付");
        List<JsonObject> orders = session.server.store.find("orders", o -> o.get("kind").getAsString().equals("/api/axb/changeSetMeal"));
        assertEquals(1, orders.size());
        JsonObject sent = JsonParser.parseString(orders.get(0).get("params").getAsString()).getAsJsonObject();
        assertEquals("50002", sent.get("setMealId").getAsString());
        assertEquals("13800000003", sent.get("phone").getAsString());
    }
}
