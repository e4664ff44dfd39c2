/*
 * Plain public-field record for one bank branch: its name and its identifying numbers.
 */
package com.fenleto.jcmsht.tabmain.debitcard.model;

public class BankBranchBean {

    public String id;
    public String alliedBankNo;
    public String bankName;
    public String joinBankNo;
}
