/*
 * A ScrollView whose height can be capped by a styleable attribute. Constructors that receive an
 * AttributeSet read the cap into maxHeight, and onMeasure then replaces the parent's height spec
 * with an AT_MOST spec of that size.
 */
package com.fenleto.jcmsht.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.fenleto.jcmsht.R;

public class MyMaxHightScrollerView extends ScrollView {

    private int maxHeight;


    /**
     * Reads no attributes, so maxHeight stays 0 and the view measures like a plain ScrollView.
     */
    public MyMaxHightScrollerView(Context context) {
        super(context);
    }


    private void loadAttributes(Context context, AttributeSet attrs){

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyMaxHightScrollerView);
        // Index 0 is the first attribute of the styleable; when it is absent the current maxHeight
        // (0) is kept, and match_parent or wrap_content come back negative.
        maxHeight = a.getLayoutDimension(0,maxHeight);
        a.recycle();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hSpec = heightMeasureSpec;
        // Zero or negative caps leave the incoming spec untouched; with maxHeight 300 the content
        // is measured at most 300 px tall even if the parent offered exactly 800.
        if(maxHeight > 0){
            hSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, hSpec);

    }

    public MyMaxHightScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context,attrs);
    }

    public MyMaxHightScrollerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context,attrs);
    }
}
