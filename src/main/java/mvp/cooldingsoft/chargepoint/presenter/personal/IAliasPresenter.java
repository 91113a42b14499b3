package mvp.cooldingsoft.chargepoint.presenter.personal;

import com.module.mvp.model.ICallBack;

/**
 * Changes the nickname; an empty name is reported to the view and sends nothing.
 */
public interface IAliasPresenter {

    /**
     * An empty name ends at IAliasView.formValidation, and no request is made.
     */
    void modifyNickName(String name, ICallBack<String, String> callBack);
}
