/*
 * Lists the verification-code purposes, each enum constant carrying a fixed numeric status from 1
 * to 6 in declaration order.
 */
package com.quaberio.chargepoint.bean.pub;

/**
 * 验证码类型
 */
public class ValidationCodeType {

    public static enum ValidationMode {

        Phone (1),			// 1验证旧手机
        
        LoginPwd(2),		// 2更换登录密码
        
        PayPwd(3),	        // 3更换支付密码
        
        PayPwdInit(4),		// 4初始化支付密码
        
        LoginPwdInit(5),    // 5初始化登录密码
        
        ForgetLoginPwd(6);  //6忘记登录密码

        private int status;

        ValidationMode(int num) {
            this.status = num;
        }

        /**
         * The status is ordinal() plus one, for example 3 for PayPwd.
         */
        public int getStatus() {
            return this.status;
        }
    }
}
