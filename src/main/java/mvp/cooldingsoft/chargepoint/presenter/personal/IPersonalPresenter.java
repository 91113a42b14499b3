package mvp.cooldingsoft.chargepoint.presenter.personal;

import com.module.mvp.model.ICallBack;

/**
 * Personal info screen: saves the uploaded head picture as the user's photo.
 */
public interface IPersonalPresenter {

    /**
     * @param attachmentId id of the picture that PubPresenter.uploadFileSingle returned
     */
    void modifyHeaderInfo(String attachmentId, ICallBack<String, String> callBack);
}
