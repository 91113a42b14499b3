/*
 * Logs the user out by calling the DataInteractor's logout on the IO scheduler and reporting on
 * the main thread. A "success" type passes the server's result string to onSuccess. Any other type
 * passes the response content to onFail, and a thrown error passes its message there too.
 */
package mvp.cooldingsoft.chargepoint.presenter.guest.impl;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.guest.ILogoutPresenter;
import mvp.cooldingsoft.chargepoint.view.guest.ILogoutView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogoutPresenter extends BasePresenter<ILogoutView, DataInteractor>
		implements ILogoutPresenter {

	@Override
	public void logout(final ICallBack<String, String> callBack) {
		// The Subscription is not kept, so the request cannot be cancelled from here.
		getDataControler().logout().subscribeOn(Schedulers.io())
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
					public void onNext(BaseResult<String> entity) {
						if ("success".equals(entity.getType())) {
							callBack.onSuccess(entity.getResult());
						} else {
							callBack.onFail(entity.getContent());
						}
					}

				});
	}

}
