/*
 * Lists teachers in a pull-to-refresh list built on BaseListViewFragment, which owns listView,
 * adapter and refreshData. This class supplies the adapter and model and adds request parameters
 * in onHAHttpTaskBuildParamsFilterExecute. Each request carries the department id from
 * LoginAccountInfo and the current sort direction, so the sort button only flips the flag and sets
 * the list refreshing. Tapping a teacher pushes a WorkStatisticsFragment for that teacher's id.
 */
package com.jalnezo.tutor.Manage.New;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.tutor.Account.FAQActivity;
import com.jalnezo.tutor.Adapter.ManageTeacherListAdapter;
import com.jalnezo.tutor.Mine.WorkStatisticsFragment;
import com.jalnezo.tutor.Model.ManageTeacherModel;
import com.jalnezo.tutor.Model.ManageTeacherModelItem;
import com.jalnezo.tutor.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAListView.HAListItemViewHolder;

public class CollegeLeaderManageTeacherFragment extends BaseListViewFragment<ManageTeacherModel, HAListItemViewHolder> implements AdapterView.OnItemClickListener {
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_manage_statistics)
    ImageView ivManageStatistics;
    @Bind(R.id.iv_sort)
    ImageView ivSort;
    /**
     * Sort direction sent with each request; false pairs with the manage_sort_desc icon.
     */
    private boolean isDesc = false;

    public static CollegeLeaderManageTeacherFragment newInstance() {
        CollegeLeaderManageTeacherFragment collegeLeaderManageTeacherFragment = new CollegeLeaderManageTeacherFragment();
        return collegeLeaderManageTeacherFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_college_leader_manage_teacher, container, false);
        ButterKnife.bind(this, view);
        // Assigned by id lookup rather than through the binder.
        emptyIndicator = view.findViewById(R.id.empty_indicator);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq);
        tvTitleBarTitle.setText("教师");
        ivSort.setImageResource(R.mipmap.manage_sort_desc);
    }

    private void initView() {
        // When the model already holds items, the existing rows are redrawn; otherwise the first
        // load starts with the refresh indicator showing.
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        if (((ManageTeacherModel) adapter.listModel).modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }
        listView.setOnItemClickListener(this);
    }

    @OnClick({R.id.titlebar_left, R.id.iv_manage_statistics, R.id.iv_sort})
    public void OnClick(View view) {
        if (view.equals(ivManageStatistics)) {
            // the statistics button does nothing on this page
        } else if (view.equals(ivSort)) {
            reorder();
        } else if (view.equals(ivTitleBarLeft)) {
            startActivity(new Intent(getActivity(), FAQActivity.class));
        }
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskBuildParamsFilterExecute(task);
        // The department id is read from LoginAccountInfo each time a request is built.
        task.request.params.put("department_id", String.valueOf(LoginAccountInfo.getInstance().departmentId));
        // The direction is sent as the string "true" or "false".
        if (isDesc) {
            task.request.params.put("desc", "true");
        } else {
            task.request.params.put("desc", "false");
        }
    }

    @Override
    public ManageTeacherListAdapter requireAdapter() {
        return new ManageTeacherListAdapter(getActivity(), this);
    }

    @Override
    public ManageTeacherModel requireListModel() {
        return new ManageTeacherModel();
    }

    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }

    /**
     * Flips the direction and its icon, then sets the list refreshing so the next request carries
     * the new desc value.
     */
    public void reorder() {
        if (isDesc) {
            isDesc = false;
            ivSort.setImageResource(R.mipmap.manage_sort_desc);
        } else {
            isDesc = true;
            ivSort.setImageResource(R.mipmap.manage_sort_asc);
        }
        listView.setRefreshing(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // item.id picks the teacher whose work statistics are opened; a null item is ignored.
        ManageTeacherModelItem item = ((ManageTeacherModelItem) parent.getAdapter().getItem(position));
        if (item != null) {
            pushFragment(WorkStatisticsFragment.newInstance(item.id));
        }
    }
}
