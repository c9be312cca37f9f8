/*
 * The replacement server's enterprise routes (part of the backend stand-in, see CrmServer): one company's record
 * and adding or updating companies. Admins add companies for an agent, agents for themselves; a company manager
 * updates its own company's contact, documents and nothing that defines it (name, code, business type, number
 * masking). Document images are stored elsewhere (Qiniu); their addresses are kept as the app sends them.
 */
package crmserver;

import com.google.gson.JsonObject;

import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

import static crmserver.Accounts.str;

final class Enterprise {

    private Enterprise() {
    }

    private static final String[] IMAGES = {"businessLicense", "idcardFront", "idcardReverse", "legalPersonPhotos",
            "template1", "template2", "template3", "template4", "template5"};

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/appOrganization/company/fetchCompanyById", r -> {
            JsonObject c = Organization.company(st, r, r.str("companyId"));
            JsonObject o = new JsonObject();
            for (String f : new String[]{"id", "name", "code", "ownerName", "ownerPhone", "agentId"}) o.addProperty(f, str(c, f));
            for (String f : IMAGES) o.addProperty(f, str(c, f));
            o.addProperty("protectionLevel", c.has("protectionLevel") ? c.get("protectionLevel").getAsInt() : 0);
            o.addProperty("desensitization", c.has("desensitization") && c.get("desensitization").getAsBoolean());
            o.addProperty("agentName", str(st.get("users", str(c, "agentId")), "name"));
            return o;
        });
        s.route("/api/appOrganization/company/add", r -> {
            String role = str(Organization.manager(r), "role");
            if (!role.equals("admin") && !role.equals("agent")) return new Reply(403, 403, "无权新增企业", null, null);
            String agentId = role.equals("agent") ? str(r.user, "id") : r.str("agentId");
            JsonObject agent = st.get("users", agentId);
            if (agent == null || !"agent".equals(str(agent, "role"))) return Reply.fail("请选择代理商");
            JsonObject c = new JsonObject();
            c.addProperty("agentId", agentId);
            Reply bad = fill(r, c, true);
            if (bad != null) return bad;
            if (st.first("companies", x -> str(x, "name").equals(str(c, "name"))) != null) return Reply.fail("企业名称已存在");
            st.insert("companies", c);
            return Reply.ok("操作成功", null, null);
        });
        s.route("/api/appOrganization/company/update", r -> {
            JsonObject c = Organization.company(st, r, r.str("id"));
            String role = str(r.user, "role");
            if (role.equals("department")) return new Reply(403, 403, "部门管理员不可以修改企业", null, null);
            JsonObject copy = c.deepCopy();
            Reply bad = fill(r, copy, !role.equals("company"));
            if (bad != null) return bad;
            if (role.equals("admin") && st.get("users", r.str("agentId")) != null) copy.addProperty("agentId", r.str("agentId"));
            for (String f : copy.keySet()) c.add(f, copy.get(f));
            st.save("companies");
            return Reply.ok("操作成功", null, null);
        });
    }

    /** Copies the form into c (name, code, type and masking only when defining); an answer when it can't be taken. */
    private static Reply fill(Req r, JsonObject c, boolean defining) {
        if (r.str("ownerName").trim().isEmpty() || r.str("ownerPhone").trim().isEmpty()) return Reply.fail("请输入企业联系人和联系电话");
        if (defining) {
            if (r.str("name").trim().isEmpty() || r.str("code").trim().isEmpty()) return Reply.fail("请输入企业名称和企业代码");
            int level;
            try {
                level = Integer.parseInt(r.str("protectionLevel"));
            } catch (NumberFormatException e) {
                level = 0;
            }
            if (level < 1) return Reply.fail("选择业务类型");
            c.addProperty("name", r.str("name").trim());
            c.addProperty("code", r.str("code").trim());
            c.addProperty("protectionLevel", level);
            c.addProperty("desensitization", "true".equals(r.str("desensitization")));
        }
        c.addProperty("ownerName", r.str("ownerName").trim());
        c.addProperty("ownerPhone", r.str("ownerPhone").trim());
        for (String f : IMAGES) c.addProperty(f, r.str(f));
        return null;
    }
}
