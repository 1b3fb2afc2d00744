/*
 * Stand-in for the outside ad library's banner view, which no registry serves. There is no ad
 * service here, so once a listener is set it reports a failed download on the UI thread.
 */
package net.daum.mobilead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MobileAdView extends FrameLayout {
	private AdHttpListener listener;

	public MobileAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdHttpListener adListener) {
		listener = adListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.failedDownloadAd_AdListener(-1, "No ad service");
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
