/*
 * Part of the stand-in for the app's backend server (see Backend): invoices. A customer keeps
 * invoice titles (BillInfo: type 1 a person, 2 a company with tax number and bank details, one of
 * them the default) under "invoiceTitles". The paid charge orders (status 3 or 10 under
 * "chargeOrders", money in fen) that no invoice covers yet can be invoiced, grouped by station;
 * what a station offers (the kinds of invoice, the least amount, the content) is under
 * "invoiceStations", and whether it invoices at all is the station's "provide" (1 yes). An
 * application is checked and kept under "invoices" with the field names of InvoiceHistory, with
 * the orders it covers (as InvoiceOrderDetail) under "orders"; act 1 is applied, 2 issued (issuing
 * is the operator's work: the seed holds one issued invoice).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers one handler per app path in b.routes; each handler reads the request's parameters or,
 * for detail and apply, its JSON body, and reads or changes the lists in b.data in place. Both
 * detail and apply pick their orders through choose, which draws only on open, so an order stops
 * being offered once a stored application lists it under "orders". setting gives the station's
 * entry, or an empty object when there is none, and costs sums the three parts in fen. History and
 * detail answers go through shown, which copies the invoice without its owner and orders.
 */
final class InvoiceApi {

    private static final String[] KINDS = {"", "增值税电子普通发票", "增值税专用发票", "增值税普通发票"};

    private InvoiceApi() {
    }

