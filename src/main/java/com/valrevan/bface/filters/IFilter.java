/*
 * Contract for a filter that takes a bitmap and returns the filtered bitmap.
 */
package com.valrevan.bface.filters;

import android.graphics.Bitmap;

public interface IFilter {
	public Bitmap apply(Bitmap bitmap);
}
