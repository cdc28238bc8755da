/*
 * Fixed addresses of the help and agreement web pages the app opens. Every address points to the
 * same host and script.
 */
package com.welsarix.edu.data.constants;

/**
 * 跳转链接
 */
public class UrlConstants {

    /**
     * Each value is a full URL, and the page it shows is picked by the s query parameter.
     */
    public static final String RECHARGE_HELP = "http://web.example/wx/index.php?s=/addon/CadetCenter/About/rechargeHelp.html";
    public static final String RECHARGE = "http://web.example/wx/index.php?s=/addon/CadetCenter/About/rechargeProtocol.html";

    //直播协议
    public static final String LIVE = "http://web.example/wx/index.php?s=/addon/CadetCenter/About/rechargeProtocol.html";
    //主播收入帮助
    public static final String PROFIT = "http://web.example/wx/index.php?s=/addon/CadetCenter/About/profitHelp.html";
    //学员积分帮助
    public static final String STUDENT_SCORE = "http://web.example/wx/index.php?s=/addon/CadetCenter/About/profitHelp.html";
    //积分规则帮助
    public static final String SCORE_RULE = "http://web.example/wx/index.php?s=/addon/CadetCenter/About/lecturerIntegral.html";

}
