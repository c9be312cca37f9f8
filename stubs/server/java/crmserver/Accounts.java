/*
 * The replacement server's routes for login, session and profile, the membership (licence) check, and the
 * billing endpoints (part of the backend stand-in, see CrmServer). The licence check always answers
 * expired; paid features are all off and no order is ever paid.
 * A new endpoint is one line here: s.route(path, r -> ...) returning the envelope's data or a Reply.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Fail;
import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

final class Accounts {

    private Accounts() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.open("/api/login/customerLogin", r -> login(st, r, s.chatUrl(r)));
        s.open("/api/login/automatic", r -> automatic(st, r, s.chatUrl(r)));
        s.open("/api/warning/findInvalidate2", r -> licence(st, r));
        s.open("/api/warning/findInvalidate", r -> licence(st, r));
        s.route("/api/warning/paidFeature", r -> paidFeature(st, r));
        s.route("/api/warning/lastLoginIp", r -> {
            JsonObject u = target(st, r, "userId");
            u.addProperty("lastLoginIp", r.str("ip"));
            st.save("users");
            return null;
        });
        s.route("/api/warning/getLastLoginIp", r -> {
            JsonObject u = target(st, r, "userId");
            return !u.has("lastLoginIp") || u.get("lastLoginIp").getAsString().equals(r.str("ip"));
        });
        s.route("/api/user/getHeadPortrait", r -> avatar(r, target(st, r, "userId")));
        s.route("/api/user/uploadPicture", r -> {
            JsonObject u = target(st, r, "userId");
            if (r.uploads.isEmpty()) return Reply.fail("请选择图片");
            CrmServer.Upload up = r.uploads.get(0);
            u.addProperty("avatar", st.saveFile(u.get("id").getAsString(), "avatar-" + System.currentTimeMillis() + "-" + up.filename, up.bytes));
            st.save("users");
            return avatar(r, u);
        });
        s.route("/api/user/updateName", r -> {
            JsonObject u = target(st, r, "userId");
            if (r.str("newName").trim().isEmpty()) return Reply.fail("名称不能为空");
            u.addProperty("name", r.str("newName").trim());
            st.save("users");
            return Reply.ok("修改成功", null, null);
        });
        s.route("/api/customer/findCompanyDepartment", r -> {
            JsonObject u = target(st, r, "userId"), d = new JsonObject();
            d.addProperty("company", name(st.get("companies", str(u, "companyId"))));
            d.addProperty("department", name(st.get("departments", str(u, "departmentId"))));
            return d;
        });

        // billing: nothing is ever paid
        for (String path : new String[]{"/api/orders/info", "/api/topUp/pay", "/api/topUp/dxtPay", "/api/axb/appTopUp",
                "/api/telA/buyMinutes", "/api/axb/changeSetMeal"}) {
            s.route(path, r -> {
                JsonObject order = new JsonObject();
                order.addProperty("userId", r.user.get("id").getAsString());
                order.addProperty("kind", path);
                order.addProperty("params", CrmServer.GSON.toJson(r.params));
                order.addProperty("status", "unpaid");
                st.insert("orders", order);
                return Reply.fail("在线支付未开通，订单未支付");
            });
        }
        s.route("/api/orders/addOrders", r -> Reply.fail("未查到支付结果，订单未支付"));
        s.route("/api/orders/experienceMember", r -> Reply.fail("体验会员未开通"));
        s.route("/api/orders/getAuthority", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("recognition", false);
            d.addProperty("ability", 0);
            d.addProperty("abilityExpireDate", "");
            d.addProperty("status", 0);
            d.addProperty("type", "");
            return d;
        });
        for (String path : new String[]{"/api/topUp/findPayStatus", "/api/topUp/findDXTPayStatus", "/api/topUp/enabled", "/api/topUp/dxtEnabled"}) {
            s.route(path, r -> false);
        }
        for (String path : new String[]{"/api/inventory/expenseDetail", "/api/telA/expenseDetail"}) {
            s.route(path, r -> {
                JsonObject d = new JsonObject();
                d.add("list", new JsonArray());
                return d;
            });
        }
    }

    private static Object login(Store st, Req r, String onlineServer) {
        String account = r.str("account").trim();
        if (account.isEmpty()) return Reply.fail("账号不能为空");
        JsonObject u = st.first("users", x -> account.equals(str(x, "account")));
        if (u == null || !Store.checkPassword(u, r.str("password"))) return Reply.fail("账号或密码错误");
        if (u.has("enable") && !u.get("enable").getAsBoolean()) return Reply.fail("账号已停用");
        return Reply.ok("登录成功", session(st, u, st.newSession(u, r.str("code")), onlineServer), null);
    }

    /** Silent re-login from the splash: the old token is swapped for a new one; a token the server no longer knows is refused in the body. */
    private static Object automatic(Store st, Req r, String onlineServer) {
        if (r.user == null) return Reply.fail("登录已失效，请重新登录");
        if (!r.str("userId").isEmpty() && !r.str("userId").equals(str(r.user, "id"))) return Reply.fail("账号不一致，请重新登录");
        String device = str(st.get("sessions", r.token), "deviceCode");
        st.delete("sessions", r.token);
        return Reply.ok("登录成功", session(st, r.user, st.newSession(r.user, device), onlineServer), null);
    }

    /** The login answer (GetUserTokenBean.data); onlineServer is the chat WebSocket's address. */
    private static JsonObject session(Store st, JsonObject u, String token, String onlineServer) {
        JsonObject company = st.get("companies", str(u, "companyId")), d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("role", str(u, "role"));
        d.addProperty("user", str(u, "id"));
        d.addProperty("agent", str(company, "agentId"));
        d.addProperty("company", str(u, "companyId"));
        d.addProperty("filtration", String.valueOf(company != null && company.has("filtration") && company.get("filtration").getAsBoolean()));
        d.addProperty("onlineServer", onlineServer);
        d.addProperty("automaticCall", true);
        d.addProperty("sip", u.has("sip") && u.get("sip").getAsBoolean());
        d.addProperty("weakPwd", u.has("weakPwd") && u.get("weakPwd").getAsBoolean());
        d.addProperty("invalidateDate", str(u, "invalidateDate"));
        d.addProperty("name", str(u, "name"));
        d.addProperty("account", str(u, "account"));
        return d;
    }

    /**
     * The membership check is a licence check, and this stand-in never grants one: right credentials get
     * code 200 with a negative number of days left (the app's "会员已到期" dialog), wrong ones code 500.
     */
    private static Object licence(Store st, Req r) {
        String account = r.params.containsKey("user") ? r.str("user") : str(r.user, "account");
        JsonObject u = st.first("users", x -> account.equals(str(x, "account")));
        if (u == null || (r.user != u && !Store.checkPassword(u, r.str("passWord")))) return Reply.fail("账号或密码错误");
        JsonObject c = new JsonObject();
        c.addProperty("id", str(u, "id"));
        c.addProperty("mobile", str(u, "mobile"));
        c.addProperty("name", str(u, "name"));
        c.addProperty("invalidateDate", str(u, "invalidateDate"));
        return Reply.ok("会员已到期", -1, c);
    }

    /** Paid features of the account: none. */
    private static Object paidFeature(Store st, Req r) {
        JsonObject u = r.str("userName").isEmpty() ? r.user : st.first("users", x -> r.str("userName").equals(str(x, "account")));
        if (u == null) return Reply.fail("用户不存在");
        target(st, r, u);
        JsonObject d = new JsonObject();
        d.addProperty("role", str(u, "role"));
        d.addProperty("computerDial", 0);   // the PC-dial membership's end in ms, 0 for none
        for (String f : new String[]{"callBack", "gt", "zx", "axb", "serverFiltration", "xsAxb", "zySip", "tfSip", "sip"}) {
            d.addProperty(f, false);
        }
        d.addProperty("invalidateDate", str(u, "invalidateDate"));
        d.addProperty("expireDate", "");
        return d;
    }

    private static String avatar(Req r, JsonObject u) {
        return u.has("avatar") ? r.base() + "/files/" + u.get("avatar").getAsString() : "";
    }

    /** The user a request names under key (the caller when absent); only the caller or a user the caller manages. */
    static JsonObject target(Store st, Req r, String key) {
        String id = r.str(key);
        if (id.isEmpty()) return r.user;
        JsonObject u = st.get("users", id);
        if (u == null) throw new Fail(Reply.fail("用户不存在"));
        return target(st, r, u);
    }

    private static JsonObject target(Store st, Req r, JsonObject u) {
        String role = str(r.user, "role");
        boolean ok = u == r.user || role.equals("admin")
                || role.equals("company") && str(u, "companyId").equals(str(r.user, "companyId"))
                || role.equals("department") && str(u, "departmentId").equals(str(r.user, "departmentId"));
        if (!ok) throw new Fail(new Reply(403, 403, "无权操作该用户", null, null));
        return u;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static String name(JsonObject o) {
        return str(o, "name");
    }
}
