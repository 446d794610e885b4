/*
 * Shows the warning list for one school. The id and type given to newInstance reach onCreate
 * through the fragment arguments. The id is added to every list request, and tapping a row opens
 * WarningDepartmentStudentListFragment for that row's department, passing the same type on. The
 * base list fragment supplies the adapter, list view and request flow, while this class supplies
 * the list model, the row holder and the extra request parameter.
 */
package com.jalnezo.tutor.Message.Warning;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.jalnezo.tutor.ViewHolder.SchoolWarningListViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAModel.HAModel;

/**
 * 智能预警 - 学校
 */

public class SchoolWarningFragment extends BaseListViewFragment<WarningModel, SchoolWarningListViewHolder>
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
     * The values go into arguments rather than constructor fields so that they survive when the
     * system recreates the fragment.
     */
    public static SchoolWarningFragment newInstance(String school_id, int type){
        SchoolWarningFragment fragment = new SchoolWarningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("item_id", school_id);
        bundle.putInt("itemtype", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the defaults remain: an empty id and type 0. A Bundle missing the id
        // key would give null here.
        if(arguments != null){
            mItemId = arguments.getString("item_id");
            mItemType = arguments.getInt("itemtype");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warning, container, false);
        // Binding has to happen before initView and initTitleView, because both use the bound
        // fields tvHint, tvTitle and ivTitleBarLeft.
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
        tvHint.setText("以下学院存在学生实习状态异常，请尽快处理");
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Only pulling down from the top refreshes, so the list has no pull-up loading.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Items already held in the adapter's model are only redrawn. An empty model starts a
        // fresh load instead, with the pull spinner shown and refreshIndicator added as a filter
        // on what refreshData returns.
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
        // The base parameters are built first, and then item_id is added, so every list request
        // carries the id given to newInstance.
        super.onHAHttpTaskBuildParamsFilterExecute(task);
        task.request.params.put("item_id", mItemId);
    }

    @Override
    public WarningModel requireListModel() {
        // Each call returns a new, empty WarningModel for the base class to fill from responses.
        return new WarningModel();
    }

    @Override
    public SchoolWarningListViewHolder requireViewHolder() {
        SchoolWarningListViewHolder holder = new SchoolWarningListViewHolder();
        // Registering this fragment as the holder's listener is what sends row taps to
        // onClickListItem.
        holder.setListener(this);
        return holder;
    }

    @Override
    public void onClickListItem(HAModel haModel) {
        WarningModelItem item = (WarningModelItem)haModel;
        // Rows with an empty or null department id are ignored, so tapping them does nothing.
        if(null != item && !TextUtils.isEmpty(item.departmentId)){
            pushFragment(WarningDepartmentStudentListFragment.newInstance(mItemType, item.departmentId, item.departmentName));
        }
    }
}
