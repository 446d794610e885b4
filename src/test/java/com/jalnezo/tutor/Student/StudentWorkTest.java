/*
 * Robolectric tests of a student's internship work materials as a teacher reviews them. openWork
 * opens student 1's profile and its grid of work types, and openItem taps one type and waits for
 * its content. auditIcon reads which resource the status icon was created from, so approval is
 * checked both by icon and by the approved field of the itms rows on the server. The weekly report
 * tests move on to WeeklyReportListActivity and ReviewWeeklyActivity, which are started by hand
 * from the intents the app fires.
 */
package com.jalnezo.tutor.Student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.Weekly.ReviewWeeklyActivity;
import com.jalnezo.tutor.Student.Weekly.WeeklyReportListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StudentWorkTest extends StudentScreensTest {

    private void openWork() {
        openStudent("1", "陈晓明");
        tap(main, "实习资料");
        waitFor("work grids", () -> screen(main).contains("就业信息"));
    }

    /** Opens a work type from the grids and waits until its screen has loaded the submitted item. */
    private void openItem(String name, String shown) {
        tap(main, name);
        waitFor(name, () -> screen(main).contains(shown));
    }

    /**
     * Works only while the status ImageView is present; the id comes from Robolectric's record of
     * the resource the drawable was created from.
     */
    private int auditIcon() {
        ImageView status = view(main, R.id.iv_audit_status);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void workGridsOpenTheScreenOfEachType() {
        openWork();
        // Each pair is a grid label and a text that proves its screen loaded for this student; the
        // left title-bar button returns to the grids each time.
        String[][] screens = {{"手机变更", "原手机丢失，已更换新号码13700001111"}, {"工作变更", "广州星河软件有限公司"},
                {"学费收缴", "学费收缴"}, {"实习保险", "实习保险"}, {"未成年实习申请", "未成年实习申请审批单"},
                {"实习申请表", "实习申请表审批单"}, {"企业资质", "91440106MA5ABCDE1X"}, {"实习协议", "实习协议"},
                {"自主住宿", "广州市越秀区东风中路300号"}, {"就业协议", "就业协议"}, {"就业信息", "Java开发工程师"},
                {"日志", "陈晓明"}};
        for (String[] s : screens) {
            tap(main, s[0]);
            waitFor(s[0], () -> screen(main).containsAll(List.of("陈晓明", s[1])));
            click(main, R.id.titlebar_left);
        }
        // Weekly reports open as a separate activity keyed by student id, while the thesis item
        // only shows a coming-soon toast.
        tap(main, "周记");
        Intent weekly = shadowOf(main).getNextStartedActivity();
        assertEquals(WeeklyReportListActivity.class.getName(), weekly.getComponent().getClassName());
        assertEquals("1", weekly.getStringExtra("student_id"));
        tap(main, "论文设计");
        assertEquals("敬请期待", lastToast());

        // Two back presses leave the grids and the first profile. Student 2 has submitted no phone
        // change, so that item shows a toast instead of opening.
        click(main, R.id.titlebar_left);
        click(main, R.id.titlebar_left);
        ((BaseActivity) main).pushFragment(StudentDetailFragment.newInstance("2", true));
        waitFor("second profile", () -> screen(main).contains("林小雨"));
        tap(main, "实习资料");
        waitFor("work grids", () -> screen(main).contains("手机变更"));
        tap(main, "手机变更");
        assertEquals("该学生尚未提交", lastToast());
    }

    @Test
    public void approvingAPhoneChangeStaysApproved() {
        openWork();
        openItem("手机变更", "原手机丢失，已更换新号码13700001111");
        assertEquals(R.mipmap.icon_audit, auditIcon());
        // Agreeing turns the icon to the success one and removes the agree text. Reopening shows
        // the same state, and itms row 102 stores approved = 1.
        click(main, R.id.bt_agree);
        waitFor("approved", () -> auditIcon() == R.mipmap.icon_audit_success);
        assertFalse(screen(main).contains("同意"));

        click(main, R.id.titlebar_left);
        openItem("手机变更", "原手机丢失，已更换新号码13700001111");
        assertEquals(R.mipmap.icon_audit_success, auditIcon());
        assertFalse(screen(main).contains("同意"));
        assertEquals(1, server.db.byId("itms", 102).get("approved").getAsInt());
    }

    @Test
    public void refusingACompanyChangeWithACommentStaysRefused() {
        openWork();
        openItem("工作变更", "广州星河软件有限公司");
        assertTrue(screen(main).toString(), screen(main).containsAll(List.of("前端开发实习生", "4k-5k", "IT/互联网", "孙丽", "广州市天河区软件路15号")));
        // The comment is typed in the refusal dialog. It stays shown when the record is reopened,
        // with the failed icon and no refuse button.
        click(main, R.id.bt_refuse);
        ((android.widget.TextView) lastDialog().findViewById(R.id.et_suggest)).setText("请补充新单位的实习协议");
        click(lastDialog().findViewById(R.id.bt_dialog_positive));
        waitFor("refused", () -> screen(main).contains("修改意见：请补充新单位的实习协议"));

        click(main, R.id.titlebar_left);
        openItem("工作变更", "广州星河软件有限公司");
        assertEquals(R.mipmap.icon_audit_failed, auditIcon());
        assertTrue(screen(main).contains("修改意见：请补充新单位的实习协议"));
        assertFalse(screen(main).contains("驳回"));
    }

    @Test
    public void photoEvidenceOpensThePreviewAndACancelledCommentStillRefuses() {
        openWork();
        openItem("学费收缴", "学费收缴");
        GridView grid = view(main, R.id.grid_view);
        waitFor("photos", () -> grid.getCount() == 2);
        // Clicking item 1 of the two photos opens the preview with the full list. Deleting there
        // returns only the first photo, with RESULT_OK.
        shadowOf(grid).performItemClick(1);
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(2, preview.getStringArrayListExtra("extra_photos").size());
        Activity photos = start(preview);
        assertTrue(screen(photos).contains("2/2"));
        click(photos, R.id.preview_delete);
        ArrayList<String> left = shadowOf(photos).getResultIntent().getStringArrayListExtra("preview_result");
        assertEquals(List.of(preview.getStringArrayListExtra("extra_photos").get(0)), left);
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());

        // Cancelling the comment dialog still refuses, with the comment shown as 无, and itms row
        // 104 stores approved = -1.
        click(main, R.id.bt_refuse);
        click(lastDialog().findViewById(R.id.bt_dialog_negative));
        waitFor("refused", () -> screen(main).contains("修改意见：无"));
        assertEquals(-1, server.db.byId("itms", 104).get("approved").getAsInt());
    }

    @Test
    public void qualificationAccommodationAndJobInformationShowTheirDetails() {
        openWork();
        openItem("企业资质", "91440106MA5ABCDE1X");
        assertTrue(screen(main).containsAll(List.of("民营企业", "100-499人", "IT/互联网")));
        // Qualification and accommodation each show one photo. The job information shows the
        // student's company data and not the name of the teacher who is logged in.
        assertEquals(1, ((GridView) view(main, R.id.grid_view)).getCount());
        click(main, R.id.titlebar_left);

        openItem("自主住宿", "广州市越秀区东风中路300号");
        assertTrue(screen(main).contains("自主住宿"));
        assertEquals(1, ((GridView) view(main, R.id.grid_view)).getCount());
        click(main, R.id.titlebar_left);

        openItem("就业信息", "Java开发工程师");
        List<String> shown = screen(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("陈晓明", "赵敏", "13900000011", "5k-7k", "民营企业", "100-499人")));
        assertFalse("the student, not the logged-in teacher, submitted it", shown.contains("王建国"));
    }

    @Test
    public void historyOpensAnOlderRecordAndTheShownOneGoesBack() {
        openWork();
        openItem("手机变更", "原手机丢失，已更换新号码13700001111");
        // The history lists a pending and a refused record. Opening the refused one shows its
        // comment and failed icon; opening the pending one returns to the record shown before and
        // closes the history.
        click(main, R.id.titlebar_right);
        waitFor("history", () -> screen(main).containsAll(List.of("手机变更记录", "待审核", "未通过")));
        tap(main, "未通过");
        waitFor("older record", () -> screen(main).contains("修改意见：新号码请先完成实名认证"));
        assertEquals(R.mipmap.icon_audit_failed, auditIcon());
        click(main, R.id.titlebar_left);
        tap(main, "待审核");
        waitFor("back to the open record", () -> screen(main).contains("原手机丢失，已更换新号码13700001111"));
        assertFalse(screen(main).contains("手机变更记录"));
    }

    @Test
    public void diaryListOpensAnEntry() {
        openWork();
        tap(main, "日志");
        ListView list = ((PullToRefreshListView) view(main, R.id.list_view)).getRefreshableView();
        // The list sits inside a pull-to-refresh wrapper, and its adapter is null until the first
        // load, so the condition checks it before counting the four entries.
        waitFor("diary", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        tap(main, "陈晓明"); // the last row: the first entry
        waitFor("entry", () -> screen(main).contains("第一天到公司报到，熟悉了开发环境和代码规范。"));
        assertTrue(screen(main).contains("陈晓明"));
    }

    /**
     * Takes the weekly list activity from the next started intent and waits until 2026, January
     * and week 1 show.
     */
    private WeeklyReportListActivity openWeeklyList() {
        openWork();
        tap(main, "周记");
        WeeklyReportListActivity weekly = next(main);
        waitFor("months", () -> screen(weekly).containsAll(List.of("2026年", "1月", "第1周")));
        return weekly;
    }

    @Test
    public void weeklyReportsByYearAndMonth() {
        WeeklyReportListActivity weekly = openWeeklyList();
        assertTrue(screen(weekly).containsAll(List.of("第2周", "待审核")));
        // The year popup offers two years. Position 0 loads December 2025, whose weeks are titled
        // like 2025年12月第1周.
        click(weekly, R.id.rl_year);
        ListView years = shadowOf(weekly.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        assertEquals(2, years.getCount());
        shadowOf(years).performItemClick(0);
        waitFor("december", () -> screen(weekly).containsAll(List.of("2025年", "12月", "已通过", "第2周")));
        assertTrue(screen(weekly).contains("2025年12月第1周"));
    }

    @Test
    public void scoringAWeeklyReportShowsInTheList() {
        WeeklyReportListActivity weekly = openWeeklyList();
        tap(weekly, "待审核");
        Intent open = shadowOf(weekly).getNextStartedActivity();
        assertEquals(ReviewWeeklyActivity.class.getName(), open.getComponent().getClassName());
        ReviewWeeklyActivity review = start(open);
        waitFor("report", () -> screen(review).contains("第1周周记"));
        // Finishing without a rating only asks for a score. With four stars and a comment the
        // review closes, the list shows the report as passed, and weeklies row 4 stores the
        // comment.
        click(review, R.id.bt_finish);
        assertEquals("请给此篇周报打分", lastToast());

        ((RatingBar) view(review, R.id.rating_bar)).setRating(4);
        type(review, R.id.et_review, "条理清晰");
        click(review, R.id.bt_finish);
        waitFor("saved", review::isFinishing);
        assertEquals("点评成功", lastToast());
        waitFor("list shows the score", () -> screen(weekly).contains("已通过") && !screen(weekly).contains("待审核"));
        assertEquals("条理清晰", server.db.byId("weeklies", 4).get("reviews").getAsString());
    }
}
