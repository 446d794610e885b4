/*
 * Tab pager over fragments the caller builds: getItem, getCount and getPageTitle read the two
 * lists by the same index, so tagList needs at least as many titles as fragmentList has pages.
 */
package com.jalnezo.tutor.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 管理页签：第 i 页是 fragmentList 的第 i 个页面，标题是 tagList 的第 i 个。页面离开时只销毁视图，页面本身（及其数据）保留
 */
public class ManageTagPageAdapter extends FragmentPagerAdapter {
    private List<String> mTagList;
    private List<Fragment> mFragmentList;

    public ManageTagPageAdapter(FragmentManager fm, List<String> tagList, List<Fragment> fragmentList) {
        super(fm);
        mTagList = tagList;
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's instance; FragmentPagerAdapter calls getItem only when the manager
        // has no fragment for that position yet.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTagList.get(position);
    }
}
