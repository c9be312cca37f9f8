package com.github.welvorix.ui.client_admin;

import static com.github.welvorix.CrmSession.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnovel.phone.R;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonObject;

import crmserver.CrmServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Tab 5 (the CRM hub) and the customer detail against the replacement server: a staff member's own
 * customers and the company's public pool are listed from what the server holds (the pool also
 * between two picked dates), a row opens the
 * detail screen, a release moves the customer to the pool, other roles get no pages, and the detail
 * tab shows the stored customer and opens the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientTabTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;
    private FragmentActivity host;

    @Before
    public void start() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        SPUtils.putString2SP("companyId", "20001");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The user as login leaves them. */
    private void loginAs(String userId) {
        JsonObject u = server.store.get("users", userId);
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(u, "test"));
        SPUtils.putString2SP("userid", userId);
        SPUtils.putString2SP("role", u.get("role").getAsString());
    }

    private String customer(String owner, String name, String phone, boolean released) {
        JsonObject c = new JsonObject();
        c.addProperty("companyId", "20001");
        c.addProperty("userId", owner);
        c.addProperty("normalName", server.store.get("users", owner).get("name").getAsString());
        c.addProperty("customerName", name);
        c.addProperty("phoneNumber", phone);
        c.addProperty("gender", "男");
        c.addProperty("remark", "想要报价");
        c.addProperty("source", "展会");
        c.addProperty("customerCompany", "示例商贸");
        c.addProperty("customerIdentity", "采购经理");
        c.addProperty("schedule", "意向");
        c.addProperty("scheduleIndex", 2);
        c.addProperty("updatedAt", "2024-05-01 10:00:00");
        c.addProperty("public", released);
        return server.store.insert("crmCustomers", c).get("id").getAsString();
    }

    private Fragment show(Fragment fragment) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // the screens' own delays (the pull-to-refresh animation) run as time passes
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue("the page did not get the server's answer", done.getAsBoolean());
    }

    private static int rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }

    private static String count(Fragment page) {
        return ((TextView) page.getView().findViewById(R.id.client_num)).getText().toString();
    }

    private static <T extends Fragment> T page(Fragment hub, Class<T> type) {
        for (Fragment f : hub.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    @Test
    public void staffSeeTheirCustomersAndThePoolAndReleaseOneToIt() throws Exception {
        String mine = customer("10003", "李雷", "13912345678", false);
        customer("10003", "韩梅梅", "13912340000", false);
        customer("10004", "赵四的客户", "13700000000", false);
        customer("10004", "公海客户", "13600000000", true);
        loginAs("10003");

        Fragment hub = show(new ClientIndexFragment());
        await(() -> page(hub, ClientMyFragment.class) != null && page(hub, ClientAllFragment.class) != null);
        ClientMyFragment my = page(hub, ClientMyFragment.class);
        ClientAllFragment pool = page(hub, ClientAllFragment.class);
        await(() -> rows(my) == 2 && rows(pool) == 1);
        assertTrue(count(my), count(my).contains("一共有 2 位客户"));
        assertTrue(count(pool), count(pool).contains("一共有 1 位公海客户"));

        // a row opens the customer's detail screen with the extras it reads
        RecyclerView list = my.getView().findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        String name = ((TextView) row.itemView.findViewById(R.id.customer_name)).getText().toString();
        row.itemView.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(Client_Admin_Detail_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("姓名：" + detail.getStringExtra("customerName"), name);
        assertEquals("2", detail.getStringExtra("getScheduleIndex"));
        assertEquals("意向", detail.getStringExtra("schedule"));

        // the pull-to-refresh spinners settle while the user reads the list
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // releasing 李雷 with a reason sends him to the public pool, and both pages reload
        int at = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.customer_name)).getText().toString().contains("李雷") ? 0 : 1;
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.btn_release).performClick();
        PopupWindow release = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) release.getContentView().findViewById(R.id.text)).setText("无意向");
        release.getContentView().findViewById(R.id.btn_getvip).performClick();
        await(() -> rows(my) == 1 && rows(pool) == 2);
        assertTrue(server.store.get("crmCustomers", mine).get("public").getAsBoolean());
        assertEquals("无意向", server.store.get("crmCustomers", mine).get("releaseCause").getAsString());
    }

    @Test
    public void thePoolIsFilteredByThePickedDates() throws Exception {
        customer("10004", "旧客户", "13600000000", true);
        String fresh = customer("10004", "新客户", "13600000001", true);
        server.store.get("crmCustomers", fresh).addProperty("updatedAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        loginAs("10003");
        Fragment hub = show(new ClientIndexFragment());
        await(() -> page(hub, ClientAllFragment.class) != null);
        ClientAllFragment pool = page(hub, ClientAllFragment.class);
        await(() -> rows(pool) == 2);

        // today, where the picker opens, as the start and then as the end
        for (int field : new int[]{R.id.starttime_customer, R.id.endtime_customer}) {
            pool.getView().findViewById(field).performClick();
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            ShadowLooper.idleMainLooper();
        }
        await(() -> rows(pool) == 1);
        assertTrue(count(pool), count(pool).contains("一共有 1 位公海客户"));
    }

    @Test
    public void otherRolesGetNoCustomerPages() throws Exception {
        customer("10003", "李雷", "13912345678", false);
        loginAs("10001");
        SPUtils.putString2SP("role", "agent");

        Fragment hub = show(new ClientIndexFragment());
        ShadowLooper.idleMainLooper();
        assertNull(((ViewPager) hub.getView().findViewById(R.id.viewpager)).getAdapter());
        assertTrue(hub.getChildFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void detailShowsTheStoredCustomerAndOpensTheEditor() throws Exception {
        String id = customer("10003", "李雷", "13912345678", false);
        loginAs("10001");

        Fragment_Detail detail = new Fragment_Detail();
        Bundle args = new Bundle();
        args.putString("id", id);
        detail.setArguments(args);
        show(detail);
        await(() -> detail.customer_name.getText().toString().equals("李雷"));
        assertEquals("13912345678", detail.customer_number.getText().toString());
        assertEquals("男", detail.customer_sex.getText().toString());
        assertEquals("张三", detail.customer_staff.getText().toString());
        assertEquals("意向", detail.customer_status.getText().toString());
        assertEquals("展会", detail.customer_form.getText().toString());
        assertEquals("想要报价", detail.customer_remark.getText().toString());
        assertEquals("示例商贸", detail.customer_company_name.getText().toString());
        assertEquals("采购经理", detail.customer_identity.getText().toString());

        detail.customer_btn_true.performClick();
        // lets ButterKnife's debounce take clicks again (it is shared by every bound view)
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(ClientEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("id"));
    }
}
