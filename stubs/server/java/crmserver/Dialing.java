/*
 * The replacement server's quick-dial routes (part of the backend stand-in, see CrmServer): the caller's own
 * call records, one row per number (its latest call and how often it was dialled), searched and filtered by
 * the conditions of the list's filter panel (the dial pad's list, speedDial2, and call forwarding's search, speedDial).
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static crmserver.Accounts.str;

final class Dialing {

    /** The filter panel: each group's conditions, as the number lists match them (Customers.matches). */
    private static final String[][] CONDITIONS = {
            {"通话状态", "未接通", "已接通"},
            {"客户意向", "A: 意向强", "B: 意向一般", "C: 无意向", "D: 需再跟进", "E: 无需跟进"},
            {"通话时长", "大于30s", "小于30s"},
            {"是否备注", "是", "否"}};

    private Dialing() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/app/appExportCondition", r -> {
            JsonArray out = new JsonArray();
            for (int at = 0; at < CONDITIONS.length; at++) {
                String[] group = CONDITIONS[at];
                JsonObject g = new JsonObject();
                g.addProperty("str", group[0]);
                JsonArray items = new JsonArray();
                for (int i = 1; i < group.length; i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("index", at);   // the key the screens send the picked option under (see numbers)
                    item.addProperty("str", group[i]);
                    item.addProperty("select", "single");
                    items.add(item);
                }
                g.add("asList", items);
                out.add(g);
            }
            return out;
        });
        s.route("/api/customer/speedDial", r -> Reply.ok("查询成功", numbers(st, r), null));
        s.route("/api/customer/speedDial2", r -> {
            JsonArray rows = numbers(st, r);
            int size = r.str("pageSize").isEmpty() ? 20 : Integer.parseInt(r.str("pageSize"));
            int from = (Math.max(1, r.str("pageIndex").isEmpty() ? 1 : Integer.parseInt(r.str("pageIndex"))) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(rows.size(), from + size); i++) page.add(rows.get(i));
            return Reply.ok("查询成功", page, null);
        });
    }

    /**
     * The caller's (or userId's) numbers, one row each, searched by findQuery and filtered by the panel's
     * conditions: the option picked in condition i arrives under key "i" (its "index").
     */
    static JsonArray numbers(Store st, CrmServer.Req r) {
        JsonObject u = Accounts.target(st, r, "userId");
        Map<String, List<JsonObject>> byNumber = new LinkedHashMap<>();
        List<JsonObject> calls = st.find("callRecords", c -> str(c, "userId").equals(str(u, "id")));
        calls.sort((a, b) -> Long.compare(Long.parseLong(str(b, "id")), Long.parseLong(str(a, "id"))));
        for (JsonObject c : calls) byNumber.computeIfAbsent(str(c, "phoneNumber"), k -> new ArrayList<>()).add(c);
        String query = r.str("findQuery").replaceAll("\\s", "");
        JsonArray rows = new JsonArray();
        for (List<JsonObject> number : byNumber.values()) {
            JsonObject last = number.get(0);
            int seconds = last.get("callDuration").getAsInt();
            JsonObject n = new JsonObject();
            n.addProperty("id", str(last, "id"));
            for (String k : new String[]{"phoneNumber", "customerName", "callDate", "callType", "intention", "remark"}) {
                n.addProperty(k, str(last, k));
            }
            n.addProperty("callDuration", seconds);
            n.addProperty("callStatus", seconds > 0 ? Customers.CONNECTED : Customers.NOT_CONNECTED);
            n.addProperty("frequency", number.size());
            n.addProperty("phoneModel", "");
            n.addProperty("incoming", false);
            n.addProperty("crm", last.has("crm") && last.get("crm").getAsBoolean());
            n.add("externalLabel", new JsonArray());
            boolean ok = query.isEmpty() || str(n, "phoneNumber").contains(query) || str(n, "customerName").contains(query);
            for (int i = 0; i < CONDITIONS.length; i++) {
                if (!r.str(String.valueOf(i)).trim().isEmpty()) ok &= Customers.matches(n, r.str(String.valueOf(i)).trim());
            }
            if (ok) rows.add(n);
        }
        return rows;
    }
}
