package mvp.cooldingsoft.chargepoint.view.card;

import com.module.mvp.view.IBaseView;

/**
 * Card list; its presenter asks nothing of it beyond the base view.
 */
public interface ICardListView extends IBaseView {

}
