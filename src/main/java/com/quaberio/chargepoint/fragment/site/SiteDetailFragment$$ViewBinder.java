/*
 * Wires the views of SiteDetailFragment's layout into that fragment's fields, and later clears
 * them. bind looks up each view by resource id in the source, checks it against the field's
 * declared type, and assigns it straight to the package-visible field on the target. unbind sets
 * the same fields back to null. The target's fields are the only shared state, so bind has to run
 * before the fragment reads any of them, and after unbind every one of them is null again.
 */
package com.quaberio.chargepoint.fragment.site;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.quaberio.chargepoint.R;

/**
 * The type parameter lets the same binder fill a SiteDetailFragment or any subclass of it, because
 * it only touches fields declared on SiteDetailFragment.
 */
public class SiteDetailFragment$$ViewBinder<T extends SiteDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines first finds the view, then
        // casts it before storing it in the target.
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from the source, so every id below must exist in the inflated layout; none of these
        // views is optional.
        view = finder.findRequiredView(source, R.id.iv_site, "field 'mIvSite'");
        // castView checks that the found view fits the field's declared type, so a layout that
        // puts a different widget class under this id makes bind fail here rather than later where
        // the field is used.
        target.mIvSite = (ImageView) finder.castView(view, R.id.iv_site, "field 'mIvSite'");
        // The site picture and the badge are both ImageViews; the fragment later loads an image
        // into the first and toggles the visibility and background of the second.
        view = finder.findRequiredView(source, R.id.iv_badge, "field 'mIvBadge'");
        target.mIvBadge = (ImageView) finder.castView(view, R.id.iv_badge, "field 'mIvBadge'");
        view = finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'");
        target.mTvSiteName = (TextView) finder.castView(view, R.id.tv_site_name, "field 'mTvSiteName'");
        view = finder.findRequiredView(source, R.id.rb_site_score, "field 'mRbSiteScore'");
        target.mRbSiteScore = (RatingBar) finder.castView(view, R.id.rb_site_score, "field 'mRbSiteScore'");
        view = finder.findRequiredView(source, R.id.ll_fast_available, "field 'mLlFastAvailable'");
        target.mLlFastAvailable = (LinearLayout) finder.castView(view, R.id.ll_fast_available, "field 'mLlFastAvailable'");
        view = finder.findRequiredView(source, R.id.ll_slow_available, "field 'mLlSlowAvailable'");
        target.mLlSlowAvailable = (LinearLayout) finder.castView(view, R.id.ll_slow_available, "field 'mLlSlowAvailable'");
        view = finder.findRequiredView(source, R.id.tv_pic_count, "field 'mTvPicCount'");
        target.mTvPicCount = (TextView) finder.castView(view, R.id.tv_pic_count, "field 'mTvPicCount'");
        view = finder.findRequiredView(source, R.id.tv_site_score, "field 'mTvSiteScore'");
        target.mTvSiteScore = (TextView) finder.castView(view, R.id.tv_site_score, "field 'mTvSiteScore'");
        view = finder.findRequiredView(source, R.id.tv_site_distance, "field 'mTvSiteDistance'");
        target.mTvSiteDistance = (TextView) finder.castView(view, R.id.tv_site_distance, "field 'mTvSiteDistance'");
        // Id and field are worded differently here: tv_site_content feeds mTvContent, so searching
        // by one name alone will not find the other.
        view = finder.findRequiredView(source, R.id.tv_site_content, "field 'mTvContent'");
        target.mTvContent = (TextView) finder.castView(view, R.id.tv_site_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.ll_site_open_time, "field 'mLlSiteOpenTime'");
        target.mLlSiteOpenTime = (LinearLayout) finder.castView(view, R.id.ll_site_open_time, "field 'mLlSiteOpenTime'");
        view = finder.findRequiredView(source, R.id.tv_site_open_time, "field 'mTvSiteOpenTime'");
        target.mTvSiteOpenTime = (TextView) finder.castView(view, R.id.tv_site_open_time, "field 'mTvSiteOpenTime'");
        view = finder.findRequiredView(source, R.id.tv_site_addr, "field 'mTvSiteAddr'");
        target.mTvSiteAddr = (TextView) finder.castView(view, R.id.tv_site_addr, "field 'mTvSiteAddr'");
        view = finder.findRequiredView(source, R.id.tv_site_phone, "field 'mTvSitePhone'");
        target.mTvSitePhone = (TextView) finder.castView(view, R.id.tv_site_phone, "field 'mTvSitePhone'");
        view = finder.findRequiredView(source, R.id.tv_invoice, "field 'mTvInvoice'");
        // The invoice row is a SuperTextView from an external library, so the layout element under
        // this id has to be that class or a subclass of it for the cast to pass.
        target.mTvInvoice = (SuperTextView) finder.castView(view, R.id.tv_invoice, "field 'mTvInvoice'");
        view = finder.findRequiredView(source, R.id.tv_fast_free, "field 'mTvFastFree'");
        target.mTvFastFree = (TextView) finder.castView(view, R.id.tv_fast_free, "field 'mTvFastFree'");
        view = finder.findRequiredView(source, R.id.tv_fast_amount, "field 'mTvFastAmount'");
        target.mTvFastAmount = (TextView) finder.castView(view, R.id.tv_fast_amount, "field 'mTvFastAmount'");
        view = finder.findRequiredView(source, R.id.btn_appoint_fast, "field 'mBtnAppointFast'");
        // Appointment buttons are declared as TextView, so any TextView subclass in the layout, a
        // Button included, is accepted here.
        target.mBtnAppointFast = (TextView) finder.castView(view, R.id.btn_appoint_fast, "field 'mBtnAppointFast'");
        view = finder.findRequiredView(source, R.id.tv_slow_free, "field 'mTvSlowFree'");
        target.mTvSlowFree = (TextView) finder.castView(view, R.id.tv_slow_free, "field 'mTvSlowFree'");
        view = finder.findRequiredView(source, R.id.tv_slow_amount, "field 'mTvSlowAmount'");
        target.mTvSlowAmount = (TextView) finder.castView(view, R.id.tv_slow_amount, "field 'mTvSlowAmount'");
        view = finder.findRequiredView(source, R.id.btn_appoint_slow, "field 'mBtnAppointSlow'");
        target.mBtnAppointSlow = (TextView) finder.castView(view, R.id.btn_appoint_slow, "field 'mBtnAppointSlow'");
        // The feedback row is a RelativeLayout; the fragment only uses it for its click and as the
        // anchor for a snackbar.
        view = finder.findRequiredView(source, R.id.rl_feedback, "field 'mRlFeedback'");
        target.mRlFeedback = (RelativeLayout) finder.castView(view, R.id.rl_feedback, "field 'mRlFeedback'");
        view = finder.findRequiredView(source, R.id.tv_easy_free, "field 'mTvEasyFree'");
        target.mTvEasyFree = (TextView) finder.castView(view, R.id.tv_easy_free, "field 'mTvEasyFree'");
        view = finder.findRequiredView(source, R.id.tv_easy_amount, "field 'mTvEasyAmount'");
        target.mTvEasyAmount = (TextView) finder.castView(view, R.id.tv_easy_amount, "field 'mTvEasyAmount'");
        view = finder.findRequiredView(source, R.id.btn_appoint_easy, "field 'mBtnAppointEasy'");
        target.mBtnAppointEasy = (TextView) finder.castView(view, R.id.btn_appoint_easy, "field 'mBtnAppointEasy'");
        view = finder.findRequiredView(source, R.id.ll_easy_available, "field 'mLlEasyAvailable'");
        target.mLlEasyAvailable = (LinearLayout) finder.castView(view, R.id.ll_easy_available, "field 'mLlEasyAvailable'");
        view = finder.findRequiredView(source, R.id.tv_apply_join_group, "field 'mTvApplyJoinGroup'");
        target.mTvApplyJoinGroup = (TextView) finder.castView(view, R.id.tv_apply_join_group, "field 'mTvApplyJoinGroup'");
        // This is the first of the twelve TableLayouts bound in this class; the fragment appends
        // rows inflated at run time to each of them, and the binder only supplies the containers.
        view = finder.findRequiredView(source, R.id.tbl_easy_charge, "field 'mTblEasyCharge'");
        target.mTblEasyCharge = (TableLayout) finder.castView(view, R.id.tbl_easy_charge, "field 'mTblEasyCharge'");
        view = finder.findRequiredView(source, R.id.tbl_fast_charge, "field 'mTblFastCharge'");
        target.mTblFastCharge = (TableLayout) finder.castView(view, R.id.tbl_fast_charge, "field 'mTblFastCharge'");
        view = finder.findRequiredView(source, R.id.tbl_slow_charge, "field 'mTblSlowCharge'");
        target.mTblSlowCharge = (TableLayout) finder.castView(view, R.id.tbl_slow_charge, "field 'mTblSlowCharge'");
        view = finder.findRequiredView(source, R.id.tbl_easy_service, "field 'mTblEasyService'");
        target.mTblEasyService = (TableLayout) finder.castView(view, R.id.tbl_easy_service, "field 'mTblEasyService'");
        view = finder.findRequiredView(source, R.id.tbl_fast_service, "field 'mTblFastService'");
        target.mTblFastService = (TableLayout) finder.castView(view, R.id.tbl_fast_service, "field 'mTblFastService'");
        view = finder.findRequiredView(source, R.id.tbl_slow_service, "field 'mTblSlowService'");
        target.mTblSlowService = (TableLayout) finder.castView(view, R.id.tbl_slow_service, "field 'mTblSlowService'");
        view = finder.findRequiredView(source, R.id.ll_easy_contailer, "field 'mLlEasyContailer'");
        // Ids and field names are matched exactly as spelled, so renaming either the layout id or
        // the fragment field without updating this pair breaks the lookup or the assignment.
        target.mLlEasyContailer = (LinearLayout) finder.castView(view, R.id.ll_easy_contailer, "field 'mLlEasyContailer'");
        view = finder.findRequiredView(source, R.id.ll_fast_contailer, "field 'mLlFastContailer'");
        target.mLlFastContailer = (LinearLayout) finder.castView(view, R.id.ll_fast_contailer, "field 'mLlFastContailer'");
        view = finder.findRequiredView(source, R.id.ll_slow_contailer, "field 'mLlSlowContailer'");
        target.mLlSlowContailer = (LinearLayout) finder.castView(view, R.id.ll_slow_contailer, "field 'mLlSlowContailer'");
        view = finder.findRequiredView(source, R.id.tv_min_money, "field 'mTvMinMoney'");
        target.mTvMinMoney = (TextView) finder.castView(view, R.id.tv_min_money, "field 'mTvMinMoney'");
        view = finder.findRequiredView(source, R.id.tbl_easy_resource, "field 'mTblEasyResource'");
        target.mTblEasyResource = (TableLayout) finder.castView(view, R.id.tbl_easy_resource, "field 'mTblEasyResource'");
        view = finder.findRequiredView(source, R.id.tbl_fast_resource, "field 'mTblFastResource'");
        target.mTblFastResource = (TableLayout) finder.castView(view, R.id.tbl_fast_resource, "field 'mTblFastResource'");
        view = finder.findRequiredView(source, R.id.tbl_slow_resource, "field 'mTblSlowResource'");
        target.mTblSlowResource = (TableLayout) finder.castView(view, R.id.tbl_slow_resource, "field 'mTblSlowResource'");
        // From here on the field names drop the m prefix, but the lookup works the same way; the
        // quoted text only feeds error messages and has to name the field it describes.
        view = finder.findRequiredView(source, R.id.tv_bicycle_free, "field 'tvBicycleFree'");
        target.tvBicycleFree = (TextView) finder.castView(view, R.id.tv_bicycle_free, "field 'tvBicycleFree'");
        view = finder.findRequiredView(source, R.id.tv_bicycle_amount, "field 'tvBicycleAmount'");
        target.tvBicycleAmount = (TextView) finder.castView(view, R.id.tv_bicycle_amount, "field 'tvBicycleAmount'");
        view = finder.findRequiredView(source, R.id.tbl_bicycle_charge, "field 'tblBicycleCharge'");
        target.tblBicycleCharge = (TableLayout) finder.castView(view, R.id.tbl_bicycle_charge, "field 'tblBicycleCharge'");
        view = finder.findRequiredView(source, R.id.tbl_bicycle_service, "field 'tblBicycleService'");
        target.tblBicycleService = (TableLayout) finder.castView(view, R.id.tbl_bicycle_service, "field 'tblBicycleService'");
        view = finder.findRequiredView(source, R.id.ll_bicycle_contailer, "field 'llBicycleContailer'");
        target.llBicycleContailer = (LinearLayout) finder.castView(view, R.id.ll_bicycle_contailer, "field 'llBicycleContailer'");
        view = finder.findRequiredView(source, R.id.ll_bicycle_available, "field 'llBicycleAvailable'");
        target.llBicycleAvailable = (LinearLayout) finder.castView(view, R.id.ll_bicycle_available, "field 'llBicycleAvailable'");
        view = finder.findRequiredView(source, R.id.tbl_bicycle_resource, "field 'tblBicycleResource'");
        target.tblBicycleResource = (TableLayout) finder.castView(view, R.id.tbl_bicycle_resource, "field 'tblBicycleResource'");
        view = finder.findRequiredView(source, R.id.rl_map_nav, "field 'mapNavWrapper'");
        // This ConstraintLayout becomes the panel that the fragment slides up from the bottom, so
        // it must already be bound when the fragment builds that panel in initView.
        target.mapNavWrapper = (ConstraintLayout) finder.castView(view, R.id.rl_map_nav, "field 'mapNavWrapper'");
        view = finder.findRequiredView(source, R.id.gd_map, "field 'gdMapView'");
        // The three app buttons and the cancel button below sit inside that panel; each one is a
        // plain TextView whose click handler the fragment sets in setListener.
        target.gdMapView = (TextView) finder.castView(view, R.id.gd_map, "field 'gdMapView'");
        view = finder.findRequiredView(source, R.id.bd_map, "field 'bdMapView'");
        target.bdMapView = (TextView) finder.castView(view, R.id.bd_map, "field 'bdMapView'");
        view = finder.findRequiredView(source, R.id.td_map, "field 'tdMapView'");
        target.tdMapView = (TextView) finder.castView(view, R.id.td_map, "field 'tdMapView'");
        view = finder.findRequiredView(source, R.id.cancel_map_wrapper, "field 'cancelMapView'");
        // This is the last lookup; if any earlier lookup or cast throws, the fields after it stay
        // unassigned, so a failed bind leaves the target only partly filled.
        target.cancelMapView = (TextView) finder.castView(view, R.id.cancel_map_wrapper, "field 'cancelMapView'");
    }

    /**
     * The fragment reaches this through ButterKnife.unbind in onDestroyView. It only writes
     * fields, so calling it on a target that is already cleared just stores null again.
     */
    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here in the same order; a field added to bind without
        // a matching line here keeps holding its view after the view tree is gone.
        target.mIvSite = null;
        target.mIvBadge = null;
        target.mTvSiteName = null;
        target.mRbSiteScore = null;
        target.mLlFastAvailable = null;
        target.mLlSlowAvailable = null;
        target.mTvPicCount = null;
        target.mTvSiteScore = null;
        target.mTvSiteDistance = null;
        target.mTvContent = null;
        target.mLlSiteOpenTime = null;
        target.mTvSiteOpenTime = null;
        target.mTvSiteAddr = null;
        target.mTvSitePhone = null;
        target.mTvInvoice = null;
        target.mTvFastFree = null;
        target.mTvFastAmount = null;
        target.mBtnAppointFast = null;
        target.mTvSlowFree = null;
        target.mTvSlowAmount = null;
        target.mBtnAppointSlow = null;
        target.mRlFeedback = null;
        target.mTvEasyFree = null;
        target.mTvEasyAmount = null;
        target.mBtnAppointEasy = null;
        target.mLlEasyAvailable = null;
        target.mTvApplyJoinGroup = null;
        target.mTblEasyCharge = null;
        target.mTblFastCharge = null;
        target.mTblSlowCharge = null;
        target.mTblEasyService = null;
        target.mTblFastService = null;
        target.mTblSlowService = null;
        target.mLlEasyContailer = null;
        target.mLlFastContailer = null;
        target.mLlSlowContailer = null;
        target.mTvMinMoney = null;
        target.mTblEasyResource = null;
        target.mTblFastResource = null;
        target.mTblSlowResource = null;
        target.tvBicycleFree = null;
        target.tvBicycleAmount = null;
        target.tblBicycleCharge = null;
        target.tblBicycleService = null;
        target.llBicycleContailer = null;
        target.llBicycleAvailable = null;
        target.tblBicycleResource = null;
        // The map panel and its buttons are cleared like the rest; after the last of these lines,
        // any code that runs later and reads one of these fields gets null instead of a view.
        target.mapNavWrapper = null;
        target.gdMapView = null;
        target.bdMapView = null;
        target.tdMapView = null;
        target.cancelMapView = null;
    }
}
