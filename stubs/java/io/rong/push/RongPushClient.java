// Plain stand-in of the IM vendor's push client, written for this app: it lets the app's code run
// and registers with no phone maker's push service (the in-memory IM delivers while connected).
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    /** Would register Xiaomi push with the app's id and key; does nothing here. */
    public static void registerMiPush(Context context, String appId, String appKey) {
    }

    /** Would register Huawei push; does nothing here. */
    public static void registerHWPush(Context context) {
    }
}
