/*
 * Two-tab contact picker: titles come from tagsList, while each page is built here from its
 * position.
 */
package com.jalnezo.tutor.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnezo.tutor.Message.ContactDepartmentTeacherFragment;
import com.jalnezo.tutor.Message.ContactStudentFragment;

import java.util.List;

/**
 * 选择联系人 tag page adapter：第一页同事，第二页学生
 */
public class SelectContactPageAdapter extends FragmentPagerAdapter {
    private List<String> mTagsList;

    public SelectContactPageAdapter(FragmentManager fm, List<String> tagsList) {
        super(fm);
        mTagsList = tagsList;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives a new ContactDepartmentTeacherFragment and any other position a new
        // ContactStudentFragment, so a third title would add a second student page.
        if (position == 0) {
            return ContactDepartmentTeacherFragment.newInstance();
        }
        return ContactStudentFragment.newInstance();
    }

    @Override
    public int getCount() {
        // The page count follows the titles, so there is one page per title.
        return mTagsList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTagsList.get(position);
    }
}
