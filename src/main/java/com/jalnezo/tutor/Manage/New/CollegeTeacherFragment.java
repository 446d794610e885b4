/*
 * Lists the teachers of the logged-in account's department and opens a teacher's work statistics
 * when a row is tapped. Unlike the student list, sorting here is done by the server: every request
 * carries department_id and a "desc" flag. reorder therefore flips the flag and starts a new
 * refresh instead of sorting on the device. On creation the view loads data once, unless the list
 * model already holds items.
 */
package com.jalnezo.tutor.Manage.New;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.tutor.Adapter.ManageTeacherListAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Mine.WorkStatisticsFragment;
import com.jalnezo.tutor.Model.ManageTeacherModel;
import com.jalnezo.tutor.Model.ManageTeacherModelItem;
import com.jalnezo.tutor.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAListView.HAListItemViewHolder;

public class CollegeTeacherFragment extends BaseListViewFragment<ManageTeacherModel, HAListItemViewHolder> implements AdapterView.OnItemClickListener {

    /**
     * Sent on every request as the string "true" or "false"; it starts false.
     */
    private boolean isDesc = false;

    /**
     * init method
     */
    public static CollegeTeacherFragment newInstance(){
        return new CollegeTeacherFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_manage_teacher, container, false);
        ButterKnife.bind(this, rootView);
        // The empty indicator is looked up by hand because the base class expects this field to be
        // set before initView uses the list.
        emptyIndicator = rootView.findViewById(R.id.empty_indicator);
        initTitleView();
        initView();
        return rootView;
    }

    private void initView() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 首次刷新数据
        if (adapter.listModel.modelItems.size() > 0) {
            // The list model already has items, so they are redrawn without a new request.
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            // The first load is started by hand, with refreshIndicator attached as a filter of its
            // task.
            refreshData(true, null).addFilter(refreshIndicator);
        }
        listView.setOnItemClickListener(this);
    }

    private void initTitleView() {
    }

    @Override
    public ManageTeacherModel requireListModel() {
        return new ManageTeacherModel();
    }

    @Override
    public ManageTeacherListAdapter requireAdapter() {
        return new ManageTeacherListAdapter(getActivity(), this);
    }

    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskBuildParamsFilterExecute(task);
        LoginAccountInfo loginAccountInfo = LoginAccountInfo.getInstance();
        // The department comes from the login singleton on every request, so the list follows the
        // current account.
        task.request.params.put("department_id",
                String.valueOf(loginAccountInfo.departmentId));
        if (isDesc) {
            task.request.params.put("desc", "true");
        } else {
            task.request.params.put("desc", "false");
        }
    }

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    /**
     * Changes nothing on screen until the refreshed response arrives.
     */
    public void reorder() {
        if (isDesc) isDesc = false;
        else isDesc = true;

        // Starts a refresh so the next request carries the new "desc" value.
        listView.setRefreshing(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ManageTeacherModelItem item =
                (ManageTeacherModelItem) parent.getAdapter().getItem(position);
        // A null item is ignored; otherwise the teacher's id is used to open that teacher's work
        // statistics.
        if (item != null) {
            pushFragment(WorkStatisticsFragment.newInstance(item.id));
        }
    }
}
