/*
 * Opens a SQLite database through Android's SQLiteOpenHelper, handing the name, cursor factory,
 * version and optional error handler straight to the superclass.
 */
package com.peldeza.finance.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DotDataBase extends SQLiteOpenHelper{

	public DotDataBase(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public DotDataBase(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version,
			DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

	/**
	 * Both hooks are empty, so creating the database or raising its version adds or changes no
	 * tables, though the helper still records the new version number.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}


}
