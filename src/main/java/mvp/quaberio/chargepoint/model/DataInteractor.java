/*
 * Gives the app's model layer one method per remote operation. Each method returns an RxJava
 * Observable got by calling the same-named method on the service reached through
 * HttpHelper.getInstance().getApiService(). Arguments pass through in their declared order and
 * unchanged, except that four recharge methods multiply an amount by 100 first. Results come
 * wrapped in one of four ways: BaseResult for a single value, BaseResultList for an unpaged list,
 * BaseContentList for every query that takes a page number and size, or a raw ResponseBody for the
 * picture download. The class declares no fields and enforces no call order, and it neither
 * validates, subscribes nor schedules anything, so those concerns sit with the callers that
 * consume the Observables.
 */
package mvp.quaberio.chargepoint.model;

import com.common.http.bean.base.BaseContentList;
import com.common.http.bean.base.BaseResult;
import com.common.http.bean.base.BaseResultList;
import com.quaberio.chargepoint.api.HttpHelper;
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
import com.module.mvp.model.BaseDataInteractor;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Each method body is a single delegation with no try or catch. Any exception thrown while
 * building the call, including a NullPointerException from unboxing a null amount in the scaling
 * methods, reaches the caller synchronously instead of arriving through the Observable's error
 * path.
 */
public class DataInteractor extends BaseDataInteractor {


    /**
     * 上传单个文件
     */
    public Observable<BaseResultList<Attachment>> fileUploadSingle(MultipartBody.Part part, RequestBody body) {
        // part and body reach the service in this order. The reply is a BaseResultList of
        // Attachment, a list wrapper even though a single part is sent.
        return HttpHelper.getInstance().getApiService().fileUploadSingle(part, body);
    }

    /**
     * 上传多个文件
     */
    public Observable<BaseResultList<Attachment>> fileUploadMulti(Map<String, RequestBody> fileMap, RequestBody pathType) {
        // The map is handed over as it is, with no copy, null check or size check here, so an
        // empty map is forwarded empty. pathType travels as a separate RequestBody beside it.
        return HttpHelper.getInstance().getApiService().fileUploadMulti(fileMap, pathType);
    }

    /**
     * Unlike every other method here, this returns the bare ResponseBody rather than a wrapped
     * result, so the caller reads the downloaded bytes directly. fileUrl is forwarded untouched.
     */
    public Observable<ResponseBody> downloadPicFromNet(String fileUrl) {
        return HttpHelper.getInstance().getApiService().downloadPicFromNet(fileUrl);
    }

    /**
     * One of two public-key fetches. getPublicKeyOfLogin further down calls a different service
     * method, so the two cannot be swapped for each other.
     */
    public Observable<BaseResult<PublicKey>> getPublicKey() {
        return HttpHelper.getInstance().getApiService().getPublicKey();
    }

    /**
     * className is sent verbatim as the key for the enum list, and a null String is passed through
     * as null.
     */
    public Observable<BaseResultList<PubEnum>> getPubEnum(String className) {
        return HttpHelper.getInstance().getApiService().getPubEnum(className);
    }

    /**
     * One of several code-request methods, along with getCaptchaOfRegister, getCaptchaOfLogin,
     * getAuthCodeForgetLoginPwd, getAuthCodeNewPhone and getBoundCardCaptcha. Each calls a
     * distinct service method, so picking the wrong one sends the phone number to a different
     * operation.
     */
    public Observable<BaseResult<String>> getAuthCode(String phone) {
        return HttpHelper.getInstance().getApiService().getAuthCode(phone);
    }

    /**
     * All four parameters are Strings, so the compiler cannot catch swapped arguments. They are
     * forwarded strictly by position as phone, password, nonce and type.
     */
    public Observable<BaseResult<String>> login(String phone,
                                         String password,
                                         String nonce,
                                         String type) {
        return HttpHelper.getInstance().getApiService().login(phone, password, nonce, type);
    }

    /**
     * Takes no arguments and clears nothing locally. Because this class holds no session state,
     * any local sign-out work belongs to the caller.
     */
    public Observable<BaseResult<String>> logout() {
        return HttpHelper.getInstance().getApiService().logout();
    }

    public Observable<BaseResult<PublicSet>> getPublicSet() {
        return HttpHelper.getInstance().getApiService().getPublicSet();
    }

    /**
     * getCusInfo and the two getCusDetailInfo overloads below map to three separate service calls,
     * all returning a CusInfo wrapper.
     */
    public Observable<BaseResult<CusInfo>> getCusInfo() {
        return HttpHelper.getInstance().getApiService().getCusInfo();
    }

