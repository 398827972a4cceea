/*
 * Collects the endpoint paths used by the Retrofit service interface, and picks the base address
 * once, when the class is first loaded.
 */
package com.android.carpooldriver.http;

/**
 * 请求地址管理类
 *
 */
public class ApiUrl {

    public static String API_BASE_URL = "";
    /**
     * Read only by the static block, which runs a single time at class load, so changing MODEL
     * afterwards does not change API_BASE_URL.
     */
    public static String MODEL = "PROD";
    public static final String GET_LOGIN = "driverlogin";
    public static final String YZM_LOGIN = "driverPhonelogin";
    public static final String SEND_YZM = "sendmessage";
    public static final String DRIVER_INFO = "driverInfo";
    public static final String JD_LIST = "jiedanlist";
    public static final String NEW_ORDER_MSG = "xiaoxi";
    public static final String PD_LIST = "paidanlist";
    public static final String JD = "jiedan";
    public static final String REFUSE_ORDER = "jujue";
    public static final String START_XC = "kaishi";
    public static final String SD = "queren";
    public static final String HISTORY_ORDER_LIST = "lishilist";
    public static final String DELETE_ORDER = "yichu";
    public static final String MODIFY_DRIVER_INFO = "editdriver";
    public static final String CONTENT_SET = "pcContentInfo";
    public static final String COMMON_CONFIG = "setInfo";
    public static final String MODIFY_PWD = "driverforgetPassword";





    static {
        // With MODEL initialized to PROD, this test fails and the next branch assigns the public
        // HTTPS address; TEST would select the local-network address instead.
        if ("TEST".equals(MODEL)) {
            API_BASE_URL = "http://192.168.0.167/api/";
        } else if (MODEL.equals("PROD")) {
            API_BASE_URL = "https://carpool-api.example/api/";
        }

    }

}