    static void install(final Backend b) {
        final JsonObject data = b.data;
        for (String key : new String[]{"invoiceTitles", "invoices", "invoiceStations", "chargeOrders"}) Backend.list(b, key);
        b.routes.put("admin/cusinvoice/saveOrUpdate", r -> {
            String name = r.param("invoiceName");
            int type = Backend.number(r.param("type"), 0);
            if (name == null || name.trim().isEmpty()) return Backend.fail("请输入发票抬头");
            if (type != 1 && type != 2) return Backend.fail("请选择发票类型");
            String[] company = {"taxCertificate", "openBank", "bankaccountNo", "companyTel", "companyAddress"};
            if (type == 2) {
                for (String k : company) if (blank(r.param(k))) return Backend.fail("请填写完整的单位信息");
            }
            List<JsonObject> mine = titles(b, r.session.cusId);
            JsonObject title;
            if (blank(r.param("id"))) {
                title = new JsonObject();
                title.addProperty("id", Backend.nextId(data.getAsJsonArray("invoiceTitles"), 301));
                title.addProperty("cusId", r.session.cusId);
                title.addProperty("isDefault", mine.isEmpty() ? 1 : 2);
                data.getAsJsonArray("invoiceTitles").add(title);
            } else {
                title = Backend.byId(mine, r.param("id"));
                if (title == null) return Backend.fail("开票信息不存在");
            }
            title.addProperty("invoiceName", name.trim());
            title.addProperty("type", type);
            title.addProperty("typeName", type == 1 ? "个人" : "企业");
            for (String k : company) {
                title.addProperty("bankaccountNo".equals(k) ? "bankAccountNo" : k, type == 2 ? r.param(k) : null);
            }
            return Backend.ok(title.get("id").getAsString());
        });
        b.routes.put("admin/cusinvoice/findCusInvoiceList", r -> Backend.ok(Backend.page(titles(b, r.session.cusId), r)));
        b.routes.put("admin/cusinvoice/getDefaultInvoice", r -> {
            for (JsonObject t : titles(b, r.session.cusId)) {
                if (t.get("isDefault").getAsInt() == 1) return Backend.ok(t);
            }
            return Backend.ok(null);
        });
        b.routes.put("admin/cusinvoice/setIsDefault", r -> {
            List<JsonObject> mine = titles(b, r.session.cusId);
            JsonObject chosen = Backend.byId(mine, r.param("invoiceId"));
            if (chosen == null) return Backend.fail("开票信息不存在");
            for (JsonObject t : mine) t.addProperty("isDefault", t == chosen ? 1 : 2);
            return Backend.ok(null);
        });
        b.routes.put("admin/cusinvoice/delete", r -> {
            List<JsonObject> mine = titles(b, r.session.cusId);
            JsonObject gone = Backend.byId(mine, r.param("invoiceId"));
            if (gone == null) return Backend.fail("开票信息不存在");
            data.getAsJsonArray("invoiceTitles").remove(gone);
            mine.remove(gone);
            if (gone.get("isDefault").getAsInt() == 1 && !mine.isEmpty()) mine.get(0).addProperty("isDefault", 1);
            return Backend.ok(null);
        });
        b.routes.put("admin/invoiceMgr/getInvoiceCollectInfo", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : open(b, r.session.cusId)) {
                JsonObject station = SiteApi.station(b, o.get("stationId").getAsString());
                if (!blank(r.param("stationId")) && !station.get("id").getAsString().equals(r.param("stationId"))) continue;
                if (!blank(r.param("stationName")) && !Backend.str(station, "name").contains(r.param("stationName"))) continue;
                JsonObject row = null;
                for (JsonObject x : rows) if (x.get("stationId").getAsString().equals(station.get("id").getAsString())) row = x;
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("stationId", station.get("id").getAsString());
                    row.add("stationName", station.get("name"));
                    row.addProperty("totalMoney", 0);
                    row.add("invoiceMinAmount", setting(b, station).get("invoiceMinAmount"));
                    rows.add(row);
                }
                row.addProperty("totalMoney", row.get("totalMoney").getAsLong() + money(o, "orderTotal"));
            }
            return Backend.ok(Backend.page(rows, r));
        });
        b.routes.put("admin/invoiceMgr/getInvoiveOrders", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : open(b, r.session.cusId)) {
                if (!o.get("stationId").getAsString().equals(r.param("stationId"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", o.get("id").getAsString());
                row.addProperty("type", 1);
                row.addProperty("contentDesc", "充电订单 " + Backend.str(o, "orderCode"));
                row.add("createDate", o.get(o.has("payTime") ? "payTime" : "stopTime"));
                row.add("stopTime", o.get("stopTime"));
                row.addProperty("elecTotal", money(o, "elecTotal"));
                row.addProperty("serviceTotal", money(o, "serviceTotal"));
                row.addProperty("occupyTotal", money(o, "occupyTotal"));
                row.addProperty("totalMoney", money(o, "orderTotal"));
                rows.add(row);
            }
            return Backend.ok(Backend.page(rows, r));
        });
        b.routes.put("admin/invoiceMgr/detail", r -> {
            JsonObject ask = body(r);
            List<JsonObject> chosen = new ArrayList<>();
            String refused = choose(b, r.session.cusId, ask, chosen);
            if (refused != null) return Backend.fail(refused);
            JsonObject station = SiteApi.station(b, Backend.str(ask, "stationId")), set = setting(b, station);
            long[] cost = costs(chosen);
            JsonObject detail = new JsonObject();
            detail.addProperty("stationId", Backend.str(ask, "stationId"));
            detail.add("provide", station.get("provide"));
            detail.addProperty("contentDesc", "充电费：" + yuan(cost[0]) + "元 服务费：" + yuan(cost[1]) + "元"
                    + (cost[2] > 0 ? " 停车费：" + yuan(cost[2]) + "元" : ""));
            detail.add("invoiceContent", set.get("invoiceContent"));
            for (String k : new String[]{"elecTicket", "commonTicket", "specialTicket"}) detail.add(k, set.get(k));
            return Backend.ok(detail);
        });
        b.routes.put("admin/invoiceMgr/apply", r -> {
            JsonObject ask = body(r);
            List<JsonObject> chosen = new ArrayList<>();
            String refused = choose(b, r.session.cusId, ask, chosen);
            if (refused != null) return Backend.fail(refused);
            JsonObject station = SiteApi.station(b, Backend.str(ask, "stationId")), set = setting(b, station);
            if (station.get("provide").getAsInt() != 1) return Backend.fail("当前电站暂不允许开票");
            int kind = ask.has("invoiceType") ? ask.get("invoiceType").getAsInt() : 0;
            String[] offered = {null, "elecTicket", "specialTicket", "commonTicket"};
            if (kind < 1 || kind > 3 || !set.has(offered[kind]) || set.get(offered[kind]).getAsInt() != 1) {
                return Backend.fail("请选择电站提供的发票类型");
            }
            int titleType = ask.has("titleType") ? ask.get("titleType").getAsInt() : 0;
            List<String> need = new ArrayList<>();
            need.add("invoiceTitle");
            if (titleType == 1) need.add("ein");
            if (kind == 1) need.add("email");
            if (kind == 2) for (String k : new String[]{"deptAddress", "mobile", "bankName", "accountNumber"}) need.add(k);
            if (kind > 1) for (String k : new String[]{"receiver", "phone", "provinceName", "address"}) need.add(k);
            for (String k : need) if (blank(Backend.str(ask, k))) return Backend.fail("请填写完整的开票信息");
            if (kind == 2 && titleType != 1) return Backend.fail("专用发票仅可开给企业");
            JsonArray list = data.getAsJsonArray("invoices");
            JsonObject inv = new JsonObject();
            long id = Backend.nextId(list, 7001);
            String now = Backend.date(System.currentTimeMillis());
            inv.addProperty("id", String.valueOf(id));
            inv.addProperty("code", "FP" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
            inv.addProperty("cusId", r.session.cusId);
            inv.addProperty("createDate", now);
            inv.add("stationName", station.get("name"));
            inv.addProperty("titleType", titleType);
            inv.addProperty("titleTypeName", titleType == 1 ? "企业" : "个人");
            inv.addProperty("invoiceType", kind);
            inv.addProperty("invoiceTypeName", KINDS[kind]);
            inv.add("invoiceContent", set.get("invoiceContent"));
            for (String k : new String[]{"invoiceTitle", "ein", "email", "deptAddress", "mobile", "bankName",
                    "accountNumber", "receiver", "phone"}) inv.add(k, need.contains(k) ? ask.get(k) : null);
            if (kind > 1) {
                inv.addProperty("mailAddress", Backend.str(ask, "provinceName") + nz(Backend.str(ask, "cityName"))
                        + nz(Backend.str(ask, "regionName")) + Backend.str(ask, "address"));
            }
            long[] cost = costs(chosen);
            inv.addProperty("chargeCost", cost[0]);
            inv.addProperty("serverCost", cost[1]);
            inv.addProperty("parkCost", cost[2]);
            inv.addProperty("invoiceMoney", cost[0] + cost[1] + cost[2]);
            inv.addProperty("act", 1);
            inv.addProperty("actName", "已申请");
            JsonArray covered = new JsonArray();
            for (JsonObject o : chosen) {
                JsonObject d = new JsonObject();
                d.addProperty("id", o.get("id").getAsString());
                d.addProperty("type", 1);
                d.add("name", inv.get("stationName"));
                d.add("createDate", o.get(o.has("payTime") ? "payTime" : "stopTime"));
                d.addProperty("chargeCost", money(o, "elecTotal"));
                d.addProperty("serverCost", money(o, "serviceTotal"));
                d.addProperty("parkCost", money(o, "occupyTotal"));
                covered.add(d);
            }
            inv.add("orders", covered);
            list.add(inv);
            return Backend.ok(inv.get("code").getAsString());
        });
        b.routes.put("admin/invoiceMgr/findInvoiceHistoryPage", r -> {
            List<JsonObject> mine = invoices(b, r.session.cusId);
            List<JsonObject> rows = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) rows.add(shown(mine.get(i)));
            return Backend.ok(Backend.page(rows, r));
        });
        b.routes.put("admin/invoiceMgr/getInvoiceDetail", r -> {
            JsonObject inv = Backend.byId(invoices(b, r.session.cusId), r.param("id"));
            return inv == null ? Backend.fail("发票申请不存在") : Backend.ok(shown(inv));
        });
        b.routes.put("admin/invoiceMgr/findOrderDataPage", r -> {
            JsonObject inv = Backend.byId(invoices(b, r.session.cusId), r.param("invoiceId"));
            if (inv == null) return Backend.fail("发票申请不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : inv.getAsJsonArray("orders")) rows.add(e.getAsJsonObject());
            return Backend.ok(Backend.page(rows, r));
        });
    }

    /**
     * Puts into chosen the orders an application names: isAll 0 the listed ones, 1 all, 2 all but
     * the listed ones, of the customer's open orders at the station; says why not, or null.
     */
    private static String choose(Backend b, Long cusId, JsonObject ask, List<JsonObject> chosen) {
        JsonObject station = SiteApi.station(b, Backend.str(ask, "stationId"));
        if (station == null) return "电站不存在";
        Set<String> listed = new HashSet<>();
        if (ask.has("orders") && ask.get("orders").isJsonArray()) {
            for (JsonElement e : ask.getAsJsonArray("orders")) listed.add(Backend.str(e.getAsJsonObject(), "orderId"));
        }
        int isAll = ask.has("isAll") ? ask.get("isAll").getAsInt() : 0;
        for (JsonObject o : open(b, cusId)) {
            if (!o.get("stationId").getAsString().equals(station.get("id").getAsString())) continue;
            boolean named = listed.contains(o.get("id").getAsString());
            if (isAll == 1 || (isAll == 0 && named) || (isAll == 2 && !named)) chosen.add(o);
        }
        if (chosen.isEmpty()) return "请选择需要开票的订单";
        long[] cost = costs(chosen);
        JsonElement min = setting(b, station).get("invoiceMinAmount");
        if (min != null && !min.isJsonNull() && cost[0] + cost[1] + cost[2] < min.getAsLong()) {
            return "开票金额不能低于最低开票金额" + yuan(min.getAsLong()) + "元";
        }
        return null;
    }

    /** The customer's paid charge orders that no invoice covers yet. */
    private static List<JsonObject> open(Backend b, Long cusId) {
        Set<String> invoiced = new HashSet<>();
        for (JsonObject inv : invoices(b, cusId)) {
            for (JsonElement e : inv.getAsJsonArray("orders")) invoiced.add(Backend.str(e.getAsJsonObject(), "id"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : Backend.mine(b, "chargeOrders", cusId)) {
            int status = o.get("status").getAsInt();
            if ((status == 3 || status == 10) && !invoiced.contains(o.get("id").getAsString())) found.add(o);
        }
        return found;
    }

    /** Electricity, service and parking (occupying) costs of the orders, in fen. */
    private static long[] costs(List<JsonObject> orders) {
        long[] sum = new long[3];
        for (JsonObject o : orders) {
            sum[0] += money(o, "elecTotal");
            sum[1] += money(o, "serviceTotal");
            sum[2] += money(o, "occupyTotal");
        }
        return sum;
    }

    private static List<JsonObject> titles(Backend b, Long cusId) {
        return Backend.mine(b, "invoiceTitles", cusId);
    }

    private static List<JsonObject> invoices(Backend b, Long cusId) {
        return Backend.mine(b, "invoices", cusId);
    }

    /** An invoice as the app sees it, without the owner and the covered orders. */
    private static JsonObject shown(JsonObject inv) {
        JsonObject copy = inv.deepCopy();
        copy.remove("cusId");
        copy.remove("orders");
        return copy;
    }

    /** What the station offers for invoices; none when it has no entry. */
    private static JsonObject setting(Backend b, JsonObject station) {
        for (JsonElement e : b.data.getAsJsonArray("invoiceStations")) {
            if (e.getAsJsonObject().get("stationId").getAsString().equals(station.get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject body(Backend.Request r) {
        return Backend.GSON.fromJson(new String(r.body, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static long money(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : Math.round(v.getAsDouble());
    }

    private static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** Missing, empty or only spaces. */
    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