    /**
     * The result carries a boxed Boolean, which Java allows to be null. Code that auto-unboxes it
     * should be prepared for that.
     */
    public Observable<BaseResult<Boolean>> existAccount(String phone) {
        return HttpHelper.getInstance().getApiService().existAccount(phone);
    }

    /**
     * No-argument overload: no customer id is sent.
     */
    public Observable<BaseResult<CusInfo>> getCusDetailInfo() {
        return HttpHelper.getInstance().getApiService().getCusDetailInfo();
    }

    /**
     * Overload taking a boxed cusId. A call written as getCusDetailInfo(null) resolves here, as
     * the only one-argument overload, and forwards null.
     */
    public Observable<BaseResult<CusInfo>> getCusDetailInfo(Integer cusId) {
        return HttpHelper.getInstance().getApiService().getCusDetailInfo(cusId);
    }

    /**
     * Returns LastVersion, whereas getVersion below calls a separate service method returning
     * VersionInfo.
     */
    public Observable<BaseResult<LastVersion>> getLasterVersion() {
        return HttpHelper.getInstance().getApiService().getLasterVersion();
    }

    /**
     * Returns a single City wrapper, not a list, even though the name mentions several cities.
     */
    public Observable<BaseResult<City>> getCitiesAndCountry() {
        return HttpHelper.getInstance().getApiService().getCitiesAndCountry();
    }

    /**
     * The provinces come as a List inside a BaseResult rather than as a BaseResultList, so the
     * whole list is the single value of the result.
     */
    public Observable<BaseResult<List<Province>>> getAllWithCitiesAndCounty() {
        return HttpHelper.getInstance().getApiService().getAllWithCitiesAndCounty();
    }

    public Observable<BaseResult<LoadingPic>> getLoadingPic() {
        return HttpHelper.getInstance().getApiService().getLoadingPic();
    }

    public Observable<BaseResult<VersionInfo>> getVersion() {
        return HttpHelper.getInstance().getApiService().getVersion();
    }

    public Observable<BaseResult<AppSet>> getAppSet() {
        return HttpHelper.getInstance().getApiService().getAppSet();
    }

    /**
     * All three parameters are Strings forwarded by position. Swapping password and authCode
     * compiles cleanly but fills the wrong fields.
     */
    public Observable<BaseResult<String>> register(String phone,
                                           String password,
                                           String authCode) {
        return HttpHelper.getInstance().getApiService().register(phone, password, authCode);
    }

    public Observable<BaseResult<String>> getCaptchaOfRegister(String phone) {
        return HttpHelper.getInstance().getApiService().getCaptchaOfRegister(phone);
    }

    public Observable<BaseResult<String>> getCaptchaOfLogin(String phone) {
        return HttpHelper.getInstance().getApiService().getCaptchaOfLogin(phone);
    }

    /**
     * Login-specific counterpart of getPublicKey. It calls its own service method, and both return
     * a PublicKey wrapper.
     */
    public Observable<BaseResult<PublicKey>> getPublicKeyOfLogin() {
        return HttpHelper.getInstance().getApiService().getPublicKeyOfLogin();
    }

    /**
     * All eleven filters are forwarded in the same order as declared. Reordering either signature
     * would silently swap same-typed values, such as pileInterStandard and union, because both
     * are Integer.
     */
    public Observable<BaseContentList<SiteInfo>> findStationInfoList(Integer pageNum,
                                                               Integer pageSize,
                                                               String cityId,
                                                               Double longitude,
                                                               Double latitude,
                                                               String points,
                                                               String name,
                                                               Integer pileInterStandard,
                                                               Integer union,
                                                               Integer pileType,
                                                               Integer orderType) {
        // longitude and latitude are both Double, which is the same silent-swap risk. If the
        // caller passes 10.5 and 20.25 in reverse, the service receives 20.25 as longitude.
        return HttpHelper.getInstance().getApiService().findStationInfoList(pageNum,
                pageSize,
                cityId,
                longitude,
                latitude,
                points,
                name,
                pileInterStandard,
                union,
                pileType,
                orderType);
    }

    /**
     * The original password goes first and the new one second. Both are Strings, so argument order
     * is the only guard against sending them reversed.
     */
    public Observable<BaseResult<String>> modifyPayPwd(String payPwdOri,
                                          String payPwdNew) {
        return HttpHelper.getInstance().getApiService().modifyPayPwd(payPwdOri, payPwdNew);
    }

