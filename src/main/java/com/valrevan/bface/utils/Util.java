/*
 * Drawing helpers that convert sizes by screen density, load a Uri image scaled to a width,
 * compose bitmaps on a fresh Canvas, paint gradient or labelled tiles, and strike text through.
 * Helpers that take a bitmap only read it while drawing into a newly created one. The Uri loader
 * is the exception, recycling its intermediate decode. The methods share no state and can be
 * called in any order.
 */
package com.valrevan.bface.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Util {
	/**
	 * Multiplies by the display density and truncates: 10 at density 1.5 gives 15, while 3 gives
	 * 4.5 and then 4.
	 */
	public static int DP(int pixels,DisplayMetrics metric){
		
		return (int)(pixels * metric.density);
	}

    /**
     * Same load-and-scale path as BitmapUtil.getScaledWBitmapFromUri with the ratio math inline;
     * any failure, including a decode error or a zero-sized result, is printed and yields null.
     */
    public static Bitmap scaledBitmapFromUri(ContentResolver cr, Uri uri,int scaledWidth) {
        Bitmap b, b1 = null;
        try
        {
            b = MediaStore.Images.Media.getBitmap(cr, uri);
            int originalWidth = b.getWidth();
            int originalHeight = b.getHeight();

            float pctwidth = (float)scaledWidth / (float)originalWidth;
            int newWidth = (int)(originalWidth * pctwidth);
            int newHeight = (int)(originalHeight * pctwidth);

			b1 = Bitmap.createScaledBitmap(b,newWidth,newHeight, true);
			// When the width already fits, b is the result itself and stays.
			if (b1 != b) {
				b.recycle();
			}
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}
        return b1;
    }
	/**
	 * The result has the original's size; the overlay is drawn unscaled at the top-left over the
	 * original, so a larger overlay is clipped and a smaller one covers only that corner.
	 */
	public static Bitmap overlayBitmapWith(final Bitmap orignalBitmap, final Bitmap overlayBitmap) {
		int w = orignalBitmap.getWidth();
		int h = orignalBitmap.getHeight();

		Bitmap.Config cfg = orignalBitmap.getConfig();
		// getConfig can return null for bitmaps whose format has no public Config, and
		// createBitmap needs one, so ARGB_8888 is used then.
		if (cfg == null) {
			cfg = Bitmap.Config.ARGB_8888;
		}

		Bitmap mutableBitmap = Bitmap.createBitmap(w, h, cfg);
		Canvas canvas = new Canvas(mutableBitmap);

		Matrix matrix = new Matrix();
		canvas.drawBitmap(orignalBitmap, matrix, null);
		canvas.drawBitmap(overlayBitmap, matrix, null);
		return mutableBitmap;
	}
	public static Bitmap overlayBitmapWithNumber(final Bitmap orignalBitmap, final int number) {
		int w = orignalBitmap.getWidth();
		int h = orignalBitmap.getHeight();

		Bitmap.Config cfg = orignalBitmap.getConfig();
		if (cfg == null) {
			cfg = Bitmap.Config.ARGB_8888;
		}

		Bitmap mutableBitmap = Bitmap.createBitmap(w, h, cfg);
		Canvas canvas = new Canvas(mutableBitmap);

		Matrix matrix = new Matrix();
		canvas.drawBitmap(orignalBitmap, matrix, null);

		// The digit count sizes the badge: 7 gives len 1 and a right edge at 40, 123 gives len 3
		// and 80; a minus sign counts as one character.
		int len = String.valueOf(number).length();
		
		// Gradient badge background
		Paint badgePaint = new Paint();
		badgePaint.setColor(Color.RED);
		// Vertical red-to-dark-red gradient over y 0 to 32, clamped so rows below 32 keep the dark
		// end; all badge sizes are raw pixels, not scaled by density.
		LinearGradient gradient = new LinearGradient(0, 0, 0, 32,
				Color.argb(255, 255, 0, 0), Color.argb(255, 150, 0, 0),
				Shader.TileMode.CLAMP);
		badgePaint.setShader(gradient);
		canvas.drawRoundRect(new RectF(3f, 3f, (len + 1) * 20, 35f), 15f, 15f, badgePaint);
		
		// border
		badgePaint.setShader(null);
		// White only shows because the shader was cleared just above; while a shader is set it
		// overrides the paint colour.
		badgePaint.setColor(Color.WHITE);
		badgePaint.setStyle(Paint.Style.STROKE);
		badgePaint.setStrokeJoin(Paint.Join.BEVEL);
		badgePaint.setStrokeWidth(4);
		// Same rectangle as the fill, drawn after it so the border sits on top.
		canvas.drawRoundRect(new RectF(3f, 3f, (len + 1) * 20, 35f), 15f, 15f, badgePaint);
		
		// draw number

		Paint drawTextPaint = new Paint();
		drawTextPaint.setColor(Color.WHITE);
		drawTextPaint.setAntiAlias(true);

		drawTextPaint.setTextSize(24);
		drawTextPaint.setTextAlign(Paint.Align.LEFT);
		drawTextPaint.setTypeface(Typeface.MONOSPACE);
		String value = String.valueOf(number);
		// Text x is (int)(len * 1.7) + 14 with baseline 27: len 1 starts at 15, len 3 at 19.
		canvas.drawText(value, (int)(len * 1.7) + 7 + 7, 27, drawTextPaint);
		
		
		return mutableBitmap;
	}
	/**
	 * Fills the whole w by h bitmap with a left-to-right gradient; the shader supersedes the red
	 * set on the paint.
	 */
	public static Bitmap getBitmapWithColor(int w,int h,int startColor,int endColor) {
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Paint gradientPaint = new Paint();
		gradientPaint.setColor(Color.RED);
		LinearGradient gradient = new LinearGradient(0, 0, w, 0,
				startColor, endColor, Shader.TileMode.CLAMP);
		gradientPaint.setShader(gradient);
		canvas.drawRect(new RectF(0, 0, w, h), gradientPaint);
		
		return bmp;
	}
	public static Bitmap getBitmapWithText(int w,int h,int startColor,int endColor,String label) {
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Paint gradientPaint = new Paint();
		gradientPaint.setColor(Color.RED);
		LinearGradient gradient = new LinearGradient(0, 0, w, 0,
				startColor, endColor, Shader.TileMode.CLAMP);
		gradientPaint.setShader(gradient);
		canvas.drawRect(new RectF(0, 0, w, h), gradientPaint);
		
		TextPaint tp = new TextPaint();
 		tp.setTextSize(18);
		// The label wraps at width w and is centred, drawn from the canvas top in the default
		// black TextPaint at 18 px; lines past h fall outside the bitmap and are cut off.
		StaticLayout layout = new StaticLayout(label, tp, w, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f,  false);
		layout.draw(canvas);
		
		return bmp;
	}
	public static CharSequence applyStrikeTag(String str){
		
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);
		// One span covers the full length; exclusive-exclusive flags leave text later inserted at
		// either end unstruck, and an empty string gets a zero-length span.
		ssb.setSpan(new StrikethroughSpan(), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}
}
