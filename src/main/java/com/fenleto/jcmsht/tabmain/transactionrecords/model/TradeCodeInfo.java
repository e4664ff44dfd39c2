/*
 * Groups a titled, keyed list of code options, each with a display name and a value.
 */
package com.fenleto.jcmsht.tabmain.transactionrecords.model;

import java.util.List;

public class TradeCodeInfo {

    public String title;
    public String key;
    public List<codeMgrVoListBean> codeMgrVoList;

    public static class codeMgrVoListBean {

        public String codeDisplayName;
        public String codeValue;
        /**
         * Starts false on each new item, so any selection must be set after creation.
         */
        public boolean isSelect = false;
    }

}
