/*
 * String constants for the web pages the app opens, going by their comments: FAQ, service
 * agreement, privacy policy, summary, personal information list and third-party sharing list, plus
 * one more. All of them share one host, so moving the site means editing every constant.
 */
package com.dalnovel.phone.yl.base;

public class CommonConfig {



    public  static final String WEB_拦截规则_URL="https://www.app-vendor.example/fast.html";
    /**
     * 常见问题网址
     */
    public  static final String WEB_FAQ_URL="https://www.app-vendor.example/dalnovel/questions/";
    /**
     * 软件服务协议网址
     */
    public  static final String WEB_SERVICE_AGREEMENT_URL="https://www.app-vendor.example/dalnovel/fuwu.html";
    /**
     * 隐私政策网址
     */
    public  static final String WEB_PRIVACY_POLICY_URL="https://www.app-vendor.example/dalnovel/yingshi.html";

    /**
     * 摘要
     */
    public static final String WEB_ZHAIYAO = "https://www.app-vendor.example/dalnovel/default.html";

    /**
     * 个人信息清单
     */
    public static final String WEB_GEREN = "https://www.app-vendor.example/dalnovel/info.html";

    /**
     * 第三方信息共享清单
     */
    public static final String WEB_SANFANG = "https://www.app-vendor.example/dalnovel/privacy_sdk.html";
}
