/*
 * Drives the password flows end to end against the test server: recovery by SMS code from the
 * login screen, changing the password from the Mine tab, and logging out. Each test starts an
 * activity with create, follows the activity it opens with next, then types and clicks. Because
 * replies arrive asynchronously, the tests wait on toasts, on isFinishing or on views appearing.
 * Results are checked on screen, in the server's users table and in the saved login read through
 * loginInfo, so a passing test shows the change reached storage and not only the UI.
 */
package com.sybenex.lgjc;

import com.sybenex.lgjc.activity.ForgetActivity;
import com.sybenex.lgjc.activity.GDLoginActivity;
import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.ResetActivity;
import com.sybenex.lgjc.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forgotten password by SMS, password change and logout (jobs J11-J13). */
public class PasswordTest extends AppTest {

    /**
     * Resetting by this number changes supplier01's password, as the logins after the reset show.
     */
    private static final String PHONE = "13900000001";

    /**
     * The old password sup12345 must be refused after the reset and newpass88 accepted. Both
     * attempts reuse the LoginActivity that stayed under ForgetActivity.
     */
    @Test
    public void forgottenPasswordIsResetBySmsThenOnlyTheNewOneLogsIn() throws Exception {
        LoginActivity login = create(LoginActivity.class);
        login.findViewById(R.id.findTextView).performClick();
        ForgetActivity forget = next(login, ForgetActivity.class);

        type(forget, R.id.etPhone, PHONE);
        forget.findViewById(R.id.tvGainmessage).performClick();
        // The code is produced when the server handles the request, so the test polls until one
        // exists for this number; reading it sooner would give null.
        waitFor(() -> server.smsCode(PHONE) != null);
        type(forget, R.id.etMessage, server.smsCode(PHONE));
        type(forget, R.id.etNewPassWord, "newpass88");
        type(forget, R.id.etSurePassWord, "newpass88");
        forget.findViewById(R.id.subBtn).performClick();
        // Waiting for the screen to finish lets the asynchronous reset complete before the toast
        // is read.
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功", lastToast());

        // The old password is tried first, and the test waits on the refusal toast because the
        // login reply is asynchronous.
        logIn(login, "sup12345");
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        logIn(login, "newpass88");
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
    }

    /**
     * The checks run in a fixed order and the first failing one decides the message, so each step
     * fixes one field and exposes the next. 12345 fails the phone-format check, and a 5-character
     * password fails the length check while newpass88, at 9 characters, passes it.
     */
    @Test
    public void forgetScreenChecksItsFieldsBeforeAskingTheServer() throws Exception {
        LoginActivity login = create(LoginActivity.class);
        login.findViewById(R.id.findTextView).performClick();
        ForgetActivity forget = next(login, ForgetActivity.class);

        assertEquals("请输入手机号", tap(forget, R.id.tvGainmessage));
        type(forget, R.id.etPhone, "12345");
        assertEquals("请输入正确的手机号", tap(forget, R.id.tvGainmessage));

        type(forget, R.id.etPhone, "");
        assertEquals("请输入手机号", tap(forget, R.id.subBtn));
        type(forget, R.id.etPhone, "12345");
        assertEquals("请输入正确的手机号", tap(forget, R.id.subBtn));
        type(forget, R.id.etPhone, PHONE);
        assertEquals("请输入验证码", tap(forget, R.id.subBtn));
        type(forget, R.id.etMessage, "123456");
        assertEquals("请输入新密码", tap(forget, R.id.subBtn));
        type(forget, R.id.etNewPassWord, "short");
        assertEquals("新密码长度必须大于8位", tap(forget, R.id.subBtn));
        type(forget, R.id.etNewPassWord, "newpass88");
        assertEquals("请输入确认密码", tap(forget, R.id.subBtn));
        type(forget, R.id.etSurePassWord, "short");
        assertEquals("确认密码长度必须大于8位", tap(forget, R.id.subBtn));
        type(forget, R.id.etSurePassWord, "newpass99");
        assertEquals("两次密码输入的不一致", tap(forget, R.id.subBtn));
        // The stored password is unchanged, so none of the refused submissions reached the server.
        assertEquals("sup12345", server.find("users", "user_cd", "supplier01").get("password").getAsString());
    }

