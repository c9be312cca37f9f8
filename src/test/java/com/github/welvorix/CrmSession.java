package com.github.welvorix;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import crmserver.CrmServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the job tests: the replacement server on a fresh data folder, the app pointed at it,
 * and a seed user's session stored as LoginActivity stores it.
 */
public class CrmSession extends ExternalResource {

    private final TemporaryFolder tmp = new TemporaryFolder();
    public CrmServer server;

    @Override
    protected void before() throws Throwable {
        tmp.create();
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
    }

    @Override
    protected void after() {
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce is shared: let it re-enable clicks
        server.stop();
        tmp.delete();
    }

    /** Logs the seed user in (the values LoginActivity stores from the login answer). */
    public JsonObject loginAs(String userId) {
        JsonObject u = server.store.get("users", userId);
        String token = server.store.newSession(u, "test");
        SPUtils.putString2SP("user_authorization", "Bearer " + token);
        SPUtils.putString2SP("token", token);
        SPUtils.putString2SP("userid", userId);
        SPUtils.putString2SP("user", u.get("account").getAsString());
        SPUtils.putString2SP("role", u.get("role").getAsString());
        SPUtils.putString2SP("companyId", u.get("companyId").getAsString());
        SPUtils.putString2SP("filtration", "false");
        return u;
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
