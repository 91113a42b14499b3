/*
 * Fetches preset comment tags, submits a comment and loads the saved comment for a charge order,
 * passing each call's arguments to the matching method of the data controller from
 * getDataControler(). Every request runs on the RxJava io scheduler and reports on the Android
 * main thread, where a BaseResult of type "success" goes to onSuccess and anything else goes to
 * onFail. No method returns its Subscription, so callers cannot cancel these requests.
 */
package mvp.quaberio.chargepoint.presenter.charge.impl;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeComment;
import com.quaberio.chargepoint.bean.chargeOrder.PresetComment;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.charge.IChargeCommentPresenter;
import mvp.quaberio.chargepoint.view.charge.IChargeCommentView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单评价
 */

public class ChargeCommentPresenter extends BasePresenter<IChargeCommentView, DataInteractor> implements IChargeCommentPresenter {

    /**
     * The result arrives on the main thread, so the callback may update views directly.
     */
    @Override
    public void getPresetCommentList(Long orderId, final ICallBack<PresetComment, String> callBack) {
        getDataControler()
                .getPresetCommentList(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<PresetComment>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // An error is reduced to its message; Throwable.getMessage() can be null,
                        // and onFail then receives null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<PresetComment> baseResult) {
                        // Calling equals on the literal keeps a null type from throwing: a null
                        // type or any other text, such as "fail" or "Success", takes the failure
                        // branch with the server's content text.
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }

                    // The callback is settled in onNext or onFail; a stream that completes without
                    // emitting leaves it uncalled.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Score, remark and preset parameters are forwarded unchanged as strings, so empty or null
     * values reach the data layer as given.
     */
    @Override
    public void addChargeComment(Long orderId, String score, String remark, String presetParam, final ICallBack<String, String> callBack) {
        getDataControler()
                .addChargeComment(orderId, score, remark, presetParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Same flow as the two methods above, delivering the saved ChargeComment for the order.
     */
    @Override
    public void getOrderComment(Long orderId, final ICallBack<ChargeComment, String> callBack) {
        getDataControler()
                .getOrderComment(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<ChargeComment>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ChargeComment> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
