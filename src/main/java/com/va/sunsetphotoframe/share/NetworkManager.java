/*
 * Reports whether the device has an active network that is connected or still connecting.
 */
package com.va.sunsetphotoframe.share;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {


	public static boolean isInternetConnected(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);

		NetworkInfo netinfo = cm.getActiveNetworkInfo();

		// A null NetworkInfo means there is no active network, so the method returns false.
		if (netinfo != null && netinfo.isConnectedOrConnecting()) {

			return true;
		} else {
			return false;
		}
	}

}
