/*
 * The replacement server's routes for PC dialing (the PC client's address and the phone's call state),
 * the customer-service chat's stored messages and media, and the company admin's lead files (upload an
 * Excel/CSV of numbers and share it out among staff). Part of the backend stand-in, see CrmServer.
 * The chat WebSocket is ChatSocket, which stores each message it relays in chatMessages.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Fail;
import crmserver.CrmServer.Reply;
import crmserver.CrmServer.Req;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Devices {

    private Devices() {
    }

    static void register(CrmServer s) {
        Store st = s.store;

        // --- PC dialing: one pcDial row per account (id = account)
        s.route("/api/socket/setAddress", r -> {
            // called by the PC client (logged in as the same account) with the address it listens on
            if (r.str("address").trim().isEmpty()) return Reply.fail("地址不能为空");
            pcDial(st, account(r.user)).addProperty("address", r.str("address").trim());
            st.save("pcDial");
            return null;
        });
        s.route("/api/socket/getAddress", r -> {
            JsonObject row = st.get("pcDial", own(r, r.str("userName")));
            return row == null ? "" : Accounts.str(row, "address");
        });
        s.route("/api/socket/callStatus", r -> {
            JsonObject row = pcDial(st, own(r, r.str("name")));
            row.addProperty("status", r.str("status"));
            row.addProperty("statusAt", Store.now());
            st.save("pcDial");
            return null;
        });
        s.route("/api/socket/endCall", r -> {
            JsonObject row = pcDial(st, own(r, r.str("name")));
            row.addProperty("status", "0");
            row.addProperty("lastCallDuration", r.str("callDuration"));
            row.addProperty("statusAt", Store.now());
            st.save("pcDial");
            return null;
        });
        s.route("/api/socket/disconnect", r -> {
            JsonObject row = pcDial(st, own(r, r.str("name")));
            row.addProperty("status", "offline");
            row.addProperty("statusAt", Store.now());
            st.save("pcDial");
            return null;
        });
        s.route("/api/record/computerSpeed", r -> {
            JsonObject u = Accounts.target(st, r, "userId");
            String userId = Accounts.str(u, "id");
            List<JsonObject> rows = st.find("callRecords", c -> userId.equals(Accounts.str(c, "userId")) && "5".equals(Accounts.str(c, "callType")));
            rows.sort(Comparator.comparing((JsonObject c) -> Accounts.str(c, "createdAt")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject c : rows) {
                JsonObject d = new JsonObject();
                String phone = Accounts.str(c, "phoneNumber");
                d.addProperty("id", Accounts.str(c, c.has("_id") ? "_id" : "id"));
                d.addProperty("phoneNumber", phone);
                d.addProperty("customerName", Accounts.str(c, "customerName"));
                d.addProperty("callDate", Accounts.str(c, "callDate"));
                int duration = number(Accounts.str(c, "callDuration"));
                d.addProperty("callDuration", duration);
                d.addProperty("callStatus", duration > 0 ? "已接通" : "未接通");
                d.addProperty("frequency", (int) rows.stream().filter(x -> phone.equals(Accounts.str(x, "phoneNumber"))).count());
                d.addProperty("incoming", "true".equals(Accounts.str(c, "incoming")));
                d.addProperty("intention", Accounts.str(c, "intention"));
                d.addProperty("phoneModel", Accounts.str(c, "deviceBrand"));
                d.addProperty("remark", Accounts.str(c, "remark"));
                out.add(d);
            }
            return out;
        });

        // --- customer-service chat: chatMessages rows in the WebSocket frame's fields, userId = the conversation's user
        s.route("/webket/customer-service/messages", r -> {
            String userId = conversation(st, r);
            List<JsonObject> rows = st.find("chatMessages", m -> userId.equals(Accounts.str(m, "userId")));
            JsonArray out = new JsonArray();
            for (JsonObject m : rows) {
                JsonObject d = m.deepCopy();
                d.remove("read");
                out.add(d);
            }
            return out;
        });
        s.route("/webket/customer-service/markerMessages", r -> {
            String userId = conversation(st, r), me = Accounts.str(r.user, "id");
            for (JsonObject m : st.find("chatMessages", x -> userId.equals(Accounts.str(x, "userId")) && !me.equals(Accounts.str(x, "senderId")))) {
                m.addProperty("read", true);
            }
            st.save("chatMessages");
            return null;
        });
        s.route("/api/yqt/media", r -> {
            if (r.uploads.isEmpty()) return Reply.fail("请选择文件");
            CrmServer.Upload up = r.uploads.get(0);
            String rel = st.saveFile(Accounts.str(r.user, "id"), "chat-" + System.currentTimeMillis() + "-" + up.filename, up.bytes);
            return r.base() + "/files/" + rel;
        });

        // --- lead files of a company (AdminLeadActivity / AdminLead_Add_Activity)
        s.route("/api/app/allDepartment", r -> {
            JsonObject u = manager(r);
            JsonArray out = new JsonArray();
            for (JsonObject d : st.find("departments", d -> Accounts.str(d, "companyId").equals(Accounts.str(u, "companyId"))
                    && (!"department".equals(Accounts.str(u, "role")) || Accounts.str(d, "id").equals(Accounts.str(u, "departmentId"))))) {
                JsonObject o = new JsonObject();
                o.addProperty("value", Accounts.str(d, "id"));
                o.addProperty("label", Accounts.str(d, "name"));
                out.add(o);
            }
            return out;
        });
        s.route("/api/app/findNormal", r -> {
            JsonObject u = manager(r);
            JsonArray out = new JsonArray();
            for (JsonObject x : staff(st, u, r.str("departmentId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("value", Accounts.str(x, "name"));
                o.addProperty("label", Accounts.str(x, "id"));
                out.add(o);
            }
            return out;
        });
        s.route("/api/app/companyUpload", r -> companyUpload(st, r));
        s.route("/api/app/customerFile", r -> {
            JsonObject u = Accounts.target(st, r, "currentUserId");
            String name = r.str("name").trim();
            List<JsonObject> files = st.find("leadFiles", f -> Accounts.str(f, "companyId").equals(Accounts.str(u, "companyId"))
                    && Accounts.str(f, "fileName").contains(name));
            files.sort(Comparator.comparing((JsonObject f) -> Accounts.str(f, "createdAt")).reversed());
            int size = Math.max(1, number(r.str("pageSize"))), from = (Math.max(1, number(r.str("pageIndex"))) - 1) * size;
            JsonArray list = new JsonArray();
            for (JsonObject f : files.subList(Math.min(from, files.size()), Math.min(from + size, files.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("fileName", Accounts.str(f, "fileName"));
                o.addProperty("createdAt", Accounts.str(f, "createdAt"));
                JsonArray children = new JsonArray();
                int all = 0, dialled = 0;
                for (com.google.gson.JsonElement id : f.getAsJsonArray("normalFileIds")) {
                    JsonObject file = st.get("numberFiles", id.getAsString());
                    if (file == null) continue;
                    List<JsonObject> numbers = st.find("numbers", n -> id.getAsString().equals(Accounts.str(n, "normalFileId")));
                    int done = (int) numbers.stream().filter(Devices::dialled).count();
                    all += numbers.size();
                    dialled += done;
                    JsonObject c = new JsonObject();
                    c.addProperty("name", Accounts.str(st.get("users", Accounts.str(file, "userId")), "name"));
                    c.addProperty("jd", jd(done, numbers.size()));
                    children.add(c);
                }
                o.addProperty("jd", jd(dialled, all));
                o.add("children", children);
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            d.addProperty("total", files.size());
            return d;
        });
    }

    private static String account(JsonObject user) {
        return Accounts.str(user, "account");
    }

    /** The account a PC-dial request names: the caller's own (empty means the caller). */
    private static String own(Req r, String account) {
        if (!account.isEmpty() && !account.equals(account(r.user))) {
            throw new Fail(new Reply(403, 403, "无权操作该用户", null, null));
        }
        return account(r.user);
    }

    private static JsonObject pcDial(Store st, String account) {
        JsonObject row = st.get("pcDial", account);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", account);
            st.insert("pcDial", row);
        }
        return row;
    }

    /** The chat a request reads: its userId (the caller's own when absent), the caller or a manager of that user. */
    private static String conversation(Store st, Req r) {
        return Accounts.str(Accounts.target(st, r, "userId"), "id");
    }

    /** The caller, who must manage staff (company, department or admin). */
    private static JsonObject manager(Req r) {
        String role = Accounts.str(r.user, "role");
        if (!role.equals("company") && !role.equals("department") && !role.equals("admin")) {
            throw new Fail(new Reply(403, 403, "无权操作", null, null));
        }
        return r.user;
    }

    /** The staff a manager hands leads to, of one department when departmentId is given. */
    private static List<JsonObject> staff(Store st, JsonObject manager, String departmentId) {
        boolean department = "department".equals(Accounts.str(manager, "role"));
        return st.find("users", x -> Accounts.str(x, "companyId").equals(Accounts.str(manager, "companyId"))
                && (Accounts.str(x, "role").equals("normal") || Accounts.str(x, "role").equals("department"))
                && (departmentId.isEmpty() || departmentId.equals(Accounts.str(x, "departmentId")))
                && (!department || Accounts.str(x, "departmentId").equals(Accounts.str(manager, "departmentId"))));
    }

    /**
     * The lead file upload: the numbers of the file (.xls or text/CSV rows of name and number, a header row
     * allowed) are shared out in turn among the chosen staff, each getting a number file of their own.
     */
    private static Object companyUpload(Store st, Req r) throws Exception {
        JsonObject u = manager(r);
        if (r.uploads.isEmpty()) return Reply.fail("请选择文件");
        CrmServer.Upload up = r.uploads.get(0);
        List<JsonObject> chosen = new ArrayList<>();
        List<JsonObject> allowed = staff(st, u, "");
        for (String id : r.str("normalId").split(",")) {
            JsonObject x = st.get("users", id.trim());
            if (x == null || id.trim().isEmpty()) continue;
            if (!allowed.contains(x)) return new Reply(403, 403, "无权分配给该员工", null, null);
            if (!chosen.contains(x)) chosen.add(x);
        }
        if (chosen.isEmpty()) return Reply.fail("请选择分配的员工");
        List<String[]> rows;
        try {
            rows = rows(up);
        } catch (Exception e) {
            return Reply.fail("文件无法读取，请上传.xls或.csv文件");
        }
        Set<String> seen = new LinkedHashSet<>();
        List<String[]> numbers = new ArrayList<>();
        int repeats = 0, format = 0;
        for (String[] row : rows) {
            String phone = null, name = "";
            for (String cell : row) {
                String c = cell == null ? "" : cell.trim();
                if (phone == null && c.matches("\\+?[0-9][0-9 \\-]{4,24}")) {
                    phone = c.replaceAll("[^0-9]", "");
                } else if (name.isEmpty() && !c.isEmpty()) {
                    name = c;
                }
            }
            if (phone == null) {
                if (!name.isEmpty() && !numbers.isEmpty()) format++; // a row after the first number without one
                continue;
            }
            if (!seen.add(phone)) {
                repeats++;
                continue;
            }
            numbers.add(new String[]{phone, name});
        }
        if (numbers.isEmpty()) return Reply.fail("文件中没有号码");

        JsonObject lead = new JsonObject();
        lead.addProperty("companyId", Accounts.str(u, "companyId"));
        lead.addProperty("userId", Accounts.str(u, "id"));
        lead.addProperty("fileName", up.filename);
        lead.addProperty("file", st.saveFile(Accounts.str(u, "id"), "lead-" + System.currentTimeMillis() + "-" + up.filename, up.bytes));
        JsonArray fileIds = new JsonArray();
        List<JsonObject> files = new ArrayList<>();
        for (JsonObject x : chosen) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", Accounts.str(x, "id"));
            f.addProperty("companyId", Accounts.str(u, "companyId"));
            f.addProperty("name", up.filename);
            f.addProperty("source", "线索分配");
            f.addProperty("time", Store.now());
            st.insert("numberFiles", f);
            f.addProperty("normalFileId", Accounts.str(f, "id"));
            fileIds.add(Accounts.str(f, "id"));
            files.add(f);
        }
        st.save("numberFiles");
        lead.add("normalFileIds", fileIds);
        st.insert("leadFiles", lead);
        for (int i = 0; i < numbers.size(); i++) {
            JsonObject f = files.get(i % files.size()), n = new JsonObject();
            n.addProperty("normalFileId", Accounts.str(f, "id"));
            n.addProperty("userId", Accounts.str(f, "userId"));
            n.addProperty("companyId", Accounts.str(u, "companyId"));
            n.addProperty("phoneNumber", numbers.get(i)[0]);
            n.addProperty("customerName", numbers.get(i)[1]);
            n.addProperty("callStatus", "未拨打");
            n.addProperty("frequency", 0);
            n.addProperty("createdAt", Store.now());
            n.addProperty("id", "lead" + Accounts.str(lead, "id") + "-" + i);   // one save for the whole file below
            st.table("numbers").put(Accounts.str(n, "id"), n);
        }
        st.save("numbers");
        JsonObject c = new JsonObject();
        c.addProperty("success", numbers.size());
        c.addProperty("repeats", repeats);
        c.addProperty("format", format);
        c.addProperty("filter", 0);
        c.addProperty("normalFileId", Accounts.str(lead, "id"));
        return Reply.ok("上传成功", Accounts.str(lead, "id"), c);
    }

    /** The cell texts of each row of an .xls workbook's first sheet, or of a text/CSV file's lines. */
    private static List<String[]> rows(CrmServer.Upload up) throws Exception {
        List<String[]> rows = new ArrayList<>();
        if (up.filename.toLowerCase().endsWith(".xls")) {
            jxl.Workbook book = jxl.Workbook.getWorkbook(new ByteArrayInputStream(up.bytes));
            try {
                jxl.Sheet sheet = book.getSheet(0);
                for (int i = 0; i < sheet.getRows(); i++) {
                    jxl.Cell[] cells = sheet.getRow(i);
                    String[] row = new String[cells.length];
                    for (int j = 0; j < cells.length; j++) row[j] = cells[j].getContents();
                    rows.add(row);
                }
            } finally {
                book.close();
            }
        } else if (up.filename.toLowerCase().matches(".*\\.(csv|txt)")) {
            for (String line : new String(up.bytes, StandardCharsets.UTF_8).split("\\r?\\n")) {
                rows.add(line.replace("\uFEFF", "").split("[,;\\t]"));
            }
        } else {
            throw new IllegalArgumentException("unsupported " + up.filename);
        }
        return rows;
    }

    private static boolean dialled(JsonObject number) {
        String status = Accounts.str(number, "callStatus");
        return number(Accounts.str(number, "frequency")) > 0 || (!status.isEmpty() && !status.equals("未拨打"));
    }

    /** The dialled share as the fraction the app reads ("0.2500"). */
    private static String jd(int done, int all) {
        return String.format(java.util.Locale.ROOT, "%.4f", all == 0 ? 0.0 : (double) done / all);
    }

    private static int number(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
