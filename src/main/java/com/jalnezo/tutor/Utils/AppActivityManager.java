/*
 * Keeps one process-wide stack of activities in the order they were added, behind a lazy
 * singleton. It is used to find the newest activity or to finish them all.
 */
package com.jalnezo.tutor.Utils;

import android.app.Activity;

import java.util.Stack;

// 应用的 Activity 栈
public class AppActivityManager {
    private static AppActivityManager instance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    public synchronized static AppActivityManager getInstance() {
        if (instance == null) {
            instance = new AppActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    // 最上层的 Activity
    public static Activity getTopActivity() {
        Stack<Activity> stack = getInstance().mActivityStack;
        // The most recently added activity is on top, and an empty stack yields null.
        return stack.isEmpty() ? null : stack.lastElement();
    }

    public void killAllActivity() {
        while (!mActivityStack.isEmpty()) {
            // Popping before finish empties the stack even if finish leads to a removeActivity
            // call.
            mActivityStack.pop().finish();
        }
    }
}
