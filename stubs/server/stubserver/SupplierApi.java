/*
 * Stand-in for the app's backend server, which can't be had: the supplier endpoints of the main API
 * (my projects, bidder number, my winning bids, deposit ledger, the offer screens of tender /
 * inquiry / competitive bidding / lease / subcontract with their saves and attachments, and the live
 * ranking). Prices, best prices, totals and rankings are computed from the stored offers.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.MainData.array;
import static stubserver.MainData.fail;
import static stubserver.MainData.guarded;
import static stubserver.MainData.line;
import static stubserver.MainData.money;
import static stubserver.MainData.ms;
import static stubserver.MainData.num;
import static stubserver.MainData.page;
import static stubserver.MainData.result;
import static stubserver.MainData.rows;
import static stubserver.MainData.span;
import static stubserver.MainData.withData;
import static stubserver.StandInServer.MAIN;
import static stubserver.StandInServer.reply;
import static stubserver.StandInServer.s;

final class SupplierApi {

    private SupplierApi() {
    }

    static void install(StandInServer srv) {
        MainData.resolveTimes(srv);
        // 我的投标：type 0 进行中（含未开始），type 1 已结束；报名的项目及可报价/已报价的询价
        srv.post(MAIN, "api/my/ongoingProject", true, r -> {
            String g = s(r.user, "grouping_cd");
            boolean ended = "1".equals(r.str("type"));
            List<JsonObject> mine = MainData.newestFirst(rows(srv, "projects", p -> {
                boolean joined = MainData.enrollment(srv, s(p, "proj_cd"), g) != null || "2".equals(s(p, "proj_type"))
                        && (MainData.lastOffer(srv, s(p, "proj_cd"), g, null) != null || !"2".equals(MainData.status(p)));
                return joined && MainData.isSupplier(srv, r.user) && ended == "2".equals(MainData.status(p))
                        && span(s(p, "start_time"), s(p, "end_time"), r, "start_time", "end_time")
                        && MainData.dictMatch(srv, "proj_type_ongoing", r.get("proj_type"), s(p, "proj_type_name"))
                        && MainData.same(s(p, "category_cd"), r.get("category_cd"))
                        && MainData.same(s(p, "auction_type"), r.get("auction_type"));
            }), "start_time");
            JsonObject a = reply("0", "查询成功");
            a.add("result", result(mine.size(), array(page(mine, r), p -> MainData.projectRow(srv, p, r.user, false))));
            return a;
        });
        // 投标编号：type 0 取编号和说明页，type 1 确认编号
        srv.post(MAIN, "api/project/getTempCd", true, guarded(r -> {
            JsonObject p = MainData.project(srv, r.str("proj_cd"));
            JsonObject e = p == null ? null : MainData.enrollment(srv, s(p, "proj_cd"), s(r.user, "grouping_cd"));
            if (e == null) {
                throw fail("1", "您未报名该项目");
            }
            if ("1".equals(r.str("type"))) {
                if ("2".equals(MainData.status(p))) {
                    throw fail("1", "项目已结束");
                }
                if (!s(e, "temp_cd").equals(r.str("tempNo"))) {
                    throw fail("1", "投标编号不正确");
                }
                e.addProperty("temp_confirmed", "1");
                return reply("0", "确认成功");
            }
            if (s(e, "temp_cd").isEmpty()) {
                e.addProperty("temp_cd", MainData.nextTempCd(srv, s(p, "proj_cd")));
            }
            JsonObject a = reply("0", "查询成功");
            a.addProperty("url", MainData.page("tempcd", s(p, "proj_cd")) + "?grouping_cd=" + s(r.user, "grouping_cd"));
            a.addProperty("temp_cd", s(e, "temp_cd"));
            return a;
        }));
        // 我的中标：按项目名称、物品类型、项目类型筛选
        srv.post(MAIN, "api/my/bidProject", true, r -> withData(array(page(MainData.newestFirst(rows(srv, "awards", w -> {
            JsonObject p = MainData.project(srv, s(w, "proj_cd"));
            return s(w, "grouping_cd").equals(s(r.user, "grouping_cd")) && MainData.like(s(p, "proj_name"), r.get("newsTitle"))
                    && MainData.like(MainData.categoryName(srv, s(p, "category_cd")), r.get("goods_type"))
                    && MainData.dictMatch(srv, "proj_type_ongoing", r.get("proj_type_ongoing"), s(p, "proj_type_name"));
        }), "news_date"), r), w -> {
            JsonObject p = MainData.project(srv, s(w, "proj_cd"));
            JsonObject row = new JsonObject();
            row.addProperty("news_id", s(w, "news_id"));
            row.addProperty("news_title", s(p, "proj_name"));
            row.addProperty("keywords", MainData.companyName(srv, s(p, "grouping_cd")));
            row.addProperty("goods_type", MainData.categoryName(srv, s(p, "category_cd")));
            row.addProperty("news_date", s(w, "news_date"));
            row.addProperty("proj_type", s(p, "proj_type_name"));
            for (String f : new String[]{"is_recommend", "city_name", "proj_prov"}) {
                row.addProperty(f, s(p, f));
            }
            row.addProperty("url", MainData.page("award", s(p, "proj_cd")));
            return row;
        })));
        // 保证金明细：余额按流水逐笔计算（1 充值 2 冻结 3 解冻 4 退款）
        srv.post(MAIN, "api/system/listAccountDetail", true, r -> {
            List<JsonObject> ledger = rows(srv, "deposits", d -> s(d, "grouping_cd").equals(s(r.user, "grouping_cd")));
            ledger.sort((x, y) -> Long.compare(ms(s(x, "record_date")), ms(s(y, "record_date"))));
            double account = 0;
            double available = 0;
            double sum = 0;
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject d : ledger) {
                double amount = num(s(d, "amount"));
                String type = s(d, "type");
                account += "1".equals(type) ? amount : "4".equals(type) ? -amount : 0;
                available += "1".equals(type) || "3".equals(type) ? amount : -amount;
                if (MainData.same(type, r.get("type")) && span(s(d, "record_date"), s(d, "record_date"), r, "start_time", "end_time")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("grouping_name", MainData.companyName(srv, s(d, "grouping_cd")));
                    row.addProperty("balance", money(amount));
                    row.addProperty("type", type);
                    row.addProperty("type_name", MainData.dictLabel(srv, "money_type", type));
                    row.addProperty("account_balance", money(account));
                    row.addProperty("available_balance", money(available));
                    row.addProperty("record_date", s(d, "record_date"));
                    row.addProperty("note", s(d, "note"));
                    shown.add(row);
                    sum += amount;
                }
            }
            Collections.reverse(shown);
            JsonObject a = withData(array(page(shown, r)));
            a.addProperty("account_balance", money(account));
            a.addProperty("available_balance", money(available));
            a.addProperty("sum", money(sum));
            return a;
        });

        // ------------------------------------------------------------ offer screens
        // 招标：项目信息、本单位报价与开标密码
        srv.post(MAIN, "api/project/getProjectOfferZB", true, guarded(r -> {
            JsonObject p = biddable(srv, r, "ZB", false);
            JsonObject last = MainData.lastOffer(srv, s(p, "proj_cd"), s(r.user, "grouping_cd"), null);
            JsonObject a = reply("0", "查询成功");
            a.addProperty("proj_name", s(p, "proj_name"));
            a.addProperty("proj_number", s(p, "proj_number"));
            a.addProperty("auction_type", s(p, "tender_type"));
            a.addProperty("sell_date", s(p, "start_time"));
            a.addProperty("tender_date", s(p, "end_time"));
            a.addProperty("bid_date", s(p, "open_time"));
            a.addProperty("pay_name", s(p, "pay_name"));
            a.addProperty("response_rate", s(p, "response_rate"));
            a.addProperty("tax_rate", s(p, "tax_rate"));
            a.addProperty("password", s(last, "password"));
            a.add("data", lines(srv, p, last));
            a.add("files", MainData.offerFiles(srv, s(p, "proj_cd"), s(r.user, "grouping_cd")));
            return a;
        }));
        // 竞价 / 租赁 / 专业分包：项目信息、本单位上次报价、当前最优价
        for (String kind : new String[]{"", "ZL", "ZYFB"}) {
            srv.post(MAIN, "api/project/getProjectOffer" + kind, true, guarded(r -> {
                JsonObject p = biddable(srv, r, kind.isEmpty() ? "JJ" : kind, false);
                JsonObject last = MainData.lastOffer(srv, s(p, "proj_cd"), s(r.user, "grouping_cd"), null);
                String tax = last == null ? s(p, "tax_rate") : s(last, "tax_rate");
                JsonObject a = reply("0", "查询成功");
                for (String f : new String[]{"proj_name", "proj_number", "auction_type", "min_price", "fixed_price",
                        "auction_startprice", "is_inoutfee", "is_sectionfee", "use_template", "start_time", "end_time"}) {
                    a.addProperty(f, s(p, f));
                }
                a.addProperty("tax_rate", tax);
                a.addProperty("tax_rate_name", MainData.taxName(srv, tax));
                a.addProperty("current_time", MainData.seconds(System.currentTimeMillis()));
                a.addProperty("total_withtax", money(MainData.total(p, last)));
                a.addProperty("result_url", MainData.page("result", s(p, "proj_cd")));
                a.add("data", lines(srv, p, last));
                a.add("files", MainData.offerFiles(srv, s(p, "proj_cd"), s(r.user, "grouping_cd")));
                return a;
            }));
        }
        // 询价：每种付款方式一批报价明细
        srv.post(MAIN, "api/project/getProjectOfferXJ", true, guarded(r -> {
            JsonObject p = biddable(srv, r, "XJ", false);
            JsonArray batches = new JsonArray();
            String tax = s(p, "tax_rate");
            JsonArray payCds = p.getAsJsonArray("pay_cds");
            for (int i = 0; i < payCds.size(); i++) {
                JsonObject last = MainData.lastOffer(srv, s(p, "proj_cd"), s(r.user, "grouping_cd"), i);
                tax = last == null ? tax : s(last, "tax_rate");
                JsonObject batch = new JsonObject();
                batch.addProperty("paynum", "付款方式" + (i + 1));
                batch.addProperty("payment", s(srv.find("payments", "code_value", payCds.get(i).getAsString()), "code_key"));
                batch.addProperty("total_price", money(MainData.total(p, last)));
                JsonArray details = new JsonArray();
                for (JsonElement e : MainData.requests(p)) {
                    JsonObject q = e.getAsJsonObject();
                    JsonObject l = line(last, s(q, "request_cd"));
                    JsonObject d = new JsonObject();
                    d.addProperty("num", s(q, "request_order"));
                    d.addProperty("request_cd", s(q, "request_cd"));
                    for (String f : new String[]{"name", "model", "texture", "number", "unit"}) {
                        d.addProperty("responce_" + f, s(q, "request_" + f));
                    }
                    d.addProperty("responce_price", s(l, "price"));
                    d.addProperty("responce_note", s(l, "note"));
                    d.addProperty("totalprice_withtax", s(l, "price").isEmpty() ? "" : money(MainData.lineTotal(p, l)));
                    details.add(d);
                }
                batch.add("details", details);
                batches.add(batch);
            }
            JsonObject a = reply("0", "查询成功");
            a.addProperty("proj_name", s(p, "proj_name"));
            a.addProperty("tax_rate", tax);
            a.addProperty("tax_rate_name", MainData.taxName(srv, tax));
            a.add("data", batches);
            return a;
        }));

        // ------------------------------------------------------------ offer saves
        // 招标投标：开标密码 + 各行单价，总价须低于上次
        srv.post(MAIN, "api/project/addTender", true, guarded(r -> {
            JsonObject p = biddable(srv, r, "ZB", true);
            if (r.str("password").isEmpty()) {
                throw fail("1", "密码不能为空");
            }
            JsonObject last = MainData.lastOffer(srv, s(p, "proj_cd"), s(r.user, "grouping_cd"), null);
            JsonArray lines = parseLines(p, r.str("data"), "responce_price", null);
            double before = MainData.total(p, last);
            if (before > 0 && MainData.total(p, offerOf(lines)) >= before) {
                throw fail("1", "总价应小于" + money(before));
            }
            saveOffer(srv, r, p, s(p, "tax_rate"), lines).addProperty("password", r.str("password"));
            return reply("0", "投标成功");
        }));
        // 竞价报价
        srv.post(MAIN, "api/project/saveProjectOffersJJ", true, guarded(r -> {
            JsonObject p = biddable(srv, r, "JJ", true);
            return auctionOffer(srv, r, p, parseLines(p, r.str("data"), "single_price", "supplier_note"));
        }));
        // 租赁报价：单价 + 进出场费 + 预埋节腿费
        srv.post(MAIN, "api/project/saveProjectOffersZL", true, guarded(r -> {
            JsonObject p = biddable(srv, r, "ZL", true);
            JsonArray lines = parseLines(p, r.str("data"), "single_price", "customer_note");
            for (int i = 0; i < lines.size(); i++) {
                JsonObject l = lines.get(i).getAsJsonObject();
                if (!s(l, "price").isEmpty() && ("1".equals(s(p, "is_inoutfee")) && s(l, "inout_fee").isEmpty()
                        || "1".equals(s(p, "is_sectionfee")) && s(l, "section_fee").isEmpty())) {
                    throw fail("1", "第" + (i + 1) + "条" + (s(l, "inout_fee").isEmpty() && "1".equals(s(p, "is_inoutfee"))
                            ? "进出场费" : "预埋节腿费") + "不能为空");
                }
            }
            return auctionOffer(srv, r, p, lines);
        }));
        // 专业分包报价
        srv.post(MAIN, "api/project/saveProjectOffersZYFB", true, guarded(r -> {
            JsonObject p = biddable(srv, r, "ZYFB", true);
            if (!s(p, "use_template").equals(r.str("use_template"))) {
                throw fail("1", "清单模板不一致，请刷新后重新报价");
            }
            return auctionOffer(srv, r, p, parseLines(p, r.str("data"), "single_price", "cus_note"));
        }));
        // 询价报价：每批（付款方式）一份报价，按顺序对应
        srv.post(MAIN, "api/project/saveProjectOffers", true, guarded(r -> {
            JsonObject p = biddable(srv, r, "XJ", true);
            JsonArray data = MainData.jsonArray(r.str("data"));
            if (data == null || data.size() != p.getAsJsonArray("pay_cds").size()) {
                throw fail("1", "报价数据不完整");
            }
            List<JsonArray> batches = new ArrayList<>();
            for (JsonElement b : data) {
                JsonElement details = b.isJsonObject() ? b.getAsJsonObject().get("details") : null;
                batches.add(parseLines(p, details == null ? "" : details.toString(), "request_price", "request_note"));
            }
            if (batches.stream().noneMatch(SupplierApi::hasPrice)) {
                throw fail("1", "至少填写一条报价信息");
            }
            for (int i = 0; i < batches.size(); i++) {
                if (hasPrice(batches.get(i))) {
                    saveOffer(srv, r, p, r.str("tax_number"), batches.get(i)).addProperty("batch", i);
                }
            }
            return reply("0", "报价成功");
        }));
        // 最新排名：各单位最新报价的总价排名
        srv.post(MAIN, "api/project/price/neworder", true, guarded(r -> {
            JsonObject p = MainData.project(srv, r.str("proj_cd"));
            if (p == null) {
                throw fail("1", "项目不存在");
            }
            JsonObject mine = MainData.enrollment(srv, s(p, "proj_cd"), s(r.user, "grouping_cd"));
            List<JsonObject> ranked = MainData.latestOffers(srv, p);
            JsonArray data = new JsonArray();
            for (int i = 0; i < ranked.size(); i++) {
                JsonObject o = ranked.get(i);
                boolean own = s(o, "grouping_cd").equals(s(r.user, "grouping_cd"));
                JsonObject row = new JsonObject();
                row.addProperty("rank", String.valueOf(i + 1));
                row.addProperty("temp_cd", s(MainData.enrollment(srv, s(p, "proj_cd"), s(o, "grouping_cd")), "temp_cd"));
                row.addProperty("price", money(MainData.total(p, o)));
                row.addProperty("auction_time", s(o, "offer_time"));
                row.addProperty("supplier_note", MainData.note(o));
                row.addProperty("isHaveDetail", own ? "1" : "0");
                row.addProperty("rankingUrl", MainData.page("ranking", s(p, "proj_cd")));
                data.add(row);
            }
            JsonObject a = withData(data);
            a.addProperty("numb", String.valueOf(ranked.size()));
            a.addProperty("current_time", MainData.seconds(System.currentTimeMillis()));
            a.addProperty("proj_number", s(p, "proj_number"));
            a.addProperty("auction_type", MainData.dictLabel(srv, "auction_type", s(p, "auction_type")));
            a.addProperty("temp_cd_current", s(mine, "temp_cd"));
            a.addProperty("unitpriceUrl", MainData.page("unitprice", s(p, "proj_cd")));
            return a;
        }));
    }

    /** ZB / XJ / JJ / ZL / ZYFB */
    private static String kind(JsonObject p) {
        switch (s(p, "proj_type")) {
            case "1":
                return "ZB";
            case "2":
                return "XJ";
            default:
                return "竞价".equals(s(p, "proj_type_name")) ? "JJ" : "租赁".equals(s(p, "proj_type_name")) ? "ZL" : "ZYFB";
        }
    }

    /**
     * The project of an offer screen, checked for the caller: a supplier enrolled in it (inquiries
     * need no enrolment) with a confirmed bidder number where one is required. Saving also needs an
     * approved company with bidding permission, an open bidding window and a known tax rate.
     */
    private static JsonObject biddable(StandInServer srv, StandInServer.Req r, String kind, boolean saving) {
        JsonObject p = MainData.project(srv, r.str("proj_cd"));
        String g = s(r.user, "grouping_cd");
        if (p == null || !kind.equals(kind(p))) {
            throw fail("1", "项目不存在");
        }
        if (!MainData.isSupplier(srv, r.user)) {
            throw fail("4", "您没有权限");
        }
        if (!"XJ".equals(kind)) {
            JsonObject e = MainData.enrollment(srv, s(p, "proj_cd"), g);
            if (e == null) {
                throw fail("1", "您未报名该项目");
            }
            if ("1".equals(s(p, "auction")) && !MainData.confirmed(e)) {
                throw fail("1", "请先确认您的投标编号");
            }
        }
        if (saving) {
            JsonObject c = MainData.company(srv, g);
            if (!"1".equals(s(c, "check_status"))) {
                throw fail("3", "您的资料尚未审核通过");
            }
            if (!"XJ".equals(kind) && "0".equals(s(c, "privilege"))) {
                throw fail("1", "投标权限未开通，请致电：010-55550123");
            }
            MainData.requireOpen(p);
            if (!"ZB".equals(kind) && !MainData.isTax(srv, r.str("tax_number"))) {
                throw fail("1", "请选择税率");
            }
        }
        return p;
    }

    /** The line rows of an offer screen: each request with this company's last prices and the best price. */
    private static JsonArray lines(StandInServer srv, JsonObject p, JsonObject last) {
        double tax = num(last == null ? s(p, "tax_rate") : s(last, "tax_rate"));
        JsonArray out = new JsonArray();
        for (JsonElement e : MainData.requests(p)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            JsonObject l = line(last, s(row, "request_cd"));
            String price = s(l, "price");
            row.addProperty("num", s(row, "request_order"));
            row.addProperty("response_price", price);
            row.addProperty("price_withtax", price);
            // 招标为密封报价，不显示他人价格
            String best = "1".equals(s(p, "proj_type")) ? "" : MainData.bestPrice(srv, p, s(row, "request_cd"));
            row.addProperty("maxreponse", best);
            row.addProperty("minresponce", best);
            for (String f : new String[]{"inout_fee", "section_fee", "material_fee"}) {
                row.addProperty(f, s(l, f));
            }
            for (String f : new String[]{"supplier_note", "customer_note", "cus_note"}) {
                row.addProperty(f, s(l, "note"));
            }
            boolean priced = !price.isEmpty();
            double total = priced ? MainData.lineTotal(p, l) : 0;
            row.addProperty("price_notax", priced ? money(num(price) / (1 + tax)) : "");
            row.addProperty("totalprice_withtax", priced ? money(total) : "");
            row.addProperty("totalprice_notax", priced ? money(total / (1 + tax)) : "");
            out.add(row);
        }
        return out;
    }

    /**
     * Offer lines from the data field: one per request of the project, priceKey holding the unit
     * price ("" = not quoted), the fees and the note (noteKey) kept as sent. At least one priced line.
     */
    private static JsonArray parseLines(JsonObject p, String data, String priceKey, String noteKey) {
        JsonArray sent = MainData.jsonArray(data);
        if (sent == null) {
            throw fail("1", "报价数据格式错误");
        }
        JsonArray lines = new JsonArray();
        for (int i = 0; i < sent.size(); i++) {
            JsonObject in = sent.get(i).isJsonObject() ? sent.get(i).getAsJsonObject() : new JsonObject();
            if (MainData.request(p, s(in, "request_cd")) == null) {
                throw fail("1", "第" + (i + 1) + "条报价对应的标的不存在");
            }
            JsonObject l = new JsonObject();
            l.addProperty("request_cd", s(in, "request_cd"));
            for (String f : new String[]{priceKey, "inout_fee", "section_fee", "material_fee"}) {
                String v = s(in, f).trim();
                if (!v.isEmpty() && (!MainData.isNum(v) || num(v) < 0)) {
                    throw fail("1", "第" + (i + 1) + "条报价格式错误");
                }
                // 单价为空或为 0 视为未报价
                l.addProperty(f.equals(priceKey) ? "price" : f, f.equals(priceKey) && num(v) == 0 ? "" : v);
            }
            l.addProperty("note", noteKey == null ? "" : s(in, noteKey));
            lines.add(l);
        }
        return lines;
    }

    private static JsonObject offerOf(JsonArray lines) {
        JsonObject o = new JsonObject();
        o.add("lines", lines);
        return o;
    }

    /**
     * Saves a competitive / lease / subcontract offer after the client's rules: each new unit price
     * against this company's previous one (step min_price, direction by auction_type) or, for a first
     * quote, against auction_startprice; the new total not worse than the previous total.
     */
    private static JsonObject auctionOffer(StandInServer srv, StandInServer.Req r, JsonObject p, JsonArray lines) {
        JsonObject last = MainData.lastOffer(srv, s(p, "proj_cd"), s(r.user, "grouping_cd"), null);
        boolean up = MainData.higherWins(p);
        double step = num(s(p, "min_price"));
        String start = s(p, "auction_startprice");
        for (int i = 0; i < lines.size(); i++) {
            String priceText = s(lines.get(i).getAsJsonObject(), "price");
            if (priceText.isEmpty()) {
                continue;
            }
            double price = num(priceText);
            String no = "第" + (i + 1) + "条报价";
            String prevText = s(line(last, s(lines.get(i).getAsJsonObject(), "request_cd")), "price");
            if (!prevText.isEmpty()) {
                double bound = num(prevText) - step;
                if (!up && price > bound || up && price < bound) {
                    throw fail("1", no + (up ? "应大于等于" : "应小于等于") + money(bound));
                }
            } else if (!start.isEmpty() && num(start) != 0) {
                if (!up && price > num(start) || up && price < num(start)) {
                    throw fail("1", no + (up ? "不得低于采购方最低采购价格" : "不得超过采购方最高采购价格") + start);
                }
                if (!up && price == 0 || up && price > 5000) {
                    throw fail("1", no + (up ? "大于5000元" : "为0"));
                }
            }
        }
        double before = MainData.total(p, last);
        double now = MainData.total(p, offerOf(lines));
        if (before > 0 && (up ? now < before : now > before)) {
            throw fail("1", (up ? "总价应大于" : "总价应小于") + money(before));
        }
        saveOffer(srv, r, p, r.str("tax_number"), lines);
        return reply("0", "报价成功");
    }

    /** Appends an offer with the attachments uploaded as "bid" parts and returns it; refuses one without any price. */
    private static JsonObject saveOffer(StandInServer srv, StandInServer.Req r, JsonObject p, String tax, JsonArray lines) {
        if (!hasPrice(lines)) {
            throw fail("1", "至少填写一条报价信息");
        }
        JsonObject o = new JsonObject();
        o.addProperty("offer_id", srv.nextId("offer"));
        o.addProperty("proj_cd", s(p, "proj_cd"));
        o.addProperty("grouping_cd", s(r.user, "grouping_cd"));
        o.addProperty("user_cd", s(r.user, "user_cd"));
        o.addProperty("offer_time", StandInServer.now());
        o.addProperty("tax_rate", tax);
        o.add("lines", lines);
        o.add("files", MainData.saveFiles(srv, "upload/offer/" + s(p, "proj_cd"), r.files("bid")));
        srv.list("offers").add(o);
        return o;
    }

    private static boolean hasPrice(JsonArray lines) {
        for (JsonElement e : lines) {
            if (!s(e.getAsJsonObject(), "price").isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
