package com.github.welvorix.ui.blacklist;

import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Jobs 76-77: the company blacklist is listed, searched, added to from its add screen and emptied again. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;

    @Before
    public void start() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(server.store.get("users", "10003"), "test"));
        SPUtils.putString2SP("userid", "10003");
        JsonObject row = new JsonObject();
        row.addProperty("companyId", "20001");
        row.addProperty("userId", "10004");
        row.addProperty("phoneNumber", "13911110000");
        row.addProperty("remark", "有明显投诉倾向");
        server.store.insert("blacklist", row);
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

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String numbers(RecyclerView list) {
        laidOut(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.black_phonenumber)).getText()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void numberIsAddedSearchedAndRemoved() throws Exception {
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("13911110000", numbers(list));

        tap(screen, R.id.black_add);
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        BlackAddActivity add = Robolectric.buildActivity(BlackAddActivity.class, started).setup().get();
        ((EditText) add.findViewById(R.id.phone_number_edit)).setText("139-2222-3333");
        tap(add, R.id.black_add_btn);
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) add.findViewById(R.id.radioButton3)).setChecked(true);
        tap(add, R.id.black_add_btn);
        waitFor(add::isFinishing);
        JsonObject stored = server.store.first("blacklist", b -> b.get("phoneNumber").getAsString().equals("13922223333"));
        assertEquals("已确认非目标客户", stored.get("remark").getAsString());

        shadowOf(screen).receiveResult(started, Activity.RESULT_CANCELED, null);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("13922223333 13911110000", numbers(list));

        EditText filter = screen.findViewById(R.id.et_filter);
        filter.setText("2222");
        filter.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("13922223333", numbers(list));

        list.getChildAt(0).findViewById(R.id.clear_btn).performClick();
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("是否移除该号码", ((TextView) confirm.findViewById(butterknife.R.id.title)).getText().toString());
        confirm.findViewById(R.id.btn_getvip).performClick();
        waitFor(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> screen.findViewById(R.id.no_ima).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertNull(server.store.get("blacklist", stored.get("id").getAsString()));
        assertFalse(server.store.table("blacklist").isEmpty());
    }
}
