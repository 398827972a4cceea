/*
 * Covers the entry flow: splash routing, password and SMS-code login, the login form's checks, the
 * first-run privacy dialog and the privacy link. Each test gets an ApiServer from
 * TestSupport.api(), and login(agreed) stores IS_AGREE_PRIVATE_RULE before building LoginActivity,
 * which decides whether the privacy dialog opens. A successful login is confirmed by
 * assertOpensHall: the screen finishes, starts DeliveryOrderHallActivity, and
 * BusinessUtils.getLoginInfo() returns the expected driver.
 */
package com.android.carpooldriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.carpooldriver.R;
import com.android.carpooldriver.TestSupport;
import com.android.carpooldriver.common.Constant;
import com.android.carpooldriver.ui.deliorder.DeliveryOrderHallActivity;
import com.android.carpooldriver.utils.BusinessUtils;
import com.android.carpooldriver.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The opening of the privacy HTML served by the ApiServer. Tests check that the WebView's
     * loaded data contains it rather than matching the whole page.
     */
    private static final String CONTENT = "<h3>隐私协议</h3><p>我们仅为派单";

    /** Splash routes after 500 ms: to Login without LOGIN_INFO, to the order hall with it. */
    @Test
    public void splashRoutesByStoredLogin() {
        TestSupport.api();
        // The first route is taken with no stored login; only after loggedIn(1) does the second
        // call go to the hall.
        assertEquals(LoginActivity.class.getName(), splashRoute());
        TestSupport.loggedIn(1);
        assertEquals(DeliveryOrderHallActivity.class.getName(), splashRoute());
    }

    /** Password login against the stand-in stores LOGIN_INFO and opens the hall; the password is not in the URL. */
    @Test
    public void passwordLoginOpensHall() {
        ApiServer api = TestSupport.api();
        LoginActivity login = login(true);
        login.findViewById(R.id.ivXy).performClick();
        TestSupport.type(login, R.id.etAccount, "13800000001");
        TestSupport.type(login, R.id.etTips, "123456");
        login.findViewById(R.id.tvLogin).performClick();
        assertOpensHall(login, "张三");
        // A null lastQuery means the last request had no query string, so the credentials were not
        // sent in the URL.
        assertNull(api.lastQuery());
    }

    /** Login rules: the agreement box, an empty account, and the server's msg for a wrong password. */
    @Test
    public void passwordLoginRules() {
        TestSupport.api();
        LoginActivity login = login(true);
        // The password is filled but the agreement box is not ticked, so the agreement check fires
        // before the account check.
        TestSupport.type(login, R.id.etTips, "123456");
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请阅读并同意《隐私协议》", TestSupport.toast());
        login.findViewById(R.id.ivXy).performClick();
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入账号", TestSupport.toast());
        TestSupport.type(login, R.id.etAccount, "13800000001");
        TestSupport.type(login, R.id.etTips, "000000");
        login.findViewById(R.id.tvLogin).performClick();
        TestSupport.waitFor(() -> "账号或密码错误".equals(TestSupport.toast()));
        assertFalse(login.isFinishing());
        // A refused login stores nothing, so getLoginInfo() stays null.
        assertNull(BusinessUtils.getLoginInfo());
    }

    /** SMS login: get code starts the countdown, a wrong code is refused, the returned code opens the hall. */
    @Test
    public void smsCodeLogin() {
        TestSupport.api();
        LoginActivity login = login(true);
        login.findViewById(R.id.ivXy).performClick();
        // Switches the form to SMS-code mode, so etTips now takes the code.
        login.findViewById(R.id.tvYzmLogin).performClick();
        TestSupport.type(login, R.id.etAccount, "13800000002");
        TextView getCode = login.findViewById(R.id.tvGetYzm);
        getCode.performClick();
        // The countdown shows 60s once the code request succeeds; one more second on the clock
        // turns it to 59s.
        TestSupport.waitFor(() -> "60s".equals(getCode.getText().toString()));
        TestSupport.idleFor(1000);
        assertEquals("59s", getCode.getText().toString());
        String code = TestSupport.sentCode();
        // Putting 9 in front makes a value that cannot equal the code that was sent.
        TestSupport.type(login, R.id.etTips, "9" + code);
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("验证码错误", TestSupport.toast());
        TestSupport.type(login, R.id.etTips, code);
        login.findViewById(R.id.tvLogin).performClick();
        assertOpensHall(login, "李四");
    }

    /** First run shows the stand-in's privacy content; agree stores the flag for next time, disagree closes the screen. */
    @Test
    public void privacyDialogOnFirstRun() {
        TestSupport.api();
        // With the flag false, building the screen opens the privacy dialog.
        login(false);
        Dialog first = privacyDialog(null);
        WebView content = first.findViewById(R.id.wv_content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains(CONTENT));
        first.findViewById(R.id.tv_agree).performClick();
        assertFalse(first.isShowing());
        // The default of false passes only if true was actually stored.
        assertEquals(true, PreUtils.get(Constant.IS_AGREE_PRIVATE_RULE, false));
        // A fresh login screen after agreeing opens no new dialog: TestSupport.dialog() is still
        // the first one.
        Robolectric.buildActivity(LoginActivity.class).setup();
        TestSupport.settle();
        assertSame(first, TestSupport.dialog());
        // login(false) resets the flag, so this screen shows a new dialog.
        LoginActivity again = login(false);
        Dialog second = privacyDialog(first);
        second.findViewById(R.id.tv_no_agree).performClick();
        assertTrue(again.isFinishing());
        // The default of true means this passes only if false was actually stored.
        assertEquals(false, PreUtils.get(Constant.IS_AGREE_PRIVATE_RULE, true));
    }

    /** The 隐私协议 link opens WebViewActivity titled 隐私协议, which loads the stand-in's content. */
    @Test
    public void privacyLinkOpensContentPage() {
        TestSupport.api();
        LoginActivity login = login(true);
        TextView xy = login.findViewById(R.id.tvXy);
        Spanned text = (Spanned) xy.getText();
        // Takes the first ClickableSpan in tvXy and checks that it covers exactly the quoted
        // agreement title.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私协议》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(xy);
        Activity page = TestSupport.next(login);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        WebView web = page.findViewById(R.id.wvContent);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(CONTENT));
    }

    /**
     * Fails if anything starts before 500 ms: nothing at 499 ms, then at the 500th ms the splash
     * finishes and starts its target. Returns that target's class name.
     */
    private String splashRoute() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleFor(499);
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestSupport.idleFor(1);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private LoginActivity login(boolean agreed) {
        PreUtils.put(Constant.IS_AGREE_PRIVATE_RULE, agreed);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Waits for a showing dialog that differs from previous and contains tv_agree. Comparing
     * against previous keeps the dialog that was already dismissed from being returned.
     */
    private Dialog privacyDialog(Dialog previous) {
        TestSupport.waitFor(() -> TestSupport.dialog() != previous && TestSupport.dialog().isShowing()
                && TestSupport.dialog().findViewById(R.id.tv_agree) != null);
        assertNotSame(previous, TestSupport.dialog());
        return TestSupport.dialog();
    }

    private void assertOpensHall(LoginActivity login, String driverName) {
        TestSupport.waitFor(login::isFinishing);
        assertEquals(DeliveryOrderHallActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(driverName, BusinessUtils.getLoginInfo().getName());
    }
}
