/*
 * Part of the stand-in for the app's backend server (see Backend): reservations of a gun at a
 * station (appoint orders), kept under the "appointOrders" key of the data. An order takes a free
 * gun of the asked type at a station that takes reservations; it costs the public setting's
 * appointFast / appointSlow / appointEasy (yuan, stored in fen), must be paid within PAY_WINDOW
 * and then holds the gun for appointLimit minutes. A cancel within appointCancel minutes of the
 * payment gives the money back. Balance and charge-card payments are done here (balance and card
 * balance in fen); the pay password comes encrypted with the app's fixed key, so it is only checked
 * as present. WeChat and Alipay hand out pay parameters but never pay (billing stand-ins): the
 * order stays unpaid. The Alipay call encrypts the order id with the fixed key: the customer's
 * order awaiting payment is taken instead.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

final class SubscribeApi {

    /** Seconds to pay a new order in. */
    static final long PAY_WINDOW = 15 * 60;
    private static final String[] GUN_TYPE_NAMES = {"", "快充", "慢充", "微充"};
    private static final String[] STATUS_NAMES = {"", "待支付", "预约中", "已充电", "已取消", "支付超时", "预约超时"};

    private SubscribeApi() {
    }

    static void install(final Backend b) {
        final JsonObject data = b.data;
        if (!data.has("appointOrders")) data.add("appointOrders", new JsonArray());
        b.routes.put("admin/orderMgr/appointOrder/order", r -> {
            JsonObject station = station(b, r.param("stationId"));
            if (station == null) return Backend.fail("电站不存在");
            if (!"1".equals(station.get("isAppointment").getAsString())) return Backend.fail("当前电站不支持预约");
            for (JsonElement e : data.getAsJsonArray("appointOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("cusId").getAsLong() == r.session.cusId && active(o)) return Backend.fail("您已有未完成的预约");
            }
            int gunType = Integer.parseInt(r.param("gunType"));
            JsonObject gun = freeGun(b, station, gunType);
            if (gun == null) return Backend.fail("该电站暂无可预约的" + (gunType > 0 && gunType < 4 ? GUN_TYPE_NAMES[gunType] : "") + "枪");
            JsonObject set = data.getAsJsonObject("publicSet");
            String money = gunType == 1 ? "appointFast" : gunType == 2 ? "appointSlow" : "appointEasy";
            long id = 1;
            for (JsonElement e : data.getAsJsonArray("appointOrders")) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("appointOrderId", id);
            o.addProperty("cusId", r.session.cusId);
            o.addProperty("status", 1);
            o.addProperty("createDate", date(System.currentTimeMillis()));
            for (String key : new String[]{"coverPic", "score", "provinceName", "cityName", "regionName", "address"}) {
                o.add(key, station.get(key));
            }
            o.add("stationId", station.get("id"));
            o.add("stationName", station.get("name"));
            o.addProperty("gunType", gunType);
            o.addProperty("gunTypeName", GUN_TYPE_NAMES[gunType]);
            o.add("gunId", gun.get("id"));
            o.add("pileCode", gun.get("code"));
            o.addProperty("appointMoney", Math.round(set.get(money).getAsDouble() * 100));
            o.add("appointLimit", set.get("appointLimit"));
            o.addProperty("timingCharge", 0);
            o.addProperty("payDeadline", System.currentTimeMillis() + PAY_WINDOW * 1000);
            data.getAsJsonArray("appointOrders").add(o);
            return Backend.ok(view(o));
        });
        b.routes.put("admin/orderMgr/appointOrder/getOrderDetail", r -> {
            JsonObject o = order(b, r, r.param("id"));
            return o == null ? Backend.fail("预约单不存在") : Backend.ok(view(o));
        });
        b.routes.put("admin/orderMgr/appointOrder/getMyAppointList", r -> {
            int page = Integer.parseInt(r.param("pageNo"));
            int size = Integer.parseInt(r.param("pageSize"));
            JsonArray mine = new JsonArray();
            JsonArray all = data.getAsJsonArray("appointOrders");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (o.get("cusId").getAsLong() == r.session.cusId) mine.add(o);
            }
            JsonArray content = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                content.add(view(mine.get(i).getAsJsonObject()));
            }
            JsonObject result = new JsonObject();
            result.add("content", content);
            result.addProperty("total", mine.size());
            result.addProperty("totalPages", (mine.size() + size - 1) / size);
            return Backend.ok(result);
        });
        b.routes.put("admin/orderMgr/appointOrder/cancelAppoint", r -> {
            JsonObject o = order(b, r, r.param("appointOrderId"));
            if (o == null) return Backend.fail("预约单不存在");
            if (!active(o)) return Backend.fail("该预约已" + STATUS_NAMES[status(o)] + "，不能取消");
            long now = System.currentTimeMillis();
            long refund = 0;
            if (status(o) == 2 && now - o.get("payDate").getAsLong()
                    <= data.getAsJsonObject("publicSet").get("appointCancel").getAsLong() * 60000) {
                refund = o.get("appointMoney").getAsLong();
                JsonObject cus = AccountApi.account(b, r.session.cusId);
                cus.addProperty("remainderMoney", cus.get("remainderMoney").getAsDouble() + refund);
            }
            o.addProperty("status", 4);
            o.addProperty("cancelReturnMoney", refund);
            o.addProperty("cancelDate", date(now));
            return Backend.ok("取消成功");
        });
        b.routes.put("admin/orderMgr/appointOrder/balancePay", r -> {
            JsonObject o = payable(b, r);
            if (o == null) return Backend.fail(refusal(b, r));
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            long money = o.get("appointMoney").getAsLong();
            if (cus.get("remainderMoney").getAsDouble() < money) return Backend.fail("余额不足");
            cus.addProperty("remainderMoney", cus.get("remainderMoney").getAsDouble() - money);
            return paid(o);
        });
        b.routes.put("admin/orderMgr/appointOrder/personCardPay", r -> {
            JsonObject o = payable(b, r);
            if (o == null) return Backend.fail(refusal(b, r));
            JsonObject card = card(b, r.session.cusId);
            if (card == null) return Backend.fail("您还没有绑定充电卡");
            long money = o.get("appointMoney").getAsLong();
            if (card.get("balance").getAsDouble() < money) return Backend.fail("充电卡余额不足");
            card.addProperty("balance", card.get("balance").getAsDouble() - money);
            return paid(o);
        });
        final Backend.Handler charges = b.routes.get("admin/orderMgr/appointOrder/getPaymentList");
        b.routes.put("admin/orderMgr/appointOrder/getPaymentList", r -> {
            if (!"1".equals(r.param("orderType")) && charges != null) return charges.handle(r);
            JsonObject o = order(b, r, r.param("orderId"));
            if (o == null) return Backend.fail("订单不存在");
            long money = o.get("appointMoney").getAsLong();
            JsonArray list = new JsonArray();
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            list.add(payment(1, "余额支付", cus.get("remainderMoney").getAsDouble() < money ? "余额不足" : null));
            list.add(payment(2, "支付宝支付", null));
            list.add(payment(3, "微信支付", null));
            JsonObject card = card(b, r.session.cusId);
            list.add(payment(4, "充电卡支付", card == null ? "未绑定充电卡" : null));
            return Backend.ok(list);
        });
        final Backend.Handler weChat = b.routes.get("pay/weChatAppPay/getPayParam");
        b.routes.put("pay/weChatAppPay/getPayParam", r -> {
            if (!"appointOrderPayHandler".equals(r.param("businessType")) && weChat != null) return weChat.handle(r);
            if (payable(b, r) == null) return Backend.fail(refusal(b, r));
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "stand-in");
            pay.addProperty("partnerid", "stand-in");
            pay.addProperty("prepayid", UUID.randomUUID().toString());
            pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.addProperty("packageValue", "Sign=WXPay");
            pay.addProperty("sign", "stand-in");
            pay.addProperty("payOrderNo", "WX" + System.currentTimeMillis());
            return Backend.ok(pay);
        });
        final Backend.Handler ali = b.routes.get("pay/aliAppPay/getPayString");
        b.routes.put("pay/aliAppPay/getPayString", r -> {
            if (!"appointOrderPayHandler".equals(r.param("businessType")) && ali != null) return ali.handle(r);
            if (payable(b, r) == null) return Backend.fail(refusal(b, r));
            JsonObject pay = new JsonObject();
            pay.addProperty("payOrderNo", "ALI" + System.currentTimeMillis());
            pay.addProperty("payString", "stand-in&out_trade_no=" + pay.get("payOrderNo").getAsString());
            return Backend.ok(pay);
        });
    }

    /** The order as SubscribeInfo: its status brought up to date and the seconds left. */
    private static JsonObject view(JsonObject o) {
        long now = System.currentTimeMillis();
        int status = status(o);
        o.addProperty("status", status);
        JsonObject v = o.deepCopy();
        v.addProperty("statusName", STATUS_NAMES[status]);
        v.addProperty("payLeftTime", status == 1 ? Math.max(0, (o.get("payDeadline").getAsLong() - now) / 1000) : 0);
        v.addProperty("expiryLeftTime", status == 2 ? Math.max(0, (o.get("expiry").getAsLong() - now) / 1000) : 0);
        return v;
    }

    /** The stored status, or the time-out that has passed since. */
    private static int status(JsonObject o) {
        int status = o.get("status").getAsInt();
        long now = System.currentTimeMillis();
        if (status == 1 && now > o.get("payDeadline").getAsLong()) return 5;
        if (status == 2 && now > o.get("expiry").getAsLong()) return 6;
        return status;
    }

    private static boolean active(JsonObject o) {
        int status = status(o);
        return status == 1 || status == 2;
    }

    private static Object paid(JsonObject o) {
        long now = System.currentTimeMillis();
        o.addProperty("status", 2);
        o.addProperty("payDate", now);
        o.addProperty("expiry", now + o.get("appointLimit").getAsLong() * 60000);
        return Backend.ok("支付成功");
    }

    /** The customer's order named by appointOrderId (or, when unreadable, the one awaiting payment), if it can be paid. */
    private static JsonObject payable(Backend b, Backend.Request r) {
        String id = r.param("appointOrderId");
        if (Backend.isOpaque(id)) {
            for (JsonElement e : b.data.getAsJsonArray("appointOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("cusId").getAsLong() == r.session.cusId && status(o) == 1) id = o.get("id").getAsString();
            }
        }
        JsonObject o = order(b, r, id);
        String pwd = r.param("payPwd");
        if (o == null || status(o) != 1 || (r.params.containsKey("payPwd") && (pwd == null || pwd.isEmpty()))) return null;
        return o;
    }

    private static String refusal(Backend b, Backend.Request r) {
        if (r.params.containsKey("payPwd") && (r.param("payPwd") == null || r.param("payPwd").isEmpty())) return "请输入支付密码";
        JsonObject o = Backend.isOpaque(r.param("appointOrderId")) ? null : order(b, r, r.param("appointOrderId"));
        if (o == null) return "没有待支付的预约单";
        return status(o) == 5 ? "支付超时" : "该预约单不是待支付状态";
    }

    private static JsonObject order(Backend b, Backend.Request r, String id) {
        if (id == null || !id.matches("\\d+")) return null;
        for (JsonElement e : b.data.getAsJsonArray("appointOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsLong() == Long.parseLong(id) && o.get("cusId").getAsLong() == r.session.cusId) return o;
        }
        return null;
    }

    private static JsonObject station(Backend b, String id) {
        for (JsonElement e : b.data.getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A gun of the type at the station that no active reservation holds. */
    private static JsonObject freeGun(Backend b, JsonObject station, int type) {
        for (JsonElement p : station.getAsJsonArray("piles")) {
            for (JsonElement g : p.getAsJsonObject().getAsJsonArray("guns")) {
                JsonObject gun = g.getAsJsonObject();
                if (gun.get("type").getAsInt() != type) continue;
                boolean held = false;
                for (JsonElement e : b.data.getAsJsonArray("appointOrders")) {
                    held |= active(e.getAsJsonObject()) && gun.get("id").equals(e.getAsJsonObject().get("gunId"));
                }
                if (!held) return gun;
            }
        }
        return null;
    }

    /** The customer's first charge card ("cards": {cusId, balance in fen}), if any. */
    private static JsonObject card(Backend b, Long cusId) {
        if (!b.data.has("cards")) return null;
        for (JsonElement e : b.data.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.has("cusId") && card.get("cusId").getAsLong() == cusId) return card;
        }
        return null;
    }

    private static JsonObject payment(int type, String name, String limit) {
        JsonObject p = new JsonObject();
        p.addProperty("payType", type);
        p.addProperty("payTypeName", name);
        p.addProperty("isLimit", limit == null ? 2 : 1);
        p.addProperty("limitReason", limit);
        return p;
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
