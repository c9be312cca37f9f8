package com.github.welvorix.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.github.welvorix.mvp.base.BasePresenter22;
import com.github.welvorix.mvp.contract.Contract;
import com.github.welvorix.mvp.intercept.TokenAuthenticator;
import com.github.welvorix.mvp.presenter.PresenterImpl;
import com.github.welvorix.utils.SPUtils;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * NetUtil22 (and Model22 behind the presenters) against the replacement server on 127.0.0.1, reached
 * through the "server_base_url" setting: the bean class comes back whatever the code, only transport
 * errors reach onError, the stored token authorizes, and a 401 leads to the forced log-out.
 */
@RunWith(RobolectricTestRunner.class)
public class NetUtil22Test {

    /** The envelope as a screen's bean reads it. */
    public static class Answer {
        Integer code;
        String message;
        Object data;
    }

    /** What a callback received. */
    static class Outcome {
        volatile Object bean;
        volatile String error;
        volatile boolean done;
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

    private static Outcome run(Consumer<NetUtil22.NetCallBack> request) throws InterruptedException {
        Outcome out = new Outcome();
        request.accept(new NetUtil22.NetCallBack() {
            @Override
            public <T> void onSuccess(T t) {
                out.bean = t;
                out.done = true;
            }

            @Override
            public void onError(String msg) {
                out.error = msg;
                out.done = true;
            }
        });
        long end = System.currentTimeMillis() + 30_000;
        while (!out.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("no answer", out.done);
        return out;
    }

    private static Map<String, Object> login(String account, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        map.put("code", "device-1");
        return map;
    }

    @Test
    public void loginTokenAuthorizesTheNextCalls() throws Exception {
        Outcome login = run(cb -> NetUtil22.getInstance().postInfoHava("/api/login/customerLogin", Answer.class, login("13800000003", "staff123"), cb));
        Answer answer = (Answer) login.bean;
        assertEquals(200, (int) answer.code);
        String token = (String) ((Map<?, ?>) answer.data).get("token");
        SPUtils.putString2SP("user_authorization", "Bearer " + token);

        Map<String, Object> map = new HashMap<>();
        map.put("userName", "13800000003");
        Outcome features = run(cb -> NetUtil22.getInstance().getInfoHava("/api/warning/paidFeature", Answer.class, map, cb));
        assertNull(features.error);
        assertEquals(200, (int) ((Answer) features.bean).code);
        assertEquals(false, ((Map<?, ?>) ((Answer) features.bean).data).get("axb"));
    }

    @Test
    public void businessErrorComesToOnSuccessWithItsCode() throws Exception {
        Outcome out = run(cb -> NetUtil22.getInstance().postInfoHava("/api/login/customerLogin", Answer.class, login("13800000003", "wrong"), cb));
        assertNull(out.error);
        assertEquals(500, (int) ((Answer) out.bean).code);
        assertEquals("账号或密码错误", ((Answer) out.bean).message);
    }

    @Test
    public void transportErrorsComeToOnErrorWithTheStatus() throws Exception {
        Outcome login = run(cb -> NetUtil22.getInstance().postInfoHava("/api/login/customerLogin", Answer.class, login("13800000003", "staff123"), cb));
        SPUtils.putString2SP("user_authorization", "Bearer " + ((Map<?, ?>) ((Answer) login.bean).data).get("token"));
        Outcome missing = run(cb -> NetUtil22.getInstance().getInfoHava("/api/no/such/path", Answer.class, new HashMap<>(), cb));
        assertTrue(missing.error, missing.error.startsWith("HTTP 404"));
        Outcome jsonQuery = run(cb -> NetUtil22.getInstance().request(NetUtil22.getInstance().api(Constant22.BASE_S1)
                .getInfoJsonToken("/api/no/such/path", NetUtil22.json("{}"), ""), Answer.class, cb));
        assertTrue(jsonQuery.error, jsonQuery.error.startsWith("HTTP 404"));

        server.stop();
        Outcome down = run(cb -> NetUtil22.getInstance().getInfoHava("/api/warning/paidFeature", Answer.class, new HashMap<>(), cb));
        assertNull(down.bean);
        assertNotNull(down.error);
    }

    @Test
    public void unauthorizedCallLogsOutToTheLoginScreen() throws Exception {
        SPUtils.putString2SP("user_authorization", "Bearer no-such-token");
        SPUtils.putBoolean2SP("remember_password", true);
        Outcome out = run(cb -> NetUtil22.getInstance().postInfoHava1("/api/warning/paidFeature", Answer.class, new HashMap<>(), "", cb));
        assertTrue(out.error, out.error.contains("401"));
        assertEquals("登录已失效，请重新登录", SPUtils.getStringFromSP("user_token_timeout_message"));

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new TokenAuthenticator().showLogoutPop(screen);
        AlertDialog pop = ShadowAlertDialog.getLatestAlertDialog();
        pop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("", SPUtils.getStringFromSP("user_authorization"));
        assertEquals(false, SPUtils.getBooleanFromSP("remember_password"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.github.welvorix.LoginActivity", next.getComponent().getClassName());
    }

    /** A presenter's request goes through Model22 and its result reaches the attached view. */
    @Test
    public void presenterRequestReachesTheView() throws Exception {
        Outcome out = new Outcome();
        PresenterImpl presenter = new PresenterImpl();
        Contract.IView<Object> view = new Contract.IView<Object>() {
            @Override
            public void onSuccess(Object o) {
                out.bean = o;
                out.done = true;
            }

            @Override
            public void onError(String msg) {
                out.error = msg;
                out.done = true;
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideShowing() {
            }
        };
        ((BasePresenter22) presenter).Attch(view);
        presenter.startpostInfoHava("/api/login/customerLogin", Answer.class, login("13800000001", "admin123"));
        long end = System.currentTimeMillis() + 30_000;
        while (!out.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue(out.bean instanceof Answer);
        assertEquals("company", ((Map<?, ?>) ((Answer) out.bean).data).get("role"));
    }
}
