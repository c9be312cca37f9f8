package com.github.welvorix.ui.call_forwarding;

import static com.github.welvorix.CrmSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import khangtran.preferenceshelper.PrefHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Dialling through call forwarding (My → 呼叫转移): after the blacklist and risk checks the call is recorded, the carrier's
 * forwarding code to the customer is dialled on the other card, and "call" dials the X number.
 */
@RunWith(RobolectricTestRunner.class)
public class CallForwardingJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    @Test
    public void aCustomerIsDialledThroughTheXNumber() throws Exception {
        session.loginAs("10003");
        SPUtils.putString2SP("xnumber", "13900009999");
        SPUtils.putString2SP("locaiton", "移动");
        PrefHelper.setVal("choose_default_sim_card_to_call", 1);   // the forwarding card is the second one
        Intent open = CrmSession.openFrom(R.id.radio6, R.id.my_call_forwarding);
        Call_Forwarding_Activity screen = Robolectric.buildActivity(Call_Forwarding_Activity.class, open).setup().get();
        ((TextView) screen.findViewById(R.id.phone_no)).setText("13912345678");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.btn_call).performClick();

        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog shift = ShadowDialog.getLatestDialog();
        assertEquals("客户号码:13912345678", ((TextView) shift.findViewById(R.id.client_text)).getText().toString());
        Intent forward = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, forward.getAction());
        assertEquals("tel:**21*13912345678%23", forward.getDataString());
        assertEquals("the forwarding code goes out on the first card", 0, PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
        JsonObject record = session.server.store.first("callRecords", c -> "13912345678".equals(c.get("phoneNumber").getAsString()));
        assertNotNull(record);
        assertEquals("10003", record.get("userId").getAsString());

        shift.findViewById(R.id.true_call).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900009999", dial.getDataString());
    }
}
