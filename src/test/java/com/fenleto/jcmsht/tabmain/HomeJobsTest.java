package com.fenleto.jcmsht.tabmain;

import static com.fenleto.jcmsht.Screens.menuTile;
import static com.fenleto.jcmsht.Screens.next;
import static com.fenleto.jcmsht.Screens.openMain;
import static com.fenleto.jcmsht.Screens.row;
import static com.fenleto.jcmsht.Screens.tab;
import static com.fenleto.jcmsht.Screens.tap;
import static com.fenleto.jcmsht.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenleto.jcmsht.Await;
import com.fenleto.jcmsht.Backend;
import com.fenleto.jcmsht.MainActivity;
import com.fenleto.jcmsht.R;
import com.fenleto.jcmsht.Wheels;
import com.fenleto.jcmsht.common.base.MyCommonWebPageActivity;
import com.fenleto.jcmsht.tabmain.home.CommonViewImageJcmActivity;
import com.fenleto.jcmsht.tabmain.messagecenter.MessageCenterDetailJcmActivity;
import com.fenleto.jcmsht.tabmain.messagecenter.MessageJcmCenterActivity;
import com.fenleto.jcmsht.tabmain.push.MiMessageActivity;
import com.fenleto.jcmsht.tabmain.velvabex.VelvaBexJcmActivity;
import com.fenleto.jcmsht.tabmain.velvabex.VelvaBexJcmDetailActivity;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import app.dialog.StoreMenuDialog;
import app.transactions.TransactionRecordsFragment;
import app.util.Preferences;
import stub.server.StubServer;

