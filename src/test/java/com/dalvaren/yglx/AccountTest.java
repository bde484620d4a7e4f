/*
 * Runs the account screens end to end under Robolectric: signing up from the member centre tab of
 * the main screen, logging out and back in, and resetting a forgotten password with an SMS code. A
 * screen started by a click is launched with follow, and submit fills fields and presses a button.
 * Each step is checked through the latest toast and the text in the member header. The reset test
 * reads the verification code from the last log entry tagged SMS.
 */
package com.dalvaren.yglx;

import com.avos.avoscloud.AVUser;
import com.dalvaren.yglx.activity.LoginActivity;
import com.dalvaren.yglx.activity.MainActivity;
import com.dalvaren.yglx.activity.SignUpActivity;
import com.dalvaren.yglx.activity.forgetPwActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.dalvaren.yglx.Fixtures.click;
import static com.dalvaren.yglx.Fixtures.follow;
import static com.dalvaren.yglx.Fixtures.idle;
import static com.dalvaren.yglx.Fixtures.submit;
import static com.dalvaren.yglx.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Test
    public void signUpLogOutAndLogInFromTheMemberCentre() {
        // Saved before the main screen exists, so the member centre's first load finds them.
        Fixtures.saveVrGlasses();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Runs queued main-thread work so the tabs are ready before the member tab is clicked.
        idle();
        click(main.findViewById(R.id.tab_member));

        click(main.findViewById(R.id.tv_register));
        SignUpActivity signUp = follow(main, SignUpActivity.class);
        // The password is left blank, so sign-up is refused and the screen stays open.
        submit(signUp, R.id.btnSignUpSure, R.id.signup_nickname, "amy", R.id.signup_phone, "13812345678");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        // The earlier text stays in its fields, so adding the password completes the form.
        submit(signUp, R.id.btnSignUpSure, R.id.signup_password, "secret");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(signUp.isFinishing());
        // Pausing and resuming the main screen makes it read the now-current user into the header.
        controller.pause().resume();
        assertEquals("amy", text(main, R.id.member_user_nickname));
        assertEquals("13812345678", text(main, R.id.member_user_name));

        click(main.findViewById(R.id.quit_text));
        // Logging out leaves no current user, and the header falls back to the login prompt.
        assertNull(AVUser.getCurrentUser());
        assertEquals("已安全退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("请点击登录", text(main, R.id.member_user_name));

        click(main.findViewById(R.id.tv_login));
        LoginActivity login = follow(main, LoginActivity.class);
        submit(login, R.id.btnSure, R.id.phone, "13812345678");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        // A wrong password neither logs in nor closes the login screen.
        submit(login, R.id.btnSure, R.id.passWord, "wrong");
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
        assertNull(AVUser.getCurrentUser());
        assertFalse(login.isFinishing());
        submit(login, R.id.btnSure, R.id.passWord, "secret");
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        controller.pause().resume();
        assertEquals("amy", text(main, R.id.member_user_nickname));
    }

    @Test
    public void forgottenPasswordIsResetByTheSmsCode() {
        Fixtures.signUp("amy", "13812345678", "old");
        // signUp leaves the new user logged in, so the user is logged out before the login screen
        // opens.
        AVUser.logOut();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.findViewById(R.id.btnForgetPw));
        forgetPwActivity reset = follow(login, forgetPwActivity.class);

        // There are three requests here: a 10-digit number fails the format check, 13912345678 has
        // no account so its request fails, and the registered number gets a code.
        submit(reset, R.id.getVerifyPw, R.id.findPhoneNumPw, "1381234567");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        submit(reset, R.id.getVerifyPw, R.id.findPhoneNumPw, "13912345678");
        assertEquals("获取短信验证码失败！", ShadowToast.getTextOfLatestToast());
        submit(reset, R.id.getVerifyPw, R.id.findPhoneNumPw, "13812345678");
        assertEquals("短信已发送，请输入验证码来重置密码", ShadowToast.getTextOfLatestToast());
        // No text is changed, so the same number is requested again at once, and the repeat is
        // refused.
        submit(reset, R.id.getVerifyPw);
        assertEquals("请求短信验证过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());

        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        // The code is the second space-separated word of the last SMS log message.
        String code = sms.get(sms.size() - 1).msg.split(" ")[1];
        // A code with a digit appended is rejected with an error whose text includes 603, and the
        // screen stays open.
        submit(reset, R.id.findPwSure, R.id.user_passWordpw, code + "0", R.id.phonepw, "new");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("603"));
        assertFalse(reset.isFinishing());
        submit(reset, R.id.findPwSure, R.id.user_passWordpw, code, R.id.phonepw, "new");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());

        // The login screen opened before the reset is still live, and the new password now logs
        // in.
        submit(login, R.id.btnSure, R.id.phone, "13812345678", R.id.passWord, "new");
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
    }
}