    /**
     * getSmsPayPwd, payPwdValidate and resetPayPwd are three independent calls. Nothing here makes
     * a caller request or validate a code before resetting.
     */
    public Observable<BaseResult<String>> getSmsPayPwd() {
        return HttpHelper.getInstance().getApiService().getSmsPayPwd();
    }

    /**
     * Only the captcha is sent. No phone number or account id accompanies it from this layer.
     */
    public Observable<BaseResult<String>> payPwdValidate(String captcha) {
        return HttpHelper.getInstance().getApiService().payPwdValidate(captcha);
    }

    /**
     * Only the new password is passed. The captcha checked by payPwdValidate is not resent here.
     */
    public Observable<BaseResult<String>> resetPayPwd(String password) {
        return HttpHelper.getInstance().getApiService().resetPayPwd(password);
    }

    /**
     * mobile and password are forwarded by position, with no format check on either.
     */
    public Observable<BaseResult<String>> modifyLoginPwd(String mobile,
                                          String password) {
        return HttpHelper.getInstance().getApiService().modifyLoginPwd(mobile, password);
    }

    public Observable<BaseResult<String>> getAuthCodeForgetLoginPwd(String mobile) {
        return HttpHelper.getInstance().getApiService().getAuthCodeForgetLoginPwd(mobile);
    }

    /**
     * Needs both mobile and captcha, whereas resetLoginPwd below takes the password alone.
     */
    public Observable<BaseResult<String>> loginPwdValidate(String mobile, String captcha) {
        return HttpHelper.getInstance().getApiService().loginPwdValidate(mobile, captcha);
    }

    public Observable<BaseResult<String>> resetLoginPwd(String password) {
        return HttpHelper.getInstance().getApiService().resetLoginPwd(password);
    }

    /**
     * Takes no phone number, unlike getAuthCodeNewPhone, which requires the mobile to send to.
     */
    public Observable<BaseResult<String>> getAuthCodeModifyPhone() {
        return HttpHelper.getInstance().getApiService().getAuthCodeModifyPhone();
    }

    /**
     * type is a boxed Integer passed as it is. Its range is not checked here, and null reaches the
     * service as null.
     */
    public Observable<BaseResult<String>> phoneValidate(String mobile, String captcha, Integer type) {
        return HttpHelper.getInstance().getApiService().phoneValidate(mobile, captcha, type);
    }

    public Observable<BaseResult<String>> getAuthCodeNewPhone(String mobile) {
        return HttpHelper.getInstance().getApiService().getAuthCodeNewPhone(mobile);
    }

    /**
     * mobile first, then checkCode, both Strings.
     */
    public Observable<BaseResult<String>> modifyPhoneResetPhone(String mobile, String checkCode) {
        return HttpHelper.getInstance().getApiService().modifyPhoneResetPhone(mobile, checkCode);
    }

    /**
     * Keyed by a Long siteId, the same type that getInvoiceCollectGroupByStation uses for its
     * siteId.
     */
    public Observable<BaseResult<SiteInfo>> getSiteDetail(Long siteId) {
        return HttpHelper.getInstance().getApiService().getSiteDetail(siteId);
    }

    /**
     * The paging arguments come first and the station id last. getInvoiveOrders reverses this and
     * takes its id first.
     */
    public Observable<BaseContentList<EvaluationInfo>> getStationComment(Integer pageNum, Integer pageSize, Long stationId) {
        return HttpHelper.getInstance().getApiService().getStationComment(pageNum, pageSize, stationId);
    }

    /**
     * Paired with cancelCollectStation below. No local record of whether a station is collected is
     * kept, so calling either twice simply makes a second service call.
     */
    public Observable<BaseResult<String>> collectStation(Long stationId) {
        return HttpHelper.getInstance().getApiService().collectStation(stationId);
    }

    public Observable<BaseResult<String>> cancelCollectStation(Long stationId) {
        return HttpHelper.getInstance().getApiService().cancelCollectStation(stationId);
    }

    /**
     * Returns a FeedResult rather than the String that most write operations in this class return.
     * Four arguments are forwarded by position: stationId, typeId, content, mobile.
     */
    public Observable<BaseResult<FeedResult>> addFeedback(Long stationId, Integer typeId, String content, String mobile) {
        return HttpHelper.getInstance().getApiService().addFeedback(stationId, typeId, content, mobile);
    }

    /**
     * Paged list of collected stations, using the same SiteInfo type as the station search.
     */
    public Observable<BaseContentList<SiteInfo>> getCollectionList(Integer pageNum, Integer pageSize) {
        return HttpHelper.getInstance().getApiService().getCollectionList(pageNum, pageSize);
    }

