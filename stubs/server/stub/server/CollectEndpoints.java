// Part of the backend stand-in (see StubServer): collecting money — the collection code's order
// and link, and a payment taken from the payer's payment code. Seed: data-collect.json.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * State: "collectSettings" (the counter page's address the codes link to, whether scanning the
 * payer's code is offered, the pay modes shown under a code, the payer's password-free limit and
 * the payment codes each wallet issues: prefixes and length) and "collectOrders" (each code's
 * order: orderNo, businessId, totalAmount ("" when the payer types it), qrType, counter_url).
 * A payment taken from a payer's code is one more of the bills' "transactions".
 */
public class CollectEndpoints {

    static void register(StubServer server) {
        server.register("app/counter/orderCreate", CollectEndpoints::orderCreate);
        server.register("app/microPay/transPay", CollectEndpoints::transPay);
    }

    static JSONObject settings(Call call) {
        return call.state().getJSONObject("collectSettings");
    }

    /** The amount as sent ("12", "12.5", "12.50"), or an error reply when it is not one above zero. */
    static BigDecimal amount(String text) throws ApiError {
        if (text == null || !text.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(text).signum() <= 0) {
            throw new ApiError("500", "请输入有效金额");
        }
        return new BigDecimal(text).setScale(2, RoundingMode.UNNECESSARY);
    }

    /**
     * A new order for one of the user's stores and the link its code carries: with totalAmount
     * the payer pays that amount, without it the payer types one.
     */
    static Object orderCreate(Call call) throws ApiError {
        String businessId = call.body.getString("businessId");
        MerchantEndpoints.ownBusiness(call, businessId);
        String totalAmount = call.body.getString("totalAmount");
        if (!BillsEndpoints.isEmpty(totalAmount)) {
            totalAmount = amount(totalAmount).toPlainString();
        }
        JSONArray orders = call.state().getJSONArray("collectOrders");
        String orderNo = "C" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", orders.size() + 1);
        JSONObject order = new JSONObject(true);
        order.put("orderNo", orderNo);
        order.put("businessId", businessId);
        order.put("totalAmount", totalAmount == null ? "" : totalAmount);
        order.put("qrType", call.body.getString("qrType"));
        order.put("counter_url", settings(call).getString("counterUrl") + "?orderNo=" + orderNo);
        orders.add(order);

        JSONObject reply = new JSONObject(true);
        reply.put("counter_url", order.getString("counter_url"));
        reply.put("is_scan", settings(call).getString("isScan"));
        reply.put("payModeList", settings(call).getJSONArray("payModes"));
        return reply;
    }

    /**
     * Takes totalAmount from the payer's payment code (authCode) for one of the user's stores and
     * records it as the store's transaction: paid at once up to the payer's password-free limit,
     * above it 待支付 until the payer confirms on their phone. Refused when the code is no
     * wallet's payment code or the amount is not one above zero.
     */
    static Object transPay(Call call) throws ApiError {
        String businessId = call.body.getString("businessId");
        JSONObject business = MerchantEndpoints.ownBusiness(call, businessId);
        BigDecimal total = amount(call.body.getString("totalAmount"));
        String authCode = call.body.getString("authCode");
        JSONObject wallet = null;
        for (JSONObject kind : MerchantEndpoints.objects(settings(call).getJSONArray("payerCodes"))) {
            if (authCode != null && authCode.matches("\\d+") && authCode.length() == kind.getIntValue("length")
                    && kind.getJSONArray("prefixes").contains(authCode.substring(0, 2))) {
                wallet = kind;
            }
        }
        if (wallet == null) {
            throw new ApiError("500", "付款码无效，请扫描正确的付款码");
        }
        boolean paid = total.compareTo(new BigDecimal(settings(call).getString("passwordFreeLimit"))) <= 0;
        BigDecimal rate = new BigDecimal(scanFeeRate(call, businessId));
        BigDecimal fee = total.multiply(rate).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);

        JSONArray transactions = call.state().getJSONArray("transactions");
        int number = 0;
        for (JSONObject earlier : MerchantEndpoints.objects(transactions)) {
            if (earlier.getString("id").matches("T\\d+")) {
                number = Math.max(number, Integer.parseInt(earlier.getString("id").substring(1)));
            }
        }
        number++;
        Date now = new Date();
        String serial = new SimpleDateFormat("yyyyMMddHHmm").format(now) + String.format("%04d", number);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        JSONObject t = new JSONObject(true);
        t.put("id", "T" + String.format("%05d", number));
        t.put("businessId", businessId);
        t.put("merchantNo", merchantNo(call, businessId));
        t.put("merchantName", business.getString("businessName"));
        t.put("deviceNum", "");
        t.put("termNo", "");
        t.put("outTradeNo", "JCM" + serial);
        t.put("logNo", "L" + serial);
        t.put("orderNo", "O" + serial);
        t.put("tradeNo", "W" + serial);
        t.put("accTradeNo", "A" + serial);
        t.put("authCode", authCode);
        t.put("tradeState", paid ? "1" : "0");
        t.put("tradeStateName", paid ? "交易成功" : "待支付");
        t.put("tradeStateDesc", paid ? "交易成功" : "待支付");
        t.put("totalAmount", total.toPlainString());
        t.put("payerAmount", total.toPlainString());
        t.put("settleAmount", total.subtract(fee).toPlainString());
        t.put("feeAmount", fee.toPlainString());
        t.put("feeRate", rate.toPlainString());
        t.put("refundAmount", "0.00");
        t.put("accDiscountAmount", "0.00");
        t.put("accSettleAmount", total.subtract(fee).toPlainString());
        t.put("accOtherDiscountAmount", "0.00");
        t.put("accountType", wallet.getString("accountType"));
        t.put("tradeTypeName", wallet.getString("tradeTypeName"));
        t.put("transType", "01");
        t.put("tradeMainType", "PAY");
        t.put("cardType", "");
        t.put("bankType", "");
        t.put("tradeTime", time);
        t.put("createTime", time);
        t.put("updateTime", time);
        t.put("isRefund", "0");
        t.put("salesSlipState", "1");
        t.put("settleState", "0");
        transactions.add(t);

        JSONObject reply = new JSONObject(true);
        reply.put("tradeState", t.getString("tradeState"));
        reply.put("outTradeNo", t.getString("outTradeNo"));
        return reply;
    }

    /** The store's fee rate (percent) for code payments, from its fee list. */
    static String scanFeeRate(Call call, String businessId) throws ApiError {
        JSONArray fees = call.state().getJSONObject("businessFees").getJSONArray(businessId);
        for (JSONObject fee : MerchantEndpoints.objects(fees == null ? new JSONArray() : fees)) {
            if ("03".equals(fee.getString("feeType"))) {
                return fee.getString("feeValue");
            }
        }
        throw new ApiError("500", "商户未开通扫码支付");
    }

    /** The store's merchant number, as its earlier transactions carry it. */
    static String merchantNo(Call call, String businessId) {
        for (JSONObject t : BillsEndpoints.transactions(call)) {
            if (businessId.equals(t.getString("businessId"))) {
                return t.getString("merchantNo");
            }
        }
        return "";
    }
}
