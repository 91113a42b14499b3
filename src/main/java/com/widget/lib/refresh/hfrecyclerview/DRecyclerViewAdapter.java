package com.widget.lib.refresh.hfrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and adds header views before its items, footer views after them, and "random"
 * views at fixed positions among them. Changes of the wrapped adapter refresh the whole list.
 */
public class DRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // view types of the added views: TYPE_BASE + index into mExtraViews
    private static final int TYPE_BASE = -100000;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private final SparseArray<View> mRandoms = new SparseArray<>();
    private final List<View> mExtraViews = new ArrayList<>();

    public DRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addFooterView(View view) {
        mFooters.add(view);
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return position < mHeaders.size();
    }

    public boolean isFooter(int position) {
        return position >= getItemCount() - mFooters.size();
    }

    public boolean isRandom(int position) {
        return !isHeader(position) && !isFooter(position) && mRandoms.get(position - mHeaders.size()) != null;
    }

    // position in the wrapped adapter of a list position that is neither header, footer nor random
    private int innerPosition(int position) {
        int inner = position - mHeaders.size();
        int before = inner;
        for (int i = 0; i < mRandoms.size(); i++) {
            if (mRandoms.keyAt(i) < before) {
                inner--;
            }
        }
        return inner;
    }

    private View extraView(int position) {
        if (isHeader(position)) {
            return mHeaders.get(position);
        }
        if (isFooter(position)) {
            return mFooters.get(position - (getItemCount() - mFooters.size()));
        }
        if (isRandom(position)) {
            return mRandoms.get(position - mHeaders.size());
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount() + mRandoms.size() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        View view = extraView(position);
        if (view != null) {
            int index = mExtraViews.indexOf(view);
            if (index < 0) {
                mExtraViews.add(view);
                index = mExtraViews.size() - 1;
            }
            return TYPE_BASE + index;
        }
        return mAdapter.getItemViewType(innerPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_BASE && viewType < TYPE_BASE + mExtraViews.size()) {
            View view = mExtraViews.get(viewType - TYPE_BASE);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (extraView(position) == null) {
            mAdapter.onBindViewHolder(holder, innerPosition(position));
        }
    }
}
