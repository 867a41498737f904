/*
 * Parsed payment response whose body holds the fields needed to start a payment, read through
 * getters only.
 */
package com.dorrivik.zuche.bean;

public class WxPayBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * All six values are kept as strings, timestamp included, because they are passed on exactly
     * as received.
     */
    public static class BodyBean {
        private String appid, partnerid, prepayid, noncestr, timestamp, sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
