/*
 * The replacement server's attendance routes (part of the backend stand-in, see CrmServer): the company's punch
 * place, range and hours (set by the company manager), a staff member's clock-in and clock-out of today, the record
 * of a day, the month's calendar marks and the month's statistics per staff member. The place is checked by the
 * app (its own location against the company's); the server keeps times and labels.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Fail;
import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

import static crmserver.Accounts.str;

final class Punch {

    private Punch() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/app/getCondition", r -> {
            JsonObject u = user(st, r, r.str("userId"));
            JsonObject p = punch(st, u);
            JsonObject o = day(st, u, LocalDate.now());
            o.addProperty("address", str(p, "address"));
            o.addProperty("latitude", p.has("latitude") ? p.get("latitude").getAsDouble() : 0);
            o.addProperty("longitude", p.has("longitude") ? p.get("longitude").getAsDouble() : 0);
            o.addProperty("range", p.has("range") ? p.get("range").getAsInt() : 0);
            o.addProperty("startTime", str(p, "startTime"));
            o.addProperty("endTime", str(p, "endTime"));
            return o;
        });
        s.route("/api/app/setCompanyGeographical", r -> {
            if (!"company".equals(str(r.user, "role"))) return new Reply(403, 403, "只有企业管理员才可以设置", null, null);
            String[] time = r.str("time").split("-");
            if (time.length != 2 || !time[0].matches("\\d\\d:\\d\\d") || !time[1].matches("\\d\\d:\\d\\d")) return Reply.fail("打卡时间格式错误");
            if (time[0].compareTo(time[1]) >= 0) return Reply.fail("下班时间须晚于上班时间");
            JsonObject p = new JsonObject();
            try {
                p.addProperty("latitude", Double.parseDouble(r.str("latitude")));
                p.addProperty("longitude", Double.parseDouble(r.str("longitude")));
                p.addProperty("range", (int) Math.round(Double.parseDouble(r.str("range"))));
            } catch (NumberFormatException e) {
                return Reply.fail("打卡位置或范围错误");
            }
            if (p.get("range").getAsInt() <= 0) return Reply.fail("打卡范围须大于0");
            p.addProperty("address", r.str("address"));
            p.addProperty("startTime", time[0]);
            p.addProperty("endTime", time[1]);
            JsonObject c = st.get("companies", str(r.user, "companyId"));
            c.add("punch", p);
            st.save("companies");
            return Reply.ok("设置成功", null, null);
        });
        s.route("/api/app/EmployeeClocking", r -> {
            JsonObject u = user(st, r, r.str("userId"));
            JsonObject p = punch(st, u);
            if (!p.has("latitude")) return Reply.fail("请联系管理员设置打卡地点");
            String time = r.str("time");
            if (!time.matches("\\d\\d:\\d\\d")) return Reply.fail("打卡时间错误");
            String date = LocalDate.now().toString();
            JsonObject rec = st.first("punches", x -> str(x, "userId").equals(str(u, "id")) && str(x, "date").equals(date));
            String msg;
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("userId", str(u, "id"));
                rec.addProperty("date", date);
                rec.addProperty("goWork", time);
                rec.addProperty("startLabel", time.compareTo(str(p, "startTime")) > 0 ? 1 : 3);
                rec.addProperty("endWork", "");
                rec.addProperty("endLabel", 0);
                st.insert("punches", rec);
                msg = "上班打卡成功";
            } else {
                boolean early = time.compareTo(str(p, "endTime")) < 0;
                if (early && !"true".equals(r.str("advance"))) return Reply.fail("还未到下班时间");
                rec.addProperty("endWork", time);
                rec.addProperty("endLabel", early ? 2 : 3);
                st.save("punches");
                msg = "下班打卡成功";
            }
            JsonObject o = day(st, u, LocalDate.now());
            o.addProperty("msg", msg);
            return o;
        });
        s.route("/api/app/queryRecords", r -> {
            String[] d = r.str("date").split("-");
            try {
                return day(st, user(st, r, r.str("userId")), LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2])));
            } catch (RuntimeException e) {
                return Reply.fail("日期错误");
            }
        });
        s.route("/api/app/getHoliday", r -> {
            JsonObject u = user(st, r, r.str("userId"));
            YearMonth m;
            try {
                m = YearMonth.of(LocalDate.now().getYear(), Integer.parseInt(r.str("month")));
            } catch (RuntimeException e) {
                return Reply.fail("月份错误");
            }
            JsonArray out = new JsonArray();
            for (int i = 1; i <= m.lengthOfMonth(); i++) {
                LocalDate d = m.atDay(i);
                JsonObject rec = record(st, u, d);
                String label = rec != null ? (getInt(rec, "startLabel") == 1 ? "late" : getInt(rec, "endLabel") == 2 ? "leaveEarly" : "normally")
                        : rest(d) ? "sleep" : "work";
                JsonObject o = new JsonObject();
                o.addProperty("year", d.getYear());
                o.addProperty("month", d.getMonthValue());
                o.addProperty("day", i);
                o.addProperty("label", label);
                out.add(o);
            }
            return out;
        });
        s.route("/api/app/recordList", r -> {
            JsonObject u = user(st, r, r.str("userId"));
            YearMonth m;
            try {
                m = YearMonth.now().plusMonths(Integer.parseInt(r.str("month").isEmpty() ? "0" : r.str("month")));
            } catch (NumberFormatException e) {
                return Reply.fail("月份错误");
            }
            List<JsonObject> staff = "company".equals(str(u, "role"))
                    ? st.find("users", x -> str(x, "companyId").equals(str(u, "companyId")) && !"company".equals(str(x, "role")))
                    : List.of(u);
            JsonArray out = new JsonArray();
            for (JsonObject x : staff) {
                int late = 0, early = 0, normal = 0, sleep = 0;
                for (int i = 1; i <= m.lengthOfMonth(); i++) {
                    JsonObject rec = record(st, x, m.atDay(i));
                    if (rec == null) {
                        if (rest(m.atDay(i))) sleep++;
                    } else if (getInt(rec, "startLabel") == 1 || getInt(rec, "endLabel") == 2) {
                        if (getInt(rec, "startLabel") == 1) late++;
                        if (getInt(rec, "endLabel") == 2) early++;
                    } else {
                        normal++;
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("userId", str(x, "id"));
                o.addProperty("normalName", str(x, "name"));
                o.addProperty("headPortrait", x.has("avatar") ? r.base() + "/files/" + str(x, "avatar") : "");
                o.addProperty("normally", normal);
                o.addProperty("late", late);
                o.addProperty("leaveEarly", early);
                o.addProperty("sleep", sleep);
                out.add(o);
            }
            return out;
        });
    }

    /** The user asked about: the caller, or staff of the caller's company when the caller manages it. */
    private static JsonObject user(Store st, Req r, String id) {
        if (id.isEmpty() || id.equals(str(r.user, "id"))) return r.user;
        JsonObject u = st.get("users", id);
        String role = str(r.user, "role");
        if (u == null || !str(u, "companyId").equals(str(r.user, "companyId")) || !(role.equals("company") || role.equals("department"))) {
            throw new Fail(new Reply(403, 403, "无权查看该员工", null, null));
        }
        return u;
    }

    private static JsonObject punch(Store st, JsonObject u) {
        JsonObject c = st.get("companies", str(u, "companyId"));
        return c != null && c.has("punch") ? c.getAsJsonObject("punch") : new JsonObject();
    }

    private static JsonObject record(Store st, JsonObject u, LocalDate d) {
        return st.first("punches", x -> str(x, "userId").equals(str(u, "id")) && str(x, "date").equals(d.toString()));
    }

    /** {goWork, endWork, startLabel, endLabel} of user u on day d (empty and 0 without a punch). */
    private static JsonObject day(Store st, JsonObject u, LocalDate d) {
        JsonObject rec = record(st, u, d);
        JsonObject o = new JsonObject();
        o.addProperty("goWork", rec == null ? "" : str(rec, "goWork"));
        o.addProperty("endWork", rec == null ? "" : str(rec, "endWork"));
        o.addProperty("startLabel", rec == null ? 0 : getInt(rec, "startLabel"));
        o.addProperty("endLabel", rec == null ? 0 : getInt(rec, "endLabel"));
        return o;
    }

    private static int getInt(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static boolean rest(LocalDate d) {
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
    }
}
