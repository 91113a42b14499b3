/*
 * Declares the operations on saved invoice titles: paged listing, save or update, delete, and
 * reading or setting the default, plus submitting an invoice application. Each one reports
 * asynchronously through an ICallBack whose failure side is a String message, and every method
 * returns void, so callers get no handle to cancel a request.
 */
package mvp.quaberio.chargepoint.presenter.invoiceMgr;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.bean.invoiceMgr.BillInfo;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceApply;
import com.module.mvp.model.ICallBack;

public interface IBillInfoPresenter {
    void findCusInvoiceList(Integer page,Integer pageSize,ICallBack<BaseContentList<BillInfo>.Result<BillInfo>,String> callBack);

    void saveOrUpdateInvoice(String invoiceId,String title,Integer invoiceType,String bankName,String bankAccount,String companyTel
            ,String companyAddress,String taxpayerNo,ICallBack<String,String> callBack);

    void deleteInvoice(String invoiceId,ICallBack<String,String> callBack);

    void getDefaultInvoice(ICallBack<BillInfo,String> callBack);

    void invoiceApply(InvoiceApply apply,ICallBack<String,String> callBack);

    void setDefault(Long invoiceId,ICallBack<String,String> callBack);
}
