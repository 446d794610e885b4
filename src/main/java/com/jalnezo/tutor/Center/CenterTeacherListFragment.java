/*
 * Lists teachers with their marks for a department and grade in a pull-to-refresh list that can be
 * sorted by mark, and opens a teacher's student list on tap. newInstance stores type, title,
 * department and grade as arguments, and onCreate reads them back before super.onCreate.
 * requireListModel builds the model from type, department and grade. onCreateView binds the views
 * and requests data only when the adapter is empty; each successful response goes through
 * onHAHttpTaskSucceededFilterExecute, which shows the statistics time and re-sorts the adapter's
 * items.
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
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.tutor.Adapter.CenterTeacherListAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.CenterModelItem;
import com.jalnezo.tutor.Model.CenterTeacherModel;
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

public class CenterTeacherListFragment extends BaseListViewFragment<CenterTeacherModel,HAListItemViewHolder> implements AdapterView.OnItemClickListener{

    private String mType;
    private String mDepartmentId;
    private String mGradeId = "";
    private String mTitle;

    /**
     * Sort direction used by SortBy. True means highest mark first and pairs with the
     * manage_sort_asc icon set in initTitleView.
     */
    private boolean isDesc = true;
    /**
     * Cleared and refilled from each successful response's list array; sorting works on the
     * adapter's items.
     */
    private List<CenterModelItem> centerModelItemList = new ArrayList<>();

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
     * onCreate reads back the keys written here. Type, department and grade are later passed on
     * unchanged to the student list.
     */
    public static CenterTeacherListFragment newInstance(String type,String title, String departmentId,String gradeId){
        CenterTeacherListFragment fragment = new CenterTeacherListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title",title);
        bundle.putString("department_id", departmentId);
        bundle.putString("grade_id", gradeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so requireListModel finds these fields set if the base class
        // builds the model during creation.
        mType = getArguments().getString("type");
        mTitle = getArguments().getString("title");
        mDepartmentId = getArguments().getString("department_id");
        mGradeId = getArguments().getString("grade_id");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_center_list, container, false);
        // Must run before initView, whose first request uses refreshIndicator, and before
        // initTitleView.
        ButterKnife.bind(this, contentView);
        emptyIndicator = contentView.findViewById(R.id.empty_indicator);
        initView();
        initTitleView();
        return contentView;
    }

    private void initView(){
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A model that already holds items is simply redisplayed. An empty one shows the spinner
        // and starts refreshData, with refreshIndicator attached as a filter on its task.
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
        // The left image leaves this screen; the right image toggles the sort order.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }else if(view.equals(ivTitleBrRight)){
            reorder();
        }
    }

    @Override
    public CenterTeacherModel requireListModel() {
        return new CenterTeacherModel(mType,mDepartmentId,mGradeId);
    }

    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }

    @Override
    public CenterTeacherListAdapter requireAdapter() {
        return new CenterTeacherListAdapter(getActivity(),this);
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskSucceededFilterExecute(task);
        HttpResult result = (HttpResult)task.result;
        // A code other than 0 leaves the time label and the list untouched.
        if (result.code == 0) {
            // The timestamp string is shown as yyyy-MM-dd HH:mm after a label meaning "statistics
            // generated at". An empty or missing time keeps the old text.
            String isLoadTime = result.data.optString("time","");
            if(!TextUtils.isEmpty(isLoadTime)){
                tvStatisticalTime.setText("统计数据生成时间："+ DateUtils.stampToStrDate(isLoadTime, "yyyy-MM-dd HH:mm"));
            }
            centerModelItemList.clear();
            JSONArray jsonArray = result.data.optJSONArray("list");
            // sort() runs only for a non-empty list and applies the current direction.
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
     * Starting from descending, one tap switches to ascending with manage_sort_desc, and the next
     * switches back to descending with manage_sort_asc.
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
        Collections.sort(adapter.listModel.modelItems, new SortBy());
        adapter.notifyDataSetChanged();
    }

    class SortBy implements Comparator{
        /**
         * Marks are compared as floats, with the operands swapped for descending order. With marks
         * 70 (first item) and 88 (second item) and isDesc true, the result is compare(88, 70) = 1,
         * so 88 comes first.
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
        // The tapped teacher's name becomes the next screen's title and its id the other-teacher
        // id, while type, department and grade carry over. Unlike the student list, no permission
        // check applies here.
        CenterModelItem item = (CenterModelItem)parent.getAdapter().getItem(position);
        if(item != null){
            pushFragment(CenterStudentListFragment.newInstance(mType,item.name,item.id,mDepartmentId,mGradeId));
        }
    }
}
