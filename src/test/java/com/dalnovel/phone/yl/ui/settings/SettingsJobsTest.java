package com.dalnovel.phone.yl.ui.settings;

import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.my.LabelActivity;
import com.github.welvorix.ui.my.MyServiceActivity;
import com.github.welvorix.ui.my.ScheduleActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The My tab's settings and help screens against the replacement server: the operation manuals, the
 * after-sale contacts, About (filing text and the update check), the settings hub's switches and rows,
 * and the SIP line settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CrmServer server;

    @Before
    public void start() throws Exception {
        server = new CrmServer(tmp.newFolder("data"), new File("stubs/server/seed/seed.json")).start("127.0.0.1", 0);
        SPUtils.putString2SP(NetUtil22.SERVER_BASE_URL, server.url());
        SPUtils.putString2SP("user_authorization", "Bearer " + server.store.newSession(server.store.get("users", "10001"), "test"));
        SPUtils.putString2SP("userid", "10001");
        SPUtils.putString2SP("role", "company");
        SPUtils.putString2SP("companyId", "20001");
        SPUtils.putString2SP("agentId", "");
    }

    @After
    public void stop() {
        ShadowLooper.idleMainLooper(); // ButterKnife's click debounce is shared: let it re-enable clicks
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

    private static <A extends Activity> A open(Class<A> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A bound (debounced) click; the looper turn lets the next one through. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aManualOpensInTheBrowser() throws Exception {
        JsonObject manual = new JsonObject();
        manual.addProperty("title", "自动拨号使用说明");
        manual.addProperty("url", "https://help.example/auto-dial.html");
        server.store.insert("manuals", manual);

        FaqAct faq = open(FaqAct.class, new Intent());
        RecyclerView list = faq.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent browser = shadowOf(faq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://help.example/auto-dial.html", browser.getDataString());
    }

    @Test
    public void afterSaleContactsAreShownAndCalled() throws Exception {
        JsonObject contacts = new JsonObject();   // a contact row without WeChat pictures
        contacts.addProperty("companyId", "20001");
        contacts.addProperty("serviceName", "客服小李");
        contacts.addProperty("servicePhone", "4001234567");
        contacts.addProperty("saleName", "销售老王");
        contacts.addProperty("salePhone", "13900001111");
        server.store.insert("afterSale", contacts);

        MyServiceActivity service = open(MyServiceActivity.class, new Intent());
        await(() -> text(service, R.id.ser_phone).equals("4001234567"));
        assertEquals("客服小李", text(service, R.id.ser_name));
        assertEquals("销售老王", text(service, R.id.sale_name));
        assertFalse("a long press on the empty picture saves nothing", service.findViewById(R.id.ser_ima).performLongClick());
        tap(service, R.id.sale_phone);
        Intent call = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001111", call.getDataString());
    }

    private void version(String name, String... content) {
        JsonObject v = new JsonObject();
        v.addProperty("version", name);
        v.addProperty("url", server.url() + "/files/app-" + name + ".apk");
        JsonArray lines = new JsonArray();
        for (String c : content) lines.add(c);
        v.add("content", lines);
        server.store.insert("versions", v);
    }

    @Test
    public void aboutShowsTheFilingAndOffersTheNewerVersion() throws Exception {
        JsonObject filing = new JsonObject();
        filing.addProperty("agentId", "");
        filing.addProperty("information", "ICP备案号：京ICP备00000000号&客服电话：4001234567");
        server.store.insert("archival", filing);
        version("1.0.0", "首个版本");

        AboutAct about = open(AboutAct.class, new Intent());
        await(() -> text(about, R.id.textView6).contains("京ICP备00000000号") && text(about, R.id.soft_version).endsWith("-基础版"));
        assertEquals("ICP备案号：京ICP备00000000号\n客服电话：4001234567\n", text(about, R.id.textView6));
        assertEquals("1.0.0-基础版", text(about, R.id.soft_version));
        tap(about, R.id.update_app);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());

        version("1.2.0", "新增自动拨号间隔设置", "修复通话记录上传");
        AboutAct again = open(AboutAct.class, new Intent());
        await(() -> text(again, R.id.soft_version).contains("有新版本"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.update_ima).getVisibility());
        tap(again, R.id.update_app);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_getvip).performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("版本过低需要更新到最新版本:1.2.0", ((TextView) upgrade.findViewById(R.id.tv_version_name)).getText().toString());
        RecyclerView notes = upgrade.findViewById(R.id.recyclerView);
        await(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 2);
    }

    @Test
    public void settingsHubSwitchesAndOpensItsRows() {
        SystemSettingAct hub = open(SystemSettingAct.class, new Intent().putExtra("title", "运行设置"));
        SPUtils.putString2SP("pop_btn_type", "false");
        tap(hub, R.id.record_window_ima);
        assertEquals("true", SPUtils.getStringFromSP("pop_btn_type"));
        tap(hub, R.id.record_window_ima);
        assertEquals("false", SPUtils.getStringFromSP("pop_btn_type"));

        tap(hub, R.id.ll_label);
        assertEquals(LabelActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        tap(hub, R.id.ll_schedule);
        assertEquals(ScheduleActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sipLineSettingsAreKept() {
        SPUtils.putBoolean2SP("is_internet_traffic", false);
        SipSettingActivity sip = open(SipSettingActivity.class, new Intent());
        tap(sip, R.id.tv_internet_traffic);
        assertTrue(SPUtils.getBooleanFromSP("is_internet_traffic"));

        tap(sip, R.id.ll_transport_type);
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyc_home_enterprise);
        RecyclerView.ViewHolder last = laidOut(types).findViewHolderForAdapterPosition(types.getAdapter().getItemCount() - 1);
        TextView item = last.itemView.findViewById(R.id.item_department);
        String chosen = item.getText().toString();
        item.performClick();
        assertEquals(chosen, SPUtils.getStringFromSP("sip_transport_type"));
        assertEquals(chosen, text(sip, R.id.ll_transport_type));
    }
}
