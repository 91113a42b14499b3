/*
 * Looks up the status of one order by its id and hands the unwrapped OrderStatus to the callback
 * on the Android main thread. The request itself runs on the IO scheduler. A response typed
 * "success" goes to onSuccess, and any other response passes its content string to onFail.
 */
package mvp.cooldingsoft.chargepoint.presenter.chargeOrder.impl;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.chargeOrder.OrderStatus;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.chargeOrder.IOrderStatusPresenter;
import mvp.cooldingsoft.chargepoint.view.chargeOrder.IOrderStatusView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderStatusPresenter extends BasePresenter<IOrderStatusView, DataInteractor>
		implements IOrderStatusPresenter {

	@Override
	public void getOrderStatus(Long id, final ICallBack<OrderStatus, String> callBack) {
		getDataControler().getOrderStatus(id)
		.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseResult<OrderStatus>>(){

					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onFail(Throwable e) {
						// A thrown error's message may be null, and it is passed to the callback
						// unchanged.
						callBack.onFail(e.getMessage());						
					}

					@Override
					public void onNext(BaseResult<OrderStatus> entity) {
						if("success".equals(entity.getType())){
												
							callBack.onSuccess(entity.getResult());
						}else{
							callBack.onFail(entity.getContent());
						}						
					}
					
				});
	}

}
