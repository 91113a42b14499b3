/*
 * Pages through the user's subscription orders and cancels an appointment. Requests run on the IO
 * scheduler and replies are observed on the Android main thread. A type of "success" sends the
 * payload to the callback, and any other type sends the content text to onFail. A successful
 * cancel also starts a second request that reloads the customer detail and stores it in ACache
 * under "cusInfo". That refresh reports nothing back to the caller.
 */
package mvp.cooldingsoft.chargepoint.presenter.subscribe.impl;

import com.common.http.bean.base.BaseContentList;
import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;
import com.quaberio.chargepoint.utils.ACache;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.subscribe.ISubscribeListPresenter;
import mvp.cooldingsoft.chargepoint.view.subscribe.ISubscricbeListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeListPresenter extends BasePresenter<ISubscricbeListView, DataInteractor> implements ISubscribeListPresenter {

    /**
     * startRow and pageSize go to the interactor unchanged. The callback receives the nested
     * Result of the BaseContentList, not the list wrapper itself.
     */
    @Override
    public void getMySubscribeOrders(Integer startRow, Integer pageSize, final ICallBack<BaseContentList<SubscribeInfo>.Result<SubscribeInfo>, String> callBack) {
        getDataControler().getMySubscribeOrders(startRow, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<SubscribeInfo>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The caller gets only the throwable's message, which can be null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(BaseContentList<SubscribeInfo> baseContentList) {
                        // Same null-safe type check as the single-result replies, applied to the
                        // list wrapper. A null or non-"success" type hands getContent() to onFail.
                        if ("success".equals(baseContentList.getType())) {
                            callBack.onSuccess(baseContentList.getResult());
                        } else {
                            callBack.onFail(baseContentList.getContent());
                        }
                    }
                });
    }

    /**
     * Cancels the appointment with appointId and, only on a success reply, refreshes the cached
     * customer detail.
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

                            // The caller is answered before the refresh starts. Code in onSuccess
                            // that reads the "cusInfo" cache therefore still sees the earlier
                            // entry, if any.
                            callBack.onSuccess(result.getResult());

                            // Reload called with null and not tied to the callback. Its errors and
                            // non-success replies are dropped, which leaves the previous cache
                            // entry in place.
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
                                            if ("success".equals(result.getType())) {
                                                // Overwrites the "cusInfo" entry in the
                                                // application-wide cache with the fresh customer
                                                // record.
                                                ACache.get(BaseApplication.getInstance()).put("cusInfo", result.getResult());
                                            }
                                        }
                                    });

                        } else {
                            // A rejected cancel reports the reply's content text and skips the
                            // customer refresh entirely.
                            callBack.onFail(result.getContent());
                        }
                    }
                });
    }
}
