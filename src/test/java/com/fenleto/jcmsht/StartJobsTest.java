package com.fenleto.jcmsht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.common.base.MyCommonWebPageActivity;
import com.fenleto.jcmsht.tabmine.login.LoginActivity;
import com.fenleto.jcmsht.tabmine.login.LoginSmsActivity;
import com.fenleto.jcmsht.tabmine.login.forgetpwd.ForgetPwdJcmActivity;
import com.fenleto.jcmsht.tabmine.login.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.AppData;
import app.util.Preferences;
import stub.server.StubServer;

/** The start of the app (issue 3, jobs 1-5): from SplashActivity, as a user taps. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private static final String MAIN = MainActivity.class.getName();
    private static final String MOBILE = "13800000001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void firstLaunchAsksForConsentOnce() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        waitFor(() -> noProgressShowing(), "the agreement links");

        JSONObject links = server.state().getJSONObject("agreements");
        tap(privacy.findViewById(R.id.register_url));
        assertEquals(links.getString("register"), loadedUrl(next(splash, MyCommonWebPageActivity.class)));
        tap(privacy.findViewById(R.id.privacy_url));
        assertEquals(links.getString("privacy"), loadedUrl(next(splash, MyCommonWebPageActivity.class)));

        tap(privacy.findViewById(R.id.btn_confirm));
        assertTrue(Preferences.getBoolean("privacy_agreement"));
        assertTrue(splash.isFinishing());
        next(splash, LoginActivity.class);

        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame("no dialog on the next launch", privacy, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        next(again, LoginActivity.class);
    }

    @Test
    public void refusingConsentClosesTheApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertTrue(splash.isFinishing());
        assertFalse(Preferences.getBoolean("privacy_agreement"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedLoginGoesStraightToTheMainScreen() {
        Preferences.putBoolean("privacy_agreement", true);
        User user = new User();
        user.userId = "10001";
        user.mobile = MOBILE;
        AppData.getInstance().saveUser(user);
        Preferences.putString("user_token", "token-10001");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
    }

    @Test
    public void passwordLoginAndAWrongPassword() {
        LoginActivity login = openLogin();
        type(login, R.id.setLoginPhone, MOBILE);
        type(login, R.id.setLoginPwd, "wrong-pass1");
        tap(login.findViewById(R.id.checkbox));
        tap(login.findViewById(R.id.btnLogin));
        waitFor(() -> ShadowToast.getLatestToast() != null, "the login reply");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.setLoginPwd, "jcm12345");
        tap(login.findViewById(R.id.btnLogin));
        waitFor(login::isFinishing, "the login reply");
        assertLoggedIn(login);
    }

    @Test
    public void smsLogin() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.tvLoginSms));
        LoginSmsActivity sms = next(login, LoginSmsActivity.class);
        type(sms, R.id.setLoginSmsPhone, MOBILE);
        String code = sendCode(sms);
        type(sms, R.id.setLoginSmsCode, code);
        tap(sms.findViewById(R.id.btnSmsLogin));
        waitFor(sms::isFinishing, "the login reply");
        assertLoggedIn(sms);
    }

    @Test
    public void resetForgottenPasswordThenLogInWithIt() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.tvForgetPwd));
        ForgetPwdJcmActivity forget = next(login, ForgetPwdJcmActivity.class);
        type(forget, R.id.setForgetPhone, MOBILE);
        type(forget, R.id.setForgetCode, sendCode(forget));
        type(forget, R.id.setForgetPwd, "newpass123");
        tap(forget.findViewById(R.id.btnForgetPwd));
        waitFor(forget::isFinishing, "the reset reply");
        assertEquals("newpass123", server.state().getJSONObject("passwords").getString("10001"));

        LoginActivity again = next(forget, LoginActivity.class);
        type(again, R.id.setLoginPhone, MOBILE);
        type(again, R.id.setLoginPwd, "newpass123");
        tap(again.findViewById(R.id.checkbox));
        tap(again.findViewById(R.id.btnLogin));
        waitFor(again::isFinishing, "the login reply");
        assertLoggedIn(again);
    }

    /** Consent given before, nobody logged in: the splash opens the login screen. */
    private LoginActivity openLogin() {
        Preferences.putBoolean("privacy_agreement", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return next(splash, LoginActivity.class);
    }

    /** Taps 获取验证码, confirms the number, and reads the code the stand-in sent (the SMS). */
    private String sendCode(Activity screen) {
        tap(screen.findViewById(R.id.getPhoneCodeBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(() -> server.state().getJSONObject("smsCodes").containsKey(MOBILE), "the code");
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), "the send reply");
        return server.state().getJSONObject("smsCodes").getString(MOBILE);
    }

    private void assertLoggedIn(Activity screen) {
        assertEquals(MAIN, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MOBILE, AppData.getInstance().getUser().mobile);
        String token = Preferences.getString("user_token");
        assertEquals("10001", server.state().getJSONObject("sessions").getString(token));
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps as a user does: the screens ignore a second tap within 400 ms of the last. */
    private static void tap(View view) {
        sleep(410);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean noProgressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** Runs the main looper (where replies arrive) until the condition holds, at most 10 s. */
    private static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
