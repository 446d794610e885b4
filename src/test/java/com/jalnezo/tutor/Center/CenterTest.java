/*
 * Drives the centre tab of the main screen under Robolectric against the server data held by
 * AppTest. Each test logs in by phone number, then checks one area: the dashboard figures and
 * their colours, the grade picker, the rolling notices, the rankings of departments, tutors and
 * students, the training questions, the templates or the create-live entry. Most tests start
 * through openCenter, which stores the built MainActivity in main, and text, ranking, color and
 * pushed all read that field, so openCenter must run before them. Tests change data through
 * server.db and poll the screen with waitFor until the expected text appears.
 */
package com.jalnezo.tutor.Center;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalnezo.hacommon.Request.SqlRequest;
import com.jalnezo.tutor.AppTest;
import com.jalnezo.tutor.Live.CreateLiveActivity;
import com.jalnezo.tutor.MainActivity;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.AccountUtils;
import com.jalnezo.tutor.Utils.Filedownload.FileDownloaderManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

public class CenterTest extends AppTest {
    /**
     * Replaced whenever a test builds a new MainActivity, so the helpers always read the latest
     * screen.
     */
    private MainActivity main;

    /** Logs in and starts the main screen, whose first tab is 中心, until its figures are shown. */
    private void openCenter(String phone) {
        login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 实习保险 is the label of the last of the four figures, so waiting for it means the whole
        // dashboard is shown before any assertion.
        waitFor("figures", () -> screen(main).contains("实习保险"));
    }

    private String text(int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    /** The shown rows of the ranking on top. */
    private List<String> ranking() {
        // Each row contributes its rank, name and value as separate texts, so a ranking reads as
        // triples such as 01, 机电工程学院, 100%.
        return texts(((PullToRefreshListView) view(main, R.id.list_view)).getRefreshableView());
    }

    private void openRanking(String figure, String first) {
        tap(main, figure);
        // The wait is on the expected first row, so the ranking's data has arrived before callers
        // read it.
        waitFor(figure, () -> ranking().contains(first));
    }

    private int pushed() {
        // Opening one ranking makes this 1, and a tap that opens nothing further leaves it
        // unchanged.
        return main.getSupportFragmentManager().getBackStackEntryCount();
    }

    /** The colour of a shown figure of the dashboard. */
    private int color(String value) {
        ListView list = view(main, R.id.list_view);
        // Only attached child rows are scanned, so a figure scrolled out of view is reported as
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView data = list.getChildAt(i).findViewById(R.id.tv_data);
            if (data.getText().toString().equals(value)) {
                return data.getCurrentTextColor();
            }
        }
        // Throws instead of returning a default colour, so a missing value fails with its own
        // text.
        throw new AssertionError("no figure " + value);
    }

    @Test
    public void centerTabShowsTheFirstGradesFiguresAndRefreshes() {
        openCenter("13800000001");
        // With no grade chosen yet, the title shows 2016, the first of the grades listed in the
        // picker, followed by 级.
        assertEquals("2016级", text(R.id.titlebar_title));
        // Labels and values alternate in display order; the colour checks below expect 1:1.5, 28
        // and 66.7% in green and 0% in red.
        assertEquals(List.of("师生比", "1:1.5", "签到次数", "28", "学费收缴", "0%", "实习保险", "66.7%"), texts(view(main, R.id.list_view)));
        assertEquals(main.getColor(R.color.green_44), color("1:1.5"));
        assertEquals(main.getColor(R.color.green_44), color("28"));
        assertEquals(main.getColor(R.color.red_FF3618), color("0%"));
        assertEquals(main.getColor(R.color.green_44), color("66.7%"));

        // Adds one approved item of type 100007 for student 2; after the refresh the dashboard
        // must contain 33.3%, still in red.
        JsonObject paid = new JsonObject();
        paid.addProperty("student_id", 2);
        paid.addProperty("type", 100007);
        paid.addProperty("approved", 1);
        server.db.insert("itms", paid);
        ((PullToRefreshScrollView) view(main, R.id.scroll_view)).setRefreshing(true);
        waitFor("refreshed", () -> texts(view(main, R.id.list_view)).contains("33.3%"));
        assertEquals(main.getColor(R.color.red_FF3618), color("33.3%"));

        // Switching to the mine tab and back must still show the refreshed 33.3%.
        click(main, R.id.tv_tab_mine);
        click(main, R.id.tv_tab_center);
        assertTrue(screen(main).contains("33.3%"));
    }

