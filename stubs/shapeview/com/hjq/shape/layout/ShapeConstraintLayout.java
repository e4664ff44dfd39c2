package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.builder.ShapeDrawableBuilder;

/**
 * Stands in for the ShapeView library's ShapeConstraintLayout: a ConstraintLayout whose background is drawn from its
 * app:shape_* attributes.
 */
public class ShapeConstraintLayout extends ConstraintLayout {

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The builder is dropped here, while the library keeps it for getShapeDrawableBuilder().
        new ShapeDrawableBuilder(this, attrs);
    }
}
