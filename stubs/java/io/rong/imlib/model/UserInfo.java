// Small working replacement of the IM client (RongIMClient and its model), written for this app.
package io.rong.imlib.model;

import android.net.Uri;

/** A user as the IM shows it: id (e.g. "teacher1", "student5"), display name and avatar. */
public class UserInfo {
    private String userId;
    private String name;
    private Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

}