    @Test
    public void theChosenGradeIsShownAndKept() {
        openCenter("13800000001");
        click(main, R.id.titlebar_title);
        // The title opens a PopupWindow of three grades; item position 1 picks 2017, whose stored
        // grade id is 2.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView grades = popup.getContentView().findViewById(R.id.list_view);
        assertEquals(List.of("2016", "2017", "2018"), texts(grades));
        grades.performItemClick(null, 1, 1);
        // The 2017 dashboard has the ratio 1:0, which tells it apart from the 1:1.5 shown for
        // 2016.
        waitFor("2017", () -> texts(view(main, R.id.list_view)).contains("1:0"));
        assertEquals("2017级", text(R.id.titlebar_title));
        assertFalse(popup.isShowing());
        assertEquals("2", AccountUtils.getSelectedGradeId());

        // A freshly built MainActivity must open on the stored 2017, not on the first grade.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("kept", () -> texts(view(main, R.id.list_view)).contains("1:0"));
        assertEquals("2017级", text(R.id.titlebar_title));
    }

    @Test
    public void aRecreatedMainScreenShowsOneTab() {
        login("13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.tv_tab_mine);
        // After switching to the mine tab and recreating, exactly one fragment may be visible, so
        // the restored tab fragments must not overlap.
        main = controller.recreate().get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void noticeTitlesRollAndOpenTheNotice() {
        openCenter("13800000001");
        TextView titles = view(main, R.id.auto_text_view);
        assertEquals("寒假实习学生返校事项", titles.getText().toString());
        // Advancing the main looper by three seconds makes the rolling text move on to the second
        // notice title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2016级顶岗实习中期检查安排", titles.getText().toString());
        // Clicking the rolling text opens the detail of the title shown at that moment, not of the
        // first one.
        click(titles);
        waitFor("notice", () -> screen(main).contains("请各指导教师于12月20日前完成所带学生周记、实习协议和保险材料的审核，并在系统中提交中期检查意见。"));
        assertTrue(screen(main).containsAll(List.of("通知详情", "2016级顶岗实习中期检查安排")));

        // Back returns to the centre, and the forward arrow opens the list of this school's
        // notices together with their summaries.
        click(main, R.id.titlebar_left);
        click(main, R.id.iv_forward);
        waitFor("notices", () -> screen(main).containsAll(List.of("学校通知", "关于做好实习期间安全工作的通知", "返校前请学生完成实习报告。")));
        assertFalse("another school's", screen(main).contains("护理学院实习动员会"));
        tap(main, "关于做好实习期间安全工作的通知");
        waitFor("first notice", () -> screen(main).contains("各院系、各指导教师：\n实习期间请每周至少与学生联系一次，提醒学生注意交通、用电和住宿安全，发现异常及时上报。"));
    }

    @Test
    public void departmentsAreRankedForOneFigureInEitherOrder() {
        openCenter("13800000001");
        // The default order is highest first; the right title button flips it to lowest first,
        // while the rank numbers 01 to 03 stay in place.
        openRanking("实习保险", "机电工程学院");
        assertEquals("实习保险", text(R.id.titlebar_title));
        assertTrue(text(R.id.tv_statistical_time).startsWith("统计数据生成时间："));
        assertEquals(List.of("01", "机电工程学院", "100%", "02", "信息工程学院", "50%", "03", "经济管理学院", "0%"), ranking());
        click(main, R.id.titlebar_right);
        assertEquals(List.of("01", "经济管理学院", "0%", "02", "信息工程学院", "50%", "03", "机电工程学院", "100%"), ranking());
    }

    @Test
    public void aDepartmentsTutorsAreRanked() {
        openCenter("13800000001");
        // A department's tutors are ranked the same way, with the department's name as the title.
        openRanking("实习保险", "信息工程学院");
        tap(main, "信息工程学院");
        waitFor("tutors", () -> ranking().contains("王建国"));
        assertEquals("信息工程学院", text(R.id.titlebar_title));
        assertEquals(List.of("01", "王建国", "50%", "02", "李秀梅", "0%"), ranking());
    }

    @Test
    public void tutorsOpenOnlyForASchoolLeaderOrTheOwnDepartmentAndNeverForTheRatio() {
        openCenter("13800000001");
        openRanking("实习保险", "机电工程学院");
        // For 13800000001, 机电工程学院 opens nothing, and in the 师生比 ranking neither does 信息工程学院, which
        // does open in the insurance ranking; the back stack therefore stays at the single
        // ranking.
        tap(main, "机电工程学院");
        assertEquals(1, pushed());
        click(main, R.id.titlebar_left);
        openRanking("师生比", "1:2");
        tap(main, "信息工程学院");
        assertEquals(1, pushed());

        // A second openCenter logs in as 13800000004 and replaces main; this user can open the
        // tutors of 机电工程学院, and the list shows only 刘洋.
        openCenter("13800000004");
        openRanking("实习保险", "机电工程学院");
        tap(main, "机电工程学院");
        waitFor("tutors", () -> ranking().contains("刘洋"));
        assertEquals(List.of("01", "刘洋", "100%"), ranking());
    }

    @Test
    public void aTutorsStudentsAreRankedAndOpenTheProfile() {
        openCenter("13800000001");
        openRanking("实习保险", "信息工程学院");
        tap(main, "信息工程学院");
        waitFor("tutors", () -> ranking().contains("王建国"));
        // Tapping a tutor ranks that tutor's students, and tapping a student opens a profile
        // identified by the student number.
        tap(main, "王建国");
        waitFor("students", () -> ranking().contains("陈晓明"));
        assertEquals(List.of("01", "陈晓明", "100%", "02", "林小雨", "0%"), ranking());
        tap(main, "陈晓明");
        waitFor("profile", () -> screen(main).contains("学号：2016010101"));
    }

    @Test
    public void trainingClassListsTheSchoolsQuestionsWithOneAnswerEach() {
        openCenter("13800000001");
        click(main, R.id.rl_trainee_class);
        waitFor("questions", () -> screen(main).containsAll(List.of("培训班", "Q1:学生实习周记应多久提交一次？", "B.每周")));
        ListView questions = view(main, R.id.list_view);
        // The count of 3 covers only the questions of the user's school.
        assertEquals("the school's three", 3, questions.getCount());
        View first = questions.getChildAt(0);
        // The options behave as a single choice: picking three unchecks two, and picking three
        // again clears it, leaving no answer at all.
        click(first.findViewById(R.id.ll_two));
        click(first.findViewById(R.id.ll_three));
        assertFalse(((CheckBox) first.findViewById(R.id.cb_two)).isChecked());
        assertTrue(((CheckBox) first.findViewById(R.id.cb_three)).isChecked());
        click(first.findViewById(R.id.ll_three));
        assertFalse(((CheckBox) first.findViewById(R.id.cb_three)).isChecked());
    }

    @Test
    public void systemTemplatesListTheSchoolsFiles() {
        openCenter("13800000001");
        click(main, R.id.rl_system_template);
        // Sizes are shown in KB, and 1KB is expected for a listed template.
        waitFor("templates", () -> screen(main).containsAll(List.of("系统模板", "实习周记模板.txt", "实习鉴定表.doc", "1KB")));
        assertFalse("another school's", screen(main).contains("护理实习考核表.doc"));
    }

    @Test
    public void aTemplateIsDownloadedRecordedAndOpenedByItsType() throws Exception {
        openCenter("13800000001");
        bindDownloadService();
        // The device's table of file types (Robolectric's starts empty).
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("doc", "application/msword");
        click(main, R.id.rl_system_template);
        waitFor("templates", () -> screen(main).contains("实习鉴定表.doc"));
        tap(main, "实习鉴定表.doc");
        // Each poll idles the main looper for 20 ms so the callbacks posted by the download can
        // run, and polling stops once an activity start has been recorded.
        waitFor("viewer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/msword", open.getType());
        // The grant flag gives the viewing app read access to the content URI.
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File file = new File(FileDownloaderManager.downloadFilePath, "实习鉴定表.doc");
        // The URI must be the FileProvider URI for this authority and for the file in the download
        // directory.
        assertEquals(FileProvider.getUriForFile(main, "com.jalnezo.tutor.fileprovider", file), open.getData());
        byte[] served = server.files.get("template-appraisal.doc");
        // The saved bytes must equal what the server serves under template-appraisal.doc.
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        // The finished download is recorded with user 1, university 1, the file name and its byte
        // count; only the first row is checked, and try-with-resources closes both the cursor and
        // the database.
        try (SQLiteDatabase db = SqlRequest.getInstance().open();
             Cursor row = db.rawQuery("SELECT UserId, UniversityId, FileName, FileSize FROM DownLoadFinishTable", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("1", row.getString(0));
            assertEquals("1", row.getString(1));
            assertEquals("实习鉴定表.doc", row.getString(2));
            assertEquals(served.length, row.getLong(3));
        }
    }

    @Test
    public void createLiveOpensAfterCameraAndStorageAreAllowed() {
        openCenter("13800000001");
        click(main, R.id.rl_create_live);
        // Tapping create-live asks for CAMERA and then WRITE_EXTERNAL_STORAGE in that order, which
        // starts the system request activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Granting both results with the same request code makes the activity start
        // CreateLiveActivity.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(CreateLiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
