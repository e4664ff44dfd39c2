package com.fenleto.jcmsht;

import static com.fenleto.jcmsht.Screens.menuTile;
import static com.fenleto.jcmsht.Screens.next;
import static com.fenleto.jcmsht.Screens.noProgressShowing;
import static com.fenleto.jcmsht.Screens.row;
import static com.fenleto.jcmsht.Screens.tap;
import static com.fenleto.jcmsht.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.tabmain.debitcard.BankAddressActivity;
import com.fenleto.jcmsht.tabmain.debitcard.BankAddressCityActivity;
import com.fenleto.jcmsht.tabmain.debitcard.BankBranchActivity;
import com.fenleto.jcmsht.tabmain.debitcard.DebitCardActivity;
import com.fenleto.jcmsht.tabmain.debitcard.ModifyJcmDebitCardActivity;
import com.fenleto.jcmsht.tabmain.merchantInformation.BasicInformationJcmActivity;
import com.fenleto.jcmsht.tabmain.merchantInformation.MerchantJcmInformationActivity;
import com.fenleto.jcmsht.tabmain.merchantInformation.MerchantJcmQuotaActivity;
import com.fenleto.jcmsht.tabmain.merchantInformation.SubscriptionJcmActivity;
import com.fenleto.jcmsht.tabmine.login.model.User;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.core.AppData;
import app.util.Preferences;
import stub.server.StubServer;

