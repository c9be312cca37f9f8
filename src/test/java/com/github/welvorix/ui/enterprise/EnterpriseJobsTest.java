package com.github.welvorix.ui.enterprise;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.github.welvorix.mvp.base.TakePhotoDialog;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 87: an agent adds a company (business type picked in two steps, documents handed to the photo dialog whose
 * pictures go to the image store), and the company manager updates its own contact.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int i) {
        laidOut(list);
        return list.getChildAt(i);
    }

    private static String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.append(((TextView) row(list, i).findViewById(R.id.company_name)).getText()).append('|');
        return out.toString();
    }

    /** Taps the first row of the newest popup's list. */
    private static void pickFirst() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row(p.getContentView().findViewById(R.id.recyc_one_type), 0).findViewById(R.id.item_department));
    }

    /** Taps the row showing this label in the newest popup's list. */
    private static void pick(String label) {
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyc_one_type);
        for (int i = 0; i < list.getAdapter().getItemCount() && CrmSession.withText(laidOut(list), label) == null; i++) list.scrollToPosition(i);
        tap(CrmSession.withText(list, label));
    }

    /** Adds agent 10009 (钱代理) and makes it the agent of company 20001, which it returns. */
    private JsonObject agentOf20001() {
        JsonObject agent = new JsonObject();
        agent.addProperty("id", "10009");
        agent.addProperty("account", "13800000009");
        agent.addProperty("name", "钱代理");
        agent.addProperty("role", "agent");
        agent.addProperty("companyId", "");
        session.server.store.insert("users", agent);
        JsonObject company = session.server.store.get("companies", "20001");
        company.addProperty("agentId", "10009");
        return company;
    }

    @Test
    public void agentAddsACompany() throws Exception {
        agentOf20001();
        session.loginAs("10009");
        Enterprise_AdminActivity admin = Robolectric.buildActivity(Enterprise_AdminActivity.class).setup().visible().get();
        RecyclerView list = admin.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null);
        assertEquals("示例贸易有限公司|", names(list));

        tap(admin.findViewById(R.id.black_add));
        Intent add = shadowOf(admin).getNextStartedActivityForResult().intent;
        Enterprise_DetailActivity detail = Robolectric.buildActivity(Enterprise_DetailActivity.class, add).setup().visible().get();
        ((EditText) detail.findViewById(R.id.enterprise_name_et)).setText("远航科技有限公司");
        ((EditText) detail.findViewById(R.id.enterprise_code_et)).setText("91420100MA4K000000");
        ((EditText) detail.findViewById(R.id.enterprise_people_et)).setText("周总");
        ((EditText) detail.findViewById(R.id.enterprise_phone_et)).setText("13900000001");
        tap(detail.findViewById(R.id.enterprise_type_tv));
        pickFirst();
        pickFirst();
        String type = ((TextView) detail.findViewById(R.id.enterprise_type_tv)).getText().toString();
        assertTrue(type, type.contains("/"));
        tap(detail.findViewById(R.id.yyzz_ima)); // the licence picture: camera or gallery, then the image store
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo instanceof TakePhotoDialog && photo.isShowing());
        photo.dismiss();

        tap(detail.findViewById(R.id.enterprise_btn_true));
        await(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        JsonObject c = session.server.store.first("companies", x -> "远航科技有限公司".equals(x.get("name").getAsString()));
        assertEquals("10009 周总 13900000001", c.get("agentId").getAsString() + " " + c.get("ownerName").getAsString() + " " + c.get("ownerPhone").getAsString());
        assertTrue(c.get("protectionLevel").getAsInt() > 0);
        shadowOf(admin).receiveResult(add, Activity.RESULT_CANCELED, null);
        await(() -> names(list).equals("示例贸易有限公司|远航科技有限公司|"));
    }

    @Test
    public void agentSetsACreditCardBusiness() throws Exception {
        JsonObject company = agentOf20001();
        company.addProperty("code", "91420100MA4K111111");
        company.addProperty("ownerName", "王经理");
        company.addProperty("ownerPhone", "13800000001");
        session.loginAs("10009");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Enterprise_DetailActivity.class).putExtra("intentype", "详情").putExtra("id", "20001");
        Enterprise_DetailActivity detail = Robolectric.buildActivity(Enterprise_DetailActivity.class, open).setup().visible().get();
        await(() -> "王经理".equals(((EditText) detail.findViewById(R.id.enterprise_people_et)).getText().toString()));
        tap(detail.findViewById(R.id.enterprise_type_tv));
        pick("金融");
        pick("信用卡");
        assertEquals("金融/信用卡", ((TextView) detail.findViewById(R.id.enterprise_type_tv)).getText().toString());
        tap(detail.findViewById(R.id.enterprise_btn_true));
        await(detail::isFinishing);
        assertEquals(23, company.get("protectionLevel").getAsInt());
    }

    @Test
    public void companyManagerUpdatesItsContact() throws Exception {
        JsonObject company = session.server.store.get("companies", "20001"); // as its agent defined it
        company.addProperty("code", "91420100MA4K111111");
        company.addProperty("protectionLevel", 3);
        session.loginAs("10001");
        Intent tile = CrmSession.openFrom(R.id.radio1, R.id.ll_enterprise);   // the home tab's 企业管理
        Enterprise_AdminActivity admin = Robolectric.buildActivity(Enterprise_AdminActivity.class, tile).setup().visible().get();
        RecyclerView list = admin.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null);
        tap(row(list, 0));
        Intent open = shadowOf(admin).getNextStartedActivityForResult().intent;
        assertEquals("20001", open.getStringExtra("id"));
        Enterprise_DetailActivity detail = Robolectric.buildActivity(Enterprise_DetailActivity.class, open).setup().visible().get();
        EditText name = detail.findViewById(R.id.enterprise_name_et);
        await(() -> "示例贸易有限公司".equals(name.getText().toString()));
        tap(detail.findViewById(R.id.number_switch));
        assertEquals("企业管理员不可以修改号码保护", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.enterprise_people_et)).setText("王经理");
        ((EditText) detail.findViewById(R.id.enterprise_phone_et)).setText("13800000001");
        tap(detail.findViewById(R.id.enterprise_btn_true));
        await(detail::isFinishing);
        JsonObject c = session.server.store.get("companies", "20001");
        assertEquals("示例贸易有限公司 王经理 13800000001 3", c.get("name").getAsString() + " " + c.get("ownerName").getAsString() + " "
                + c.get("ownerPhone").getAsString() + " " + c.get("protectionLevel"));
    }
}
