/*
 * Builds the About Us screen as one padded TextView holding the app name, the version from the
 * package manager, a blank line, then the about_us string.
 */
package com.valbenor.upscportal;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's name, its version and a line about it in a dialog.
 */
public class AboutUsDialogActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("About Us");
		// Starts empty so that, if the lookup below fails, the text still shows the app name
		// followed by a space.
		String versionName="";
		try{
			versionName=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}catch(NameNotFoundException e){
			e.printStackTrace();
		}
		TextView textView=new TextView(this);
		textView.setPadding(20, 20, 20, 20);
		textView.setText(getString(R.string.app_name)+" "+versionName+"\n\n"+getString(R.string.about_us));
		setContentView(textView);
	}
}
