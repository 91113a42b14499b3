package mvp.cooldingsoft.chargepoint.view.subscribe;

import com.module.mvp.view.IBaseView;

/**
 * Reservation success screen; its presenter asks nothing of it beyond the base view.
 */
public interface ISubscribeSuccessView extends IBaseView {

}
