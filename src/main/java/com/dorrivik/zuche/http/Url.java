/*
 * Builds every server address from one host, taken from the system property zuche.server or the
 * default.
 */
package com.dorrivik.zuche.http;

public class Url {

    //服务器地址：系统属性 zuche.server，默认本机
    public static String HOST = System.getProperty("zuche.server", "http://127.0.0.1:8080");

    /**
     * These are concatenated once when the class loads, so assigning a new HOST later does not
     * change them.
     */
    public static String THE_SERVER_URL = HOST + "/api";
    public static String THE_SERVER_UPLOADIMAGE = HOST + "/upload";

    public static String AboutUs = HOST + "/web/about-us";
    public static String CCGZ = HOST + "/web/ride-rules";
    public static String YHXY = HOST + "/web/user-agreement";
    public static String YSXY = HOST + "/web/privacy-policy";
}
