/*
 * Opens the messaging app with the invite message filled in and no recipient, since smsto: carries
 * no number, then finishes at once.
 */
package com.valbenor.upscportal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the invitation to the SMS app, where a contact is picked.
 */
public class SmsActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", getString(R.string.invite_message));
		startActivity(intent);
		finish();
	}
}
