/*
 * Robolectric tests of the student profile that a teacher opens. openStudent, inherited from
 * StudentScreensTest, logs in as 13800000001 and pushes the detail fragment for a student onto
 * MainActivity. Each test then checks the shown texts, the intents started and the server rows.
 * The calendar test renders with native graphics and samples pixels through the day, findText,
 * mark and ring helpers. The last test builds a StudentModelItem from JSON and pushes the smaller
 * screens straight onto the activity.
 */
package com.jalnezo.tutor.Student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.tutor.CustomerViews.PieChart.PieChart;
import com.jalnezo.tutor.MainActivity;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.R;
import com.haibin.calendarview.CalendarView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.List;

import io.rong.imkit.RongIM;

public class StudentProfileTest extends StudentScreensTest {

    @Test
    public void profileShowsSchoolCompanyAndContacts() {
        openStudent("1", "陈晓明");
        List<String> shown = screen(main);
        for (String s : new String[]{"学号：2016010101", "男", "信息工程学院", "软件技术", "软件1601班", "广州云启信息科技有限公司",
                "Java开发实习生", "3k-4k", "指导教师/班主任", "赵敏", "企业联系人", "陈建华", "李秀兰", "实习资料"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        assertTrue(view(main, R.id.rl_unbind).isShown());

        ((BaseActivity) main).pushFragment(StudentDetailFragment.newInstance("3", false));
        waitFor("second profile", () -> screen(main).contains("黄志强"));
        shown = screen(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("刘洋", "指导教师", "王建国", "班主任", "佛山精工机械制造有限公司")));
        assertFalse("only the tutor 刘洋 may unbind", shown.contains("解绑"));
        assertFalse(shown.contains("实习资料"));
        assertEquals("same family contact once", 1, shown.stream().filter("黄伟"::equals).count());
    }

    @Test
    public void contactTheStudentByChatCallAndSms() {
        openStudent("1", "陈晓明");
        ShadowActivity shadow = shadowOf(main);
        click(main, R.id.rl_message);
        // The chat opens through a Uri whose query names the target user and the title; the
        // student's display name is also registered with RongIM.
        Uri chat = shadow.getNextStartedActivity().getData();
        assertEquals("student1", chat.getQueryParameter("targetId"));
        assertEquals("陈晓明", chat.getQueryParameter("title"));
        assertEquals("陈晓明", RongIM.getInstance().getUserInfo("student1").getName());

        tap(main, "电话"); // the last contact row (second family contact), after the runtime permission
        ShadowActivity.PermissionsRequest ask = shadow.getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CALL_PHONE, ask.requestedPermissions[0]);
        // Granting the request by hand lets the dial go ahead with that row's number.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000102", dial.getDataString());

        click(main, R.id.rl_short_message);
        ask = shadow.getLastRequestedPermission();
        // A denied SMS permission shows a notice dialog. Once the permission is granted on the
        // application, the same click goes straight to the student's own number.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("提示信息"));

        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.SEND_SMS);
        click(main, R.id.rl_short_message);
        assertEquals("smsto:13700000001", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void tutorUnbindsTheStudentsPhoneAndOthersAreRefused() {
        openStudent("1", "陈晓明");
        click(main, R.id.rl_unbind);
        // Confirming the tutor's unbind sets the student's bind flag to 0 on the server.
        click(lastDialog().findViewById(R.id.bt_dialog_positive));
        waitFor("answer", () -> texts(lastDialog().getWindow().getDecorView()).contains("解除绑定成功，学生可用新手机重新登录绑定"));
        assertEquals(0, server.db.byId("students", 1).get("bind").getAsInt());

        ((BaseActivity) main).pushFragment(StudentDetailFragment.newInstance("2", true));
        waitFor("second profile", () -> screen(main).contains("林小雨"));
        server.db.byId("students", 2).addProperty("grp_id", 3); // moved to another tutor's group meanwhile
        // The server checks the group when the request arrives, so it refuses with a toast and the
        // bind flag stays 1.
        click(main, R.id.rl_unbind);
        click(lastDialog().findViewById(R.id.bt_dialog_positive));
        waitFor("refusal", () -> "只有该学生的指导教师才能解除绑定".equals(lastToast()));
        assertEquals(1, server.db.byId("students", 2).get("bind").getAsInt());
    }

    @Test
    public void problemSummaryListsPendingAndRefusedItems() {
        openStudent("1", "陈晓明");
        click(main, R.id.titlebar_right);
        waitFor("problems", () -> screen(main).contains("问题"));
        ListView list = view(main, R.id.list_view);
        // For this student the summary has ten items, and the first is the pending phone change.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("手机变更待审核", list.getAdapter().getItem(0));
        assertTrue(screen(main).contains("学号：2016010101"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkInCalendarMarksEachKindOpensTheDayAndRedrawsTheRingByMonth() {
        openStudent("1", "陈晓明");
        tap(main, "签到统计");
        LocalDate now = LocalDate.now();
        waitFor("month", () -> screen(main).contains(now.getYear() + "年" + now.getMonthValue() + "月"));
        CalendarView calendar = view(main, R.id.calendar_view);
        // The day marks appear once the month's check-ins load. Each kind of day gets its own
        // background colour, and day 6 stays white.
        waitFor("marks", () -> day(calendar, "4").getBackground() != null);
        assertEquals(main.getColor(R.color.blue_1D), mark(day(calendar, "4")));
        assertEquals(main.getColor(R.color.yellow_FF), mark(day(calendar, "3")));
        assertEquals(main.getColor(R.color.red_FF), mark(day(calendar, "5")));
        assertEquals(Color.WHITE, mark(day(calendar, "6")));

        // 16 checked-in of 20 working days, 2 at a wrong address: the ring starts at the bottom (90°), clockwise
        PieChart pie = view(main, R.id.pie_chart);
        Bitmap drawn = Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888);
        pie.draw(new Canvas(drawn));
        // Angles grow clockwise from the right, so blue is sampled at 180° on the left, and yellow
        // and red at 36° and 72° on the lower right.
        assertEquals(main.getColor(R.color.blue_1D), ring(pie, drawn, 180));
        assertEquals(main.getColor(R.color.yellow_fb), ring(pie, drawn, 36));
        assertEquals(main.getColor(R.color.red_F0), ring(pie, drawn, 72));

        // Day 3, marked yellow, opens the address-error detail with its distance and reason. Day 4
        // opens the plain check-in detail with its time and no reason.
        click(day(calendar, "3"));
        assertTrue(screen(main).containsAll(List.of("地址异常", "广州市越秀区东风中路300号", "距实习地点：9800米", "原因：今天到客户现场调试")));
        click(main, R.id.titlebar_left);
        click(day(calendar, "4"));
        assertTrue(screen(main).containsAll(List.of("签到详情", now.withDayOfMonth(4) + " 08:54:00", "广州市天河区科韵路16号")));
        assertFalse(screen(main).contains("原因：今天到客户现场调试"));

        // last month has no check-ins: the ring is redrawn as one gray slice
        click(main, R.id.titlebar_left);
        // The pie is redrawn into the same bitmap inside the wait because it only changes after
        // the previous month's data arrives.
        click(main, R.id.iv_last);
        waitFor("last month's ring", () -> {
            pie.draw(new Canvas(drawn));
            return ring(pie, drawn, 180) == main.getColor(R.color.gray_99) && ring(pie, drawn, 72) == main.getColor(R.color.gray_99);
        });
    }

    private static TextView day(CalendarView calendar, String day) {
        return findText(calendar, day);
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * string, or null if none does. contentEquals compares characters, so styled text still
     * matches.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The background must be a GradientDrawable; the method returns the default colour of its
     * colour state list.
     */
    private static int mark(TextView day) {
        return ((GradientDrawable) day.getBackground()).getColor().getDefaultColor();
    }

    /** The colour drawn in the middle of the ring at an angle (0° = right, clockwise). */
    private static int ring(PieChart pie, Bitmap drawn, double degrees) {
        // The radius is size/2 - size/12, five twelfths of the smaller inner side; for example,
        // 120 px gives 60 - 10 = 50 px. Screen y grows downward, so adding r·sin(a) puts 90° at
        // the bottom.
        float size = Math.min(pie.getWidth() - pie.getPaddingLeft() - pie.getPaddingRight(), pie.getHeight() - pie.getPaddingTop() - pie.getPaddingBottom());
        double r = size / 2 - size / 12;
        double a = Math.toRadians(degrees);
        return drawn.getPixel((int) (pie.getWidth() / 2f + r * Math.cos(a)), (int) (pie.getHeight() / 2f + r * Math.sin(a)));
    }

    @Test
    public void microResumeShowsInfoAndTwoExperiences() {
        openStudent("1", "陈晓明");
        tap(main, "微简历");
        // The resume loads asynchronously, and the date text shows it has arrived.
        waitFor("resume", () -> screen(main).contains("1998年05月"));
        List<String> shown = screen(main);
        for (String s : new String[]{"广东省广州市天河区", "13700000001", "xiaoming@example.com", "175", "62", "信息工程学院/软件技术",
                "担任班级学习委员，参加校程序设计竞赛获二等奖。", "广州云启信息科技有限公司", "2019.03-至今", "工作内容：\n\n参与订单系统后端开发",
                "广州新华书店", "2018.07-2018.08", "熟悉Java、Spring Boot和MySQL", "学习能力强，做事认真负责。", "示范职业技术学院 | 2016级"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
    }

    @Test
    public void screensNothingOpensYetWorkWhenPushed() throws Exception {
        // Builds MainActivity without opening a profile, because these screens take a
        // StudentModelItem directly.
        login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StudentModelItem student = new StudentModelItem();
        // org.json accepts the unquoted keys and single quotes. Payment 5 is expected to show as
        // "4k-5k", and the tutor id 5 becomes the chat target teacher5.
        student.parseJson(new JSONObject("{id:3,name:'黄志强',phone:'13700000003',title:'数控操作员',payment:5,home_addr:'佛山市禅城区汾江中路3号',"
                + "zipcode:528000,first_link:'黄伟',first_num:'13700000301',tutor:{id:5,name:'刘洋',phone:'13800000005'},"
                + "teacher:{id:1,name:'王建国',phone:'13800000001'},company:{name:'佛山精工机械制造有限公司',manager:'周强',"
                + "phone:'13900000022',addr:'季华五路8号',area_id:440604}}"));
        BaseActivity host = (BaseActivity) main;

        host.pushFragment(StudentCompanyFragment.newInstance(student));
        waitFor("company", () -> screen(main).contains("周强"));
        assertTrue(screen(main).toString(), screen(main).containsAll(List.of("佛山精工机械制造有限公司", "数控操作员", "4k-5k")));

        host.pushFragment(StudentFamilyInformationFragment.newInstance(student));
        waitFor("family", () -> screen(main).contains("黄伟"));
        assertTrue(screen(main).containsAll(List.of("13700000301", "佛山市禅城区汾江中路3号", "528000")));

        host.pushFragment(StudentTutorFragment.newInstance(student));
        waitFor("tutors", () -> screen(main).contains("刘洋"));
        // The name's parent is the tutor row, whose message icon opens a chat.
        View tutorRow = (View) findText(main.getWindow().getDecorView(), "刘洋").getParent();
        click(tutorRow.findViewById(R.id.iv_message));
        assertEquals("teacher5", shadowOf(main).getNextStartedActivity().getData().getQueryParameter("targetId"));

        // With argument 0 the list shows the safety education files and their sizes.
        host.pushFragment(SafetyEducationListFragment.newInstance(0));
        waitFor("files", () -> screen(main).contains("实习安全须知.pdf"));
        assertTrue(screen(main).containsAll(List.of("交通安全教育.doc", "326KB")));
    }
}
