/*
 * Overlays a drawable resource on a bitmap in place: the resource is stretched over an ARGB_8888
 * copy of the input, the copy is screened with itself, and the result is drawn back over the
 * mutable input.
 */
package com.valrevan.bface.filters;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

public class EffectApplyFilter implements IFilter {
	
	private Resources res;
	private int resId;
	
	public EffectApplyFilter(Resources resource, int resourceId) {
		res = resource;
		resId = resourceId;
	}

	public Bitmap apply(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		Bitmap background = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(background);
		canvas.drawBitmap(bitmap, 0, 0, new Paint());

		Paint paint = new Paint();
		
		Bitmap effectBitmap = BitmapFactory.decodeResource(res, resId);
		// The source rect spans the whole effect image and the destination spans the whole copy,
		// so an image of any size is stretched to w×h; default source-over lets the original show
		// only through transparent parts.
		canvas.drawBitmap(effectBitmap, new Rect(0, 0, effectBitmap.getWidth(), effectBitmap.getHeight()), new Rect(0, 0, w, h), new Paint());
		effectBitmap.recycle();

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		canvas.drawBitmap(background, 0, 0, paint);

		Canvas lastcanvas = new Canvas(bitmap);
		lastcanvas.drawBitmap(background, 0, 0, new Paint());
		background.recycle();

		return (bitmap);
	}
}
