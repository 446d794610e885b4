/*
 * Shows a pull-to-refresh list of departments for one type and grade, ordered by mark, with a back
 * button and a sort-direction toggle in the title bar. newInstance packs type, title and grade id
 * into arguments that onCreate reads back, and the model and adapter are built from them.
 * onCreateView binds the views and either redraws items the adapter already holds or starts a
 * first load. A successful response sets the statistics time and re-sorts, the SortBy comparator
 * follows the direction that reorder flips, and tapping a row may open that department's teacher
 * list.
 */
package com.jalnezo.tutor.Center;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.tutor.Adapter.CenterDepartmentListAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.CenterDepartmentModel;
import com.jalnezo.tutor.Model.CenterModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAListView.HAListItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CenterDepartmentListFragment extends BaseListViewFragment<CenterDepartmentModel, HAListItemViewHolder> implements
        AdapterView.OnItemClickListener{

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBrRight;
    @Bind(R.id.tv_statistical_time)
    TextView tvStatisticalTime;

    private String mType;
    private String mTitle;
    private String mGradeId = "";
    /**
     * True means highest mark first. SortBy reads this on every comparison, so flipping it and
     * calling sort reverses the order.
     */
    private boolean isDesc = true;
    /**
     * Refilled from each successful response and cleared first, so repeated refreshes do not
     * accumulate items.
     */
    private List<CenterModelItem> centerModelItemList = new ArrayList<>();

    public static CenterDepartmentListFragment newInstance(String type, String title, String gradeId) {
        CenterDepartmentListFragment centerDepartmentListFragment = new CenterDepartmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("grade_id", gradeId);
        centerDepartmentListFragment.setArguments(bundle);
        return centerDepartmentListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so mType and mGradeId are already set if
        // the base class builds the model or adapter through requireListModel or requireAdapter.
        mType = getArguments().getString("type");
        mTitle = getArguments().getString("title");
        mGradeId = getArguments().getString("grade_id");
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center_list, container, false);
        // Binding must happen before initView and initTitleView, because both use the bound
        // fields.
        ButterKnife.bind(this, view);
        emptyIndicator = view.findViewById(R.id.empty_indicator);
        initView();
        initTitleView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(mTitle);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        ivTitleBrRight.setImageResource(R.mipmap.manage_sort_asc);
    }

    private void initView() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Items the adapter already holds are just redrawn. Only an empty model shows the refresh
        // spinner and starts a load, with refreshIndicator added as a filter on the returned task.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null).addFilter(refreshIndicator);
        }
        listView.setOnItemClickListener(this);
    }

    @OnClick({R.id.titlebar_left, R.id.titlebar_right})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(ivTitleBrRight)) {
            reorder();
        }
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask httpTask) {
        super.onHAHttpTaskSucceededFilterExecute(httpTask);
        // The result is cast to an HttpResult carrying a JSONObject. Code 0 is the only case
        // handled, so any other code leaves the screen unchanged.
        HttpResult httpResult = ((HttpResult<JSONObject>) httpTask.result);
        if (httpResult.code == 0) {
            JSONObject jsonObject = httpResult.data;
            // A non-empty timestamp is shown after a fixed label in the format yyyy-MM-dd HH:mm. A
            // missing or empty time leaves the previous text in place.
            String time = jsonObject.optString("time", "");
            if (!TextUtils.isEmpty(time)) {
                tvStatisticalTime.setText("统计数据生成时间：" + DateUtils.stampToStrDate(time, "yyyy-MM-dd HH:mm"));
            }
            centerModelItemList.clear();
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            // A missing or empty "list" array leaves centerModelItemList empty and skips sorting.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJsonObject = jsonArray.optJSONObject(i);
                    CenterModelItem modelItem = new CenterModelItem();
                    modelItem.parseJson(itemJsonObject);
                    centerModelItemList.add(modelItem);
                }
                // sort works on the adapter's model items and then redraws the list.
                sort();
            }
        }
    }

    @Override
    public HAListItemViewHolder requireViewHolder() {
        // Returns null, so this screen supplies no view holder of its own.
        return null;
    }

    @Override
    public CenterDepartmentModel requireListModel() {
        // The model is built from the type and grade id read in onCreate.
        CenterDepartmentModel centerDepartmentModel = new CenterDepartmentModel(mType, mGradeId);
        return centerDepartmentModel;
    }

    @Override
    public CenterDepartmentListAdapter requireAdapter() {
        CenterDepartmentListAdapter adapter = new CenterDepartmentListAdapter(getActivity(), this, mType);
        return adapter;
    }

    public void reorder() {
        // Each tap flips the direction, swaps the title-bar icon and re-sorts at once.
        if (isDesc) {
            isDesc = false;
            ivTitleBrRight.setImageResource(R.mipmap.manage_sort_desc);
        } else {
            isDesc = true;
            ivTitleBrRight.setImageResource(R.mipmap.manage_sort_asc);
        }
        sort();
    }

    public void sort() {
        // Sorts in place with SortBy, so the order follows isDesc at the moment of the call.
        Collections.sort(adapter.listModel.modelItems, new SortBy());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For type "100100" a row tap does nothing.
        if (mType.equals("100100")) {
            return;
        }
        // The item comes from the list view's own adapter at the clicked position and may be null,
        // which is checked below.
        CenterModelItem centerModelItem = (CenterModelItem) parent.getAdapter().getItem(position);
        // The teacher list opens only for a school leader, or for an account whose departmentId
        // equals this row's id. Every other tap is ignored.
        if (centerModelItem != null
                && (LoginAccountInfo.getInstance().isSchoolLeader() || LoginAccountInfo.getInstance().departmentId.equals(centerModelItem.id))) {
            pushFragment(CenterTeacherListFragment.newInstance(mType, centerModelItem.name, centerModelItem.id, mGradeId));
        }
    }

    /**
     * Compares marks as floats. In descending order, marks 3.5 and 7 give Float(7).compareTo(3.5)
     * > 0, so 7 sorts first; ascending order swaps the operands. The raw Comparator casts both
     * arguments, so every element must be a CenterModelItem or a ClassCastException is thrown.
     */
    class SortBy implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            CenterModelItem modelItem1 = (CenterModelItem) object1;
            CenterModelItem modelItem2 = (CenterModelItem) object2;
            if (isDesc) {
                return Float.valueOf(modelItem2.mark).compareTo(Float.valueOf(modelItem1.mark));
            }
            return Float.valueOf(modelItem1.mark).compareTo(Float.valueOf(modelItem2.mark));
        }
    }
}
