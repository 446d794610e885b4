/*
 * Shows a pull-to-refresh list of ManageModelItem rows ranked by their employment value. A new
 * view with an empty model triggers a load. A reply with code 0 is parsed into
 * mManageModelItemList, made the adapter model's item list and sorted ascending by sortEmployment.
 * The SortByEmployment comparator reads mSort at sort time, so callers set mSort before calling
 * sortEmployment, which also renumbers the rows and redraws them. Tapping a row opens
 * StudentDetailFragment for its userId.
 */
package com.jalnezo.tutor.Manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.tutor.Model.ManageModel;
import com.jalnezo.tutor.Model.ManageModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.StudentDetailFragment;
import com.jalnezo.tutor.ViewHolder.JobStatusListViewHolder;
import com.jalnezo.tutor.ViewHolderListener.ManageListViewHolderListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 就业状态
 */
public class JobStatusFragment extends BaseListViewFragment<ManageModel, JobStatusListViewHolder> implements ManageListViewHolderListener
{
    // 排序方式
    public final int DESC = 0;
    public final int ASC = 1;
    /**
     * SortByEmployment reads this during each sort; every successful load sets it back to ASC
     * before sorting.
     */
    public int mSort = DESC;

    /**
     * Cleared and refilled on each successful reply, then handed to the adapter model as its
     * modelItems, so both refer to the same list object.
     */
    private ArrayList<ManageModelItem> mManageModelItemList = new ArrayList<>();

    public static JobStatusFragment newInstance()
    {
        return new JobStatusFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_base_list_view, container, false);

        // 绑定UI
        ButterKnife.bind(this, rootView);

        // 相关初始化
        emptyIndicator = rootView.findViewById(R.id.empty_indicator);

        this.listView.setAdapter(this.adapter);
        this.listView.setOnRefreshListener(this);
        // Only the pull-down gesture at the top of the list triggers a refresh.
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Existing items, for example after the page's view was rebuilt, are shown again without a
        // request; an empty model shows the refresh spinner and requests data.
        if (((ManageModel)this.adapter.listModel).modelItems.size() > 0)
        {
            this.adapter.notifyDataSetChanged();
        }
        else
        {
            this.listView.setRefreshing(true);
            this.refreshData(true, null);
        }

        return rootView;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task)
    {
        super.onHAHttpTaskSucceededFilterExecute(task);
        // 接校验结果
        HttpResult result = (HttpResult) task.result;

        // Any code other than 0 keeps the rows already shown.
        if (result.code == 0)
        {
            this.mManageModelItemList.clear();
            JSONArray jsonArray = result.data.optJSONArray("list");
            for (int i = 0; i < jsonArray.length(); ++i)
            {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                ManageModelItem item = new ManageModelItem();
                item.parseJson(jsonObject);
                // Temporary position in server order, replaced by sortEmployment once the rows are
                // sorted.
                item.number = i + 1;
                this.mManageModelItemList.add(item);

            }
            ((ManageModel)this.adapter.listModel).modelItems = this.mManageModelItemList;
            // 默认排序处理
            this.mSort = ASC;
            // Example: employment values 2, 0, 1 become 0, 1, 2, numbered 1, 2, 3.
            sortEmployment();
        }
    }

    public void sortEmployment()
    {
        Collections.sort(((ManageModel)this.adapter.listModel).modelItems, new SortByEmployment());
        // Counting restarts at 0 on each sort so the first displayed row gets number 1 and numbers
        // follow the displayed order.
        int count = 0;
        for (ManageModelItem m : ((ManageModel)this.adapter.listModel).modelItems)
        {
            m.number = ++ count;
        }

        this.adapter.notifyDataSetChanged();
    }

    @Override
    public JobStatusListViewHolder requireViewHolder()
    {
        JobStatusListViewHolder viewHolder = new JobStatusListViewHolder();
        // Makes row taps arrive at onClickListItem.
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public ManageModel requireListModel()
    {
        return new ManageModel();
    }

    @Override
    public void onClickListItem(HAModel model)
    {
        ManageModelItem item = (ManageModelItem) model;

        // Nothing happens for a null model.
        if (item != null)
        {
            StudentDetailFragment studentDetailFragment = StudentDetailFragment.newInstance(item.userId, true);
            pushFragment(studentDetailFragment);
        }
    }

    class SortByEmployment implements Comparator
    {
        @Override
        public int compare(Object o1, Object o2)
        {
            ManageModelItem s1 = (ManageModelItem) o1;
            ManageModelItem s2 = (ManageModelItem) o2;
//            返回为0 ，不排序
//            返回为1，后者在左边
//            返回为-1，前者在左边

            if(mSort == DESC)
            {
                // Integer.compare(s2, s1) lists the higher employment first for DESC; every other
                // mSort value sorts ascending.
                return Integer.compare(s2.employment, s1.employment);
            }
            else
            {
                return Integer.compare(s1.employment, s2.employment);
            }
        }
    }
}
