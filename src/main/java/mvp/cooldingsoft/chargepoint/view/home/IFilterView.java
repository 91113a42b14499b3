package mvp.cooldingsoft.chargepoint.view.home;

import com.module.mvp.view.IBaseView;

/**
 * Station filter screen; its presenter asks nothing of it beyond the base view.
 */
public interface IFilterView extends IBaseView {

}
