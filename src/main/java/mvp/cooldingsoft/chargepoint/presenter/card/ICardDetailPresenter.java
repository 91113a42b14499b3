/*
 * Declares fetching one charge card by id and deleting a card by id, both answered through
 * ICallBack.
 */
package mvp.cooldingsoft.chargepoint.presenter.card;

import com.quaberio.chargepoint.bean.my.ChargeCard;
import com.module.mvp.model.ICallBack;

public interface ICardDetailPresenter {
    void getCardDetail(Long cardId, ICallBack<ChargeCard, String> callBack);
    void delCard(Long cardId, ICallBack<String, String> callBack);
}
