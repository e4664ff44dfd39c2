package com.fenleto.jcmsht.tabmain.qrcodepayment;

import static com.fenleto.jcmsht.Screens.allowCameraAndStorage;
import static com.fenleto.jcmsht.Screens.openMain;
import static com.fenleto.jcmsht.Screens.tab;
import static com.fenleto.jcmsht.Screens.tap;
import static com.fenleto.jcmsht.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.Await;
import com.fenleto.jcmsht.Backend;
import com.fenleto.jcmsht.QrPicture;
import com.fenleto.jcmsht.R;
import com.fenleto.jcmsht.Screens;
import com.fenleto.jcmsht.tabmain.HomeFragment;
import com.fenleto.jcmsht.tabmain.terminalbind.AmountResultMoneyActivity;
import com.fenleto.jcmsht.tabmain.terminalbind.CustomScanQRActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import app.scan.decode.BitmapDecoder;
import app.util.Preferences;
import stub.server.StubServer;

/**
 * 首页 → 收款: the collection code with and without an amount, saving it, and taking money from
 * the payer's payment code (a picture of it picked from the album).
 */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest {
    private static final String STORE = "M10001001";
    private static final String PAYER = "134567890123456789"; // a WeChat payment code
    private StubServer server;

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Preferences.putString("user_token", "token-10001");
        Preferences.putString("business_id", STORE);
        Preferences.putString("business_name", "演示商户便利店");
        Preferences.putString("business_org_code", "01");
        allowCameraAndStorage();
    }

    @Test
    public void openAmountCodeAndRefresh() {
        NewJcmCollectionQRCodePaymentActivity code = openCollection();
        JSONObject first = orders().getJSONObject(0);
        assertEquals(STORE, first.getString("businessId"));
        assertEquals("", first.getString("totalAmount"));
        assertEquals(first.getString("counter_url"), qrText(code, R.id.ivCode));
        assertEquals("演示商户便利店", text(code, R.id.tvPaymentStore));
        assertEquals(View.GONE, code.findViewById(R.id.llMoney).getVisibility());
        assertEquals(View.VISIBLE, code.findViewById(R.id.llScan).getVisibility());

        tap(code.findViewById(R.id.tvScanRefresh));
        Await.until("a new order's code", () -> orders().size() == 2
                && orders().getJSONObject(1).getString("counter_url").equals(qrText(code, R.id.ivCode)));
        assertNotEquals(first.getString("counter_url"), orders().getJSONObject(1).getString("counter_url"));
    }

    @Test
    public void setAmountShowsItsCode() {
        NewJcmCollectionQRCodePaymentActivity code = openCollection();
        assertEquals("设置金额", text(code, R.id.tvSetClearMoney));
        tap(code.findViewById(R.id.tvSetClearMoney));
        ShadowActivity.IntentForResult set = shadowOf(code).getNextStartedActivityForResult();
        assertEquals(1001, set.requestCode);
        NewCollectionSetJcmAmountActivity amount = screens.open(NewCollectionSetJcmAmountActivity.class, set.intent);

        Await.until("the store's limits", () -> amount.findViewById(R.id.ivLook).getVisibility() == View.VISIBLE);
        tap(amount.findViewById(R.id.ivLook));
        Dialog limits = ShadowDialog.getLatestDialog();
        assertEquals("2024-01-01至2026-12-31", ((TextView) limits.findViewById(R.id.tvAmountData)).getText().toString());
        assertEquals("单笔限额50000元", ((TextView) limits.findViewById(R.id.tvAmountMoney)).getText().toString());
        tap(limits.findViewById(R.id.btn_ok));

        type(amount, R.id.one, R.id.two, R.id.dian, R.id.five);
        assertEquals("12.5", text(amount, R.id.etSetMoney));
        tap(amount.findViewById(R.id.stvSure));
        assertTrue(amount.isFinishing());
        shadowOf(code).receiveResult(set.intent, shadowOf(amount).getResultCode(), shadowOf(amount).getResultIntent());

        Await.until("the amount's code", () -> orders().size() == 2
                && orders().getJSONObject(1).getString("counter_url").equals(qrText(code, R.id.ivCode)));
        assertEquals("12.50", orders().getJSONObject(1).getString("totalAmount"));
        assertEquals("12.50", text(code, R.id.tvPaymentMoney));
        assertEquals(View.VISIBLE, code.findViewById(R.id.llMoney).getVisibility());
        assertEquals("清空金额", text(code, R.id.tvSetClearMoney));
    }

    @Test
    public void refusedAmountThenItsCode() {
        NewJcmSetAmountActivity amount = screens.open(NewJcmSetAmountActivity.class, null);
        type(amount, R.id.zero);
        tap(amount.findViewById(R.id.stvSure));
        assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(amount).getNextStartedActivity());
        // "0." with the cursor put back between 0 and the dot, then 删除: a lone dot is left.
        type(amount, R.id.ivClear, R.id.dian);
        ((EditText) amount.findViewById(R.id.etSetMoney)).setSelection(1);
        type(amount, R.id.delete);
        assertEquals(".", text(amount, R.id.etSetMoney));
        int toasts = ShadowToast.shownToastCount();
        tap(amount.findViewById(R.id.stvSure));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast());
        type(amount, R.id.ivClear);

        type(amount, R.id.eight);
        assertEquals("8", text(amount, R.id.etSetMoney));
        tap(amount.findViewById(R.id.stvSure));
        NewJcmQRCodePaymentActivity code = opened(NewJcmQRCodePaymentActivity.class);
        assertEquals("8.00", orders().getJSONObject(0).getString("totalAmount"));
        assertEquals("8.00", text(code, R.id.tvPaymentMoney));
        Await.until("the amount's code", () -> orders().size() == 2
                && orders().getJSONObject(1).getString("counter_url").equals(qrText(code, R.id.ivCode)));
        assertEquals("8.00", orders().getJSONObject(1).getString("totalAmount"));
    }

    @Test
    public void homeSetAmountPath() {
        SetAmountActivity amount = screens.open(SetAmountActivity.class, new Intent().putExtra("isHome", true));
        type(amount, R.id.one, R.id.two, R.id.dian);
        tap(amount.findViewById(R.id.stvSure));
        assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast());
        type(amount, R.id.five);
        tap(amount.findViewById(R.id.stvSure));
        JcmQRCodePaymentActivity code = opened(JcmQRCodePaymentActivity.class);
        assertTrue(amount.isFinishing());
        Await.until("the amount's code", () -> hasImage(code, R.id.ivCode));
        String amountCode = qrText(code, R.id.ivCode);
        assertEquals("12.50", order(amountCode).getString("totalAmount"));
        assertEquals("12.5", text(code, R.id.tvPaymentMoney));

        tap(code.findViewById(R.id.tvClearAmount));
        Await.until("the open-amount code", () -> !amountCode.equals(qrText(code, R.id.ivCode)));
        assertEquals("", order(qrText(code, R.id.ivCode)).getString("totalAmount"));
        assertEquals(View.GONE, code.findViewById(R.id.llPaymentSetMoney).getVisibility());
        tap(code.findViewById(R.id.tvPaymentSave));
        opened(JcmSaveCodePicActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h640dp") // a phone's height: the whole card, its code too, is on the screen
    public void saveCodeImage() throws IOException {
        NewJcmCollectionQRCodePaymentActivity code = openCollection();
        tap(code.findViewById(R.id.llSaveCode));
        NewJcmSaveCodePicActivity save = opened(NewJcmSaveCodePicActivity.class);
        Await.until("the store's code", () -> orders().size() == 2 && hasImage(save, R.id.ivSaveCode));
        String link = orders().getJSONObject(1).getString("counter_url");
        assertEquals("1", orders().getJSONObject(1).getString("qrType"));
        assertEquals(link, qrText(save, R.id.ivSaveCode));

        File pictures = save.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        tap(save.findViewById(R.id.stvSave));
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals("the saved picture holds the code", link, BitmapDecoder.decode(picture));

        Preferences.putString("business_org_code", "03");
        tap(code.findViewById(R.id.llSaveCode));
        opened(SaveJcmLargeAmountActivity.class);
    }

    @Test
    public void scanPayersCode() {
        NewJcmCollectionQRCodePaymentActivity code = openCollection();
        tap(code.findViewById(R.id.llScan));
        NewCollectionSetJcmAmountActivity amount = opened(NewCollectionSetJcmAmountActivity.class);
        type(amount, R.id.one, R.id.two, R.id.zero, R.id.zero);
        tap(amount.findViewById(R.id.stvSure));
        CustomScanQRActivity scan = opened(CustomScanQRActivity.class);
        assertEquals("1200.00", text(scan, R.id.tvScanAmount));

        tap(scan.findViewById(R.id.ivScanPhoto));
        QrPicture.pickFromAlbum(scan, PAYER);

        Await.until("the payer is asked to confirm", () -> payment(PAYER) != null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        JSONObject paid = payment(PAYER);
        assertEquals(STORE, paid.getString("businessId"));
        assertEquals("1200.00", paid.getString("totalAmount"));
        assertEquals("WECHAT", paid.getString("accountType"));
        assertEquals("0", paid.getString("tradeState"));

        // The payer enters their password on their phone; the next query finds it paid.
        paid.put("tradeState", "1");
        paid.put("tradeStateName", "交易成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AmountResultMoneyActivity result = opened(AmountResultMoneyActivity.class);
        assertTrue(scan.isFinishing());
        assertEquals("收款成功", text(result, R.id.tvErrorStatue));
        assertEquals(View.GONE, result.findViewById(R.id.stvQuery).getVisibility());
    }

    /** 首页 → 收款, with the first order's code on screen. */
    private NewJcmCollectionQRCodePaymentActivity openCollection() {
        View home = tab(openMain(), HomeFragment.class);
        View collect = ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("收款", text(collect, R.id.tvFun));
        tap(collect);
        NewJcmCollectionQRCodePaymentActivity code = opened(NewJcmCollectionQRCodePaymentActivity.class);
        Await.until("the code", () -> hasImage(code, R.id.ivCode));
        assertEquals(1, orders().size());
        return code;
    }

    /** The screen of this class that the app has started (others it started meanwhile are passed over), opened. */
    private <T extends Activity> T opened(Class<T> screen) {
        Intent[] started = new Intent[1];
        Await.until(screen.getSimpleName() + " started", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return screens.open(screen, started[0]);
    }

    private JSONArray orders() {
        return server.state().getJSONArray("collectOrders");
    }

    /** The order whose code (its counter_url) this is. */
    private JSONObject order(String link) {
        for (int i = 0; i < orders().size(); i++) {
            if (link.equals(orders().getJSONObject(i).getString("counter_url"))) {
                return orders().getJSONObject(i);
            }
        }
        throw new AssertionError("no order with the code " + link);
    }

    /** The store's transaction taken from the payer's code, if any. */
    private JSONObject payment(String authCode) {
        JSONArray transactions = server.state().getJSONArray("transactions");
        for (int i = 0; i < transactions.size(); i++) {
            if (authCode.equals(transactions.getJSONObject(i).getString("authCode"))) {
                return transactions.getJSONObject(i);
            }
        }
        return null;
    }

    /** Taps the keypad's keys in turn. */
    private static void type(Activity screen, int... keys) {
        for (int key : keys) {
            tap(screen.findViewById(key));
        }
    }

    private static boolean hasImage(Activity screen, int id) {
        return ((ImageView) screen.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    /** What the QR code shown in the image view holds. */
    private static String qrText(Activity screen, int id) {
        return BitmapDecoder.decode(((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap());
    }
}
