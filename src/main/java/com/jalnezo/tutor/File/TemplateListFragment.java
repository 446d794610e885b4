/*
 * Shows a pull-to-refresh list of file entries and, when a row is tapped, downloads that entry's
 * file into the download directory and opens it. onCreateView wires the inherited list view and
 * adapter, fetching data only when the model is empty. onItemClick hands the row's url and name to
 * downloadFile, which first checks with isInDownloadDir that the target path stays inside the
 * download directory. It then starts a single download whose callbacks show or hide
 * refreshIndicator and open the finished file.
 */
package com.jalnezo.tutor.File;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.TemplateListAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.FileModel;
import com.jalnezo.tutor.Model.FileModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.Filedownload.FileDownLoaderCallBack;
import com.jalnezo.tutor.Utils.Filedownload.FileDownloaderManager;
import com.jalnezo.tutor.Utils.OpenFileUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAListView.HAListViewAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;

public class TemplateListFragment extends BaseListViewFragment<FileModel, HAListItemViewHolder> implements AdapterView.OnItemClickListener {

    @Bind(R.id.refresh_indicator) RefreshIndicator refreshIndicator;

    public static TemplateListFragment newInstance() {
        TemplateListFragment fragment = new TemplateListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_template_list, container, false);
        ButterKnife.bind(this, rootView);
        // emptyIndicator is not set by the binder, so it is found directly in the inflated layout.
        emptyIndicator = rootView.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // If the adapter's model already holds items, the list is only redrawn; an empty model
        // instead shows the refresh spinner and starts refreshData.
        if(((FileModel)adapter.listModel).modelItems.size()>0){
            adapter.notifyDataSetChanged();
        }else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }
        listView.setOnItemClickListener(this);

        initView();

        return rootView;
    }

    private void initView() {

    }


    @Override
    public HAListViewAdapter requireAdapter() {
        return new TemplateListAdapter(getActivity(),this);
    }

    @Override
    public FileModel requireListModel() {
        return new FileModel("100001");
    }

    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from position, so the first data row, at position 1, reads modelItems
        // index 0.
        FileModelItem fileModelItem = ((FileModel)adapter.listModel).modelItems.get(position-1);
        if (fileModelItem != null) {
            // The downloader library is set up with the activity on every tap, before the download
            // starts.
            FileDownloader.setup(getActivity());
            downloadFile(fileModelItem.url, fileModelItem.name);
        }
    }


    /**
     * Returns true only when targetPath, resolved to a canonical path with '..' and links removed,
     * lies under the directory of basePath. A base without a trailing separator is treated as a
     * file, and its parent becomes the directory. Example: base /sdcard/dl/ with target
     * /sdcard/dl/a.pdf gives true, while target /sdcard/dl/../a.pdf resolves to /sdcard/a.pdf and
     * gives false.
     */
    private static boolean isInDownloadDir(String basePath, String targetPath) {
        try {
            File baseDir = new File(basePath).getAbsoluteFile();
            if (!basePath.endsWith(File.separator) && !basePath.endsWith("/")) {
                baseDir = baseDir.getParentFile();
            }
            if (baseDir == null) {
                return false;
            }
            String base = baseDir.getCanonicalPath();
            String target = new File(targetPath).getAbsoluteFile().getCanonicalPath();
            // The added separator keeps a sibling such as /sdcard/dlx from matching base
            // /sdcard/dl.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void downloadFile(String url, String filename) {

        String basePath = FileDownloaderManager.downloadFilePath;
        String targetPath = basePath + filename;
        // The target is built by plain concatenation, so the name itself could point elsewhere. A
        // null filename or a path resolving outside the base shows the error toast and starts
        // nothing.
        if (filename == null || !isInDownloadDir(basePath == null ? "" : basePath, targetPath)) {
            Util.showToast(getActivity(), "下载文件失败", R.mipmap.icon_toast_error);
            return;
        }

        // Pending and progress show refreshIndicator, completion and error hide it, and warn
        // leaves it as it is.
        FileDownloaderManager.getInstance().startDownLoadFileSingle(url, targetPath, new FileDownLoaderCallBack() {
            @Override
            public void downLoadPending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                refreshIndicator.setVisibility(View.VISIBLE);
                Log.e("download","=====Pending");
            }

            @Override
            public void downLoadCompleted(BaseDownloadTask task) {
                refreshIndicator.setVisibility(View.GONE);
                // Failures while opening the finished file are caught and printed so they do not
                // escape the callback.
                try {
                    OpenFileUtil.openFile(task.getTargetFilePath(), getActivity());
                }catch (Exception e){
                    e.printStackTrace();
                }
                Log.e("++++", task.getFilename() + "==" + task.getUrl() + "==" + task.getPath());
                Log.e("download","=====Completed");
            }

            @Override
            public void downLoadError(BaseDownloadTask task, Throwable e) {
                refreshIndicator.setVisibility(View.GONE);
                Util.showToast(getActivity(), "下载文件失败", R.mipmap.icon_toast_error);
                Log.e("download","=====Error");
            }

            @Override
            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                refreshIndicator.setVisibility(View.VISIBLE);
                Log.e("download","=====Progress");
            }

            @Override
            public void downLoadWarn(BaseDownloadTask task) {
                Log.e("download","=====Warn");
            }
        });
    }

}
