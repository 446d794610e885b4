/*
 * Lists the other job openings of one company. newInstance stores the company id and the current
 * position id as arguments. onCreateView sets up the list and sends one request, and its
 * completion callback refills mPositionList from the response, leaving out the current position,
 * then notifies the adapter. The adapter is built over that same list object, so it sees each
 * refill without being handed a new list.
 */
package com.jalnezo.tutor.Position;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.tutor.Adapter.CompanyDetailPositionListAdapter;
import com.jalnezo.tutor.Model.PositionModelItem;
import com.jalnezo.tutor.R;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/*
// 企业主页：该企业的其他招聘职位
 */
public class RecruitmentPositionFragment extends BaseFragment {
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and never
     * replaced.
     */
    private final List<PositionModelItem> mPositionList = new ArrayList<>();
    private CompanyDetailPositionListAdapter mAdapter;

    public static RecruitmentPositionFragment newInstance(String companyId, String positionId) {
        RecruitmentPositionFragment fragment = new RecruitmentPositionFragment();
        Bundle args = new Bundle();
        args.putString("company_id", companyId);
        args.putString("position_id", positionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recruitment_position, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CompanyDetailPositionListAdapter(getActivity(), mPositionList);
        recyclerView.setAdapter(mAdapter);
        // Sent each time the view is created, so coming back to this fragment fetches the list
        // again.
        getPositionList();
        return recyclerView;
    }

    private void getPositionList() {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "https://api.fieldwork-service.example:8080/fieldwork/api/teacher/job/list";
        task.request.params.put("enterprise_id", getArguments().getString("company_id"));
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a task status of 8 with a result code of 0 refreshes the list. Any other
                // outcome keeps the current rows.
                if (task.status == 8 && ((HttpResult) task.result).code == 0) {
                    // Cleared only after a successful response, so a failed reload leaves the
                    // shown list as it was.
                    mPositionList.clear();
                    JSONArray array = ((HttpResult) task.result).data.optJSONArray("list");
                    // A missing "list" array leaves the list empty, and the adapter is still
                    // notified.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        PositionModelItem item = new PositionModelItem();
                        // Each item is parsed before the filter runs, because its id is known only
                        // after parseJson.
                        item.parseJson(array.optJSONObject(i));
                        // 当前职位不再列出
                        if (!item.id.equals(getArguments().getString("position_id"))) {
                            mPositionList.add(item);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
