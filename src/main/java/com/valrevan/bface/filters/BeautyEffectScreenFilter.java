/*
 * Lightens a bitmap in place by drawing the original repeat times over an ARGB_8888 copy with
 * SCREEN blending, then drawing that copy back over the mutable input. The private mask helpers
 * build square weight arrays and box-average a pixel array: applyMask reads pixels column by
 * column, passes them to mask, and writes the output to a new bitmap, leaving its input unchanged.
 */
package com.valrevan.bface.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class BeautyEffectScreenFilter implements IFilter {
	private float repeat_;

	public BeautyEffectScreenFilter(int repeat) {
		repeat_ = repeat;
	}
	public Bitmap apply(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		Bitmap background = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(background);
		canvas.drawBitmap(bitmap, 0, 0, new Paint());

		Paint paint = new Paint();
		// Each pass screens the unchanged original onto the growing copy, so a channel at 0.5 goes
		// to 0.75 and then to 0.875.
		for (int i = 0; i < repeat_; i++) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}

		Canvas lastcanvas = new Canvas(bitmap);
		lastcanvas.drawBitmap(background, 0, 0, new Paint());
		background.recycle();

		return (bitmap);
	}
	//Gaussian filter
	private double[] GaussianMask(double sigma)
	{
		// Length is floor(6×sigma)+1, so sigma 1 gives a 7×7 mask with center 3; entries are
		// stored row by row, each being 1/(2π·sigma²) times an exponential that falls with
		// distance from the center.
		int length = (int)(6.0*sigma)+1;
        int center = (length)/2;    // 정수나눗셈을 나누면 소수점 내림이된다. 
        int Mw = length;                    // Mask Width
        int Mh = length;                    // Mask Height
        
        double[] RetMask = new double[Mh*Mw];

        for (int m=0;m<Mh;m++)
        {
            for (int n=0;n<Mw;n++)
            {   
            	RetMask[Mh*m+n] = (1/(2.0* Math.PI*sigma*sigma))* Math.exp(-(((m-center)*(m-center))+((n-center)*(n-center))*(1/(2.0*sigma*sigma))));   
            	
            }
        }

        return RetMask;
	}
	//Make mask for blur filter
	private double[] makeMask(int maskSize)
	{
		int Mw = maskSize;          // Mask Width
        int Mh = maskSize;          // Mask Height
        double[] RetMask = new double[Mh*Mw];
        for (int m=0;m<Mh;m++)
        {
            for (int n=0;n<Mw;n++)
            {
                // Every weight is 1/(size²), which is 1/9 for size 3, so the weights sum to 1 and
                // a uniform area keeps its value.
                RetMask[Mh*m+n] = 	(double)1/(Mh*Mw);            	
            }               
        }               
        
        
		return RetMask;
	}

	
	//Apply Mask
	private Bitmap applyMask(Bitmap bitmap)
	{
		//Set Image and apply mask, Return Blurred Image
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int pixel;
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) ;
		int[] inOutPixels = new int[width*height];
		int index = 0;
		// Pixels are read with u outer and v inner, so each lands at index u×height+v; the write
		// loop below uses the same order.
		for(int u = 0; u<width; u++)
		{
			for(int v = 0; v<height; v++)
			{	
				pixel = bitmap.getPixel(u, v);
		
				inOutPixels[index] = pixel;
				index++;
			}
		}  		
		inOutPixels = mask(inOutPixels, width, height);
		index = 0;
		
		for(int u = 0; u<width; u++)
		{
			for(int v = 0; v<height; v++)
				{
				result.setPixel(u, v, inOutPixels[index]);
				index++;
				}
		}
	
		
		return result;
	}
	private int[] mask(int[] rgbData, int width, int height) 
	{
		   double[] masks = makeMask(3);
	       int cols = 3;                //Suppose input is odd
	       int rows = 3;                //Suppose input is odd
	       int[] conv = new int[width*height];
	       int R,G,B; int sumR, sumG, sumB, x1, y1, x2, y2, pixel;
	        // Only x from 1 to width-3 and y from 1 to height-3 are filled; every other entry of
	        // conv stays 0, which is transparent black.
	        for (int x = (cols-1)/2 ; x < width-(cols+1)/2; x++)
	        {
	            for (int y = (rows-1)/2; y < height-(rows+1)/2; y++)
	            {
		                sumR = 0; sumG = 0; sumB = 0; pixel = 0 ;
		                for ( x1=0;x1<cols;x1++)
		                {
		                    for ( y1=0;y1<rows;y1++)
		                    {
		                        x2 = x - (cols-1)/2 + x1;
		                        y2 = y - (rows-1)/2 + y1;
		                        pixel = rgbData[y2*height + x2];
		                        R = Color.red(pixel);
		                        G = Color.green(pixel);
		                        B = Color.blue(pixel);
		                        // The compound assignment casts back to int at each step and drops
		                        // fractions, so a first term of 255×(1/9) adds 28.
		                        sumR += R*masks[y1*cols+x1];
		                        sumG += G*masks[y1*cols+x1];
		                        sumB += B*masks[y1*cols+x1];
		                    }
		                }
		                // Color.rgb packs the sums with alpha 255, so the source alpha is dropped.
		                conv[y*height + x] = Color.rgb(sumR,sumG,sumB);                    
	            }
	        }                   
	    return conv;
	}
	
	}
