/*
 * User profile record with timestamps, ids, contact details, identity card dates and image URLs,
 * and an int authStatus.
 */
package com.fenleto.jcmsht.tabmine.model;

public class PersonalBean {

    public String createTime;
    public String updateTime;
    /**
     * delFlg is a String, not a boolean, so compare it as text.
     */
    public String delFlg;
    public int id;
    public int userId;
    public String userName;
    public String mobile;
    public String idCard;
    public String avatar;
    public int authStatus;
    public String idCardEndDate;
    public String idCardStartDate;
    public String idCardOppositeUrl;
    public String idCardFrontUrl;

}
