/*
 * Loads the car list, saves a chosen car by two ids and loads the saved choice, each as one
 * DataInteractor request. All three follow the same path: the request runs on the RxJava io
 * scheduler and results are observed on the Android main thread. Each response is split on its
 * type field into callBack.onSuccess with the result or callBack.onFail with the content text. The
 * view type is held by BasePresenter, but no method here calls it.
 */
package mvp.cooldingsoft.chargepoint.presenter.carMgr.impl;

import com.common.http.bean.base.BaseResult;
import com.common.http.bean.base.BaseResultList;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.carMgr.CarInfo;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.carMgr.ISelectCarPresenter;
import mvp.cooldingsoft.chargepoint.view.carMgr.ISelectCarView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCarPresenter extends BasePresenter<ISelectCarView, DataInteractor> implements ISelectCarPresenter {

    @Override
    public void findCars(final ICallBack<List<CarInfo>, String> callBack) {
        // No input is checked before the request; a successful BaseResultList hands its getResult
        // list straight to onSuccess.
        getDataControler().findCars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResultList<CarInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Stream errors reach the caller as the Throwable's message, which may be
                        // null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResultList<CarInfo> baseResultList) {
                        // Comparing from the literal side means a null type falls to onFail
                        // instead of throwing.
                        if ("success".equals(baseResultList.getType())) {
                            callBack.onSuccess(baseResultList.getResult());
                        } else {
                            callBack.onFail(baseResultList.getContent());
                        }
                    }
                });
    }

    @Override
    public void saveLoveCar(Long brandId, Long carId, final ICallBack<String, String> callBack) {
        // brandId and carId are forwarded in that order, nulls included, since neither is checked
        // here.
        getDataControler().saveLoveCar(brandId, carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        // Any type but "success" passes getContent to onFail, so a rejected save
                        // never reaches onSuccess.
                        if ("success".equals(baseResult.getType())) {
                            callBack.onSuccess(baseResult.getResult());
                        } else {
                            callBack.onFail(baseResult.getContent());
                        }
                    }
                });
    }


    @Override
    public void findLoveCar(final ICallBack<String, String> callBack) {
        // The saved choice arrives as the String result, with no parsing here.
        getDataControler().findLoveCar()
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
}
