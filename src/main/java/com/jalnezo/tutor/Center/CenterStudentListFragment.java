/*
 * Shows one teacher's students in a pull-to-refresh list that can be sorted by mark, and opens a
 * student's detail screen for viewers in the same department or for a school leader. newInstance
 * stores the filters as arguments, and onCreate reads them back before calling super.onCreate.
 * requireListModel and requireAdapter then build the model and adapter from these fields.
 * onCreateView binds the views and starts the first request if the adapter is empty. Each
 * successful response passes through onHAHttpTaskSucceededFilterExecute, which updates the
 * statistics time and re-sorts; the right title-bar button flips isDesc and re-sorts the adapter's
 * items in place.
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
import com.jalnezo.tutor.Adapter.CenterStudentListAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.CenterModelItem;
import com.jalnezo.tutor.Model.CenterStudentModel;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.StudentDetailFragment;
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

public class CenterStudentListFragment extends BaseListViewFragment<CenterStudentModel,HAListItemViewHolder> implements AdapterView.OnItemClickListener{

    private String mType;
    private String mOtherTeacherId;
    private String mDepartmentId;
    private String mGradeId = "";
    private String mTitle;

    /**
     * SortBy reads this sort direction on every comparison. It starts true (highest mark first)
     * while the right icon shows manage_sort_asc, and reorder flips both together.
     */
    private boolean isDesc = true;
    /**
     * Refilled with the parsed items of each successful response; the sorting below reorders
     * adapter.listModel.modelItems.
     */
    private List<CenterModelItem> centerModelItemList = new ArrayList<>();
    /**
     * Set in onCreate and handed to the adapter. It is true when the logged-in account's
     * department equals the department argument or the account is a school leader.
     */
    private boolean isDepartmentTeacher = false;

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

    /**
     * The keys written here are the ones onCreate reads back, so renaming a key means changing
     * both places.
     */
    public static CenterStudentListFragment newInstance(String type,String title, String otherTeacherId, String departmentId, String gradeId){
        CenterStudentListFragment fragment = new CenterStudentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("department_id", departmentId);
        bundle.putString("title",title);
        bundle.putString("other_teacher_id",otherTeacherId);
        bundle.putString("grade_id", gradeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so the fields used by requireListModel and
        // requireAdapter are already set if the base class calls them during its own creation.
        mType = getArguments().getString("type");
        mTitle = getArguments().getString("title");
        mOtherTeacherId = getArguments().getString("other_teacher_id");
        mDepartmentId = getArguments().getString("department_id");
        mGradeId = getArguments().getString("grade_id");
        // Because equals is called on the account's departmentId, a null department argument
        // simply compares unequal here.
        if(LoginAccountInfo.getInstance().departmentId.equals(mDepartmentId) || LoginAccountInfo.getInstance().isSchoolLeader()){
            isDepartmentTeacher = true;
        } else {
            isDepartmentTeacher = false;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_center_list, container, false);
        // Binding must come before initView and initTitleView, which use refreshIndicator and the
        // title-bar views.
        ButterKnife.bind(this, contentView);
        // emptyIndicator is an inherited field and is taken from this layout by id rather than
        // bound.
        emptyIndicator = contentView.findViewById(R.id.empty_indicator);
        initView();
        initTitleView();
        return contentView;
    }

    private void initView(){
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Items already in the adapter are redisplayed without a request. Only an empty model
        // turns on the refreshing spinner and starts refreshData, whose returned task gets
        // refreshIndicator as a filter.
        if(adapter.listModel.modelItems.size() > 0){
            adapter.notifyDataSetChanged();
        }else{
            listView.setRefreshing(true);
            refreshData(true, null).addFilter(refreshIndicator);
        }
        listView.setOnItemClickListener(this);
    }

    private void initTitleView(){
        tvTitle.setText(mTitle);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        ivTitleBrRight.setImageResource(R.mipmap.manage_sort_asc);
    }

    @OnClick({R.id.titlebar_right, R.id.titlebar_left})
    public void onClick(View view) {
        // The left image pops this fragment; the right one toggles the sort order.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }else if(view.equals(ivTitleBrRight)){
            reorder();
        }
    }

    @Override
    public CenterStudentModel requireListModel() {
        // The model is built from the type, other-teacher id and grade id arguments that onCreate
        // read.
        return new CenterStudentModel(mType,mOtherTeacherId,mGradeId);
    }

    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }

    @Override
    public CenterStudentListAdapter requireAdapter() {
        return new CenterStudentListAdapter(getActivity(),this,isDepartmentTeacher);
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskSucceededFilterExecute(task);
        HttpResult result = (HttpResult)task.result;
        // Only a code of 0 updates the time label and the list; any other code leaves both as they
        // were.
        if (result.code == 0) {
            // The time value is a timestamp string, which DateUtils formats as yyyy-MM-dd HH:mm
            // after a label meaning "statistics generated at". When it is missing or empty, the
            // label keeps its previous text.
            String isLoadTime = result.data.optString("time","");
            if(!TextUtils.isEmpty(isLoadTime)){
                tvStatisticalTime.setText("统计数据生成时间："+ DateUtils.stampToStrDate(isLoadTime, "yyyy-MM-dd HH:mm"));
            }
            centerModelItemList.clear();
            JSONArray jsonArray = result.data.optJSONArray("list");
            // Sorting runs only when the response's list is non-empty, and it applies the current
            // isDesc to the adapter's items.
            if(jsonArray.length() > 0 ){
                for(int i = 0;i<jsonArray.length();i++){
                    JSONObject json = jsonArray.optJSONObject(i);
                    CenterModelItem modelItem = new CenterModelItem();
                    modelItem.parseJson(json);
                    centerModelItemList.add(modelItem);
                }
                sort();
            }
        }
    }

    /**
     * Each call flips the direction and swaps the icon. From the initial true state, one tap gives
     * ascending with manage_sort_desc, and a second tap restores descending with manage_sort_asc.
     */
    public void reorder() {
        if(isDesc){
            isDesc = false;
            ivTitleBrRight.setImageResource(R.mipmap.manage_sort_desc);
        }else{
            isDesc = true;
            ivTitleBrRight.setImageResource(R.mipmap.manage_sort_asc);
        }
        sort();
    }

    public void sort(){
        // Sorts the adapter's backing list in place, then tells the adapter to redraw.
        Collections.sort(adapter.listModel.modelItems,new SortBy());
        adapter.notifyDataSetChanged();
    }

    class SortBy implements Comparator{
        /**
         * Compares marks as floats, swapping the operands for descending order. With marks 85
         * (first item) and 92 (second item) and isDesc true, the result is compare(92, 85) = 1, so
         * 92 sorts first; in ascending order the result is -1 and 85 comes first.
         */
        public int compare(Object obj1, Object obj2){
            CenterModelItem centerModelItem1 = (CenterModelItem)obj1;
            CenterModelItem centerModelItem2 = (CenterModelItem)obj2;
            float a = Float.valueOf(centerModelItem1.mark);
            float b = Float.valueOf(centerModelItem2.mark);

            if(isDesc){
                return Float.valueOf(b).compareTo(Float.valueOf(a));
            }else{
                return Float.valueOf(a).compareTo(Float.valueOf(b));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CenterModelItem item = (CenterModelItem)parent.getAdapter().getItem(position);
        if(item != null){
            // Repeats the permission check made in onCreate, using the account state at click
            // time. For other viewers, tapping a row opens nothing.
            if(mDepartmentId.equals(LoginAccountInfo.getInstance().departmentId) || LoginAccountInfo.getInstance().isSchoolLeader()){
                pushFragment(StudentDetailFragment.newInstance(item.id,true));
            }
        }
    }
}
