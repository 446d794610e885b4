/*
 * Shows one month of a student's weekly reports as a pull-to-refresh list. newInstance puts the
 * student id, year and month into the arguments. onCreate copies them into fields and subscribes
 * to the REFRESH_WEEKLY_REPORT_LIST notification. onCreateView binds the list and either redraws
 * items already in the model or starts a load. Each request the base class builds gets year, month
 * and student_id added. Tapping an item whose state is 3 opens ReviewWeeklyActivity with that
 * item's id.
 */
package com.jalnezo.tutor.Student.Weekly;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.tutor.Model.WeeklyReportListModel;
import com.jalnezo.tutor.Model.WeeklyReportModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.ViewHolder.WeeklyReportListViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAModel.HAModel;
import com.honeyant.HAUtil.HANotificationCenter;

public class WeeklyReportListFragment extends BaseListViewFragment<WeeklyReportListModel, WeeklyReportListViewHolder>
        implements HAListItemViewHolder.HAListItemViewClickListener {
    private String mStudentId;
    private String mYear = "";
    private String mMonth = "";

    /**
     * Arguments are kept by the framework when a fragment is recreated, so the three values
     * survive recreation.
     */
    public static WeeklyReportListFragment newInstance(String studentId, String year, String month) {
        WeeklyReportListFragment fragment = new WeeklyReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("student_id", studentId);
        bundle.putString("year", year);
        bundle.putString("month", month);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; getArguments returns null otherwise.
        mStudentId = getArguments().getString("student_id");
        mMonth = getArguments().getString("month");
        mYear = getArguments().getString("year");
        // refreshListListener is already non-null here, because field initializers run during
        // construction, before onCreate.
        HANotificationCenter.getInstance().addNotificationObserver(this, "REFRESH_WEEKLY_REPORT_LIST", refreshListListener, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_no_titlebar_base_list_view, container, false);
        ButterKnife.bind(this, rootView);
        // The empty indicator is looked up by hand instead of by binding.
        emptyIndicator = rootView.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // When the model already holds items, as when the view is rebuilt while the adapter
        // survives, they are redrawn without a new request.
        if (((WeeklyReportListModel)adapter.listModel).modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            // Shows the refreshing state and starts the first load.
            listView.setRefreshing(true);
            refreshData(true, null);
        }

        return rootView;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskBuildParamsFilterExecute(task);
        // These are added after the base parameters, so every list request is scoped to this
        // page's year, month and student.
        task.request.params.put("year", mYear);
        task.request.params.put("month", mMonth);
        task.request.params.put("student_id", mStudentId);
    }

    @Override
    public WeeklyReportListModel requireListModel() {
        return new WeeklyReportListModel();
    }

    @Override
    public WeeklyReportListViewHolder requireViewHolder() {
        WeeklyReportListViewHolder weeklyReportListViewHolder = new WeeklyReportListViewHolder();
        // Registering this fragment routes item taps to onClickListItem.
        weeklyReportListViewHolder.setListener(this);
        return weeklyReportListViewHolder;
    }

    @Override
    public void onClickListItem(HAModel model) {
        WeeklyReportModelItem weeklyReportModelItem = (WeeklyReportModelItem)model;
        if (weeklyReportModelItem != null) {
            // Only items with state 3 open the review screen; taps on any other item do nothing.
            if (weeklyReportModelItem.state == 3) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(getActivity(), ReviewWeeklyActivity.class);
                bundle.putString("weekly_id", weeklyReportModelItem.id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    private HANotificationCenter.HANotificationListener refreshListListener = new HANotificationCenter.HANotificationListener() {
        @Override
        public void onNotification(Object o, Object o1) {
            // Only puts the list into its refreshing state; no request is built in this listener.
            listView.setRefreshing(true);
        }
    };
}
