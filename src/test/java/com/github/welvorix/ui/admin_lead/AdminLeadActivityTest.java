package com.github.welvorix.ui.admin_lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnovel.phone.R;
import com.github.welvorix.CrmSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 59: the company admin's lead files, newest first, each with its dialling progress and the staff it went to. */
@RunWith(RobolectricTestRunner.class)
public class AdminLeadActivityTest {

    @Rule
    public CrmSession session = new CrmSession();

    private void leadFile(String name, String createdAt, String... callStatus) {
        JsonObject file = new JsonObject();
        file.addProperty("userId", "10003");
        file = session.server.store.insert("numberFiles", file);
        for (String status : callStatus) {
            JsonObject n = new JsonObject();
            n.addProperty("normalFileId", file.get("id").getAsString());
            n.addProperty("userId", "10003");
            n.addProperty("callStatus", status);
            session.server.store.insert("numbers", n);
        }
        JsonObject lead = new JsonObject();
        lead.addProperty("companyId", "20001");
        lead.addProperty("fileName", name);
        lead.addProperty("createdAt", createdAt);
        JsonArray ids = new JsonArray();
        ids.add(file.get("id").getAsString());
        lead.add("normalFileIds", ids);
        session.server.store.insert("leadFiles", lead);
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsTheCompanysLeadFilesWithProgressAndStaff() throws Exception {
        leadFile("五月线索", "2024-05-01 10:00:00", "已接通", "未拨打", "未拨打", "未拨打");
        leadFile("六月线索", "2024-06-01 10:00:00", "未拨打");
        session.loginAs("10001");

        AdminLeadActivity screen = Robolectric.buildActivity(AdminLeadActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        CrmSession.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View row = layout(list).getChildAt(1);
        String shown = CrmSession.texts(row);
        assertTrue(shown, shown.contains("五月线索") && shown.contains("2024-05-01 10:00:00") && shown.contains("25.0%"));

        // a tap opens the row's staff
        row.performClick();
        layout(list);
        RecyclerView staff = list.getChildAt(1).findViewById(R.id.lead_recyclerview);
        assertEquals(View.VISIBLE, staff.getVisibility());
        assertTrue(CrmSession.texts(layout(staff)).contains("张三"));
    }
}
