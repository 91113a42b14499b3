package mvp.cooldingsoft.chargepoint.view.accountMgr;

import com.module.base.IBaseListener;
import com.module.mvp.view.IBaseView;

/**
 * @Description 充值-视图层
 */


public interface IReChargeFeeView extends IBaseView, IBaseListener{


}
