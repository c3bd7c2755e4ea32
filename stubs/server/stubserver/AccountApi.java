/*
 * Stand-in for the app's backend server, which can't be had: the account endpoints (login by
 * password or SMS code, SMS sending, registration of suppliers and purchasers with their photos,
 * on-blur uniqueness checks, password reset/change) and the dictionary lookup keyPair.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StandInServer.MAIN;
import static stubserver.StandInServer.reply;
import static stubserver.StandInServer.s;

/**
 * Registers the account endpoints on the main server: each handler reads form fields, looks up or
 * changes the shared users and companies collections, and answers "0" on success or "1" with a
 * message. Password and SMS-code logins both call r.login, then answer with the user's fields
 * joined with its company's. Every handler that needs an SMS code checks it with smsValid and
 * consumes it with smsUse only after all its other checks pass. Registration checks fields, photos
 * and uniqueness before creating a company pending review (check_status "0") and its user; keyPair
 * answers deep copies of the stored dictionary arrays.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void install(StandInServer srv) {
        // 登录：账号 + 密码
        srv.post(MAIN, "api/system/loginAction", false, r -> {
            JsonObject u = srv.find("users", "user_cd", r.str("user_cd"));
            if (u == null || !s(u, "password").equals(r.str("password"))) {
                return reply("1", "用户名或密码错误");
            }
            r.login(u);
            return loginAnswer(srv, u);
        });
        // 发送短信验证码
        srv.post(MAIN, "api/system/validCode", false, r -> {
            String phone = r.str("phone");
            if (!phone.matches("1\\d{10}")) {
                return reply("1", "请输入正确的手机号");
            }
            srv.sendSms(phone, r.get("deviceId"));
            return reply("0", "验证码已发送");
        });
        // 登录：手机号 + 验证码
        srv.post(MAIN, "api/system/loginActionCode", false, r -> {
            String phone = r.str("phone");
            JsonObject u = srv.find("users", "linkman_mobile", phone);
            if (u == null) {
                return reply("1", "该手机号未注册");
            }
            if (!srv.smsValid(phone, r.str("validCode"))) {
                return reply("1", "验证码错误或已过期");
            }
            srv.smsUse(phone);
            r.login(u);
            return loginAnswer(srv, u);
        });
        // 找回密码（短信）
        srv.post(MAIN, "api/user/modifySelfPwd", false, r -> {
            String phone = r.str("phone");
            JsonObject u = srv.find("users", "linkman_mobile", phone);
            if (u == null) {
                return reply("1", "该手机号未注册");
            }
            if (!srv.smsValid(phone, r.str("validCode"))) {
                return reply("1", "验证码错误或已过期");
            }
            if (r.str("password").isEmpty()) {
                return reply("1", "新密码不能为空");
            }
            srv.smsUse(phone);
            u.addProperty("password", r.str("password"));
            return reply("0", "密码重置成功");
        });
        // 修改密码（需登录）
        srv.post(MAIN, "api/user/modifyPwd", true, r -> {
            if (!s(r.user, "password").equals(r.str("password_old"))) {
                return reply("1", "原密码错误");
            }
            if (r.str("password").isEmpty()) {
                return reply("1", "新密码不能为空");
            }
            r.user.addProperty("password", r.str("password"));
            return reply("0", "密码修改成功");
        });
        // 注册时校验登录账号
        srv.post(MAIN, "api/user/checkUserName", false, r -> {
            String userCd = r.str("user_cd");
            if (userCd.isEmpty()) {
                return reply("1", "登录账号不能为空");
            }
            return srv.find("users", "user_cd", userCd) != null
                    ? reply("1", "该登录账号已被注册") : reply("0", "该登录账号可以使用");
        });
        // 注册时校验公司名称（check_type 1）或手机号（check_type 2）
        srv.post(MAIN, "api/user/checkGroupingName", false, r -> {
            String value = r.str("grouping_name");
            if ("1".equals(r.str("check_type"))) {
                if (value.isEmpty()) {
                    return reply("1", "公司名称不能为空");
                }
                return srv.find("companies", "grouping_name", value) != null
                        ? reply("1", "该公司名称已被注册") : reply("0", "该公司名称可以使用");
            }
            if ("2".equals(r.str("check_type"))) {
                if (!value.matches("1\\d{10}")) {
                    return reply("1", "请输入正确的手机号");
                }
                return srv.find("users", "linkman_mobile", value) != null
                        ? reply("1", "该手机号已被注册") : reply("0", "该手机号可以使用");
            }
            return reply("1", "未知的校验类型");
        });
        // 供应商注册（multipart，营业执照 license + 投标授权书 bid）
        srv.post(MAIN, "api/system/register", false, r -> register(srv, r, "P",
                new String[]{"grouping_enttype", "grouping_name", "user_cd", "password", "supplier_type", "user_name",
                        "linkman_mobile", "validCode", "linkman_idcard", "radiation_area", "grouping_business_scope",
                        "grouping_capital", "business_registration_number"},
                new String[]{"license", "bid"}));
        // 采购商注册（multipart，营业执照 license）
        srv.post(MAIN, "api/user/register", false, r -> register(srv, r, "C",
                new String[]{"grouping_name", "user_cd", "taxpayer_number", "user_name", "password", "linkman_mobile",
                        "validCode"},
                new String[]{"license"}));
        // 字典：code_type 为逗号分隔的若干类型，每类一个数组
        srv.post(MAIN, "api/system/keyPair", false, r -> {
            JsonObject data = new JsonObject();
            for (String type : r.str("code_type").split(",")) {
                if (!type.trim().isEmpty()) {
                    JsonElement entries = srv.obj("dicts").get(type.trim());
                    data.add(type.trim(), entries == null ? new JsonArray() : entries.deepCopy());
                }
            }
            JsonObject answer = reply("0", "查询成功");
            answer.add("data", data);
            return answer;
        });
    }

    /** LoginEntity: the user joined with the company. */
    private static JsonObject loginAnswer(StandInServer srv, JsonObject u) {
        JsonObject c = srv.find("companies", "grouping_cd", s(u, "grouping_cd"));
        JsonObject a = reply("0", "登录成功");
        for (String f : new String[]{"user_cd", "user_name", "grouping_cd", "flag", "dept_cd", "record_date"}) {
            a.addProperty(f, s(u, f));
        }
        for (String f : new String[]{"grouping_name", "grouping_type", "check_status", "memberGrade", "supplier_type",
                "material_pic", "equipment_pic", "subsidiary"}) {
            a.addProperty(f, s(c, f));
        }
        a.add("roleList", new JsonArray());
        a.add("menuList", new JsonArray());
        return a;
    }

    /**
     * Creates a company of the given grouping_type ("P" supplier, "C" purchaser) and its first user,
     * pending review (check_status "0"). The SMS code must be the one sent to linkman_mobile.
     */
    private static JsonObject register(StandInServer srv, StandInServer.Req r, String type, String[] fields, String[] photos) {
        for (String f : fields) {
            if (r.str(f).isEmpty()) {
                return reply("1", "请填写完整的注册信息：" + f);
            }
        }
        for (String p : photos) {
            if (r.files(p).isEmpty()) {
                return reply("1", "请上传" + ("bid".equals(p) ? "投标授权书" : "营业执照"));
            }
        }
        String phone = r.str("linkman_mobile");
        if (srv.find("users", "user_cd", r.str("user_cd")) != null) {
            return reply("1", "该登录账号已被注册");
        }
        if (srv.find("companies", "grouping_name", r.str("grouping_name")) != null) {
            return reply("1", "该公司名称已被注册");
        }
        if (srv.find("users", "linkman_mobile", phone) != null) {
            return reply("1", "该手机号已被注册");
        }
        if (!srv.smsValid(phone, r.str("validCode"))) {
            return reply("1", "验证码错误或已过期");
        }
        srv.smsUse(phone);
        String groupingCd = "G" + srv.nextId("grouping");
        JsonObject c = new JsonObject();
        c.addProperty("grouping_cd", groupingCd);
        c.addProperty("grouping_name", r.str("grouping_name"));
        c.addProperty("grouping_type", type);
        for (String f : new String[]{"grouping_enttype", "supplier_type", "grouping_capital",
                "business_registration_number", "taxpayer_number"}) {
            c.addProperty(f, r.str(f));
        }
        c.add("business_scope", codes(r.str("grouping_business_scope")));
        c.add("radiation_area", codes(r.str("radiation_area")));
        for (String p : photos) {
            c.addProperty(p, srv.saveUpload("upload/" + groupingCd, r.files(p).get(0)));
        }
        c.addProperty("check_status", "0");
        c.addProperty("edit_status", "0");
        c.addProperty("privilege", "0");
        c.addProperty("memberGrade", "普通会员");
        srv.list("companies").add(c);
        JsonObject u = new JsonObject();
        for (String f : new String[]{"user_cd", "password", "user_name", "linkman_mobile", "linkman_idcard"}) {
            u.addProperty(f, r.str(f));
        }
        u.addProperty("grouping_cd", groupingCd);
        u.addProperty("flag", "1");
        u.addProperty("record_date", StandInServer.now());
        srv.list("users").add(u);
        return reply("0", "注册成功，请等待平台审核");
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
