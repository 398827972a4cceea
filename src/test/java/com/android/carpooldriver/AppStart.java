package com.android.carpooldriver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not a test: surefire runs it only when named): the backend stand-in on
 * a local port, then the manifest's launcher activity under Robolectric, printing the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in: " + TestSupport.api().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName());
        TestSupport.idleFor(600);
        Activity screen = TestSupport.next(splash);
        TestSupport.settle();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n"
                + TestSupport.screen(screen.getWindow().getDecorView()));
        if (TestSupport.dialog() != null && TestSupport.dialog().isShowing()) {
            System.out.println("Dialog:\n" + TestSupport.screen(TestSupport.dialog().getWindow().getDecorView()));
        }
    }
}
