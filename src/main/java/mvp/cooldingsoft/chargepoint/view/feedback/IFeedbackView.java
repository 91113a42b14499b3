package mvp.cooldingsoft.chargepoint.view.feedback;

import com.module.mvp.view.IBaseView;

/**
 * Station feedback list; its presenter asks nothing of it beyond the base view.
 */
public interface IFeedbackView extends IBaseView {

}
