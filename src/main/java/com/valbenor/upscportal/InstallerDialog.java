/*
 * An alert dialog whose Install button opens the store page for Google Play services through the
 * given context, and whose Later button only dismisses it.
 */
package com.valbenor.upscportal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the user to install Google Play services, which notifications need.
 */
public class InstallerDialog extends AlertDialog {

	public InstallerDialog(final Context context) {
		super(context);
		setTitle("Google Play services");
		setMessage("Google Play services is needed to get notifications.");
		setButton(BUTTON_POSITIVE, "Install", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms")));
			}
		});
		// The cast picks the listener overload of setButton, since a bare null would also fit the
		// overload that takes a Message.
		setButton(BUTTON_NEGATIVE, "Later", (DialogInterface.OnClickListener)null);
	}
}
