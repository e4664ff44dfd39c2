package com.fenleto.jcmsht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.tabmine.accountcancellation.AccountCancellationActivity;
import com.fenleto.jcmsht.tabmine.login.LoginActivity;
import com.fenleto.jcmsht.tabmine.login.model.User;
import com.fenleto.jcmsht.tabmine.modifypwd.ModifyPwdJcmActivity;
import com.fenleto.jcmsht.tabmine.securitysetting.LoginDeviceJcmActivity;
import com.fenleto.jcmsht.tabmine.securitysetting.MessageNoticeJcmActivity;
import com.fenleto.jcmsht.tabmine.securitysetting.PhoneBrocastSetActivity;
import com.fenleto.jcmsht.tabmine.securitysetting.PhoneBrocastStoreSetActivity;
import com.fenleto.jcmsht.tabmine.securitysetting.SecuritySetActivity;
import com.fenleto.jcmsht.tabmine.securitysetting.SecuritySettingActivity;
import com.fenleto.jcmsht.tabmine.securitysetting.UpdatePhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.AppData;
import app.util.Preferences;
import stub.server.StubServer;

/** 我的 → 通用设置 (issue 6): each job from the screen MineFragment opens, as a user taps. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private static final String MOBILE = "13800000001";
    private static final String ANDROID_ID = "5f3e2d1c0b9a8776";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
    }

    @Test
    public void changePasswordWithSmsCodeAndAWrongCode() {
        storedLogin();
        SecuritySetActivity security = openSecurity();
        assertEquals("no 注销账号 unless the check code is 4", View.GONE, security.findViewById(R.id.srlCancellation).getVisibility());
        tap(security.findViewById(R.id.srlUpdatePwd));
        ModifyPwdJcmActivity modify = next(security, ModifyPwdJcmActivity.class);
        assertEquals(MOBILE, text(modify, R.id.setForgetPhone));
        String code = sendCode(modify, MOBILE);

        type(modify, R.id.setForgetCode, code.equals("000000") ? "111111" : "000000");
        type(modify, R.id.setForgetPwd, "newpass123");
        tap(modify.findViewById(R.id.btnForgetPwd));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), "the wrong code refused");
        assertFalse(modify.isFinishing());
        assertEquals("jcm12345", server.state().getJSONObject("passwords").getString("10001"));

        type(modify, R.id.setForgetCode, code);
        tap(modify.findViewById(R.id.btnForgetPwd));
        waitFor(modify::isFinishing, "the change reply");
        assertEquals("newpass123", server.state().getJSONObject("passwords").getString("10001"));

        LoginActivity login = next(modify, LoginActivity.class);
        logIn(login, "jcm12345");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), "the old password refused");
        assertFalse(login.isFinishing());
        logIn(login, "newpass123");
        waitFor(login::isFinishing, "the login reply");
        assertEquals(MOBILE, AppData.getInstance().getUser().mobile);
    }

    @Test
    public void changeBoundPhoneRefusingAMalformedNumber() {
        storedLogin();
        SecuritySetActivity security = openSecurity();
        tap(security.findViewById(R.id.srlUpdatePhone));
        UpdatePhoneActivity update = next(security, UpdatePhoneActivity.class);

        type(update, R.id.setForgetPhone, "1390000");
        tap(update.findViewById(R.id.getPhoneCodeBtn));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().getJSONObject("smsCodes").isEmpty());

        String newMobile = "13900000002";
        type(update, R.id.setForgetPhone, newMobile);
        type(update, R.id.setForgetCode, sendCode(update, newMobile));
        type(update, R.id.setForgetIDCard, "440305199001011234");
        tap(update.findViewById(R.id.btnUpdatePhone));
        waitFor(update::isFinishing, "the change reply");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(newMobile, server.state().getJSONArray("users").getJSONObject(0).getString("mobile"));
    }

    @Test
    public void loginDevicesListTheLoginsServed() {
        Preferences.putBoolean("privacy_agreement", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        LoginActivity login = next(splash, LoginActivity.class);
        logIn(login, "jcm12345");
        waitFor(login::isFinishing, "the login reply");

        SecuritySetActivity security = openSecurity();
        tap(security.findViewById(R.id.srlLoginSys));
        LoginDeviceJcmActivity devices = next(security, LoginDeviceJcmActivity.class);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2, "the devices");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View current = list.getChildAt(0);
        assertEquals(ANDROID_ID, ((TextView) current.findViewById(R.id.tvDeviceNum)).getText().toString());
        assertEquals(View.VISIBLE, current.findViewById(R.id.stvCurrentDevice).getVisibility());
        View other = list.getChildAt(1);
        assertEquals("HUAWEI P40", ((TextView) other.findViewById(R.id.tvDeviceType)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.stvCurrentDevice).getVisibility());
    }

    @Test
    public void cancelTheAccountThenItCannotLogIn() {
        storedLogin();
        server.state().getJSONObject("config").put("androidCheckCode", "4");
        SecuritySetActivity security = openSecurity();
        View row = security.findViewById(R.id.srlCancellation);
        waitFor(() -> row.getVisibility() == View.VISIBLE, "the 注销账号 row");
        tap(row);
        AccountCancellationActivity cancel = next(security, AccountCancellationActivity.class);

        tap(cancel.findViewById(R.id.btnAuth));
        assertEquals("请确认您已了解相关风险！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().getJSONArray("users").size());
        tick(cancel.findViewById(R.id.checkbox));
        tap(cancel.findViewById(R.id.btnAuth));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(cancel::isFinishing, "the cancellation reply");
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().getJSONArray("users").isEmpty());
        assertFalse(server.state().getJSONObject("sessions").containsValue("10001"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "jcm12345");
        waitFor(() -> "该手机号未注册，请先注册".equals(ShadowToast.getTextOfLatestToast()), "the login refused");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void messageNotificationsShowAndOpenTheSystemSetting() {
        storedLogin();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        SecuritySettingActivity settings = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.srlMessageNotice));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MessageNoticeJcmActivity.class.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<MessageNoticeJcmActivity> screen =
                Robolectric.buildActivity(MessageNoticeJcmActivity.class, intent).setup();
        MessageNoticeJcmActivity notice = screen.get();
        assertEquals("未开启", text(notice, R.id.tvIsOpen));

        tap(notice.findViewById(R.id.srlNoticeService));
        Intent system = shadowOf(notice).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(notice.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        shadowOf(notifications).setNotificationsEnabled(true);
        screen.pause().resume();
        assertEquals("已开启", text(notice, R.id.tvIsOpen));

        tap(notice.findViewById(R.id.srlPhoneBroadcast));
        next(notice, PhoneBrocastSetActivity.class);
    }

    @Test
    public void voiceBroadcastForTheUserAndTheStoreHoldsWhenReopened() {
        storedLogin();
        Preferences.putString("business_id", "M10001001");
        Preferences.putString("business_key", "bk-1");
        Preferences.putString("business_name", "演示商户便利店");
        JSONObject config = server.state().getJSONObject("userConfigs").getJSONObject("10001");

        PhoneBrocastSetActivity voice = openVoice();
        Checkable sw = voice.findViewById(R.id.sw);
        assertFalse(sw.isChecked());
        assertEquals(View.GONE, voice.findViewById(R.id.llOpen).getVisibility());
        tap(voice.findViewById(R.id.sw));
        assertEquals(View.VISIBLE, voice.findViewById(R.id.llOpen).getVisibility());
        waitFor(() -> "1".equals(config.getString("voiceNotifyFlag")), "broadcast on");
        tap(voice.findViewById(R.id.cbNotice));
        waitFor(() -> "1".equals(config.getString("voiceTradeType")), "the notice option");

        PhoneBrocastSetActivity again = openVoice();
        assertTrue(((Checkable) again.findViewById(R.id.sw)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.llOpen).getVisibility());

        tap(again.findViewById(R.id.srlStore));
        PhoneBrocastStoreSetActivity store = next(again, PhoneBrocastStoreSetActivity.class);
        assertEquals("演示商户便利店", text(store, R.id.tvStore));
        Checkable storeSwitch = store.findViewById(R.id.swStore);
        waitFor(storeSwitch::isChecked, "the store's setting");
        tick(store.findViewById(R.id.swStore));
        JSONObject business = server.state().getJSONArray("businesses").getJSONObject(0);
        waitFor(() -> "0".equals(business.getString("voiceNotifyFlag")), "store broadcast off");

        PhoneBrocastStoreSetActivity reopened = Robolectric.buildActivity(PhoneBrocastStoreSetActivity.class).setup().get();
        settle(1000);
        assertFalse(((Checkable) reopened.findViewById(R.id.swStore)).isChecked());
        assertEquals("0", business.getString("voiceNotifyFlag"));
    }

    /** Logged in before (user and token stored), as the app keeps it. */
    private static void storedLogin() {
        Preferences.putBoolean("privacy_agreement", true);
        User user = new User();
        user.userId = "10001";
        user.mobile = MOBILE;
        AppData.getInstance().saveUser(user);
        Preferences.putString("user_token", "token-10001");
    }

    /** 通用设置 (as MineFragment opens it), then 安全设置. */
    private static SecuritySetActivity openSecurity() {
        SecuritySettingActivity settings = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.SecuritySet));
        SecuritySetActivity security = next(settings, SecuritySetActivity.class);
        waitFor(SettingsJobsTest::noProgressShowing, "the settings");
        return security;
    }

    /** 通用设置 → 消息通知 → 手机播报, once the user's setting has arrived. */
    private static PhoneBrocastSetActivity openVoice() {
        SecuritySettingActivity settings = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.srlMessageNotice));
        MessageNoticeJcmActivity notice = next(settings, MessageNoticeJcmActivity.class);
        tap(notice.findViewById(R.id.srlPhoneBroadcast));
        PhoneBrocastSetActivity voice = next(notice, PhoneBrocastSetActivity.class);
        waitFor(SettingsJobsTest::noProgressShowing, "the broadcast setting");
        return voice;
    }

    /** Taps 获取验证码, confirms the number, and reads the code the stand-in sent (the SMS). */
    private String sendCode(Activity screen, String mobile) {
        tap(screen.findViewById(R.id.getPhoneCodeBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitFor(() -> server.state().getJSONObject("smsCodes").containsKey(mobile), "the code");
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), "the send reply");
        return server.state().getJSONObject("smsCodes").getString(mobile);
    }

    private static void logIn(LoginActivity login, String password) {
        type(login, R.id.setLoginPhone, MOBILE);
        type(login, R.id.setLoginPwd, password);
        if (!((Checkable) login.findViewById(R.id.checkbox)).isChecked()) {
            tick(login.findViewById(R.id.checkbox));
        }
        tap(login.findViewById(R.id.btnLogin));
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Taps as a user does: the screens ignore a second tap within 400 ms of the last. */
    private static void tap(View view) {
        sleep(410);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks a check box or flips a switch. */
    private static void tick(View view) {
        boolean before = ((Checkable) view).isChecked();
        sleep(410);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, ((Checkable) view).isChecked());
    }

    private static boolean noProgressShowing() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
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

    /** Lets replies arrive for a while, for a check that the screen stays as it is. */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
