/*
 * Checks how HTTP results reach the app through three paths: the login presenter's callback, an
 * HTTP 401 for a driver the server does not know, and a connection that is refused. Each test
 * first gets an ApiServer from TestSupport.api() and then builds real activities under
 * Robolectric. Replies arrive asynchronously, so every test polls with TestSupport.waitFor before
 * it asserts.
 */
package com.android.carpooldriver.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.android.carpooldriver.R;
import com.android.carpooldriver.TestSupport;
import com.android.carpooldriver.bean.LoginMainBean;
import com.android.carpooldriver.common.Constant;
import com.android.carpooldriver.ui.LoginActivity;
import com.android.carpooldriver.ui.personalcecnter.PersonalCenterActivity;
import com.android.carpooldriver.utils.PreUtils;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpSubscriberTest {

    /** The login screen's AllPresenter.login: the bean on 1 for a right password, the server's msg on 2 otherwise. */
    @Test
    public void presenterLoginGivesBeanOrServerMsg() {
        TestSupport.api();
        LoginActivity login = login();
        // The callback's first value is a type code and its second the payload: type 1 carries a
        // LoginMainBean whose code is 0.
        Object[] ok = presenterLogin(login, "123456");
        assertEquals(1, ok[0]);
        assertEquals(0, ((LoginMainBean) ok[1]).getCode());
        assertEquals("张三", ((LoginMainBean) ok[1]).getData().getName());
        // The same screen is reused, and a wrong password yields type 2 with the server's message
        // string in place of a bean.
        Object[] wrong = presenterLogin(login, "000000");
        assertEquals(2, wrong[0]);
        assertEquals("账号或密码错误", wrong[1]);
    }

    /** A stored login whose driver the stand-in does not know: HTTP 401 closes every screen and opens Login. */
    @Test
    public void unknownDriverIsSentBackToLogin() {
        TestSupport.api();
        LoginActivity below = login();
        // Driver 999 is stored as logged in but has no record on the server. The LoginActivity
        // built just before it sits lower in the stack, so its finishing shows that the 401
        // handling closes more than the current screen.
        TestSupport.loggedIn(999);
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TestSupport.waitFor(centre::isFinishing);
        assertTrue(below.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        // The 401 path navigates without any toast.
        assertNull(TestSupport.toast());
    }

    /** A refused connection shows the "ip access failure" toast and leaves the screen open. */
    @Test
    public void refusedConnectionToasts() throws Exception {
        ApiServer api = TestSupport.api();
        // Binding port 0 makes the OS pick a free port. The try-with-resources block closes the
        // socket before any request is made, so the URL points at a port with no listener.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiUrl.API_BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/api/";
        }
        // ApiUrl.API_BASE_URL is static, so the finally block puts back this server's baseUrl();
        // without it, later tests in the same JVM would keep hitting the closed port.
        try {
            LoginActivity login = login();
            // Ticks the agreement box first, because LoginActivityTest shows that a login without
            // it stops at a toast and never calls the server.
            login.findViewById(R.id.ivXy).performClick();
            ((EditText) login.findViewById(R.id.etAccount)).setText("13800000001");
            ((EditText) login.findViewById(R.id.etTips)).setText("123456");
            login.findViewById(R.id.tvLogin).performClick();
            TestSupport.waitFor(() -> "ip access failure".equals(TestSupport.toast()));
            assertFalse(login.isFinishing());
        } finally {
            ApiUrl.API_BASE_URL = api.baseUrl();
        }
    }

    /**
     * Storing IS_AGREE_PRIVATE_RULE as true keeps the first-run privacy dialog from opening over
     * the form.
     */
    private LoginActivity login() {
        PreUtils.put(Constant.IS_AGREE_PRIVATE_RULE, true);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Calls mPresenter.login directly instead of using the form. The lambda cannot assign locals,
     * so it writes into a two-slot array, and waitFor holds until slot 0 is filled; the result is
     * {type, payload}.
     */
    private Object[] presenterLogin(LoginActivity login, String password) {
        Object[] got = new Object[2];
        login.mPresenter.login("13800000001", password, true, (type, obj) -> {
            got[0] = type;
            got[1] = obj;
        });
        TestSupport.waitFor(() -> got[0] != null);
        return got;
    }
}