/** Home: the dashboard, the store switch, messages, settlement arrivals and push, from the 首页 tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void dashboard() {
        addTrade("M10001001", LocalDate.now(), "88.00", "87.67");
        addTrade("M10001001", LocalDate.now().minusDays(1), "10.00", "9.96");
        MainActivity main = openMain();
        View home = home(main);
        Await.until("today's totals", () -> "88.00".equals(text(home, R.id.tvHomeCollectionAmount)));
        assertEquals("1", text(home, R.id.tvHomeNum));
        assertEquals("87.67", text(home, R.id.tvHomeSettlementAmount));
        assertEquals("较前日 +78.00", text(home, R.id.tv_amount_b));
        assertEquals("3", text(home, R.id.tv2));

        RecyclerView recent = home.findViewById(R.id.rvRecent);
        assertEquals(5, recent.getAdapter().getItemCount());
        assertEquals("+88.00", text(recent.getChildAt(0), R.id.tvItemPrecent));
        Banner<?, ?> ticker = home.findViewById(R.id.bannerScroll);
        Await.until("the trade ticker", () -> ticker.getRealCount() == 10);
        assertTrue(text(ticker, R.id.tvBannerContent).endsWith("收款88.00元"));

        tap(home.findViewById(R.id.llYesToday));
        Await.until("yesterday's totals", () -> "10.00".equals(text(home, R.id.tvHomeCollectionAmount)));
        assertEquals("昨日", text(home, R.id.tv_amount_e));

        Banner<?, ?> banner = home.findViewById(R.id.banner);
        Await.until("the banner", () -> banner.getRealCount() == 2);
        ViewPager2 pages = banner.getViewPager2();
        tap(((RecyclerView) pages.getChildAt(0)).getLayoutManager().findViewByPosition(pages.getCurrentItem()));
        Intent picture = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonViewImageJcmActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(server.baseUrl() + "advert/ad-1-detail.png", picture.getStringExtra("picDetail"));
    }

    @Test
    public void switchTheStore() {
        addTrade("M10001002", LocalDate.now(), "55.00", "54.79");
        MainActivity main = openMain();
        View home = home(main);
        Await.until("the current store", () -> "演示商户便利店".equals(text(home, R.id.tv1)));

        tap(home.findViewById(R.id.llHomeStore));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof StoreMenuDialog && menu.isShowing());
        assertEquals("商户号：M10001001", text(menu.findViewById(R.id.sclMenu), R.id.tvMenuCode));
        RecyclerView others = menu.findViewById(R.id.recyclerview);
        assertEquals(1, others.getAdapter().getItemCount());
        assertEquals("演示商户水果店", text(others.getChildAt(0), R.id.tvItemMenuName));
        tap(others.getChildAt(0));
        assertFalse(menu.isShowing());
        assertEquals("M10001002", Preferences.getString("business_id"));
        assertEquals("演示商户水果店", text(home, R.id.tv1));
        Await.until("the store's totals", () -> "55.00".equals(text(home, R.id.tvHomeCollectionAmount)));

        // 账单 shows that store's transactions: its three and today's.
        tap(main.findViewById(R.id.tab3Layout));
        RecyclerView bills = tab(main, TransactionRecordsFragment.class).findViewById(R.id.recycle_view);
        Await.until("the store's bills", () -> bills.getAdapter().getItemCount() == 4);
    }

    @Test
    public void switchThereAndBackThroughTheDialog() {
        MainActivity main = openMain();
        View home = home(main);
        pickTheOtherStore(main, "小微", "演示商户水果店");
        Await.until("the fruit shop", () -> "演示商户水果店".equals(text(home, R.id.tv1)));
        pickTheOtherStore(main, "企业", "演示商户便利店");
        Await.until("the first store again", () -> "演示商户便利店".equals(text(home, R.id.tv1)));
        assertEquals("M10001001", Preferences.getString("business_id"));
    }

    @Test
    public void customerServiceChatAndHelpPage() {
        MainActivity main = openMain();
        tap(menuTile(main, "客服"));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, panel.findViewById(R.id.svMessageNum).getVisibility());
        tap(panel.findViewById(R.id.clCustom));
        assertFalse(panel.isShowing());
        assertEquals("在线客服", Unicorn.serviceTitle);
        assertEquals("首页", Unicorn.serviceSource.title);

        tap(menuTile(main, "客服"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.clHelp));
        Await.until("the help page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCommonWebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/helpCenter?token=token-10001", page.getStringExtra("url"));
    }

    @Test
    public void messages() {
        MessageJcmCenterActivity center = openMessages();
        RecyclerView list = center.findViewById(R.id.recyclerView);
        Await.until("the messages", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("系统升级公告", text(list.getChildAt(0), R.id.tvItemMessageTitle));

        tap(list.getChildAt(0));
        MessageCenterDetailJcmActivity detail = next(center, MessageCenterDetailJcmActivity.class);
        Await.until("the message", () -> text(detail.getWindow().getDecorView(), R.id.tvContent).startsWith("为提升服务质量"));
        assertEquals(1, message("msg-2").getIntValue("status"));

        assertTrue(list.getChildAt(0).performLongClick());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Await.until("the delete reply", () -> "删除消息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, message("msg-2"));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void backFromAMessageListsEachMessageOnce() {
        JSONArray messages = server.state().getJSONArray("messages");
        for (int i = 5; i <= 25; i++) {
            JSONObject more = (JSONObject) message("msg-3").clone();
            more.put("id", "msg-" + i);
            messages.add(more);
        }
        MainActivity main = openMain();
        tap(home(main).findViewById(R.id.llMessage));
        ActivityController<MessageJcmCenterActivity> center = Robolectric.buildActivity(
                MessageJcmCenterActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView list = center.get().findViewById(R.id.recyclerView);
        Await.until("the first page", () -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) center.get().findViewById(R.id.refreshLayout)).autoLoadMore();
        Await.until("the second page", () -> list.getAdapter().getItemCount() == 25);

        // A message opens over the list, then the user comes back to it.
        center.pause().stop().restart().start().resume();
        Await.until("the first page again", () -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void noMessages() {
        JSONArray messages = server.state().getJSONArray("messages");
        messages.removeIf(m -> "10001".equals(((JSONObject) m).getString("userId")));
        MessageJcmCenterActivity center = openMessages();
        RecyclerView list = center.findViewById(R.id.recyclerView);
        Await.until("the empty list", () -> list.findViewById(R.id.tvEmptyDescribe) != null);
    }

    @Test
    public void settlementArrivals() {
        MainActivity main = openMain();
        tap(menuTile(main, "到账查询"));
        VelvaBexJcmActivity arrivals = next(main, VelvaBexJcmActivity.class);
        RecyclerView list = arrivals.findViewById(R.id.rvQuery);
        Await.until("the arrivals", () -> list.getAdapter().getItemCount() == 14);

        tap(arrivals.findViewById(R.id.llFilterTime));
        Dialog picker = ShadowDialog.getLatestDialog();
        pickDate(picker, 2025, 6, 10);
        tap(picker.findViewById(R.id.stvEndTime));
        pickDate(picker, 2025, 6, 12);
        tap(picker.findViewById(R.id.tvConfirm));
        Await.until("the arrivals of the range", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("2025-06-10-2025-06-12", text(arrivals.getWindow().getDecorView(), R.id.tvTime));

        tap(list.getChildAt(0));
        VelvaBexJcmDetailActivity detail = next(arrivals, VelvaBexJcmDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        Await.until("the arrival", () -> "￥197.59".equals(text(screen, R.id.tvReceiptMoney)));
        assertEquals("2025-06-12", text(screen, R.id.tvReceiptTime));
        assertEquals("0.75", text(screen, R.id.tvReceiptFee));
        assertEquals("中国工商银行深圳科技园支行", text(screen, R.id.tvReceiptBank));
    }

    @Test
    public void tappedPushOpensTheApp() {
        String body = "{\"msg_id\":\"u1\",\"body\":{\"title\":\"收款通知\",\"text\":\"收款12.00元\"}}";
        Intent tapped = new Intent().putExtra("body", body);
        MiMessageActivity screen = Robolectric.buildActivity(MiMessageActivity.class, tapped).setup().get();
        assertTrue(text(screen.getWindow().getDecorView(), R.id.tv).contains("收款12.00元"));
    }

    private MessageJcmCenterActivity openMessages() {
        MainActivity main = openMain();
        tap(home(main).findViewById(R.id.llMessage));
        return next(main, MessageJcmCenterActivity.class);
    }

    /** Opens 商户管理, sees the current store's badge and the one other store, and picks it. */
    private static void pickTheOtherStore(MainActivity main, String badge, String other) {
        tap(menuTile(main, "商户管理"));
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView others = menu.findViewById(R.id.recyclerview);
        Await.until("the merchants", () -> badge.equals(text(menu.findViewById(R.id.sclMenu), R.id.stvStoreType)));
        assertEquals(1, others.getAdapter().getItemCount());
        assertEquals(other, text(row(others, 0), R.id.tvItemMenuName));
        tap(row(others, 0));
    }

    private static View home(MainActivity main) {
        return tab(main, HomeFragment.class);
    }

    /** A paid trade of the store on the day (the bills' transactions). */
    private void addTrade(String businessId, LocalDate day, String amount, String settled) {
        JSONArray trades = server.state().getJSONArray("transactions");
        JSONObject trade = new JSONObject(true);
        trade.putAll(trades.getJSONObject(0));
        trade.put("id", "T9" + trades.size());
        trade.put("businessId", businessId);
        trade.put("totalAmount", amount);
        trade.put("settleAmount", settled);
        trade.put("tradeTime", day + " 08:00:00");
        trades.add(trade);
    }

    private JSONObject message(String id) {
        for (Object m : server.state().getJSONArray("messages")) {
            if (id.equals(((JSONObject) m).getString("id"))) {
                return (JSONObject) m;
            }
        }
        return null;
    }

    /** Turns the picker's year, month and day wheels to the date. */
    private static void pickDate(Dialog picker, int... date) {
        int[] wheels = {R.id.year, R.id.month, R.id.day};
        int[] first = {1900, 1, 1};
        for (int i = 0; i < wheels.length; i++) {
            Wheels.turn(picker.findViewById(wheels[i]), date[i] - first[i]);
        }
    }
}
