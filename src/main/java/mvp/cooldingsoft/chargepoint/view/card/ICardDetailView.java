package mvp.cooldingsoft.chargepoint.view.card;

import com.module.mvp.view.IBaseView;

/**
 * Card detail screen; its presenter asks nothing of it beyond the base view.
 */
public interface ICardDetailView extends IBaseView {

}
