/*
 * Reports the wrapped adapter's items first and the footers after them. Positions below the
 * wrapped count pass straight through, and the rest index the footer list. Footer rows get their
 * own view types, which onCreateViewHolder maps back to the footer view. Binding skips footers,
 * since each footer view is already built. Every change that the wrapped adapter reports is
 * forwarded as a full data-set change.
 */
package com.widget.lib.refresh.hfrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and adds footer views after its items. It adds no header or "random" rows
 * (DSpanSizeLookup asks for them). Changes of the wrapped adapter refresh the whole list.
 */
public class DRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // view types of the footers: TYPE_BASE + index into mFooters
    private static final int TYPE_BASE = -100000;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mFooters = new ArrayList<>();

    public DRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Each event, range events included, becomes notifyDataSetChanged, so RecyclerView rebinds
        // the whole list, footers included.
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
        return false;
    }

    public boolean isFooter(int position) {
        return position >= mAdapter.getItemCount();
    }

    public boolean isRandom(int position) {
        return false;
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items and 2 footers, position 3 gets TYPE_BASE and position 4 gets TYPE_BASE + 1.
        return isFooter(position) ? TYPE_BASE + position - mAdapter.getItemCount() : mAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types from TYPE_BASE up to, but not including, TYPE_BASE plus the footer count are
        // footers; any other type goes to the wrapped adapter.
        if (viewType >= TYPE_BASE && viewType < TYPE_BASE + mFooters.size()) {
            View view = mFooters.get(viewType - TYPE_BASE);
            // A footer added without layout params is given the full width and its own height.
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
        if (!isFooter(position)) {
            mAdapter.onBindViewHolder(holder, position);
        }
    }
}
