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
 * order awaiting payment is taken instead. Timed charges (ChargeApi) stand in the same list, booked
 * without a payment or an expiry.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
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
        Backend.list(b, "appointOrders");
        b.routes.put("admin/orderMgr/appointOrder/order", r -> {
            JsonObject station = SiteApi.station(b, r.param("stationId"));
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
            long id = Backend.nextId(data.getAsJsonArray("appointOrders"), 1);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("appointOrderId", id);
            o.addProperty("cusId", r.session.cusId);
            o.addProperty("status", 1);
            o.addProperty("createDate", Backend.date(System.currentTimeMillis()));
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
            List<JsonObject> mine = Backend.mine(b, "appointOrders", r.session.cusId);
            Collections.reverse(mine);
            JsonObject page = Backend.page(mine, r);
            // only the orders shown are brought up to date
            JsonArray content = page.getAsJsonArray("content");
            for (int i = 0; i < content.size(); i++) content.set(i, view(content.get(i).getAsJsonObject()));
            return Backend.ok(page);
        });
        b.routes.put("admin/orderMgr/appointOrder/cancelAppoint", r -> {
            JsonObject o = order(b, r, r.param("appointOrderId"));
            if (o == null) return Backend.fail("预约单不存在");
            if (!active(o)) return Backend.fail("该预约" + STATUS_NAMES[status(o)] + "，不能取消");
            long now = System.currentTimeMillis();
            long refund = 0;
            if (status(o) == 2 && o.has("payDate") && now - o.get("payDate").getAsLong()
                    <= data.getAsJsonObject("publicSet").get("appointCancel").getAsLong() * 60000) {
                refund = o.get("appointMoney").getAsLong();
                JsonObject cus = AccountApi.account(b, r.session.cusId);
                cus.addProperty("remainderMoney", cus.get("remainderMoney").getAsDouble() + refund);
            }
            o.addProperty("status", 4);
            o.addProperty("cancelReturnMoney", refund);
            o.addProperty("cancelDate", Backend.date(now));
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
            JsonObject card = CardApi.card(b, r.session.cusId);
            if (card == null) return Backend.fail("您还没有绑定充电卡");
            long money = o.get("appointMoney").getAsLong();
            if (card.get("balance").getAsDouble() < money) return Backend.fail("充电卡余额不足");
            card.addProperty("balance", card.get("balance").getAsDouble() - money);
            return paid(o);
        });
        Backend.share(b, "admin/orderMgr/appointOrder/getPaymentList", "no such order type", r -> "1".equals(r.param("orderType")), r -> {
            JsonObject o = order(b, r, r.param("orderId"));
            if (o == null) return Backend.fail("订单不存在");
            long money = o.get("appointMoney").getAsLong();
            JsonArray list = new JsonArray();
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            list.add(payment(1, "余额支付", cus.get("remainderMoney").getAsDouble() < money ? "余额不足" : null));
            list.add(payment(2, "支付宝支付", null));
            list.add(payment(3, "微信支付", null));
            JsonObject card = CardApi.card(b, r.session.cusId);
            list.add(payment(4, "充电卡支付", card == null ? "未绑定充电卡" : null));
            return Backend.ok(list);
        });
        Backend.share(b, "pay/weChatAppPay/getPayParam", "不支持的支付业务", SubscribeApi::forAppoint, r -> {
            if (payable(b, r) == null) return Backend.fail(refusal(b, r));
            return Backend.ok(Backend.weChatPay(UUID.randomUUID().toString(), "WX" + System.currentTimeMillis()));
        });
        Backend.share(b, "pay/aliAppPay/getPayString", "不支持的支付业务", SubscribeApi::forAppoint, r -> {
            if (payable(b, r) == null) return Backend.fail(refusal(b, r));
            JsonObject pay = new JsonObject();
            pay.addProperty("payOrderNo", "ALI" + System.currentTimeMillis());
            pay.addProperty("payString", "stand-in&out_trade_no=" + pay.get("payOrderNo").getAsString());
            return Backend.ok(pay);
        });
    }

    private static boolean forAppoint(Backend.Request r) {
        return "appointOrderPayHandler".equals(r.param("businessType"));
    }

    /** The order as SubscribeInfo: its status brought up to date and the seconds left. */
    private static JsonObject view(JsonObject o) {
        long now = System.currentTimeMillis();
        int status = status(o);
        o.addProperty("status", status);
        JsonObject v = o.deepCopy();
        v.addProperty("statusName", STATUS_NAMES[status]);
        v.addProperty("payLeftTime", status == 1 ? Math.max(0, (o.get("payDeadline").getAsLong() - now) / 1000) : 0);
        v.addProperty("expiryLeftTime", status == 2 && o.has("expiry") ? Math.max(0, (o.get("expiry").getAsLong() - now) / 1000) : 0);
        return v;
    }

    /** The stored status, or the time-out that has passed since. */
    private static int status(JsonObject o) {
        int status = o.get("status").getAsInt();
        long now = System.currentTimeMillis();
        if (status == 1 && now > o.get("payDeadline").getAsLong()) return 5;
        if (status == 2 && o.has("expiry") && now > o.get("expiry").getAsLong()) return 6;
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

    private static JsonObject payment(int type, String name, String limit) {
        JsonObject p = new JsonObject();
        p.addProperty("payType", type);
        p.addProperty("payTypeName", name);
        p.addProperty("isLimit", limit == null ? 2 : 1);
        p.addProperty("limitReason", limit);
        return p;
    }
}
