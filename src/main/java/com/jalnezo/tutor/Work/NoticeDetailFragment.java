/*
 * Shows one school notice. The title comes through the fragment arguments from the list page,
 * while the time and body are found by fetching the whole notice list again and picking the item
 * whose id matches. newInstance stores both strings, onCreate reads them back, and onCreateView
 * binds the views, fills the title and starts the request, whose completion callback fills the
 * rest. The back arrow pops the fragment.
 */
package com.jalnezo.tutor.Work;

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
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.NoticeModel;
import com.jalnezo.tutor.Model.NotifyModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

/**
 * 通知详情：标题由打开它的页面给出，发布时间和正文取自本校通知列表中 id 相同的那条
 */
public class NoticeDetailFragment extends BaseFragment {

    @Bind(R.id.titlebar_title)
    TextView tvTitleBar;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    /**
     * Both are read from the arguments in onCreate, which runs before onCreateView uses them. mId
     * stays a string and is compared with each item's numeric id after String.valueOf.
     */
    private String mTitle;
    private String mId;

    /**
     * Stored in the arguments Bundle rather than fields so the values come back when Android
     * recreates the fragment.
     */
    public static NoticeDetailFragment newInstance(String title, String id) {
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires construction through newInstance: a fragment created without arguments gets
        // null here and throws.
        mTitle = getArguments().getString("title");
        mId = getArguments().getString("id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_detail, container, false);
        ButterKnife.bind(this, view);
        // The bar label is fixed; the notice's own title goes into tvTitle below.
        tvTitleBar.setText("通知详情");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(mTitle);
        getNotice();
        return view;
    }

    private void getNotice() {
        final NoticeModel noticeModel = new NoticeModel();
        HAHttpTask task = HttpRequest.makeTask(this);
        // noticeModel is attached as a filter so the completion callback can read the parsed items
        // from its modelItems.
        task.addFilter(noticeModel);
        task.addFilter(refreshIndicator);
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // No match leaves time and content empty. The loop does not break, so with
                // duplicate ids the last match wins. Example: mId "12" matches an item with id 12,
                // since String.valueOf(12) is "12".
                for (NotifyModelItem item : noticeModel.modelItems) {
                    if (String.valueOf(item.id).equals(mId)) {
                        tvTime.setText(DateUtils.stampToDateYYMMDDHHMM(item.time));
                        tvContent.setText(item.content);
                    }
                }
            }
        });
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View v) {
        // Only titlebar_left is bound to this handler, so the check matters only if more ids are
        // added to @OnClick.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }
}
