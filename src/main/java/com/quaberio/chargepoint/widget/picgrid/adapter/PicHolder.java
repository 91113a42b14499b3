/*
 * Holds one grid cell's add area, image, delete icon and picture area, which ButterKnife fills
 * from the item view when the holder is constructed.
 */
package com.quaberio.chargepoint.widget.picgrid.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class PicHolder {

    @Bind(R.id.ll_add)
    RelativeLayout llAdd;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.del)
    ImageView del;
    @Bind(R.id.rl_pic)
    RelativeLayout rlPic;

    public PicHolder(View itemView) {
        ButterKnife.bind(this, itemView);

    }
}
