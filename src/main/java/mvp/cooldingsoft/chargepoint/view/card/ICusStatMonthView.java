/*
 * View contract combining base view and listener without any own methods.
 */
package mvp.cooldingsoft.chargepoint.view.card;

import com.module.base.IBaseListener;
import com.module.mvp.view.IBaseView;

public interface ICusStatMonthView extends IBaseView,IBaseListener {

}
