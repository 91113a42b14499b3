/*
 * Sets up the app process and holds state shared across it, reached through getInstance().
 * onCreate stores the instance and configures the HTTP client first. The remaining setup runs only
 * when a privacy value is stored: storage folders, preferences, image picker, Fresco, XUpdate,
 * JPush and the logger. The other methods wrap an ACache store for login info, last position and
 * the splash picture name, plus in-memory settings such as refresh interval, card ratio and
 * minimum recharge. Login info and coordinates are read from ACache on every call rather than kept
 * in memory.
 */
package com.quaberio.chargepoint.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.rxgalleryfinal.utils.ModelUtils;
import cn.jpush.android.api.JPushInterface;

import com.common.gallery.CoreConfig;
import com.common.gallery.FunctionConfig;
import com.common.gallery.GalleryFinal;
import com.common.gallery.ThemeConfig;
import com.common.http.ClientHelper;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.pub.PubEnum;
import com.quaberio.chargepoint.bean.pub.PublicSet;
import com.quaberio.chargepoint.loader.PicassoImageLoader;
import com.quaberio.chargepoint.utils.ACache;
import com.quaberio.chargepoint.utils.http.OKHttpUpdateHttpService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.module.util.SharePreUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseApplication extends Application {
    /**
     * 跳转到登录页 跳转后执行Class
     */
    public static Class processTargeCls;
    /**
     * Assigned at the very start of onCreate, so getInstance() returns null until then.
     */
    private static BaseApplication application;
    /**
     * Filled lazily by the location and splash picture methods; noLogin and getCusInfo call
     * ACache.get(this) directly each time instead.
     */
    ACache aCache;
    private SharePreUtil mSharePreUtil;
    private Map<String, List<PubEnum>> mPubEnum;
    private String mAppRootPath;
    private String mPicPath;
    private String mProvincePath;
    private String mAppRootSDPath;
    private CusInfo mCusInfo;
    /**
     * In-memory only, so it is empty again after a process restart; addEmptyPicture keeps out
     * duplicates and empty values.
     */
    private List<String> mEmptyPictures = new ArrayList<>();
    private PublicSet mPublicSet;
    private String locationName; //定位
    /**
     * Held in seconds; getInchargeRefreshFrequency converts it to milliseconds.
     */
    private Long inchargeRefreshFrequency; //刷新频率
    private Double cardRatio; //卡类比例
    private Integer minRechargeMoney; //最小充值面额

    public static BaseApplication getInstance() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes in secondary dex files can load by the time
        // onCreate needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Must come before buildHttpConfig, which calls getInstance() to pass a context to the
        // client and the cache.
        application = this;
        buildHttpConfig();
        // Only a missing key means no consent; any stored string, whatever its content, enables
        // the setup branch.
        String privacy = getApplicationContext().getSharedPreferences("data", 0).getString("privacy", null);
        if (privacy == null){
            Log.e("极光推送注册","还未同意隐私政策，不注册极光推送服务");
        }else {
            // Folders are created before buildPicConfig because the picker's photo folders come
            // from getPicPath(), which stays null until createSubDir sets it.
            initOrCreateAppFilePath();
            initSharePre();
            buildPicConfig();//配置图片
            ModelUtils.setDebugModel(true);//图片调试模式
            Fresco.initialize(this);
            initXUpdate(); //版本更新
            Log.e("极光推送注册","极光推送注册");
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
            Logger.addLogAdapter(new AndroidLogAdapter()); //日志
        }
        super.onCreate();

    }

    public void initOrCreateAppFilePath() {
        // The internal root sits under the app's private files dir, while the SD root sits on
        // external storage; both end in "/Chargepoint".
        mAppRootPath = getApplicationContext().getFilesDir().getAbsolutePath() + "/Chargepoint";
        mAppRootSDPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Chargepoint";
        // The root folders are made before the subfolders because mkdir creates a single level, so
        // the SD subfolders need their parent to exist; mkdir's result is not checked.
        createRootDir();
        createSubDir();
    }

    private void initXUpdate() {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false) //不限于wifi下检查版本更新
                .isGet(true) //默认设置使用get请求检查版本
                .isAutoMode(false) //默认设置非自动模式，可根据具体使用配置
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        error.printStackTrace();
                    }
                })
                .debug(true)
                .supportSilentInstall(false)
                .setIUpdateHttpService(new OKHttpUpdateHttpService()) //实现网络请求功能
                .init(this);
    }

    private void createRootDir() {
        File appRootPathDir = new File(mAppRootPath);
        // A missing path also fails isDirectory, so in effect only existence is tested; an
        // existing plain file with this name is left as it is.
        if (!appRootPathDir.exists() && !appRootPathDir.isDirectory()) {
            appRootPathDir.mkdir();
        }

        File appSDRootPathDir = new File(mAppRootSDPath);
        if (!appSDRootPathDir.exists() && !appSDRootPathDir.isDirectory()) {
            appSDRootPathDir.mkdir();
        }

    }

    private void createSubDir() {
        // The picture and province folders sit under the external root, not the internal one.
        mPicPath = mAppRootSDPath + "/ChargepointPic";
        File picDir = new File(mPicPath);
        if (!picDir.exists() && !picDir.isDirectory()) {
            picDir.mkdir();
        }

        mProvincePath = mAppRootSDPath + "/CHARGEPOINTPROVINCE";
        File provinceDir = new File(mProvincePath);
        if (!provinceDir.exists() && !provinceDir.isDirectory()) {
            provinceDir.mkdir();
        }
    }

    private void initSharePre() {
        mSharePreUtil = SharePreUtil.getAppInstance(this);
    }

    /**
     * 初始化网络连接配置
     */
    public void buildHttpConfig() {
        ClientHelper.Builder builder = new ClientHelper.Builder();
        // An address stored by ChangeServiceActivity wins over the fixed one.
        String address = ACache.get(getInstance()).getAsString(Params.HTTP_ADDRESS);

        // The timeout is 60 * 1000 = 60000 ms, and a null or empty stored address falls back to
        // the fixed base URL.
        builder.setContext(getInstance())
                .isOpenLog(false)
                .setLogTagName("Chargepoint")
                .setRequestTimeOut(60 * 1000)
                .setRequestBaseUrl(TextUtils.isEmpty(address) ? "https://mobile.evstation.example/" : address)
                .build();
    }


    /**
     * 初始化图片选择配置
     */
    public void buildPicConfig() {
        ThemeConfig theme = ThemeConfig.DARK;

        // Camera off and crop forced to an 800 by 800 square; multi-select is capped at
        // Params.MAX_PIC_SIZE, which is 9.
        FunctionConfig config = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setCropReplaceSource(false)
                .setEnableRotate(true)
                .setRotateReplaceSource(false)
                .setEnablePreview(true)
                .setForceCrop(true)
                .setForceCropEdit(true)
                .setMutiSelectMaxSize(Params.MAX_PIC_SIZE)
                .setCropHeight(800)
                .setCropWidth(800)
                .build();

        PicassoImageLoader imageLoader = new PicassoImageLoader();

        //配置图片选择
        GalleryFinal.init(new CoreConfig.Builder(getInstance(), imageLoader, theme)
                .setTakePhotoFolder(new File(getPicPath()))
                .setEditPhotoCacheFolder(new File(getPicPath()))
                .setFunctionConfig(config)
                .build());
    }

    public String getAppRootPath() {
        return mAppRootPath;
    }

    public String getAppRootSDPath() {
        return mAppRootSDPath;
    }

    public String getPicPath() {
        return mPicPath;
    }

    public String getProvincePath() {
        return mProvincePath;
    }

    public SharePreUtil getSharePreUtil() {
        // made on first use too: consent given in this run (the first start) skipped onCreate's setup
        if (mSharePreUtil == null) initSharePre();
        return mSharePreUtil;
    }

    public Map<String, List<PubEnum>> getPubEnum() {
        return mPubEnum;
    }

    public void setPublicSet(PublicSet publicSet) {
        this.mPublicSet = publicSet;
    }

    public PublicSet getPublicSet() {
        return mPublicSet;
    }

    //没登录
    public boolean noLogin() {
        // Login state depends only on whether a CusInfo object is stored under Params.CUSINFO.
        return ACache.get(this).getAsObject(Params.CUSINFO) == null;
    }

    public void setPubEnum(Map<String, List<PubEnum>> pubEnum) {
        this.mPubEnum = pubEnum;
    }

    public void addEmptyPicture(String url) {
        // Null or empty URLs and ones already present are skipped, so adding "a" twice leaves a
        // single entry.
        if (!isContainEmptyUrl(url) && !TextUtils.isEmpty(url)) {
            mEmptyPictures.add(url);
        }
    }

    public boolean isContainEmptyUrl(String url) {
        return mEmptyPictures.contains(url);
    }

    /**
     * 从缓存加载用户信息，并提供get方法获取
     */
    public CusInfo getCusInfo() {
        // Read from the cache on every call, so an update saved elsewhere shows up at once; the
        // field is overwritten each time.
        mCusInfo = (CusInfo) ACache.get(this).getAsObject(Params.CUSINFO);
        return mCusInfo;
    }

    public void setMyPoint(double lat, double lng) {
        if (aCache == null)
            aCache = ACache.get(this);
        // If either value is zero or below, both writes are skipped and the previously stored pair
        // is kept.
        if (lat <= 0 || lng <= 0)
            return;
        aCache.put(Params.LAT, Double.valueOf(lat));
        aCache.put(Params.LNG, Double.valueOf(lng));
    }

    public Double getLatitude() {
        if (aCache == null)
            aCache = ACache.get(this);
        try {
            // Any exception, including a failed cast when the stored object is not a Double, makes
            // this return null.
            return ((Double) aCache.getAsObject(Params.LAT));
        } catch (Exception e) {
            return null;
        }
    }

    public Double getLongitude() {
        if (aCache == null)
            aCache = ACache.get(this);
        try {
            return ((Double) aCache.getAsObject(Params.LNG));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 启动页图片
     * return null 没设置图片
     */
    public String getWelcomePicPath() {
        if (aCache == null)
            aCache = ACache.get(this);
        // For a stored name of "12.png" this returns the picture path + "/12.png".
        if (TextUtils.isEmpty(aCache.getAsString(Params.WELCOME_PIC)))
            return null;
        return getPicPath() + File.separator + aCache.getAsString(Params.WELCOME_PIC);
    }

    public String getWelcomePicName() {
        if (aCache == null)
            aCache = ACache.get(this);
        return aCache.getAsString(Params.WELCOME_PIC);
    }

    public void setWelcomePicName(String id) {
        if (aCache == null)
            aCache = ACache.get(this);
        // The suffix is added here, so id "12" is stored as "12.png", and getWelcomePicPath
        // resolves it inside the picture folder.
        aCache.put(Params.WELCOME_PIC, id + ".png");
    }

    public void delWelcomePicName() {
        if (aCache == null)
            aCache = ACache.get(this);
        aCache.remove(Params.WELCOME_PIC);
    }

    /**
     * 启动页图片 是否是空的
     */
    public boolean welcomePicIsEmpty() {
        String welcomePicPath = getWelcomePicPath();
        // Empty means no stored name, no file at that path, or a file of zero bytes.
        if (welcomePicPath != null) {
            File file = new File(welcomePicPath);
            if (file.exists() && file.length() != 0) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Long getInchargeRefreshFrequency() {
        // The field is clamped in place before conversion: null gives 5000, a stored 3 gives 5000,
        // and 10 gives 10000 ms.
        if (inchargeRefreshFrequency == null) {//默认频率
            inchargeRefreshFrequency = 5l;
        }else if (inchargeRefreshFrequency<5){//小于5秒的频率按默认
            inchargeRefreshFrequency=5l;
        }
        return inchargeRefreshFrequency * 1000;
    }

    public void setInchargeRefreshFrequency(Long inchargeRefreshFrequency) {
        this.inchargeRefreshFrequency = inchargeRefreshFrequency;
    }

    public Double getCardRatio() {
        if (cardRatio == null) {
            // This fixed default is returned while no ratio has been set; the field itself stays
            // null.
            return 1.585772508;
        }
        return cardRatio;
    }

    public void setCardRatio(Double cardRatio) {
        this.cardRatio = cardRatio;
    }

    public void setMinRechargeMoney(Integer minRechargeMoney) {
        this.minRechargeMoney = minRechargeMoney;
    }

    public Integer getMinRechargeMoney() {
        // No default applies, so this stays null until setMinRechargeMoney is called.
        return minRechargeMoney;
    }
}
