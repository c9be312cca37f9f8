/*
 * The replacement server's staff routes (part of the backend stand-in, see CrmServer): one staff member's record,
 * adding and updating staff within the companies the caller manages (see Organization), and the card types a
 * staff member's seat can have. A new member starts with DEFAULT_PASSWORD and no seat time; extending a seat's
 * validity is paid seat time, and this stand-in holds none to hand out: it answers unpaid, as the batch extension.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Fail;
import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

import java.util.Map;

import static crmserver.Accounts.str;

final class Staff {

    private Staff() {
    }

    static final String DEFAULT_PASSWORD = "123456";
    /** Card types: id to name. */
    static final Map<String, String> CARDS = Map.of("1", "坐席");

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/appOrganization/cards", r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<String, String> c : CARDS.entrySet()) out.add(Organization.option(c.getKey(), c.getValue()));
            return out;
        });
        s.route("/api/appOrganization/user/fetchUserById", r -> {
            JsonObject u = staff(st, r, r.str("userId"));
            JsonObject c = st.get("companies", str(u, "companyId")), d = st.get("departments", str(u, "departmentId"));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "account", "role", "companyId", "departmentId", "cardsId", "invalidateDate"}) o.addProperty(f, str(u, f));
            o.addProperty("password", "");
            o.addProperty("enable", !u.has("enable") || u.get("enable").getAsBoolean());
            o.addProperty("agentId", str(c, "agentId"));
            o.addProperty("companyName", str(c, "name"));
            o.addProperty("departmentName", str(d, "name"));
            o.addProperty("cardName", CARDS.getOrDefault(str(u, "cardsId"), "坐席"));
            o.addProperty("createDate", str(u, "createdAt").isEmpty() ? str(u, "createDate") : str(u, "createdAt"));
            return o;
        });
        s.route("/api/appOrganization/user/add", r -> {
            Organization.manager(r);
            if (st.first("users", u -> str(u, "account").equals(r.str("account").trim())) != null) return Reply.fail("账号已存在");
            JsonObject u = new JsonObject();
            Reply bad = fill(st, r, u);
            if (bad != null) return bad;
            Store.setPassword(u, DEFAULT_PASSWORD);
            u.addProperty("invalidateDate", Store.now());
            st.insert("users", u);
            return Reply.ok("操作成功", null, null);
        });
        s.route("/api/appOrganization/user/update", r -> {
            JsonObject u = staff(st, r, r.str("id"));
            if (st.first("users", x -> x != u && str(x, "account").equals(r.str("account").trim())) != null) return Reply.fail("账号已存在");
            JsonObject copy = u.deepCopy();
            Reply bad = fill(st, r, copy);
            if (bad != null) return bad;
            if (!r.str("password").isEmpty()) Store.setPassword(copy, r.str("password"));
            for (String f : copy.keySet()) u.add(f, copy.get(f));
            st.save("users");
            return Reply.ok("操作成功", null, null);
        });
    }

    /** A staff member the caller manages. */
    private static JsonObject staff(Store st, Req r, String id) {
        JsonObject u = st.get("users", id);
        if (u == null || !Organization.sees(r, st.get("companies", str(u, "companyId")))
                || "department".equals(str(r.user, "role")) && !str(r.user, "departmentId").equals(str(u, "departmentId"))) {
            throw new Fail(Reply.fail("员工不存在"));
        }
        return u;
    }

    /** Copies the form into u; an answer when the form can't be taken. */
    private static Reply fill(Store st, Req r, JsonObject u) {
        String role = str(r.user, "role");
        if (r.str("name").trim().isEmpty() || r.str("account").trim().isEmpty()) return Reply.fail("姓名和账号不可以为空");
        JsonObject c = Organization.company(st, r, r.str("companyId"));
        JsonObject d = st.get("departments", r.str("departmentId"));
        if (d == null || !Organization.departments(st, r, str(c, "id")).contains(d)) return Reply.fail("部门不存在");
        if (!CARDS.containsKey(r.str("cardsId")) && !(u.has("cardsId") ? str(u, "cardsId") : "").equals(r.str("cardsId"))) return Reply.fail("卡种不存在");
        if (!r.str("role").matches("normal|department|company")) return Reply.fail("员工角色错误");
        if (!r.str("role").equals(u.has("role") ? str(u, "role") : "normal") && (role.equals("company") || role.equals("department"))) {
            return new Reply(403, 403, "企业管理员不能修改员工角色", null, null);
        }
        if (num(r, "invalidateDateIncrease") > 0 || num(r, "invalidateDayIncrease") > 0) return Reply.fail("可用坐席时长不足,请先购买");
        u.addProperty("name", r.str("name").trim());
        u.addProperty("account", r.str("account").trim());
        u.addProperty("mobile", r.str("account").trim());
        u.addProperty("companyId", str(c, "id"));
        u.addProperty("departmentId", str(d, "id"));
        u.addProperty("cardsId", r.str("cardsId"));
        u.addProperty("role", r.str("role"));
        if (!role.equals("company") && !role.equals("department") || !u.has("enable")) u.addProperty("enable", "true".equals(r.str("enable")));
        return null;
    }

    private static int num(Req r, String key) {
        try {
            return r.str(key).isEmpty() ? 0 : Integer.parseInt(r.str(key));
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
