package com.github.welvorix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.service.OkHttpWebSocketService;
import com.github.welvorix.ui.main.MainActivity;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.TimeUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import crmserver.CrmServer;

import khangtran.preferenceshelper.PrefHelper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Test helper for the job tests: the replacement server on a fresh data folder, the app pointed at it,
 * and a seed user's session stored as LoginActivity stores it.
 */
public class CrmSession extends ExternalResource {

    private static final File SEED = new File("stubs/server/seed/seed.json");
    private final TemporaryFolder tmp = new TemporaryFolder();
    public CrmServer server;

    @Override
    protected void before() throws Throwable {
        tmp.create();
        server = new CrmServer(tmp.newFolder("data"), SEED).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        // the phone's call-recording folder, as the recording settings leave it (the home tab checks it)
        SPUtils.putString2SP("record_path_check", tmp.newFolder("recordings").getPath());
        // the host's part of bindService: the app's chat service, created once as Android creates it
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OkHttpWebSocketService.class),
                Robolectric.buildService(OkHttpWebSocketService.class).create().get().onBind(null));
    }

    @Override
    protected void after() {
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce is shared: let it re-enable clicks
        server.stop();
        tmp.delete();
    }

    /**
     * Logs the seed user in: stores every value that LoginActivity stores when a login passes, from the
     * server's own answers (the login answer, the licence check's user, head portrait, paid features, company
     * level). The licence check itself always refuses, so the pass is this helper's: no text-recognition expiry
     * ("0"). The login answer is the one the splash's auto-login gets, so users that a test adds log in too.
     */
    public JsonObject loginAs(String userId) {
        JsonObject u = server.store.get("users", userId);
        String account = u.get("account").getAsString();
        JsonObject login = ask("/api/login/automatic", "userId=" + userId, server.store.newSession(u, "test")).getAsJsonObject("data");
        String token = login.get("token").getAsString();
        SPUtils.putString2SP("user_authorization", "Bearer " + token);
        SPUtils.putString2SP("token", token);
        SPUtils.putString2SP("role", login.get("role").getAsString());
        SPUtils.putString2SP("agentId", login.get("agent").getAsString());
        SPUtils.putString2SP("socket_user", login.get("user").getAsString());
        SPUtils.putString2SP("socket_onlineServer", login.get("onlineServer").getAsString());
        SPUtils.putString2SP("companyId", login.get("company").getAsString());
        SPUtils.putString2SP("filtration", login.get("filtration").getAsString());
        SPUtils.putBoolean2SP("automaticCall", login.get("automaticCall").getAsBoolean());
        SPUtils.putString2SP("user_token_timeout_message", "");

        JsonObject user = ask("/api/warning/findInvalidate2", "", token).getAsJsonObject("customData");
        SPUtils.putString2SP("text_vip", "0");
        SPUtils.putString2SP("isrestart_socket", "true");
        SPUtils.putString2SP("user", account);
        SPUtils.putString2SP("password", seedPassword(userId));
        SPUtils.putBoolean2SP("remember_password", false);
        SPUtils.putString2SP("userid", user.get("id").getAsString());
        PrefHelper.setVal("KEY_PHONE", user.get("mobile").getAsString());
        PrefHelper.setVal("KEY_USER_ID", user.get("id").getAsString());
        PrefHelper.setVal("KEY_NAME", user.get("name").getAsString());
        PrefHelper.setVal("KEY_INVALIDATE_DATE", user.get("invalidateDate").getAsString());
        SPUtils.putString2SP("KEY_INVALIDATE_DATE", "" + TimeUtils.StringToTimestamp(user.get("invalidateDate").getAsString()));
        SPUtils.putString2SP("userima", ask("/api/user/getHeadPortrait", "userId=" + userId, token).get("data").getAsString());

        JsonObject paid = ask("/api/warning/paidFeature", "userName=" + account, token).getAsJsonObject("data");
        SPUtils.putString2SP("computer_vip", paid.get("computerDial").getAsString());
        SPUtils.putString2SP("role", paid.get("role").getAsString());
        for (String flag : new String[]{"axb", "zx", "gt", "xsAxb", "zySip", "tfSip", "sip", "callBack", "serverFiltration"}) {
            SPUtils.putString2SP(flag, paid.get(flag).getAsString());
        }

        JsonObject level = ask("/api/company/companyConfig", "userId=" + userId, token).getAsJsonObject("data");
        PrefHelper.setVal("NEED_CALL_NUM_HIDE_MIDDLE", level.get("desensitization").getAsBoolean());
        SPUtils.putBoolean2SP("NEED_CALL_NUM_HIDE_MIDDLE", level.get("desensitization").getAsBoolean());
        PrefHelper.setVal("company_protect_level", level.get("level").getAsInt());
        SPUtils.putString2SP("lever", "" + level.get("level").getAsInt());
        return u;
    }

    /**
     * The customer-service desk: an "admin" user that this adds (id 90001), connected to the chat WebSocket that
     * the login named; each frame it receives goes into received.
     */
    public WebSocket serviceDesk(Queue<String> received) throws InterruptedException {
        JsonObject desk = new JsonObject();
        desk.addProperty("id", "90001");
        desk.addProperty("account", "13900000000");
        desk.addProperty("name", "客服小周");
        desk.addProperty("role", "admin");
        String token = server.store.newSession(server.store.insert("users", desk), "desk");
        CountDownLatch open = new CountDownLatch(1);
        Request request = new Request.Builder().url(SPUtils.getStringFromSP("socket_onlineServer") + "?token=" + token).build();
        WebSocket socket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                open.countDown();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
            }
        });
        if (!open.await(10, TimeUnit.SECONDS)) fail("the service desk did not connect");
        return socket;
    }

    /** The password a seed user types ("" for a user that the test added). */
    private static String seedPassword(String userId) {
        try {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("users")) {
                if (userId.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject().get("password").getAsString();
            }
            return "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Posts a form to the server as the app does; returns the answer's envelope. */
    private JsonObject ask(String path, String form, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (!token.isEmpty()) c.setRequestProperty("Authorization", "Bearer " + token);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The screen that a control of a MainActivity tab opens: the tab's radio button, then the control. */
    public static Intent openFrom(int tab, int control) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(control).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Runs the main looper (and its delays) while the app's threads and the server answer. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {   // about 10 s of real time
            if (done.getAsBoolean()) return;
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        fail("no answer in time");
    }

    /** The view measured and laid out on a 1080 x 1920 screen, so that a list binds its rows. */
    public static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Every text shown under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The first view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
