package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for lib_zxing's ViewfinderView: shades the camera preview outside a centred square
 * frame and draws the frame's corners and a scan line across it.
 */
public class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF1E88E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;

        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        float thick = 4 * getResources().getDisplayMetrics().density;
        int arm = side / 8;
        for (int x : new int[] {left, right}) {
            for (int y : new int[] {top, bottom}) {
                // Each corner: one arm along the edge, one down (or up) the side, both inward.
                float dx = x == left ? arm : -arm;
                float dy = y == top ? arm : -arm;
                float tx = x == left ? thick : -thick;
                float ty = y == top ? thick : -thick;
                canvas.drawRect(Math.min(x, x + dx), Math.min(y, y + ty), Math.max(x, x + dx), Math.max(y, y + ty), paint);
                canvas.drawRect(Math.min(x, x + tx), Math.min(y, y + dy), Math.max(x, x + tx), Math.max(y, y + dy), paint);
            }
        }
        canvas.drawRect(left + thick, top + side / 2f - thick / 4, right - thick, top + side / 2f + thick / 4, paint);
    }
}
