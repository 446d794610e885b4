/*
 * Shows a pull-to-refresh list of safety-education items for one work type, using the list view,
 * adapter and refresh handling of BaseListViewFragment. newInstance stores the type and onCreate
 * reads it back. onCreateView binds the views, sets the title, and attaches the adapter and
 * refresh listener to the list. It then either redraws the items already held or starts the first
 * load. The view holder and list model are supplied through requireViewHolder and
 * requireListModel.
 */
package com.jalnezo.tutor.Student;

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
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.SafetyEducationModel;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.ViewHolder.SafetyEducationListViewHolder;
import com.jalnezo.tutor.ViewHolderListener.NoticeListViewHolderListener;
import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAModel.HAModel;

public class SafetyEducationListFragment extends BaseListViewFragment<SafetyEducationModel, SafetyEducationListViewHolder>
        implements NoticeListViewHolderListener {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    private int mType;

    public static SafetyEducationListFragment newInstance(int type) {
        SafetyEducationListFragment fragment = new SafetyEducationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The type is read before super.onCreate runs, so it is already set for anything the base
        // class does there.
        mType = getArguments().getInt("type");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_list, container, false);
        ButterKnife.bind(this, view);
        initTitleView();
        initView();

        emptyIndicator = view.findViewById(R.id.empty_indicator);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);

        // Only pulling down from the top triggers a refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // When the adapter already holds items, they are redrawn without a request. Otherwise the
        // refresh indicator is shown and the first load is started.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }

        return view;
    }

    private void initTitleView() {
        // Only the paper-design type gets a title, "thesis design". For any other type, the title
        // keeps whatever text the layout gives it.
        if (mType == StudentWorkConstants.WORK_PAPER_DESIGN) {
            tvTitle.setText("论文设计");
        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {

    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View v) {
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    @Override
    public SafetyEducationListViewHolder requireViewHolder() {
        return new SafetyEducationListViewHolder();
    }

    @Override
    public SafetyEducationModel requireListModel() {
        return new SafetyEducationModel();
    }

    @Override
    public void onClickListItem(HAModel model) {

    }
}
