/*
 * The replacement server's routes for the My tab's screens (part of the backend stand-in, see CrmServer):
 * the password change, the AXB number binding and package list, the call-back packages, the order lists of the top-up and VIP screens and the carrier number queries (refused). Orders come from the "orders"
 * table the billing routes fill (Accounts), so they are all unpaid.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.List;

import crmserver.CrmServer.Reply;

final class MyArea {

    private MyArea() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        // the caller's own password: the old one must match; the new one is stored hashed and is no longer weak
        s.route("/api/user/appModifyPassword", r -> {
            String pwd = r.str("newPassword");
            if (!Store.checkPassword(r.user, r.str("oldPassword"))) return Reply.fail("原密码错误");
            if (pwd.length() < 6) return Reply.fail("新密码不能少于6位");
            if (pwd.equals(r.str("oldPassword"))) return Reply.fail("新密码不能与原密码相同");
            Store.setPassword(r.user, pwd);
            r.user.addProperty("weakPwd", false);
            st.save("users");
            return Reply.ok("修改成功", null, null);
        });
        // the carriers' own account data (DXT card, Snail Mobile) cannot be had here: both queries refuse
        s.route("/api/dxt/query", r -> Reply.fail("未开通号码查询服务"));
        s.route("/api/app/SnailPhoneInfo", r -> Reply.fail("未开通号码查询服务"));
        // the AXB minute packages, in the order the screens show them; the last row is the rate outside a package
        s.route("/api/setMeal/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject m : st.find("setMeals", m -> true)) rows.add(m);
            return rows;
        });
        // the call-back (中间号) minute packages of the PC-dial membership screen; buying one stays unpaid (Accounts)
        s.route("/api/callBackSetMeal/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject m : st.find("callBackSetMeals", m -> true)) rows.add(m);
            return rows;
        });
        // the caller's own AXB middle number (telX = account) and the number bound to it; no telecom platform
        // here, so the binding is only kept locally and no package or minutes are ever bought
        s.route("/api/axb/info", r -> {
            JsonObject b = axb(st, r), d = new JsonObject();
            d.addProperty("telX", Accounts.str(b, "id"));
            d.addProperty("telA", Accounts.str(b, "telA").isEmpty() ? "暂未绑定" : Accounts.str(b, "telA"));
            d.addProperty("untie", UNBINDS - b.get("unbinds").getAsInt());
            d.addProperty("setMeal", "暂无套餐");
            d.addProperty("newSetMeal", "");
            d.addProperty("balance", 0);
            d.addProperty("totalMinutes", 0);
            d.addProperty("monthUseMinutes", 0);
            return d;
        });
        s.route("/api/axb/bind", r -> {
            JsonObject b = axb(st, r);
            if (!Accounts.str(b, "telA").isEmpty()) return Reply.fail("已绑定号码,请先解绑");
            if (!r.str("telA").matches("1\\d{10}|0\\d{9,11}")) return Reply.fail("号码格式不正确");
            b.addProperty("telA", r.str("telA"));
            st.save("axbBindings");
            return Reply.ok("绑定成功", null, null);
        });
        s.route("/api/axb/unbind", r -> {
            JsonObject b = axb(st, r);
            if (Accounts.str(b, "telA").isEmpty()) return Reply.fail("暂未绑定");
            if (b.get("unbinds").getAsInt() >= UNBINDS) return Reply.fail("解绑次数已用完");
            b.addProperty("telA", "");
            b.addProperty("unbinds", b.get("unbinds").getAsInt() + 1);
            st.save("axbBindings");
            return Reply.ok("解绑成功", null, null);
        });
        // the caller's orders, newest first: "type" wn = phone-bill top-ups, dj = DXT card top-ups, none = memberships
        s.route("/api/orders/getOrders", r -> {
            String kind = r.str("type").equals("wn") ? "/api/topUp/pay" : r.str("type").equals("dj") ? "/api/topUp/dxtPay" : "/api/orders/info";
            List<JsonObject> orders = st.find("orders", o -> o.get("userId").equals(r.user.get("id")) && kind.equals(Accounts.str(o, "kind")));
            JsonArray rows = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) rows.add(row(orders.get(i)));
            return rows;
        });
    }

    /** Unbinds allowed per middle number. */
    private static final int UNBINDS = 3;

    /** The caller's AXB binding row (telX must be the caller's own account). */
    private static JsonObject axb(Store st, CrmServer.Req r) {
        String telX = Accounts.str(r.user, "account");
        if (!r.str("telX").isEmpty() && !r.str("telX").equals(telX)) throw new CrmServer.Fail(Reply.fail("无权操作该号码"));
        JsonObject b = st.get("axbBindings", telX);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("id", telX);
            b.addProperty("telA", "");
            b.addProperty("unbinds", 0);
            st.insert("axbBindings", b);
        }
        return b;
    }

    /** An order as VipRecordBean.DataDTO reads it. */
    private static JsonObject row(JsonObject order) {
        JsonObject p = JsonParser.parseString(Accounts.str(order, "params")).getAsJsonObject(), d = new JsonObject();
        String what = Accounts.str(p, "shippingType"), pay = Accounts.str(p, "paymentType"), amount = "";
        if (p.has("phones")) {                       // phone-bill top-up: {phones:[{label: number, value: yuan}]}
            StringBuilder numbers = new StringBuilder();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : JsonParser.parseString(Accounts.str(p, "phones")).getAsJsonArray()) {
                JsonObject ph = e.getAsJsonObject();
                numbers.append(numbers.length() == 0 ? "" : ",").append(Accounts.str(ph, "label"));
                if (Accounts.str(ph, "value").matches("\\d+(\\.\\d+)?")) sum = sum.add(new BigDecimal(Accounts.str(ph, "value")));
            }
            what = numbers.toString();
            amount = sum.toPlainString();
            pay = Accounts.str(p, "type");
        } else if (p.has("phone")) {                 // DXT card top-up: {phone, amount, type}
            what = Accounts.str(p, "phone");
            amount = Accounts.str(p, "amount");
            pay = Accounts.str(p, "type");
        }
        d.addProperty("orderId", Accounts.str(order, "id"));
        d.addProperty("shippingType", what);
        d.addProperty("paymentType", pay.equals("alipay") ? "支付宝" : pay.equals("wxpay") ? "微信" : pay);
        d.addProperty("orderAmount", amount);
        d.addProperty("status", Accounts.str(order, "status").equals("paid") ? " 支付成功 " : " 未支付 ");
        d.addProperty("time", Accounts.str(order, "createdAt"));
        return d;
    }
}
