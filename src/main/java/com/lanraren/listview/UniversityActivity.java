/*
 * Shows universities read from the bundled SQLite database. onCreate sets the layout and action
 * bar colour, then starts MyAsync, which shows a progress dialog the user cannot cancel and fills
 * arraylist on a worker thread through universitySqlite. Back on the main thread it dismisses the
 * dialog and binds the list to a ListViewUniversityAdapter. The options menu goes home or opens
 * store pages.
 */
package com.lanraren.listview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.lanraren.futureplanner.MainActivity;
import com.lanraren.futureplanner.R;
import com.lanraren.futureplanner.Util;
import com.lanraren.modelclasses.University;
import com.lanraren.sqlitedatabase.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The universities that teach the major whose id comes in the String extra id_ma; without it,
 * every university.
 */
public class UniversityActivity extends SherlockActivity {

	ListView list;
	ListViewUniversityAdapter adapter;
	/**
	 * Created in onPreExecute, which execute() runs at once on the main thread inside onCreate, so
	 * it already exists when onDestroy dismisses it.
	 */
	ProgressDialog PD;
	ArrayList<University> arraylist = new ArrayList<University>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_majors);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3EA99F")));

		new MyAsync().execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the dialog when the screen goes away before the load has finished.
		PD.dismiss();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.main_backhome, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// home starts MainActivity as a new activity rather than finishing this one; help and
		// update open store pages in the browser; any other item goes to the superclass.
		switch (item.getItemId()) {

		case R.id.home:
			Intent back_home = new Intent(this, MainActivity.class);
			startActivity(back_home);
			return true;

		case R.id.help:
			Util.openUrl(this,
					"https://play.google.com/store/apps/details?id=com.lanraRen.khmerloverhoroscopes&hl=en");
			return true;

		case R.id.update:
			Util.openUrl(this, "https://play.google.com/store/search?q=lanraren&c=apps&hl=en");
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Runs on the worker thread: copies the shipped database if needed, opens it, runs one query
	 * chosen by id_ma and turns each row into a University, then closes the cursor and the helper.
	 * A failed copy is thrown as an Error, not a checked exception.
	 */
	public void universitySqlite() {
		String id_ma = getIntent().getStringExtra("id_ma");

		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		myDbHelper.openDataBase();

		Cursor c;
		if (id_ma == null) {
			c = myDbHelper.allMajorsQuery("University", null, null, null, null, null, "id");
		} else {
			c = myDbHelper.universityQuery(id_ma);
		}

		// moveToFirst is false when there are no rows, so an empty result leaves arraylist empty
		// and the do-while never reads a missing row.
		if (c.moveToFirst()) {
			do {
				arraylist.add(new University(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("name")),
						c.getString(c.getColumnIndex("des")), c.getString(c.getColumnIndex("sch")),
						c.getString(c.getColumnIndex("hou")), c.getString(c.getColumnIndex("con"))));
			} while (c.moveToNext());
		}
		c.close();
		myDbHelper.close();
	}

	private class MyAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PD = new ProgressDialog(UniversityActivity.this);
			PD.setTitle("Please Wait..");
			PD.setMessage("Loading...");
			PD.setCancelable(false);
			PD.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			universitySqlite();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			PD.dismiss();
			list = (ListView) findViewById(R.id.list);
			adapter = new ListViewUniversityAdapter(UniversityActivity.this, arraylist);
			list.setAdapter(adapter);
		}
	}

}
