package com.github.welvorix.ui.staff_admin;

import static com.github.welvorix.CrmSession.await;
import static com.github.welvorix.CrmSession.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 85: an agent adds a staff member to a company it serves; the company manager moves and renames one. */
@RunWith(RobolectricTestRunner.class)
public class StaffDetailJobsTest {

    @Rule
    public CrmSession session = new CrmSession();

    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private PopupWindow last;

    /** Waits for a new popup's list and taps its row i. */
    private void pick(int i) throws Exception {
        await(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView list = p == null || p == last ? null : p.getContentView().findViewById(R.id.recyc_home_enterprise);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > i;
        });
        last = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = last.getContentView().findViewById(R.id.recyc_home_enterprise);
        laidOut(list);
        tap(list.getChildAt(i));
    }

    @Test
    public void agentAddsAStaffMember() throws Exception {
        JsonObject agent = new JsonObject();
        agent.addProperty("id", "10009");
        agent.addProperty("account", "13800000009");
        agent.addProperty("name", "钱代理");
        agent.addProperty("role", "agent");
        agent.addProperty("companyId", "");
        session.server.store.insert("users", agent);
        session.server.store.get("companies", "20001").addProperty("agentId", "10009");
        session.loginAs("10009");
        StaffDetailActivity add = Robolectric.buildActivity(StaffDetailActivity.class, new Intent().putExtra("intentype", "新增")).setup().visible().get();
        ((EditText) add.findViewById(R.id.staff_name)).setText("孙七");
        ((EditText) add.findViewById(R.id.staff_user)).setText("13800000008");
        tap(add.findViewById(R.id.staff_compancy));
        pick(0);
        tap(add.findViewById(R.id.staff_department));
        pick(1);
        tap(add.findViewById(R.id.staff_card_type));
        pick(0);
        tap(add.findViewById(R.id.staff_user_type));
        pick(0);
        tap(add.findViewById(R.id.staff_status));
        assertEquals("示例贸易有限公司 销售二部 坐席 员工", ((TextView) add.findViewById(R.id.staff_compancy)).getText() + " "
                + ((TextView) add.findViewById(R.id.staff_department)).getText() + " " + ((TextView) add.findViewById(R.id.staff_card_type)).getText()
                + " " + ((TextView) add.findViewById(R.id.staff_user_type)).getText());
        tap(add.findViewById(R.id.staff_btn_true));
        await(add::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        JsonObject u = session.server.store.first("users", x -> "13800000008".equals(x.get("account").getAsString()));
        assertEquals("孙七 20001 30002 1 normal true", u.get("name").getAsString() + " " + u.get("companyId").getAsString() + " "
                + u.get("departmentId").getAsString() + " " + u.get("cardsId").getAsString() + " " + u.get("role").getAsString() + " " + u.get("enable"));
    }

    @Test
    public void companyManagerMovesAndRenamesAStaffMember() throws Exception {
        session.loginAs("10001");
        // the extras Staff_AdminActivity passes for a listed member
        StaffDetailActivity edit = Robolectric.buildActivity(StaffDetailActivity.class, new Intent().putExtra("intentype", "详情")
                .putExtra("account", "13800000003").putExtra("id", "10003")).setup().visible().get();
        EditText name = edit.findViewById(R.id.staff_name);
        await(() -> "张三".equals(name.getText().toString()));
        assertEquals("示例贸易有限公司 销售一部 员工", ((TextView) edit.findViewById(R.id.staff_compancy)).getText() + " "
                + ((TextView) edit.findViewById(R.id.staff_department)).getText() + " " + ((TextView) edit.findViewById(R.id.staff_user_type)).getText());
        tap(edit.findViewById(R.id.staff_user_type));
        assertEquals("企业管理员不能修改员工角色", ShadowToast.getTextOfLatestToast());
        tap(edit.findViewById(R.id.staff_department));
        pick(1);
        name.setText("张小三");
        tap(edit.findViewById(R.id.staff_btn_true));
        await(edit::isFinishing);
        JsonObject u = session.server.store.get("users", "10003");
        assertEquals("张小三 30002 normal", u.get("name").getAsString() + " " + u.get("departmentId").getAsString() + " " + u.get("role").getAsString());
    }

    @Test
    public void theDayFieldChecksTheDayAsItWillRead() throws Exception {
        session.loginAs("10001");
        StaffDetailActivity add = Robolectric.buildActivity(StaffDetailActivity.class, new Intent().putExtra("intentype", "新增")).setup().visible().get();
        EditText day = add.findViewById(R.id.staff_day_topup);
        day.setText("5");
        day.getText().insert(0, "1");
        assertEquals("15", day.getText().toString());
        day.setText("1");
        day.getText().insert(0, "4");
        assertEquals("1", day.getText().toString());
    }
}
