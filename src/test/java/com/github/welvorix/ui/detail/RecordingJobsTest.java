package com.github.welvorix.ui.detail;

import static com.github.welvorix.CrmSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.ui.settings.Recoard_PlayActivity;
import com.github.welvorix.models.database.entitiy.PhoneEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * Recordings and the local call records: a recording played in the player screen, and the legacy detail
 * of a locally stored call (shown, its result edited and kept, its call history opened).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingJobsTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aRecordingPlaysWithItsLength() throws Exception {
        String path = "/sdcard/MIUI/sound_recorder/call_rec/13912345678_20240102.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Recoard_PlayActivity.class)
                .putExtra("path", path).putExtra("title", "13912345678_20240102.mp3");
        Recoard_PlayActivity play = Robolectric.buildActivity(Recoard_PlayActivity.class, i).setup().get();
        await(() -> "01:05".equals(text(play, R.id.music_length)));
        play.findViewById(R.id.music_file).performClick();
        await(() -> text(play, R.id.music_cur).compareTo("00:01") >= 0); // the position runs on while it plays
    }

    @Test
    public void aPausedRecordingResumesWhereItStopped() throws Exception {
        String path = "/sdcard/MIUI/sound_recorder/call_rec/13912345678_20240102.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Recoard_PlayActivity.class).putExtra("path", path);
        Recoard_PlayActivity play = Robolectric.buildActivity(Recoard_PlayActivity.class, i).setup().get();
        await(() -> "01:05".equals(text(play, R.id.music_length)));
        play.findViewById(R.id.music_file).performClick();
        await(() -> "00:02".equals(text(play, R.id.music_cur)));
        play.findViewById(R.id.music_file).performClick(); // pause
        play.findViewById(R.id.music_file).performClick(); // play again
        ((TextView) play.findViewById(R.id.music_cur)).setText(""); // the next tick shows the position
        await(() -> !text(play, R.id.music_cur).isEmpty());
        assertTrue(text(play, R.id.music_cur), text(play, R.id.music_cur).compareTo("00:02") >= 0);
    }

    @Test
    public void aLocalCallIsShownEditedAndItsHistoryOpened() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("phone_number", "13912345678");
        PhoneEntity call = new PhoneEntity("李雷", "13912345678");
        call.setCallDuration(35);
        call.setCallDate(String.valueOf(System.currentTimeMillis()));
        call.setIntention("C: 无意向");
        Robolectric.buildActivity(RecordDetailActivity.class, i).setup().get().phoneRepository.insert(call);

        RecordDetailActivity[] screen = {null};
        await(() -> "李雷".equals(text(screen[0] = Robolectric.buildActivity(RecordDetailActivity.class, i).setup().get(), R.id.tv_name)));
        RecordDetailActivity detail = screen[0];
        assertEquals("已接通", text(detail, R.id.callStatus));
        assertEquals("C: 无意向", ((Spinner) detail.findViewById(R.id.spinner)).getSelectedItem().toString());
        ((Spinner) detail.findViewById(R.id.spinner)).setSelection(0);
        ((EditText) detail.findViewById(R.id.et_remark)).setText("周五再联系");
        detail.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(detail.isFinishing());
        assertEquals("13912345678", shadowOf(detail).getResultIntent().getStringExtra("phone_number"));

        await(() -> "周五再联系".equals(text(screen[0] = Robolectric.buildActivity(RecordDetailActivity.class, i).setup().get(), R.id.et_remark)));
        RecordDetailActivity again = screen[0];
        assertEquals("A: 意向强", ((Spinner) again.findViewById(R.id.spinner)).getSelectedItem().toString());
        again.findViewById(R.id.pop_more).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.history_text).performClick();
        Intent history = shadowOf(again).getNextStartedActivity();
        assertEquals(HistoryRecordAct.class.getName(), history.getComponent().getClassName());
        assertEquals("13912345678", history.getStringExtra("phone_number"));
    }

    @Test
    public void playOnANeverDialledNumberFindsNoRecording() throws Exception {
        File recording = new File(Environment.getExternalStorageDirectory(), "ANLShipper/13900000000_20240102.mp3");
        recording.getParentFile().mkdirs();
        assertTrue(recording.createNewFile());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("phone_number", "13900000000");
        PhoneEntity imported = new PhoneEntity("韩梅梅", "13900000000");
        imported.setCallDate(""); // as a number file imports it: no call date, no duration
        Robolectric.buildActivity(RecordDetailActivity.class, i).setup().get().phoneRepository.insert(imported);
        RecordDetailActivity[] screen = {null};
        await(() -> "韩梅梅".equals(text(screen[0] = Robolectric.buildActivity(RecordDetailActivity.class, i).setup().get(), R.id.tv_name)));
        screen[0].findViewById(R.id.music_file).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(screen[0].mediaPlayer); // a call never made has no recording
    }

    @Test
    public void backOnANumberNotStoredHandsTheNumberBack() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtra("phone_number", "13700000000");
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class, i).setup().get();
        detail.findViewById(R.id.tv_back).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again
        assertTrue(detail.isFinishing());
        assertEquals("13700000000", shadowOf(detail).getResultIntent().getStringExtra("phone_number"));
    }
}
