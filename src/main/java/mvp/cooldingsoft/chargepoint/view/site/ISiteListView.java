package mvp.cooldingsoft.chargepoint.view.site;

import com.module.mvp.view.IBaseView;

/**
 * Station lists and the map; its presenter asks nothing of it beyond the base view.
 */
public interface ISiteListView extends IBaseView {

}
