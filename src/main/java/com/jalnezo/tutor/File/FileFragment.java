/*
 * Screen with a title bar that shows a fixed title and a back icon, and that hosts a template-list
 * child fragment in its container. The back icon pops this fragment.
 */
package com.jalnezo.tutor.File;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.Filedownload.FileDownloaderManager;

/**
 * 系统模板：页内是模板列表（TemplateListFragment），点击模板即下载并打开
 */
public class FileFragment extends BaseFragment {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    public static FileFragment newInstance() {
        return new FileFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        // Binding must come first, since the two lines after it use the bound fields.
        ButterKnife.bind(this, view);
        tvTitle.setText("系统模板");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        // 模板列表下载前直接读取 FileDownloaderManager.downloadFilePath，先备好下载器和下载目录
        FileDownloaderManager.getInstance();
        // After recreation the child fragment manager restores the list it already has, so a new
        // one is added only when the container is empty.
        if (getChildFragmentManager().findFragmentById(R.id.fl_file) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_file, TemplateListFragment.newInstance()).commit();
        }
        return view;
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View v) {
        // Only the back icon reaches here through the binder; other views would fall through with
        // no action.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }
}
