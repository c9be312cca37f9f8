/*
 * The replacement server's return-visit routes (part of the backend stand-in, see CrmServer): a user's
 * scheduled call-backs (add, list by day / by phone / the days that have any, delete).
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Reply;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static crmserver.Accounts.str;

final class Visits {

    private Visits() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/customer/addCallBack", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            if (r.str("phone").trim().isEmpty()) return Reply.fail("号码不能为空");
            if (parse(r.str("date"), "yyyy-MM-dd HH:mm:ss") == null) return Reply.fail("回访时间格式不正确");
            JsonObject v = new JsonObject();
            v.addProperty("userId", str(u, "id"));
            for (String k : new String[]{"phone", "name", "date", "remark"}) v.addProperty(k, r.str(k).trim());
            st.insert("callBacks", v);
            return Reply.ok("添加成功", null, null);
        });
        // with date: that day's visits in data; else the days that have visits in data; the visits
        // (of one phone when given) in customData either way
        s.route("/api/customer/findCallBack", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            Date day = r.str("date").isEmpty() ? null : parse(r.str("date"), "yyyy-M-d");
            if (!r.str("date").isEmpty() && day == null) return Reply.fail("日期格式不正确");
            String phone = r.str("phone").trim();
            List<JsonObject> rows = st.find("callBacks", v -> str(v, "userId").equals(str(u, "id"))
                    && (phone.isEmpty() || str(v, "phone").contains(phone))
                    && (day == null || str(v, "date").startsWith(new SimpleDateFormat("yyyy-MM-dd").format(day))));
            rows.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
            JsonArray visits = new JsonArray();
            Set<String> days = new LinkedHashSet<>();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (JsonObject v : rows) {
                JsonObject o = new JsonObject();
                String date = str(v, "date"), d = date.substring(0, 10);
                for (String k : new String[]{"id", "name", "phone", "date", "remark"}) o.addProperty(k, str(v, k));
                o.addProperty("dateText", d);
                o.addProperty("time", date);
                o.addProperty("timeText", parse(date, "yyyy-MM-dd HH:mm:ss").getTime());
                o.addProperty("timeState", Integer.signum(d.compareTo(today)));
                visits.add(o);
                days.add(d);
            }
            if (day != null) return Reply.ok("查询成功", visits, visits);
            JsonArray marks = new JsonArray();
            for (String d : days) {
                Calendar c = Calendar.getInstance();
                c.setTime(parse(d, "yyyy-MM-dd"));
                JsonObject m = new JsonObject();
                m.addProperty("year", c.get(Calendar.YEAR));
                m.addProperty("month", c.get(Calendar.MONTH) + 1);
                m.addProperty("day", c.get(Calendar.DAY_OF_MONTH));
                marks.add(m);
            }
            return Reply.ok("查询成功", marks, visits);
        });
        s.route("/api/customer/deleteCallBack", r -> {
            JsonObject v = st.get("callBacks", r.str("id"));
            if (v == null) return Reply.fail("回访记录不存在");
            if (!str(v, "userId").equals(str(r.user, "id"))) return new Reply(403, 403, "无权操作", null, null);
            st.delete("callBacks", str(v, "id"));
            return Reply.ok("删除成功", null, null);
        });
    }

    private static Date parse(String s, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            return f.parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
