/*
 * Shows a charging station summary and either collects a new review for a charge order or shows
 * the review already posted, chosen by the "orderStatus" intent extra. The base-activity overrides
 * init, initView, loadData and setListener set up the toolbar, presenters and picture grid, and
 * loadData fetches the preset comment data. For a finished order, loadData also fetches the saved
 * comment. Submitting first checks the stars and text. It then posts at once, reuses attachment
 * ids from an earlier upload, or compresses and uploads the picked images before posting.
 * mMediaBeans is the single picture list shared by the grid adapter, the picker callbacks and the
 * upload path.
 */
package com.quaberio.chargepoint.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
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
import com.quaberio.chargepoint.bean.chargeOrder.ChargeComment;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.quaberio.chargepoint.bean.chargeOrder.PresetComment;
import com.quaberio.chargepoint.bean.pub.Attachment;
import com.quaberio.chargepoint.event.ERefreshActivity;
import com.quaberio.chargepoint.loader.PicassoImageLoader;
import com.quaberio.chargepoint.utils.ImageCompress.ImageCompress;
import com.quaberio.chargepoint.utils.PicassoUtil;
import com.quaberio.chargepoint.widget.CRatingBar;
import com.quaberio.chargepoint.widget.IDTextView;
import com.quaberio.chargepoint.widget.ItemContainer;
import com.quaberio.chargepoint.widget.picgrid.PicGridView;
import com.quaberio.chargepoint.widget.picgrid.adapter.PicGridAddAdapter;
import com.malinskiy.materialicons.IconDrawable;
import com.malinskiy.materialicons.Iconify;
import com.module.mvp.model.ICallBack;
import com.widget.lib.materialedittext.MaterialEditText;
import com.widget.lib.progress.ProgressActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.quaberio.chargepoint.presenter.charge.impl.ChargeCommentPresenter;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.quaberio.chargepoint.view.charge.IChargeCommentView;
import mvp.cooldingsoft.chargepoint.view.pub.IPubView;

public class ChargeCommentActivity extends ChargeAppCompatActivity implements IChargeCommentView, IPubView {

    @Bind(R.id.tool_bar)
    Toolbar mToolbar;
    @Bind(R.id.iv_site)
    ImageView mIvSite;
    @Bind(R.id.tv_site_name)
    TextView mTvSiteName;
    @Bind(R.id.rb_site_score)
    RatingBar mRbSiteScore;
    @Bind(R.id.tv_site_score)
    TextView mTvSiteScore;
    @Bind(R.id.tv_site_content)
    TextView mTvSiteContent;
    @Bind(R.id.rb_comment_score)
    CRatingBar mRbCommentScore;
    @Bind(R.id.pic_grid)
    PicGridView mPicGrid;
    @Bind(R.id.ic_inter_standard)
    ItemContainer mIcInterStandard;
    @Bind(R.id.met_feedback_content)
    MaterialEditText mMetFeedbackContent;
    @Bind(R.id.btn_charge_finish)
    AppCompatButton mBtnChargeFinish;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;
    @Bind(R.id.tv_text_count)
    TextView mTvTextCount;


    /**
     * Both presenters are attached in init and share one DataInteractor. Every network call below
     * goes through one of them, so init must run before loadData or any click handler.
     */
    private ChargeCommentPresenter mChargeCommentPresenter;
    private PubPresenter mPubPresenter;

    private final int GRID_COLUMN = 4;// 图片网格列数
    private PicGridAddAdapter mAdapter;
    /**
     * The adapter receives this exact list instance. Each add, remove or clear on it must be
     * followed by notifyDataSetChanged so the grid matches.
     */
    private List<MediaBean> mMediaBeans;

    /**
     * Holds the comma-joined attachment ids after an upload succeeds. A later submit with images
     * then skips compressing and uploading and posts these ids directly.
     */
    private String mPicId;

