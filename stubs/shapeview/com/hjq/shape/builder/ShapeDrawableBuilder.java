package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.R;

/**
 * Stands in for the ShapeView library's ShapeDrawableBuilder: builds a view's background from
 * its app:shape_* attributes (solid colour, corner radius, stroke). setSolidColor(int) and
 * intoBackground() are the members the app calls.
 */
public final class ShapeDrawableBuilder {

    private final View mView;
    private int mSolidColor = Color.TRANSPARENT;
    private float mRadius;
    private int mStrokeColor = Color.TRANSPARENT;
    private int mStrokeWidth;

    /**
     * Reads the attributes and draws them; a view with no shape attribute keeps its own
     * background.
     */
    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        mView = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        boolean shaped = a.getIndexCount() > 0;
        // Only solid colour, radius and stroke are read, while the ShapeView library also reads
        // state colours, gradients and more.
        mSolidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, mSolidColor);
        mRadius = a.getDimension(R.styleable.ShapeView_shape_radius, mRadius);
        mStrokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, mStrokeColor);
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, mStrokeWidth);
        a.recycle();
        if (shaped) {
            intoBackground();
        }
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    /** Sets the shape as the view's background. */
    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mSolidColor);
        drawable.setCornerRadius(mRadius);
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, mStrokeColor);
        }
        mView.setBackground(drawable);
    }
}
