package com.github.welvorix.callrecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.github.welvorix.MyApp;
import com.github.welvorix.models.database.entitiy.CallDetailEntity;
import com.github.welvorix.models.database.repository.CallDetailRepository;

import javax.inject.Inject;


/**
 * Follows the phone state (PHONE_STATE, NEW_OUTGOING_CALL) and, when a call ends, stores it in
 * call_detail: CallLog's type as text, the start in epoch milliseconds as text, and the seconds
 * from pick-up to hang-up (0 for a missed call).
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Inject
    CallDetailRepository callDetailRepository;

    // The manifest makes a new receiver for each broadcast, so the call in progress is kept here.
    private static String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    private static String callNumber;
    private static boolean isIncoming;
    private static long callStartTime;
    private static long pickUpTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            callNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        if (number != null && !TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            callNumber = number;
        }
        // The same state can come twice (without and with the number).
        if (state == null || state.equals(lastState)) {
            return;
        }
        long now = System.currentTimeMillis();
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            isIncoming = true;
            callStartTime = now;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            if (TelephonyManager.EXTRA_STATE_IDLE.equals(lastState)) {
                isIncoming = false;
                callStartTime = now;
            }
            pickUpTime = now;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            int callType;
            int callDuration;
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(lastState)) {
                callType = CallLog.Calls.MISSED_TYPE;
                callDuration = 0;
            } else {
                callType = isIncoming ? CallLog.Calls.INCOMING_TYPE : CallLog.Calls.OUTGOING_TYPE;
                callDuration = (int) ((now - pickUpTime) / 1000);
            }
            saveCall(new CallDetailEntity(callNumber, String.valueOf(callType),
                    String.valueOf(callStartTime), callDuration, null));
            callNumber = null;
            isIncoming = false;
        }
        lastState = state;
    }

    private void saveCall(CallDetailEntity detail) {
        if (callDetailRepository == null) MyApp.getInstance().getAppComponent().inject(this);
        callDetailRepository.insert(detail);
    }
}
