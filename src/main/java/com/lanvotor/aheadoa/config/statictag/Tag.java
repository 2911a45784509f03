package com.lanvotor.aheadoa.config.statictag;

/**
 * 全局静态信息: MyApplication fills the device fields, the push receivers the tokens.
 */
public class Tag {
    public static String AndroidSDK;
    public static String Manufacturer;
    public static String MobileModel;
    //华为推送token
    public static String HuaweiPush;
    //小米推送regId
    public static String MiPush;
}
