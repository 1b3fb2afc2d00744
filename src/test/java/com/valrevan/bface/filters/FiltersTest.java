/*
 * Checks that a filter draws into the bitmap it is handed and returns that same bitmap. grey()
 * builds a 20x20 bitmap of mid grey, and red() runs one filter over it and reads the red channel
 * of the centre pixel (10, 10).
 */
package com.valrevan.bface.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
	static final int GREY = Color.rgb(128, 128, 128);

	static Bitmap grey() {
		Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		b.eraseColor(GREY);
		return b;
	}

	static int red(IFilter filter) {
		Bitmap input = grey();
		// The pixel is read from the input afterwards, so a filter that returned a new bitmap
		// would fail here rather than give a wrong colour.
		assertSame(input, filter.apply(input));
		return Color.red(input.getPixel(10, 10));
	}

	@Test
	public void filtersDrawIntoTheBitmapTheyGet() {
		assertEquals(128, red(new VoidFilter()));

		// Screen of 128 on itself is 191; a second pass screens the input again: 223.
		int shiny1 = red(new BeautyEffectScreenFilter(1));
		int shiny2 = red(new BeautyEffectScreenFilter(2));
		// The tolerance of 2 allows for integer rounding in the blend: 255 - 127*127/255 already
		// comes out at 192, not 191.
		assertTrue(Math.abs(shiny1 - 191) <= 2);
		assertTrue(Math.abs(shiny2 - 223) <= 2);

		// Screen gives 191, then multiplying it by itself gives 143.
		assertTrue(Math.abs(red(new BeautyEffectOverayFilter(1)) - 143) <= 2);
	}
}
