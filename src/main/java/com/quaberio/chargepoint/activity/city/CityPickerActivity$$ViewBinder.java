/*
 * Binds the eight views of CityPickerActivity by resource id: toolbar, search box, clear button,
 * all-city list, letter overlay, side letter bar, search result list and empty view. unbind sets
 * each of those fields back to null.
 */
package com.quaberio.chargepoint.activity.city;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.widget.city.SideLetterBar;

public class CityPickerActivity$$ViewBinder<T extends CityPickerActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mToolBar = ((Toolbar) finder.castView((View) finder.findRequiredView(source,
                R.id.tool_bar,
                "field 'mToolBar'"),
                R.id.tool_bar,
                "field 'mToolBar'"));

        target.mEtSearch = ((EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.et_search,
                "field 'mEtSearch'"),
                R.id.et_search,
                "field 'mEtSearch'"));

        // The clear button comes from the iv_search_clear id, which CityPickerActivity.onClick
        // matches to clear the search.
        target.clearBtn = ((ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.iv_search_clear,
                "field 'clearBtn'"),
                R.id.iv_search_clear,
                "field 'clearBtn'"));

        target.mListviewAllCity = ((ListView) finder.castView((View) finder.findRequiredView(source,
                R.id.listview_all_city,
                "field 'mListviewAllCity'"),
                R.id.listview_all_city,
                "field 'mListviewAllCity'"));

        target.mTvLetterOverlay = ((TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_letter_overlay,
                "field 'mTvLetterOverlay'"),
                R.id.tv_letter_overlay,
                "field 'mTvLetterOverlay'"));

        target.mLetterBar = ((SideLetterBar) finder.castView((View) finder.findRequiredView(source,
                R.id.side_letter_bar,
                "field 'mLetterBar'"),
                R.id.side_letter_bar,
                "field 'mLetterBar'"));

        // The result list and the empty view are separate from the all-city list. The activity
        // toggles their visibility while the user searches.
        target.mResultListView = ((ListView) finder.castView((View) finder.findRequiredView(source,
                R.id.listview_search_result,
                "field 'mResultListView'"),
                R.id.listview_search_result,
                "field 'mResultListView'"));

        target.emptyView = ((ViewGroup) finder.castView((View) finder.findRequiredView(source,
                R.id.empty_view,
                "field 'emptyView'"),
                R.id.empty_view,
                "field 'emptyView'"));
    }

    @Override
    public void unbind(T target) {
        // unbind releases the same eight fields that bind filled, so the activity does not keep
        // views after unbinding.
        target.mToolBar = null;

        target.mEtSearch = null;

        target.clearBtn = null;

        target.mListviewAllCity = null;

        target.mTvLetterOverlay = null;

        target.mLetterBar = null;

        target.mResultListView = null;

        target.emptyView = null;
    }
}
