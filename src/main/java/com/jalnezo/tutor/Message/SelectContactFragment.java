/*
 * Contact picker with two tabs over a ViewPager whose pages come from SelectContactPageAdapter,
 * built from the tag list. onCreate fills the tag list, and onCreateView binds the views and then
 * wires the adapter, pager and tab strip together. The back arrow pops this screen.
 */
package com.jalnezo.tutor.Message;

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
import com.jalnezo.tutor.Adapter.SelectContactPageAdapter;
import com.jalnezo.tutor.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

import java.util.ArrayList;
import java.util.List;

public class SelectContactFragment extends BaseFragment {
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    private SelectContactPageAdapter mSelectContactAdapter;
    /**
     * Tab labels in display order; the adapter receives this list, so its size sets the page
     * count.
     */
    private List<String> mTagsList = new ArrayList<String>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        // Filled before any view is created, so the adapter built in initView sees both labels:
        // index 0 is colleagues and index 1 is students.
        mTagsList.add("同事");
        mTagsList.add("学生");
        super.onCreate(savedInstanceState);
    }
    public static SelectContactFragment newInstance(){
        SelectContactFragment fragment = new SelectContactFragment();
        return fragment;
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_contact, container, false);
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }
    private void initTitleView(){
        tvTitle.setText(R.string.choose_contact);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }
    private void initView(){

        tabs.setTextColorResource(R.color.gray_44);
        tabs.setDividerColor(Color.TRANSPARENT);
        // The child fragment manager is used because the pager's pages are nested inside this
        // fragment.
        mSelectContactAdapter = new SelectContactPageAdapter(getChildFragmentManager(),mTagsList);

        viewPager.setAdapter(mSelectContactAdapter);
        // The strip is attached after the pager has its adapter, so it can draw one tab per page.
        tabs.setViewPager(viewPager);
        // A limit of 1 keeps one page alive on each side of the current one; with two pages, both
        // stay loaded while the user switches tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
    }
    @OnClick({
            R.id.titlebar_left,
    })
    public void onClick(View view){
        // Only the back arrow is wired to this handler, so other views passed in are ignored.
        if (view.equals(ivTitleBarLeft)){
            popFragment();
        }
    }
}
