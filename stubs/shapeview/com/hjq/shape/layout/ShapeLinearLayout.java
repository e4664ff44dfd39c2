package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Stands in for the ShapeView library's ShapeLinearLayout: a LinearLayout whose background is drawn from its
 * app:shape_* attributes.
 */
public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The builder is dropped here, while the library keeps it for getShapeDrawableBuilder().
        new ShapeDrawableBuilder(this, attrs);
    }
}
