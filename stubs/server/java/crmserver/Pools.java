/*
 * The replacement server's routes for the lead and shop pools of tab 3 (part of the backend stand-in, see
 * CrmServer): the company's pools with their unclaimed and claimed counts, claiming items, the claimed items
 * (called / not called, search, paging), one item, its contacts' calls, a call's note, a contact marked called.
 * Pools are rows of the pools table {companyId, name, type leads|shop}; their items rows of poolItems
 * {poolId, claimedBy, companyName|shopName, ..., contacts:[{contactInfo, contactPerson, called, ...}]}.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static crmserver.Accounts.str;

final class Pools {

    private static final List<String> INTERNAL = Arrays.asList("poolId", "claimedBy", "createdAt");

    private Pools() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/appPools/companyStatus", r -> !st.find("pools", p -> str(p, "companyId").equals(str(r.user, "companyId"))).isEmpty());
        s.route("/api/appPools/poolsList", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            JsonArray out = new JsonArray();
            for (JsonObject p : st.find("pools", p -> str(p, "companyId").equals(str(u, "companyId"))
                    && (r.str("type").isEmpty() || str(p, "type").equals(r.str("type"))))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(p, "id"));
                o.addProperty("name", str(p, "name"));
                o.addProperty("type", str(p, "type"));
                o.addProperty("unclaimed", items(st, str(p, "id"), "").size());
                o.addProperty("received", items(st, str(p, "id"), str(u, "id")).size());
                out.add(o);
            }
            return out;
        });
        s.route("/api/appPools/collectData", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            JsonObject pool = st.get("pools", r.str("companyPublicDataId"));
            if (pool == null || !str(pool, "companyId").equals(str(u, "companyId"))) return Reply.fail("线索池不存在");
            int n = r.str("collect").isEmpty() ? 0 : Integer.parseInt(r.str("collect"));
            List<JsonObject> free = items(st, str(pool, "id"), "");
            if (n <= 0) return Reply.fail("领取条数不可以为空");
            if (n > free.size()) return Reply.fail("你的可用额度不足,当前未领取数据为:" + free.size() + "条");
            for (JsonObject item : free.subList(0, n)) item.addProperty("claimedBy", str(u, "id"));
            st.save("poolItems");
            return Reply.ok("成功领取" + n + "条数据", null, null);
        });
        s.route("/api/appPools/dataList", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            String name = r.str("name").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : items(st, r.str("companyPublicDataId"), str(u, "id"))) {
                if (called(item) == "true".equals(r.str("called"))
                        && (str(item, "companyName") + str(item, "shopName")).contains(name)) rows.add(item);
            }
            int size = r.str("pageSize").isEmpty() ? 20 : Integer.parseInt(r.str("pageSize"));
            int from = Math.min(rows.size(), Math.max(0, (r.str("pageIndex").isEmpty() ? 1 : Integer.parseInt(r.str("pageIndex")) - 1) * size));
            JsonArray list = new JsonArray();
            for (JsonObject item : rows.subList(from, Math.min(rows.size(), from + size))) list.add(shown(item));
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("total", rows.size());
            page.addProperty("pageSize", size);
            return page;
        });
        s.route("/api/appPools/findDetailsById", r -> shown(item(st, r)));
        s.route("/api/appPools/updateCallStatus", r -> {
            for (JsonElement c : contacts(item(st, r))) {
                if (str(c.getAsJsonObject(), "contactInfo").equals(r.str("phoneNumber"))) c.getAsJsonObject().addProperty("called", true);
            }
            st.save("poolItems");
            return Reply.ok("修改成功", null, null);
        });
        s.route("/api/appPools/history", r -> {
            JsonObject item = item(st, r);
            List<String> numbers = new ArrayList<>();
            for (JsonElement c : contacts(item)) numbers.add(str(c.getAsJsonObject(), "contactInfo"));
            JsonArray out = new JsonArray();
            for (JsonObject x : st.find("callRecords", x -> str(x, "userId").equals(r.str("userId")) && numbers.contains(str(x, "phoneNumber")))) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "phoneNumber", "customerName", "callDate", "intention", "remark"}) o.addProperty(key, str(x, key));
                o.addProperty("callDuration", x.has("callDuration") ? x.get("callDuration").getAsInt() : 0);
                o.addProperty("phoneModel", str(x, "deviceBrand"));
                o.addProperty("recordPath", str(x, "url"));
                out.add(o);
            }
            return out;
        });
        s.route("/api/appPools/modifyRemarks", r -> {
            JsonObject call = st.get("callRecords", r.str("id"));
            if (call == null || !str(call, "userId").equals(str(r.user, "id"))) return Reply.fail("通话记录不存在");
            call.addProperty("remark", r.str("remark"));
            st.save("callRecords");
            return Reply.ok("修改成功", null, null);
        });
    }

    /** The pool's items claimed by the user ("" = not claimed yet). */
    private static List<JsonObject> items(Store st, String poolId, String claimedBy) {
        return st.find("poolItems", i -> str(i, "poolId").equals(poolId) && str(i, "claimedBy").equals(claimedBy));
    }

    private static JsonObject item(Store st, Req r) {
        JsonObject item = st.get("poolItems", r.str("id"));
        if (item == null) throw new CrmServer.Fail(Reply.fail("数据不存在"));
        return item;
    }

    private static JsonArray contacts(JsonObject item) {
        return item.has("contacts") ? item.getAsJsonArray("contacts") : new JsonArray();
    }

    private static boolean called(JsonObject item) {
        for (JsonElement c : contacts(item)) {
            if (c.getAsJsonObject().has("called") && c.getAsJsonObject().get("called").getAsBoolean()) return true;
        }
        return false;
    }

    /** The item as the app reads it, less the server's own fields. */
    private static JsonObject shown(JsonObject item) {
        JsonObject o = item.deepCopy();
        INTERNAL.forEach(o::remove);
        return o;
    }
}
