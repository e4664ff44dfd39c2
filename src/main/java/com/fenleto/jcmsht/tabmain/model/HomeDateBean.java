/*
 * Carries dashboard figures: settlement, refund and trade totals, each paired with a Vs field. It
 * also holds lists for the structure breakdown, income trend points and recent trades.
 */
package com.fenleto.jcmsht.tabmain.model;

import java.util.List;

public class HomeDateBean {

    public String settlementAmount;
    public String settlementAmountVs;
    public String refundAmount;
    public String refundAmountVs;

    public String tradeAmount;
    public String tradeCount;
    /**
     * tradeCountVs is an int, while tradeCount and every other Vs field is a String, so parse and
     * format them differently.
     */
    public int tradeCountVs;
    public String tradeAmountVs;
    public List<StructuresBean> structures;
    public List<IncomeTrendsDTO> incomeTrends;
    public List<TradeLatelyInfoBean> latelyTrades;

    /**
     * One entry in incomeTrends, holding a date string and that date's trade and settlement
     * amounts.
     */
    public static class IncomeTrendsDTO {
        public String tradeDate;
        public String tradeAmount;
        public String settlementAmount;
    }

    public static class StructuresBean {

        public String iconUrl;
        public String debCreSign;
        public String tradeAmount;
        public int tradeCount;
    }
}
