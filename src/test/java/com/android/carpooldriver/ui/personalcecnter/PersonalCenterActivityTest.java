/*
 * Robolectric tests for PersonalCenterActivity and the bottom bar that links it with
 * DeliveryOrderHallActivity and MyOrderActivity, each with the ApiServer from TestSupport running.
 * open() stores driver 1's login and builds the screen. go() settles, clicks an entry, asserts
 * that the current screen finishes and returns the activity it started, so navigation can be
 * chained screen to screen.
 */
package com.android.carpooldriver.ui.personalcecnter;

import static com.android.carpooldriver.TestSupport.dialog;
import static com.android.carpooldriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.carpooldriver.R;
import com.android.carpooldriver.TestSupport;
import com.android.carpooldriver.ui.LoginActivity;
import com.android.carpooldriver.ui.deliorder.DeliveryOrderHallActivity;
import com.android.carpooldriver.ui.myorder.MyOrderActivity;
import com.android.carpooldriver.utils.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {

    @Before
    public void setUp() {
        // Every screen here loads from the server; the returned server is not kept, because these
        // tests check only what the screens show.
        TestSupport.api();
    }

    /** Without a login only a toast appears; with one the stand-in's driver, car and route are shown. */
    @Test
    public void showsDriverOfStandIn() {
        // Built before any loggedIn call, so no login is stored and only the toast appears.
        Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        assertEquals("暂无用户信息，请退出登录", TestSupport.toast());
        Activity pc = open();
        // The profile arrives from driverInfo after the screen opens, hence the wait.
        waitFor(() -> text(pc, R.id.tvDriver).equals("司机：张三"));
        assertEquals("车牌：粤A12345", text(pc, R.id.tvCarNum));
        assertEquals("车型：7座", text(pc, R.id.tvCarType));
        // tvQd and tvZd show startAddr and endAddr, which driverData looks up in the route points
        // by the driver's startId and endId.
        assertEquals("广州市天河区天河客运站", text(pc, R.id.tvQd));
        assertEquals("佛山市禅城区祖庙路", text(pc, R.id.tvZd));
    }

    /** 联系客服 shows the stand-in's service phone; its call button dials it. */
    @Test
    public void customerServiceCallDialsServicePhone() {
        Activity pc = open();
        pc.findViewById(R.id.llLxKf).performClick();
        // The dialog is checked only once it exists and shows the phone field, since the number
        // comes from sjKefu in the setInfo answer.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_phone) != null && dialog().isShowing());
        assertEquals("400-800-1234", ((TextView) dialog().findViewById(R.id.tv_phone)).getText().toString());
        dialog().findViewById(R.id.tv_call_phone).performClick();
        // Robolectric records the started intent instead of dialling.
        Intent dial = shadowOf(pc).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        // The dialog closes after the call button is pressed.
        assertFalse(dialog().isShowing());
    }

    /** Logout asks first: cancel keeps the login, confirm clears LOGIN_INFO, closes every screen and opens Login. */
    @Test
    public void logoutClosesEveryScreenAndOpensLogin() {
        TestSupport.loggedIn(1);
        // A hall is opened first so logout can be seen to finish a screen other than the personal
        // centre.
        Activity hall = Robolectric.buildActivity(DeliveryOrderHallActivity.class).setup().get();
        Activity pc = open();
        TestSupport.settle();
        pc.findViewById(R.id.tvExitLogin).performClick();
        dialog().findViewById(R.id.tv_cancel).performClick();
        // Cancel keeps the screen open and the stored login as loggedIn(1) wrote it.
        assertFalse(pc.isFinishing());
        assertEquals("{\"id\":1}", PreUtils.get("LOGIN_INFO", ""));
        pc.findViewById(R.id.tvExitLogin).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("", PreUtils.get("LOGIN_INFO", ""));
        // Confirm finishes both screens, not just the current one.
        assertTrue(hall.isFinishing() && pc.isFinishing());
        // Login is started from the personal centre.
        assertEquals(LoginActivity.class.getName(), shadowOf(pc).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bottom entries of hall, my orders and personal centre open each other and finish the screen left. */
    @Test
    public void bottomBarsMoveBetweenScreens() {
        TestSupport.loggedIn(1);
        // The loop hall, orders, centre, hall, centre, orders, hall covers every pair of these
        // screens in both directions.
        Activity hall = Robolectric.buildActivity(DeliveryOrderHallActivity.class).setup().get();
        Activity orders = go(hall, R.id.llMyOrder, MyOrderActivity.class);
        Activity pc = go(orders, R.id.llPersonalCenter, PersonalCenterActivity.class);
        hall = go(pc, R.id.llPdRoom, DeliveryOrderHallActivity.class);
        pc = go(hall, R.id.llPersonalCenter, PersonalCenterActivity.class);
        orders = go(pc, R.id.llMyOrder, MyOrderActivity.class);
        go(orders, R.id.llPdRoom, DeliveryOrderHallActivity.class);
        // llMyOrder1 is a second entry on the personal centre that also opens my orders.
        go(open(), R.id.llMyOrder1, MyOrderActivity.class);
    }

    private Activity open() {
        TestSupport.loggedIn(1);
        return Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
    }

    private Activity go(Activity from, int id, Class<? extends Activity> to) {
        // Lets the screen's pending startup work finish before the click.
        TestSupport.settle();
        from.findViewById(id).performClick();
        assertTrue(from.isFinishing());
        // TestSupport.next gives the activity that from started.
        Activity next = TestSupport.next(from);
        assertEquals(to, next.getClass());
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
