/*
 * List screen of ManageModelItem rows ranked by check-in rate. The base list fragment drives
 * loading. On a reply with code 0, this class parses data.list into items and makes that list the
 * adapter model's items. It then sorts them ascending and numbers the rows from 1. Tapping a row
 * opens StudentDetailFragment for that item's userId.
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
import com.jalnezo.tutor.ViewHolder.CheckInRateListViewHolder;
import com.jalnezo.tutor.ViewHolderListener.ManageListViewHolderListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckInRateFragment extends BaseListViewFragment<ManageModel, CheckInRateListViewHolder> implements ManageListViewHolderListener {
    /**
     * SortByCheckInRate reads this on every compare: DESC orders high to low, and any other value
     * orders low to high.
     */
    public int mSort        = 0;
    public final int DESC   = 0;
    public final int ASC    = 1;

    private ArrayList<ManageModelItem> mManageModelItemList = new ArrayList<>();

    public static CheckInRateFragment newInstance() {
        CheckInRateFragment fragment = new CheckInRateFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_base_list_view, container, false);
        ButterKnife.bind(this, view);

        this.emptyIndicator = view.findViewById(R.id.empty_indicator);

        this.listView.setAdapter(this.adapter);
        this.listView.setOnRefreshListener(this);
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A model that already has items is only redrawn. Otherwise the refresh indicator is shown
        // and a first load starts.
        if (((ManageModel) this.adapter.listModel).modelItems.size() > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.listView.setRefreshing(true);
            this.refreshData(true, null);
        }

        return view;
    }

    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask haHttpTask) {
        super.onHAHttpTaskSucceededFilterExecute(haHttpTask);
        HttpResult httpResult = (HttpResult) haHttpTask.result;
        // Other codes leave the current rows untouched in this method.
        if (httpResult.code == 0) {
            // After the first reply, this same list is the model's items, so clearing it also
            // empties the adapter's rows until they are refilled below.
            this.mManageModelItemList.clear();

            JSONArray jsonArray = httpResult.data.optJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                ManageModelItem item = new ManageModelItem();
                item.parseJson(jsonObject);
                this.mManageModelItemList.add(item);
            }

            // Ascending order is set before sorting, so every reply shows the lowest rate first.
            this.mSort = ASC;
            ((ManageModel) adapter.listModel).modelItems = mManageModelItemList;
            sortCheckInRate();
        }
    }

    public void sortCheckInRate() {
        // Sorting happens before numbering, so number is the 1-based rank. Rates 0.9, 0.5 and 0.7
        // become 0.5 as 1, 0.7 as 2 and 0.9 as 3.
        Collections.sort(((ManageModel) adapter.listModel).modelItems, new SortByCheckInRate());
        int index = 0;
        for (ManageModelItem item : ((ManageModel) adapter.listModel).modelItems) {
            index++;
            item.number = index;
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public CheckInRateListViewHolder requireViewHolder() {
        CheckInRateListViewHolder viewHolder = new CheckInRateListViewHolder();
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public ManageModel requireListModel() {
        return new ManageModel();
    }

    @Override
    public void onClickListItem(HAModel haModel) {
        ManageModelItem item = (ManageModelItem) haModel;
        // Only a null model is skipped; any other type makes the cast throw.
        if (item != null) {
            pushFragment(StudentDetailFragment.newInstance(item.userId, true));
        }
    }

    /**
     * This is a raw Comparator, so both arguments are cast on each call. Values compare as Float,
     * which places NaN above every other value.
     */
    class SortByCheckInRate implements Comparator {
        @Override
        public int compare(Object o, Object t1) {
            ManageModelItem mm = (ManageModelItem) o;
            ManageModelItem ba = (ManageModelItem) t1;
            if (mSort == DESC) {
                return Float.valueOf(ba.checkInRate).compareTo(Float.valueOf(mm.checkInRate));
            } else {
                return Float.valueOf(mm.checkInRate).compareTo(Float.valueOf(ba.checkInRate));
            }
        }
    }
}
