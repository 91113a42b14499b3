/*
 * Part of the stand-in for the app's backend server (see Backend): the account's money. Top-ups
 * of the balance or of a charge card and the deposit are paid through WeChat or Alipay, which are
 * billing stand-ins here: a pay order is made and kept, but no payment notice ever arrives, so it
 * stays unpaid (getRechargeResult answers 0). Recharge records, their refunds (online within the
 * channel's window, else an application for a transfer), withdrawing the deposit (to the original
 * channel or to a bank card), the trade list with its filter and the monthly figures work on the
 * stored data. Amounts are in fen, as the app's beans read them. The payer and card ids that the
 * app encrypts with its fixed key are opaque: the payer is the session's account.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Registers the account routes in b.routes and passes the two payment paths to Backend.share with
 * isMine, which accepts only the three business types named by the constants. Before a pay order
 * is kept, refusal checks the login, the deposit state and the amount. Refunds and deposit
 * withdrawals change the session account's remainderMoney or isDeposit and add records to the
 * stored lists. The listing routes sort by their date strings through newest, which reorders the
 * list it is given in place.
 */
final class MoneyApi {

    private static final String ACCOUNT = "accountRemainHandler";
    private static final String CARD = "cardRechargeHandler";
    private static final String DEPOSIT = "depositPayHandler";

    private MoneyApi() {
    }

