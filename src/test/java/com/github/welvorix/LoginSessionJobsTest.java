package com.github.welvorix;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.ui.call_records.CallRecordAxbFragment;
import com.github.welvorix.ui.call_records.CallRecordFragment;
import com.github.welvorix.ui.main.MainActivity;
import com.github.welvorix.ui.main.WelcomeActivity;
import com.github.welvorix.ui.my.StyleActivity;
import com.github.welvorix.ui.my.UserSettingActivity;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import khangtran.preferenceshelper.PrefHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Login and session jobs: the splash logs a remembered user in by itself, log-out returns to the login
 * screen, a session the server no longer knows sends the user back to log in, a seat whose validity has
 * passed is told its membership has run out, and the login page's style and colour chosen in the style
 * screen are the ones the login screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    @Test
    public void splashLogsARememberedUserIn() throws Exception {
        session.loginAs("10003");
        String old = SPUtils.getStringFromSP("token");
        SPUtils.putBoolean2SP("remember_password", true);

        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // the stored session was swapped for a new one the server knows
        String now = SPUtils.getStringFromSP("token");
        assertFalse(now.equals(old));
        assertEquals("Bearer " + now, SPUtils.getStringFromSP("user_authorization"));
        assertNull(session.server.store.get("sessions", old));
        assertEquals("10003", session.server.store.get("sessions", now).get("userId").getAsString());
    }

    @Test
    public void splashWithASessionTheServerDroppedEndsOnTheLoginScreen() throws Exception {
        session.loginAs("10003");
        SPUtils.putBoolean2SP("remember_password", true);
        session.server.store.delete("sessions", SPUtils.getStringFromSP("token"));   // logged in on another phone

        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SPUtils.getStringFromSP("user_authorization"));
    }

    @Test
    public void splashRefreshesAStaleFeatureFlagFromTheServer() throws Exception {
        session.loginAs("10003");
        SPUtils.putBoolean2SP("remember_password", true);
        SPUtils.putString2SP("axb", "true");   // a feature that has been switched off since the last login

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        await(() -> "false".equals(SPUtils.getStringFromSP("axb")));
    }

    @Test
    public void logOutReturnsToTheLoginScreen() {
        session.loginAs("10003");
        SPUtils.putBoolean2SP("remember_password", true);
        SPUtils.putString2SP("normalFileId", "f1");
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_logout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("", SPUtils.getStringFromSP("user_authorization"));
        assertFalse("the next launch does not log in by itself", SPUtils.getBooleanFromSP("remember_password"));
        assertEquals("", SPUtils.getStringFromSP("normalFileId"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsSendsBackToLogin() throws Exception {
        session.loginAs("10003");
        SPUtils.putString2SP("axb", "true");
        session.server.store.delete("sessions", SPUtils.getStringFromSP("token"));

        // the AXB call-record tab asks the server as it opens; the answer is 401
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().setTheme(R.style.AppTheme);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CallRecordAxbFragment()).commitNow();
        await(() -> !SPUtils.getStringFromSP("user_token_timeout_message").isEmpty());
        host.pause().resume();
        AlertDialog pop = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(pop);
        assertEquals("登录已失效，请重新登录", shadowOf(pop).getMessage().toString());
        pop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SPUtils.getStringFromSP("user_authorization"));
    }

    @Test
    public void aSeatWhoseValidityHasPassedIsToldItHasRunOut() throws Exception {
        session.loginAs("10005");   // 钱五: his seat's validity ended 2024-12-31
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CallRecordFragment()).commitNow();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.hint_text);
        assertEquals("您的会员已到期，如需继续使用，请联系管理员续费！", tips.getText().toString());
    }

    @Test
    public void theRunOutDialogCallsTheSalesContactsNumber() throws Exception {
        JsonObject contacts = new JsonObject();   // the after-sale contacts of 钱五's company
        contacts.addProperty("companyId", "20002");
        contacts.addProperty("serviceName", "客服小李");
        contacts.addProperty("servicePhone", "4001234567");
        contacts.addProperty("saleName", "销售老王");
        contacts.addProperty("salePhone", "13900001111");
        session.server.store.insert("afterSale", contacts);
        session.loginAs("10005");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CallRecordFragment()).commitNow();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView sale = ShadowDialog.getLatestDialog().findViewById(R.id.phone2);
        await(() -> sale.getText().toString().startsWith("13900001111"));
        sale.performClick();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001111", call.getDataString());
        assertEquals("13900001111", PrefHelper.getStringVal("PHONE_NUMBER_TO_RECORD", ""));
    }

    @Test
    public void loginScreenShowsTheChosenStyleAndColour() {
        StyleActivity style = Robolectric.buildActivity(StyleActivity.class).setup().get();
        style.findViewById(R.id.ll2).performClick();
        RecyclerView colours = style.findViewById(R.id.recyclerview);
        colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 1080, 4000);
        View klein = withText(colours, "克莱因蓝");
        while (klein.getParent() != colours) klein = (View) klein.getParent();
        klein.performClick();
        Intent relaunch = shadowOf(style).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), relaunch.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView back = login.findViewById(R.id.login_back_ima);
        assertNotNull("login style 2 shows the theme picture", back);
        assertEquals(R.drawable.shape_kelaiyinlan, shadowOf(back.getBackground()).getCreatedFromResId());
    }
}
