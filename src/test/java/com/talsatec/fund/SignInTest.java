/*
 * Tests signing in against FundServer, started before and stopped after every test: the fund
 * overview that follows, the toasts for empty fields, a wrong password, an unknown user and no
 * server, the remember-password check box, showing the new account after signing in again as
 * someone else, and loading the overview from CacheStore when the server is gone.
 */
package com.talsatec.fund;

import static com.talsatec.fund.Host.home;
import static com.talsatec.fund.Host.pick;
import static com.talsatec.fund.Host.settle;
import static com.talsatec.fund.Host.signIn;
import static com.talsatec.fund.Host.text;
import static com.talsatec.fund.Host.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.talsatec.fund.activity.HomeActivity;
import com.talsatec.fund.fragment.FundFragment;
import com.talsatec.fund.net.CacheStore;
import com.talsatec.fund.session.AppSession;

import fundserver.FundServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Key of the cached fund overview page; tests read it back and plant pages under it.
     */
    private static final String FUND_PAGE = "http://www.whgjj.org.cn/viewByid.jspx";

    @Before
    public void startServer() throws Exception {
        FundServer.start("stubs/accounts.txt");
    }

    @After
    public void stopServer() {
        FundServer.stop();
    }

    @Test
    public void signInShowsTheFundOverview() throws Exception {
        HomeActivity activity = home();
        signIn(activity, "zhangsan", "123456");
        assertEquals("公积金列表", title(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_home_body) instanceof FundFragment);
        // For a right password the login answer is the account number, here 4201001, which sign-in
        // puts into the shared session.
        assertEquals("4201001", AppSession.getInstance().acctNo);
        assertEquals("中国建设银行", text(activity, R.id.fund_bank_tv));
        assertEquals("2013-12-01", text(activity, R.id.fund_day_tv));
        assertEquals("4201001", text(activity, R.id.fund_account_tv));
        // Balance and monthly pay are shown with two decimals and a trailing 元.
        assertEquals("19200.00元", text(activity, R.id.fund_balance_tv));
        assertEquals("800.00元", text(activity, R.id.fund_monthpay_tv));
        // Sign-in also caches the fetched overview page under FUND_PAGE.
        assertTrue(CacheStore.get(FUND_PAGE).toString().contains("中国建设银行"));
    }

    @Test
    public void wrongAnswersAndEmptyFieldsKeepTheLoginScreen() throws Exception {
        HomeActivity activity = home();
        // signIn still clicks and settles with an empty field; each case must leave a toast naming
        // the problem.
        signIn(activity, "", "123456");
        assertEquals("请输入用户名~", ShadowToast.getTextOfLatestToast());
        signIn(activity, "zhangsan", "");
        assertEquals("请输入密码~", ShadowToast.getTextOfLatestToast());
        // The login server answers 5 for a known user with a wrong password and 0 for an unknown
        // one, giving these two toasts.
        signIn(activity, "zhangsan", "654321");
        assertEquals("密码不正确，请重新输入~", ShadowToast.getTextOfLatestToast());
        signIn(activity, "wangwu", "123456");
        assertEquals("用户不存在，请注册~", ShadowToast.getTextOfLatestToast());
        // With the server stopped the login fails: this toast ends in ~, unlike the fund screens',
        // and the overlay is hidden again.
        FundServer.stop();
        signIn(activity, "zhangsan", "123456");
        assertEquals("网络连接失败,请检查您的网络~", ShadowToast.getTextOfLatestToast());
        assertEquals("用户登录", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.frame_progress).getVisibility());
    }

    @Test
    public void rememberedPasswordFillsTheLoginScreenAgain() throws Exception {
        HomeActivity activity = home();
        View check = activity.findViewById(R.id.login_check_btn);
        // Ticking swaps the box's background to login_checked_button; what was remembered is read
        // after going back to the login screen through item 1.
        check.performClick();
        assertEquals(R.drawable.login_checked_button, shadowOf(check.getBackground()).getCreatedFromResId());
        signIn(activity, "zhangsan", "123456");
        pick(activity, 1);
        assertEquals("zhangsan", text(activity, R.id.login_username_et));
        assertEquals("123456", text(activity, R.id.login_pass_et));

        check = activity.findViewById(R.id.login_check_btn);
        // Unticked, the user name is still filled in but the password is not.
        check.performClick();
        assertEquals(R.drawable.login_button, shadowOf(check.getBackground()).getCreatedFromResId());
        signIn(activity, "zhangsan", "123456");
        pick(activity, 1);
        assertEquals("zhangsan", text(activity, R.id.login_username_et));
        assertEquals("", text(activity, R.id.login_pass_et));
    }

    @Test
    public void otherCredentialsClearTheCachedPage() throws Exception {
        HomeActivity activity = home();
        signIn(activity, "zhangsan", "123456");
        pick(activity, 1);
        // zhangsan's page is already cached, yet lisi's own values must appear, so the cache
        // cannot be reused for another account.
        signIn(activity, "lisi", "abc123");
        assertEquals("中国工商银行", text(activity, R.id.fund_bank_tv));
        assertEquals("5600.50元", text(activity, R.id.fund_balance_tv));
        assertEquals("350.25元", text(activity, R.id.fund_monthpay_tv));
    }

    @Test
    public void fundOverviewComesFromTheCacheOrFailsWithoutServerOrTables() throws Exception {
        HomeActivity activity = home();
        signIn(activity, "zhangsan", "123456");
        // With the server down, item 0 still shows the balance, read from the page CacheStore
        // holds; its title differs from the one after sign-in.
        FundServer.stop();
        pick(activity, 0);
        settle(activity);
        assertEquals("公积金查询", title(activity));
        assertEquals("19200.00元", text(activity, R.id.fund_balance_tv));

        // With neither cache nor server the load fails with the network toast and an empty
        // balance.
        CacheStore.clear();
        pick(activity, 0);
        settle(activity);
        assertEquals("网络连接失败,请检查您的网络", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.fund_balance_tv));

        // A cached page without the fund tables counts as a failed fetch that asks for a new
        // login, and the overlay is hidden again.
        CacheStore.put(FUND_PAGE, "<html><body>请重新登录</body></html>");
        pick(activity, 0);
        settle(activity);
        assertEquals("公积金信息获取失败,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.frame_progress).getVisibility());
    }
}
