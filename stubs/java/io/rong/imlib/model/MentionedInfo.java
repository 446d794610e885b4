// Small working replacement of the IM client (RongIMClient and its model), written for this app.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

/** Who a message mentions: everybody (ALL) or the listed user ids (PART). */
public class MentionedInfo {
    public enum MentionedType { ALL, PART }

    private final MentionedType type;
    private final List<String> userIdList;
    private final String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.userIdList = userIdList == null ? new ArrayList<String>() : userIdList;
        this.mentionedContent = mentionedContent;
    }

    public MentionedType getType() {
        return type;
    }

}
