/*
 * Part of the stand-in for the app's backend server (see Backend): the charge cards
 * (admin/cardMgr/...). The cards are kept in the data's top-level "cards" list with the field
 * names of the app's bean ChargeCard (balance in fen), plus "cusId" (the account it is bound to,
 * null when unbound) and "cardholderMobile" (its holder's phone, as the bean CardHolder names it).
 * Binding takes the code that guest/sms/send (AccountApi) sent with the type addCard to the
 * holder's phone; the app sends that phone encrypted with its fixed key, so the code may stand
 * under the unreadable number (see Backend.takeCode). Unbinding keeps the card, unbound.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CardApi {

    private CardApi() {
    }

    static void install(final Backend b) {
        b.routes.put("admin/cardMgr/findCardList", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject card : Backend.mine(b, "cards", r.session.cusId)) mine.add(view(card));
            return Backend.ok(Backend.page(mine, r));
        });
        b.routes.put("admin/cardMgr/getCardDetail", r -> {
            JsonObject card = mine(b, r, "id");
            return card == null ? Backend.fail("充电卡不存在") : Backend.ok(view(card));
        });
        b.routes.put("admin/cardMgr/deleteCard", r -> {
            JsonObject card = mine(b, r, "cardId");
            if (card == null) return Backend.fail("充电卡不存在");
            card.add("cusId", null);
            return Backend.success("解绑成功");
        });
        b.routes.put("admin/cardMgr/getCardMobile", r -> {
            JsonObject card = byNo(b, r.param("cardNo"));
            if (card == null) return Backend.fail("充电卡不存在");
            if (owner(card) != -1) return Backend.fail("该充电卡已被绑定");
            JsonObject holder = new JsonObject();
            holder.add("cardholderMobile", card.get("cardholderMobile"));
            return Backend.ok(holder);
        });
        b.routes.put("admin/cardMgr/addCard", r -> {
            JsonObject card = byNo(b, r.param("cardNo"));
            if (card == null) return Backend.fail("充电卡不存在");
            if (owner(card) != -1) return Backend.fail("该充电卡已被绑定");
            if (!b.takeCode(card.get("cardholderMobile").getAsString(), "addCard", r.param("captcha"))) {
                return Backend.fail("验证码错误");
            }
            card.addProperty("cusId", r.session.cusId);
            return Backend.success("绑定成功");
        });
    }

    /** The customer's first card, or null. */
    static JsonObject card(Backend b, Long cusId) {
        List<JsonObject> mine = Backend.mine(b, "cards", cusId);
        return mine.isEmpty() ? null : mine.get(0);
    }

    private static long owner(JsonObject card) {
        return card.get("cusId") == null || card.get("cusId").isJsonNull() ? -1 : card.get("cusId").getAsLong();
    }

    private static JsonObject byNo(Backend b, String cardNo) {
        for (JsonElement e : b.data.getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("cardNo").getAsString().equals(cardNo)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The session's own card whose id is in the parameter, or null. */
    private static JsonObject mine(Backend b, Backend.Request r, String param) {
        return Backend.byId(Backend.mine(b, "cards", r.session.cusId), r.param(param));
    }

    /** The card as ChargeCard, without its holder and owner. */
    private static JsonObject view(JsonObject card) {
        JsonObject copy = card.deepCopy();
        copy.remove("cusId");
        copy.remove("cardholderMobile");
        return copy;
    }
}
