/*
 * Base model for live chat room messages: it holds the type tag and send time that the factory
 * fills in, and a cached styled line that subclasses build in builderSpannable from fields read by
 * their own parseJson. getUserId reports the user each message is about. The constants are the
 * payload type strings and icon sizes in pixels.
 */
package com.jalnezo.tutor.Live.ChatRoomMsg;

import android.text.SpannableStringBuilder;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.Spannable.SpannableListener;
import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

public abstract class ChatRoomMsg extends HAModel implements HAJsonParser {
    public static final String MSG_TYPE_NORMAL                  = "msg";            //普通消息
    public static final String MSG_TYPE_JOIN                    = "join";           //加入消息
    public static final String MSG_TYPE_QUIT                    = "quit";           //退出消息
    public static final String MSG_TYPE_GIFT                    = "gift";           //礼物消息
    public static final String MSG_TYPE_USER_LIST               = "viewerrank";     //观众列表消息
    public static final String MSG_TYPE_BARRAGE                 = "barrage";        //弹幕消息
    public static final String MSG_TYPE_START_SHOW              = "startshow";      //开始直播消息
    public static final String MSG_TYPE_FINISH_SHOW             = "finishshow";     //结束直播消息
    public static final String MSG_TYPE_LIVE_LIKE               = "livelike";       //点赞消息
    public static final String MSG_TYPE_STOP_LIVE               = "stoplive";       //关播消息
    public static final String MSG_TYPE_PK                      = "pk";             //主播PK
    public static final String MSG_TYPE_ACCEPT_CHALLENGE        = "acceptchallenge";//主播PK返回

    public static final int TUHAO_LEVEL                         = 20;       //土豪的等级

    /**
     * These sizes are dp values multiplied by SCREEN_DENSITY and truncated by the int cast. They
     * are computed once, when the class initializes. With density 2.625, 64 dp gives 168 px and 16
     * dp gives 42 px.
     */
    public static final int MSG_GIFT_WIDTH                      = (int)(AppConst.SCREEN_DENSITY * 64);
    public static final int MSG_GIFT_HEIGHT                     = (int)(AppConst.SCREEN_DENSITY * 64);

    public static final int MSG_THUMBGIFT_WIDTH                  = (int)(AppConst.SCREEN_DENSITY * 16);
    public static final int MSG_THUMBGIFT_HEIGHT                 = (int)(AppConst.SCREEN_DENSITY * 16);

    /**
     * The level badge is 46 by 16 dp. At density 2.625 the width is 120.75, which truncates to 120
     * px.
     */
    public static final int MSG_LEVEL_WIDTH                     = (int)(46 * AppConst.SCREEN_DENSITY);
    public static final int MSG_LEVEL_HEIGHT                    = (int)(16 * AppConst.SCREEN_DENSITY);

    /**
     * This stays "unknown" unless the factory sets it from the payload type. sendTime likewise
     * stays 0 until the factory copies the message's sent time into it.
     */
    public String msgType                                       = "unknown";
    public long sendTime                                        = 0;                //发送时间戳

    /**
     * Filled on the first builderSpannable call; later calls return this same instance. Not
     * serialized: it is rebuilt on the next builderSpannable call.
     */
    public transient SpannableStringBuilder builder;

    /**
     * Subclasses that cache the result build it on the first call only, so any user spans keep the
     * listener from that first call.
     */
    public abstract SpannableStringBuilder builderSpannable(SpannableListener listener);

    /**
     * This may be null; the quit and stop-live subclasses always return null.
     */
    public abstract String getUserId();
}
