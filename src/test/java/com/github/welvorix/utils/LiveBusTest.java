package com.github.welvorix.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Screens post and observe events by key; the values travel through the Kotlin bus (com.melsanor.live.core). */
@RunWith(RobolectricTestRunner.class)
public class LiveBusTest {

    @Test
    public void postedValueReachesEverySubscriberUntilItsScreenIsDestroyed() {
        ActivityController<ComponentActivity> first = Robolectric.buildActivity(ComponentActivity.class).setup();
        ActivityController<ComponentActivity> second = Robolectric.buildActivity(ComponentActivity.class).setup();
        List<String> toFirst = new ArrayList<>();
        List<String> toSecond = new ArrayList<>();
        LiveBus.get().subscribe("linphone_DialingDuration", String.class).observeSticky(first.get(), toFirst::add);
        LiveBus.get().subscribe("linphone_DialingDuration", String.class).observeSticky(second.get(), toSecond::add);

        LiveBus.get().postEvent("linphone_DialingDuration", "00:05");
        shadowOf(Looper.getMainLooper()).idle();
        first.pause().stop().destroy();
        LiveBus.get().postEvent("linphone_DialingDuration", "02:15");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("00:05"), toFirst);
        assertEquals(Arrays.asList("00:05", "02:15"), toSecond);
    }

    @Test
    public void onlyAStickyValueReachesALateSubscriber() {
        LiveBus.get().postEvent("get_three_day_vip", "", true);
        LiveBus.get().postEvent("currentNumber", "13800000000");
        shadowOf(Looper.getMainLooper()).idle();

        ComponentActivity late = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<String> vip = new ArrayList<>();
        List<String> number = new ArrayList<>();
        LiveBus.get().subscribe("get_three_day_vip", String.class).observeSticky(late, vip::add);
        LiveBus.get().subscribe("currentNumber", String.class).observeSticky(late, number::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(""), vip);
        assertEquals(Collections.emptyList(), number);

        LiveBus.get().postEvent("currentNumber", "13900000000");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("13900000000"), number);
    }
}
