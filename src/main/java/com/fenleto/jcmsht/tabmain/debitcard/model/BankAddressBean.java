/*
 * Serializable holder for a province with its code and a list of CityInfo children, so the whole
 * address tree can be handled as one object.
 */
package com.fenleto.jcmsht.tabmain.debitcard.model;

import java.io.Serializable;
import java.util.List;

/**
 * 银行地址
 */
public class BankAddressBean implements Serializable {

    public String id;
    public String province;
    public String code;
    public List<CityInfo> children;

    public static class CityInfo implements Serializable {

        public String id;
        public String provinceId;
        public String city;
        public String code;
        /**
         * A city's children use the same CityInfo type, so the tree can nest to any depth.
         */
        public List<CityInfo> children;
    }
}
