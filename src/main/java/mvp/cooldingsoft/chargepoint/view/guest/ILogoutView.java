package mvp.cooldingsoft.chargepoint.view.guest;

import com.module.mvp.view.IBaseView;

/**
 * Screens that log out; its presenter asks nothing of it beyond the base view.
 */
public interface ILogoutView extends IBaseView {

}
