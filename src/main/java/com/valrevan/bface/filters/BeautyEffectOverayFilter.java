/*
 * Copies the input into an ARGB_8888 work bitmap, blends that copy with itself using SCREEN then
 * MULTIPLY once per repeat, and draws the result back over the input, which must be mutable.
 */
package com.valrevan.bface.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class BeautyEffectOverayFilter implements IFilter {
	private float repeat_;

	public BeautyEffectOverayFilter(int repeat) {
		repeat_ = repeat;
	}

	public Bitmap apply(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		Bitmap background = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(background);
		canvas.drawBitmap(bitmap, 0, 0, new Paint());

		Paint paint = new Paint();
		// For an opaque channel at 0.5, SCREEN gives 0.75 and MULTIPLY then gives 0.5625; a repeat
		// of zero or less leaves a plain copy.
		for (int i = 0; i < repeat_; i++) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
			canvas.drawBitmap(background, 0, 0, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
			canvas.drawBitmap(background, 0, 0, paint);
		}

		Canvas lastcanvas = new Canvas(bitmap);
		lastcanvas.drawBitmap(background, 0, 0, new Paint());
		background.recycle();

		return (bitmap);
	}
}
