/*
 * Robolectric tests of HomeActivity: the login screen, drawer menu and bottom ad it starts with,
 * the exit prompts for a lost network, on request and on a double back press, the sliding menu
 * moved by the title button or by dragging the body, each menu item's screen, and the way on to
 * Register and ModificationName. The Host helpers build the activity and run the paused main
 * looper; exits tells whether a click ended the process through System.exit.
 */
package com.talsatec.fund;

import static com.talsatec.fund.Host.exits;
import static com.talsatec.fund.Host.home;
import static com.talsatec.fund.Host.idle;
import static com.talsatec.fund.Host.pick;
import static com.talsatec.fund.Host.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.talsatec.fund.activity.HomeActivity;
import com.talsatec.fund.activity.ModificationName;
import com.talsatec.fund.activity.Register;
import com.talsatec.fund.fragment.AboutFragment;
import com.talsatec.fund.fragment.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startShowsLoginScreenMenuAndAd() {
        HomeActivity activity = home();
        assertEquals("用户登录", title(activity));
        // Five entries with 退出 last at position 4; menuItemsShowTheirScreens relies on the same
        // order.
        assertEquals(5, activity.menuList.getChildCount());
        assertEquals("退出", activity.menuList.getItemAtPosition(4));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_home_body) instanceof LoginFragment);
        // The banner is found by type among mainRoot's children; with none there, ad stays null
        // and the next assertion throws instead of failing.
        AdView ad = null;
        for (int i = 0; i < activity.mainRoot.getChildCount(); i++) {
            if (activity.mainRoot.getChildAt(i) instanceof AdView) ad = (AdView) activity.mainRoot.getChildAt(i);
        }
        // getRules() holds TRUE at ALIGN_PARENT_BOTTOM only when the ad is pinned to the bottom of
        // its RelativeLayout.
        assertEquals(RelativeLayout.TRUE,
            ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
    }

    @Test
    public void noNetworkAsksToExit() {
        ConnectivityManager cm = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network Robolectric reports is marked disconnected before the activity is built,
        // so its start-up check finds no connection.
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        // Built directly rather than through home(), and the prompt must already be showing once
        // setup returns.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络连接失败，是否退出程序？", shadowOf(dialog).getMessage());
        // The negative button only closes the prompt; idle(0) runs the queued dismissal before
        // isShowing is read.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        // The test requires a new AlertDialog from the second showDialog, not the one dismissed
        // above.
        activity.showDialog(R.id.application_dialog_net_error);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        // exits turns System.exit into a SecurityException, so true means the positive button ends
        // the process.
        assertTrue(exits(() -> {
            again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
        }));
    }

    @Test
    public void exitDialogAndDoubleBack() throws InterruptedException {
        HomeActivity activity = home();
        activity.showExitDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出程序？", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        activity.showExitDialog();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertTrue(exits(() -> {
            again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
        }));

        // The first press only shows the 再按一次 toast and the second one exits; after a real 2.1 s
        // sleep the next press starts over and does not exit, so the window for the second press
        // is shorter than 2.1 s.
        assertFalse(exits(() -> back(activity)));
        assertEquals("再按一次退出程序...", ShadowToast.getTextOfLatestToast());
        assertTrue(exits(() -> back(activity)));
        Thread.sleep(2100);
        assertFalse(exits(() -> back(activity)));
    }

    @Test
    public void titleButtonEdgeDragAndTouchMoveTheMenu() {
        HomeActivity activity = home();
        // Each click toggles the menu; idle(300) lets the slide finish before bodyLayout's left
        // edge is read, 100 dp when open and 0 when closed.
        activity.titleBar.leftButton.performClick();
        idle(300);
        assertTrue(activity.menuOpen);
        assertEquals(activity.dpToPx(100), activity.bodyLayout.getLeft());
        activity.titleBar.leftButton.performClick();
        idle(300);
        assertFalse(activity.menuOpen);
        assertEquals(0, activity.bodyLayout.getLeft());

        // A drag starting near the left edge moves the body with the finger: DOWN at x 5 then MOVE
        // to 60 sets its left to 55, the distance travelled.
        touch(activity, MotionEvent.ACTION_DOWN, 5);
        touch(activity, MotionEvent.ACTION_MOVE, 60);
        assertEquals(55, activity.bodyLayout.getLeft());
        // Releasing at 60 finishes the opening to the full 100 dp instead of springing back.
        touch(activity, MotionEvent.ACTION_UP, 60);
        idle(300);
        assertTrue(activity.menuOpen);
        assertEquals(activity.dpToPx(100), activity.bodyLayout.getLeft());

        // With the menu open, a single DOWN at x 200 on the body closes it.
        touch(activity, MotionEvent.ACTION_DOWN, 200);
        idle(300);
        assertFalse(activity.menuOpen);
        assertEquals(0, activity.bodyLayout.getLeft());
    }

    @Test
    public void dragAwayFromTheEdgeLeavesTheMenuClosed() {
        HomeActivity activity = home();
        touch(activity, MotionEvent.ACTION_DOWN, 100);
        touch(activity, MotionEvent.ACTION_MOVE, 200);
        touch(activity, MotionEvent.ACTION_UP, 200);
        idle(300);
        assertFalse(activity.menuOpen);
        assertEquals(0, activity.bodyLayout.getLeft());
    }

    @Test
    public void menuItemsShowTheirScreens() {
        HomeActivity activity = home();
        // Item 0 needs a signed-in user; with none it only toasts and the login screen stays.
        pick(activity, 0);
        assertEquals("亲，要先登录哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("用户登录", title(activity));

        pick(activity, 2);
        assertEquals("意见反馈", title(activity));
        // The picked row turns #333333 while the others stay #999999.
        assertEquals(Color.parseColor("#333333"), ((TextView) activity.menuList.getChildAt(2)).getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), ((TextView) activity.menuList.getChildAt(1)).getCurrentTextColor());
        // The toast is read straight after the click, without idling, so it must be shown
        // synchronously.
        activity.findViewById(R.id.fragment_feedback_submit).performClick();
        assertEquals("已成功发送!", ShadowToast.getTextOfLatestToast());

        pick(activity, 3);
        assertEquals("关于", title(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_home_body) instanceof AboutFragment);

        pick(activity, 1);
        assertEquals("用户登录", title(activity));
        // The last item opens the same prompt as showExitDialog.
        pick(activity, 4);
        assertEquals("是否退出程序？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void registerCancelsOrGoesOn() {
        HomeActivity activity = home();
        activity.findViewById(R.id.login_register_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Register.class.getName(), intent.getComponent().getClassName());

        Register register = Robolectric.buildActivity(Register.class, intent).setup().get();
        // Confirm starts ModificationName, which must still be open after setup; cancel finishes
        // Register.
        register.confirmButton.performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ModificationName.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(ModificationName.class, next).setup().get().isFinishing());
        register.cancelButton.performClick();
        assertTrue(register.isFinishing());
    }

    /**
     * DOWN then UP, as one press of the back key.
     */
    private static void back(HomeActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Touches go straight to bodyLayout at a fixed y of 400; every call uses the current uptime as
     * both down and event time.
     */
    private static void touch(HomeActivity activity, int action, float x) {
        long now = SystemClock.uptimeMillis();
        activity.bodyLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 400, 0));
    }
}
