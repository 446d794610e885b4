/*
 * Shows one category of per-group statistics rows in a pull-to-refresh list, with the category
 * chosen by the type passed to newInstance. The type and group id travel in the arguments Bundle
 * and are read back in onCreate. Loading runs from onRefresh, the scroll view's refresh callback;
 * initView also schedules autoRefresh on the view half a second after it is built. A successful
 * response is parsed into model items, filtered by type in screeningShowData and handed to the
 * adapter for that type. Tapping a row pushes a detail fragment for the group and that row's item
 * type.
 */
package com.jalnezo.tutor.Manage.New;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.StudentManageStatisticsAdapter;
import com.jalnezo.tutor.Model.StudentManageStatisticsModelItem;
import com.jalnezo.tutor.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChildManageStatisticsFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {
    @Bind(R.id.scroll_view)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.list_view)
    ListView mListView;
    /**
     * At most one of these three adapters is ever created, the one matching mType, since mType is
     * set once in onCreate and selects the branch in screeningShowData.
     */
    private StudentManageStatisticsAdapter mBeforeAdapter;
    private StudentManageStatisticsAdapter mInAdapter;
    private StudentManageStatisticsAdapter mAfterAdapter;
    /**
     * Every item from the latest successful response, of all types, before filtering.
     */
    private List<StudentManageStatisticsModelItem> mManageStudentByGroupModelItemList = new ArrayList<>();
    /**
     * Rows of mType, refilled in place by screeningShowData; whether it is empty also decides if
     * an empty response still updates the list.
     */
    private List<StudentManageStatisticsModelItem> mShowList = new ArrayList<>();
    /**
     * Category to show; compared with each item's type and with the TRAINEE_ constants of
     * StudentManageStatisticsFragment.
     */
    private int mType;
    private String mGroupId;

    /**
     * Storing the values as arguments lets the framework recreate the fragment with the same type
     * and group id.
     */
    public static ChildManageStatisticsFragment newInstance(int type, String GroupId) {
        ChildManageStatisticsFragment childManageStatisticsFragment = new ChildManageStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("group_id", GroupId);
        childManageStatisticsFragment.setArguments(bundle);
        return childManageStatisticsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; the type is an int and the group id a String
        // under these exact keys.
        mType = getArguments().getInt("type");
        mGroupId = getArguments().getString("group_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_manage_statistics, container, false);
        // Binding has to come before initView, which uses the bound pullToRefreshScrollView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        pullToRefreshScrollView.setOnRefreshListener(this);
        // The Handler is created on the thread running onCreateView, so the delayed autoRefresh
        // runs there 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefreshScrollView.autoRefresh();
            }
        }, 500);
    }

    /**
     * Sends a request with grp_id set to the given id and handles the reply in the listener.
     * Statuses 8, 16 and 32 each end the refresh animation. Only status 8 with result code 0 and
     * non-null data touches the list. A non-zero code shows the server message as an error toast.
     */
    private void getStudentManageStatistics(String groupId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "https://api.app.example:8080/fieldwork/api/teacher/teacher/manager";
        task.request.params.put("grp_id", groupId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        pullToRefreshScrollView.onRefreshComplete();
                        if (result.data != null) {
                            // The cached list is cleared on every successful load. An empty "list"
                            // array clears any rows shown by an earlier load, and llParent keeps
                            // its earlier visibility.
                            mManageStudentByGroupModelItemList.clear();
                            JSONArray jsonObject = result.data.optJSONArray("list");
                            if (jsonObject.length() > 0 || !mShowList.isEmpty()) {
                                for (int i = 0; i < jsonObject.length(); i++) {
                                    JSONObject object = jsonObject.optJSONObject(i);
                                    StudentManageStatisticsModelItem studentManageStatisticsModelItem = new StudentManageStatisticsModelItem();
                                    // parseJson fills one item from one array element; items of
                                    // every type are kept here and filtered later.
                                    studentManageStatisticsModelItem.parseJson(object);
                                    mManageStudentByGroupModelItemList.add(studentManageStatisticsModelItem);
                                }
                                // The full parsed list goes in; screeningShowData picks out the
                                // rows of mType.
                                screeningShowData(mManageStudentByGroupModelItemList);
                            }
                        }
                    } else {
                        pullToRefreshScrollView.onRefreshComplete();
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);

                    }
                } else if (task.status == 16) {
                    pullToRefreshScrollView.onRefreshComplete();
                } else if (task.status == 32) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Rebuilds mShowList from the items whose type equals mType, then either creates the adapter
     * for that type and attaches it on first use, or calls update on the existing one. Example:
     * mType is TRAINEE_IN and the items have types BEFORE, IN and IN; the list gets the two IN
     * items, and mInAdapter is created or updated. If mType matches no case, rows are still
     * collected but no adapter is set.
     */
    private void screeningShowData(List<StudentManageStatisticsModelItem> list) {
        mShowList.clear();
        // Made visible on every filtered load, even when no row matches.
        llParent.setVisibility(View.VISIBLE);
        mListView.setOnItemClickListener(this);
        for (StudentManageStatisticsModelItem item : list) {
            if (item.type == mType) {
                mShowList.add(item);
            }
        }
        switch (mType) {
            case StudentManageStatisticsFragment.TRAINEE_BEFORE:
                if (mBeforeAdapter == null) {
                    mBeforeAdapter = new StudentManageStatisticsAdapter(getActivity(), mShowList);
                    mListView.setAdapter(mBeforeAdapter);
                } else {
                    mBeforeAdapter.update(mShowList);
                }
                break;
            case StudentManageStatisticsFragment.TRAINEE_IN:
                if (mInAdapter == null) {
                    mInAdapter = new StudentManageStatisticsAdapter(getActivity(), mShowList);
                    mListView.setAdapter(mInAdapter);
                } else {
                    mInAdapter.update(mShowList);
                }
                break;
            case StudentManageStatisticsFragment.TRAINEE_AFTER:
                if (mAfterAdapter == null) {
                    mAfterAdapter = new StudentManageStatisticsAdapter(getActivity(), mShowList);
                    mListView.setAdapter(mAfterAdapter);
                } else {
                    mAfterAdapter.update(mShowList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each refresh reloads from the network for the group id taken from the arguments.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        getStudentManageStatistics(mGroupId);
    }

    /**
     * The item comes from the list view's own adapter. itmType must be a decimal integer string,
     * since Integer.parseInt throws NumberFormatException otherwise. A null item is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StudentManageStatisticsModelItem item = ((StudentManageStatisticsModelItem) parent.getAdapter().getItem(position));
        if (item != null) {
            pushFragment(ManageStatisticsDetailFragment.newInstance(mGroupId, Integer.parseInt(item.itmType), item.name));
        }
    }

}