    public Observable<BaseContentList<FeedbackInfo>> findStationFeedbackList(Integer pageNum, Integer pageSize) {
        return HttpHelper.getInstance().getApiService().findStationFeedbackList(pageNum, pageSize);
    }

    /**
     * Paged list of BillInfo. getDefaultInvoice returns one of the same type.
     */
    public Observable<BaseContentList<BillInfo>> findCusInvoiceList(Integer pageNum, Integer pageSize) {
        return HttpHelper.getInstance().getApiService().findCusInvoiceList(pageNum, pageSize);
    }

    /**
     * Eight positional arguments, seven of them Strings. Reordering this signature or the
     * service's would silently move values such as openBank and bankaccountNo into each other's
     * fields.
     */
    public Observable<BaseResult<String>> saveOrUpdateInvoice(String id,
                                               String invoiceTitle,
                                               Integer type,
                                               String openBank,
                                               String bankaccountNo,
                                               String companyTel,
                                               String companyAddress,
                                               String taxCertificate) {
        return HttpHelper.getInstance().getApiService().saveOrUpdateInvoice(id,
                invoiceTitle,
                type,
                openBank,
                bankaccountNo,
                companyTel,
                companyAddress,
                taxCertificate);
    }

    /**
     * The id is a String here and in saveOrUpdateInvoice, whereas setDefaultInvoice takes a Long
     * invoiceId.
     */
    public Observable<BaseResult<String>> deleteInvoice(String id) {
        return HttpHelper.getInstance().getApiService().deleteInvoice(id);
    }

    public Observable<BaseResultList<CarInfo>> findCars() {
        return HttpHelper.getInstance().getApiService().findCars();
    }

    /**
     * brandId then carTypeId, both Long, so their order cannot be checked by the compiler.
     */
    public Observable<BaseResult<String>> saveLoveCar(Long brandId, Long carTypeId) {
        return HttpHelper.getInstance().getApiService().saveLoveCar(brandId, carTypeId);
    }

    /**
     * The result is typed as a String, not as a CarInfo.
     */
    public Observable<BaseResult<String>> findLoveCar() {
        return HttpHelper.getInstance().getApiService().findLoveCar();
    }

    /**
     * The image is passed as a URL string, not as file content. This method does not upload
     * anything itself.
     */
    public Observable<BaseResult<String>> modifyHeaderInfo(String imgUrl) {
        return HttpHelper.getInstance().getApiService().modifyHeaderInfo(imgUrl);
    }

    public Observable<BaseResult<String>> modifyName(String name) {
        return HttpHelper.getInstance().getApiService().modifyName(name);
    }

    /**
     * fee is a String and reaches the service unscaled. This differs from the account and card
     * recharge methods, which multiply a Double by 100.
     */
    public Observable<BaseResult<PayWechat>> getPayParamOfWeChatByDeposit(String subject, final String fee) {
        return HttpHelper.getInstance().getApiService().getPayParamOfWeChatByDeposit(subject, fee);
    }

    /**
     * Takes the same prePayNo key as getRechargeResult. The two call separate service methods and
     * return String and Integer respectively.
     */
    public Observable<BaseResult<String>> queryPrepaymentResult(String prePayNo) {
        return HttpHelper.getInstance().getApiService().queryPrepaymentResult(prePayNo);
    }

    /**
     * money is a boxed Double forwarded without scaling, so 12.5 reaches the service as 12.5.
     */
    public Observable<BaseResult<PayWechat>> getPayParamOfWeChatByPrepayment(String siteId, final Double money, final String distinguishId, String platformNo) {
        return HttpHelper.getInstance().getApiService().getPayParamOfWeChatByPrepayment(siteId, money, distinguishId, platformNo);
    }

    /**
     * prePayNo comes first and subject second, the reverse of the subject-first order in the
     * WeChat deposit method.
     */
    public Observable<BaseResult<PayAli>> getPayParamOfAliByDeposit(String prePayNo, String subject) {
        return HttpHelper.getInstance().getApiService().getPayParamOfAliByDeposit(prePayNo, subject);
    }

    /**
     * The bank type, branch, account and card are forwarded as given.
     */
    public Observable<BaseResult<String>> extractDepositApply(Integer bankType,
                                               String branch,
                                               String bankAccount,
                                               String bankCard) {
        // bankType is the only boxed Integer. The three Strings can be swapped without a compile
        // error.
        return HttpHelper.getInstance().getApiService().extractDepositApply(bankType, branch, bankAccount, bankCard);
    }

