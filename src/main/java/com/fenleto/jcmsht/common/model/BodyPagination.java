/*
 * Carries a page number and page size that fastjson serializes under the JSON keys page and
 * pageSize.
 */
package com.fenleto.jcmsht.common.model;

import com.alibaba.fastjson.annotation.JSONField;

public class BodyPagination {

    @JSONField(name = "page")
    public int page;
    @JSONField(name = "pageSize")
    public int pageSize;

    public BodyPagination(int pageNum, int pageSize){
        this.page = pageNum;
        this.pageSize = pageSize;
    }

}
