/*
 * View contract whose single callback receives a GunInfo for display.
 */
package mvp.cooldingsoft.chargepoint.view.charge;

import com.quaberio.chargepoint.bean.charge.GunInfo;

public interface IChargeFeeView {

    /**
     * 设置费率列表数据
     * @param obj
     */
    void setFeeList(GunInfo obj);

}
