/*
 * Opens a local file in another app by looking up its MIME type from the extension and sharing the
 * file through a content Uri.
 */
package com.jalnezo.tutor.Utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

// 按文件类型（扩展名）用系统中的应用打开文件，文件经清单中的 FileProvider 共享
public class OpenFileUtil {

    public static void openFile(String filePath, FragmentActivity activity) {
        File file = new File(filePath);
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Without this grant the receiving app cannot read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
