/*
 * Helpers the tests use in place of the launcher and the user: building HomeActivity with a fresh
 * session, running the paused main looper, polling for results of background work, tapping menu
 * rows and the login form, reading text views, and catching System.exit. All of it runs on the
 * test thread; background work is waited for by sleeping and then draining the main looper, so the
 * results it posts reach the views.
 */
package com.talsatec.fund;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talsatec.fund.activity.BaseActivity;
import com.talsatec.fund.activity.HomeActivity;
import com.talsatec.fund.session.AppSession;

import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helpers: what the host and the user do around the app. */
public final class Host {

    /** Starts the app as the launcher does, with no one signed in. */
    public static HomeActivity home() {
        // Drops the shared session, so no account or login from an earlier test carries over.
        AppSession.instance = null;
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs what HomeActivity queued during setup before a test looks at it.
        idle(0);
        return activity;
    }

    /** Lets the given time pass on the main looper (animations, posted work). */
    public static void idle(long millis) {
        // idleFor moves the looper clock on by millis, running tasks that fall due meanwhile; the
        // extra idle() runs whatever is due at the end, so idle(0) just drains the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 10 s for a background task's result to reach the screen. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms make the 10 s cap; running out returns quietly, leaving the caller's
        // assertion to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
    }

    /** Waits until the progress overlay is gone and the screen has settled. */
    public static void settle(BaseActivity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.frame_progress);
        // Checked twice with 300 ms of looper time between, so work started by the first result,
        // which may show the overlay again, has finished too.
        await(() -> progress.getVisibility() != View.VISIBLE);
        idle(300);
        await(() -> progress.getVisibility() != View.VISIBLE);
    }

    /** Picks a drawer menu item as a tap on its row does. */
    public static void pick(HomeActivity activity, int position) {
        // The row view and its position go in, with the position also used as the id; idle(300)
        // lets the screen change.
        activity.menuList.performItemClick(activity.menuList.getChildAt(position), position, position);
        idle(300);
    }

    /** Types the credentials into the login screen and taps the login button. */
    public static void signIn(HomeActivity activity, String username, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.login_username_et)).setText(username);
        ((EditText) activity.findViewById(R.id.login_pass_et)).setText(password);
        // No check on empty fields here, since the tests need them for the validation toasts.
        activity.findViewById(R.id.login_login_btn).performClick();
        settle(activity);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String title(HomeActivity activity) {
        return text(activity, R.id.activity_frame_titletext_tv);
    }

    /** True when the action ends the process through System.exit. */
    public static boolean exits(Runnable action) {
        // Allows every permission but turns checkExit into a SecurityException, so System.exit
        // unwinds to the catch below; this needs a JVM where setSecurityManager is permitted, and
        // the earlier manager is put back in finally.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            // Any SecurityException from the action counts as an exit.
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
