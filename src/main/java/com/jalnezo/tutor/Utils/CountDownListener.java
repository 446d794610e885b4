/*
 * A single-method callback an owner implements to learn that a countdown has ended.
 */
package com.jalnezo.tutor.Utils;

// 验证码倒计时结束
public interface CountDownListener {
    void onCountDownFinish();
}
