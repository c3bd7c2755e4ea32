/*
 * Stand-in for the app's backend server, which can't be had: the purchaser and profile endpoints of
 * the main API (my tenders with their results, rankings and one supplier's line prices, publishing
 * inquiry sheets and circulating materials and showing a published one, my published lists and
 * deleting a sheet, the profile getUserInfo / saveUserInfo / savePurchaserInfo) and the app version
 * check.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static stubserver.MainData.array;
import static stubserver.MainData.dict;
import static stubserver.MainData.fail;
import static stubserver.MainData.guarded;
import static stubserver.MainData.like;
import static stubserver.MainData.money;
import static stubserver.MainData.ms;
import static stubserver.MainData.num;
import static stubserver.MainData.page;
import static stubserver.MainData.rows;
import static stubserver.MainData.span;
import static stubserver.MainData.withData;
import static stubserver.StandInServer.MAIN;
import static stubserver.StandInServer.reply;
import static stubserver.StandInServer.s;

/**
 * Registers on the shared server the POST endpoints a purchasing company uses, plus the profile
 * and app-version endpoints; the server's constructor calls install once, and it first runs
 * MainData.resolveTimes on the server. Each handler reads trimmed request fields and uploads, then
 * reads or changes the server's in-memory state (the projects, resources, companies and users
 * lists and the app_version object) in place, so later requests see those changes. New project,
 * request and file codes come from the server's counters via nextId. The own helper limits project
 * lookups to the caller's company, and the server runs handlers one at a time while holding its
 * own lock.
 */
final class PurchaserApi {

    private PurchaserApi() {
    }

