package mvp.cooldingsoft.chargepoint.presenter.guest;

import com.module.mvp.model.ICallBack;

/**
 * Ends the session on the server.
 */
public interface ILogoutPresenter {

    /**
     * The outcome goes only to the callback, and a failure arrives as a String message.
     */
    void logout(ICallBack<String, String> callBack);
}
