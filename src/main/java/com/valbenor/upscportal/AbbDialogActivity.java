/*
 * Builds a dialog-styled screen whose only view is a padded TextView listing the abbreviations
 * string array, one entry per line.
 */
package com.valbenor.upscportal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Lists the exam's common abbreviations in a dialog.
 */
public class AbbDialogActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Abbreviations");
		TextView textView=new TextView(this);
		textView.setPadding(20, 20, 20, 20);
		// TextUtils.join puts a newline only between entries, so an empty array leaves the view
		// blank.
		textView.setText(TextUtils.join("\n", getResources().getStringArray(R.array.abbreviations)));
		setContentView(textView);
	}
}
