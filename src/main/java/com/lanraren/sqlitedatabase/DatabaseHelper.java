/*
 * Each caller builds a new helper, calls createDataBase and then openDataBase, runs its queries on
 * myDataBase and closes the helper. The SQLiteOpenHelper hooks are empty because the schema and
 * the rows come only from the copied file.
 */
package com.lanraren.sqlitedatabase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the database that ships in assets (futureplanner.db): the quiz questions (QAs), the majors
 * (Majors), the universities (University) and which universities teach which major
 * (MajorUniversity). createDataBase copies it into the app's database folder, then openDataBase
 * opens that copy for the queries.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "futureplanner.db";
	private final Context myContext;
	/**
	 * Null until openDataBase runs; every query method uses it, so calling one first throws
	 * NullPointerException.
	 */
	private SQLiteDatabase myDataBase;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Copies the shipped database unless the copy is already there. An empty database that
	 * getWritableDatabase() made first is replaced too.
	 */
	public void createDataBase() throws IOException {
		if (!checkDataBase()) {
			// close() runs first so this helper holds no open handle on the file that is about to
			// be overwritten.
			close();
			copyDataBase();
		}
	}

	private boolean checkDataBase() {
		File file = myContext.getDatabasePath(DB_NAME);
		if (!file.exists()) {
			return false;
		}
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { "QAs" });
		// True only when sqlite_master lists a table named QAs.
		boolean copied = c.moveToFirst();
		c.close();
		db.close();
		return copied;
	}

	private void copyDataBase() throws IOException {
		File file = myContext.getDatabasePath(DB_NAME);
		// Creates the databases folder, which may not exist yet; FileOutputStream cannot create
		// the file without it.
		file.getParentFile().mkdirs();
		InputStream in = myContext.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[4096];
		int n;
		// Streams the asset in 4096-byte chunks so the whole database is never held in memory.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		out.close();
		in.close();
	}

	public void openDataBase() {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close() {
		// myDataBase is opened directly rather than through the helper, so super.close() alone
		// would leave it open.
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor allQAsQuery() {
		return myDataBase.query("QAs", null, null, null, null, null, "id_qa");
	}

	// The score bands of MajorsActivity: 8-17, 18-24, 25-34, 35-40 and 41-50.
	public Cursor majorsQuery1() {
		return majorsBetween(8, 17);
	}

	public Cursor majorsQuery2() {
		return majorsBetween(18, 24);
	}

	public Cursor majorsQuery3() {
		return majorsBetween(25, 34);
	}

	public Cursor majorsQuery4() {
		return majorsBetween(35, 40);
	}

	public Cursor majorsQuery5() {
		return majorsBetween(41, 50);
	}

	/**
	 * BETWEEN includes both ends, so majorsQuery4 matches scores of 35 and of 40 alike; rows come
	 * back in id_m order.
	 */
	private Cursor majorsBetween(int low, int high) {
		return myDataBase.query("Majors", null, "score BETWEEN ? AND ?",
				new String[] { String.valueOf(low), String.valueOf(high) }, null, null, "id_m");
	}

	public Cursor allMajorsQuery(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		// Passes every argument straight to SQLiteDatabase.query, so it serves any table;
		// UniversityActivity uses it to read the whole University table in id order.
		return myDataBase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	/**
	 * The universities that teach the major id_m.
	 */
	public Cursor universityQuery(String id_m) {
		// Returns University rows whose id equals the id of a MajorUniversity row with the given
		// id_m, in University.id order; the major id is bound as a parameter.
		return myDataBase.rawQuery("SELECT University.* FROM University JOIN MajorUniversity"
				+ " ON University.id = MajorUniversity.id WHERE MajorUniversity.id_m = ? ORDER BY University.id",
				new String[] { id_m });
	}
}
