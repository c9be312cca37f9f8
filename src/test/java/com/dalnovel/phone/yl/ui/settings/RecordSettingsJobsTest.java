package com.dalnovel.phone.yl.ui.settings;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.ui.my.REcordDeleteActivity;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import khangtran.preferenceshelper.PrefHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The settings hub's call and recording settings (运行设置), against the replacement server: the SIM used
 * for calls, the auto-dial pause, the recording folder, the on/off switches, the hand-offs to the phone's
 * own settings pages, and the deletion of old recordings.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSettingsJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private SystemSettingAct open() {
        session.loginAs("10003");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SystemSettingAct.class).putExtra("title", "运行设置");
        return Robolectric.buildActivity(SystemSettingAct.class, i).setup().get();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's debounce
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theChosenSimCardIsKeptForCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        SystemSettingAct hub = open();
        tap(hub, R.id.setSim);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) d.findViewById(R.id.radioButton)).isChecked());
        ((RadioButton) d.findViewById(R.id.radioButton3)).setChecked(true);
        d.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, PrefHelper.getIntVal("choose_default_sim_card_to_call", -1));
        assertEquals(1, SPUtils.getIntFromSP("card"));
        assertFalse(d.isShowing());
    }

    @Test
    public void theAutoDialPauseIsKeptAndShown() {
        SystemSettingAct hub = open();
        tap(hub, R.id.setTime);
        Dialog d = ShadowDialog.getLatestDialog();
        ((RadioButton) d.findViewById(15)).setChecked(true);
        d.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(15, SPUtils.getIntFromSP("intervaltime"));
        assertEquals(15, PrefHelper.getIntVal("auto_call_duration_time", 8));
        assertEquals("当前时间间隔:15秒", ((TextView) hub.findViewById(R.id.timedate)).getText().toString());
    }

    @Test
    public void theRecordingFolderIsSetAndReported() throws Exception {
        ShadowBuild.setBrand("Xiaomi");
        SPUtils.putString2SP("record_path_check", "");
        SystemSettingAct hub = open();
        tap(hub, R.id.record_path);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        popup().findViewById(R.id.btn_cancle).performClick();
        String folder = SPUtils.getStringFromSP("record_path_check");
        assertTrue(folder, folder.endsWith("MIUI/sound_recorder/call_rec"));
        await(() -> session.server.store.first("recordAddresses", a -> true) != null);
        JsonObject reported = session.server.store.first("recordAddresses", a -> true);
        assertEquals(folder, reported.get("path").getAsString());
        assertEquals("10003", reported.get("userId").getAsString());

        session.server.store.get("companies", "20001").addProperty("recordPathLocked", true);
        tap(hub, R.id.record_path);
        await(() -> "暂无权限修改!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void switchesAreKept() {
        SPUtils.putString2SP("floatiwndow_type", "false");
        SPUtils.putString2SP("crm_user_window_dialog", "false");
        SPUtils.putString2SP("is_sound_record", "true");
        SystemSettingAct hub = open();
        tap(hub, R.id.floatiwndow_window_ima);
        tap(hub, R.id.crm_user_window_dialog);
        tap(hub, R.id.close_sound_record_ima);
        assertEquals("true", SPUtils.getStringFromSP("floatiwndow_type"));
        assertEquals("true", SPUtils.getStringFromSP("crm_user_window_dialog"));
        assertEquals("false", SPUtils.getStringFromSP("is_sound_record"));
        tap(hub, R.id.floatiwndow_window_ima);
        assertEquals("false", SPUtils.getStringFromSP("floatiwndow_type"));
    }

    @Test
    public void thePhonesOwnSettingsPagesAreOpened() {
        SystemSettingAct hub = open();
        tap(hub, R.id.window_btn);
        Intent overlay = shadowOf(hub).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:com.dalnovel.phone", overlay.getDataString());
        tap(hub, R.id.battery_btn);
        Intent details = shadowOf(hub).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.dalnovel.phone", details.getDataString());
        tap(hub, R.id.check_record);
        assertEquals("android.intent.action.CALL_BUTTON", shadowOf(hub).getNextStartedActivity().getAction());
    }

    @Test
    public void recordingsOlderThanTheChosenAgeAreDeleted() throws Exception {
        ShadowBuild.setBrand("Xiaomi");
        File folder = new File(Environment.getExternalStorageDirectory(), "MIUI/sound_recorder/call_rec");
        folder.mkdirs();
        File old = new File(folder, "13912345678_old.mp3"), recent = new File(folder, "13912345678_new.mp3");
        assertTrue(old.createNewFile() && recent.createNewFile());
        old.setLastModified(System.currentTimeMillis() - 40L * 24 * 60 * 60 * 1000);

        SystemSettingAct hub = open();
        tap(hub, R.id.text_record_delete);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(REcordDeleteActivity.class.getName(), next.getComponent().getClassName());
        REcordDeleteActivity screen = Robolectric.buildActivity(REcordDeleteActivity.class, next).setup().get();
        RecyclerView folders = screen.findViewById(R.id.recyclerview);
        laidOut(folders);
        View row = null;
        for (int i = 0; i < folders.getChildCount(); i++) {
            if (CrmSession.texts(folders.getChildAt(i)).contains("call_rec")) row = folders.getChildAt(i);
        }
        ((Button) row.findViewById(R.id.delete)).performClick();
        RecyclerView ages = popup().findViewById(R.id.popuwindow_recyc);
        ages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        ages.layout(0, 0, 1080, ages.getMeasuredHeight());
        ages.findViewHolderForAdapterPosition(0).itemView.performClick(); // 删除30天前
        await(() -> !old.exists());
        assertTrue(recent.exists());
    }
}
