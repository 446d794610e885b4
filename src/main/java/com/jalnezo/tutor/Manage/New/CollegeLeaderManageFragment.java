/*
 * Hosts two tabs, students and teachers, each a child fragment in a ViewPager under a tab strip,
 * with a title bar of FAQ, statistics and sort buttons. The sort button flips a direction flag,
 * stores it for the current tab and asks that tab's fragment to reorder. When the user switches
 * tabs, onPageSelected restores that tab's stored direction to the icon and shows the statistics
 * button only on the first tab. Titles and child fragments are created in onCreate and must stay
 * in matching order, since the pager adapter receives both lists.
 */
package com.jalnezo.tutor.Manage.New;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.tutor.Account.FAQActivity;
import com.jalnezo.tutor.Adapter.CollegeLeaderManageTagPageAdapter;
import com.jalnezo.tutor.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CollegeLeaderManageFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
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
    /**
     * Parallel to mFragmentList: index 0 is the student tab and index 1 is the teacher tab.
     * OnClick casts pages by these positions.
     */
    private List<String> mTagsList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private CollegeLeaderManageTagPageAdapter mCollegeLeaderManageTagPageAdapter;
    /**
     * Direction of the tab now shown; false pairs with the manage_sort_desc icon and true with
     * manage_sort_asc.
     */
    private boolean isDesc = false;
    /**
     * One saved direction per tab, indexed by pager position; sized for exactly the two tabs added
     * in onCreate.
     */
    private boolean[] mTabDesc = new boolean[2];

    public static CollegeLeaderManageFragment newInstance() {
        CollegeLeaderManageFragment collegeLeaderFragment = new CollegeLeaderManageFragment();
        return collegeLeaderFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTagsList.add("学生");
        mTagsList.add("教师");
        // Added once per fragment instance, so a later view creation hands the same child
        // instances to a new adapter.
        mFragmentList.add(CollegeStudentFragment.newInstance());
        mFragmentList.add(CollegeTeacherFragment.newInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_manage, container, false);
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq);
        ivSort.setImageResource(R.mipmap.manage_sort_desc);
    }

    private void initView() {
        tabs.setTextColorResource(R.color.gray_88);
        // setTextSize receives pixels, so 16 dp is converted for the screen density first.
        tabs.setTextSize(DensityUtil.dp2px(getActivity(), 16));
        tabs.setDividerColor(Color.TRANSPARENT);
        mCollegeLeaderManageTagPageAdapter = new CollegeLeaderManageTagPageAdapter(getChildFragmentManager(),
                mTagsList, mFragmentList);
        viewPager.setAdapter(mCollegeLeaderManageTagPageAdapter);
        tabs.setViewPager(viewPager);
        // With only two pages, a limit of one keeps both child fragments alive while either is
        // shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        // Registered after setCurrentItem(0), so the initial selection doesn't pass through
        // onPageSelected; the starting icon comes from initTitleView instead.
        viewPager.addOnPageChangeListener(this);
    }

    @OnClick({R.id.titlebar_left, R.id.iv_manage_statistics, R.id.iv_sort})
    public void OnClick(View view) {
        // The cast to CollegeStudentFragment holds only on page 0; onPageSelected hides this
        // button on page 1.
        if (view.equals(ivManageStatistics)) {
            ((CollegeStudentFragment) mCollegeLeaderManageTagPageAdapter.getItem(viewPager.getCurrentItem())).pushStudentManageStatistics();
        } else if (view.equals(ivSort)) {
            // Toggle example: starting false, the first tap sets true and shows manage_sort_asc,
            // and the next tap sets false and shows manage_sort_desc.
            if (isDesc) {
                isDesc = false;
                ivSort.setImageResource(R.mipmap.manage_sort_desc);
            } else {
                ivSort.setImageResource(R.mipmap.manage_sort_asc);
                isDesc = true;
            }
            // Saved before reordering so that coming back to this tab restores the same icon.
            mTabDesc[viewPager.getCurrentItem()] = isDesc;
            switch (viewPager.getCurrentItem()) {
                case 0:
                    ((CollegeStudentFragment) mCollegeLeaderManageTagPageAdapter.getItem(viewPager.getCurrentItem())).reorder();
                    break;
                case 1:
                    ((CollegeTeacherFragment) mCollegeLeaderManageTagPageAdapter.getItem(viewPager.getCurrentItem())).reorder();
                    break;
                default:
                    break;
            }

        } else if (view.equals(ivTitleBarLeft)) {
            startActivity(new Intent(getActivity(), FAQActivity.class));
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each tab keeps its own direction. Sort tab 0 once, then swipe to tab 1: the icon shows
        // manage_sort_desc until tab 1's sort button is tapped.
        isDesc = mTabDesc[position];
        ivSort.setImageResource(isDesc ? R.mipmap.manage_sort_asc : R.mipmap.manage_sort_desc);
        switch (position) {
            case 0:
                ivManageStatistics.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivManageStatistics.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
