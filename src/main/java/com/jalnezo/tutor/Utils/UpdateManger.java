/*
 * Shows the update prompt and, once the user accepts, downloads the new package into the download
 * folder. It shows progress in the same dialog and then launches the installer. mDialog is shared
 * between the prompt and the download callbacks, so checkUpdateInfo must run before any download.
 * The owner's Callback hears when the download finishes, just before installation starts.
 */
package com.jalnezo.tutor.Utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.CustomDialog;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.Filedownload.FileDownLoaderCallBack;
import com.jalnezo.tutor.Utils.Filedownload.FileDownloaderManager;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;

// 新版本提示，确认后下载安装包并打开安装
public class UpdateManger {
    private final FragmentActivity mActivity;
    private final Callback mCallback;
    /**
     * Created by checkUpdateInfo and reused by every download callback.
     */
    private CustomDialog mDialog;

    public interface Callback {
        void downloadApkFinish();
    }

    public UpdateManger(FragmentActivity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    // state 为 2 时必须更新，没有“以后再说”
    public void checkUpdateInfo(FragmentActivity activity, String title, String versionName, String versionSize,
                                String versionLog, int state, final String updateUrl, final int versionCode, int badFile) {
        mDialog = new CustomDialog(activity);
        mDialog.setTitle(title);
        mDialog.setContent("最新版本：" + versionName + "\n新版本大小：" + versionSize + "\n\n" + versionLog);
        mDialog.setPositiveTitle("立即更新");
        mDialog.setNegativeTitle("以后再说");
        // State 2 leaves only the update button and blocks cancelling; any other state keeps both
        // buttons and allows cancelling.
        mDialog.setSingleButton(state == 2);
        mDialog.setCancelable(state != 2);
        mDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadApk(updateUrl, versionCode);
            }
        });
        mDialog.show();
    }

    private void downloadApk(String url, int versionCode) {
        mDialog.setContent("正在下载…");
        // getInstance must run first because it sets downloadFilePath, which the next line reads.
        FileDownloaderManager manager = FileDownloaderManager.getInstance();
        // The name carries the version code, so version 42 downloads to tutor_42.apk.
        final File apk = new File(FileDownloaderManager.downloadFilePath, "tutor_" + versionCode + ".apk");
        manager.startDownLoadFileSingle(url, apk.getAbsolutePath(), new FileDownLoaderCallBack() {
            @Override
            public void downLoadCompleted(BaseDownloadTask task) {
                mDialog.dismiss();
                mCallback.downloadApkFinish();
                installApk(apk);
            }

            @Override
            public void downLoadPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // No percentage is shown while the total is 0 or less, which avoids dividing by
                // zero.
                if (totalBytes > 0) {
                    // Multiplying as a long keeps large files from overflowing int, so 7,340,032
                    // of 14,680,064 bytes shows 50%.
                    mDialog.setContent("正在下载 " + (soFarBytes * 100L / totalBytes) + "%");
                }
            }

            @Override
            public void downLoadWarn(BaseDownloadTask task) {
            }

            @Override
            public void downLoadError(BaseDownloadTask task, Throwable e) {
                // A failure closes the dialog and shows a toast, and no retry is started here.
                mDialog.dismiss();
                Util.showToast(mActivity, "下载失败，请稍后重试", R.mipmap.icon_toast_error);
            }
        });
    }

    private void installApk(File apk) {
        // The authority must match the FileProvider declared in the manifest, the same one
        // OpenFileUtil uses.
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri, and NEW_TASK lets the installer
        // start as its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }
}
