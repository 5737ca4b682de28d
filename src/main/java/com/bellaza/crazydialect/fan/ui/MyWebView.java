/*
 * A WebView that calls an optional listener each time it draws itself, right after the normal
 * drawing, so callers can react to content being rendered.
 */
package com.bellaza.crazydialect.fan.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private OnDrawListener mOnDrawListener;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Without a listener nothing extra happens; passing null to setOnDrawListener stops the
		// callbacks.
		if(mOnDrawListener!=null){
			mOnDrawListener.onDrawCallBack();
		}
	}

	/**
	 * 设置监听
     */
	public void setOnDrawListener(OnDrawListener onDrawListener) {
		mOnDrawListener = onDrawListener;
	}

	public interface OnDrawListener{
		void onDrawCallBack();
	}
}
