package com.github.welvorix.ui.customer;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.laidOut;
import static com.github.welvorix.CrmSession.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.bean.HostoryBean;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.List;


/**
 * Customer-tab jobs on their own screens: numbers typed into a new file, one number's details edited
 * (remark, intention) and its call history listed, a number deleted from its file.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    @Test
    public void typedNumbersBecomeANumberFile() throws Exception {
        session.loginAs("10003");
        Manual_Import_Activity screen = Robolectric.buildActivity(Manual_Import_Activity.class).setup().get();
        ((EditText) screen.findViewById(R.id.manual_import_tit)).setText("展会名单");
        ((EditText) screen.findViewById(R.id.manual_import_edit)).setText("13912345678\n13912345678\n13987654321");
        screen.findViewById(R.id.manual_import_btn).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String shown = texts(result.getContentView());
        assertTrue(shown, shown.contains("成功2条"));
        assertTrue(shown, shown.contains("文件数据重复1条"));

        JsonObject file = session.server.store.first("numberFiles", f -> f.get("name").getAsString().equals("展会名单"));
        assertEquals("10003", file.get("userId").getAsString());
        assertEquals(2, session.server.store.find("numbers", n -> n.get("normalFileId").getAsString().equals(file.get("id").getAsString())).size());
    }

    @Test
    public void numberDetailsAreEditedAndItsCallsListed() throws Exception {
        session.loginAs("10003");
        JsonObject number = new JsonObject();
        number.addProperty("userId", "10003");
        number.addProperty("normalFileId", "f1");
        number.addProperty("phoneNumber", "13912345678");
        number.addProperty("customerName", "李四");
        number.addProperty("callStatus", "已接通");
        session.server.store.insert("numbers", number);
        for (int seconds : new int[]{0, 42}) {
            JsonObject call = new JsonObject();
            call.addProperty("userId", "10003");
            call.addProperty("phoneNumber", "13912345678");
            call.addProperty("callDate", String.valueOf(1700000000000L + seconds * 1000L));
            call.addProperty("callDuration", seconds);
            call.addProperty("intention", "C: 无意向");
            call.addProperty("remark", seconds > 0 ? "要报价" : "");
            session.server.store.insert("callRecords", call);
        }

        // as the customer list opens a row
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Customer_Details.class)
                .putExtra("phone", "13912345678").putExtra("id", number.get("id").getAsString())
                .putExtra("phoneStatus", "已接通").putExtra("type", "2").putExtra("frequency", "2").putExtra("calltype", "2");
        Customer_Details details = Robolectric.buildActivity(Customer_Details.class, open).setup().get();
        EditText remark = details.findViewById(R.id.et_remark);
        await(() -> remark.getText().toString().equals("要报价"));
        assertEquals("李四", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已接通", ((TextView) details.findViewById(R.id.callStatus)).getText().toString());

        remark.setText("下周回访");
        Spinner intention = details.findViewById(R.id.spinner);
        intention.setSelection(0);
        String chosen = intention.getSelectedItem().toString();
        details.findViewById(R.id.btn_confirm).performClick();
        await(details::isFinishing);
        JsonObject saved = session.server.store.get("numbers", number.get("id").getAsString());
        assertEquals("下周回访", saved.get("remark").getAsString());
        assertEquals(chosen, saved.get("intention").getAsString());

        // opened again it shows the edit; the history entry of its "more" menu lists both calls of the number
        Customer_Details again = Robolectric.buildActivity(Customer_Details.class, open).setup().get();
        EditText remark2 = again.findViewById(R.id.et_remark);
        await(() -> remark2.getText().toString().equals("下周回访"));
        ShadowLooper.idleMainLooper();
        again.findViewById(R.id.pop_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.history_text).performClick();
        Intent history = shadowOf(again).getNextStartedActivity();
        assertEquals(Hostory_Activity.class.getName(), history.getComponent().getClassName());
        Hostory_Activity calls = Robolectric.buildActivity(Hostory_Activity.class, history).setup().get();
        RecyclerView list = calls.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aPlayingRecordingOfTheHistoryPausesOnASecondTap() {
        String path = "http://127.0.0.1/files/10003/13912345678_20240102.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        HostoryBean.DataDTO call = new HostoryBean.DataDTO();
        call.setCallDate("1700000000000");
        call.setCallDuration(65);
        call.setIntention("C: 无意向");
        call.setRecordPath(path);
        HostoryBean reply = new HostoryBean();
        reply.setData(Collections.singletonList(call));
        Hostory_Activity history = Robolectric.buildActivity(Hostory_Activity.class).setup().get();
        history.onSuccess(reply);
        View play = laidOut((RecyclerView) history.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.music_file);
        play.performClick();
        assertTrue(history.mediaPlayer.isPlaying());
        play.performClick();
        assertFalse(history.mediaPlayer.isPlaying());
    }

    @Test
    public void aNumberIsDeletedFromItsFile() throws Exception {
        session.loginAs("10003");
        JsonObject file = new JsonObject();
        file.addProperty("userId", "10003");
        file.addProperty("name", "展会名单");
        session.server.store.insert("numberFiles", file);
        String fileId = file.get("id").getAsString();
        for (String phone : new String[]{"13912345678", "13987654321"}) {
            JsonObject n = new JsonObject();
            n.addProperty("userId", "10003");
            n.addProperty("normalFileId", fileId);
            n.addProperty("phoneNumber", phone);
            n.addProperty("callStatus", "未拨打");
            session.server.store.insert("numbers", n);
        }
        SPUtils.putString2SP("normalFileId", fileId);

        // the "all" page of the customer tab; long press on a row, then "delete"
        Customer_List_Fragment page = new Customer_List_Fragment();
        Bundle args = new Bundle();
        args.putString("status", "3");
        page.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = host.findViewById(R.id.recyc);
        await(() -> list.getAdapter() != null);
        laidOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_number).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> left = session.server.store.find("numbers", n -> n.get("normalFileId").getAsString().equals(fileId));
        assertEquals(1, left.size());
        assertEquals("13987654321", left.get(0).get("phoneNumber").getAsString());
    }
}
