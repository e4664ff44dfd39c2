package com.fenleto.jcmsht.tabmain.debitcard.model;

/**
 * A merchant's basic details. Any field may be null if it is absent.
 */
public class DebitCardBean {

    public String businessId;
    public String businessName;
    public String typeCodeName;
    public String mccCodeName;
    public String customerName;
    public String phone;
    /**
     * region and detailAddress are separate fields; nothing here joins them into one address.
     */
    public String region;
    public String detailAddress;
}
