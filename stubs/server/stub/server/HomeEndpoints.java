// Part of the backend stand-in (see StubServer): the home screen — its day totals and latest
// trades (from the bills' "transactions"), the trade ticker, the adverts, the user's messages, the
// store list of the store switch and the settlement arrivals (D0). Seed: data-home.json.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * State: "adverts" (the home banner: id, title, smallPic and detail picture addresses, color of
 * the picture the stand-in draws, activityStatus "1" shown / "0" ended) and "messages" (each
 * user's messages: id, userId, title, content, type with typeName, createTime, status 0 unread /
 * 1 read). Trades are the bills' "transactions" (BillsEndpoints), stores the merchant's
 * "businesses" (MerchantEndpoints). A day's trades are the paid ones (tradeState 1, and 11 once
 * refunded) whose tradeTime falls on it; "today" is the stand-in's clock.
 */
public class HomeEndpoints {
    static final String TYPE_TODAY = "1";
    static final String TYPE_YESTERDAY = "2";
    static final String[] MESSAGE_FIELDS = {"id", "title", "content", "type", "typeName", "createTime", "status"};
    static final String[] STORE_FIELDS = {"id", "userId", "customerName", "phone", "licenceName", "businessId",
            "businessName", "status", "reasons", "activeCode", "insertType", "createTime", "statusName",
            "insertTypeName", "submitDate", "orgCode", "typeCode", "typeCodeName"};

    static void register(StubServer server) {
        server.register("app/tradeInfo/getTradeData", HomeEndpoints::tradeData);
        server.register("app/tradeInfo/getTradeLatelyInfo", HomeEndpoints::latelyTrades);
        server.register("app/message/tradeMsgList", HomeEndpoints::tradeMessages);
        server.register("app/home/advertsNoOneList", HomeEndpoints::adverts);
        server.registerPage("advert/", HomeEndpoints::advertPicture);
        server.register("app/message/getUnreadCount", HomeEndpoints::unreadCount);
        server.register("app/message/list", HomeEndpoints::messages);
        server.register("app/message/getDetail", HomeEndpoints::messageDetail);
        server.register("app/message/deleteById", HomeEndpoints::deleteMessage);
        server.register("app/scanIn/selectBusinessAssistList", HomeEndpoints::stores);
        server.register("app/tradeD0Mgr/selectTradeD0list", HomeEndpoints::arrivals);
        server.register("app/tradeD0Mgr/detail", HomeEndpoints::arrivalDetail);
    }

