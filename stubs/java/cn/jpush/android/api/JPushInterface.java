// Plain stand-in of the JPush push SDK, written for this app: it lets the app's code run and talks
// to no push service (no notifications arrive through it).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Would start the push service; does nothing here. */
    public static void init(Context context) {
    }

    /** Would bind the device to an alias (the app uses "teacher<id>", "" to unbind); does nothing here. */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
