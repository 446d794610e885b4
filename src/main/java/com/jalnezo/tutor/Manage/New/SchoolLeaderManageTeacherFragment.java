/*
 * Shows a pull-to-refresh list of teacher entries that can be filtered by department and sorted
 * ascending or descending. When the view is created, the fragment fetches the department list,
 * puts an all-departments entry in front of it, selects that entry and starts the first list
 * refresh. A pull-down fetches departments again while none are loaded, and otherwise reloads the
 * list. Tapping the screening row opens a popup whose pick changes mDepartmentId and starts a new
 * refresh. The selected department id and the sort flag are shared state that is read when request
 * parameters are built, and tapping a row opens that teacher's work statistics.
 */
package com.jalnezo.tutor.Manage.New;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.SchoolLeaderManageListAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Mine.WorkStatisticsFragment;
import com.jalnezo.tutor.Model.DepartmentModelItem;
import com.jalnezo.tutor.Model.ManageTeacherModelItem;
import com.jalnezo.tutor.Model.SchoolLeaderManageTeacherModel;
import com.jalnezo.tutor.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.honeyant.HAListView.HAListItemViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 校领导管理——>教师管理页面
 */
public class SchoolLeaderManageTeacherFragment extends BaseListViewFragment<SchoolLeaderManageTeacherModel, HAListItemViewHolder>
        implements AdapterView.OnItemClickListener {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.rl_screening)
    RelativeLayout rlScreening;
    @Bind(R.id.tv_college)
    TextView tvCollege;


    /**
     * A new popup is created on every screening-row click; it is kept here so the item listener
     * can dismiss it.
     */
    private DepartmentListPopupWindow mDepartmentListPopupWindow;
    /**
     * Stays empty until a department fetch returns a non-empty array; once filled, index 0 is the
     * added all-departments entry, and popup positions index straight into this list.
     */
    private ArrayList<DepartmentModelItem> mDepartmentModelItemList = new ArrayList<>();
    /**
     * Starts blank and is set to entry 0's id by updateUI; it is read whenever request parameters
     * are built.
     */
    private String mDepartmentId = ""; // 选择的学院
    /**
     * Sort flag sent as the desc parameter; it changes only through reorder.
     */
    private boolean mIsDesc = true;

    private AdapterView.OnItemClickListener departmentPopupItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position maps directly onto this list because the popup was built from the same
            // list.
            DepartmentModelItem item = mDepartmentModelItemList.get(position);
            tvCollege.setText(item.departmentName);
            mDepartmentId = item.id;
            // Putting the list into refreshing state runs the pull-down listener, which reloads
            // entries with the new mDepartmentId because departments are already loaded.
            listView.setRefreshing(true);
            mDepartmentListPopupWindow.dismiss();
        }
    };

    private PopupWindow.OnDismissListener departmentDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether or not an item was picked, so the arrow and text
            // color go back to the unselected look.
            selectedScreening(false);
        }
    };

    /**
     * 生成此 Fragment 实例
     */
    public static SchoolLeaderManageTeacherFragment newInstance() {
        SchoolLeaderManageTeacherFragment fragment = new SchoolLeaderManageTeacherFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_leader_manage_teacher, container, false);
        ButterKnife.bind(this, view);
        // emptyIndicator is assigned here by hand rather than through @Bind.
        emptyIndicator = view.findViewById(R.id.empty_indicator);

        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {

    }

    private void initView() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is empty until departments have loaded, so a pull-down before that
                // retries the department fetch instead of requesting entries.
                if(mDepartmentModelItemList.size() == 0){ // 一开始拿全部院系列表
                    getDepartmentList();
                } else {
                    refreshData(true, null);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up is passed to the base class unchanged; the PULL_FROM_START mode set
                // below means no gesture can trigger it.
                SchoolLeaderManageTeacherFragment.super.onPullUpToRefresh(refreshView);
            }
        });
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 设为纯下拉刷新
        listView.setOnItemClickListener(this);

        // This first fetch starts without a pull-down spinner, so the closePullDown calls in its
        // callbacks do nothing.
        getDepartmentList();
    }

    @OnClick(R.id.rl_screening)
    public void OnClick(View view){
        if (view.equals(rlScreening)) {
            // While a refresh is running the popup does not open, so the selection cannot change
            // in the middle of a request.
            if (!listView.isRefreshing()) {
                // The popup receives the current department list and the selected id, which lets
                // it mark the current choice.
                mDepartmentListPopupWindow = new DepartmentListPopupWindow(getActivity(),
                        departmentPopupItemListener, mDepartmentModelItemList, mDepartmentId);
                mDepartmentListPopupWindow.show(rlScreening);
                mDepartmentListPopupWindow.setOnDismissListener(departmentDismissListener);
                selectedScreening(true);
            }
        }
    }

    /**
     * 下拉箭头变色
     *
     * @param isSelected
     */
    private void selectedScreening(boolean isSelected) {
        Drawable drawable;
        int color;
        if (isSelected) {
            drawable = getResources().getDrawable(R.mipmap.icon_up_blue);
            color = getResources().getColor(R.color.blue_1D);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_down);
            color = getResources().getColor(R.color.gray_44);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without this the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCollege.setTextColor(color);
        tvCollege.setCompoundDrawables(null, null, drawable, null);
    }

    /************************************************** 网络请求 ************************************************/

    /**
     * 请求全部院系列表
     */
    private void getDepartmentList() {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.example:8080/fieldwork/api/teacher/department/listuniv";
        // The university id comes from the logged-in account singleton.
        task.request.params.put("univ_id", LoginAccountInfo.getInstance().universityId);
        task.request.method = 0;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 reads a result; statuses 16 and 32 just end the spinner.
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (result.data != null) {
                            JSONArray array = result.data.optJSONArray("list");
                            // An empty or missing array leaves the previous department list as it
                            // was and only ends the spinner.
                            if(array != null && array.length() > 0) {
                                // The list is rebuilt from scratch. For example, three departments
                                // from the server give four entries, with index 0 being the
                                // all-departments entry whose id is -100000.
                                mDepartmentModelItemList.clear();
                                // 补充一个全部院系
                                DepartmentModelItem modelItem = new DepartmentModelItem();
                                modelItem.departmentName = "全部院系";
                                modelItem.id = "-100000";
                                mDepartmentModelItemList.add(0, modelItem);
                                for(int i = 0; i < array.length(); i++){
                                    JSONObject obj = array.optJSONObject(i);
                                    DepartmentModelItem item = new DepartmentModelItem();
                                    item.parseJson(obj);
                                    mDepartmentModelItemList.add(item);
                                }
                                updateUI();
                            } else {
                                closePullDown();
                            }
                        } else {
                            closePullDown();
                        }
                    } else {
                        closePullDown();
                        // A non-zero result code ends the spinner and shows the server's message
                        // as an error toast.
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == 16) {
                    closePullDown();
                } else if (task.status == 32) {
                    closePullDown();
                }
            }
        });
    }

    private void updateUI() {
        if(mDepartmentModelItemList.size() > 0){
            // After every successful department fetch the selection is reset to entry 0, the
            // all-departments entry, even if another department had been chosen before.
            mDepartmentId = mDepartmentModelItemList.get(0).id;
            tvCollege.setText(mDepartmentModelItemList.get(0).departmentName);
            // If entries are already listed, the adapter is only notified; otherwise a refresh is
            // started both by showing the spinner and by calling refreshData directly.
            if(adapter.listModel.modelItems.size() > 0){
                adapter.notifyDataSetChanged();
            } else {
                listView.setRefreshing(true);
                refreshData(true,null);
            }
        }
    }

    private void closePullDown(){
        // The guard makes calls that arrive when no refresh is showing do nothing.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        // The superclass handling runs first; the department filter and the sort flag are then
        // added on top of it.
        super.onHAHttpTaskBuildParamsFilterExecute(task);
        // The all-departments id -100000 adds no department_id, so no department filter is sent;
        // any other selected id is sent as department_id.
        if(!mDepartmentId.equals("-100000")) { // 如果不是全部学院
            task.request.params.put("department_id", mDepartmentId);
        }
        // desc is always sent, as the string true or false; it stays true until reorder(false) is
        // called.
        if(mIsDesc){
            task.request.params.put("desc", "true");
        } else {
            task.request.params.put("desc", "false");
        }
    }

    /************************************************  实现BaseListViewFragment抽象方法 *******************************************/

    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }

    @Override
    public SchoolLeaderManageListAdapter requireAdapter() {
        return new SchoolLeaderManageListAdapter(getActivity(), this);
    }

    @Override
    public SchoolLeaderManageTeacherModel requireListModel() {
        return new SchoolLeaderManageTeacherModel();
    }

    /**
     * 更改排序方式
     * @param isDesc 是否为降序
     */
    public void reorder(boolean isDesc){
        // The flag is only stored here; it takes effect when the refresh started next builds its
        // parameters.
        mIsDesc = isDesc;
        listView.setRefreshing(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through the parent's adapter, so any header rows the
        // pull-to-refresh ListView adds are counted in the position; a row without an item gives
        // null and the tap is ignored.
        ManageTeacherModelItem item = (ManageTeacherModelItem) parent.getAdapter().getItem(position);
        if(item != null){
            // 跳转到工作统计页
            pushFragment(WorkStatisticsFragment.newInstance(item.id));
        }
    }
}
