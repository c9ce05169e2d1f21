/*
 * Creating an instance reads the student id from LOGIN_INFO on the calling thread and starts
 * NewsTask. The task posts that id to the server's getNews.php in the background. Back on the main
 * thread it compares the reply with the last news saved in shared preferences, and notifies only
 * when the reply is non-empty and new.
 */
package com.valbenor.upscportal;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Asks the server for the student's news, and posts a status-bar notification when it differs from
 * the news kept last. Tapping it opens the news page.
 */
public class Notification {

	Context context;
	int studentId;

	public Notification(Context context){
		this.context=context;
		// This is 0 when no one is logged in or the database is missing, and the request is still
		// sent with that id.
		studentId=Constant.getStudentId(context);
		new NewsTask().execute();
	}

	class NewsTask extends AsyncTask<Void, Void, Void>{

		String result="";

		@Override
		protected Void doInBackground(Void... params) {
			ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("studentId", studentId+""));
			try
			{
				HttpPost httpPost = new HttpPost(Constant.serverUrl+"getNews.php");
				httpPost.setEntity(new UrlEncodedFormEntity(param));
				// Any failure, including an unreachable server, leaves result empty.
				result = EntityUtils.toString(new DefaultHttpClient().execute(httpPost).getEntity());
			}
			catch(Exception e)
			{
				Log.e("log_tag", "Error in http connection "+e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void a){
			SharedPreferences preferences=context.getSharedPreferences(MainActivity.SHARED_PREF, Context.MODE_PRIVATE);
			// An empty reply never overwrites the saved news. Saving the new reply means the same
			// reply later raises no second notification.
			if(result.length()==0 || result.equals(preferences.getString("news", "")))
				return;
			preferences.edit().putString("news", result).commit();

			Intent intent=new Intent(context, MainActivity.class);
			// These extras make MainActivity skip the splash and open news.html with the student
			// id.
			intent.putExtra("pageName", "News");
			intent.putExtra("splashScreen", "No");
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and rewrites its
			// extras each time.
			NotificationCompat.Builder builder=new NotificationCompat.Builder(context)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(result)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
			NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id 1 means newer news replaces the earlier notification instead of adding
			// another.
			manager.notify(1, builder.getNotification());
		}
	}
}
