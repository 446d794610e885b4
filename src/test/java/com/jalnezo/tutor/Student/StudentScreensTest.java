package com.jalnezo.tutor.Student;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.tutor.AppTest;
import com.jalnezo.tutor.MainActivity;

import org.robolectric.Robolectric;

/** Opens a student's profile as the app's lists do (pushed on the main screen). */
abstract class StudentScreensTest extends AppTest {
    protected MainActivity main;

    protected void openStudent(String studentId, String name) {
        login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BaseActivity) main).pushFragment(StudentDetailFragment.newInstance(studentId, true));
        waitFor("profile of " + name, () -> screen(main).contains(name));
    }
}
