package com.quaberio.chargepoint.bean.pub;

/**
 * Names the form fields whose input is checked; some constants, such as
 * PASSWORD_NOT_EQUAL_CONFIRM_PASSWORD, stand for a cross-field rule rather than a single field.
 */
public enum FormEnum {

    ACCOUNT, 
    PASSWORD, // 账号、密码
    OLD_PASSWORD, 
    NEW_PASSWORD, 
    CONFIRM_PASSWORD, // 新密码、确认密码
    CAPTCHA, 
    MOBILE, // 验证码、手机
    PROTOCOL, 
    VERIFICATION_CODE, // 协议、验证码
    PASSWORD_NOT_EQUAL_CONFIRM_PASSWORD, // 两次输入的密码不一致
    NICKNAME, 
    INVOICE_NAME, 
    INVOICE_TYPE, 
    INVOICE_CONTENT, // 发票名称\类型\内容
    CARD_NO, 
    BANK_ACCOUNT, 
    BANK_BRANCH, 
    BANK_CARD, // 银行卡\账户\支行
    BANK_TYPE,  //银行
    RATEPAYER_NO,  //纳税人识别号
    OPENBANK ,  //开户行
    BANKACCOUNTNO ,  //银行账号
    COMPANYTEL ,  //公司电话
    COMPANYADDRESS ;  //公司地址

}
