/*
 * Declares a SQLite schema of five tables as column-name constants and CREATE statements, and
 * opens the database through Android's SQLiteOpenHelper. On first open, onCreate runs each CREATE
 * statement. When the version given to the constructor is higher than the stored one, onUpgrade
 * drops all five tables and calls onCreate again, so stored rows are discarded, not migrated. Some
 * column constants are shared: id, has_upload and time_day each appear in more than one table.
 */
package com.peldeza.finance.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class LocationDataBase extends SQLiteOpenHelper {
	// table name
	public static final String TABLE_LOCATION = "JRZF";
    /**
     * These names are reused in onUpgrade's DROP statements, so if one is renamed, the table under
     * the old name is left in place while a new empty one is created.
     */
    public static final String TABLE_TIME_DURATION = "TIMEDURATION";
    public static final String TABLE_MESSAGE = "MESSAGE";
    public static final String TABLE_DOT = "DOT";
    public static final String TABLE_NOTE = "NOTE";

	
	// key
	public static final String FILED_ID = "id";
	/**
	 * Columns of the location table; the id constant above is also the autoincrement key of the
	 * time-duration and message tables.
	 */
	public static final String FILED_LATITUDE = "latitude";
	public static final String FILED_LONGITUDE = "longitude";
	public static final String FILED_BUILD_NAME = "build_name";
	public static final String FILED_RECORD_COUNT = "count"; 
	/**
	 * Declared CHAR(65) in the create statement; SQLite gives that TEXT affinity and does not
	 * enforce the 65 length.
	 */
	public static final String FILED_TIME_STAMP = "data_time";
	public static final String FILED_LOCATION_TIME = "location_time";
	public static final String FILED_USER_NO = "user_no";
	/**
	 * has_upload and time_day are also columns of the time-duration table, so changing either
	 * literal renames the column in both tables.
	 */
	public static final String FILED_LOCATION_HASUPLOAD = "has_upload";
    public static final String FILED_TIME_DAY = "time_day";

    /**
     * Time-duration columns, all declared TEXT, so comparisons and ORDER BY on them work on
     * strings unless a query casts them.
     */
    public static final String FILED_STARTTIME = "start_time";
    public static final String FILED_ENDTIME = "end_time";
    public static final String FILED_DISTANCE = "distance";
    public static final String FILED_TIME_DURATION = "time_duration";

    public static final String FILED_MESSAGE_TITLE = "message_tile";//标题
    public static final String FILED_MESSAGE_CONTENT = "message_content";//内容
    public static final String FILED_MESSAGE_STATUS = "message_status";//是否读取
    /**
     * message_id is a separate TEXT column from the autoincrement id, and nothing in the schema
     * makes it unique.
     */
    public static final String FILED_MESSAGE_ID = "message_id";//唯一标示
    public static final String FILED_MESSAGE_USER = "message_user";//用户名
    public static final String FILED_MESSAGE_USER_ID = "message_user_id";//用户名ID
    public static final String FILED_MESSAGE_PLAN_ID = "message_plan_id";//计划ID
    public static final String FILED_MESSAGE_URL = "message_url";//url
    public static final String FILED_MESSAGE_TIME = "message_time";//baocun时间

    /**
     * The dot table declares no primary key, so rows with the same dot_id are all accepted; SQLite
     * still gives each row an implicit rowid.
     */
    public static final String FILED_DOT_ID = "dot_id";//打点id
    public static final String FILED_DOT_DATE = "dot_date";//打点时间
    public static final String FILED_DOT_NAME = "dot_name";//打点地址
    public static final String FILED_DOT_LEVEL = "dot_level";//打点等级

    /**
     * The note table uses note_id as its own autoincrement key instead of the shared id column.
     */
    public static final String FILED_NOTE_ID = "note_id";//备忘录ID
    public static final String FILED_NOTE_TILE = "note_title";//备忘录标题
    public static final String FILED_NOTE_CONTENT = "note_content";//备忘录内容
    public static final String FILED_NOTE_TIME = "note_time";//备忘录时间
    public static final String FILED_NOTE_AUDIOPATH = "note_audiopath";//备忘录音频地址
    public static final String FILED_NOTE_AUDIOTIME = "note_audiotime";//备忘录音频时间
    public static final String FILED_NOTE_ALERMTIME = "note_alermtime";//备忘录闹钟时间
    public static final String FILED_NOTE_ALERMFLAG = "note_alermflag";//闹钟是否启用
    public static final String FILED_NOTE_STATUS = "note_status";//状态


	
	/**
	 * 投放小区信号节点记录表--建表语句
	 */
	public static final String SQL_LOCATION_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_LOCATION + "(" + 
			FILED_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
			FILED_LATITUDE + " DOUBLE, " + 
			FILED_LONGITUDE + " DOUBLE, " + 
			FILED_BUILD_NAME + " TEXT, " +
			FILED_RECORD_COUNT + " INTEGER, " +
			FILED_TIME_STAMP + " CHAR(65), " +
			FILED_LOCATION_TIME + " TEXT, " + 
			FILED_USER_NO + " TEXT, " + 
			FILED_LOCATION_HASUPLOAD + " TEXT, " + 
			FILED_TIME_DAY + " INTEGER"+
			")";

    public static final String SQL_TIME_DURATION_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_TIME_DURATION + "(" +
            FILED_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            FILED_STARTTIME + " TEXT, " +
            FILED_ENDTIME + " TEXT, " +
            FILED_DISTANCE + " TEXT, " +

            FILED_LOCATION_HASUPLOAD + " TEXT, " +
            FILED_TIME_DURATION + " TEXT," +
            FILED_TIME_DAY + " INTEGER"+
            ")";

    public static final String SQL_MESSAGE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGE + "(" +
            FILED_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            FILED_MESSAGE_TITLE + " TEXT, " +
            FILED_MESSAGE_CONTENT + " TEXT, " +
            FILED_MESSAGE_STATUS + " TEXT, " +
            FILED_MESSAGE_ID + " TEXT, " +
            FILED_MESSAGE_USER + " TEXT, " +
            FILED_MESSAGE_USER_ID + " TEXT, " +
            FILED_MESSAGE_PLAN_ID + " TEXT, " +
            FILED_MESSAGE_URL + " TEXT, " +
            FILED_MESSAGE_TIME + " TEXT" +
            ")";

    public static final String SQL_DOT_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_DOT + "(" +
            FILED_DOT_ID + " TEXT, " +
            FILED_DOT_NAME + " TEXT, " +
            FILED_DOT_DATE + " TEXT, " +
            FILED_DOT_LEVEL + " TEXT" +
            ")";

    /**
     * Columns are created with the alarm columns before the audio columns, unlike the constant
     * order above; a SELECT * cursor read by position follows this order.
     */
    public static final String SQL_NOTE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTE + "(" +
            FILED_NOTE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            FILED_NOTE_TILE + " TEXT, " +
            FILED_NOTE_CONTENT + " TEXT, " +
            FILED_NOTE_TIME + " TEXT, " +
            FILED_NOTE_ALERMTIME + " TEXT, " +
            FILED_NOTE_ALERMFLAG + " TEXT, " +
            FILED_NOTE_AUDIOPATH + " TEXT, " +
            FILED_NOTE_AUDIOTIME + " TEXT, " +
            FILED_NOTE_STATUS + " TEXT" +
            ")";

	/**
	 * The helper compares version with the stored version when the database is first opened and
	 * calls onCreate, onUpgrade or onDowngrade to match.
	 */
	public LocationDataBase(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each statement uses IF NOT EXISTS, so rerunning onCreate on a database that already has
		// some tables only adds the missing ones.
		db.execSQL(SQL_LOCATION_CREATE);
        db.execSQL(SQL_TIME_DURATION_CREATE);
        db.execSQL(SQL_MESSAGE_CREATE);
        db.execSQL(SQL_DOT_CREATE);
        db.execSQL(SQL_NOTE_CREATE);

		// Logged at error level under the literal tag "LOG_TAG", although this is a normal
		// creation event.
		Log.e("LOG_TAG", "数据库onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e("LOG_TAG", "oldVersion" + oldVersion + "newVersion" + newVersion);
		// Drops must come before onCreate, because its IF NOT EXISTS statements would otherwise
		// keep the old table definitions. The versions are only logged, so any step, such as 1 to
		// 2, clears all five tables.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TIME_DURATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTE);

		onCreate(db);
	}
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper's default throws an SQLiteException here, so opening with a version
		// below the stored one fails instead of touching the data.
		super.onDowngrade(db, oldVersion, newVersion);
	}
}
