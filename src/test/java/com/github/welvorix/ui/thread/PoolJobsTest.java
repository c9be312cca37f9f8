package com.github.welvorix.ui.thread;

import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The lead pools of tab 3 against the replacement server, as 张三 (role normal) uses them: claiming leads
 * from a pool and listing them, calling a lead's contact (up to the dial the app hands to the phone; a user
 * not yet face-verified is asked to verify instead), and a lead's detail with its call history and a note
 * on a call.
 */
@RunWith(RobolectricTestRunner.class)
public class PoolJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;
    private String pool;

    @Before
    public void start() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(server.store.get("users", "10003"), "test"));
        SPUtils.putString2SP("userid", "10003");
        SPUtils.putString2SP("user", "13800000003");
        SPUtils.putString2SP("role", "normal");
        SPUtils.putString2SP("companyId", "20001");
        SPUtils.putString2SP("companyPublicDataId", "");
        JsonObject p = new JsonObject();
        p.addProperty("companyId", "20001");
        p.addProperty("name", "软件企业线索");
        p.addProperty("type", "leads");
        pool = server.store.insert("pools", p).get("id").getAsString();
    }

    @After
    public void stop() {
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce is shared: let it re-enable clicks
        server.stop();
    }

    private String lead(String company, String phone, String claimedBy) {
        JsonObject contact = new JsonObject();
        contact.addProperty("contactInfo", phone);
        contact.addProperty("contactType", "手机");
        contact.addProperty("contactPerson", "王五");
        contact.addProperty("contactPosition", "经理");
        contact.addProperty("called", false);
        contact.addProperty("recommend", true);
        JsonArray contacts = new JsonArray();
        contacts.add(contact);
        JsonObject item = new JsonObject();
        item.addProperty("poolId", pool);
        item.addProperty("claimedBy", claimedBy);
        item.addProperty("companyName", company);
        item.addProperty("industry", "软件");
        item.addProperty("companyStatus", "存续");
        item.addProperty("juridicalPerson", "王五");
        item.addProperty("regitCapital", "500万人民币");
        item.add("contacts", contacts);
        return server.store.insert("poolItems", item).get("id").getAsString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue("no answer from the server", done.getAsBoolean());
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    private FragmentActivity host;

    private View tab() {
        Thread_Fragment tab = new Thread_Fragment();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView();
    }

    @Test
    public void leadsAreClaimedFromAPoolAndListed() throws Exception {
        lead("星河科技", "13811110001", "");
        lead("银河软件", "13811110002", "");
        lead("北斗网络", "13811110003", "");
        lead("赵四的线索", "13811110004", "10004");
        View tab = tab();
        tab.findViewById(R.id.sync_thread).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView pools = popup().findViewById(R.id.recyc_sync_file);
        await(() -> rows(pools) == 1);

        // claim two of the three free leads
        laidOut(pools).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.get_btn).performClick();
        View amount = popup();
        ((EditText) amount.findViewById(R.id.getnum)).setText("2");
        amount.findViewById(R.id.getbtn).performClick();
        await(() -> server.store.find("poolItems", i -> i.get("claimedBy").getAsString().equals("10003")).size() == 2);

        // choosing the pool lists the claimed leads, none called yet
        await(() -> rows(pools) == 1);
        laidOut(pools).findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView list = tab.findViewById(R.id.recyc_thread);
        await(() -> rows(list) == 2);
        assertEquals("软件企业线索", ((TextView) tab.findViewById(R.id.filename)).getText().toString());
        assertEquals("当前加载数据:2/总数据:2", ((TextView) tab.findViewById(R.id.text_schedule_list)).getText().toString());
        tab.findViewById(R.id.ll_yes).performClick();
        await(() -> rows(list) == 0);
    }

    /** The leads pool with its one claimed lead, in tab 3 for a user who may dial; the lead's contacts opened. */
    private void openLeadsContacts() throws InterruptedException {
        SPUtils.putString2SP("companyPublicDataId", pool);
        SPUtils.putString2SP("companyPublicDatatype", "leads");
        SPUtils.putString2SP("companyPublicDataname", "软件企业线索");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        View tab = tab();
        RecyclerView list = tab.findViewById(R.id.recyc_thread);
        await(() -> rows(list) == 1);

        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.call_ima).performClick();
    }

    @Test
    public void aLeadsContactIsDialled() throws Exception {
        lead("星河科技", "13811110001", "10003");
        openLeadsContacts();
        View contacts = popup();
        assertEquals("星河科技的联系方式", ((TextView) contacts.findViewById(R.id.title)).getText().toString());
        laidOut((RecyclerView) contacts.findViewById(R.id.popuwindow_recyc)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_phone_ima).performClick();
        Intent[] dial = new Intent[1];
        await(() -> dial[0] != null || (dial[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, dial[0].getAction());
        assertEquals("tel:13811110001", dial[0].getDataString());
        // the call's record is opened on the server before the dial
        assertEquals(1, server.store.find("callRecords", c -> c.get("phoneNumber").getAsString().equals("13811110001")).size());
    }

    @Test
    public void aUserNotYetFaceVerifiedIsAskedToVerifyInsteadOfDialling() throws Exception {
        // 孙六 of the other company, whom the seed flags as not yet face-verified
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(server.store.get("users", "10006"), "test"));
        SPUtils.putString2SP("userid", "10006");
        SPUtils.putString2SP("user", "13800000006");
        SPUtils.putString2SP("companyId", "20002");
        server.store.get("pools", pool).addProperty("companyId", "20002");
        lead("星河科技", "13811110001", "10006");
        openLeadsContacts();
        laidOut((RecyclerView) popup().findViewById(R.id.popuwindow_recyc)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_phone_ima).performClick();
        await(() -> popup().findViewById(R.id.utils_face_verify_close) != null);
        assertEquals("请人脸验证", ShadowToast.getTextOfLatestToast());
        assertNull("no call is placed", shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aShopsContactIsDialledUnderItsName() throws Exception {
        String id = lead("星河科技", "13811110001", "10003");
        server.store.get("poolItems", id).addProperty("shopName", "星河小店");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadDetailActivity.class).putExtra("type", "shop").putExtra("id", id);
        RecyclerView contacts = Robolectric.buildActivity(ThreadDetailActivity.class, intent).setup().get().findViewById(R.id.recyclerview);
        await(() -> rows(contacts) == 1);

        laidOut(contacts).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_phone_ima).performClick();
        await(() -> server.store.first("callRecords", c -> c.get("phoneNumber").getAsString().equals("13811110001")) != null);
        assertEquals("王五", server.store.first("callRecords", c -> c.get("phoneNumber").getAsString().equals("13811110001")).get("customerName").getAsString());
    }

    /** A call of 张三's to the lead's contact, with its recording's address. */
    private String call(String url) {
        JsonObject call = new JsonObject();
        call.addProperty("userId", "10003");
        call.addProperty("companyId", "20001");
        call.addProperty("phoneNumber", "13811110001");
        call.addProperty("callDate", "1714528800000");
        call.addProperty("callDuration", 65);
        call.addProperty("intention", "A: 意向强");
        call.addProperty("remark", "");
        call.addProperty("url", url);
        return server.store.insert("callRecords", call).get("id").getAsString();
    }

    /** The lead's detail as a pool row opens it, once its call history has loaded. */
    private ThreadDetailActivity detail(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadDetailActivity.class).putExtra("type", "leads").putExtra("id", id);
        ThreadDetailActivity detail = Robolectric.buildActivity(ThreadDetailActivity.class, intent).setup().get();
        await(() -> ((TextView) detail.findViewById(R.id.companyName)).getText().toString().equals("星河科技"));
        await(() -> rows(detail.findViewById(R.id.recyclerview_hostory)) == 1);
        return detail;
    }

    @Test
    public void leadDetailShowsItsCallsAndTakesANote() throws Exception {
        String id = lead("星河科技", "13811110001", "10003");
        String callId = call("");
        RecyclerView history = detail(id).findViewById(R.id.recyclerview_hostory);

        laidOut(history).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remark_ima).performClick();
        View editor = popup();
        ((EditText) editor.findViewById(R.id.edit)).setText("下周再打");
        editor.findViewById(R.id.btn).performClick();
        await(() -> "下周再打".equals(server.store.get("callRecords", callId).get("remark").getAsString()));
    }

    @Test
    public void aCallsRecordingLoadsWithoutHoldingTheScreenPlaysAndATabSwitchStopsIt() throws Exception {
        String id = lead("星河科技", "13811110001", "10003");
        call("http://127.0.0.1/rec.mp3");
        // a remote recording that takes 2 s to load
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/rec.mp3"), new ShadowMediaPlayer.MediaInfo(65_000, 2_000));
        ThreadDetailActivity detail = detail(id);

        long tapped = SystemClock.uptimeMillis();
        laidOut((RecyclerView) detail.findViewById(R.id.recyclerview_hostory)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.music_file).performClick();
        assertTrue("the tap does not wait for the load", SystemClock.uptimeMillis() - tapped < 2_000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(detail.mediaPlayer.isPlaying());
        Thread.sleep(1200); // the progress timer ticks each second: a tick queues an update of the row
        detail.findViewById(R.id.ll_company_calls).performClick(); // the tab switch releases the player
        ShadowLooper.idleMainLooper(); // the queued update finds no player and leaves the row as it is
        assertNull(detail.mediaPlayer);
    }
}
