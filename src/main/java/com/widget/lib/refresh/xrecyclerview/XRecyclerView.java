package com.widget.lib.refresh.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.lib.R;
import com.widget.lib.refresh.hfrecyclerview.DRecyclerViewAdapter;
import com.widget.lib.refresh.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.widget.lib.refresh.xrecyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

/**
 * RecyclerView that asks its LoadingListener for more items when the user scrolls to its end, and
 * shows a footer row: a spinner while loading, then "no more" or a network error.
 */
public class XRecyclerView extends RecyclerView {

    private LoadingListener mLoadingListener;
    private boolean mLoadingMoreEnabled = true;
    private boolean mIsLoadingData = false;
    private boolean mIsNoMore = false;

    private final LinearLayout mFooter;
    private final AVLoadingIndicatorView mFooterSpinner;
    private final TextView mFooterText;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 12 dp in pixels, used as padding; the spinner is 24 dp square.
        int pad = (int) (context.getResources().getDisplayMetrics().density * 12);
        mFooter = new LinearLayout(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooterSpinner = new AVLoadingIndicatorView(context, new SemiCircleSpinIndicator(),
                getResources().getColor(R.color.puerto_rico_lib));
        mFooter.addView(mFooterSpinner, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        mFooterText = new TextView(context);
        mFooterText.setPadding(pad, 0, 0, 0);
        mFooter.addView(mFooterText);
        // The footer starts hidden and takes no space until there is something to show.
        showFooter(false, null);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Every adapter is wrapped, with the footer as its last row.
        DRecyclerViewAdapter wrapper = new DRecyclerViewAdapter(adapter);
        wrapper.addFooterView(mFooter);
        super.setAdapter(wrapper);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        // Turning loading off also hides the footer. It leaves the loading flag as it is.
        if (!enabled) {
            showFooter(false, null);
        }
    }

    /** Marks the list as complete: no further page is asked for until this is set back to false. */
    public void setNoMore(boolean noMore) {
        mIsLoadingData = false;
        // Passing false clears the "no more" text and lets scrolling ask for pages again.
        mIsNoMore = noMore;
        showFooter(false, noMore ? getContext().getString(R.string.widget_no_more) : null);
    }

    /** The page that was asked for has arrived. */
    public void loadMoreComplete() {
        mIsLoadingData = false;
        showFooter(false, null);
    }

    /** The page that was asked for failed; scrolling to the end again asks for it again. */
    public void setNetworkError() {
        mIsLoadingData = false;
        showFooter(false, getContext().getString(R.string.widget_network_error));
    }

    private void showFooter(boolean loading, String text) {
        mFooterSpinner.setVisibility(loading ? VISIBLE : GONE);
        // While loading, the text is always the loading string and the text argument is ignored.
        mFooterText.setText(loading ? getContext().getString(R.string.widget_loading) : text);
        // The footer row stays in the adapter; it only collapses to GONE.
        mFooter.setVisibility(loading || text != null ? VISIBLE : GONE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only checks when scrolling comes to rest. mIsLoadingData allows one request at a time
        // until loadMoreComplete, setNoMore or setNetworkError clears it.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mIsLoadingData
                || !mLoadingMoreEnabled || mIsNoMore || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int count = layoutManager.getItemCount();
        // the footer row is the last one; asks once the last item or the footer is on screen
        if (count > 1 && layoutManager.findLastVisibleItemPosition() >= count - 2) {
            mIsLoadingData = true;
            showFooter(true, null);
            mLoadingListener.onLoadMore();
        }
    }

    /**
     * Each onLoadMore must end in loadMoreComplete, setNoMore or setNetworkError, or no further
     * page is ever asked for.
     */
    public interface LoadingListener {
        void onLoadMore();
    }
}
