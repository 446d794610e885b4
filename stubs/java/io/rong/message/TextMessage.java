// Small working replacement of the IM client's message kinds, written for this app.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A text message ("RC:TxtMsg") with an optional extra string (the app puts JSON there). */
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    @Override
    public String getObjectName() {
        return "RC:TxtMsg";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
