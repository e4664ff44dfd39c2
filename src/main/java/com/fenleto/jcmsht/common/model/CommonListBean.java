package com.fenleto.jcmsht.common.model;

import java.util.List;

/**
 * One page of a list reply; rows are the page's items.
 */
public class CommonListBean<T> {
    /**
     * Stays null if the reply has no rows; HomeFragment falls back to an empty list.
     */
    public List<T> rows;
}
