package com.fenleto.jcmsht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenleto.jcmsht.tabmine.login.LoginActivity;
import com.fenleto.jcmsht.tabmine.login.model.User;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.AppData;
import app.util.Preferences;
import stub.server.StubServer;

/**
 * The screens as a user meets them: the ways in (a stored login, the splash), taps, typing and what
 * a screen shows. As a rule ({@code @Rule public final Screens screens = new Screens();}) it keeps
 * the screens a test opened with {@link #open} and closes them after it (they leave the event bus).
 */
public final class Screens extends ExternalResource {
    /**
     * Controllers are kept rather than activities, so after() can drive each screen through pause,
     * stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the screen with the Intent, to be closed after the test. */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : opened) {
            // Closed in the order they were opened.
            screen.pause().stop().destroy();
        }
    }

    /** Logged in before (user and token stored, consent given), as the app keeps it. */
    public static void storedLogin() {
        // Consent is stored too, along with the user and token.
        Preferences.putBoolean("privacy_agreement", true);
        User user = new User();
        user.userId = "10001";
        user.mobile = "13800000001";
        AppData.getInstance().saveUser(user);
        Preferences.putString("user_token", "token-10001");
    }

    /** A stored login: the splash opens the main screen, which gets the current store. */
    public static MainActivity openMain() {
        storedLogin();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by 1500 ms, so a start the splash has delayed up to that long
        // has happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MainActivity main = next(splash, MainActivity.class);
        // The main screen fetches the store. Returns once business_id is stored.
        Await.until("the current store", () -> !Preferences.getString("business_id", "").isEmpty());
        return main;
    }

    /** Consent given before, nobody logged in: the splash opens the login screen. */
    public static LoginActivity openLogin() {
        Preferences.putBoolean("privacy_agreement", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return next(splash, LoginActivity.class);
    }

    /** The screen the last tap started, opened with the Intent the app built. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the start off the queue, so a second call sees the next start, or null if there is
        // none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The main screen's tab (fragment) of this class, its view. */
    public static View tab(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                // requireView() throws if the tab's view is not created yet.
                return fragment.requireView();
            }
        }
        throw new AssertionError("no tab " + page.getSimpleName());
    }

    /** The home menu's tile with this title. */
    public static View menuTile(Activity main, String title) {
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        // Only tiles attached as children are searched, not every adapter position, so a tile that
        // is not laid out is not found.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View tile = menu.getChildAt(i);
            if (title.equals(text(tile, R.id.tvFun))) {
                return tile;
            }
        }
        throw new AssertionError("no menu tile " + title);
    }

    /** Taps the 我的 tab's menu row with this title. */
    public static void tapMineMenu(Activity main, String title) {
        RecyclerView menu = main.findViewById(R.id.recycler);
        // Unlike menuTile, this goes over every adapter position and lays each row out through
        // row().
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View row = row(menu, i);
            if (title.equals(text(row, R.id.tvMineTitle))) {
                tap(row);
                return;
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    /** The list's row at an adapter position, laid out as on a (tall) phone screen. */
    public static View row(RecyclerView list, int position) {
        // An exact 1080 by 4000 layout, tall enough that the rows are bound without scrolling.
        // findViewHolderForAdapterPosition gives null for a row not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Taps as a user does: the screens ignore a second tap within 400 ms of the last. */
    public static void tap(View view) {
        // 410 ms is just over the 400 ms within which a second tap is ignored.
        Await.pause(410);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks a check box or flips a switch. */
    public static void tick(View view) {
        boolean before = ((Checkable) view).isChecked();
        Await.pause(410);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each tick must flip the state, so a tap that is ignored fails here.
        assertEquals(!before, ((Checkable) view).isChecked());
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        // Searched from the window's decor view, so views outside the content layout are found
        // too.
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Fails on an id that is not in this tree.
        assertNotNull(view);
        return view.getText().toString();
    }

    /** Taps 获取验证码, confirms the number, and reads the code the stand-in sent (the SMS). */
    public static String sendCode(StubServer server, Activity screen, String mobile) {
        tap(screen.findViewById(R.id.getPhoneCodeBtn));
        // Confirms the number in the dialog the code button opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Waits both for the code on the backend and for the success toast, so the code is read
        // only after the app has handled the reply.
        Await.until("the code", () -> server.state().getJSONObject("smsCodes").containsKey(mobile));
        Await.until("the send reply", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return server.state().getJSONObject("smsCodes").getString(mobile);
    }

    public static boolean noProgressShowing() {
        // Any progress dialog still showing means work is in flight.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** The camera and storage allowed, as the user allows them when asked. */
    public static void allowCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
