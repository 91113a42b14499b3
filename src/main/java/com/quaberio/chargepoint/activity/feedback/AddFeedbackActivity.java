/*
 * Lets the user file a complaint or a suggestion about a station, optionally with up to nine
 * pictures. Views are bound in onCreate; init then sets up the toolbar, both presenters and the
 * gallery configuration, initView attaches the picture grid to mMediaBeans, and setListener wires
 * the type dialog, the character counter and the grid actions. Submitting validates the type and
 * the text, then either posts at once or compresses the chosen pictures, uploads them and posts
 * with the returned attachment ids. A progress dialog covers the whole chain and each ending
 * callback dismisses it. Pictures come from the picker in onAddClick or from the camera result in
 * onActivityResult.
 */
package com.quaberio.chargepoint.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.utils.Logger;
import cn.finalteam.rxgalleryfinal.utils.MediaScanner;

import com.common.gallery.CoreConfig;
import com.common.gallery.FunctionConfig;
import com.common.gallery.GalleryFinal;
import com.common.gallery.ThemeConfig;
import com.common.gallery.model.PhotoInfo;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.setting.PreviewActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.feedback.FeedResult;
import com.quaberio.chargepoint.bean.pub.Attachment;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.loader.PicassoImageLoader;
import com.quaberio.chargepoint.utils.ImageCompress.ImageCompress;
import com.quaberio.chargepoint.widget.picgrid.PicGridView;
import com.quaberio.chargepoint.widget.picgrid.adapter.PicGridAddAdapter;
import com.module.mvp.model.ICallBack;
import com.widget.lib.dialog.MaterialDialog;
import com.widget.lib.materialedittext.MaterialEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.cooldingsoft.chargepoint.presenter.site.impl.SiteDetailPresenter;
import mvp.cooldingsoft.chargepoint.view.pub.IPubView;
import mvp.cooldingsoft.chargepoint.view.site.ISiteDetailView;

/**
 * 发送反馈
 */

