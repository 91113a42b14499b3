package mvp.cooldingsoft.chargepoint.view.carMgr;

import com.module.mvp.view.IBaseView;

/**
 * Car picker; its presenter asks nothing of it beyond the base view.
 */
public interface ISelectCarView extends IBaseView {

}
