/*
 * The replacement server's routes for a company's settings screens (part of the backend stand-in, see
 * CrmServer): call-record labels, custom CRM fields, sales stages (rename, reorder, delete), release reasons,
 * customer sources, a user's SMS templates and a user's recorded opening remarks. The company lists are rows of
 * the lists table (scope = company) that Crm serves to the CRM screens; templates and remarks are tables of
 * their own.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import crmserver.CrmServer.Fail;
import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

import java.util.Map;
import java.util.UUID;

import static crmserver.Accounts.str;

final class CompanySettings {

    private CompanySettings() {
    }

    /** The CRM screens' names of the field types the settings screen sends. */
    private static final Map<String, String> TYPES = Map.of("multiline-text", "文本", "time", "时间", "date", "日期",
            "region", "地区", "radio-drop-down-box", "单选框", "multi-select-drop-down-box", "多选框");

    static void register(CrmServer s) {
        Store st = s.store;
        // labels of call records: [{label, value:[{str}]}], the company's
        s.route("/api/app/recordLabel", r -> list(st, company(st, r, "userId"), "recordLabel"));
        s.route("/api/app/addRecordLabel", r -> {
            if (r.str("label").trim().isEmpty()) return Reply.fail("字段名称不可以为空");
            JsonObject l = new JsonObject();
            l.addProperty("label", r.str("label").trim());
            JsonArray values = new JsonArray();
            for (String v : r.str("value").split(",")) {
                if (v.trim().isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("str", v.trim());
                values.add(o);
            }
            l.add("value", values);
            return add(st, company(st, r, "userId"), "recordLabel", l);
        });
        s.route("/api/app/deleteRecordLabel", r -> remove(st, company(st, r, "userId"), "recordLabel", r.str("index")));

        // custom CRM fields: [{uid, label, type, chineseType, options:[{index, str, type}]}]
        s.route("/api/customize/addCustomize", r -> {
            JsonObject f = field(r);
            f.addProperty("uid", UUID.randomUUID().toString());
            return add(st, company(st, r, null), "customize", f);
        });
        s.route("/api/customize/updateCustomize", r -> {
            JsonArray items = list(st, company(st, r, null), "customize");
            for (int i = 0; i < items.size(); i++) {
                if (str(items.get(i).getAsJsonObject(), "uid").equals(r.str("uid"))) {
                    JsonObject f = field(r);
                    f.addProperty("uid", r.str("uid"));
                    items.set(i, f);
                    st.save("lists");
                    return Reply.ok("修改成功", null, null);
                }
            }
            return Reply.fail("字段不存在");
        });
        s.route("/api/customize/deleteCustomize", r -> {
            JsonArray items = list(st, company(st, r, null), "customize");
            for (int i = 0; i < items.size(); i++) {
                if (str(items.get(i).getAsJsonObject(), "uid").equals(r.str("uid"))) {
                    items.remove(i);
                    st.save("lists");
                    return Reply.ok("删除成功", null, null);
                }
            }
            return Reply.fail("字段不存在");
        });

        // sales stages: [{index, str}], index = place in the list from 1; customers follow their stage
        s.route("/api/customize/addCustomerSchedule", r -> {
            if (r.str("str").trim().isEmpty()) return Reply.fail("内容不能为空!");
            JsonArray items = list(st, company(st, r, null), "customerSchedule");
            JsonObject o = new JsonObject();
            o.addProperty("index", items.size() + 1);
            o.addProperty("str", r.str("str").trim());
            items.add(o);
            st.save("lists");
            return Reply.ok("添加成功", null, null);
        });
        s.route("/api/customize/updateCustomerSchedule", r -> {
            String company = company(st, r, null);
            JsonArray items = list(st, company, "customerSchedule");
            int at = Blacklist.number(r.str("index"), 0) - 1;
            if (at < 0 || at >= items.size()) return Reply.fail("客户进度不存在");
            if (!r.str("nextIndex").isEmpty()) {
                int to = Math.min(items.size() - 1, Math.max(0, Blacklist.number(r.str("nextIndex"), 0) - 1));
                java.util.List<JsonElement> order = new java.util.ArrayList<>();
                items.forEach(order::add);
                order.add(to, order.remove(at));
                while (items.size() > 0) items.remove(0);
                order.forEach(items::add);
            } else {
                if (r.str("str").trim().isEmpty()) return Reply.fail("内容不能为空!");
                String old = str(items.get(at).getAsJsonObject(), "str");
                items.get(at).getAsJsonObject().addProperty("str", r.str("str").trim());
                for (JsonObject c : st.find("crmCustomers", c -> company.equals(str(c, "companyId")) && old.equals(str(c, "schedule")))) {
                    c.addProperty("schedule", r.str("str").trim());
                }
            }
            renumber(st, company, items);
            return Reply.ok("修改成功", null, null);
        });
        s.route("/api/customize/deleteCustomerSchedule", r -> {
            String company = company(st, r, null);
            JsonArray items = list(st, company, "customerSchedule");
            int at = Blacklist.number(r.str("index"), 0) - 1;
            if (at < 0 || at >= items.size()) return Reply.fail("客户进度不存在");
            items.remove(at);
            renumber(st, company, items);
            return Reply.ok("删除成功", null, null);
        });

        // release reasons [{str}] and customer sources [String]
        s.route("/api/customize/addCustomerRelease", r -> {
            if (r.str("str").trim().isEmpty()) return Reply.fail("内容不能为空!");
            JsonObject o = new JsonObject();
            o.addProperty("str", r.str("str").trim());
            return add(st, company(st, r, null), "customerRelease", o);
        });
        s.route("/api/customize/deleteCustomerRelease", r -> remove(st, company(st, r, null), "customerRelease", r.str("index")));
        s.route("/api/customize/appGetCustomerSource", r -> list(st, company(st, r, null), "customerSource"));
        s.route("/api/customize/addCustomerSource", r -> {
            if (r.str("source").trim().isEmpty()) return Reply.fail("内容不能为空!");
            return add(st, company(st, r, null), "customerSource", new JsonPrimitive(r.str("source").trim()));
        });
        s.route("/api/customize/deleteCustomerSource", r -> remove(st, company(st, r, null), "customerSource", r.str("index")));

        // SMS templates of a user
        s.route("/api/shortMessage/list", r -> {
            String user = str(Accounts.target(st, r, "userId"), "id");
            JsonArray out = new JsonArray();
            for (JsonObject m : st.find("smsTemplates", m -> user.equals(str(m, "userId")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(m, "id"));
                o.addProperty("content", str(m, "content"));
                out.add(o);
            }
            return out;
        });
        s.route("/api/shortMessage/add", r -> {
            if (r.str("content").trim().isEmpty()) return Reply.fail("不能为空!");
            JsonObject m = new JsonObject();
            m.addProperty("userId", str(Accounts.target(st, r, "userId"), "id"));
            m.addProperty("content", r.str("content"));
            st.insert("smsTemplates", m);
            return Reply.ok("添加成功", null, null);
        });
        s.route("/api/shortMessage/update", r -> {
            JsonObject m = own(st, r, "smsTemplates");
            if (r.str("content").trim().isEmpty()) return Reply.fail("不能为空!");
            m.addProperty("content", r.str("content"));
            st.save("smsTemplates");
            return Reply.ok("修改成功", null, null);
        });
        s.route("/api/shortMessage/delete", r -> {
            st.delete("smsTemplates", str(own(st, r, "smsTemplates"), "id"));
            return Reply.ok("删除成功", null, null);
        });

        // opening remarks (audio) of a user; at most one enabled
        s.route("/api/OpeningRemarks/list", r -> {
            String user = str(Accounts.target(st, r, "userId"), "id");
            JsonArray out = new JsonArray();
            for (JsonObject m : st.find("openingRemarks", m -> user.equals(str(m, "userId")))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "fileName", "createdAt"}) o.addProperty(f, str(m, f));
                o.addProperty("url", r.base() + "/files/" + str(m, "file"));
                o.addProperty("enable", m.get("enable").getAsBoolean());
                out.add(o);
            }
            return out;
        });
        s.route("/api/OpeningRemarks/add", r -> {
            if (r.uploads.isEmpty()) return Reply.fail("请先录制开场白");
            if (r.str("name").trim().isEmpty()) return Reply.fail("名称不能为空");
            JsonObject u = Accounts.target(st, r, "userId");
            CrmServer.Upload up = r.uploads.get(0);
            JsonObject m = new JsonObject();
            m.addProperty("userId", str(u, "id"));
            m.addProperty("name", r.str("name").trim());
            m.addProperty("fileName", up.filename);
            m.addProperty("file", st.saveFile(str(u, "id"), "remark-" + System.currentTimeMillis() + "-" + up.filename, up.bytes));
            m.addProperty("enable", false);
            st.insert("openingRemarks", m);
            return Reply.ok("上传成功", null, null);
        });
        s.route("/api/OpeningRemarks/update", r -> {
            JsonObject m = own(st, r, "openingRemarks");
            if (r.str("name").trim().isEmpty()) return Reply.fail("名称不能为空");
            m.addProperty("name", r.str("name").trim());
            st.save("openingRemarks");
            return Reply.ok("修改成功", null, null);
        });
        s.route("/api/OpeningRemarks/delete", r -> {
            st.delete("openingRemarks", str(own(st, r, "openingRemarks"), "id"));
            return Reply.ok("删除成功", null, null);
        });
        s.route("/api/OpeningRemarks/enable", r -> {
            JsonObject m = own(st, r, "openingRemarks");
            boolean on = Boolean.parseBoolean(r.str("enable"));
            if (on) {
                for (JsonObject x : st.find("openingRemarks", x -> str(x, "userId").equals(str(m, "userId")))) x.addProperty("enable", false);
            }
            m.addProperty("enable", on);
            st.save("openingRemarks");
            return Reply.ok(on ? "已启用" : "已停用", null, null);
        });
    }

    /** The company a request names by companyId (or, with a user key, by that user); only the caller's own. */
    private static String company(Store st, Req r, String userKey) {
        String c = userKey != null ? str(Accounts.target(st, r, userKey), "companyId")
                : r.str("companyId").isEmpty() ? str(r.user, "companyId") : r.str("companyId");
        if (!c.equals(str(r.user, "companyId")) && !"admin".equals(str(r.user, "role"))) {
            throw new Fail(new Reply(403, 403, "无权操作该企业", null, null));
        }
        return c;
    }

    /** A company's list by name, created empty on first use. */
    private static JsonArray list(Store st, String company, String name) {
        JsonObject l = st.get("lists", company + ":" + name);
        if (l == null) {
            l = new JsonObject();
            l.addProperty("id", company + ":" + name);
            l.addProperty("scope", company);
            l.addProperty("name", name);
            l.add("items", new JsonArray());
            st.insert("lists", l);
        }
        return l.getAsJsonArray("items");
    }

    private static Reply add(Store st, String company, String name, JsonElement item) {
        list(st, company, name).add(item);
        st.save("lists");
        return Reply.ok("添加成功", null, null);
    }

    /** Removes the entry at a place in the list (0 = first), as the screens send their row's position. */
    private static Reply remove(Store st, String company, String name, String index) {
        JsonArray items = list(st, company, name);
        int at = Blacklist.number(index, -1);
        if (at < 0 || at >= items.size()) return Reply.fail("该项不存在");
        items.remove(at);
        st.save("lists");
        return Reply.ok("删除成功", null, null);
    }

    /** Gives the stages their places as index again; customers keep their stage by its name. */
    private static void renumber(Store st, String company, JsonArray items) {
        for (int i = 0; i < items.size(); i++) items.get(i).getAsJsonObject().addProperty("index", i + 1);
        for (JsonObject c : st.find("crmCustomers", c -> company.equals(str(c, "companyId")))) {
            int index = 0;
            for (JsonElement e : items) {
                if (str(e.getAsJsonObject(), "str").equals(str(c, "schedule"))) index = e.getAsJsonObject().get("index").getAsInt();
            }
            c.addProperty("scheduleIndex", index);
        }
        st.save("lists");
        st.save("crmCustomers");
    }

    /** A custom field from the settings screen's JSON {label, type, options:[String]}. */
    private static JsonObject field(Req r) {
        if (r.str("label").trim().isEmpty()) throw new Fail(Reply.fail("字段名称不可以为空"));
        String type = r.str("type");
        if (!TYPES.containsKey(type)) throw new Fail(Reply.fail("字段类型不可以为空"));
        JsonObject f = new JsonObject();
        f.addProperty("label", r.str("label").trim());
        f.addProperty("type", type);
        f.addProperty("chineseType", TYPES.get(type));
        JsonArray options = new JsonArray();
        JsonArray given = r.json != null && r.json.has("options") && r.json.get("options").isJsonArray() ? r.json.getAsJsonArray("options") : new JsonArray();
        for (JsonElement e : given) {
            if (e.getAsString().trim().isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("index", options.size());
            o.addProperty("str", e.getAsString().trim());
            o.addProperty("type", TYPES.get(type));
            options.add(o);
        }
        f.add("options", options);
        return f;
    }

    /** A row of a user's own table named by id. */
    private static JsonObject own(Store st, Req r, String table) {
        JsonObject m = st.get(table, r.str("id"));
        if (m == null) throw new Fail(Reply.fail("记录不存在"));
        if (!str(m, "userId").equals(str(r.user, "id"))) throw new Fail(new Reply(403, 403, "无权操作", null, null));
        return m;
    }
}
