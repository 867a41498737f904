/*
 * Holds app-wide settings as mutable static fields: fixed identifiers, the user's account values
 * as strings defaulting to "0", the current city, and the rent type, which any class can read or
 * overwrite.
 */
package com.dorrivik.zuche;

public class AppConsts {

    public static final String BeeCloudAppId = "zuche";
    public static final String BeeCloudAppSecret = "zuche";
    public static final String WXAPPID = "wxzuche";

    //用户类型 0普通 1企业 2小微企业
    public static String type = "0";
    public static String blance = "0";
    public static String authstate = "0";
    public static String dmoney = "0";
    public static String creditmoney = "0";
    public static String paypassword;

    /**
     * The city name and its id start as a matching pair and are separate fields, so code that
     * changes one should change the other.
     */
    public static String currentCity = "北京";
    public static String currentCityID = "1";

    //租车类型 0日租 1月租
    public static int zuType = 0;
}
