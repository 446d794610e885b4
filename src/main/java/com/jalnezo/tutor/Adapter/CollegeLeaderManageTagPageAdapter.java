/*
 * Adds nothing to ManageTagPageAdapter, so which tab is which depends only on the order of the
 * caller's two lists.
 */
package com.jalnezo.tutor.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 院系领导管理页签：学生 / 教师
 */
public class CollegeLeaderManageTagPageAdapter extends ManageTagPageAdapter {

    public CollegeLeaderManageTagPageAdapter(FragmentManager fm, List<String> tagList, List<Fragment> fragmentList) {
        super(fm, tagList, fragmentList);
    }
}
