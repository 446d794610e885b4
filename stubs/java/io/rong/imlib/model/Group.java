// Small working replacement of the IM client (RongIMClient and its model), written for this app.
package io.rong.imlib.model;

import android.net.Uri;

/** A group as the IM shows it: id (e.g. "grp3", "clss2"), name and picture. */
public class Group {
    private String id;
    private String name;
    private Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
