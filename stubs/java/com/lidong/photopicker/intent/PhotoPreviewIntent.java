// Placeholder of the photopicker replacement's preview intent (the Student area writes the preview and this
// file): only the members FeedBackFragment calls, so that it compiles here; replaced by that file on merge.
package com.lidong.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context packageContext) {
        setClassName(packageContext, "com.lidong.photopicker.PhotoPreviewActivity");
    }

    public void setCurrentItem(int currentItem) {
        putExtra("extra_current_item", currentItem);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra("extra_photos", paths);
    }
}
