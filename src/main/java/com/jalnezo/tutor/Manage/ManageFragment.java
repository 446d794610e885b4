/*
 * Hosts seven ranked student lists on swipeable tabs under a title bar that has a sort button.
 * onCreate fills the tag titles and the page fragments in matching order. initView hands both
 * lists to ManageTagPageAdapter and links the tab strip to the ViewPager. onClick maps the current
 * page index back to its fragment and flips that page's sort order. Each tab position is fixed in
 * three places (tag, fragment and switch case), and these must stay aligned.
 */
package com.jalnezo.tutor.Manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.tutor.Adapter.ManageTagPageAdapter;
import com.jalnezo.tutor.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.tutor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对学生管理主页
 */
public class ManageFragment extends BaseFragment
{

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Created in initView; onClick asks it for the fragment at the current page.
     */
    private ManageTagPageAdapter manageTagPageAdapter;
    /**
     * Tab titles; entry i labels the fragment at position i of mFragmentList.
     */
    private List<String> mTagsList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    public static ManageFragment newInstance()
    {
        return new ManageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Both lists are filled here, before onCreateView runs initView, which passes them to the
        // page adapter.
        mTagsList.add("签到率");
        mTagsList.add("实习状态");
        mTagsList.add("自主实习");
        mTagsList.add("学费收缴");
        mTagsList.add("实习地点");
        mTagsList.add("就业月薪");
        mTagsList.add("就业状态");

        // Same order as the tags above; the case numbers 0 to 6 in onClick depend on this order.
        mFragmentList.add(CheckInRateFragment.newInstance());
        mFragmentList.add(TraineeStatusFragment.newInstance());
        mFragmentList.add(SelfTraineeFragment.newInstance());
        mFragmentList.add(TuitionCollectionFragment.newInstance());
        mFragmentList.add(TraineeLocationFragment.newInstance());
        mFragmentList.add(JobSalaryFragment.newInstance());
        mFragmentList.add(JobStatusFragment.newInstance());
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_manage, container, false);
        // 绑定UI
        ButterKnife.bind(this, rootView);

        // 相关初始化
        this.initTitleView();
        // initTitleView and initView use views bound by ButterKnife.bind, so they must run after
        // it.
        this.initView();

