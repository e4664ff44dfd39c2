/*
 * Describes one row of a data list: a label, a value string, an icon int, a view type and optional
 * child rows. Every constructor funnels into the four-argument one, filling missing pieces with
 * pic 0, an empty value string and DataViewType_None.
 */
package com.fenleto.jcmsht.common.model;

import java.io.Serializable;
import java.util.List;

public class DataViewItem implements Serializable {

    public String name;
    public String value;
    public int pic;
    public int badgeNum;
    public int sectionType;
    public DataViewType viewType;
    /**
     * No constructor creates this list, so it stays null until a caller assigns it; badgeNum,
     * sectionType, childTitle and isGroupHead likewise keep their defaults.
     */
    public List<DataViewItem> childItem;


    public String childTitle;

    public int valueColor;

    //true:是分组，虚拟的节点
    public boolean isGroupHead;

    public DataViewItem(String name){
        this(0, name,"",DataViewType.DataViewType_None);
    }

    public DataViewItem(String name,String value){
        this(0, name,value,DataViewType.DataViewType_None);
    }

    public DataViewItem(String name,String value,int valueColor){
        this(0, name,value,DataViewType.DataViewType_None);
        // Set after delegating because the four-argument constructor never touches valueColor; the
        // other constructors leave it 0.
        this.valueColor = valueColor;
    }

    public DataViewItem(String name,DataViewType viewType){
        this(0, name,"",viewType);
    }


    public DataViewItem(String name,String value,DataViewType viewType){
        this(0, name,value,viewType);
    }

    public DataViewItem(int pic,String name){
        this(pic, name,"");
    }

    public DataViewItem(int pic,String name,String value){
        this(pic,name,value,DataViewType.DataViewType_None);
    }

    public DataViewItem(int pic,String name,String value,DataViewType viewType){
        this.pic = pic;
        this.name = name;
        this.value = value;

        this.viewType = viewType;
    }


}
