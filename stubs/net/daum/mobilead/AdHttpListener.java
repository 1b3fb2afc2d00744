/*
 * Stand-in for the outside ad library's listener interface, which no registry serves.
 */
package net.daum.mobilead;

public interface AdHttpListener {
	public void didDownloadAd_AdListener();

	public void failedDownloadAd_AdListener(int errorno, String errMsg);
}
