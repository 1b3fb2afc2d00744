/*
 * Identity filter that returns the same bitmap object without changing it.
 */
package com.valrevan.bface.filters;

import android.graphics.Bitmap;

public class VoidFilter implements IFilter {

	public Bitmap apply(Bitmap bitmap) {
		return bitmap;
	}
}
