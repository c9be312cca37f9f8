package com.github.welvorix.ui.my;

import static org.junit.Assert.assertEquals;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 118: the legacy call summary (My → 通话统计) adds up the calls the legacy server holds for the user. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Rule
    public CrmSession session = new CrmSession();

    private void call(String type, int seconds, String intention) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", "10003");
        c.addProperty("phoneNumber", "13900000001");
        c.addProperty("callType", type);
        c.addProperty("callDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        c.addProperty("callDuration", seconds);
        c.addProperty("intention", intention);
        session.server.store.insert("legacyRecords", c);
    }

    @Test
    public void showsTodaysFiguresFromTheLegacyServer() throws Exception {
        session.loginAs("10003");
        call("2", 90, "A");
        call("2", 0, "");
        call("1", 30, "");

        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class, CrmSession.openFrom(R.id.radio6, R.id.my_history)).setup().get();
        assertEquals("13800000003", screen.phonenumber.getText().toString());
        CrmSession.await(() -> screen.recyclerView.getAdapter() != null);
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("2", screen.call_total2.getText().toString());
        assertEquals("1/0", screen.pick_up2.getText().toString());
        assertEquals("3", screen.duration_total2.getText().toString());
        assertEquals("50.00%", screen.rate2.getText().toString());
        assertEquals("1", screen.intention2.getText().toString());
        assertEquals("120", screen.times2.getText().toString());
    }
}
