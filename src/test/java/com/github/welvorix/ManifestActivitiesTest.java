package com.github.welvorix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Every activity that the manifest declares opens under MyApp for a logged-in user, its layout and resources found. */
@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    @Rule
    public CrmSession session = new CrmSession();

    /** The extras each activity's callers put in its intent: class name, then key, value pairs. */
    private static final String[][] EXTRAS = {
            {"com.dalnovel.phone.yl.ui.settings.SystemSettingAct", "title", "运行设置"},
            {"com.github.welvorix.SelectAddressActivity", "latitude", "30.27", "longitude", "120.15"},
            {"com.github.welvorix.ui.autophoto.Preview", "uri", "/sdcard/DCIM/photo.jpg", "style", "auto"},
            {"com.github.welvorix.ui.client_admin.Client_Admin_Detail_Activity", "customerName", "王明",
                    "customerCompany", "明达", "customerIdentity", "1", "phoneNumber", "13800000000", "id", "7",
                    "sex", "男", "schedule", "初次接触", "getScheduleIndex", "0"},
            {"com.github.welvorix.ui.customer.Customer_Details", "phone", "13800000000", "id", "7",
                    "phoneStatus", "0", "type", "2", "frequency", "0", "calltype", "2"},
            {"com.github.welvorix.ui.department.DepartmentDetailActivity", "intentype", "详情", "id", "3",
                    "compancyname", "明达"},
            {"com.github.welvorix.ui.enterprise.Enterprise_DetailActivity", "intentype", "详情", "id", "2"},
            {"com.github.welvorix.ui.punch_card.PunchStatisticsActivity", "id", ""},
            {"com.github.welvorix.ui.staff_admin.StaffDetailActivity", "intentype", "详情", "account", "13800000000",
                    "id", "5"},
            {"com.github.welvorix.ui.thread.ThreadDetailActivity", "type", "leads", "id", "9"},
            {"com.github.welvorix.ui.ms.media.VideoPlayActivity", "video_url", "file:///sdcard/Movies/clip.mp4"},
    };

    @Test
    public void everyManifestActivityOpens() throws Exception {
        // the session a login stores; then the server goes, so each screen opens without its answers
        session.loginAs("10003");
        session.server.stop();
        Map<String, String[]> extras = new HashMap<>();
        for (String[] row : EXTRAS) extras.put(row[0], row);
        NodeList activities = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < activities.getLength(); i++) {
            String name = ((Element) activities.item(i)).getAttribute("android:name");
            try {
                Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
                String[] row = extras.getOrDefault(name, new String[1]);
                for (int k = 1; k < row.length; k += 2) intent.putExtra(row[k], row[k + 1]);
                Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper();
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                String[] lines = trace.toString().split("\n");
                StringBuilder shortTrace = new StringBuilder();
                for (int k = 0; k < lines.length && k < 14; k++) shortTrace.append(lines[k]).append('\n');
                failures.add(name + ": " + shortTrace);
            }
        }
        for (String f : failures) System.out.println("FAILED " + f);
        assertTrue(failures.size() + " of " + activities.getLength() + " activities do not open", failures.isEmpty());
    }
}
