package com.valrevan.bface.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;
import com.valrevan.bface.action.SaveAction;
import com.valrevan.bface.adaptor.AllFilterAdapter;
import com.valrevan.bface.utils.BitmapUtil;

import net.daum.mobilead.AdConfig;
import net.daum.mobilead.AdHttpListener;
import net.daum.mobilead.MobileAdView;

/**
 * 포토샵 스튜디오 액티비티
 * 
 */
public class StudioActivity extends Activity implements AdHttpListener{

	/**
	 * 미리보기 이미지 Preview Image View
	 */
	private ImageView previewImageView = null;

	public static final String EXTRA_IMAGE = "image";

	/**
	 * 미리보기 이미지 크기에 맞춰서 스케일된(Width or Height) 이미지 / Simple Scaled Image to Preview
	 * Image View
	 */
	private Bitmap previewImage;

	/** 원본 이미지 너비의 절반으로 스케일된 이미지 / Image scaled to half of the original width */
	private Bitmap originalImage;

	/**
	 * Filter gallery click listener
	 */
	private FilterClickListener filterClickListener;

	/**
	 * Filter gallery
	 */
	private Gallery gallery = null;

	/**
	 * Filter Name text view
	 */
	private TextView filterName = null;

	/**
	 * Top Action-bar
	 */
	private ActionBar actionBar;

	// 광고 MobileAdView
	private MobileAdView adView = null;
	
	/** (non-Javadoc)
	* @see android.app.Activity#onCreate(android.os.Bundle)
	*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set Main Layout View
		setContentView(R.layout.studio);

		// Hide status bar (fullscreen)
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		if (previewImageView == null) {
			previewImageView = findViewById(R.id.previewView);
		}

		if (filterName == null) {
			filterName = findViewById(R.id.filterName);
		}

		Uri imageUri = getIntent().getData();
		Bitmap tempBitmap;

		if (imageUri != null) {
			tempBitmap = BitmapUtil.getBitmapFromUri(getContentResolver(),
					imageUri);
		} else {
			// Without an image Uri in the intent, a bundled drawable is used so the studio still
			// opens.
			tempBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.filter0);
		}

		if (tempBitmap == null) {
			Toast.makeText(this, "Can't open the image.", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// Resize Image
		previewImage = BitmapUtil.scaleBitmapH(450, tempBitmap);

		// The preview is scaled to 450 pixels high and is the bitmap the gallery filters are
		// applied to.
		previewImageView.setImageBitmap(previewImage);

		// The saved image is scaled to half the source width, e.g. 1200 pixels wide becomes 600.
		int originSize = tempBitmap.getWidth() / 2;
		originalImage = BitmapUtil.scaleBitmapW(originSize, tempBitmap);

		// Both scaled bitmaps must be created before the source is recycled. A source already 450
		// pixels high is the preview itself, and stays.
		if (tempBitmap != previewImage) {
			tempBitmap.recycle();
		}

		// The listener must exist before the action bar block, because SaveAction receives it.
		if (gallery == null) {

			gallery = findViewById(R.id.filter_gallery);
			gallery.setAdapter(new AllFilterAdapter(this));
			filterClickListener = new FilterClickListener(this,
					previewImage, previewImageView);
			filterClickListener.setTextLabelView(filterName);
			gallery.setOnItemClickListener(filterClickListener);
		}
		// Get Instance ActionBar
		if (actionBar == null) {
			actionBar = findViewById(R.id.actionbar);
			actionBar.addAction(new SaveAction(this, originalImage,
					filterClickListener));
		}
		
		//광고연동
		AdConfig.setClientId( "YOUR_DAUM_AD_CLIENT_ID" );
		adView = findViewById(R.id.adview);
		adView.setAdListener( this );
		adView.setVisibility(View.VISIBLE);

	}
	
	/**
	 * Shows the ad view once an ad arrives; a failure sets it GONE so it takes no layout space.
	 */
	public void didDownloadAd_AdListener() {
		adView.setVisibility(View.VISIBLE);
	}

	public void failedDownloadAd_AdListener(int errorno, String errMsg) {
		adView.setVisibility(View.GONE);
		Log.d("AdSample", String.valueOf(errorno) + ":" + errMsg);

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check skips destroy when the view was never found or has already been released.
		if ( adView != null ) {
			adView.destroy();
			adView = null;
		}
	}
	

}
