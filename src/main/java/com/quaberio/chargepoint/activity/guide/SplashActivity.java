/*
 * Splash screen that decides on launch whether the user must first accept the privacy terms, then
 * opens HomeActivity after a two second pause. init registers for events, makes the subscription
 * container and attaches the presenter, so it must run before loadData, which uses both. loadData
 * reads the stored consent flag; without it, a dialog collects consent, runs deferred app setup
 * and only then starts the delayed customer-info request. With consent already stored, initPic
 * picks the welcome picture or the default layout first. Either way the request result decides
 * only whether customer data is cached, not whether HomeActivity opens.
 */
package com.quaberio.chargepoint.activity.guide;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.activity.pub.BrowserActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.app.PermissionsMgr;
import com.quaberio.chargepoint.base.ChargeActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.pub.FormEnum;
import com.quaberio.chargepoint.event.EAuthLoss;
import com.quaberio.chargepoint.utils.ACache;
import com.quaberio.chargepoint.widget.PrivateTipsDialog;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.module.mvp.model.ICallBack;
import com.widget.lib.progress.ProgressActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.cooldingsoft.chargepoint.view.pub.IPubView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SplashActivity extends ChargeActivity implements IPubView {

    /**
     * Holds the pending customer-info requests so that onDestroy can cancel them all at once.
     */
    private CompositeSubscription subscription;
    private PubPresenter mPubPresenter;

    @Bind(R.id.rl_normal)
    RelativeLayout mRlNormal;
    @Bind(R.id.progressBar)
    ProgressActivity mProgressBar;

    @Bind(R.id.welcome_img)
    ImageView mWelcomeImg;
    private PrivateTipsDialog privateTipsDialog;


    /**
     * Runs on the main thread when an EAuthLoss event is posted while this screen is registered
     * (between init and onDestroy), and simply closes the splash.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthLoss(EAuthLoss eAuthLoss) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before the superclass call, so the bound fields
        // are already non-null once super.onCreate runs.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        // Cancelling here stops a request still in flight from caching data or opening
        // HomeActivity after this screen is gone.
        subscription.unsubscribe();
        super.onDestroy();
    }


    @Override
    public void init() {
        registerEventBus();
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        subscription = new CompositeSubscription();
        Log.e("=========", "test01");
        mPubPresenter = new PubPresenter();
        // The presenter gets this activity as its view and a DataInteractor as its data source;
        // loadData needs it attached.
        mPubPresenter.attach(this, new DataInteractor());
    }


    @Override
    public void initView() {
        List<Integer> ids = new ArrayList<>();
        ids.add(R.id.welcome_img);
        ids.add(R.id.rl_normal);
        mProgressBar.showLoading(ids);
    }

    @Override
    public void loadData() {

        // The "data" preferences key "privacy" is null until the user accepts; acceptance writes
        // "Y", so any stored value skips the dialog on later launches.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("data", MODE_PRIVATE);
        String privacy = prefs.getString("privacy", null);
        // No stored consent yet: ask for privacy agreement before continuing
        if (privacy==null){
            privateTipsDialog = new PrivateTipsDialog.Builder(this).setCancelable(1).create();
            privateTipsDialog.show();
            privateTipsDialog.onButtonListener(new PrivateTipsDialog.OnButtonListener() {
                @Override
                public void onButtonClickListener(int button) {
                    // Button 0 accepts the terms and button 1 declines, which closes the app's
                    // entry screen; any other value does nothing.
                    if (button == 0) {
                        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("data", MODE_PRIVATE).edit();
                        editor.putString("privacy", "Y");
                        editor.apply();
                        // the setup that BaseApplication leaves until consent: files and pictures
                        BaseApplication.getInstance().initOrCreateAppFilePath();
                        BaseApplication.getInstance().buildPicConfig();
                        PermissionsMgr.initPermissions();
                        // After 2000 ms the customer record for argument 1 is requested; success
                        // caches it and failure skips caching, but both open HomeActivity and
                        // finish the splash.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPubPresenter != null) {
                                    Subscription subscription = mPubPresenter.getCusDetailInfo(1, new ICallBack<CusInfo, String>() {
                                        @Override
                                        public void onSuccess(CusInfo data) {
                                            ACache mCache = ACache.get(SplashActivity.this);
                                            mCache.put("cusInfo", data);
                                            goToActivity(HomeActivity.class);
                                            finish();
                                        }

                                        @Override
                                        public void onFail(String msg) {
                                            goToActivity(HomeActivity.class);
                                            finish();
                                        }

                                    });
                                    // Registering the request in the shared container lets
                                    // onDestroy cancel it.
                                    SplashActivity.this.subscription.add(subscription);
                                }
                            }
                        }, 2000L);
                    }else if (button == 1){
                        finish();
                    }
                }

                @Override
                public void onSpannableClickListener(int button) {
                    // Each link index opens its own page in BrowserActivity, passing the page
                    // address under "url" and the screen title under "browserTitle" through
                    // setBundle before navigating.
                    if(button == 0){
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://mobile.portal.example/guest/agreement.html");
                        bundle.putString("browserTitle", "用户协议");
                        setBundle(bundle);
                        goToActivity(BrowserActivity.class);
                    }else if (button == 1){
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://mobile.portal.example/guest/privacyPolicy.html");
                        bundle.putString("browserTitle", "隐私政策");
                        setBundle(bundle);
                        goToActivity(BrowserActivity.class);
                    }

                }
            });
        }else {
            // On later launches no dialog is shown, so the welcome picture is chosen right away
            // and the same 2000 ms delayed request follows.
            initPic();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Subscription subscription = mPubPresenter.getCusDetailInfo(1, new ICallBack<CusInfo, String>() {
                        @Override
                        public void onSuccess(CusInfo data) {
                            // Stored under "cusInfo" in ACache so that screens opened later can
                            // read the customer data without a new request.
                            ACache mCache = ACache.get(SplashActivity.this);
                            mCache.put("cusInfo", data);
                            goToActivity(HomeActivity.class);
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            goToActivity(HomeActivity.class);
                            finish();
                        }


                    });
                    SplashActivity.this.subscription.add(subscription);
                }
            }, 2000L);
        }

    }

    private void closeAndroidPDialog() {

    }

    /**
     * Shows the stored welcome picture only if its path is non-null and the file exists with a
     * non-zero length; in that case the default layout is hidden. Otherwise the image view is
     * hidden and the default layout stays. For example, a path to an existing 0-byte file still
     * falls back to the default layout.
     */
    private void initPic(){
        String path = BaseApplication.getInstance().getWelcomePicPath();
        if(path!=null){
            File file = new File(path);
            if(file.exists()&&file.length()!=0){
                mRlNormal.setVisibility(View.GONE);
                mWelcomeImg.setImageBitmap(BitmapFactory.decodeFile(path));
            }else {
                mWelcomeImg.setVisibility(View.GONE);
            }
        }else {
            mWelcomeImg.setVisibility(View.GONE);
        }
    }


    /**
     * Required by IPubView; the body is empty, so validation results are ignored on this screen.
     */
    @Override
    public void formValidation(FormEnum fe, String result) {

    }

    @Override
    public void setListener() {
    }
}
