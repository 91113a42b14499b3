/*
 * Shows a swipeable full-screen preview of a list of PhotoInfo passed in the starting intent. init
 * reads the list from the "photo_list" extra and hands it to a PhotoPreviewAdapter on the pager.
 * The pager opens at "photo_position" if that extra is present. A page listener keeps the
 * "current/total" label in step with the pager, and the back image finishes the activity.
 */
package com.quaberio.chargepoint.activity.setting;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.gallery.adapter.PhotoPreviewAdapter;
import com.common.gallery.model.PhotoInfo;
import com.common.gallery.widget.GFViewPager;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.base.ChargeActivity;

import java.util.List;

public class PreviewActivity extends ChargeActivity {
    @Bind(R.id.vp_pager)
    GFViewPager mVpPager;
    @Bind(R.id.tv_page)
    TextView mTvPage;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    private final String PHOTO_LIST = "photo_list";
    private final String PHOTO_POSITION = "photo_position";
    private PhotoPreviewAdapter mPhotoPreviewAdapter;
    private List<PhotoInfo> mPhotoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("preview", "onCreate");
        // The layout is set and bound before super.onCreate, so the bound views exist when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void init() {
        Log.e("preview", "init");
        // The adapter and the page label both read this one list, so its size is the total shown
        // in the label.
        mPhotoList = (List<PhotoInfo>) getIntent().getSerializableExtra(PHOTO_LIST);
        mPhotoPreviewAdapter = new PhotoPreviewAdapter(this, mPhotoList);
        mVpPager.setAdapter(mPhotoPreviewAdapter);
        // -1 marks that no position was passed; the pager then stays on its first page.
        int position = getIntent().getIntExtra(PHOTO_POSITION, -1);
        if (position != -1)
            mVpPager.setCurrentItem(position);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The label is updated on every scroll event, and the zero-based position is
                // shifted by one. For example, position 0 in a list of 5 shows "1/5".
                mTvPage.setText((position + 1) + "/" + mPhotoList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadData() {

    }
}
