/*
 * Declares requesting a captcha for a mobile number and binding a card number with a captcha.
 */
package mvp.cooldingsoft.chargepoint.presenter.card;

import com.module.mvp.model.ICallBack;

public interface IBoundCardPresenter {

    void getBoundCardCaptcha(String mobile, ICallBack<String, String> callBack);

    void addCard(String cardNo, String captcha, ICallBack<String, String> callBack);
}
