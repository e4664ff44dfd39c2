/*
 * A data holder for a home screen summary: trade, settlement and refund totals, each with a paired
 * Vs value, plus lists of structure entries, income trend points and recent trades. It has no
 * logic.
 */
package com.fenleto.jcmsht.tabmain.model;

import java.util.List;

public class HomeJcmDateBean {

    public String tradeAmount;
    public String tradeAmountVs;
    public String tradeCount;
    /**
     * Unlike the other Vs fields this one is an int, so if it is never set it reads as 0 rather
     * than null.
     */
    public int tradeCountVs;
    public String settlementAmount;
    public String settlementAmountVs;
    public String refundAmount;
    public String refundAmountVs;
    public List<StructuresBean> structures;
    public List<IncomeTrendsDTO> incomeTrends;
    public List<TradeLatelyInfoJcmBean> latelyTrades;

    public static class StructuresBean {

        public String tradeAmount;
        public String debCreSign;
        public int tradeCount;
        public String iconUrl;

    }

    /**
     * One point of the income trend, with both amounts and the date kept as strings.
     */
    public static class IncomeTrendsDTO {

        public String tradeAmount;
        public String settlementAmount;
        public String tradeDate;

    }
}
