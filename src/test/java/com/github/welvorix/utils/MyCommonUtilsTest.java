package com.github.welvorix.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customer numbers on screen under the company's number protection. */
@RunWith(RobolectricTestRunner.class)
public class MyCommonUtilsTest {

    @Test
    public void numbersShowInFullWithoutProtection() {
        SPUtils.putBoolean2SP("NEED_CALL_NUM_HIDE_MIDDLE", false);
        assertEquals("13812345678", MyCommonUtils.getSecretePhoneNumber("13812345678"));
        assertEquals("", MyCommonUtils.getSecretePhoneNumber(null));
    }

    @Test
    public void protectionStarsTheMiddleDigits() {
        SPUtils.putBoolean2SP("NEED_CALL_NUM_HIDE_MIDDLE", true);
        assertEquals("138****5678", MyCommonUtils.getSecretePhoneNumber("13812345678"));
        assertEquals("138****5678", MyCommonUtils.getSecretePhoneNumber(" 13812345678 "));
        // landline with area code: first 3 and last 4 stay
        assertEquals("051*****4567", MyCommonUtils.getSecretePhoneNumber("051081234567"));
        // short numbers keep a quarter at each end
        assertEquals("1*****7", MyCommonUtils.getSecretePhoneNumber("1234567"));
        assertEquals("1**4", MyCommonUtils.getSecretePhoneNumber("1234"));
        assertEquals("110", MyCommonUtils.getSecretePhoneNumber("110"));
        assertEquals("", MyCommonUtils.getSecretePhoneNumber(null));
    }
}
