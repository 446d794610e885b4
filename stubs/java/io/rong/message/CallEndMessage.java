// Small working replacement of the IM client's message kinds, written for this app.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * The record left in a conversation when an audio or video call ends ("RC:CallEndMsg"): how long it
 * lasted in seconds (0 = never connected) and whether it was a video call.
 */
public class CallEndMessage extends MessageContent {
    private long duration;
    private boolean video;

    public static CallEndMessage obtain(long durationSeconds, boolean video) {
        CallEndMessage message = new CallEndMessage();
        message.duration = durationSeconds;
        message.video = video;
        return message;
    }

    @Override
    public String getObjectName() {
        return "RC:CallEndMsg";
    }

    public long getDuration() {
        return duration;
    }

    public boolean isVideo() {
        return video;
    }
}
