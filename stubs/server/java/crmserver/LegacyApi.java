/*
 * The replacement server's routes for the app's older Retrofit stack (data/net, envelope {success, message,
 * data}; its paths may come with the "/server" prefix of Config.SERVER_ADDRESS, which CrmServer drops) and for
 * the three main-API calls of RetrofitHelper and NetHelper (part of the backend stand-in, see CrmServer).
 * The carrier's one-key sign-in cannot be checked here, so its token is always refused, and a log-in by phone
 * number alone is refused too.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class LegacyApi {

    private LegacyApi() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.open("/user/phoneLogin", r -> Reply.fail("一键登录令牌无效，请使用账号密码登录"));
        s.open("/user/quickLogin", r -> Reply.fail("仅凭手机号不能登录，请使用一键登录或账号密码登录"));
        s.route("/record/upload", r -> upload(st, r));
        s.route("/record/getSum", r -> sums(st, r));
        s.route("/notice/list", r -> notices(st, r));
        s.open("/version", r -> {
            List<JsonObject> all = st.find("versions", v -> true);
            if (all.isEmpty()) return Reply.fail("暂无版本信息");
            JsonObject v = all.get(all.size() - 1), d = new JsonObject();
            d.addProperty("version", Accounts.str(v, "version"));
            d.addProperty("url", Accounts.str(v, "url"));
            return d;
        });

        // open: the app asks for it while the login's token is still being stored (UserUtils.setData)
        s.open("/api/company/companyConfig", r -> {
            JsonObject u = r.str("userId").isEmpty() ? r.user : st.get("users", r.str("userId"));
            JsonObject c = st.get("companies", Accounts.str(u, "companyId")), d = new JsonObject();
            d.addProperty("level", c != null && c.has("protectionLevel") ? c.get("protectionLevel").getAsInt() : 0);
            d.addProperty("desensitization", c != null && c.has("desensitization") && c.get("desensitization").getAsBoolean());
            return d;
        });
        s.route("/api/blackList/verify3", r -> verify(st, r));
        s.route("/api/app/appDetectErrRecord", r -> {
            JsonArray calls = r.json == null || !r.json.has("callRecords") ? new JsonArray() : r.json.getAsJsonArray("callRecords");
            int stored = 0;
            for (JsonElement e : calls) {
                JsonObject c = e.getAsJsonObject(), row = new JsonObject();
                String userId = Accounts.str(r.user, "id"), phone = Accounts.str(c, "phoneNumber"), date = Accounts.str(c, "callDate");
                if (st.first("illegalCalls", x -> userId.equals(Accounts.str(x, "userId")) && phone.equals(Accounts.str(x, "phoneNumber"))
                        && date.equals(Accounts.str(x, "callDate"))) != null) continue;
                row.addProperty("userId", userId);
                for (String k : new String[]{"phoneNumber", "callType", "callDate", "callDuration"}) row.addProperty(k, Accounts.str(c, k));
                st.insert("illegalCalls", row);
                stored++;
            }
            return stored;
        });
    }

    /** Stores one finished call of the caller; answers it as the app's CallDetailEntity. */
    private static Object upload(Store st, Req r) {
        if (r.str("phoneNumber").trim().isEmpty()) return Reply.fail("号码不能为空");
        if (time(r.str("callDate")) < 0) return Reply.fail("通话时间格式不正确");
        JsonObject row = new JsonObject();
        row.addProperty("userId", Accounts.str(r.user, "id"));
        for (String k : new String[]{"userPhone", "phoneNumber", "callType", "callDate", "intention", "remark", "recordFileName"}) {
            row.addProperty(k, r.str(k));
        }
        row.addProperty("callDuration", r.str("callDuration").isEmpty() ? 0 : Integer.parseInt(r.str("callDuration")));
        st.insert("legacyRecords", row);
        JsonObject d = new JsonObject();
        d.addProperty("uid", Integer.parseInt(row.get("id").getAsString()));
        for (String k : new String[]{"phoneNumber", "callType", "callDate", "callDuration", "intention", "remark"}) d.add(k, row.get(k));
        return d;
    }

    /**
     * The caller's calls (from both uploads) per day of [date[0], date[1]] (yyyy-MM-dd), newest day first: all calls, the app's
     * outgoing calls and how many were picked up, seconds talked and the carrier's minutes (each started
     * minute counts), calls with an intention (A or B) and dials the pre-check refused.
     */
    private static Object sums(Store st, Req r) throws ParseException {
        JsonArray range = r.json == null || !r.json.has("date") || !r.json.get("date").isJsonArray() ? null : r.json.getAsJsonArray("date");
        if (range == null || range.size() < 2 || range.get(0).isJsonNull() || range.get(1).isJsonNull()) return Reply.fail("请选择日期");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long from = day.parse(range.get(0).getAsString()).getTime(), to = day.parse(range.get(1).getAsString()).getTime() + 86400000L;
        String userId = Accounts.str(r.user, "id");
        Map<String, int[]> days = new TreeMap<>((a, b) -> b.compareTo(a));
        // both backends' calls: /record/upload's carry the call log's type (2 outgoing), /api/app/upload's are the app's dials unless marked incoming
        for (String table : new String[]{"legacyRecords", "callRecords"}) for (JsonObject c : st.find(table, x -> userId.equals(Accounts.str(x, "userId")))) {
            long t = time(Accounts.str(c, "callDate"));
            if (t < from || t >= to) continue;
            int[] n = days.computeIfAbsent(day.format(new Date(t)), k -> new int[7]);
            int seconds = c.get("callDuration").getAsInt();
            boolean outgoing = table.equals("callRecords") ? !"true".equals(Accounts.str(c, "incoming")) : "2".equals(Accounts.str(c, "callType"));
            n[0]++;
            if (outgoing) n[1]++;
            if (outgoing && seconds > 0) n[2]++;
            n[3] += seconds;
            n[4] += (seconds + 59) / 60;
            if (Accounts.str(c, "intention").matches("^[AB].*")) n[5]++;
        }
        for (JsonObject v : st.find("verifyRefusals", x -> userId.equals(Accounts.str(x, "userId")))) {
            long t = time(Accounts.str(v, "createdAt"));
            if (t >= from && t < to) days.computeIfAbsent(day.format(new Date(t)), k -> new int[7])[6]++;
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, int[]> e : days.entrySet()) {
            int[] n = e.getValue();
            JsonObject d = new JsonObject();
            d.addProperty("totalCall", n[0]);
            d.addProperty("appCall", n[1]);
            d.addProperty("pickUp", n[2]);
            d.addProperty("totalDuration", n[3]);
            d.addProperty("carrierCallDuration", n[4]);
            d.addProperty("totalIntention", n[5]);
            d.addProperty("intercept", n[6]);
            d.addProperty("date", e.getKey() + " 00:00:00");
            out.add(d);
        }
        return out;
    }

    /** The caller's company's notices and those for every company, newest first. */
    private static Object notices(Store st, Req r) {
        String company = Accounts.str(r.user, "companyId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.find("notices", x -> Accounts.str(x, "companyId").isEmpty() || company.equals(Accounts.str(x, "companyId")))) {
            JsonObject d = new JsonObject();
            d.addProperty("title", Accounts.str(n, "title"));
            d.addProperty("content", Accounts.str(n, "content"));
            d.addProperty("createdAt", Accounts.str(n, "createdAt"));
            out.add(0, d);
        }
        return out;
    }

    /**
     * Dial pre-check of a number for a company (companyId, else the caller's): -1 on the company's blacklist,
     * -2 a known risk number, else 0. A refusal is kept (the day's "intercept" count).
     */
    private static Object verify(Store st, Req r) {
        String phone = digits(r.str("phoneNumber"));
        if (phone.isEmpty()) return Reply.fail("号码不能为空");
        String company = r.str("companyId").isEmpty() ? Accounts.str(r.user, "companyId") : r.str("companyId");
        int result = 0;
        String message = "可以拨打";
        if (st.first("blacklist", b -> phone.equals(digits(Accounts.str(b, "phoneNumber")))
                && company.equals(b.has("companyId") ? Accounts.str(b, "companyId") : Accounts.str(st.get("users", Accounts.str(b, "userId")), "companyId"))) != null) {
            result = -1;
            message = "号码已被拉入黑名单,不可拨打";
        } else if (st.first("riskNumbers", b -> phone.equals(digits(Accounts.str(b, "phoneNumber")))) != null) {
            result = -2;
            message = "此号码为风险号码，禁止拨打";
        }
        if (result != 0) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", Accounts.str(r.user, "id"));
            row.addProperty("phoneNumber", phone);
            row.addProperty("result", result);
            st.insert("verifyRefusals", row);
        }
        return Reply.ok(message, result, null);
    }

    /** A call time as epoch milliseconds (digits) or yyyy-MM-dd HH:mm:ss; -1 when it is neither. */
    private static long time(String s) {
        if (s.matches("\\d{1,18}")) return Long.parseLong(s);
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }
}
