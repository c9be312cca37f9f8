/*
 * The replacement server's read-only help and app information routes (part of the backend stand-in, see
 * CrmServer): the operation manuals (table manuals {title, url}), the after-sale contacts of the user's
 * company (table afterSale {companyId ("" = every company), saleName, salePhone, saleWechat, serviceName,
 * servicePhone, serviceWechat}), the ICP filing text of an agent (table archival {agentId, information}),
 * the app versions (table versions {version, url, content:[text]}) and the user's task centre (table tasks
 * {userId, taskName, startTime, status, progress, processedRecords, totalRecords, url, jsonData}).
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Reply;

import java.util.List;

import static crmserver.Accounts.str;

final class Help {

    private Help() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/notice/findOperationManual", r -> fields(st.find("manuals", m -> true), "title", "url"));
        s.route("/api/afterSale/findAfterSaleByApp", r -> fields(st.find("afterSale", a -> str(a, "companyId").isEmpty()
                        || str(a, "companyId").equals(str(r.user, "companyId"))),
                "saleName", "salePhone", "saleWechat", "serviceName", "servicePhone", "serviceWechat"));
        s.route("/api/app/getArchivalInformation", r -> {
            JsonObject a = st.first("archival", x -> str(x, "agentId").equals(r.str("agentId")));
            JsonObject o = new JsonObject();
            o.addProperty("information", a == null ? "" : str(a, "information"));
            return o;
        });
        s.route("/api/version/getVersionLatest", r -> {
            JsonObject latest = null;
            for (JsonObject v : st.find("versions", v -> true)) {
                if (latest == null || newer(str(v, "version"), str(latest, "version"))) latest = v;
            }
            if (latest == null) return Reply.fail("暂无版本信息");
            JsonObject o = new JsonObject();
            o.addProperty("version", str(latest, "version"));
            o.addProperty("url", str(latest, "url"));
            o.add("content", lines(latest));
            return o;
        });
        s.route("/api/version/getVersionDescribe", r -> {
            JsonObject v = st.first("versions", x -> str(x, "version").equals(r.str("version")));
            return v == null ? new JsonArray() : lines(v);
        });
        s.route("/api/user-task/get-task", r -> {
            List<JsonObject> tasks = st.find("tasks", t -> str(t, "userId").equals(str(r.user, "id")));
            java.util.Collections.reverse(tasks);
            int size = r.str("pageSize").isEmpty() ? 10 : Integer.parseInt(r.str("pageSize"));
            int from = Math.min(tasks.size(), Math.max(0, (r.str("pageIndex").isEmpty() ? 1 : Integer.parseInt(r.str("pageIndex"))) - 1) * size);
            JsonObject page = new JsonObject();
            page.add("list", fields(tasks.subList(from, Math.min(tasks.size(), from + size)), "taskName", "startTime", "status",
                    "progress", "processedRecords", "totalRecords", "url", "jsonData"));
            page.addProperty("total", tasks.size());
            return page;
        });
    }

    /** The rows with only the named fields. */
    private static JsonArray fields(List<JsonObject> rows, String... names) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject o = new JsonObject();
            for (String n : names) {
                if (row.has(n)) o.add(n, row.get(n));
            }
            out.add(o);
        }
        return out;
    }

    /** A version's content as [{str}]. */
    private static JsonArray lines(JsonObject version) {
        JsonArray out = new JsonArray();
        if (version.has("content")) {
            for (JsonElement e : version.getAsJsonArray("content")) {
                JsonObject o = new JsonObject();
                o.addProperty("str", e.getAsString());
                out.add(o);
            }
        }
        return out;
    }

    /** Whether dotted version a is above b (1.10.0 > 1.9.3). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}
