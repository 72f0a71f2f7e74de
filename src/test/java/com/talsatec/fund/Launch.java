/*
 * Launches the app as the launcher would, with FundServer running, and prints the home screen's
 * title, menu entries and the fragment in its body. The launcher activity comes from the package
 * manager rather than being named, so the cast to HomeActivity holds only while the manifest makes
 * HomeActivity the launcher.
 */
package com.talsatec.fund;

import static com.talsatec.fund.Host.idle;
import static com.talsatec.fund.Host.title;

import android.app.Activity;
import android.content.Intent;

import com.talsatec.fund.activity.HomeActivity;

import fundserver.FundServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): the host's part only. With the fund server stand-in up, it launches
 * the manifest's launcher activity and prints what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        FundServer.start("stubs/accounts.txt");
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talsatec.fund");
            Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            HomeActivity home = (HomeActivity) Robolectric.buildActivity(launcher, intent).setup().get();
            idle(0);
            System.out.println("title: " + title(home));
            System.out.println("menu: " + String.join(" | ", home.menuItems));
            System.out.println("body: " + home.getSupportFragmentManager()
                .findFragmentById(R.id.activity_home_body).getClass().getSimpleName());
        } finally {
            // Stopped in finally, so the ports are freed even when launching throws.
            FundServer.stop();
        }
    }
}