/** 首页 → 商户信息: each job from the merchant information screen, as a user taps. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobsTest {
    private StubServer server;
    private MerchantJcmInformationActivity hub;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        User user = new User();
        user.userId = "10001";
        user.userName = "演示商户";
        user.mobile = "13800000001";
        user.status = 1;
        AppData.getInstance().saveUser(user);
        Preferences.putString("user_token", "token-10001");
        Preferences.putString("business_id", "M10001001");
        Preferences.putString("business_key", "bk-1");
        Preferences.putString("business_name", "演示商户便利店");
        // 首页 (the main screen opens on it), its menu entry 商户信息
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // only what the tap below opens counts
        }
        tap(menuTile(main, "商户信息"));
        hub = next(main, MerchantJcmInformationActivity.class);
    }

    @Test
    public void basicInformation() {
        tap(hub.findViewById(R.id.sclMerchantJBXX));
        BasicInformationJcmActivity basic = next(hub, BasicInformationJcmActivity.class);
        Await.until("the merchant's record", () -> "M10001001".equals(text(basic, R.id.tvBasicInfoBusinessCode)));
        assertEquals("演示商户便利店", text(basic, R.id.tvBasicInfoBusinessName));
        assertEquals("小微商户", text(basic, R.id.tvBasicInfoBusinessType));
        assertEquals("便利店", text(basic, R.id.tvBasicInfoJYLM));
        assertEquals("13800000001", text(basic, R.id.tvBasicInfoPhone));
        assertEquals("广东省深圳市南山区", text(basic, R.id.tvBasicInfoAddress));
        assertEquals("科技园路1号", text(basic, R.id.tvBasicInfoAddressDetail));
    }

    @Test
    public void limits() {
        tap(hub.findViewById(R.id.sclMerchantSHED));
        MerchantJcmQuotaActivity quota = next(hub, MerchantJcmQuotaActivity.class);
        RecyclerView list = quota.findViewById(R.id.rvQuota);
        Await.until("the limits", () -> list.getAdapter().getItemCount() == 3);
        View scan = row(list, 2);
        assertEquals("扫码支付", text(scan, R.id.tvItemQuotaBankName));
        assertEquals("10000/单笔", text(scan, R.id.tvItemQuota));
        assertEquals("30000/单日", text(scan, R.id.tvItemQuotaDay));
    }

    @Test
    public void feeRates() {
        tap(hub.findViewById(R.id.sclMerchantQYXX));
        SubscriptionJcmActivity fees = next(hub, SubscriptionJcmActivity.class);
        RecyclerView list = fees.findViewById(R.id.rvSub);
        Await.until("the fee rates", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("借记卡", text(row(list, 0), R.id.tvSub));
        assertEquals("0.5%(封顶20)", text(row(list, 0), R.id.tvSubName));
        assertEquals("0.6%", text(row(list, 1), R.id.tvSubName));
    }

    @Test
    public void viewTheSettlementCard() {
        DebitCardActivity card = openCard().get();
        assertEquals("中国工商银行深圳科技园支行", text(card, R.id.tvDebitName));
        assertEquals("**** **** **** 4567", text(card, R.id.tvDebitNum));
        assertEquals("演示商户便利店", text(card, R.id.tvDebitStore));
        assertEquals(View.GONE, card.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void changeTheCardThroughRegionBranchPhotoAndSubmit() throws Exception {
        ActivityController<DebitCardActivity> screen = openCard();
        DebitCardActivity card = screen.get();
        tap(card.findViewById(R.id.stvModifyCard));
        Await.until("the review state", () -> shadowOf(card).peekNextStartedActivity() != null);
        ModifyJcmDebitCardActivity modify = next(card, ModifyJcmDebitCardActivity.class);
        assertEquals("银行卡照片不清晰，请重新上传", text(modify, R.id.tvFail));
        assertEquals(View.VISIBLE, modify.findViewById(R.id.tvFail).getVisibility());
        assertEquals("6222020000009999999", text(modify, R.id.etBankNumber));
        assertEquals("演示商户", text(modify, R.id.tvIdentityName));

        // 开户地点: province, then city
        tap(modify.findViewById(R.id.llBankAddress));
        ShadowActivity.IntentForResult toAddress = shadowOf(modify).getNextStartedActivityForResult();
        BankAddressActivity address = Robolectric.buildActivity(BankAddressActivity.class, toAddress.intent).setup().get();
        RecyclerView provinces = address.findViewById(R.id.recyclerView);
        Await.until("the provinces", () -> provinces.getAdapter().getItemCount() == 2);
        assertEquals("广东省", text(row(provinces, 0), R.id.tvBankName));
        tap(row(provinces, 0));
        ShadowActivity.IntentForResult toCity = shadowOf(address).getNextStartedActivityForResult();
        BankAddressCityActivity city = Robolectric.buildActivity(BankAddressCityActivity.class, toCity.intent).setup().get();
        RecyclerView cities = city.findViewById(R.id.recyclerView);
        assertEquals("深圳市", text(row(cities, 1), R.id.tvBankName));
        tap(row(cities, 1));
        assertTrue(city.isFinishing());
        shadowOf(address).receiveResult(toCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertTrue(address.isFinishing());
        shadowOf(modify).receiveResult(toAddress.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("广东省深圳市", text(modify, R.id.etBankAddress));
        assertEquals("", text(modify, R.id.etBranch));

        // 开户支行, found by its name
        tap(modify.findViewById(R.id.llBankName));
        ShadowActivity.IntentForResult toBranch = shadowOf(modify).getNextStartedActivityForResult();
        BankBranchActivity branch = Robolectric.buildActivity(BankBranchActivity.class, toBranch.intent).setup().get();
        RecyclerView branches = branch.findViewById(R.id.recyclerView);
        Await.until("the city's branches", () -> branches.getAdapter().getItemCount() == 3);
        search(branch, "建设");
        Await.until("the branches found", () -> branches.getAdapter().getItemCount() == 1);
        tap(row(branches, 0));
        shadowOf(modify).receiveResult(toBranch.intent, shadowOf(branch).getResultCode(), shadowOf(branch).getResultIntent());
        assertEquals("中国建设银行深圳南山支行", text(modify, R.id.etBranch));

        // 银行卡照片 from the gallery, uploaded
        tap(modify.findViewById(R.id.llCard));
        PopupWindow popup = shadowOf(modify.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.btn_pick_photo));
        ShadowActivity.IntentForResult toGallery = shadowOf(modify).getNextStartedActivityForResult();
        assertTrue(toGallery.intent.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File photo = File.createTempFile("card", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setCompressPath(photo.getAbsolutePath());
        media.setCompressed(true);
        shadowOf(modify).receiveResult(toGallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Await.until("the upload", () -> server.state().getJSONObject("uploads").size() == 1 && noProgressShowing());

        ((EditText) modify.findViewById(R.id.etBankNumber)).setText("6217000000001112222");
        tap(modify.findViewById(R.id.stvModifyCard));
        Await.until("the submit reply", modify::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject change = server.state().getJSONObject("settleCardChanges").getJSONObject("M10001001");
        assertEquals("105584000022", change.getString("openningBankCode"));
        assertEquals("440300", change.getString("settleCityCode"));
        assertTrue(change.getString("bankPicturezm").contains("file/show/"));
        assertEquals("演示商户", change.getString("balanceName"));

        // back on the card screen, which shows the new card
        screen.pause().resume();
        Await.until("the new card", () -> "中国建设银行深圳南山支行".equals(text(card, R.id.tvDebitName)));
        assertEquals("**** **** **** 2222", text(card, R.id.tvDebitNum));
    }

    @Test
    public void branchSearchWithNoMatch() {
        Intent intent = new Intent(hub, BankBranchActivity.class);
        intent.putExtra("provinceId", "p-44");
        intent.putExtra("cityId", "c-4403");
        BankBranchActivity branch = Robolectric.buildActivity(BankBranchActivity.class, intent).setup().get();
        RecyclerView branches = branch.findViewById(R.id.recyclerView);
        Await.until("the city's branches", () -> branches.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, branch.findViewById(R.id.ivXX).getVisibility());
        search(branch, "农业银行");
        Await.until("the search reply", () -> noProgressShowing() && branches.getAdapter().getItemCount() == 1);
        assertNotNull("the empty view shows", row(branches, 0).findViewById(R.id.tvEmptyDescribe));
        assertEquals(View.VISIBLE, branch.findViewById(R.id.ivXX).getVisibility());
    }

    /** 商户信息 → 结算信息, once the card has arrived. */
    private ActivityController<DebitCardActivity> openCard() {
        tap(hub.findViewById(R.id.sclMerchantJSXX));
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(DebitCardActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DebitCardActivity> card = Robolectric.buildActivity(DebitCardActivity.class, intent).setup();
        Await.until("the card", () -> card.get().findViewById(R.id.clBank).getVisibility() == View.VISIBLE);
        return card;
    }

    private static void search(BankBranchActivity branch, String keyword) {
        TextView search = branch.findViewById(R.id.etSearch);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
