/*
 * Drives the 消息 tab of the main screen for teacher 1: the work-notice list, opening each notice by
 * its item type, pulling new notices on a refresh notification, and the contacts picker.
 * openMessages() must run first, because it sets the main field that openNotice() and
 * chatStarted() use. Expected screens are checked by polling the visible texts, and started chats
 * are read from the activity's next started intent.
 */
package com.jalnezo.tutor.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.honeyant.HAUtil.HANotificationCenter;
import com.jalnezo.tutor.AppTest;
import com.jalnezo.tutor.MainActivity;
import com.jalnezo.tutor.Model.MessageWorkNoticeModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.Weekly.ReviewWeeklyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import io.rong.imkit.RongIM;

public class MessageTest extends AppTest {
    /**
     * Set by openMessages(); the other helpers act on this activity.
     */
    private MainActivity main;

    /** Logs in as teacher 1 (王建国) and opens the 消息 tab. */
    private void openMessages() {
        login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_message);
        // Waits for the tab title, the contacts button and a seeded notice, so the list has
        // loaded.
        waitFor("notices", () -> screen(main).containsAll(List.of("消息", "联系人", "手机号变更申请")));
    }

    /** Scrolls the notice list to a notice and taps it. */
    private void openNotice(String title) {
        ListView list = ((PullToRefreshListView) view(main, R.id.list_view)).getRefreshableView();
        // Starts at position 1, so position 0 is never cast to a notice item. There is no break,
        // so if titles repeat the last match is the one selected.
        for (int i = 1; i < list.getCount(); i++) {
            if (title.equals(((MessageWorkNoticeModelItem) list.getItemAtPosition(i)).title)) {
                list.setSelection(i);
            }
        }
        // Selection only scrolls; the wait makes sure the title is drawn before tapping it.
        waitFor(title, () -> screen(main).contains(title));
        tap(main, title);
    }

    private Uri chatStarted() {
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("/conversation/private", chat.getData().getPath());
        return chat.getData();
    }

    @Test
    public void eachNoticeOpensTheScreenOfItsItemType() {
        openMessages();
        String[][] screens = {{"手机号变更申请", "原手机丢失，已更换新号码13700001111"}, {"实习单位变更申请", "广州星河软件有限公司"},
                {"学费收缴凭证待审核", "学费收缴"}, {"实习保险凭证待审核", "实习保险"}, {"未成年实习申请待审核", "未成年实习申请审批单"},
                {"实习申请表待审核", "实习申请表审批单"}, {"企业资质待审核", "91440106MA5ABCDE1X"},
                {"自主住宿申请待审核", "广州市越秀区东风中路300号"}, {"就业信息待审核", "Java开发工程师"},
                {"学生实习预警", "13700000002"}, {"学院实习预警", "指导教师：王建国"}, {"全校实习预警", "1名学生实习状态异常"}};
        for (String[] s : screens) {
            openNotice(s[0]);
            // Notices whose title ends in 预警 open a warning screen titled 智能预警; the others show
            // the applying student's name.
            waitFor(s[0], () -> screen(main).containsAll(List.of(s[1], s[0].endsWith("预警") ? "智能预警" : "陈晓明")));
            // Returns to the notice list before the next notice.
            click(main, R.id.titlebar_left);
        }
        openNotice("周记待批阅");
        Intent weekly = shadowOf(main).getNextStartedActivity();
        assertEquals(ReviewWeeklyActivity.class.getName(), weekly.getComponent().getClassName());
        assertEquals("4", weekly.getStringExtra("weekly_id"));

        openNotice("申请已撤销");
        assertEquals("该申请已被撤销", lastToast());
        // A revoked item only shows a toast and puts no fragment in the main container.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment));
    }

    @Test
    public void aRefreshNotificationPullsNewNotices() {
        openMessages();
        // Uses the current time so the list shows it as 刚刚.
        JsonObject notice = JsonParser.parseString("{\"teacher_id\": 1, \"time\": " + System.currentTimeMillis()
                + ", \"title\": \"新的手机号变更申请\", \"msg\": \"林小雨提交了申请\", \"url\": \"\","
                + " \"extra\": {\"item_id\": 102, \"itemtype\": 100005}}").getAsJsonObject();
        server.db.insert("notices", notice);
        // The notice is already in the server database but is not shown, so only the notification
        // below can bring it in.
        assertFalse(screen(main).contains("新的手机号变更申请"));
        HANotificationCenter.getInstance().postNotification("REFRESH_MESSAGE_WORK_NOTICE", null);
        waitFor("new notice", () -> screen(main).containsAll(List.of("新的手机号变更申请", "林小雨提交了申请", "刚刚")));
    }

    @Test
    public void contactsTextOpensThePickerAndAColleagueRowStartsTheChat() {
        openMessages();
        click(main, R.id.titlebar_right_text);
        waitFor("colleagues", () -> screen(main).containsAll(List.of("选择联系人", "同事", "学生", "李秀梅", "13800000002")));
        // The picker lists the colleagues of the logged-in teacher, but not that teacher.
        assertFalse("the logged-in teacher is left out", screen(main).contains("王建国"));
        // A teacher from another college is not listed.
        assertFalse("another college", screen(main).contains("张伟"));

        tap(main, "李秀梅");
        Uri chat = chatStarted();
        assertEquals("teacher2", chat.getQueryParameter("targetId"));
        assertEquals("李秀梅", chat.getQueryParameter("title"));
        // Picking a contact also registers that contact's name with the IM kit.
        assertEquals("李秀梅", RongIM.getInstance().getUserInfo("teacher2").getName());
    }

    @Test
    public void myStudentsChatOnARowAndOpenTheProfileOnTheAvatar() {
        openMessages();
        click(main, R.id.titlebar_right_text);
        tap(main, "学生");
        waitFor("students of my group and classes", () -> screen(main).containsAll(List.of("陈晓明", "林小雨", "黄志强", "网络1601班")));

        tap(main, "黄志强");
        assertEquals("student3", chatStarted().getQueryParameter("targetId"));

        View name = find(main.getWindow().getDecorView(), "林小雨");
        // The avatar sits beside the name in the same row parent.
        click(((View) name.getParent()).findViewById(R.id.iv_avatar));
        waitFor("profile", () -> screen(main).containsAll(List.of("林小雨", "实习资料")));
        // The avatar pushes the profile, and no chat intent is started.
        assertNull("the avatar opens no chat", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aSchoolWarningListsCollegesThenTheirStudents() {
        openMessages();
        openNotice("全校实习预警");
        waitFor("colleges", () -> screen(main).containsAll(List.of("以下学院存在学生实习状态异常，请尽快处理",
                "信息工程学院", "2名学生实习状态异常", "机电工程学院", "1名学生实习状态异常")));
        tap(main, "信息工程学院");
        waitFor("its students", () -> screen(main).containsAll(List.of("信息工程学院", "陈晓明", "软件1601班", "未填写实习单位")));
        // Only students of the tapped college are listed.
        assertFalse(screen(main).contains("黄志强"));
        tap(main, "陈晓明");
        waitFor("profile", () -> screen(main).containsAll(List.of("陈晓明", "实习资料")));
    }

    @Test
    public void aWarnedStudentOpensTheProfile() {
        openMessages();
        openNotice("学生实习预警");
        waitFor("warned students", () -> screen(main).containsAll(List.of("以下学生实习状态异常，请尽快处理",
                "陈晓明", "13700000001", "连续3天未签到", "林小雨", "未填写实习单位")));
        tap(main, "林小雨");
        waitFor("profile", () -> screen(main).containsAll(List.of("林小雨", "实习资料")));
    }
}
