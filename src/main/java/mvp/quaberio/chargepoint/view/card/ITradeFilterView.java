package mvp.quaberio.chargepoint.view.card;

import com.module.mvp.view.IBaseView;

/**
 * Trade records filter; its presenter asks nothing of it beyond the base view.
 */
public interface ITradeFilterView extends IBaseView {

}
