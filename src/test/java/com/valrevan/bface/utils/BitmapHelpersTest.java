/*
 * Exercises the scaling, drawing and text helpers in Util and BitmapUtil, using solid-colour
 * bitmaps from filled() so that one pixel read shows whether a region was drawn. The first test
 * covers scaling in memory by width or by height, and scaling from a file Uri through the
 * ContentResolver. A missing file must give null rather than an exception. The second test covers
 * dp conversion, overlaying, the number badge, the gradient, the text bitmap and the strikethrough
 * span.
 */
package com.valrevan.bface.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapHelpersTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static Bitmap filled(int w, int h, int color) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/**
	 * The loose thresholds accept a red badge pixel whatever its exact shade.
	 */
	static boolean reddish(int color) {
		return Color.red(color) > 120 && Color.green(color) < 40 && Color.blue(color) < 40;
	}

	@Test
	public void scalingKeepsTheAspectRatioAndTruncates() throws Exception {
		Bitmap wide = filled(1000, 333, Color.GREEN);
		Bitmap byWidth = BitmapUtil.scaleBitmapW(500, wide);
		assertEquals(500, byWidth.getWidth());
		// 333 * 500 / 1000 = 166.5, and the expected 166 shows the result is truncated, not
		// rounded.
		assertEquals(166, byWidth.getHeight());
		Bitmap byHeight = BitmapUtil.scaleBitmapH(100, wide);
		// 1000 * 100 / 333 = 300.3, which truncates to 300.
		assertEquals(300, byHeight.getWidth());
		assertEquals(100, byHeight.getHeight());

		File file = folder.newFile("photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			filled(800, 600, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		// Both helpers read the same 800x600 file. 400 wide keeps the 4:3 ratio, giving 300 high.
		for (Bitmap scaled : new Bitmap[] {
				Util.scaledBitmapFromUri(cr, Uri.fromFile(file), 400),
				BitmapUtil.getScaledWBitmapFromUri(cr, Uri.fromFile(file), 400) }) {
			assertEquals(400, scaled.getWidth());
			assertEquals(300, scaled.getHeight());
			assertEquals(Color.BLUE, scaled.getPixel(200, 150));
		}
		Uri missing = Uri.fromFile(new File(folder.getRoot(), "missing.png"));
		// Each Uri-based helper must answer null for the missing file instead of throwing.
		assertNull(Util.scaledBitmapFromUri(cr, missing, 400));
		assertNull(BitmapUtil.getScaledWBitmapFromUri(cr, missing, 400));
		assertNull(BitmapUtil.getBitmapFromUri(cr, missing));
	}

	@Test
	public void drawingHelpersDrawWhatTheirCommentsSay() {
		DisplayMetrics metrics = new DisplayMetrics();
		metrics.density = 1.5f;
		// 10 dp at density 1.5 is 15 pixels.
		assertEquals(15, Util.DP(10, metrics));

		Bitmap base = filled(100, 50, Color.WHITE);
		Bitmap overlaid = Util.overlayBitmapWith(base, filled(20, 20, Color.BLUE));
		// The 20x20 overlay lands at the top-left corner: (5, 5) is inside it, while (30, 30) is
		// outside and keeps the base colour.
		assertEquals(Color.BLUE, overlaid.getPixel(5, 5));
		assertEquals(Color.WHITE, overlaid.getPixel(30, 30));
		// The base stays white, so the overlay is drawn on a new bitmap rather than on base.
		assertEquals(Color.WHITE, base.getPixel(5, 5));

		// The badge ends at x 40 for one digit and at x 80 for three.
		Bitmap seven = Util.overlayBitmapWithNumber(base, 7);
		assertTrue(reddish(seven.getPixel(35, 20)));
		// A one-digit badge ends at x 40, so x 60 is plain. A three-digit badge reaches x 80,
		// which puts x 70 inside it.
		assertEquals(Color.WHITE, seven.getPixel(60, 20));
		assertTrue(reddish(Util.overlayBitmapWithNumber(base, 123).getPixel(70, 30)));
		assertEquals(Color.WHITE, seven.getPixel(90, 45));

		Bitmap gradient = Util.getBitmapWithColor(100, 10, Color.BLACK, Color.WHITE);
		// The gradient runs from the first colour on the left to the second on the right, with
		// about 128 in the middle.
		assertTrue(Color.red(gradient.getPixel(1, 5)) < 10);
		assertTrue(Color.red(gradient.getPixel(98, 5)) > 245);
		assertTrue(Math.abs(Color.red(gradient.getPixel(50, 5)) - 128) < 10);

		// The label is drawn in black from the top, centered; the rows below it stay plain.
		Bitmap text = Util.getBitmapWithText(100, 60, Color.WHITE, Color.WHITE, "Hi");
		int dark = 0;
		// Dark pixels are counted in the central band 30 to 70 over the top 25 rows, while row 50
		// must stay white.
		for (int x = 30; x < 70; x++) {
			for (int y = 0; y < 25; y++) {
				if (Color.red(text.getPixel(x, y)) < 100) dark++;
			}
			assertEquals(Color.WHITE, text.getPixel(x, 50));
		}
		assertTrue(dark > 10);
		assertEquals(Color.WHITE, text.getPixel(5, 10));

		Spanned struck = (Spanned) Util.applyStrikeTag("sale");
		StrikethroughSpan[] spans = struck.getSpans(0, 4, StrikethroughSpan.class);
		assertEquals(1, spans.length);
		assertEquals(0, struck.getSpanStart(spans[0]));
		assertEquals(4, struck.getSpanEnd(spans[0]));
		// The span covers all four characters, 0 to 4, and is exclusive at both ends.
		assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, struck.getSpanFlags(spans[0]));
	}
}
