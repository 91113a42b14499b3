/*
 * Shared constants: string keys for stored and passed values, and integer codes for modes,
 * recharge and trade sources, order status and limits. BaseApplication reads several of them as
 * ACache keys (CUSINFO, HTTP_ADDRESS, LAT, LNG, WELCOME_PIC) and uses MAX_PIC_SIZE as the picker
 * limit. The one non-final field, phoneNumber, can be changed at runtime by any class.
 */
package com.quaberio.chargepoint.app;

public class Params {
    // 消息
    public static final String SUCC = "success";
    public static final String ERROR_INFO = "errorInfo";

    public static final String LAST_VERSION = "lastVersion";

    // id
    public static final String TYPE = "type";
    /**
     * ACache key of the saved CusInfo object; noLogin treats its absence as logged out, and
     * getCusInfo reads it back.
     */
    public static final String CUSINFO = "cusInfo";
    public static final String SITEINFO = "siteInfo";
    public static final String ID = "id";
    public static final String PROCESS_FLAG = "processFlag";
    public static final String IS_PROCESS = "isProcess";

    // URL
    public static final String HTTP_ADDRESS = "httpAddress";
    public static final String URL = "url";

    public static final String CARD_NO = "cardNo";
    public static final String STATIONID = "stationId";
    public static final String APPOINTORDERID = "appointOrderId";
    public static final String CAN_CLICK = "canClick";
    public static final String DATA = "data";

    //验证operId 类型
    public static final String VALIDATION_MODE = "UseType";
    //修改绑定手机 类型
    public static final String ModifyPHONE_MODE = "UseType";
    //位置
    public static final String POSITION = "position";
    //常用编辑条目
    public static final int EDIT_MODE = 0;
    //修改呢称 类型
    public static final int NICKNAME_MODE = 1;


    /**
     * These values differ from LAT and LNG below ("Latitude" vs "lat"), and BaseApplication stores
     * coordinates under LAT and LNG, so the two pairs do not point to the same entries.
     */
    public static final String LATITUDE = "Latitude";
    public static final String LONGITUDE = "Longitude";

    //手机号
    public static final String MOBILE_NO = "mobileNo";

    //昵称
    public static final String CUS_NAME = "name";
    //企业或个人
    public static final String CUS_TYPE = "type";
    // 机构间共享用户唯一ID
    public static final String CUS_UNION = "union";
    // 各接口间会员ID
    public static final String CUS_INTER = "inter";
    //发票抬头
    public static final String CUS_INVOICE_NAME = "invoiceName";
    //发票内容
    public static final String CUS_INVOICE_CONTENT = "invoiceContent";
    //纳税人识别号
    public static final String CUS_RATEPAYER_NO = "RatepayerNo";
    //发票类型
    public static final String CUS_INVOICE_TYPE = "invoiceType";

    // 充值方式  1 余额充值   2 卡充值
    public static final int RECHARGE_OF_ACCOUNT = 1;
    /**
     * Pairs with RECHARGE_OF_ACCOUNT above; as the comment there shows, 1 means balance and 2
     * means card, and TRADE_ACCOUNT and TRADE_CARD use the same numbering.
     */
    public static final int RECHARGE_OF_CARD = 2;
    public static final String RECHARGE_TYPE = "rechargeType";
    // 来源  1 余额   2   卡
    public static final int TRADE_ACCOUNT = 1;
    public static final int TRADE_CARD = 2;
    //余额肢   1:充值  2;消费   卡肢 1:充值  2:消费   3:退款
    public static final String DEPSIT_TYPE = "depsitType";
    public static final String TRADE_DETAIL_TYPE = "tradeDetailType";

    public static final int PAGE_SIZE = 10;

    //订单状态
    public static final String ORDER_STATUS = "orderStatus";
    public static final int ORDER_STATUS_CHARGE = 1;//充电中

    public static final String IS_CHECK_WHETHER_PAY_ORDER = "isCheckWhetherPayOrder";
    public static final String PAYORDERCODE = "payOrderCode";

    // 开始结束位置
    public static final String NAVI_START = "navi_start";
    public static final String NAVI_END = "navi_end";

    // 即时拨打与本地拨打
    public static  String phoneNumber = "";

    // 公共枚举键
    public static final String INTER_STANDARD = "T_PILE_INFO_I_INTER_STANDARD"; //充电接口标准
    public static final String PILE_TYPE = "T_PILE_INFO_I_TYPE"; // 充电桩类型
    public static final String INVOICE_TYPE = "T_CUS_INVOICE_I_TYPE"; // 发票类型
    public static final String UNION = "T_CUS_INFO_I_UNION"; // 机构间共享用户唯一ID
    public static final String INVOICE_CONTENT = "T_CUS_INVOICE_I_CONTENT";

    //限制最大上传图片数目
    public static final int MAX_PIC_SIZE = 9;

    // 启动页图片
    public static final String WELCOME_PIC = "welcomePic";

    // 开户行编码
    public static final String OPEN_BANK = "OPEN_BANK";
    // 银行账号
    public static final String BANK_ACCOUNT_NO = "BANK_ACCOUNT_NO";
    // 企业地址
    public static final String COMPANY_ADDRESS = "COMPANY_ADDRESS";
    // 企业电话
    public static final String COMPANY_TEL = "COMPANY_TEL";

    // 汇款单信息
    public static final String BANK_TYPE = "T_EXTRACT_ORDER_I_BANK_TYPE";

    public static final String QR_CODE = "qrCode";

    // 开票、发票
    public static final String INVOICE_APPLY_DETAIL = "invoiceApplyDetail";
    public static final String INVOICE_COLLECT_INFO = "invoiceCollectInfo";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String CHARGEID = "chargeId";

    //热线电话
    public static final String HOTLINE = "hotLine";
    //登录返回标识
    public static final String ISRELOGIN = "isReLogin";
    //经度、纬度
    public static final String LAT = "lat";
    /**
     * BaseApplication.setMyPoint writes a Double under this key and LAT, and getLongitude casts it
     * back.
     */
    public static final String LNG = "lng";
    //充电枪
    public static final String GUNTYPE = "gunType";

    public static final String BROWSER_TITLE = "browserTitle";

}
