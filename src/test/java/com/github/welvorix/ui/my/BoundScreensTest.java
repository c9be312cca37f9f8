package com.github.welvorix.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.ui.settings.Recoard_PlayActivity;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;
import com.github.welvorix.utils.SPUtils2;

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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The My-area screens that bind their views with ButterKnife open with the extras their openers pass,
 * and the bound views answer: lists get their adapters from the replacement server, buttons reach
 * their handlers. A missing layout, id or binding, or a view of the wrong type, throws.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundScreensTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;

    @Before
    public void start() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(server.store.get("users", "10003"), "test"));
        SPUtils.putString2SP("userid", "10003");
        SPUtils.putString2SP("user", "13800000003");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A bound (debounced) click; the looper turn lets the next one through. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listScreensGetTheServersRows() throws Exception {
        ExpenseListActivity expense = open(ExpenseListActivity.class, null);
        RecyclerView expenses = expense.findViewById(R.id.recyclerview);
        waitFor(() -> expenses.getAdapter() != null);
        assertEquals(0, expenses.getAdapter().getItemCount());

        CallBuyHistoryActivity minutes = open(CallBuyHistoryActivity.class, null);
        waitFor(() -> minutes.rvHistory.getAdapter() != null);
        assertTrue(minutes.tvTime.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        tap(minutes, R.id.gather_back);
        assertTrue(minutes.isFinishing());

        LabelActivity labels = open(LabelActivity.class, null);
        tap(labels, R.id.add_btn);
        View add = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(add.findViewById(R.id.label_name) instanceof EditText);
        tap(labels, R.id.gather_back);
        assertTrue(labels.isFinishing());
    }

    @Test
    public void formScreensReachTheirHandlers() throws Exception {
        NameActivity name = open(NameActivity.class, null);
        tap(name, R.id.btn_user);
        assertEquals("坐席名称不可以为空", ShadowToast.getTextOfLatestToast());
        name.name.setText("张三丰");
        tap(name, R.id.btn_user);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张三丰", SPUtils2.getStringFromSP("KEY_NAME"));
        assertEquals("张三丰", server.store.get("users", "10003").get("name").getAsString());

        RealNameAuthenticationActivity auth = open(RealNameAuthenticationActivity.class, null);
        tap(auth, R.id.btn_save);
        assertEquals("姓名不可以为空", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.tv_name instanceof EditText);
        tap(auth, R.id.gather_back);
        assertTrue(auth.isFinishing());

        // the AXB screens of MyCenterAxbFragment
        AxbBindActivity bind = open(AxbBindActivity.class, null);
        bind.btn.performClick();
        assertEquals("需要绑定的号码不能为空!", ShadowToast.getTextOfLatestToast());
        Replace_Activity meal = open(Replace_Activity.class, null);
        meal.submit.performClick();
        assertEquals("清选择套餐", ShadowToast.getTextOfLatestToast());

        // as CallRecordManagAct opens a recording
        File audio = tmp.newFile("13800000003_20240102.mp3");
        Recoard_PlayActivity play = open(Recoard_PlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), Recoard_PlayActivity.class)
                .putExtra("path", audio.getPath()).putExtra("title", audio.getName()));
        assertEquals(audio.getName(), ((TextView) play.findViewById(R.id.text_title)).getText().toString());
        assertNotNull(((SeekBar) play.findViewById(R.id.seekBar)));
        assertTrue(play.findViewById(R.id.music_file) instanceof ImageView);
        play.findViewById(R.id.gather_back).performClick();
        assertTrue(play.isFinishing());
    }
}
