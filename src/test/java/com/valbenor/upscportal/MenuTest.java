/*
 * Checks the options menu and panel entries. The abbreviations and about screens must show the
 * expected text, and logout asks first. Then it either writes LOGIN_STATUS 0 and relaunches on the
 * login page, or leaves everything as it was.
 */
package com.valbenor.upscportal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends AppTestBase {

	static String shown(Intent intent, Class<? extends Activity> dialogActivity) {
		assertEquals(dialogActivity.getName(), intent.getComponent().getClassName());
		Activity activity=Robolectric.buildActivity(dialogActivity, intent).setup().get();
		// Builds the dialog activity from the started intent and reads the TextView it set as the
		// content view's only child.
		return ((TextView)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void abbreviationsListTheArray() {
		login(1);
		MainActivity activity=start((String)null);
		shadowOf(activity).clickMenuItem(R.id.action_abbr);
		String text=shown(started(activity), AbbDialogActivity.class);
		for(String abbreviation : activity.getResources().getStringArray(R.array.abbreviations))
			assertTrue(text.contains(abbreviation));
		clickPanel(activity, "Abbreviations");
		assertEquals(AbbDialogActivity.class.getName(), started(activity).getComponent().getClassName());
	}

	@Test
	public void aboutUsShowsTheVersionName() {
		MainActivity activity=start((String)null);
		shadowOf(activity).clickMenuItem(R.id.about_us);
		// Passes only while the app's versionName is 1.0.0.
		assertTrue(shown(started(activity), AboutUsDialogActivity.class).contains("1.0.0"));
	}

	static int loginStatus() {
		// Reads the first row's LOGIN_STATUS straight from the file that login wrote.
		SQLiteDatabase db=SQLiteDatabase.openDatabase(database().getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cur=db.rawQuery("SELECT LOGIN_STATUS FROM LOGIN_INFO", null);
		cur.moveToFirst();
		int loginStatus=cur.getInt(0);
		db.close();
		return loginStatus;
	}

	static AlertDialog askedToLogOut() {
		// Takes the most recent alert and fails unless it is the logout question.
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to logout?", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void logoutYesLogsOutAndRelaunchesOnTheLoginPage() {
		login(1);
		MainActivity activity=start((String)null);
		shadowOf(activity).clickMenuItem(R.id.action_logout);
		askedToLogOut().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Yes writes status 0 to the database, and the relaunch intent, when started again, lands
		// on login.html.
		assertEquals(0, loginStatus());
		Intent intent=started(activity);
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP)!=0);
		assertEquals(HTML+"login.html", page(start(intent)));
	}

	@Test
	public void logoutNoKeepsTheUserLoggedIn() {
		login(1);
		MainActivity activity=start((String)null);
		// The panel's Logout button raises the same question as the menu item.
		clickPanel(activity, "Logout");
		AlertDialog dialog=askedToLogOut();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// No only dismisses the dialog: the status stays 1 and no activity starts.
		assertEquals(1, loginStatus());
		assertNull(started(activity));
	}
}
