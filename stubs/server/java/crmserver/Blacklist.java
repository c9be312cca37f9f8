/*
 * The replacement server's blacklist routes (part of the backend stand-in, see CrmServer): a company's blocked
 * numbers, listed and searched (BlackListActivity), added from the add screen and the post-call dialogs, removed.
 * Rows live in the blacklist table that the pre-dial check /api/blackList/verify3 reads (LegacyApi).
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

import java.util.Comparator;
import java.util.List;

import static crmserver.Accounts.str;

final class Blacklist {

    private Blacklist() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/blackList/list", r -> {
            String company = str(Accounts.target(st, r, "userId"), "companyId"), text = r.str("phoneNumber").trim();
            List<JsonObject> rows = st.find("blacklist", b -> company.equals(company(st, b)) && str(b, "phoneNumber").contains(text));
            rows.sort(Comparator.comparing((JsonObject b) -> str(b, "createdAt")).thenComparing(b -> Long.parseLong(str(b, "id"))).reversed());
            int size = Math.max(1, number(r.str("pageSize"), 10)), from = (Math.max(1, number(r.str("pageIndex"), 1)) - 1) * size;
            JsonArray list = new JsonArray();
            for (JsonObject b : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "phoneNumber", "remark", "createdAt"}) o.addProperty(f, str(b, f));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("total", rows.size());
            return d;
        });
        s.route("/api/blackList/add", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            String phone = r.str("phoneNumber").replaceAll("[^0-9]", "");
            if (phone.isEmpty()) return Reply.fail("黑名单号码不可以为空");
            JsonObject d = new JsonObject();
            if (st.first("blacklist", b -> phone.equals(str(b, "phoneNumber")) && str(u, "companyId").equals(company(st, b))) != null) {
                d.addProperty("resultCode", 1);
                return new Reply(200, 500, "该号码已在黑名单中", d, null);
            }
            JsonObject b = new JsonObject();
            b.addProperty("companyId", str(u, "companyId"));
            b.addProperty("userId", str(u, "id"));
            b.addProperty("phoneNumber", phone);
            b.addProperty("remark", r.str("remark"));
            st.insert("blacklist", b);
            d.addProperty("resultCode", 0);
            return Reply.ok("添加成功", d, null);
        });
        s.route("/api/blackList/delete", r -> {
            JsonObject b = st.get("blacklist", r.str("id"));
            if (b == null || !str(r.user, "companyId").equals(company(st, b))) return Reply.fail("号码不存在");
            st.delete("blacklist", r.str("id"));
            return Reply.ok("移除成功", null, null);
        });
    }

    /** The company a blacklist row belongs to (rows added before companyId was kept: their user's). */
    private static String company(Store st, JsonObject b) {
        return b.has("companyId") ? str(b, "companyId") : str(st.get("users", str(b, "userId")), "companyId");
    }

    static int number(String s, int otherwise) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