    public Observable<BaseResult<PayWechat>> getPayParamOfWeChatByAccount(final String subject, final Double totalFee, String distinguishId) {
        // totalFee is multiplied by 100 before forwarding, so 12.5 becomes 1250.0. The product
        // stays a double, so 0.29 becomes 28.999999999999996, not exactly 29. A null totalFee
        // throws NullPointerException while unboxing, before the service is called.
        return HttpHelper.getInstance().getApiService().getPayParamOfWeChatByAccount(subject, totalFee * 100, distinguishId);
    }

    public Observable<BaseResult<PayAli>> getPayParamOfAliByAccount(String subject, final Double totalFee, String body) {
        // Same scaling as the WeChat account method: 8.0 is sent as 800.0, and a null totalFee
        // fails with NullPointerException before any service call. body is forwarded as the third
        // argument.
        return HttpHelper.getInstance().getApiService().getPayParamOfAliByAccount(subject, totalFee * 100, body);
    }

    /**
     * startDate and endDate are Strings, with no parsing or range check here. chargeType sits
     * between the paging arguments and the dates.
     */
    public Observable<BaseContentList<TradeDetail>> getAccountConsumeTradeDetailList(Integer pageNum,
                                                                                 Integer pageSize,
                                                                                 Integer chargeType,
                                                                                 String startDate,
                                                                                 String endDate) {
        return HttpHelper.getInstance().getApiService().getAccountConsumeTradeDetailList(pageNum, pageSize, chargeType, startDate, endDate);
    }

    /**
     * Unpaged list wrapped in BaseResultList, with no arguments.
     */
    public Observable<BaseResultList<CusStatMonth>> getCusStatMonth() {
        return HttpHelper.getInstance().getApiService().getCusStatMonth();
    }

    /**
     * Returns a boxed Integer, which may be null. Callers should check it before unboxing.
     */
    public Observable<BaseResult<Integer>> getRechargeResult(String prePayNo) {
        return HttpHelper.getInstance().getApiService().getRechargeResult(prePayNo);
    }

    public Observable<BaseResult<LastRecharge>> getLastRecharge() {
        return HttpHelper.getInstance().getApiService().getLastRecharge();
    }

    /**
     * Paged list of ChargeCard, the same type that getCardDetail returns for one card.
     */
    public Observable<BaseContentList<ChargeCard>> findCardList(Integer pageNum, Integer pageSize) {
        return HttpHelper.getInstance().getApiService().findCardList(pageNum, pageSize);
    }

    /**
     * Card ids are Long here and in deleteCard, but String in the two card recharge methods.
     */
    public Observable<BaseResult<ChargeCard>> getCardDetail(Long id) {
        return HttpHelper.getInstance().getApiService().getCardDetail(id);
    }

    public Observable<BaseResult<String>> deleteCard(Long chargeCardId) {
        return HttpHelper.getInstance().getApiService().deleteCard(chargeCardId);
    }

    /**
     * Same filters as getAccountConsumeTradeDetailList, with chargeCardId inserted right after the
     * paging arguments.
     */
    public Observable<BaseContentList<TradeDetail>> getCardTradeDetailList(Integer pageNum,
                                                                      Integer pageSize,
                                                                      Long chargeCardId,
                                                                      Integer chargeType,
                                                                      String startDate,
                                                                      String endDate) {
        return HttpHelper.getInstance().getApiService().getCardTradeDetailList(pageNum, pageSize, chargeCardId, chargeType, startDate, endDate);
    }

    /**
     * Looks up by cardNo, a String, and returns a CardHolder rather than a ChargeCard.
     */
    public Observable<BaseResult<CardHolder>> getCardMobile(String cardNo) {
        return HttpHelper.getInstance().getApiService().getCardMobile(cardNo);
    }

    public Observable<BaseResult<String>> getBoundCardCaptcha(String mobile) {
        return HttpHelper.getInstance().getApiService().getBoundCardCaptcha(mobile);
    }

    /**
     * cardNo then captcha. This layer does not ensure that getBoundCardCaptcha was called first.
     */
    public Observable<BaseResult<String>> addCard(String cardNo, String captcha) {
        return HttpHelper.getInstance().getApiService().addCard(cardNo, captcha);
    }

