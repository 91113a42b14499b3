/*
 * Part of the stand-in for the app's backend server (see Backend): the endpoints of the start
 * (public key, settings, versions, cities, enums) and of the account (SMS codes, register, login,
 * logout, customer info). Numbers, captchas and passwords that the app encrypts with its fixed
 * public key are opaque here: only those sent plain (or with the served key) can be checked. An
 * account registered with such values keeps them as given (its number unchecked for format and
 * duplicates); a login that sends the same values matches it. A forgotten password reset for such
 * a number can't find its account: it is kept in "passwordResets" as given.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AccountApi {

    private static final List<String> SMS_TYPES =
            Arrays.asList("common", "register", "login", "forgetPwd", "modifyMobile", "addCard", "setPayPwd");

    private AccountApi() {
    }

    static void install(final Backend b) {
        final JsonObject data = b.data;
        b.routes.put("guest/common/publicKey", r -> {
            JsonObject key = new JsonObject();
            key.addProperty("publicKey", Base64.getEncoder().encodeToString(b.keyPair.getPublic().getEncoded()));
            return Backend.ok(key);
        });
        b.routes.put("guest/sms/send", r -> {
            String purpose = r.param("type") == null || r.param("type").isEmpty() ? "common" : r.param("type");
            if (!SMS_TYPES.contains(purpose)) return Backend.fail("未知的验证码类型");
            String mobile = r.param("mobileNo");
            String phone;
            if (mobile == null || mobile.isEmpty()) {
                JsonObject cus = account(b, r.session.cusId);
                if (cus == null) return Backend.fail("请先登录");
                phone = cus.get("mobile").getAsString();
            } else if (Backend.isOpaque(mobile)) {
                phone = "?";
            } else if (!mobile.matches("1\\d{10}")) {
                return Backend.fail("手机号格式不正确");
            } else {
                phone = mobile;
                boolean exists = byMobile(b, phone) != null;
                if ("register".equals(purpose) && exists) return Backend.fail("该手机号已注册");
                if (("login".equals(purpose) || "forgetPwd".equals(purpose)) && !exists) return Backend.fail("该手机号未注册");
            }
            b.sendCode(phone, purpose);
            return Backend.ok(null);
        });
        b.routes.put("guest/existAccount", r -> {
            String mobile = r.param("mobileNo");
            if (mobile == null || mobile.isEmpty() || Backend.isOpaque(mobile)) return Backend.fail("手机号不能为空");
            return Backend.ok(byMobile(b, mobile) != null);
        });
        b.routes.put("guest/register", r -> {
            String mobile = r.param("mobileNo");
            if (mobile == null || mobile.isEmpty()) return Backend.fail("手机号不能为空");
            // a number encrypted with the fixed key can't be read: kept as given, unchecked
            boolean opaque = Backend.isOpaque(mobile);
            if (!opaque && !mobile.matches("1\\d{10}")) return Backend.fail("手机号格式不正确");
            if (!opaque && byMobile(b, mobile) != null) return Backend.fail("该手机号已注册");
            if (!b.takeCode(opaque ? "?" : mobile, "register", r.param("captcha"))) return Backend.fail("验证码错误");
            String password = r.param("password");
            JsonArray accounts = data.getAsJsonArray("accounts");
            JsonObject cus = new JsonObject();
            cus.addProperty("id", Backend.nextId(accounts, 1));
            cus.addProperty("account", mobile);
            cus.addProperty("mobile", mobile);
            cus.addProperty("name", mobile);
            cus.addProperty("deposit", 0.0);
            cus.addProperty("isDeposit", 2);
            cus.addProperty("isOwe", 2);
            // a password encrypted with the fixed key is kept as given: a login matches it when it
            // sends the same value (see login)
            boolean hasPassword = password != null && !password.isEmpty();
            cus.addProperty("isLoginPwd", hasPassword ? 1 : 2);
            cus.addProperty("isPayPwd", 2);
            cus.addProperty("remainderMoney", 0.0);
            cus.addProperty("status", 1);
            cus.addProperty("union", 0);
            if (hasPassword) cus.addProperty("password", password);
            accounts.add(cus);
            return Backend.ok(null);
        });
        b.routes.put("login", r -> {
            String mobile = r.param("username");
            JsonObject cus = mobile == null ? null : byMobile(b, mobile);
            if (cus == null) return Backend.fail("账号不存在");
            String captcha = r.param("captcha");
            if (captcha != null && !captcha.isEmpty()) {
                if (!b.takeCode(mobile, "login", captcha)) return Backend.fail("验证码错误");
            } else {
                String given = r.param("enPassword");
                String stored = cus.has("password") ? cus.get("password").getAsString() : null;
                // a stored opaque password (fixed key) matches the same value; a plain one the
                // password decrypted with the served key
                if (given == null || stored == null || !stored.equals(Backend.isOpaque(stored) ? given : b.decrypt(given))) {
                    return Backend.fail("账号或密码错误");
                }
            }
            r.session.cusId = cus.get("id").getAsLong();
            return Backend.ok(mobile);
        });
        // the forgotten login password: the number checked with its code, per session, then reset
        final Map<String, String> resets = new ConcurrentHashMap<>();
        b.routes.put("guest/common/personalCenter/forgetPwdValidate", r -> {
            String mobile = r.param("mobileNo");
            if (mobile == null || mobile.isEmpty()) return Backend.fail("手机号不能为空");
            boolean opaque = Backend.isOpaque(mobile);
            if (!opaque && byMobile(b, mobile) == null) return Backend.fail("该手机号未注册");
            if (!b.takeCode(opaque ? "?" : mobile, "forgetPwd", r.param("captcha"))) return Backend.fail("验证码错误");
            resets.put(r.session.id, mobile);
            return Backend.ok(null);
        });
        b.routes.put("guest/common/personalCenter/forgetPwdReset", r -> {
            String password = r.param("password");
            if (password == null || password.isEmpty()) return Backend.fail("密码不能为空");
            String mobile = resets.remove(r.session.id);
            if (mobile == null) return Backend.fail("请先验证手机号");
            JsonObject cus = byMobile(b, mobile);
            if (cus == null) {
                // the number came encrypted with the fixed key: the reset is kept for it as given
                JsonObject reset = new JsonObject();
                reset.addProperty("mobileNo", mobile);
                reset.addProperty("password", password);
                data.getAsJsonArray("passwordResets").add(reset);
            } else {
                cus.addProperty("password", password);
                cus.addProperty("isLoginPwd", 1);
            }
            return Backend.ok(null);
        });
        // the engineer's check of a pile: its communication QR code ("hlht://<gun code>.<operator>")
        // and its nameplate serial, bound to the pile
        b.routes.put("guest/sendBarCode", r -> {
            String qr = r.param("pileId");
            String barCode = r.param("barCode");
            if (qr == null || qr.isEmpty() || barCode == null || barCode.isEmpty()) return Backend.fail("二维码与序列号不能为空");
            int start = qr.indexOf("//") + 2;
            String gunCode = qr.indexOf('.', start) < 0 ? qr.substring(start) : qr.substring(start, qr.indexOf('.', start));
            JsonObject pile = null;
            JsonObject bound = null;
            for (JsonElement station : data.getAsJsonArray("stations")) {
                for (JsonElement p : station.getAsJsonObject().getAsJsonArray("piles")) {
                    for (JsonElement gun : p.getAsJsonObject().getAsJsonArray("guns")) {
                        if (gunCode.equals(gun.getAsJsonObject().get("code").getAsString())) pile = p.getAsJsonObject();
                    }
                    if (p.getAsJsonObject().has("barCode") && barCode.equals(p.getAsJsonObject().get("barCode").getAsString())) {
                        bound = p.getAsJsonObject();
                    }
                }
            }
            if (pile == null) return Backend.fail("未找到该充电桩");
            if (bound != null && bound != pile) return Backend.fail("该序列号已绑定其他充电桩");
            pile.addProperty("barCode", barCode);
            return Backend.ok("绑定成功");
        });
        b.routes.put("logout", r -> {
            r.session.cusId = null;
            return Backend.ok(null);
        });
        b.routes.put("admin/customerMgr/cusInfo/findLoginCusInfo", r -> Backend.ok(cusInfo(b, r.session.cusId)));
        b.routes.put("admin/customerMgr/cusInfo/findLoginCusDetailInfo", r -> Backend.ok(cusInfo(b, r.session.cusId)));
        b.routes.put("admin/pub/pubsetup/getPublicSet", r -> Backend.ok(data.get("publicSet")));
        b.routes.put("guest/getAppSet", r -> Backend.ok(data.get("appSet")));
        b.routes.put("guest/getVersion", r -> Backend.ok(data.get("version")));
        b.routes.put("guest/loadingPic", r -> Backend.ok(data.get("loadingPic")));
        b.routes.put("guest/getBaseDataLastVersion", r -> Backend.ok(data.get("lastVersion")));
        b.routes.put("guest/getAllWithCitiesAndCounty", r -> Backend.ok(data.get("provinces")));
        b.routes.put("guest/getAllCities", r -> Backend.ok(data.get("cities")));
        b.routes.put("pub/enumMgr/find", r -> {
            String table = r.param("enumTblName");
            JsonArray found = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("enums")) {
                if (table == null || table.isEmpty() || table.equals(e.getAsJsonObject().get("enumTblName").getAsString())) {
                    found.add(e);
                }
            }
            return Backend.ok(found);
        });
    }

    static JsonObject account(Backend b, Long id) {
        if (id == null) return null;
        for (JsonElement e : b.data.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject byMobile(Backend b, String mobile) {
        for (JsonElement e : b.data.getAsJsonArray("accounts")) {
            if (mobile.equals(e.getAsJsonObject().get("mobile").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The account as CusInfo, without its password. */
    static JsonObject cusInfo(Backend b, Long id) {
        JsonObject cus = account(b, id).deepCopy();
        cus.remove("password");
        return cus;
    }
}
