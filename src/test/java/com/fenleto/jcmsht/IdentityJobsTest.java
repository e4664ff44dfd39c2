package com.fenleto.jcmsht;

import static com.fenleto.jcmsht.Screens.allowCameraAndStorage;
import static com.fenleto.jcmsht.Screens.menuTile;
import static com.fenleto.jcmsht.Screens.next;
import static com.fenleto.jcmsht.Screens.openMain;
import static com.fenleto.jcmsht.Screens.tap;
import static com.fenleto.jcmsht.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;


import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.auth.IdentityAuthenticationActivity;
import com.fenleto.jcmsht.auth.IdentityAuthenticationSuccessOrFailActivity;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkocr.ui.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Base64;
import java.util.Date;

import stub.server.StubServer;

/**
 * 首页 → 支付认证: real-name authentication with the ID card's pictures (the OCR
 * stand-in's capture screen lets the user pick them), the typed name, number and dates, then the
 * face check (the face SDK stand-in), ending on the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityJobsTest {
    private static final String ID_NUMBER = "110101199003071234";
    private static final byte[] FRONT = QrPicture.png("身份证人像面");
    private static final byte[] BACK = QrPicture.png("身份证国徽面");
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        allowCameraAndStorage();
    }

    @After
    public void tearDown() {
        WbCloudFaceVerifySdk.nextResult = null;
    }

    @Test
    public void authenticateFromTheHomeMenu() throws Exception {
        Activity result = authenticate("支付认证");
        assertEquals(View.VISIBLE, result.findViewById(R.id.llFaceSuccess).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.llFaceFail).getVisibility());
        assertEquals("确认", text(result, R.id.stvFaceSure));
        JSONObject user = user();
        assertEquals("01", user.getString("faceAuthFlg"));
        assertEquals("张三", user.getString("userName"));
        assertEquals(ID_NUMBER, user.getString("idCardFull"));
        assertEquals(today(), user.getString("idCardStartDate"));
        assertEquals("长期", user.getString("idCardEndDate"));
        assertArrayEquals(FRONT, uploaded(user.getString("idCardFrontUrl")));
        assertArrayEquals(BACK, uploaded(user.getString("idCardOppositeUrl")));
    }

    @Test
    public void failedFaceCheckEndsOnTheFailScreen() throws Exception {
        WbFaceVerifyResult failed = new WbFaceVerifyResult(); // the face compared below the config's score (80)
        failed.setSimilarity("42.5");
        failed.setLiveRate("90");
        WbFaceError error = new WbFaceError();
        error.setDomain("WBFaceErrorDomainCompareServer");
        failed.setError(error);
        WbCloudFaceVerifySdk.nextResult = failed;
        Activity result = authenticate("开通收款");
        assertEquals(View.VISIBLE, result.findViewById(R.id.llFaceFail).getVisibility());
        assertEquals("人脸核身未通过", text(result, R.id.tvFailReason));
        assertEquals(View.GONE, result.findViewById(R.id.stvFaceSure).getVisibility());
        assertEquals("02", user().getString("faceAuthFlg"));
        assertEquals("440305199001011234", user().getString("idCardFull"));
    }

    /**
     * From the home menu's entry: both sides' pictures (read without text), the name, number and
     * validity typed and picked, then 提交 (the face check); the result screen it goes on to.
     */
    private Activity authenticate(String entry) throws Exception {
        Activity main = openMain();
        tap(menuTile(main, entry));
        Activity identity = next(main, IdentityAuthenticationActivity.class);
        pickCardPicture(identity, R.id.ivIdFront, FRONT);
        assertEquals("the name is typed, not read", "", text(identity, R.id.etIdentityName));
        pickCardPicture(identity, R.id.ivIdBack, BACK);
        ((EditText) identity.findViewById(R.id.etIdentityName)).setText("张三");
        ((EditText) identity.findViewById(R.id.etIdentityIDCard)).setText(ID_NUMBER);
        tap(identity.findViewById(R.id.tvIdentityStartDate));
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tvSubmit).performClick(); // the wheels start on today
        identity.findViewById(R.id.cb).performClick(); // 长期
        assertEquals(today(), text(identity, R.id.tvIdentityStartDate));
        assertEquals("长期", text(identity, R.id.tvIdentityEndDate));
        tap(identity.findViewById(R.id.btnSubmit));

        Await.until("the result screen", () -> shadowOf(identity).peekNextStartedActivity() != null);
        assertTrue(identity.isFinishing());
        return next(identity, IdentityAuthenticationSuccessOrFailActivity.class);
    }

    /** Taps the card side's picture; the card reader opens and the user picks the picture, which is uploaded and shown. */
    private void pickCardPicture(Activity identity, int side, byte[] picture) throws Exception {
        tap(identity.findViewById(side));
        Await.until("the card reader", () -> shadowOf(identity).peekNextStartedActivity() != null);
        Intent reader = shadowOf(identity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), reader.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, reader).setup().get();
        Intent album = shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        File file = File.createTempFile("card", ".png");
        Files.write(file.toPath(), picture);
        int uploads = server.state().getJSONObject("uploads").size();
        shadowOf(capture).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(capture.isFinishing());
        Await.until("the picture's upload", () -> server.state().getJSONObject("uploads").size() == uploads + 1
                && !ShadowDialog.getLatestDialog().isShowing());
        Await.until("the picture in its tile", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the image loader hands on its results in batches
            return ((ImageView) identity.findViewById(side)).getDrawable() != null;
        });
    }

    private JSONObject user() {
        return server.state().getJSONArray("users").getJSONObject(0);
    }

    /** The bytes of a file the stand-in stored, by the address it gave for it. */
    private byte[] uploaded(String address) {
        String name = address.substring((server.baseUrl() + "file/show/").length());
        return Base64.getDecoder().decode(server.state().getJSONObject("uploads").getJSONObject(name).getString("data"));
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }
}
