/*
 * Lists the students of one department that have warnings. newInstance stores the type, department
 * id and department name as arguments, and onCreate reads them back. The id is sent with every
 * list request, the name becomes the title, and the type is handed to each row holder. Tapping a
 * row opens StudentDetailFragment for that row's student. The base list fragment drives loading
 * and the adapter, while this class supplies the model, the holder and the department parameter.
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
import com.jalnezo.tutor.Model.WarningDepartmentModel;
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

public class WarningDepartmentStudentListFragment extends BaseListViewFragment<WarningDepartmentModel, WarningStudentListViewHolder>
    implements HAListItemViewHolder.HAListItemViewClickListener {
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    private String mDepartmentId = "";
    private String mDepartmentName = "";
    private int mItemType = 0;

    /**
     * Keeping all three values in the arguments Bundle lets them survive when the system recreates
     * the fragment.
     */
    public static WarningDepartmentStudentListFragment newInstance(int type, String department_id, String department_name){
        WarningDepartmentStudentListFragment fragment = new WarningDepartmentStudentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("department_id", department_id);
        bundle.putInt("itemtype", type);
        bundle.putString("department_name", department_name);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, the id and name stay empty and the type stays 0.
        if(arguments != null){
            mItemType = arguments.getInt("itemtype");
            mDepartmentId = arguments.getString("department_id");
            mDepartmentName = arguments.getString("department_name");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_warning, container, false);
        // The views must be bound before initView and initTitleView touch tvHint, tvTitle and
        // ivTitleBarLeft.
        ButterKnife.bind(this, view);
        emptyIndicator = view.findViewById(R.id.empty_indicator);

        initView();
        initTitleView();
        return view;
    }
    private void initTitleView(){
        // The title is the department name from the arguments, so it depends on onCreate having
        // run first.
        tvTitle.setText(mDepartmentName);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }
    private void initView(){
        tvHint.setText("以下学生实习状态异常，请尽快处理");
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A model that already holds items is simply redrawn. Only an empty one triggers the first
        // load, which shows the pull spinner and adds refreshIndicator as a filter on the value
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
        // The base parameters come first, and department_id is added after them, so each page of
        // the list is requested for this department only.
        task.request.params.put("department_id", mDepartmentId);
    }

    @Override
    public WarningDepartmentModel requireListModel() {
        // The list model here is WarningDepartmentModel, while the rows are later read as
        // WarningModelItem.
        return new WarningDepartmentModel();
    }

    @Override
    public WarningStudentListViewHolder requireViewHolder() {
        // The type from the arguments goes into every row holder the list creates, and the
        // fragment listens for taps on each row.
        WarningStudentListViewHolder holder = new WarningStudentListViewHolder(mItemType);
        holder.setListener(this);
        return holder;
    }

    @Override
    public void onClickListItem(HAModel haModel) {
        WarningModelItem item = (WarningModelItem)haModel;
        // Any non-null row opens the detail screen with its student id.
        if(null != item){
            pushFragment(StudentDetailFragment.newInstance(item.studentId, true));
        }
    }
}
