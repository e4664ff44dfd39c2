package com.fenleto.jcmsht.tabmain.terminalmanagement;

import static com.fenleto.jcmsht.Screens.allowCameraAndStorage;
import static com.fenleto.jcmsht.Screens.menuTile;
import static com.fenleto.jcmsht.Screens.openMain;
import static com.fenleto.jcmsht.Screens.tap;
import static com.fenleto.jcmsht.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.Await;
import com.fenleto.jcmsht.Backend;
import com.fenleto.jcmsht.MainActivity;
import com.fenleto.jcmsht.QrPicture;
import com.fenleto.jcmsht.R;
import com.fenleto.jcmsht.Screens;
import com.fenleto.jcmsht.tabmain.terminalbind.CustomJcmTerminalScanActivity;
import com.fenleto.jcmsht.tabmain.terminalbind.JcmTerminalBindActivity;
import com.fenleto.jcmsht.tabmain.terminalbind.JcmTerminalBindSureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stub.server.StubServer;

/**
 * 首页 → 终端管理: the store's terminals, one's detail, binding and replacing by scanning a code
 * (a picture of it picked from the album), renaming, and a speaker's voice broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalJobsTest {
    private static final String STORE = "M10001001";
    private StubServer server;

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        allowCameraAndStorage();
    }

    @Test
    public void listAndDetail() {
        for (Object device : server.state().getJSONArray("terminalDevices")) {
            if ("TD10000003".equals(((JSONObject) device).getString("deviceNum"))) {
                ((JSONObject) device).put("imgUrl", ""); // a terminal with no picture
            }
        }
        TerminalJcmManageActivity list = openList();
        View first = row(list, 0);
        assertEquals("收银台音箱", text(first, R.id.tvItemTerminalName));
        assertEquals("TD10000001", text(first, R.id.tvItemDeviceCode));
        assertEquals("演示商户便利店", text(first, R.id.tvItemStoreCode));
        assertEquals("2024-05-01 10:00:00", text(first, R.id.tvItemStoreTime));

        JcmTerminalManageDetailActivity detail = openDetail(list, 0);
        assertEquals("收银台音箱", text(detail, R.id.tvTerminalName));
        assertEquals("云音箱", text(detail, R.id.tvTerminalDetailName));
        assertEquals("TD10000001", text(detail, R.id.tvTerminalDetailDeviceNum));
        assertEquals("演示商户便利店", text(detail, R.id.tvTerminalDetailStoreName));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.srlBroadcastSet).getVisibility());
        assertEquals(View.GONE, openDetail(list, 1).findViewById(R.id.srlBroadcastSet).getVisibility());
        assertNull(((ImageView) openDetail(list, 2).findViewById(R.id.ivTerminalDetail)).getDrawable());
    }

    @Test
    public void bindByScanning() {
        TerminalJcmManageActivity list = openList();
        JcmTerminalBindSureActivity sure = scanToBind(list, "JCMSN0006");
        assertEquals("收款码牌", text(sure, R.id.tvTerminalName));
        assertEquals("TD10000006", text(sure, R.id.tvTerminalCode));
        ((EditText) sure.findViewById(R.id.setTerminalJcmCode)).setText("后门码牌");
        sure.findViewById(R.id.stvTerminalSure).performClick();

        Await.until("the bind", sure::isFinishing);
        assertEquals("终端绑定成功", ShadowToast.getTextOfLatestToast());
        Await.until("the list shows the new terminal", () -> count(list) == 4);
        assertEquals("后门码牌", text(row(list, 3), R.id.tvItemTerminalName));
        assertEquals("TD10000006", text(row(list, 3), R.id.tvItemDeviceCode));
        assertEquals("后门码牌", bound("TD10000006").getString("deviceAliasName"));
    }

    @Test
    public void refusedBind() {
        TerminalJcmManageActivity list = openList();
        JcmTerminalBindActivity bind = openBind(list);
        tap(bind.findViewById(R.id.llScan)); // 扫码绑定
        scanFromAlbum(bind, "JCMSN9999");
        Await.until("unknown code refused", () -> "终端不存在，请扫描正确的终端二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(bind).getNextStartedActivity());

        JcmTerminalBindSureActivity sure = scanToBind(list, "JCMSN0003"); // bound to this store already
        ((EditText) sure.findViewById(R.id.setTerminalJcmCode)).setText("又一个码牌");
        sure.findViewById(R.id.stvTerminalSure).performClick();
        Await.until("bound code refused", () -> "该终端已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sure.isFinishing());
        assertEquals(3, server.state().getJSONObject("storeTerminals").getJSONArray(STORE).size());
        assertEquals("门口码牌", bound("TD10000003").getString("deviceAliasName"));
    }

    @Test
    public void replaceByScanning() {
        TerminalJcmManageActivity list = openList();
        JcmTerminalManageDetailActivity detail = openDetail(list, 1); // 收银台码牌 TD10000002
        detail.findViewById(R.id.stvChangeTerminal).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.llScan).performClick();
        assertFalse(dialog.isShowing());
        scanFromAlbum(detail, "JCMSN0006");
        JcmTerminalBindSureActivity sure = startedSure(detail);
        assertEquals("确定更换", text(sure, R.id.stvTerminalSure));
        assertEquals("TD10000006", text(sure, R.id.tvTerminalCode));
        sure.findViewById(R.id.stvTerminalSure).performClick();

        Await.until("the change", sure::isFinishing);
        assertEquals("更换终端成功", ShadowToast.getTextOfLatestToast());
        assertTrue("the old terminal's detail closes", detail.isFinishing());
        Await.until("the list shows the new terminal", () -> "TD10000006".equals(text(row(list, 1), R.id.tvItemDeviceCode)));
        assertEquals("收银台码牌", text(row(list, 1), R.id.tvItemTerminalName));
        assertEquals(3, count(list));
        assertEquals("[\"TD10000006\"]", server.state().getJSONObject("terminalVoiceBindings").getJSONArray("TD10000001").toJSONString());
    }

    @Test
    public void rename() {
        TerminalJcmManageActivity list = openList();
        JcmTerminalManageDetailActivity detail = openDetail(list, 2);
        detail.findViewById(R.id.terminalJcmEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.setTerminalCode);
        assertEquals("门口码牌", name.getText().toString());
        name.setText("门口左侧码牌");
        dialog.findViewById(R.id.stvSure).performClick();

        Await.until("the rename", () -> "设备名称修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals("门口左侧码牌", text(detail, R.id.tvTerminalName));
        Await.until("the list shows the new name", () -> "门口左侧码牌".equals(text(row(list, 2), R.id.tvItemTerminalName)));
        assertEquals("门口左侧码牌", bound("TD10000003").getString("deviceAliasName"));
    }

    @Test
    public void speakerVoiceCodes() {
        TerminalJcmManageActivity list = openList();
        JcmTerminalManageDetailActivity detail = openDetail(list, 0);
        detail.findViewById(R.id.srlBroadcastSet).performClick();
        JcmBroadCastSetActivity voice = screens.open(JcmBroadCastSetActivity.class, shadowOf(detail).getNextStartedActivity());
        Await.until("the speaker's codes", () -> count(voice) == 2);
        assertEquals("TD10000002", text(row(voice, 0), R.id.ivSetCode));
        assertEquals("收款码牌", text(row(voice, 0), R.id.tvSetName));
        assertEquals(R.mipmap.icon_switch_open_jcm, switchIcon(voice, 0));
        assertEquals(R.mipmap.icon_switch_close_jcm, switchIcon(voice, 1));

        row(voice, 1).findViewById(R.id.ivSwitch).performClick();
        Await.until("TD10000003 announced", () -> switchIcon(voice, 1) == R.mipmap.icon_switch_open_jcm);
        row(voice, 0).findViewById(R.id.ivSwitch).performClick();
        Await.until("TD10000002 silent", () -> switchIcon(voice, 0) == R.mipmap.icon_switch_close_jcm);
        assertEquals("[\"TD10000003\"]", server.state().getJSONObject("terminalVoiceBindings").getJSONArray("TD10000001").toJSONString());
    }

    /** 首页 → 终端管理. */
    private TerminalJcmManageActivity openList() {
        MainActivity main = openMain();
        tap(menuTile(main, "终端管理"));
        TerminalJcmManageActivity list = screens.open(TerminalJcmManageActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("终端管理", text(list, R.id.ab_title));
        Await.until("the store's terminals", () -> count(list) == 3);
        return list;
    }

    private JcmTerminalManageDetailActivity openDetail(TerminalJcmManageActivity list, int position) {
        row(list, position).performClick();
        return screens.open(JcmTerminalManageDetailActivity.class, shadowOf(list).getNextStartedActivity());
    }

    private JcmTerminalBindActivity openBind(TerminalJcmManageActivity list) {
        list.findViewById(R.id.stvBindTerminal).performClick();
        return screens.open(JcmTerminalBindActivity.class, shadowOf(list).getNextStartedActivity());
    }

    /** 绑定终端 → 扫码绑定 → the code's picture: the confirmation screen that opens. */
    private JcmTerminalBindSureActivity scanToBind(TerminalJcmManageActivity list, String code) {
        JcmTerminalBindActivity bind = openBind(list);
        tap(bind.findViewById(R.id.llScan)); // 扫码绑定
        scanFromAlbum(bind, code);
        return startedSure(bind);
    }

    /**
     * On the scan screen the requester opened: picks a picture of the code from the album, and
     * hands the scan screen's result back to the requester.
     */
    private void scanFromAlbum(Activity requester, String code) {
        ShadowActivity.IntentForResult scan = shadowOf(requester).getNextStartedActivityForResult();
        assertEquals(100, scan.requestCode);
        CustomJcmTerminalScanActivity scanner = screens.open(CustomJcmTerminalScanActivity.class, scan.intent);
        scanner.findViewById(R.id.ivScanPhoto).performClick();
        QrPicture.pickFromAlbum(scanner, code);
        assertTrue(scanner.isFinishing());
        assertEquals(code, shadowOf(scanner).getResultIntent().getStringExtra("result_string"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the scan and the album
        shadowOf(requester).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private JcmTerminalBindSureActivity startedSure(Activity from) {
        Await.until("the scanned terminal looked up", () -> shadowOf(from).peekNextStartedActivity() != null);
        return screens.open(JcmTerminalBindSureActivity.class, shadowOf(from).getNextStartedActivity());
    }

    private JSONObject bound(String deviceNum) {
        JSONArray terminals = server.state().getJSONObject("storeTerminals").getJSONArray(STORE);
        for (int i = 0; i < terminals.size(); i++) {
            if (deviceNum.equals(terminals.getJSONObject(i).getString("deviceNum"))) {
                return terminals.getJSONObject(i);
            }
        }
        throw new AssertionError(deviceNum + " not bound to " + STORE);
    }

    private static RecyclerView list(Activity activity) {
        int id = activity instanceof JcmBroadCastSetActivity ? R.id.recyclerView : R.id.list;
        return activity.findViewById(id);
    }

    private static int count(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /** The list's row at position, laid out. */
    private static View row(Activity activity, int position) {
        return Screens.row(list(activity), position);
    }

    private static int switchIcon(Activity voice, int position) {
        ImageView icon = row(voice, position).findViewById(R.id.ivSwitch);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

}
