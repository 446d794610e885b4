/*
 * Checks the manage tab of MainActivity for several users chosen by login phone number, under
 * Robolectric against AppTest's server data. manageTab logs in, builds the main screen and
 * switches to the tab, storing the activity in main. rows, text, before, back and opensFaq all
 * read main, so manageTab runs first. Tests then wait for rows, sort them, pick entries from
 * popups and open profiles and statistics. Some edit server.db first to reach a missing value or a
 * missing group.
 */
package com.jalnezo.tutor.Manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnezo.server.Store;
import com.jalnezo.tutor.Account.FAQActivity;
import com.jalnezo.tutor.AppTest;
import com.jalnezo.tutor.MainActivity;
import com.jalnezo.tutor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

public class ManageTest extends AppTest {
    private MainActivity main;

    private void manageTab(String phone) {
        login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_manage);
    }

    /** The texts of the rows of the list drawn on top (the last page of a pager). */
    private List<String> rows() {
        // Rows yield their texts in order, for example 01, 陈晓明, 85.0%; teacher lists have no rank
        // column, as in 刘洋, 93.2.
        return texts(((PullToRefreshListView) view(main, R.id.list_view)).getRefreshableView());
    }

    private String text(int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    private static PopupWindow popup() {
        // Returns the application's latest PopupWindow, so it must be read after the click that
        // opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private boolean before(String first, String second) {
        // Compares first occurrences in screen order and returns false while the second text is
        // not shown yet.
        List<String> shown = screen(main);
        return shown.contains(second) && shown.indexOf(first) < shown.indexOf(second);
    }

    private void back() {
        // Idling the main looper lets the fragment pop take effect before the next step.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void opensFaq() {
        // On every user's manage screen, the left title button starts FAQActivity.
        click(main, R.id.titlebar_left);
        assertEquals(FAQActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorSeesTheStudentsOfTheFirstGroup() {
        manageTab("13800000001");
        // For 13800000001 the group 软件技术实习一组 is selected first, and its students are listed.
        waitFor("students", () -> rows().containsAll(List.of("陈晓明", "林小雨")));
        assertTrue(screen(main).containsAll(List.of("学生", "软件技术实习一组", "签到率")));
        opensFaq();
    }

    @Test
    public void aStudentWithNoCheckInRateYetIsListedAtZero() {
        // Removing student 2's check-in rate makes 林小雨 show 0.0% and sort first, ahead of 陈晓明's
        // 85.0%.
        server.db.byId("students", 2).remove("checkin_rate");
        manageTab("13800000001");
        waitFor("by check-in rate", () -> rows().equals(List.of("01", "林小雨", "0.0%", "02", "陈晓明", "85.0%")));
        // The overview fragment also puts the 0.0% before the 85.0%.
        main.pushFragment(ManageFragment.newInstance());
        waitFor("overview", () -> before("0.0%", "85.0%"));
    }

    @Test
    public void collegeLeaderWhoTutorsSeesStudentsAndTeachers() {
        manageTab("13800000002");
        // Both the 学生 and 教师 tabs appear, and 网络技术实习组 has no students, so the empty indicator is
        // shown.
        waitFor("teachers", () -> screen(main).containsAll(List.of("学生", "教师", "网络技术实习组", "王建国", "李秀梅")));
        waitFor("the empty group", () -> view(main, R.id.empty_indicator).isShown());
        opensFaq();
    }

    @Test
    public void collegeLeaderSeesTheCollegesTeachers() {
        manageTab("13800000003");
        // Only the teacher list appears, with one row of name and score.
        waitFor("teachers", () -> rows().equals(List.of("刘洋", "93.2")));
        assertEquals("教师", text(R.id.titlebar_title));
        opensFaq();
    }

    @Test
    public void schoolLeaderSeesCollegesAndTeachers() {
        manageTab("13800000004");
        waitFor("colleges and teachers", () -> screen(main).containsAll(List.of("学院", "教师", "机电工程学院", "全部院系", "刘洋")));
        opensFaq();
    }

    @Test
    public void groupStudentsByCategorySortedOpenedAndAnEmptyGroup() {
        manageTab("13800000001");
        // The default order is by check-in rate, lowest first (85.0% then 92.0%), and iv_sort
        // reverses it.
        waitFor("by check-in rate", () -> rows().equals(List.of("01", "陈晓明", "85.0%", "02", "林小雨", "92.0%")));
        click(main, R.id.iv_sort);
        assertEquals(List.of("01", "林小雨", "92.0%", "02", "陈晓明", "85.0%"), rows());

        click(main, R.id.rl_select_category);
        // The category popup holds 16 texts.
        assertEquals(16, texts(popup().getContentView()).size());
        tap(popup().getContentView(), "课堂成绩");
        assertFalse(popup().isShowing());
        assertEquals("课堂成绩", text(R.id.tv_category));
        // The shown value depends on the category: 课堂成绩 gives a score, or 未通过.
        assertEquals(List.of("01", "陈晓明", "86.5", "02", "林小雨", "未通过"), rows());
        click(main, R.id.rl_select_category);
        tap(popup().getContentView(), "实习地点");
        // A student without a place shows no value text, so 林小雨 contributes only a rank and a
        // name.
        assertEquals(List.of("01", "陈晓明", "广东省", "02", "林小雨"), rows());

        tap(main, "林小雨");
        waitFor("profile", () -> screen(main).contains("学号：2016010102"));
        back();
        // After returning from the profile, the class popup lists both groups; position 1 picks
        // the second group, which has no students, so the rows become empty.
        click(main, R.id.rl_select_class);
        ListView groups = popup().getContentView().findViewById(R.id.list_view);
        assertEquals(List.of("软件技术实习一组", "软件技术实习二组"), texts(groups));
        groups.performItemClick(null, 1, 1);
        waitFor("no rows of the other group", () -> rows().isEmpty());
        assertEquals("软件技术实习二组", text(R.id.tv_class));
    }

    @Test
    public void groupStatisticsByStageOpenOneStatisticsStudents() {
        manageTab("13800000001");
        waitFor("students", () -> rows().contains("陈晓明"));
        click(main, R.id.iv_manage_statistics);
        // Advances the main looper by one second before polling for the statistics screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("statistics", () -> screen(main).containsAll(List.of("管理统计", "实习前", "毕/就业阶段", "实习保险", "1人通过", "企业资质", "就业信息")));
        tap(main, "实习保险");
        waitFor("who has not passed", () -> screen(main).contains("林小雨"));
        // Of 2 students, 1 passed the insurance check and 1 did not, and only the one who did not
        // is shown in the grid.
        assertEquals(List.of("实习保险", "2人", "1人", "1人"), List.of(text(R.id.titlebar_title), text(R.id.tv_total), text(R.id.tv_pass), text(R.id.tv_not_pass)));
        assertEquals(List.of("林小雨"), texts(view(main, R.id.grid_view)));
        tap(main, "林小雨");
        waitFor("profile", () -> screen(main).contains("学号：2016010102"));

        // Three backs return from the profile, the student list and the statistics to the tab;
        // after group 1 is deleted, opening the statistics must show the toast 该实习小组不存在.
        back();
        back();
        back();
        server.db.table("grps").removeIf(g -> Store.eq(g, "id", 1));
        click(main, R.id.iv_manage_statistics);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("refused", () -> "该实习小组不存在".equals(lastToast()));
    }

    @Test
    public void collegeTeachersRankedBothWaysOpenTheirWorkStatistics() {
        manageTab("13800000002");
        tap(main, "教师");
        // The college's teachers come lowest score first (87.6 before 91.35), and sorting puts the
        // highest first.
        waitFor("lowest first", () -> rows().equals(List.of("李秀梅", "87.6", "王建国", "91.35")));
        click(main, R.id.iv_sort);
        waitFor("highest first", () -> rows().equals(List.of("王建国", "91.35", "李秀梅", "87.6")));
        tap(main, "李秀梅");
        // A teacher's work statistics show 周报批阅 with a count, 21 for 李秀梅.
        waitFor("work statistics", () -> screen(main).containsAll(List.of("周报批阅", "21")));
    }

    @Test
    public void schoolLeaderRanksCollegesBothWaysAndOpensOne() {
        manageTab("13800000004");
        // Colleges come highest first (93.2, 89.5, 0.0), and iv_sort reverses the order.
        waitFor("highest first", () -> before("机电工程学院", "信息工程学院") && before("信息工程学院", "经济管理学院"));
        assertTrue(screen(main).containsAll(List.of("93.2", "89.5", "0.0")));
        click(main, R.id.iv_sort);
        assertTrue(before("经济管理学院", "信息工程学院") && before("信息工程学院", "机电工程学院"));
        tap(main, "信息工程学院");
        // Opening a college shows its figures in gv_effect, including 85.0%.
        waitFor("college statistics", () -> texts(view(main, R.id.gv_effect)).contains("85.0%"));
    }

    @Test
    public void schoolLeaderFiltersTeachersByCollege() {
        manageTab("13800000004");
        tap(main, "教师");
        // Unlike the college leader's teacher list, this one starts highest first.
        waitFor("all teachers", () -> rows().equals(List.of("刘洋", "93.2", "王建国", "91.35", "李秀梅", "87.6")));
        click(main, R.id.iv_sort);
        waitFor("lowest first", () -> rows().equals(List.of("李秀梅", "87.6", "王建国", "91.35", "刘洋", "93.2")));

        click(main, R.id.rl_screening);
        ListView colleges = popup().getContentView().findViewById(R.id.list_view);
        // Position 2 of the filter popup is 机电工程学院, which leaves only 刘洋.
        assertEquals(List.of("全部院系", "信息工程学院", "机电工程学院", "经济管理学院"), texts(colleges));
        colleges.performItemClick(null, 2, 2);
        waitFor("one college", () -> rows().equals(List.of("刘洋", "93.2")));
        assertEquals("机电工程学院", text(R.id.tv_college));
        tap(main, "刘洋");
        waitFor("work statistics", () -> screen(main).containsAll(List.of("周报批阅", "40")));
    }

    @Test
    public void overviewTabsShowEachFieldOfTheTutorsStudents() {
        login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pushing ManageFragment opens the overview; check-in rates start lowest first, and the
        // right title button reverses them.
        main.pushFragment(ManageFragment.newInstance());
        waitFor("check-in rates, lowest first", () -> before("85.0%", "92.0%"));
        click(main, R.id.titlebar_right);
        assertTrue(before("92.0%", "85.0%"));
        // Each entry is a tab label followed by the values expected after tapping it; subList(1,
        // length) drops the label.
        String[][] tabs = {{"实习状态", "已实习", "未实习"}, {"自主实习", "学校安排"}, {"学费收缴", "未交"},
                {"实习地点", "广东省"}, {"就业月薪", "3k-4k"}, {"就业状态", "未就业"}};
        for (String[] tab : tabs) {
            tap(main, tab[0]);
            waitFor(tab[0], () -> screen(main).containsAll(List.of(tab).subList(1, tab.length)));
        }
        tap(main, "陈晓明");
        waitFor("profile", () -> screen(main).contains("学号：2016010101"));
    }
}