    /**
     * chargeCardId is a String. money is scaled by 100, so 50.0 is sent as 5000.0, and a null
     * money throws NullPointerException before the call.
     */
    public Observable<BaseResult<PayWechat>> getPayParamOfWeChatByChargeCardRecharge(String chargeCardId, final Double money, String distinguishId) {
        return HttpHelper.getInstance().getApiService().getPayParamOfWeChatByChargeCardRecharge(chargeCardId, money*100, distinguishId);
    }

    /**
     * Same scaling as the WeChat card recharge: 0.5 is sent as 50.0.
     */
    public Observable<BaseResult<PayAli>> getPayParamOfAliByChargeCardRecharge(String chargeCardId, Double money, String distinguishId) {
        return HttpHelper.getInstance().getApiService().getPayParamOfAliByChargeCardRecharge(chargeCardId, money*100, distinguishId);
    }

    /**
     * gunId and a boxed minute are forwarded. The minute value is not range-checked here.
     */
    public Observable<BaseResult<SubscribeInfo>> getSubscribeOrder(Long gunId, Integer minute) {
        return HttpHelper.getInstance().getApiService().getSubscribeOrder(gunId, minute);
    }

    public Observable<BaseResult<SubscribeInfo>> getSubscribeOrderDetail(Long orderId) {
        return HttpHelper.getInstance().getApiService().getSubscribeOrderDetail(orderId);
    }

    public Observable<BaseContentList<SubscribeInfo>> getMySubscribeOrders(Integer pageNum, Integer pageSize) {
        return HttpHelper.getInstance().getApiService().getMySubscribeOrders(pageNum, pageSize);
    }

    /**
     * Both arguments are boxed, so a null chargeCardId is passed through as null.
     */
    public Observable<BaseResultList<PaymentInfo>> getPaymentList(Integer consumeType,Long chargeCardId) {
        return HttpHelper.getInstance().getApiService().getPaymentList(consumeType, chargeCardId);
    }

    /**
     * The balance route sends orderPwd and the card route below sends cardPwd. Both forward a Long
     * order id first.
     */
    public Observable<BaseResult<String>> appointOrderBalancePay(Long orderId, String orderPwd) {
        return HttpHelper.getInstance().getApiService().appointOrderBalancePay(orderId, orderPwd);
    }

    public Observable<BaseResult<String>> appointOrderPersonCardPay(Long orderId, String cardPwd) {
        return HttpHelper.getInstance().getApiService().appointOrderPersonCardPay(orderId, cardPwd);
    }

    /**
     * fee is a String sent unscaled, and orderId sits between subject and fee.
     */
    public Observable<BaseResult<PayWechat>> getPayParamOfWeChatBySubscribe(final String subject, final Long orderId, final String fee) {
        return HttpHelper.getInstance().getApiService().getPayParamOfWeChatBySubscribe(subject, orderId, fee);
    }

    /**
     * outTradeNo is first, ahead of subject and orderId.
     */
    public Observable<BaseResult<PayAli>> getPayParamOfAliBySubscribe(String outTradeNo, String subject, Long orderId) {
        return HttpHelper.getInstance().getApiService().getPayParamOfAliBySubscribe(outTradeNo, subject, orderId);
    }

    public Observable<BaseResult<String>> cancelAppoint(Long appointOrderId) {
        return HttpHelper.getInstance().getApiService().cancelAppoint(appointOrderId);
    }

    /**
     * qrType is a primitive int, so unlike the boxed parameters elsewhere it cannot be null.
     * Passing a null Integer variable here throws NullPointerException while unboxing.
     */
    public Observable<BaseResult<GunInfo>> getPilGunInfo(int qrType, String qrContact) {
        return HttpHelper.getInstance().getApiService().getPilGunInfo(qrType, qrContact);
    }

    /**
     * type, chargeMoney, chargeEnergy and chargeTime are forwarded together. This layer does not
     * check which of them apply to the chosen type.
     */
    public Observable<BaseResult<ChargeOrder>> chargeOrder(Long gunId,
                                                         Integer type,
                                                         Integer chargeMoney,
                                                         Integer chargeEnergy,
                                                         Integer chargeTime) {
        // The three amount fields are boxed Integers, so unused ones can be passed as null and are
        // forwarded as null.
        return HttpHelper.getInstance().getApiService().chargeOrder(gunId, type, chargeMoney, chargeEnergy, chargeTime);
    }

    public Observable<BaseResult<SubscribeInfo>> timingChargeOrder(Long gunId,
                                                           String appointTime,
                                                           Integer chargeType,
                                                           Integer chargeMoney,
                                                           Integer chargeEnergy,
                                                           Integer chargeTime) {
        // appointTime is a String and is neither parsed nor checked here. Unlike chargeOrder, this
        // returns a SubscribeInfo, the same type as the subscribe-order methods.
        return HttpHelper.getInstance().getApiService().timingChargeOrder(gunId, appointTime, chargeType, chargeMoney, chargeEnergy, chargeTime);
    }

