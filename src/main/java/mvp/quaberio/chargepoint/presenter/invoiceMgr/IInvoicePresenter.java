/*
 * Declares the invoice queries: station-grouped collections, paged orders and order details for a
 * customer, invoice history, and the details of one application or one invoice. Results arrive
 * through an ICallBack whose failure side is a String message. The four paged queries return an rx
 * Subscription that the caller can unsubscribe to drop a pending reply. The two detail lookups
 * return void and give no such handle.
 */
package mvp.quaberio.chargepoint.presenter.invoiceMgr;

import com.common.http.bean.base.BaseContentList;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceApply;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceCollectInfo;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceHistory;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceOrder;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceOrderDetail;
import com.module.mvp.model.ICallBack;

import rx.Subscription;

public interface IInvoicePresenter {
    Subscription getInvoiceCollectGroupByStation(String queryData,Long cusNo, Integer page, Integer pageSize
            , ICallBack<BaseContentList<InvoiceCollectInfo>.Result<InvoiceCollectInfo>,String> callBack);
    Subscription findOrderDataPage(Long cusNo, Integer page, Integer pageSize, ICallBack<BaseContentList<InvoiceOrderDetail>.Result<InvoiceOrderDetail>,String> callBack);
    /**
     * Takes the same customer and paging arguments as findOrderDataPage, plus invoiceType.
     */
    Subscription getInvoiveOrders(Long cusNo, Integer page, Integer pageSize,Integer invoiceType, ICallBack<BaseContentList<InvoiceOrder>.Result<InvoiceOrder>,String> callBack);
    Subscription getInvoiceHistory(Integer page,Integer pageSize,ICallBack<BaseContentList<InvoiceHistory>.Result<InvoiceHistory>,String> callBack);
    /**
     * Takes a whole InvoiceApply as the query and yields an InvoiceApply as the result.
     */
    void getInvoiceApplyDetail(InvoiceApply apply,ICallBack<InvoiceApply,String> callBack);
    void getInvoiceDetail(String invoiceId, ICallBack<InvoiceHistory,String> callBack);

}
