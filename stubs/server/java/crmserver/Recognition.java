/*
 * The replacement server's recognition routes (part of the backend stand-in, see CrmServer): the phone numbers
 * in an uploaded photo, read by Debian's tesseract-ocr, and the numbers a user had recognised from photos or
 * typed in, kept once each, listed with whether they were dialled.
 */
package crmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import crmserver.CrmServer.Reply;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static crmserver.Accounts.str;

final class Recognition {

    /** A mobile or a landline number with its area code. */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}|0\\d{9,11}");
    /** Digits with spaces or dashes between them, on one line of the recognised text. */
    private static final Pattern RUN = Pattern.compile("\\d[\\d -]*\\d");

    private Recognition() {
    }

    static void register(CrmServer s) {
        Store st = s.store;
        s.route("/api/app/imagesOCR", r -> {
            if (r.uploads.isEmpty()) return Reply.fail("请选择图片");
            File image = File.createTempFile("ocr", ".img");
            try {
                Files.write(image.toPath(), r.uploads.get(0).bytes);
                Process p = new ProcessBuilder("tesseract", image.getPath(), "stdout").redirectError(ProcessBuilder.Redirect.DISCARD).start();
                String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) return Reply.fail("图片无法识别");
                JsonArray out = new JsonArray();
                phones(text).forEach(out::add);
                return out;
            } finally {
                image.delete();
            }
        });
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

    /** The phone numbers in the text, once each: a run is one number written with spaces or dashes, or several. */
    private static Set<String> phones(String text) {
        Set<String> found = new LinkedHashSet<>();
        for (Matcher m = RUN.matcher(text); m.find(); ) {
            String run = m.group();
            if (PHONE.matcher(run.replaceAll("[ -]", "")).matches()) {
                found.add(run.replaceAll("[ -]", ""));
                continue;
            }
            for (String part : run.split(" +")) {
                if (PHONE.matcher(part.replace("-", "")).matches()) found.add(part.replace("-", ""));
            }
        }
        return found;
    }
}
