/*
 * Holds a key and title together with a list of code entries, each entry pairing a display name
 * with a value and a selection flag.
 */
package com.fenleto.jcmsht.tabmain.transactionrecords.model;

import java.util.List;

public class TradeCodeInfoBean {
    public String key;
    public String title;
    public List<codeMgrVoListBean> codeMgrVoList;

    public static class codeMgrVoListBean{
        public String codeDisplayName;
        public String codeValue;
        /**
         * Starts false for every new entry until a caller sets it.
         */
        public boolean isSelect = false;
    }
}
