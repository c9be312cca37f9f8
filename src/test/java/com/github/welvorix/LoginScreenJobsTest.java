package com.github.welvorix;

import static com.github.welvorix.CrmSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnovel.phone.R;
import com.github.welvorix.ui.computer_dail.Computer_Dail_Hint_Activity;
import com.github.welvorix.ui.main.OneKeyLoginActivity;
import com.github.welvorix.utils.SPUtils;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs on the login screen itself: an account of the SIP edition is led to download that edition, the
 * privacy policy and service agreement links open their pages, one-key login is refused and leads back to the
 * account login, and Back asks for a second press to quit.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    @Test
    public void aSipAccountIsLedToDownloadTheSipEdition() throws Exception {
        session.server.store.get("users", "10003").addProperty("sip", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_password)).setText("staff123");
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();

        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("当前模块不匹配，将升级为sip版本", ((TextView) upgrade.findViewById(R.id.tv_version_name)).getText().toString());
        assertTrue("the login stops here", SPUtils.getStringFromSP("token").isEmpty());

        // Robolectric's download cursor answers 0 for the total size (a device answers -1 while unknown), so the
        // progress thread dies on its first division: keep that from Bugly's handler, which would end the test JVM.
        AtomicReference<Throwable> progressThreadEnd = new AtomicReference<>();
        Thread.UncaughtExceptionHandler bugly = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> progressThreadEnd.set(e));
        try {
            upgrade.findViewById(R.id.btn_confirm).performClick();
            await(() -> progressThreadEnd.get() != null);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(bugly);
        }
        assertFalse(upgrade.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) login.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("https://down.vendor.example/yqtsip.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/yqtsip.apk"));
        assertNotNull("the progress dialog shows", ShadowDialog.getLatestDialog().findViewById(R.id.pb_download_progress));
    }

    @Test
    public void theLinksOpenThePrivacyPolicyAndTheServiceAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.clause).performClick();
        assertPage(shadowOf(login).getNextStartedActivity(), "隐私条款", "https://www.vendor.example/app/yingshi.html");
        login.findViewById(R.id.agreement).performClick();
        assertPage(shadowOf(login).getNextStartedActivity(), "服务协议", "https://www.vendor.example/app/fuwu.html");
    }

    private static void assertPage(Intent intent, String title, String url) {
        assertEquals(Computer_Dail_Hint_Activity.class.getName(), intent.getComponent().getClassName());
        Computer_Dail_Hint_Activity page = Robolectric.buildActivity(Computer_Dail_Hint_Activity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void oneKeyLoginIsRefusedAndLeadsBackToAccountLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_one_key_login).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), open.getComponent().getClassName());

        OneKeyLoginActivity oneKey = Robolectric.buildActivity(OneKeyLoginActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("一键登录失败切换到其他登录方式", ShadowToast.getTextOfLatestToast());
        oneKey.findViewById(R.id.tv_change_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(oneKey).getNextStartedActivity().getComponent().getClassName());
    }

    /** The second press calls System.exit, which must not run here: only the first press is tried. */
    @Test
    public void backOnceAsksForASecondPressToQuit() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowLooper.idleMainLooper();
        assertEquals("快速再按一次退出云企通", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
