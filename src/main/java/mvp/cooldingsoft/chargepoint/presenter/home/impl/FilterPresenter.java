package mvp.cooldingsoft.chargepoint.presenter.home.impl;

import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.view.home.IFilterView;

/**
 * Presenter of the station filter screen. The screen only attaches it: the filter choices come
 * from PubPresenter's enums and are kept on the screen, so there is no request of its own here.
 */
public class FilterPresenter extends BasePresenter<IFilterView, DataInteractor> {
}
