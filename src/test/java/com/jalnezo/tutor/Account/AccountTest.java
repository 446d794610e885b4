/*
 * Drives the account flows end to end against the API server that AppTest starts for each test:
 * launch, school choice, login and its field checks, password reset, first-login phone binding,
 * terms and help pages, the update prompt, an expired token and an unreachable server. Each test
 * launches the launcher activity or MainActivity under Robolectric, types into views by id and
 * clicks, then waits on toasts, screen texts or the next started activity, because server answers
 * arrive on other threads. AppTest.login sets up a session directly, and AppTest's teardown clears
 * it between tests.
 */
package com.jalnezo.tutor.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.tutor.AppTest;
import com.jalnezo.tutor.MainActivity;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.TutorApplication;
import com.jalnezo.tutor.Utils.AccountUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import io.rong.imlib.IMServerStandIn;

public class AccountTest extends AppTest {

    /**
     * Saves a school id and name before launch so the login screen starts with a school chosen; id
     * "1" is also what AppTest.login sends. Without it, login stops at the missing-school toast.
     */
    private Activity launchWithSchool() {
        AccountUtils.saveLoginUniversityId("1");
        AccountUtils.saveLoginUniversityName("示范职业技术学院");
        return launch();
    }

    /**
     * Both fields are always written, so each call replaces what the previous call typed, even
     * with an empty string.
     */
    private void submitLogin(Activity a, String phone, String password) {
        type(a, R.id.et_number, phone);
        type(a, R.id.et_password, password);
        click(a, R.id.bt_login);
    }

