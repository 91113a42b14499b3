/*
 * Runs the requests for a station detail screen: loading the station, adding or removing it from
 * favourites, filing a fault report, and applying to join a group. Each method follows the same
 * pattern. It subscribes to a data-layer Observable on an IO thread, observes on the main thread,
 * and maps a reply whose type is "success" to onSuccess. Any other reply goes to onFail with the
 * server's content text, and a thrown error goes to onFail with its message. Four of the five
 * methods return a Subscription the caller can cancel. applyJoinGroup does not.
 */
package mvp.cooldingsoft.chargepoint.presenter.site.impl;

import android.util.Log;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.feedback.FeedResult;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.site.ISiteDetailPresenter;
import mvp.cooldingsoft.chargepoint.view.site.ISiteDetailView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SiteDetailPresenter extends BasePresenter<ISiteDetailView, DataInteractor> implements ISiteDetailPresenter {
    @Override
    public Subscription getSiteDetail(Long stationId, final ICallBack<SiteInfo, String> callBack) {
        // Passes on the SiteInfo wrapped in the reply. The caller should unsubscribe when the
        // screen goes away so the callback does not fire against a closed view.
        return getDataControler().getSiteDetail(stationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<SiteInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // String.valueOf keeps the logged text non-null even when the exception
                        // has no message. The callback itself still receives the raw value, which
                        // may be null.
                        Log.e("SiteDetailPresenter", String.valueOf(e.getMessage()));
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<SiteInfo> baseResult) {
                        // Comparing with the literal first avoids a NullPointerException when the
                        // reply has no type.
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }

    @Override
    public Subscription collectStation(Long stationId, final ICallBack<String, String> callBack) {
        // Adds the station to favourites. The success value is whatever String the server puts in
        // the result, passed on unchanged.
        return getDataControler().collectStation(stationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.e("SiteDetailPresenter", String.valueOf(e.getMessage()));
                        callBack.onFail(e.getMessage());

                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            // Unlike applyJoinGroup, this uses the server's result string rather
                            // than a fixed local message.
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }

    @Override
    public Subscription cancelCollectStation(Long stationId, final ICallBack<String, String> callBack) {
        // Mirrors collectStation but removes the station instead. Its success and failure mapping
        // is the same.
        return getDataControler().cancelCollectStation(stationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.e("SiteDetailPresenter", String.valueOf(e.getMessage()));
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
                });

    }

    @Override
    public Subscription addFeedback(Long stationId, Integer fault_type, String content, String evidences, final ICallBack<FeedResult, String> callBack) {
        // The fault type, content and evidences are passed to the data layer as given, with no
        // checks here, so validation must happen before this call. On success the callback
        // receives the server's FeedResult.
        return getDataControler().addFeedback(stationId, fault_type, content, evidences).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<FeedResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.e("SiteDetailPresenter", String.valueOf(e.getMessage()));
                        callBack.onFail(e.getMessage());

                    }

                    @Override
                    public void onNext(BaseResult<FeedResult> baseResult) {
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }

    @Override
    public void applyJoinGroup(Long groupId, final ICallBack<String, String> callBack) {
        // The method returns nothing, so the caller has no way to cancel the request once it has
        // started.
        getDataControler().applyJoinGroup(groupId).subscribeOn(Schedulers.io())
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
                    public void onNext(BaseResult<String> baseResult) {

                        if ("success".equals(baseResult.getType())) {
                            // On success the server's result is ignored and a fixed message
                            // literal is passed instead.
                            callBack.onSuccess("申请成功，等待审核");
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }
}
