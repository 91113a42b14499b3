/*
 * Shows a grid of picked media followed by one extra cell for adding more. getView rebuilds each
 * cell from the item at its position and forwards taps on the add cell, an image or its delete
 * icon to the listener. setAllowEdit(false) switches to view-only mode, where images load resized
 * with placeholders, delete icons are hidden and the add cell is blank.
 */
package com.quaberio.chargepoint.widget.picgrid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PicGridAddAdapter extends BaseAdapter {

    private List<MediaBean> picUrls;
    private PicGridAddAdapter.OnPicClickListener onPicClickListener;
    private boolean isAllowEdit = true;


    public PicGridAddAdapter(List<MediaBean> picUrls) {
        this.picUrls = picUrls;
    }


    @Override
    public int getCount() {
        // The count is one more than the list size, which leaves room for the trailing add cell,
        // and a null list still yields that single cell. For example, two items give three cells,
        // with the add cell at position 2.
        return picUrls == null ? 1 : picUrls.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no backing item, so it returns null.
        return position == getCount() - 1 ? null :picUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_grid, parent, false);
        final PicHolder holder = new PicHolder(view);
        // the last cell is the "add" button
        boolean isAdd = position == getCount() - 1;
        if (isAdd) {
            holder.rlPic.setVisibility(View.GONE);
            holder.llAdd.setVisibility(View.VISIBLE);
            holder.del.setVisibility(View.GONE);
            // Cancels any pending load for this cell's image view so nothing is drawn into the
            // hidden picture area.
            Picasso.with(BaseApplication.getInstance())
                    .cancelRequest(holder.img);
        } else {
            holder.llAdd.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.VISIBLE);
            if (isAllowEdit) {
                // In edit mode the path is read as a local file and loaded without resizing.
                Picasso.with(BaseApplication.getInstance())
                        .load(new File(picUrls.get(position).getOriginalPath()))
                        .into(holder.img);

            } else {
                // View-only mode passes the path as a string and adds a 300×300 center crop with
                // loading and error images.
                Picasso.with(BaseApplication.getInstance())
                        .load(picUrls.get(position).getOriginalPath())
                        .resize(300, 300)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_loading)
                        .error(R.mipmap.ic_load_fail)
                        .into(holder.img);
            }
        }
        // This runs after the branch above, so view-only mode overrides it: delete icons are
        // hidden and the add cell shows neither of its parts.
        if (!isAllowEdit) {
            holder.rlPic.setVisibility(View.VISIBLE);
            holder.llAdd.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
            if (isAdd) {
                holder.rlPic.setVisibility(View.GONE);
                holder.llAdd.setVisibility(View.GONE);
                holder.del.setVisibility(View.GONE);
            }
        }

        // Listeners are attached at every position; which ones can fire depends on the visibility
        // chosen above.
        holder.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPicClickListener != null)
                    onPicClickListener.onAddClick();
            }
        });
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter's own MediaBean list rather than a copy.
                if (onPicClickListener != null)
                    onPicClickListener.onNormalClick(picUrls, position);
            }
        });
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPicClickListener != null)
                    onPicClickListener.onDel(position);
            }
        });

        return view;
    }

    public void setOnPicClickListener(PicGridAddAdapter.OnPicClickListener onPicClickListener) {
        this.onPicClickListener = onPicClickListener;
    }

    public void setAllowEdit(boolean allowEdit) {
        isAllowEdit = allowEdit;
    }

    public interface OnPicClickListener {
        public void onNormalClick(List<MediaBean> imagePathList, int position);

        public void onAddClick();

        public void onDel(int position);
    }
}
