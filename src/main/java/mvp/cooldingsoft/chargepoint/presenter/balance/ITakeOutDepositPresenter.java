package mvp.cooldingsoft.chargepoint.presenter.balance;

import com.module.mvp.model.ICallBack;

/**
 * Applies for the deposit to be paid out to a bank account; the fields are checked first.
 */
public interface ITakeOutDepositPresenter {

    /**
     * A field that fails its check goes to ITakeOutDepositView.formValidation, with no request
     * sent.
     */
    void extractDepositApply(String bankType, String branch, String bankAccount, String bankCard, ICallBack<String, String> callBack);
}
