package com.github.welvorix.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.List;

/**
 * Places a call through the system dialer (ACTION_CALL) on a chosen SIM slot (0 first card, 1 second
 * card). When the slot's phone account cannot be found the system picks the card.
 */
public class DialerHelper {

    public void dialWithSimCard(Activity activity, String number, int slotIndex) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        PhoneAccountHandle account = accountOfSlot(activity, slotIndex);
        if (account != null) {
            intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, account);
        }
        activity.startActivity(intent);
    }

    /** The phone account of the SIM in the slot; null when there is none or it may not be read. */
    @SuppressLint("MissingPermission")
    private PhoneAccountHandle accountOfSlot(Context context, int slotIndex) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || slotIndex < 0) {
            return null;
        }
        try {
            TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            List<PhoneAccountHandle> accounts = telecom.getCallCapablePhoneAccounts();
            SubscriptionManager subscriptions = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            SubscriptionInfo info = subscriptions == null ? null : subscriptions.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
            if (info != null) {
                for (PhoneAccountHandle account : accounts) {
                    String id = account.getId();
                    if (id.equals(String.valueOf(info.getSubscriptionId())) || (info.getIccId() != null && id.startsWith(info.getIccId()))) {
                        return account;
                    }
                }
            }
            return slotIndex < accounts.size() ? accounts.get(slotIndex) : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
