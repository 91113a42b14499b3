/*
 * Declares loading the car list, plus saving and loading a preferred car, each answered through an
 * ICallBack.
 */
package mvp.cooldingsoft.chargepoint.presenter.carMgr;

import com.quaberio.chargepoint.bean.carMgr.CarInfo;
import com.module.mvp.model.ICallBack;

import java.util.List;

public interface ISelectCarPresenter {

    public void findCars(ICallBack<List<CarInfo>, String> callBack);

    void saveLoveCar(Long parentId, Long id, ICallBack<String, String> callBack);

    void findLoveCar(ICallBack<String, String> callBack);
}
