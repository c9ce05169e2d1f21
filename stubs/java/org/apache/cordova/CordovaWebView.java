/*
 * Stand-in for Cordova 2.x's CordovaWebView, which no registry serves: a plain WebView with only
 * the members this app calls.
 */
package org.apache.cordova;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CordovaWebView extends WebView {

	public CordovaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Cordova waits up to time ms for the page; here the page is simply loaded.
	public void loadUrl(String url, int time) {
		loadUrl(url);
	}

	/**
	 * This only destroys the view, without Cordova's plug-in onDestroy calls.
	 */
	public void handleDestroy() {
		destroy();
	}
}
