package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Stands in for the ShapeView library's ShapeButton: a Button whose background is drawn from its
 * app:shape_* attributes.
 */
public class ShapeButton extends Button {

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs);
    }
}
