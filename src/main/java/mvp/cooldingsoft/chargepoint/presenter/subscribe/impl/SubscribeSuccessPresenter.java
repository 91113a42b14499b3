/*
 * Loads a subscription's detail and cancels an appointment, following the same flows as the list
 * and charge presenters. Each request runs on the IO scheduler and its reply arrives on the
 * Android main thread. A type of "success" passes the payload to the callback, while any other
 * type passes the content text to onFail. After a successful cancel, the customer detail is
 * fetched again and written to ACache under "cusInfo" without involving the callback.
 */
package mvp.cooldingsoft.chargepoint.presenter.subscribe.impl;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;
import com.quaberio.chargepoint.utils.ACache;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.subscribe.ISubscribeSuccessPresenter;
import mvp.cooldingsoft.chargepoint.view.subscribe.ISubscribeSuccessView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeSuccessPresenter extends BasePresenter<ISubscribeSuccessView,DataInteractor> implements ISubscribeSuccessPresenter {

    /**
     * Looks up the detail by subscribeId. A reply whose type is not "success", including a null
     * type, is reported through onFail with its content text.
     */
    @Override
    public void getSubscribeOrderDetail(Long subscribeId, final ICallBack<SubscribeInfo, String> callBack) {
        getDataControler().getSubscribeOrderDetail(subscribeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SubscribeInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Errors arrive at the caller only as the throwable's message, which can
                        // be null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<SubscribeInfo> result) {
                        // Putting the constant first keeps a null type from throwing.
                        if ("success".equals(result.getType())) {
                            callBack.onSuccess(result.getResult());
                        } else {
                            callBack.onFail(result.getContent());
                        }
                    }
                });

    }

    /**
     * Cancels appointment appointId. On success it answers the callback first and then reloads the
     * customer detail into the cache.
     */
    @Override
    public void cancelAppoint(Long appointId, final ICallBack<String, String> callBack) {
        getDataControler().cancelAppoint(appointId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        if ("success".equals(result.getType())) {

                            // Answering before the reload means a cache read inside onSuccess
                            // still returns the earlier "cusInfo" entry, if any.
                            callBack.onSuccess(result.getResult());

                            // This second request, called with null, is independent of the
                            // callback. Its failure handler is empty, so a failed reload keeps the
                            // old "cusInfo" entry and the caller is not told.
                            getDataControler().getCusDetailInfo(null)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseSubscriber<BaseResult<CusInfo>>() {
                                        @Override
                                        public void onFail(Throwable e) {

                                        }

                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onNext(BaseResult<CusInfo> result) {
                                            // Only a "success" reply replaces the cache entry. For
                                            // example, a type of null or "fail" leaves the entry
                                            // as it was.
                                            if ("success".equals(result.getType())) {
                                                ACache.get(BaseApplication.getInstance()).put("cusInfo", result.getResult());
                                            }
                                        }
                                    });


                        } else {
                            // On a rejected cancel, the content text goes to onFail and no
                            // customer reload is started.
                            callBack.onFail(result.getContent());
                        }
                    }
                });
    }
}
