/*
 * Collects the server base addresses, the relative endpoint paths that callers join to them, and
 * the names and keys of the app's preference files. SERVER is read once, when the class is first
 * loaded, so the system property must be set before any constant here is touched. The paths in the
 * login through knowledge groups are relative to BASE_URL. The last group of paths has no resource
 * prefix and belongs to BASE_URL_YJQF.
 */
package com.peldeza.finance.utils;

/**
 * 接口地址、偏好文件名和键
 */
public class Constant {
    /**
     * 服务器地址，取自系统属性 finance.server
     */
    private static final String SERVER = System.getProperty("finance.server", "http://localhost:8080");
    /**
     * URL is the bare server root with no path appended, unlike the two bases below.
     */
    public static final String URL = SERVER;
    /**
     * Both bases end with a slash, so the relative paths join to them without adding one. KEY_URL
     * is already a complete address and takes nothing appended.
     */
    public static final String BASE_URL = SERVER + "/finance/";
    public static final String KEY_URL = SERVER + "/finance/key";
    /**
     * Only the paths in the last endpoint group are meant for this base.
     */
    public static final String BASE_URL_YJQF = SERVER + "/yjqf/";

    /* 登录、会话 */
    public static final String VALIDCODE = "login/validCode";
    /**
     * Each relative path is a resource and an action separated by one slash, with no leading
     * slash, to match the trailing slash of the base.
     */
    public static final String LOGIN = "login/login";
    public static final String LOGINOUT = "login/logout";
    public static final String GETCHECKMSGNOCAPTCHA = "login/getCheckMsgNoCaptcha";
    public static final String VALIDATECHECKMSG = "login/validateCheckMsg";
    public static final String SAVEJG = "login/saveJg";
    public static final String UPDATEPWD = "user/updatePwd";
    public static final String QUERYAPPLATESTVERISON = "app/queryAppLatestVersion";
    public static final String DOWNLOADAPK = "app/download";

    /* 文件 */
    public static final String DOWNLOAD = "file/download";
    public static final String UPLOAD = "file/upload";
    public static final String UPDATEPHOTO = "file/updatePhoto";
    public static final String REMOVEPHOTO = "file/removePhoto";

    /* 走访计划 */
    public static final String SCHEDULEDETAIL = "schedule/detail";
    public static final String VISITASSIGN = "schedule/visitAssign";
    public static final String GXVISITASSIGN = "schedule/gxVisitAssign";
    public static final String ADDSCHEDULE = "schedule/add";
    public static final String WORKERSIGN = "schedule/workerSign";
    public static final String ENDVISIT = "schedule/endVisit";
    public static final String DELAYRECORD = "schedule/delayRecord";
    public static final String INSVISITNOTE = "schedule/insVisitNote";
    public static final String UPDATEVISITNOTE = "schedule/updateVisitNote";
    public static final String PUSHCOSTOMERVISIT = "schedule/pushCustomerVisit";
    public static final String DELETESCHEDULE = "schedule/delete";
    public static final String QUERYZPLIST = "schedule/queryZpList";
    public static final String ZPSCHEDULE = "schedule/zp";
    public static final String SHARESCHEDULE = "schedule/share";
    public static final String QUERYTODAYSCHEDULENOPAGE = "schedule/queryTodayNoPage";
    public static final String QUERYTODAYSCHEDULE = "schedule/queryToday";

    /* 客户 */
    public static final String CUSTOMERDETAIL = "customer/detail";
    /**
     * QUERYPRODUCTBYORGID sits among the customer constants, but its path is under product/ rather
     * than customer/.
     */
    public static final String EDITCUSTOMER = "customer/edit";
    public static final String ADDOUTPLAN = "customer/addOutPlan";
    public static final String QUERYCZBYSUBID = "customer/queryCzBySubId";
    public static final String QUERYFARMLIST = "customer/queryFarmList";
    public static final String CUSADD = "customer/cusAdd";
    public static final String QUERYPRODUCTBYORGID = "product/queryByOrgId";

