package com.github.welvorix.ui.staff_admin;

import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.department.DepartmentDetailActivity;
import com.github.welvorix.ui.department.Department_AdminActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Jobs 84, 86, 88: a company manager picks the company, keeps its departments and looks after its staff. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;

    @Before
    public void start() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(server.store.get("users", "10001"), "test"));
        SPUtils.putString2SP("userid", "10001");
        SPUtils.putString2SP("companyId", "20001");
        SPUtils.putString2SP("role", "company");
    }

    @After
    public void stop() {
        ShadowLooper.idleMainLooper(); // ButterKnife's shared click debounce
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View row(RecyclerView list, int i) {
        laidOut(list);
        return list.getChildAt(i);
    }

    private static String texts(RecyclerView list, int id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(((TextView) row(list, i).findViewById(id)).getText()).append('|');
        }
        return out.toString();
    }

    /** The company picker popup of the admin screens: the one company the manager has. */
    private static void pickCompany(Activity screen, int button) throws Exception {
        click(screen.findViewById(button));
        RecyclerView companies = popup().findViewById(R.id.recyc_home_enterprise);
        waitFor(() -> companies.getAdapter() != null);
        assertEquals("示例贸易有限公司|", texts(companies, R.id.item_department));
        click(row(companies, 0));
    }

    @Test
    public void departmentIsAddedAndRenamed() throws Exception {
        Department_AdminActivity screen = Robolectric.buildActivity(Department_AdminActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        pickCompany(screen, R.id.check_department);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("销售一部|销售二部|", texts(list, R.id.department_name));

        click(screen.findViewById(R.id.black_add));
        Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
        DepartmentDetailActivity detail = Robolectric.buildActivity(DepartmentDetailActivity.class, add).setup().visible().get();
        pickCompany(detail, R.id.enterprise_name_tv);
        ((EditText) detail.findViewById(R.id.department_name_et)).setText("客服部");
        click(detail.findViewById(R.id.department_btn_true));
        waitFor(detail::isFinishing);
        shadowOf(screen).receiveResult(add, Activity.RESULT_CANCELED, null);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        click(row(list, 2));
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("详情", open.getStringExtra("intentype"));
        DepartmentDetailActivity edit = Robolectric.buildActivity(DepartmentDetailActivity.class, open).setup().visible().get();
        EditText name = edit.findViewById(R.id.department_name_et);
        waitFor(() -> "客服部".equals(name.getText().toString()));
        assertEquals("示例贸易有限公司", ((TextView) edit.findViewById(R.id.enterprise_name_tv)).getText().toString());
        name.setText("客户服务部");
        click(edit.findViewById(R.id.department_btn_true));
        waitFor(edit::isFinishing);
        shadowOf(screen).receiveResult(open, Activity.RESULT_CANCELED, null);
        waitFor(() -> texts(list, R.id.department_name).equals("销售一部|销售二部|客户服务部|"));
    }

    @Test
    public void staffAreListedByDepartmentAndTheirExtensionNeedsPaidSeatTime() throws Exception {
        Staff_AdminActivity screen = Robolectric.buildActivity(Staff_AdminActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        pickCompany(screen, R.id.check_compancy);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("李主管|张三|赵四|", texts(list, R.id.staff_name));

        View companies = popup();
        click(screen.findViewById(R.id.check_department));
        waitFor(() -> popup() != companies); // the department popup comes with the server's answer
        RecyclerView departments = popup().findViewById(R.id.recyc_home_enterprise);
        assertEquals("销售一部|销售二部|", texts(departments, R.id.item_department));
        click(row(departments, 0));
        waitFor(() -> texts(list, R.id.staff_name).equals("李主管|张三|"));

        row(list, 1).performLongClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_Recovery).getVisibility());
        click(row(list, 1).findViewById(R.id.check_Show));
        click(screen.findViewById(R.id.recovery_True));
        RecyclerView months = popup().findViewById(R.id.recyc_home_enterprise);
        click(row(months, 3)); // 六个月
        waitFor(() -> "可用坐席时长不足,请先购买".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2099-12-31 23:59:59", server.store.get("users", "10003").get("invalidateDate").getAsString());
    }
}