    /**
     * Each call makes one service call. This class does no polling, so repeated updates have to be
     * requested again by the caller.
     */
    public Observable<BaseResult<ChargingData>> getChargingData(Long chargeOrderId) {
        return HttpHelper.getInstance().getApiService().getChargingData(chargeOrderId);
    }

    /**
     * getChargingData, endCharge and getOrderStatus are all keyed by the same Long chargeOrderId.
     */
    public Observable<BaseResult<String>> endCharge(Long chargeOrderId) {
        return HttpHelper.getInstance().getApiService().endCharge(chargeOrderId);
    }

    public Observable<BaseResult<OrderStatus>> getOrderStatus(Long chargeOrderId) {
        return HttpHelper.getInstance().getApiService().getOrderStatus(chargeOrderId);
    }

    /**
     * Returns the same ChargeOrderDetail type that fills the pages of getMyChargeOrderList.
     */
    public Observable<BaseResult<ChargeOrderDetail>> getChargeOrderDetail(Long id) {
        return HttpHelper.getInstance().getApiService().getChargeOrderDetail(id);
    }

    public Observable<BaseResult<String>> chargeOrderBalancePay(Long chargeOrderId, String orderPwd) {
        return HttpHelper.getInstance().getApiService().chargeOrderBalancePay(chargeOrderId, orderPwd);
    }

    public Observable<BaseResult<String>> chargeOrderPersonCardPay(Long chargeOrderId, String cardPwd) {
        return HttpHelper.getInstance().getApiService().chargeOrderPersonCardPay(chargeOrderId, cardPwd);
    }

    /**
     * chargeOrderId is a Long placed between the two Strings attach and detail.
     */
    public Observable<BaseResult<PayWechat>> getPayParamOfWeChatByCharge(final String attach, final Long chargeOrderId, final String detail) {
        return HttpHelper.getInstance().getApiService().getPayParamOfWeChatByCharge(attach, chargeOrderId, detail);
    }

    /**
     * totalFee is a String here and is forwarded unscaled, unlike the Double amounts that the
     * account and card recharge methods multiply by 100.
     */
    public Observable<BaseResult<PayAli>> getPayParamOfAliByCharge(final String platformNo, final String detail, final String totalFee) {
        return HttpHelper.getInstance().getApiService().getPayParamOfAliByCharge(platformNo, detail, totalFee);
    }

    /**
     * status is a String filter passed through as it is, and null is forwarded as null.
     */
    public Observable<BaseContentList<ChargeOrderDetail>> getMyChargeOrderList(Integer pageNum,
                                                                     Integer pageSize,
                                                                     String status) {
        return HttpHelper.getInstance().getApiService().getMyChargeOrderList(pageNum, pageSize, status);
    }

    public Observable<BaseResult<PresetComment>> getPresetCommentList(Long chargeOrderId) {
        return HttpHelper.getInstance().getApiService().getPresetCommentList(chargeOrderId);
    }

    /**
     * score and label are Strings, so no numeric check is made on score before forwarding.
     */
    public Observable<BaseResult<String>> addChargeComment(Long chargeOrderId,
                                            String comment,
                                            String score,
                                            String label) {
        return HttpHelper.getInstance().getApiService().addChargeComment(chargeOrderId, comment, score, label);
    }

    public Observable<BaseResult<ChargeComment>> getOrderComment(Long chargeOrderId) {
        return HttpHelper.getInstance().getApiService().getOrderComment(chargeOrderId);
    }

    public Observable<BaseResult<String>> applyJoinGroup(Long stationId) {
        return HttpHelper.getInstance().getApiService().applyJoinGroup(stationId);
    }

    /**
     * code and content are both Strings forwarded by position.
     */
    public Observable<BaseResult<String>> sendBarCode(String code, String content) {
        return HttpHelper.getInstance().getApiService().sendBarCode(code, content);
    }

    /**
     * Returns a boxed Integer result with no arguments.
     */
    public Observable<BaseResult<Integer>> refundWay() {
        return HttpHelper.getInstance().getApiService().refundWay();
    }

    public Observable<BaseResult<String>> refundAliWechat() {
        return HttpHelper.getInstance().getApiService().refundAliWechat();
    }

