/*
 * Holds app-wide statics: the server base URL that network calls append to, the last page, a
 * tablet check, a LOGIN_INFO read and a relaunch helper.
 */
package com.valbenor.upscportal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;

public class Constant {

	// The app's server. The default is the server stand-in on this machine.
	public static String serverUrl="http://127.0.0.1:8765/";

	// The page that MainActivity loaded last.
	public static String currentPage="menu.html";

	/**
	 * Masks out the size bits of screenLayout, so large and xlarge screens count as tablets and
	 * normal or small ones do not.
	 */
	public static boolean isTablet(Context context){
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Returns STUDENT_ID of LOGIN_INFO's first row, or 0 when there is none.
	 */
	public static int getStudentId(Context context){
		int studentId=0;
		// SqliteHelper casts the context to MainActivity, so only a MainActivity may be passed.
		// When the database or table is missing, the open or query throws, the catch swallows it
		// and 0 is returned, and close then skips the null handle.
		SqliteHelper helper1 = new SqliteHelper(context);
		try{
			helper1.openDBWrite();
			Cursor cur=helper1.selectQuery("SELECT STUDENT_ID FROM LOGIN_INFO");
			if (cur.moveToFirst())
				studentId=cur.getInt(0);
			cur.close();
		}catch(Exception error){
			error.printStackTrace();
		}
		helper1.close();
		return studentId;
	}

	/**
	 * Starts MainActivity with no extras, so the splash shows.
	 */
	public static void startMainActivityByClearTop(Activity activity){
		Intent intent=new Intent(activity,MainActivity.class);
		// CLEAR_TOP removes activities stacked above a MainActivity already in the task instead of
		// piling another on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