    static void install(final Backend b) {
        b.routes.put("admin/customerMgr/accountConsume/getLastRecharge", r -> {
            JsonObject last = new JsonObject();
            for (JsonObject rc : Backend.mine(b, "recharges", r.session.cusId)) {
                if (!last.has("creatDate") || rc.get("rechargeDate").getAsString().compareTo(last.get("creatDate").getAsString()) > 0) {
                    last.add("creatDate", rc.get("rechargeDate"));
                    last.add("money", rc.get("rechargeMoney"));
                }
            }
            return Backend.ok(last);
        });
        b.routes.put("admin/customerMgr/accountConsume/rechargeList", r ->
                Backend.ok(Backend.page(newest(Backend.mine(b, "recharges", r.session.cusId), "rechargeDate"), r)));
        b.routes.put("admin/customerMgr/accountConsume/getRechargeResult", r -> {
            for (JsonObject pay : Backend.mine(b, "payOrders", r.session.cusId)) {
                if (pay.get("payOrderNo").getAsString().equals(r.param("payOrderNo"))) {
                    return Backend.ok(pay.get("status").getAsInt());
                }
            }
            return Backend.fail("支付订单不存在");
        });
        b.routes.put("admin/customerMgr/accountConsume/list", r -> trades(b, r, null));
        b.routes.put("admin/cardMgr/getCardTradeDetailList", r -> {
            if (Backend.empty(r.param("cardId"))) return Backend.fail("请选择充电卡");
            return trades(b, r, r.param("cardId"));
        });
        b.routes.put("admin/customerMgr/accountConsume/getCusStatMonth", r -> {
            Map<String, long[]> months = new TreeMap<>();
            for (JsonObject t : Backend.mine(b, "trades", r.session.cusId)) {
                if (!t.get("cardId").isJsonNull()) continue;
                long[] sums = months.computeIfAbsent(t.get("createDate").getAsString().substring(0, 7), k -> new long[2]);
                int type = t.get("tradeType").getAsInt();
                if (type == 1) sums[0] += t.get("money").getAsLong();
                if (type == 2 || type == 3) sums[1] += t.get("money").getAsLong();
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, long[]> e : months.entrySet()) {
                JsonObject m = new JsonObject();
                m.addProperty("statMonth", e.getKey() + "-01");
                m.addProperty("rechargeMoney", e.getValue()[0]);
                m.addProperty("consumeMoney", e.getValue()[1]);
                list.add(m);
            }
            return Backend.ok(list);
        });

        b.routes.put("admin/customerMgr/remainRefund/apply", r -> {
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            JsonObject rc = recharge(b, r, r.param("tradeId"));
            if (rc == null) return Backend.fail("充值记录不存在");
            if (!refundable(rc)) return Backend.fail("该充值记录已申请退款");
            if (!withinWindow(rc)) return Backend.fail("该充值记录已超过线上退款期限，请申请线下退款");
            long money = Math.min(rc.get("rechargeMoney").getAsLong(), (long) cus.get("remainderMoney").getAsDouble());
            if (money <= 0) return Backend.fail("账户余额不足，无法退款");
            refund(b, cus, rc, "2", money, "充值退款");
            return Backend.ok(null);
        });
        b.routes.put("admin/customerMgr/remainRefund/save", r -> {
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            if (Backend.empty(r.param("realName"))) return Backend.fail("请输入真实姓名");
            if (Backend.empty(r.param("payAccount"))) return Backend.fail("请输入收款账号");
            long money = Backend.empty(r.param("money")) ? 0 : Long.parseLong(r.param("money"));
            if (money <= 0) return Backend.fail("退款金额须大于0");
            if (money > cus.get("remainderMoney").getAsDouble()) return Backend.fail("退款金额超出账户余额");
            JsonObject rc = null;
            if (!Backend.empty(r.param("tradeId"))) {
                rc = recharge(b, r, r.param("tradeId"));
                if (rc == null) return Backend.fail("充值记录不存在");
                if (!refundable(rc)) return Backend.fail("该充值记录已申请退款");
                if (money > rc.get("rechargeMoney").getAsLong()) return Backend.fail("退款金额超出充值金额");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("cusId", r.session.cusId);
            refund.addProperty("orderCode", "RF" + System.currentTimeMillis());
            refund.addProperty("createDate", now(0));
            refund.addProperty("money", money);
            refund.addProperty("payModel", r.param("payModel"));
            refund.addProperty("payModelName", "2".equals(r.param("payModel")) ? "支付宝" : "银行转账");
            refund.addProperty("payAccount", r.param("payAccount"));
            refund.addProperty("realName", r.param("realName"));
            refund.addProperty("status", 1);
            refund.addProperty("statusName", "待处理");
            refund.addProperty("tradeId", r.param("tradeId"));
            Backend.list(b, "remainRefunds").add(refund);
            if (rc != null) {
                refund(b, cus, rc, "1", money, "余额退款申请");
            } else {
                cus.addProperty("remainderMoney", cus.get("remainderMoney").getAsDouble() - money);
            }
            return Backend.ok(null);
        });
        b.routes.put("admin/customerMgr/remainRefund/findPage", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : Backend.mine(b, "remainRefunds", r.session.cusId)) {
                if (Backend.empty(r.param("status")) || r.param("status").equals(o.get("status").getAsString())) found.add(o);
            }
            return Backend.ok(Backend.page(newest(found, "createDate"), r));
        });

        b.routes.put("admin/orderMgr/extractOrder/refundWay", r -> {
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            if (cus.get("isDeposit").getAsInt() != 1) return Backend.fail("没有可取出的押金");
            return Backend.ok(refundWay(b, r));
        });
        b.routes.put("admin/orderMgr/extractOrder/refundAliWechat", r -> {
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            if (cus.get("isDeposit").getAsInt() != 1) return Backend.fail("没有可取出的押金");
            if (refundWay(b, r) != 1) return Backend.fail("押金已无法原路退回，请填写银行卡");
            extract(b, cus, "original", null, null, null, null);
            return Backend.ok(null);
        });
        b.routes.put("admin/orderMgr/extractOrder/apply", r -> {
            JsonObject cus = AccountApi.account(b, r.session.cusId);
            if (cus.get("isDeposit").getAsInt() != 1) return Backend.fail("没有可取出的押金");
            if (!bankType(b, r.param("bankType"))) return Backend.fail("请选择银行");
            if (Backend.empty(r.param("branch")) || Backend.empty(r.param("bankAccount")) || Backend.empty(r.param("bankCard"))) {
                return Backend.fail("请填写完整的银行卡信息");
            }
            extract(b, cus, "bank", r.param("bankType"), r.param("branch"), r.param("bankAccount"), r.param("bankCard"));
            return Backend.ok(null);
        });

