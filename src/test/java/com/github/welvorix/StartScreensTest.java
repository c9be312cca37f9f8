package com.github.welvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalnovel.phone.R;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.task.TaskCenterActivity;
import com.github.welvorix.utils.ReverseWaveView;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.WaveView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * The start chain's screens come up with their resources. TaskCenterActivity opens (its binding fills
 * the list and refresh layout it sets up); SelectAddressActivity binds its layout. The login form in each of its three
 * styles, the splash screens, Main's tab bar, the settings screens and the dialogs of Login and Main are
 * checked by their layouts: every view their binding or code looks up, of the type it casts to, nested the
 * way the code finds it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private Activity host;

    @Before
    public void init() {
        // nothing answers here, so the task list's request ends in onError
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, "http://127.0.0.1:9/");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Inflates the layout and checks that each id is a view of the given class; returns the root. */
    private View assertViews(int layout, Object... idAndClass) {
        View root = LayoutInflater.from(host).inflate(layout, null, false);
        for (int i = 0; i < idAndClass.length; i += 2) {
            View v = root.findViewById((Integer) idAndClass[i]);
            String name = host.getResources().getResourceEntryName((Integer) idAndClass[i]);
            assertNotNull(name, v);
            assertTrue(name + " is " + v.getClass().getSimpleName(), ((Class<?>) idAndClass[i + 1]).isInstance(v));
        }
        return root;
    }

    @Test
    public void taskCenterOpensWithItsListAndBackCloses() {
        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = tasks.findViewById(R.id.recycler_view);
        // initView gave the bound list its manager, and the first (automatic) refresh its adapter
        assertNotNull(list.getLayoutManager());
        assertNotNull(list.getAdapter());
        assertTrue(tasks.findViewById(R.id.refreshLayou_taskCenter) instanceof SmartRefreshLayout);
        tasks.findViewById(R.id.gather_back).performClick();
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void selectAddressBindsEveryViewOfItsLayout() {
        // opening it starts the AMap location SDK, which calls its own host: the screen is bound to
        // its inflated layout the way BaseActivity22 binds it instead
        SelectAddressActivity screen = Robolectric.buildActivity(SelectAddressActivity.class).get();
        View root = LayoutInflater.from(host).inflate(R.layout.activity_select_address, null, false);
        ButterKnife.bind(screen, root);
        for (View v : new View[]{screen.mapview, screen.location_ll, screen.select_ll, screen.back, screen.search,
                screen.lng, screen.lat, screen.location, screen.search_et, screen.delete, screen.recyclerView}) {
            assertSame(root, v.getRootView());
        }
        assertEquals(R.id.mapview, screen.mapview.getId());
        assertEquals(R.id.recyclerView, screen.recyclerView.getId());
    }

    @Test
    public void loginStylesHoldTheWholeForm() {
        Object[] form = {
                R.id.et_account, EditText.class, R.id.et_password, EditText.class,
                R.id.remenber_pwd, CheckBox.class, R.id.cb_check, CheckBox.class,
                R.id.agreement, TextView.class, R.id.clause, TextView.class, R.id.tv_read_law, TextView.class,
                R.id.ivPwd, ImageView.class, R.id.yqt_logo, ImageView.class,
                R.id.wa1, WaveView.class, R.id.wa2, WaveView.class,
                R.id.wa3, ReverseWaveView.class, R.id.wa4, ReverseWaveView.class,
                R.id.tv_login, TextView.class};
        assertViews(R.layout.activity_account_login, form);
        assertViews(R.layout.activity_account_login2, form);
        assertViews(R.layout.activity_account_login2, R.id.login_back_ima, ImageView.class);
        assertViews(R.layout.activity_account_login3, form);
        // the password toggle's two states and the logo
        for (int art : new int[]{R.drawable.hide_ima, R.drawable.show_ima, R.drawable.new_logo}) {
            assertNotNull(host.getDrawable(art));
        }
        assertEquals("服务协议", host.getString(R.string.service_agreement));
        assertViews(R.layout.app_upgrade_sip_dialog, R.id.btn_confirm, Button.class, R.id.tv_version_name, TextView.class);
        assertViews(R.layout.app_download_dialog, R.id.pb_download_progress, ProgressBar.class);
    }

    @Test
    public void splashScreensShowTheLogoAndText() {
        assertViews(R.layout.activity_welcome, R.id.image, ImageView.class, R.id.wel_text, TextView.class);
        assertViews(R.layout.activity_anima, R.id.image, ImageView.class);
    }

    @Test
    public void mainTabBarHoldsSixTabsAndTheTaskButton() {
        View main = assertViews(R.layout.activity_main_tab,
                R.id.frag, FrameLayout.class, R.id.rg1, RadioGroup.class, R.id.ll_taskCenter, LinearLayout.class);
        RadioGroup tabs = main.findViewById(R.id.rg1);
        int[] radios = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5, R.id.radio6};
        assertEquals(radios.length, tabs.getChildCount());
        for (int i = 0; i < radios.length; i++) {
            // the listener maps each checked id to a fragment index, so the tabs sit in the group in order
            assertEquals(radios[i], tabs.getChildAt(i).getId());
            assertTrue(tabs.getChildAt(i) instanceof RadioButton);
        }
        // the first tab's fragment is the one shown first
        assertEquals(R.id.radio1, tabs.getCheckedRadioButtonId());
        // tab bar and task button are re-coloured from these
        assertNotNull(host.getColorStateList(R.drawable.radio_text_color1));

        assertViews(R.layout.item_file_put, R.id.btn1, TextView.class, R.id.btn2, TextView.class);
        View wx = assertViews(R.layout.item_file_wx, R.id.file_wx_text, TextView.class,
                R.id.btn_cancle, TextView.class, R.id.btn_true, TextView.class,
                R.id.ll1, LinearLayout.class, R.id.ll2, LinearLayout.class,
                R.id.file_wxname, TextView.class, R.id.file_wxsize, TextView.class);
        // name and size show only once a file is found
        assertEquals(View.GONE, wx.findViewById(R.id.ll1).getVisibility());
        assertSame(wx.findViewById(R.id.ll1), wx.findViewById(R.id.file_wxname).getParent());
        assertSame(wx.findViewById(R.id.ll2), wx.findViewById(R.id.file_wxsize).getParent());
    }

    @Test
    public void settingsScreensHoldTheirRows() {
        View permissions = assertViews(R.layout.activity_permissions, R.id.gather_back, ImageView.class,
                R.id.ll_call, LinearLayout.class, R.id.call_status, TextView.class,
                R.id.ll_getcall_record, LinearLayout.class, R.id.getcall_record_status, TextView.class,
                R.id.ll_file, LinearLayout.class, R.id.file_status, TextView.class,
                R.id.ll_record, LinearLayout.class, R.id.record_status, TextView.class,
                R.id.ll_READ_PHONE_STATE, LinearLayout.class, R.id.READ_PHONE_STATE_status, TextView.class,
                R.id.ll_ANSWER_PHONE_CALLS, LinearLayout.class, R.id.ll_ANSWER_PHONE_CALLS_text, TextView.class,
                R.id.ll_PROCESS_OUTGOING_CALLS, LinearLayout.class, R.id.PROCESS_OUTGOING_CALLS_status, TextView.class,
                R.id.ll_WRITE_CALENDAR, LinearLayout.class, R.id.WRITE_CALENDAR_status, TextView.class,
                R.id.ll_CAMERA, LinearLayout.class, R.id.CAMERA_status, TextView.class);
        // each status sits in the row that opens the settings for it
        assertSame(permissions.findViewById(R.id.ll_CAMERA), permissions.findViewById(R.id.CAMERA_status).getParent());
        assertViews(R.layout.activity_user_setting, R.id.gather_back, ImageView.class,
                R.id.password, TextView.class, R.id.username, TextView.class, R.id.rl_logout, RelativeLayout.class);
    }
}
