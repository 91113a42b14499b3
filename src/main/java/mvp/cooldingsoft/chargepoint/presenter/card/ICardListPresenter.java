/*
 * Declares a paged charge card query by page number and size; success yields the inner Result type
 * of BaseContentList.
 */
package mvp.cooldingsoft.chargepoint.presenter.card;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.bean.my.ChargeCard;
import com.module.mvp.model.ICallBack;

public interface ICardListPresenter {

    void findCardList(Integer pageNum, Integer pageSize, ICallBack<BaseContentList<ChargeCard>.Result<ChargeCard>, String> callBack);
}
