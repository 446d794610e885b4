package com.jalnezo.tutor.Student;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.tutor.AppTest;
import com.jalnezo.tutor.MainActivity;

import org.robolectric.Robolectric;

/** Opens a student's profile as the app's lists do (pushed on the main screen) and taps through by text. */
abstract class StudentScreensTest extends AppTest {
    protected MainActivity main;

    protected void openStudent(String studentId, String name) {
        login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BaseActivity) main).pushFragment(StudentDetailFragment.newInstance(studentId, true));
        waitFor("profile of " + name, () -> screen(main).contains(name));
    }

    /** Taps the shown text on top, as a user would: its clickable row, or its item of a list or grid. */
    protected static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) {
            fail("no shown text " + text + " in " + screen(a));
        }
        for (View child = v; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            if (child.hasOnClickListeners()) {
                click(child);
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("nothing to tap at " + text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
    }
}
