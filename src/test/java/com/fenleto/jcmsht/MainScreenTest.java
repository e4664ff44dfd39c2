package com.fenleto.jcmsht;

import static com.fenleto.jcmsht.Screens.openMain;
import static com.fenleto.jcmsht.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.tabmain.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import app.dialog.UpdateAppDialog;
import app.mine.MineFragment;
import app.transactions.TransactionRecordsFragment;
import app.webpage.BusinessReportFragment;
import stub.server.StubServer;

/** The main screen: its tabs, back, and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void tabsSwitch() {
        MainActivity main = openMain();
        assertShown(main, HomeFragment.class);
        tap(main.findViewById(R.id.tab2Layout));
        assertShown(main, BusinessReportFragment.class);
        tap(main.findViewById(R.id.tab3Layout));
        assertShown(main, TransactionRecordsFragment.class);
        tap(main.findViewById(R.id.tab4Layout));
        assertShown(main, MineFragment.class);
        assertEquals(ContextCompat.getColor(main, R.color.text_ys_blue), ((TextView) main.findViewById(R.id.tab4Tv)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(main, R.color.text_ys_black), ((TextView) main.findViewById(R.id.tab1Tv)).getCurrentTextColor());
        tap(main.findViewById(R.id.tab1Layout));
        assertShown(main, HomeFragment.class);
    }

    @Test
    public void backAsksForASecondBack() {
        MainActivity main = openMain();
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void updatePromptWhenTheStandInHasANewerVersion() throws Exception {
        JSONObject version = server.state().getJSONObject("appVersion");
        version.put("newVersion", "1.0.1");
        version.put("downUrl", "{server}download/jcmsht-1.0.1.apk");
        version.put("updateDescription", "修复已知问题");
        MainActivity main = openMain();
        Await.until("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("最新版本：v1.0.1", ((TextView) prompt.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("修复已知问题", ((TextView) prompt.findViewById(R.id.tvContent)).getText().toString());

        // 立即更新: with storage allowed, the package comes from the stand-in.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(prompt.findViewById(R.id.tvConfirm));
        Await.until("the download", () -> !prompt.isShowing());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("1.0.1", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivity().getAction());
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> tab) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment.getClass().getSimpleName(), tab.isInstance(fragment), fragment.isVisible());
        }
    }
}
