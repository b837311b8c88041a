/*
 * Process-wide mutable static settings: a flag, base URLs, integer modes and one cached
 * BaseResult, shared without synchronization.
 */
package cn.sollenia;

import cn.sollenia.bean.BaseResult;

public class ApiConfig {
    public static  boolean SdkSwitchm=true;
    public static String MOGAI_BASE_URL= App.BASE_URL;
    public static String MOGAI_BASE_URLB;
    public static int UNFEIYUYIN;

    public static int LVDOU_LOGIN_TYPE;
    public static BaseResult<String> LVDOU_TAB;
}