    /**
     * Five positional arguments, with chargeType the only boxed Integer among the Strings.
     * cwDetailDesc, alipayNo and depositName are sent as given.
     */
    public Observable<BaseResult<String>> remainRefund(Long chargeOrderId,
                                                     String cwDetailDesc,
                                                     Integer chargeType,
                                                     String alipayNo,
                                                     String depositName) {
        return HttpHelper.getInstance().getApiService().remainRefund(chargeOrderId, cwDetailDesc, chargeType, alipayNo, depositName);
    }

    /**
     * The type filter comes after the paging arguments, and null is forwarded as null.
     */
    public Observable<BaseContentList<RemainRefund>> getRemainRefund(Integer pageNum, Integer pageSize, Integer type) {
        return HttpHelper.getInstance().getApiService().getRemainRefund(pageNum, pageSize, type);
    }

    /**
     * beginTime is a String first, then siteId, with paging last. This order differs from most
     * paged methods, which start with the page number.
     */
    public Observable<BaseContentList<InvoiceCollectInfo>> getInvoiceCollectGroupByStation(String beginTime,
                                                                                   Long siteId,
                                                                                   Integer pageNum,
                                                                                   Integer pageSize) {
        return HttpHelper.getInstance().getApiService().getInvoiceCollectGroupByStation(beginTime, siteId, pageNum, pageSize);
    }

    /**
     * stationId is used as it stands and forwarded first, ahead of the order type and paging
     * arguments.
     */
    public Observable<BaseContentList<InvoiceOrder>> getInvoiveOrders(Long stationId,
                                                                     Integer orderType,
                                                                     Integer pageNo,
                                                                     Integer pageSize) {
        // The page argument is named pageNo rather than pageNum, and it is forwarded in the third
        // position.
        return HttpHelper.getInstance().getApiService().getInvoiveOrders(stationId, orderType, pageNo, pageSize);
    }

    /**
     * Sends the whole InvoiceApply object as the request. invoiceApply below takes the same type,
     * and neither method copies or alters it first.
     */
    public Observable<BaseResult<InvoiceApply>> getInvoiceApplyDetail(InvoiceApply invoiceApplyBind) {
        return HttpHelper.getInstance().getApiService().getInvoiceApplyDetail(invoiceApplyBind);
    }

    public Observable<BaseResult<BillInfo>> getDefaultInvoice() {
        return HttpHelper.getInstance().getApiService().getDefaultInvoice();
    }

    public Observable<BaseResult<String>> invoiceApply(InvoiceApply invoiceApplyBind) {
        return HttpHelper.getInstance().getApiService().invoiceApply(invoiceApplyBind);
    }

    /**
     * invoiceId is a Long here, unlike the String ids used by saveOrUpdateInvoice and
     * deleteInvoice.
     */
    public Observable<BaseResult<String>> setDefaultInvoice(Long invoiceId) {
        return HttpHelper.getInstance().getApiService().setDefaultInvoice(invoiceId);
    }

    public Observable<BaseContentList<InvoiceHistory>> getInvoiceHistory(Integer pageNum,
                                                                         Integer pageSize) {
        return HttpHelper.getInstance().getApiService().getInvoiceHistory(pageNum, pageSize);
    }


    /**
     * Keyed by applyNumber, a String also used by applyRefundMoney, and returns a single
     * InvoiceHistory.
     */
    public Observable<BaseResult<InvoiceHistory>> getInvoiceDetail(String applyNumber) {
        return HttpHelper.getInstance().getApiService().getInvoiceDetail(applyNumber);
    }

    /**
     * The id comes first, then the paging arguments.
     */
    public Observable<BaseContentList<InvoiceOrderDetail>> findOrderDataPage(Long id, Integer pageNum, Integer pageSize) {
        return HttpHelper.getInstance().getApiService().findOrderDataPage(id, pageNum, pageSize);
    }


    public Observable<BaseContentList<PileInfo>> findMyPileList(Integer pageNum, Integer pageSize) {
        return HttpHelper.getInstance().getApiService().findMyPileList(pageNum, pageSize);
    }

    /**
     * Paged list of ReChargeFee records with no other filter.
     */
    public Observable<BaseContentList<ReChargeFee>> getReChargeRecords(Integer pageNum,Integer pageSize){
        return HttpHelper.getInstance().getApiService().getReChargeRecords(pageNum, pageSize);
    }

    /**
     * Takes only applyNumber and returns a String result.
     */
    public Observable<BaseResult<String>> applyRefundMoney(String applyNumber) {
        return HttpHelper.getInstance().getApiService().applyRefundMoney(applyNumber);
    }

}
