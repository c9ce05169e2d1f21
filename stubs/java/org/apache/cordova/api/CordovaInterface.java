/*
 * Stand-in for Cordova 2.x's CordovaInterface, which no registry serves: the methods MainActivity
 * implements.
 */
package org.apache.cordova.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {

	Activity getActivity();

	Object onMessage(String id, Object data);

	void setActivityResultCallback(CordovaPlugin plugin);

	void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

	@Deprecated
	void cancelLoadUrl();

	ExecutorService getThreadPool();

	@Deprecated
	Context getContext();
}
