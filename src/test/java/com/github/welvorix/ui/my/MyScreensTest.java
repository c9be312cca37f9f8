package com.github.welvorix.ui.my;

import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The My-tab screens against the replacement server: changing the password, the order lists, the web
 * page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {

    /** The envelope as a screen's bean reads it. */
    public static class Answer {
        Integer code;
        String message;
        Map<String, Object> data;
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;

    @Before
    public void startServer() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    /** LoginActivity's request; the answer, with the token stored as LoginActivity stores it. */
    private static Answer login(String account, String password) throws InterruptedException {
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        map.put("code", "device-1");
        Answer[] out = new Answer[1];
        NetUtil22.getInstance().postInfoHava("/api/login/customerLogin", Answer.class, map, new NetUtil22.NetCallBack() {
            @Override
            public <T> void onSuccess(T t) {
                out[0] = (Answer) t;
            }

            @Override
            public void onError(String msg) {
                out[0] = new Answer();
            }
        });
        waitFor(() -> out[0] != null);
        if (out[0].code != null && out[0].code == 200) {
            SPUtils.putString2SP("user_authorization", "Bearer " + out[0].data.get("token"));
        }
        return out[0];
    }

    private static void post(String path, String json) throws InterruptedException {
        boolean[] done = new boolean[1];
        NetUtil22.getInstance().postInfoJson(path, Answer.class, json, new NetUtil22.NetCallBack() {
            @Override
            public <T> void onSuccess(T t) {
                done[0] = true;
            }

            @Override
            public void onError(String msg) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void weakPasswordIsChangedAndTheNewOneLogsIn() throws Exception {
        JsonObject user = server.store.first("users", u -> u.get("account").getAsString().equals("13800000003"));
        user.addProperty("weakPwd", true);
        assertEquals(true, login("13800000003", "staff123").data.get("weakPwd"));

        Password_Activity screen = Robolectric.buildActivity(Password_Activity.class).setup().get();
        type(screen, R.id.old_password, "wrong1");
        type(screen, R.id.new_password, "better2024");
        type(screen, R.id.new_password2, "better2024");
        screen.findViewById(R.id.btn_password).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("a wrong old password changes nothing", screen.isFinishing());

        type(screen, R.id.old_password, "staff123");
        screen.findViewById(R.id.btn_password).performClick();
        waitFor(screen::isFinishing);
        assertEquals("better2024", SPUtils.getStringFromSP("password"));

        assertEquals(500, (int) login("13800000003", "staff123").code);
        Answer again = login("13800000003", "better2024");
        assertEquals(200, (int) again.code);
        assertEquals(false, again.data.get("weakPwd"));
    }

    @Test
    public void payListShowsTheStoredUnpaidOrdersOfItsType() throws Exception {
        login("13800000003", "staff123");
        // TopUpActivity's and DjTopUpActivity's requests: the server keeps them as unpaid orders
        post("/api/topUp/pay", "{\"facility\":\"yqt\",\"type\":\"alipay\",\"phones\":[{\"label\":\"13911112222\",\"value\":\"50\"},{\"label\":\"13933334444\",\"value\":\"100\"}],\"userId\":\"10003\"}");
        post("/api/topUp/dxtPay", "{\"phone\":\"13955556666\",\"amount\":\"30\",\"type\":\"wxpay\",\"userId\":\"10003\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pay_ListActivity.class).putExtra("type", "wn");
        Pay_ListActivity screen = Robolectric.buildActivity(Pay_ListActivity.class, intent).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        laidOut(list);

        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("13911112222,13933334444", ((TextView) row.findViewById(R.id.vip_title)).getText().toString());
        assertEquals("150元", ((TextView) row.findViewById(R.id.pay_price)).getText().toString());
        assertEquals("支付宝", ((TextView) row.findViewById(R.id.pay_type)).getText().toString());
        assertEquals(" 未支付 ", ((TextView) row.findViewById(R.id.pay_end)).getText().toString());

        Vip_Record_Activity vip = Robolectric.buildActivity(Vip_Record_Activity.class).setup().get();
        RecyclerView vipList = vip.findViewById(R.id.recyclerview);
        waitFor(() -> vipList.getAdapter() != null);
        assertEquals("top-ups are no membership orders", 0, vipList.getAdapter().getItemCount());
    }

    @Test
    public void webScreenLoadsTheGivenAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "会员服务协议")
                .putExtra("url", "https://service.example/membership/agreement.html");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        assertEquals("https://service.example/membership/agreement.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("会员服务协议", ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }
}
