/*
 * Shows the signed-in customer's profile: the name and avatar come from the CusInfo held by
 * BaseApplication, and rows open nickname editing, invoice info, car selection and the pile list.
 * The generated binder injects the views, and init attaches a PubPresenter and a PersonalPresenter
 * that share one DataInteractor. PubPresenter picks and uploads images, and PersonalPresenter
 * saves the new avatar. Tapping the avatar runs a chain of callbacks: camera permission,
 * single-image pick, upload, then header update; on success the cached CusInfo is changed and
 * written to ACache. onActivityResult passes every result to the gallery helper and handles the
 * nickname result on request code 1.
 */
package com.quaberio.chargepoint.activity.personal;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.utils.Logger;
import cn.finalteam.rxgalleryfinal.utils.MediaScanner;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.carMgr.SelectCarActivity;
import com.quaberio.chargepoint.activity.invoiceMgr.BillInfoActivity;
import com.quaberio.chargepoint.activity.pile.MyPileActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.pub.Attachment;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.utils.ACache;
import com.quaberio.chargepoint.utils.PicassoUtil;
import com.quaberio.chargepoint.utils.SimpleRxGalleryFinal;
import com.module.mvp.model.ICallBack;
import com.squareup.picasso.Picasso;
import com.widget.lib.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissonItem;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.personal.impl.PersonalPresenter;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.cooldingsoft.chargepoint.view.personal.IPersonalView;
import mvp.cooldingsoft.chargepoint.view.pub.IPubView;

/**
 * Serves as both the IPersonalView and the IPubView; init attaches both presenters to this
 * instance.
 */
