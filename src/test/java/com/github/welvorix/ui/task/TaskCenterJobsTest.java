package com.github.welvorix.ui.task;

import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The task centre that MainActivity's floating button opens: the user's export/import tasks come from the
 * replacement server, a pull-up loads the next page, and a finished export offers its file for download.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;

    @Before
    public void start() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(server.store.get("users", "10003"), "test"));
        SPUtils.putString2SP("userid", "10003");
    }

    @After
    public void stop() {
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue("no answer from the server", done.getAsBoolean());
    }

    private void task(String user, String name, String status, String url) {
        JsonObject t = new JsonObject();
        t.addProperty("userId", user);
        t.addProperty("taskName", name);
        t.addProperty("startTime", "2024-05-01 10:00:00");
        t.addProperty("status", status);
        t.addProperty("progress", 100);
        t.addProperty("processedRecords", 120);
        t.addProperty("totalRecords", 120);
        t.addProperty("url", url);
        t.addProperty("jsonData", "{\"filter\":0,\"repeats\":0,\"format\":0,\"success\":120}");
        server.store.insert("tasks", t);
    }

    @Test
    public void tasksAreListedAndAFinishedExportOffersItsFile() throws Exception {
        task("10003", "导出通话记录", "completed", server.url() + "/files/10003/calls.xlsx");
        task("10004", "赵四的导出", "completed", server.url() + "/files/10004/calls.xlsx");

        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        laidOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("导出通话记录", ((TextView) row.findViewById(R.id.tv_taskName)).getText().toString());

        row.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        // a finished export offers its file for download (the download manager's progress loop is not run here)
        assertEquals("下载", ((TextView) detail.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_cancel).getVisibility());
    }

    @Test
    public void aPullUpLoadsTheSecondPage() throws Exception {
        for (int i = 1; i <= 11; i++) task("10003", "导出" + i, "completed", "");

        TaskCenterActivity tasks = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        RecyclerView list = tasks.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the first refresh closes (finishRefresh(500))
        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();

        View pull = tasks.findViewById(R.id.refreshLayou_taskCenter);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 0; y -= 20) pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        await(() -> list.getAdapter().getItemCount() == 11);
    }
}
