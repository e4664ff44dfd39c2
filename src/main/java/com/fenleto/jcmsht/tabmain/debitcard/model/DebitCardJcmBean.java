package com.fenleto.jcmsht.tabmain.debitcard.model;

/**
 * A merchant's details with its settlement card. Any field may be null if it is absent.
 */
public class DebitCardJcmBean {

    public String businessId;
    public String businessName;
    public String typeCodeName;
    public String mccCodeName;
    public String customerName;
    public String phone;
    public String region;
    public String detailAddress;
    public String bankName;
    public String bankCard;
    public String voiceNotifyFlag;
}
