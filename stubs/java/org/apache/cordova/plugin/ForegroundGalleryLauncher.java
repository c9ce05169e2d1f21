/*
 * Stand-in for the Cordova plug-in ForegroundGalleryLauncher, which no registry serves: it keeps
 * the Uri of the image picked in the gallery.
 */
package org.apache.cordova.plugin;

import android.content.Intent;
import android.net.Uri;

import org.apache.cordova.api.CordovaPlugin;

public class ForegroundGalleryLauncher extends CordovaPlugin {

	public static final int REQUEST_CODE=1;

	public Uri imageUri=null;

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		imageUri=intent.getData();
	}
}
