package mvp.cooldingsoft.chargepoint.presenter.balance;

import com.common.http.bean.base.BaseResult;
import com.quaberio.chargepoint.bean.balance.LastRecharge;
import com.quaberio.chargepoint.bean.pub.PayAli;
import com.quaberio.chargepoint.bean.pub.PayWechat;
import com.quaberio.chargepoint.bean.subscribe.PaymentInfo;
import com.module.mvp.model.ICallBack;

import java.util.List;

/**
 * Payment operations for recharges, deposits, charge-card top-ups, subscriptions and on-site
 * charging. Every method is asynchronous and reports through the callback, whose second type
 * parameter carries a failure message.
 */
public interface IRechargePresenter {
    /**
     * 获取充值 后支付参数（微信）
     * @param account  String  充值订单号
     * @param fee  Double  充值金额
     * @param cusId  Long  用户ID RSA加密
     * @param payCallBack
     */
    void getPayParamOfWeChatByAccount(String account, Double fee, Long cusId, ICallBack<PayWechat, String> payCallBack);

    /**
     * 获取充值 后支付参数（支付宝）
     * @param account String 充值订单号
     * @param fee Double  充值金额
     * @param cusId  Long  用户ID RSA加密
     * @param payCallBack
     */
    void getPayParamOfAliByAccount(String account, Double fee, Long cusId, ICallBack<PayAli, String> payCallBack);

    /**
     * 获取交付保证金支付参数（微信）
     * @param orderNo  String  充值订单号
     * @param cusId   交付保证金人用户ID RSA加密
     * @param payCallBack  支付结果回调
     */
    void getPayParamOfWeChatByDeposit(String orderNo, Long cusId, ICallBack<PayWechat, String> payCallBack);

    /**
     * 获取交付保证金支付参数（支付宝）
     * @param orderNo String  充值订单号
     * @param cusId 交付保证金人用户ID RSA加密
     * @param payCallBack
     */
    void getPayParamOfAliByDeposit(String orderNo, Long cusId, ICallBack<PayAli, String> payCallBack);
    /**
     * 获取充电卡充值支付参数(微信)
     * @param cardNo
     * @param fee
     * @param cusId
     * @param payCallBack
     */
    void getPayParamOfWeChatByChargeCardRecharge(String cardNo, Double fee, Long cusId, ICallBack<PayWechat, String> payCallBack);

    /**
     * 获取充电卡充值支付参数(支付宝)
     * @param cardNo
     * @param fee
     * @param cusId
     * @param payCallBack
     */
    void getPayParamOfAliByChargeCardRecharge(String cardNo, Double fee, Long cusId, ICallBack<PayAli, String> payCallBack);

    /**
     * 获取订阅后 支付参数(微信)
     * @param orderNo String  这个应该是订阅父订单号
     * @param subscribeId Long  订阅id
     * @param cusId  用户ID RSA加密
     * @param payCallBack
     */
    void getPayParamOfWeChatBySubscribe(String orderNo, Long subscribeId,Long cusId, ICallBack<PayWechat, String> payCallBack);

    /**
     *获取订阅后 支付参数
     * @param orderNo String  这个应该是订阅父订单号
     * @param subscribeId Long  订阅id RSA加密
     * @param cusId
     * @param payCallBack
     */
    void getPayParamOfAliBySubscribe(String orderNo, Long subscribeId, Long cusId, ICallBack<PayAli, String> payCallBack);
    /**
     * 预约充电  （订阅充电 资金账户支付）
     * @param orderId
     * @param password  用户密码 RSA加密
     * @param payCallBack
     */
    void appointOrderBalancePay(Long orderId, String password, ICallBack<String, String> payCallBack);

    /**
     * 预约充电  （订阅充电 充电宝支付）
     * @param orderId  这个充电订单id
     * @param password  用户密码 RSA加密
     * @param payCallBack  支付结果回调
     */
    void appointOrderPersonCardPay(Long orderId, String password, ICallBack<String, String> payCallBack);

    /**
     * 现场充电  （资金账户支付）
     * @param orderId  这个充电订单id
     * @param password  用户密码 RSA加密
     * @param payCallBack  支付结果回调
     */
    void chargeOrderBalancePay(Long orderId, String password, ICallBack<String, String> payCallBack);

    /**
     * 现场充电  （充电宝支付）
     * @param orderId  这个充电订单id
     * @param password  用户密码 RSA加密
     * @param payCallBack  支付结果回调
     */
    void chargeOrderPersonCardPay(Long orderId, String password, ICallBack<String, String> payCallBack);

    /**
     * 获取现场充电支付参数(微信)
     * @param orderId
     * @param cusId
     * @param password  RSA加密
     * @param payCallBack
     */
    void getPayParamOfWeChatByCharge(String orderId, Long cusId, String password, ICallBack<PayWechat, String> payCallBack);

    /**
     * 获取现场充电支付参数(支付宝)
     * @param orderNo
     * @param type
     * @param password  RSA加密
     * @param payCallBack
     */
    void getPayParamOfAliByCharge(String orderNo, String type,  String password, ICallBack<PayAli, String> payCallBack);

    /**
     * 获取上次充值金额
     * @param callBack
     */
    void getLastRecharge(ICallBack<LastRecharge, String> callBack);

    /**
     * Fetches the payment records for one pay way and customer. The list goes to callBack only
     * when the server marks the response "success"; otherwise the server's content text goes to
     * onFail.
     */
    void getPaymentList(Integer payWay,Long cusId,ICallBack<List<PaymentInfo>,String> callBack);


    /**
     * Requests WeChat pay parameters for a prepayment package. cusId is a primitive long here, so
     * it cannot be null, unlike the boxed Long used by the other methods.
     */
    void getPayParamOfWeChatByPrepayment(String packageId, Double fee,long cusId,String orderNo,ICallBack<PayWechat, String> payCallBack);

    /**
     * Reports the prepayment status for orderNo. Unlike the other methods, the whole BaseResult is
     * passed on unchecked, so the caller must inspect its type itself.
     */
    void queryPrepaymentResult(String orderNo, ICallBack<BaseResult<String>, String> baseResultCallBack);
}
