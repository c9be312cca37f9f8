/*
 * The replacement server's organisation routes (part of the backend stand-in, see CrmServer): the companies,
 * departments and staff a manager may see (admin: all, agent: its companies, company/department: their own),
 * the staff pickers of the CRM screens,
 * adding and renaming departments, and the staff validity extension. Extending seats is paid seat time, and
 * this stand-in holds none to hand out: it answers unpaid. Image storage (Qiniu) is not configured here.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Fail;
import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

import java.util.List;

import static crmserver.Accounts.str;

final class Organization {

    private Organization() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/appOrganization/image/uploadToken", r -> Reply.fail("图片存储未配置"));
        s.route("/api/appOrganization/agent/fetchAgent", r -> {
            JsonArray out = new JsonArray();
            if (!"admin".equals(str(manager(r), "role"))) return out;
            for (JsonObject a : st.find("users", u -> "agent".equals(str(u, "role")))) out.add(option(str(a, "name"), str(a, "id")));
            return out;
        });
        s.route("/api/appOrganization/company/list", r -> {
            manager(r);
            String name = r.str("companyName").trim();
            JsonArray list = new JsonArray();
            for (JsonObject c : st.find("companies", c -> sees(r, c) && str(c, "name").contains(name)
                    && (r.str("agentId").isEmpty() || r.str("agentId").equals(str(c, "agentId"))))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(c, "id"));
                o.addProperty("name", str(c, "name"));
                o.addProperty("ownerName", str(c, "ownerName"));
                o.addProperty("showProtectionLevel", str(c, "protectionLevel"));
                list.add(o);
            }
            return page(list);
        });
        s.route("/api/appOrganization/department/list", r -> {
            JsonObject c = company(st, r, r.str("companyId"));
            JsonArray list = new JsonArray();
            for (JsonObject d : departments(st, r, str(c, "id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(d, "id"));
                o.addProperty("name", str(d, "name"));
                o.addProperty("companyName", str(c, "name"));
                list.add(o);
            }
            return page(list);
        });
        s.route("/api/appOrganization/department/add", r -> {
            JsonObject c = company(st, r, r.str("companyId"));
            if ("department".equals(str(r.user, "role"))) throw new Fail(new Reply(403, 403, "无权操作", null, null));
            if (r.str("name").trim().isEmpty()) return Reply.fail("部门名称不可以为空");
            JsonObject d = new JsonObject();
            d.addProperty("companyId", str(c, "id"));
            d.addProperty("name", r.str("name").trim());
            st.insert("departments", d);
            return Reply.ok("操作成功", null, null);
        });
        s.route("/api/appOrganization/department/fetchDepartmentById", r -> {
            JsonObject d = department(st, r, r.str("departmentId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(d, "id"));
            o.addProperty("name", str(d, "name"));
            o.addProperty("companyId", str(d, "companyId"));
            return o;
        });
        s.route("/api/appOrganization/department/update", r -> {
            JsonObject d = department(st, r, r.str("id"));
            if (r.str("name").trim().isEmpty()) return Reply.fail("部门名称不可以为空");
            d.addProperty("name", r.str("name").trim());
            st.save("departments");
            return Reply.ok("操作成功", null, null);
        });
        s.route("/api/appOrganization/user/list", r -> {
            manager(r);
            String account = r.str("account").trim();
            JsonArray list = new JsonArray();
            for (JsonObject u : st.find("users", u -> !u.equals(r.user) && sees(r, st.get("companies", str(u, "companyId")))
                    && (r.str("companyId").isEmpty() || r.str("companyId").equals(str(u, "companyId")))
                    && (r.str("departmentId").isEmpty() || r.str("departmentId").equals(str(u, "departmentId")))
                    && (!"department".equals(str(r.user, "role")) || str(r.user, "departmentId").equals(str(u, "departmentId")))
                    && str(u, "account").contains(account))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "account", "role", "invalidateDate"}) o.addProperty(f, str(u, f));
                o.addProperty("cardName", str(u, "cardName").isEmpty() ? "坐席" : str(u, "cardName"));
                o.addProperty("check", false);
                list.add(o);
            }
            return page(list);
        });
        // the staff pickers of the CRM screens: the staff the user manages (Home.team), label the id and value the name
        s.route("/api/appOrganization/user/findByUserId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : Home.team(st, Accounts.target(st, r, "userId"), "")) out.add(option(str(u, "id"), str(u, "name")));
            return out;
        });
        s.route("/api/appOrganization/user/batchUpdate", r -> {
            manager(r);
            for (String id : r.str("ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                JsonObject u = st.get("users", id.trim());
                if (u == null || !sees(r, st.get("companies", str(u, "companyId")))) return new Reply(403, 403, "无权操作该员工", null, null);
            }
            if (r.str("ids").replace(",", "").trim().isEmpty()) return Reply.fail("请选择员工");
            return Reply.fail("可用坐席时长不足,请先购买");
        });
    }

    static JsonObject option(String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject page(JsonArray list) {
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("total", list.size());
        return d;
    }

    /** The caller, who must manage (admin, agent, company or department). */
    static JsonObject manager(Req r) {
        String role = str(r.user, "role");
        if (!role.equals("admin") && !role.equals("agent") && !role.equals("company") && !role.equals("department")) {
            throw new Fail(new Reply(403, 403, "只有管理员才可以访问", null, null));
        }
        return r.user;
    }

    /** Whether the caller may see company c. */
    static boolean sees(Req r, JsonObject c) {
        if (c == null) return false;
        switch (str(manager(r), "role")) {
            case "admin":
                return true;
            case "agent":
                return str(r.user, "id").equals(str(c, "agentId"));
            default:
                return str(r.user, "companyId").equals(str(c, "id"));
        }
    }

    static JsonObject company(Store st, Req r, String id) {
        JsonObject c = st.get("companies", id);
        if (c == null || !sees(r, c)) throw new Fail(Reply.fail("企业不存在"));
        return c;
    }

    static List<JsonObject> departments(Store st, Req r, String companyId) {
        return st.find("departments", d -> companyId.equals(str(d, "companyId"))
                && (!"department".equals(str(r.user, "role")) || str(d, "id").equals(str(r.user, "departmentId"))));
    }

    private static JsonObject department(Store st, Req r, String id) {
        JsonObject d = st.get("departments", id);
        if (d == null || !departments(st, r, str(company(st, r, str(d, "companyId")), "id")).contains(d)) {
            throw new Fail(Reply.fail("部门不存在"));
        }
        return d;
    }
}
