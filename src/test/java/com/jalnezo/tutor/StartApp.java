/*
 * A single test that prints the launch screen. Only when a phone number is given does it go on: it
 * picks a school through the university picker, signs in, and prints whichever screen results.
 */
package com.jalnezo.tutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

/**
 * The start (README): launches the app from its launcher intent against the API stand-in and prints what the screen
 * shows; given -Dphone, -Dpassword and -Dschool it logs in as a user would and prints the main screen.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        Activity a = launch();
        print(a);
        String phone = System.getProperty("phone");
        if (phone == null) {
            return;
        }
        String school = System.getProperty("school", "示范职业技术学院");
        click(a, R.id.ll_choose_university);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity select = start(pick);
        ListView list = view(select, R.id.list_view);
        type(select, R.id.et_search, school);
        waitFor("school " + school, () -> list.getCount() > 0);
        shadowOf(list).performItemClick(0);
        shadowOf(a).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Clears the picker's intent so the wait below only sees an activity started by the login.
        shadowOf(a).clearNextStartedActivities();
        type(a, R.id.et_number, phone);
        type(a, R.id.et_password, System.getProperty("password", ""));
        click(a, R.id.bt_login);
        // && binds tighter than ||, so this waits for a started activity, for a toast other than
        // the success one, or for the bind-phone prompt.
        waitFor("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null || lastToast() != null
                && !"登录成功".equals(lastToast()) || screen(a).contains("请绑定手机号"));
        // No started activity means the login stopped on this screen, so the toast and the screen
        // are printed instead.
        if (shadowOf(a).peekNextStartedActivity() == null) {
            System.out.println("toast: " + lastToast());
            print(a);
            return;
        }
        Activity main = next(a);
        // Lets the main looper run for one second so the main screen's first loads show before
        // printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(main);
    }

    private static void print(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName() + " ==");
        for (String text : screen(a)) {
            System.out.println(text);
        }
    }
}
