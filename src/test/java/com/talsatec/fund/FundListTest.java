/*
 * Robolectric tests of the FundList screen: reaching it from the home screen's detail button after
 * signing in against FundServer, the rows it builds from the served records, what stays on screen
 * when nothing answers, and how vertical swipes on the list hide and show the top and bottom bars.
 * The server is only started inside a test and stopped after each one, so every test begins with
 * nothing listening.
 */
package com.talsatec.fund;

import static com.talsatec.fund.Host.await;
import static com.talsatec.fund.Host.home;
import static com.talsatec.fund.Host.settle;
import static com.talsatec.fund.Host.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talsatec.fund.activity.FundList;
import com.talsatec.fund.activity.HomeActivity;
import com.talsatec.fund.net.CacheStore;
import com.talsatec.fund.session.AppSession;

import fundserver.FundServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FundListTest {

    /**
     * Runs after every test, also after those that never start the server; stop only acts on
     * servers that exist, so with none started it does nothing.
     */
    @After
    public void stopServer() {
        FundServer.stop();
    }

    @Test
    public void detailButtonListsTheAccountsRecords() throws Exception {
        FundServer.start("stubs/accounts.txt");
        HomeActivity home = home();
        signIn(home, "zhangsan", "123456");
        home.findViewById(R.id.fund_detail_btn).performClick();
        // The intent the detail button fires is captured by Robolectric instead of starting
        // anything, then handed to buildActivity below, so FundList gets the extras home put into
        // it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FundList.class.getName(), intent.getComponent().getClassName());

        FundList list = Robolectric.buildActivity(FundList.class, intent).setup().get();
        // Loading runs in the background, so the rows are read only after settle has seen the
        // progress overlay go away.
        settle(list);
        ListView listView = (ListView) list.findViewById(R.id.fundlist_listview);
        assertEquals(3, listView.getCount());
        // Position 2 is the third record as FundList orders them; its day, text, amount and
        // balance must match this account's record lines in stubs/accounts.txt.
        View row = listView.getAdapter().getView(2, null, listView);
        assertEquals("2013-12-01", ((TextView) row.findViewById(R.id.fundlist_item_day_tv)).getText());
        assertEquals("汇缴", ((TextView) row.findViewById(R.id.fundlist_item_info_tv)).getText());
        // Amount and balance show one decimal here, unlike the two-decimal 元 values on the
        // overview screen.
        assertEquals("800.0", ((TextView) row.findViewById(R.id.fundlist_item_loan_tv)).getText());
        assertEquals("19200.0", ((TextView) row.findViewById(R.id.fundlist_item_pay_tv)).getText());

        // DOWN then UP, as one real press of the back key; that press is expected to finish the
        // screen.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());
    }

    @Test
    public void withoutServerThePlaceholdersStay() throws Exception {
        home();
        // The cache is emptied so FundList cannot fill the list from a page stored by an earlier
        // test and must ask the network, where no server runs.
        CacheStore.clear();
        // An account number is put on the session directly in place of signing in.
        AppSession.getInstance().acctNo = "4201001";
        FundList list = Robolectric.buildActivity(FundList.class).setup().get();
        // await drives the main looper for up to 10 s until the failed background load has shown
        // its toast.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败,请检查您的网络", ShadowToast.getTextOfLatestToast());
        // The list keeps its 20 placeholder rows and the progress overlay is hidden again.
        assertEquals(20, ((ListView) list.findViewById(R.id.fundlist_listview)).getCount());
        assertEquals(View.GONE, list.findViewById(R.id.frame_progress).getVisibility());
    }

    @Test
    public void swipesHideAndShowTheBars() {
        home();
        FundList list = Robolectric.buildActivity(FundList.class).setup().get();
        View listView = list.findViewById(R.id.fundlist_listview);
        View top = list.findViewById(R.id.fundlist_top_linear);
        View bottom = list.findViewById(R.id.fundlist_bottom_linear);
        // A 10 px upward swipe leaves the bars shown, a 50 px one hides both, and a 50 px downward
        // one shows them again, so the threshold lies between 10 and 50 px.
        swipe(listView, 300, 290);
        assertEquals(View.VISIBLE, top.getVisibility());
        swipe(listView, 300, 250);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        swipe(listView, 250, 300);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    /**
     * One gesture: both events share downTime, the UP comes 100 ms later at x 100, and only y
     * changes from fromY to toY, with no MOVE between.
     */
    private static void swipe(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
