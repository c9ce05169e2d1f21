/*
 * Runs MainActivity under Robolectric with AsyncTasks forced inline and the server URL aimed at an
 * unserved port; tests that want replies call serve, and stopServer shuts that server after each
 * test. The static helpers write the LOGIN_INFO row, launch MainActivity without the splash, drain
 * the main looper, and read back the loaded page, view visibility, started intents and panel
 * buttons.
 */
package com.valbenor.upscportal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.Server;

/** What the tests share: the web pages' database, the server stand-in and a look at the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static final String HTML="file:///android_asset/www/html/";

	HttpServer server=null;

	@Before
	public void runTasksInPlace() {
		// AsyncTasks run when executed, and no server answers unless a test serves one.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Port 1 is not served here, so NewsTask's request fails and no notification is posted.
		Constant.serverUrl="http://127.0.0.1:1/";
	}

	@After
	public void stopServer() {
		// server is null when the test never called serve, and 0 stops it with no delay.
		if(server!=null)
			server.stop(0);
	}

	void serve(String version, String news) throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the bound address so
		// serverUrl matches it.
		server=Server.start(0, version, news);
		Constant.serverUrl="http://127.0.0.1:"+server.getAddress().getPort()+"/";
	}

	/** Writes LOGIN_INFO as the web pages would, with student id 42. */
	static void login(int loginStatus) {
		// CREATE TABLE has no IF NOT EXISTS, so login can run only once per database file.
		SQLiteDatabase db=SQLiteDatabase.openOrCreateDatabase(database(), null);
		db.execSQL("CREATE TABLE LOGIN_INFO (LOGIN_STATUS INTEGER, STUDENT_ID INTEGER)");
		db.execSQL("INSERT INTO LOGIN_INFO VALUES (?, 42)", new Object[]{loginStatus});
		db.close();
	}

	static File database() {
		File file=new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "app_webview/databases/file__0/1");
		// Creates the missing directories so the database can be opened or created there.
		file.getParentFile().mkdirs();
		return file;
	}

	static MainActivity start(String pageName) {
		// Setting splashScreen to No keeps SplashActivity from starting. A null pageName adds no
		// pageName extra and leaves the choice to MainActivity.
		Intent intent=new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("splashScreen", "No");
		return start(pageName==null ? intent : intent.putExtra("pageName", pageName));
	}

	static MainActivity start(Intent intent) {
		// setup runs create, start, resume and visible; idle then runs whatever those steps posted
		// to the main looper.
		MainActivity activity=Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String page(Activity activity) {
		return shadowOf((WebView)activity.findViewById(R.id.tutorialView)).getLastLoadedUrl();
	}

	static boolean shows(Activity activity, int id) {
		return activity.findViewById(id).getVisibility()==View.VISIBLE;
	}

	static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Clicks the panel's button with that word. */
	static void clickPanel(Activity activity, String word) {
		// The buttons sit under filter_layout's first child's first child. Every button with
		// matching text is clicked, and none is clicked when no text matches.
		ViewGroup buttons=(ViewGroup)((ViewGroup)((ViewGroup)activity.findViewById(R.id.filter_layout)).getChildAt(0)).getChildAt(0);
		for(int i=0; i<buttons.getChildCount(); i++)
			if(((Button)buttons.getChildAt(i)).getText().equals(word))
				buttons.getChildAt(i).performClick();
		idle();
	}
}
