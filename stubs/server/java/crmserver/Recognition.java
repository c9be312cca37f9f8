/*
 * The replacement server's recognition-list routes (part of the backend stand-in, see CrmServer): the numbers
 * a user had recognised from photos or typed in, kept once each, listed with whether they were dialled.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Reply;


import static crmserver.Accounts.str;

final class Recognition {

    private Recognition() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        // phones arrive as the list's text ("[13912345678, 13700000000]") or a JSON array
        s.route("/api/customer/addRecognitionPhone", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            int success = 0, repeats = 0, format = 0;
            for (String p : r.str("phones").replaceAll("[\\[\\]\"]", "").split("\\s*,\\s*")) {
                String phone = p.replaceAll("[\\s-]", "");
                if (phone.isEmpty()) continue;
                if (!phone.matches("1\\d{10}|0\\d{9,11}|\\d{7,8}")) {
                    format++;
                } else if (st.first("recognitionPhones", x -> str(x, "userId").equals(str(u, "id")) && str(x, "phoneNumber").equals(phone)) != null) {
                    repeats++;
                } else {
                    JsonObject row = new JsonObject();
                    row.addProperty("userId", str(u, "id"));
                    row.addProperty("phoneNumber", phone);
                    st.insert("recognitionPhones", row);
                    success++;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("success", success);
            d.addProperty("repeats", repeats);
            d.addProperty("format", format);
            d.addProperty("filter", 0);
            return Reply.ok("添加成功", d, null);
        });
        s.route("/api/customer/findRecognitionPhone", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            JsonArray out = new JsonArray();
            for (JsonObject x : st.find("recognitionPhones", x -> str(x, "userId").equals(str(u, "id")))) {
                String phone = str(x, "phoneNumber");
                boolean dialled = st.first("callRecords", c -> str(c, "userId").equals(str(u, "id")) && str(c, "phoneNumber").equals(phone)) != null;
                JsonObject o = new JsonObject();
                o.addProperty("id", str(x, "id"));
                o.addProperty("phoneNumber", phone);
                o.addProperty("phoneModel", "");
                o.addProperty("callStatus", dialled ? "已拨打" : "未拨打");
                o.addProperty("createdAt", str(x, "createdAt"));
                out.add(o);
            }
            return out;
        });
    }
}
