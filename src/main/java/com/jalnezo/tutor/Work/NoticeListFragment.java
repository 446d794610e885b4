/*
 * Lists school notices with pull-to-refresh from the top and opens a detail page for the tapped
 * notice. The base list fragment owns the list view and adapter; this class supplies the row
 * holders through requireViewHolder and the data model through requireListModel, and handles row
 * taps in onClickListItem. onCreateView redraws items already in the adapter's model and otherwise
 * starts a refresh right away.
 */
package com.jalnezo.tutor.Work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.tutor.Model.NoticeModel;
import com.jalnezo.tutor.Model.NotifyModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.ViewHolder.NoticeListViewHolder;
import com.jalnezo.tutor.ViewHolderListener.NoticeListViewHolderListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAModel.HAModel;

/**
 * 学校通知列表，点击一条进入通知详情
 */
public class NoticeListFragment extends BaseListViewFragment<NoticeModel, NoticeListViewHolder>
        implements NoticeListViewHolderListener {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    public static NoticeListFragment newInstance() {
        return new NoticeListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_list, container, false);
        // Binding must come before the title bar fields and list view are used below.
        ButterKnife.bind(this, view);
        emptyIndicator = view.findViewById(R.id.empty_indicator);
        tvTitle.setText("学校通知");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // PULL_FROM_START allows only pulling down to refresh, so there is no pull-up to load
        // more.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // If the adapter's model already holds items, as when the view is rebuilt for the same
        // fragment instance, they are redrawn without a new request. An empty model, including a
        // server answer with no notices, triggers a request every time.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            // setRefreshing(true) shows the pull indicator while the first load runs, as if the
            // user had pulled.
            listView.setRefreshing(true);
            refreshData(true, null);
        }
        return view;
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View v) {
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    @Override
    public NoticeListViewHolder requireViewHolder() {
        NoticeListViewHolder holder = new NoticeListViewHolder();
        // Each holder reports taps back to this fragment, which implements
        // NoticeListViewHolderListener.
        holder.setListener(this);
        return holder;
    }

    @Override
    public NoticeModel requireListModel() {
        return new NoticeModel();
    }

    @Override
    public void onClickListItem(HAModel model) {
        NotifyModelItem item = (NotifyModelItem) model;
        // The id goes over as a string; the detail page compares it with String.valueOf of each
        // fetched item's id, so 7 becomes "7" on both sides.
        pushFragment(NoticeDetailFragment.newInstance(item.title, String.valueOf(item.id)));
    }
}
