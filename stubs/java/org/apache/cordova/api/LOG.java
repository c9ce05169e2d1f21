/*
 * Stand-in for Cordova 2.x's LOG, which no registry serves: hands on to android.util.Log.
 */
package org.apache.cordova.api;

import android.util.Log;

public class LOG {

	/**
	 * This always logs, whereas Cordova's LOG checks its log level first.
	 */
	public static void i(String tag, String s) {
		Log.i(tag, s);
	}
}
