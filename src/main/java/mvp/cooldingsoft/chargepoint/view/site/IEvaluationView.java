package mvp.cooldingsoft.chargepoint.view.site;

import com.module.mvp.view.IBaseView;

/**
 * Station comments list; its presenter asks nothing of it beyond the base view.
 */
public interface IEvaluationView extends IBaseView {

}