    static void install(StandInServer srv) {
        MainData.resolveTimes(srv);
        // 我的招标（采购方）：本单位的项目，按时间、状态、物品类型、报价方式、项目类型筛选
        srv.post(MAIN, "api/my/projectList", true, r -> withData(array(page(MainData.newestFirst(rows(srv, "projects", p -> {
            String status = MainData.status(p);
            String wanted = r.str("status");
            return s(p, "grouping_cd").equals(s(r.user, "grouping_cd"))
                    && (wanted.isEmpty() || wanted.equals(status) || "1".equals(wanted) && "30".equals(status))
                    && span(s(p, "start_time"), s(p, "end_time"), r, "start_time", "end_time")
                    && MainData.same(s(p, "category_cd"), r.get("category_cd"))
                    && MainData.same(s(p, "auction_type"), r.get("proj_cat"))
                    && MainData.dictMatch(srv, "proj_type_ongoing", r.get("proj_type"), s(p, "proj_type_name"));
        }), "published"), r), p -> {
            JsonObject row = MainData.projectRow(srv, p, r.user, false);
            row.addProperty("current_time", String.valueOf(System.currentTimeMillis()));
            return row;
        })));
        // 结果查看：各供应商最新报价的排名与联系方式
        srv.post(MAIN, "api/my/viewResult", true, guarded(r -> {
            JsonObject p = own(srv, r);
            double quantity = MainData.quantity(p);
            List<JsonObject> ranked = MainData.latestOffers(srv, p);
            JsonArray data = new JsonArray();
            for (int i = 0; i < ranked.size(); i++) {
                JsonObject o = ranked.get(i);
                JsonObject u = srv.find("users", "user_cd", s(o, "user_cd"));
                double total = MainData.total(p, o);
                double tax = num(s(o, "tax_rate"));
                double unit = quantity == 0 ? 0 : total / quantity;
                JsonObject row = new JsonObject();
                row.addProperty("order", String.valueOf(i + 1));
                row.addProperty("grouping_cd", s(o, "grouping_cd"));
                row.addProperty("supplier_name", MainData.companyName(srv, s(o, "grouping_cd")));
                row.addProperty("user_name", s(u, "user_name"));
                row.addProperty("mobile_number", s(u, "linkman_mobile"));
                row.addProperty("linkman_mobile", s(u, "linkman_mobile"));
                row.addProperty("temp_cd", s(MainData.enrollment(srv, s(p, "proj_cd"), s(o, "grouping_cd")), "temp_cd"));
                row.addProperty("price", money(total));
                row.addProperty("total_price", money(unit));
                row.addProperty("tax_rate", s(o, "tax_rate"));
                row.addProperty("price_tax", money(unit));
                row.addProperty("price_notax", money(unit / (1 + tax)));
                row.addProperty("totalprice_tax", money(total));
                row.addProperty("totalprice_notax", money(total / (1 + tax)));
                row.addProperty("auction_time", s(o, "offer_time"));
                row.addProperty("supplier_note", MainData.note(o));
                data.add(row);
            }
            List<String> units = new ArrayList<>();
            for (JsonElement e : MainData.requests(p)) {
                String u = s(e.getAsJsonObject(), "request_unit");
                if (!units.contains(u)) {
                    units.add(u);
                }
            }
            JsonObject a = withData(data);
            a.addProperty("proj_number", s(p, "proj_number"));
            a.addProperty("grouping_name", MainData.companyName(srv, s(p, "grouping_cd")));
            a.addProperty("total_num", money(quantity));
            a.addProperty("unit", String.join("/", units));
            a.addProperty("currency", s(p, "currency"));
            a.addProperty("auction_name", MainData.dictLabel(srv, "auction_type", s(p, "auction_type")));
            a.addProperty("proj_date", s(p, "published"));
            a.addProperty("end_time", s(p, "end_time"));
            a.addProperty("current_time", String.valueOf(System.currentTimeMillis()));
            a.addProperty("proj_url", MainData.page("project", s(p, "proj_cd")));
            return a;
        }));
        // 结果明细：一个供应商最新报价的各行单价
        srv.post(MAIN, "api/my/viewResultDetail", true, guarded(r -> {
            JsonObject p = own(srv, r);
            JsonObject o = MainData.lastOffer(srv, s(p, "proj_cd"), r.str("grouping_cd"), null);
            if (o == null) {
                throw fail("1", "该供应商未报价");
            }
            String tempCd = s(MainData.enrollment(srv, s(p, "proj_cd"), r.str("grouping_cd")), "temp_cd");
            JsonArray data = new JsonArray();
            for (JsonElement e : MainData.requests(p)) {
                JsonObject q = e.getAsJsonObject();
                JsonObject l = MainData.line(o, s(q, "request_cd"));
                JsonObject row = new JsonObject();
                for (String f : new String[]{"request_name", "request_texture", "request_unit", "request_number",
                        "request_production", "request_note", "hire_time"}) {
                    row.addProperty(f, s(q, f));
                }
                row.addProperty("reuqest_model", s(q, "request_model"));
                row.addProperty("request_price", s(l, "price"));
                row.addProperty("inout_fee", s(l, "inout_fee"));
                row.addProperty("section_fee", s(l, "section_fee"));
                row.addProperty("temp_cd", tempCd);
                data.add(row);
            }
            JsonObject a = withData(data);
            a.addProperty("grouping_name", MainData.companyName(srv, r.str("grouping_cd")));
            a.addProperty("temp_cd", tempCd);
            a.addProperty("tax_rate", s(o, "tax_rate"));
            return a;
        }));
        // 我的发布：type 1 本单位询价单；type 0 本单位循环物资；type 2 全部循环物资
        srv.post(MAIN, "api/my/publishList", false, guarded(r -> {
            String type = r.str("type");
            if (r.user == null && !"2".equals(type)) {
                throw fail("2", "登录超时，请重新登录");
            }
            String mine = s(r.user, "grouping_cd");
            if ("1".equals(type)) {
                return withData(array(page(MainData.newestFirst(rows(srv, "projects", p -> "2".equals(s(p, "proj_type"))
                        && s(p, "grouping_cd").equals(mine)
                        && like(MainData.companyName(srv, mine), r.get("grouping_name"))
                        && like(MainData.categoryName(srv, s(p, "category_cd")), r.get("goods_type"))
                        && span(s(p, "published"), s(p, "published"), r, "start_time", "end_time")), "published"), r),
                        p -> MainData.projectRow(srv, p, r.user, false)));
            }
            return withData(array(page(MainData.newestFirst(rows(srv, "resources", res -> {
                JsonObject row = PublicApi.resourceRow(srv, res);
                return ("2".equals(type) || s(res, "grouping_cd").equals(mine))
                        && like(s(row, "grouping_name"), r.get("grouping_name"))
                        && (like(s(row, "supplies_name"), r.get("goods_type")) || like(s(row, "material"), r.get("goods_type")))
                        && span(s(res, "proj_date"), s(res, "proj_date"), r, "start_time", "end_time");
            }), "proj_date"), r), res -> PublicApi.resourceRow(srv, res)));
        }));
        // 删除本单位的询价单（已有报价的不能删除）
        srv.post(MAIN, "api/my/delPublish", true, guarded(r -> {
            if (!"1".equals(r.str("type"))) {
                throw fail("1", "不支持的发布类型");
            }
            JsonObject p = own(srv, r);
            if (!"2".equals(s(p, "proj_type"))) {
                throw fail("1", "只能删除询价单");
            }
            if (!MainData.offers(srv, s(p, "proj_cd"), null, null).isEmpty()) {
                throw fail("1", "已有供应商报价，不能删除");
            }
            srv.list("projects").remove(p);
            return reply("0", "删除成功");
        }));
        // 发布询价单
        srv.post(MAIN, "api/enquiry/addEnq", true, guarded(r -> {
            String type = s(MainData.company(srv, s(r.user, "grouping_cd")), "grouping_type");
            if (!"C".equals(type) && !"O".equals(type)) {
                throw fail("1", "只有采购方可以发布询价");
            }
            if (r.str("proj_name").isEmpty()) {
                throw fail("1", "请输入项目名称");
            }
            JsonObject category = srv.find("categories", "category_cd", r.str("category_cd"));
            if (category == null || !"1".equals(s(category, "enquiry"))) {
                throw fail("1", "请选择物资类别");
            }
            JsonArray payCds = new JsonArray();
            for (String code : r.str("pay_cd").split(",")) {
                if (!code.trim().isEmpty()) {
                    if (!category.getAsJsonArray("pay_cds").contains(new JsonPrimitive(code.trim()))) {
                        throw fail("1", "付款方式不适用于该物资类别");
                    }
                    payCds.add(code.trim());
                }
            }
            if (payCds.size() == 0 || payCds.size() > 3) {
                throw fail("1", "请选择1至3种付款方式");
            }
            JsonObject prov = srv.find("areas", "code_value", r.str("prov_cd"));
            if (prov == null) {
                throw fail("1", "请选择项目地点省");
            }
            JsonObject city = null;
            for (JsonElement c : prov.getAsJsonArray("cities")) {
                if (s(c.getAsJsonObject(), "code_value").equals(r.str("city_cd"))) {
                    city = c.getAsJsonObject();
                }
            }
            if (!r.str("city_cd").isEmpty() && city == null) {
                throw fail("1", "城市不属于所选省份");
            }
            long deadline = ms(r.str("project_deadline"));
            if (deadline <= System.currentTimeMillis()) {
                throw fail("1", "项目截止时间应晚于当前时间");
            }
            JsonArray data = MainData.jsonArray(r.str("data"));
            if (data == null || data.size() == 0) {
                throw fail("1", "请添加询价明细");
            }
            for (int i = 0; i < data.size(); i++) {
                JsonObject in = data.get(i).isJsonObject() ? data.get(i).getAsJsonObject() : new JsonObject();
                if (s(in, "request_name").isEmpty() || num(s(in, "request_number")) <= 0) {
                    throw fail("1", "第" + (i + 1) + "条明细请填写物资名称和数量");
                }
            }
            String cd = "PJ" + srv.nextId("project");
            JsonArray requests = new JsonArray();
            for (int i = 0; i < data.size(); i++) {
                JsonObject in = data.get(i).getAsJsonObject();
                JsonObject q = new JsonObject();
                q.addProperty("request_cd", "R" + srv.nextId("request"));
                q.addProperty("request_order", String.valueOf(i + 1));
                for (String f : new String[]{"request_name", "product_cd", "request_texture", "request_model",
                        "request_number", "request_unit", "request_production", "request_note"}) {
                    q.addProperty(f, s(in, f).trim());
                }
                requests.add(q);
            }
            String now = StandInServer.now();
            JsonObject p = new JsonObject();
            p.addProperty("proj_cd", cd);
            p.addProperty("proj_number", "XJ" + now.substring(0, 10).replace("-", "") + cd.substring(2));
            p.addProperty("proj_name", r.str("proj_name"));
            p.addProperty("grouping_cd", s(r.user, "grouping_cd"));
            p.addProperty("proj_type", "2");
            p.addProperty("proj_type_name", "询价");
            p.addProperty("auction", "0");
            p.addProperty("category_cd", r.str("category_cd"));
            p.addProperty("proj_prov", s(prov, "code_key"));
            p.addProperty("city_name", city == null ? s(prov, "code_key") : s(city, "code_key"));
            p.addProperty("proj_place", r.str("proj_place"));
            p.addProperty("is_recommend", "0");
            p.addProperty("tax_rate", "0.13");
            p.addProperty("currency", "人民币");
            p.addProperty("published", now);
            p.addProperty("start_time", now);
            p.addProperty("enroll_end", MainData.fmt(deadline));
            p.addProperty("end_time", MainData.fmt(deadline));
            p.add("pay_cds", payCds);
            p.add("requests", requests);
            srv.list("projects").add(p);
            return reply("0", "发布成功");
        }));
        // 询价单详情
        srv.post(MAIN, "api/project/getEnquiryData", true, guarded(r -> {
            JsonObject p = MainData.project(srv, r.str("proj_cd"));
            if (p == null || !"2".equals(s(p, "proj_type"))) {
                throw fail("1", "询价单不存在");
            }
            JsonArray payList = new JsonArray();
            JsonArray payCds = p.getAsJsonArray("pay_cds");
            for (int i = 0; i < payCds.size(); i++) {
                JsonObject pay = new JsonObject();
                pay.addProperty("paynum", "付款方式" + (i + 1));
                pay.addProperty("payment", s(srv.find("payments", "code_value", payCds.get(i).getAsString()), "code_key"));
                payList.add(pay);
            }
            JsonObject a = withData(MainData.requests(p).deepCopy());
            a.addProperty("proj_name", s(p, "proj_name"));
            a.addProperty("goods_type", MainData.categoryName(srv, s(p, "category_cd")));
            a.addProperty("proj_place", s(p, "proj_place"));
            a.addProperty("project_deadline", s(p, "end_time"));
            a.add("payList", payList);
            return a;
        }));
        // 发布循环周转物资（第 N 行的照片为 fileN 部分）
        srv.post(MAIN, "api/cycleRes/addRes", true, guarded(r -> {
            for (String f : new String[]{"proj_name", "supplies_desc", "linkman", "linkmobile", "address"}) {
                if (r.str(f).isEmpty()) {
                    throw fail("1", "请填写完整的物资信息");
                }
            }
            JsonArray data = MainData.jsonArray(r.str("data"));
            if (data == null || data.size() == 0) {
                throw fail("1", "请添加物资明细");
            }
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).isJsonObject() || s(data.get(i).getAsJsonObject(), "supplies_name").isEmpty()) {
                    throw fail("1", "第" + (i + 1) + "条请填写物资名称");
                }
            }
            String cd = "RS" + srv.nextId("resource");
            JsonArray lines = new JsonArray();
            for (int i = 0; i < data.size(); i++) {
                JsonObject in = data.get(i).getAsJsonObject();
                JsonObject l = new JsonObject();
                for (String f : new String[]{"supplies_name", "material", "spec", "quantity", "unit", "price", "note"}) {
                    l.addProperty(f, s(in, f).trim());
                }
                l.add("photos", MainData.saveFiles(srv, "upload/resource/" + cd, r.files("file" + (i + 1))));
                lines.add(l);
            }
            JsonObject res = new JsonObject();
            res.addProperty("proj_cd", cd);
            res.addProperty("grouping_cd", s(r.user, "grouping_cd"));
            res.addProperty("user_cd", s(r.user, "user_cd"));
            for (String f : new String[]{"proj_name", "supplies_desc", "linkman", "linkmobile", "address"}) {
                res.addProperty(f, r.str(f));
            }
            res.addProperty("proj_date", StandInServer.now());
            res.add("lines", lines);
            srv.list("resources").add(res);
            return reply("0", "发布成功");
        }));
        // 发布的循环周转物资详情：表头与各行物资，每行带自己的照片
        srv.post(MAIN, "api/cycleRes/getRes", true, r -> {
            JsonObject res = srv.find("resources", "proj_cd", r.str("proj_cd"));
            if (res == null) {
                return reply("1", "物资信息不存在");
            }
            JsonObject a = reply("0", "查询成功");
            for (String f : new String[]{"proj_name", "supplies_desc", "linkman", "linkmobile", "address"}) {
                a.addProperty(f, s(res, f));
            }
            JsonArray detailList = new JsonArray();
            for (JsonElement e : res.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String f : new String[]{"supplies_name", "material", "spec", "quantity", "unit", "price", "note"}) {
                    row.addProperty(f, s(l, f));
                }
                row.add("fileList", l.getAsJsonArray("photos").deepCopy());
                detailList.add(row);
            }
            a.add("detailList", detailList);
            return a;
        });
        // 个人资料：用户 + 单位，经营范围与辐射区域带名称
        srv.post(MAIN, "api/user/getUserInfo", true, r -> {
            JsonObject c = MainData.company(srv, s(r.user, "grouping_cd"));
            JsonObject u = new JsonObject();
            for (String f : new String[]{"user_cd", "user_name", "linkman_mobile", "linkman_idcard", "grouping_cd"}) {
                u.addProperty(f, s(r.user, f));
            }
            for (String f : new String[]{"grouping_name", "grouping_capital", "business_registration_number", "license",
                    "bid", "check_status", "edit_status"}) {
                u.addProperty(f, s(c, f));
            }
            u.addProperty("taxpayerNumber", s(c, "taxpayer_number"));
            u.addProperty("grouping_enttype_value", s(c, "grouping_enttype"));
            u.addProperty("grouping_enttype_key", MainData.dictLabel(srv, "grouping_enttype", s(c, "grouping_enttype")));
            u.addProperty("supplier_type_value", s(c, "supplier_type"));
            u.addProperty("supplier_type_key", MainData.dictLabel(srv, "supplier_type", s(c, "supplier_type")));
            u.add("grouping_business_scope", labelled(srv, c, "business_scope", "material_scope", "equipment_scope", "subcontract"));
            u.add("radiation_area", labelled(srv, c, "radiation_area", "radiation_area"));
            JsonObject a = reply("0", "查询成功");
            a.add("result", u);
            return a;
        });
        // 供应商修改资料：保存后重新进入审核
        srv.post(MAIN, "api/user/saveUserInfo", true, guarded(r -> {
            JsonObject c = MainData.company(srv, s(r.user, "grouping_cd"));
            if (!r.str("user_cd").equals(s(r.user, "user_cd")) || !r.str("grouping_cd").equals(s(c, "grouping_cd"))) {
                throw fail("1", "只能修改本人的资料");
            }
            if ("1".equals(s(c, "check_status"))) {
                throw fail("1", "资料已审核通过，不能修改");
            }
            for (String f : new String[]{"grouping_name", "supplier_type", "user_name", "linkman_mobile"}) {
                if (r.str(f).isEmpty()) {
                    throw fail("1", "请填写完整的资料");
                }
            }
            JsonObject sameName = srv.find("companies", "grouping_name", r.str("grouping_name"));
            if (sameName != null && sameName != c) {
                throw fail("1", "该公司名称已被注册");
            }
            JsonObject samePhone = srv.find("users", "linkman_mobile", r.str("linkman_mobile"));
            if (samePhone != null && samePhone != r.user) {
                throw fail("1", "该手机号已被注册");
            }
            for (String f : new String[]{"grouping_name", "supplier_type", "grouping_enttype", "grouping_capital",
                    "business_registration_number"}) {
                c.addProperty(f, r.str(f));
            }
            c.add("business_scope", codes(r.str("grouping_business_scope")));
            c.add("radiation_area", codes(r.str("radiation_area")));
            for (String photo : new String[]{"license", "bid"}) {
                if (!r.files(photo).isEmpty()) {
                    c.addProperty(photo, srv.saveUpload("upload/" + s(c, "grouping_cd"), r.files(photo).get(0)));
                }
            }
            c.addProperty("check_status", "0");
            c.addProperty("edit_status", "1");
            for (String f : new String[]{"user_name", "linkman_mobile", "linkman_idcard"}) {
                r.user.addProperty(f, r.str(f));
            }
            return reply("0", "保存成功，请等待平台审核");
        }));
        // 采购方更换营业执照
        srv.post(MAIN, "api/user/savePurchaserInfo", true, guarded(r -> {
            if (r.files("license").isEmpty()) {
                throw fail("1", "请上传营业执照");
            }
            JsonObject c = MainData.company(srv, s(r.user, "grouping_cd"));
            c.addProperty("license", srv.saveUpload("upload/" + s(c, "grouping_cd"), r.files("license").get(0)));
            return reply("0", "保存成功");
        }));
        // 版本检查：安装包由本服务器提供
        srv.post(MAIN, "api/appInfos/selcetServerVersion", false, r -> {
            JsonObject v = srv.obj("app_version");
            JsonObject result = new JsonObject();
            result.addProperty("version_android", s(v, "version_android"));
            result.addProperty("download_url", "http://" + MAIN + "/" + s(v, "download_url"));
            result.addProperty("force_update", s(v, "force_update"));
            JsonObject a = reply("0", "查询成功");
            a.add("result", result);
            return a;
        });
    }

    /** The project of proj_cd, owned by the caller's company. */
    private static JsonObject own(StandInServer srv, StandInServer.Req r) {
        JsonObject p = MainData.project(srv, r.str("proj_cd"));
        if (p == null || !s(p, "grouping_cd").equals(s(r.user, "grouping_cd"))) {
            throw fail("1", "项目不存在");
        }
        return p;
    }

    /** The company's codes of a field as DictBeans labelled from the first dictionary that knows them. */
    private static JsonArray labelled(StandInServer srv, JsonObject c, String field, String... dicts) {
        JsonArray out = new JsonArray();
        for (JsonElement code : c != null && c.has(field) ? c.getAsJsonArray(field) : new JsonArray()) {
            String label = "";
            for (String d : dicts) {
                label = label.isEmpty() ? MainData.dictLabel(srv, d, code.getAsString()) : label;
            }
            out.add(dict(label, code.getAsString()));
        }
        return out;
    }

    /** "a,b,c" → ["a","b","c"] */
    private static JsonArray codes(String joined) {
        JsonArray a = new JsonArray();
        for (String code : joined.split(",")) {
            if (!code.trim().isEmpty()) {
                a.add(code.trim());
            }
        }
        return a;
    }
}
