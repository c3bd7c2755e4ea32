package com.sybenex.lgjc;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sybenex.lgjc.activity.LoginActivity;
import com.sybenex.lgjc.activity.MainActivity;
import com.sybenex.lgjc.activity.MyProjectActivity;
import com.sybenex.lgjc.activity.PhoneLoginActivity;
import com.sybenex.lgjc.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in: automatically at launch, with user id and password, with a phone number and an SMS code. */
public class LoginTest extends AppTest {

    private static WelcomeActivity launchWithSaved(String user, String password) {
        // commit writes synchronously, so the welcome screen created next reads these values.
        loginInfo().edit().putBoolean("isOpen", true).putBoolean("isLogin", true)
                .putString("user_cd", user).putString("password", password).commit();
        return create(WelcomeActivity.class);
    }

    @Test
    public void launchWithSavedCredentialsLogsInAndOpensMainScreen() throws Exception {
        WelcomeActivity welcome = launchWithSaved("buyer01", "buy12345");
        waitFor(welcome::isFinishing);
        next(welcome, MainActivity.class);
        // The server's role code for a buyer is saved as C; a supplier gets P.
        assertEquals("C", loginInfo().getString("grouping_type", ""));
        assertEquals("李采购", loginInfo().getString("user_name", ""));
    }

    @Test
    public void leavingTheSplashBeforeItsDelayNeitherLogsInNorOpensAScreen() throws Exception {
        loginInfo().edit().putBoolean("isOpen", true).putBoolean("isLogin", true)
                .putString("user_cd", "buyer01").putString("password", "buy12345").commit();
        // A controller built without an intent lets the test pause, stop and destroy the splash
        // before its delay runs.
        ActivityController<WelcomeActivity> splash = setUp(WelcomeActivity.class, null);
        splash.pause().stop().destroy();//启动页 2.5 秒内用户就离开了
        // Idling past the splash delay gives any scheduled login or navigation the chance to run
        // if it was left in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> true);
        // No user name was saved, so no login answer was processed.
        assertEquals("", loginInfo().getString("user_name", ""));
        // Drains every started intent; each must have no component, so no app screen was opened.
        for (Intent started; (started = shadowOf(splash.get()).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());//只有权限申请
        }
    }

    @Test
    public void launchWithStaleSavedPasswordOpensLoginWithServerMessage() throws Exception {
        WelcomeActivity welcome = launchWithSaved("supplier01", "old-password");
        waitFor(welcome::isFinishing);
        LoginActivity login = next(welcome, LoginActivity.class);
        assertEquals("用户名或密码错误", lastToast());
        // The login form is prefilled with the saved user id, while the toast carries the server's
        // rejection.
        assertEquals("supplier01", ((TextView) login.findViewById(R.id.etNumber)).getText().toString());
    }

    @Test
    public void launchWithSavedCredentialsButNoNetworkOpensLogin() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline before the welcome screen is
        // created.
        shadowOf(cm).setActiveNetworkInfo(null);
        WelcomeActivity welcome = launchWithSaved("supplier01", "sup12345");
        waitFor(welcome::isFinishing);
        next(welcome, LoginActivity.class);
        assertEquals("网络不可用，请检查您的网络", lastToast());
    }

    @Test
    public void passwordLoginOpensMainScreenAndSavesRole() throws Exception {
        LoginActivity login = create(LoginActivity.class);
        type(login, R.id.etNumber, "supplier01");
        type(login, R.id.etPwd, "sup12345");
        click(login.findViewById(R.id.subBtn));
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
        assertEquals("登录成功", lastToast());
        assertTrue(loginInfo().getBoolean("isLogin", false));
        assertEquals("P", loginInfo().getString("grouping_type", ""));
        // The password is kept in loginInfo, which is where launchWithSaved places it for an
        // automatic login.
        assertEquals("sup12345", loginInfo().getString("password", ""));
    }

    @Test
    public void passwordLoginChecksFieldsAndRejectsWrongPassword() throws Exception {
        LoginActivity login = create(LoginActivity.class);
        click(login.findViewById(R.id.subBtn));
        assertEquals("用户名不能为空", lastToast());
        type(login, R.id.etNumber, "supplier01");
        click(login.findViewById(R.id.subBtn));
        assertEquals("密码不能为空", lastToast());

        type(login, R.id.etPwd, "wrong-pass");
        click(login.findViewById(R.id.subBtn));
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login leaves isLogin unset.
        assertFalse(loginInfo().getBoolean("isLogin", false));
    }

    private static PhoneLoginActivity openPhoneLogin() throws Exception {
        LoginActivity login = create(LoginActivity.class);
        click(login.findViewById(R.id.btnPhoneLogin));
        return next(login, PhoneLoginActivity.class);
    }

    @Test
    public void phoneLoginWithSmsCodeOpensMainScreenAndTheSuppliersWorkbench() throws Exception {
        PhoneLoginActivity phoneLogin = openPhoneLogin();
        type(phoneLogin, R.id.etNumber, "13900000001");
        TextView gain = phoneLogin.findViewById(R.id.tvGainmessage);
        click(gain);
        // After a successful request the button shows a countdown and is disabled, which blocks
        // repeated sends.
        waitFor(() -> gain.getText().toString().endsWith("秒后重新发送"));
        assertFalse(gain.isEnabled());
        String code = server.smsCode("13900000001");
        assertNotNull(code);

        type(phoneLogin, R.id.etPwd, code);
        click(phoneLogin.findViewById(R.id.subBtn));
        waitFor(phoneLogin::isFinishing);
        MainActivity main = next(phoneLogin, MainActivity.class);
        assertEquals("登录成功", lastToast());
        assertTrue(loginInfo().getBoolean("isLogin", false));
        assertEquals("supplier01", loginInfo().getString("user_cd", ""));
        // After a phone login the supplier workbench is available on the main screen and opens the
        // supplier's own bids.
        SupplierProjectTest.tap(SupplierProjectTest.workbench(main), "我的投标");
        next(main, MyProjectActivity.class);
    }

    @Test
    public void phoneLoginChecksNumberAndCodeAndRejectsWrongCode() throws Exception {
        PhoneLoginActivity phoneLogin = openPhoneLogin();
        View gain = phoneLogin.findViewById(R.id.tvGainmessage);
        View submit = phoneLogin.findViewById(R.id.subBtn);
        click(gain);
        assertEquals("请输入手机号", lastToast());
        // A seven-digit number is rejected both for sending and for submitting, and the server
        // never issues it a code.
        type(phoneLogin, R.id.etNumber, "1390000");
        click(gain);
        assertEquals("请输入正确的手机号", lastToast());
        click(submit);
        assertEquals("请输入正确的手机号", lastToast());
        assertNull(server.smsCode("1390000"));

        type(phoneLogin, R.id.etNumber, "13900000001");
        click(gain);
        waitFor(() -> server.smsCode("13900000001") != null);
        click(submit);
        assertEquals("请输入验证码", lastToast());
        // Picks a code that differs from the issued one: 111111 when the issued code is 000000,
        // otherwise 000000.
        String wrong = "000000".equals(server.smsCode("13900000001")) ? "111111" : "000000";
        type(phoneLogin, R.id.etPwd, wrong);
        click(submit);
        waitFor(() -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(phoneLogin.isFinishing());
        assertFalse(loginInfo().getBoolean("isLogin", false));
    }
}
