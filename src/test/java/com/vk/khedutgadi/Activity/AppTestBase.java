package com.vk.khedutgadi.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.khedutgadi.R;

import farmstore.FarmStore;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric against the farm-store stand-in in stubs/farmstore.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startBackend() throws Exception {
        FarmStore.start();
    }

    /** Idles the main looper, where replies arrive, until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Lets requests that are on their way arrive. */
    static void settle() throws Exception {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Waits until the latest dialog, the "Loading..." one of the request just sent, is dismissed:
     * its reply has been handled.
     */
    static void waitForReply() throws Exception {
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the intent names. */
    static Activity start(Intent intent) throws Exception {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Starts the activity that the given one started last, with the intent it used. */
    static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** The activity the manifest marks MAIN/LAUNCHER. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Logs in from the launcher and returns the dashboard it opens, once its lists are in. */
    static DashboardActivity loginAs(String email) throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((Button) login.findViewById(R.id.btn_login)).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return listed((DashboardActivity) next(login));
    }

    /** Waits for the dashboard's PRODUCT and CAT replies to fill its two lists. */
    static DashboardActivity listed(DashboardActivity home) throws Exception {
        waitFor(() -> home.recyclerView.getAdapter() != null && home.recyclerView1.getAdapter() != null);
        return home;
    }

    static int count(String path) {
        int n = 0;
        for (String request : FarmStore.requests()) {
            if (request.equals(path)) {
                n++;
            }
        }
        return n;
    }

    /** Waits for the list to show the given number of items, then taps the item at position. */
    static void tap(RecyclerView list, int items, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == items
                && list.findViewHolderForAdapterPosition(position) != null);
        assertEquals(items, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
