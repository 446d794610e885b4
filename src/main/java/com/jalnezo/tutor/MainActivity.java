/*
 * Hosts the home screen for a logged-in user. Five tab buttons each show one root fragment in
 * tab_content, created on first use. onCreate sends a logged-out user to the login screen and
 * stops there. Otherwise it wires the buttons, re-links fragments restored under the tags
 * "tab"+index, and opens the center tab. selectTab hides every other created tab, shows or creates
 * the chosen one, recolours the buttons and records the choice in mCurrentTab, which onClick uses
 * to skip the tab already open.
 */
package com.jalnezo.tutor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.tutor.Account.WelcomeAndLoginActivity;
import com.jalnezo.tutor.Message.MessageWorkNoticeFragment;
import com.jalnezo.tutor.Manage.New.CollegeLeaderManageFragment;
import com.jalnezo.tutor.Manage.New.CollegeLeaderManageTeacherFragment;
import com.jalnezo.tutor.Manage.New.SchoolLeaderManageFragment;
import com.jalnezo.tutor.Manage.New.TutorManageFragment;
import com.jalnezo.tutor.Center.CenterFragment;
import com.jalnezo.tutor.Mine.MineFragment;

import io.rong.imkit.fragment.ConversationListFragment;

/*
// 主页：中心、管理、消息、会话、我的五个页签；压入的页面显示在页签之上
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, FragmentManager.OnBackStackChangedListener {
    /**
     * Each tab index is also its position in mTabViews, mTabFragments and the id array in
     * onCreate, and the suffix of its fragment tag.
     */
    private static final int TAB_CENTER = 0;
    private static final int TAB_MANAGE = 1;
    private static final int TAB_MESSAGE = 2;
    private static final int TAB_CONVERSATION = 3;
    private static final int TAB_MINE = 4;
    private final TextView[] mTabViews = new TextView[5];
    private final Fragment[] mTabFragments = new Fragment[5];
    private View llMain;
    /**
     * -1 means no tab has been selected yet, so the first selectTab call is never skipped.
     */
    private int mCurrentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LoginAccountInfo.getInstance().isLogin()) {
            startActivity(new Intent(this, WelcomeAndLoginActivity.class));
            // Returning before setContentView means no tab view or listener is set up for a
            // logged-out user.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        llMain = findViewById(R.id.ll_main);
        int[] ids = {R.id.tv_tab_center, R.id.tv_tab_manage, R.id.tv_tab_message, R.id.tv_tab_conversation, R.id.tv_tab_mine};
        for (int i = 0; i < ids.length; i++) {
            mTabViews[i] = findViewById(ids[i]);
            mTabViews[i].setOnClickListener(this);
        }
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // After recreation the fragment manager has already restored the tab fragments. Looking
        // them up by tag lets selectTab hide or show those fragments instead of adding duplicates.
        if (savedInstanceState != null) {
            for (int i = 0; i < mTabFragments.length; i++) {
                mTabFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        selectTab(TAB_CENTER);
    }

    // 各页签的根页面
    private Fragment createTabFragment(int tab) {
        LoginAccountInfo account = LoginAccountInfo.getInstance();
        switch (tab) {
            case TAB_MESSAGE:
                return MessageWorkNoticeFragment.newInstance();
            case TAB_CONVERSATION:
                // IM 会话列表（置顶的小组、班级和通知号在前）
                return new ConversationListFragment();
            case TAB_MANAGE:
                // 按角色（titleId 位：1 指导教师，2 班主任，4 院系领导，8 学校领导）
                if (account.isSchoolLeader()) {
                    return SchoolLeaderManageFragment.newInstance();
                } else if ((account.titleId & 4) == 4) {
                    return account.isTutorOrTeacher() ? CollegeLeaderManageFragment.newInstance()
                            : CollegeLeaderManageTeacherFragment.newInstance();
                }
                return TutorManageFragment.newInstance();
            case TAB_CENTER:
                return CenterFragment.newInstance();
            case TAB_MINE:
                return MineFragment.newInstance();
            // No tab constant reaches this, and selectTab skips the add when it gets null.
            default:
                return null;
        }
    }

    private void selectTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTabFragments.length; i++) {
            if (i != tab && mTabFragments[i] != null) {
                transaction.hide(mTabFragments[i]);
            }
        }
        // Each tab fragment is created only on its first visit and then hidden or shown, so it
        // keeps its state while another tab is open.
        if (mTabFragments[tab] == null) {
            mTabFragments[tab] = createTabFragment(tab);
            if (mTabFragments[tab] != null) {
                transaction.add(R.id.tab_content, mTabFragments[tab], "tab" + tab);
            }
        } else {
            transaction.show(mTabFragments[tab]);
        }
        // Lets a tab switch go through even after state has been saved; in that case the change is
        // lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < mTabViews.length; i++) {
            mTabViews[i].setTextColor(ContextCompat.getColor(this, i == tab ? R.color.blue_1D : R.color.gray_99));
        }
        mCurrentTab = tab;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabViews.length; i++) {
            // A click on the tab already open does nothing. Only one tab view can equal v, so at
            // most one selectTab call is made.
            if (v == mTabViews[i] && i != mCurrentTab) {
                selectTab(i);
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        // 有压入的页面时隐藏页签
        llMain.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
