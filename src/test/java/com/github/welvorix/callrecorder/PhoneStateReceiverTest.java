package com.github.welvorix.callrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import androidx.room.Room;

import com.github.welvorix.models.database.AppDatabase;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Phone-state broadcasts, each to a new receiver as the manifest delivers them (the receiver injects
 * itself through MyApp's component), end in one stored call per call.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceiverTest {

    private AppDatabase appDatabase;

    @Before
    public void start() throws Exception {
        // a second connection to the component's database file, to read what the receiver stored
        appDatabase = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "phone_database").allowMainThreadQueries().build();
        appDatabase.getOpenHelper().getWritableDatabase(); // created here, before the receiver's connection opens it
    }

    @After
    public void stop() {
        appDatabase.close();
    }

    @Test
    public void answeredIncomingCallThenMissedCallThenOutgoingCallAreStoredOnceEach() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        long before = System.currentTimeMillis();
        send(context, phoneState(TelephonyManager.EXTRA_STATE_RINGING, null));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13800000001"));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "13800000001"));
        Thread.sleep(1100);
        send(context, phoneState(TelephonyManager.EXTRA_STATE_IDLE, null));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_IDLE, "13800000001"));

        send(context, phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13800000002"));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_IDLE, "13800000002"));

        send(context, new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "13800000003"));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null));
        send(context, phoneState(TelephonyManager.EXTRA_STATE_IDLE, null));

        long after = System.currentTimeMillis() + 1;
        await(() -> appDatabase.callDetailDAO().getAllDuringOneDay(before - 1, after).size() == 3);
        List<CallDetailEntity> calls = appDatabase.callDetailDAO().getAllDuringOneDay(before - 1, after);
        CallDetailEntity answered = find(calls, "13800000001"), missed = find(calls, "13800000002"), outgoing = find(calls, "13800000003");
        assertEquals(String.valueOf(CallLog.Calls.INCOMING_TYPE), answered.getCallType());
        assertTrue(answered.getCallDuration() >= 1);
        assertTrue(Long.parseLong(answered.getCallDate()) >= before);
        assertEquals(String.valueOf(CallLog.Calls.MISSED_TYPE), missed.getCallType());
        assertEquals(Integer.valueOf(0), missed.getCallDuration());
        assertEquals(String.valueOf(CallLog.Calls.OUTGOING_TYPE), outgoing.getCallType());
        assertEquals(Integer.valueOf(0), outgoing.getCallDuration());
    }

    private static CallDetailEntity find(List<CallDetailEntity> calls, String number) {
        for (CallDetailEntity call : calls) {
            if (number.equals(call.getPhoneNumber())) return call;
        }
        throw new AssertionError("no call stored for " + number);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("not stored in time", done.getAsBoolean());
    }

    private void send(Context context, Intent intent) {
        new PhoneStateReceiver().onReceive(context, intent);
    }

    private static Intent phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        return number == null ? intent : intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
    }
}
