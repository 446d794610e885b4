/*
 * Lists colleges in ranked order for a school leader, with pull-to-refresh, and tapping a college
 * opens its statistics. The base list class drives the flow: requireListModel and requireAdapter
 * supply the model and adapter, and refreshData issues the request. The result arrives in
 * onHAHttpTaskSucceededFilterExecute, which parses DepartmentModelItems, sorts them with
 * SortUtils.sortCollege by isDesc, assigns rank numbers and pushes the list to the adapter.
 * reorder changes the direction and re-sorts the list it already holds.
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
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.tutor.Adapter.ManageCollegeListAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Mine.CollegeStatisticsFragment;
import com.jalnezo.tutor.Model.DepartmentModelItem;
import com.jalnezo.tutor.Model.SchoolLeaderManageCollegeModel;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.SortUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAListView.HAListItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolLeaderManageCollegeFragment extends BaseListViewFragment<SchoolLeaderManageCollegeModel, HAListItemViewHolder> implements AdapterView.OnItemClickListener {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    /**
     * A typed reference to the adapter that requireAdapter returns, kept so update can be called
     * on it.
     */
    private ManageCollegeListAdapter mManageCollegeListAdapter;
    /**
     * The sort direction; it defaults to descending, is changed by reorder and is read when each
     * response is parsed.
     */
    private boolean isDesc = true;
    /**
     * Holds the last parsed and sorted colleges, and is replaced by the list sortCollege returns.
     */
    private ArrayList<DepartmentModelItem> mDepartmentModelItemList = new ArrayList<>();

    public static SchoolLeaderManageCollegeFragment newInstance() {
        return new SchoolLeaderManageCollegeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_college, container, false);
        ButterKnife.bind(this, view);
        // emptyIndicator is looked up by hand rather than bound.
        emptyIndicator = view.findViewById(R.id.empty_indicator);

        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {

    }

    private void initView() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // When the model already holds items, for example after the view is rebuilt, the list is
        // only redrawn; otherwise a load starts with the spinner showing.
        if (((SchoolLeaderManageCollegeModel) adapter.listModel).modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            // refreshData returns its task so that refreshIndicator can be attached as a filter.
            refreshData(true, null).addFilter(refreshIndicator);
        }
        listView.setOnItemClickListener(this);
    }

    @Override
    public SchoolLeaderManageCollegeModel requireListModel() {
        return new SchoolLeaderManageCollegeModel();
    }

    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }

    @Override
    public ManageCollegeListAdapter requireAdapter() {
        // The adapter is created here and also stored, so requireAdapter must run before any
        // response arrives.
        mManageCollegeListAdapter = new ManageCollegeListAdapter(getActivity(), this);
        return mManageCollegeListAdapter;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        // super runs first so the base class handles the task before this parsing.
        super.onHAHttpTaskSucceededFilterExecute(task);
        HttpResult httpResult = (HttpResult) task.result;
        // A non-zero code leaves the list and adapter as they were.
        if (httpResult.code == 0) {
            // Cleared so that a refresh replaces the colleges instead of appending to them.
            mDepartmentModelItemList.clear();
            JSONArray array = httpResult.data.optJSONArray("list");
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    DepartmentModelItem departmentModelItem = new DepartmentModelItem();
                    departmentModelItem.parseJson(jsonObject);
                    mDepartmentModelItemList.add(departmentModelItem);
                }
            }

            // The sorted list returned by sortCollege replaces the field, and the numbering below
            // follows its order.
            mDepartmentModelItemList = SortUtils.sortCollege(mDepartmentModelItemList, isDesc);

            // With 3 items, descending numbers them 1, 2, 3 from the top, and ascending numbers
            // them 3, 2, 1.
            if (isDesc) {
                for (int j = 0; j < mDepartmentModelItemList.size(); j++) {
                    DepartmentModelItem modelItem = mDepartmentModelItemList.get(j);
                    modelItem.number = j + 1;
                }
            } else {
                for (int j = 0; j < mDepartmentModelItemList.size(); j++) {
                    DepartmentModelItem modelItem = mDepartmentModelItemList.get(j);
                    modelItem.number = mDepartmentModelItemList.size() - j;
                }
            }
            mManageCollegeListAdapter.update(mDepartmentModelItemList);
        }
    }

    /**
     * Reverses the held list in place and passes the sortCollege result to the adapter. The
     * numbers assigned on the last response stay with their items, and the field keeps the
     * reversed list.
     */
    public void reorder(boolean isDesc) {
        this.isDesc = isDesc;
        Collections.reverse(mDepartmentModelItemList);
        mManageCollegeListAdapter.update(SortUtils.sortCollege(mDepartmentModelItemList, this.isDesc));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The item is read through the list's own adapter at the clicked position; an
            // out-of-range position is only logged by the catch below.
            DepartmentModelItem departmentModelItem = (DepartmentModelItem) parent.getAdapter().getItem(position);
            if (departmentModelItem != null) {
                pushFragment(CollegeStatisticsFragment.newInstance(departmentModelItem.id));
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
