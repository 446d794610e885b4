// Plain stand-in of the Qiniu Pili streaming SDK's set-up class, written for this app: it lets the
// app's code run and loads no native streaming library.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {

    /** Would load the streaming engine; does nothing here. */
    public static void init(Context context) {
    }
}
