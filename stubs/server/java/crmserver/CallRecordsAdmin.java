/*
 * The replacement server's remaining call-record routes (part of the backend stand-in, see CrmServer): the
 * managers' department and staff pickers, the quick-dial list exported as a finished task of the task centre,
 * and the recording-folder setting (whether the user may change it, and the folder each device reports).
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static crmserver.Accounts.str;

final class CallRecordsAdmin {

    private static final String[] COLUMNS = {"phoneNumber", "customerName", "callDate", "callDuration", "intention", "remark"};
    private static final String HEADER = "号码,客户名称,通话时间,通话时长(秒),客户意向,备注\n";

    private CallRecordsAdmin() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/sum/appGetDepartmentId", r -> {
            List<JsonObject> team = Home.team(st, Accounts.target(st, r, "userId"), "");
            JsonArray out = new JsonArray();
            for (JsonObject d : st.find("departments", d -> team.stream().anyMatch(u -> str(u, "departmentId").equals(str(d, "id"))))) {
                out.add(picker(str(d, "name"), str(d, "id")));
            }
            return out;
        });
        s.route("/api/sum/getByUserDepartmentId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : Home.team(st, Accounts.target(st, r, "userId"), "")) {
                if (str(u, "departmentId").equals(r.str("departmentId"))) out.add(picker(str(u, "name"), str(u, "id")));
            }
            return out;
        });
        s.route("/api/customer/exportSpeedDialRecords", r -> {
            JsonArray rows = Dialing.numbers(st, r);
            StringBuilder csv = new StringBuilder(HEADER);
            for (JsonElement e : rows) {
                for (int i = 0; i < COLUMNS.length; i++) {
                    csv.append(i == 0 ? "" : ",").append(str(e.getAsJsonObject(), COLUMNS[i]).replaceAll("[,\\n]", " "));
                }
                csv.append('\n');
            }
            String name = "通话记录" + System.currentTimeMillis() + ".csv";
            String rel = st.saveFile(str(r.user, "id"), name, csv.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject task = new JsonObject();
            task.addProperty("userId", str(r.user, "id"));
            task.addProperty("taskName", "导出通话记录");
            task.addProperty("startTime", Store.now());
            task.addProperty("status", "completed");
            task.addProperty("progress", 100);
            task.addProperty("processedRecords", rows.size());
            task.addProperty("totalRecords", rows.size());
            task.addProperty("url", r.base() + "/files/" + rel);
            return st.insert("tasks", task).get("id").getAsString();
        });
        s.route("/api/app/updateAddress", r -> {
            JsonObject company = st.get("companies", str(Accounts.target(st, r, "userId"), "companyId"));
            return company == null || !company.has("recordPathLocked") || !company.get("recordPathLocked").getAsBoolean();
        });
        s.route("/api/app/recordAddress", r -> {
            JsonObject a = st.first("recordAddresses", x -> str(x, "userId").equals(str(r.user, "id")) && str(x, "deviceBrand").equals(r.str("deviceBrand")));
            if (a == null) a = new JsonObject();
            a.addProperty("userId", str(r.user, "id"));
            for (String k : new String[]{"deviceBrand", "version", "path"}) a.addProperty(k, r.str(k));
            st.insert("recordAddresses", a);
            return null;
        });
    }

    private static JsonObject picker(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        return o;
    }
}
