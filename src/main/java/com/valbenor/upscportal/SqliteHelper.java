/*
 * Wraps a single SQLiteDatabase handle: the constructor only fixes the file path, openDBWrite
 * opens it, selectQuery and updateLoginStatus use it, and close releases it. Both query methods
 * need a successful openDBWrite first, since db is null until then.
 */
package com.valbenor.upscportal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the web view's database, which the web pages create with its table LOGIN_INFO. The path is
 * the one MainActivity computed (DB_PATH and DB_NAME).
 */
public class SqliteHelper {

	String path;
	SQLiteDatabase db=null;

	public SqliteHelper(Context context){
		// The cast throws ClassCastException for any context other than a MainActivity.
		MainActivity activity=(MainActivity)context;
		path=activity.DB_PATH+activity.DB_NAME;
	}

	/** Throws when the database does not exist yet: it is never created here. */
	public void openDBWrite(){
		db=SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public Cursor selectQuery(String query){
		return db.rawQuery(query, null);
	}

	public void updateLoginStatus(int loginStatus){
		// There is no WHERE clause, so every LOGIN_INFO row gets the new status.
		db.execSQL("UPDATE LOGIN_INFO SET LOGIN_STATUS=?", new Object[]{loginStatus});
	}

	public void close(){
		// Does nothing when openDBWrite never succeeded.
		if(db!=null)
			db.close();
	}
}
