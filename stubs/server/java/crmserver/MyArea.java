/*
 * The replacement server's routes for the My tab's screens (part of the backend stand-in, see CrmServer):
 * the password change, the order lists of the top-up and VIP screens and the carrier number queries (refused). Orders come from the "orders"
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
        // the caller's orders, newest first: "type" wn = phone-bill top-ups, dj = DXT card top-ups, none = memberships
        s.route("/api/orders/getOrders", r -> {
            String kind = r.str("type").equals("wn") ? "/api/topUp/pay" : r.str("type").equals("dj") ? "/api/topUp/dxtPay" : "/api/orders/info";
            List<JsonObject> orders = st.find("orders", o -> o.get("userId").equals(r.user.get("id")) && kind.equals(Accounts.str(o, "kind")));
            JsonArray rows = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) rows.add(row(orders.get(i)));
            return rows;
        });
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
