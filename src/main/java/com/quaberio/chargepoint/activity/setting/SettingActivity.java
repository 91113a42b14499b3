/*
 * Runs the settings screen, where each row either opens another screen or starts an action. Rows
 * can open web pages in BrowserActivity, dial a cached hotline, run a version check over OkHttp
 * that hands off to XUpdate, or scan a code and show an HMAC-MD5 of the serial taken from it.
 * Logout goes through a confirmation dialog and the logout presenter, then clears local login
 * state and posts ELogout. init registers EventBus and attaches both presenters, and initView
 * builds the logout dialog, which the logout row's click handler needs to exist. onDestroy undoes
 * the EventBus registration.
 */
package com.quaberio.chargepoint.activity.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allenliu.versionchecklib.EKillApp;
import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.allenliu.versionchecklib.core.http.HttpHeaders;
import com.common.http.DeviceHelper;
import com.common.http.cookie.PersistentCookieStore;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.accountMgr.AccountSecurityActivity;
import com.quaberio.chargepoint.activity.pub.BrowserActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.base.ChargeAppCompatActivity;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.event.ELogout;
import com.quaberio.chargepoint.service.DownLoadApkService;
import com.quaberio.chargepoint.utils.ACache;
import com.quaberio.chargepoint.utils.HMacMD5Util;
import com.quaberio.chargepoint.utils.TagAliasOperatorHelper;
import com.quaberio.chargepoint.utils.VersionUtil;
import com.quaberio.chargepoint.widget.SubscribeDialog;
import com.module.mvp.model.ICallBack;
import com.module.util.AppUtil;
import com.wecharge.scan.CustomScanActivity;
import com.widget.lib.dialog.MaterialDialog;
import com.common.http.ClientHelper;
import com.xuexiang.xupdate.XUpdate;

import java.io.File;
import java.io.IOException;

