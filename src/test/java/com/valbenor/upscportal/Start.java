/*
 * Not meant as a check: runs MainActivity from a launcher intent under Robolectric and prints the
 * page, panel title, button visibility, anything started on top, the latest dialog and toast, and
 * all notifications. It does not extend AppTestBase, so the server URL keeps Constant's default
 * and AsyncTasks keep Robolectric's own executor.
 */
package com.valbenor.upscportal;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: launches MainActivity as Android's launcher does and prints what the
 * screen shows. mvn -q test -Dtest=Start [-DpageName=...] [-DsplashScreen=No]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app=RuntimeEnvironment.getApplication();
		Intent intent=new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
		// A system property is copied into the extra only when it is set, so without
		// -DsplashScreen=No the splash is started.
		for(String extra : new String[]{"pageName", "splashScreen"})
			if(System.getProperty(extra)!=null)
				intent.putExtra(extra, System.getProperty(extra));
		MainActivity activity=Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// 30 rounds of 100 ms, about 3 seconds, give the splash thread and any news request time
		// to finish, draining the main looper after each round.
		for(int i=0; i<30; i++){
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("page: "+shadowOf(activity.cwv).getLastLoadedUrl());
		System.out.println("panel: "+((TextView)activity.findViewById(R.id.panel_name)).getText());
		System.out.println("filter button shows: "+activity.findViewById(R.id.filter).isShown());
		System.out.println("home button shows: "+activity.findViewById(R.id.home).isShown());
		// Only the first started activity is taken, such as SplashActivity when the splash ran.
		Intent onTop=shadowOf(activity).getNextStartedActivity();
		System.out.println("started on top: "+(onTop==null ? "nothing" : onTop.getComponent()));
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		// The dialog and toast lines print only when one was shown.
		if(dialog!=null)
			System.out.println("dialog: "+shadowOf(dialog).getTitle()+": "+shadowOf(dialog).getMessage());
		if(ShadowToast.getTextOfLatestToast()!=null)
			System.out.println("toast: "+ShadowToast.getTextOfLatestToast());
		NotificationManager manager=(NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE);
		for(android.app.Notification notification : shadowOf(manager).getAllNotifications())
			System.out.println("notification: "+shadowOf(notification).getContentText());
	}
}
