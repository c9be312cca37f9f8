package com.github.welvorix.ui.punch_card;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.SelectAddressActivity;
import com.github.welvorix.ui.punch_card.cardcompancy.CardSettingActivity;
import com.google.gson.JsonObject;
import com.haibin.calendarview.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * Jobs 79-83: the company manager sets the punch place and hours and sees them on the map; a staff member punches
 * in within range, sees the day in the calendar and the month's count; the manager reads the staff's attendance.
 * The location is handed in where AMap hands it to the screens (their location listeners); the address comes back
 * from the AMap address picker as its result.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Fragment> T page(PunchTabActivity tabs, Class<T> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static AMapLocation fix(double latitude, double longitude) {
        AMapLocation l = new AMapLocation("gps");
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        return l;
    }

    @Test
    public void managerSetsThePunchPlaceAndTheMapShowsIt() throws Exception {
        session.loginAs("10001");
        PunchTabActivity tabs = Robolectric.buildActivity(PunchTabActivity.class).setup().visible().get();
        PunchCardFragment card = page(tabs, PunchCardFragment.class);
        card.mLocationListener.onLocationChanged(fix(30.5, 114.4));
        tap(card.getView().findViewById(R.id.ll_card_set));
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals("30.5", open.getStringExtra("latitude"));

        CardSettingActivity settings = Robolectric.buildActivity(CardSettingActivity.class, open).setup().visible().get();
        await(() -> "0".equals(((TextView) settings.findViewById(R.id.ed_range)).getText().toString())); // nothing set yet
        tap(settings.findViewById(R.id.text_location));
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(SelectAddressActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("mLatitude", "30.5")
                .putExtra("mLongitude", "114.4").putExtra("addressName", "光谷大厦"));
        ((TextView) settings.findViewById(R.id.ed_start_time)).setText("09:00");
        ((TextView) settings.findViewById(R.id.ed_end_time)).setText("18:00");
        ((EditText) settings.findViewById(R.id.ed_range)).setText("300");
        tap(settings.findViewById(R.id.btn_sure));
        await(settings::isFinishing);
        assertTrue(ShadowToast.showedToast("设置成功"));
        JsonObject punch = session.server.store.get("companies", "20001").getAsJsonObject("punch");
        assertEquals("{\"latitude\":30.5,\"longitude\":114.4,\"range\":300,\"address\":\"光谷大厦\",\"startTime\":\"09:00\",\"endTime\":\"18:00\"}",
                punch.toString());

        View map = page(tabs, MapFragment.class).getView();
        tabs.<androidx.viewpager.widget.ViewPager>findViewById(R.id.pager).setCurrentItem(0);
        tabs.<androidx.viewpager.widget.ViewPager>findViewById(R.id.pager).setCurrentItem(1);
        await(() -> "18:00".equals(((TextView) map.findViewById(R.id.end_time)).getText().toString()));
        assertEquals("09:00", ((TextView) map.findViewById(R.id.start_time)).getText().toString());
        assertEquals(View.GONE, map.findViewById(R.id.rl_location_set).getVisibility());
    }

    @Test
    public void staffPunchesInRangeAndTheManagerSeesTheMonth() throws Exception {
        JsonObject punch = new JsonObject();
        punch.addProperty("latitude", 30.5);
        punch.addProperty("longitude", 114.4);
        punch.addProperty("range", 300);
        punch.addProperty("address", "光谷大厦");
        punch.addProperty("startTime", "23:58"); // any time of the day before it is an on-time punch
        punch.addProperty("endTime", "23:59");
        session.server.store.get("companies", "20001").add("punch", punch);
        session.loginAs("10003");
        PunchTabActivity tabs = Robolectric.buildActivity(PunchTabActivity.class).setup().visible().get();
        PunchCardFragment card = page(tabs, PunchCardFragment.class);
        View view = card.getView();
        card.mLocationListener.onLocationChanged(fix(30.52, 114.4)); // about 2 km away
        await(() -> { // once the company's place has come
            tap(view.findViewById(R.id.rl_punch_card));
            return ShadowToast.showedToast("还未到打卡范围内!");
        });
        card.mLocationListener.onLocationChanged(fix(30.501, 114.4)); // about 110 m away
        tap(view.findViewById(R.id.rl_punch_card));
        await(() -> ShadowToast.showedToast("上班打卡成功"));
        assertEquals("正常打卡!", ((TextView) view.findViewById(R.id.start_punch_type)).getText().toString());
        String at = ((TextView) view.findViewById(R.id.start_work_time)).getText().toString();
        assertTrue(at, at.matches("\\d\\d:\\d\\d"));

        LocalDate today = LocalDate.now(), other = today.getDayOfMonth() == 1 ? today.plusDays(1) : today.minusDays(1);
        card.onCalendarSelect(day(other), true);
        await(() -> ((TextView) view.findViewById(R.id.start_work_time)).getText().toString().isEmpty());
        assertEquals(View.GONE, view.findViewById(R.id.rl_punch_card).getVisibility());
        card.onCalendarSelect(day(today), true);
        await(() -> at.equals(((TextView) view.findViewById(R.id.start_work_time)).getText().toString()));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_punch_card).getVisibility());

        tap(view.findViewById(R.id.punch_role));
        Intent mine = shadowOf(tabs).getNextStartedActivity();
        PunchStatisticsActivity stats = Robolectric.buildActivity(PunchStatisticsActivity.class, mine).setup().visible().get();
        await(() -> "1 天".equals(((TextView) stats.findViewById(R.id.work_num)).getText().toString()));
        assertEquals("张三", ((TextView) stats.findViewById(R.id.username)).getText().toString());

        session.loginAs("10002"); // a department head has no attendance history
        tap(view.findViewById(R.id.ll_history));
        assertTrue(ShadowToast.showedToast("只有企业管理员才可以访问"));
        session.loginAs("10001");
        PunchCardHistoryActivity history = Robolectric.buildActivity(PunchCardHistoryActivity.class).setup().visible().get();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null);
        laidOut(list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.name)).getText()).append(' ').append(((TextView) row.findViewById(R.id.normally)).getText())
                    .append(((TextView) row.findViewById(R.id.late)).getText()).append(((TextView) row.findViewById(R.id.leaveEarly)).getText()).append('|');
        }
        assertEquals("李主管 000|张三 100|赵四 000|", rows.toString());
        tap(list.getChildAt(1));
        assertEquals("10003", shadowOf(history).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void leavingThePunchScreenReleasesTheMapPage() {
        session.loginAs("10001");
        ActivityController<PunchTabActivity> open = Robolectric.buildActivity(PunchTabActivity.class).setup().visible();
        MapFragment map = page(open.get(), MapFragment.class);
        assertTrue(EventBus.getDefault().isRegistered(map));
        open.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(map)); // a later "地图" post must not reach the closed page
    }

    private static Calendar day(LocalDate d) {
        Calendar c = new Calendar();
        c.setYear(d.getYear());
        c.setMonth(d.getMonthValue());
        c.setDay(d.getDayOfMonth());
        return c;
    }
}
