/*
 * Pushes the current date, time and combined date-time strings to a listener about once a second.
 * A TimeThread sleeps one second and sends UPDATE_TIME to mHandler. The handler's handleMessage
 * then formats the clock with three patterns and calls the listener. The listener and context are
 * static, so setListener replaces the listener for every instance.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateTimeManager {
    private static final int UPDATE_TIME = 1;

    private static Context mContext;
    private static UpdateTimeListener mUpdateTimeListener;
    private TimeThread mTimeThread;

    /**
     * SimpleDateFormat is not thread-safe; these formats are used only inside handleMessage, on
     * the handler's thread.
     */
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy年MM月dd日");
    private SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat sdfDateAndTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    /**
     * Created on the constructing thread's looper, so formatting and the listener call run there
     * rather than on TimeThread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_TIME) {
                long sysTime = System.currentTimeMillis();//获取系统时间
                Date curDate = new Date(sysTime);//获取当前时间

                String date = sdfDate.format(curDate);
                String time = sdfTime.format(curDate);
                String dateAndTime = sdfDateAndTime.format(curDate);
                if (mUpdateTimeListener != null) {
                    mUpdateTimeListener.updateTime(date, time, dateAndTime);
                }
            }
        }
    };

    public static UpdateTimeManager instance;

    /**
     * 获取实例
     */
    public static UpdateTimeManager getInstance(Context context) {
        // The first call creates the instance and starts its thread; later calls return that
        // instance and ignore the context passed in.
        if (instance == null) {
            instance = new UpdateTimeManager(context);
        }
        return instance;
    }

    public UpdateTimeManager(Context context) {

        mContext = context;

        //启动线程
        mTimeThread = new TimeThread();
        mTimeThread.start();
    }

    /**
     * 设置监听器更新时间
     */
    public void setListener(UpdateTimeListener updateTimeLisnener) {
        mUpdateTimeListener = updateTimeLisnener;
    }

    /**
     * 时间更新线程
     */
    public class TimeThread extends Thread {
        /**
         * Nothing in this class sets stop, so the loop runs for the life of the process. An
         * interrupt only prints a trace, and the loop continues.
         */
        private boolean stop = false;

        @Override
        public void run() {
            super.run();
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = UPDATE_TIME;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (!stop);
        }
    }

    /**
     * 更新时间监听器接口
     */
    public interface UpdateTimeListener {
        void updateTime(String date, String time, String dateAndTime);
    }
}