    /**
     * The list is created here so it already exists when initView hands it to the adapter.
     */
    public ChargeCommentActivity() {
        mMediaBeans = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields bound before super.onCreate runs, so the view fields
        // are non-null by the time the superclass code executes.
        setContentView(R.layout.activity_charge_comment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        mToolbar.setNavigationIcon(R.mipmap.ic_back);
        // A missing extra reads as -1. If the status matches neither pending-review nor completed,
        // the toolbar keeps its default title.
        if (getIntent().getIntExtra("orderStatus", -1) == ChargeOrderDetail.Status.DAIPINGJIA.getStatus()) {
            mToolbar.setTitle("发表评论");
        } else if (getIntent().getIntExtra("orderStatus", -1) == ChargeOrderDetail.Status.YIWANCHENG.getStatus()) {
            mToolbar.setTitle("查看评论");
        }
        setSupportActionBar(mToolbar);
        mChargeCommentPresenter = new ChargeCommentPresenter();
        mPubPresenter = new PubPresenter();
        DataInteractor dataInteractor = new DataInteractor();
        mChargeCommentPresenter.attach(this, dataInteractor);
        mPubPresenter.attach(this, dataInteractor);
        // Configures the global GalleryFinal picker once per init.
        buildSelfConfig();
    }

    @Override
    public void initView() {
        mAdapter = new PicGridAddAdapter(mMediaBeans);
        mPicGrid.setNumColumns(GRID_COLUMN);
        mPicGrid.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        showLoading();
        // The order id extra defaults to -1 when absent and is sent as is. The loading view stays
        // until a branch below calls showContent or showError.
        mChargeCommentPresenter.getPresetCommentList(getIntent().getLongExtra("id", -1), new ICallBack<PresetComment, String>() {
            @Override
            public void onSuccess(PresetComment presetComment) {
                //显示站点信息
                PicassoUtil.with(ChargeCommentActivity.this).load(presetComment.getCoverPic())
                        .placeholder(R.mipmap.bg_station_pic).error(R.mipmap.bg_station_pic).into(mIvSite);
                mTvSiteName.setText(presetComment.getStationName());
                mRbSiteScore.setRating(presetComment.getScore().floatValue());
                mTvSiteScore.setText(presetComment.getScore() + "");
                // The site_content format receives the charge count and then the comment count, in
                // that order.
                mTvSiteContent.setText(String.format(getString(R.string.site_content), presetComment.getChargeNum(), presetComment.getCommentNum()));

                // The status is read again here rather than kept from init, so both places depend
                // on the same extra.
                if (getIntent().getIntExtra("orderStatus", -1) == ChargeOrderDetail.Status.DAIPINGJIA.getStatus()) {
                    showContent();
                    //显示预设评论
                    mIcInterStandard.removeAllViews();
                    for (PresetComment.PresetCommentBean presetCommentBean : presetComment.getPresetComment()) {
                        // Each preset comment becomes one tappable tag in the container. The
                        // container is emptied first, so a retry through loadData does not
                        // duplicate the tags.
                        View view = getLayoutInflater().inflate(R.layout.textview_spec, null, false);
                        final IDTextView textView = (IDTextView) view.findViewById(R.id.tv_spec_name);
                        textView.setText(presetCommentBean.getContent());
                        mIcInterStandard.addView(view);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a tag appends its text to the current feedback. For
                                // example, "Fast" then "Clean" gives "FastClean", with no
                                // separator.
                                mMetFeedbackContent.setText(mMetFeedbackContent.getText().toString() + textView.getText().toString());
                            }
                        });
                    }
                } else if (getIntent().getIntExtra("orderStatus", -1) == ChargeOrderDetail.Status.YIWANCHENG.getStatus()) {
                    mIcInterStandard.setVisibility(View.GONE);
                    mBtnChargeFinish.setVisibility(View.GONE);
                    // In view mode, the picker tags and the submit button are hidden, and the
                    // posted comment is fetched with the same order id.
                    mChargeCommentPresenter.getOrderComment(getIntent().getLongExtra("id", -1), new ICallBack<ChargeComment, String>() {
                        @Override
                        public void onSuccess(ChargeComment chargeComment) {
                            showContent();
                            // Makes the rating, text and picture grid read-only, so the loaded
                            // comment cannot be changed.
                            mRbCommentScore.setClickable(false);
                            mMetFeedbackContent.setEnabled(false);
                            mAdapter.setAllowEdit(false);
                            mRbCommentScore.setStar(chargeComment.getScore());
                            mMetFeedbackContent.setText(chargeComment.getContent());
                            mMediaBeans.clear();
                            // The grid is hidden only for a non-null, empty path list. A null list
                            // leaves it visible with the list just cleared, so the grid shows no
                            // pictures.
                            if (chargeComment.getFilePathList() != null && chargeComment.getFilePathList().size() <= 0) {
                                mPicGrid.setVisibility(View.GONE);
                            }
                            if (chargeComment.getFilePathList() != null) {
                                for (String s : chargeComment.getFilePathList()) {
                                    MediaBean mediaBean = new MediaBean();
                                    mediaBean.setOriginalPath(s);
                                    mMediaBeans.add(mediaBean);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(String error) {
                            showError(error);
                        }
                    });
                } else {
                    // Covers an extra that is missing or unexpected (-1 or any other value). The
                    // error view's retry reruns loadData.
                    showError("订单状态未知");
                }

            }

            @Override
            public void onFail(String error) {
                showError(error);
            }
        });
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnChargeFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs at least one star step and non-empty text. Each failure shows a
                // toast and stops before any progress dialog opens.
                if (mRbCommentScore.getStarStep() <= 0) {
                    showToast("请给站点评个星吧！");
                    return;
                }
                if (TextUtils.isEmpty(mMetFeedbackContent.getText().toString())) {
                    showToast("请填写评价内容！");
                    return;
                }
                //带图片上传
                if (mMediaBeans.size() == 0) {
                    //没有图片
                    showProgressDialog();
                    // No images means the comment is posted with a null picture id.
                    addComment(null);
                } else {
                    // A non-empty mPicId means an earlier upload succeeded, for example one whose
                    // comment post later failed. Those ids are reused instead of uploading again.
                    if (!TextUtils.isEmpty(mPicId)) {
                        //如果picId不为空，则说明已经上传成功，直接提交
                        showProgressDialog();
                        addComment(mPicId);
                    } else {
                        //如果picId为空，则说明尚未上传成功，进行图片压缩
                        showProgressDialog();
                        compressPic();
                    }
                }
            }
        });

        //监听文本变化
        mMetFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 150. For example, 12 characters reads "12/150".
                mTvTextCount.setText((s.toString().length()) + "/" + 150);
            }
        });

        mAdapter.setOnPicClickListener(new PicGridAddAdapter.OnPicClickListener() {
            @Override
            public void onAddClick() {
                // The grid is capped at 9 pictures. With 3 already chosen, the picker is asked for
                // at most 9 − 3 = 6 more, and the results are appended to the shared list.
                if (mMediaBeans.size() == 9) {
                    showSnackbar(mToolbar, "已达最大选择数量");
                    return;
                }
                mPubPresenter.showPicChooseMode(ChargeCommentActivity.this, PubPresenter.MODE.MUTI, 9 - mMediaBeans.size(), new ICallBack<List<MediaBean>, String>() {
                    @Override
                    public void onSuccess(List<MediaBean> mediaBeans) {
                        mMediaBeans.addAll(mediaBeans);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String error) {
                    }
                });
            }

            @Override
            public void onDel(int position) {
                // Removes by grid position, which assumes the adapter's positions match indexes in
                // mMediaBeans.
                mMediaBeans.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNormalClick(List<MediaBean> selectedList, int position) {
                // Converts the adapter's list to PhotoInfo paths for PreviewActivity, passed with
                // the tapped position as the starting picture.
                List<PhotoInfo> photoInfoList = new ArrayList<>();
                for (MediaBean mediaBean : selectedList) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(mediaBean.getOriginalPath());
                    photoInfoList.add(photoInfo);
                }
                Intent intent = new Intent(ChargeCommentActivity.this, PreviewActivity.class);
                intent.putExtra("photo_list", (ArrayList<PhotoInfo>) photoInfoList);
                intent.putExtra("photo_position", position);
                startActivity(intent);
            }
        });
    }

    //显示加载页面
    private void showLoading() {
        mProgressBar.showLoading();
    }

    //显示加载页面失败
    private void showError(String errorMessage) {
        IconDrawable errorIcon = new IconDrawable(ChargeCommentActivity.this, Iconify.IconValue.zmdi_info)
                .colorRes(R.color.colorAccent);
        // No extra buttons are passed, so the error view offers only the retry action, and retry
        // calls loadData.
        ArrayList<Integer> buttonIds = new ArrayList<>();
        mProgressBar.showError(
                errorIcon,
                "数据加载失败",
                errorMessage,
                "重试",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                },
                buttonIds
        );
    }

    //显示正常页面
    private void showContent() {
        mProgressBar.showContent();
    }

    /**
     * 压缩图片
     */
    private void compressPic() {
        // Collects the original path of every picked image. The compressed result paths, not the
        // originals, are what uploadPics receives.
        List<String> filePaths = new ArrayList<>();
        for (MediaBean mediaBean : mMediaBeans) {
            filePaths.add(mediaBean.getOriginalPath());
        }
        ImageCompress.get()
                .target(filePaths)
                .compress(new ImageCompress.OnCompressListener() {
                    @Override
                    public void onSuccess(List<String> list) {
                        uploadPics(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showSnackbar(mToolbar, e.getMessage());
                    }
                });
    }

    /*上传图片并得到附件id*/
    private void uploadPics(final List<String> filePaths) {
        mPubPresenter.uploadFileMulti(filePaths,
                PubPresenter.MEDIATYPE.IMAGE, new ICallBack<List<Attachment>, String>() {
                    @Override
                    public void onSuccess(List<Attachment> attachments) {
                        // Joins the attachment ids with commas and trims the last one. Ids 11 and
                        // 12 build "11,12," and end as "11,12". An empty attachment list leaves
                        // "", which the submit handler treats as not yet uploaded.
                        String picId = "";
                        for (Attachment attachment : attachments) {
                            picId += attachment.getAttachmentId() + ",";
                        }

                        // Only the compressed copies passed in are deleted, on success and on
                        // failure. The user's original images stay untouched.
                        for (String filePath : filePaths) {
                            //上传成功后删除压缩的图片
                            File file = new File(filePath);
                            file.delete();
                        }
                        if (picId.endsWith(",")) {
                            picId = picId.substring(0, picId.length() - 1);
                        }
                        // The ids are cached before posting, so a failed post can be retried
                        // without another upload.
                        mPicId = picId;
                        addComment(picId);
                    }

                    @Override
                    public void onFail(String error) {
                        for (String filePath : filePaths) {
                            //上传失败后删除压缩的图片
                            File file = new File(filePath);
                            file.delete();
                        }
                        dismissProgressDialog();
                        showSnackbar(mToolbar, error);
                    }
                });
    }

    /*提交评论*/
    private void addComment(String picId) {
        // The star step is cast to int before being sent as text, so 4.0 becomes "4". The order id
        // extra again defaults to -1.
        mChargeCommentPresenter.addChargeComment(getIntent().getLongExtra("id", -1), "" + (int) mRbCommentScore.getStarStep(), mMetFeedbackContent.getText().toString(), picId, new ICallBack<String, String>() {
            @Override
            public void onSuccess(String s) {
                showToast("感谢您的评价");
                // Posts a refresh event tagged with this class before closing, then dismisses the
                // dialog and finishes.
                postEvent(new ERefreshActivity(ChargeCommentActivity.class));
                dismissProgressDialog();
                finish();
            }

            @Override
            public void onFail(String error) {
                dismissProgressDialog();
                showSnackbar(mToolbar, error);
            }
        });
    }

    /*配置图片选择器*/
    private void buildSelfConfig() {
        ThemeConfig theme = ThemeConfig.DARK;
        // 配置功能
        FunctionConfig functionConfig = new FunctionConfig.Builder()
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
        // 配置imageloader
        PicassoImageLoader imageloader = new PicassoImageLoader();
        // The take-photo folder and the edit cache folder both use the application's picture path.
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, theme)
                .setTakePhotoFolder(new File(BaseApplication.getInstance().getPicPath()))
                .setEditPhotoCacheFolder(new File(BaseApplication.getInstance().getPicPath()))
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code together with RESULT_OK is handled. Every other result is just
        // logged. The photo path is read from the static RxGalleryFinalApi.fileImagePath and
        // appended to the grid like a picked image.
        if (requestCode == 19001 && resultCode == RESULT_OK) {
            Logger.i("拍照OK，图片路径:" + RxGalleryFinalApi.fileImagePath.getPath());
            MediaBean mediaBean = new MediaBean();
            mediaBean.setOriginalPath(RxGalleryFinalApi.fileImagePath.getPath());
            mMediaBeans.add(mediaBean);
            mAdapter.notifyDataSetChanged();
            // Opens the camera again with a scan callback. When scanning finishes, the first
            // scanned path is sent for cropping into the model path.
            RxGalleryFinalApi.openZKCameraForResult(this, new MediaScanner.ScanCallback() {
                @Override
                public void onScanCompleted(String[] paths) {
                    Logger.i(String.format("拍照成功,图片存储路径:%s", paths[0]));
                    Logger.d("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断");
                    RxGalleryFinalApi.cropScannerForResult(ChargeCommentActivity.this, RxGalleryFinalApi.getModelPath(), paths[0]);
                }
            });
        } else {
            Logger.i("失敗");
        }
    }
}
