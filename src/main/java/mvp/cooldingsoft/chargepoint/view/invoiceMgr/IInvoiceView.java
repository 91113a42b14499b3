/*
 * Empty view contract extending both the base view and listener.
 */
package mvp.cooldingsoft.chargepoint.view.invoiceMgr;

import com.module.base.IBaseListener;
import com.module.mvp.view.IBaseView;

public interface IInvoiceView extends IBaseView ,IBaseListener{

}
