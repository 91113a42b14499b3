/*
 * Fetches invoice data: collections grouped by station, invoiceable orders, order detail pages,
 * invoice history, and the detail of one application or one invoice. Every call runs on the IO
 * scheduler and delivers on the Android main thread. The reply becomes an ICallBack success if its
 * type is "success"; otherwise its content text becomes the failure. The four paged queries return
 * their live Subscription so the caller can unsubscribe. The two detail lookups discard it.
 */
package mvp.quaberio.chargepoint.presenter.invoiceMgr.impl;

import com.common.http.bean.base.BaseContentList;
import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceApply;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceCollectInfo;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceHistory;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceOrder;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceOrderDetail;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.invoiceMgr.IInvoicePresenter;
import mvp.cooldingsoft.chargepoint.view.invoiceMgr.IInvoiceView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view is never called here. Results reach the caller only through the callbacks.
 */
public class InvoicePresenter extends BasePresenter<IInvoiceView,DataInteractor> implements IInvoicePresenter {

    /**
     * Passes the query text, customer number and paging values through unchanged. If the caller
     * unsubscribes the returned Subscription before the reply arrives, neither callback method
     * runs.
     */
    @Override
    public Subscription getInvoiceCollectGroupByStation(String queryData,Long cusNo,Integer page, Integer pageSize,final ICallBack<BaseContentList<InvoiceCollectInfo>.Result<InvoiceCollectInfo>, String> callBack) {
        return getDataControler().getInvoiceCollectGroupByStation(queryData, cusNo,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<InvoiceCollectInfo>>() {


                    @Override
                    public void onFail(Throwable e) {
                        // Throwable.getMessage can be null, so the callback may receive a null
                        // message.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseContentList<InvoiceCollectInfo> baseContentList) {
                        // A null or unexpected type takes the failure branch, and the content text
                        // becomes the message.
                        if("success".equals(baseContentList.getType())){
                            callBack.onSuccess(baseContentList.getResult());
                        }else{
                            callBack.onFail(baseContentList.getContent());
                        }
                    }

                    // If the stream completes without emitting, the callback is never invoked.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Same flow as the station query, with invoiceType added as the fourth argument to the data
     * layer. The success value is the inner Result page of InvoiceOrder.
     */
    @Override
    public Subscription getInvoiveOrders(Long cusNo,Integer page, Integer pageSize,Integer invoiceType, final ICallBack<BaseContentList<InvoiceOrder>.Result<InvoiceOrder>,String> callBack) {
        return getDataControler().getInvoiveOrders(cusNo,page,pageSize,invoiceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<InvoiceOrder>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Transport or parsing errors surface as the throwable's message, not the
                        // server's content text.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseContentList<InvoiceOrder> baseContentList) {
                        if("success".equals(baseContentList.getType())){
                            callBack.onSuccess(baseContentList.getResult());
                        }else{
                            callBack.onFail(baseContentList.getContent());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Sends the whole application object and returns an InvoiceApply as the result. It returns
     * void, so this request runs to completion even if the caller no longer needs it.
     */
    @Override
    public void getInvoiceApplyDetail(InvoiceApply invoiceApply, final ICallBack<InvoiceApply, String> callBack) {
        getDataControler().getInvoiceApplyDetail(invoiceApply)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<InvoiceApply>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<InvoiceApply> apply) {
                        // Only the literal "success" type counts as success; any other value
                        // routes the content text to onFail.
                        if("success".equals(apply.getType())){
                            callBack.onSuccess(apply.getResult());
                        }else{
                            callBack.onFail(apply.getContent());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Pages through invoice history with only page and pageSize. Unlike the order queries, no
     * customer number is passed from here.
     */
    @Override
    public Subscription getInvoiceHistory(Integer page,Integer pageSize, final ICallBack<BaseContentList<InvoiceHistory>.Result<InvoiceHistory>, String> callBack) {
        return getDataControler().getInvoiceHistory(page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<InvoiceHistory>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseContentList<InvoiceHistory> invoiceHistoryBaseContentList) {
                        // On success the callback receives the Result page, not the outer
                        // BaseContentList.
                        if("success".equals(invoiceHistoryBaseContentList.getType())){
                            callBack.onSuccess(invoiceHistoryBaseContentList.getResult());
                        }else{
                            callBack.onFail(invoiceHistoryBaseContentList.getContent());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Looks up one invoice by its string id. The result uses the same InvoiceHistory bean that the
     * history list holds.
     */
    @Override
    public void getInvoiceDetail(String invoiceId, final ICallBack<InvoiceHistory, String> callBack) {
        getDataControler().getInvoiceDetail(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<InvoiceHistory>>() {
                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<InvoiceHistory> invoiceBaseResult) {
                        // A non-success reply hands the server's content text to onFail instead of
                        // a null result.
                        if("success".equals(invoiceBaseResult.getType())){
                            callBack.onSuccess(invoiceBaseResult.getResult());
                        }else{
                            callBack.onFail(invoiceBaseResult.getContent());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Pages through order details for a customer and returns the Subscription, like the other
     * paged queries.
     */
    @Override
    public Subscription findOrderDataPage(Long cusNo, Integer page, Integer pageSize, final ICallBack<BaseContentList<InvoiceOrderDetail>.Result<InvoiceOrderDetail>, String> callBack) {
        return getDataControler().findOrderDataPage(cusNo,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<InvoiceOrderDetail>>() {

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseContentList<InvoiceOrderDetail> invoiceOrderDetailBaseContentList) {
                        // Comparing from the literal keeps a null type from throwing; it is
                        // treated as a failure.
                        if("success".equals(invoiceOrderDetailBaseContentList.getType())){
                            callBack.onSuccess(invoiceOrderDetailBaseContentList.getResult());
                        }else{
                            callBack.onFail(invoiceOrderDetailBaseContentList.getContent());
                        }
                    }

                    // No completion handling is needed because onNext or onFail already resolves
                    // the callback.
                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
