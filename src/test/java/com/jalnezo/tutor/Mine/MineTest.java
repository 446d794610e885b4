/*
 * Robolectric tests that drive the signed-in user's "mine" tab of MainActivity through the server
 * object from AppTest, then check both the screen and the rows in server.db. Each test starts from
 * mineTab, which grants camera and storage permissions, logs in a phone number, builds
 * MainActivity and opens the tab. Flows that leave the activity are played by hand: the test takes
 * the next intent started for result, starts it, and feeds its result back with receiveResult. The
 * private helpers read view text, write JPEG files, download served URLs and log in directly to
 * read the server's result code.
 */
package com.jalnezo.tutor.Mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.server.Store;
import com.jalnezo.tutor.Account.WelcomeAndLoginActivity;
import com.jalnezo.tutor.AppTest;
import com.jalnezo.tutor.MainActivity;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.RongCloud.RongCloudConnectUtils;
import com.jalnezo.tutor.Utils.AccountUtils;
import com.jalnezo.tutor.Utils.Filedownload.FileDownloaderManager;
import com.lidong.photopicker.PhotoPickerActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import io.rong.imlib.IMServerStandIn;

public class MineTest extends AppTest {

    /**
     * Permissions are granted on the application before the activity is built, so the camera and
     * album flows find them already held. setup() takes the activity through create, start and
     * resume. Each call logs in again, so a test can switch users by calling it twice.
     */
    private static MainActivity mineTab(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_mine);
        return main;
    }

    /**
     * Casts the found view to TextView, so the id must belong to a TextView or a subclass.
     */
    private static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /**
     * Needs a dialog to have been shown, because lastDialog().getWindow() is dereferenced
     * directly.
     */
    private static List<String> dialogTexts() {
        return texts(lastDialog().getWindow().getDecorView());
    }

    /**
     * Creates the directory if needed and writes a 64 by 48 bitmap filled with one ARGB colour as
     * a JPEG at quality 90. Each file is therefore a real, decodable image that starts with the
     * 0xFF 0xD8 marker.
     */
    private static File picture(File dir, String name, int color) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Reads the whole body of a URL into memory; the tests use it to show that a URL the app holds
     * is really served and carries the uploaded bytes.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * The callback writes into a one-element array because a lambda cannot assign a local. The
     * method waits until the callback fires and returns the result code, which the password test
     * expects to be 0 for an accepted login and 1 for a refused one.
     */
    private static int loginCode(String phone, String password) {
        final HttpResult[] result = {null};
        LoginAccountInfo.getInstance().loginForPhone(null, phone, password, "1", task -> result[0] = (HttpResult) task.result);
        waitFor("login", () -> result[0] != null);
        return result[0].code;
    }

    @Test
    public void profileCardShowsTheTeacherAndTheStatisticsRowOnlyForTutors() {
        // 13800000001 shows the name, college and role line, the version string and the statistics
        // row.
        MainActivity main = mineTab("13800000001");
        List<String> screen = screen(main);
        assertTrue(screen.toString(), screen.containsAll(List.of("我的", "王建国", "信息工程学院 | 班主任/指导教师", "3.7.0303", "工作统计")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_work_statistics).getVisibility());

        // Logging in again as 13800000003 shows a leader role line and hides the statistics row
        // entirely (GONE, not only invisible).
        main = mineTab("13800000003");
        assertTrue(screen(main).contains("机电工程学院 | 院系领导"));
        assertEquals(View.GONE, main.findViewById(R.id.rl_work_statistics).getVisibility());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndServed() throws Exception {
        MainActivity main = mineTab("13800000001");
        // The avatar chooser is a dialog whose album button starts a selection activity for
        // result. The test starts that activity by hand so it can answer the activity's own pick
        // and crop requests.
        click(main, R.id.iv_user_avatar);
        click(lastDialog().findViewById(R.id.bt_choose_album));
        Intent select = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity selectActivity = start(select);
        ShadowActivity.IntentForResult pick = shadowOf(selectActivity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked picture lives in the selection activity's cache dir and is returned as a file
        // Uri in the result data.
        File album = picture(selectActivity.getCacheDir(), "album.jpg", 0xff3366cc);
        shadowOf(selectActivity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));

        ShadowActivity.IntentForResult crop = shadowOf(selectActivity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Arbitrary bytes follow a JPEG start marker, so the later byte comparison proves the
        // upload is exactly what the crop step wrote and not the album picture.
        byte[] cropped = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5};
        // The crop app writes into the file the output uri grants.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(selectActivity.getCacheDir(), output.getLastPathSegment()))) {
            out.write(cropped);
        }
        // The crop result carries no data; the selection activity must then finish. The test
        // forwards its result to main with the original request intent so the request code
        // matches.
        shadowOf(selectActivity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(selectActivity.isFinishing());
        shadowOf(main).receiveResult(select, shadowOf(selectActivity).getResultCode(), shadowOf(selectActivity).getResultIntent());

        // The upload runs asynchronously and the success toast marks its end; only after that does
        // the cached account hold the new avatar URL.
        waitFor("upload", () -> "头像上传成功".equals(lastToast()));
        String avatar = LoginAccountInfo.getInstance().userAvatar;
        assertArrayEquals(cropped, fetch(avatar));
        // The URL must also equal the one built from the avatar path stored on teachers row 1.
        assertEquals(server.picUrl(Store.str(server.db.byId("teachers", 1), "avatar")), avatar);
    }

    @Test
    public void feedbackWithPicturesFromThePickerIsStored() throws Exception {
        // Three real JPEGs are placed in the public Pictures directory and in DCIM/Camera so the
        // photo picker has files to list from two folders.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        picture(pictures, "a.jpg", 0xffcc3333);
        picture(pictures, "b.jpg", 0xff33cc33);
        picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), "c.jpg", 0xff3333cc);
        MainActivity main = mineTab("13800000001");
        click(main, R.id.rl_feedback);
        // Submitting before any content is typed only shows the prompt toast.
        click(main, R.id.bt_submit);
        assertEquals("请填写您的问题或输入您的宝贵意见", lastToast());

        GridView grid = view(main, R.id.edit_list_view);
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = start(pick);
        GridView images = view(picker, R.id.pp_grid);
        // With the three pictures written, the picker grid holds four cells; cells 1 and 3 are
        // chosen and pp_done returns them.
        assertEquals(4, images.getCount());
        images.performItemClick(null, 1, 1);
        images.performItemClick(null, 3, 3);
        click(picker, R.id.pp_done);
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The chosen pictures upload after the result comes back; the test waits for the edit grid
        // to reach three cells.
        waitFor("uploads", () -> grid.getCount() == 3);

        type(main, R.id.et_content, "希望周报支持批量审阅");
        click(main, R.id.bt_submit);
        waitFor("sent", () -> "反馈成功".equals(lastToast()));
        // The stored row keeps the content, a student_id of "1" for this login, and the picture
        // URLs joined by commas: two URLs for the two picks, and the first one serves a JPEG
        // (first byte 0xFF).
        JsonObject row = server.db.table("feedbacks").get(0);
        assertEquals("希望周报支持批量审阅", Store.str(row, "content"));
        assertEquals("1", Store.str(row, "student_id"));
        String[] urls = Store.str(row, "urls").split(",");
        assertEquals(2, urls.length);
        assertEquals((byte) 0xFF, fetch(urls[0])[0]);
    }

    @Test
    public void clearCacheShowsTheSizeBeforeAndAfter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 3 * 1024 * 1024 byte file in a cache subfolder makes the size shown when the tab opens
        // start with "3.0".
        File junk = new File(app.getCacheDir(), "junk");
        junk.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(junk, "old.bin"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        MainActivity main = mineTab("13800000001");
        assertTrue(text(main, R.id.tv_cache_size), text(main, R.id.tv_cache_size).startsWith("3.0"));
        // Clearing asks for confirmation. After the positive button the size reads exactly "0K"
        // and the subfolder itself is gone, not only its file.
        click(main, R.id.rl_clear_cache);
        assertTrue(dialogTexts().contains("确定清除缓存?"));
        click(lastDialog().findViewById(R.id.bt_dialog_positive));
        assertEquals("0K", text(main, R.id.tv_cache_size));
        assertFalse(junk.exists());
    }

    @Test
    public void aboutUsShowsTheAppAndItsVersion() {
        MainActivity main = mineTab("13800000001");
        // The left title-bar button leaves the about page, after which the version line is no
        // longer on screen.
        click(main, R.id.rl_about_us);
        assertTrue(screen(main).containsAll(List.of("关于我们", "实习导师", "版本 3.7.0303")));
        click(main, R.id.titlebar_left);
        assertFalse(screen(main).contains("版本 3.7.0303"));
    }

    @Test
    public void bindPhoneChangesBySmsCodeThenLogsOut() {
        MainActivity main = mineTab("13800000001");
        // Typing the number that is already bound is refused with the new-number toast before any
        // SMS is requested.
        click(main, R.id.rl_modify_bind_phone);
        type(main, R.id.et_phone_number, "13800000001");
        click(main, R.id.bt_get_verify);
        assertEquals("请输入新手机号", lastToast());

        type(main, R.id.et_phone_number, "13900000001");
        click(main, R.id.bt_get_verify);
        // The code sent to the new number is read back from the server and typed in, together with
        // the account password 123456.
        waitFor("sms", () -> server.lastSmsCode("13900000001") != null);
        type(main, R.id.et_verify, server.lastSmsCode("13900000001"));
        type(main, R.id.et_password, "123456");
        click(main, R.id.bt_confirm);
        // A successful change updates teachers row 1 and the saved login number, ends the session,
        // finishes main and starts the welcome and login activity.
        waitFor("changed", () -> "修改成功，请重新登录".equals(lastToast()));
        assertEquals("13900000001", Store.str(server.db.byId("teachers", 1), "phone"));
        assertEquals("13900000001", AccountUtils.getLoginNumber());
        assertFalse(LoginAccountInfo.getInstance().isLogin());
        assertTrue(main.isFinishing());
        assertEquals(WelcomeAndLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChangeRefusesAWrongOldOneThenTheNewOneLogsIn() {
        MainActivity main = mineTab("13800000001");
        click(main, R.id.rl_modify_password);
        // The server refuses the wrong old password. The new password stays typed, so the second
        // submit only needs the old one corrected.
        type(main, R.id.et_old_password, "654321");
        type(main, R.id.et_new_password, "abc789");
        click(main, R.id.bt_confirm);
        waitFor("refused", () -> "原密码错误".equals(lastToast()));

        type(main, R.id.et_old_password, "123456");
        click(main, R.id.bt_confirm);
        waitFor("changed", () -> "修改成功".equals(lastToast()));
        // On success the form is gone and the saved password is the new one. Fresh logins then
        // show the old password refused (code 1) and the new one accepted (code 0).
        assertNull(main.findViewById(R.id.et_old_password));
        assertEquals("abc789", AccountUtils.getLoginPassword());
        assertEquals(1, loginCode("13800000001", "123456"));
        assertEquals(0, loginCode("13800000001", "abc789"));
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() {
        // The version row is edited in place. With version_code 37 the check shows a one-button
        // up-to-date dialog; with 38 it offers an update.
        JsonObject version = server.db.byId("sysversion", 1);
        version.addProperty("version_code", 37);
        MainActivity main = mineTab("13800000001");
        click(main, R.id.rl_check_new_version);
        waitFor("latest", () -> lastDialog() != null && dialogTexts().contains("已经是最新版本啦"));
        click(lastDialog().findViewById(R.id.bt_dialog_positive));

        version.addProperty("version_code", 38);
        // 1572864 is 1.5 × 1024 × 1024, which the dialog must show as "1.5MB". It is also the
        // length the downloaded file must reach.
        version.addProperty("size", 1572864);
        bindDownloadService();
        click(main, R.id.rl_check_new_version);
        waitFor("update", () -> dialogTexts().contains("版本更新"));
        assertTrue(dialogTexts().toString(), dialogTexts().stream().anyMatch(t -> t.contains("新版本大小：1.5MB")));
        click(lastDialog().findViewById(R.id.bt_dialog_positive));
        // FileDownloader hands its messages to the main thread with a short delay: let the clock run.
        waitFor("installer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        // The installer intent is a VIEW of the APK MIME type, and the file named after the new
        // version code, tutor_38.apk, has the advertised size.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(1572864, new File(FileDownloaderManager.downloadFilePath, "tutor_38.apk").length());
    }

    @Test
    public void logOutClearsTheSessionAndImAndReturnsToTheLauncher() {
        MainActivity main = mineTab("13800000001");
        // Connects to IM with the token from the login so that logout has a live IM session to
        // end. The callbacks stay empty because the wait below checks the server's online user
        // instead.
        new RongCloudConnectUtils(main, new RongCloudConnectUtils.Callback() {
            public void connectSucceed() {
            }

            public void connectFailed() {
            }
        }).connect(LoginAccountInfo.getInstance().rongToken);
        waitFor("im", () -> "teacher1".equals(IMServerStandIn.onlineUserId()));
        click(main, R.id.bt_log_out);
        assertTrue(dialogTexts().contains("确定退出登录?"));
        // Confirming ends both the app session and the IM session, finishes main and opens the
        // welcome and login activity.
        click(lastDialog().findViewById(R.id.bt_dialog_positive));
        assertFalse(LoginAccountInfo.getInstance().isLogin());
        assertNull(IMServerStandIn.onlineUserId());
        assertTrue(main.isFinishing());
        assertEquals(WelcomeAndLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void workStatisticsShowRankScoreAndScoresAndRefreshOnPull() {
        MainActivity main = mineTab("13800000001");
        click(main, R.id.rl_work_statistics);
        // The statistics load asynchronously; a non-empty rank shows they have arrived.
        waitFor("statistics", () -> !text(main, R.id.tv_rank).isEmpty());
        assertEquals("2", text(main, R.id.tv_rank));
        assertEquals("91.35", text(main, R.id.tv_score));
        assertTrue(texts(view(main, R.id.gv_effect)).containsAll(List.of("92.5%", "签到率", "对口就业率")));
        assertTrue(texts(view(main, R.id.gv_execute)).containsAll(List.of("36", "走访企业")));

        // Raising teacher 1's mark to 95 moves the rank from 2 to 1 after a pull-to-refresh, and
        // the score is shown with two decimals as "95.00".
        server.db.first("teacherstatis", "teacher_id", 1).addProperty("mark", "95");
        ((com.handmark.pulltorefresh.library.PullToRefreshScrollView) view(main, R.id.scroll_view)).autoRefresh();
        waitFor("refreshed", () -> "1".equals(text(main, R.id.tv_rank)));
        assertEquals("95.00", text(main, R.id.tv_score));
    }

    @Test
    public void gradingRulesOpenTheRulesPage() throws Exception {
        MainActivity main = mineTab("13800000001");
        click(main, R.id.rl_work_statistics);
        waitFor("statistics", () -> !text(main, R.id.tv_rank).isEmpty());
        click(main, R.id.titlebar_right);
        assertTrue(screen(main).contains("评分规则"));
        // The rules page is a WebView. The URL it last loaded is downloaded and decoded as UTF-8
        // to check the served page.
        String url = shadowOf((WebView) view(main, R.id.wb_faq)).getLastLoadedUrl();
        assertTrue(new String(fetch(url), "UTF-8").contains("效果评分"));
    }

    @Test
    public void scanningAWebLoginCodeLogsInOnTheWeb() {
        MainActivity main = mineTab("13800000001");
        // The title bar's right button starts the scanner for result. The test calls the capture
        // fragment's scanned method in place of a camera.
        click(main, R.id.titlebar_right);
        Activity scan = start(shadowOf(main).getNextStartedActivityForResult().intent);
        assertTrue(screen(scan).contains("扫描"));
        CaptureFragment capture = (CaptureFragment) ((ScanQRCodeActivity) scan).getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // A code without the jalnezo_qr: prefix is rejected with a toast.
        capture.scanned("https://example.org/other");
        assertEquals("二维码不正确，请重新扫描", lastToast());
        // A prefixed code finishes the scanner and stores the whole scanned string as the
        // socket_id of the first weblogins row; the result activity follows.
        capture.scanned("jalnezo_qr:ws-4711");
        waitFor("web login", () -> scan.isFinishing());
        assertEquals("jalnezo_qr:ws-4711", Store.str(server.db.table("weblogins").get(0), "socket_id"));
        Activity result = next(scan);
        assertEquals(ScanQRCodeResultActivity.class, result.getClass());
        assertTrue(screen(result).containsAll(List.of("扫描", "网页端登录成功")));
    }

    @Test
    public void collegeStatisticsFilterByGrade() {
        // Opened as the school leader's college ranking opens it.
        MainActivity main = mineTab("13800000004");
        // 13800000004 reaches college statistics through the manage tab's college list; a tapped
        // college first shows figures for all grades.
        click(main, R.id.tv_tab_manage);
        waitFor("colleges", () -> find(main.getWindow().getDecorView(), "信息工程学院") != null);
        tap(main, "信息工程学院");
        waitFor("all grades", () -> texts(view(main, R.id.gv_effect)).contains("85.0%"));
        assertTrue(texts(view(main, R.id.gv_college_detail)).containsAll(List.of("专业", "2", "班级", "指导教师")));

        // The grade popup lists all grades and then three years. Position 2 is 2017, which changes
        // the figures, sets the label to "2017级" and closes the popup; position 0 restores the
        // all-grades label.
        click(main, R.id.rl_screening);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView grades = popup.getContentView().findViewById(R.id.list_view);
        assertEquals(List.of("全部年级", "2016", "2017", "2018"), texts(grades));
        grades.performItemClick(null, 2, 2);
        waitFor("grade 2017", () -> texts(view(main, R.id.gv_effect)).contains("80.0%"));
        assertEquals("2017级", text(main, R.id.tv_grade));
        assertFalse(popup.isShowing());
        click(main, R.id.rl_screening);
        ListView again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        again.performItemClick(null, 0, 0);
        assertEquals("全部年级", text(main, R.id.tv_grade));
    }
}
