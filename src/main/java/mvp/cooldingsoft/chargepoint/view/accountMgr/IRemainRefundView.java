/*
 * View contract joining the base view and listener, adding no methods.
 */
package mvp.cooldingsoft.chargepoint.view.accountMgr;

import com.module.base.IBaseListener;
import com.module.mvp.view.IBaseView;

public interface IRemainRefundView extends IBaseView,IBaseListener {

}
