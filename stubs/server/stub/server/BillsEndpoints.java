// Part of the backend stand-in (see StubServer): a store's transactions — the list with its
// filters and pages, one transaction, its refund and its sales slip (a page the stand-in serves).
// Seed: data-bills.json.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * State: "transactions" (every store's payments, each with its store's businessId, the
 * deviceNum of the terminal it came through, tradeTime "yyyy-MM-dd HH:mm:ss", tradeState "0"
 * 待支付 / "1" 交易成功 / "2" 交易失败 / "11" 已退款 with tradeStateName, amounts as text
 * (totalAmount, settleAmount, feeAmount, refundAmount), accountType ALIPAY / WECHAT /
 * UQRCODEPAY..., isRefund "0"/"1", salesSlipState ("0": none), settleState ("1": already
 * settled to the store's card, so no refund) and the ids id, outTradeNo, logNo, orderNo) and
 * "tradeCodes" (the list's filter groups: each key is a transaction field, each codeValue one of
 * its values). The terminals of a store are the terminal stand-in's "storeTerminals".
 */
public class BillsEndpoints {
    static final String[] LIST_FIELDS = {"id", "merchantNo", "termNo", "outTradeNo", "authCode",
            "tradeState", "tradeStateDesc", "totalAmount", "transType", "tradeNo", "logNo", "accTradeNo",
            "accountType", "accDiscountAmount", "accSettleAmount", "accOtherDiscountAmount", "payerAmount",
            "tradeMainType", "tradeTime", "bankType", "cardType", "createTime", "updateTime", "tradeStateName"};
    static final String[] DETAIL_FIELDS = {"id", "merchantNo", "merchantName", "settleAmount", "feeAmount",
            "totalAmount", "outTradeNo", "tradeState", "tradeStateName", "cardType", "accountType", "tradeTime",
            "feeRate", "tradeTypeName", "orderNo", "logNo", "isRefund", "salesSlipState"};

    static void register(StubServer server) {
        server.register("app/transaction/list", BillsEndpoints::list);
        server.register("app/tradeInfo/getTradeCodeInfo", BillsEndpoints::tradeCodes);
        server.register("app/term/bindDeviceNameList", BillsEndpoints::deviceNames);
        server.register("app/transaction/info", BillsEndpoints::info);
        server.register("app/transaction/transactionRefund", BillsEndpoints::refund);
        server.register("app/transaction/getPurchaseOrder", BillsEndpoints::purchaseOrder);
        server.registerPage("page/salesSlip", BillsEndpoints::salesSlip);
    }

    static List<JSONObject> transactions(Call call) {
        return MerchantEndpoints.objects(call.state().getJSONArray("transactions"));
    }

    static JSONObject pick(JSONObject from, String[] fields) {
        JSONObject row = new JSONObject(true);
        for (String field : fields) {
            String value = from.getString(field);
            row.put(field, value == null ? "" : value);
        }
        return row;
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * One page of the store's transactions, newest first: within startDate..endDate (a bare
     * date's end is the whole day), through terminal deviceNum, and matching each filter group's
     * key the body holds.
     */
    static Object list(Call call) throws ApiError {
        String businessId = call.body.getString("businessId");
        MerchantEndpoints.ownBusiness(call, businessId);
        String start = call.body.getString("startDate");
        String end = call.body.getString("endDate");
        if (!isEmpty(end) && end.length() == 10) {
            end += " 23:59:59";
        }
        String deviceNum = call.body.getString("deviceNum");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : transactions(call)) {
            boolean match = businessId.equals(t.getString("businessId"))
                    && (isEmpty(start) || t.getString("tradeTime").compareTo(start) >= 0)
                    && (isEmpty(end) || t.getString("tradeTime").compareTo(end) <= 0)
                    && (isEmpty(deviceNum) || deviceNum.equals(t.getString("deviceNum")));
            for (JSONObject group : MerchantEndpoints.objects(call.state().getJSONArray("tradeCodes"))) {
                String wanted = call.body.getString(group.getString("key"));
                match &= isEmpty(wanted) || wanted.equals(t.getString(group.getString("key")));
            }
            if (match) {
                found.add(t);
            }
        }
        found.sort((a, b) -> b.getString("tradeTime").compareTo(a.getString("tradeTime")));
        int pageNum = Math.max(1, call.body.getIntValue("pageNum"));
        int pageSize = call.body.getIntValue("pageSize") > 0 ? call.body.getIntValue("pageSize") : 20;
        JSONArray rows = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            rows.add(pick(found.get(i), LIST_FIELDS));
        }
        JSONObject page = new JSONObject(true);
        page.put("rows", rows);
        return page;
    }

    /** The list's filter groups (pay type, state) and their choices. */
    static Object tradeCodes(Call call) throws ApiError {
        call.requireUser();
        return call.state().getJSONArray("tradeCodes");
    }

    /** The store's bound terminals, by the name it gave each. */
    static Object deviceNames(Call call) throws ApiError {
        String businessId = call.body.getString("businessId");
        MerchantEndpoints.ownBusiness(call, businessId);
        JSONArray bound = call.state().getJSONObject("storeTerminals").getJSONArray(businessId);
        JSONArray names = new JSONArray();
        for (JSONObject terminal : MerchantEndpoints.objects(bound == null ? new JSONArray() : bound)) {
            JSONObject name = new JSONObject(true);
            name.put("deviceName", terminal.getString("deviceAliasName"));
            name.put("deviceNum", terminal.getString("deviceNum"));
            names.add(name);
        }
        return names;
    }

    /** A transaction of one of the user's stores, by the field's value, or an error reply. */
    static JSONObject ownTransaction(Call call, String field, String value) throws ApiError {
        for (JSONObject t : transactions(call)) {
            if (value != null && value.equals(t.getString(field))) {
                MerchantEndpoints.ownBusiness(call, t.getString("businessId"));
                return t;
            }
        }
        throw new ApiError("500", "交易不存在");
    }

    /** One transaction, by id (or outTradeNo when no id is given). */
    static Object info(Call call) throws ApiError {
        String id = call.body.getString("id");
        return pick(isEmpty(id) ? ownTransaction(call, "outTradeNo", call.body.getString("outTradeNo"))
                : ownTransaction(call, "id", id), DETAIL_FIELDS);
    }

    /**
     * Refunds a paid transaction in full: it becomes 已退款 and the store keeps nothing of it.
     * Refused when it is not a paid, unrefunded one, when the amount is not its total, or when it
     * is already settled to the store's card.
     */
    static Object refund(Call call) throws ApiError {
        JSONObject t = ownTransaction(call, "outTradeNo", call.body.getString("outTradeNo"));
        if (!"1".equals(t.getString("tradeState")) || !"0".equals(t.getString("isRefund"))) {
            throw new ApiError("500", "该笔交易不可退款");
        }
        String amount = call.body.getString("refundAmount");
        if (isEmpty(amount) || new BigDecimal(amount).compareTo(new BigDecimal(t.getString("totalAmount"))) != 0) {
            throw new ApiError("500", "退款金额与交易金额不符");
        }
        if ("1".equals(t.getString("settleState"))) {
            throw new ApiError("500", "该笔交易已结算，不支持退款");
        }
        t.put("tradeState", "11");
        t.put("tradeStateName", "已退款");
        t.put("tradeStateDesc", "已退款");
        t.put("isRefund", "1");
        t.put("refundAmount", t.getString("totalAmount"));
        t.put("settleAmount", "0.00");
        t.put("accSettleAmount", "0.00");
        t.put("feeAmount", "0.00");
        t.put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JSONObject done = new JSONObject(true);
        done.put("outTradeNo", t.getString("outTradeNo"));
        done.put("refundAmount", t.getString("refundAmount"));
        return done;
    }

    /** The address of the transaction's sales slip (merchantId is its store, logNo its serial). */
    static Object purchaseOrder(Call call) throws ApiError {
        JSONObject t = ownTransaction(call, "logNo", call.body.getString("logNo"));
        if (!t.getString("businessId").equals(call.body.getString("merchantId")) || "0".equals(t.getString("salesSlipState"))) {
            throw new ApiError("500", "该笔交易暂无签购单");
        }
        return "{server}page/salesSlip?logNo=" + URLEncoder.encode(t.getString("logNo"), StandardCharsets.UTF_8);
    }

    /** The sales slip page of the transaction with the query's logNo. */
    static StubServer.Content salesSlip(Call call, String rest) {
        for (JSONObject t : transactions(call)) {
            if (call.query("logNo") != null && call.query("logNo").equals(t.getString("logNo")) && !"0".equals(t.getString("salesSlipState"))) {
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>电子签购单</title></head><body>");
                html.append("<h3>电子签购单</h3><table>");
                String[][] rows = {{"商户名称", "merchantName"}, {"商户编号", "merchantNo"}, {"终端编号", "termNo"},
                        {"交易类型", "tradeTypeName"}, {"交易状态", "tradeStateName"}, {"交易金额", "totalAmount"},
                        {"退款金额", "refundAmount"}, {"交易时间", "tradeTime"}, {"流水号", "logNo"}, {"订单号", "outTradeNo"}};
                for (String[] row : rows) {
                    html.append("<tr><td>").append(row[0]).append("</td><td>")
                            .append(escape(t.getString(row[1]))).append("</td></tr>");
                }
                return StubServer.Content.html(html.append("</table></body></html>").toString());
            }
        }
        return null;
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
