package com.github.welvorix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalnovel.phone.R;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * Tab 6 ("My") against the replacement server: the header shows the user's name and company as the
 * server holds them, and the entries open their screens with the extras those screens read; the AXB
 * variant has the AXB entries.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;
    private FragmentActivity host;

    private View open(Fragment fragment) throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        // 张三 as login leaves him
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(server.store.get("users", "10003"), "test"));
        SPUtils.putString2SP("userid", "10003");
        SPUtils.putString2SP("user", "13800000003");
        SPUtils.putString2SP("role", "normal");

        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Intent tap(View view, int id) {
        view.findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void headerComesFromTheServerAndEntriesOpenTheirScreens() throws Exception {
        View view = open(new MyCenterFragment());
        TextView name = view.findViewById(R.id.tv_user_name);
        TextView company = view.findViewById(R.id.tv_user_company);
        long end = System.currentTimeMillis() + 30_000;
        while ((name.getText().length() == 0 || company.getText().length() == 0) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertEquals("张三", name.getText().toString());
        assertTrue(company.getText().toString(), company.getText().toString().contains("示例贸易有限公司"));

        Intent settings = tap(view, R.id.my_call_setting);
        assertEquals("com.dalnovel.phone.yl.ui.settings.SystemSettingAct", settings.getComponent().getClassName());
        assertEquals("外呼设置", settings.getStringExtra("title"));
        Intent pay = tap(view, R.id.my_pay_list);
        assertEquals("com.github.welvorix.ui.my.Pay_ListActivity", pay.getComponent().getClassName());
        assertEquals("wn", pay.getStringExtra("type"));
        assertEquals("com.github.welvorix.ui.my.UserImaActivity", tap(view, R.id.ll_user_info).getComponent().getClassName());
    }

    @Test
    public void axbVariantOpensTheAxbScreens() throws Exception {
        View view = open(new MyCenterAxbFragment());
        assertEquals("com.github.welvorix.ui.my.AxbBindActivity", tap(view, R.id.my_axb_bind).getComponent().getClassName());
        assertEquals("com.github.welvorix.ui.my.UserSettingActivity", tap(view, R.id.my_user_setting).getComponent().getClassName());
    }
}
