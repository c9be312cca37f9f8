package com.github.welvorix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalnovel.phone.R;
import com.github.welvorix.utils.SPUtils;

import khangtran.preferenceshelper.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Call forwarding setup (呼转设置) beyond the X number (MyScreensTest): the SIM card forwarding dials from,
 * kept and shown again, and the test call that switches forwarding on and off with the carrier's codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShiftSettingJobsTest {

    private static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's debounce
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
