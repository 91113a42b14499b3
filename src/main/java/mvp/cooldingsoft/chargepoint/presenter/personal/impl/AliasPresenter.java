/*
 * Checks that a nickname is non-empty and, if it is, asks the data layer to save it, then reports
 * the outcome through the caller's callback. A failed check is reported to the view as a form
 * error tied to the NICKNAME field, not to the callback. The request runs on an IO thread and its
 * result comes back on the main thread.
 */
package mvp.cooldingsoft.chargepoint.presenter.personal.impl;

import android.text.TextUtils;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.personal.IAliasPresenter;
import mvp.cooldingsoft.chargepoint.view.personal.IAliasView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AliasPresenter extends BasePresenter<IAliasView,DataInteractor> implements IAliasPresenter{
    @Override
    public void modifyNickName(String name, final ICallBack<String, String> callBack) {
        // Gate for the request: any failed validation clears it. In that case the callback is
        // never called, so the caller only learns of the problem through the view.
        boolean canSave = true;

        // 客户昵称为空
        if(nickNameIsEmpty(name)){
            canSave = false;
            // The message comes from the application's string resources, not from the view's
            // context, so it does not depend on which screen is showing.
            getBaseView().formValidation(FormEnum.NICKNAME, BaseApplication.getInstance().getString(R.string.personal_nickname_empty));
        }

        if(canSave) {
            // The network call runs on an IO thread, and onNext and onError are delivered on the
            // main thread, where the callback may touch views. No Subscription is kept, so the
            // request cannot be cancelled from here.
            getDataControler().modifyName(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Transport or parsing errors end here. getMessage() can be null, and
                            // that null is passed to the callback unchanged.
                            callBack.onFail(throwable.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult<String> baseResult) {
                            // Putting the literal first means a null type counts as failure
                            // instead of throwing. Any type other than exactly "success" is routed
                            // to onFail with the server's content text.
                            if ("success".equals(baseResult.getType())) {
                                // The success text is a local resource. The server's own result
                                // string is discarded.
                                callBack.onSuccess(BaseApplication.getInstance().getString(R.string.edit_success));
                            } else {
                                callBack.onFail(baseResult.getContent());
                            }
                        }
                    });
        }
    }

    /**
     * TextUtils.isEmpty is true for null or "", so a name made only of spaces still passes and is
     * sent.
     */
    private boolean nickNameIsEmpty(String name) {
        return TextUtils.isEmpty(name);
    }
}
