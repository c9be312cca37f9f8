package com.github.welvorix.ui.call_records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.autophoto.Preview;
import com.github.welvorix.ui.autophoto.TakePhoto;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.ui.customer.Hostory_Activity;
import com.github.welvorix.ui.home.ReturnVisit_Avtivity;
import com.github.welvorix.utils.SPUtils;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The call-record, detail, customer-file, return-visit and photo screens come up with their
 * resources: each screen in the build opens (its _ViewBinding finds every view by id and type) and
 * its bound buttons act; the layouts of CallRecordFragment, CallRecordAxbFragment, StaffCallBack,
 * HistoryRecordAct, RecordDetailActivity and Two_File_Activity, and the dialogs and popups shown only
 * after a call or a server reply, are checked by inflation, view by view, against the types their code
 * binds or casts.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecordAreaResourcesTest {

    private Application app;

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        // the screens' first requests go to this machine, where nothing answers, so they end in onError
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, "http://127.0.0.1:9/");
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(screen.getSimpleName(), content.getChildCount() > 0);
        return activity;
    }

    /** A bound click, then the main looper idled so ButterKnife's shared debounce lets the next one through. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Checks that each id in the layout is a view of the given class. */
    private void assertViews(int layout, Object... idAndClass) {
        View root = LayoutInflater.from(app).inflate(layout, null, false);
        for (int i = 0; i < idAndClass.length; i += 2) {
            View v = root.findViewById((Integer) idAndClass[i]);
            String name = app.getResources().getResourceEntryName((Integer) idAndClass[i]);
            assertNotNull(name, v);
            assertTrue(name + " is " + v.getClass().getSimpleName(), ((Class<?>) idAndClass[i + 1]).isInstance(v));
        }
    }

    @Test
    public void screensOpenAndTheirBoundButtonsAct() {
        // as RecognitionCallBack opens it with the recognised numbers
        open(CallRecord_Recognition_Activity.class, new Intent(app, CallRecord_Recognition_Activity.class)
                .putStringArrayListExtra("phone_list", new ArrayList<>(Arrays.asList("13800000000"))));

        // as Customer_Details opens it; back goes through the written Hostory_Activity_ViewBinding
        Hostory_Activity history = open(Hostory_Activity.class, new Intent(app, Hostory_Activity.class)
                .putExtra("phone", "13800000000").putExtra("frequency", "0").putExtra("type", "1"));
        click(history, R.id.gather_back);
        assertTrue(history.isFinishing());

        // leaving the label picker without confirming hands back an empty pick (CheckLabelActivity_ViewBinding's onClick)
        CheckLabelActivity labels = open(CheckLabelActivity.class, null);
        click(labels, R.id.gather_back);
        assertTrue(labels.isFinishing());
        assertEquals(12, shadowOf(labels).getResultCode());
        assertEquals("", shadowOf(labels).getResultIntent().getStringExtra("label"));

        // the calendar starts on today
        ReturnVisit_Avtivity visits = open(ReturnVisit_Avtivity.class, null);
        Date now = new Date();
        assertEquals(new SimpleDateFormat("dd").format(now), ((TextView) visits.findViewById(R.id.day_text)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy").format(now), ((TextView) visits.findViewById(R.id.year_text)).getText().toString());

        // the photo just taken is sent for recognition; retake goes back to the camera
        Preview preview = open(Preview.class, new Intent(app, Preview.class).putExtra("uri", "/nonexistent/photo.jpg"));
        assertEquals("识别中，请稍等...", ((TextView) preview.findViewById(R.id.recognition_ima_preview_text)).getText().toString());
        click(preview, R.id.recognition_ima_reset);
        assertEquals(TakePhoto.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());

        // as CallRecordFragment opens it; the camera itself is the device's, only the screen around it is ours
        TakePhoto camera = open(TakePhoto.class, new Intent(app, TakePhoto.class).putExtra("style", "hand"));
        assertTrue(camera.findViewById(R.id.sv_take_photo) instanceof SurfaceView);
        assertTrue(camera.findViewById(R.id.btn_take_photo) instanceof Button);
    }

    @Test
    public void recordDialogShowsTheSameFileWhenRecreated() {
        String path = new File(app.getCacheDir(), "13800000000_1.amr").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(65000, 0));
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new PlayRecordDialog(path).show(screen.get().getSupportFragmentManager(), "record");
        ShadowLooper.idleMainLooper();
        screen.recreate(); // as on rotation
        DialogFragment shown = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("record");
        assertEquals("13800000000", ((TextView) shown.getDialog().findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void callRecordFragmentLayoutsHoldWhatTheirBindingsFind() {
        Object[] shared = {
                R.id.list, RecyclerView.class, R.id.header, RelativeLayout.class, R.id.refreshLayout, SmartRefreshLayout.class,
                R.id.phone_no, EditText.class, R.id.et_filter, EditText.class, R.id.phone_mnodel, TextView.class,
                R.id.et_filter_dlete_ima, ImageView.class, R.id.recognition, ImageView.class, R.id.gl_keyboard, View.class,
                R.id.rl_staff, RelativeLayout.class, R.id.rl_admin, RelativeLayout.class, R.id.department_text, TextView.class,
                R.id.staff_text, TextView.class, R.id.staff_name, TextView.class, R.id.today_time, TextView.class,
                R.id.staff_userima, ImageView.class, R.id.card2, CardView.class, R.id.totalCall, TextView.class,
                R.id.totalPickUp, TextView.class, R.id.intercept, TextView.class, R.id.intentionP, TextView.class,
                R.id.totalDuration, TextView.class, R.id.totalIntention, TextView.class, R.id.recyc_companycalldata, RecyclerView.class,
                R.id.ll_packup, LinearLayout.class, R.id.ll_lase_date, LinearLayout.class, R.id.ll_next_date, LinearLayout.class,
                R.id.network_type, LinearLayout.class, R.id.listSize, TextView.class, R.id.derive_date, LinearLayout.class,
                R.id.ll_screen, LinearLayout.class, R.id.ll_all_search, LinearLayout.class, R.id.recyc_Search, RecyclerView.class,
                R.id.popuwindow_btn_false, Button.class, R.id.popuwindow_btn_true, Button.class, R.id.delete_all_search, ImageView.class,
                R.id.btn_delete, View.class, R.id.btn_call, View.class, R.id.keyword_show, View.class, R.id.keyword, View.class,
                R.id.tv_0, TextView.class, R.id.tv_1, TextView.class, R.id.tv_2, TextView.class, R.id.tv_3, TextView.class,
                R.id.tv_4, TextView.class, R.id.tv_5, TextView.class, R.id.tv_6, TextView.class, R.id.tv_7, TextView.class,
                R.id.tv_8, TextView.class, R.id.tv_9, TextView.class};
        assertViews(R.layout.fragment_call_recoder_list, shared);
        // CallRecordFragment binds its clear and paste boxes as LinearLayouts ...
        assertViews(R.layout.fragment_call_recoder_list, R.id.tv_cross, LinearLayout.class, R.id.tv_start, LinearLayout.class);
        assertViews(R.layout.fragment_call_recoder_axb_list, shared);
        // ... CallRecordAxbFragment's binding hands them to onDialNumber as TextView keys
        assertViews(R.layout.fragment_call_recoder_axb_list, R.id.tv_cross, TextView.class, R.id.tv_start, TextView.class);

        assertViews(R.layout.popuwindow_staff, R.id.recyc_staff, RecyclerView.class);
        assertViews(R.layout.item_vip_customer, R.id.recyc_vip_customer, RecyclerView.class);
        assertViews(R.layout.item_recognition_phone_final, R.id.recognition_ima_delete, ImageView.class,
                R.id.recognition_ima_preview_text, TextView.class, R.id.determine, Button.class, R.id.recycle_phones, RecyclerView.class);
        Object[] afterCall = {R.id.tv_title, TextView.class, R.id.tv_name, EditText.class, R.id.tv_duration, TextView.class,
                R.id.spinner, Spinner.class, R.id.et_remark, EditText.class, R.id.ll_auto_call, LinearLayout.class,
                R.id.btn_call_next, Button.class, R.id.cancel_auto_call, Button.class, R.id.progress, TextView.class,
                R.id.btn_confirm, Button.class, R.id.black_number, Button.class, R.id.add_customer, Button.class,
                R.id.hint_text, TextView.class, R.id.recyclerview_label, RecyclerView.class, R.id.putMessage, ImageView.class};
        assertViews(R.layout.dialog_dial_finish4, afterCall);
        assertViews(R.layout.dialog_dial_finish3_1, afterCall);
        assertViews(R.layout.dialog_dial_finish3_1, R.id.tv_phone_model, TextView.class);
        assertViews(R.layout.item_tolead_twofile2, R.id.tolead_edit, EditText.class,
                R.id.tolead_canle_btn, TextView.class, R.id.tolead_sure_btn, TextView.class);
    }

    @Test
    public void detailAndFileScreenLayoutsHoldWhatTheirBindingsFind() {
        assertViews(R.layout.activity_history_record, R.id.cusBar, TextView.class, R.id.gather_back, ImageView.class,
                R.id.rlv, RecyclerView.class, R.id.recyclerView, RecyclerView.class);
        assertViews(R.layout.activity_record_detail, R.id.gather_back, ImageView.class, R.id.callStatus, TextView.class,
                R.id.tv_title, TextView.class, R.id.tv_date, TextView.class, R.id.tv_name, EditText.class,
                R.id.et_remark, EditText.class, R.id.no_music_file_text, TextView.class, R.id.pop_more, TextView.class,
                R.id.seekBar, SeekBar.class, R.id.music_cur, TextView.class, R.id.music_length, TextView.class,
                R.id.spinner, Spinner.class, R.id.music_file, ImageView.class, R.id.tv_back, View.class,
                R.id.btn_confirm, View.class, R.id.wechat, View.class, R.id.qq, View.class, R.id.message, View.class);
        // the intention names RecordDetailActivity matches the stored one against
        View detail = LayoutInflater.from(app).inflate(R.layout.activity_record_detail, null, false);
        assertEquals(app.getResources().getStringArray(R.array.intention).length, ((Spinner) detail.findViewById(R.id.spinner)).getCount());
        assertViews(R.layout.activity_two_file, R.id.delete_pop, ImageView.class, R.id.file_search_edit, EditText.class,
                R.id.file_delete_ima, ImageView.class, R.id.search_ll, LinearLayout.class,
                R.id.recyc_file_two, RecyclerView.class, R.id.refreshLayou_detection, SmartRefreshLayout.class);
        assertViews(R.layout.activity_return_visit_avtivity, R.id.calendarLayout, CalendarLayout.class,
                R.id.calendarView, CalendarView.class, R.id.jin_ima, ImageView.class);
    }
}
