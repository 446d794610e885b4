/*
 * Starts single-file downloads through the FileDownloader library and forwards their events to a
 * FileDownLoaderCallBack. A finished download is also recorded in a local table with the current
 * user and university. getInstance sets up the library only once. On every call it makes sure the
 * download folder exists and refreshes downloadFilePath.
 */
package com.jalnezo.tutor.Utils.Filedownload;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.SqlRequest;
import com.jalnezo.tutor.TutorApplication;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

// 文件下载（FileDownloader），进度经 FileDownLoaderCallBack 回调
public class FileDownloaderManager {
    // 下载文件的存放目录
    public static String downloadFilePath;
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static FileDownloaderManager instance;

    public synchronized static FileDownloaderManager getInstance() {
        if (instance == null) {
            instance = new FileDownloaderManager();
            FileDownloader.setup(TutorApplication.getContext());
        }
        // The folder sits under the app's external files directory, and mkdirs does nothing when
        // it already exists.
        File dir = new File(TutorApplication.getContext().getExternalFilesDir(null), "download");
        dir.mkdirs();
        // Ends with a separator so callers can append a file name; it stays unset until
        // getInstance has run once.
        downloadFilePath = dir.getAbsolutePath() + File.separator;
        return instance;
    }

    public void startDownLoadFileSingle(String url, String path, final FileDownLoaderCallBack callBack) {
        FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                callBack.downLoadPending(task, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                callBack.downLoadProgress(task, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // 记入已完成下载表（TutorApplication 建表）
                SqlRequest.getInstance().executeUpdate("INSERT INTO DownLoadFinishTable(UserId, UniversityId, TaskId, Url, "
                                + "FileName, FilePath, FileSize, DownloadSize) VALUES(?, ?, ?, ?, ?, ?, ?, ?)",
                        LoginAccountInfo.getInstance().userId, LoginAccountInfo.getInstance().universityId, task.getId(),
                        task.getUrl(), task.getFilename(), task.getTargetFilePath(), task.getLargeFileTotalBytes(),
                        task.getLargeFileSoFarBytes());
                callBack.downLoadCompleted(task);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                callBack.downLoadError(task, e);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                callBack.downLoadWarn(task);
            }
        }).start();
    }
}
