package com.github.welvorix.ui.admin_lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Adding a lead file as a company admin: the staff of the chosen department come from the server, the
 * picked .xls goes to /api/app/companyUpload for the checked staff, and the server shares its numbers out.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminLead_Add_ActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;

    @Before
    public void signIn() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        JsonObject admin = server.store.get("users", "10001");
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(admin, "device-1"));
        SPUtils.putString2SP("userid", "10001");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void uploadsTheFileForTheCheckedStaff() throws Exception {
        File xls = new File(tmp.getRoot(), "线索.xls");
        WritableWorkbook book = Workbook.createWorkbook(xls);
        WritableSheet sheet = book.createSheet("Sheet1", 0);
        String[][] rows = {{"姓名", "电话"}, {"陈一", "13911110001"}, {"陈二", "13911110002"}, {"陈三", "13911110003"}, {"陈一", "13911110001"}};
        for (int i = 0; i < rows.length; i++) {
            sheet.addCell(new Label(0, i, rows[i][0]));
            sheet.addCell(new Label(1, i, rows[i][1]));
        }
        book.write();
        book.close();

        AdminLead_Add_Activity activity = Robolectric.buildActivity(AdminLead_Add_Activity.class).setup().get();
        RecyclerView departments = activity.findViewById(R.id.department_recyclerview);
        RecyclerView staff = activity.findViewById(R.id.normal_recyclerview);
        waitFor(() -> departments.getAdapter() != null && staff.getAdapter() != null);
        assertEquals(2, departments.getAdapter().getItemCount());
        assertEquals(3, staff.getAdapter().getItemCount());

        layout(departments).getChildAt(0).performClick();      // 销售一部: 李主管, 张三
        RecyclerView.Adapter<?> all = staff.getAdapter();
        waitFor(() -> staff.getAdapter() != all);
        assertEquals(2, staff.getAdapter().getItemCount());
        activity.findViewById(R.id.cb_all).performClick();

        activity.findViewById(R.id.ll_file).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(xls)));
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, server.store.table("leadFiles").size());
        List<JsonObject> files = server.store.find("numberFiles", f -> true);
        assertEquals(2, files.size());
        assertEquals("10002", files.get(0).get("userId").getAsString());
        assertEquals("10003", files.get(1).get("userId").getAsString());
        assertEquals(2, server.store.find("numbers", n -> n.get("userId").getAsString().equals("10002")).size());
        assertEquals(1, server.store.find("numbers", n -> n.get("userId").getAsString().equals("10003")).size());
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
