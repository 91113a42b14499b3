/*
 * Loads one page of collected sites through the DataInteractor and returns the Subscription, so
 * the caller can cancel the request. On a "success" type the whole BaseContentList, not just its
 * inner result, goes to onSuccess. Otherwise its content text goes to onFail.
 */
package mvp.cooldingsoft.chargepoint.presenter.collection.impl;

import android.util.Log;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.collection.ICollectionPresenter;
import mvp.cooldingsoft.chargepoint.view.collection.ICollectionView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionPresenter extends BasePresenter<ICollectionView, DataInteractor>
		implements ICollectionPresenter {

	@Override
	public Subscription getCollectionList(Integer pageNum, Integer pageSize, final ICallBack<BaseContentList<SiteInfo>, String> callBack) {
		// The request runs on the IO scheduler and its callbacks arrive on the main thread.
		// Calling subscribe starts the request at once, so the returned Subscription already
		// refers to the live call.
		Subscription subscription = getDataControler().getCollectionList(pageNum, pageSize).
				subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseContentList<SiteInfo>>(){

					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onFail(Throwable e) {
						// The log tag names a different presenter. Log.e is given the throwable's
						// message as a string, which reads "null" when there is none.
						Log.e("SiteDetailPresenter", String.valueOf(e.getMessage()));
						callBack.onFail(e.getMessage());
					}

					@Override
					public void onNext(BaseContentList<SiteInfo> entity) {
						if("success".equals(entity.getType())){
							callBack.onSuccess(entity);
						}else{
							callBack.onFail(entity.getContent());
						}
					}
							
				});
		return subscription;
	}

}
