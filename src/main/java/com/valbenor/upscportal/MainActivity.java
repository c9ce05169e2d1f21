/*
 * Hosts the app's main screen: a Cordova web view that loads bundled HTML pages, a fragment
 * container for native screens such as the invite screen, and a sliding filter panel driven by
 * FilterAnimation. onCreate reads the page name and splash flag from the launching intent and
 * locks orientation by the tablet check. It then loads the requested page with the student id, or
 * the login page when the stored login status is not 1. Menu handlers swap pages in the same web
 * view on phones and relaunch this activity with a new page name on tablets. Each resume runs a
 * server version check that may block with an update dialog.
 */
package com.valbenor.upscportal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.api.CordovaInterface;
import org.apache.cordova.api.CordovaPlugin;
import org.apache.cordova.api.LOG;
import org.apache.cordova.plugin.ForegroundGalleryLauncher;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends FragmentActivity implements View.OnClickListener,CordovaInterface{
		
	static String SHARED_PREF="shared_pref"; 

	public static Object SPLASH_LOCK=new Object();
	CordovaWebView cwv;
	String DB_PATH=null;
	/**
	 * Replaced by "1" on API 19 and later, where the WebView keeps its databases under app_webview
	 * instead of app_database.
	 */
	String DB_NAME="0000000000000001.db";
	Intent i=null;
	int studentId;

	TextView panelTextView=null;
	Button btFilter;
	RelativeLayout filterLayout;
	RelativeLayout findLayout;
	/**
	 * 0 on phones, 1 on tablets; set in onCreate and read when sizing the filter panel.
	 */
	int checkTab;

	String pageName="menu.html";
	FrameLayout fragmentContainerMain;

	/**
	 * Fragment placed by invite(); onBackPressed asks it whether the back press was handled.
	 */
	MainFragment mainFragment=null;
	
	/**
	 * Receives gallery results in onActivityResult, but only when non-null and the request code
	 * matches.
	 */
	public ForegroundGalleryLauncher gelleryLauncher=null;
	long userInteractionTime=0;


	/**
	 * Static, so the Play services check runs at most once per process rather than on every
	 * resume.
	 */
	private static boolean checkGooglePlay=true;

	public FilterAnimation filterAnimation;



	@Override	
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_main);

		Log.i("state", "oncreate");
		
		filterLayout = (RelativeLayout)findViewById(R.id.filter_layout);
		findLayout = (RelativeLayout)findViewById(R.id.find_layout);
		cwv = (CordovaWebView) findViewById(R.id.tutorialView);
		fragmentContainerMain = (FrameLayout)findViewById(R.id.fragment_container_main);
		panelTextView = (TextView)findViewById(R.id.panel_name);

		filterAnimation=new FilterAnimation(this);

		// Orientation is locked: portrait on phones, landscape on tablets.
		if(!Constant.isTablet(MainActivity.this)){
			checkTab=0;
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else{
			checkTab=1;
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		String showSplashScreen=null;
		// With no extras getExtras() returns null and the lookup throws; the catch leaves both
		// values unset, and a null pageName falls back to the menu page below.
		try{
			Bundle extras = getIntent().getExtras();
			showSplashScreen = extras.getString("splashScreen");
			pageName=extras.getString("pageName");
		}catch(Exception e){
		}
		if(pageName==null)
			pageName="menu.html";
		// onOptionsItemSelected compares Constant.currentPage with the menu page to decide whether
		// the panel may slide.
		Constant.currentPage=pageName;
		

		// The listeners registered here fire after the first layout pass, so panel widths are
		// computed from real dimensions.
		initializeAnimations();

		// The splash is shown unless the intent carries splashScreen "No", which internal
		// relaunches such as startMainActivity and homeButton set.
		if(showSplashScreen==null || !showSplashScreen.equals("No"))
			startActivity(new Intent(this,SplashActivity.class));
		
	
		if(Build.VERSION.SDK_INT<19){
			DB_PATH = getApplicationInfo().dataDir + "/app_database/file__0/";
		}else{
			DB_PATH = getApplicationInfo().dataDir + "/app_webview/databases/file__0/";
			DB_NAME="1";
		}
			
		String absolutePathOfDb=DB_PATH+DB_NAME;

		new File(absolutePathOfDb);

		// Status 1 means logged in; any other value, including the 0 returned for an empty table
		// or a failed query, leads to the login page.
		if (getLoginStatus()==1){
			try{   
				Bundle extras = getIntent().getExtras();
				int testId = extras.getInt("testId");
				String testName = extras.getString("testName");
				int testMarks = extras.getInt("testMarks");
				int testDuration = extras.getInt("testDuration");
				int testType = extras.getInt("testType");
				int facebookPost = extras.getInt("facebookPost");
				
				
			}catch(Exception e){}
			studentId=Constant.getStudentId(MainActivity.this);
			// The literal "News" goes through news(), which on tablets relaunches with news.html
			// instead of loading the page here.
			if(pageName.equals("News"))
				news(null);
			else
				cwv.loadUrl("file:///android_asset/www/html/"+pageName+"?"+studentId);
		}else{
			// Logged out: filter and home buttons are hidden and the web view shown, since there
			// is nothing to navigate to yet.
			cwv.loadUrl("file:///android_asset/www/html/login.html",0);
			Button btFilter = (Button)findViewById(R.id.filter);
			btFilter.setVisibility(View.INVISIBLE);
			Button btHome = (Button)findViewById(R.id.home);
			btHome.setVisibility(View.INVISIBLE);
			CordovaWebView cordovaWebView=(CordovaWebView)findViewById(R.id.tutorialView);
			cordovaWebView.setVisibility(View.VISIBLE);
		}

		// The field is assigned here, after both branches, because the else branch above only uses
		// a local of the same name.
		btFilter=(Button) findViewById(R.id.filter);
		btFilter.setOnClickListener(this);
	}
	
	/**
	 * Reads LOGIN_STATUS from the first row of LOGIN_INFO, returning 0 when the table has no rows
	 * or any step throws; the helper is closed after both attempts.
	 */
	private int getLoginStatus(){  

		int loginStatus=0;
		Cursor cur=null;

		SqliteHelper helper1 = new SqliteHelper(this);
		try{
			helper1.openDBWrite();
		} catch (Exception e) {
			e.printStackTrace();
		} 

		try{
			cur=helper1.selectQuery("SELECT LOGIN_STATUS FROM LOGIN_INFO");				
			if (cur.getCount()!=0){			 
				cur.moveToFirst();
				loginStatus=cur.getInt(cur.getColumnIndex("LOGIN_STATUS"));	
			}
			cur.close();
		}catch(Exception error){
			error.printStackTrace();
		}
		helper1.close();
		return loginStatus;
	}
	
	/**
	 * Relaunches the package's launcher activity with clear-top in a new task.
	 */
	private void restartActivity(){
		Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
		    Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The menu is chosen from the stored login status each time it is created, so logged-out
		// users get the login menu.
		if (getLoginStatus()==1)
			getMenuInflater().inflate(R.menu.activity_main, menu);
		else
			getMenuInflater().inflate(R.menu.activity_main_login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_menu:
			
			if(!Constant.currentPage.equals("menu.html")){
				filterAnimation.toggleSliding();
			}
			break;

		case R.id.action_abbr:
			Intent intentAbbRequest = new Intent(MainActivity.this, AbbDialogActivity.class);
			startActivity(intentAbbRequest);
			break;
			
		case R.id.action_logout:
			logOut();
			break;
			
		case R.id.about_us:
			Intent intentAboutUs = new Intent(MainActivity.this, AboutUsDialogActivity.class);
			startActivity(intentAboutUs);
			break;

		case R.id.action_exit:
			// Ends the whole process at once instead of finishing the activity.
			System.exit(0);
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	
	@Override
	protected void onResume() {
		
		// A new Task is needed on each resume because an AsyncTask instance can execute only once.
		new Task().execute();
		
		new Notification(MainActivity.this);
		super.onResume();
	}
	
	private void goToGooglePlay(){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.valbenor.upscportal"));
		startActivity(intent);
	}
	
	/**
	 * Missing or outdated Play services open the installer dialog, disabled services only get a
	 * toast, and any other status, including success, does nothing.
	 */
	private void checkGooglePlayService(){
		final int statusCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(
				getApplicationContext());

		if (statusCode == ConnectionResult.SERVICE_MISSING) {
			InstallerDialog cdd=new InstallerDialog(MainActivity.this);
			cdd.show();
		} else if (statusCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
			InstallerDialog cdd=new InstallerDialog(MainActivity.this);
			cdd.show();
		} else if (statusCode == ConnectionResult.SERVICE_DISABLED) {
			Toast.makeText(this, "Please enable Google play service to get notification", Toast.LENGTH_LONG).show();
		}
	}
	
	
	
	/**
	 * Each listener removes itself on its first call so the setup runs once. Phones get a panel
	 * 80% of screen width, tablets 30%; e.g. a 1080-pixel-wide phone gives 1080*80/100 = 864
	 * pixels.
	 */
	private void initializeAnimations() {

		ViewTreeObserver observer1 = filterLayout.getViewTreeObserver();
		observer1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				filterLayout.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
				DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	            int deviceWidth = displayMetrics.widthPixels;
				int filterLayoutWidth;
				if(checkTab==0)
					filterLayoutWidth = deviceWidth*80/100;
				else
					filterLayoutWidth = deviceWidth*30/100;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(filterLayoutWidth, RelativeLayout.LayoutParams.FILL_PARENT);
				filterLayout.setLayoutParams(params);
				filterAnimation.initializeFilterAnimations(filterLayout);
			}
		});

		ViewTreeObserver observer2 = findLayout.getViewTreeObserver();
		observer2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				findLayout.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
				filterAnimation.initializeOtherAnimations(findLayout);	

			}
		});
	}
	
	/**
	 * Only the filter button is registered with this listener, in onCreate.
	 */
	@Override
	public void onClick(View view) {
		final int id = view.getId();
		switch (id) {
		case R.id.filter:
			filterAnimation.toggleSliding();
			break;
		}
	}
	
	/**
	 * Minimal CordovaInterface: the activity is returned as itself, and the remaining callbacks do
	 * nothing or return null.
	 */
	@Override
	public Activity getActivity() {
		return this;
	}
	
	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}
	
	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
	}
	
	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent,
			int requestCode) {
		
	}
	
	@Override
	@Deprecated
	public void cancelLoadUrl() {
	}
	
	@Override
	public ExecutorService getThreadPool() {
		return null;
	}
	
	@Override
	@Deprecated
	public Context getContext() {
		return null;
	}
	

	/**
	 * Phone: loads the page in the current web view. Tablet: starts a new MainActivity with
	 * pageName dashboard.html and no splash. Either way the panel is toggled. The menu handlers
	 * below follow the same pattern with their own page names.
	 */
	public void dashboard(View view) {
		if(!Constant.isTablet(MainActivity.this)){
			cwv.loadUrl("file:///android_asset/www/html/dashboard.html?"+studentId);
		}else{
			startMainActivity("dashboard");
		}
		filterAnimation.toggleSliding();

	}

	/**
	 * Appends .html, so callers pass the bare name, e.g. "report" becomes report.html;
	 * splashScreen "No" skips the splash in the new instance.
	 */
	public void startMainActivity(String PageName){
		Intent intent=new Intent(MainActivity.this,MainActivity.class);
		intent.putExtra("pageName", PageName+".html");
		intent.putExtra("splashScreen", "No");
		startActivity(intent);
	}
	
	public void profile(View view) {
		if(!Constant.isTablet(MainActivity.this))
			cwv.loadUrl("file:///android_asset/www/html/myProfile.html?"+studentId);
		else
			startMainActivity("myProfile");
		filterAnimation.toggleSliding();
	}


	public void packages(View view) {
		if(!Constant.isTablet(MainActivity.this))
			cwv.loadUrl("file:///android_asset/www/html/package.html?"+studentId);
		else
			startMainActivity("package");
		filterAnimation.toggleSliding();
	}

	public void test(View view) {
		if(!Constant.isTablet(MainActivity.this))
			cwv.loadUrl("file:///android_asset/www/html/myTest.html?"+studentId);
		else
			startMainActivity("myTest");
		filterAnimation.toggleSliding();
	}


	public void report(View view) {
		if(!Constant.isTablet(MainActivity.this))
			cwv.loadUrl("file:///android_asset/www/html/report.html?"+studentId);
		else
			startMainActivity("report");
		filterAnimation.toggleSliding();
	}


	public void bookmark(View view) {
		if(!Constant.isTablet(MainActivity.this))
			cwv.loadUrl("file:///android_asset/www/html/bookmark.html?"+studentId);
		else
			startMainActivity("bookmark");
		filterAnimation.toggleSliding();
	}

	public void download(View view) {
		if(!Constant.isTablet(MainActivity.this))
			cwv.loadUrl("file:///android_asset/www/html/download.html?"+studentId);
		else
			startMainActivity("download");
		filterAnimation.toggleSliding();
	}

	public void inboxButton(View view) {
		if(!Constant.isTablet(MainActivity.this))
			cwv.loadUrl("file:///android_asset/www/html/inbox.html?"+studentId);
		else
			startMainActivity("inbox");
		filterAnimation.toggleSliding();
	}


	public void news(View view) {
		if(!Constant.isTablet(MainActivity.this))
			cwv.loadUrl("file:///android_asset/www/html/news.html?"+studentId);
		else
			startMainActivity("news");
		filterAnimation.toggleSliding();
	}


	/**
	 * Turns off JavaScript in the current web view before relaunching this activity without
	 * splash; with no pageName extra the new instance opens menu.html. The panel is toggled only
	 * when it is out.
	 */
	public void homeButton(View view) {
		cwv.getSettings().setJavaScriptEnabled(false);
		Intent intent=new Intent(MainActivity.this,MainActivity.class);
		intent.putExtra("splashScreen", "No");
		startActivity(intent);			
		if(filterAnimation.isOtherSlideOut())
			filterAnimation.toggleSliding();
	}


	/**
	 * Blanks the web view, then places an InviteFriendFragment in the main container with this
	 * activity's intent extras as arguments and records it as mainFragment so back presses reach
	 * it. The fragment's onStart then shows the container and hides the web view.
	 */
	public void invite(View view) {
		cwv.loadUrl("file:///android_asset/www/html/blankPage.html");
		if(filterAnimation.isOtherSlideOut())
			filterAnimation.toggleSliding();

		FragmentManager fragmentManeger=getSupportFragmentManager();
		Fragment fragment = new InviteFriendFragment();
		mainFragment=(MainFragment)fragment;
		mainFragment.setArguments(getIntent().getExtras());
		FragmentTransaction fragmentTransaction=fragmentManeger.beginTransaction();		
		if(mainFragment==null)
			fragmentTransaction.add(R.id.fragment_container_main, fragment);
		else
			fragmentTransaction.replace(R.id.fragment_container_main, fragment);
		fragmentTransaction.commit();
		panelTextView.setText("Invite Friend");
	}


	public void setting(View view) {
		if(!Constant.isTablet(MainActivity.this))
			cwv.loadUrl("file:///android_asset/www/html/setting.html?"+studentId);
		else
			startMainActivity("setting");
		filterAnimation.toggleSliding();
	}
	
	

	public void abbrivation(View view) {
		Intent intentAbbRequest = new Intent(MainActivity.this, AbbDialogActivity.class);
		startActivity(intentAbbRequest);
	}

	public void logOut_Menu(View view) {
		logOut();
	}


	/**
	 * Asks for confirmation; on Yes the stored login status is set to 0 and
	 * Constant.startMainActivityByClearTop is called, so a later getLoginStatus returns 0 and
	 * onCreate shows the login page. No just closes the dialog.
	 */
	public void logOut(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Logout");
	    builder.setMessage("Are you sure to logout?");
	    
	    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	            	SqliteHelper helper1 = new SqliteHelper(MainActivity.this);
	        		try{
	        			helper1.openDBWrite();
	        		} catch (Exception e) {
	        			e.printStackTrace();
	        		} 
	        		
	        		try{
	        			helper1.updateLoginStatus(0);
	        			Constant.startMainActivityByClearTop(MainActivity.this);
	        		}catch(Exception error){
	        			error.printStackTrace();
	        		}
	        		helper1.close();
	            }
	        });
	        
	    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	                dialog.cancel();
	                
	            }
	        });
	        
	    AlertDialog alert = builder.create();
	    alert.show();
		
	}

	/**
	 * Back is handled only while the fragment container is showing; otherwise nothing happens,
	 * since super is never called. An open panel is closed first; otherwise the fragment gets the
	 * press, and if it returns false or throws (e.g. mainFragment still null) the main activity is
	 * restarted with clear-top.
	 */
	@Override
	public void onBackPressed() {
		if(fragmentContainerMain.getVisibility()==View.VISIBLE){
			if(filterAnimation.isOtherSlideOut())
				filterAnimation.toggleSliding();
			else{			
				try{
					if(!mainFragment.onBackPressed())
						Constant.startMainActivityByClearTop(this);
				}catch(Exception error){
					error.printStackTrace();
					Constant.startMainActivityByClearTop(this);
				}
			}
		}
	}

	/**
	 * The view changes are posted with runOnUiThread, so this may be called from a background
	 * thread.
	 */
	public void setPanelName(final String panelName){
		final TextView panelTextView = (TextView)findViewById(R.id.panel_name);
		final CordovaWebView cordovaWebView=(CordovaWebView)findViewById(R.id.tutorialView);
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				panelTextView.setText(panelName);
				// Showing a web page hides the fragment container, the reverse of what
				// InviteFriendFragment.onStart does.
				fragmentContainerMain.setVisibility(View.GONE);
				cordovaWebView.setVisibility(View.VISIBLE);
				Button btFilter = (Button)findViewById(R.id.filter);
				btFilter.setVisibility(View.VISIBLE);
				Button btHome = (Button)findViewById(R.id.home);
				btHome.setVisibility(View.VISIBLE);
				// The title "IAS EXAM PORTAL" hides filter and home; any other title shows them,
				// overriding the lines just above.
				if(panelName.equals("IAS EXAM PORTAL")){
					btFilter = (Button)findViewById(R.id.filter);
					btFilter.setVisibility(View.INVISIBLE);
					btHome = (Button)findViewById(R.id.home);
					btHome.setVisibility(View.INVISIBLE);
				}else{
					btFilter = (Button)findViewById(R.id.filter);
					btFilter.setVisibility(View.VISIBLE);
					btHome = (Button)findViewById(R.id.home);
					btHome.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only successful results for the gallery request code are forwarded; all others are
        // dropped and super is not called.
        if(resultCode==RESULT_OK){
        	if(requestCode==ForegroundGalleryLauncher.REQUEST_CODE){
				if(gelleryLauncher!=null)
					gelleryLauncher.onActivityResult(requestCode, resultCode, intent);
        	}
        }
    }
	
	@Override
	public void finish() {
		Log.i("MainActivity", "finish");
		super.finish();
	}
	
	@Override
	protected void onPause() {
		Log.i("MainActivity", "pause");
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		Log.i("MainActivity", "stop");
		super.onStop();
	}

	@Override
	public void onAttachedToWindow(){
	    super.onAttachedToWindow();
	    // from API 14 on, changing an added window's type throws
	    if(Build.VERSION.SDK_INT<14)
	    	this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Apps do not normally receive KEYCODE_HOME. This branch depends on the window type set in
		// onAttachedToWindow before API 14. It opens the launcher, and it finishes this activity
		// only while the fragment container is showing.
		if(keyCode==KeyEvent.KEYCODE_HOME)
		{
			Log.i("keyCode", keyCode+"");
		    Intent intent = new Intent(Intent.ACTION_MAIN);
		    intent.addCategory(Intent.CATEGORY_HOME);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
		    
		    if(fragmentContainerMain.getVisibility()==View.VISIBLE)
    		{
    			finish();  
    		}
		    
		}
		// The key still reaches super after the launcher is started.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onDestroy() {
		LOG.i("Destroying the View", "onDestroy");
	    super.onDestroy();
	    // The Cordova web view is torn down after the activity's own onDestroy.
	    if (cwv != null) {
	        cwv.handleDestroy();
	    }
	}
	
	/**
	 * Fetches the server's version string with an empty form POST in the background, then compares
	 * it in onPostExecute with the installed versionName.
	 */
	class Task extends AsyncTask<Void, Void, Void>{
		
		private ProgressDialog progressDialog = new MyProgressDialog(MainActivity.this);
		String[] systemVersion;
		InputStream inputStream = null;
		/**
		 * Stays empty when the request or read fails; the split in onPostExecute then has one
		 * part, indexing [1] throws, and the catch means no dialog appears.
		 */
		String result = "";  
		
		@Override
		protected Void doInBackground(Void... params) {
			
			String url_select = Constant.serverUrl+"checkUpdateConstant.php";  
			ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
			try  
			{  
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url_select);                
				httpPost.setEntity(new UrlEncodedFormEntity(param));  
				HttpResponse httpResponse = httpClient.execute(httpPost);  
				HttpEntity httpEntity = httpResponse.getEntity();  
				inputStream = httpEntity.getContent();  
			}
			catch(Exception e)
			{
				Log.e("log_tag", "Error in http connection "+e.toString());  
			}
			//convert response to string
			try  
			{  
				// Lines are joined without separators, so a body of "2.1.0\n" becomes "2.1.0".
				BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));  
				StringBuilder sb = new StringBuilder();
				String line = null;  

				while ((line = br.readLine()) != null) {  
					sb.append(line);
				}  
				inputStream.close();
				result = sb.toString();
			}
			catch(Exception e)
			{
				
				Log.e("log_tag", "Error converting result "+e.toString()); 
				
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void a){
			try{
				Log.i("result", result);
				
				// Both versions must have at least three dot-separated numeric parts; fewer parts
				// or non-numbers throw and are caught below.
				String[] serverVersion = result.split("\\.");
				Log.i("serverVersion", serverVersion[0]);
				Log.i("serverVersion", serverVersion[1]);
				Log.i("serverVersion", serverVersion[2]);
					{
						PackageInfo pInfo = getPackageManager().getPackageInfo(
								getPackageName(), 0);
						systemVersion = pInfo.versionName.split("\\.");
						Log.i("version11", systemVersion[0]);
						Log.i("version11", systemVersion[1]);
						Log.i("version11", systemVersion[2]);
						
						// compare major, minor and patch in order; the first differing part decides
						int versionDiff = 0;
						for (int k = 0; k < 3 && versionDiff == 0; k++) {
							versionDiff = Integer.parseInt(systemVersion[k]) - Integer.parseInt(serverVersion[k]);
						}
						// E.g. installed 1.4.2 against server 1.5.0: major gives 0, minor gives
						// 4-5 = -1, the loop stops and the update dialog appears. Equal or newer
						// versions run the one-time Play services check instead.
						if (versionDiff >= 0) {

							if(checkGooglePlay){
								checkGooglePlay=false;
								checkGooglePlayService();
							}
						} else {
																			
							AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					        builder.setTitle("Update Required");
					        builder.setMessage("You are using an outdated version of App,Please get update from Google Play.");
					        // Not cancelable and the search key consumed, so the dialog can be
					        // left only through OK, which opens the store listing.
					        builder.setCancelable(false);
					        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                	goToGooglePlay();
				                }
				            });
					        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

					            @Override
					            public boolean onKey(DialogInterface dialog, int keyCode,
					                    KeyEvent event) {
					                if (keyCode == KeyEvent.KEYCODE_SEARCH
					                        && event.getRepeatCount() == 0) {
					                    return true; // Pretend we processed it
					                }
					                return false; // Any other keys are still
					                              // processed as normal
					            }
					        });
					        AlertDialog alert = builder.create();
					        alert.show();
						}
					}
				
			}catch(Exception e){
					e.printStackTrace();
			}
		}
	}
	

}
