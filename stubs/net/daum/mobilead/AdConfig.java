/*
 * Stand-in for the outside ad library's AdConfig, which no registry serves: it only keeps the
 * client id, since there is no ad service here.
 */
package net.daum.mobilead;

public class AdConfig {
	private static String clientId;

	public static void setClientId(String id) {
		clientId = id;
	}
}
