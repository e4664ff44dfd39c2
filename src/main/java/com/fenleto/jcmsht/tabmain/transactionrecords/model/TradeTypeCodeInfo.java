/*
 * Pairs a device name and number with a selection flag that starts false.
 */
package com.fenleto.jcmsht.tabmain.transactionrecords.model;

public class TradeTypeCodeInfo {
    public String deviceName;
    public String deviceNum;
    public boolean isSelect = false;
}
