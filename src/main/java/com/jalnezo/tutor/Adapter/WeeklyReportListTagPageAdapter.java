/*
 * Month tabs for one student's weekly reports in one year: each page is a new
 * WeeklyReportListFragment for the student, the year and that month.
 */
package com.jalnezo.tutor.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalnezo.tutor.Student.Weekly.WeeklyReportListFragment;

import java.util.List;

/**
 * 周记月份 tag page adapter：一年中有周记的每个月一页，标题为“X月”
 */
public class WeeklyReportListTagPageAdapter extends FragmentStatePagerAdapter {
    /**
     * Set once in the constructor and passed to every page that getItem builds.
     */
    private String mStudentId;
    private String mYear;
    private List<String> mMonthList;

    public WeeklyReportListTagPageAdapter(FragmentManager fm, String studentId, String year, List<String> monthList) {
        super(fm);
        mStudentId = studentId;
        mYear = year;
        mMonthList = monthList;
    }

    /**
     * FragmentStatePagerAdapter drops pages that go off screen and calls getItem again when they
     * return, so a fresh fragment is built each time.
     */
    @Override
    public Fragment getItem(int position) {
        return WeeklyReportListFragment.newInstance(mStudentId, mYear, mMonthList.get(position));
    }

    @Override
    public int getCount() {
        return mMonthList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A month entry of "3" gives the title "3月".
        return mMonthList.get(position) + "月";
    }
}
