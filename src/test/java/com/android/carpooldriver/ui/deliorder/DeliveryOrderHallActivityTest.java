/*
 * Drives DeliveryOrderHallActivity against an ApiServer with driver 1 logged in. It covers the
 * driver panel, the pending and in-progress order lists, accepting and refusing orders, the
 * status, seat, route and time dialogs, the new-order sound and location. open() builds the hall
 * and waits until both the name and the first list are filled, so each test starts from loaded
 * data. Dialogs are found through ShadowDialog by a view id they contain, and lists, wheels and
 * pull-to-refresh are worked with raw touch events from drag. tearDown ends the hall's lifecycle
 * and clears the amap.* properties.
 */
package com.android.carpooldriver.ui.deliorder;

import static com.android.carpooldriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.carpooldriver.R;
import com.android.carpooldriver.TestSupport;
import com.android.carpooldriver.common.Constant;
import com.android.carpooldriver.ui.myorder.MyOrderActivity;
import com.android.carpooldriver.utils.PreUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DeliveryOrderHallActivityTest {
    private ApiServer api;
    /**
     * Kept so tearDown can take the hall through pause, stop and destroy after every test that
     * opened it.
     */
    private ActivityController<DeliveryOrderHallActivity> controller;
    private DeliveryOrderHallActivity hall;

    @Before
    public void setUp() {
        // Every test starts with a new ApiServer and driver 1 logged in;
        // workStateRowWithoutLoginDoesNothing overwrites LOGIN_INFO afterwards.
        api = TestSupport.api();
        TestSupport.loggedIn(1);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        for (String key : new String[]{"latitude", "longitude", "address", "city"}) {
            System.clearProperty("amap." + key);
        }
    }

    /** The panel shows the logged-in driver and the driver is cached as DRIVER_INFO. */
    @Test
    public void panelShowsDriver() {
        open();
        assertEquals("欢迎你，张三师傅", text(R.id.tvName));
        assertEquals("粤A12345 7座", text(R.id.tvCarType));
        // Joins five fields with spaces so one assert covers departure time, operating state,
        // seats, start and end.
        assertEquals("08:30 运营 4位 广州市天河区天河客运站 佛山市禅城区祖庙路", text(R.id.tvYjCfTime) + " "
                + text(R.id.tvYy) + " " + text(R.id.tvZwsy) + " " + text(R.id.tvQd) + " " + text(R.id.tvZd));
        assertTrue(((String) PreUtils.get("DRIVER_INFO", "")).contains("\"name\":\"张三\""));
    }

    /** The list shows only status-2 rows and a pull-down on srlLayout reloads it. */
    @Test
    public void listShowsDispatchedOrdersAndRefreshes() {
        open();
        RecyclerView list = hall.findViewById(R.id.rvData);
        // Of the driver's orders, only one is pending when the hall opens.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("王女士  13912340001", rowText(list, 0, R.id.tv_kh_info));
        api.dispatch(107, 1);
        // A downward drag from y 20 to 320 on srlLayout triggers the refresh that picks up order
        // 107.
        drag(hall.findViewById(R.id.srlLayout), 20, 320);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("吴女士  13912340007", rowText(list, 1, R.id.tv_kh_info));
    }

    /** Accept sets START_XC and the success dialog's 查看订单 opens My orders. */
    @Test
    public void acceptOpensMyOrders() {
        // Moves orders 102 and 103 to status 5 before the hall opens.
        setStatus(5, 102, 103);
        open();
        assertNull(PreUtils.get("START_XC", null));
        row(hall.findViewById(R.id.rvData), 0).findViewById(R.id.tv_lj_order).performClick();
        Dialog success = waitDialog(R.id.tv_see_order);
        // Accepting moves order 101 to status 3 on the server.
        assertEquals(3, api.order(101).get("orderStatus").getAsInt());
        assertEquals("已接单", PreUtils.get("START_XC", null));
        success.findViewById(R.id.tv_see_order).performClick();
        assertEquals(MyOrderActivity.class.getName(),
                shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
        // Opening My orders also finishes the hall.
        assertTrue(hall.isFinishing());
    }

    /** Refuse, once confirmed, drops the row and gives the order back to dispatch. */
    @Test
    public void refuseAfterConfirmDropsRow() {
        open();
        RecyclerView list = hall.findViewById(R.id.rvData);
        row(list, 0).findViewById(R.id.tv_jj_order).performClick();
        Dialog confirm = waitDialog(R.id.tv_tips);
        assertEquals("拒绝提示", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // After a confirmed refusal, the order goes back to status 1.
        assertEquals(1, api.order(101).get("orderStatus").getAsInt());
    }

    /** The status dialog is refused while an order is in status 3 or 4, otherwise it saves 休息. */
    @Test
    public void operateStatusRefusedWhileOrdersRunThenSavesRest() {
        open();
        hall.findViewById(R.id.llSecYy).performClick();
        waitFor(() -> "还有未送达得订单，暂不能修改运营状态".equals(TestSupport.toast()));
        // When the change is refused, no status dialog with tv_xx is showing.
        assertNull(shown(R.id.tv_xx));
        // Once 102 and 103 reach status 5, no order is in status 3 or 4 and the dialog opens.
        setStatus(5, 102, 103);
        hall.findViewById(R.id.llSecYy).performClick();
        Dialog dialog = waitDialog(R.id.tv_xx);
        dialog.findViewById(R.id.tv_xx).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        // Choosing tv_xx saves operateStatus 1, and the panel then shows 休息.
        waitFor(() -> api.driver(1).get("operateStatus").getAsInt() == 1 && "休息".equals(text(R.id.tvYy)));
    }

    /** The seat wheel, the reversed route and an hour/minute pick are each saved by the stand-in. */
    @Test
    public void seatsRouteAndTimeAreSaved() {
        open();
        hall.findViewById(R.id.llZwsy).performClick();
        Dialog seats = waitDialog(R.id.wv_cycle);
        // Dragging the wheel by two rows leads to 3 seats being saved and shown.
        wheel(seats.findViewById(R.id.wv_cycle), 2);
        seats.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> api.driver(1).get("seatNums").getAsInt() == 3 && "3位".equals(text(R.id.tvZwsy)));

        hall.findViewById(R.id.llCurXd).performClick();
        Dialog route = waitDialog(R.id.rv_data);
        // Row 1 of the route dialog is the reversed route, giving startId 2 and endId 1.
        row(route.findViewById(R.id.rv_data), 1).performClick();
        route.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> api.driver(1).get("startId").getAsInt() == 2 && api.driver(1).get("endId").getAsInt() == 1);
        waitFor(() -> "佛山市禅城区祖庙路".equals(text(R.id.tvQd)));

        hall.findViewById(R.id.llYjCfTime).performClick();
        Dialog time = waitDialog(R.id.wv_hour);
        // Seven rows on the hour wheel and four on the minute wheel produce 07:40.
        wheel(time.findViewById(R.id.wv_hour), 7);
        wheel(time.findViewById(R.id.wv_min), 4);
        time.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "07:40".equals(api.driver(1).get("setoutTime").getAsString()));
        // The earlier seat and route edits survive the time edit.
        assertEquals(3, api.driver(1).get("seatNums").getAsInt());
        assertEquals(2, api.driver(1).get("startId").getAsInt());
    }

    /** In the 进行中订单 tab start trip moves 3->4, confirm delivery 4->5, and a refresh shows a new order's buttons. */
    @Test
    public void inProgressTabStartsAndDelivers() {
        open();
        ((TabLayout) hall.findViewById(R.id.tabSwitch)).getTabAt(1).select();
        RecyclerView list = hall.findViewById(R.id.rvData2);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        row(list, 0).findViewById(R.id.tv_btn_2).performClick();
        Dialog start = waitDialog(R.id.tv_tips);
        assertEquals("确认行程", ((TextView) start.findViewById(R.id.tv_title)).getText().toString());
        start.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> api.order(102).get("orderStatus").getAsInt() == 4 && "确认送达".equals(rowText(list, 0, R.id.tv_btn_2)));
        // The button text is 14 sp, converted to pixels with the screen's metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, hall.getResources().getDisplayMetrics()),
                ((TextView) row(list, 0).findViewById(R.id.tv_btn_2)).getTextSize(), 0.01f);
        row(list, 0).findViewById(R.id.tv_btn_2).performClick();
        Dialog deliver = waitDialog(R.id.tv_tips);
        assertEquals("确认送达", ((TextView) deliver.findViewById(R.id.tv_title)).getText().toString());
        deliver.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> api.order(102).get("orderStatus").getAsInt() == 5
                && row(list, 0).findViewById(R.id.tv_btn_2).getVisibility() == View.GONE);
        // Setting order 101 to status 3 and refreshing adds it to the in-progress list, taking it
        // from 4 rows to 5.
        api.order(101).addProperty("orderStatus", 3);
        drag(hall.findViewById(R.id.srlLayout2), 20, 320);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_btn_2).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tv_btn_1).getVisibility());
    }

    /** The new-order sound plays for pending orders the list did not show yet, not again on a poll that returns the same ones. */
    @Test
    public void soundOnlyForNewPendingOrders() {
        open();
        // mediaPlayer is a private field, so it is read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(hall, "mediaPlayer");
        assertTrue(player.isPlaying());
        TestSupport.idleFor(200);
        // After 200 ms of clock the sound has stopped.
        assertFalse(player.isPlaying());
        // A 10 s poll that returns the same pending orders does not restart the sound.
        TestSupport.idleFor(10_000);
        TestSupport.settle();
        assertFalse(player.isPlaying());
        api.dispatch(107, 1);
        TestSupport.idleFor(10_000);
        waitFor(player::isPlaying);
    }

    /** Without a stored login the work-state row does nothing rather than crash. */
    @Test
    public void workStateRowWithoutLoginDoesNothing() {
        // Overwrites the login that setUp stored, so the hall has no driver.
        PreUtils.put("LOGIN_INFO", "");
        controller = Robolectric.buildActivity(DeliveryOrderHallActivity.class).setup();
        hall = controller.get();
        hall.findViewById(R.id.llSecYy).performClick();
        TestSupport.settle();
        assertEquals("暂无用户信息，请退出登录", TestSupport.toast());
    }

    /** With permissions and privacy agreed, the fix's city shows and its position reaches the next edit. */
    @Test
    public void locationShownAndSentWithEdit() {
        // Grants all three location permissions and stores the privacy agreement before the fix is
        // read from the amap.* properties.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        PreUtils.put(Constant.IS_AGREE_PRIVATE_RULE, true);
        System.setProperty("amap.latitude", "23.1291");
        System.setProperty("amap.longitude", "113.2644");
        System.setProperty("amap.address", "广州市越秀区府前路1号");
        System.setProperty("amap.city", "广州市");
        open();
        waitFor(() -> "广州市".equals(text(R.id.tvLocation)));
        hall.findViewById(R.id.llZwsy).performClick();
        // Saving the seat dialog unchanged is enough to send the current position along with the
        // edit.
        waitDialog(R.id.wv_cycle).findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "广州市越秀区府前路1号".equals(api.driver(1).get("nowAddr").getAsString()));
        assertEquals("113.2644", api.driver(1).get("longitude").getAsString());
        assertEquals("23.1291", api.driver(1).get("latitude").getAsString());
    }

    private void open() {
        controller = Robolectric.buildActivity(DeliveryOrderHallActivity.class).setup();
        hall = controller.get();
        // Waits for both the driver's name and at least one pending row, so tests never act on an
        // empty screen.
        waitFor(() -> text(R.id.tvName).length() > 0 && ((RecyclerView) hall.findViewById(R.id.rvData)).getAdapter().getItemCount() > 0);
    }

    /**
     * Writes the same orderStatus to each listed order on the server.
     */
    private void setStatus(int status, int... ids) {
        for (int id : ids) {
            api.order(id).addProperty("orderStatus", status);
        }
    }

    private String text(int id) {
        return ((TextView) hall.findViewById(id)).getText().toString();
    }

    /**
     * Scrolls first, because findViewHolderForAdapterPosition returns null for positions that are
     * not laid out; waitFor holds until the row is bound.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Searches from the newest shown dialog backwards and returns the first one that is still
     * showing and contains the id, or null if there is none.
     */
    private static Dialog shown(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static Dialog waitDialog(int id) {
        waitFor(() -> shown(id) != null);
        return shown(id);
    }

    /**
     * Moves the wheel up by rows × 40 dp in pixels, starting from y 500. For example, at density 1
     * and 2 rows the drag goes from 500 to 420.
     */
    private static void wheel(View wheel, int rows) {
        drag(wheel, 500, 500 - rows * (int) (40 * wheel.getResources().getDisplayMetrics().density));
    }

    /**
     * Sends down at fromY, then move and up at toY, all with the same timestamp and x 10,
     * recycling each event. The final settle lets the view react before the caller asserts.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}}) {
            MotionEvent event = MotionEvent.obtain(t, t, step[0], 10, step[1] == 0 ? fromY : toY, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        TestSupport.settle();
    }
}
