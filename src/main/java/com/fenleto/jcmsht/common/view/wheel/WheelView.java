package com.fenleto.jcmsht.common.view.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The area chooser's wheel (province, city, area in ChooseAreaDialogBinding): the picker
 * library's wheel, under the name the dialog's layout uses.
 */
public class WheelView extends com.contrarywind.view.WheelView {

    /**
     * Only the inflation constructor exists, so the wheel is built from a layout, not in code.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
