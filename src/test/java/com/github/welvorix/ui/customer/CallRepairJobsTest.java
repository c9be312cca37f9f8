package com.github.welvorix.ui.customer;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.provider.CallLog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.ui.call_records.CallResultJobsTest.CallLogProvider;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * A number's call the app did not record is repaired from its details screen: the phone's call log
 * entry is confirmed and the recording picked from the recording folder goes up with it, for an outgoing
 * call or (来电修复) an incoming one.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRepairJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private JsonObject number;

    /** 张三's details screen of a number whose 65-second call the phone's log holds, its recording in the folder. */
    private Customer_Details details() throws Exception {
        session.loginAs("10003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        number = new JsonObject();
        number.addProperty("userId", "10003");
        number.addProperty("normalFileId", "f1");
        number.addProperty("phoneNumber", "13912345678");
        number.addProperty("callStatus", "未接通");
        session.server.store.insert("numbers", number);
        // the phone's call log: a 65-second call to the number; the recording folder set in the call settings
        CallLogProvider.calls = new Object[][]{{"", "13912345678", 1700000000000L, 65L, CallLog.Calls.OUTGOING_TYPE}};
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        File folder = new File(Environment.getExternalStorageDirectory(), "Recordings");
        folder.mkdirs();
        Files.write(new File(folder, "13912345678_20231114.mp3").toPath(), new byte[]{1, 2, 3});
        SPUtils.putString2SP("record_path_check", folder.getPath());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), Customer_Details.class)
                .putExtra("phone", "13912345678").putExtra("id", number.get("id").getAsString())
                .putExtra("phoneStatus", "未接通").putExtra("type", "2").putExtra("frequency", "1").putExtra("calltype", "2");
        Customer_Details details = Robolectric.buildActivity(Customer_Details.class, open).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(1000); // the call log is read on a background thread
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return details;
    }

    @Test
    public void aCallIsRepairedFromTheCallLogAndItsRecording() throws Exception {
        Customer_Details details = details();
        // "more" → repair: the call found in the log is offered, confirm it
        details.findViewById(R.id.pop_more).performClick();
        popup().getContentView().findViewById(R.id.ll_repair_record).performClick();
        View offer = popup().getContentView();
        String hint = ((TextView) offer.findViewById(R.id.hint_text)).getText().toString();
        assertTrue(hint, hint.contains("01:05"));
        offer.findViewById(R.id.btn_sure).performClick();

        repairedWithTheRecording();
    }

    @Test
    public void anIncomingCallIsRepairedAsANewIncomingCall() throws Exception {
        Customer_Details details = details();
        // "more" → incoming-call repair: the latest call in the log is offered, confirm it
        details.findViewById(R.id.pop_more).performClick();
        popup().getContentView().findViewById(R.id.ll_call_record).performClick();
        popup().getContentView().findViewById(R.id.btn_sure).performClick();

        assertTrue(repairedWithTheRecording().get("incoming").getAsBoolean());
        // the details reload with the call as the number's latest
        TextView when = details.findViewById(R.id.tv_version_name);
        await(() -> when.getText().toString().equals("来电时间"));
    }

    /** Picks the number's one recording in the list offered; the repaired call as stored, with the log's call and the recording. */
    private JsonObject repairedWithTheRecording() throws InterruptedException {
        View records = popup().getContentView();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        laidOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        await(() -> session.server.store.first("callRecords", c -> c.has("url")) != null);
        JsonObject call = session.server.store.first("callRecords", c -> c.get("phoneNumber").getAsString().equals("13912345678"));
        assertEquals(65, call.get("callDuration").getAsInt());
        assertEquals("1700000000000", call.get("callDate").getAsString());
        assertEquals("13912345678_20231114.mp3", call.get("url").getAsString());
        JsonObject row = session.server.store.get("numbers", number.get("id").getAsString());
        assertEquals("已接通", row.get("callStatus").getAsString());
        assertEquals(65, row.get("callDuration").getAsInt());   // what tab 客户's rows and its 时长 filter read
        return call;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
