/*
 * The replacement server's routes for the dial lists (part of the backend stand-in, see CrmServer): number
 * files (spreadsheet, typed or recognised imports; list, search, delete), shared workbooks, their numbers by
 * call state (with one number's calls and its edit, which also repairs its last call, or stores an incoming
 * one, from the phone's call log and recording) and the
 * file's header counts, the dial route (risk numbers are refused, a user not yet face-verified is asked to be;
 * the do-not-call risk host of slot S5 is answered in that host's own shape), the call-record upload that
 * moves a number's call state, the recordings under /files, the company's high-seas pool (numbers released
 * into pool files and claimed back) and a number's harassment marks. AXB middle numbers need a telecom
 * platform this stand-in does not have: /api/axb/call always refuses.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static crmserver.Accounts.str;

final class Customers {

    static final String NOT_CALLED = "未拨打", NOT_CONNECTED = "未接通", CONNECTED = "已接通";
    private static final Pattern PHONE = Pattern.compile("1\\d{10}|0\\d{9,11}|\\d{7,8}");
    private static final String[] CALL_STATES = {NOT_CALLED, NOT_CONNECTED, CONNECTED};

    private Customers() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/customer/phonesImport2", r -> {
            if (r.uploads.isEmpty()) return Reply.fail("请选择文件");
            CrmServer.Upload up = r.uploads.get(0);
            List<String[]> rows;
            try {
                rows = up.filename.toLowerCase().endsWith(".xlsx") ? xlsx(up.bytes) : xls(up.bytes);
            } catch (Exception e) {
                return Reply.fail("文件无法读取,请导入xls或xlsx格式的表格");
            }
            JsonObject c = save(st, Accounts.target(st, r, "userId"), up.filename.replaceAll("\\.xlsx?$", ""), "导入", rows, true);
            return Reply.ok("导入成功" + c.get("success").getAsInt() + "条", str(c, "normalFileId"), c);
        });
        // a spreadsheet shared into the app (MainActivity): kept as the user's workbook; data = the user's workbooks
        s.route("/api/app/customWorkbook", r -> {
            if (r.uploads.isEmpty()) return Reply.fail("请选择文件");
            CrmServer.Upload up = r.uploads.get(0);
            try {
                if (up.filename.toLowerCase().endsWith(".xlsx")) xlsx(up.bytes); else xls(up.bytes);
            } catch (Exception e) {
                return Reply.fail("文件无法读取,请上传xls或xlsx格式的表格");
            }
            JsonObject u = Accounts.target(st, r, "userId"), w = new JsonObject();
            w.addProperty("userId", str(u, "id"));
            w.addProperty("name", up.filename);
            w.addProperty("path", st.saveFile(str(u, "id"), "workbook-" + System.currentTimeMillis() + "-" + up.filename, up.bytes));
            st.insert("workbooks", w);
            JsonArray list = new JsonArray();
            for (JsonObject b : st.find("workbooks", b -> str(b, "userId").equals(str(u, "id")))) {
                JsonObject d = new JsonObject();
                d.addProperty("name", str(b, "name"));
                list.add(d);
            }
            return Reply.ok("上传成功", list, null);
        });
        s.route("/api/customer/phonesInput", r -> {
            if (r.str("fileName").trim().isEmpty()) return Reply.fail("文件名称不能为空");
            List<String[]> rows = new ArrayList<>();
            for (String p : r.str("phoneNumbers").split("[\\s,，;；]+")) {
                if (!p.isEmpty()) rows.add(new String[]{p});
            }
            return Reply.ok("导入成功", null, save(st, Accounts.target(st, r, "userId"), r.str("fileName").trim(), "手动输入", rows, false));
        });
        s.route("/api/customer/recognitionImport", r -> {
            if (r.str("fileName").trim().isEmpty()) return Reply.fail("文件名称不能为空");
            List<String[]> rows = new ArrayList<>();
            for (String p : r.str("phones").replaceAll("[\\[\\]]", "").split("\\s*,\\s*")) {
                if (!p.isEmpty()) rows.add(new String[]{p});
            }
            JsonObject c = save(st, Accounts.target(st, r, "userId"), r.str("fileName").trim(), "拍照识别", rows, false);
            return Reply.ok("导入成功", str(c, "normalFileId"), c);
        });
        s.route("/api/customer/getNormalFileId", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            if (!r.str("delete").isEmpty()) {
                deleteFile(st, own(st, u, r.str("delete")));
            }
            List<JsonObject> files = st.find("numberFiles", f -> str(f, "userId").equals(str(u, "id"))
                    && str(f, "name").contains(r.str("name")));
            Collections.reverse(files);
            if (!r.str("pageIndex").isEmpty()) {
                int from = (Integer.parseInt(r.str("pageIndex")) - 1) * 20;
                files = files.subList(Math.min(from, files.size()), Math.min(from + 20, files.size()));
            }
            JsonArray out = new JsonArray();
            for (JsonObject f : files) {
                List<JsonObject> numbers = numbers(st, str(f, "id"));
                JsonObject d = new JsonObject();
                d.addProperty("normalFileId", str(f, "id"));
                d.addProperty("name", str(f, "name"));
                d.addProperty("source", str(f, "source"));
                d.addProperty("time", str(f, "createdAt"));
                d.addProperty("count", String.valueOf(numbers.size()));
                d.addProperty("jd", String.valueOf(numbers.isEmpty() ? 0 : (double) called(numbers) / numbers.size()));
                out.add(d);
            }
            return out;
        });
        s.route("/api/customer/deleteNormalFile", r -> {
            deleteFile(st, own(st, r.user, r.str("normalFileId")));
            return null;
        });
        s.route("/api/customer/getCustomerByNormalFileId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : numbers(st, str(own(st, r.user, r.str("normalFileId")), "id"))) {
                JsonObject d = new JsonObject();
                d.addProperty("contactName", str(n, "customerName"));
                d.addProperty("phoneNumber", str(n, "phoneNumber"));
                out.add(d);
            }
            return out;
        });
        // the company's high-seas pool: files of numbers users released, claimed back into number files
        s.route("/api/customer/recycleFile", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            JsonArray out = new JsonArray();
            for (JsonObject f : st.find("highSeas", f -> str(f, "companyId").equals(str(u, "companyId"))
                    && str(f, "fileName").contains(r.str("fileName"))
                    && (r.str("normalFileId").isEmpty() || str(f, "id").equals(r.str("normalFileId"))))) {
                JsonObject d = new JsonObject();
                d.addProperty("id", str(f, "id"));
                d.addProperty("fileName", str(f, "fileName"));
                d.addProperty("count", pooled(st, str(f, "id")).size());
                d.addProperty("time", str(f, "createdAt"));
                out.add(d);
            }
            return out;
        });
        s.route("/api/customer/recycle", r -> {
            JsonObject u = Accounts.target(st, r, "userId"), pool = pool(st, u, r.str("highSeasDataId"));
            List<String> ids = java.util.Arrays.asList(r.str("ids").split(","));
            List<JsonObject> released = st.find("numbers", n -> str(n, "userId").equals(str(u, "id"))
                    && (r.str("ids").isEmpty() ? str(n, "normalFileId").equals(r.str("normalFileId")) : ids.contains(str(n, "id"))));
            for (JsonObject n : released) {
                st.delete("numbers", str(n, "id"));
                JsonObject p = new JsonObject();
                p.addProperty("highSeasId", str(pool, "id"));
                p.addProperty("phoneNumber", str(n, "phoneNumber"));
                p.addProperty("customerName", str(n, "customerName"));
                st.insert("highSeasNumbers", p);
            }
            return Reply.ok("回收成功" + released.size() + "条", null, null);
        });
        s.route("/api/customer/appCustomerCollection", r -> {
            JsonObject u = Accounts.target(st, r, "userId"), pool = pool(st, u, r.str("highSeasDataId"));
            List<JsonObject> left = pooled(st, str(pool, "id"));
            int collect = r.str("collect").matches("\\d{1,9}") ? Integer.parseInt(r.str("collect")) : 0;
            if (collect == 0 || collect > left.size()) return Reply.fail("可领取数据不足,当前未领取数据为:" + left.size() + "条");
            List<String[]> rows = new ArrayList<>();
            for (JsonObject p : left.subList(0, collect)) {
                rows.add(new String[]{str(p, "phoneNumber"), str(p, "customerName")});
                st.delete("highSeasNumbers", str(p, "id"));
            }
            JsonObject c = save(st, u, str(pool, "fileName"), "公海领取", rows, false);
            return Reply.ok("领取成功" + collect + "条", str(c, "normalFileId"), c);
        });
        s.route("/api/customer/findByNormalFileId", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            JsonObject f = st.get("numberFiles", r.str("normalFileId"));
            if (f == null || !str(f, "userId").equals(str(u, "id"))) return Reply.fail("文件不存在");
            List<JsonObject> numbers = numbers(st, str(f, "id"));
            int intended = 0;
            for (JsonObject n : numbers) {
                if (str(n, "intention").startsWith("A") || str(n, "intention").startsWith("B")) intended++;
            }
            JsonObject d = new JsonObject();
            d.addProperty("name", str(f, "name"));
            d.addProperty("customerSize", numbers.size());
            d.addProperty("normalProgression", percent(called(numbers), numbers.size()));
            d.addProperty("intentionCustomer", intended);
            d.addProperty("intention", percent(intended, numbers.size()));
            return d;
        });
        s.route("/api/customer/findCallRecord2", r -> numberPage(st, r));
        s.route("/api/customer/deleteByPhoneNumber", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            String phone = digits(r.str("phoneNumber"));
            if (r.str("type").equals("1")) {   // the quick-dial list of tab 通话: the user's call records of the number
                for (JsonObject c : calls(st, u, phone)) st.delete("callRecords", str(c, "id"));
                return null;
            }
            for (JsonObject n : st.find("numbers", n -> str(n, "userId").equals(str(u, "id"))
                    && str(n, "normalFileId").equals(r.str("normalFileId")) && str(n, "phoneNumber").equals(phone))) {
                st.delete("numbers", str(n, "id"));
            }
            return null;
        });

        s.route("/api/customer/findDetails", r -> details(st, r));
        s.route("/api/customer/updateDetails", r -> updateDetails(st, r, false));
        // an incoming call repaired the same way (Customer_Details' 来电修复): stored as a new incoming call
        s.route("/api/app/IncomingAddRecord", r -> updateDetails(st, r, true));

        // the dial route (the blacklist check verify3 is LegacyApi's)
        s.route("/api/app/sjtxFiltration", r -> {
            if (r.user.has("realNameVerified") && !r.user.get("realNameVerified").getAsBoolean()) return Reply.fail("待实名认证");
            if (r.user.has("faceVerified") && !r.user.get("faceVerified").getAsBoolean()) return Reply.fail("请人脸验证");
            boolean allowed = !("true".equals(r.str("filtration")) && risky(st, digits(r.str("phoneNumber"))));
            JsonObject routes = new JsonObject();
            for (String route : new String[]{"callBack", "xsAxb", "zySip", "tfSip", "sip", "normal"}) {
                JsonObject off = new JsonObject();
                off.addProperty("bon", false);
                routes.add(route, off);
            }
            return Reply.ok(allowed ? "默认拨号" : "风险号码", allowed, routes);
        });
        s.open("/v3/risktel/base.php", r -> {
            JsonObject body = new JsonObject(), d = new JsonObject();
            d.addProperty("is_risk", risky(st, digits(r.str("called_number"))));
            body.addProperty("status", 0);
            body.addProperty("code", 200);
            body.addProperty("msg", "ok");
            body.add("data", d);
            return Reply.raw(body);
        });
        // the platforms that marked a number as harassment (table numberMarks: phoneNumber, a flag per platform,
        // number of marks, markerInfo); no customData for a number none marked
        s.route("/api/app/getMarkInfo", r -> {
            JsonObject m = st.first("numberMarks", x -> str(x, "phoneNumber").equals(digits(r.str("phone"))));
            if (m == null) return Reply.ok("未被标记", false, null);
            JsonObject d = new JsonObject();
            for (String platform : new String[]{"ws360", "telephoneState", "sougou", "tencent", "baidu", "teddyBear"}) {
                int flag = m.has(platform) ? m.get(platform).getAsInt() : 0;
                d.addProperty(platform, flag);
                if (flag == 0) continue;
                JsonObject info = new JsonObject();
                info.addProperty("number", m.has("number") ? m.get("number").getAsInt() : 0);
                info.addProperty("marker", flag);
                info.addProperty("markerInfo", str(m, "markerInfo"));
                d.add(platform + "Info", info);
            }
            return Reply.ok("已被标记", true, d);
        });
        s.route("/api/blackList/riskNumber", r -> {
            String phone = digits(r.str("phoneNumber"));
            if (!phone.isEmpty() && !risky(st, phone)) {
                JsonObject row = new JsonObject();
                row.addProperty("phoneNumber", phone);
                row.addProperty("source", "风控查询");
                st.insert("riskNumbers", row);
            }
            return null;
        });
        s.route("/api/axb/call", r -> Reply.fail("AXB中间号外呼未开通"));

        // call records and recordings
        s.route("/api/app/upload", r -> upload(st, r));
        s.route("/files", r -> {
            if (r.uploads.isEmpty()) return Reply.fail("请选择文件");
            CrmServer.Upload up = r.uploads.get(0);
            String name = r.str("filename").isEmpty() ? up.filename : r.str("filename");
            return r.base() + "/files/" + st.saveFile(str(r.user, "id"), name, up.bytes);
        });
    }

    /**
     * One new number file of the user from rows of cells: the first phone-like cell is the number, the first
     * other cell the name; a spreadsheet's first row without a number is its header.
     */
    private static JsonObject save(Store st, JsonObject u, String name, String source, List<String[]> rows, boolean header) {
        JsonObject file = new JsonObject();
        file.addProperty("userId", str(u, "id"));
        file.addProperty("companyId", str(u, "companyId"));
        file.addProperty("name", name);
        file.addProperty("source", source);
        st.insert("numberFiles", file);
        Set<String> seen = new LinkedHashSet<>();
        JsonArray repeats = new JsonArray(), format = new JsonArray(), filter = new JsonArray();
        int success = 0;
        long id = maxId(st);
        for (int i = 0; i < rows.size(); i++) {
            String phone = null, customer = "";
            boolean any = false;
            for (String cell : rows.get(i)) {
                String c = cell == null ? "" : cell.trim();
                if (c.isEmpty()) continue;
                any = true;
                String p = digits(c).replaceFirst("^86(?=1\\d{10}$)", "");
                if (phone == null && PHONE.matcher(p).matches()) phone = p;
                else if (customer.isEmpty()) customer = c;
            }
            if (!any || header && phone == null && i == 0) continue;
            if (phone == null) {
                format.add(customer);
            } else if (!seen.add(phone)) {
                repeats.add(phone);
            } else if (blacklisted(st, str(u, "companyId"), phone) || risky(st, phone)) {
                filter.add(phone);
            } else {
                JsonObject n = new JsonObject();
                n.addProperty("id", String.valueOf(++id));
                n.addProperty("normalFileId", str(file, "id"));
                n.addProperty("userId", str(u, "id"));
                n.addProperty("phoneNumber", phone);
                n.addProperty("customerName", customer);
                n.addProperty("callStatus", NOT_CALLED);
                n.addProperty("frequency", 0);
                n.addProperty("createdAt", Store.now());
                st.table("numbers").put(str(n, "id"), n);
                success++;
            }
        }
        st.save("numbers");
        JsonObject c = new JsonObject();
        c.addProperty("normalFileId", str(file, "id"));
        c.addProperty("success", success);
        c.addProperty("repeats", repeats.size());
        c.addProperty("format", format.size());
        c.addProperty("filter", filter.size());
        c.add("repeatsList", repeats);
        c.add("formatList", format);
        c.add("filterList", filter);
        return c;
    }

    /** The numbers of one file, by call state ("0" not called, "1" not connected, "2" connected, else all), search and condition map. */
    private static Object numberPage(Store st, Req r) {
        JsonObject u = Accounts.target(st, r, "userId");
        JsonObject f = st.get("numberFiles", r.str("normalFileId"));
        if (f == null || !str(f, "userId").equals(str(u, "id"))) return Reply.fail("请先选择号码文件");
        String status = r.str("status");
        String state = status.matches("[012]") ? CALL_STATES[Integer.parseInt(status)] : null;
        String query = r.str("findQuery").trim();
        List<String> conditions = new ArrayList<>();
        if (r.json != null && r.json.has("map") && r.json.get("map").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject("map").entrySet()) {
                if (!e.getValue().isJsonNull() && !e.getValue().getAsString().trim().isEmpty()) conditions.add(e.getValue().getAsString().trim());
            }
        }
        List<JsonObject> all = numbers(st, str(f, "id")), rows = new ArrayList<>();
        for (JsonObject n : all) {
            if (state != null && !state.equals(str(n, "callStatus"))) continue;
            if (!query.isEmpty() && !(str(n, "phoneNumber").contains(query) || str(n, "customerName").contains(query) || str(n, "remark").contains(query))) continue;
            boolean ok = true;
            for (String c : conditions) ok &= matches(n, c);
            if (ok) rows.add(n);
        }
        int size = r.str("pageSize").isEmpty() ? 40 : Integer.parseInt(r.str("pageSize"));
        int from = ((r.str("indexSize").isEmpty() ? 1 : Integer.parseInt(r.str("indexSize"))) - 1) * size;
        JsonArray out = new JsonArray();
        for (JsonObject n : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            JsonObject d = n.deepCopy();
            d.addProperty("callDate", str(n, "callDate"));
            d.addProperty("crm", n.has("crm") && n.get("crm").getAsBoolean());
            d.addProperty("incoming", false);
            d.addProperty("check", false);
            JsonArray labels = new JsonArray();
            for (String l : str(n, "label").split(",")) {
                if (l.trim().isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("str", l.trim());
                labels.add(o);
            }
            d.add("externalLabel", labels);
            out.add(d);
        }
        return Reply.ok(called(all) + "/" + rows.size(), out, null);
    }

    /** A drawer or search-panel condition: a call state, an intention, a duration band or whether a remark is there. */
    static boolean matches(JsonObject n, String c) {
        int seconds = n.has("callDuration") ? n.get("callDuration").getAsInt() : 0;
        Matcher band = Pattern.compile("([大小])于(\\d+)s").matcher(c);
        if (band.matches()) {
            int limit = Integer.parseInt(band.group(2));
            return band.group(1).equals("大") ? seconds > limit : seconds < limit;
        }
        if (c.equals("是")) return !str(n, "remark").isEmpty();
        if (c.equals("否")) return str(n, "remark").isEmpty();
        for (String state : CALL_STATES) {
            if (c.equals(state)) return c.equals(str(n, "callStatus"));
        }
        return c.equals(str(n, "intention"));
    }

    /**
     * A call record (JSON body). Without header "id" a new record, the number's dial count going up; with it,
     * that record of the user updated (the final upload after the pre-call one). The user's number row with
     * that phone number takes the call's state, intention, remark and labels.
     */
    private static Object upload(Store st, Req r) {
        String phone = digits(r.str("phoneNumber"));
        if (phone.isEmpty()) return Reply.fail("号码不能为空");
        String id = r.headers.getFirst("id");
        JsonObject rec = id == null || id.isEmpty() ? null : st.get("callRecords", id);
        boolean fresh = rec == null || !str(rec, "userId").equals(str(r.user, "id"));
        if (fresh) {
            rec = new JsonObject();
            rec.addProperty("userId", str(r.user, "id"));
            rec.addProperty("companyId", str(r.user, "companyId"));
        }
        for (String key : new String[]{"callDate", "callType", "intention", "customerName", "remark", "label", "url",
                "userPhone", "deviceBrand", "bindId", "sessionId"}) {
            if (r.params.containsKey(key)) rec.addProperty(key, r.str(key));
        }
        int seconds = r.str("callDuration").isEmpty() ? 0 : (int) Double.parseDouble(r.str("callDuration"));
        rec.addProperty("phoneNumber", phone);
        rec.addProperty("callDuration", seconds);
        rec.addProperty("crm", "true".equals(r.str("crm")));
        if (r.headers.getFirst("app-version") != null) rec.addProperty("appVersion", r.headers.getFirst("app-version"));
        if (fresh) st.insert("callRecords", rec);
        else st.save("callRecords");

        List<JsonObject> rows = st.find("numbers", n -> str(n, "userId").equals(str(r.user, "id")) && str(n, "phoneNumber").equals(phone));
        if (!rows.isEmpty()) {
            JsonObject n = rows.get(rows.size() - 1);
            if (fresh) n.addProperty("frequency", (n.has("frequency") ? n.get("frequency").getAsInt() : 0) + 1);
            n.addProperty("callStatus", seconds > 0 ? CONNECTED : NOT_CONNECTED);
            n.addProperty("callDuration", seconds);
            n.addProperty("callType", r.str("callType"));
            if (!r.str("callDate").isEmpty()) n.addProperty("callDate", r.str("callDate"));
            for (String key : new String[]{"intention", "remark", "label"}) {
                if (!r.str(key).isEmpty()) n.addProperty(key, r.str(key));
            }
            if ("true".equals(r.str("crm"))) n.addProperty("crm", true);
            n.addProperty("recordId", str(rec, "id"));
            st.save("numbers");
        }
        JsonObject d = new JsonObject();
        d.addProperty("_id", str(rec, "id"));
        return d;
    }

    /** A number's edit from its details screen, and with callDuration a call repaired from the phone's call log. */
    private static Object updateDetails(Store st, Req r, boolean incoming) throws java.io.IOException {
        JsonObject n = number(st, r);
        if (n == null) return Reply.fail("号码不存在");
        if (r.params.containsKey("name")) n.addProperty("customerName", r.str("name"));
        for (String key : new String[]{"intention", "remark", "label"}) {
            if (r.params.containsKey(key)) n.addProperty(key, r.str(key));
        }
        for (int i = 1; i <= 5; i++) {
            if (r.params.containsKey("attribute" + i) && n.has("attribute" + i) && n.get("attribute" + i).isJsonObject()) {
                n.getAsJsonObject("attribute" + i).addProperty("value", r.str("attribute" + i));
            }
        }
        st.save("numbers");
        if (r.str("callDuration").matches("\\d{1,9}")) {   // a repaired call: the phone's call log entry and its picked recording
            List<JsonObject> known = calls(st, r.user, str(n, "phoneNumber"));
            JsonObject call = known.isEmpty() || incoming ? new JsonObject() : known.get(0);
            if (incoming) {
                call.addProperty("incoming", true);
                call.addProperty("callType", r.str("callType"));
                call.addProperty("customerName", r.str("name"));
            }
            call.addProperty("callDuration", Integer.parseInt(r.str("callDuration")));
            call.addProperty("callDate", r.str("callDate"));
            if (!r.uploads.isEmpty()) {
                String rel = st.saveFile(str(r.user, "id"), r.uploads.get(0).filename, r.uploads.get(0).bytes);
                call.addProperty("url", rel.substring(rel.indexOf('/') + 1));
            }
            if (!call.has("id")) {
                call.addProperty("userId", str(r.user, "id"));
                call.addProperty("companyId", str(r.user, "companyId"));
                call.addProperty("phoneNumber", str(n, "phoneNumber"));
                st.insert("callRecords", call);
            } else {
                st.save("callRecords");
            }
            n.addProperty("callStatus", call.get("callDuration").getAsInt() > 0 ? CONNECTED : NOT_CONNECTED);
            n.addProperty("callDuration", call.get("callDuration").getAsInt());
            st.save("numbers");
        }
        List<JsonObject> calls = calls(st, r.user, str(n, "phoneNumber"));
        if (!calls.isEmpty()) {   // the newest call of the number carries the edit (the details screen shows it)
            for (String key : new String[]{"intention", "remark", "label"}) {
                if (r.params.containsKey(key)) calls.get(0).addProperty(key, r.str(key));
            }
            st.save("callRecords");
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", "修改成功");
        body.addProperty("status", 200);
        return Reply.raw(body);
    }

    /** The number row a details request names: its id, else the user's row with that phone number. */
    private static JsonObject number(Store st, Req r) {
        JsonObject n = st.get("numbers", r.str("id"));
        if (n != null && str(n, "userId").equals(str(r.user, "id"))) return n;
        String phone = digits(r.str("phone"));
        List<JsonObject> rows = st.find("numbers", x -> str(x, "userId").equals(str(r.user, "id")) && str(x, "phoneNumber").equals(phone));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** The user's call records of a number, newest first. */
    private static List<JsonObject> calls(Store st, JsonObject u, String phone) {
        List<JsonObject> calls = st.find("callRecords", x -> str(x, "userId").equals(str(u, "id")) && str(x, "phoneNumber").equals(phone));
        Collections.reverse(calls);
        return calls;
    }

    /**
     * A number's calls by the user, newest first, each with the number row's name, labels and custom
     * attributes; a number never called yet is one row of its own state.
     */
    private static Object details(Store st, Req r) {
        JsonObject n = number(st, r);
        String phone = n == null ? digits(r.str("phone")) : str(n, "phoneNumber");
        List<JsonObject> calls = calls(st, r.user, phone);
        if (calls.isEmpty() && n != null) calls.add(n);
        JsonArray out = new JsonArray();
        for (JsonObject c : calls) {
            int seconds = c.has("callDuration") ? c.get("callDuration").getAsInt() : 0;
            JsonObject d = new JsonObject();
            d.addProperty("phoneNumber", phone);
            d.addProperty("customerName", n != null ? str(n, "customerName") : str(c, "customerName"));
            d.addProperty("callDate", str(c, "callDate").isEmpty() ? "0" : str(c, "callDate"));
            d.addProperty("callDuration", seconds);
            d.addProperty("callStatus", c == n ? (str(n, "callStatus").isEmpty() ? NOT_CALLED : str(n, "callStatus")) : seconds > 0 ? CONNECTED : NOT_CONNECTED);
            d.addProperty("incoming", c.has("incoming") && c.get("incoming").getAsBoolean());
            d.addProperty("intention", str(c, "intention"));
            d.addProperty("remark", str(c, "remark"));
            d.addProperty("recordPath", str(c, "url").isEmpty() ? "" : r.base() + "/files/" + str(c, "userId") + "/" + str(c, "url"));
            JsonArray labels = new JsonArray();
            for (String l : str(c, "label").split(",")) {
                if (!l.trim().isEmpty()) labels.add(l.trim());
            }
            d.add("label", labels);
            for (int i = 1; i <= 5; i++) {
                if (n != null && n.has("attribute" + i)) d.add("attribute" + i, n.get("attribute" + i));
            }
            out.add(d);
        }
        return out;
    }

    private static boolean blacklisted(Store st, String company, String phone) {
        return st.first("blacklist", b -> phone.equals(digits(str(b, "phoneNumber")))
                && company.equals(b.has("companyId") ? str(b, "companyId") : str(st.get("users", str(b, "userId")), "companyId"))) != null;
    }

    private static boolean risky(Store st, String phone) {
        return st.first("riskNumbers", b -> phone.equals(digits(str(b, "phoneNumber")))) != null;
    }

    /** The user's own file, or a refusal. */
    private static JsonObject own(Store st, JsonObject u, String normalFileId) {
        JsonObject f = st.get("numberFiles", normalFileId);
        if (f == null || !str(f, "userId").equals(str(u, "id"))) throw new CrmServer.Fail(Reply.fail("文件不存在"));
        return f;
    }

    private static JsonObject pool(Store st, JsonObject u, String id) {
        JsonObject f = st.get("highSeas", id);
        if (f == null || !str(f, "companyId").equals(str(u, "companyId"))) throw new CrmServer.Fail(Reply.fail("公海文件不存在"));
        return f;
    }

    private static List<JsonObject> pooled(Store st, String highSeasId) {
        return st.find("highSeasNumbers", p -> str(p, "highSeasId").equals(highSeasId));
    }

    private static void deleteFile(Store st, JsonObject f) {
        st.table("numbers").values().removeIf(n -> str(n, "normalFileId").equals(str(f, "id")));
        st.save("numbers");
        st.delete("numberFiles", str(f, "id"));
    }

    private static List<JsonObject> numbers(Store st, String normalFileId) {
        return st.find("numbers", n -> str(n, "normalFileId").equals(normalFileId));
    }

    private static int called(List<JsonObject> numbers) {
        int n = 0;
        for (JsonObject x : numbers) {
            if (!NOT_CALLED.equals(str(x, "callStatus"))) n++;
        }
        return n;
    }

    private static int percent(int part, int whole) {
        return whole == 0 ? 0 : part * 100 / whole;
    }

    /** Imported numbers go into the table in bulk (one write at the end), numbered on from the highest id. */
    private static long maxId(Store st) {
        long max = 10000;
        for (String id : st.table("numbers").keySet()) {
            if (id.matches("\\d{1,18}")) max = Math.max(max, Long.parseLong(id));
        }
        return max;
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }

    /** The first sheet of an .xls workbook as rows of cell texts. */
    private static List<String[]> xls(byte[] bytes) throws Exception {
        jxl.WorkbookSettings settings = new jxl.WorkbookSettings();
        settings.setEncoding("GBK");
        jxl.Workbook book = jxl.Workbook.getWorkbook(new ByteArrayInputStream(bytes), settings);
        try {
            jxl.Sheet sheet = book.getSheet(0);
            List<String[]> rows = new ArrayList<>();
            for (int i = 0; i < sheet.getRows(); i++) {
                jxl.Cell[] cells = sheet.getRow(i);
                String[] row = new String[cells.length];
                for (int j = 0; j < cells.length; j++) row[j] = cells[j].getContents();
                rows.add(row);
            }
            return rows;
        } finally {
            book.close();
        }
    }

    /** The first sheet of an .xlsx workbook (shared strings and inline or numeric cells) as rows of cell texts. */
    private static List<String[]> xlsx(byte[] bytes) throws Exception {
        List<String> shared = new ArrayList<>();
        String sheet = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("xl/sharedStrings.xml")) {
                    Matcher m = Pattern.compile("(?s)<si>(.*?)</si>").matcher(read(zip));
                    while (m.find()) shared.add(text(m.group(1)));
                } else if (e.getName().equals("xl/worksheets/sheet1.xml")) {
                    sheet = read(zip);
                }
            }
        }
        if (sheet == null) throw new IllegalArgumentException("no sheet");
        List<String[]> rows = new ArrayList<>();
        Matcher row = Pattern.compile("(?s)<row[^>]*>(.*?)</row>").matcher(sheet);
        while (row.find()) {
            List<String> cells = new ArrayList<>();
            Matcher c = Pattern.compile("(?s)<c([^>]*?)(?:/>|>(.*?)</c>)").matcher(row.group(1));
            while (c.find()) {
                String attrs = c.group(1), inner = c.group(2) == null ? "" : c.group(2);
                Matcher v = Pattern.compile("(?s)<v>(.*?)</v>").matcher(inner);
                String value = v.find() ? v.group(1) : text(inner);
                if (attrs.contains("t=\"s\"")) value = shared.get(Integer.parseInt(value.trim()));
                else if (value.matches("\\d+\\.0+|\\d(\\.\\d+)?E\\d+")) value = new java.math.BigDecimal(value).toPlainString().replaceAll("\\.0+$", "");
                cells.add(value);
            }
            rows.add(cells.toArray(new String[0]));
        }
        return rows;
    }

    private static String read(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String text(String xml) {
        StringBuilder sb = new StringBuilder();
        Matcher t = Pattern.compile("(?s)<t[^>]*>(.*?)</t>").matcher(xml);
        while (t.find()) sb.append(t.group(1));
        return sb.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }
}
