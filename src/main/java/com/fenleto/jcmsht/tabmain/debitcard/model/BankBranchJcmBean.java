/*
 * A plain data holder for one bank branch, with four public string values and no logic.
 */
package com.fenleto.jcmsht.tabmain.debitcard.model;

public class BankBranchJcmBean {

    public String id;
    public String bankName;
    public String alliedBankNo;
    public String joinBankNo;
}
