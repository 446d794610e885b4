// Small working replacement of the IM client (RongIMClient and its model), written for this app.
package io.rong.imlib.model;

/**
 * The body of a message. Each kind names itself with an object name ("RC:TxtMsg", ...), which the
 * conversation screen and the app's listeners use to tell kinds apart.
 */
public abstract class MessageContent {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    public abstract String getObjectName();

    /** The sender's info carried in the message (set when the sender attaches it). */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }
}