        return rootView;
    }

    private void initView()
    {
        // The child fragment manager is used because the pages live inside this fragment.
        manageTagPageAdapter = new ManageTagPageAdapter(getChildFragmentManager(),mTagsList,mFragmentList);
        viewPager.setAdapter(manageTagPageAdapter);
        tabs.setViewPager(viewPager);
        // Keeps up to two pages on each side of the current one alive. Pages farther away lose
        // their views and rebuild them on return, and their onCreateView then reuses items already
        // loaded instead of fetching again.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setCurrentItem(0);
    }

    // 初始化标题栏
    private void initTitleView()
    {
        // The icon is set only here; onClick changes the list order but not this image.
        this.ivTitleBarRight.setImageResource(R.mipmap.manage_sort_asc);
        this.tvTitle.setText(R.string.manage);
    }

    @OnClick({R.id.titlebar_right})
    public void onClick(View view)
    {
        // Only the title bar's right image is acted on; the binder attaches this handler to that
        // view alone.
        if (view.equals(this.ivTitleBarRight))
        {
            // The current page index selects which fragment to re-sort; an index outside 0 to 6
            // matches no case and does nothing.
            int index = viewPager.getCurrentItem();
            switch (index)
            {
                case 0:
                    // The cast relies on getItem(0) returning the CheckInRateFragment placed first
                    // in onCreate; every later case relies on the same position pairing.
                    CheckInRateFragment checkInRateFragment = (CheckInRateFragment) manageTagPageAdapter.getItem(index);
                    // mSort is changed before the sort call because the page's comparator reads it
                    // during sorting; DESC switches to ASC and anything else switches to DESC.
                    if(checkInRateFragment.mSort == checkInRateFragment.DESC)
                    {
                        checkInRateFragment.mSort = checkInRateFragment.ASC;
                        checkInRateFragment.sortCheckInRate();
                    }
                    else
                    {
                        checkInRateFragment.mSort = checkInRateFragment.DESC;
                        checkInRateFragment.sortCheckInRate();
                    }
                    break;
                // The remaining cases repeat the same toggle for their own page and sort method.
                case 1:
                    TraineeStatusFragment traineeStatusFragment = (TraineeStatusFragment) manageTagPageAdapter.getItem(index);
                    if(traineeStatusFragment.mSort == traineeStatusFragment.DESC)
                    {
                        traineeStatusFragment.mSort = traineeStatusFragment.ASC;
                        traineeStatusFragment.sortTraineeStatus();
                    }
                    else
                    {
                        traineeStatusFragment.mSort = traineeStatusFragment.DESC;
                        traineeStatusFragment.sortTraineeStatus();
                    }

                    break;
                case 2:
                    SelfTraineeFragment selfTraineeFragment = (SelfTraineeFragment) manageTagPageAdapter.getItem(index);
                    if(selfTraineeFragment.mSort == selfTraineeFragment.DESC)
                    {
                        selfTraineeFragment.mSort = selfTraineeFragment.ASC;
                        selfTraineeFragment.sortSelfTrainee();
                    }
                    else
                    {
                        selfTraineeFragment.mSort = selfTraineeFragment.DESC;
                        selfTraineeFragment.sortSelfTrainee();
                    }
                    break;
                case 3:
                    TuitionCollectionFragment tuitionCollectionFragment = (TuitionCollectionFragment) manageTagPageAdapter.getItem(index);
                    if(tuitionCollectionFragment.mSort == tuitionCollectionFragment.DESC)
                    {
                        tuitionCollectionFragment.mSort = tuitionCollectionFragment.ASC;
                        tuitionCollectionFragment.sortTuitionCollection();
                    }
                    else
                    {
                        tuitionCollectionFragment.mSort = tuitionCollectionFragment.DESC;
                        tuitionCollectionFragment.sortTuitionCollection();
                    }
                    break;
                case 4:
                    TraineeLocationFragment traineeLocationFragment = (TraineeLocationFragment) manageTagPageAdapter.getItem(index);
                    if(traineeLocationFragment.mSort == traineeLocationFragment.DESC)
                    {
                        traineeLocationFragment.mSort = traineeLocationFragment.ASC;
                        traineeLocationFragment.sortTraineeLocation();
                    }
                    else
                    {
                        traineeLocationFragment.mSort = traineeLocationFragment.DESC;
                        traineeLocationFragment.sortTraineeLocation();
                    }
                    break;
                case 5:
                    // After a load this page is ascending, so the first tap makes it descending:
                    // payments 3000, 4000, 5000 become 5000, 4000, 3000, renumbered 1, 2, 3.
                    JobSalaryFragment jobSalaryFragment = (JobSalaryFragment) manageTagPageAdapter.getItem(index);
                    if(jobSalaryFragment.mSort == jobSalaryFragment.DESC)
                    {
                        jobSalaryFragment.mSort = jobSalaryFragment.ASC;
                        jobSalaryFragment.sortPayment();
                    }
                    else
                    {
                        jobSalaryFragment.mSort = jobSalaryFragment.DESC;
                        jobSalaryFragment.sortPayment();
                    }
                    break;
                case 6:
                    // Last tab; the same flip-then-sort applies, using sortEmployment.
                    JobStatusFragment jobStatusFragment = (JobStatusFragment) manageTagPageAdapter.getItem(index);
                    if(jobStatusFragment.mSort == jobStatusFragment.DESC)
                    {
                        jobStatusFragment.mSort = jobStatusFragment.ASC;
                        jobStatusFragment.sortEmployment();
                    }
                    else
                    {
                        jobStatusFragment.mSort = jobStatusFragment.DESC;
                        jobStatusFragment.sortEmployment();
                    }
                    break;
            }
        }
    }
}
