/*
 * A serializable province record holding a list of CityInfo entries. CityInfo can again hold
 * CityInfo children, so the tree can be any depth, and Java serialization works because both types
 * are Serializable.
 */
package com.fenleto.jcmsht.tabmain.debitcard.model;

import java.io.Serializable;
import java.util.List;

public class BankAddressJcmBean implements Serializable {

    public String id;
    public String code;
    public String province;
    public List<CityInfo> children;

    public static class CityInfo implements Serializable {
        public String id;
        public String code;
        public String city;
        public String provinceId;
        public List<CityInfo> children;
    }
}
