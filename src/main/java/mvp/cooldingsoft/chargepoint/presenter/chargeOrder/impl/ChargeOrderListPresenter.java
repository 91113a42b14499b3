/*
 * Fetches one page of charge orders from the DataInteractor on an IO thread and reports back on
 * the Android main thread. A response whose type equals "success" hands its inner Result to the
 * callback. Any other type, including null, sends the response content as the failure text, and a
 * thrown error sends its message.
 */
package mvp.cooldingsoft.chargepoint.presenter.chargeOrder.impl;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.chargeOrder.IChargeOrderListPresenter;
import mvp.cooldingsoft.chargepoint.view.chargeOrder.IChargeOrderListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargeOrderListPresenter extends BasePresenter<IChargeOrderListView, DataInteractor>
		implements IChargeOrderListPresenter {

	@Override
	public void getMyChargeOrderList(Integer pageNum,Integer pageSize,String status,final ICallBack<BaseContentList<ChargeOrderDetail>.Result<ChargeOrderDetail>, String> callBack){
		getDataControler().getMyChargeOrderList(pageNum, pageSize, status)
		.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseContentList<ChargeOrderDetail>>(){

					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onFail(Throwable e) {
						// getMessage may return null, so the callback can receive null as its
						// failure text.
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onNext(BaseContentList<ChargeOrderDetail> entity) {
						// Comparing from the literal keeps a null type from throwing and routes it
						// to the failure branch.
						if("success".equals(entity.getType())){
							callBack.onSuccess(entity.getResult());
						}else{
							callBack.onFail(entity.getContent());
						}
					}
					
				});
	}

}
