/*
 * Builds a RecyclerView whose rows are the menu titles and keeps its own copy of the menu list for
 * the adapter to read. A tapped row's position and entry go to the attached SweetSheet. With
 * dragging on, a touch listener measures the distance from press to lift and closes the sheet when
 * the list is at its top.
 */
package com.widget.lib.sweetsheet.sweetpick;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the menu in a white RecyclerView at most half the screen high. With dragEnable the user
 * can pull the list down by more than a third of its height to close the sheet.
 */
public class RecyclerViewDelegate extends Delegate {

    private final boolean mDragEnable;
    private final List<MenuEntity> mMenus = new ArrayList<>();
    private RecyclerView mRecyclerView;

    public RecyclerViewDelegate(boolean dragEnable) {
        mDragEnable = dragEnable;
    }

    @Override
    protected View createView(final Context context) {
        final int maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        mRecyclerView = new RecyclerView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                // The height given by the parent is replaced by an upper bound. On a screen 1920
                // pixels high the list is never taller than 960 pixels and scrolls beyond that.
                super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            }
        };
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(new MenuAdapter());
        if (mDragEnable) {
            mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                // Raw y of the current press, or -1 while none has been recorded.
                private float mDownY = -1;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A lift with no recorded press is also caught here and only records a start,
                    // so it never closes the sheet. Move events with a recorded press change
                    // nothing.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN || mDownY < 0) {
                        mDownY = event.getRawY();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        boolean atTop = !v.canScrollVertically(-1);
                        // The pull must end with the list at its top and cover more than a third
                        // of its height: a list 900 pixels high needs a pull of more than 300
                        // pixels.
                        if (atTop && event.getRawY() - mDownY > v.getHeight() / 3f) {
                            mSweetSheet.dismiss();
                        }
                        mDownY = -1;
                    }
                    return false;
                }
            });
        }
        return mRecyclerView;
    }

    @Override
    protected void setMenuList(List<MenuEntity> menuEntities) {
        // The entries are copied, so later changes to the caller's list do not reach the adapter
        // until this is called again.
        mMenus.clear();
        mMenus.addAll(menuEntities);
        // Before createView runs there is no view to refresh; the adapter made there reads the
        // stored list.
        if (mRecyclerView != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            int pad = (int) (parent.getResources().getDisplayMetrics().density * 14);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.DKGRAY);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mMenus.get(position).title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read when the tap happens, so it stays correct after the list changes. A
                    // negative value means the row no longer has a place in the adapter, and the
                    // tap is dropped.
                    int pos = holder.getAdapterPosition();
                    if (pos >= 0) {
                        mSweetSheet.onItemClick(pos, mMenus.get(pos));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mMenus.size();
        }
    }
}
