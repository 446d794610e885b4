/*
 * Runs a fixed ten-minute countdown, writing the remaining seconds into an optional TextView on
 * each tick, then resetting that text and notifying the listener when done.
 */
package com.jalnezo.tutor.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class MyCountDownTimer extends CountDownTimer{

    /**
     * This is 600000 ms counted in 1000 ms steps, so the shown number starts near 600. Both values
     * are static and shared.
     */
    private static long millisInFuture = 1000*60*10; //10分钟
    private static long countDownInterval =1000;
    private TextView tv;
    private CountDownListener countDownListener;

    /**
     * Instances can only be created through this factory, since the constructor is private.
     */
    public static MyCountDownTimer newInstance(CountDownListener countDownListener,TextView tv){
        return new MyCountDownTimer(countDownListener,tv);
    }

    private MyCountDownTimer(CountDownListener countDownListener,TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
        this.countDownListener = countDownListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tv!=null) {
            tv.setText(millisUntilFinished/1000+"");
        }
    }

    @Override
    public void onFinish() {
        if (tv != null) {
            tv.setText("获取验证码");
        }
        if (countDownListener != null) {
            countDownListener.onCountDownFinish();
        }
    }
}
