/*
 * Presents management statistics as three swipeable tabs labelled by stage, under a title bar with
 * a back button. newInstance stores a group id in the arguments, and onCreate reads it back; the
 * page adapter that supplies the tab content receives that id together with the tab labels. The
 * labels and the group id must be set in onCreate before onCreateView builds the adapter, and the
 * tab strip is bound to the pager only after the pager has its adapter.
 */
package com.jalnezo.tutor.Manage.New;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.jalnezo.tutor.Adapter.StudentManageStatisticsTagPageAdapter;
import com.jalnezo.tutor.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentManageStatisticsFragment extends BaseFragment {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * 实习前
     */
    public static final int TRAINEE_BEFORE = 1;
    /**
     * 实习中
     */
    public static final int TRAINEE_IN = 2;
    /**
     * 毕/就业阶段
     */
    public static final int TRAINEE_AFTER = 3;

    private StudentManageStatisticsTagPageAdapter mStudentManageStatisticsTagPageAdapter;
    private List<String> mTagsList = new ArrayList<>();
    /**
     * onCreate reads this from the arguments without a null check, so the fragment must be created
     * through newInstance.
     */
    private String mGroupId;

    /**
     * 生成此 Fragment 实例，并传递参数过去
     */
    public static StudentManageStatisticsFragment newInstance(String groupId) {
        StudentManageStatisticsFragment fragment = new StudentManageStatisticsFragment();
        Bundle bundle = new Bundle();
        // Stored under the same key that onCreate reads back.
        bundle.putString("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The labels are added in the order in which they are handed to the page adapter.
        mTagsList.add("实习前");
        mTagsList.add("实习过程中");
        mTagsList.add("毕/就业阶段");
        mGroupId = getArguments().getString("group_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_manage_statistics, container, false);
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView(){
        tvTitle.setText("管理统计");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView(){
        tabs.setTextColorResource(R.color.gray_44);
        tabs.setDividerColor(Color.TRANSPARENT);
        // The 14dp text size is converted to pixels before it is passed to the strip.
        tabs.setTextSize(DensityUtil.dp2px(getActivity(), 14));
        mStudentManageStatisticsTagPageAdapter =
                new StudentManageStatisticsTagPageAdapter(getChildFragmentManager(), mTagsList, mGroupId);
        viewPager.setAdapter(mStudentManageStatisticsTagPageAdapter);
        tabs.setViewPager(viewPager);
        tabs.setUnderlineHeight(0);
        // With three pages, a limit of 3 covers every other page from any position, so pages once
        // created are kept while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        // Tapping the back button leaves this page through popFragment.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }
}
