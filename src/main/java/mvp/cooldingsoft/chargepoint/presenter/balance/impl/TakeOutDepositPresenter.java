/*
 * Validates a withdrawal form of bank type, branch, bank account and bank card, and reports each
 * bad field to the view. Only when all four checks pass does it send the request through
 * DataInteractor. The request runs on the RxJava io scheduler, and its outcome comes back on the
 * Android main thread through the caller's ICallBack: the server's result on a "success" type,
 * otherwise its content text or the error message.
 */
package mvp.cooldingsoft.chargepoint.presenter.balance.impl;

import android.text.TextUtils;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.utils.RSAEncript;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;
import com.module.util.ValidateUtils;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.balance.ITakeOutDepositPresenter;
import mvp.cooldingsoft.chargepoint.view.balance.ITakeOutDepositView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakeOutDepositPresenter extends BasePresenter<ITakeOutDepositView, DataInteractor> implements ITakeOutDepositPresenter {

    @Override
    public void extractDepositApply(final String bankType, final String branch, final String bankAccount, final String bankCard,
                                    final ICallBack<String, String> callBack) {
        // Every check below runs even after one has failed, so the view gets one formValidation
        // call per bad field, in the order account, type, branch, card. If any check fails, no
        // request is made and callBack is never called.
        boolean validate = true;
        if (bankAccountIsEmpty(bankAccount)) {
            validate = false;
            getBaseView().formValidation(FormEnum.BANK_ACCOUNT,
                    BaseApplication.getInstance().getString(R.string.bank_account_empty));
        }
        if (bankTypeIsNotChoice(bankType)) {
            validate = false;
            getBaseView().formValidation(FormEnum.BANK_TYPE,
                    BaseApplication.getInstance().getString(R.string.bank_type_empty));
        }
        if (branchIsEmpty(branch)) {
            validate = false;
            getBaseView().formValidation(FormEnum.BANK_BRANCH,
                    BaseApplication.getInstance().getString(R.string.bank_branch_empty));
        }
        // The || short-circuits, so ValidateUtils.Number is only asked about a non-empty card; an
        // empty card and one it rejects both show the bank_card_empty text.
        if (bankCardIsEmpty(bankCard) || !ValidateUtils.Number(bankCard)) {
            validate = false;
            getBaseView().formValidation(FormEnum.BANK_CARD,
                    BaseApplication.getInstance().getString(R.string.bank_card_empty));
        }

        if (validate) {
            // bankType must be a decimal integer string here, since Integer.parseInt throws
            // NumberFormatException otherwise. Account and card go through RSAEncript.encriptRSA,
            // while branch is sent as typed.
            getDataControler().extractDepositApply(Integer.parseInt(bankType), branch,
                    RSAEncript.encriptRSA(bankAccount), RSAEncript.encriptRSA(bankCard))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseResult<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onFail(Throwable e) {
                            // Stream errors reach the caller as the Throwable's message, which may
                            // be null.
                            callBack.onFail(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult<String> baseResult) {
                            // The literal on the left keeps a null type from throwing; any type
                            // other than "success" sends getContent to onFail.
                            if ("success".equals(baseResult.getType())) {
                                callBack.onSuccess(baseResult.getResult());
                            } else {
                                callBack.onFail(baseResult.getContent());
                            }
                        }
                    });
        }
    }

    /**
     * 银行账号是否为空
     *
     * @return true为空
     */
    private boolean bankAccountIsEmpty(String id) {
        if (TextUtils.isEmpty(id)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same null-or-empty test as the other helpers; a branch made only of spaces passes.
     */
    private boolean branchIsEmpty(String branch) {
        if (TextUtils.isEmpty(branch)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean bankCardIsEmpty(String bankCard) {
        if (TextUtils.isEmpty(bankCard)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 银行类型是否已选择
     *
     * @return true为没有进行选择
     */
    private boolean bankTypeIsNotChoice(String id) {
        if (TextUtils.isEmpty(id)) {
            return true;
        } else {
            return false;
        }
    }


}
