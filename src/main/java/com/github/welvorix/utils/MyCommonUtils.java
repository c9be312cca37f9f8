package com.github.welvorix.utils;

import android.content.Intent;

/**
 * Number privacy and dual-SIM dialling helpers shared by the lists and dialogs.
 */
public class MyCommonUtils {

    /**
     * Extra names for the SIM slot that dual-SIM dialers may read from a call intent.
     */
    private static final String[] DUAL_SIM_TYPES = {"subscription", "Subscription", "com.android.phone.extra.slot",
            "phone", "com.android.phone.DialingMode", "simId", "simnum", "phone_type", "simSlot",
            "extra_asus_dial_use_dualsim", "slot", "sim_slot", "slot_id", "slotId", "slotIdx"};

    /**
     * The number as shown on screen. When the company protects its customers' numbers
     * (NEED_CALL_NUM_HIDE_MIDDLE, stored at login from the company's desensitization setting)
     * the middle digits are starred: "13812345678" shows as "138****5678"; numbers of 8 digits
     * or more keep their first 3 and last 4, shorter ones a quarter at each end. Otherwise the
     * number is shown as it is. null gives "".
     */
    public static String getSecretePhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }
        if (!SPUtils.getBooleanFromSP("NEED_CALL_NUM_HIDE_MIDDLE")) {
            return phoneNumber;
        }
        String number = phoneNumber.trim();
        int length = number.length();
        if (length < 4) {
            return number;
        }
        int front = length >= 8 ? 3 : length / 4;
        int back = length >= 8 ? 4 : length / 4;
        StringBuilder masked = new StringBuilder(number.substring(0, front));
        for (int i = front; i < length - back; i++) {
            masked.append('*');
        }
        return masked.append(number.substring(length - back)).toString();
    }

    /**
     * Puts 1 under every slot extra known to dual-SIM dialers and returns the same intent.
     */
    public static Intent dealWithSimCard(Intent callIntent) {
        for (String key : DUAL_SIM_TYPES) {
            callIntent.putExtra(key, 1);
        }
        return callIntent;
    }
}
