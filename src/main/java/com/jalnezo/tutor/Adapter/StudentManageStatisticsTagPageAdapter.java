/*
 * Pages through student statistics tabs, showing one ChildManageStatisticsFragment per tab for the
 * same group id. Tab titles and the page count come from tagList. getItem maps pages 0, 1 and 2 to
 * the TRAINEE_BEFORE, TRAINEE_IN and TRAINEE_AFTER constants of StudentManageStatisticsFragment.
 * As a FragmentStatePagerAdapter, it asks getItem for a new fragment whenever a page has to be
 * created.
 */
package com.jalnezo.tutor.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalnezo.tutor.Manage.New.ChildManageStatisticsFragment;
import com.jalnezo.tutor.Manage.New.StudentManageStatisticsFragment;

import java.util.List;

public class StudentManageStatisticsTagPageAdapter extends FragmentStatePagerAdapter {

    private List<String> tagList;
    private String mGroupId;

    public StudentManageStatisticsTagPageAdapter(FragmentManager fm, List<String> tagList, String groupId) {
        super(fm);
        this.tagList = tagList;
        this.mGroupId = groupId;
    }

    /**
     * Positions 0 to 2 each build a new fragment with mGroupId. Any other position returns null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {

            case 0:
                return ChildManageStatisticsFragment.newInstance(StudentManageStatisticsFragment.TRAINEE_BEFORE, mGroupId);

            case 1:
                return ChildManageStatisticsFragment.newInstance(StudentManageStatisticsFragment.TRAINEE_IN, mGroupId);

            case 2:
                return ChildManageStatisticsFragment.newInstance(StudentManageStatisticsFragment.TRAINEE_AFTER, mGroupId);
        }

        return null;
    }

    @Override
    public int getCount() {
        // The page count follows tagList, not the three cases in getItem.
        return tagList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tagList.get(position);
    }

    /**
     * Hands off fully to FragmentStatePagerAdapter, which saves the page fragment's state as it
     * removes it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
