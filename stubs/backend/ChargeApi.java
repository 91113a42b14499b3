/*
 * Part of the stand-in for the app's backend server (see Backend): charging. A gun is found by
 * its QR code ("hlht://<gun code>.<operator>/") or its bare code; a charge order is opened on it
 * (full, by amount, by energy or by time), at once or at a set time (an appointment that starts
 * the charge when its time comes), or after a WeChat prepayment, which this stand-in, like
 * billing here, never sees paid. A started charge advances as the stand-in's clock runs: the
 * gun's power gives the energy, the station's tariff of each hour gives the cost, and the charge
 * stops by itself at its limit (a full battery, the amount, the energy or the time) or when the
 * user ends it; it then waits for payment. Tests move the clock on with advance() instead of
 * sleeping. Orders are kept under "chargeOrders" in backend.data with the field names of the
 * app's ChargeOrderDetail (plus cusId and the settings), timed ones under "appointOrders" with
 * those of SubscribeInfo, prepayments under "prepayments". Money is in fen, energy in Wh.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class ChargeApi {

    /** Battery the stand-in charges: its size in Wh and the charge it starts from, in percent. */
    private static final double CAPACITY = 60000, START_SOC = 20;
    private static final String PREPAY = "chargePrepaymentHandler";
    private static final Map<Backend, long[]> CLOCKS = Collections.synchronizedMap(new WeakHashMap<Backend, long[]>());

    private ChargeApi() {
    }

    /** Moves the stand-in's clock on, as if that many seconds had passed. */
    public static void advance(Backend b, long seconds) {
        clock(b)[0] += seconds * 1000;
    }

    static void install(final Backend b) {
        final JsonObject data = b.data;
        for (String key : new String[]{"chargeOrders", "appointOrders", "prepayments"}) Backend.list(b, key);
        route(b, "admin/orderMgr/chargeOrder/getPilGunInfo", r -> {
            String code = r.param("qrCode");
            if (code == null || code.isEmpty()) return Backend.fail("充电码不能为空");
            int at = code.indexOf("//");
            if (code.contains("hlht://") && code.indexOf('.', at) > at) code = code.substring(at + 2, code.indexOf('.', at));
            JsonObject[] found = null;
            for (JsonObject[] g : guns(b)) {
                if (code.equals(Backend.str(g[2], "code")) || code.equals(Backend.str(g[2], "uniqueCode"))) found = g;
            }
            if (found == null) return Backend.fail("未找到该充电枪，请核对充电码");
            if (found[1].get("isOnline").getAsInt() != 1) return Backend.fail("该充电桩已离线");
            JsonObject gun = found[2], running = running(b, gun.get("id").getAsLong());
            String orderId = null;
            if (running != null) {
                if (running.get("cusId").getAsLong() != r.session.cusId) return Backend.fail("该充电枪正在使用中");
                orderId = running.get("id").getAsString();
            }
            JsonObject info = new JsonObject();
            for (String k : new String[]{"id", "code", "uniqueCode", "type", "isPrePayment", "minCost"}) info.add(k, gun.get(k));
            info.addProperty("stationName", Backend.str(found[0], "name"));
            info.addProperty("chargeOrderId", orderId);
            info.add("chargeMoney", tariff(found, "ChargeMoney"));
            info.add("serviceMoney", tariff(found, "ServiceMoney"));
            return Backend.ok(info);
        });
        route(b, "admin/orderMgr/chargeOrder/order", r -> {
            JsonObject[] g = gun(b, r.param("gunId"));
            if (g == null) return Backend.fail("未找到该充电枪");
            if (num(g[2], "isPrePayment") == 1) return Backend.fail("该充电枪需先预付费");
            String refused = refusal(b, r.session.cusId, g, r.params);
            if (refused != null) return Backend.fail(refused);
            JsonObject order = start(b, r.session.cusId, g, r.params, now(b));
            JsonObject result = new JsonObject();
            result.add("chargeOrderId", order.get("id"));
            return Backend.ok(result);
        });
        route(b, "admin/orderMgr/appointOrder/timingChargeOrder", r -> {
            JsonObject[] g = gun(b, r.param("gunId"));
            if (g == null) return Backend.fail("未找到该充电枪");
            Date at;
            try {
                at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.param("chargeTime"));
            } catch (Exception e) {
                return Backend.fail("预约充电时间格式不正确");
            }
            if (at.getTime() <= now(b)) return Backend.fail("预约充电时间须晚于当前时间");
            String refused = refusal(b, r.session.cusId, g, r.params);
            if (refused != null) return Backend.fail(refused);
            JsonArray list = data.getAsJsonArray("appointOrders");
            JsonObject appoint = settings(r.params);
            appoint.addProperty("id", Backend.nextId(list, 5001));
            appoint.add("appointOrderId", appoint.get("id"));
            appoint.addProperty("cusId", r.session.cusId);
            appoint.add("gunId", g[2].get("id"));
            appoint.addProperty("status", 2);
            appoint.addProperty("statusName", "预约中");
            appoint.addProperty("createDate", Backend.date(now(b)));
            appoint.addProperty("timingCharge", 1);
            appoint.addProperty("timingChargeDate", Backend.date(at.getTime()));
            appoint.addProperty("timingChargeMillis", at.getTime());
            appoint.addProperty("appointMoney", 0.0);
            place(appoint, g);
            list.add(appoint);
            return Backend.ok(appoint);
        });
        route(b, "admin/orderMgr/chargeOrder/getChargingData", r -> {
            JsonObject o = OrderApi.order(b, r.session.cusId, r.param("id"));
            if (o == null) return Backend.fail("充电订单不存在");
            JsonObject d = new JsonObject();
            for (String k : new String[]{"id", "status", "statusName", "orderCode", "chargeLong", "orderTotal", "gunType",
                    "totalElec", "prepaymentPayMoney", "currentImport", "voltage", "chargeType"}) d.add(k, o.get(k));
            double e = o.get("totalElec").getAsDouble(), left = 0;
            double soc = Math.min(100, START_SOC + e / CAPACITY * 100);
            int type = num(o, "chargeType");
            double watts = power(num(o, "gunType")) * 1000;
            if (type == 1) left = CAPACITY * (100 - START_SOC) / 100 - e;
            if (type == 3) left = num(o, "chargeEnergySetting") - e;
            if (type == 2) left = (num(o, "chargeMoneySetting") - o.get("orderTotal").getAsDouble()) / Math.max(1, price(b, o, now(b))) * 1000;
            long leftMs = type == 4 ? num(o, "chargeTimeSetting") * 3600000L - num(o, "chargeLong") * 1000L : (long) (left / watts * 3600000);
            d.addProperty("chargeProgress", soc);
            d.addProperty("leftTime", Math.max(0, leftMs / 60000));
            d.addProperty("reminderTime", Math.max(0, leftMs));
            d.addProperty("temperature", Math.round(250 + soc) / 10.0);
            d.addProperty("isOccupy", 0);
            return Backend.ok(d);
        });
        route(b, "admin/orderMgr/chargeOrder/endCharge", r -> {
            JsonObject o = OrderApi.order(b, r.session.cusId, r.param("chargeOrderId"));
            if (o == null) return Backend.fail("充电订单不存在");
            if (num(o, "status") != 1) return Backend.fail("该订单已结束充电");
            stop(b, o, now(b));
            return Backend.ok("已结束充电");
        });
        Backend.share(b, "pay/weChatAppPay/getPayParam", "不支持的支付业务", r -> PREPAY.equals(r.param("businessType")), clocked(b, r -> {
            if (r.session.cusId == null) return Backend.fail("请先登录");
            JsonObject[] g = gun(b, r.param("gunId"));
            if (g == null || num(g[2], "isPrePayment") != 1) return Backend.fail("该充电枪无需预付费");
            double money = r.param("money") == null ? 0 : Double.parseDouble(r.param("money"));
            if (money <= 0) return Backend.fail("预充值金额须大于0");
            if (running(b, g[2].get("id").getAsLong()) != null) return Backend.fail("该充电枪正在使用中");
            JsonObject pay = new JsonObject();
            pay.addProperty("payOrderNo", "PP" + now(b) + data.getAsJsonArray("prepayments").size());
            pay.addProperty("cusId", r.session.cusId);
            pay.add("gunId", g[2].get("id"));
            pay.addProperty("money", money);
            pay.addProperty("paid", false);
            data.getAsJsonArray("prepayments").add(pay);
            return Backend.ok(Backend.weChatPay(UUID.randomUUID().toString().replace("-", ""), Backend.str(pay, "payOrderNo")));
        }));
        route(b, "admin/orderMgr/chargeOrder/queryPrepaymentResult", r -> {
            for (JsonElement e : data.getAsJsonArray("prepayments")) {
                JsonObject pay = e.getAsJsonObject();
                if (!Backend.str(pay, "payOrderNo").equals(r.param("payOrderNo")) || pay.get("cusId").getAsLong() != r.session.cusId) continue;
                if (!pay.get("paid").getAsBoolean()) return Backend.fail("预付款未支付");
                if (!pay.has("chargeOrderId")) {
                    JsonObject set = new JsonObject();
                    set.addProperty("chargeType", 2);
                    set.add("chargeMoneySetting", pay.get("money"));
                    JsonObject o = start(b, r.session.cusId, gun(b, Backend.str(pay, "gunId")), json(set), now(b));
                    o.add("prepaymentPayMoney", pay.get("money"));
                    pay.add("chargeOrderId", o.get("id"));
                }
                return Backend.ok(Backend.str(pay, "chargeOrderId"));
            }
            return Backend.fail("支付订单不存在");
        });
    }

    /** Puts a handler that first brings the charges and the timed orders up to the clock. */
    private static void route(final Backend b, String path, final Backend.Handler handler) {
        b.routes.put(path, clocked(b, handler));
    }

    private static Backend.Handler clocked(final Backend b, final Backend.Handler handler) {
        return r -> {
            synchronized (b) {
                long now = now(b);
                for (JsonElement e : b.data.getAsJsonArray("appointOrders")) {
                    JsonObject a = e.getAsJsonObject();
                    // timed charges only: a reservation (SubscribeApi) has no start time
                    if (num(a, "status") != 2 || !a.has("timingChargeMillis") || a.get("timingChargeMillis").getAsLong() > now) continue;
                    JsonObject[] g = gun(b, Backend.str(a, "gunId"));
                    long cus = a.get("cusId").getAsLong();
                    boolean free = refusal(b, cus, g, json(a)) == null;
                    a.addProperty("status", free ? 3 : 4);
                    a.addProperty("statusName", free ? "已充电" : "已取消");
                    if (free) a.add("chargeOrderId", start(b, cus, g, json(a), a.get("timingChargeMillis").getAsLong()).get("id"));
                }
                for (JsonElement e : b.data.getAsJsonArray("chargeOrders")) update(b, e.getAsJsonObject(), now);
                return handler.handle(r);
            }
        };
    }

    /** Why this customer can't charge on this gun now, or null. */
    private static String refusal(Backend b, Long cusId, JsonObject[] g, Map<String, String> p) {
        if (running(b, g[2].get("id").getAsLong()) != null) return "该充电枪正在使用中";
        for (JsonElement e : b.data.getAsJsonArray("chargeOrders")) {
            JsonObject o = e.getAsJsonObject();
            int s = num(o, "status");
            if (o.get("cusId").getAsLong() == cusId && (s == 1 || s == 2 || s == 4)) return "您还有未完成的订单，请先处理";
        }
        int type = Backend.number(p.get("chargeType"), 0);
        String[] limit = {null, null, "chargeMoneySetting", "chargeEnergySetting", "chargeTimeSetting"};
        if (type < 1 || type > 4) return "请选择充电方式";
        if (type > 1 && (p.get(limit[type]) == null || Double.parseDouble(p.get(limit[type])) <= 0)) return "请设置充电量";
        double balance = AccountApi.account(b, cusId).get("remainderMoney").getAsDouble();
        double min = g[2].has("minCost") ? g[2].get("minCost").getAsDouble() : 0;
        if (balance <= Math.max(0, min) || (type == 2 && Double.parseDouble(p.get(limit[2])) > balance)) {
            return "您的账户余额不足，请先充值";
        }
        return null;
    }

    /** Opens a charging order on the gun for the customer, started at the given moment. */
    private static JsonObject start(Backend b, long cusId, JsonObject[] g, Map<String, String> p, long at) {
        JsonArray list = b.data.getAsJsonArray("chargeOrders");
        JsonObject o = settings(p);
        long id = Backend.nextId(list, 1001);
        o.addProperty("id", id);
        o.addProperty("orderCode", String.format("CD%tY%<tm%<td%04d", new Date(at), id));
        o.addProperty("cusId", cusId);
        o.addProperty("status", 1);
        o.addProperty("statusName", "充电中");
        o.add("gunId", g[2].get("id"));
        o.add("gunCode", g[2].get("code"));
        o.add("pileCode", g[1].get("serialNum"));
        o.addProperty("startTime", Backend.date(at));
        o.addProperty("startMillis", at);
        for (String k : new String[]{"score", "chargeNum", "commentNum"}) o.add(k, g[0].get(k));
        place(o, g);
        o.addProperty("totalElec", 0.0);
        o.addProperty("elecTotal", 0.0);
        o.addProperty("serviceTotal", 0.0);
        o.addProperty("orderTotal", 0.0);
        o.addProperty("chargeLong", 0);
        list.add(o);
        owe(b, cusId);
        return o;
    }

    /** Runs a charge on from its start to the given moment, stopping it at its limit. */
    private static void update(Backend b, JsonObject o, long now) {
        if (num(o, "status") != 1) return;
        long from = o.get("startMillis").getAsLong(), t = from;
        double kw = power(num(o, "gunType")), energy = 0, elec = 0, service = 0;
        JsonObject[] g = gun(b, Backend.str(o, "gunId"));
        int type = num(o, "chargeType");
        boolean done = false;
        while (t < now && !done) {
            long step = Math.min(10000, now - t);
            double wh = kw * step / 3600.0;
            int hour = hourOf(t);
            energy += wh;
            elec += wh / 1000 * price(tariff(g, "ChargeMoney"), hour);
            service += wh / 1000 * price(tariff(g, "ServiceMoney"), hour);
            t += step;
            done = type == 1 && energy >= CAPACITY * (100 - START_SOC) / 100
                    || type == 2 && elec + service >= num(o, "chargeMoneySetting")
                    || type == 3 && energy >= num(o, "chargeEnergySetting")
                    || type == 4 && t - from >= num(o, "chargeTimeSetting") * 3600000L;
        }
        o.addProperty("totalElec", Math.round(energy));
        o.addProperty("elecTotal", Math.round(elec));
        o.addProperty("serviceTotal", Math.round(service));
        o.addProperty("orderTotal", Math.round(elec) + Math.round(service));
        o.addProperty("chargeLong", (t - from) / 1000);
        double volts = num(o, "gunType") == 1 ? 500 : 220;
        o.addProperty("voltage", volts);
        o.addProperty("currentImport", Math.round(kw * 1000 / volts * 10) / 10.0);
        if (done) stop(b, o, t);
    }

    private static void stop(Backend b, JsonObject o, long at) {
        o.addProperty("status", 2);
        o.addProperty("statusName", "待支付");
        o.addProperty("stopTime", Backend.date(at));
        o.add("realPayTotal", o.get("orderTotal"));
        o.addProperty("currentImport", 0.0);
        owe(b, o.get("cusId").getAsLong());
    }

    /** Keeps the account's owing state (isOwe, orderId, orderStatus) in step with its orders. */
    public static void owe(Backend b, long cusId) {
        OrderApi.owing(b, cusId, AccountApi.account(b, cusId));
    }

    private static long[] clock(Backend b) {
        synchronized (CLOCKS) {
            if (!CLOCKS.containsKey(b)) CLOCKS.put(b, new long[1]);
            return CLOCKS.get(b);
        }
    }

    private static long now(Backend b) {
        return System.currentTimeMillis() + clock(b)[0];
    }

    private static int hourOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /** Charging power in kW by gun type: fast, slow, small, e-bike. */
    private static double power(int gunType) {
        return gunType == 1 ? 60 : gunType == 4 ? 0.5 : gunType == 3 ? 3.5 : 7;
    }

    /** The station's fast or slow price list of the gun ("ChargeMoney" or "ServiceMoney"). */
    private static JsonArray tariff(JsonObject[] g, String kind) {
        JsonElement list = g[0].get((num(g[2], "type") == 1 ? "fast" : "slow") + kind);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static double price(JsonArray tariff, int hour) {
        for (JsonElement e : tariff) {
            JsonObject c = e.getAsJsonObject();
            if (hour >= num(c, "startPoint") && hour < num(c, "endPoint")) return c.get("price").getAsDouble();
        }
        return 0;
    }

    /** Price per kWh (charge and service) for the order's gun at that moment. */
    private static double price(Backend b, JsonObject o, long at) {
        JsonObject[] g = gun(b, Backend.str(o, "gunId"));
        return price(tariff(g, "ChargeMoney"), hourOf(at)) + price(tariff(g, "ServiceMoney"), hourOf(at));
    }

    /** Every gun as {station, pile, gun}. */
    private static Iterable<JsonObject[]> guns(Backend b) {
        java.util.List<JsonObject[]> all = new java.util.ArrayList<>();
        for (JsonElement s : b.data.getAsJsonArray("stations")) {
            for (JsonElement p : s.getAsJsonObject().getAsJsonArray("piles")) {
                for (JsonElement g : p.getAsJsonObject().getAsJsonArray("guns")) {
                    all.add(new JsonObject[]{s.getAsJsonObject(), p.getAsJsonObject(), g.getAsJsonObject()});
                }
            }
        }
        return all;
    }

    private static JsonObject[] gun(Backend b, String id) {
        for (JsonObject[] g : guns(b)) {
            if (g[2].get("id").getAsString().equals(id)) return g;
        }
        return null;
    }

    /** The order charging (or waiting to be unplugged) on the gun, or null. */
    private static JsonObject running(Backend b, long gunId) {
        for (JsonElement e : b.data.getAsJsonArray("chargeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("gunId").getAsLong() == gunId && (num(o, "status") == 1 || num(o, "status") == 4)) return o;
        }
        return null;
    }

    /** The station's and gun's names and place, as both order beans name them. */
    private static void place(JsonObject into, JsonObject[] g) {
        into.add("stationId", g[0].get("id"));
        for (String k : new String[]{"stationName", "coverPic", "provinceName", "cityName", "regionName", "address"}) {
            into.add(k, g[0].get("stationName".equals(k) ? "name" : k));
        }
        into.add("gunType", g[2].get("type"));
        into.addProperty("gunTypeName", new String[]{"", "快充", "慢充", "微充", "电动单车"}[num(g[2], "type")]);
        into.add("pileCode", g[1].get("serialNum"));
    }

    private static JsonObject settings(Map<String, String> p) {
        JsonObject o = new JsonObject();
        o.addProperty("chargeType", Integer.parseInt(p.get("chargeType")));
        for (String k : new String[]{"chargeMoneySetting", "chargeEnergySetting", "chargeTimeSetting"}) {
            if (p.get(k) != null && !p.get(k).isEmpty()) o.addProperty(k, (int) Double.parseDouble(p.get(k)));
        }
        return o;
    }

    /** A stored object's plain fields as request parameters. */
    private static Map<String, String> json(JsonObject o) {
        Map<String, String> p = new java.util.HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
        }
        return p;
    }

    private static int num(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : (int) v.getAsDouble();
    }
}