public class PersonalActivity extends ChargeAppCompatActivity implements IPersonalView, IPubView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.iv_head)
    CircleImageView mIvHead;
    @Bind(R.id.rl_nick_name_value)
    TextView mRlNickNameValue;
    @Bind(R.id.rl_nick_name)
    RelativeLayout mRlNickName;
    @Bind(R.id.rl_invoice_mgr)
    RelativeLayout mRlInvoiceMgr;
    @Bind(R.id.rl_car_mgr)
    RelativeLayout mRlCarMgr;
    @Bind(R.id.rl_unique_code_mgr)
    RelativeLayout mRlUniqueCodeMgr;
    /**
     * Both presenters are created in init and stay null before it runs; the avatar callbacks
     * depend on them.
     */
    private PersonalPresenter mPersonalInfoPresenter;
    private PubPresenter mPubPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the @Bind fields are injected before super.onCreate, so the views
        // already exist when the superclass's creation code runs.
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Reloads the avatar on every resume so a photo changed elsewhere shows up. The reload is
        // skipped when no user is logged in or no CusInfo is cached, which leaves the current
        // image in place.
        if (!BaseApplication.getInstance().noLogin() && BaseApplication.getInstance().getCusInfo() != null) {
            PicassoUtil.with(BaseApplication.getInstance())
                    .load(BaseApplication.getInstance().getCusInfo().getPhoto())
                    .placeholder(R.mipmap.my_pic_moren).error(R.mipmap.my_pic_moren).into(mIvHead);
        }
        super.onResume();
    }

    @Override
    public void init() {
        mToolBar.setTitle("个人信息");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);

        mPubPresenter = new PubPresenter();
        mPersonalInfoPresenter = new PersonalPresenter();
        // Both presenters receive this same DataInteractor instance.
        DataInteractor mInteractor = new DataInteractor();
        mPubPresenter.attach(this, mInteractor);
        mPersonalInfoPresenter.attach(this, mInteractor);
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // Without a cached CusInfo, the name and avatar stay as the layout defines them.
        if (BaseApplication.getInstance().getCusInfo() != null) {
            mRlNickNameValue.setText(BaseApplication.getInstance().getCusInfo().getName());
            String image1 = BaseApplication.getInstance().getCusInfo().getPhoto();
            // Picasso rejects an empty path with an IllegalArgumentException, so an empty photo is
            // swapped for a non-empty string. If that string does not resolve, the load falls back
            // to the error drawable, which is the same default image as the placeholder.
            if (image1.isEmpty())
                image1 = "000";
            Picasso.with(this).load(image1).placeholder(R.mipmap.my_pic_moren).error(R.mipmap.my_pic_moren).into(mIvHead);
        }
    }

    @Override
    public void formValidation(FormEnum formEnum, String msg) {

    }

    @Override
    public void setListener() {

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRlNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalActivity.this, AliasActivity.class);
                // onActivityResult matches request code 1 and reads the new name from the result's
                // "name" extra.
                goToActivityForResult(intent, 1);
            }
        });
        mRlInvoiceMgr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(BillInfoActivity.class);
            }
        });
        mRlCarMgr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(SelectCarActivity.class);
            }
        });
        mRlUniqueCodeMgr.setOnClickListener(new View.OnClickListener() {
            // The piles' unique codes (PileInfo.uniqueCode) are listed on the my-piles screen.
            @Override
            public void onClick(View view) {
                goToActivity(MyPileActivity.class);
            }
        });
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the camera permission is requested; the image picker is opened from
                // onFinish once the dialog completes.
                List<PermissonItem> permissonItems = new ArrayList<PermissonItem>();
                permissonItems.add(new PermissonItem(Manifest.permission.CAMERA, "相机", R.drawable.permission_ic_camera));
                HiPermission.create(PersonalActivity.this)
                        .title("权限申请")
                        .permissions(permissonItems)
                        .filterColor(ResourcesCompat.getColor(BaseApplication.getInstance().getResources(), R.color.colorPrimary, BaseApplication.getInstance().getTheme()))//图标的颜色，
                        .msg("为了保证正常使用，开启这些权限吧！\n")
                        .style(R.style.PermissionBlueStyle)
                        .checkMutiPermission(new PermissionCallback() {
                            @Override
                            public void onClose() {
                                // Closing the permission dialog only shows a toast, and no picker
                                // is opened.
                                Toast.makeText(BaseApplication.getInstance(), "用户关闭权限申请", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFinish() {
                                //图片选择
                                mPubPresenter.showPicChooseMode(
                                        PersonalActivity.this,
                                        PubPresenter.MODE.SINGLE, 1, new ICallBack<List<MediaBean>, String>() {
                                            @Override
                                            public void onSuccess(List<MediaBean> list) {
                                                showToast("图片上传中");
                                                // Uploads the original path of the first picked
                                                // image as an IMAGE media type; the picker was
                                                // opened in SINGLE mode with 1 passed as its count.
                                                mPubPresenter.uploadFileSingle(list.get(0).getOriginalPath(), PubPresenter.MEDIATYPE.IMAGE, new ICallBack<List<Attachment>, String>() {
                                                    @Override
                                                    public void onSuccess(final List<Attachment> result) {
                                                        // The header update needs the attachment id that the
                                                        // upload returns, so it runs only inside the
                                                        // upload's success callback. An empty result list
                                                        // shows operation_failure instead.
                                                        if (result.size() > 0) {
                                                            mPersonalInfoPresenter.modifyHeaderInfo(result.get(0).getAttachmentId(), new ICallBack<String, String>() {
                                                                @Override
                                                                public void onSuccess(String s) {
                                                                    showToast("上传成功");
                                                                    // The view is refreshed from the uploaded
                                                                    // attachment's URL, not from the local file that was
                                                                    // picked.
                                                                    Picasso.with(PersonalActivity.this).load(result.get(0).getUrl()).placeholder(R.mipmap.my_pic_moren).error(R.mipmap.my_pic_moren).into(mIvHead);
                                                                    CusInfo cusInfo = BaseApplication.getInstance().getCusInfo();
                                                                    // When no CusInfo is cached, the image view still
                                                                    // shows the new photo but nothing is written to
                                                                    // ACache.
                                                                    if (cusInfo != null) {
                                                                        //需要修改的只有photo
                                                                        cusInfo.setPhoto(result.get(0).getUrl());
                                                                        // 写入配置文件,记录用户信息
                                                                        ACache.get(PersonalActivity.this).put("cusInfo", cusInfo);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onFail(String s) {
                                                                    showSnackbar(mIvHead, s);
                                                                }
                                                            });
                                                        } else {
                                                            showSnackbar(mIvHead, getString(R.string.operation_failure));
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String s) {
                                                        // Every failing step of the chain shows its message
                                                        // in a snackbar anchored to the avatar, and no later
                                                        // step runs.
                                                        showSnackbar(mIvHead, s);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFail(String s) {
                                                showSnackbar(mIvHead, s);
                                            }
                                        });
                            }

                            // Per-permission deny and grant events are ignored; only onClose and
                            // onFinish take action.
                            @Override
                            public void onDeny(String permisson, int position) {
                            }

                            @Override
                            public void onGuarantee(String permisson, int position) {
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the gallery helper first, whatever its request code, so picker and
        // crop results reach it before the checks below.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);//结果回调
        //昵称修改回调
        if (resultCode == RESULT_OK && requestCode == 1) {
            // data is read only for a RESULT_OK result on request 1, the code used when launching
            // AliasActivity.
            String name = data.getStringExtra("name");
            showSnackbar(mToolBar, BaseApplication.getInstance().getString(R.string.edit_success));
            mRlNickNameValue.setText(name);
        }

        //测试拍照的回调方法
        if (requestCode == 19001 && resultCode == RESULT_OK) {
            // For request 19001 with RESULT_OK, logs the saved file path and opens the camera
            // again through openZKCameraForResult. When that scan completes, it passes
            // getModelPath() and the first scanned path to cropScannerForResult.
            Logger.i("拍照OK，图片路径:" + RxGalleryFinalApi.fileImagePath.getPath());
            RxGalleryFinalApi.openZKCameraForResult(this, new MediaScanner.ScanCallback() {
                @Override
                public void onScanCompleted(String[] paths) {
                    Logger.i(String.format("拍照成功,图片存储路径:%s", paths[0]));
                    Logger.d("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断");
                    RxGalleryFinalApi.cropScannerForResult(PersonalActivity.this, RxGalleryFinalApi.getModelPath(), paths[0]);
                }
            });
        } else {
            // Reached for any result other than an OK 19001, including the nickname result already
            // handled above.
            Logger.i("失敗");
        }
    }
}
