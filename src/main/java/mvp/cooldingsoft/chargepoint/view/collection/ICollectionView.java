package mvp.cooldingsoft.chargepoint.view.collection;

import com.module.mvp.view.IBaseView;

/**
 * Collected stations list; its presenter asks nothing of it beyond the base view.
 */
public interface ICollectionView extends IBaseView {

}