    static boolean paid(JSONObject t) {
        return "1".equals(t.getString("tradeState")) || "11".equals(t.getString("tradeState"));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String signed(BigDecimal value) {
        return (value.signum() >= 0 ? "+" : "") + money(value);
    }

    /** The store's paid trades of one day (yyyy-MM-dd). */
    static List<JSONObject> dayTrades(Call call, String businessId, LocalDate day) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : BillsEndpoints.transactions(call)) {
            if (businessId.equals(t.getString("businessId")) && paid(t)
                    && t.getString("tradeTime").startsWith(day.toString())) {
                found.add(t);
            }
        }
        return found;
    }

    static BigDecimal sum(List<JSONObject> trades, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject t : trades) {
            total = total.add(new BigDecimal(t.getString(field)));
        }
        return total;
    }

    /** Page pageNum (from 1) of size rows: {rows, total}. */
    static JSONObject page(List<JSONObject> all, int pageNum, int size) {
        JSONArray rows = new JSONArray();
        for (int i = Math.max((pageNum - 1) * size, 0); i < all.size() && i < pageNum * size; i++) {
            rows.add(all.get(i));
        }
        JSONObject page = new JSONObject(true);
        page.put("rows", rows);
        page.put("total", all.size());
        return page;
    }

    /**
     * A store's totals of today (type "1") or yesterday ("2"): paid amount and count, what is
     * settled to it and what was refunded, each with its change from the day before (…Vs).
     */
    static Object tradeData(Call call) throws ApiError {
        String businessId = call.body.getString("businessId");
        MerchantEndpoints.ownBusiness(call, businessId);
        String type = call.body.getString("type");
        LocalDate day;
        if (TYPE_TODAY.equals(type)) {
            day = LocalDate.now();
        } else if (TYPE_YESTERDAY.equals(type)) {
            day = LocalDate.now().minusDays(1);
        } else {
            throw new ApiError("500", "统计类型错误");
        }
        List<JSONObject> trades = dayTrades(call, businessId, day);
        List<JSONObject> before = dayTrades(call, businessId, day.minusDays(1));
        JSONObject data = new JSONObject(true);
        data.put("tradeAmount", money(sum(trades, "totalAmount")));
        data.put("tradeAmountVs", signed(sum(trades, "totalAmount").subtract(sum(before, "totalAmount"))));
        data.put("tradeCount", String.valueOf(trades.size()));
        data.put("tradeCountVs", trades.size() - before.size());
        data.put("settlementAmount", money(sum(trades, "settleAmount")));
        data.put("settlementAmountVs", signed(sum(trades, "settleAmount").subtract(sum(before, "settleAmount"))));
        data.put("refundAmount", money(sum(trades, "refundAmount")));
        data.put("refundAmountVs", signed(sum(trades, "refundAmount").subtract(sum(before, "refundAmount"))));
        return data;
    }

    /** The user's paid trades (of one store, or of all the user's stores), newest first. */
    static List<JSONObject> latestPaid(Call call, String businessId) throws ApiError {
        String userId = call.requireUser();
        List<String> own = new ArrayList<>();
        for (JSONObject business : MerchantEndpoints.objects(call.state().getJSONArray("businesses"))) {
            if (userId.equals(business.getString("userId"))) {
                own.add(business.getString("businessId"));
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : BillsEndpoints.transactions(call)) {
            if (paid(t) && own.contains(t.getString("businessId"))
                    && (businessId == null || businessId.equals(t.getString("businessId")))) {
                found.add(t);
            }
        }
        found.sort((a, b) -> b.getString("tradeTime").compareTo(a.getString("tradeTime")));
        return found;
    }

    /** A store's five latest trades; a refunded one is money out (ioType "0"). */
    static Object latelyTrades(Call call) throws ApiError {
        String businessId = call.body.getString("businessId");
        MerchantEndpoints.ownBusiness(call, businessId);
        JSONArray rows = new JSONArray();
        for (JSONObject t : latestPaid(call, businessId)) {
            if (rows.size() == 5) {
                break;
            }
            boolean refunded = "11".equals(t.getString("tradeState"));
            JSONObject row = new JSONObject(true);
            row.put("debCreSign", refunded ? t.getString("tradeTypeName") + "退款" : t.getString("tradeTypeName"));
            row.put("tradeAmount", refunded ? t.getString("refundAmount") : t.getString("totalAmount"));
            row.put("tradeDate", t.getString("tradeTime"));
            row.put("iconUrl", "");
            row.put("ioType", refunded ? "0" : "1");
            rows.add(row);
        }
        return rows;
    }

    /** The ticker: the latest ten collections of all the user's stores, one line each. */
    static Object tradeMessages(Call call) throws ApiError {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject t : latestPaid(call, null)) {
            JSONObject row = new JSONObject(true);
            row.put("id", t.getString("id"));
            row.put("title", "收款通知");
            row.put("content", t.getString("merchantName") + " " + t.getString("tradeTypeName") + "收款" + t.getString("totalAmount") + "元");
            row.put("pid", "");
            row.put("type", "1");
            row.put("createTime", t.getString("tradeTime"));
            row.put("updateTime", t.getString("updateTime"));
            rows.add(row);
        }
        return page(rows, 1, 10);
    }

    /** The adverts still running (activityStatus "1"). */
    static Object adverts(Call call) throws ApiError {
        call.requireUser();
        JSONArray rows = new JSONArray();
        for (JSONObject advert : MerchantEndpoints.objects(call.state().getJSONArray("adverts"))) {
            if ("1".equals(advert.getString("activityStatus"))) {
                JSONObject row = new JSONObject(true);
                for (String field : new String[]{"id", "title", "smallPic", "detail", "activityStatus", "createTime", "detailType"}) {
                    row.put(field, advert.getString(field));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** An advert's picture ("advert/<id>.png", small or "-detail"): a plain block of its color. */
    static StubServer.Content advertPicture(Call call, String rest) {
        String id = rest.replace("-detail", "").replace(".png", "");
        for (JSONObject advert : MerchantEndpoints.objects(call.state().getJSONArray("adverts"))) {
            if (advert.getString("id").equals(id)) {
                boolean detail = rest.contains("-detail");
                BufferedImage image = new BufferedImage(detail ? 360 : 690, detail ? 640 : 240, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.decode(advert.getString("color")));
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                try {
                    ImageIO.write(image, "png", png);
                } catch (IOException e) {
                    return null;
                }
                return new StubServer.Content("image/png", png.toByteArray());
            }
        }
        return null;
    }

    /** The user's messages, newest first. */
    static List<JSONObject> ownMessages(Call call) throws ApiError {
        String userId = call.requireUser();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject message : MerchantEndpoints.objects(call.state().getJSONArray("messages"))) {
            if (userId.equals(message.getString("userId"))) {
                found.add(message);
            }
        }
        found.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return found;
    }

    static JSONObject ownMessage(Call call) throws ApiError {
        String id = call.body.getString("id");
        for (JSONObject message : ownMessages(call)) {
            if (message.getString("id").equals(id)) {
                return message;
            }
        }
        throw new ApiError("500", "消息不存在");
    }

    /** How many of the user's messages are unread (a number). */
    static Object unreadCount(Call call) throws ApiError {
        int count = 0;
        for (JSONObject message : ownMessages(call)) {
            if (message.getIntValue("status") == 0) {
                count++;
            }
        }
        return count;
    }

    /** One page (pageNum, pageSize) of the user's messages. */
    static Object messages(Call call) throws ApiError {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject message : ownMessages(call)) {
            rows.add(BillsEndpoints.pick(message, MESSAGE_FIELDS));
        }
        return page(rows, call.body.getIntValue("pageNum"), call.body.getIntValue("pageSize"));
    }

    /** One message; opening it marks it read. */
    static Object messageDetail(Call call) throws ApiError {
        JSONObject message = ownMessage(call);
        message.put("status", 1);
        return BillsEndpoints.pick(message, MESSAGE_FIELDS);
    }

    /** Deletes one of the user's messages (type "2": this one message). */
    static Object deleteMessage(Call call) throws ApiError {
        if (!"2".equals(call.body.getString("type"))) {
            throw new ApiError("500", "删除类型错误");
        }
        JSONObject message = ownMessage(call);
        call.state().getJSONArray("messages").remove(message);
        return new JSONObject();
    }

    /**
     * One page (pageNum, pageSize) of the user's stores, of one status (a store without a status
     * is an opened one, "02") and, when given, one insertType.
     */
    static Object stores(Call call) throws ApiError {
        String userId = call.requireUser();
        String status = call.body.getString("status");
        String insertType = call.body.getString("insertType");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject business : MerchantEndpoints.objects(call.state().getJSONArray("businesses"))) {
            String own = business.getString("status") == null ? "02" : business.getString("status");
            if (userId.equals(business.getString("userId"))
                    && (BillsEndpoints.isEmpty(status) || status.equals(own))
                    && (BillsEndpoints.isEmpty(insertType) || insertType.equals(business.getString("insertType")))) {
                found.add(BillsEndpoints.pick(business, STORE_FIELDS));
            }
        }
        return page(found, call.body.getIntValue("pageNum"), call.body.getIntValue("pageSize"));
    }

    /**
     * A store's settlement arrivals: each day's settled trades (settleState "1") paid to its card
     * in one transfer, payRecordId "D0<businessId><yyyyMMdd>".
     */
    static Map<String, JSONObject> arrivalsOf(Call call, String businessId) throws ApiError {
        JSONObject business = MerchantEndpoints.ownBusiness(call, businessId);
        Map<String, JSONObject> byDay = new TreeMap<>();
        for (JSONObject t : BillsEndpoints.transactions(call)) {
            if (!businessId.equals(t.getString("businessId")) || !"1".equals(t.getString("settleState")) || !paid(t)) {
                continue;
            }
            String day = t.getString("tradeTime").substring(0, 10);
            JSONObject arrival = byDay.get(day);
            if (arrival == null) {
                arrival = new JSONObject(true);
                arrival.put("id", "D0" + businessId + day.replace("-", ""));
                arrival.put("merchantNo", t.getString("merchantNo"));
                arrival.put("merchantName", t.getString("merchantName"));
                arrival.put("transferMoneyDate", day);
                arrival.put("transferMoneyTime", day + " 23:30:00");
                arrival.put("transferMoneyAmount", "0.00");
                arrival.put("transferMoneyStatus", "1");
                arrival.put("transferMoneyStatusName", "成功");
                arrival.put("accountNo", business.getString("bankCard"));
                arrival.put("accountName", business.getString("customerName"));
                arrival.put("accountBranchBankCode", "");
                arrival.put("accountBranchBank", business.getString("bankName"));
                arrival.put("payRecordId", arrival.getString("id"));
                arrival.put("payBatchId", "B" + day.replace("-", ""));
                arrival.put("feeAmt", "0.00");
                arrival.put("chnlRespCode", "0000");
                arrival.put("chnlRespMsg", "成功");
                byDay.put(day, arrival);
            }
            arrival.put("transferMoneyAmount", money(new BigDecimal(arrival.getString("transferMoneyAmount")).add(new BigDecimal(t.getString("settleAmount")))));
            arrival.put("feeAmt", money(new BigDecimal(arrival.getString("feeAmt")).add(new BigDecimal(t.getString("feeAmount")))));
        }
        return byDay;
    }

    /** One page (page, size) of a store's arrivals within startDate..endDate (empty: any), newest first. */
    static Object arrivals(Call call) throws ApiError {
        String start = call.body.getString("startDate");
        String end = call.body.getString("endDate");
        List<JSONObject> found = new ArrayList<>(arrivalsOf(call, call.body.getString("externalCustomerNo")).values());
        for (Iterator<JSONObject> it = found.iterator(); it.hasNext(); ) {
            String day = it.next().getString("transferMoneyDate");
            if ((!BillsEndpoints.isEmpty(start) && day.compareTo(start) < 0) || (!BillsEndpoints.isEmpty(end) && day.compareTo(end) > 0)) {
                it.remove();
            }
        }
        Collections.reverse(found);
        return page(found, Integer.parseInt(call.body.getString("page")), Integer.parseInt(call.body.getString("size")));
    }

    /** One arrival of the user's stores, with its amount and fee as shown ("…String"). */
    static Object arrivalDetail(Call call) throws ApiError {
        String id = call.body.getString("payRecordId");
        String userId = call.requireUser();
        for (JSONObject business : MerchantEndpoints.objects(call.state().getJSONArray("businesses"))) {
            if (userId.equals(business.getString("userId"))) {
                JSONObject arrival = arrivalsOf(call, business.getString("businessId")).values().stream()
                        .filter(a -> a.getString("payRecordId").equals(id)).findFirst().orElse(null);
                if (arrival != null) {
                    JSONObject detail = new JSONObject(true);
                    detail.putAll(arrival);
                    detail.put("createTime", arrival.getString("transferMoneyTime"));
                    detail.put("updateTime", arrival.getString("transferMoneyTime"));
                    detail.put("delFlg", "0");
                    detail.put("transferMoneyAmountString", arrival.getString("transferMoneyAmount"));
                    detail.put("feeAmtString", arrival.getString("feeAmt"));
                    return detail;
                }
            }
        }
        throw new ApiError("500", "到账记录不存在");
    }
}
