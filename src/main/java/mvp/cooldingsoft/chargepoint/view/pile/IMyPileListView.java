/*
 * Empty contract combining the base listener with the base view.
 */
package mvp.cooldingsoft.chargepoint.view.pile;

import com.module.base.IBaseListener;
import com.module.mvp.view.IBaseView;

public interface IMyPileListView extends IBaseListener,IBaseView {

}
