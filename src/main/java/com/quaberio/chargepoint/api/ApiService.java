/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps one server path to a
 * request, and Retrofit builds the implementation that turns the arguments into query, form,
 * multipart or body data. Every call returns an rx Observable; with an rx call adapter, the
 * request goes out only when that Observable is subscribed, so creating a call does nothing by
 * itself. Replies are wrapped in BaseResult for a single value, BaseResultList for a plain list
 * and BaseContentList for a paged list. Several flows span more than one call: an SMS code is
 * requested first and then sent back as the captcha field, and charge and subscribe orders are
 * created, paid and then queried by their numeric id.
 */
package com.quaberio.chargepoint.api;

import com.common.http.bean.base.BaseContentList;
import com.common.http.bean.base.BaseResult;
import com.common.http.bean.base.BaseResultList;
import com.quaberio.chargepoint.bean.account.CusInfo;
import com.quaberio.chargepoint.bean.account.ReChargeFee;
import com.quaberio.chargepoint.bean.account.RemainRefund;
import com.quaberio.chargepoint.bean.balance.LastRecharge;
import com.quaberio.chargepoint.bean.carMgr.CarInfo;
import com.quaberio.chargepoint.bean.card.CardHolder;
import com.quaberio.chargepoint.bean.charge.ChargeOrder;
import com.quaberio.chargepoint.bean.charge.ChargingData;
import com.quaberio.chargepoint.bean.charge.GunInfo;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeComment;
import com.quaberio.chargepoint.bean.chargeOrder.ChargeOrderDetail;
import com.quaberio.chargepoint.bean.chargeOrder.OrderStatus;
import com.quaberio.chargepoint.bean.chargeOrder.PresetComment;
import com.quaberio.chargepoint.bean.feedback.FeedResult;
import com.quaberio.chargepoint.bean.feedback.FeedbackInfo;
import com.quaberio.chargepoint.bean.invoiceMgr.BillInfo;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceApply;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceCollectInfo;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceHistory;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceOrder;
import com.quaberio.chargepoint.bean.invoiceMgr.InvoiceOrderDetail;
import com.quaberio.chargepoint.bean.my.ChargeCard;
import com.quaberio.chargepoint.bean.my.CusStatMonth;
import com.quaberio.chargepoint.bean.my.TradeDetail;
import com.quaberio.chargepoint.bean.pile.PileInfo;
import com.quaberio.chargepoint.bean.pub.AppSet;
import com.quaberio.chargepoint.bean.pub.Attachment;
import com.quaberio.chargepoint.bean.pub.City;
import com.quaberio.chargepoint.bean.pub.LastVersion;
import com.quaberio.chargepoint.bean.pub.LoadingPic;
import com.quaberio.chargepoint.bean.pub.PayAli;
import com.quaberio.chargepoint.bean.pub.PayWechat;
import com.quaberio.chargepoint.bean.pub.Province;
import com.quaberio.chargepoint.bean.pub.PubEnum;
import com.quaberio.chargepoint.bean.pub.PublicKey;
import com.quaberio.chargepoint.bean.pub.PublicSet;
import com.quaberio.chargepoint.bean.pub.VersionInfo;
import com.quaberio.chargepoint.bean.site.EvaluationInfo;
import com.quaberio.chargepoint.bean.site.SiteInfo;
import com.quaberio.chargepoint.bean.subscribe.PaymentInfo;
import com.quaberio.chargepoint.bean.subscribe.SubscribeInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {


    /**
     * 文件上传
     */
    @Multipart
    @POST("attachment/fileUpload")
    Observable<BaseResultList<Attachment>> fileUploadSingle(@Part MultipartBody.Part file, @Part("isDB") RequestBody isDB);

    /**
     * Uses the same path as fileUploadSingle. Here each map key becomes a part name and each
     * RequestBody value carries its own content type, so several parts go in one request. In both
     * methods isDB travels as a separate text part.
     */
    @Multipart
    @POST("attachment/fileUpload")
    Observable<BaseResultList<Attachment>> fileUploadMulti(@PartMap Map<String, RequestBody> maps, @Part("isDB") RequestBody isDB);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResult<String>> login(@Field("username") String mobileNo, @Field("captcha") String captcha,
                                         @Field("enPassword") String enPassword, @Field("rememberMe") String rememberMe);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("guest/register")
    Observable<BaseResult<String>> register(@Field("mobileNo") String mobileNo, @Field("captcha") String captcha,
                                            @Field("password") String password);

    /**
     * Takes no arguments, so nothing in the request itself names the account being logged out.
     */
    @GET("logout")
    Observable<BaseResult<String>> logout();

    /**
     * Checks the number together with the code requested through getAuthCodeForgetLoginPwd;
     * resetLoginPwd follows it in the recovery path.
     */
    @FormUrlEncoded
    @POST("guest/common/personalCenter/forgetPwdValidate")
    Observable<BaseResult<String>> loginPwdValidate(@Field("mobileNo") String mobileNo, @Field("captcha") String captcha);

    /**
     * Sends only the new password, with no number or code, so the request itself does not say
     * which account it changes.
     */
    @FormUrlEncoded
    @POST("guest/common/personalCenter/forgetPwdReset")
    Observable<BaseResult<String>> resetLoginPwd(@Field("password") String password);

    /**
     * 基础数据
     */
    @GET("admin/pub/pubsetup/getPublicSet")//获得基础数据列表
    Observable<BaseResult<PublicSet>> getPublicSet();

    /**
     * 个人中心
     */
    @GET("admin/customerMgr/cusInfo/findLoginCusInfo")
    rx.Observable<BaseResult<CusInfo>> getCusInfo();

    @GET("admin/customerMgr/cusInfo/findLoginCusDetailInfo")
    rx.Observable<BaseResult<CusInfo>> getCusDetailInfo();

    @GET("admin/customerMgr/cusInfo/findLoginCusDetailInfo")
    rx.Observable<BaseResult<CusInfo>> getCusDetailInfo(@Query("isOrderStatus")Integer isOrderStatus);

    @FormUrlEncoded
    @POST("admin/customerMgr/cusInfo/modifyName")
    Observable<BaseResult<String>> modifyName(@Field("name") String name);

    /**
     * The photo is sent as a string form field, not as a multipart file the way the fileUpload
     * methods send data.
     */
    @FormUrlEncoded
    @POST("admin/customerMgr/cusInfo/modifyPhoto")
    Observable<BaseResult<String>> modifyHeaderInfo(@Field("photo") String iamge);

    /**
     * Retrofit writes form values with toString, so a stationId of 12L is sent as stationId=12.
     */
    @FormUrlEncoded
    @POST("admin/customerMgr/cusInfo/applyJoinGroup")
    Observable<BaseResult<String>> applyJoinGroup(@Field("stationId") Long stationId);

    /**
     * 密码管理
     */
    @FormUrlEncoded
    @POST("admin/common/personalCenter/modifyPassword")
    Observable<BaseResult<String>> modifyLoginPwd(@Field("oldPassword") String oldPWD, @Field("newPassword") String newPWD);

    /**
     * Uses the same field names as modifyLoginPwd but a different path, so calling the wrong
     * method changes the other password.
     */
    @FormUrlEncoded
    @POST("admin/common/personalCenter/modifyPayPwd")
    Observable<BaseResult<String>> modifyPayPwd(@Field("oldPassword") String oldPWD, @Field("newPassword") String newPWD);

    /**
     * type is a bare Integer whose allowed values are not defined in this interface; it is sent
     * along with the captcha and the current password.
     */
    @FormUrlEncoded
    @POST("admin/common/personalCenter/modifyMobileValidate")
    Observable<BaseResult<String>> phoneValidate(@Field("captcha") String captcha, @Field("oldPassword") String oldPassword, @Field("type") Integer type);

    /**
     * The phone parameter is sent under the name mobileNo, and the captcha is paired with it in
     * the same form.
     */
    @FormUrlEncoded
    @POST("admin/common/personalCenter/modifyMobile")//修改手机号码
    Observable<BaseResult<String>> modifyPhoneResetPhone(@Field("mobileNo") String phone, @Field("captcha") String captcha);

    /**
     * Checks only a captcha; the pay password itself is sent afterwards by resetPayPwd.
     */
    @FormUrlEncoded
    @POST("admin/common/personalCenter/setPayPwdValidate")
    Observable<BaseResult<String>> payPwdValidate(@Field("captcha") String captcha);

    /**
     * Like resetLoginPwd, this sends only the password field, with no account or code in the form.
     */
    @FormUrlEncoded
    @POST("admin/common/personalCenter/setPayPwd")
    Observable<BaseResult<String>> resetPayPwd(@Field("password") String pwd);

    /**
     * 公用
     */
    @GET("guest/getVersion")
    Observable<BaseResult<VersionInfo>> getVersion();

    /**
     * Has no parameters and is a plain GET on a guest path.
     */
    @GET("guest/getAppSet")
    Observable<BaseResult<AppSet>> getAppSet();

    /**
     * This method and getPublicKeyOfLogin use the same path and the same return type, so they send
     * identical requests and differ only in name.
     */
    @GET("guest/common/publicKey")
    Observable<BaseResult<PublicKey>> getPublicKey();

    /**
     * Identical to getPublicKey apart from the method name.
     */
    @GET("guest/common/publicKey")
    Observable<BaseResult<PublicKey>> getPublicKeyOfLogin();

    /**
     * The reply type wraps a single City object rather than a list, so any collection has to be
     * held inside City.
     */
    @GET("guest/getAllCities")//获取所有城市
    Observable<BaseResult<City>> getCitiesAndCountry();

    /**
     * The list of provinces is nested inside BaseResult instead of using BaseResultList.
     */
    @GET("guest/getAllWithCitiesAndCounty")
    Observable<BaseResult<List<Province>>> getAllWithCitiesAndCounty();

    /**
     * enumTblName selects which set of values comes back; if it is null the query is dropped.
     * Unlike the other paths, this one has neither a guest/ nor an admin/ prefix.
     */
    @GET("pub/enumMgr/find")//获取获取下拉列表枚举值
    Observable<BaseResultList<PubEnum>> getPubEnum(@Query("enumTblName") String enumTblName);

    /**
     * No type is given in the URL here, unlike the variants below, each of which fixes a type
     * value in its path.
     */
    @FormUrlEncoded
    @POST("guest/sms/send")//获取验证码
    Observable<BaseResult<String>> getAuthCode(@Field("mobileNo") String phoneNo);

    /**
     * The type sits in the path's query string, so Retrofit sends it as a URL parameter. With no
     * form fields, the POST carries an empty body and names no phone number.
     */
    @POST("guest/sms/send?type=modifyMobile")//获取验证码
    Observable<BaseResult<String>> getAuthCodeModifyPhone();

    /**
     * Same URL as getAuthCodeModifyPhone, but it adds mobileNo as a form field. The type stays in
     * the URL while the number goes in the body.
     */
    @FormUrlEncoded
    @POST("guest/sms/send?type=modifyMobile")//获取新手机验证码，修改手机号码专用
    Observable<BaseResult<String>> getAuthCodeNewPhone(@Field("mobileNo") String phoneNo);

    /**
     * Only the type value in the URL sets this apart from the other SMS methods; mobileNo is sent
     * as a form field as usual.
     */
    @FormUrlEncoded
    @POST("guest/sms/send?type=forgetPwd")//获取手机验证码
    Observable<BaseResult<String>> getAuthCodeForgetLoginPwd(@Field("mobileNo") String phoneNo);

    /**
     * The code this returns is the captcha that register sends together with mobileNo and the
     * password.
     */
    @FormUrlEncoded
    @POST("guest/sms/send?type=register")//获取注册验证码
    Observable<BaseResult<String>> getCaptchaOfRegister(@Field("mobileNo") String phoneNo);

    /**
     * The code from this call is the one sent as captcha in login.
     */
    @FormUrlEncoded
    @POST("guest/sms/send?type=login")//获取登录验证码
    Observable<BaseResult<String>> getCaptchaOfLogin(@Field("mobileNo") String phoneNo);

    /**
     * The code from this call is what addCard sends as its captcha field next to cardNo.
     */
    @FormUrlEncoded
    @POST("guest/sms/send?type=addCard")//获取绑卡验证码
    Observable<BaseResult<String>> getBoundCardCaptcha(@Field("mobileNo") String phoneNo);

    /**
     * Like getAuthCodeModifyPhone, this sends no number and no body; the URL's type value is its
     * only parameter.
     */
    @POST("guest/sms/send?type=setPayPwd")//获取支付密码验证码
    Observable<BaseResult<String>> getSmsPayPwd();

    @GET
    @Streaming
    Observable<ResponseBody> downloadPicFromNet(@Url String fileUrl);

    /**
     * Returns the whole list at once, with no paging parameters.
     */
    @GET("admin/pub/publicBrand/findList")
    Observable<BaseResultList<CarInfo>> findCars();

    /**
     * 卡包
     */
    @FormUrlEncoded
    @POST("admin/cardMgr/addCard")
    rx.Observable<BaseResult<String>> addCard(@Field("cardNo") String card, @Field("captcha") String captcha);

    /**
     * Card list is paged; null pageNo or pageSize is left out of the query.
     */
    @GET("admin/cardMgr/findCardList")
    rx.Observable<BaseContentList<ChargeCard>> findCardList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * Looks a card up by its numeric id, while getCardMobile uses the card number text.
     */
    @GET("admin/cardMgr/getCardDetail")
    rx.Observable<BaseResult<ChargeCard>> getCardDetail(@Query("id") Long id);

    /**
     * Keyed by the cardNo string, which is the same value addCard sends.
     */
    @GET("admin/cardMgr/getCardMobile")
    rx.Observable<BaseResult<CardHolder>> getCardMobile(@Query("cardNo") String card);

    /**
     * Sends the numeric card id as the form field cardId.
     */
    @FormUrlEncoded
    @POST("admin/cardMgr/deleteCard")
    rx.Observable<BaseResult<String>> deleteCard(@Field("cardId") Long cardId);

    /**
     * 站点
     */
    @GET("guest/stationMgr/stationInfo/getStationDetail")
    Observable<BaseResult<SiteInfo>> getSiteDetail(@Query("stationId") Long stationId);

    /**
     * Takes up to eleven form fields, and any null field is omitted. For example, pageNo 1 and
     * pageSize 10 with everything else null send only pageNo=1&pageSize=10. Coordinates are
     * Doubles, so a longitude of 113.5 is sent as 113.5.
     */
    @FormUrlEncoded
    @POST("guest/stationMgr/stationInfo/findStationInfoList")
    Observable<BaseContentList<SiteInfo>> findStationInfoList(@Field("pageNo") Integer pageNo, @Field("pageSize") Integer pageSize,
                                                              @Field("cityId") String cityId, @Field("longitude") Double longitude,
                                                              @Field("latitude") Double latitude, @Field("points") String points,
                                                              @Field("name") String name, @Field("pileInterStandard") Integer pileInterStandard,
                                                              @Field("union") Integer union, @Field("pileType") Integer pileType, @Field("orderType") Integer orderType);

    /**
     * Pairs with cancelCollectStation: both send only stationId, on different paths.
     */
    @FormUrlEncoded
    @POST("admin/customerMgr/cusCollection/collectStation")
    Observable<BaseResult<String>> collectStation(@Field("stationId") Long stationId);

    /**
     * Sends the same single field as collectStation, so only the path decides whether a station is
     * added or removed.
     */
    @FormUrlEncoded
    @POST("admin/customerMgr/cusCollection/cancelCollectStation")
    Observable<BaseResult<String>> cancelCollectStation(@Field("stationId") Long stationId);

    /**
     * Returns the same SiteInfo type as findStationInfoList, paged through query parameters.
     */
    @GET("admin/customerMgr/cusCollection/findCollectStationList")
    Observable<BaseContentList<SiteInfo>> getCollectionList(@Query("pageNo") Integer pageNo,
                                                                     @Query("pageSize") Integer pageSize);

    /**
     * Comments are paged per station; stationId goes in the query next to the page values.
     */
    @GET("guest/stationMgr/stationInfo/getStationComment")
    Observable<BaseContentList<EvaluationInfo>> getStationComment(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("stationId") Long stationId);

    /**
     * pileId is a String here, while the other ids in this interface are Longs.
     */
    @FormUrlEncoded
    @POST("guest/sendBarCode")
    Observable<BaseResult<String>> sendBarCode(@Field("pileId") String pileId, @Field("barCode") String barCode);

    /**
     * 我的车辆
     */
    @GET("admin/customerMgr/cusVehicle/findLoveCar")
    rx.Observable<BaseResult<String>> findLoveCar();

    /**
     * Sends two numeric ids. findLoveCar reads the saved value back, but as a plain String.
     */
    @FormUrlEncoded
    @POST("admin/customerMgr/cusVehicle/saveLoveCar")
    rx.Observable<BaseResult<String>> saveLoveCar(@Field("brandId") Long brandId, @Field("modelId") Long modelId);

    /**
     * 开发票
     */
    @GET("admin/invoiceMgr/getInvoiceCollectInfo")
    rx.Observable<BaseContentList<InvoiceCollectInfo>> getInvoiceCollectGroupByStation(@Query("stationName") String stationName,
                                                                                                   @Query("stationId") Long stationId,
                                                                                                   @Query("pageNo") Integer pageNo,
                                                                                                   @Query("pageSize") Integer pageSize);

    /**
     * 获得可开票订单详情
     */
    @GET("admin/invoiceMgr/getInvoiveOrders")
    rx.Observable<BaseContentList<InvoiceOrder>> getInvoiveOrders(@Query("stationId") Long stationId,
                                                                               @Query("orderType") Integer orderType,
                                                                               @Query("pageNo") Integer pageNo,
                                                                               @Query("pageSize") Integer pageSize);

    @POST("admin/invoiceMgr/apply")
    rx.Observable<BaseResult<String>> invoiceApply(@Body InvoiceApply invoiceApply);

    /**
     * Sends an InvoiceApply as the JSON body and gets the same type back.
     */
    @POST("admin/invoiceMgr/detail")
    rx.Observable<BaseResult<InvoiceApply>> getInvoiceApplyDetail(@Body InvoiceApply invoiceApply);

    /**
     * The id is a String here, while getChargeOrderDetail and getCardDetail take a Long.
     */
    @GET("admin/invoiceMgr/getInvoiceDetail")
    rx.Observable<BaseResult<InvoiceHistory>> getInvoiceDetail(@Query("id") String id);

    /**
     * 发票历史
     */
    @GET("admin/invoiceMgr/findInvoiceHistoryPage")
    rx.Observable<BaseContentList<InvoiceHistory>> getInvoiceHistory(@Query("pageNo") Integer pageNo,
                                                                                 @Query("pageSize") Integer pageSize);

    /**
     * Returns the same ChargeOrderDetail type that getMyChargeOrderList pages through.
     */
    @GET("admin/orderMgr/chargeOrder/getOrderDetail")
    rx.Observable<BaseResult<ChargeOrderDetail>> getChargeOrderDetail(@Query("id") Long id);

    /**
     * score is sent as text, and filePath is a plain string field rather than an uploaded file.
     */
    @FormUrlEncoded
    @POST("admin/stationMgr/stationComment/comment")
    rx.Observable<BaseResult<String>> addChargeComment(@Field("chargeOrderId") Long chargeOrderId, @Field("score") String score, @Field("content") String content, @Field("filePath") String filePath);

    /**
     * Reads the comment for one charge order by the same chargeOrderId that addChargeComment
     * sends.
     */
    @GET("admin/stationMgr/stationComment/getOrderComment")
    rx.Observable<BaseResult<ChargeComment>> getOrderComment(@Query("chargeOrderId") Long chargeOrderId);

    /**
     * The query parameter is named chargeId, not chargeOrderId as in the neighbouring comment
     * methods.
     */
    @GET("admin/stationMgr/stationComment/getPresetCommentList")
    rx.Observable<BaseResult<PresetComment>> getPresetCommentList(@Query("chargeId") Long chargeId);

    /**
     * Returns a FeedResult object instead of the plain String that most write calls return.
     */
    @FormUrlEncoded
    @POST("admin/stationMgr/stationFeedback/stationFeedback")
    rx.Observable<BaseResult<FeedResult>> addFeedback(@Field("stationId") Long stationId, @Field("backType") Integer backType, @Field("content") String content, @Field("filePath") String filePath);

    /**
     * Paged list with no filters besides the page values.
     */
    @GET("admin/stationMgr/stationFeedback/findStationFeedbackList")
    rx.Observable<BaseContentList<FeedbackInfo>> findStationFeedbackList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * 充电桩
     */
    @GET("admin/pileInfoCus/MyPiles")
    Observable<BaseContentList<PileInfo>> findMyPileList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * 账户余额
     */
    @GET("admin/customerMgr/accountConsume/getLastRecharge")
    Observable<BaseResult<LastRecharge>> getLastRecharge();

    /**
     * 交易明细
     */
    @GET("admin/customerMgr/accountConsume/list")
    rx.Observable<BaseContentList<TradeDetail>> getAccountConsumeTradeDetailList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize
            , @Query("filterType") Integer filterType, @Query("createDateStart") String createDateStart
            , @Query("createDateEnd") String createDateEnd);

    /**
     * Same TradeDetail type and filters as the account list, plus cardId. The date bounds are
     * strings sent exactly as given, and null ones are omitted.
     */
    @GET("admin/cardMgr/getCardTradeDetailList")
    rx.Observable<BaseContentList<TradeDetail>> getCardTradeDetailList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize
            , @Query("cardId") Long cardId, @Query("filterType") Integer filterType, @Query("createDateStart") String createDateStart
            , @Query("createDateEnd") String createDateEnd);

    /**
     * 充值返现记录
     */
    @GET("admin/customerMgr/accountConsume/rechargeList")
    Observable<BaseContentList<ReChargeFee>> getReChargeRecords(@Query("pageNo") Integer pageNo
            , @Query("pageSize") Integer pageSize);

    /**
     * 发票
     */
    @FormUrlEncoded
    @POST("admin/cusinvoice/saveOrUpdate")
    rx.Observable<BaseResult<String>> saveOrUpdateInvoice(@Field("id") String id, @Field("invoiceName") String invoiceName, @Field("type") Integer type
            , @Field("openBank") String openBank, @Field("bankaccountNo") String bankaccountNo, @Field("companyTel") String companyTel
            , @Field("companyAddress") String companyAddress, @Field("taxCertificate") String taxCertificate);

    /**
     * Paged list of saved invoice titles.
     */
    @GET("admin/cusinvoice/findCusInvoiceList")
    rx.Observable<BaseContentList<BillInfo>> findCusInvoiceList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * Has no parameters; it returns a single BillInfo.
     */
    @GET("admin/cusinvoice/getDefaultInvoice")
    rx.Observable<BaseResult<BillInfo>> getDefaultInvoice();

    /**
     * Sends the invoice id as a Long, while deleteInvoice sends it as a String.
     */
    @FormUrlEncoded
    @POST("admin/cusinvoice/setIsDefault")
    rx.Observable<BaseResult<String>> setDefaultInvoice(@Field("invoiceId") Long invoiceId);

    /**
     * invoiceId is a String; as a form value it looks the same as a Long, so 7 and "7" both send
     * invoiceId=7.
     */
    @FormUrlEncoded
    @POST("admin/cusinvoice/delete")
    rx.Observable<BaseResult<String>> deleteInvoice(@Field("invoiceId") String invoiceId);

    /**
     * Pages through the orders behind one invoice, chosen by invoiceId.
     */
    @GET("admin/invoiceMgr/findOrderDataPage")
    rx.Observable<BaseContentList<InvoiceOrderDetail>> findOrderDataPage(@Query("invoiceId") Long invoiceId, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * 保证金，退款
     */
    @POST("admin/orderMgr/extractOrder/refundWay")
    rx.Observable<BaseResult<Integer>> refundWay();

    /**
     * A POST with no parameters and an empty body.
     */
    @POST("admin/orderMgr/extractOrder/refundAliWechat")
    rx.Observable<BaseResult<String>> refundAliWechat();

    /**
     * All four bank details go as form fields; a null one is left out rather than sent empty.
     */
    @FormUrlEncoded
    @POST("admin/orderMgr/extractOrder/apply")
    rx.Observable<BaseResult<String>> extractDepositApply(@Field("bankType") Integer bankType, @Field("branch") String branch, @Field("bankAccount") String bankAccount, @Field("bankCard") String bankCard);

    /**
     * 充值，退款
     */
    @FormUrlEncoded
    @POST("admin/customerMgr/remainRefund/save")
    Observable<BaseResult<String>> remainRefund(@Field("money") Long money,
                                                @Field("realName") String realName,
                                                @Field("payModel") Integer payModel,
                                                @Field("payAccount") String payAccount,
                                                @Field("tradeId") String tradeID);

    /**
     * Unlike most list calls, the status filter and the page values travel as form fields in a
     * POST body, not as query parameters.
     */
    @FormUrlEncoded
    @POST("admin/customerMgr/remainRefund/findPage")
    Observable<BaseContentList<RemainRefund>> getRemainRefund(@Field("status") Integer status,
                                                @Field("pageNo") Integer pageNo,
                                                @Field("pageSize") Integer pageSize);

    /**
     * Takes only tradeId, the same field name remainRefund sends.
     */
    @FormUrlEncoded
    @POST("admin/customerMgr/remainRefund/apply")
    rx.Observable<BaseResult<String>> applyRefundMoney(@Field("tradeId")String tradeId);

    /**
     * 获取支付参数
     */
    @FormUrlEncoded
    @POST("pay/weChatAppPay/getPayParam")//微信充值
    Observable<BaseResult<PayWechat>> getPayParamOfWeChatByAccount(@Field("businessType") String type,
                                                                   @Field("money") Double rechargeFee,
                                                                   @Field("payerId") String mobileNo);

    /**
     * Same path as the other weChatAppPay methods. There is no money field: only businessType and
     * payerId are sent.
     */
    @FormUrlEncoded
    @POST("pay/weChatAppPay/getPayParam")//微信保证金
    Observable<BaseResult<PayWechat>> getPayParamOfWeChatByDeposit(@Field("businessType") String type,
                                                                    @Field("payerId") String s);

    /**
     * Adds gunId as a String, while chargeOrder sends its gun id as a Long.
     */
    @FormUrlEncoded
    @POST("pay/weChatAppPay/getPayParam")//微信充电预付款
    Observable<BaseResult<PayWechat>> getPayParamOfWeChatByPrepayment(@Field("businessType") String type,
                                                                       @Field("money") Double money,
                                                                       @Field("payerId") String payerId,
                                                                       @Field("gunId") String gunId);

    /**
     * Identifies the order by a Long chargeOrderId instead of an amount.
     */
    @FormUrlEncoded
    @POST("pay/weChatAppPay/getPayParam")//微信充电补缴金额
    Observable<BaseResult<PayWechat>> getPayParamOfWeChatByCharge(@Field("businessType") String type,
                                                                   @Field("chargeOrderId") Long chargeOrderId,
                                                                   @Field("payerId") String payerId);

    /**
     * Sends appointOrderId in place of an amount; businessType tells this request apart from the
     * others on the same path.
     */
    @FormUrlEncoded
    @POST("pay/weChatAppPay/getPayParam")//微信预约
    Observable<BaseResult<PayWechat>> getPayParamOfWeChatBySubscribe(@Field("businessType") String businessType,
                                                                      @Field("appointOrderId") Long appointOrderId,
                                                                      @Field("payerId") String payerId);

    /**
     * Sends cardId where the other weChatAppPay methods send payerId.
     */
    @FormUrlEncoded
    @POST("pay/weChatAppPay/getPayParam")//微信充电卡充值
    Observable<BaseResult<PayWechat>> getPayParamOfWeChatByChargeCardRecharge(@Field("businessType") String type,
                                                                              @Field("money") Double money,
                                                                              @Field("cardId") String cardId);

    /**
     * Uses a different path from the weChatAppPay methods and returns PayAli instead of PayWechat.
     */
    @FormUrlEncoded
    @POST("pay/aliAppPay/getPayString")//支付宝充值
    Observable<BaseResult<PayAli>> getPayParamOfAliByAccount(@Field("businessType") String type,
                                                             @Field("money") Double rechargeFee,
                                                             @Field("payerId") String mobileNo);

    /**
     * Like the weChatAppPay deposit call, it carries no money field.
     */
    @FormUrlEncoded
    @POST("pay/aliAppPay/getPayString")//支付宝保证金
    Observable<BaseResult<PayAli>> getPayParamOfAliByDeposit(@Field("businessType") String type,
                                                             @Field("payerId") String mobileNo);

    /**
     * chargeOrderId is a String here but a Long on the weChatAppPay side. Both are written as
     * text, so 42L and "42" produce the same field.
     */
    @FormUrlEncoded
    @POST("pay/aliAppPay/getPayString")//支付宝充电预付款
    Observable<BaseResult<PayAli>> getPayParamOfAliByCharge(@Field("businessType") String type,
                                                             @Field("chargeOrderId") String chargeOrderId,
                                                             @Field("payerId") String payerId);

    /**
     * payerId is a Long here, while the other payment methods send it as a String.
     */
    @FormUrlEncoded
    @POST("pay/aliAppPay/getPayString")//支付宝预约
    Observable<BaseResult<PayAli>> getPayParamOfAliBySubscribe(@Field("businessType") String type,
                                                                @Field("appointOrderId") String appointOrderId,
                                                                @Field("payerId") Long payerId);

    /**
     * Sends money as a Double, so an amount of 50 goes out as 50.0.
     */
    @FormUrlEncoded
    @POST("pay/aliAppPay/getPayString")//支付宝充电卡充值
    Observable<BaseResult<PayAli>> getPayParamOfAliByChargeCardRecharge(@Field("businessType") String type,
                                                                         @Field("money") Double money,
                                                                         @Field("cardId") String cardId);

    /**
     * The Boolean reply is inside BaseResult, so the subscriber reads it through that wrapper.
     */
    @GET("guest/existAccount")//查询指定手机号是否存在
    Observable<BaseResult<Boolean>> existAccount(@Query("mobileNo") String phoneNo);

    /**
     * Keyed by the charge order's numeric id, the same id that getOrderStatus and
     * getChargeOrderDetail take.
     */
    @GET("admin/orderMgr/chargeOrder/getChargingData")//获取充电pic2 数据
    Observable<BaseResult<ChargingData>> getChargingData(@Query("id") Long id);

    /**
     * status is a String filter; null drops it and returns the list without it.
     */
    @GET("admin/orderMgr/chargeOrder/getMyChargeOrderList")//获取充电记录
    Observable<BaseContentList<ChargeOrderDetail>> getMyChargeOrderList(
            @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("status") String status);

    /**
     * The Java parameter names differ from the fields sent: evseId goes as gunId, and chargeMoney,
     * chargeKW and chargeTime go as the three setting fields. Any null setting is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("admin/orderMgr/chargeOrder/order")//生成充电单
    Observable<BaseResult<ChargeOrder>> chargeOrder(@Field("gunId") Long evseId, @Field("chargeType") Integer chargeType,
                                                    @Field("chargeMoneySetting") Integer chargeMoney, @Field("chargeEnergySetting") Integer chargeKW,
                                                    @Field("chargeTimeSetting") Integer chargeTime);

    /**
     * Takes the same two fields as chargeOrderPersonCardPay; only the path decides which balance
     * pays.
     */
    @FormUrlEncoded
    @POST("admin/orderMgr/chargeOrder/balancePay")//充电预付款余额支付
    Observable<BaseResult<String>> chargeOrderBalancePay(@Field("chargeOrderId") Long chargeOrderId, @Field("payPwd") String payPwd);

    /**
     * Differs from chargeOrderBalancePay only by its path.
     */
    @FormUrlEncoded
    @POST("admin/orderMgr/chargeOrder/personCardPay")//充电预付款卡余额支付
    Observable<BaseResult<String>> chargeOrderPersonCardPay(@Field("chargeOrderId") Long chargeOrderId, @Field("payPwd") String payPwd);

    /**
     * Keyed by a payOrderNo string rather than by the charge order id.
     */
    @GET("admin/orderMgr/chargeOrder/queryPrepaymentResult")//充电预付款支付状态查询 pic1 pic3
    Observable<BaseResult<String>> queryPrepaymentResult(@Query("payOrderNo") String payOrderNo);

    /**
     * type and qrCode go together as form fields in one POST.
     */
    @FormUrlEncoded
    @POST("admin/orderMgr/chargeOrder/getPilGunInfo")//获得枪信息通过二维码
    Observable<BaseResult<GunInfo>> getPilGunInfo(@Field("type") Integer type, @Field("qrCode") String qrCode);

    /**
     * Sends two separate time fields: chargeTime as a String, and chargeTimeSetting taken from the
     * chargeTime1 parameter. Swapping them changes which field the server receives.
     */
    @FormUrlEncoded
    @POST("admin/orderMgr/appointOrder/timingChargeOrder")//预约直接充电
    Observable<BaseResult<SubscribeInfo>> timingChargeOrder(@Field("gunId") Long gunId, @Field("chargeTime") String chargeTime,
                                                            @Field("chargeType") Integer chargeType, @Field("chargeMoneySetting") Integer chargeMoney,
                                                            @Field("chargeEnergySetting") Integer chargeKW, @Field("chargeTimeSetting") Integer chargeTime1);

    /**
     * Creates the appoint order from a station and a gun type; the returned SubscribeInfo is the
     * same type that the detail and list calls return.
     */
    @FormUrlEncoded
    @POST("admin/orderMgr/appointOrder/order")//预约生成预约单
    Observable<BaseResult<SubscribeInfo>> getSubscribeOrder(@Field("stationId") Long stationId, @Field("gunType") Integer gunType);

    /**
     * Sends only appointOrderId, the same field name the appoint pay calls use.
     */
    @FormUrlEncoded
    @POST("admin/orderMgr/appointOrder/cancelAppoint")//预约取消预约
    Observable<BaseResult<String>> cancelAppoint(@Field("appointOrderId") Long appointOrderId);

    /**
     * Same shape as chargeOrderBalancePay, but keyed by appointOrderId.
     */
    @FormUrlEncoded
    @POST("admin/orderMgr/appointOrder/balancePay")//预约预付款余额支付
    Observable<BaseResult<String>> appointOrderBalancePay(@Field("appointOrderId") Long appointOrderId, @Field("payPwd") String payPwd);

    /**
     * Differs from appointOrderBalancePay only by its path.
     */
    @FormUrlEncoded
    @POST("admin/orderMgr/appointOrder/personCardPay")//预约预付款卡余额支付
    Observable<BaseResult<String>> appointOrderPersonCardPay(@Field("appointOrderId") Long appointOrderId, @Field("payPwd") String payPwd);

    /**
     * Paged list of the user's appoint orders.
     */
    @GET("admin/orderMgr/appointOrder/getMyAppointList")//查询我的预约订单
    Observable<BaseContentList<SubscribeInfo>> getMySubscribeOrders(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * The appointOrderId parameter is sent as orderId, next to orderType.
     */
    @GET("admin/orderMgr/appointOrder/getPaymentList")//查询订单支付记录
    Observable<BaseResultList<PaymentInfo>> getPaymentList(@Query("orderType") Integer orderType, @Query("orderId") Long appointOrderId);

    /**
     * Reads one appoint order by id and returns a SubscribeInfo.
     */
    @GET("admin/orderMgr/appointOrder/getOrderDetail")//获取预约订单详情
    Observable<BaseResult<SubscribeInfo>> getSubscribeOrderDetail(@Query("id") Long id);

    /**
     * Returns a small OrderStatus for the order, not the full ChargeOrderDetail.
     */
    @GET("admin/orderMgr/chargeOrder/getOrderStatus")//查询充电订单状态
    Observable<BaseResult<OrderStatus>> getOrderStatus(@Query("id") Long id);

    /**
     * Sends the order id as chargeOrderId.
     */
    @FormUrlEncoded
    @POST("admin/orderMgr/chargeOrder/endCharge")//结束充电
    Observable<BaseResult<String>> endCharge(@Field("chargeOrderId") Long chargeOrderId);

    /**
     * Keyed by the payOrderNo string, like queryPrepaymentResult; the Integer reply is wrapped in
     * BaseResult.
     */
    @GET("admin/customerMgr/accountConsume/getRechargeResult")//获取充值结果
    Observable<BaseResult<Integer>> getRechargeResult(@Query("payOrderNo") String payOrderNo);

    /**
     * Takes no parameters and returns an unpaged list.
     */
    @GET("admin/customerMgr/accountConsume/getCusStatMonth")//统计指定用户在一个月账户消费
    Observable<BaseResultList<CusStatMonth>> getCusStatMonth();

    /**
     * A POST with no parameters, so it sends an empty body.
     */
    @POST("guest/loadingPic")//获取启动页标题pic
    Observable<BaseResult<LoadingPic>> getLoadingPic();

    /**
     * Has no parameters and is a GET on a guest path.
     */
    @GET("guest/getBaseDataLastVersion")//获取最新版本的APP基础数据信息
    Observable<BaseResult<LastVersion>> getLasterVersion();
}
