/*
 * Draws a horizontal progress bar with a circular thumb and a bold percentage label above it.
 * setProgress stores the value and invalidates; onDraw recomputes the geometry from the measured
 * size on every pass. Pixel sizes come from dp and sp conversions done once in the constructor,
 * and initPaints configures the paints once.
 */
package com.fenleto.jcmsht.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fenleto.jcmsht.R;

public class NumberProgressBar extends View {

	/**
	 * Read as a percentage: 50 puts the thumb halfway along the track.
	 */
	private int progress;
	// 进度条圆角半径（高度的一半）
	private float barRadius;

	private int contentWidth;
	// 上下文
	private Context context;
	// 内外圆半径
	private int outerRadius, innerRadius;
	// 左右边距
	private int padding;
	// 未到达部分颜色
	private int unreachedColor = 0xFFF2F4F7;
	// 进度条画笔
	private Paint reachedPaint = new Paint(); // 进度
	private Paint unreachedPaint = new Paint(); // 底色
	private Paint thumbOuterPaint = new Paint(); // 滑块外圆
	private Paint thumbInnerPaint = new Paint(); // 滑块内圆
	// 内外圆区域
	private RectF thumbOuterRect, thumbInnerRect;
	private Paint textPaint = new Paint();
	private int barY; // progressbar的y坐标
	private int textWidth;
	private float textHeight;

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		innerRadius = dpToPx(context, 4);
		outerRadius = dpToPx(context, 8);
		// dpToPx returns an int, so at density 1.5 it gives 15 and integer division makes
		// barRadius 7.
		barRadius = dpToPx(context, 10) / 2;
		padding = dpToPx(context, 6f);

		initPaints();
	}

	private int dpToPx(Context context, float dp) {
		// Adds 0.5 before truncating to round to the nearest pixel: 6 dp at density 2.75 gives
		// 16.5 + 0.5, so 17.
		return (int) ((dp) * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 初始化画笔
	 */
	private void initPaints() {
		unreachedPaint.setColor(unreachedColor);
		unreachedPaint.setStrokeWidth(dpToPx(context, 1));
		unreachedPaint.setDither(true);
		unreachedPaint.setAntiAlias(true); // 抗锯齿
		unreachedPaint.setStyle(Paint.Style.FILL);

		reachedPaint.setColor(context.getResources().getColor(R.color.text_ys_blue));
		reachedPaint.setStrokeWidth(dpToPx(context, 1));
		reachedPaint.setAntiAlias(true);
		reachedPaint.setDither(true);
		reachedPaint.setStyle(Paint.Style.FILL);

		// -1 is 0xFFFFFFFF, opaque white, for the thumb's inner dot.
		thumbInnerPaint.setColor(-1);
		thumbInnerPaint.setAntiAlias(true);
		thumbInnerPaint.setStyle(Paint.Style.FILL);

		thumbOuterPaint.setColor(context.getResources().getColor(R.color.text_ys_blue));
		thumbOuterPaint.setAntiAlias(true);
		thumbOuterPaint.setStyle(Paint.Style.FILL);

		int textPx = spToPx(context, 11);
		textPaint.setColor(context.getResources().getColor(R.color.text_ys_blue));
		textPaint.setTextSize(textPx);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);

	}

	private int spToPx(Context context, float sp) {
		// Unlike dpToPx, this truncates without rounding.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics());
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float progressRatio = progress * 1.0f / 100;
		int mY = getMeasuredHeight(); // view的高度

		int mX = getMeasuredWidth(); // view的宽度
		// The track runs from 2 * padding to width - 2 * padding: width 720 and padding 18 give
		// contentWidth 648, spanning x 36 to 684.
		contentWidth = mX - padding * 4;
		// Lifting the bar centre one outer radius above the bottom keeps the thumb circle inside
		// the view.
		barY = mY - outerRadius;

		// Thumb centre and split point of the two segments: at 25% with the numbers above, 648 *
		// 0.25 + 36 = 198.
		float progressX = contentWidth * progressRatio + padding * 2;
		// 绘制文字
		String text = progress + "%";

		Rect rect = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		textHeight = rect.height();

		// Centred on the thumb horizontally; adding half the text height puts the glyphs' vertical
		// centre at the raised point above the bar.
		canvas.drawText(text, progressX - textWidth / 2, barY - innerRadius / 2 - outerRadius / 2 - padding * 2 + textHeight / 2, textPaint);
		// The reached segment, then the unreached one from progressX to the track end; the thumb
		// drawn afterwards covers the seam.
		canvas.drawRoundRect(new RectF(padding * 2, barY - barRadius, progressX, barY + barRadius), barRadius, barRadius, reachedPaint);
		canvas.drawRoundRect(new RectF(progressX, barY - barRadius, contentWidth + padding * 2, barY + barRadius), barRadius, barRadius, unreachedPaint);

		// 绘制滑块
		thumbOuterRect = new RectF(progressX - outerRadius, barY - outerRadius, progressX + outerRadius, barY + outerRadius);
		thumbInnerRect = new RectF(progressX - innerRadius, barY - innerRadius, progressX + innerRadius, barY + innerRadius);
		// Outer blue circle first, then the white inner one, so the dot stays visible on top.
		canvas.drawArc(thumbOuterRect, 0, 360, true, thumbOuterPaint);
		canvas.drawArc(thumbInnerRect, 0, 360, true, thumbInnerPaint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置进度
	 * @param progress 进度百分比
	 */
	public void setProgress(int progress){
		// Stored as given; invalidate schedules onDraw, which reads the new value.
		this.progress = progress;
		invalidate(); // view重新绘制
	}

	public int getProgress() {
		return progress;
	}
}
