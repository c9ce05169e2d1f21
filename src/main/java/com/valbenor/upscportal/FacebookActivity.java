/*
 * Opens Facebook's sharer page in the browser for the store link, then finishes at once, leaving
 * nothing of its own on the stack.
 */
package com.valbenor.upscportal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens Facebook's share page for the app's store link in the browser.
 */
public class FacebookActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String storeLink="http://play.google.com/store/apps/details?id=com.valbenor.upscportal";
		// Uri.encode escapes the link's colon, slashes, question mark and equals sign, so the
		// whole link reaches the sharer as the single u parameter.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u="+Uri.encode(storeLink))));
		finish();
	}
}
