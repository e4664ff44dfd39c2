package com.fenleto.jcmsht;

import static com.fenleto.jcmsht.Screens.next;
import static com.fenleto.jcmsht.Screens.noProgressShowing;
import static com.fenleto.jcmsht.Screens.openLogin;
import static com.fenleto.jcmsht.Screens.sendCode;
import static com.fenleto.jcmsht.Screens.storedLogin;
import static com.fenleto.jcmsht.Screens.tab;
import static com.fenleto.jcmsht.Screens.tap;
import static com.fenleto.jcmsht.Screens.tick;
import static com.fenleto.jcmsht.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.common.base.MyCommonWebPageActivity;
import com.fenleto.jcmsht.tabmine.login.LoginActivity;
import com.fenleto.jcmsht.tabmine.login.LoginSmsActivity;
import com.fenleto.jcmsht.tabmine.login.forgetpwd.ForgetPwdJcmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.AppData;
import app.transactions.TransactionRecordsFragment;
import app.util.Preferences;
import stub.server.StubServer;

/** The start of the app: from SplashActivity, as a user taps. */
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
        Await.until("the agreement links", () -> noProgressShowing());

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
        storedLogin();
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
        tick(login.findViewById(R.id.checkbox));
        tap(login.findViewById(R.id.btnLogin));
        Await.until("the login reply", () -> ShadowToast.getLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.setLoginPwd, "jcm12345");
        tap(login.findViewById(R.id.btnLogin));
        Await.until("the login reply", login::isFinishing);
        assertLoggedIn(login);
    }

    @Test
    public void smsLogin() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.tvLoginSms));
        LoginSmsActivity sms = next(login, LoginSmsActivity.class);
        type(sms, R.id.setLoginSmsPhone, MOBILE);
        String code = sendCode(server, sms, MOBILE);
        type(sms, R.id.setLoginSmsCode, code);
        tap(sms.findViewById(R.id.btnSmsLogin));
        Await.until("the login reply", sms::isFinishing);
        assertLoggedIn(sms);
    }

    @Test
    public void resetForgottenPasswordThenLogInWithIt() {
        LoginActivity login = openLogin();
        tap(login.findViewById(R.id.tvForgetPwd));
        ForgetPwdJcmActivity forget = next(login, ForgetPwdJcmActivity.class);
        type(forget, R.id.setForgetPhone, MOBILE);
        type(forget, R.id.setForgetCode, sendCode(server, forget, MOBILE));
        type(forget, R.id.setForgetPwd, "newpass123");
        tap(forget.findViewById(R.id.btnForgetPwd));
        Await.until("the reset reply", forget::isFinishing);
        assertEquals("newpass123", server.state().getJSONObject("passwords").getString("10001"));

        LoginActivity again = next(forget, LoginActivity.class);
        type(again, R.id.setLoginPhone, MOBILE);
        type(again, R.id.setLoginPwd, "newpass123");
        tick(again.findViewById(R.id.checkbox));
        tap(again.findViewById(R.id.btnLogin));
        Await.until("the login reply", again::isFinishing);
        assertLoggedIn(again);
    }

    @Test
    public void freshLoginOpensTheStoresBillsWithoutAPrompt() {
        LoginActivity login = openLogin();
        type(login, R.id.setLoginPhone, MOBILE);
        type(login, R.id.setLoginPwd, "jcm12345");
        tick(login.findViewById(R.id.checkbox));
        tap(login.findViewById(R.id.btnLogin));
        Await.until("the login reply", login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        Await.until("the current store", () -> "M10001001".equals(Preferences.getString("business_id", "")));

        tap(main.findViewById(R.id.tab3Layout));
        RecyclerView bills = tab(main, TransactionRecordsFragment.class).findViewById(R.id.recycle_view);
        Await.until("the store's bills", () -> bills.getAdapter().getItemCount() > 0);
        assertFalse(ShadowToast.showedToast("请先完成开通收款，认证商户！"));
    }

    private void assertLoggedIn(Activity screen) {
        assertEquals(MAIN, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MOBILE, AppData.getInstance().getUser().mobile);
        String token = Preferences.getString("user_token");
        assertEquals("10001", server.state().getJSONObject("sessions").getString(token));
    }

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
