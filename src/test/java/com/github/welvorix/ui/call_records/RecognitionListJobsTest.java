package com.github.welvorix.ui.call_records;

import static com.github.welvorix.CrmSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.mvp.NetUtil22;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The recognition list, against the replacement server: numbers added to it (as the recognition
 * popup's import sends them) are listed once each with their call state and dialled from their row.
 */
@RunWith(RobolectricTestRunner.class)
public class RecognitionListJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    @Test
    public void recognisedNumbersAreListedAndDialled() throws Exception {
        session.loginAs("10003");
        // CallRecordFragment's import of the recognised numbers (recognition_ima_btn)
        Map<String, Object> map = new HashMap<>();
        map.put("phones", new ArrayList<>(Arrays.asList("13912345678", "13700000000", "13912345678")));
        map.put("userId", "10003");
        boolean[] added = new boolean[1];
        NetUtil22.getInstance().postInfoHava("/api/customer/addRecognitionPhone", JsonObject.class, map, new NetUtil22.NetCallBack() {
            @Override
            public void onSuccess(Object o) {
                added[0] = true;
            }

            @Override
            public void onError(String error) {
            }
        });
        await(() -> added[0]);

        // as RecognitionCallBack opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallRecord_Recognition_Activity.class)
                .putStringArrayListExtra("phone_list", new ArrayList<>(Arrays.asList("13912345678", "13700000000")));
        CallRecord_Recognition_Activity screen = Robolectric.buildActivity(CallRecord_Recognition_Activity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recognition_result_recyc);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("13912345678", ((TextView) row.findViewById(R.id.item_phone_text)).getText().toString());
        assertEquals("not dialled yet", "", ((TextView) row.findViewById(R.id.item_phone_status)).getText().toString());

        row.findViewById(R.id.item_phone_ima).performClick();
        Intent[] dial = new Intent[1];
        await(() -> (dial[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, dial[0].getAction());
        assertEquals("tel:13912345678", dial[0].getDataString());
        assertEquals("13912345678", session.server.store.first("callRecords", c -> true).get("phoneNumber").getAsString());
    }
}
