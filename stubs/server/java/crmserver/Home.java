/*
 * The replacement server's routes for the home tab (part of the backend stand-in, see CrmServer): notices, the
 * call statistics per day and the leaderboard, computed from the stored call records, and the CRM charts
 * (funnel, new customers per day, stages of the new customers), computed from the stored CRM customers.
 * Who counts: a normal user sees themself, a department its department, a company its company, an agent its
 * companies, an admin everyone (or one agent's companies); the leaderboard ranks the whole company.
 */
package crmserver;

import static crmserver.Accounts.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Req;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Home {

    /** The call intentions that make an intention customer. */
    private static final List<String> INTENTIONS = Arrays.asList("A: 意向强", "B: 意向一般");
    /** The intentions of calls stopped before dialing (blacklist, risk number). */
    private static final List<String> INTERCEPTS = Arrays.asList("命中黑名单", "风险号码");
    /** The CRM stages, in the funnel's order. */
    private static final List<String> STAGES = Arrays.asList("初访", "意向", "报价", "成交");
    private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");

    private Home() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/app/getNotice", r -> {
            String company = str(r.user, "companyId");
            List<JsonObject> rows = st.find("notices", n -> str(n, "companyId").isEmpty() || str(n, "companyId").equals(company));
            rows.sort((a, b) -> str(b, "createdAt").compareTo(str(a, "createdAt")));
            return rows;
        });
        s.route("/api/sum/appCompanyCallData", r -> callData(st, r));
        s.route("/api/sum/leaderboard", r -> leaderboard(st, r));
        s.route("/api/intentionCustomer/funnelChart", r -> stages(customers(st, r, null, null)));
        s.route("/api/intentionCustomer/intentionCustomerPieChart", r -> stages(customers(st, r, from(r), to(r))));
        s.route("/api/intentionCustomer/lineChart", r -> {
            List<JsonObject> customers = customers(st, r, from(r), to(r));
            JsonArray days = new JsonArray();
            for (LocalDate d = from(r); !d.isAfter(to(r)); d = d.plusDays(1)) {
                LocalDate day = d;
                days.add(count(d.format(MONTH_DAY), customers.stream().filter(c -> day.equals(date(c, "createdAt"))).count()));
            }
            return days;
        });
    }

    /**
     * The last seven days, today first, of normalId (when given) or of everyone the caller oversees.
     */
    private static Object callData(Store st, Req r) {
        JsonObject me = Accounts.target(st, r, "userId");
        List<JsonObject> users = new ArrayList<>();
        if (r.str("normalId").isEmpty()) {
            users.addAll(team(st, me, r.str("agentId")));
        } else {
            users.add(Accounts.target(st, r, "normalId"));
        }
        JsonObject one = users.size() == 1 ? users.get(0) : null;
        List<String> ids = ids(users);
        List<JsonObject> records = st.find("callRecords", c -> ids.contains(str(c, "userId")));
        JsonArray reports = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            LocalDate day = today.minusDays(i);
            JsonObject row = totals(records, day, day);
            row.addProperty("date", day.format(MONTH_DAY));
            row.addProperty("name", one == null ? "团队" : str(one, "name"));
            row.addProperty("userId", one == null ? "" : str(one, "id"));
            reports.add(row);
        }
        JsonObject d = new JsonObject();
        d.addProperty("avatar", avatar(r, one == null ? me : one));
        d.add("reportVOS", reports);
        return d;
    }

    /** Everyone of the caller's company (or the admin's or agent's users) by calls between startDate and endDate. */
    private static Object leaderboard(Store st, Req r) {
        JsonObject me = Accounts.target(st, r, "userId");
        String role = str(me, "role");
        List<JsonObject> users = role.equals("admin") || role.equals("agent") ? team(st, me, r.str("agentId"))
                : st.find("users", u -> str(u, "companyId").equals(str(me, "companyId")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : users) {
            String id = str(u, "id");
            JsonObject t = totals(st.find("callRecords", c -> str(c, "userId").equals(id)), from(r), to(r)), row = new JsonObject();
            row.addProperty("headPortrait", avatar(r, u));
            row.addProperty("name", str(u, "name"));
            row.addProperty("totalCall", t.get("totalCall").getAsInt());
            row.addProperty("pickUp", t.get("totalPickUp").getAsInt());
            row.addProperty("totalIntention", t.get("totalIntention").getAsInt());
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("totalCall").getAsInt() - a.get("totalCall").getAsInt());
        return rows;
    }

    /** The sums over the call records dated from..to (inclusive). */
    private static JsonObject totals(List<JsonObject> records, LocalDate from, LocalDate to) {
        int calls = 0, pickUps = 0, intentions = 0, intercepts = 0, duration = 0;
        for (JsonObject c : records) {
            LocalDate day = callDay(c);
            if (day == null || day.isBefore(from) || day.isAfter(to)) continue;
            int seconds = c.has("callDuration") && !c.get("callDuration").isJsonNull() ? (int) c.get("callDuration").getAsDouble() : 0;
            calls++;
            pickUps += seconds > 0 ? 1 : 0;
            duration += seconds;
            intentions += INTENTIONS.contains(str(c, "intention")) ? 1 : 0;
            intercepts += INTERCEPTS.contains(str(c, "intention")) ? 1 : 0;
        }
        JsonObject t = new JsonObject();
        t.addProperty("totalCall", calls);
        t.addProperty("totalPickUp", pickUps);
        t.addProperty("totalIntention", intentions);
        t.addProperty("totalDuration", duration);
        t.addProperty("averageDuration", pickUps == 0 ? 0 : (double) duration / pickUps);
        t.addProperty("intercept", intercepts);
        t.addProperty("connectionRate", calls == 0 ? 0 : Math.round(pickUps * 1000.0 / calls) / 10.0);
        return t;
    }

    /** The CRM customers the caller oversees, not in the public pool, added from..to when given. */
    private static List<JsonObject> customers(Store st, Req r, LocalDate from, LocalDate to) {
        List<String> ids = ids(team(st, Accounts.target(st, r, "userId"), ""));
        return st.find("crmCustomers", c -> {
            String owner = str(c, "ownerUserId").isEmpty() ? str(c, "userId") : str(c, "ownerUserId");
            LocalDate added = date(c, "createdAt");
            return ids.contains(owner) && !(c.has("public") && c.get("public").getAsBoolean())
                    && (from == null || added != null && !added.isBefore(from) && !added.isAfter(to));
        });
    }

    /** The customers per stage, the four stages in order, then the others (when there are any). */
    private static JsonArray stages(List<JsonObject> customers) {
        JsonArray out = new JsonArray();
        for (String stage : STAGES) {
            out.add(count(stage, customers.stream().filter(c -> stage.equals(str(c, "schedule"))).count()));
        }
        long others = customers.stream().filter(c -> !STAGES.contains(str(c, "schedule"))).count();
        if (others > 0) out.add(count("其他", others));
        return out;
    }

    private static JsonObject count(String label, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        return o;
    }

    /** The users whose figures the given user may see (see the header). */
    static List<JsonObject> team(Store st, JsonObject me, String agentId) {
        String role = str(me, "role");
        switch (role) {
            case "admin":
                return st.find("users", u -> agentId.isEmpty() || agentId.equals(str(st.get("companies", str(u, "companyId")), "agentId")));
            case "agent":
                return st.find("users", u -> !str(me, "agentId").isEmpty() && str(me, "agentId").equals(str(st.get("companies", str(u, "companyId")), "agentId")));
            case "company":
                return st.find("users", u -> str(u, "companyId").equals(str(me, "companyId")));
            case "department":
                return st.find("users", u -> str(u, "departmentId").equals(str(me, "departmentId")) && str(u, "companyId").equals(str(me, "companyId")));
            default:
                return new ArrayList<>(Arrays.asList(me));
        }
    }

    private static List<String> ids(List<JsonObject> users) {
        List<String> ids = new ArrayList<>();
        for (JsonObject u : users) ids.add(str(u, "id"));
        return ids;
    }

    private static String avatar(Req r, JsonObject u) {
        return u.has("avatar") ? r.base() + "/files/" + u.get("avatar").getAsString() : "";
    }

    private static LocalDate from(Req r) {
        return r.str("startDate").isEmpty() ? LocalDate.now() : LocalDate.parse(r.str("startDate"));
    }

    private static LocalDate to(Req r) {
        return r.str("endDate").isEmpty() ? LocalDate.now() : LocalDate.parse(r.str("endDate"));
    }

    /** A call's day: its callDate (ms, or yyyy-MM-dd...) or, without one, when it was stored. */
    private static LocalDate callDay(JsonObject c) {
        LocalDate day = date(c, "callDate");
        return day != null ? day : date(c, "createdAt");
    }

    /** A date field given as epoch milliseconds or as text starting yyyy-MM-dd; null when absent. */
    private static LocalDate date(JsonObject o, String key) {
        JsonElement v = o.get(key);
        if (v == null || v.isJsonNull()) return null;
        String s = v.getAsString().trim();
        if (s.matches("\\d{10,}(\\.0+)?")) {
            return Instant.ofEpochMilli((long) Double.parseDouble(s)).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        return s.matches("\\d{4}-\\d{2}-\\d{2}.*") ? LocalDate.parse(s.substring(0, 10)) : null;
    }
}