public class AddFeedbackActivity extends ChargeAppCompatActivity implements ISiteDetailView, IPubView {
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rl_feedback_type)
    RelativeLayout mRlFeedbackType;
    @Bind(R.id.met_feedback_content)
    MaterialEditText mMetFeedbackContent;
    @Bind(R.id.tv_back_type)
    TextView mTvBackType;
    @Bind(R.id.pic_grid)
    PicGridView mPicGrid;
    @Bind(R.id.tv_text_count)
    TextView mTvTextCount;

    /**
     * Zero means no type has been chosen yet; submit refuses to proceed until a dialog choice sets
     * it.
     */
    private Integer mBackType = 0;// 1投诉 2建议
    private final int GRID_COLUMN = 4;
    /**
     * Shared by the grid adapter, the picker, the camera result and compressPic; the grid reads
     * this list directly, so each change is followed by notifyDataSetChanged.
     */
    private List<MediaBean> mMediaBeans = new ArrayList<>();
    private PicGridAddAdapter mAdapter;

    private SiteDetailPresenter mPresenter;
    private PubPresenter mPubPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_feedback);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the submit action that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_submit) {
            // Checks run in order: type, then content, then pictures. The first failing check
            // shows a snackbar and stops, and true is returned for every item.
            if (mBackType == 0) {
                showSnackbar(mToolBar, getString(R.string.add_feedback_type_null));
                return true;
            }

            if (TextUtils.isEmpty(mMetFeedbackContent.getText().toString())) {
                showSnackbar(mToolBar, getString(R.string.add_feedback_content_null));
                return true;
            }

            // With no pictures the feedback is posted at once with null picture ids, skipping
            // compression and upload.
            if (mMediaBeans.size() == 0) {
                showProgressDialog();

                addFeedback(null);
                return true;
            }

            showProgressDialog();

            // Otherwise the chain is compressPic, uploadPics, addFeedback, with each step starting
            // the next from its success callback.
            compressPic();
        }

        return true;
    }

    @Override
    public void initView() {
        mAdapter = new PicGridAddAdapter(mMediaBeans);
        mPicGrid.setNumColumns(GRID_COLUMN);
        mPicGrid.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMetFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only reports the length, so 42 characters shows "42/150"; it does
                // not cap the input.
                mTvTextCount.setText(s.toString().length() + "/150");
            }
        });


        mRlFeedbackType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = AddFeedbackActivity.this;
                // The dialog is built anew on every tap; each option sets the numeric type and its
                // label, then dismisses the dialog.
                final MaterialDialog materialDialog = new MaterialDialog(AddFeedbackActivity.this);
                materialDialog.setTitle(getString(R.string.add_feedback_type), ContextCompat.getColor(AddFeedbackActivity.this, R.color.colorPrimary));
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null);
                TextView tvComplaint = (TextView) contentView.findViewById(R.id.tv_complaint);
                TextView tvSuggest = (TextView) contentView.findViewById(R.id.tv_suggest);
                materialDialog.setContentView(contentView);
                materialDialog.setCanceledOnTouchOutside(true);

                tvComplaint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBackType = 1;
                        mTvBackType.setText("投诉");
                        materialDialog.dismiss();
                    }
                });

                tvSuggest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBackType = 2;
                        mTvBackType.setText("建议");
                        materialDialog.dismiss();
                    }
                });

                materialDialog.show();
            }
        });

        mAdapter.setOnPicClickListener(new PicGridAddAdapter.OnPicClickListener() {
            @Override
            public void onAddClick() {
                // Nine is the cap, the same value buildSelfConfig passes to setMutiSelectMaxSize.
                if (mMediaBeans.size() == 9) {
                    showSnackbar(mToolBar, "已达最大选择数量");
                    return;
                }

                // Asks the picker only for the remaining slots, so with 6 pictures already chosen
                // it allows up to 3 more; the picked pictures are appended, and a failed pick is
                // ignored.
                mPubPresenter.showPicChooseMode(AddFeedbackActivity.this, PubPresenter.MODE.MUTI, 9 - mMediaBeans.size(), new ICallBack<List<MediaBean>, String>() {
                    @Override
                    public void onSuccess(List<MediaBean> imageList) {
                        mMediaBeans.addAll(imageList);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String e) {

                    }
                });
            }

            @Override
            public void onDel(int position) {
                // The grid position is used directly as the index into mMediaBeans.
                mMediaBeans.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNormalClick(List<MediaBean> mediaBeans, int position) {
                // Preview takes PhotoInfo objects, so each picture's original path is copied into
                // one in list order, which keeps the tapped position pointing at the same picture.
                List<PhotoInfo> photoInfos = new ArrayList<>();
                for (MediaBean mediaBean : mediaBeans) {
                    PhotoInfo info = new PhotoInfo();
                    info.setPhotoPath(mediaBean.getOriginalPath());
                    photoInfos.add(info);
                }

                Intent intent = new Intent(AddFeedbackActivity.this, PreviewActivity.class);
                // The cast to ArrayList makes Java pick the Serializable overload of putExtra.
                intent.putExtra("photo_list", (ArrayList) photoInfos);
                intent.putExtra("photo_position", position);
                startActivity(intent);
            }
        });
    }

    private void compressPic() {
        // Compresses from the original paths in list order. The compressed file paths go on to
        // uploadPics, while a compression error ends the chain here and shows the error message.
        List<String> srcPaths = new ArrayList<>();
        for (MediaBean mediaBean : mMediaBeans) {
            srcPaths.add(mediaBean.getOriginalPath());
        }

        ImageCompress.get().target(srcPaths).compress(new ImageCompress.OnCompressListener() {
            @Override
            public void onSuccess(List<String> files) {
                uploadPics(files);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                showSnackbar(mToolBar, e.getMessage());
            }
        });
    }

    private void uploadPics(final List<String> filePaths) {
        mPubPresenter.uploadFileMulti(filePaths, PubPresenter.MEDIATYPE.IMAGE, new ICallBack<List<Attachment>, String>() {
            @Override
            public void onSuccess(List<Attachment> attachments) {
                // Builds a comma-separated id string with a trailing comma; for example, ids 5 and
                // 8 give "5,8,".
                String attachmentIds = "";
                for (Attachment attachment : attachments) {
                    attachmentIds += attachment.getAttachmentId() + ",";
                }

                // The files at the compressed paths are deleted once the upload finishes, whether
                // it succeeded or failed.
                for (String path : filePaths) {
                    new File(path).delete();
                }

                addFeedback(attachmentIds);
            }

            @Override
            public void onFail(String e) {
                for (String path : filePaths) {
                    new File(path).delete();
                }

                dismissProgressDialog();
                showSnackbar(mToolBar, e);
            }
        });
    }

    private void addFeedback(String picIds) {
        // The station id comes from the launching intent and is 0 when the extra is missing;
        // picIds is null when no pictures were attached.
        mPresenter.addFeedback(getIntent().getLongExtra("stationId", 0), mBackType, mMetFeedbackContent.getText().toString(), picIds, new ICallBack<FeedResult, String>() {
            @Override
            public void onSuccess(FeedResult feedResult) {
                // On success the toast shows the feedback code and the number of working days for
                // handling, then the dialog is dismissed and the screen closes.
                showToast("您的反馈单号是" + feedResult.getCode() + ",我们会在" + feedResult.getDay() + "个工作日内进行处理");
                dismissProgressDialog();

                finish();
            }

            @Override
            public void onFail(String e) {
                dismissProgressDialog();
                showSnackbar(mToolBar, e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // init installed this screen's own gallery setup through buildSelfConfig, so the
        // application's picture configuration is built again once this screen is destroyed.
        BaseApplication.getInstance().buildPicConfig();
    }

    @Override
    public void init() {
        mToolBar.setTitle(getString(R.string.add_feedback_title));
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);

        mPresenter = new SiteDetailPresenter();
        mPubPresenter = new PubPresenter();
        // One interactor instance serves both presenters.
        DataInteractor interactor = new DataInteractor();
        mPresenter.attach(this, interactor);
        mPubPresenter.attach(this, interactor);

        // Installs this screen's gallery setup through GalleryFinal.init; onDestroy calls the
        // application's buildPicConfig afterwards.
        buildSelfConfig();
    }

    @Override
    public void formValidation(FormEnum formEnum, String message) {

    }

    // 自定义配置
    private void buildSelfConfig() {
        ThemeConfig mThemeConfig = ThemeConfig.DARK;
        // Camera, editing and cropping are off and preview is on; multi-select allows 9, the same
        // cap onAddClick enforces, and the crop size is 800 by 800.
        FunctionConfig mFunctionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(false)
                .setEnableCrop(false)
                .setEnableRotate(false)
                .setCropSquare(false)
                .setCropReplaceSource(false)
                .setEnableRotate(true)
                .setRotateReplaceSource(false)
                .setEnablePreview(true)
                .setForceCrop(false)
                .setForceCropEdit(false)
                .setMutiSelectMaxSize(9)
                .setCropHeight(800)
                .setCropWidth(800)
                .build();
        PicassoImageLoader loader = new PicassoImageLoader();
        // Taken photos and the edit cache both go to the application's picture path.
        CoreConfig coreConfig = new CoreConfig.Builder(this, loader, mThemeConfig)
                .setTakePhotoFolder(new File(BaseApplication.getInstance().getPicPath()))
                .setEditPhotoCacheFolder(new File(BaseApplication.getInstance().getPicPath()))
                .setFunctionConfig(mFunctionConfig)
                .build();
        com.common.gallery.GalleryFinal.init(coreConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 19001 with RESULT_OK is handled; any other result just logs a failure.
        if (requestCode == 19001 && resultCode == RESULT_OK) {
            Logger.i("拍照OK，图片路径:" + RxGalleryFinalApi.fileImagePath.getPath());

            // The new photo is read from RxGalleryFinalApi.fileImagePath and appended to the grid
            // list straight away, before the camera follow-up below runs.
            MediaBean mediaBean = new MediaBean();
            mediaBean.setOriginalPath(RxGalleryFinalApi.fileImagePath.getPath());
            mMediaBeans.add(mediaBean);
            mAdapter.notifyDataSetChanged();

            // After the media scan, the first scanned path is passed to the cropper together with
            // the model path.
            RxGalleryFinalApi.openZKCameraForResult(this, new MediaScanner.ScanCallback() {
                @Override
                public void onScanCompleted(String[] path) {
                    Logger.i(String.format("拍照成功,图片存储路径:%s", path[0]));
                    Logger.d("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断");
                    RxGalleryFinalApi.cropScannerForResult(AddFeedbackActivity.this, RxGalleryFinalApi.getModelPath(), path[0]);
                }
            });
        } else {
            Logger.i("失敗");
        }
    }
}
