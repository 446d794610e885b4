/*
 * Sets up the app at process start: logging off, the image loader, a `washing` URL protocol with
 * an `h5` entry, and a main-thread `Handler`. It registers MiPush on MIUI and Huawei push on EMUI.
 * RongIM is initialised only in the main process or the `io.rong.push` process. Next it checks the
 * stored version code and, if a user is logged in, reconnects to RongCloud with the saved token.
 * It then creates the download table and starts the streaming SDK and JPush. The static context
 * and handler let other code reach them once `onCreate` has run.
 */
package com.jalnezo.tutor;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.jalnezo.hacommon.BaseClass.BaseApplication;
import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.Const.ImageLoaderConst;
import com.jalnezo.hacommon.Const.URLActionConst;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.SqlRequest;
import com.jalnezo.tutor.RongCloud.Event.RongCloudEvent;
import com.jalnezo.tutor.Utils.AccountUtils;
import com.jalnezo.tutor.Utils.RomUtils;
import com.honeyant.HAUtil.HAURLAction;
import com.nostra13.universalimageloader.utils.L;
import com.qiniu.pili.droid.streaming.StreamingEnv;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;

public class TutorApplication extends BaseApplication {
    /**
     * Set in `onCreate`; it stays null until then.
     */
    private static Context mContext;
    private static Handler mHandler;
    /**
     * When true, `checkVersionCode` logs the user out on first run or after a version change.
     */
    private boolean isNeedLogin = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Debug is forced off here, so ButterKnife debugging and image-loader logging below are
        // turned off too.
        AppConst.DEBUG = false;//设置调试模式
        ButterKnife.setDebug(AppConst.DEBUG);//根据DEBUG   调整ButterKnife

        if (AppConst.DEBUG) {//根据DEBUG   调整L 工具 log打印
            L.enableLogging();
        } else {
            L.disableLogging();
        }
        ImageLoaderConst.init(this);
		/*
		//URL跳转协议初始化
		 */
        HAURLAction.HAURLActionCenterProtocol protocol = new HAURLAction.HAURLActionCenterProtocol();
        protocol.protocol = "washing";
        protocol.entryMap.put("h5", URLActionConst.ENTRY_VALUE_H5);
        HAURLAction.HAURLActionCenter.getInstance().actionProtocolArray.add(protocol);
        // Created in `onCreate`, which runs on the main thread, so `runOnUIThread` posts to the
        // main looper.
        mHandler = new Handler();

		/*
		//融云初始化
		 */
        if (RomUtils.isMiui()){
            RongPushClient.registerMiPush(mContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
        if (RomUtils.isEmui()){
            RongPushClient.registerHWPush(this);
        }
        // The current process name is compared with the package name, so other app processes skip
        // RongIM setup. A null process name fails both checks.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) || "io.rong.push".equals(getCurProcessName(getApplicationContext()))) {
            RongIM.init(this);
            RongCloudEvent.init(this);
        }
        // The version check runs before the reconnect, so any logout it performs is seen by
        // `isLogin` below.
        checkVersionCode();
        /**
         * 已登录时，用保存的 Token 连接融云服务器
         */
        if (LoginAccountInfo.getInstance().isLogin()) {
            connect(LoginAccountInfo.getInstance().rongToken);
        }
        // `if not exists` makes this a no-op on later launches, so rows already in the table are
        // kept.
        SqlRequest.getInstance().executeUpdate("CREATE TABLE if not exists DownLoadFinishTable(ID INTEGER PRIMARY KEY " +
          "AUTOINCREMENT,UserId VARCHAR,FileId VARCHAR,UniversityId VARCHAR,TaskId VARCHAR,Type INTEGER,TypeId " +
          "INTEGER,Url VARCHAR,FileName VARCHAR," +
          "FilePath VARCHAR,FileSize LONG,DownloadSize LONG)");

        StreamingEnv.init(this);//七牛推流 SDK 初始化

        JPushInterface.init(this);     		// 初始化 JPush
    }

    public static Context getContext() {
        return mContext;
    }


    /**
     * Relies on `instance` from `BaseApplication` and throws if it is called before that is set.
     */
    public static TutorApplication getInstance() {
        if (instance == null) {
            throw new RuntimeException("BaseApplication has not initialed but how could you call me!!");
        } else {
            return (TutorApplication) instance;
        }
    }

    /**
     * Looks up the running process whose pid matches this one and returns its name, or null if
     * none matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for(ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if(appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
    /**
     * 连接融云服务器，仅在主进程中执行。
     *
     * @param token    从服务端获取的用户身份令牌（Token）。
     */
    public void connect(String token) {
        // Connecting runs only in the main process; in any other process the call does nothing.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "--onTokenIncorrect");
                }
                @Override
                public void onSuccess(String userId) {
                    Log.d("LoginActivity", "--onSuccess" + "---" + userId);
                    if(RongIM.getInstance()!=null){
                        try {
                            // The RongCloud user id is the account's `userId` with `teacher` in
                            // front, so userId `42` becomes `teacher42`. A `NullPointerException`
                            // while building the user info is caught, so `setConnectedListener`
                            // still runs.
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo("teacher"+LoginAccountInfo.getInstance().userId,
                                    LoginAccountInfo.getInstance().userName, Uri.parse(LoginAccountInfo.getInstance().userAvatar)));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    RongCloudEvent.getInstance().setConnectedListener();
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);
                }
            });
        }
    }
    /**
     * Needs `onCreate` to have run first, since `getMainHandler` returns the field set there.
     */
    public static void runOnUIThread(Runnable r) {
        getMainHandler().post(r);
    }
    /**
     * 获取主线程handler
     */
    public static Handler getMainHandler() {
        return mHandler;
    }


    /**
     * 检查VERSION_CODE
     *
     */
    private void checkVersionCode() {

        // A stored value of 0 counts as a first launch and records the current version. If a
        // stored 3 differs from a current 4, the stored value becomes 4.
        if (AccountUtils.getLastVersionCode() == 0) {
            AccountUtils.saveLastVersionCode(AppConst.VERSION_CODE);
            if (isNeedLogin)
                LoginAccountInfo.getInstance().logout();
        } else if (AccountUtils.getLastVersionCode() != AppConst.VERSION_CODE) {
            if (isNeedLogin)
                LoginAccountInfo.getInstance().logout();
            AccountUtils.saveLastVersionCode(AppConst.VERSION_CODE);
        }

    }

}
