package com.fenleto.jcmsht.tabmain.transactionrecords;

import static com.fenleto.jcmsht.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenleto.jcmsht.Await;
import com.fenleto.jcmsht.Backend;
import com.fenleto.jcmsht.MainActivity;
import com.fenleto.jcmsht.R;
import com.fenleto.jcmsht.Screens;
import com.fenleto.jcmsht.Wheels;
import com.fenleto.jcmsht.common.base.MyTransationWebPageJcmActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.Preferences;
import stub.server.StubServer;

/**
 * 账单: the store's transactions (pages, pull to refresh, filters by time, pay type and terminal),
 * one transaction, its refund (done or refused) and its sales slip.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {
    private StubServer server;

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Preferences.putString("user_token", "token-10001");
        Preferences.putString("business_id", "M10001001");
    }

    @Test
    public void listPagesRefreshAndFilters() {
        View bills = openBills();
        assertEquals(20, rows(bills).size());
        assertEquals("2025-06-30 09:00:07", text(row(bills, 0), R.id.tvItemRecordsDate));
        assertEquals("+12.00", text(row(bills, 0), R.id.tvItemRecordsMoney));
        assertEquals("支付宝收款", text(row(bills, 0), R.id.tvItemRecordsPayType));
        assertEquals("交易成功", text(row(bills, 0), R.id.tvItemRecordsStatus));

        // The session lapses for one load-more; the next one asks for the same page again.
        SmartRefreshLayout refresh = bills.findViewById(R.id.refreshLayout);
        Preferences.remove("user_token");
        refresh.autoLoadMore();
        idle(1000);
        Await.until("the refused page", () -> refresh.getState() != RefreshState.Loading);
        Preferences.putString("user_token", "token-10001");
        idle(1000);
        refresh.autoLoadMore();
        idle(1000);
        Await.until("the next page", () -> rows(bills).size() == 25);
        assertEquals("2025-06-06", ((JSONObject) rows(bills).get(24)).getString("tradeTime").substring(0, 10));

        JSONObject paid = (JSONObject) transaction("T00001").clone();
        paid.put("id", "T09999");
        paid.put("tradeTime", "2025-07-01 08:00:00");
        server.state().getJSONArray("transactions").add(paid);
        idle(1000); // the load-more footer goes back
        ((SmartRefreshLayout) bills.findViewById(R.id.refreshLayout)).autoRefresh();
        idle(1000);
        Await.until("the first page again", () -> rows(bills).size() == 20
                && "2025-07-01 08:00:00".equals(text(row(bills, 0), R.id.tvItemRecordsDate)));

        bills.findViewById(R.id.llFilterTime).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        idle(100);
        clickText(filter, "微信");
        clickText(filter, "收银台音箱");
        filter.findViewById(R.id.llStarTime).performClick();
        pickTime(2025, 6, 20, 0, 0, 0);
        filter.findViewById(R.id.llEndTime).performClick();
        pickTime(2025, 6, 25, 23, 59, 59);
        assertEquals("2025-06-20 00:00:00", ((TextView) filter.findViewById(R.id.tvStartTime)).getText().toString());
        assertEquals("2025-06-25 23:59:59", ((TextView) filter.findViewById(R.id.tvEndTime)).getText().toString());
        filter.findViewById(R.id.tvConfirm).performClick();
        // WECHAT through terminal TD10000001 between the 20th and the 25th: T00007 alone.
        Await.until("the filtered list", () -> rows(bills).size() == 1);
        assertEquals(transaction("T00007").getString("tradeTime"), text(row(bills, 0), R.id.tvItemRecordsDate));
        assertEquals("微信收款", text(row(bills, 0), R.id.tvItemRecordsPayType));
    }

    @Test
    public void emptyList() {
        server.state().getJSONArray("transactions").removeIf(t -> "M10001001".equals(((JSONObject) t).getString("businessId")));
        View bills = openBills();
        RecyclerView list = bills.findViewById(R.id.recycle_view);
        Await.until("the empty layout", () -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tvEmptyDescribe) != null);
        assertEquals(0, rows(bills).size());
        assertEquals("暂无数据", text(list.getChildAt(0), R.id.tvEmptyDescribe));
    }

    @Test
    public void recordsScreenFiltersToo() {
        TransactionRecordsActivity records = screens.open(TransactionRecordsActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.recycler_view);
        Await.until("the list", () -> rows(list).size() == 20);
        assertEquals("2025-06-30 09:00:07", text(row(list, 0), R.id.tvItemRecordsDate));
        idle(500); // the filter lists' replies
        records.findViewById(R.id.llFilterTime).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        idle(100);
        clickText(filter, "银联");
        filter.findViewById(R.id.tvConfirm).performClick();
        Await.until("the filtered list", () -> rows(list).size() == 5);
        for (Object row : rows(list)) {
            assertEquals("UQRCODEPAY", ((JSONObject) row).getString("accountType"));
        }
    }

    @Test
    public void recordsFilterWithoutItsChoices() {
        // The session lapses before the screen's requests: the list and the filter's choices fail.
        Preferences.remove("user_token");
        TransactionRecordsActivity records = screens.open(TransactionRecordsActivity.class, new Intent());
        Await.until("the refused replies", () -> ShadowToast.shownToastCount() == 3);
        records.findViewById(R.id.llFilterTime).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter.isShowing());
        Preferences.putString("user_token", "token-10001");
        filter.findViewById(R.id.tvConfirm).performClick();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        Await.until("the list", () -> rows(list).size() == 20);
    }

    @Test
    public void detail() {
        View bills = openBills();
        JcmTransactionRecordsDetailActivity detail = openDetail(bills, 0);
        assertEquals("交易成功", text(detail, R.id.tvTransactionStatus));
        assertEquals("2025-06-30 09:00:07", text(detail, R.id.tvTransactionTime));
        assertEquals("支付宝扫码支付", text(detail, R.id.tvTransactionPay));
        assertEquals("演示商户便利店", text(detail, R.id.tvTransactionStore));
        assertEquals("L2025063009000001", text(detail, R.id.tvTransactionNum));
        assertEquals("0.38%", text(detail, R.id.tvTransactionFee));
        assertEquals("0.05元", text(detail, R.id.tvTransactionHandFee));
        assertEquals("11.95元", text(detail, R.id.tvTransactionRealMoney));
        assertEquals("12.00", text(detail, R.id.tvPrice));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.stvRecordBack).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.stvRecordOrder).getVisibility());
    }

    @Test
    public void refundRefreshesDetailAndList() {
        View bills = openBills();
        JcmTransactionRecordsDetailActivity detail = openDetail(bills, 0);
        TransactionRecordsBackActivity back = refund(detail);
        Await.until("the refund", back::isFinishing);

        JSONObject refunded = transaction("T00001");
        assertEquals("11", refunded.getString("tradeState"));
        assertEquals("0.00", refunded.getString("settleAmount"));
        assertEquals("12.00", refunded.getString("refundAmount"));
        Await.until("the detail again", () -> "已退款".equals(text(detail, R.id.tvTransactionStatus)));
        assertEquals("退款金额(元)", text(detail, R.id.tvDesc));
        assertEquals("0.00元", text(detail, R.id.tvTransactionRealMoney));
        assertEquals(View.GONE, detail.findViewById(R.id.stvRecordBack).getVisibility());
        Await.until("the list again", () -> "已退款".equals(text(row(bills, 0), R.id.tvItemRecordsPayType)));
        assertEquals("-12.00", text(row(bills, 0), R.id.tvItemRecordsMoney));
    }

    @Test
    public void refusedRefundOpensTheResult() {
        // T00013 is already settled to the store's card.
        JcmTransactionRecordsDetailActivity detail = screens.open(JcmTransactionRecordsDetailActivity.class,
                new Intent().putExtra("id", "T00013"));
        Await.until("the detail", () -> "交易成功".equals(text(detail, R.id.tvTransactionStatus)));
        TransactionRecordsBackActivity back = refund(detail);
        Await.until("the refusal", back::isFinishing);

        Intent started = shadowOf(back).getNextStartedActivity();
        assertEquals(JcmTransactionRecordBackResultActivity.class.getName(), started.getComponent().getClassName());
        JcmTransactionRecordBackResultActivity result = screens.open(JcmTransactionRecordBackResultActivity.class, started);
        assertEquals("该笔交易已结算，不支持退款", text(result, R.id.tvReason));
        assertEquals("1", transaction("T00013").getString("tradeState"));
        assertEquals("0", transaction("T00013").getString("isRefund"));
    }

    @Test
    public void salesSlip() throws Exception {
        JcmTransactionRecordsDetailActivity detail = screens.open(JcmTransactionRecordsDetailActivity.class,
                new Intent().putExtra("id", "T00002"));
        Await.until("the detail", () -> !text(detail, R.id.tvTransactionNum).isEmpty());
        detail.findViewById(R.id.stvRecordOrder).performClick();
        Await.until("the sales slip's address", () -> shadowOf(detail).peekNextStartedActivity() != null);

        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyTransationWebPageJcmActivity.class.getName(), started.getComponent().getClassName());
        MyTransationWebPageJcmActivity page = screens.open(MyTransationWebPageJcmActivity.class, started);
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()));
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject slip = transaction("T00002");
        assertTrue(html, html.contains(slip.getString("logNo")) && html.contains(slip.getString("totalAmount"))
                && html.contains("演示商户便利店"));
    }

    /** Splash's stored login lands on the main screen; its 账单 tab, once the list is in. */
    private View openBills() {
        MainActivity main = screens.open(MainActivity.class, new Intent());
        Screens.tap(main.findViewById(R.id.tab3Layout)); // its page is added
        View bills = main.getSupportFragmentManager().findFragmentByTag("tab_2").requireView();
        Await.until("the list", () -> ((BaseQuickAdapter<?, ?>) list(bills).getAdapter()).getData().size() > 0
                || list(bills).getChildCount() > 0);
        idle(500); // the filter lists' replies
        return bills;
    }

    private JcmTransactionRecordsDetailActivity openDetail(View bills, int position) {
        row(bills, position).performClick();
        Intent started = shadowOf((Activity) bills.getContext()).getNextStartedActivity();
        JcmTransactionRecordsDetailActivity detail = screens.open(JcmTransactionRecordsDetailActivity.class, started);
        Await.until("the detail", () -> !text(detail, R.id.tvTransactionStatus).isEmpty());
        return detail;
    }

    /** 退款 on the detail, 确认退款 and 确定. */
    private TransactionRecordsBackActivity refund(JcmTransactionRecordsDetailActivity detail) {
        detail.findViewById(R.id.stvRecordBack).performClick();
        TransactionRecordsBackActivity back = screens.open(TransactionRecordsBackActivity.class,
                shadowOf(detail).getNextStartedActivity());
        assertEquals(text(detail, R.id.tvPrice) + "元", text(back, R.id.tvRecordBackAmount));
        back.findViewById(R.id.stvBack).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        return back;
    }

    /** Turns the time picker's wheels to the moment and confirms it. */
    private void pickTime(int... moment) {
        Dialog picker = ShadowDialog.getLatestDialog();
        idle(100);
        int[] wheels = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        int[] first = {1900, 1, 1, 0, 0, 0};
        for (int i = 0; i < wheels.length; i++) {
            Wheels.turn(picker.findViewById(wheels[i]), moment[i] - first[i]);
        }
        picker.findViewById(R.id.tvConfirmType).performClick();
    }

    private JSONObject transaction(String id) {
        for (Object t : server.state().getJSONArray("transactions")) {
            if (id.equals(((JSONObject) t).getString("id"))) {
                return (JSONObject) t;
            }
        }
        throw new AssertionError("no transaction " + id);
    }

    private static RecyclerView list(View bills) {
        return bills.findViewById(R.id.recycle_view);
    }

    private static List<Object> rows(View bills) {
        return rows(list(bills));
    }

    private static View row(View bills, int position) {
        return row(list(bills), position);
    }

    /** The rows the list holds (the app's beans), as JSON for easy reading. */
    private static List<Object> rows(RecyclerView list) {
        List<Object> rows = new ArrayList<>();
        for (Object bean : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            rows.add(com.alibaba.fastjson.JSON.toJSON(bean));
        }
        return rows;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void clickText(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        idle(0);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
