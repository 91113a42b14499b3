/*
 * Declares a request for the monthly CusStatMonth list, answered through an ICallBack.
 */
package mvp.cooldingsoft.chargepoint.presenter.card;

import com.quaberio.chargepoint.bean.my.CusStatMonth;
import com.module.mvp.model.ICallBack;

import java.util.List;

public interface ICusStatMonthPresenter {
    void getCusStatMonth(ICallBack<List<CusStatMonth>, String> callBack);
}
