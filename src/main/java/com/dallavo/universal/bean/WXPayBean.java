package com.dallavo.universal.bean;

/** 微信支付参数 */
public class WXPayBean extends BaseBean {
    private WXPay payData;

    public WXPay getPayData() {
        return payData;
    }

    public static class WXPay {
        private String appid;
        private String noncestr;
        private String orderId;
        private String packages;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPackages() {
            return packages;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
