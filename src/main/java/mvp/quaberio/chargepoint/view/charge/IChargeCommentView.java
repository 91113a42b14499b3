package mvp.quaberio.chargepoint.view.charge;

import com.module.mvp.view.IBaseView;

/**
 * Charge order comment screen; its presenter asks nothing of it beyond the base view.
 */
public interface IChargeCommentView extends IBaseView {

}
