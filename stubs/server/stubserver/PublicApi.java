/*
 * Stand-in for the app's backend server, which can't be had: the public main-API endpoints
 * (reference lists for tax/category/material/payment/area, home page, notice and tender lists,
 * winning-bid announcements, company showcase, news, purchase-request hall and publishing with an
 * SMS code, circulating materials and their detail) plus the supplier gate getUserStatus, the
 * projects open for enrolment and the enrolment itself; the web pages of projects and news items.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.MainData.array;
import static stubserver.MainData.dict;
import static stubserver.MainData.fail;
import static stubserver.MainData.guarded;
import static stubserver.MainData.like;
import static stubserver.MainData.money;
import static stubserver.MainData.ms;
import static stubserver.MainData.newestFirst;
import static stubserver.MainData.page;
import static stubserver.MainData.rows;
import static stubserver.MainData.result;
import static stubserver.MainData.span;
import static stubserver.MainData.withData;
import static stubserver.StandInServer.MAIN;
import static stubserver.StandInServer.reply;
import static stubserver.StandInServer.s;

final class PublicApi {

    private PublicApi() {
    }

    static void install(StandInServer srv) {
        MainData.resolveTimes(srv);
        // 税率列表：code_value 为小数（0.13）
        srv.post(MAIN, "api/system/listTax", false, r -> withData(srv.list("taxes").deepCopy()));
        // 物资类别：type 1 询价可选的类别，type 3 项目列表的物品类型（全部类别）
        srv.post(MAIN, "api/system/getCategory", false, r -> withData(array(rows(srv, "categories",
                c -> "3".equals(r.str("type")) || "1".equals(r.str("type")) && "1".equals(s(c, "enquiry"))),
                c -> dict(s(c, "category_name"), s(c, "category_cd")))));
        // 类别下的物资：code_key 物资名称，code_value product_cd
        srv.post(MAIN, "api/system/getCategoryData", false, r -> {
            JsonObject c = srv.find("categories", "category_cd", r.str("category_cd"));
            return withData(c == null ? new JsonArray() : c.getAsJsonArray("materials").deepCopy());
        });
        // 类别允许的付款方式
        srv.post(MAIN, "api/system/getPayment", false, r -> {
            JsonObject c = srv.find("categories", "category_cd", r.str("category_cd"));
            JsonArray data = new JsonArray();
            for (JsonElement code : c == null ? new JsonArray() : c.getAsJsonArray("pay_cds")) {
                JsonObject pay = srv.find("payments", "code_value", code.getAsString());
                if (pay != null) {
                    data.add(pay.deepCopy());
                }
            }
            return withData(data);
        });
        // 地区：type 0 省份，type 1 + id 该省的城市
        srv.post(MAIN, "api/system/getAreaData", false, r -> {
            JsonArray data = new JsonArray();
            for (JsonObject prov : rows(srv, "areas", a -> true)) {
                if ("0".equals(r.str("type"))) {
                    data.add(dict(s(prov, "code_key"), s(prov, "code_value")));
                } else if (s(prov, "code_value").equals(r.str("id"))) {
                    data.addAll(prov.getAsJsonArray("cities").deepCopy());
                }
            }
            return withData(data);
        });
        // 首页：轮播图、最新公告、优质采购方、诚信投标商
        srv.post(MAIN, "api/system/loadSystemResource", false, r -> {
            JsonObject data = new JsonObject();
            data.addProperty("current_time", MainData.seconds(System.currentTimeMillis()));
            data.add("cycleImage", srv.list("banners").deepCopy());
            List<JsonObject> notices = notices(srv);
            data.add("topList", array(notices.subList(0, Math.min(5, notices.size())), p -> MainData.projectRow(srv, p, r.user, true)));
            data.add("purchaseList", array(showcase(srv, "2"), PublicApi::grouping));
            data.add("supplierList", array(showcase(srv, "3"), PublicApi::grouping));
            JsonObject a = reply("0", "查询成功");
            a.add("data", data);
            return a;
        });
        // type 1：滚动公告（最新一条有效公告）；type 2：求购信息分页
        srv.post(MAIN, "api/system/getSysLoop", false, r -> {
            long now = System.currentTimeMillis();
            if ("1".equals(r.str("type"))) {
                List<JsonObject> active = newestFirst(rows(srv, "notices",
                        n -> "1".equals(s(n, "active")) && ms(s(n, "published")) <= now), "published");
                JsonObject a = reply("0", "查询成功");
                a.addProperty("titleName", active.isEmpty() ? "" : s(active.get(0), "titleName"));
                return a;
            }
            List<JsonObject> all = newestFirst(rows(srv, "purchase_requests", q -> true), "created_at");
            JsonObject a = withData(array(page(all, r), q -> {
                boolean open = now < ms(s(q, "created_at")) + MainData.PURCHASE_OPEN_MS;
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "seeking_shopping_name", "seeking_unit", "cellphone_number"}) {
                    row.addProperty(f, s(q, f));
                }
                row.addProperty("is_release", open ? "1" : "0");
                row.addProperty("seeking_status", open ? "求购中" : "已结束");
                return row;
            }));
            a.addProperty("count", all.size());
            return a;
        });
        // 发布求购（需手机验证码）
        srv.post(MAIN, "api/system/creatPurchase", false, guarded(r -> {
            for (String f : new String[]{"seeking_shopping_name", "seeking_unit", "cellphone_number"}) {
                if (r.str(f).isEmpty()) {
                    throw fail("1", "请填写完整的求购信息");
                }
            }
            String phone = r.str("cellphone_number");
            if (!phone.matches("1\\d{10}")) {
                throw fail("1", "请输入正确的手机号");
            }
            if (!srv.smsValid(phone, r.str("validCode"))) {
                throw fail("1", "验证码错误或已过期");
            }
            srv.smsUse(phone);
            JsonObject q = new JsonObject();
            q.addProperty("id", "QG" + srv.nextId("purchase"));
            for (String f : new String[]{"seeking_shopping_name", "seeking_unit", "cellphone_number"}) {
                q.addProperty(f, r.str(f));
            }
            q.addProperty("created_at", StandInServer.now());
            srv.list("purchase_requests").add(q);
            return reply("0", "发布成功");
        }));
        // 企业展示：type 2 优质采购方，type 3 诚信投标商（不分页）
        srv.post(MAIN, "api/system/listCompany", false, r -> withData(array(showcase(srv, r.str("type")), sc -> {
            JsonObject row = grouping(sc);
            for (String f : new String[]{"grouping_cd", "showTime", "person_name", "person_phone", "company_dec"}) {
                row.addProperty(f, s(sc, f));
            }
            return row;
        })));
        // 最新招标公告分页
        srv.post(MAIN, "api/system/getTopList", false, r -> {
            List<JsonObject> notices = notices(srv);
            JsonObject a = withData(array(page(notices, r), p -> MainData.projectRow(srv, p, r.user, true)));
            a.add("result", result(notices.size(), new JsonArray()));
            return a;
        });
        // 新闻分页
        srv.post(MAIN, "api/news/queryNews", false, r -> withData(array(page(newestFirst(rows(srv, "news",
                n -> ms(s(n, "news_date")) <= System.currentTimeMillis()), "news_date"), r), n -> n.deepCopy())));
        // 中标公示：按项目名称、采购单位、中标单位、公示日期筛选
        srv.post(MAIN, "api/project/queryPublicBidd", false, r -> withData(array(page(newestFirst(rows(srv, "awards", w -> {
            JsonObject p = MainData.project(srv, s(w, "proj_cd"));
            return like(s(p, "proj_name"), r.get("news_title"))
                    && like(MainData.companyName(srv, s(p, "grouping_cd")), r.get("keywords"))
                    && like(MainData.companyName(srv, s(w, "grouping_cd")), r.get("bidding"))
                    && span(s(w, "news_date"), s(w, "news_date"), r, "news_date_start", "news_date_end");
        }), "news_date"), r), w -> {
            JsonObject p = MainData.project(srv, s(w, "proj_cd"));
            JsonObject row = new JsonObject();
            for (String f : new String[]{"news_id", "news_content", "classid", "is_excellent"}) {
                row.addProperty(f, s(w, f));
            }
            row.addProperty("news_title", s(p, "proj_name") + "中标结果公示");
            row.addProperty("keywords", MainData.companyName(srv, s(p, "grouping_cd")));
            row.addProperty("bidding_group", MainData.companyName(srv, s(w, "grouping_cd")));
            row.addProperty("goods_type", MainData.categoryName(srv, s(p, "category_cd")));
            row.addProperty("newsDate", s(w, "news_date"));
            row.addProperty("news_url", MainData.page("award", s(p, "proj_cd")));
            return row;
        })));
        // 供应商功能入口校验：0 可用，3 资料未审核通过，4 无权限
        srv.post(MAIN, "api/user/getUserStatus", true, r -> {
            JsonObject c = MainData.company(srv, s(r.user, "grouping_cd"));
            if (!"1".equals(s(r.user, "flag")) || !MainData.isSupplier(srv, r.user)) {
                return reply("4", "您没有权限");
            }
            if (!"1".equals(s(c, "check_status"))) {
                return reply("3", "2".equals(s(c, "check_status")) ? "您的资料审核未通过，请修改后重新提交"
                        : "您的资料正在审核中，请完善资料或等待审核通过");
            }
            return reply("0", "查询成功");
        });
        // 投标报名：正在报名的项目，按项目类型、物品类型、报价方式、时间筛选
        srv.post(MAIN, "api/my/newProject", true, r -> {
            long now = System.currentTimeMillis();
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject p : notices(srv)) {
                if (now < ms(s(p, "enroll_end"))
                        && MainData.dictMatch(srv, "proj_type_ongoing", r.get("proj_type"), s(p, "proj_type_name"))
                        && MainData.same(s(p, "category_cd"), r.get("category_cd"))
                        && MainData.same(s(p, "auction_type"), r.get("auction_type"))
                        && span(s(p, "published"), s(p, "enroll_end"), r, "startTime", "endTime")) {
                    open.add(p);
                }
            }
            JsonObject a = reply("0", "查询成功");
            a.add("result", result(open.size(), array(page(open, r), p -> MainData.projectRow(srv, p, r.user, true))));
            return a;
        });
        // 报名：0 成功，1 不能报名，3 资料未审核通过
        srv.post(MAIN, "api/project/saveDataProjectEnroll", true, guarded(r -> {
            JsonObject p = MainData.project(srv, r.str("proj_cd"));
            String groupingCd = s(r.user, "grouping_cd");
            if (p == null || ms(s(p, "published")) > System.currentTimeMillis()) {
                throw fail("1", "项目不存在");
            }
            if (!MainData.isSupplier(srv, r.user)) {
                throw fail("1", "采购方不能报名投标");
            }
            if (!"1".equals(s(MainData.company(srv, groupingCd), "check_status"))) {
                throw fail("3", "您的资料尚未审核通过，请完善资料后再报名");
            }
            if ("2".equals(s(p, "proj_type"))) {
                throw fail("1", "询价项目无需报名，请直接报价");
            }
            if (System.currentTimeMillis() >= ms(s(p, "enroll_end"))) {
                throw fail("1", "当前已过报名截止时间，请联系平台工作人员或采购单位进行投标报名");
            }
            if (MainData.enrollment(srv, s(p, "proj_cd"), groupingCd) != null) {
                throw fail("1", "您已报名该项目");
            }
            JsonObject e = new JsonObject();
            e.addProperty("proj_cd", s(p, "proj_cd"));
            e.addProperty("grouping_cd", groupingCd);
            e.addProperty("user_cd", s(r.user, "user_cd"));
            e.addProperty("enroll_date", StandInServer.now());
            e.addProperty("temp_cd", MainData.nextTempCd(srv, s(p, "proj_cd")));
            e.addProperty("temp_confirmed", "0");
            srv.list("enrollments").add(e);
            return reply("0", "报名成功");
        }));
        // 循环周转物资分页：按发布单位、项目名称、物资名称筛选
        srv.post(MAIN, "api/circlesupplies/listCirclesupplies", false, r -> withData(array(page(newestFirst(rows(srv, "resources", res -> {
            JsonObject row = resourceRow(srv, res);
            return like(s(row, "grouping_name"), r.get("grouping_name")) && like(s(row, "proj_name"), r.get("proj_name"))
                    && like(s(row, "supplies_name"), r.get("supplies_name"));
        }), "proj_date"), r), res -> resourceRow(srv, res))));
        // 循环周转物资详情（id 为 proj_cd）
        srv.post(MAIN, "api/circlesupplies/listSuppliesDetail", false, r -> {
            JsonObject res = srv.find("resources", "proj_cd", r.str("id"));
            if (res == null) {
                return reply("1", "物资信息不存在");
            }
            JsonObject a = reply("0", "查询成功");
            a.add("data", resourceRow(srv, res));
            return a;
        });
    }

    /**
     * HTML of a published project's page (pages/<kind>/<proj_cd>.html: notice, enroll, project, result, opening,
     * award, ranking, unitprice; tempcd with the asking supplier's grouping_cd as its query) or of a published news item (pages/news/<news_id>.html), or null.
     */
    static byte[] webPage(StandInServer srv, String path, String query) {
        Matcher m = Pattern.compile("pages/(\\w+)/(.+)\\.html").matcher(path);
        if (!m.matches()) {
            return null;
        }
        long now = System.currentTimeMillis();
        List<String[]> rows = new ArrayList<>();
        if ("news".equals(m.group(1))) {
            JsonObject n = srv.find("news", "news_id", m.group(2));
            if (n == null || ms(s(n, "news_date")) > now) {
                return null;
            }
            rows.add(new String[]{"发布时间", s(n, "news_date")});
            rows.add(new String[]{"正文", s(n, "content")});
            return html(s(n, "news_title"), rows);
        }
        JsonObject p = MainData.project(srv, m.group(2));
        if (p == null || ms(s(p, "published")) > now) {
            return null;
        }
        String cd = s(p, "proj_cd");
        List<JsonObject> ranked = MainData.latestOffers(srv, p);
        Function<JsonObject, String> tempCd = o -> s(MainData.enrollment(srv, cd, s(o, "grouping_cd")), "temp_cd");
        switch (m.group(1)) {
            case "notice":
                rows.addAll(Arrays.asList(new String[][]{{"项目编号", s(p, "proj_number")},
                        {"采购单位", MainData.companyName(srv, s(p, "grouping_cd"))}, {"项目类型", s(p, "proj_type_name")},
                        {"物品类型", MainData.categoryName(srv, s(p, "category_cd"))}, {"项目地区", s(p, "city_name")},
                        {"报名时间", s(p, "published") + " 至 " + s(p, "enroll_end")}, {"报价时间", s(p, "start_time") + " 至 " + s(p, "end_time")}}));
                break;
            case "enroll":
                rows.addAll(Arrays.asList(new String[][]{{"报名须知", "报名截止时间前确认报名；报名后请按本项目公告的要求报价，报名信息以平台记录为准。"},
                        {"报名截止时间", s(p, "enroll_end")}}));
                break;
            case "project":
                // 项目详情：项目自身的字段和采购清单
                rows.addAll(Arrays.asList(new String[][]{{"项目编号", s(p, "proj_number")}, {"项目类型", s(p, "proj_type_name")},
                        {"报价方式", MainData.dictLabel(srv, "auction_type", s(p, "auction_type"))},
                        {"物品类型", MainData.categoryName(srv, s(p, "category_cd"))}, {"税率", MainData.taxName(srv, s(p, "tax_rate"))},
                        {"币种", s(p, "currency")}, {"报价时间", s(p, "start_time") + " 至 " + s(p, "end_time")}}));
                for (JsonElement e : MainData.requests(p)) {
                    JsonObject q = e.getAsJsonObject();
                    rows.add(new String[]{s(q, "request_name"), s(q, "request_model") + " " + s(q, "request_number") + s(q, "request_unit")});
                }
                break;
            case "opening":
                // 开标前只有状态，开标后同结果页
                if (!MainData.opened(p)) {
                    rows.add(new String[]{"开标状态", "暂未开标，请耐心等待"});
                    break;
                }
            case "result":
            case "ranking":
                // 各单位最新报价，按排名接口的次序；结果页列单位名称，排名页列编号和各行单价
                for (int i = 0; i < ranked.size(); i++) {
                    JsonObject o = ranked.get(i);
                    boolean ranking = "ranking".equals(m.group(1));
                    StringBuilder v = new StringBuilder(ranking ? "编号 " + tempCd.apply(o) : MainData.companyName(srv, s(o, "grouping_cd")))
                            .append("，总价 ").append(money(MainData.total(p, o))).append("，报价时间 ").append(s(o, "offer_time"));
                    for (JsonElement e : ranking ? o.getAsJsonArray("lines") : new JsonArray()) {
                        JsonObject q = MainData.request(p, s(e.getAsJsonObject(), "request_cd"));
                        v.append("；").append(s(q, "request_name")).append(" ").append(s(e.getAsJsonObject(), "price"));
                    }
                    rows.add(new String[]{"第" + (i + 1) + "名", v.toString()});
                }
                break;
            case "unitprice":
                // 单价排名：每行物资按排名次序列出各单位的单价
                for (JsonElement e : MainData.requests(p)) {
                    JsonObject q = e.getAsJsonObject();
                    StringBuilder v = new StringBuilder();
                    for (JsonObject o : ranked) {
                        JsonObject l = MainData.line(o, s(q, "request_cd"));
                        if (l != null && !s(l, "price").isEmpty()) {
                            v.append(v.length() > 0 ? "，" : "").append("编号 ").append(tempCd.apply(o)).append(" ").append(s(l, "price"));
                        }
                    }
                    rows.add(new String[]{s(q, "request_name"), v.toString()});
                }
                break;
            case "award":
                JsonObject w = srv.find("awards", "proj_cd", cd);
                if (w == null) {
                    return null;
                }
                rows.addAll(Arrays.asList(new String[][]{{"采购单位", MainData.companyName(srv, s(p, "grouping_cd"))},
                        {"中标单位", MainData.companyName(srv, s(w, "grouping_cd"))}, {"公示日期", s(w, "news_date")},
                        {"公示内容", s(w, "news_content")}}));
                break;
            case "tempcd":
                JsonObject enrolled = MainData.enrollment(srv, cd, String.valueOf(query).replaceFirst("^grouping_cd=", ""));
                if (enrolled == null || s(enrolled, "temp_cd").isEmpty()) {
                    return null;
                }
                rows.add(new String[]{"投标编号", s(enrolled, "temp_cd")});
                break;
            default:
                return null;
        }
        return html(s(p, "proj_name"), rows);
    }

    /** The plain page: a title and one paragraph per row. */
    private static byte[] html(String title, List<String[]> rows) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"></head><body><h3>")
                .append(title).append("</h3>");
        for (String[] row : rows) {
            html.append("<p>").append(row[0]).append("：").append(row[1]).append("</p>");
        }
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Published projects, newest first: the public notice lists. */
    private static List<JsonObject> notices(StandInServer srv) {
        long now = System.currentTimeMillis();
        return newestFirst(rows(srv, "projects", p -> ms(s(p, "published")) <= now), "published");
    }

    /** Showcase entries of a type with their company's name and address. */
    private static List<JsonObject> showcase(StandInServer srv, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sc : rows(srv, "showcase", sc -> s(sc, "show_type").equals(type))) {
            JsonObject c = MainData.company(srv, s(sc, "grouping_cd"));
            JsonObject row = sc.deepCopy();
            row.addProperty("grouping_name", s(c, "grouping_name"));
            row.addProperty("grouping_address", s(c, "grouping_address"));
            out.add(row);
        }
        return out;
    }

    /** GroupingBean {grouping_address, grouping_name, url} */
    private static JsonObject grouping(JsonObject sc) {
        JsonObject g = new JsonObject();
        for (String f : new String[]{"grouping_address", "grouping_name", "url"}) {
            g.addProperty(f, s(sc, f));
        }
        return g;
    }

    /**
     * A circulating-material post as a ProjectBean: the post's own fields, the publishing company, the
     * line fields joined across its lines, and every line photo in fileList.
     */
    static JsonObject resourceRow(StandInServer srv, JsonObject res) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"proj_cd", "proj_name", "grouping_cd", "supplies_desc", "linkman", "linkmobile",
                "address", "proj_date"}) {
            row.addProperty(f, s(res, f));
        }
        row.addProperty("id", s(res, "proj_cd"));
        row.addProperty("grouping_name", MainData.companyName(srv, s(res, "grouping_cd")));
        JsonArray files = new JsonArray();
        for (String f : new String[]{"supplies_name", "material", "spec", "quantity", "unit", "price", "note"}) {
            StringBuilder joined = new StringBuilder();
            for (JsonElement e : res.getAsJsonArray("lines")) {
                String v = s(e.getAsJsonObject(), f);
                if (!v.isEmpty()) {
                    joined.append(joined.length() > 0 ? "；" : "").append(v);
                }
            }
            row.addProperty(f, joined.toString());
        }
        for (JsonElement e : res.getAsJsonArray("lines")) {
            if (e.getAsJsonObject().has("photos")) {
                files.addAll(e.getAsJsonObject().getAsJsonArray("photos").deepCopy());
            }
        }
        row.add("fileList", files);
        return row;
    }
}
