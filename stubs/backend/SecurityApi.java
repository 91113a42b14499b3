/*
 * Part of the stand-in for the app's backend server (see Backend): the endpoints of account
 * security (admin/common/personalCenter/...): change the phone number, the login password, set or
 * change the pay password. The codes come from guest/sms/send (AccountApi) with the types
 * modifyMobile and setPayPwd. Passwords, numbers and codes that the app encrypts with its fixed
 * public key are opaque here: they are checked as non-empty and kept as they come. What can be
 * checked is: the session, that the check step (modifyMobileValidate, setPayPwdValidate) passed in
 * the same session before the change, the SMS codes, and a readable new number (its form, not yet
 * taken). A new number that comes encrypted can't be read, so the account keeps its number.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SecurityApi {

    private SecurityApi() {
    }

    static void install(final Backend b) {
        // session id -> the check step it has passed ("modifyMobile" or "setPayPwd")
        final Map<String, String> passed = new ConcurrentHashMap<>();
        b.routes.put("admin/common/personalCenter/modifyMobileValidate", r -> {
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            if ("1".equals(r.param("type"))) {
                if (!b.takeCode(cus.get("mobile").getAsString(), "modifyMobile", r.param("captcha"))) {
                    return Backend.fail("验证码错误");
                }
            } else {
                String password = r.param("oldPassword");
                if (password == null || password.isEmpty()) return Backend.fail("密码不能为空");
                if (!Backend.isOpaque(password) && !password.equals(Backend.str(cus, "password"))) {
                    return Backend.fail("密码错误");
                }
            }
            passed.put(r.session.id, "modifyMobile");
            return Backend.ok(null);
        });
        b.routes.put("admin/common/personalCenter/modifyMobile", r -> {
            if (!"modifyMobile".equals(passed.get(r.session.id))) return Backend.fail("请先验证原手机号或登录密码");
            String mobile = r.param("mobileNo");
            if (mobile == null || mobile.isEmpty()) return Backend.fail("手机号不能为空");
            boolean readable = !Backend.isOpaque(mobile);
            if (readable && !mobile.matches("1\\d{10}")) return Backend.fail("手机号格式不正确");
            if (readable && AccountApi.byMobile(b, mobile) != null) return Backend.fail("该手机号已被使用");
            if (!b.takeCode(readable ? mobile : "?", "modifyMobile", r.param("captcha"))) return Backend.fail("验证码错误");
            passed.remove(r.session.id);
            if (readable) {
                JsonObject cus = AccountApi.account(b, r.session.cusId);
                cus.addProperty("mobile", mobile);
                cus.addProperty("account", mobile);
            }
            return Backend.success("更换成功");
        });
        b.routes.put("admin/common/personalCenter/modifyPassword", r -> {
            if (Backend.empty(r.param("oldPassword")) || Backend.empty(r.param("newPassword"))) return Backend.fail("密码不能为空");
            // the new password comes encrypted with the fixed key: it can't be read, so no login
            // with a password can match it here any more (the account logs in by SMS code)
            AccountApi.account(b, r.session.cusId).remove("password");
            return Backend.success("修改成功");
        });
        b.routes.put("admin/common/personalCenter/modifyPayPwd", r -> {
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            if (cus.get("isPayPwd").getAsInt() != 1) return Backend.fail("尚未设置支付密码");
            if (Backend.empty(r.param("oldPassword")) || Backend.empty(r.param("newPassword"))) return Backend.fail("密码不能为空");
            cus.addProperty("payPassword", r.param("newPassword"));
            return Backend.success("修改成功");
        });
        b.routes.put("admin/common/personalCenter/setPayPwdValidate", r -> {
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            if (!b.takeCode(cus.get("mobile").getAsString(), "setPayPwd", r.param("captcha"))) return Backend.fail("验证码错误");
            passed.put(r.session.id, "setPayPwd");
            return Backend.ok(null);
        });
        b.routes.put("admin/common/personalCenter/setPayPwd", r -> {
            if (!"setPayPwd".equals(passed.get(r.session.id))) return Backend.fail("请先验证手机号");
            if (Backend.empty(r.param("password"))) return Backend.fail("密码不能为空");
            passed.remove(r.session.id);
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            cus.addProperty("payPassword", r.param("password"));
            cus.addProperty("isPayPwd", 1);
            return Backend.success("设置成功");
        });
    }
}
