package com.github.welvorix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.utils.SPUtils;

import khangtran.preferenceshelper.PrefHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Call forwarding setup (My → 呼转设置): the X number that forwarding goes to, the SIM card forwarding dials
 * from, kept and shown again, and the test call that switches forwarding on and off with the carrier's codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftSettingJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's debounce
    }

    @Test
    public void theForwardingNumberIsSavedWhereCallForwardingReadsIt() {
        session.loginAs("10003");
        Intent open = CrmSession.openFrom(R.id.radio6, R.id.my_shift_setting);
        ActivityController<Shift_Setting> settings = Robolectric.buildActivity(Shift_Setting.class, open).setup();
        settings.get().findViewById(R.id.xnumber).performClick();
        Intent started = shadowOf(settings.get()).getNextStartedActivityForResult().intent;
        assertEquals(Xnumber_Activity.class.getName(), started.getComponent().getClassName());

        Xnumber_Activity screen = Robolectric.buildActivity(Xnumber_Activity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.et_xnumber)).setText("13812345678");
        screen.findViewById(R.id.btn_xnumber).performClick();
        assertFalse("no carrier chosen yet", screen.isFinishing());
        screen.findViewById(R.id.rb_lt).performClick();
        screen.findViewById(R.id.btn_xnumber).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        assertEquals("13812345678", SPUtils.getStringFromSP("xnumber"));
        assertEquals("联通", SPUtils.getStringFromSP("locaiton"));
        shadowOf(settings.get()).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals("13812345678", ((TextView) settings.get().findViewById(R.id.xnumber)).getText().toString());
    }

    @Test
    public void theSecondCardIsKeptAndShownAgain() {
        Shift_Setting settings = Robolectric.buildActivity(Shift_Setting.class).setup().get();
        tap(settings, R.id.my_number);
        Dialog cards = ShadowDialog.getLatestDialog();
        cards.findViewById(R.id.car2_btn).performClick();
        assertFalse(cards.isShowing());
        assertEquals(1, PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
        assertEquals(1, SPUtils.getIntFromSP("card"));
        Shift_Setting again = Robolectric.buildActivity(Shift_Setting.class).setup().get();
        assertEquals("设为副卡", ((TextView) again.findViewById(R.id.my_number)).getText().toString());
    }

    @Test
    public void theTestCallSwitchesForwardingOnAndOff() {
        Shift_Setting none = Robolectric.buildActivity(Shift_Setting.class).setup().get();
        tap(none, R.id.shift_permission);
        assertEquals("请先设置X号码", ShadowToast.getTextOfLatestToast());

        SPUtils.putString2SP("xnumber", "13812345678");
        SPUtils.putString2SP("locaiton", "电信");
        Shift_Setting settings = Robolectric.buildActivity(Shift_Setting.class).setup().get();
        tap(settings, R.id.shift_permission);
        Intent on = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, on.getAction());
        assertEquals("*21*18112312312#", on.getData().getSchemeSpecificPart());
        ShadowDialog.getLatestDialog().findViewById(R.id.shift_btn).performClick();
        Intent off = shadowOf(settings).getNextStartedActivity();
        assertEquals("#21##", off.getData().getSchemeSpecificPart());
    }
}
