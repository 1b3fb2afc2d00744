/*
 * Loads images from a content Uri through MediaStore and rescales bitmaps to a target width or
 * height while keeping the aspect ratio. The Uri loaders catch every exception, print it and
 * return null instead, so callers must check the result. The width-scaling loader chains the
 * decode into scaleBitmapW and frees the full-size decode once a separate copy exists.
 */
package com.valrevan.bface.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Returns null when decoding or scaling fails, for instance a zero scaleW, since
     * createScaledBitmap then rejects a 0-pixel size; in that case b is not recycled.
     */
    public static Bitmap getScaledWBitmapFromUri(ContentResolver cr, Uri uri,
                                                  int scaleW) {
        Bitmap b, b1 = null;
        try {
            b = MediaStore.Images.Media.getBitmap(cr, uri);
            b1 = scaleBitmapW(scaleW, b);
            // Recycle only after scaling, because createScaledBitmap reads its pixels from b, and
            // not when the width already fits, as b is then the result itself.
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
     * Height follows the width ratio and is truncated: a 1000x333 bitmap at wantedWidth 400 gives
     * ratio 0.4 and a 400x133 result. Filtering is on for smoother resampling, and a zero source
     * width or zero result size throws.
     */
    public static Bitmap scaleBitmapW(int wantedWidth, Bitmap b) {
        int width = b.getWidth();
        int height = b.getHeight();
        float ratio = (float) wantedWidth / (float) width;
        int scaledWidth = (int) (width * ratio);
        int scaledHeight = (int) (height * ratio);
        return Bitmap.createScaledBitmap(b, scaledWidth, scaledHeight,
                true);
    }

    /**
     * Mirror of scaleBitmapW driven by height: an 800x600 bitmap at wantedHeight 200 gives a ratio
     * of about 0.333 and a 266x200 result, the width truncated from 266.67.
     */
    public static Bitmap scaleBitmapH(int wantedHeight, Bitmap b) {
        int width = b.getWidth();
        int height = b.getHeight();
        float ratio = (float) wantedHeight / (float) height;
        int scaledWidth = (int) (width * ratio);
        int scaledHeight = (int) (height * ratio);
        return Bitmap.createScaledBitmap(b, scaledWidth, scaledHeight,
                true);
    }

    /**
     * Returns the full-size decode, or null after any failure, with nothing scaled or recycled.
     */
    public static Bitmap getBitmapFromUri(ContentResolver cr, Uri uri) {
        Bitmap b = null;
        try {
            b = MediaStore.Images.Media.getBitmap(cr, uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }
}
