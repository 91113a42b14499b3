package mvp.quaberio.chargepoint.presenter.charge;

import com.quaberio.chargepoint.bean.chargeOrder.ChargeComment;
import com.quaberio.chargepoint.bean.chargeOrder.PresetComment;
import com.module.mvp.model.ICallBack;

/**
 * Presenter contract for rating a finished charge order; every result goes back through the
 * callback, with a String carrying the failure message.
 */
public interface IChargeCommentPresenter {

    /**
     * 用户点评预设标签
     *
     * @param orderId
     * @param callBack
     */
    void getPresetCommentList(Long orderId, ICallBack<PresetComment, String> callBack);

    /**
     * 用户点评
     *
     * @param orderId
     * @param score
     * @param remark
     * @param callBack
     */
    void addChargeComment(Long orderId, String score, String remark, String presetParam, ICallBack<String, String> callBack);

    /**
     * 获取用户点评
     *
     * @param orderId
     * @param callBack
     */
    void getOrderComment(Long orderId, ICallBack<ChargeComment, String> callBack);
}
