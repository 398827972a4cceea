/*
 * Exercises OrderMsgService under Robolectric's controlled clock. It covers the 10 s poll that
 * broadcasts a newly dispatched order, the 30 s location upload gated by START_XC, the single
 * timer chain and its wake lock, and the notification channel created by GrayInnerService. Time
 * moves only through TestSupport.idleFor, and TestSupport.settle drains pending work. Location
 * fixes come from amap.* system properties; tearDown clears these and destroys any service still
 * held, so neither leaks into the next test.
 */
package com.android.carpooldriver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;

import com.android.carpooldriver.R;
import com.android.carpooldriver.TestSupport;
import com.android.carpooldriver.ui.deliorder.DeliveryOrderHallActivity;
import com.android.carpooldriver.utils.PreUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderMsgServiceTest {
    /**
     * pushes() counts broadcasts with this action to tell how many new-order pushes went out.
     */
    private static final String ACTION = "com.android.carpooldriver.content";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can destroy a service that a test left running; a test that destroys the
     * service itself sets this to null.
     */
    private ServiceController<OrderMsgService> service;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        for (String key : new String[]{"latitude", "longitude", "address", "city"}) {
            System.clearProperty("amap." + key);
        }
    }

    /** A newly dispatched order is pushed within one 10 s tick, the open hall reloads to show it, and it is pushed once. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void newOrderPushReloadsTheOpenHall() {
        ApiServer api = TestSupport.api();
        TestSupport.loggedIn(1);
        // ServiceManager.instance being null means no earlier test in this JVM set it. The
        // started-service check below runs only in that case.
        boolean fresh = ServiceManager.instance == null;
        DeliveryOrderHallActivity hall = Robolectric.buildActivity(DeliveryOrderHallActivity.class).setup().get();
        if (fresh) {
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(OrderMsgService.class.getName(), started.getComponent().getClassName());
        }
        TestSupport.settle();
        TestSupport.idleFor(5_000);
        // Robolectric records a startService request but does not run the service, so the test
        // builds it here by hand.
        service = Robolectric.buildService(OrderMsgService.class).create().startCommand(0, 1);
        TestSupport.idleFor(5_000);
        TestSupport.settle();
        // Before the dispatch, the list has no row with that departure time.
        assertFalse(rows(hall).contains("2026-12-21 08:30"));
        // Assigns order 107 to driver 1. Together with the 5 s idled after the service started,
        // the next 5 s reaches its first 10 s tick.
        api.dispatch(107, 1);
        TestSupport.idleFor(5_000);
        TestSupport.waitFor(() -> rows(hall).contains("2026-12-21 08:30出发"));
        // One broadcast for the new order. A further full tick with nothing new still leaves the
        // count at 1, so the order is not pushed a second time.
        assertEquals(1, pushes());
        TestSupport.idleFor(10_000);
        TestSupport.settle();
        assertEquals(1, pushes());
    }

    /** The scan sets START_XC while an order is in status 3/4, the 30 s tick then uploads the fix; with none it clears it and uploads nothing. */
    @Test
    public void tripLocationUploadFollowsTheOrderScan() {
        ApiServer api = TestSupport.api();
        TestSupport.loggedIn(1);
        // Caches driver 1's record as DRIVER_INFO, the same key the hall screen fills.
        PreUtils.put("DRIVER_INFO", api.driver(1).toString());
        System.setProperty("amap.latitude", "23.1291");
        System.setProperty("amap.longitude", "113.2644");
        System.setProperty("amap.address", "广州市越秀区中山五路");
        System.setProperty("amap.city", "广州市");
        service = Robolectric.buildService(OrderMsgService.class).create().startCommand(0, 1);
        // Immediately after the start command the scan has not run, so START_XC is still empty.
        assertEquals("", PreUtils.get("START_XC", ""));
        TestSupport.idleFor(10_000);
        TestSupport.waitFor(() -> !"".equals(PreUtils.get("START_XC", "")));
        // Adds up to 30 s since the start (10 + 20), the tick at which the fix is uploaded.
        TestSupport.idleFor(20_000);
        TestSupport.waitFor(() -> "113.2644".equals(api.driver(1).get("longitude").getAsString()));
        assertEquals("23.1291", api.driver(1).get("latitude").getAsString());
        assertEquals("广州市越秀区中山五路", api.driver(1).get("nowAddr").getAsString());
        TestSupport.settle();
        // Moving orders 102 and 103 to status 5 leaves driver 1 with no order in status 3 or 4.
        // The longitude is changed so that any later upload would show up on the server.
        api.order(102).addProperty("orderStatus", 5);
        api.order(103).addProperty("orderStatus", 5);
        System.setProperty("amap.longitude", "114.0579");
        TestSupport.idleFor(10_000);
        TestSupport.waitFor(() -> "".equals(PreUtils.get("START_XC", "")));
        TestSupport.idleFor(20_000);
        TestSupport.settle();
        // The server still holds the old longitude, so nothing was uploaded once START_XC was
        // cleared.
        assertEquals("113.2644", api.driver(1).get("longitude").getAsString());
    }

    /** A second start command keeps one chain of timers, and destroy releases the wake lock. */
    @Test
    public void restartKeepsOneTimerChainAndDestroyReleasesWakeLock() {
        TestSupport.api();
        // Two start commands, with start ids 1 and 2, are sent to the same instance.
        service = Robolectric.buildService(OrderMsgService.class).create().startCommand(0, 1).startCommand(0, 2);
        TestSupport.idleFor(10_000);
        // Exactly one check log line in 10 s; a second timer chain would log twice.
        assertEquals(1, ShadowLog.getLogsForTag("wxl").stream().filter(l -> "新消息提醒检测".equals(l.msg)).count());
        // getLatestWakeLock returns the most recent lock created through PowerManager, which here
        // is the service's.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        service.destroy();
        service = null;
        assertFalse(lock.isHeld());
    }

    /** The inner service creates the channel that its foreground notification needs. */
    @Test
    public void grayServiceCreatesItsChannel() {
        // GrayInnerService is started on its own and needs no ApiServer.
        Robolectric.buildService(OrderMsgService.GrayInnerService.class).create().startCommand(0, 1);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("com.android.carpooldriver"));
    }

    private long pushes() {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> ACTION.equals(i.getAction())).count();
    }

    /**
     * Renders the hall's rvData list as text through TestSupport.screen, so tests can search it
     * for a departure time.
     */
    private static String rows(DeliveryOrderHallActivity hall) {
        return TestSupport.screen(hall.findViewById(R.id.rvData));
    }
}
