package com.github.welvorix.ui.my;

import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.dalnovel.phone.yl.ui.settings.SystemSettingAct;
import com.github.welvorix.adapter.GetScheduleAdapter;
import com.github.welvorix.mvp.NetUtil22;
import com.github.welvorix.ui.customer.CheckLabelActivity;
import com.github.welvorix.utils.PutMessageUtils;
import com.github.welvorix.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Jobs 89-95: a company manager keeps the call labels, custom CRM fields, sales stages, release reasons,
 * customer sources, SMS templates and opening remarks through the settings screens, against the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyListsJobsTest {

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

    /** The settings row opens its screen, which is then brought up as the system would. */
    private static <A extends Activity> A fromSettings(int row, Class<A> screen) {
        SystemSettingAct settings = settings();
        settings.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().visible().get();
    }

    /** The settings screen as the My tab opens it. */
    private static SystemSettingAct settings() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SystemSettingAct.class).putExtra("title", "运行设置");
        return Robolectric.buildActivity(SystemSettingAct.class, open).setup().get();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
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

    private JsonArray items(String name) {
        JsonObject l = server.store.get("lists", "20001:" + name);
        return l == null ? new JsonArray() : l.getAsJsonArray("items");
    }

    @Test
    public void labelGroupIsAddedPickedForACallAndDeleted() throws Exception {
        LabelActivity labels = fromSettings(R.id.ll_label, LabelActivity.class);
        RecyclerView list = labels.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        click(labels.findViewById(R.id.add_btn));
        View add = popup();
        ((EditText) add.findViewById(R.id.label_name)).setText("意向程度");
        click(add.findViewById(R.id.btn_add));
        ViewGroup values = add.findViewById(R.id.ll_more);
        ((EditText) values.getChildAt(0).findViewById(R.id.edit_t1)).setText("高");
        ((EditText) values.getChildAt(1).findViewById(R.id.edit_t1)).setText("低");
        click(add.findViewById(R.id.btn_add_lable));
        waitFor(() -> "添加成功!".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
        assertEquals("意向程度|", texts(list, butterknife.R.id.title));

        // the post-call dialog's label picker: one value per group, handed back comma-joined
        CheckLabelActivity pick = Robolectric.buildActivity(CheckLabelActivity.class).setup().visible().get();
        RecyclerView groups = pick.findViewById(R.id.recyclerview);
        waitFor(() -> groups.getAdapter() != null);
        RecyclerView chips = row(groups, 0).findViewById(R.id.recyclerview);
        row(chips, 0);
        click(chips.getChildAt(0));
        click(chips.getChildAt(1));
        click(pick.findViewById(R.id.btn_sure));
        assertEquals(12, shadowOf(pick).getResultCode());
        assertEquals("低", shadowOf(pick).getResultIntent().getStringExtra("label"));

        click(row(list, 0).findViewById(R.id.delete_ima));
        click(popup().findViewById(R.id.btn_true));
        waitFor(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 0);
        assertEquals(0, items("recordLabel").size());
    }

    @Test
    public void aLabelTheServerNoLongerHasShowsTheServersMessage() throws Exception {
        server.store.insert("lists", JsonParser.parseString("{\"id\": \"20001:recordLabel\", \"scope\": \"20001\", \"name\": \"recordLabel\","
                + " \"items\": [{\"label\": \"意向程度\", \"value\": [{\"str\": \"高\"}]}]}").getAsJsonObject());
        LabelActivity labels = fromSettings(R.id.ll_label, LabelActivity.class);
        RecyclerView list = labels.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        server.store.delete("lists", "20001:recordLabel"); // removed meanwhile, from another phone
        click(row(list, 0).findViewById(R.id.delete_ima));
        click(popup().findViewById(R.id.btn_true));
        waitFor(() -> "该项不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void crmFieldIsAddedEditedAndDeleted() throws Exception {
        CrmStyleActivity screen = fromSettings(R.id.ll_crm, CrmStyleActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        click(screen.findViewById(R.id.add_crm_ima));
        View add = popup();
        ((EditText) add.findViewById(R.id.label_name)).setText("行业");
        click(add.findViewById(R.id.label_type));
        RecyclerView types = popup().findViewById(R.id.popuwindow_recyc);
        click(row(types, 4)); // 单选框
        assertEquals("单选框", ((TextView) add.findViewById(R.id.label_type)).getText().toString());
        click(add.findViewById(R.id.btn_add));
        ViewGroup options = add.findViewById(R.id.ll_more);
        ((EditText) options.getChildAt(0).findViewById(R.id.edit_t1)).setText("制造");
        ((EditText) options.getChildAt(1).findViewById(R.id.edit_t1)).setText("零售");
        click(add.findViewById(R.id.btn_add_lable));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("行业|", texts(list, R.id.item_tit));
        JsonObject field = items("customize").get(0).getAsJsonObject();
        assertEquals("radio-drop-down-box", field.get("type").getAsString());
        assertEquals(2, field.getAsJsonArray("options").size());

        click(row(list, 0));
        View edit = popup();
        assertEquals("行业", ((EditText) edit.findViewById(R.id.label_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.label_name)).setText("所属行业");
        ((EditText) ((ViewGroup) edit.findViewById(R.id.ll_more)).getChildAt(1).findViewById(R.id.edit_t1)).setText("批发");
        click(edit.findViewById(R.id.btn_add_lable));
        waitFor(() -> texts(list, R.id.item_tit).equals("所属行业|"));
        assertEquals("批发", items("customize").get(0).getAsJsonObject().getAsJsonArray("options").get(1).getAsJsonObject().get("str").getAsString());
        assertEquals(field.get("uid"), items("customize").get(0).getAsJsonObject().get("uid"));

        click(row(list, 0).findViewById(R.id.delete_ima));
        click(popup().findViewById(R.id.btn_getvip));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, items("customize").size());
    }

    @Test
    public void stagesAreAddedRenamedReorderedAndDeleted() throws Exception {
        ScheduleActivity screen = fromSettings(R.id.ll_schedule, ScheduleActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("初访|意向|报价|成交|", texts(list, R.id.text));

        click(screen.findViewById(R.id.add_schedule));
        ((TextView) popup().findViewById(R.id.text)).setText("回款");
        click(popup().findViewById(R.id.btn_getvip));
        waitFor(() -> items("customerSchedule").size() == 5);
        assertEquals("回款", items("customerSchedule").get(4).getAsJsonObject().get("str").getAsString());

        click(row(list, 1));
        ((TextView) popup().findViewById(R.id.text)).setText("有意向");
        click(popup().findViewById(R.id.btn_getvip));
        waitFor(() -> "有意向".equals(items("customerSchedule").get(1).getAsJsonObject().get("str").getAsString()));

        // a drag of the first stage one place down, as ItemTouchHelper reports it
        ((GetScheduleAdapter) list.getAdapter()).onItemMove(0, 1);
        waitFor(() -> items("customerSchedule").size() > 1 && "初访".equals(items("customerSchedule").get(1).getAsJsonObject().get("str").getAsString()));
        assertEquals("有意向", items("customerSchedule").get(0).getAsJsonObject().get("str").getAsString());
        assertEquals(1, items("customerSchedule").get(0).getAsJsonObject().get("index").getAsInt());

        click(row(list, 3).findViewById(R.id.delete_ima));
        click(popup().findViewById(R.id.btn_getvip));
        waitFor(() -> items("customerSchedule").size() == 4);
        assertEquals("[有意向, 初访, 报价, 回款]", names(items("customerSchedule")));
    }

    private static String names(JsonArray a) {
        java.util.List<String> out = new java.util.ArrayList<>();
        a.forEach(e -> out.add(e.isJsonObject() ? e.getAsJsonObject().get("str").getAsString() : e.getAsString()));
        return out.toString();
    }

    /** Add through the screen's add button and popup, then remove the first row; the server's list follows. */
    private void addAndRemove(Activity screen, int addButton, String name) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        for (String text : new String[]{"价格太高", "联系不上"}) {
            click(screen.findViewById(addButton));
            ((EditText) popup().findViewById(R.id.edit)).setText(text);
            click(popup().findViewById(R.id.btn_getvip));
            waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()) && texts(list, R.id.text).endsWith(text + "|"));
        }
        assertEquals("[价格太高, 联系不上]", names(items(name)));
        click(row(list, 0).findViewById(R.id.delete_ima));
        click(popup().findViewById(R.id.btn_getvip));
        waitFor(() -> texts(list, R.id.text).equals("联系不上|"));
        assertEquals("[联系不上]", names(items(name)));
    }

    @Test
    public void releaseReasonsAreAddedAndRemoved() throws Exception {
        addAndRemove(fromSettings(R.id.ll_release, ReleaseActivity.class), R.id.add_release, "customerRelease");
    }

    @Test
    public void customerSourcesAreAddedAndRemoved() throws Exception {
        addAndRemove(fromSettings(R.id.ll_laiyuan, LaiyuanActivity.class), R.id.add_from, "customerSource");
    }

    @Test
    public void smsTemplateIsWrittenEditedAndSentAfterACall() throws Exception {
        Call_MessageActivity screen = fromSettings(R.id.call_Message, Call_MessageActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        click(screen.findViewById(R.id.add_from));
        ((EditText) popup().findViewById(R.id.edit)).setText("您好，资料已发您");
        click(popup().findViewById(R.id.btn_getvip));
        waitFor(() -> texts(list, R.id.text).equals("您好，资料已发您|"));

        row(list, 0).performLongClick();
        EditText edit = popup().findViewById(R.id.edit);
        assertEquals("您好，资料已发您", edit.getText().toString());
        edit.setText("您好，报价单已发您");
        click(popup().findViewById(R.id.btn_getvip));
        waitFor(() -> texts(list, R.id.text).equals("您好，报价单已发您|"));

        // the post-call dialog's "send SMS": the template list, then the SMS app with the text
        // an SMS app on the phone
        android.content.ComponentName smsApp = new android.content.ComponentName("sms.app", "sms.app.Compose");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(smsApp);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("smsto");
        pm.addIntentFilterForActivity(smsApp, filter);
        new PutMessageUtils().message(screen, "13912345678");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView templates = choose.findViewById(R.id.recyc);
        click(row(templates, 0));
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("smsto:13912345678", sent.getDataString());
        assertEquals("您好，报价单已发您", sent.getStringExtra("sms_body"));

        click(row(list, 0).findViewById(R.id.delete_ima));
        click(popup().findViewById(R.id.btn_getvip));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.store.table("smsTemplates").isEmpty());
    }

    private String remark(String name, boolean enabled) throws Exception {
        JsonObject remark = new JsonObject();
        remark.addProperty("userId", "10001");
        remark.addProperty("name", name);
        remark.addProperty("fileName", name + ".mp3");
        remark.addProperty("file", server.store.saveFile("10001", name + ".mp3", new byte[]{1, 2, 3}));
        remark.addProperty("enable", enabled);
        return server.store.insert("openingRemarks", remark).get("id").getAsString();
    }

    private boolean enabled(String id) {
        return server.store.get("openingRemarks", id).get("enable").getAsBoolean();
    }

    @Test
    public void openingRemarkIsSwitchedRenamedAndDeleted() throws Exception {
        SystemSettingAct plain = settings();
        assertEquals("shown only to SIP accounts", View.GONE, plain.findViewById(R.id.ll_OpeningRemarks).getVisibility());
        SPUtils.putString2SP("sip", "true");
        String first = remark("开场白一", false), second = remark("开场白二", true);

        OpeningRemarksActivity screen = fromSettings(R.id.tvOpeningRemarks, OpeningRemarksActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvOpeningRemarks);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("开场白一|开场白二|", texts(list, R.id.tvName));

        // choosing the first turns the enabled one off first
        click(row(list, 0).findViewById(R.id.radio_set));
        waitFor(() -> enabled(first));
        assertFalse(enabled(second));

        click(row(list, 0).findViewById(R.id.tvSetIma));
        ((EditText) popup().findViewById(R.id.etRecord)).setText("新开场白");
        click(popup().findViewById(R.id.btn_getvip));
        waitFor(() -> texts(list, R.id.tvName).equals("新开场白|开场白二|"));

        click(row(list, 1).findViewById(R.id.tvDelete));
        click(popup().findViewById(R.id.btn_getvip));
        waitFor(() -> texts(list, R.id.tvName).equals("新开场白|"));
        assertEquals(1, server.store.table("openingRemarks").size());
    }
}
