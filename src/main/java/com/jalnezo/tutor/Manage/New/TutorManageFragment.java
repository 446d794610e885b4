/*
 * Shows the students of one class in a pull-to-refresh list, with a title bar, class and category
 * picker popups and a sort toggle. onCreateView binds the views, fills the title bar and starts
 * the first load unless the list model already holds rows. Each request is tagged with grp_id for
 * the current class; when none is chosen, the first group stored in the login info is used. A
 * successful reply refills mManageStudentByGroupModelItemList. That list is the only cached copy
 * of the rows. Choosing a category or toggling the sort re-sorts this cache through SortUtils and
 * hands it to the adapter without a new request.
 */
package com.jalnezo.tutor.Manage.New;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.jalnezo.tutor.Account.FAQActivity;
import com.jalnezo.tutor.Adapter.CategoryPopupWindowAdapter;
import com.jalnezo.tutor.Adapter.ManageStudentListAdapter;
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

/**
 * Implements CategoryPopupWindowAdapter.Callback to receive selectedCategory from the category
 * popup. It is also the item click listener for the student rows.
 */
public class TutorManageFragment extends BaseListViewFragment<ManageStudentByGroupModel, HAListItemViewHolder>
        implements CategoryPopupWindowAdapter.Callback, AdapterView.OnItemClickListener {
    @Bind(R.id.titlebar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.iv_manage_statistics)
    ImageView ivManageStatistics;
    @Bind(R.id.iv_sort)
    ImageView ivSort;

    @Bind(R.id.ll_screening)
    LinearLayout llScreening;
    @Bind(R.id.rl_select_class)
    RelativeLayout rlSelectClass;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.rl_select_category)
    RelativeLayout rlSelectCategory;
    @Bind(R.id.tv_category)
    TextView tvCategory;

    /**
     * Tab ids passed to selectedScreening to pick which label's colour and arrow change.
     */
    private final int SELECTED_CLASS = 0;
    private final int SELECTED_CATEGORY = 1;
    /**
     * Parsed with Integer.valueOf when sorting, so it must always hold a numeric string. The
     * default "1" is the category used before any choice is made.
     */
    private String mCategoryId = "1";
    /**
     * An empty value means no class is chosen yet; the next request fills it through initValue,
     * and the statistics icon does nothing while it stays empty.
     */
    private String mClassId = "";
    private String mClassName = "";
    /**
     * Sort direction passed to SortUtils.sortStudent; it starts false, and reorder flips it.
     */
    private boolean isDesc = false;
    private ClassPopupWindow mClassPopupWindow;
    private CategoryPopupWindow mCategoryPopupWindow;
    private ManageStudentListAdapter mManageStudentListAdapter;
    /**
     * Rows from the last successful reply, kept unsorted so that each re-sort starts from the
     * parsed order.
     */
    private ArrayList<ManageStudentByGroupModelItem> mManageStudentByGroupModelItemList = new ArrayList<>();

    public static TutorManageFragment newInstance() {
        TutorManageFragment fragment = new TutorManageFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutor_manage, container, false);
        // Must run before initTitleView and initView, because the bound fields are null until
        // then.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitleBarTitle.setText("学生");
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq);
        ivSort.setImageResource(R.mipmap.manage_sort_desc);
    }

    private void initView() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // When the adapter's model already has rows, for example when the view is recreated with
        // the same fragment, they are redrawn without a request. Otherwise the list shows its
        // spinner and refreshData loads the first page.
        if (((ManageStudentByGroupModel) adapter.listModel).modelItems.size() > 0)
            adapter.notifyDataSetChanged();
        else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }
        listView.setOnItemClickListener(this);
    }

    @OnClick({R.id.titlebar_left, R.id.iv_manage_statistics, R.id.iv_sort,R.id.rl_select_class, R.id.rl_select_category})
    public void onClick(View v) {
        if (v.equals(ivManageStatistics)) {
            // Statistics need a class id, so the tap is ignored until a class has been chosen.
            if(!TextUtils.isEmpty(mClassId)){
                pushFragment(StudentManageStatisticsFragment.newInstance(mClassId));
            }
        } else if (v.equals(ivSort)) {
            reorder();
        } else if (v.equals(rlSelectClass)) {
            // A new popup is built on each tap and given the current id, presumably so it can mark
            // that class. Showing it turns the label's arrow up and blue, and the dismiss listener
            // turns it back down and gray.
            mClassPopupWindow = new ClassPopupWindow(getActivity(), classPopupWindowOnItemClick, mClassId);
            mClassPopupWindow.show(llScreening);
            mClassPopupWindow.setOnDismissListener(classDismissListener);
            selectedScreening(SELECTED_CLASS, true);
        } else if (v.equals(rlSelectCategory)) {
            mCategoryPopupWindow = new CategoryPopupWindow(getActivity(), this, mCategoryId);
            mCategoryPopupWindow.show(llScreening);
            mCategoryPopupWindow.setOnDismissListener(categoryDismissListener);
            selectedScreening(SELECTED_CATEGORY, true);
        }else if (v.equals(ivTitleBarLeft)) {
            startActivity(new Intent(getActivity(), FAQActivity.class));
        }
    }

    private void selectedScreening(int tab, boolean selected) {
        Drawable wDrawable;
        int color;
        if (selected) {
            // Selected uses the blue up arrow; unselected uses the gray down arrow.
            wDrawable = getResources().getDrawable(R.mipmap.icon_up_blue);
            color = getResources().getColor(R.color.blue_1D);
        } else {
            wDrawable = getResources().getDrawable(R.mipmap.icon_down);
            color = getResources().getColor(R.color.gray_44);
        }
        // setCompoundDrawables draws a drawable at its own bounds, so they are set to its minimum
        // size first; without this the arrow would have zero size.
        wDrawable.setBounds(0, 0, wDrawable.getMinimumWidth(), wDrawable.getMinimumHeight());
        switch (tab) {
            case SELECTED_CLASS:
                tvClass.setTextColor(color);
                tvClass.setCompoundDrawables(null, null, wDrawable, null);
                break;
            case SELECTED_CATEGORY:
                tvCategory.setTextColor(color);
                tvCategory.setCompoundDrawables(null, null, wDrawable, null);
                break;
        }
    }

    private PopupWindow.OnDismissListener categoryDismissListener =  new PopupWindow.OnDismissListener() {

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

    private AdapterView.OnItemClickListener classPopupWindowOnItemClick=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is read through parent.getAdapter(), so the position is resolved by the
            // adapter that the popup's list actually holds.
            GroupModelItem selectedClass = (GroupModelItem) parent.getAdapter().getItem(position);
            if (selectedClass != null) {
                mClassId = selectedClass.groupId;
                tvClass.setText(selectedClass.groupName);
            }
            // The list is reloaded even when the item is null, so a null item re-requests the
            // class that is already selected.
            updateGroupStudent();
            mClassPopupWindow.dismiss();
        }
    };

    @Override
    public void selectedCategory(CategoryModel model) {
        // Only re-sorts and relabels the cached rows; no request is sent. Example: picking a model
        // with id "2" gives Integer.valueOf("2") = 2, which is passed both as the adapter's manage
        // type and as the sort key.
        mCategoryId = model.getId();
        mManageStudentListAdapter.updateManageType(Integer.valueOf(mCategoryId), SortUtils.sortStudent(mManageStudentByGroupModelItemList,isDesc, Integer.valueOf(mCategoryId)));
        tvCategory.setText(model.getName());
        mCategoryPopupWindow.dismiss();
    }

    private void updateGroupStudent() {
        // Only puts the list into its refreshing state. The reload relies on the list's refresh
        // path, whose listener was registered in initView.
        listView.setRefreshing(true);
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskBuildParamsFilterExecute(task);
        // Runs on the first request, or whenever the class id is still empty, so that grp_id gets
        // a default class.
        if (TextUtils.isEmpty(mClassId)) {
            initValue();
        }
        task.request.params.put("grp_id", mClassId);
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskSucceededFilterExecute(task);
        HttpResult httpResult = (HttpResult) task.result;
        // Only code 0 replaces the rows; any other code leaves the cached list and adapter as they
        // were.
        if (httpResult.code == 0) {
            // The list is cleared before parsing, so an empty response empties the rows too.
            mManageStudentByGroupModelItemList.clear();
            // Each element of data.list is parsed into a new item; the rows are then sorted with
            // the current direction and category before reaching the adapter.
            JSONArray jsonArray = httpResult.data.optJSONArray("list");
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject j = jsonArray.optJSONObject(i);
                    ManageStudentByGroupModelItem item = new ManageStudentByGroupModelItem();
                    item.parseJson(j);
                    mManageStudentByGroupModelItemList.add(item);
                }
            }
            mManageStudentListAdapter.update(SortUtils.sortStudent(mManageStudentByGroupModelItemList, isDesc,Integer.valueOf(mCategoryId)));
        }
    }

    private void initValue() {
        // Reads the group list stored as JSON in the login info. With at least one group, the
        // first one becomes the class. With an empty list the id is cleared and a placeholder
        // label is used. When parsing yields null, both fields keep their values and the label
        // shows the current mClassName.
        Gson gson = new Gson();
        List<GroupModelItem> groupModelItemList = gson.fromJson(LoginAccountInfo.getInstance().strGroupModelList, new TypeToken<List<GroupModelItem>>() {
        }.getType());
        if (groupModelItemList != null) {
            if (groupModelItemList.size() > 0) {
                mClassId = groupModelItemList.get(0).groupId;
                mClassName = groupModelItemList.get(0).groupName;
            } else {
                mClassId = "";
                mClassName = "班级";
            }
        }
        tvClass.setText(mClassName);
    }

    @Override
    public ManageStudentByGroupModel requireListModel() {
        return new ManageStudentByGroupModel();
    }

    @Override
    public HAListViewAdapter requireAdapter() {
        // The typed reference is kept because update and updateManageType are called on it later;
        // the base class obtains the adapter through this method.
        mManageStudentListAdapter = new ManageStudentListAdapter(getActivity(), this);
        return mManageStudentListAdapter;
    }

    @Override
    public HAListItemViewHolder requireViewHolder() {
        return null;
    }

    //排序
    public void reorder() {
        // Flips the direction and swaps the icon. Starting from false, one tap sets isDesc to true
        // and shows manage_sort_asc, then the cached rows are re-sorted locally.
        if (isDesc) {
            isDesc = false;
            ivSort.setImageResource(R.mipmap.manage_sort_desc);
        } else {
            ivSort.setImageResource(R.mipmap.manage_sort_asc);
            isDesc = true;
        }
        mManageStudentListAdapter.update(SortUtils.sortStudent(mManageStudentByGroupModelItemList, isDesc, Integer.valueOf(mCategoryId)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen only for rows that carry a student id; rows with an empty id
        // ignore the tap.
        ManageStudentByGroupModelItem studentBasicModelItem = (ManageStudentByGroupModelItem) parent.getAdapter().getItem(position);
        if (!TextUtils.isEmpty(studentBasicModelItem.studentId)) {
            pushFragment(StudentDetailFragment.newInstance(studentBasicModelItem.studentId, true));
        }
    }
}
