/*
 * Builds a plain-text send intent with the app name as subject and the invite message as body,
 * shows the system chooser, and finishes at once so no empty screen stays behind.
 */
package com.valbenor.upscportal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands the invitation to an email app.
 */
public class EmailActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_message));
		startActivity(Intent.createChooser(intent, "Invite by email"));
		finish();
	}
}
