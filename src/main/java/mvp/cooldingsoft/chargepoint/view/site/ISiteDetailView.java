package mvp.cooldingsoft.chargepoint.view.site;

import com.module.mvp.view.IBaseView;

/**
 * Station detail and its feedback screen; its presenter asks nothing of it beyond the base view.
 */
public interface ISiteDetailView extends IBaseView {

}
