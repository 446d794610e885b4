/*
 * All paging comes from ManageTagPageAdapter; the order of the caller's lists decides which tab is
 * which.
 */
package com.jalnezo.tutor.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 学校领导管理页签：学院 / 教师
 */
public class SchoolLeaderManageTagPageAdapter extends ManageTagPageAdapter {

    public SchoolLeaderManageTagPageAdapter(FragmentManager fm, List<String> tagList, List<Fragment> fragmentList) {
        super(fm, tagList, fragmentList);
    }
}
