/*
 * Checks how MainActivity starts: the splash from a plain launcher intent, the login page when
 * logged out, and the requested page with the student id when logged in. It also checks landscape
 * with a narrow panel on tablets, gallery results, and web view teardown.
 */
package com.valbenor.upscportal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.webkit.WebView;

import org.apache.cordova.plugin.ForegroundGalleryLauncher;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

public class LaunchTest extends AppTestBase {

	@Test
	public void launcherPutsTheSplashOnTopWhichGoesAway() throws Exception {
		Intent launcher=new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
			.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
		MainActivity activity=start(launcher);
		// The launcher intent has no splashScreen extra, so SplashActivity is started on top.
		// start(null) sets the extra to No and starts nothing.
		assertEquals(SplashActivity.class.getName(), started(activity).getComponent().getClassName());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertNull(started(start((String)null)));

		// Polls up to 50 times with 100 ms sleeps, about 5 seconds, which is well past the
		// splash's 2000 ms wait. Each idle runs the finish that the splash thread posted.
		Activity splash=Robolectric.buildActivity(SplashActivity.class).setup().get();
		for(int i=0; i<50 && !splash.isFinishing(); i++){
			Thread.sleep(100);
			idle();
		}
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loggedOutShowsTheLoginPage() {
		// -1 means no LOGIN_INFO at all, since login is never called, while 0 writes a logged-out
		// row. Both must show login.html with no filter or home button and no logout menu item.
		for(int loginStatus : new int[]{-1, 0}){
			if(loginStatus==0)
				login(0);
			MainActivity activity=start((String)null);
			assertEquals(HTML+"login.html", page(activity));
			assertFalse(shows(activity, R.id.filter));
			assertFalse(shows(activity, R.id.home));
			RoboMenu menu=new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			assertNotNull(menu.findItem(R.id.about_us));
			assertNull(menu.findItem(R.id.action_logout));
		}
	}

	@Test
	public void loggedInShowsTheGivenPageWithTheStudentId() {
		login(1);
		MainActivity activity=start((String)null);
		// The student id 42 from login is appended as the query string, and the pageName News maps
		// to news.html.
		assertEquals(HTML+"menu.html?42", page(activity));
		RoboMenu menu=new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_logout));
		assertEquals(HTML+"myTest.html?42", page(start("myTest.html")));
		assertEquals(HTML+"news.html?42", page(start("News")));
	}

	@Test
	@Config(qualifiers="xlarge-land")
	public void tabletRunsLandscapeWithANarrowPanel() {
		MainActivity activity=start((String)null);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		int width=activity.getResources().getDisplayMetrics().widthPixels;
		// On an xlarge screen the panel gets 30 percent of the width, for example 384 of 1280
		// pixels, against 80 percent on phones.
		assertEquals(width*30/100, activity.findViewById(R.id.filter_layout).getLayoutParams().width);
	}

	@Test
	public void onlyASuccessfulGalleryResultReachesTheLauncher() {
		MainActivity activity=start((String)null);
		activity.gelleryLauncher=new ForegroundGalleryLauncher();
		Intent picked=new Intent().setData(Uri.parse("content://media/images/7"));
		activity.onActivityResult(ForegroundGalleryLauncher.REQUEST_CODE, Activity.RESULT_CANCELED, picked);
		// A cancelled result must leave imageUri untouched; only RESULT_OK passes the picked URI
		// on.
		assertNull(activity.gelleryLauncher.imageUri);
		activity.onActivityResult(ForegroundGalleryLauncher.REQUEST_CODE, Activity.RESULT_OK, picked);
		assertEquals(picked.getData(), activity.gelleryLauncher.imageUri);
	}

	@Test
	public void destroyTearsTheWebViewDown() {
		ActivityController<MainActivity> controller=Robolectric.buildActivity(MainActivity.class).setup();
		WebView webView=(WebView)controller.get().findViewById(R.id.tutorialView);
		controller.pause().stop().destroy();
		// Destroying the activity must also destroy its web view.
		assertTrue(shadowOf(webView).wasDestroyCalled());
	}
}
