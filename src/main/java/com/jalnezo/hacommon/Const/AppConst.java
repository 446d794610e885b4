/*
 * Process-wide mutable settings: BaseApplication fills the version and screen fields at startup,
 * and HttpRequest.execute reads API_ADDRESS.
 */
package com.jalnezo.hacommon.Const;

public class AppConst {
    public static boolean DEBUG = false;
    public static int VERSION_CODE;
    public static String VERSION_NAME = "";
    public static int SCREEN_WIDTH;
    public static float SCREEN_DENSITY;
    // 接口地址：为空时按各请求写定的地址访问；如 "http://127.0.0.1:8080" 则替换协议、主机和端口
    public static String API_ADDRESS = "";
}
