/*
 * Shows a warning list of students for one item id. The id and type given to newInstance pass
 * through the fragment arguments into onCreate. The id is added to every list request, and the
 * type goes to each row holder. Tapping a row opens StudentDetailFragment for that row's student.
 * The base list fragment owns the adapter, the pull-to-refresh list and the requests, and this
 * class plugs in the model, the holder and the extra parameter.
 */
package com.jalnezo.tutor.Message.Warning;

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
import com.jalnezo.tutor.Model.WarningModel;
import com.jalnezo.tutor.Model.WarningModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.StudentDetailFragment;
import com.jalnezo.tutor.ViewHolder.WarningStudentListViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAModel.HAModel;

/**
 * 智能预警 - 学生列表
 */

public class WarningStudentListFragment extends BaseListViewFragment<WarningModel, WarningStudentListViewHolder>
    implements HAListItemViewHolder.HAListItemViewClickListener {
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    private String mItemId = "";
    private int mItemType = 0;

    /**
     * Storing the values as arguments means they are kept when the system recreates the fragment.
     */
    public static WarningStudentListFragment newInstance(String item_id, int type){
        WarningStudentListFragment fragment = new WarningStudentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("item_id", item_id);
        bundle.putInt("itemtype", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // If no arguments were set, the id stays empty and the type stays 0.
        if(arguments != null){
            mItemId = arguments.getString("item_id");
            mItemType = arguments.getInt("itemtype");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warning, container, false);
        // Views are bound before initView and initTitleView so that the fields they use are not
        // null.
        ButterKnife.bind(this, view);
        emptyIndicator = view.findViewById(R.id.empty_indicator);

        initView();
        initTitleView();
        return view;
    }
    private void initTitleView(){
        tvTitle.setText(R.string.intelligent_early_warning);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }
    private void initView(){
        tvHint.setText("以下学生实习状态异常，请尽快处理");
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Items the adapter already holds are only redrawn. When the model is empty, the first
        // load starts with the pull spinner shown and refreshIndicator added as a filter on what
        // refreshData returns.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        }
        else {
            listView.setRefreshing(true);
            refreshData(true, null).addFilter(refreshIndicator);
        }
    }
    @OnClick(R.id.titlebar_left)
    public void onClick(View view){
        if(view.equals(ivTitleBarLeft)){
            popFragment();
        }
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task){
        super.onHAHttpTaskBuildParamsFilterExecute(task);
        // Added after the base parameters, item_id scopes every list request to the id passed to
        // newInstance.
        task.request.params.put("item_id", mItemId);
    }

    @Override
    public WarningModel requireListModel() {
        // A fresh, empty WarningModel is returned for the base class to fill.
        return new WarningModel();
    }

    @Override
    public WarningStudentListViewHolder requireViewHolder() {
        // Each row holder receives the type from the arguments and reports row taps back to this
        // fragment.
        WarningStudentListViewHolder holder = new WarningStudentListViewHolder(mItemType);
        holder.setListener(this);
        return holder;
    }

    @Override
    public void onClickListItem(HAModel haModel) {
        WarningModelItem item = (WarningModelItem)haModel;
        // Any non-null row opens its student's detail screen.
        if(null != item){
            pushFragment(StudentDetailFragment.newInstance(item.studentId, true));
        }
    }
}
