/*
 * Declares a lookup of a charge card's holder by card number, answered through an ICallBack.
 */
package mvp.cooldingsoft.chargepoint.presenter.card;

import com.quaberio.chargepoint.bean.card.CardHolder;
import com.module.mvp.model.ICallBack;

public interface IAddCardNoPresenter {
    void getCardMobile(String cardNo, ICallBack<CardHolder, String> callBack);
}
