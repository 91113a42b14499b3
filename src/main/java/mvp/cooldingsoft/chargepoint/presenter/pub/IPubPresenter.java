/*
 * Lists the shared requests screens can make: app and public settings, user info, file uploads,
 * enum lookups, version checks, region data, keys, codes, refunds and picture picking. Almost
 * every method reports through an ICallBack whose second type is a String failure message. The
 * upload and picture-picking signatures use the MEDIATYPE and MODE types nested in PubPresenter,
 * so this interface depends on that class.
 */
package mvp.cooldingsoft.chargepoint.presenter.pub;

import android.app.Activity;
import android.content.Context;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.common.gallery.model.PhotoInfo;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.pub.Attachment;
import com.quaberio.chargepoint.bean.pub.City;
import com.quaberio.chargepoint.bean.pub.LoadingPic;
import com.quaberio.chargepoint.bean.pub.Province;
import com.quaberio.chargepoint.bean.pub.PubEnum;
import com.quaberio.chargepoint.bean.pub.PublicSet;
import com.quaberio.chargepoint.bean.pub.VersionInfo;
import com.module.mvp.model.ICallBack;

import java.util.List;
import java.util.Map;

import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;

import rx.Subscription;

/**
 * Most methods return void and give no handle for cancelling a request. The exception is the
 * retryCnt overload of getCusDetailInfo, which returns a Subscription.
 */
public interface IPubPresenter {

    /**
     * 获取App系统设置
     */
    void getAppSet();

    /**
     * 检查客户的最小余额
     */
    void getCusMinRemain(ICallBack<Integer, String> callBack);

    /**
     * 获取加载页的图片
     */
    void getLoadingPic(ICallBack<LoadingPic, String> callBack);

    /**
     * 获取用户信息
     */
    void getCusInfo(ICallBack<CusInfo, String> callBack);

    /**
     * 公共请求
     */
    void getCusDetailInfo(ICallBack<CusInfo, String> callBack);

    /**
     * Takes an extra Integer named retryCnt. Unlike the one-argument form, it returns a
     * Subscription that the caller can keep and unsubscribe from.
     */
    Subscription getCusDetailInfo(Integer retryCnt, ICallBack<CusInfo, String> callBack);

    /**
     * 获取公共设置
     */
    void getPublicSet(ICallBack<PublicSet, String> callBack);

    /**
     * 单个或多个文件上传
     *
     * @param iCallBack
     */
    void uploadFileSingle(String url, PubPresenter.MEDIATYPE type, ICallBack<List<Attachment>, String> iCallBack);
    /**
     * Both upload methods report a List of Attachment, so a single upload also yields a list.
     */
    void uploadFileMulti(List<String> urls, PubPresenter.MEDIATYPE type, ICallBack<List<Attachment>, String> iCallBack);

    /**
     * 申请加入某个组织
     * @param callBack
     */
    void applyJoinGroup(Long groupId, ICallBack<String, String> callBack);

    /**
     * 获取二次转换的pubEnum
     *
     */
    void getConversionPubEnum(final String enumName, ICallBack<Map<String, List<PubEnum>>, String> callBack);

    /**
     * 发送扫码结果
     * @param barcode
     * @param pointCode
     * @param callBack
     */
    void sendBarCode(String barcode, String pointCode, ICallBack<String, String> callBack);

    /**
     * 检测版本更新
     * @param callBack
     */
    void getVersion(ICallBack<VersionInfo, String> callBack);

    /**
     * 获取省市区信息
     * @param activity
     * @param listener
     */
    void getProvinceData(Activity activity, final ICallBack<City, String> listener);

    /**
     * 获取所有省份
     */
    void getAllProvinceData(final ICallBack<List<Province>, String> callBack);

    /**
     * get public key
     *
     * @param mCallback
     */
    void getPublicKey(ICallBack<String, String> mCallback);

    /**
     * get auth code
     *
     * @param phone
     * @param mCallback
     */
    void getAuthCode(String phone, ICallBack<String, String> mCallback);

    /**
     * Paired with the next overload. Java picks between them from the static types of the first
     * argument and the callback. An Activity with a List of MediaBean callback selects this one,
     * while a Context with a List of PhotoInfo callback selects the other. An Activity is also a
     * Context, so the callback's type is what decides between them.
     */
    void showPicChooseMode(Activity activity, PubPresenter.MODE mode, int num, final ICallBack<List<MediaBean>, String> callBack);

    /**
     * Uses the PhotoInfo gallery model instead of the rxgalleryfinal MediaBean one. The int
     * argument is passed through as given.
     */
    void showPicChooseMode(Context context, PubPresenter.MODE mode, int num, final ICallBack<List<PhotoInfo>, String> callBack);

    /**
     * 获取退款方式
     */
    void refundWay(ICallBack<Integer, String> callBack);

    /**
     * 根据余额支付方式获取退款银行卡账号和退款原因
     */
    void refundAliWechat(ICallBack<String, String> callBack);

    /**
     * 余额退款
     * @param orderId 订单ID
     * @param reason 退款原因
     * @param refundWay 退款方式
     * @param account 账号（支付宝、微信）
     * @param name 姓名（支付宝、微信）
     * @param callBack 回调
     */
    void remainRefund(Long orderId, String reason, Integer refundWay, String account, String name, ICallBack<String, String> callBack);

    /**
     * 获取系统字典表信息
     * @param pubEnums 枚举表名
     * @param callBack
     */
    void getPubEnum(String pubEnums, ICallBack<List<PubEnum>, String> callBack);

}
