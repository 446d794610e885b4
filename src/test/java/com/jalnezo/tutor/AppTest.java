package com.jalnezo.tutor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.server.ApiServer;
import com.jalnezo.tutor.RongCloud.Event.RongCloudEvent;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.rong.imlib.IMServerStandIn;

/** Runs the app under Robolectric against a fresh API stand-in; helpers to drive it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        AppConst.API_ADDRESS = server.address();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        AppConst.API_ADDRESS = "";
        // The app's singletons outlive a test in Robolectric's class loader: drop them as a new process would.
        String[][] singletons = {
                {"com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo", "instance"},
                {"com.jalnezo.tutor.RongCloud.Event.RongCloudEvent", "mRongCloudInstance"},
                {"com.jalnezo.tutor.Utils.AppActivityManager", "instance"},
                {"com.honeyant.HAUtil.HANotificationCenter", "instance"},
                {"com.jalnezo.tutor.Utils.MPermissionUtils", "mOnPermissionListener"},
                {"com.jalnezo.tutor.Utils.Filedownload.FileDownloaderManager", "instance"},
                {"io.rong.imkit.RongIM", "sClickListener"}, // the last conversation screen
        };
        for (String[] s : singletons) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // FileProvider keeps the folders of the first app it served; each test's app has others.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // ButterKnife drops clicks until a posted runnable runs; a test that ends before it would block the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // RongCloudEvent's record of the work notices it has seen.
        Field seen = RongCloudEvent.class.getDeclaredField("oldMessageIdsList");
        seen.setAccessible(true);
        ((List<?>) seen.get(null)).clear();
        IMServerStandIn.reset();
        ImageLoader.getInstance().destroy();
        // FileDownloader stays bound to the download service of the test that bound it: unbind, as the app's end would.
        if (FileDownloadHelper.getAppContext() != null && FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().unBindService();
        }
    }

    /**
     * Idles the main looper until the condition holds (answers of the stand-in arrive on other threads); a condition
     * that fails an assertion, e.g. a view not shown yet, does not hold yet.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        AssertionError last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (AssertionError e) {
                last = e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what + (last == null ? "" : ": " + last.getMessage()));
    }

    /**
     * Binds FileDownloader's download service for the app as Android would: the real service, created in this process.
     * Its messages would reach the app's process through the binder; here both share one JVM and the service takes over
     * FileDownloader's message flow, so it is handed back to the app's side.
     */
    protected static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        ComponentName name = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** Starts the app as Android would: the manifest's launcher activity. */
    protected static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(c, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked to start. */
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return start(intent);
    }

    /** Logs in through the app's own login call, as LoginFragment does. */
    protected static void login(String phone) {
        final boolean[] done = {false};
        LoginAccountInfo.getInstance().loginForPhone(null, phone, "123456", "1", task -> done[0] = true);
        waitFor("login", () -> done[0]);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    /** The shown view with this id that is drawn on top (a page over another may use the same ids). */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Activity a, int id) {
        View v = find(a.getWindow().getDecorView(), id);
        if (v == null) {
            fail("no shown view " + a.getResources().getResourceEntryName(id));
        }
        return (V) v;
    }

    /** Taps the shown text on top, as a user would: its clickable row, or its item of a list or grid. */
    protected static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** The same in a view tree (a popup's content). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            fail("no shown text " + text + " in " + texts(root));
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

    protected static View find(View v, String text) {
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

    private static View find(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(Activity a, int id) {
        click(view(a, id));
    }

    protected static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView)).getText().toString();
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts shown in a view tree (views that are not shown are left out). */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
