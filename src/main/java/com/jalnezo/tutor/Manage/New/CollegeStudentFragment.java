/*
 * Shows the students of one class as a list, with two popup selectors above it: one for the class
 * and one for the category. Each request sends the chosen class id as grp_id. If no class has been
 * chosen yet, the first class stored with the login info is used. A successful response is parsed
 * into mManageStudentByGroupModelItemList, sorted by SortUtils using isDesc and the numeric
 * category, and handed to the adapter. Changing the category or calling reorder only re-sorts that
 * cached list, while changing the class starts a new refresh. Opening and dismissing either popup
 * switches its header tab between the highlighted and normal look.
 */
package com.jalnezo.tutor.Manage.New;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.tutor.Adapter.CategoryPopupWindowAdapter;
import com.jalnezo.tutor.Adapter.ManageStudentListAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Manage.CategoryPopupWindow;
import com.jalnezo.tutor.Manage.ClassPopupWindow;
import com.jalnezo.tutor.Model.CategoryModel;
import com.jalnezo.tutor.Model.GroupModelItem;
import com.jalnezo.tutor.Model.ManageStudentByGroupModel;
import com.jalnezo.tutor.Model.ManageStudentByGroupModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.StudentDetailFragment;
import com.jalnezo.tutor.Utils.SortUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAListView.HAListViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollegeStudentFragment
        extends BaseListViewFragment<ManageStudentByGroupModel, HAListItemViewHolder>
        implements CategoryPopupWindowAdapter.Callback, AdapterView.OnItemClickListener {

    /**
     * Numeric category ids; mCategoryId holds one of them as a string, and it is parsed back with
     * Integer.valueOf before every sort.
     */
    public static final int MANAGE_TYPE_CHECKIN_RATE = 1;
    public static final int MANAGE_TYPE_TRAINEE_STATUS = 2;
    public static final int MANAGE_TYPE_TRAINEE_CLASSROOM_SCORE = 3;
    public static final int MANAGE_TYPE_TUITION = 4;
    public static final int MANAGE_TYPE_INSURANCE = 5;
    public static final int MANAGE_TYPE_SELF_TRAINEE = 6;
    public static final int MANAGE_TYPE_TRAINEE_STAY = 7;
    public static final int MANAGE_TYPE_TRAINEE_AGREEMENT = 8;
    public static final int MANAGE_TYPE_ENTERPRISE_QUALIFICATION = 9;
    public static final int MANAGE_TYPE_TRAINEE_SITE = 10;
    public static final int MANAGE_TYPE_PAYMENT = 11;
    public static final int MANAGE_TYPE_TRAINEE_REPORT = 12;
    public static final int MANAGE_TYPE_GRADUATION_PAPER = 13;
    public static final int MANAGE_TYPE_GRADUATION_DESIGN = 14;
    public static final int MANAGE_TYPE_EMPLOYMENT_STATUS = 15;
    public static final int MANAGE_TYPE_INFORMATION_COLLECTION = 16;

    @Bind(R.id.ll_screening)
    LinearLayout llScreening;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.rl_select_category)
    RelativeLayout rlSelectCategory;
    @Bind(R.id.rl_select_class)
    RelativeLayout rlSelectClass;
    @Bind(R.id.tv_category)
    TextView tvCategory;
    @Bind(R.id.tv_class)
    TextView tvClass;

    /**
     * Tab keys understood by selectedScreening.
     */
    private final int SELECTED_CLASS = 0;
    private final int SELECTED_CATEGORY = 1;

    private CategoryPopupWindow mCategoryPopupWindow;
    private ClassPopupWindow mClassPopupWindow;
    private ManageStudentListAdapter mManageStudentListAdapter;

    /**
     * Kept as a String because CategoryModel.getId supplies strings; it must stay numeric, or the
     * Integer.valueOf calls throw NumberFormatException.
     */
    private String mCategoryId = MANAGE_TYPE_CHECKIN_RATE + "";
    /**
     * Empty means no class chosen yet, which makes the next request load a default from the login
     * info first.
     */
    private String mClassId = "";
    private String mClassName = "";

    // 默认递增排序
    private boolean isDesc = false;
    /**
     * Items from the latest successful response; category changes and reorder sort from this list
     * without going back to the server.
     */
    private ArrayList<ManageStudentByGroupModelItem> mManageStudentByGroupModelItemList = new ArrayList<>();

    /**
     * init method
     */
    public static CollegeStudentFragment newInstance() {
        return new CollegeStudentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_manage_student, container, false);
        emptyIndicator = rootView.findViewById(R.id.empty_indicator);
        ButterKnife.bind(this, rootView);
        initTitleView();
        initView();
        return rootView;
    }

    private void initView() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 首次刷新数据
        if (adapter.listModel.modelItems.size() > 0) {
            // The model already holds items, for example when the view is rebuilt for a retained
            // fragment, so the rows are redrawn without reloading.
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            // The first load is started by hand, with refreshIndicator attached as a filter of
            // that request task.
            refreshData(true, null).addFilter(refreshIndicator);
        }
        listView.setOnItemClickListener(this);
    }

    /**
     * 选项卡监听
     * @param v 点击的View
     */
    @OnClick({R.id.rl_select_class, R.id.rl_select_category})
    public void onClick(View v) {
        if (v.equals(rlSelectClass)) {
            // A new popup is built on every tap and given the current selection id, so the popup
            // always reflects the latest choice.
            mClassPopupWindow = new ClassPopupWindow(getActivity(),
                    classPopupWindowOnItemClick, mClassId);
            mClassPopupWindow.show(llScreening);
            // The dismiss listener restores the tab's normal look; the next line highlights the
            // tab while the popup is open.
            mClassPopupWindow.setOnDismissListener(classDismissListener);
            selectedScreening(SELECTED_CLASS, true);
        } else if (v.equals(rlSelectCategory)) {
            mCategoryPopupWindow = new CategoryPopupWindow(getActivity(), this, mCategoryId);
            mCategoryPopupWindow.show(llScreening);
            mCategoryPopupWindow.setOnDismissListener(categoryDismissListener);
            selectedScreening(SELECTED_CATEGORY, true);
        }
    }

    /**
     * 班级选择框与类型选择框选项卡 显示状态的图标与颜色变更
     * @param screeningType 选项卡类型，由 SELECTED_CLASS 与 SELECTED_CATEGORY 定义
     * @param isSelected 选项卡颜色与图标是否高亮
     */
    private void selectedScreening(int screeningType, boolean isSelected) {
        // Picks the up icon and blue text for a highlighted tab, or the down icon and gray text
        // for a normal one.
        Drawable drawable;
        int normalColor;
        if (isSelected) {
            drawable = getResources().getDrawable(R.mipmap.icon_up_blue);
            normalColor = getResources().getColor(R.color.blue_1D);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_down);
            normalColor = getResources().getColor(R.color.gray_44);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so without this call the
        // icon would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // An unknown screeningType matches no case and leaves both tabs unchanged.
        switch (screeningType) {
            case SELECTED_CLASS:
                tvClass.setTextColor(normalColor);
                tvClass.setCompoundDrawables(null, null, drawable, null);
                break;
            case SELECTED_CATEGORY:
                tvCategory.setTextColor(normalColor);
                tvCategory.setCompoundDrawables(null, null, drawable, null);
                break;
        }
    }

    /**
     * 班级选择框点击事件回调
     */
    private AdapterView.OnItemClickListener classPopupWindowOnItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A null item keeps the previous class, but the list is still refreshed and the popup
            // closed.
            GroupModelItem groupModelItem = (GroupModelItem) parent.getAdapter().getItem(position);
            if (groupModelItem != null) {
                mClassId = groupModelItem.groupId;
                tvClass.setText(groupModelItem.groupName);
            }
            // Starts a refresh; the next request then reads the new mClassId as grp_id.
            updateGroupStudent();
            mClassPopupWindow.dismiss();
        }
    };

    /**
     * 类型选择框回调
     * @param model 被选中的项目
     */
    @Override
    public void selectedCategory(CategoryModel model) {
        // A category change does not fetch anything; it re-sorts the cached items for the new type
        // and passes that type to the adapter.
        mCategoryId = model.getId();
        // mManageStudentListAdapter is the instance created in requireAdapter.
        mManageStudentListAdapter.updateManageType(Integer.valueOf(mCategoryId)
                ,SortUtils.sortStudent(mManageStudentByGroupModelItemList, isDesc, Integer.valueOf(mCategoryId)));
        tvCategory.setText(model.getName());
        mCategoryPopupWindow.dismiss();
    }

    private PopupWindow.OnDismissListener categoryDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            selectedScreening(SELECTED_CATEGORY, false);
        }
    };

    private PopupWindow.OnDismissListener classDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            selectedScreening(SELECTED_CLASS, false);
        }
    };

    private void initTitleView() {
    }

    @Override
    public ManageStudentByGroupModel requireListModel() {
        return new ManageStudentByGroupModel();
    }

    @Override
    public HAListViewAdapter requireAdapter() {
        // Kept in a field so that the sorting paths can call update and updateManageType on the
        // concrete adapter type.
        mManageStudentListAdapter = new ManageStudentListAdapter(getActivity(), this);
        return mManageStudentListAdapter;
    }

    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        // The base parameters are built first, then grp_id is added; when the class id is empty it
        // is filled in from the login info before it is read.
        super.onHAHttpTaskBuildParamsFilterExecute(task);

        // 尚无班级时加载默认班级
        if (TextUtils.isEmpty(mClassId)) {
            initValue();
        }
        task.request.params.put("grp_id", mClassId);
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskSucceededFilterExecute(task);
        // Only code 0 is processed; any other code leaves both the cached list and the adapter as
        // they were.
        HttpResult result = ((HttpResult) task.result);
        if (result.code == 0) {
            // Clearing first makes the cache hold only this response, so a refresh never leaves
            // duplicate students behind.
            mManageStudentByGroupModelItemList.clear();
            JSONArray jsonArray = result.data.optJSONArray("list");
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i ++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    ManageStudentByGroupModelItem item = new ManageStudentByGroupModelItem();
                    item.parseJson(object);
                    mManageStudentByGroupModelItemList.add(item);
                }
            }
            // The adapter receives the sorted result for the current direction and category.
            mManageStudentListAdapter.update(SortUtils.sortStudent(
                    mManageStudentByGroupModelItemList, isDesc, Integer.valueOf(mCategoryId)));
        }
    }

    /**
     * 从登录信息中加载默认班级
     */
    private void initValue() {
        // The login info keeps the account's classes as a JSON array string, which Gson turns into
        // GroupModelItem objects.
        String strGroupModelList = LoginAccountInfo. getInstance().strGroupModelList;
        Gson gson = new Gson();
        List<GroupModelItem> groupModelItems = gson.fromJson(strGroupModelList,new TypeToken<List<GroupModelItem>>(){}.getType());
        // A null parse leaves the id and name unchanged. An empty list clears the id and shows the
        // placeholder label. Otherwise the first class is used: for [{groupId "12", groupName
        // "A"}], mClassId becomes "12" and the label becomes "A".
        if (groupModelItems != null) {
            if (groupModelItems.size() > 0) {
                mClassId = groupModelItems.get(0).groupId;
                mClassName = groupModelItems.get(0).groupName;
            } else {
                mClassId = "";
                mClassName = "班级";
            }
        }
        tvClass.setText(mClassName);
    }

    // 班级选择发生变化
    private void updateGroupStudent() {
        // Puts the list into its refreshing state; the refresh runs through the listener set in
        // initView and uses the current mClassId.
        listView.setRefreshing(true);
    }

    /**
     * 当前列表点击事件
     * @param parent parent
     * @param view view
     * @param position position
     * @param id id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ManageStudentByGroupModelItem item =
                (ManageStudentByGroupModelItem) parent.getAdapter().getItem(position);
        // Rows without a student id do not open a detail page.
        if ( ! TextUtils.isEmpty(item.studentId)) {
            pushFragment(StudentDetailFragment.newInstance(item.studentId, true));
        }
    }

    public void reorder() {
        // Flips the sort direction and re-sorts the cached items on the device, with no new
        // request.
        if (isDesc) isDesc = false;
        else isDesc = true;
        mManageStudentListAdapter.update(SortUtils.sortStudent(
                mManageStudentByGroupModelItemList, isDesc, Integer.valueOf(mCategoryId)));
    }

    public void pushStudentManageStatistics() {
        // The statistics page needs a class id, so nothing is opened until a class is known.
        if ( ! TextUtils.isEmpty(mClassId)) {
            pushFragment(StudentManageStatisticsFragment.newInstance(mClassId));
        }
    }
}
