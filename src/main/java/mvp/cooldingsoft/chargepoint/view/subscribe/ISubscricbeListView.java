package mvp.cooldingsoft.chargepoint.view.subscribe;

import com.module.mvp.view.IBaseView;

/**
 * Reservation list; its presenter asks nothing of it beyond the base view.
 */
public interface ISubscricbeListView extends IBaseView {

}
