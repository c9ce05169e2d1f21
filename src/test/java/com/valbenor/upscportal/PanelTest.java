/*
 * Checks the side panel: the filter button toggles it, and the menu item toggles it except on the
 * menu page. Panel pages load in place on phones and in a new MainActivity on tablets, and home
 * relaunches. setPanelName decides which buttons show, and back and the home key act differently
 * over the web view and over the fragment.
 */
package com.valbenor.upscportal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class PanelTest extends AppTestBase {

	@Test
	public void filterButtonOpensAndClosesThePanel() {
		MainActivity activity=start((String)null);
		activity.findViewById(R.id.filter).performClick();
		assertTrue(activity.filterAnimation.isOtherSlideOut());
		assertTrue(shows(activity, R.id.filter_layout));
		int width=activity.getResources().getDisplayMetrics().widthPixels;
		// On a phone the panel is 80 percent of the screen width, for example 576 of 720 pixels.
		assertEquals(width*80/100, activity.findViewById(R.id.filter_layout).getLayoutParams().width);
		activity.findViewById(R.id.filter).performClick();
		assertFalse(activity.filterAnimation.isOtherSlideOut());
		assertFalse(shows(activity, R.id.filter_layout));
	}

	@Test
	public void menuItemTogglesThePanelExceptOnTheMenuPage() {
		login(1);
		MainActivity activity=start((String)null);
		shadowOf(activity).clickMenuItem(R.id.action_menu);
		// On menu.html the menu item leaves the panel shut; on report.html it opens it.
		assertFalse(activity.filterAnimation.isOtherSlideOut());
		activity=start("report.html");
		shadowOf(activity).clickMenuItem(R.id.action_menu);
		assertTrue(shows(activity, R.id.filter_layout));
	}

	@Test
	public void phonePanelPageLoadsInTheSameWebView() {
		login(1);
		MainActivity activity=start((String)null);
		activity.findViewById(R.id.filter).performClick();
		// On a phone the chosen page loads in the same web view with the student id, the panel
		// closes and nothing is started.
		clickPanel(activity, "Dashboard");
		assertEquals(HTML+"dashboard.html?42", page(activity));
		assertFalse(activity.filterAnimation.isOtherSlideOut());
		assertNull(started(activity));
	}

	@Test
	@Config(qualifiers="xlarge-land")
	public void tabletPanelPageOpensANewMainActivity() {
		login(1);
		MainActivity activity=start((String)null);
		// On a tablet the same button starts a new MainActivity with the page name and no splash,
		// which then loads the page with the student id.
		clickPanel(activity, "Dashboard");
		Intent intent=started(activity);
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("dashboard.html", intent.getStringExtra("pageName"));
		assertEquals("No", intent.getStringExtra("splashScreen"));
		assertEquals(HTML+"dashboard.html?42", page(start(intent)));
	}

	@Test
	public void homeOpensAFreshMainActivityAndClosesThePanel() {
		MainActivity activity=start((String)null);
		activity.findViewById(R.id.filter).performClick();
		activity.findViewById(R.id.home).performClick();
		Intent intent=started(activity);
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("No", intent.getStringExtra("splashScreen"));
		// Home also turns JavaScript off in the old web view and closes the panel.
		assertFalse(((WebView)activity.findViewById(R.id.tutorialView)).getSettings().getJavaScriptEnabled());
		assertFalse(activity.filterAnimation.isOtherSlideOut());
	}

	@Test
	public void panelNameShowsTheWebViewAndHidesButtonsOnlyOnThePortal() {
		MainActivity activity=start((String)null);
		// invite(null) swaps in the fragment, and setPanelName must bring the web view back.
		activity.invite(null);
		idle();
		activity.setPanelName("My Tests");
		idle();
		assertEquals("My Tests", ((TextView)activity.findViewById(R.id.panel_name)).getText().toString());
		assertTrue(shows(activity, R.id.tutorialView));
		assertFalse(shows(activity, R.id.fragment_container_main));
		assertTrue(shows(activity, R.id.filter));
		assertTrue(shows(activity, R.id.home));
		// With the portal title, the filter and home buttons hide again.
		activity.setPanelName("IAS EXAM PORTAL");
		idle();
		assertFalse(shows(activity, R.id.filter));
		assertFalse(shows(activity, R.id.home));
	}

	@Test
	public void backDoesNothingWhileTheWebViewShows() {
		MainActivity activity=start((String)null);
		// Over the web view, back neither starts anything nor finishes the activity.
		activity.onBackPressed();
		assertNull(started(activity));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void homeKeyOpensTheLauncherAndFinishesOnlyOverTheFragment() {
		MainActivity activity=start((String)null);
		// The home key starts the launcher's home screen and keeps the activity alive while the
		// web view shows; over the fragment it also finishes.
		activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
		Intent intent=started(activity);
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(activity.isFinishing());
		activity.invite(null);
		idle();
		activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
		assertTrue(activity.isFinishing());
	}
}
