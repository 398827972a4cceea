/*
 * Robolectric tests that open MyOrderActivity for logged-in driver 1 against the ApiServer from
 * TestSupport, then check its map of current orders and its history tab. open() fills the shared
 * api and activity fields. It reuses api when a test has already started it, so orders can be
 * edited before the screen loads. Markers and the info window are found as children of mvMap that
 * hold tv_value1 or tv_btn_2, and history rows as the attached children of rvData. pickDays drives
 * the calendar in the date dialog, and results are polled with waitFor before they are asserted.
 */
package com.android.carpooldriver.ui.myorder;

import static com.android.carpooldriver.TestSupport.dialog;
import static com.android.carpooldriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.carpooldriver.R;
import com.android.carpooldriver.TestSupport;
import com.android.carpooldriver.utils.PreUtils;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apistub.ApiServer;

/**
 * The h1200dp qualifier makes the screen tall, because rows() reads only the RecyclerView's
 * attached children and a row that was not laid out would not be counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyOrderActivityTest {
    /**
     * Server whose orders the tests edit and read; it stays null until a test or open() starts it.
     */
    private ApiServer api;
    /**
     * Screen under test, set by open() or built directly in opensWithoutLogin.
     */
    private MyOrderActivity activity;

    @After
    public void tearDown() {
        // System properties outlive a test in the same JVM; only currentOrdersBecomeMarkers sets
        // these, and infoWindowStartsTripAfterConfirm depends on their absence for its 定位失败 toast.
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
    }

    /** The driver's orders in status 3/4/5/7 become markers beside the own location, one whose photo fails too; 2 and 6 do not. */
    @Test
    public void currentOrdersBecomeMarkers() {
        // With these two properties the screen gets a location, so a 我的位置 marker joins the four
        // order markers.
        System.setProperty("amap.latitude", "23.13");
        System.setProperty("amap.longitude", "113.32");
        // Started here rather than in open() so order 102 can be changed before the screen first
        // queries it; open() then reuses it.
        api = TestSupport.api();
        // The server answers an unknown name such as missing.png with 404, so this photo load
        // fails.
        api.order(102).addProperty("userPhoto", api.baseUrl() + "missing.png");
        open();
        // Five is four orders in statuses 3, 4, 5 and 7 plus the own location; jiedanlist returns
        // no order in status 2 or 6.
        waitFor(() -> markerTexts().size() == 5);
        // markerTexts sorts its result, so this list is in String order, not in the order the
        // markers were added.
        assertEquals(Arrays.asList("已接单", "已退款", "已送达待确认", "我的位置", "行驶中"), markerTexts());
    }

    /** Without a fix 定位失败 is shown; a marker tap toggles its info window, whose second button starts a status-3 trip. */
    @Test
    public void infoWindowStartsTripAfterConfirm() {
        // No amap properties are set here, so there is no location fix.
        open();
        // Four markers means only the orders, with no own location.
        waitFor(() -> markerTexts().size() == 4);
        assertEquals("定位失败", TestSupport.toast());
        View marker = marker("已接单");
        // Three clicks check the toggle: show, hide, then show again so the button can be used.
        marker.performClick();
        assertTrue(infoWindow() != null);
        marker.performClick();
        assertEquals(null, infoWindow());
        marker.performClick();
        TextView btn2 = infoWindow().findViewById(R.id.tv_btn_2);
        assertEquals("接到乘客\n行程开始", btn2.getText().toString());
        btn2.performClick();
        // The trip starts only after OK in the confirm dialog.
        dialog().findViewById(R.id.tv_ok).performClick();
        // Waiting for four markers as well lets the refreshed list replace the old markers before
        // they are checked.
        waitFor(() -> "行程开始".equals(TestSupport.toast()) && markerTexts().size() == 4);
        // kaishi moves order 102 from status 3 to 4 on the server.
        assertEquals(4, api.order(102).get("orderStatus").getAsInt());
        // Order 102's marker now reads 行驶中 like the other status-4 order, and 已接单 is gone.
        assertEquals(Arrays.asList("已退款", "已送达待确认", "行驶中", "行驶中"), markerTexts());
        // After the refresh no info window is open.
        assertEquals(null, infoWindow());
    }

    /** History shows the stats with two decimals, a two-day pick lists the orders finished in it, a one-day pick resets the label. */
    @Test
    public void historyStatsAndDateRange() {
        api = TestSupport.api();
        // Finish dates are built from the current month, so the range month-01---month-10 checked
        // below brackets day 05 but not day 18.
        String month = YearMonth.now().toString();
        api.order(104).addProperty("finishDate", month + "-05");
        api.order(105).addProperty("finishDate", month + "-18");
        // payMoney is stored as a string because driverData parses it into a BigDecimal.
        api.order(104).addProperty("payMoney", "45");
        open();
        activity.findViewById(R.id.llTab2).performClick();
        // lishilist returns driver 1's orders in status 5 or 6 that are not removed, here 104 and
        // 105.
        waitFor(() -> rows().size() == 2 && text(R.id.tvTotalOrders).equals("2"));
        // orderMoney is the plain BigDecimal sum of payMoney over those orders, so with 104 at 45
        // the total is 105, shown with two decimals.
        assertEquals("105.00", text(R.id.tvTotalAmount));
        // peopleNums sums the people field of the same orders.
        assertEquals("5", text(R.id.tvTotalPeople));
        // A start day and an end day let OK close the dialog.
        assertTrue(!pickDays(1, 10).isShowing());
        // The range is written as begin---end with zero-padded days.
        assertEquals(month + "-01---" + month + "-10", text(R.id.tvSearch));
        // The server keeps orders whose finishDate lies between begin and end by string
        // comparison, which orders yyyy-MM-dd dates correctly: -05 is inside, while -18 comes
        // after -10.
        waitFor(() -> rows().size() == 1);
        // The remaining row is order 104's.
        assertTrue(rows().get(0).contains("黄先生"));
        // With a single day picked, the dialog stays open after OK.
        assertTrue(pickDays(3).isShowing());
        // The label also goes back to its prompt.
        assertEquals("请选择开始---结束时间", text(R.id.tvSearch));
    }

    /** Deleting a history row asks first: cancel keeps it, confirm removes it at the stand-in and from the list. */
    @Test
    public void deleteHistoryOrderAfterConfirm() {
        open();
        activity.findViewById(R.id.llTab2).performClick();
        waitFor(() -> rows().size() == 2);
        RecyclerView rv = activity.findViewById(R.id.rvData);
        // The first row belongs to order 104, as the removed flag checked below shows.
        rv.getChildAt(0).findViewById(R.id.tv_delete_order).performClick();
        dialog().findViewById(R.id.tv_cancel).performClick();
        // settle lets pending work run, so any delete sent after cancel would show in the count.
        TestSupport.settle();
        assertEquals(2, rows().size());
        rv.getChildAt(0).findViewById(R.id.tv_delete_order).performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> rows().size() == 1);
        // yichu marks the order removed instead of deleting it, and the list queries skip removed
        // orders.
        assertTrue(api.order(104).get("removed").getAsBoolean());
        assertTrue(rows().get(0).contains("赵女士"));
    }

    /** Without a stored login, as the hall's 我的订单 entry can open it, the screen and its history tab stay up rather than crash. */
    @Test
    public void opensWithoutLogin() {
        // The server is started but not kept, since this test reads nothing from it.
        TestSupport.api();
        // An empty LOGIN_INFO means no driver is logged in.
        PreUtils.put("LOGIN_INFO", "");
        // Built directly, since open() would store a login first.
        activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        activity.findViewById(R.id.llTab2).performClick();
        TestSupport.settle();
        assertFalse(activity.isFinishing());
    }

    /**
     * Keeps a server that a test has already prepared; loggedIn(1) stores driver 1's login before
     * the screen is built.
     */
    private void open() {
        if (api == null) {
            api = TestSupport.api();
        }
        TestSupport.loggedIn(1);
        activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the date dialog, clicks each calendar cell whose text equals one of the days, in the
     * given order, then presses OK. The dialog is returned so the caller can see whether it
     * closed. The calendar is walked as rows of TextView cells.
     */
    private Dialog pickDays(int... days) {
        activity.findViewById(R.id.ivSecDate).performClick();
        Dialog d = dialog();
        ViewGroup calendar = d.findViewById(R.id.calendarView);
        for (int day : days) {
            for (int r = 0; r < calendar.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) calendar.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    if (((TextView) row.getChildAt(c)).getText().toString().equals(String.valueOf(day))) {
                        row.getChildAt(c).performClick();
                    }
                }
            }
        }
        d.findViewById(R.id.tv_ok).performClick();
        return d;
    }

    /**
     * Flattens each attached row to its text with TestSupport.screen, in child order.
     */
    private List<String> rows() {
        RecyclerView rv = activity.findViewById(R.id.rvData);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(TestSupport.screen(rv.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Collects the direct children of the map that contain a view with this id anywhere inside,
     * since findViewById searches a view and its descendants.
     */
    private List<View> mapChildren(int id) {
        ViewGroup map = activity.findViewById(R.id.mvMap);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).findViewById(id) != null) {
                views.add(map.getChildAt(i));
            }
        }
        return views;
    }

    /**
     * Sorted so the result does not depend on the order in which markers were added.
     */
    private List<String> markerTexts() {
        List<String> texts = new ArrayList<>();
        for (View v : mapChildren(R.id.tv_value1)) {
            texts.add(((TextView) v.findViewById(R.id.tv_value1)).getText().toString());
        }
        Collections.sort(texts);
        return texts;
    }

    /**
     * Returns the first marker with this label, failing the test if there is none.
     */
    private View marker(String state) {
        for (View v : mapChildren(R.id.tv_value1)) {
            if (((TextView) v.findViewById(R.id.tv_value1)).getText().toString().equals(state)) {
                return v;
            }
        }
        throw new AssertionError("no marker " + state);
    }

    /**
     * Returns the map child holding tv_btn_2, or null when no info window is shown; if there are
     * several, the first one.
     */
    private View infoWindow() {
        List<View> windows = mapChildren(R.id.tv_btn_2);
        return windows.isEmpty() ? null : windows.get(0);
    }
}