    @Test
    public void changedPasswordIsUsedToLogInAgain() throws Exception {
        ResetActivity reset = openReset();
        type(reset, R.id.etNumber, "sup12345");
        type(reset, R.id.etPwd, "changed777");
        type(reset, R.id.etPwd_confirm, "changed777");
        reset.findViewById(R.id.restBtn).performClick();
        waitFor(reset::isFinishing);

        // After a change the app goes on to MainActivity, and the server record and the saved
        // login both hold changed777 with isLogin still true.
        next(reset, MainActivity.class);
        assertEquals("changed777", server.find("users", "user_cd", "supplier01").get("password").getAsString());
        assertEquals("changed777", loginInfo().getString("password", ""));
        assertTrue(loginInfo().getBoolean("isLogin", false));
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() throws Exception {
        ResetActivity reset = openReset();
        type(reset, R.id.etNumber, "wrong0000");
        type(reset, R.id.etPwd, "changed777");
        type(reset, R.id.etPwd_confirm, "changed777");
        reset.findViewById(R.id.restBtn).performClick();
        // This message comes from the server, so the test polls for it rather than reading it
        // right after the click.
        waitFor(() -> "原密码错误".equals(lastToast()));

        // After the refusal the latest dialog is closed and the screen stays open, so the user can
        // try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reset.isFinishing());
        assertEquals("sup12345", server.find("users", "user_cd", "supplier01").get("password").getAsString());
    }

    /**
     * The checks run empty old, empty new, empty confirm, then mismatch; changed777 and changed778
     * differ in one digit, so only the mismatch check fails.
     */
    @Test
    public void resetScreenChecksItsFieldsBeforeAskingTheServer() throws Exception {
        ResetActivity reset = openReset();
        assertEquals("旧密码不能为空", tap(reset, R.id.restBtn));
        type(reset, R.id.etNumber, "sup12345");
        assertEquals("新密码不能为空", tap(reset, R.id.restBtn));
        type(reset, R.id.etPwd, "changed777");
        assertEquals("确认密码不能为空", tap(reset, R.id.restBtn));
        type(reset, R.id.etPwd_confirm, "changed778");
        assertEquals("新密码和确认密码不一致", tap(reset, R.id.restBtn));
        assertEquals("sup12345", server.find("users", "user_cd", "supplier01").get("password").getAsString());
    }

    /**
     * Logging out clears password and isLogin but keeps user_cd in the saved login.
     */
    @Test
    public void logOutReturnsToLoginAndTheNextLaunchDoesNotLogIn() throws Exception {
        MainActivity main = logInToMain("supplier01", "sup12345");
        main.findViewById(R.id.tv_tab_mine).performClick();
        waitFor(() -> main.findViewById(R.id.butExit) != null);
        main.findViewById(R.id.butExit).performClick();

        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", loginInfo().getString("password", ""));
        assertFalse(loginInfo().getBoolean("isLogin", true));
        assertEquals("supplier01", loginInfo().getString("user_cd", ""));

        WelcomeActivity welcome = create(WelcomeActivity.class);
        next(welcome, MainActivity.class);
    }

    /**
     * A second login through GDLoginActivity as admin01 happens while the supplier's MainActivity
     * is still open. The later logout from that MainActivity must still clear the saved password
     * and isLogin.
     */
    @Test
    public void logOutAfterAnAcceptanceLoginStillClearsTheSavedLogin() throws Exception {
        MainActivity main = logInToMain("supplier01", "sup12345");
        LoginActivity login = create(LoginActivity.class);
        login.findViewById(R.id.btnGDLogin).performClick();
        GDLoginActivity gd = next(login, GDLoginActivity.class);
        type(gd, R.id.etNumber, "admin01");
        type(gd, R.id.etPwd, "gd123456");
        gd.findViewById(R.id.subBtn).performClick();
        waitFor(gd::isFinishing);

        main.findViewById(R.id.tv_tab_mine).performClick();
        waitFor(() -> main.findViewById(R.id.butExit) != null);
        main.findViewById(R.id.butExit).performClick();

        assertEquals("", loginInfo().getString("password", ""));
        assertFalse(loginInfo().getBoolean("isLogin", true));
        WelcomeActivity welcome = create(WelcomeActivity.class);
        next(welcome, MainActivity.class);
    }

    /**
     * Reaches ResetActivity the way a user does: log in, open the Mine tab, wait until its reset
     * row exists, then click it.
     */
    private ResetActivity openReset() throws Exception {
        MainActivity main = logInToMain("supplier01", "sup12345");
        main.findViewById(R.id.tv_tab_mine).performClick();
        // The tab's views exist only after the click is processed, so the lookup is polled instead
        // of being made at once.
        waitFor(() -> main.findViewById(R.id.llResetPassword) != null);
        main.findViewById(R.id.llResetPassword).performClick();
        return next(main, ResetActivity.class);
    }

    /**
     * Always uses the supplier01 account; only the password varies between calls.
     */
    private static void logIn(LoginActivity login, String password) {
        type(login, R.id.etNumber, "supplier01");
        type(login, R.id.etPwd, password);
        login.findViewById(R.id.subBtn).performClick();
    }
}
