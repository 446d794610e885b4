/*
 * Defines the callbacks a download client implements to receive completion, waiting, progress,
 * duplicate-task warning and error events from the FileDownloader library, each passed the
 * BaseDownloadTask it concerns.
 */
package com.jalnezo.tutor.Utils.Filedownload;

import com.liulishuo.filedownloader.BaseDownloadTask;

public interface FileDownLoaderCallBack {

    /**
     * 完成整个下载过程
     */
    void downLoadCompleted(BaseDownloadTask task);

    /**
     * 等待
     */
    void downLoadPending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /**
     * 进度
     */
    void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /**
     * 已存在相同下载
     */
    void downLoadWarn(BaseDownloadTask task);


    /**
     * 错误
     */
    void downLoadError(BaseDownloadTask task, Throwable e);
}
