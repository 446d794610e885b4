/*
 * Hosts two tabs, a college list and a teacher list, in a ViewPager that shares one sort button,
 * and opens the FAQ screen from the title bar. onCreate builds the tab titles and fragments in
 * matching order, and initView hands them to the page adapter and the tab strip. A tap on sort
 * flips isDesc, records it for the current tab in mTabDesc and calls reorder on that page's
 * fragment. onPageSelected restores the recorded direction and icon, so a tab that was never
 * sorted falls back to descending.
 */
package com.jalnezo.tutor.Manage.New;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.tutor.Account.FAQActivity;
import com.jalnezo.tutor.Adapter.SchoolLeaderManageTagPageAdapter;
import com.jalnezo.tutor.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolLeaderManageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.iv_manage_statistics)
    ImageView ivManageStatistics;
    @Bind(R.id.iv_sort)
    ImageView ivSort;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private SchoolLeaderManageTagPageAdapter mSchoolLeaderManageTagPageAdapter;
    /**
     * Parallel lists: the title at index i labels the fragment at index i.
     */
    private List<String> mTagsList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * The sort direction of the tab currently shown.
     */
    private boolean isDesc = true;
    /**
     * Maps each tab position to its last chosen direction; a position with no entry counts as
     * descending.
     */
    private SparseBooleanArray mTabDesc = new SparseBooleanArray();

    public static SchoolLeaderManageFragment newInstance() {
        return new SchoolLeaderManageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: OnClick casts page 0 to the college fragment and page 1 to the
        // teacher fragment.
        mTagsList.add("学院");
        mTagsList.add("教师");
        mFragmentList.add(SchoolLeaderManageCollegeFragment.newInstance());
        mFragmentList.add(SchoolLeaderManageTeacherFragment.newInstance());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_leader_manage, container, false);
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq);
        // The statistics icon is hidden on this screen.
        ivManageStatistics.setVisibility(View.GONE);
        // The starting icon matches isDesc being true, using the same mapping as onPageSelected.
        ivSort.setImageResource(R.mipmap.manage_sort_asc);
    }

    private void initView() {
        tabs.setTextColorResource(R.color.gray_88);
        tabs.setTextSize(DensityUtil.dp2px(getActivity(), 16.0F));
        tabs.setDividerColor(Color.TRANSPARENT);
        mSchoolLeaderManageTagPageAdapter = new SchoolLeaderManageTagPageAdapter(getChildFragmentManager(), mTagsList, mFragmentList);
        viewPager.setAdapter(mSchoolLeaderManageTagPageAdapter);
        tabs.setViewPager(viewPager);
        // With two pages and a limit of 1, the page not shown stays created while the other is
        // visible.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.iv_sort, R.id.titlebar_left})
    public void OnClick(View view) {
        if (view.equals(ivSort)) {
            if (isDesc) {
                isDesc = false;
                ivSort.setImageResource(R.mipmap.manage_sort_desc);
            } else {
                ivSort.setImageResource(R.mipmap.manage_sort_asc);
                isDesc = true;
            }
            // The new direction is stored before the reorder, so the first sort tap on tab 1
            // records false for position 1.
            mTabDesc.put(viewPager.getCurrentItem(), isDesc);
            // Only positions 0 and 1 are handled, and each cast must match the fragment order set
            // in onCreate.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    ((SchoolLeaderManageCollegeFragment) mSchoolLeaderManageTagPageAdapter.getItem(viewPager.getCurrentItem())).reorder(isDesc);
                    break;
                case 1:
                    ((SchoolLeaderManageTeacherFragment) mSchoolLeaderManageTagPageAdapter.getItem(viewPager.getCurrentItem())).reorder(isDesc);
                    break;
            }
        } else if (view.equals(ivTitleBarLeft)) {
            //faq帮助
            startActivity(new Intent(getActivity(), FAQActivity.class));
        }
    }

    /**
     * Required by the page-change interface; only page selection restores the selected tab's sort state.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Falls back to true for a tab that has never been sorted.
        isDesc = mTabDesc.get(position, true);
        ivSort.setImageResource(isDesc ? R.mipmap.manage_sort_asc : R.mipmap.manage_sort_desc);
    }

    /**
     * No scroll-state handling is needed; only selection changes the sort state.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