        Backend.share(b, "pay/weChatAppPay/getPayParam", "不支持的支付业务", MoneyApi::isMine, r -> {
            String refusal = refusal(b, r);
            if (refusal != null) return Backend.fail(refusal);
            String no = payOrder(b, r, "weChat").get("payOrderNo").getAsString();
            return Backend.ok(Backend.weChatPay(no, no));
        });
        Backend.share(b, "pay/aliAppPay/getPayString", "不支持的支付业务", MoneyApi::isMine, r -> {
            String refusal = refusal(b, r);
            if (refusal != null) return Backend.fail(refusal);
            JsonObject pay = payOrder(b, r, "ali");
            JsonObject param = new JsonObject();
            param.addProperty("payString", "out_trade_no=" + pay.get("payOrderNo").getAsString()
                    + "&total_amount=" + pay.get("money").getAsLong() / 100.0);
            param.add("payOrderNo", pay.get("payOrderNo"));
            return Backend.ok(param);
        });
    }

    private static boolean isMine(Backend.Request r) {
        String type = r.param("businessType");
        return ACCOUNT.equals(type) || CARD.equals(type) || DEPOSIT.equals(type);
    }

    /** Why this pay order can't be made, or null. */
    private static String refusal(Backend b, Backend.Request r) {
        if (r.session.cusId == null) return "请先登录";
        if (DEPOSIT.equals(r.param("businessType"))) {
            int isDeposit = AccountApi.account(b, r.session.cusId).get("isDeposit").getAsInt();
            return isDeposit == 2 ? null : isDeposit == 1 ? "已交押金，无需重复缴纳" : "押金取出申请中";
        }
        if (CARD.equals(r.param("businessType")) && Backend.empty(r.param("cardId"))) return "请选择充电卡";
        double money = Backend.empty(r.param("money")) ? 0 : Double.parseDouble(r.param("money"));
        return money < 1 ? "充值金额须大于0" : null;
    }

    /** Makes and keeps an unpaid pay order; the deposit's amount is the public setting's. */
    private static JsonObject payOrder(Backend b, Backend.Request r, String channel) {
        JsonArray orders = Backend.list(b, "payOrders");
        JsonObject pay = new JsonObject();
        pay.addProperty("payOrderNo", "PO" + System.currentTimeMillis() + orders.size());
        pay.addProperty("cusId", r.session.cusId);
        pay.addProperty("businessType", r.param("businessType"));
        pay.addProperty("channel", channel);
        pay.addProperty("money", DEPOSIT.equals(r.param("businessType"))
                ? Math.round(b.data.getAsJsonObject("publicSet").get("deposit").getAsDouble())
                : Math.round(Double.parseDouble(r.param("money"))));
        pay.addProperty("cardId", r.param("cardId"));
        pay.addProperty("status", 0);
        pay.addProperty("createDate", now(0));
        orders.add(pay);
        return pay;
    }

    private static Object trades(Backend b, Backend.Request r, String cardId) {
        String start = r.param("createDateStart");
        String end = r.param("createDateEnd");
        if (!Backend.empty(start) && !Backend.empty(end) && start.compareTo(end) > 0) return Backend.fail("开始时间不能晚于结束时间");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : Backend.mine(b, "trades", r.session.cusId)) {
            String date = t.get("createDate").getAsString();
            String card = t.get("cardId").isJsonNull() ? null : t.get("cardId").getAsString();
            if ((cardId == null ? card == null : cardId.equals(card))
                    && (Backend.empty(r.param("filterType")) || r.param("filterType").equals(t.get("tradeType").getAsString()))
                    && (Backend.empty(start) || date.compareTo(start) >= 0)
                    && (Backend.empty(end) || date.substring(0, 10).compareTo(end) <= 0)) {
                found.add(t);
            }
        }
        return Backend.ok(Backend.page(newest(found, "createDate"), r));
    }

    /** Marks the recharge refunded ("2") or being refunded ("1"), takes the money off the balance. */
    private static void refund(Backend b, JsonObject cus, JsonObject rc, String status, long money, String desc) {
        rc.addProperty("refundStatus", status);
        rc.addProperty("refundMoney", money);
        double left = cus.get("remainderMoney").getAsDouble() - money;
        cus.addProperty("remainderMoney", left);
        JsonObject t = new JsonObject();
        t.add("cusId", cus.get("id"));
        t.add("cardId", null);
        t.addProperty("tradeType", 4);
        t.addProperty("detailType", 1);
        t.addProperty("money", money);
        t.addProperty("leftMoney", left);
        t.addProperty("tradeDesc", desc);
        t.addProperty("createDate", now(0));
        Backend.list(b, "trades").add(t);
    }

    private static void extract(Backend b, JsonObject cus, String way, String bankType, String branch,
                                String bankAccount, String bankCard) {
        JsonObject o = new JsonObject();
        o.add("cusId", cus.get("id"));
        o.addProperty("way", way);
        o.add("money", cus.get("deposit"));
        o.addProperty("bankType", bankType);
        o.addProperty("branch", branch);
        o.addProperty("bankAccount", bankAccount);
        o.addProperty("bankCard", bankCard);
        o.addProperty("createDate", now(0));
        Backend.list(b, "extractOrders").add(o);
        cus.addProperty("isDeposit", 3);
    }

    /** 1: the deposit goes back the way it was paid (online, within the channel's window); 2: by bank. */
    private static int refundWay(Backend b, Backend.Request r) {
        for (JsonObject p : Backend.mine(b, "depositPayments", r.session.cusId)) {
            JsonObject asRecharge = new JsonObject();
            asRecharge.add("payMode", p.get("payMode"));
            asRecharge.add("rechargeDate", p.get("payDate"));
            if (withinWindow(asRecharge)) return 1;
        }
        return 2;
    }

    private static boolean bankType(Backend b, String value) {
        for (JsonElement e : b.data.getAsJsonArray("enums")) {
            JsonObject en = e.getAsJsonObject();
            if ("T_EXTRACT_ORDER".equals(en.get("enumTblName").getAsString())
                    && "I_BANK_TYPE".equals(en.get("enumColName").getAsString())
                    && en.get("enumValue").getAsString().equals(value)) return true;
        }
        return false;
    }

    private static JsonObject recharge(Backend b, Backend.Request r, String tradeId) {
        for (JsonObject rc : Backend.mine(b, "recharges", r.session.cusId)) {
            if (rc.get("tradeId").getAsString().equals(tradeId)) return rc;
        }
        return null;
    }

    private static boolean refundable(JsonObject rc) {
        String status = rc.get("refundStatus").getAsString();
        return status.isEmpty() || "3".equals(status);
    }

    /** Alipay (pay modes 1-4) refunds online for 3 months, WeChat (10-14) for 12. */
    private static boolean withinWindow(JsonObject rc) {
        int mode = rc.get("payMode").getAsInt();
        int months = mode >= 1 && mode <= 4 ? 3 : mode >= 10 && mode <= 14 ? 12 : 0;
        return months > 0 && rc.get("rechargeDate").getAsString().compareTo(now(-months)) > 0;
    }

    private static List<JsonObject> newest(List<JsonObject> list, final String dateField) {
        list.sort(Comparator.comparing((JsonObject o) -> o.get(dateField).getAsString()).reversed());
        return list;
    }

    /** Now, moved by this many months, as the app's dates are written. */
    static String now(int months) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        return Backend.date(c.getTimeInMillis());
    }
}
