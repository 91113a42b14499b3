/*
 * Checks form input and sends requests about invoice titles and invoice applications. Each method
 * gets an Rx observable from getDataControler(). It subscribes on the IO scheduler, observes on
 * the Android main thread, and turns the reply into an ICallBack outcome. A reply whose type is
 * "success" passes its result to onSuccess; any other reply passes its content text to onFail.
 * Only saveOrUpdateInvoice talks to the view, and it reports every form error before deciding
 * whether to send anything.
 */
package mvp.quaberio.chargepoint.presenter.invoiceMgr.impl;

import android.text.TextUtils;

import com.common.http.bean.base.BaseContentList;
import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.base.BaseSubscriber;
import com.quaberio.chargepoint.bean.invoiceMgr.BillInfo;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceApply;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.module.mvp.model.ICallBack;
import com.module.mvp.presenter.impl.BasePresenter;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.invoiceMgr.IBillInfoPresenter;
import mvp.quaberio.chargepoint.view.invoiceMgr.IBillInfoView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The type arguments pair this presenter with IBillInfoView and DataInteractor.
 */
public class BillInfoPresenter extends BasePresenter<IBillInfoView,DataInteractor> implements IBillInfoPresenter {
    /**
     * Fetches one page of saved titles. The success callback receives the Result object inside the
     * reply, not the reply wrapper. The subscription is not kept, so a pending request cannot be
     * cancelled from here.
     */
    @Override
    public void findCusInvoiceList(Integer page, Integer pageSize, final ICallBack<BaseContentList<BillInfo>.Result<BillInfo>, String> callBack) {
        getDataControler().findCusInvoiceList(page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseContentList<BillInfo>>(){

                    // Empty on purpose in effect: the outcome is delivered in onNext or onFail. If
                    // the stream completes without emitting, the callback is never called.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Throwable.getMessage can be null, so the callback may receive a null
                        // message.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseContentList<BillInfo> baseContentList) {
                        // Calling equals on the literal means a null type goes to the failure
                        // branch instead of throwing.
                        if("success".equals(baseContentList.getType())){
                            callBack.onSuccess(baseContentList.getResult());
                        }else{
                            callBack.onFail(baseContentList.getContent());
                        }
                    }
                });
    }

    /**
     * Sends the title only when every check passes. The checks do not stop at the first failure,
     * so each bad field is flagged in one pass. For example, type 2 with an empty title and an
     * empty bank name produces two formValidation calls and no request. The type is unboxed for
     * the comparisons, so a null type throws NullPointerException.
     */
    @Override
    public void saveOrUpdateInvoice(String invoiceId, String title, Integer type,String bankName,String bankAccount,String companyTel
            ,String companyAddress,String taxpayerNo, final ICallBack<String, String> callBack) {
        // Stays true only while no check has failed.
        boolean flag = true;
        // -1 means no invoice type has been chosen. It also falls into the else branch below, but
        // the early return stops it before any request.
        if(type==-1){
            getBaseView().formValidation(FormEnum.INVOICE_TYPE,"请选择发票类型");
            flag = false;
        }
        if(TextUtils.isEmpty(title)){
            getBaseView().formValidation(FormEnum.INVOICE_NAME,"请输入发票抬头");
            flag = false;
        }
        // Type 2 requires the bank and company details; other types send none of them
        if(type==2){
            if(TextUtils.isEmpty(bankName)){
                getBaseView().formValidation(FormEnum.OPENBANK,"请输入开户银行");
                flag = false;
            }

            if(TextUtils.isEmpty(bankAccount)){
                getBaseView().formValidation(FormEnum.BANKACCOUNTNO,"请输入银行账号");
                flag = false;
            }

            if(TextUtils.isEmpty(companyTel)){
                getBaseView().formValidation(FormEnum.COMPANYTEL,"请输入电话号码");
                flag = false;
            }

            if(TextUtils.isEmpty(companyAddress)){
                getBaseView().formValidation(FormEnum.COMPANYADDRESS,"请输入单位地址");
                flag = false;
            }

            if(TextUtils.isEmpty(taxpayerNo)){
                getBaseView().formValidation(FormEnum.RATEPAYER_NO,"请输入纳税人识别号");
                flag = false;
            }
        }else{
            // Clearing the parameters means leftover text in these fields is never posted. For
            // example, type 1 with a filled bank name sends null for the bank name.
            bankName = null;
            bankAccount = null;
            companyTel = null;
            companyAddress = null;
            taxpayerNo = null;
        }

        // The view has already received every error message by this point.
        if(!flag)return;

        // All eight values, including any cleared to null, are passed to the data layer in
        // parameter order.
        getDataControler().saveOrUpdateInvoice(invoiceId,title,type,bankName,bankAccount,companyTel,companyAddress,taxpayerNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    // The callback is resolved in onNext or onFail, so there is nothing to do
                    // here.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The failure message is the throwable's text and may be null.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {
                        // Any type other than "success", null included, reports the server's
                        // content text as the failure.
                        if("success".equals(stringBaseResult.getType())){
                            callBack.onSuccess(stringBaseResult.getResult());
                        }else{
                            callBack.onFail(stringBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Removes a saved title by its string id and passes the server's result string to onSuccess.
     * No local check is made on the id.
     */
    @Override
    public void deleteInvoice(String invoiceId, final ICallBack<String, String> callBack) {
        getDataControler().deleteInvoice(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Request errors and server refusals both reach onFail, so the caller
                        // cannot tell them apart by callback alone.
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {
                        if("success".equals(stringBaseResult.getType())){
                            callBack.onSuccess(stringBaseResult.getResult());
                        }else{
                            callBack.onFail(stringBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Loads the title marked as default. The callback receives the unwrapped BillInfo, which is
     * whatever getResult returns.
     */
    @Override
    public void getDefaultInvoice(final ICallBack<BillInfo, String> callBack) {
        getDataControler().getDefaultInvoice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<BillInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<BillInfo> billInfoBaseResult) {
                        // A non-success reply is reported through onFail with the content text,
                        // not as an empty result.
                        if("success".equals(billInfoBaseResult.getType())){
                            callBack.onSuccess(billInfoBaseResult.getResult());
                        }else{
                            callBack.onFail(billInfoBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Posts the application object as given, without the local validation that saveOrUpdateInvoice
     * performs.
     */
    @Override
    public void invoiceApply(InvoiceApply apply, final ICallBack<String, String> callBack) {
        getDataControler().invoiceApply(apply)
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
                    public void onNext(BaseResult<String> stringBaseResult) {
                        if("success".equals(stringBaseResult.getType())){
                            callBack.onSuccess(stringBaseResult.getResult());
                        }else{
                            callBack.onFail(stringBaseResult.getContent());
                        }
                    }
                });
    }

    /**
     * Marks a title as default through setDefaultInvoice. The id here is a Long, while
     * deleteInvoice and saveOrUpdateInvoice take a String id.
     */
    @Override
    public void setDefault(Long invoiceId, final ICallBack<String, String> callBack) {
        getDataControler().setDefaultInvoice(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {
                       // As in the other methods, the message passed on may be null.
                       callBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {
                        if("success".equals(stringBaseResult.getType())){
                            callBack.onSuccess(stringBaseResult.getResult());
                        }else{
                            callBack.onFail(stringBaseResult.getContent());
                        }
                    }
                });
    }
}
