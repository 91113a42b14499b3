/*
 * Part of the stand-in for the app's backend server (see Backend): charge orders after the charge
 * (detail, list, status, the ways to pay and paying them) and the comments on them. Orders are
 * kept under "chargeOrders" with the field names of the app's ChargeOrderDetail, plus the owner's
 * cusId; money is in hundredths of a yuan, energy in thousandths of a kWh, as the app reads them.
 * Balance and card payments are done here for real: the order must be unpaid, the account must
 * have a payment password, and the balance or card must cover the total. The payment password
 * comes encrypted with the app's fixed key, so it can only be checked as present (see Backend).
 * WeChat and Alipay are billing services that can't be had: their pay requests are recorded under
 * "payments" and stay unpaid. Comments are kept under "stationComments" with the field names of
 * EvaluationInfo, plus the station, order and customer ids.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class OrderApi {

    static final int CHARGING = 1, UNPAID = 2, TO_COMMENT = 3, OCCUPYING = 4, DONE = 10;

    private OrderApi() {
    }

    static void install(final Backend b) {
        for (String path : new String[]{"admin/customerMgr/cusInfo/findLoginCusInfo", "admin/customerMgr/cusInfo/findLoginCusDetailInfo"}) {
            final Backend.Handler account = b.routes.get(path);
            b.routes.put(path, r -> {
                @SuppressWarnings("unchecked")
                Map<String, Object> answer = (Map<String, Object>) account.handle(r);
                if (answer.get("result") instanceof JsonObject) owing(b, r.session.cusId, (JsonObject) answer.get("result"));
                return answer;
            });
        }
        b.routes.put("admin/orderMgr/chargeOrder/getOrderDetail", r -> {
            JsonObject order = order(b, r);
            return order == null ? Backend.fail("订单不存在") : Backend.ok(withStation(b, order));
        });
        b.routes.put("admin/orderMgr/chargeOrder/getOrderStatus", r -> {
            JsonObject order = order(b, r);
            if (order == null) return Backend.fail("订单不存在");
            JsonObject status = new JsonObject();
            status.add("chargeId", order.get("id"));
            status.add("status", order.get("status"));
            status.add("totalElec", order.get("totalElec"));
            return Backend.ok(status);
        });
        b.routes.put("admin/orderMgr/chargeOrder/getMyChargeOrderList", r -> {
            String status = r.param("status");
            List<String> wanted = status == null || status.isEmpty() ? null : Arrays.asList(status.split(","));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : Backend.mine(b, "chargeOrders", r.session.cusId)) {
                if (wanted == null || wanted.contains(order.get("status").getAsString())) mine.add(withStation(b, order));
            }
            mine.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
            return Backend.ok(Backend.page(mine, r));
        });
        Backend.share(b, "admin/orderMgr/appointOrder/getPaymentList", "no such order type", r -> "2".equals(r.param("orderType")), r -> {
            JsonArray ways = new JsonArray();
            ways.add(way(1, "余额支付", null));
            ways.add(way(2, "支付宝支付", null));
            ways.add(way(3, "微信支付", null));
            JsonObject card = CardApi.card(b, r.session.cusId);
            if (card != null) ways.add(way(4, "个人卡支付", card.get("id").getAsLong()));
            return Backend.ok(ways);
        });
        b.routes.put("admin/orderMgr/chargeOrder/balancePay", r -> pay(b, r, false));
        b.routes.put("admin/orderMgr/chargeOrder/personCardPay", r -> pay(b, r, true));
        Backend.share(b, "pay/weChatAppPay/getPayParam", "no such order type", OrderApi::forCharge, r -> {
            String no = billing(b, r, "weChat");
            return no == null ? Backend.fail("订单不存在或无需支付") : Backend.ok(Backend.weChatPay(no, no));
        });
        Backend.share(b, "pay/aliAppPay/getPayString", "no such order type", OrderApi::forCharge, r -> {
            String no = billing(b, r, "ali");
            if (no == null) return Backend.fail("订单不存在或无需支付");
            JsonObject param = new JsonObject();
            param.addProperty("payString", "out_trade_no=" + no);
            param.addProperty("payOrderNo", no);
            return Backend.ok(param);
        });
        b.routes.put("admin/stationMgr/stationComment/getPresetCommentList", r -> {
            JsonObject order = order(b, r.session.cusId, r.param("chargeId"));
            if (order == null) return Backend.fail("订单不存在");
            JsonObject station = withStation(b, order);
            JsonObject preset = new JsonObject();
            for (String field : new String[]{"stationId", "stationName", "coverPic", "score", "chargeNum", "commentNum"}) {
                preset.add(field, station.get(field));
            }
            JsonArray tags = new JsonArray();
            for (JsonElement tag : b.data.getAsJsonArray("presetComments")) {
                JsonObject bean = new JsonObject();
                bean.add("content", tag);
                tags.add(bean);
            }
            preset.add("presetComment", tags);
            return Backend.ok(preset);
        });
        b.routes.put("admin/stationMgr/stationComment/comment", r -> {
            JsonObject order = order(b, r.session.cusId, r.param("chargeOrderId"));
            if (order == null) return Backend.fail("订单不存在");
            if (order.get("status").getAsInt() != TO_COMMENT) return Backend.fail("该订单不能评价");
            int score = Backend.number(r.param("score"), 0);
            String content = r.param("content");
            if (score < 1 || score > 5) return Backend.fail("请给站点评个星吧！");
            if (content == null || content.trim().isEmpty()) return Backend.fail("请填写评价内容！");
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            JsonObject comment = new JsonObject();
            comment.add("chargeOrderId", order.get("id"));
            comment.add("stationId", order.get("stationId"));
            comment.add("cusId", cus.get("id"));
            comment.add("cusName", cus.get("name"));
            comment.add("cusPhoto", cus.get("photo"));
            comment.addProperty("score", (float) score);
            comment.addProperty("content", content);
            comment.addProperty("createDate", Backend.date(System.currentTimeMillis()));
            JsonArray pics = new JsonArray();
            if (r.param("filePath") != null && !r.param("filePath").isEmpty()) {
                for (String id : r.param("filePath").split(",")) pics.add(id);
            }
            comment.add("pics", pics);
            Backend.list(b, "stationComments").add(comment);
            JsonObject station = SiteApi.station(b, order.get("stationId").getAsString());
            if (station != null) {
                int count = station.get("commentNum").getAsInt();
                double average = (station.get("score").getAsDouble() * count + score) / (count + 1);
                station.addProperty("score", Math.round(average * 10) / 10.0);
                station.addProperty("commentNum", count + 1);
            }
            order.addProperty("status", DONE);
            order.addProperty("statusName", "已完成");
            return Backend.ok(null);
        });
        b.routes.put("admin/stationMgr/stationComment/getOrderComment", r -> {
            JsonObject order = order(b, r.session.cusId, r.param("chargeOrderId"));
            if (order == null) return Backend.fail("订单不存在");
            for (JsonElement e : Backend.list(b, "stationComments")) {
                JsonObject comment = e.getAsJsonObject();
                if (comment.has("chargeOrderId") && comment.get("chargeOrderId").equals(order.get("id"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("score", comment.get("score"));
                    answer.add("content", comment.get("content"));
                    JsonArray urls = new JsonArray();
                    for (JsonElement id : comment.getAsJsonArray("pics")) urls.add(SiteApi.attachment(b, id.getAsString()).get("url"));
                    answer.add("filePathList", urls);
                    return Backend.ok(answer);
                }
            }
            return Backend.fail("该订单尚未评价");
        });
    }

    /** Marks the account as owing while it has a charge that runs, occupies or is unpaid. */
    static void owing(Backend b, Long cusId, JsonObject cus) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject order : Backend.mine(b, "chargeOrders", cusId)) {
            int status = order.get("status").getAsInt();
            if (status == CHARGING || status == UNPAID || status == OCCUPYING) open.add(order);
        }
        cus.addProperty("isOwe", open.isEmpty() ? 2 : 1);
        StringBuilder ids = new StringBuilder();
        for (JsonObject order : open) ids.append(ids.length() == 0 ? "" : ",").append(order.get("id").getAsLong());
        cus.addProperty("orderId", open.isEmpty() ? null : ids.toString());
        cus.add("orderStatus", open.size() == 1 ? open.get(0).get("status") : null);
    }

    /** Pays an unpaid order of the session's customer from the balance or the customer's card. */
    private static Object pay(Backend b, Backend.Request r, boolean byCard) {
        JsonObject order = order(b, r.session.cusId, r.param("chargeOrderId"));
        if (order == null) return Backend.fail("订单不存在");
        if (order.get("status").getAsInt() != UNPAID) return Backend.fail("该订单无需支付");
        JsonObject cus = AccountApi.account(b, r.session.cusId);
        if (cus.get("isPayPwd").getAsInt() != 1) return Backend.fail("请先设置支付密码");
        String password = r.param("payPwd");
        if (password == null || password.isEmpty()) return Backend.fail("支付密码错误");
        JsonObject source = byCard ? CardApi.card(b, r.session.cusId) : cus;
        if (source == null) return Backend.fail("您还没有个人卡");
        String field = byCard ? "balance" : "remainderMoney";
        double total = order.get("orderTotal").getAsDouble();
        if (source.get(field).getAsDouble() < total) return Backend.fail(byCard ? "卡余额不足" : "余额不足");
        source.addProperty(field, source.get(field).getAsDouble() - total);
        order.addProperty("realPayTotal", total);
        order.addProperty("payType", byCard ? 4 : 1);
        order.addProperty("payTypeName", byCard ? "个人卡支付" : "余额支付");
        order.addProperty("payTime", Backend.date(System.currentTimeMillis()));
        order.addProperty("status", TO_COMMENT);
        order.addProperty("statusName", "待评价");
        return Backend.ok(null);
    }

    /** Records a WeChat or Alipay request to pay an unpaid order; billing never reports it paid. */
    private static String billing(Backend b, Backend.Request r, String channel) {
        JsonObject order = order(b, r.session.cusId, r.param("chargeOrderId"));
        if (order == null || order.get("status").getAsInt() != UNPAID) return null;
        String no = "PAY" + System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 4);
        JsonObject payment = new JsonObject();
        payment.addProperty("payOrderNo", no);
        payment.addProperty("channel", channel);
        payment.addProperty("businessType", r.param("businessType"));
        payment.add("chargeOrderId", order.get("id"));
        payment.add("money", order.get("orderTotal"));
        payment.addProperty("paid", false);
        Backend.list(b, "payments").add(payment);
        return no;
    }

    /** A pay request about a charge order (the other areas' have no chargeOrderId). */
    private static boolean forCharge(Backend.Request r) {
        return r.param("chargeOrderId") != null;
    }

    private static JsonObject way(int type, String name, Long cardId) {
        JsonObject way = new JsonObject();
        way.addProperty("payType", type);
        way.addProperty("payTypeName", name);
        way.addProperty("isLimit", 2);
        way.addProperty("limitReason", "");
        way.addProperty("cardId", cardId);
        return way;
    }

    /** The order with what the app shows of its station (name, picture, score, counts, place). */
    private static JsonObject withStation(Backend b, JsonObject order) {
        JsonObject full = order.deepCopy();
        JsonObject station = SiteApi.station(b, order.get("stationId").getAsString());
        if (station == null) return full;
        String[][] fields = {{"stationName", "name"}, {"coverPic", "coverPic"}, {"score", "score"}, {"chargeNum", "chargeNum"},
                {"commentNum", "commentNum"}, {"address", "address"}, {"provinceName", "provinceName"},
                {"cityName", "cityName"}, {"regionName", "regionName"}};
        for (String[] f : fields) full.add(f[0], station.get(f[1]));
        return full;
    }

    private static JsonObject order(Backend b, Backend.Request r) {
        return order(b, r.session.cusId, r.param("id"));
    }

    /** The customer's own charge order with that id, or null. */
    static JsonObject order(Backend b, Long cusId, String id) {
        return Backend.byId(Backend.mine(b, "chargeOrders", cusId), id);
    }
}