    @Test
    public void startShowsLoginWhenLoggedOutAndMainScreenSendsBackToIt() {
        Activity a = launch();
        assertEquals(WelcomeAndLoginActivity.class, a.getClass());
        assertTrue(screen(a).toString(), screen(a).contains("忘记密码？"));

        // With nobody logged in, MainActivity finishes itself and starts the login activity
        // instead.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(WelcomeAndLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOpensMainScreenAndConnectsIm() {
        Activity a = launchWithSchool();
        submitLogin(a, "13800000001", "123456");
        // peekNextStartedActivity leaves the intent queued, so next(a) below can still take it.
        waitFor("main screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("登录成功", lastToast());
        // A successful login also brings the account online on the IM service, checked through the
        // user id IMServerStandIn reports.
        assertEquals("teacher1", IMServerStandIn.onlineUserId());
        assertEquals("王建国", LoginAccountInfo.getInstance().userName);
        assertEquals("13800000001", AccountUtils.getLoginNumber());

        Activity main = next(a);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(screen(main).containsAll(java.util.Arrays.asList("中心", "管理", "消息", "我的")));
    }

    @Test
    public void loginRefusesMissingFieldsBadPhoneAndWrongPassword() {
        Activity a = launch();
        submitLogin(a, "", "123456");
        assertEquals("请输入手机号", lastToast());
        submitLogin(a, "13800000001", "");
        assertEquals("请输入密码", lastToast());
        submitLogin(a, "13800000001", "123456");
        assertEquals("请选择学校", lastToast());

        a = launchWithSchool();
        submitLogin(a, "1380000", "123456");
        assertEquals("手机号格式不正确！", lastToast());
        submitLogin(a, "13800000001", "654321");
        waitFor("refusal", () -> "手机号或密码错误".equals(lastToast()));
        // A refused login must leave no session behind.
        assertFalse(LoginAccountInfo.getInstance().isLogin());
    }

    @Test
    public void chooseSchoolFromTheServersList() {
        Activity a = launch();
        click(a, R.id.ll_choose_university);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectUniversityActivity select = start(pick);
        ListView list = view(select, R.id.list_view);
        // The server's list has two schools, and the search text narrows it to one, so item 0 is
        // the school checked below.
        waitFor("schools", () -> list.getCount() == 2);
        type(select, R.id.et_search, "滨江");
        waitFor("filtered", () -> list.getCount() == 1);
        shadowOf(list).performItemClick(0);
        assertTrue(select.isFinishing());

        // The picker's result is handed back to the login activity explicitly; idling the looper
        // then runs the resulting screen update.
        shadowOf(a).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("滨江城市职业学院", ((TextView) view(a, R.id.tv_university_name)).getText().toString());
    }

    @Test
    public void forgotPasswordSetsANewOneBySmsCode() {
        Activity a = launchWithSchool();
        click(a, R.id.tv_forget_password);
        assertTrue(screen(a).contains("忘记密码"));
        type(a, R.id.et_phone_number, "13800000002");
        click(a, R.id.bt_get_verify);
        // lastSmsCode returns the code the server issued for that number, taking the place of
        // reading the SMS.
        waitFor("sms", () -> server.lastSmsCode("13800000002") != null);
        type(a, R.id.et_verify, server.lastSmsCode("13800000002"));
        type(a, R.id.et_password, "abc789");
        click(a, R.id.bt_confirm);
        waitFor("reset", () -> "密码已重置，请重新登录".equals(lastToast()));
        // The reset page closes back to login, and logging in with the new password then proves
        // the change took effect.
        assertFalse(screen(a).contains("忘记密码"));

        submitLogin(a, "13800000002", "abc789");
        waitFor("main screen", () -> shadowOf(a).peekNextStartedActivity() != null);
    }

    @Test
    public void termsOfServiceOpenFromTheLoginScreen() {
        Activity a = launch();
        click(a, R.id.ll_agreement);
        assertTrue(screen(a).contains("服务条款"));
        assertTrue(screen(a).stream().anyMatch(t -> t.startsWith("欢迎使用实习导师")));
        click(a, R.id.titlebar_left);
        assertFalse(screen(a).contains("服务条款"));
    }

    @Test
    public void firstLoginBindsThePhoneBySmsCode() {
        Activity a = launchWithSchool();
        // This account is one that must bind a phone on first login, so the bind page appears
        // instead of the main screen.
        submitLogin(a, "13800000005", "123456");
        waitFor("bind page", () -> screen(a).contains("请绑定手机号"));
        type(a, R.id.et_phone_number, "13900000005");
        click(a, R.id.bt_get_verify);
        waitFor("sms", () -> server.lastSmsCode("13900000005") != null);
        // A digits-only button label means the countdown is running, so the code request succeeded
        // and the button is locked.
        waitFor("countdown", () -> ((TextView) view(a, R.id.bt_get_verify)).getText().toString().matches("\\d+"));
        type(a, R.id.et_verify, server.lastSmsCode("13900000005"));
        type(a, R.id.et_password, "123456");
        click(a, R.id.bt_confirm);
        waitFor("main screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The bound number replaces the account's phone.
        assertEquals("13900000005", LoginAccountInfo.getInstance().phone);
    }

    @Test
    public void loggedInStartShowsSplashThenMainScreenAndReconnectsIm() throws Exception {
        login("13800000001");
        // A new process: the session comes back from the preferences, the application reconnects.
        Field instance = LoginAccountInfo.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ((TutorApplication) RuntimeEnvironment.getApplication()).onCreate();
        // The IM reconnection happens in the application start alone, before any activity is
        // launched.
        waitFor("im", () -> "teacher1".equals(IMServerStandIn.onlineUserId()));

        // With a saved session the launcher forwards to the splash page, which starts nothing at
        // first; after three seconds of looper time it opens MainActivity.
        Activity splash = next(launch());
        assertEquals(AdvertisingActivity.class, splash.getClass());
        assertTrue(shadowOf(splash).peekNextStartedActivity() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class, next(splash).getClass());
    }

    @Test
    public void helpPageShowsTheQuestions() {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On the main screen the title bar's left button opens the help page.
        click(main, R.id.titlebar_left);
        Activity faq = next(main);
        assertEquals(FAQActivity.class, faq.getClass());
        assertTrue(screen(faq).contains("常见问题"));
        assertTrue(screen(faq).stream().anyMatch(t -> t.startsWith("问：忘记密码怎么办？")));
    }

    @Test
    public void loginOffersTheNewVersion() {
        Activity a = launch();
        // The update dialog appears without any user action once the server's version answer
        // arrives; its negative button dismisses it.
        waitFor("update dialog", () -> lastDialog() != null && lastDialog().isShowing());
        Dialog d = lastDialog();
        assertTrue(texts(d.getWindow().getDecorView()).toString(), texts(d.getWindow().getDecorView()).contains("版本更新"));
        assertTrue(texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("3.8.0")));
        click(d.findViewById(R.id.bt_dialog_negative));
        assertFalse(d.isShowing());
    }

    /** The main screen, after a request of it was answered 401 and the expired-login dialog shows. */
    private Activity expiredLogin() {
        login("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        login("13800000001"); // another device logs in: the token this one kept is no longer valid
        // Replacing the kept token with one the server does not accept makes the next request come
        // back 401.
        LoginAccountInfo.getInstance().token = "stale";
        HAHttpTask task = HttpRequest.makeTask(main);
        // Any endpoint that needs a login would do; this request only triggers the 401 handling.
        task.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/teacher/changepasswd";
        HttpRequest.getInstance().execute(task, null);
        waitFor("dialog", () -> lastDialog() != null && lastDialog().isShowing());
        return main;
    }

    @Test
    public void expiredLoginAsksToLogInAgain() {
        Activity main = expiredLogin();
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("您的登录信息已失效, 请重新登录"));
        // Confirming the dialog clears the session, finishes the main screen and returns to login.
        click(lastDialog().findViewById(R.id.bt_dialog_positive));
        assertFalse(LoginAccountInfo.getInstance().isLogin());
        assertTrue(main.isFinishing());
        assertEquals(WelcomeAndLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheExpiredLoginDialogAlsoLogsOut() {
        Activity main = expiredLogin();
        // The back key on the dialog is handled like confirming: the session is cleared and the
        // main screen finishes.
        lastDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(LoginAccountInfo.getInstance().isLogin());
        assertTrue(main.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheNetworkToast() {
        // Nothing listens on port 1 of the local host, so the login request fails at the
        // connection instead of getting an HTTP answer; AppTest's teardown resets the address
        // afterwards.
        AppConst.API_ADDRESS = "http://127.0.0.1:1";
        Activity a = launchWithSchool();
        submitLogin(a, "13800000001", "123456");
        waitFor("toast", () -> "网络连接不可用，请稍后重试！".equals(lastToast()));
    }
}
