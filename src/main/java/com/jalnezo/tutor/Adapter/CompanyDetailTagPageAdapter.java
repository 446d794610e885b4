/*
 * Supplies the pages of a company page's tabbed pager. Page 0 is a description fragment built from
 * the company text. Page 1 is a recruitment-position fragment built from the company and position
 * ids. The title list given to the constructor sets both the page count and each tab title.
 * getItem only knows two pages, so titles past the second would map to a null fragment.
 */
package com.jalnezo.tutor.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalnezo.tutor.Position.CompanyDescribeFragment;
import com.jalnezo.tutor.Position.RecruitmentPositionFragment;

import java.util.List;

/**
 * <p/>
 * 公司主页tag page adapter
 */
public class CompanyDetailTagPageAdapter extends FragmentStatePagerAdapter {
    private List<String> tagList;
    private String mCompanyDescribe, mCompanyId, mPositionId;

    public CompanyDetailTagPageAdapter(FragmentManager fm, List<String> titles, String companyDescribe, String companyId, String positionId) {
        super(fm);
        tagList = titles;
        mCompanyDescribe = companyDescribe;
        mCompanyId = companyId;
        mPositionId = positionId;
    }


    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 are handled. Every other position falls through to return null.
        switch (position) {
            case 0:
                return CompanyDescribeFragment.newInstance(mCompanyDescribe);
            case 1:
                return RecruitmentPositionFragment.newInstance(mCompanyId, mPositionId);
        }
        return null;
    }

    @Override
    public int getCount() {
        return tagList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tagList.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates to FragmentStatePagerAdapter, which removes the page's fragment and keeps
        // its saved state for when the page is recreated.
        super.destroyItem(container, position, object);
    }
}
