/*
 * Stand-in for the app's backend server, which can't be had: the GD goods-receipt endpoints
 * (203.0.113.10:10099): login, the acceptance-method dictionary, warehouses, the dispatch-bill
 * list and detail, accept / modify / refuse, the audit flow and audit decisions, cancelling an
 * acceptance or an audit, and the bill photos (list, upload, delete; served at GET /file + filePath).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StandInServer.GD;
import static stubserver.StandInServer.reply;
import static stubserver.StandInServer.s;

/**
 * Registers the GD endpoints and drives each bill through blState: 1 awaiting acceptance, 8 in
 * audit, 9 rejected by audit, 3 accepted, 2 refused. Accepting a state-1 bill or correcting a
 * state-9 one moves it to 8 at checkSort 1, or to 3 when the warehouse's audit flag is not "1".
 * updateSort moves to the next step of flow "4", rejects to 9 or approves to 3, and puts the
 * auditor first in auditedUser. Cancelling returns an unaudited 3 to 1 and an audited 3 to 8.
 * Photos change only in states 1 and 9.
 */
final class GdApi {

    /** The audit flow the app asks for (auditFlow_GD switchType=4); bills in audit follow it. */
    private static final String FLOW = "4";

    private GdApi() {
    }

    static void install(StandInServer srv) {
        srv.users(GD, "gdSessions", "gdUsers", "loginName");
        // 登录
        srv.post(GD, "app/common/loginActionApp_GD", false, r -> {
            JsonObject u = srv.find("gdUsers", "loginName", r.str("loginName"));
            if (u == null || !s(u, "password").equals(r.str("password"))) {
                return reply("1", "用户名或密码错误");
            }
            r.login(u);
            JsonObject user = new JsonObject();
            user.addProperty("loginName", s(u, "loginName"));
            user.addProperty("userName", s(u, "userName"));
            JsonObject result = new JsonObject();
            result.add("user", user);
            JsonObject a = reply("0", "登录成功");
            a.add("result", result);
            return a;
        });
        // 字典（type=acceptance_method 验收方式）
        srv.post(GD, "app/common/dict_GD", true, r -> {
            JsonArray data = new JsonArray();
            JsonElement entries = srv.obj("gdDicts").get(r.str("type"));
            if (entries != null) {
                for (JsonElement e : entries.getAsJsonArray()) {
                    data.add(e.deepCopy());
                }
            }
            return answer("查询成功", new JsonObject(), data);
        });
        // 仓库列表（分页）
        srv.post(GD, "warehouse/listData", true, r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : srv.list("gdWarehouses")) {
                JsonObject row = new JsonObject();
                row.addProperty("warehouseCode", s(e.getAsJsonObject(), "warehouseCode"));
                row.addProperty("warehouseName", s(e.getAsJsonObject(), "warehouseName"));
                all.add(row);
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("materialTotal", String.valueOf(all.size()));
            return answer("查询成功", sum, page(all, r));
        });
        // 收货单列表：按状态页签、筛选条件、分页；sumData 为筛选结果的合计和当前用户的权限
        srv.post(GD, "app/common/checkBillList_GD", true, r -> {
            List<JsonObject> bills = new ArrayList<>();
            for (JsonElement e : srv.list("gdBills")) {
                if (matches(srv, e.getAsJsonObject(), r)) {
                    bills.add(e.getAsJsonObject());
                }
            }
            bills.sort((a, b) -> {
                int c = s(b, "deliveryDate").compareTo(s(a, "deliveryDate"));
                return c != 0 ? c : s(b, "blNo").compareTo(s(a, "blNo"));
            });
            JsonArray rows = new JsonArray();
            BigDecimal quantity = BigDecimal.ZERO;
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonObject b : bills) {
                rows.add(listRow(srv, b, r.user));
                for (JsonElement l : b.getAsJsonArray("lines")) {
                    quantity = quantity.add(num(s(l.getAsJsonObject(), "deliverNum")));
                    amount = amount.add(lineAmount(l.getAsJsonObject()));
                }
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("materialTotal", String.valueOf(bills.size()));
            sum.addProperty("deliverNum", plain(quantity));
            sum.addProperty("readNum", money(amount));
            for (String f : new String[]{"receiveValid", "receiveCancel", "switchstatus"}) {
                sum.addProperty(f, "1".equals(s(r.user, f)) ? "1" : "0");
            }
            return answer("查询成功", sum, page(rows, r));
        });
        // 收货单详情：明细行 + 单据头、审核按钮开关、审核步骤
        srv.post(GD, "app/common/checkBillDetail_GD", true, r -> {
            JsonObject b = srv.find("gdBills", "blNo", r.str("blNo"));
            if (b == null) {
                return reply("1", "单据不存在");
            }
            JsonArray data = new JsonArray();
            for (JsonElement l : b.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject().deepCopy();
                for (String f : new String[]{"blNo", "blState", "proName", "contractSupplier", "useCompany",
                        "useCompanyName", "checkDate"}) {
                    line.addProperty(f, s(b, f));
                }
                line.addProperty("blStateName", stateName(s(b, "blState")));
                data.add(line);
            }
            JsonArray steps = steps(srv);
            int step = sort(s(b, "checkSort"));
            boolean auditor = "8".equals(s(b, "blState")) && "0".equals(man(srv, b, r.user));
            JsonObject sum = new JsonObject();
            sum.add("dispatchBill", dispatchBill(srv, b));
            sum.addProperty("check_date", "1".equals(s(b, "check_date")) ? "1" : "0");
            sum.addProperty("processaudit",
                    auditor && (step >= steps.size() || "1".equals(s(r.user, "processaudit"))) ? "1" : "0");
            sum.addProperty("ultimateaudit", auditor && step < steps.size() ? "2" : "0");
            sum.add("checks", checks(srv, steps));
            return answer("查询成功", sum, data);
        });
        // 审核流程：配置的审核步骤；checkArray 为按步骤顺序的已审核人（由请求中的 auditedUser 倒序得出）
        srv.post(GD, "app/common/auditFlow_GD", true, r -> {
            JsonElement flow = srv.obj("gdAuditFlows").get(r.str("switchType"));
            if (flow == null) {
                return reply("1", "未配置该审核流程");
            }
            List<String> names = new ArrayList<>();
            for (String name : r.str("auditedUser").split(",")) {
                if (!name.trim().isEmpty()) {
                    names.add(name.trim());
                }
            }
            Collections.reverse(names);
            JsonArray checkArray = new JsonArray();
            for (String name : names) {
                checkArray.add(name);
            }
            JsonObject sum = new JsonObject();
            sum.add("checks", checks(srv, flow.getAsJsonArray()));
            sum.add("checkArray", checkArray);
            sum.addProperty("checkSort", r.str("checkSort"));
            sum.addProperty("contractState", r.str("contractState"));
            return answer("查询成功", sum, new JsonArray());
        });
        // 验收（待验收 → 审核中，仓库不需审核时 → 已验收）
        srv.post(GD, "app/common/modifyReciveData_GD", true, r -> receive(srv, r, false));
        // 审核不通过后修改（审核不通过 → 重新审核）
        srv.post(GD, "app/common/billDateModify_GD", true, r -> receive(srv, r, true));
        // 拒收（待验收或审核不通过 → 已拒收）
        srv.post(GD, "app/common/rejectionDate_GD", true, r -> {
            JsonObject b = bill(srv, r);
            if (b == null) {
                return reply("1", "单据不存在");
            }
            String state = s(b, "blState");
            if (!"1".equals(state) && !"9".equals(state)) {
                return notNow(b, "拒收");
            }
            if ("1".equals(state) && !"1".equals(s(r.user, "receiveValid"))) {
                return reply("1", "您没有验收权限");
            }
            if (r.str("rejectionCause").isEmpty()) {
                return reply("1", "请填写拒收原因");
            }
            b.addProperty("blState", "2");
            b.addProperty("rejectionCause", r.str("rejectionCause"));
            return reply("0", "拒收成功");
        });
        // 审核：blState 9 不通过，3 通过（终审），8 通过并提交下一级
        srv.post(GD, "dispatchBill/updateSort", true, r -> {
            JsonObject b = bill(srv, r);
            if (b == null) {
                return reply("1", "单据不存在");
            }
            if (!"8".equals(s(b, "blState"))) {
                return notNow(b, "审核");
            }
            if (!"0".equals(man(srv, b, r.user))) {
                return reply("1", "您不是当前步骤的审核人");
            }
            int step = sort(s(b, "checkSort"));
            int last = steps(srv).size();
            String msg;
            if ("9".equals(r.str("blState"))) {
                b.addProperty("blState", "9");
                msg = "审核不通过";
            } else if ("3".equals(r.str("blState"))) {
                if (step < last && !"1".equals(s(r.user, "processaudit"))) {
                    return reply("1", "当前不是最后一级审核，请提交下一级");
                }
                b.addProperty("blState", "3");
                msg = "审核通过";
            } else if ("8".equals(r.str("blState"))) {
                if (step >= last) {
                    return reply("1", "已是最后一级审核，不能提交下一级");
                }
                b.addProperty("checkSort", String.valueOf(step + 1));
                msg = "审核通过，已提交下一级";
            } else {
                return reply("1", "审核结果不正确");
            }
            String before = s(b, "auditedUser");
            b.addProperty("auditedUser", s(r.user, "userName") + (before.isEmpty() ? "" : "," + before));
            return reply("0", msg);
        });
        // 撤销验收（未经审核的已验收 → 待验收）
        srv.post(GD, "dispatchBill/modifyCancelData", true, r -> {
            JsonObject b = bill(srv, r);
            if (b == null) {
                return reply("1", "单据不存在");
            }
            if (!"3".equals(s(b, "blState"))) {
                return notNow(b, "撤销");
            }
            if (!s(b, "auditedUser").isEmpty()) {
                return reply("1", "该单据已审核，请先撤销审核");
            }
            if (!"1".equals(s(r.user, "receiveCancel"))) {
                return reply("1", "您没有撤销验收权限");
            }
            b.addProperty("blState", "1");
            for (String f : new String[]{"acceptanceMethod", "warehouseCode", "checkDate", "checkSort"}) {
                b.addProperty(f, "");
            }
            for (JsonElement l : b.getAsJsonArray("lines")) {
                l.getAsJsonObject().addProperty("checkNum", "");
                l.getAsJsonObject().addProperty("totalPriceTax", "");
            }
            return reply("0", "撤销成功");
        });
        // 撤销审核（终审人撤销：已验收 → 审核中，从第一步重新审核）
        srv.post(GD, "dispatchBill/repealCheck", true, r -> {
            JsonObject b = bill(srv, r);
            if (b == null) {
                return reply("1", "单据不存在");
            }
            if (!"3".equals(s(b, "blState"))) {
                return notNow(b, "撤销审核");
            }
            if (s(b, "auditedUser").isEmpty()) {
                return reply("1", "该单据未经审核，不能撤销审核");
            }
            if (!"1".equals(s(r.user, "switchstatus"))) {
                return reply("1", "您没有撤销审核权限");
            }
            if (!"0".equals(man(srv, b, r.user))) {
                return reply("1", "只有终审人可以撤销审核");
            }
            b.addProperty("blState", "8");
            b.addProperty("checkSort", "1");
            b.addProperty("auditedUser", "");
            return reply("0", "撤销审核成功");
        });
        // 照片列表
        srv.post(GD, "app/common/PhotoList_GD", true, r -> {
            if (srv.find("gdBills", "blNo", r.str("projectCode")) == null) {
                return reply("1", "单据不存在");
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : srv.list("gdPhotos")) {
                JsonObject p = e.getAsJsonObject();
                if (r.str("projectCode").equals(s(p, "projectCode"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", s(p, "id"));
                    row.addProperty("fileName", s(p, "fileName"));
                    row.addProperty("filePath", s(p, "filePath"));
                    row.addProperty("fileType", "1");
                    data.add(row);
                }
            }
            JsonObject a = reply("0", "查询成功");
            a.add("data", data);
            return a;
        });
        // 上传照片（multipart：projectCode + file0, file1, …）
        srv.post(GD, "app/common/uploadPhoto_GD", true, r -> {
            JsonObject b = srv.find("gdBills", "blNo", r.str("projectCode"));
            if (b == null) {
                return reply("1", "单据不存在");
            }
            JsonObject refused = photosLocked(b, r.user);
            if (refused != null) {
                return refused;
            }
            List<StandInServer.Upload> uploads = new ArrayList<>();
            for (int i = 0; !r.files("file" + i).isEmpty(); i++) {
                uploads.addAll(r.files("file" + i));
            }
            if (uploads.isEmpty()) {
                return reply("1", "请选择需要上传的图片");
            }
            for (StandInServer.Upload u : uploads) {
                String path = srv.saveUpload("file/gd/" + s(b, "blNo"), u);
                JsonObject p = new JsonObject();
                p.addProperty("id", String.valueOf(srv.nextId("gdPhoto")));
                p.addProperty("projectCode", s(b, "blNo"));
                p.addProperty("fileName", u.fileName);
                p.addProperty("filePath", path.substring("file".length()));
                srv.list("gdPhotos").add(p);
            }
            return reply("0", "上传成功");
        });
        // 删除照片
        srv.post(GD, "dispatchBill/removeFile", true, r -> {
            JsonObject p = srv.find("gdPhotos", "id", r.str("id"));
            if (p == null || !r.str("filePath").isEmpty() && !r.str("filePath").equals(s(p, "filePath"))) {
                return reply("1", "图片不存在");
            }
            JsonObject refused = photosLocked(srv.find("gdBills", "blNo", s(p, "projectCode")), r.user);
            if (refused != null) {
                return refused;
            }
            srv.list("gdPhotos").remove(p);
            srv.fileStore.remove("file" + s(p, "filePath"));
            return reply("0", "删除成功");
        });
    }

    /**
     * Acceptance (state 1, needs receiveValid) or its correction after an audit rejection (state 9):
     * checks the picked method, warehouse, date and every line's quantity and price, then stores them
     * (and the contractSupplier sent with each line) and starts the audit at step 1 (state 8), or ends
     * in state 3 if the warehouse needs no audit.
     */
    private static JsonObject receive(StandInServer srv, StandInServer.Req r, boolean update) {
        JsonObject b = bill(srv, r);
        if (b == null) {
            return reply("1", "单据不存在");
        }
        if (!(update ? "9" : "1").equals(s(b, "blState"))) {
            return notNow(b, update ? "修改" : "验收");
        }
        if (!update && !"1".equals(s(r.user, "receiveValid"))) {
            return reply("1", "您没有验收权限");
        }
        JsonObject method = codeOrName(srv.obj("gdDicts").getAsJsonArray("acceptance_method"), "codeValue", "codeKey",
                r.str("acceptanceMethod"));
        if (method == null) {
            return reply("1", "请选择验收方式");
        }
        JsonObject warehouse = codeOrName(srv.list("gdWarehouses"), "warehouseCode", "warehouseName",
                r.str("warehouseCode"));
        if (warehouse == null) {
            return reply("1", "请选择仓库");
        }
        if (r.str("checkDate").isEmpty()) {
            return reply("1", "请选择验收时间");
        }
        Map<String, JsonObject> sent = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.str("listStr")).getAsJsonArray()) {
                sent.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
        } catch (JsonParseException | IllegalStateException e) {
            return reply("1", "验收明细格式不正确");
        }
        JsonArray lines = b.getAsJsonArray("lines");
        BigDecimal[][] values = new BigDecimal[lines.size()][];
        for (int i = 0; i < lines.size(); i++) {
            JsonObject in = sent.get(s(lines.get(i).getAsJsonObject(), "id"));
            String row = "第" + (i + 1) + "条";
            if (in == null || s(in, "checkNum").trim().isEmpty()) {
                return reply("1", row + "收货量为空");
            }
            BigDecimal quantity = number(s(in, "checkNum"));
            BigDecimal price = number(s(in, "itemPriceTax"));
            if (quantity == null || quantity.signum() < 0) {
                return reply("1", row + "收货量不正确");
            }
            if (price == null || price.signum() < 0) {
                return reply("1", row + "结算单价不正确");
            }
            values[i] = new BigDecimal[]{quantity, price};
        }
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            line.addProperty("checkNum", plain(values[i][0]));
            line.addProperty("contractSupplier", s(sent.get(s(line, "id")), "contractSupplier"));
            line.addProperty("itemPriceTax", values[i][1].toPlainString());
            line.addProperty("totalPriceTax", money(values[i][0].multiply(values[i][1])));
        }
        b.addProperty("acceptanceMethod", s(method, "codeValue"));
        b.addProperty("warehouseCode", s(warehouse, "warehouseCode"));
        b.addProperty("checkDate", r.str("checkDate"));
        boolean audit = "1".equals(s(warehouse, "audit"));
        b.addProperty("blState", audit ? "8" : "3");
        b.addProperty("checkSort", audit ? "1" : "");
        b.addProperty("auditedUser", "");
        if (update) {
            return reply("0", audit ? "修改成功，已重新提交审核" : "修改成功");
        }
        return reply("0", audit ? "验收成功，已提交审核" : "验收成功");
    }

    /** The bill named by id (and blNo, when sent), or null. */
    private static JsonObject bill(StandInServer srv, StandInServer.Req r) {
        JsonObject b = srv.find("gdBills", "id", r.str("id"));
        return b == null || !r.str("blNo").isEmpty() && !r.str("blNo").equals(s(b, "blNo")) ? null : b;
    }

    /** Photos may change while the bill is being accepted (state 1, needs receiveValid) or corrected (9). */
    private static JsonObject photosLocked(JsonObject b, JsonObject user) {
        if (b == null) {
            return reply("1", "单据不存在");
        }
        if ("1".equals(s(b, "blState"))) {
            return "1".equals(s(user, "receiveValid")) ? null : reply("1", "您没有验收权限");
        }
        return "9".equals(s(b, "blState")) ? null : notNow(b, "修改图片");
    }

    private static JsonObject notNow(JsonObject b, String action) {
        return reply("1", "该单据当前状态为【" + stateName(s(b, "blState")) + "】，不能" + action);
    }

    private static String stateName(String state) {
        switch (state) {
            case "1":
                return "待验收";
            case "2":
                return "已拒收";
            case "3":
                return "已验收";
            case "8":
                return "审核中";
            case "9":
                return "审核不通过";
            default:
                return "";
        }
    }

    /** Tab filter (1 待验收, 101 审核中 = states 8 and 9, 100 已验收 = state 3), texts (contains), dates. */
    private static boolean matches(StandInServer srv, JsonObject b, StandInServer.Req r) {
        String want = r.str("blState");
        String state = s(b, "blState");
        boolean stateOk = want.isEmpty()
                || ("101".equals(want) ? "8".equals(state) || "9".equals(state)
                : "100".equals(want) ? "3".equals(state) : want.equals(state));
        return stateOk
                && s(b, "blNo").contains(r.str("blNo"))
                && s(b, "carNo").contains(r.str("carNo"))
                && s(b, "proName").contains(r.str("proName"))
                && s(b, "projectAddress").contains(r.str("projectAddress"))
                && supplierName(srv, b).contains(r.str("contractSupplierName"))
                && warehouseName(srv, b).contains(r.str("warehouseName"))
                && inRange(s(b, "deliveryDate"), r.str("beginTimeDelivery"), r.str("endTimeDelivery"))
                && inRange(s(b, "checkDate"), r.str("beginTimeCheck"), r.str("endTimeCheck"));
    }

    private static boolean inRange(String date, String from, String to) {
        if (!from.isEmpty() && (date.isEmpty() || date.compareTo(complete(from, " 00:00:00")) < 0)) {
            return false;
        }
        return to.isEmpty() || !date.isEmpty() && date.compareTo(complete(to, " 23:59:59")) <= 0;
    }

    /** "2024-03-01" or "2024-03-01 08:30" completed to yyyy-MM-dd HH:mm:ss with the given time. */
    private static String complete(String date, String time) {
        return date.length() < 10 || date.length() >= 19 ? date : date + time.substring(date.length() - 10);
    }

    private static JsonObject listRow(StandInServer srv, JsonObject b, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"id", "blNo", "blState", "proName", "projectAddress", "contractSupplier",
                "useCompany", "useCompanyName", "carNo", "deliveryDate", "warehouseCode", "checkDate", "checkSort",
                "auditedUser"}) {
            row.addProperty(f, s(b, f));
        }
        row.addProperty("blStateName", stateName(s(b, "blState")));
        row.addProperty("contractSupplierName", supplierName(srv, b));
        row.addProperty("warehouseName", warehouseName(srv, b));
        BigDecimal delivered = BigDecimal.ZERO;
        BigDecimal received = BigDecimal.ZERO;
        for (JsonElement l : b.getAsJsonArray("lines")) {
            delivered = delivered.add(num(s(l.getAsJsonObject(), "deliverNum")));
            received = received.add(num(s(l.getAsJsonObject(), "checkNum")));
        }
        row.addProperty("shipments", plain(delivered));
        row.addProperty("acceptanceOfTheQuantity", plain(received));
        row.addProperty("man", man(srv, b, user));
        return row;
    }

    private static JsonObject dispatchBill(StandInServer srv, JsonObject b) {
        JsonObject d = new JsonObject();
        for (String f : new String[]{"id", "blNo", "proName", "projectAddress", "contractSupplier", "useCompanyName",
                "deliveryDate", "dayPriceName", "carNo", "driverName", "driverIdcard", "driverPhone",
                "acceptanceMethod", "warehouseCode", "checkDate", "checkSort", "auditedUser"}) {
            d.addProperty(f, s(b, f));
        }
        d.addProperty("contractSupplierName", supplierName(srv, b));
        d.addProperty("warehouseName", warehouseName(srv, b));
        JsonObject method = codeOrName(srv.obj("gdDicts").getAsJsonArray("acceptance_method"), "codeValue", "codeKey",
                s(b, "acceptanceMethod"));
        d.addProperty("acceptanceMethodName", s(method, "codeKey"));
        return d;
    }

    /**
     * "0" when the user audits the bill's current step: the step under audit (state 8), or the step
     * that gave the final approval (state 3 reached through the audit); "1" otherwise.
     */
    private static String man(StandInServer srv, JsonObject b, JsonObject user) {
        String state = s(b, "blState");
        if (!"8".equals(state) && !("3".equals(state) && !s(b, "auditedUser").isEmpty())) {
            return "1";
        }
        for (JsonElement e : steps(srv)) {
            if (s(e.getAsJsonObject(), "checkSort").equals(s(b, "checkSort"))) {
                return s(e.getAsJsonObject(), "loginName").equals(s(user, "loginName")) ? "0" : "1";
            }
        }
        return "1";
    }

    private static JsonArray steps(StandInServer srv) {
        JsonElement flow = srv.obj("gdAuditFlows").get(FLOW);
        return flow == null ? new JsonArray() : flow.getAsJsonArray();
    }

    /** The steps as the app shows them: checkSort + the auditor's name. */
    private static JsonArray checks(StandInServer srv, JsonArray steps) {
        JsonArray checks = new JsonArray();
        for (JsonElement e : steps) {
            JsonObject c = new JsonObject();
            c.addProperty("checkSort", s(e.getAsJsonObject(), "checkSort"));
            c.addProperty("checkUserName", s(srv.find("gdUsers", "loginName", s(e.getAsJsonObject(), "loginName")), "userName"));
            checks.add(c);
        }
        return checks;
    }

    private static int sort(String checkSort) {
        try {
            return Integer.parseInt(checkSort.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String supplierName(StandInServer srv, JsonObject b) {
        return s(srv.find("gdSuppliers", "supplierCode", s(b, "contractSupplier")), "supplierName");
    }

    private static String warehouseName(StandInServer srv, JsonObject b) {
        return s(srv.find("gdWarehouses", "warehouseCode", s(b, "warehouseCode")), "warehouseName");
    }

    /** The row whose code field or name field equals value (the app's picker may send either), or null. */
    private static JsonObject codeOrName(JsonArray rows, String codeField, String nameField, String value) {
        if (rows == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : rows) {
            if (value.equals(s(e.getAsJsonObject(), codeField)) || value.equals(s(e.getAsJsonObject(), nameField))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Accepted lines count what was paid for them, others what was delivered at the agreed price. */
    private static BigDecimal lineAmount(JsonObject line) {
        if (!s(line, "totalPriceTax").isEmpty()) {
            return num(s(line, "totalPriceTax"));
        }
        return num(s(line, "deliverNum")).multiply(num(s(line, "itemPriceTax")));
    }

    /** Page current (1-based) of size rows; [] past the end. */
    private static JsonArray page(JsonArray all, StandInServer.Req r) {
        int current = Math.max(1, sort(r.str("current").isEmpty() ? "1" : r.str("current")));
        int size = Math.max(1, sort(r.str("size").isEmpty() ? "10" : r.str("size")));
        JsonArray page = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JsonObject answer(String msg, JsonObject sum, JsonArray data) {
        JsonObject a = reply("0", msg);
        a.add("sumData", sum);
        a.add("data", data);
        return a;
    }

    private static BigDecimal number(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** For sums: empty or bad text counts as 0. */
    private static BigDecimal num(String v) {
        BigDecimal d = number(v);
        return d == null ? BigDecimal.ZERO : d;
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
