package com.fenleto.jcmsht;

import static com.fenleto.jcmsht.Screens.next;
import static com.fenleto.jcmsht.Screens.openLogin;
import static com.fenleto.jcmsht.Screens.openMain;
import static com.fenleto.jcmsht.Screens.row;
import static com.fenleto.jcmsht.Screens.sendCode;
import static com.fenleto.jcmsht.Screens.storedLogin;
import static com.fenleto.jcmsht.Screens.tap;
import static com.fenleto.jcmsht.Screens.text;
import static com.fenleto.jcmsht.Screens.tick;
import static com.fenleto.jcmsht.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.tabmine.accountcancellation.AccountCancellationActivity;
import com.fenleto.jcmsht.tabmine.login.LoginActivity;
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


import app.core.AppData;
import app.util.Preferences;
import stub.server.StubServer;

/** 我的 → 通用设置: each job from the screen MineFragment opens, as a user taps. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private static final String MOBILE = "13800000001";
    private static final String ANDROID_ID = "5f3e2d1c0b9a8776";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void changePasswordWithSmsCodeAndAWrongCode() {
        storedLogin();
        SecuritySetActivity security = openSecurity();
        assertEquals("no 注销账号 unless the check code is 4", View.GONE, security.findViewById(R.id.srlCancellation).getVisibility());
        tap(security.findViewById(R.id.srlUpdatePwd));
        ModifyPwdJcmActivity modify = next(security, ModifyPwdJcmActivity.class);
        assertEquals(MOBILE, text(modify, R.id.setForgetPhone));
        String code = sendCode(server, modify, MOBILE);

        type(modify, R.id.setForgetCode, code.equals("000000") ? "111111" : "000000");
        type(modify, R.id.setForgetPwd, "newpass123");
        tap(modify.findViewById(R.id.btnForgetPwd));
        Await.until("the wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        assertEquals("jcm12345", server.state().getJSONObject("passwords").getString("10001"));

        type(modify, R.id.setForgetCode, code);
        tap(modify.findViewById(R.id.btnForgetPwd));
        Await.until("the change reply", modify::isFinishing);
        assertEquals("newpass123", server.state().getJSONObject("passwords").getString("10001"));

        LoginActivity login = next(modify, LoginActivity.class);
        logIn(login, "jcm12345");
        Await.until("the old password refused", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        logIn(login, "newpass123");
        Await.until("the login reply", login::isFinishing);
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
        type(update, R.id.setForgetCode, sendCode(server, update, newMobile));
        type(update, R.id.setForgetIDCard, "440305199001011234");
        tap(update.findViewById(R.id.btnUpdatePhone));
        Await.until("the change reply", update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(newMobile, server.state().getJSONArray("users").getJSONObject(0).getString("mobile"));
    }

    @Test
    public void loginDevicesListTheLoginsServed() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        LoginActivity login = openLogin();
        logIn(login, "jcm12345");
        Await.until("the login reply", login::isFinishing);

        SecuritySetActivity security = openSecurity();
        tap(security.findViewById(R.id.srlLoginSys));
        LoginDeviceJcmActivity devices = next(security, LoginDeviceJcmActivity.class);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        Await.until("the devices", () -> list.getAdapter().getItemCount() == 2);
        View current = row(list, 0);
        assertEquals(ANDROID_ID, text(current, R.id.tvDeviceNum));
        assertEquals(View.VISIBLE, current.findViewById(R.id.stvCurrentDevice).getVisibility());
        View other = row(list, 1);
        assertEquals("HUAWEI P40", text(other, R.id.tvDeviceType));
        assertEquals(View.GONE, other.findViewById(R.id.stvCurrentDevice).getVisibility());
    }

    @Test
    public void loginDevicesListWithoutAnAndroidId() {
        SecuritySetActivity security = openSecurity(openSettingsFromMain());
        tap(security.findViewById(R.id.srlLoginSys));
        LoginDeviceJcmActivity devices = next(security, LoginDeviceJcmActivity.class);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        Await.until("the devices", () -> list.getAdapter().getItemCount() == 1);
        View device = row(list, 0);
        assertEquals("HUAWEI P40", text(device, R.id.tvDeviceType));
        assertEquals("a1b2c3d4e5f60718", text(device, R.id.tvDeviceNum));
        assertEquals(View.GONE, device.findViewById(R.id.stvCurrentDevice).getVisibility());
    }

    @Test
    public void cancelTheAccountThenLoginShowsAndTheNumberRegistersAgain() {
        server.state().getJSONObject("config").put("androidCheckCode", "4");
        SecuritySetActivity security = openSecurity(openSettingsFromMain());
        View row = security.findViewById(R.id.srlCancellation);
        Await.until("the 注销账号 row", () -> row.getVisibility() == View.VISIBLE);
        tap(row);
        AccountCancellationActivity cancel = next(security, AccountCancellationActivity.class);

        tap(cancel.findViewById(R.id.btnAuth));
        assertEquals("请确认您已了解相关风险！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().getJSONArray("users").size());
        tick(cancel.findViewById(R.id.checkbox));
        tap(cancel.findViewById(R.id.btnAuth));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Await.until("the cancellation reply", cancel::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().getJSONArray("users").isEmpty());
        assertFalse(server.state().getJSONObject("sessions").containsValue("10001"));
        next(cancel, LoginActivity.class);
        assertNull(AppData.getInstance().getUser());

        LoginActivity login = openLogin();
        logIn(login, "jcm12345");
        Await.until("the login refused", () -> "该手机号未注册，请先注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MOBILE, text(login, R.id.setRegisterPhone));
        type(login, R.id.setRegisterCode, sendCode(server, login, MOBILE));
        type(login, R.id.setRegisterPwd, "newpass123");
        tap(login.findViewById(R.id.btnRegister));
        Await.until("the registration", () -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MOBILE, server.state().getJSONArray("users").getJSONObject(0).getString("mobile"));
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
        Await.until("broadcast on", () -> "1".equals(config.getString("voiceNotifyFlag")));
        tap(voice.findViewById(R.id.cbNotice));
        Await.until("the notice option", () -> "1".equals(config.getString("voiceTradeType")));

        PhoneBrocastSetActivity again = openVoice();
        assertTrue(((Checkable) again.findViewById(R.id.sw)).isChecked());
        assertEquals(View.VISIBLE, again.findViewById(R.id.llOpen).getVisibility());

        tap(again.findViewById(R.id.srlStore));
        PhoneBrocastStoreSetActivity store = next(again, PhoneBrocastStoreSetActivity.class);
        assertEquals("演示商户便利店", text(store, R.id.tvStore));
        Checkable storeSwitch = store.findViewById(R.id.swStore);
        Await.until("the store's setting", storeSwitch::isChecked);
        tick(store.findViewById(R.id.swStore));
        JSONObject business = server.state().getJSONArray("businesses").getJSONObject(0);
        Await.until("store broadcast off", () -> "0".equals(business.getString("voiceNotifyFlag")));

        PhoneBrocastStoreSetActivity reopened = Robolectric.buildActivity(PhoneBrocastStoreSetActivity.class).setup().get();
        Await.settle(1000);
        assertFalse(((Checkable) reopened.findViewById(R.id.swStore)).isChecked());
        assertEquals("0", business.getString("voiceNotifyFlag"));
    }

    /** 通用设置 (as MineFragment opens it), then 安全设置. */
    private static SecuritySetActivity openSecurity() {
        return openSecurity(Robolectric.buildActivity(SecuritySettingActivity.class).setup().get());
    }

    /** 通用设置 → 安全设置. */
    private static SecuritySetActivity openSecurity(SecuritySettingActivity settings) {
        tap(settings.findViewById(R.id.SecuritySet));
        SecuritySetActivity security = next(settings, SecuritySetActivity.class);
        Await.until("the settings", Screens::noProgressShowing);
        return security;
    }

    /** The start's main screen, 我的, then the 通用设置 row. */
    private static SecuritySettingActivity openSettingsFromMain() {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.tab4Layout));
        Screens.tapMineMenu(main, "通用设置");
        return next(main, SecuritySettingActivity.class);
    }

    /** 通用设置 → 消息通知 → 手机播报, once the user's setting has arrived. */
    private static PhoneBrocastSetActivity openVoice() {
        SecuritySettingActivity settings = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        tap(settings.findViewById(R.id.srlMessageNotice));
        MessageNoticeJcmActivity notice = next(settings, MessageNoticeJcmActivity.class);
        tap(notice.findViewById(R.id.srlPhoneBroadcast));
        PhoneBrocastSetActivity voice = next(notice, PhoneBrocastSetActivity.class);
        Await.until("the broadcast setting", Screens::noProgressShowing);
        return voice;
    }

    private static void logIn(LoginActivity login, String password) {
        type(login, R.id.setLoginPhone, MOBILE);
        type(login, R.id.setLoginPwd, password);
        if (!((Checkable) login.findViewById(R.id.checkbox)).isChecked()) {
            tick(login.findViewById(R.id.checkbox));
        }
        tap(login.findViewById(R.id.btnLogin));
    }
}
