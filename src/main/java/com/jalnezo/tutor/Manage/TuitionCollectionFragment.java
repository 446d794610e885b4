/*
 * Shows a pull-to-refresh list of students from a server response, ordered by each item's tuition
 * amount, and opens a student detail screen when a row is tapped. onCreateView wires the list view
 * to the adapter and starts a first load only when the adapter holds no items. A successful task
 * result reaches onHAHttpTaskSucceededFilterExecute, which parses the "list" array, installs it as
 * the adapter's items and calls sortTuitionCollection. The comparator reads mSort on every
 * comparison, so the direction is whatever mSort holds when the sort runs.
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
import com.jalnezo.tutor.ViewHolder.TuitionCollectionListViewHolder;
import com.jalnezo.tutor.ViewHolderListener.ManageListViewHolderListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class TuitionCollectionFragment extends BaseListViewFragment<ManageModel,TuitionCollectionListViewHolder> implements ManageListViewHolderListener{

    public static TuitionCollectionFragment newInstance(){
        return new TuitionCollectionFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_base_list_view,container,false);
        ButterKnife.bind(this,rootView);

        emptyIndicator = rootView.findViewById(R.id.empty_indicator);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // PULL_FROM_START lets the user refresh only by pulling down from the top of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        //第一次显示数据
        if(adapter.listModel.modelItems.size()>0){
            // If the adapter already holds items, they are redrawn with no request; otherwise the
            // refresh indicator is shown and a load is started.
            adapter.notifyDataSetChanged();
        }else{
            listView.setRefreshing(true);
            refreshData(true,null);
        }
        return rootView;
    }

    public final int ASC = 1;
    public final int DESC = 0;
    /**
     * mSort picks the comparator branch: DESC (0) sorts descending, and any other value, including
     * ASC (1), sorts ascending.
     */
    public int mSort = DESC;
    /**
     * On the first success this same list object becomes the adapter's item list, so clearing it
     * on a later success also empties the adapter's items before they are refilled.
     */
    private ArrayList<ManageModelItem> mManageModelItemList = new ArrayList<>();
    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask httpTask) {
        super.onHAHttpTaskSucceededFilterExecute(httpTask);
        HttpResult result = (HttpResult)httpTask.result;
        // Only a result code of 0 replaces the list; any other code leaves the current items as
        // they were.
        if(result.code == 0){
            mManageModelItemList.clear();
            JSONArray jsonArray = result.data.optJSONArray("list");
            for(int i = 0;i < jsonArray.length();i++){
                JSONObject jsonItem = jsonArray.optJSONObject(i);
                ManageModelItem manageModelItem = new ManageModelItem();
                manageModelItem.parseJson(jsonItem);
                // This is the 1-based position in server order; sortTuitionCollection overwrites
                // it with the sorted position.
                manageModelItem.number = i+1;
                mManageModelItemList.add(manageModelItem);
            }
            adapter.listModel.modelItems = mManageModelItemList;
            // Setting ASC here means every fresh load is shown ascending, whatever direction mSort
            // held before.
            mSort = ASC;
            sortTuitionCollection();
        }
    }
    /**
     * Sorts the adapter's items in place and then renumbers them from 1 in row order, so tuition
     * values 100, 20, 50 end up as 20, 50, 100 with numbers 1, 2, 3. Collections.sort is stable,
     * so equal amounts keep their server order.
     */
    public void sortTuitionCollection(){
        Collections.sort(adapter.listModel.modelItems,new SortByTuitionCollection());
        int i = 0;
        for (ManageModelItem manageModelItem : adapter.listModel.modelItems){
            manageModelItem.number = ++i;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public TuitionCollectionListViewHolder requireViewHolder() {
        TuitionCollectionListViewHolder tuitionCollectionListViewHolder = new TuitionCollectionListViewHolder();
        tuitionCollectionListViewHolder.setListener(this);
        return tuitionCollectionListViewHolder;
    }

    @Override
    public ManageModel requireListModel() {
        return new ManageModel();
    }

    @Override
    public void onClickListItem(HAModel haModel) {
        ManageModelItem haModelItem = (ManageModelItem)haModel;
        if(haModelItem != null){
            // Opens the detail screen for the tapped item's userId.
            pushFragment(StudentDetailFragment.newInstance(haModelItem.userId,true));
        }
    }

    /**
     * Integer.compare returns only the sign of the difference without subtracting, so large or
     * negative tuition values cannot overflow the result.
     */
    class SortByTuitionCollection implements Comparator{


        @Override
        public int compare(Object o1, Object o2) {
            ManageModelItem manageModelItem1 = (ManageModelItem) o1;
            ManageModelItem manageModelItem2 = (ManageModelItem) o2;
            // Both branches compare the numbers, so 20 comes before 100.
            if(mSort == DESC){
                // The operands are swapped to get descending order: for tuition values 100, 20, 50
                // this gives 100, 50, 20.
                return Integer.compare(manageModelItem2.tuition, manageModelItem1.tuition);
            }else {
                return Integer.compare(manageModelItem1.tuition, manageModelItem2.tuition);
            }
        }
    }
}
