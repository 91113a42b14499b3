package mvp.cooldingsoft.chargepoint.view.personal;

import com.module.mvp.view.IBaseView;

/**
 * Personal info screen; its presenter asks nothing of it beyond the base view.
 */
public interface IPersonalView extends IBaseView {

}
