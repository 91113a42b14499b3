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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
            for (JsonObject order : orders(b, r.session.cusId)) {
                if (wanted == null || wanted.contains(order.get("status").getAsString())) mine.add(order);
            }
            mine.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
            int size = Math.max(1, intParam(r, "pageSize", 10));
            int from = (Math.max(1, intParam(r, "pageNo", 1)) - 1) * size;
            JsonArray content = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + size); i++) content.add(withStation(b, mine.get(i)));
            JsonObject page = new JsonObject();
            page.add("content", content);
            page.addProperty("total", mine.size());
            page.addProperty("totalPages", (mine.size() + size - 1) / size);
            return Backend.ok(page);
        });
        b.routes.put("admin/orderMgr/appointOrder/getPaymentList", prior(b, "admin/orderMgr/appointOrder/getPaymentList", false, r -> {
            JsonArray ways = new JsonArray();
            ways.add(way(1, "余额支付", null));
            ways.add(way(2, "支付宝支付", null));
            ways.add(way(3, "微信支付", null));
            JsonObject card = card(b, r.session.cusId);
            if (card != null) ways.add(way(4, "个人卡支付", card.get("id").getAsLong()));
            return Backend.ok(ways);
        }));
        b.routes.put("admin/orderMgr/chargeOrder/balancePay", r -> pay(b, r, false));
        b.routes.put("admin/orderMgr/chargeOrder/personCardPay", r -> pay(b, r, true));
        b.routes.put("pay/weChatAppPay/getPayParam", prior(b, "pay/weChatAppPay/getPayParam", true, r -> {
            String no = billing(b, r, "weChat");
            if (no == null) return Backend.fail("订单不存在或无需支付");
            JsonObject param = new JsonObject();
            param.addProperty("appid", "stand-in");
            param.addProperty("partnerid", "stand-in");
            param.addProperty("prepayid", no);
            param.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            param.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            param.addProperty("packageValue", "Sign=WXPay");
            param.addProperty("sign", "stand-in");
            param.addProperty("payOrderNo", no);
            return Backend.ok(param);
        }));
        b.routes.put("pay/aliAppPay/getPayString", prior(b, "pay/aliAppPay/getPayString", true, r -> {
            String no = billing(b, r, "ali");
            if (no == null) return Backend.fail("订单不存在或无需支付");
            JsonObject param = new JsonObject();
            param.addProperty("payString", "out_trade_no=" + no);
            param.addProperty("payOrderNo", no);
            return Backend.ok(param);
        }));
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
            int score;
            try {
                score = Integer.parseInt(r.param("score"));
            } catch (NumberFormatException e) {
                score = 0;
            }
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
            comment.addProperty("createDate", now());
            JsonArray pics = new JsonArray();
            if (r.param("filePath") != null && !r.param("filePath").isEmpty()) {
                for (String id : r.param("filePath").split(",")) pics.add(id);
            }
            comment.add("pics", pics);
            list(b, "stationComments").add(comment);
            JsonObject station = station(b, order.get("stationId").getAsLong());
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
            for (JsonElement e : list(b, "stationComments")) {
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
        for (JsonObject order : orders(b, cusId)) {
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
        JsonObject source = byCard ? card(b, r.session.cusId) : cus;
        if (source == null) return Backend.fail("您还没有个人卡");
        String field = byCard ? "balance" : "remainderMoney";
        double total = order.get("orderTotal").getAsDouble();
        if (source.get(field).getAsDouble() < total) return Backend.fail(byCard ? "卡余额不足" : "余额不足");
        source.addProperty(field, source.get(field).getAsDouble() - total);
        order.addProperty("realPayTotal", total);
        order.addProperty("payType", byCard ? 4 : 1);
        order.addProperty("payTypeName", byCard ? "个人卡支付" : "余额支付");
        order.addProperty("payTime", now());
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
        list(b, "payments").add(payment);
        return no;
    }

    /** Keeps another area's handler of a shared path for requests that are not about a charge order. */
    private static Backend.Handler prior(Backend b, String path, boolean chargeOnly, Backend.Handler mine) {
        final Backend.Handler other = b.routes.get(path);
        return r -> {
            boolean charge = chargeOnly ? r.param("chargeOrderId") != null : "2".equals(r.param("orderType"));
            if (!charge && other != null) return other.handle(r);
            return charge ? mine.handle(r) : Backend.fail("no such order type");
        };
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

    /** The attachments' addresses for a comma-joined list of attachment ids. */
    /** The order with what the app shows of its station (name, picture, score, counts, place). */
    private static JsonObject withStation(Backend b, JsonObject order) {
        JsonObject full = order.deepCopy();
        JsonObject station = station(b, order.get("stationId").getAsLong());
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

    private static JsonObject order(Backend b, Long cusId, String id) {
        for (JsonObject order : orders(b, cusId)) {
            if (order.get("id").getAsString().equals(id)) return order;
        }
        return null;
    }

    private static List<JsonObject> orders(Backend b, Long cusId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : list(b, "chargeOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (cusId != null && order.has("cusId") && order.get("cusId").getAsLong() == cusId) mine.add(order);
        }
        return mine;
    }

    private static JsonObject card(Backend b, Long cusId) {
        for (JsonElement e : list(b, "cards")) {
            JsonObject card = e.getAsJsonObject();
            if (cusId != null && card.get("cusId").getAsLong() == cusId) return card;
        }
        return null;
    }

    private static JsonObject station(Backend b, long id) {
        for (JsonElement e : b.data.getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray list(Backend b, String key) {
        if (!b.data.has(key)) b.data.add(key, new JsonArray());
        return b.data.getAsJsonArray(key);
    }

    private static int intParam(Backend.Request r, String name, int otherwise) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
