package com.quaberio.chargepoint.bean.pub;

/**
 * 设置新手机号的方式
 */
public class SetNewPhoneType {

    public static enum SetNewPhoneMode {

        Phone(1),           // 1验证旧手机后更换手机号（同 ValidationMode.Phone）

        LoginPwd(2),        // 2更换登录密码（同 ValidationMode.LoginPwd）

        PhoneForget(7);     // 7旧手机不可用，验证登录密码后更换手机号

        /**
         * The codes must stay equal to ValidationMode's codes for Phone and LoginPwd.
         */
        private int status;

        /**
         * Phone and LoginPwd carry the codes of the matching ValidationMode, so a "UseType" passed
         * on from the security-code screen selects the same mode here; PhoneForget has a code of
         * its own.
         */
        SetNewPhoneMode(int num) {
            this.status = num;
        }

        /**
         * Compare by this code, not ordinal(): the codes jump from 2 to 7.
         */
        public int getStatus() {
            return this.status;
        }
    }
}
