/*
 * Fetches one page of feedback entries for a station and forwards them to the caller. The request
 * is subscribed on the IO scheduler and observed on the Android main thread. On a "success" type
 * the inner Result is passed to onSuccess. Otherwise the response content, or the thrown error's
 * message, is passed to onFail.
 */
package mvp.cooldingsoft.chargepoint.presenter.feedback.impl;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.feedback.FeedbackInfo;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.feedback.IFeedbackPresenter;
import mvp.cooldingsoft.chargepoint.view.feedback.IFeedbackView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackPresenter extends BasePresenter<IFeedbackView, DataInteractor>
		implements IFeedbackPresenter {

	@Override
	public void findStationFeedbackList(Integer pageNum, Integer pageSize,  
			final ICallBack<BaseContentList<FeedbackInfo>.Result<FeedbackInfo>, String> callBack) {
		getDataControler().findStationFeedbackList(pageNum, pageSize)
		.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseContentList<FeedbackInfo>>(){

					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onFail(Throwable e) {
						callBack.onFail(e.getMessage());						
					}

					@Override
					public void onNext(BaseContentList<FeedbackInfo> entity) {
						// Comparing from the literal means a missing type counts as failure rather
						// than throwing.
						if("success".equals(entity.getType())){
							callBack.onSuccess(entity.getResult());
						}else{
							callBack.onFail(entity.getContent());
						}						
					}
					
				});
	}

}
