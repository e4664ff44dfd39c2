/*
 * Draws a TextView's text itself so that each wrapped line except the last is stretched to the
 * full view width. onDraw walks the Layout's lines, advancing the baseline in gravityStart and
 * recording viewWidth; lines ending in a newline and the last line are drawn at natural width, the
 * rest go to drawJustifiedLine, which places characters one at a time with equal extra gaps. A
 * leading pair of ASCII or full-width spaces is drawn as an unstretched indent.
 */
package com.fenleto.jcmsht.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

    //Y轴开始位置
    private int gravityStart;
    //View的宽度
    private int viewWidth;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绘制每一行的文字 均匀适配屏幕
     */
    private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float desiredWidth) {

        float x = 0, y = gravityStart;
        // The two ASCII spaces are drawn at x 0 and cut off before the gap is computed, so they
        // receive no extra spacing.
        if (hasLeadingIndent(lineStart, line)) {
            //绘制前两个空格
            canvas.drawText("  ", x, y, getPaint());
            //偏移量加上两个空格的长度
            float offset = StaticLayout.getDesiredWidth("  ", getPaint());
            x += offset;
            //去掉开头的两个字符
            line = line.substring(2);
        }
        //分隔每一行的空间大小
        float m = (viewWidth - desiredWidth) / (line.length() - 1);
        int start = 0;
        // Checked on the possibly shortened line; two U+3000 characters are drawn together and the
        // loop starts after them.
        if (line.length() > 2 && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
            start = 2;
            //绘制前两个全角空格
            String tempString = line.substring(0, 2);

            //偏移量加上两格中文长度
            float offset = StaticLayout.getDesiredWidth(tempString, getPaint());

            canvas.drawText(tempString, x, y, getPaint());
            x += offset ;

        }else {
            start = 0;

        }

        // Each character advances x by its own width plus m: viewWidth 300, desiredWidth 280 and
        // 11 characters give m = 20 / 10 = 2 px per gap.
        for (int i = start; i < line.length(); i++) {
            String substring = String.valueOf(line.charAt(i));
            //偏移量加上单个文字长度
            float offset = StaticLayout.getDesiredWidth(substring, getPaint());
            canvas.drawText(substring, x, y, getPaint());
            //加上偏移量和间隔距离
            x += offset + m;
        }
    }

    private boolean hasLeadingIndent(int lineStart, String line) {
        // Needs more than three characters so something remains after the two spaces are removed.
        return line.length() > 3 && line.charAt(0) == ' '
                && line.charAt(1) == ' ';
    }

    /**
     * 判断该段文字是否两端对齐
     */
    private boolean isJustifiable(String line) {
        if (null == line || line.length() == 0) {
            return false;
        }
        // A line ending in '\n' closes a paragraph and keeps its natural spacing.
        return line.charAt(line.length() - 1) != '\n';
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint tp = getPaint();
        // Color and drawable state are copied onto the paint by hand because the superclass does
        // not draw this text.
        tp.setColor(getCurrentTextColor());
        tp.drawableState = getDrawableState();
        //获取View的宽度
        viewWidth = getMeasuredWidth();
        String textStr = getText().toString();
        //默认顶部对齐  只考虑到这一种
        gravityStart = 0;
        gravityStart += getTextSize();
        //获取布局
        Layout layout = getLayout();
        // getLayout is null before the first layout pass, so nothing is drawn then.
        if (null == layout) {
            return;
        }
        Paint.FontMetrics fm =  tp.getFontMetrics();
        // Line pitch is this height scaled by the spacing multiplier plus the extra spacing:
        // ascent -28, descent 8, multiplier 1.2 and add 0 give 36 and a pitch of 43 px.
        int fontHeight = (int)Math.ceil(fm.descent - fm.ascent);
        //获取行间距的倍数和基础值
        int lineSpace = (int) (layout.getSpacingMultiplier() * fontHeight + layout.getSpacingAdd());
        //遍历所有行，绘制每一行的文字
        for (int i = 0; i < layout.getLineCount(); i++) {
            //该行的起始位置
            int lineStart = layout.getLineStart(i);
            // Layout's line end includes a trailing newline, which lets isJustifiable spot
            // paragraph ends.
            int lineEnd = layout.getLineEnd(i);
            //该行文字的宽度
            float desiredWidth =  StaticLayout.getDesiredWidth(textStr, lineStart, lineEnd, getPaint());
            //该行的文字内容
            String line = textStr.substring(lineStart, lineEnd);
            if (i < layout.getLineCount() - 1) {
                if (isJustifiable(line)) {
                    drawJustifiedLine(canvas, lineStart, line, desiredWidth);
                } else {
                    canvas.drawText(line, 0, gravityStart, tp);
                }
            } else {
                //最后一行，绘制的时候注意下，不要进行两端对齐了
                canvas.drawText(line, 0, gravityStart, tp);
            }
            //游标向下移动一大段行距
            gravityStart += lineSpace;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

}
