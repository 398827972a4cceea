/*
 * Tests the password reset screen, both reached from the login screen's tvFindPwd and built on its
 * own. fill types all four fields on every call, so each check starts from a complete form. The
 * ApiServer's record for driver 1 shows whether a password was saved.
 */
package com.android.carpooldriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.android.carpooldriver.R;
import com.android.carpooldriver.TestSupport;
import com.android.carpooldriver.common.Constant;
import com.android.carpooldriver.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    /** From 找回密码: a stand-in phone gets a code, the new password typed twice is saved, not in the URL, and the screen closes. */
    @Test
    public void resetPasswordFromLogin() {
        ApiServer api = TestSupport.api();
        // The agreed flag keeps the privacy dialog from covering the login form.
        PreUtils.put(Constant.IS_AGREE_PRIVATE_RULE, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvFindPwd).performClick();
        Activity modify = TestSupport.next(login);
        assertEquals(ModifyPwdActivity.class, modify.getClass());
        TestSupport.type(modify, R.id.etAccount, "13800000001");
        modify.findViewById(R.id.tvGetYzm).performClick();
        TestSupport.waitFor(() -> "验证码已发送".equals(TestSupport.toast()));
        // sentCode is read only after the sent-code toast, so the code request has completed.
        fill(modify, "13800000001", TestSupport.sentCode(), "abc789", "abc789");
        modify.findViewById(R.id.tvOk).performClick();
        TestSupport.waitFor(modify::isFinishing);
        assertEquals("修改成功", TestSupport.toast());
        assertEquals("abc789", api.driver(1).get("password").getAsString());
        // No query string on the last request, so the new password went in the request body.
        assertNull(api.lastQuery());
    }

    /** The form's checks: a 10-digit phone, different new passwords, no code requested. */
    @Test
    public void resetPasswordChecks() {
        ApiServer api = TestSupport.api();
        // Built directly, without the login screen, since no code is ever requested here.
        Activity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // A phone of only 10 digits fails the first check.
        fill(modify, "1380000000", "123456", "abc789", "abc789");
        modify.findViewById(R.id.tvOk).performClick();
        assertEquals("请输入正确的手机号", TestSupport.toast());
        fill(modify, "13800000001", "123456", "abc789", "abc788");
        modify.findViewById(R.id.tvOk).performClick();
        assertEquals("新密码输入的不一致", TestSupport.toast());
        // All fields are now valid but no code was requested, so the checks run in order: phone,
        // matching passwords, then the code request.
        fill(modify, "13800000001", "123456", "abc789", "abc789");
        modify.findViewById(R.id.tvOk).performClick();
        assertEquals("请先获取验证码", TestSupport.toast());
        TestSupport.settle();
        assertFalse(modify.isFinishing());
        // After settling, the screen is still open and driver 1 keeps the password 123456.
        assertEquals("123456", api.driver(1).get("password").getAsString());
    }

    private void fill(Activity modify, String phone, String code, String password, String again) {
        TestSupport.type(modify, R.id.etAccount, phone);
        TestSupport.type(modify, R.id.etYzm, code);
        TestSupport.type(modify, R.id.etNewPwd, password);
        TestSupport.type(modify, R.id.etConfirmPwd, again);
    }
}