import mvp.quaberio.chargepoint.model.DataInteractor;
import mvp.cooldingsoft.chargepoint.presenter.guest.impl.LogoutPresenter;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.cooldingsoft.chargepoint.view.guest.ILogoutView;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends ChargeAppCompatActivity implements ILogoutView {

    @Bind(R.id.tv_hotline)
    TextView mTvHotline;
    @Bind(R.id.tv_version_code)
    TextView mTvVersionCode;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @Bind(R.id.rl_terms_service)
    RelativeLayout mRlTermsService;
    @Bind(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @Bind(R.id.rl_upgrade)
    RelativeLayout mRlUpgrade;
    @Bind(R.id.rl_logout)
    RelativeLayout mRlLogout;
    @Bind(R.id.rl_change_service)
    RelativeLayout mRlChangeService;
    @Bind(R.id.rl_scan_code)
    RelativeLayout mRlScanCode;
    @Bind(R.id.rl_check_code)
    RelativeLayout mRlCheckCode;
    @Bind(R.id.rl_account_mgr)
    RelativeLayout mRlAccountMgr;
    @Bind(R.id.rl_scan_encrypt_code)
    RelativeLayout mScanEncryptCode;

    /**
     * Attached in init; its logout callback drives the whole sign-out sequence in
     * initLogoutDialog.
     */
    private LogoutPresenter mLogoutPresenter;
    /**
     * Logout confirmation dialog, built once in initView and shown on each logout-row click.
     */
    private MaterialDialog mMaterialDialog;

    private ACache aCache;



    /**
     * Intent extra key under which the scan screen returns its text; read in onActivityResult.
     */
    private static final String CAPTURE_MSG = "CAPTURE_MSG";

    /**
     * 接收eventBus消息，对用户已退出登录进行针对性处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ELogout(ELogout logout) {
        // Only refreshes the version label, because loadData sets nothing else; this activity also
        // receives the ELogout it posts itself on logout success.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void killApp(EKillApp eKillApp) {
        // Closes this screen when an EKillApp event is posted.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so any code the superclass
        // runs there already sees non-null view fields.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Checked on every resume, so the logout row appears or disappears after the user signs in
        // or out on another screen.
        if (BaseApplication.getInstance().noLogin()) {
            mRlLogout.setVisibility(View.GONE);
        } else {
            mRlLogout.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerEventBus in init so this activity stops receiving events once
        // destroyed.
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void init() {
        // Registration happens here, so the two @Subscribe handlers only fire after init has run.
        registerEventBus();
        mToolBar.setTitle("设置");
        mToolBar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(mToolBar);
        mLogoutPresenter = new LogoutPresenter();
        mLogoutPresenter.attach(this, new DataInteractor());
        pubPresenter = new PubPresenter();
        pubPresenter.attach(this, new DataInteractor());
    }

    @Override
    public void initView() {
        // The hotline comes from the ACache entry "hotLine"; when it is missing or empty the label
        // keeps whatever the layout gives it.
        if(!TextUtils.isEmpty( ACache.get(this).getAsString("hotLine"))){
            mTvHotline.setText("" + ACache.get(this).getAsString("hotLine"));
        }

        initLogoutDialog();
    }

    @Override
    public void loadData() {
        // Shown as "V" plus the version name, e.g. "V1.2.0".
        mTvVersionCode.setText("V" + AppUtil.getAppVersionName(this));
    }

    @Override
    public void setListener() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRlAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.evstation.example/" + "guest/aboutUs.html");
                bundle.putString("browserTitle", "关于我们");
                setBundle(bundle);
                goToActivity(BrowserActivity.class);
            }
        });

        //用户协议
        mRlTermsService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.evstation.example/guest/agreement.html");
                bundle.putString("browserTitle", "服务条约");
                setBundle(bundle);
                goToActivity(BrowserActivity.class);
            }
        });

        //客服电话
        mRlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the cache again on each click rather than using the label, so an empty
                // entry shows a toast and nothing is dialed.
                if(TextUtils.isEmpty( ACache.get(SettingActivity.this).getAsString("hotLine"))){
                    showToast("暂无热线电话");
                    return;
                }

                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +  ACache.get(SettingActivity.this).getAsString("hotLine")));
                startActivity(i);
            }
        });

        //账户安全
        mRlAccountMgr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(AccountSecurityActivity.class);
            }
        });

        mRlUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkNewVersion();
            }
        });

        mRlLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMaterialDialog.show();
            }
        });
        mRlChangeService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToActivity(ChangeServiceActivity.class);
            }
        });

        mRlScanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // CodeCheckActivity is opened with "type" 1 here and 2 from the check-code row, so
                // one screen serves both rows.
                bundle.putInt("type", 1);
                setBundle(bundle);
                goToActivity(CodeCheckActivity.class);
            }
        });
        mRlCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                setBundle(bundle);
                goToActivity(CodeCheckActivity.class);
            }
        });
        mScanEncryptCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Request code 103 must match the check in onActivityResult; the bundle also
                // carries CAPTURE_TAG 101 to the scan screen.
                bundle.putInt("CAPTURE_TAG", 101);
                setBundle(bundle);
                goToActivityForResult(CustomScanActivity.class, 103);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request 103 that carry a CAPTURE_MSG extra are handled; resultCode is
        // not checked.
        if(requestCode==103 && data!=null){
            if(data.getStringExtra(CAPTURE_MSG)!=null){
                // A local SubscribeDialog, separate from the logout dialog field of the same name.
                final SubscribeDialog mMaterialDialog = new SubscribeDialog(this);
                String sn = data.getStringExtra(CAPTURE_MSG);
                if(sn.contains("http")){
                    String[] snParts = sn.split("p=");
                    if(snParts.length > 1){
                        sn = snParts[1];
                    }
                }
                // Keeps characters 7 through 26, which is 20 characters, so the text must be at
                // least 27 characters long or substring throws.
                if(sn.contains("hlht")){
                    sn = sn.substring(7, 27);
                }
                // Any "FF" in the text causes the last two characters to be dropped, wherever the
                // "FF" occurs. For example, "AB12FF" becomes "AB12".
                if(sn.contains("FF")){
                    sn =  sn.substring(0,sn.length()-2);
                }
                Log.e("sn",sn);
                // The dialog shows the HMAC-MD5 of the extracted serial, not the serial itself.
                String finalSn = HMacMD5Util.getHmacMd5(sn);
                mMaterialDialog.setMessage(finalSn).setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                }).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 退出登陆
     **/
    private void initLogoutDialog() {
        // Built once and kept in the field. The confirm button dismisses it before starting the
        // presenter call, so a second tap on the row reopens the same dialog.
        mMaterialDialog = new MaterialDialog(this);

        mMaterialDialog.setTitle(getString(R.string.dialog_logout), getResources().getColor(R.color.colorPrimary))
                .setMessage(getString(R.string.dialog_is_logout))
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        showProgressDialog();
                        // A progress dialog covers the request. Both callbacks dismiss it before
                        // doing anything else.
                        mLogoutPresenter.logout(new ICallBack<String, String>() {
                            @Override
                            public void onSuccess(String data) {
                                dismissProgressDialog();
                                // The account and mobile are read from the in-memory CusInfo
                                // before any cached state is cleared, because both are needed
                                // afterwards.
                                CusInfo cusInfo = BaseApplication.getInstance().getCusInfo();
                                String account = cusInfo.getAccount();
                                TagAliasOperatorHelper.getInstance().deleteAlias(getApplicationContext(), cusInfo.getMobile());
                                // Sign-out clears the cached "cusInfo" entry, all stored cookies
                                // and the push alias keyed by the mobile number, then posts
                                // ELogout.
                                ACache.get(SettingActivity.this).remove("cusInfo");
                                PersistentCookieStore cookieStore = new PersistentCookieStore(SettingActivity.this);
                                cookieStore.removeAll();
                                // 发送一个事件消息告知用户已退出登录
                                postEvent(new ELogout());
                                // The account name survives logout in the "data" preferences under
                                // "account". apply writes it asynchronously.
                                SharedPreferences preferences = getApplicationContext().getSharedPreferences("data", MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("account", account);
                                editor.apply();
                                showToast(getString(R.string.tt_is_logout));
                                finish();
                            }

                            @Override
                            public void onFail(String data) {
                                dismissProgressDialog();
                                // On failure the message is shown in a snackbar, and the screen
                                // stays open with login state untouched.
                                showSnackbar(mToolBar, data);

                            }
                        });

                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
    }


    //手动更新检测
    private void checkVersion() {

        showToast("正在检查更新");

        // These headers go with the version request made through AllenChecker; deviceId and
        // deviceName come from DeviceHelper.
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-Requested-With", "XMLHttpRequest");
        headers.put("platform", "ANDROID");
        headers.put("OSVersion", android.os.Build.VERSION.RELEASE);
        headers.put("deviceId", DeviceHelper.getUniqueId(this));
        headers.put("deviceName", DeviceHelper.getDeviceName());
        headers.put("User-Agent", "OkHttp Headers.java");
        headers.put("Content-type", "application/json");

        VersionParams.Builder builder = new VersionParams.Builder()
                .setHttpHeaders(headers)
                .setRequestUrl(ClientHelper.getInstance().getRequestBaseUrl() + "guest/getVersion")
                .setDownloadAPKPath(BaseApplication.getInstance().getAppRootSDPath() + File.separator + "apk" + File.separator)
                .setService(DownLoadApkService.class);
        // Stops any running download service first, so the check starts without an earlier
        // download still in progress.
        stopService(new Intent(SettingActivity.this, DownLoadApkService.class));
        // The pause request time is 20000 ms, which is 20 s. Forced re-download is also set.
        builder.setPauseRequestTime(20000L);
        builder.setForceRedownload(true);
        AllenChecker.startVersionCheck(this, builder.build());

    }


    /**
     * Built once when the activity object is created, from ClientHelper's base URL.
     * checkNewVersion sends its GET request to it, and updateVersion hands the same address to
     * XUpdate.
     */
    private final String url = ClientHelper.getInstance().getRequestBaseUrl() + "guest/getAndroidVersion";

    /**
     * A new OkHttpClient is created for each check. The request runs asynchronously, and both
     * callbacks arrive off the main thread, which is why the toasts go through runOnUiThread.
     */
    private void checkNewVersion() {
        showToast("正在检查更新");
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request= new Request.Builder()
                .get()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread, so the toast is shown on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("检查版本出错，请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for both the log and
                // the parse.
                String data = response.body().string();
                Log.d("===================>返回值",data);
                String versionName;
                String vname = VersionUtil.getAppVersionName(getApplicationContext());
                // With an empty body nothing happens: no toast and no update.
                if (data.length() > 0) {
                    JSONObject obj = JSON.parseObject(data);
                    versionName = obj.getString("VersionName");
                    Log.d("当前版本与APP版本", "当前版本：" + vname + ",服务器版本“：" + versionName);
                    // An update starts only when compareVersion returns exactly -1. For example,
                    // local "1.2.0" against server "1.3.0" updates, while any other result shows
                    // the up-to-date toast.
                    if (VersionUtil.compareVersion(vname, versionName) == -1) {    // 当前版本低于服务器版本
                        updateVersion();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("当前版本已是最新版本，无需升级！");
                            }
                        });
                    }
                }
            }
        });
    }

    private void updateVersion() {
        // XUpdate is given the same URL and does its own request and update handling from there.
        XUpdate.newBuild(this)
                .updateUrl(url)
                .update();

    }

    /**
     * Attached in init with its own DataInteractor.
     */
    private PubPresenter pubPresenter;



}