    /* 活动 */
    public static final String QUERYMARKETACTIVITY = "activity/queryMarketActivity";
    /**
     * This maps to activity/queryDetail, whereas QUERYNISSIONDETAIL further down is a bare
     * queryDetail meant for the other base.
     */
    public static final String QUERYDETAILOFMARKETACTINFO = "activity/queryDetail";
    public static final String ADDACTIVITYINFO = "activity/addInfo";
    public static final String ADDACTIVITYCUSTOMER = "activity/addCustomer";
    public static final String ACTSIGNDETAIL = "activity/signDetail";
    public static final String CUSTOMERSIGN = "activity/customerSign";
    public static final String QUERYGIFTLIST = "activity/queryGiftList";
    public static final String JOININACTIVITY = "activity/join";
    public static final String QUERYWORKERSLIST = "activity/queryWorkersList";
    public static final String QUERYACTIVITYCUSTOMER = "activity/queryCustomer";
    public static final String ENDACTIVITY = "activity/end";

    /* 轨迹、时长 */
    public static final String WRITEGPSTOMONGODB = "gps/write";
    /**
     * The names mention a storage backend, but the paths themselves are only actions under gps/.
     */
    public static final String WRITEGPSTOMONGODBLX = "gps/writeLx";
    public static final String WRITEVISITDURATIONTOMONGO = "gps/writeVisitDuration";
    public static final String WRITEVISITDURATIONTOMONGOLX = "gps/writeVisitDurationLx";
    public static final String ENDTIMING = "gps/endTiming";

    /* 网点、日事日毕、知识 */
    public static final String QUERYORGGPS = "org/queryGps";
    public static final String UPDATEORGGPS = "org/updateGps";
    public static final String QUERYTASKLIST = "task/queryList";
    public static final String CHANGETASKSTATE = "task/changeState";
    public static final String QUERYKNOWLEDGELIST = "knowledge/queryList";

    /* 业绩清分（BASE_URL_YJQF） */
    public static final String QUERYYGLIST = "queryYgList";
    /**
     * Joined to BASE_URL instead of BASE_URL_YJQF, these bare names would address different paths,
     * so always pair them with BASE_URL_YJQF.
     */
    public static final String ADDAUTHORIZE = "addAuthorize";
    public static final String QUERYTODAYADJUST = "queryTodayAdjust";
    public static final String CONFIRMTODAYADJUST = "confirmTodayAdjust";
    public static final String QUERYNISSIONLIST = "queryList";
    public static final String QUERYNISSIONHISTORY = "queryHistory";
    public static final String QUERYNISSIONTJ = "queryTj";
    public static final String QUERYNISSIONDETAIL = "queryDetail";

    /* 偏好文件名、键，登录cookie名 */
    public static final String PREFRENCE_COOKIE = "cookie";
    /**
     * PREFRENCE_COOKIE is a preferences file name. The two PayMgr strings are both the names of
     * the login cookies and the keys under which MyUtil.parseCookie stores their values in that
     * file.
     */
    public static final String PayMgr_USER_LOGINID = "PayMgr_USER_LOGINID";
    public static final String PayMgr_USER_LOGINKEY = "PayMgr_USER_LOGINKEY";
    /**
     * NAME is both the user-info file name and the user-name key inside it. TEL, USERID, ROLE and
     * CONFIRMED are further keys in that same file.
     */
    public static final String NAME = "name";
    public static final String USERID = "USERID";
    public static final String TEL = "tel";
    public static final String ROLE = "role";
    public static final String CONFIRMED = "confirmed";
    /**
     * TIME is another file name, holding the DATE and UPDATETIME keys. ERRORCLOSE serves as both a
     * file name and the key that MyUtil.getIsErrorClose reads from it.
     */
    public static final String TIME = "time";
    public static final String DATE = "date";
    public static final String DISTTANCE = "distance";
    public static final String UPDATETIME = "updatetime";
    public static final String ERRORCLOSE = "errorclose";
}
