// Small working replacement of the IM kit, written for this app.
package io.rong.imkit.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An ImageView that shows a picture by URI: local ones (file, content, android.resource) at once,
 * http(s) ones through Universal Image Loader when the app has set it up; else it keeps what it shows.
 */
public class AsyncImageView extends ImageView {
    private Uri mUri;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResource(Uri uri) {
        mUri = uri;
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null || uri.toString().isEmpty()) {
            return;
        }
        if (scheme.startsWith("http")) {
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(uri.toString(), this);
            }
        } else {
            setImageURI(uri);
        }
    }
}
