package com.github.welvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalnovel.phone.R;
import com.github.welvorix.ui.call_records.CallRecordFragment;
import com.github.welvorix.ui.client_admin.ClientIndexFragment;
import com.github.welvorix.ui.customer.CustomerFragment;
import com.github.welvorix.ui.home.HomeFragment;
import com.github.welvorix.ui.main.MainActivity;
import com.github.welvorix.ui.main.WelcomeActivity;
import com.github.welvorix.ui.my.MyCenterFragment;
import com.github.welvorix.ui.thread.Thread_Fragment;
import com.github.welvorix.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * The start: the launcher's splash hands on to the login screen; the login asks the replacement server
 * and answers (the licence check always refuses, a wrong password and an empty account are refused
 * earlier); MainActivity, with the session a login stores, switches through its six tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public CrmSession session = new CrmSession();

    /** Runs the main looper, with real time for the app's threads and requests, until the value is there. */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(100);
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void launcherSplashHandsOnToLogin() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Intent next = waitFor(() -> Shadows.shadowOf(splash).getNextStartedActivity());
        assertNotNull("the splash went nowhere", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.et_account));
    }

    private static LoginActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_check)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** Whether the screen started MainActivity (beside the permission requests it starts). */
    private static boolean opensHome(LoginActivity login) {
        for (Intent i; (i = Shadows.shadowOf(login).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) return true;
        }
        return false;
    }

    @Test
    public void loginIsRefusedByTheMembershipCheck() throws Exception {
        LoginActivity login = logIn("13800000001", "admin123");
        Dialog answer = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains("已到期") ? d : null;
        });
        assertNotNull("no membership-expiry dialog", answer);
        assertFalse(opensHome(login));
        // the credentials were good: the session of the answer is stored, the home screen is not opened
        assertTrue(SPUtils.getStringFromSP("user_authorization").startsWith("Bearer "));
    }

    @Test
    public void wrongPasswordAndEmptyAccountAreRefused() throws Exception {
        LoginActivity login = logIn("13800000001", "wrong");
        assertNotNull("no answer to a wrong password",
                waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()) ? "" : null));
        assertFalse(opensHome(login));
        assertEquals("", SPUtils.getStringFromSP("user_authorization"));

        logIn("", "admin123");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainActivitySwitchesThroughItsSixTabs() throws Exception {
        session.loginAs("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] radios = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5, R.id.radio6};
        Class<?>[] tabs = {HomeFragment.class, CallRecordFragment.class, CustomerFragment.class,
                Thread_Fragment.class, ClientIndexFragment.class, MyCenterFragment.class};
        for (int i = radios.length - 1; i >= 0; i--) {
            main.findViewById(radios[i]).performClick();
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isAdded() && !f.isHidden() && f.getId() == R.id.frag) shown = f;
            }
            assertNotNull(shown);
            assertEquals(tabs[i], shown.getClass());
            assertNotNull(shown.getView());
        }
    }
}
