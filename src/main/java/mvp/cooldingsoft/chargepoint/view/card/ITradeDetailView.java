package mvp.cooldingsoft.chargepoint.view.card;

import com.module.mvp.view.IBaseView;

/**
 * Trade records list; its presenter asks nothing of it beyond the base view.
 */
public interface ITradeDetailView extends IBaseView {

}
