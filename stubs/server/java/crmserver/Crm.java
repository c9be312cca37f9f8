/*
 * The replacement server's routes for CRM intention customers (part of the backend stand-in, see CrmServer):
 * the customer list of the company/department/user, the public pool (released customers) and claiming from it,
 * add, detail, update, stage change, release, follow-up journal, operation log, the customer's calls, and the
 * company's option lists the CRM screens read (stages, sources, release reasons, custom fields).
 * Customers are rows of the crmCustomers table; the option lists are rows of the lists table (scope = company).
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import crmserver.CrmServer.Fail;
import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static crmserver.Accounts.str;

final class Crm {

    private Crm() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/customize/getCustomerSchedule", r -> items(st, company(r), "customerSchedule"));
        s.route("/api/customize/getCustomerSource", r -> items(st, company(r), "customerSource"));
        s.route("/api/customize/getCustomerRelease", r -> items(st, company(r), "customerRelease"));
        s.route("/api/customize/listCustomize", r -> items(st, company(r), "customize"));

        s.route("/api/intentionCustomer/list", r -> page(r, mine(st, r, false)));
        s.route("/api/intentionCustomer/publicData", r -> page(r, mine(st, r, true)));
        s.route("/api/intentionCustomer/findDetails", r -> details(st, r, customer(st, r)));
        s.route("/api/intentionCustomer/addIntentionCustomer", r -> add(st, r));
        s.route("/api/intentionCustomer/updateIntentionCustomer", r -> update(st, r));
        s.route("/api/intentionCustomer/updateSchedule", r -> {
            JsonObject c = customer(st, r);
            JsonObject stage = stage(st, str(c, "companyId"), r.str("schedule"));
            if (stage == null) return Reply.fail("客户进度不存在");
            c.addProperty("scheduleIndex", stage.get("index").getAsInt());
            c.addProperty("schedule", str(stage, "str"));
            log(c, r, "修改客户进度为" + str(stage, "str"));
            st.save("crmCustomers");
            return Reply.ok("修改成功", null, null);
        });
        s.route("/api/intentionCustomer/addJournal", r -> {
            JsonObject c = customer(st, r);
            if (r.str("journal").trim().isEmpty()) return Reply.fail("输入不可以为空!");
            entry(c, "journal", r.str("journal"));
            touch(c);
            st.save("crmCustomers");
            return Reply.ok("添加成功", null, null);
        });
        s.route("/api/intentionCustomer/deleteIntentionCustomer", r -> {
            JsonObject c = customer(st, r);
            if (r.str("cause").trim().isEmpty()) return Reply.fail("请先选择释放原因");
            c.addProperty("public", true);
            c.addProperty("releaseCause", r.str("cause"));
            log(c, r, "释放到公海，原因：" + r.str("cause"));
            st.save("crmCustomers");
            return Reply.ok("释放成功", null, null);
        });
        s.route("/api/intentionCustomer/getPublicData", r -> claim(st, r));
        s.route("/api/intentionCustomer/findCallRecord", r -> {
            JsonObject c = customer(st, r);
            JsonArray out = new JsonArray();
            List<JsonObject> calls = st.find("callRecords", x -> str(x, "phoneNumber").equals(str(c, "phoneNumber"))
                    && str(x, "companyId").equals(str(c, "companyId")));
            calls.sort(Comparator.comparing((JsonObject x) -> str(x, "callDate")).reversed());
            for (JsonObject x : calls) {
                JsonObject o = new JsonObject();
                o.addProperty("callDate", str(x, "callDate"));
                o.addProperty("callDuration", str(x, "callDuration").isEmpty() ? 0 : x.get("callDuration").getAsInt());
                o.addProperty("remark", str(x, "remark"));
                o.addProperty("recordPath", str(x, "url").isEmpty() ? "" : r.base() + "/files/" + str(x, "userId") + "/" + str(x, "url"));
                out.add(o);
            }
            return out;
        });
    }

    // --- option lists of a company

    /** The company a request names (the caller's when absent); only the caller's own. */
    private static String company(Req r) {
        if (!r.str("companyId").isEmpty() && !r.str("companyId").equals(str(r.user, "companyId"))) {
            throw new Fail(new Reply(403, 403, "无权查看该企业", null, null));
        }
        return str(r.user, "companyId");
    }

    /** A company's list by name ([] when it has none). */
    static JsonArray items(Store st, String companyId, String name) {
        JsonObject list = st.get("lists", companyId + ":" + name);
        return list == null ? new JsonArray() : list.getAsJsonArray("items");
    }

    private static JsonObject stage(Store st, String companyId, String index) {
        for (JsonElement e : items(st, companyId, "customerSchedule")) {
            if (str(e.getAsJsonObject(), "index").equals(index)) return e.getAsJsonObject();
        }
        return null;
    }

    // --- customers

    private static boolean isPublic(JsonObject c) {
        return c.has("public") && c.get("public").getAsBoolean();
    }

    /** Whether user u may see customer c: the company sees all of it, a department its staff's, staff their own. */
    private static boolean sees(Store st, JsonObject u, JsonObject c) {
        if (!str(c, "companyId").equals(str(u, "companyId"))) return false;
        switch (str(u, "role")) {
            case "company":
                return true;
            case "department":
                JsonObject owner = st.get("users", str(c, "userId"));
                return isPublic(c) || owner != null && str(owner, "departmentId").equals(str(u, "departmentId"));
            default:
                return isPublic(c) || str(c, "userId").equals(str(u, "id"));
        }
    }

    /** The customer named by id, if the caller may see it. */
    private static JsonObject customer(Store st, Req r) {
        JsonObject c = st.get("crmCustomers", r.str("id"));
        if (c == null || !sees(st, r.user, c)) throw new Fail(Reply.fail("客户不存在"));
        return c;
    }

    /** The list's rows for the caller (userId names the caller or one they manage), filtered as the screens ask. */
    private static List<JsonObject> mine(Store st, Req r, boolean pool) {
        JsonObject u = Accounts.target(st, r, "userId");
        int schedule = r.str("schedule").isEmpty() ? 0 : Integer.parseInt(r.str("schedule"));
        String text = r.str("conditions").trim(), type = r.str("type");
        List<JsonObject> rows = st.find("crmCustomers", c -> {
            if (isPublic(c) != pool || !sees(st, u, c)) return false;
            if (schedule > 0 && c.get("scheduleIndex").getAsInt() != schedule) return false;
            if (!r.str("normalId").isEmpty() && !str(c, "userId").equals(r.str("normalId"))) return false;
            String day = str(c, "updatedAt").length() >= 10 ? str(c, "updatedAt").substring(0, 10) : "";
            if (!r.str("startTime").isEmpty() && day.compareTo(r.str("startTime")) < 0) return false;
            if (!r.str("endTime").isEmpty() && day.compareTo(r.str("endTime")) > 0) return false;
            if (text.isEmpty()) return true;
            String field = type.equals("1") ? "phoneNumber" : type.equals("2") ? "customerName" : type.equals("3") ? "remark" : null;
            return field == null || str(c, field).contains(text);
        });
        rows.sort(Comparator.comparing((JsonObject c) -> str(c, "updatedAt")).reversed());
        return rows;
    }

    private static JsonObject page(Req r, List<JsonObject> rows) {
        int index = Math.max(1, r.str("pageIndex").isEmpty() ? 1 : Integer.parseInt(r.str("pageIndex")));
        int size = r.str("pageSize").isEmpty() ? 10 : Integer.parseInt(r.str("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            list.add(row(rows.get(i)));
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("total", rows.size());
        return d;
    }

    /** A list row (CustomerListBean / CRM_Customer_PublicBean). */
    private static JsonObject row(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "customerName", "gender", "phoneNumber", "remark", "schedule", "updatedAt",
                "customerCompany", "customerIdentity"}) {
            o.addProperty(f, str(c, f));
        }
        o.addProperty("scheduleIndex", c.get("scheduleIndex").getAsInt());
        o.addProperty("normalName", str(c, "normalName"));
        o.addProperty("check", false);
        return o;
    }

    /** CRM_Customer_Details_Bean.data. */
    private static JsonObject details(Store st, Req r, JsonObject c) {
        JsonObject d = row(c);
        d.addProperty("userId", str(c, "userId"));
        d.addProperty("source", str(c, "source"));
        d.addProperty("createdAt", str(c, "createdAt"));
        d.add("journal", c.has("journal") ? c.getAsJsonArray("journal") : new JsonArray());
        d.add("operationLog", c.has("operationLog") ? c.getAsJsonArray("operationLog") : new JsonArray());
        JsonObject values = c.has("customize") ? c.getAsJsonObject("customize") : new JsonObject();
        JsonArray vo = new JsonArray();
        JsonArray fields = items(st, str(c, "companyId"), "customize");
        for (int i = 0; i < fields.size(); i++) {
            JsonObject f = fields.get(i).getAsJsonObject(), o = new JsonObject();
            String v = str(values, String.valueOf(i));
            o.addProperty("uid", str(f, "uid"));
            o.addProperty("label", str(f, "label"));
            o.addProperty("chineseType", str(f, "chineseType"));
            o.addProperty("index", i);
            o.addProperty("str", v);
            List<String> chosen = Arrays.asList(v.split(","));
            JsonArray options = new JsonArray();
            JsonArray defined = f.has("options") ? f.getAsJsonArray("options") : new JsonArray();
            for (int j = 0; j < defined.size(); j++) {
                JsonObject d0 = defined.get(j).getAsJsonObject(), op = new JsonObject();
                op.addProperty("index", i);
                op.addProperty("str", str(d0, "str"));
                op.addProperty("type", str(f, "chineseType"));
                op.addProperty("enable", v.equals(str(d0, "str")) || chosen.contains(String.valueOf(j)));
                op.addProperty("childrenIndex", v.matches("[\\d,]*") ? v : "");
                options.add(op);
            }
            o.add("options", options);
            JsonObject value = new JsonObject();
            value.addProperty("index", i);
            value.addProperty("str", v);
            value.addProperty("childrenIndex", v.matches("[\\d,]*") ? v : "");
            JsonArray valueList = new JsonArray();
            valueList.add(value);
            o.add("value", valueList);
            vo.add(o);
        }
        d.add("customizeVo", vo);
        return d;
    }

    private static Object add(Store st, Req r) {
        String phone = r.str("phoneNumber").trim();
        if (phone.isEmpty()) return Reply.fail("客户电话不能为空");
        JsonObject owner = Accounts.target(st, r, r.str("normalName").isEmpty() ? "userId" : "normalName");
        String companyId = str(owner, "companyId");
        if (st.first("crmCustomers", c -> str(c, "companyId").equals(companyId) && str(c, "phoneNumber").equals(phone)) != null) {
            return Reply.fail("该客户已存在");
        }
        JsonArray stages = items(st, companyId, "customerSchedule");
        JsonObject c = new JsonObject();
        c.addProperty("companyId", companyId);
        c.addProperty("userId", str(owner, "id"));
        c.addProperty("normalName", str(owner, "name"));
        c.addProperty("phoneNumber", phone);
        fields(c, r);
        JsonObject first = stages.size() > 0 ? stages.get(0).getAsJsonObject() : null;
        c.addProperty("scheduleIndex", first == null ? 0 : first.get("index").getAsInt());
        c.addProperty("schedule", first == null ? "" : str(first, "str"));
        c.add("journal", new JsonArray());
        c.add("operationLog", new JsonArray());
        touch(c);
        log(c, r, "新增客户");
        st.insert("crmCustomers", c);
        return Reply.ok("添加成功", null, null);
    }

    private static Object update(Store st, Req r) {
        JsonObject c = customer(st, r);
        if (isPublic(c)) return Reply.fail("公海客户不能修改");
        fields(c, r);
        if (!r.str("scheduleIndex").isEmpty()) {
            JsonObject stage = stage(st, str(c, "companyId"), r.str("scheduleIndex"));
            if (stage != null) {
                c.addProperty("scheduleIndex", stage.get("index").getAsInt());
                c.addProperty("schedule", str(stage, "str"));
            }
        }
        touch(c);
        log(c, r, "修改客户信息");
        st.save("crmCustomers");
        return Reply.ok("修改成功", null, null);
    }

    /** The editable fields the add and edit screens send. */
    private static void fields(JsonObject c, Req r) {
        for (String f : new String[]{"customerName", "gender", "remark", "source", "customerCompany", "customerIdentity"}) {
            if (r.params.containsKey(f)) c.addProperty(f, r.str(f).trim());
        }
        if (r.json != null && r.json.has("customize") && r.json.get("customize").isJsonObject()) {
            JsonObject values = c.has("customize") ? c.getAsJsonObject("customize") : new JsonObject();
            for (String k : r.json.getAsJsonObject("customize").keySet()) {
                JsonElement v = r.json.getAsJsonObject("customize").get(k);
                values.addProperty(k, v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
            c.add("customize", values);
        } else if (r.params.containsKey("customize")) {
            c.add("customize", JsonParser.parseString(r.str("customize")).getAsJsonObject());
        }
    }

    /** Claims released customers for userId: the listed ids ("a,b,"), or the oldest `size` ("全部" = all). */
    private static Object claim(Store st, Req r) {
        JsonObject u = Accounts.target(st, r, "userId");
        List<JsonObject> pool = st.find("crmCustomers", c -> isPublic(c) && str(c, "companyId").equals(str(u, "companyId")));
        List<JsonObject> chosen = new ArrayList<>();
        if (!r.str("ids").isEmpty()) {
            List<String> ids = Arrays.asList(r.str("ids").split(","));
            for (JsonObject c : pool) {
                if (ids.contains(str(c, "id"))) chosen.add(c);
            }
        } else {
            pool.sort(Comparator.comparing((JsonObject c) -> str(c, "updatedAt")));
            int n = r.str("size").equals("全部") ? pool.size() : Integer.parseInt(r.str("size"));
            if (n > pool.size()) return Reply.fail("客户数量不足");
            chosen.addAll(pool.subList(0, n));
        }
        if (chosen.isEmpty()) return Reply.fail("请选择数据");
        for (JsonObject c : chosen) {
            c.addProperty("public", false);
            c.addProperty("userId", str(u, "id"));
            c.addProperty("normalName", str(u, "name"));
            c.remove("releaseCause");
            touch(c);
            log(c, r, "从公海领取");
        }
        st.save("crmCustomers");
        return Reply.ok("成功领取" + chosen.size() + "位客户", null, null);
    }

    private static void touch(JsonObject c) {
        c.addProperty("updatedAt", Store.now());
    }

    private static void log(JsonObject c, Req r, String what) {
        entry(c, "operationLog", str(r.user, "name") + " " + what);
    }

    /** Appends {label: time, value: text} to the customer's journal or operation log. */
    private static void entry(JsonObject c, String key, String text) {
        if (!c.has(key)) c.add(key, new JsonArray());
        JsonObject e = new JsonObject();
        e.addProperty("label", Store.now());
        e.addProperty("value", text);
        c.getAsJsonArray(key).add(e);
    }
}
