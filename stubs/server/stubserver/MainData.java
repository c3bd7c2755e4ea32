/*
 * Stand-in for the app's backend server, which can't be had: helpers shared by the main-API modules
 * (PublicApi, SupplierApi, PurchaserApi): times against the server clock, paging and filters,
 * dictionary look-ups, project status and list rows, enrolments, offers, totals and rankings.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StandInServer.reply;
import static stubserver.StandInServer.s;

final class MainData {

    private MainData() {
    }

    /** Keys of data.json whose times may be written relative to the server start ("now", "now-2d", "now+90m"). */
    private static final String[] TIMED = {"projects", "enrollments", "offers", "awards", "news", "notices",
            "purchase_requests", "resources", "deposits", "showcase"};
    private static final Pattern RELATIVE = Pattern.compile("now(?:([+-]\\d+)([dhm]))?");
    /** A purchase request stays open this long. */
    static final long PURCHASE_OPEN_MS = 30L * 24 * 3600 * 1000;

    // ---------------------------------------------------------------- refusals

    /** Thrown by a check to end the request with a business answer (code ≠ "0"); nothing is changed. */
    static final class Refusal extends RuntimeException {
        final JsonObject answer;

        Refusal(JsonObject answer) {
            super(null, null, false, false);
            this.answer = answer;
        }
    }

    static Refusal fail(String code, String msg) {
        return new Refusal(reply(code, msg));
    }

    /** The handler, answering a Refusal with its answer. */
    static StandInServer.Handler guarded(StandInServer.Handler h) {
        return r -> {
            try {
                return h.handle(r);
            } catch (Refusal e) {
                return e.answer;
            }
        };
    }

    // ---------------------------------------------------------------- time

    /** Turns the relative seed times into absolute ones, once, at server start (idempotent). */
    static void resolveTimes(StandInServer srv) {
        for (String key : TIMED) {
            resolve(srv.list(key));
        }
    }

    private static void resolve(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonPrimitive t = relative(a.get(i));
                if (t != null) {
                    a.set(i, t);
                } else {
                    resolve(a.get(i));
                }
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonPrimitive t = relative(f.getValue());
                if (t != null) {
                    f.setValue(t);
                } else {
                    resolve(f.getValue());
                }
            }
        }
    }

    private static JsonPrimitive relative(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            return null;
        }
        Matcher m = RELATIVE.matcher(e.getAsString());
        if (!m.matches()) {
            return null;
        }
        long unit = m.group(2) == null ? 0 : "d".equals(m.group(2)) ? 86400000L : "h".equals(m.group(2)) ? 3600000L : 60000L;
        long offset = m.group(1) == null ? 0 : Long.parseLong(m.group(1)) * unit;
        return new JsonPrimitive(fmt(System.currentTimeMillis() + offset));
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f;
    }

    static String fmt(long ms) {
        return format().format(new Date(ms));
    }

    /** "yyyy-MM-dd HH:mm:ss" (China time; "yyyy-MM-dd" also accepted) → epoch ms, -1 when blank or unreadable. */
    static long ms(String time) {
        if (time == null || time.trim().isEmpty()) {
            return -1;
        }
        String t = time.trim();
        try {
            return format().parse(t.length() == 10 ? t + " 00:00:00" : t).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    static String seconds(long ms) {
        return String.valueOf(ms / 1000);
    }

    // ---------------------------------------------------------------- numbers

    /** A number field, 0 when blank or not a number. */
    static double num(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean isNum(String v) {
        try {
            Double.parseDouble(v.trim());
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** A JSON array sent as a text field, null when it is not one. */
    static JsonArray jsonArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- lists, paging, filters

    static List<JsonObject> rows(StandInServer srv, String key, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : srv.list(key)) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Newest first by a time field. */
    static List<JsonObject> newestFirst(List<JsonObject> rows, String timeField) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> ms(s(o, timeField))).reversed());
        return rows;
    }

    /** The page asked for by current (1-based) and limits (default 10); [] past the end. */
    static <T> List<T> page(List<T> rows, StandInServer.Req r) {
        int limits = (int) num(r.str("limits"));
        int current = (int) num(r.str("current"));
        limits = limits > 0 ? limits : 10;
        int from = (Math.max(current, 1) - 1) * limits;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + limits));
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** {code:"0", msg, data:[…]} */
    static JsonObject withData(JsonArray data) {
        JsonObject a = reply("0", "查询成功");
        a.add("data", data);
        return a;
    }

    /** ProjectResult {current_time (s), count, data} */
    static JsonObject result(int count, JsonArray data) {
        JsonObject result = new JsonObject();
        result.addProperty("current_time", MainData.seconds(System.currentTimeMillis()));
        result.addProperty("count", String.valueOf(count));
        result.add("data", data);
        return result;
    }

    /** The rows, each shaped by the function. */
    static JsonArray array(List<JsonObject> rows, Function<JsonObject, JsonObject> shape) {
        JsonArray a = new JsonArray();
        rows.forEach(o -> a.add(shape.apply(o)));
        return a;
    }

    static JsonObject dict(String key, String value) {
        JsonObject d = new JsonObject();
        d.addProperty("code_key", key);
        d.addProperty("code_value", value);
        return d;
    }

    /** True when the filter is blank or the value contains it. */
    static boolean like(String value, String filter) {
        return filter == null || filter.trim().isEmpty() || (value != null && value.contains(filter.trim()));
    }

    /** True when the filter is blank or equals the value. */
    static boolean same(String value, String filter) {
        return filter == null || filter.trim().isEmpty() || filter.trim().equals(value);
    }

    /** True when start is not before the request field from and end not after the field to (blank = no bound). */
    static boolean span(String start, String end, StandInServer.Req r, String from, String to) {
        long a = ms(r.get(from));
        long b = ms(r.get(to));
        return (a < 0 || ms(start) >= a) && (b < 0 || ms(end) <= b);
    }

    // ---------------------------------------------------------------- reference data

    /** code_key of a dictionary entry by its code_value, "" when unknown. */
    static String dictLabel(StandInServer srv, String type, String code) {
        JsonArray entries = srv.obj("dicts").getAsJsonArray(type);
        for (JsonElement e : entries == null ? new JsonArray() : entries) {
            if (s(e.getAsJsonObject(), "code_value").equals(code)) {
                return s(e.getAsJsonObject(), "code_key");
            }
        }
        return "";
    }

    /** A dictionary filter: blank passes, otherwise the label of the code must equal the value. */
    static boolean dictMatch(StandInServer srv, String type, String code, String label) {
        return code == null || code.trim().isEmpty() || dictLabel(srv, type, code.trim()).equals(label);
    }

    static JsonObject company(StandInServer srv, String groupingCd) {
        return srv.find("companies", "grouping_cd", groupingCd);
    }

    static String companyName(StandInServer srv, String groupingCd) {
        return s(company(srv, groupingCd), "grouping_name");
    }

    static String categoryName(StandInServer srv, String categoryCd) {
        return s(srv.find("categories", "category_cd", categoryCd), "category_name");
    }

    /** Label of a tax fraction ("0.13" → "13%"), "" when not in the list. */
    static String taxName(StandInServer srv, String rate) {
        for (JsonElement e : srv.list("taxes")) {
            if (num(s(e.getAsJsonObject(), "code_value")) == num(rate) && !rate.isEmpty()) {
                return s(e.getAsJsonObject(), "code_key");
            }
        }
        return "";
    }

    static boolean isTax(StandInServer srv, String rate) {
        return !taxName(srv, rate).isEmpty();
    }

    /** The caller's company is a supplier ("P", or "O" which works like one). */
    static boolean isSupplier(StandInServer srv, JsonObject user) {
        String type = s(company(srv, s(user, "grouping_cd")), "grouping_type");
        return "P".equals(type) || "O".equals(type);
    }

    // ---------------------------------------------------------------- projects

    static JsonObject project(StandInServer srv, String projCd) {
        return srv.find("projects", "proj_cd", projCd);
    }

    static JsonArray requests(JsonObject p) {
        return p.has("requests") ? p.getAsJsonArray("requests") : new JsonArray();
    }

    static JsonObject request(JsonObject p, String requestCd) {
        for (JsonElement e : requests(p)) {
            if (s(e.getAsJsonObject(), "request_cd").equals(requestCd)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Bidding status against now: "0" not started, "1" open, "2" ended, "30" bidding paused. */
    static String status(JsonObject p) {
        long now = System.currentTimeMillis();
        if (now < ms(s(p, "start_time"))) {
            return "0";
        }
        if (now >= ms(s(p, "end_time"))) {
            return "2";
        }
        return "1".equals(s(p, "paused")) ? "30" : "1";
    }

    static String statusName(String status) {
        return "0".equals(status) ? "未开始" : "2".equals(status) ? "已结束" : "30".equals(status) ? "暂停报价" : "进行中";
    }

    /** Refuses unless the bidding window is open now. */
    static void requireOpen(JsonObject p) {
        String status = status(p);
        if (!"1".equals(status)) {
            throw fail("1", "0".equals(status) ? "项目未开始" : "2".equals(status) ? "项目已结束" : "该项目已被暂停报价，无法报价");
        }
    }

    static boolean awarded(StandInServer srv, String projCd) {
        return srv.find("awards", "proj_cd", projCd) != null;
    }

    /** Bid opening: tenders at open_time, the others when bidding ends. */
    static boolean opened(JsonObject p) {
        String at = "1".equals(s(p, "proj_type")) ? s(p, "open_time") : s(p, "end_time");
        return System.currentTimeMillis() >= ms(at);
    }

    /**
     * A ProjectBean row as the lists send it. notice = the public notice/enrolment lists, whose
     * start/end are the enrolment window; otherwise start/end are the bidding window. The caller's
     * user (may be null) gives isSign, privilege, temp_cd and whether a bidder number is still due.
     */
    static JsonObject projectRow(StandInServer srv, JsonObject p, JsonObject user, boolean notice) {
        long now = System.currentTimeMillis();
        String cd = s(p, "proj_cd");
        JsonObject row = new JsonObject();
        for (String f : new String[]{"proj_cd", "proj_number", "proj_name", "proj_type", "proj_type_name", "category_cd",
                "city_name", "proj_prov", "is_recommend", "auction_type", "grouping_cd", "tax_rate"}) {
            row.addProperty(f, s(p, f));
        }
        row.addProperty("goods_type", categoryName(srv, s(p, "category_cd")));
        row.addProperty("proj_auction_type", dictLabel(srv, "auction_type", s(p, "auction_type")));
        row.addProperty("grouping_name", companyName(srv, s(p, "grouping_cd")));
        row.addProperty("proj_date", s(p, "published"));
        row.addProperty("projEndTime", s(p, "end_time"));
        row.addProperty("current_time", seconds(now));
        String status = status(p);
        if (notice) {
            boolean closed = now >= ms(s(p, "enroll_end"));
            row.addProperty("start_time", s(p, "published"));
            row.addProperty("end_time", s(p, "enroll_end"));
            row.addProperty("proj_status", closed ? "1" : "3");
            row.addProperty("proj_status_name", closed ? "报名截止" : "报名中");
        } else {
            row.addProperty("start_time", s(p, "start_time"));
            row.addProperty("end_time", s(p, "end_time"));
            row.addProperty("proj_status", status);
            row.addProperty("proj_status_name", statusName(status));
        }
        row.addProperty("auction_surplustime", "30".equals(status) ? s(p, "paused_seconds") : "");
        JsonObject e = user == null ? null : enrollment(srv, cd, s(user, "grouping_cd"));
        row.addProperty("isSign", e == null ? "0" : "1");
        row.addProperty("temp_cd", s(e, "temp_cd"));
        row.addProperty("auction", "1".equals(s(p, "auction")) && !confirmed(e) ? "1" : "0");
        row.addProperty("privilege", user == null ? "" : s(company(srv, s(user, "grouping_cd")), "privilege"));
        row.addProperty("result_type", awarded(srv, cd) ? "2" : "1");
        row.addProperty("is_opening", opened(p) ? "2" : "1");
        String[][] pages = {{"news_url", "notice"}, {"enrollUrl", "enroll"}, {"proj_url", "project"},
                {"result_url", "result"}, {"before_url", "opening"}, {"after_url", "award"},
                {"rankingUrl", "ranking"}, {"unitpriceUrl", "unitprice"}};
        for (String[] page : pages) {
            row.addProperty(page[0], page(page[1], cd));
        }
        return row;
    }

    /** Relative path of a project's web page on the page hosts. */
    static String page(String kind, String projCd) {
        return "pages/" + kind + "/" + projCd + ".html";
    }

    // ---------------------------------------------------------------- enrolments and offers

    static JsonObject enrollment(StandInServer srv, String projCd, String groupingCd) {
        for (JsonObject e : rows(srv, "enrollments", e -> s(e, "proj_cd").equals(projCd))) {
            if (s(e, "grouping_cd").equals(groupingCd)) {
                return e;
            }
        }
        return null;
    }

    static boolean confirmed(JsonObject enrollment) {
        return enrollment != null && "1".equals(s(enrollment, "temp_confirmed"));
    }

    /** Next anonymous bidder number of a project: "001", "002", … */
    static String nextTempCd(StandInServer srv, String projCd) {
        int max = 0;
        for (JsonObject e : rows(srv, "enrollments", e -> s(e, "proj_cd").equals(projCd))) {
            max = Math.max(max, (int) num(s(e, "temp_cd")));
        }
        return String.format("%03d", max + 1);
    }

    /** Offers of a project in submission order, optionally of one company and one batch (enquiries). */
    static List<JsonObject> offers(StandInServer srv, String projCd, String groupingCd, Integer batch) {
        return rows(srv, "offers", o -> s(o, "proj_cd").equals(projCd)
                && (groupingCd == null || s(o, "grouping_cd").equals(groupingCd))
                && (batch == null || (int) num(s(o, "batch")) == batch));
    }

    /** A company's latest offer (of a batch), or null. */
    static JsonObject lastOffer(StandInServer srv, String projCd, String groupingCd, Integer batch) {
        List<JsonObject> all = offers(srv, projCd, groupingCd, batch);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** The offer's line for a request, or null. */
    static JsonObject line(JsonObject offer, String requestCd) {
        if (offer != null) {
            for (JsonElement e : offer.getAsJsonArray("lines")) {
                if (s(e.getAsJsonObject(), "request_cd").equals(requestCd)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A priced line's total incl. tax: (unit price + entry/exit fee + section fee) × quantity. */
    static double lineTotal(JsonObject p, JsonObject line) {
        JsonObject req = request(p, s(line, "request_cd"));
        return (num(s(line, "price")) + num(s(line, "inout_fee")) + num(s(line, "section_fee"))) * num(s(req, "request_number"));
    }

    static double total(JsonObject p, JsonObject offer) {
        double t = 0;
        for (JsonElement e : offer == null ? new JsonArray() : offer.getAsJsonArray("lines")) {
            if (!s(e.getAsJsonObject(), "price").isEmpty()) {
                t += lineTotal(p, e.getAsJsonObject());
            }
        }
        return t;
    }

    /** Lower is better except for price-difference quotes (auction_type "2"). */
    static boolean higherWins(JsonObject p) {
        return "2".equals(s(p, "auction_type"));
    }

    /** The best current unit price for a request across companies, "" when nobody quoted it. */
    static String bestPrice(StandInServer srv, JsonObject p, String requestCd) {
        Double best = null;
        for (JsonObject o : latestOffers(srv, p)) {
            JsonObject l = line(o, requestCd);
            if (l != null && !s(l, "price").isEmpty()) {
                double v = num(s(l, "price"));
                best = best == null ? v : higherWins(p) ? Math.max(best, v) : Math.min(best, v);
            }
        }
        return best == null ? "" : money(best);
    }

    /** Each company's latest offer, best total first (ties: earlier offer first). */
    static List<JsonObject> latestOffers(StandInServer srv, JsonObject p) {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject o : offers(srv, s(p, "proj_cd"), null, null)) {
            latest.put(s(o, "grouping_cd"), o);
        }
        List<JsonObject> ranked = new ArrayList<>(latest.values());
        Comparator<JsonObject> byTotal = Comparator.comparingDouble(o -> total(p, o));
        ranked.sort((higherWins(p) ? byTotal.reversed() : byTotal).thenComparingLong(o -> ms(s(o, "offer_time"))));
        return ranked;
    }

    /** First non-empty line note of an offer. */
    static String note(JsonObject offer) {
        for (JsonElement e : offer == null ? new JsonArray() : offer.getAsJsonArray("lines")) {
            if (!s(e.getAsJsonObject(), "note").isEmpty()) {
                return s(e.getAsJsonObject(), "note");
            }
        }
        return "";
    }

    /** Sum of the quantities of a project's lines. */
    static double quantity(JsonObject p) {
        double q = 0;
        for (JsonElement e : requests(p)) {
            q += num(s(e.getAsJsonObject(), "request_number"));
        }
        return q;
    }

    /** FileBean list: every attachment the company sent with its offers for the project. */
    static JsonArray offerFiles(StandInServer srv, String projCd, String groupingCd) {
        JsonArray files = new JsonArray();
        for (JsonObject o : offers(srv, projCd, groupingCd, null)) {
            if (o.has("files")) {
                o.getAsJsonArray("files").forEach(files::add);
            }
        }
        return files.deepCopy();
    }

    /** Stores the uploads under dir as FileBeans {file_name, file_url, type "1"}. */
    static JsonArray saveFiles(StandInServer srv, String dir, List<StandInServer.Upload> uploads) {
        JsonArray files = new JsonArray();
        for (StandInServer.Upload u : uploads) {
            JsonObject f = new JsonObject();
            f.addProperty("file_name", u.fileName);
            f.addProperty("file_url", srv.saveUpload(dir, u));
            f.addProperty("type", "1");
            files.add(f);
        }
        return files;
    }
}
