/*
 * Holds relative endpoint paths: account, sign-in, task, profile and prize paths under
 * /api.php/v1, video listing and startup paths under /icciu_api.php/v1, and two paths under
 * /99app.
 */
package cn.sollenia;

public class ApiV1 {
    public final static String LOGIN = "/api.php/v1.auth/login";
    public final static String LOGOUT = "/api.php/v1.auth/logout";
    public final static String LOGOUT_USER = "/api.php/v1.auth/logoutUser";
    public final static String USER_INFO = "/api.php/v1.user/detail";
    public final static String USER_SIGN_HISTORY = "/api.php/v1.sign/userSignHistory";
    public final static String SIGN = "/api.php/v1.sign";
    public final static String USER_DETAIL = "/api.php/v1.sign/userDetail";
    public final static String TODAY_COMPLETED = "/api.php/v1.sign/todayCompleted";
    public final static String USER_TASK = "/api.php/v1.sign/userTask";


    /**
     * Every constant starts with a slash and carries no host, so a caller has to join it to a base
     * URL to form a full request address.
     */
    public final static String getVod = "/icciu_api.php/v1.vod/detail";//视频数据
    public final static String getRecommendList = "/icciu_api.php/v1.vod/vodPhbAll";//推荐短剧
    public final static String getRankList = "/icciu_api.php/v1.vod/vodphb";//排行榜
    public final static String getTypeList = "/icciu_api.php/v1.vod/types";//分类
    public final static String getCardListByType = "/icciu_api.php/v1.vod/type";//传分类id拿对应数据
    /**
     * getBannerList, getTopList and getVodList are the same string, so only the parameters or HTTP
     * method a caller uses can tell these three requests apart.
     */
    public final static String getBannerList = "/icciu_api.php/v1.vod";//热门推荐
    public final static String getTopList = "/icciu_api.php/v1.vod";//本周排行
    public final static String getVodList = "/icciu_api.php/v1.vod";//按分类id获取
    public final static String getStart = "/icciu_api.php/v1.main/startup";
    public final static String getGuangg = "/99app/guangg.php";
    public final static String getBlack = "/99app/hmd.php";
    /**
     * CHANGE_NICKNAME uses the bare v1.user path, while the avatar change goes to a separate
     * upload path below it.
     */
    public final static String CHANGE_NICKNAME = "/api.php/v1.user";
    public final static String CHANGE_AVATOR = "/api.php/v1.upload/user";
    public final static String USER_RECEIVE = "/api.php/v1.prize/userReceive";//兑换列表
    public final static String ADD_ADDRESS = "/api.php/v1.prize/addAddress";//添加地址
    public final static String CREATE_EXCHANGE = "/api.php/v1.prize/createExchange";//提交兑换
    public final static String DEFAULT_ADDRESS = "/api.php/v1.prize/defaultAddress";//获取默认地址
    public final static String TASK_LIST = "/api.php/v1.sign/taskList";
    public final static String CHOOSE_TASK = "/api.php/v1.sign/chooseTask";
    public final static String TASK_COMMIT = "/api.php/v1.sign/taskCommit";
    /**
     * REGISTER, OPEN_REGISTER and VERIFY_CODE sit under different segments (v1.auth and v1.user),
     * so registration paths are not all under one prefix.
     */
    public final static String REGISTER = "/api.php/v1.auth/register";
    public final static String OPEN_REGISTER = "/api.php/v1.user/phoneReg";
    public final static String VERIFY_CODE = "/api.php/v1.auth/registerSms";

}
