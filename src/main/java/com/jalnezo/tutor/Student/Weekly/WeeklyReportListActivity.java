/*
 * Shows a student's weekly reports as one pager page per month, with a popup to switch year.
 * onCreate binds the views, reads student_id from the extras and sets the title, then getTags
 * requests the year and month list. On success, updateUI fills the year label, keeps the year
 * list, builds a page adapter from the current year's months and selects the current month's tab.
 * Tapping the year row opens ChoiceYearPopupWindow over the kept list; picking a year runs
 * updateTags, which rebuilds the adapter with that year's months. The popup field is shared by
 * onClick, the item listener and the lifecycle callbacks that dismiss it.
 */
package com.jalnezo.tutor.Student.Weekly;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.WeeklyReportListTagPageAdapter;
import com.jalnezo.tutor.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.WeeklyMonthModel;
import com.jalnezo.tutor.Model.WeeklyYearModelItem;
import com.jalnezo.tutor.R;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class WeeklyReportListActivity extends BaseActivity {
    @Bind(R.id.refresh_indicator) RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title) TextView tvTitle;
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;
    @Bind(R.id.rl_year) RelativeLayout rlYear;
    @Bind(R.id.tv_year) TextView tvYear;
    @Bind(R.id.tabs) PagerSlidingTabStrip tabStrip;
    @Bind(R.id.view_pager) ViewPager viewPager;


    /**
     * A new popup is created on each year-row tap; it stays null until the first tap, hence the
     * null checks in the lifecycle methods.
     */
    private ChoiceYearPopupWindow mChoiceYearPopupWindow;
    /**
     * Starts empty, so the year row does nothing until getTags succeeds and updateUI replaces this
     * list.
     */
    private ArrayList<WeeklyYearModelItem> mWeeklyYearModelItemList= new ArrayList<>();
    /**
     * Stays "" without extras; with extras but no such key, Bundle.getString returns null.
     */
    private String mStudentId = "";
    private WeeklyReportListTagPageAdapter mWeeklyReportListTagPageAdapter;
    /**
     * An item that comes back null skips the update, but the popup is dismissed either way.
     */
    private AdapterView.OnItemClickListener choiceYearPopupItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            WeeklyYearModelItem weeklyYearModelItem = (WeeklyYearModelItem) adapterView.getAdapter().getItem(i);
            if (weeklyYearModelItem != null) {
                updateTags(weeklyYearModelItem);
            }
            mChoiceYearPopupWindow.dismiss();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_report_list);
        // Binding must come before initTitleView and initView, which use the bound fields.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStudentId = bundle.getString("student_id");
        }
        initTitleView();
        initView();
    }


    private void initTitleView() {
        tvTitle.setText("全部周记");
        ivTitleBarLeft.setImageResource(R.mipmap.new_back);
    }

    private void initView() {
        tabStrip.setTextColorResource(R.color.gray_66);
        getTags();
    }

    /**
     * One handler serves both views and tells them apart by comparing with the bound fields.
     */
    @OnClick({R.id.titlebar_left, R.id.rl_year})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            finish();
        } else if(view.equals(rlYear)) {
            // No popup is shown before the response arrives or when it lists no years.
            if (mWeeklyYearModelItemList.size() > 0) {
                mChoiceYearPopupWindow = new ChoiceYearPopupWindow(this, choiceYearPopupItemListener, mWeeklyYearModelItemList);
                mChoiceYearPopupWindow.show(rlYear);
            }
        }
    }

    // 请求月份导航信息
    private void getTags() {
        HAHttpTask listTrainTagTask = HttpRequest.makeTask(this);
        // The refresh indicator is attached to the task as a filter.
        listTrainTagTask.addFilter(refreshIndicator);
        listTrainTagTask.request.url = "https://api.example:8080/fieldwork/api/teacher/weekly/listtrainmonth";
        listTrainTagTask.request.params.put("student_id", mStudentId);
        listTrainTagTask.request.method = 0;
        HttpRequest.getInstance().execute(listTrainTagTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 is handled; any other status ends silently.
                if (task.status == 8) {
                    HttpResult result = (HttpResult)task.result;
                    // Code 0 with data parses and redraws; code 0 with null data changes nothing;
                    // any other code shows the server message as a toast.
                    if (result.code == 0) {
                        if (result.data != null) {
                            WeeklyMonthModel weeklyMonthModel = new WeeklyMonthModel();
                            weeklyMonthModel.parseJson(result.data);
                            updateUI(weeklyMonthModel);
                        }
                    } else {
                        Util.showToast(WeeklyReportListActivity.this, result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Fills the pager from the response. Example: if tags.year matches the second year item and
     * tags.month equals the third entry of that item's month list, the pager gets that item's
     * months and opens at index 2.
     */
    private void updateUI(WeeklyMonthModel tags) {
        tvYear.setText(tags.year + "年");
        mWeeklyYearModelItemList = tags.weeklyYearModelItemList;
        List<String> monthList = new ArrayList<>();
        // If no item's year matches, monthList stays empty and the pager has no pages.
        if (tags.weeklyYearModelItemList.size() > 0) {
            for (WeeklyYearModelItem weeklyYearModelItem : tags.weeklyYearModelItemList) {
                if (weeklyYearModelItem.getYear().equals(tags.year)) {
                    monthList = weeklyYearModelItem.getMonthList();
                    break;
                }
            }
        }
        // The adapter must be set on the pager before the tab strip is attached, since the strip
        // is given the pager.
        mWeeklyReportListTagPageAdapter = new WeeklyReportListTagPageAdapter(getSupportFragmentManager(), mStudentId,tags.year, monthList);
        viewPager.setAdapter(mWeeklyReportListTagPageAdapter);
        tabStrip.setViewPager(viewPager);
        // Stays 0 when tags.month is not in the list, so the first month is shown.
        int selectedIndex = 0;
        for (int i = 0; i < monthList.size(); i++) {
            if (tags.month.equals(monthList.get(i))) {
                selectedIndex = i;
                break;
            }
        }
        viewPager.setCurrentItem(selectedIndex);
    }

    /**
     * Unlike updateUI, this calls initSelectedPosition on the strip before re-attaching it to the
     * pager.
     */
    private void updateTagsAdapter(String year, List<String> monthList) {
        mWeeklyReportListTagPageAdapter = new WeeklyReportListTagPageAdapter(getSupportFragmentManager(), mStudentId, year, monthList);
        viewPager.setAdapter(mWeeklyReportListTagPageAdapter);
        tabStrip.initSelectedPosition();
        tabStrip.setViewPager(viewPager);
    }



    /**
     * Leaves mWeeklyYearModelItemList unchanged and selects no month, so the pager opens on the
     * first page of the new adapter.
     */
    private void updateTags(WeeklyYearModelItem tags) {
        tvYear.setText(tags.getYear() + "年");
        updateTagsAdapter(tags.getYear(), tags.getMonthList());
    }

    /**
     * The same dismiss runs in onPause, onStop and onDestroy, each guarded only by the null check.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mChoiceYearPopupWindow != null) {
            mChoiceYearPopupWindow.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mChoiceYearPopupWindow != null) {
            mChoiceYearPopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChoiceYearPopupWindow != null) {
            mChoiceYearPopupWindow.dismiss();
        }
    }
}
