package com.fenleto.jcmsht;

import static com.fenleto.jcmsht.Screens.allowCameraAndStorage;
import static com.fenleto.jcmsht.Screens.next;
import static com.fenleto.jcmsht.Screens.row;
import static com.fenleto.jcmsht.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.common.base.MyCommonWebPageActivity;
import com.fenleto.jcmsht.tabmine.about.AboutJcmActivity;
import com.fenleto.jcmsht.tabmine.feedback.FeedBackJcmActivity;
import com.fenleto.jcmsht.tabmine.login.LoginActivity;
import com.fenleto.jcmsht.tabmine.personalmessage.PersonalMessageActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.core.AppContextHolder;
import app.core.AppData;
import app.util.Preferences;
import stub.server.StubServer;

/** The 我的 tab's jobs, run from the main screen as a user taps, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * The backend, whose state() shows what the app sent during a job.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Granted before each test, so the photo jobs are not held up by a permission request.
        allowCameraAndStorage();
    }

    @Test
    public void mineTabShowsTheUserAndTheMenu() {
        Activity main = openMineTab();
        assertEquals("演示商户", text(main, R.id.tvMineName));
        assertEquals("138****0001", text(main, R.id.tvMinePhone));
        RecyclerView menu = main.findViewById(R.id.recycler);
        // Five rows, from 关于我们 first to 退出登录 last.
        assertEquals(5, menu.getAdapter().getItemCount());
        assertEquals("关于我们", ((TextView) row(menu, 0).findViewById(R.id.tvMineTitle)).getText().toString());
        assertEquals("退出登录", ((TextView) row(menu, 4).findViewById(R.id.tvMineTitle)).getText().toString());
    }

    @Test
    public void changeTheAvatarFromTheGallery() throws Exception {
        Activity main = openMineTab();
        Thread.sleep(500); // taps closer together than 400 ms are taken as one (clickAllNoRepeat)
        main.findViewById(R.id.ivMineHead).performClick();
        // open() also idles, so the profile's start-up work has run before it is read.
        Activity profile = open(main, PersonalMessageActivity.class);
        assertEquals("138****0001", text(profile, R.id.tvPersonalAccount));

        pickPhoto(profile, () -> profile.findViewById(R.id.ivPersonalHead).performClick(), new byte[]{1, 2, 3});
        Await.until("the avatar reply", () -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = user().getString("avatar");
        // The stored avatar is an address on the backend's file store, and fetching it gives back
        // exactly the bytes picked.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "file/show/"));
        assertTrue(Arrays.equals(new byte[]{1, 2, 3}, get(avatar)));
    }

    @Test
    public void sendFeedbackWithAPhoto() throws Exception {
        Activity main = openMineTab();
        Screens.tapMineMenu(main, "反馈建议");
        Activity feedback = open(main, FeedBackJcmActivity.class);
        GridView grid = feedback.findViewById(R.id.gw);

        ((EditText) feedback.findViewById(R.id.etContent)).setText("扫码后没有播报");
        // The counter counts characters: the 7 typed out of at most 300.
        assertEquals("7/300", text(feedback, R.id.tvCount));
        // Cell 0 is the add cell, which opens the photo popup.
        pickPhoto(feedback, () -> grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0), new byte[]{9, 8});
        Await.until("the upload reply", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // After one photo the grid holds it plus the add cell, so the count is 2.
        assertEquals("the photo and the add cell", 2, grid.getAdapter().getCount());

        feedback.findViewById(R.id.btnFeedback).performClick();
        Await.until("the feedback reply", feedback::isFinishing);
        JSONObject sent = server.state().getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("扫码后没有播报", sent.getString("feedbackContent"));
        // picturePaths holds the single photo's address, which returns the bytes picked.
        assertTrue(Arrays.equals(new byte[]{9, 8}, get(sent.getString("picturePaths"))));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        // Built directly with empty content, not reached from the main screen.
        Activity feedback = Robolectric.buildActivity(FeedBackJcmActivity.class).setup().get();
        feedback.findViewById(R.id.btnFeedback).performClick();
        idle();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // A refused feedback never reaches the backend.
        assertTrue(server.state().getJSONArray("feedbacks").isEmpty());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLinks() {
        Activity main = openMineTab();
        Screens.tapMineMenu(main, "关于我们");
        Activity about = open(main, AboutJcmActivity.class);
        assertEquals("V" + AppData.AppVersion, text(about, R.id.tvAboutVersion));
        // The links arrive with the agreement list; until then a tap opens an empty page.
        String[] register = {""};
        // Taps again on every try. Each tap starts a page and webAddress() takes that start, so
        // none pile up while waiting.
        Await.until("the agreement links", () -> {
            about.findViewById(R.id.llRegisterUrl).performClick();
            register[0] = webAddress(about);
            return !register[0].isEmpty();
        });
        assertEquals("https://h5.merchant.example/agreement/register", register[0]);
        about.findViewById(R.id.llRecordNumber).performClick();
        assertEquals("https://beian.miit.gov.cn/", webAddress(about));

        // A newer version is out: 检查更新 offers it.
        server.state().getJSONObject("appVersion").put("newVersion", "9.9.9");
        // The last dialog before the tap is kept, so the wait sees a new dialog and not one
        // already shown.
        Dialog before = ShadowDialog.getLatestDialog();
        about.findViewById(R.id.llCheckVersion).performClick();
        Await.until("the update prompt", () -> ShadowDialog.getLatestDialog() != before);
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("最新版本：v9.9.9"));
    }

    @Test
    public void helpCenterOpensItsPage() throws Exception {
        Activity main = openMineTab();
        Screens.tapMineMenu(main, "帮助中心");
        // The help page starts only after a reply, so its start is awaited.
        Await.until("the help page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(MyCommonWebPageActivity.class, started).setup().get();
        String address = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The token is the one storedLogin() saves.
        assertEquals(server.baseUrl() + "page/helpCenter?token=token-10001", address);
        assertTrue(new String(get(address), StandardCharsets.UTF_8).contains("如何收款？"));
    }

    @Test
    public void businessReportTabShowsTheStoresReport() throws Exception {
        Activity main = openMain();
        Screens.tap(main.findViewById(R.id.tab2Layout)); // its page is added
        WebView web = main.findViewById(R.id.webview);
        Await.until("the report page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String address = shadowOf(web).getLastLoadedUrl();
        // The address carries the stored token and the store id set in openMain().
        assertEquals(server.baseUrl() + "page/businessReport?token=token-10001&id=M10001001", address);
        assertTrue(new String(get(address), StandardCharsets.UTF_8).contains("演示商户便利店"));
    }

    @Test
    public void customerServicePermissionRequestIsExplainedFirst() {
        openMain();
        // The chat service asks for the camera (scene 7, taking a photo) through the app's handler.
        UnicornEventBase<RequestPermissionEventEntry> handler =
                AppContextHolder.ysfOptions.sdkEvents.eventProcessFactory.eventOf(5);
        RequestPermissionEventEntry entry = new RequestPermissionEventEntry();
        entry.setPermissionList(Collections.singletonList(Manifest.permission.CAMERA));
        entry.setScenesType(7);
        // A one-element array so the callback can record that it ran.
        boolean[] proceeded = {false};
        // A plain activity passed as the screen the chat service asks from.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        handler.onEvent(entry, chat, (EventCallback<RequestPermissionEventEntry>) e -> proceeded[0] = true);

        // The explanation shows first, and the request goes on only once it is confirmed.
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(explanation.getWindow().getDecorView()).contains("拍照权限使用说明"));
        assertFalse(proceeded[0]);
        explanation.findViewById(R.id.btn_confirm).performClick();
        assertTrue(proceeded[0]);
    }

    @Test
    public void logOutEndsTheSessionAndShowsLogin() {
        Activity main = openMineTab();
        Screens.tapMineMenu(main, "退出登录");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(confirm.getWindow().getDecorView()).contains("您确定要退出嘛？"));
        confirm.findViewById(R.id.btn_confirm).performClick();

        // The screen finishes only after the logout reply. By then the login screen is started,
        // the user and token are cleared, and the backend has dropped the session.
        Await.until("the logout reply", main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppData.getInstance().getUser());
        assertEquals("", Preferences.getString("user_token"));
        assertFalse(server.state().getJSONObject("sessions").containsKey("token-10001"));
    }

    /** A stored login: the splash screen goes on to the main screen. */
    private Activity openMain() {
        // With business_id already stored, the wait in Screens.openMain() for the current store
        // passes at once.
        Preferences.putString("business_id", "M10001001");
        Activity main = Screens.openMain();
        idle();
        return main;
    }

    private Activity openMineTab() {
        Activity main = openMain();
        Screens.tap(main.findViewById(R.id.tab4Layout)); // its page is added
        // The masked phone appears only once the user's reply has arrived.
        Await.until("the user", () -> "138****0001".equals(text(main, R.id.tvMinePhone)));
        return main;
    }

    /** The screen the last tap started, opened with the Intent the app built. */
    private static Activity open(Activity from, Class<? extends Activity> screen) {
        Activity activity = next(from, screen);
        idle();
        return activity;
    }

    /** Taps the view that opens the photo popup, 从相册选择, and picks a photo with these bytes. */
    private static void pickPhoto(Activity screen, Runnable opener, byte[] photo) throws Exception {
        opener.run();
        // The popup is taken from the application, where the latest popup window is recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        idle();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertNotNull("the gallery opens", gallery);

        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), photo);
        LocalMedia media = new LocalMedia();
        // Only the compressed path is set, so the bytes that go up are the ones read from that
        // path.
        media.setCompressPath(file.getAbsolutePath());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    private JSONObject user() {
        // The first user on the backend, the logged-in one whose avatar changes.
        JSONArray users = server.state().getJSONArray("users");
        return users.getJSONObject(0);
    }

    /** The address the web page screen just started would show. */
    private static String webAddress(Activity from) {
        // Takes the start off the queue, so each call reads the page the latest tap opened.
        return shadowOf(from).getNextStartedActivity().getStringExtra("url");
    }

    private static byte[] get(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** Every text shown in a view tree. */
    private static String shownTexts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(shownTexts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
