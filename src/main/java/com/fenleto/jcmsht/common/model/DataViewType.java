/*
 * Display styles a DataViewItem can take; DataViewType_None is what its shorter constructors pick.
 */
package com.fenleto.jcmsht.common.model;

public enum DataViewType {

    DataViewType_None,
    DataViewType_Avatar,
    DataViewType_Arrow,
    DataViewType_ToggleButton,
    DataViewType_ImageView,
    DataViewType_GroupHeader,
    DataViewType_Linker
}
