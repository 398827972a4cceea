/*
 * Checks that BusinessUtils.getImgDrawable returns a drawable both for a resource id and, through
 * its fallback resource, for a path that cannot be loaded, running each call on a worker thread
 * and waiting for it.
 */
package com.android.carpooldriver.utils;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.android.carpooldriver.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusinessUtilsTest {

    /** getImgDrawable returns once the load is done: the picture, or resId's picture when the load fails. */
    @Test
    public void imgDrawableIsLoadedBeforeItReturns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Calls run on this worker rather than the test thread, and get waits at most 10 seconds,
        // so a blocked load fails with TimeoutException instead of hanging the test.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            assertNotNull(worker.submit(() -> BusinessUtils.getImgDrawable(context, R.mipmap.icon_default_tx,
                    R.mipmap.icon_app_logo)).get(10, TimeUnit.SECONDS));
            assertNotNull(worker.submit(() -> BusinessUtils.getImgDrawable(context, "/missing.png",
                    R.mipmap.icon_app_logo)).get(10, TimeUnit.SECONDS));
        } finally {
            // Shut down in finally so the worker thread ends even when an assertion or timeout
            // throws.
            worker.shutdown();
        }
    }
}
