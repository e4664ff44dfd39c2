package com.fenleto.jcmsht.tabmain.debitcard.model;

/**
 * A merchant's details with its settlement card and voice flag. Any field may be null if it is
 * absent.
 */
public class DebitCardJcmBean extends DebitCardBean {

    public String bankName;
    public String bankCard;
    /**
     * A String, not a boolean, so an absent flag stays null rather than turning into false.
     */
    public String voiceNotifyFlag;
}
