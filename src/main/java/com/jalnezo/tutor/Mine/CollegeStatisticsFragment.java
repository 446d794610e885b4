/*
 * Shows work statistics for one department as two grids, reloaded through a pull-to-refresh scroll
 * view and filterable by grade. newInstance stores the department id in the arguments, onCreate
 * reads it and builds the grade list, and onCreateView binds the views and triggers an automatic
 * refresh. Every refresh, whether pulled, automatic or caused by picking a grade in the popup,
 * calls getWorkStatistics with the current department and grade ids, and its response fills the
 * two shared lists and hands them to updateUI. The grade id field and the rules url are the state
 * linking the popup, the request and the title-bar button.
 */
package com.jalnezo.tutor.Mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.WorkStatisticsGridAdapter;
import com.jalnezo.tutor.Model.UniversityGradeModelItem;
import com.jalnezo.tutor.Model.WorkStatisticsModelItem;
import com.jalnezo.tutor.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 院校/院系详情页面
 *
 */
public class CollegeStatisticsFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.rl_screening)
    RelativeLayout rlScreening;     //筛选
    @Bind(R.id.tv_grade)
    TextView tvGrade;   //年级
    @Bind(R.id.scroll_view)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.gv_effect)
    GridView mGvEffect;
    @Bind(R.id.gv_college_detail)
    GridView mGvCollegeDetail;

    private WorkStatisticsGridAdapter mEffectAdapter;
    private WorkStatisticsGridAdapter mCollegeDetailAdapter;


    private GradeListPopupWindow mGradeListPopupWindow;

    /**
     * Grade choices for the popup; index 0 is the all-grades entry added in onCreate, and the
     * popup's click position indexes this list directly.
     */
    private ArrayList<UniversityGradeModelItem> mUniversityGradeModelItemList;

    /**
     * Address of the grading rules page, set only by updateUI; while it is empty the right
     * title-bar button does nothing.
     */
    private String mUrl = "";

    //请求参数
    private String mDepartmentId = "";    //院系id (院校id)
    /**
     * Starts at "0", the all-grades value, which the request sends until a grade is picked.
     */
    private String mGradeId = "0";       //年级id

    /**
     * Reused across refreshes: each successful response clears and refills these lists, and the
     * adapters built in updateUI are given these same list objects.
     */
    private List<WorkStatisticsModelItem> mEffectList = new ArrayList<>();
    private List<WorkStatisticsModelItem> mCollegeDetailList = new ArrayList<>();

    public static CollegeStatisticsFragment newInstance(String departmentId) {
        CollegeStatisticsFragment collegeStatisticsFrag = new CollegeStatisticsFragment();
        Bundle args = new Bundle();
        args.putString("department_id", departmentId);
        collegeStatisticsFrag.setArguments(args);
        return collegeStatisticsFrag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires creation through newInstance, since the department id is read only from the
        // arguments.
        mDepartmentId = getArguments().getString("department_id");

        Gson gson = new Gson();
        Type dataType = new TypeToken<List<UniversityGradeModelItem>>() {
        }.getType();
        mUniversityGradeModelItemList = gson.fromJson(LoginAccountInfo.getInstance().strUniversityGradeModelList, dataType);
        //加入一个 gradeId 为 0 的全部年级
        UniversityGradeModelItem universityGradeModelItem = new UniversityGradeModelItem();
        universityGradeModelItem.gradeId = "0";
        universityGradeModelItem.gradeName = "全部年级";
        // The stored JSON must parse to a list for this insert; putting the all-grades entry at
        // index 0 makes it the first popup choice.
        mUniversityGradeModelItemList.add(0, universityGradeModelItem);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_college_statistics, container, false);
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.work_statistics);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        ivTitleBarRight.setImageResource(R.mipmap.icon_faq);
    }

    private void initView() {
        // The listener is registered before autoRefresh so that the automatic refresh on entry
        // reaches getWorkStatistics through onRefresh.
        pullToRefreshScrollView.setOnRefreshListener(this);
        //进入页面自动刷新
        pullToRefreshScrollView.autoRefresh();
    }

    @OnClick({R.id.titlebar_right, R.id.titlebar_left, R.id.rl_screening})
    public void OnClick(View view) {
        // Branches by comparing the clicked view with the bound fields, so one handler serves all
        // three ids listed in the annotation.
        if (view.equals(ivTitleBarLeft)) {      //返回
            popFragment();
        } else if (view.equals(ivTitleBarRight)) {  //规则说明
            if (!TextUtils.isEmpty(mUrl)) {
                pushFragment(GradingRulesFragment.newInstance(mUrl));
            }
        } else if (view.equals(rlScreening)) {  //筛选
            // A new popup is built on each open with the current grade id, and
            // selectedScreening(true) switches the filter to its open look until the dismiss
            // listener reverts it.
            mGradeListPopupWindow = new GradeListPopupWindow(getActivity(), gradePopupItemListener, mUniversityGradeModelItemList, mGradeId);
            mGradeListPopupWindow.show(rlScreening);
            mGradeListPopupWindow.setOnDismissListener(gradeDismissListener);
            selectedScreening(true);
        }
    }

    /**
     * 年级列表项的点击事件
     */
    private AdapterView.OnItemClickListener gradePopupItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            UniversityGradeModelItem universityGradeModelItem = mUniversityGradeModelItemList.get(position);
            // Example: an entry named "16" with a non-zero id shows "16级", while the entry with id
            // "0" shows its name "全部年级" unchanged.
            tvGrade.setText("0".equals(universityGradeModelItem.gradeId) ? universityGradeModelItem.gradeName : universityGradeModelItem.gradeName + "级");
            // mGradeId is updated before autoRefresh so that onRefresh sends the newly chosen
            // grade.
            mGradeId = universityGradeModelItem.gradeId;
            mGradeListPopupWindow.dismiss();
            //筛选数据
            pullToRefreshScrollView.autoRefresh();
        }
    };

    /**
     * 年级列表的 dismiss 事件
     */
    private PopupWindow.OnDismissListener gradeDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            selectedScreening(false);
        }
    };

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
        // minimum size first; without this the arrow would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvGrade.setTextColor(color);
        tvGrade.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {  //下拉事件
        // Reads the fields at call time, so each refresh uses whichever grade is selected then.
        getWorkStatistics(mDepartmentId, mGradeId);
    }

    /**
     * 获取院校数据
     *
     * @param departmentId 院校id
     * @param univgradeId  年级，传0为全部年级
     */
    private void getWorkStatistics(String departmentId, String univgradeId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "https://api.internship-app.example:8080/fieldwork/api/teacher/departgrade/statistic";
        task.request.params.put("department_id", departmentId);
        task.request.params.put("univgrade_id", univgradeId);
        task.request.method = 0;
        // Status values 8, 16 and 32 each end the refresh indicator; only on status 8 is the
        // result body examined further.
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    // A non-zero code shows the result's message as an error toast and leaves the
                    // grids as they were.
                    if (result.code == 0) {
                        pullToRefreshScrollView.onRefreshComplete();
                        // With null data the refresh ends but the displayed grids and the rules
                        // url keep their previous values.
                        if (result.data != null) {
                            String url = result.data.optString("url");
                            JSONArray dataArray = result.data.optJSONArray("statistic");
                            // Clearing before refilling makes each response replace the previous
                            // one rather than append to it.
                            mEffectList.clear();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject json = dataArray.optJSONObject(i);
                                WorkStatisticsModelItem item = new WorkStatisticsModelItem();
                                item.parseJson(json);
                                mEffectList.add(item);
                            }
                            // The department_info array fills the second grid, parsed with the
                            // same item model as the statistic array.
                            JSONArray collegeDetailArray = result.data.optJSONArray("department_info");
                            mCollegeDetailList.clear();
                            for (int i = 0; i < collegeDetailArray.length(); i++) {
                                JSONObject json = collegeDetailArray.optJSONObject(i);
                                WorkStatisticsModelItem item = new WorkStatisticsModelItem();
                                item.parseJson(json);
                                mCollegeDetailList.add(item);
                            }
                            updateUI(url, mEffectList, mCollegeDetailList);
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
     * 更新界面
     */
    private void updateUI(String url, List<WorkStatisticsModelItem> effectList, List<WorkStatisticsModelItem> collegeDetailList) {
        // Storing the url here enables the rules button from the first successful load on.
        mUrl = url;
        llParent.setVisibility(View.VISIBLE);
        // An empty list removes the grid's adapter so stale cells are not left showing; otherwise
        // a fresh adapter wraps the shared list.
        if (effectList.size() > 0) {
            mEffectAdapter = new WorkStatisticsGridAdapter(getActivity(), effectList);
            mGvEffect.setAdapter(mEffectAdapter);
        } else {
            mGvEffect.setAdapter(null);
        }
        if (collegeDetailList.size() > 0) {
            mCollegeDetailAdapter = new WorkStatisticsGridAdapter(getActivity(), collegeDetailList);
            mGvCollegeDetail.setAdapter(mCollegeDetailAdapter);
        } else {
            mGvCollegeDetail.setAdapter(null);
        }
    }
}
