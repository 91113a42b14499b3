/*
 * Displays a read-only grid of images loaded from a list of URL strings, with each cell's delete
 * icon hidden. Each getView call inflates a fresh cell and loads its image through PicassoUtil at
 * 300×300. A tap turns the whole URL list into PhotoInfo objects and hands them to the listener
 * with the tapped position.
 */
package com.quaberio.chargepoint.widget.picgrid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.common.gallery.model.PhotoInfo;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.utils.PicassoUtil;
import com.module.util.lang.StringUtils;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

public class PicGridAdapter extends BaseAdapter {

    /**
     * This may be null, which getCount reports as zero cells; the list is stored as given, not
     * copied.
     */
    private List<String> picUrls;
    private PicGridAdapter.OnPicClickListener onPicClickListener;

    public PicGridAdapter(List<String> picUrls) {
        this.picUrls = picUrls;
    }


    @Override
    public int getCount() {
        return picUrls == null ? 0 : picUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return picUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is ignored, so no reused view
        // carries old listeners or images.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_grid, parent, false);
        final PicHolder holder = new PicHolder(view);

        holder.del.setVisibility(View.GONE);
        // The image is resized to 300×300 with centerInside, and the placeholder and error images
        // show while loading or after a failure.
        PicassoUtil.with(BaseApplication.getInstance())
                .load(picUrls.get(position))
                .resize(300,300)
                .centerInside()
                .placeholder(R.mipmap.ic_loading)
                .error(R.mipmap.ic_load_fail)
                .into(holder.img, new Callback() {
                    @Override
                    public void onSuccess() {
                        // After a successful load, an empty URL keeps CENTER_INSIDE, while a
                        // non-empty one switches to CENTER_CROP so the image fills the cell.
                        if (StringUtils.isEmpty(picUrls.get(position))) {
                            holder.img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        } else {
                            holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PhotoInfo list is built on each tap, so it reflects the current URLs. For
                // example, three URLs and a tap on the second cell give a three-item list and
                // position 1.
                if (onPicClickListener != null) {
                    List<PhotoInfo> photoInfoList = new ArrayList<>();
                    for (String url : picUrls) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.setPhotoPath(url);
                        photoInfoList.add(photoInfo);
                    }
                    onPicClickListener.onNormalClick(photoInfoList, position);
                }
            }
        });

        return view;
    }

    public void setOnPicClickListener(PicGridAdapter.OnPicClickListener onPicClickListener) {
        this.onPicClickListener = onPicClickListener;
    }

    public interface OnPicClickListener {
        public void onNormalClick(List<PhotoInfo> imagePathList, int position);
    }
}
