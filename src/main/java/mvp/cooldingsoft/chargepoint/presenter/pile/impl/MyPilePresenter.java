/*
 * Fetches one page of the user's piles through the data layer and passes the page result or an
 * error text to the callback. The request runs on an IO thread, and the subscriber's methods run
 * on the main thread.
 */
package mvp.cooldingsoft.chargepoint.presenter.pile.impl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.pile.PileInfo;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.pile.IMyPilePresenter;
import mvp.cooldingsoft.chargepoint.view.pile.IMyPileListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPilePresenter extends BasePresenter<IMyPileListView, DataInteractor> implements IMyPilePresenter {
    @Override
    public void findMyPileList(Integer pageNumber, Integer pageSize, final ICallBack<BaseContentList<PileInfo>.Result<PileInfo>, String> callBack) {
        // The method returns nothing, so the caller has no Subscription and cannot cancel the
        // request once it has started.
        getDataControler().findMyPileList(pageNumber, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseContentList<PileInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(Throwable e) {
                callBack.onFail(e.getMessage());
                // String.valueOf turns a null message into the text "null", so the log call never
                // receives a null string.
                Log.e("\u54e6\u8c41\uff0c\u51fa\u9519\u4e86", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(BaseContentList<PileInfo> baseContentList) {
                Log.e("\u6b27\u8036\uff0c\u53ef\u4ee5\u5f80\u4e0b\u8d70", ">>>>>>>>>>>>>>>>>>>>>>");
                // Only the exact type "success" counts as success. Any other value, including
                // null, sends the server's content text to onFail.
                if ("success".equals(baseContentList.getType())) {
                    Log.e("\u8fd4\u56de\u7ed3\u679c", JSON.toJSONString(baseContentList));
                    // Only the inner result object is passed on, not the wrapper with its type and
                    // content fields.
                    callBack.onSuccess(baseContentList.getResult());
                } else {
                    callBack.onFail(baseContentList.getContent());
                }
            }
        });
    }
}
