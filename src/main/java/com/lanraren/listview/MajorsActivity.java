/*
 * Shows the majors that fit a quiz score and opens the university list for a major when its row is
 * tapped. The score comes from the launching intent. On a background task, it picks one of six
 * bundled-database queries by score range and turns the cursor rows into Majors objects. When that
 * finishes, a progress dialog is closed, and the list is bound to the adapter and given its click
 * handler. The adapter wraps the activity's arraylist directly, so filtering through the adapter
 * changes this field too.
 */
package com.lanraren.listview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.lanraren.futureplanner.Constants;
import com.lanraren.futureplanner.MainActivity;
import com.lanraren.futureplanner.R;
import com.lanraren.futureplanner.Util;
import com.lanraren.modelclasses.Majors;
import com.lanraren.networkconnection.ConnectionDetector;
import com.lanraren.networkconnection.ServiceHandler;
import com.lanraren.sqlitedatabase.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MajorsActivity extends SherlockActivity {

	ListView list;
	ListViewMajorsAdapter adapter;
	ProgressDialog PD;
	int[] id_m;
	String[] name;
	int[] score;
	private int total_score = 0;
	Cursor c = null;
	/**
	 * Filled on the background thread by majorSqlite and read only after it finishes, when
	 * onPostExecute builds the adapter.
	 */
	ArrayList<Majors> arraylist = new ArrayList<Majors>();
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	JSONArray majors = null;

	String TAG_MAJOR = "majors";
	String TAG_ID = "id_m";
	String TAG_NAME = "name";
	String TAG_SCORE = "score";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_majors);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3EA99F")));

			new MyAsync().execute();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PD.dismiss();
	}

	private int getTotalScore() {

		Bundle bundle = getIntent().getExtras();
		assert bundle != null;
		// Bundle.getInt gives 0 when the key is absent, and 0 lies outside every range in
		// majorSqlite, so that case shows all majors.
		return bundle.getInt("total_score");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.main_backhome, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home starts a new MainActivity rather than finishing this one. Help and update open
		// store pages through Util.openUrl.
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
	 * Runs on the background thread, so it must not touch views.
	 */
	public void majorSqlite() {
		/* Local Database */
		total_score = getTotalScore();

		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			// A failure to create the database becomes an Error, which ends the background task
			// instead of leaving the list empty.
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}

		// Ranges are checked in order, and only the lower bound 8 is inclusive. For example, a
		// score of 17 uses majorsQuery1, 18 uses majorsQuery2, and 50 uses majorsQuery5. Anything
		// below 8 or above 50, including 0, reads the whole Majors table.
		if (total_score >= 8 && total_score <= 17) {
			c = myDbHelper.majorsQuery1();
		} else if (total_score > 17 && total_score <= 24) {
			c = myDbHelper.majorsQuery2();
		} else if (total_score > 24 && total_score <= 34) {
			c = myDbHelper.majorsQuery3();
		} else if (total_score > 34 && total_score <= 40) {
			c = myDbHelper.majorsQuery4();
		} else if (total_score > 40 && total_score <= 50) {
			c = myDbHelper.majorsQuery5();
		} else {
			c = myDbHelper.allMajorsQuery("Majors", null, null, null, null, null, null);
		}

		// An empty cursor skips the loop, leaving arraylist empty and the list blank.
		if (c.moveToFirst()) {
			do {
				// Each row builds one-element arrays, so the inner loop adds exactly one Majors
				// per cursor row.
				id_m = new int[] { c.getInt(c.getColumnIndex("id_m")) };
				name = new String[] { c.getString(c.getColumnIndex("name")) };
				score = new int[] { c.getInt(c.getColumnIndex("score")) };

				for (int i = 0; i < name.length; i++) {
					Majors major = new Majors(id_m[i], name[i], score[i]);
					arraylist.add(major);
				}
			} while (c.moveToNext());
		}
		// Both the cursor and the helper are closed only on the normal path. If an exception is
		// thrown above, they stay open.
		c.close();
		myDbHelper.close();
	}

	public void MajorJson() {
		total_score = getTotalScore();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String jsonStr;

		// Creating service handler class instance
		ServiceHandler sh = new ServiceHandler();

		if (total_score >= 8 && total_score <= 17) {
			jsonStr = sh.makeServiceCall(Constants.urlMajor1, 1, params);
		} else if (total_score > 17 && total_score <= 24) {
			jsonStr = sh.makeServiceCall(Constants.urlMajor2, 1, params);
		} else if (total_score > 24 && total_score <= 34) {
			jsonStr = sh.makeServiceCall(Constants.urlMajor3, 1, params);
		} else if (total_score > 34 && total_score <= 40) {
			jsonStr = sh.makeServiceCall(Constants.urlMajor4, 1, params);
		} else if (total_score > 40 && total_score <= 50) {
			jsonStr = sh.makeServiceCall(Constants.urlMajor5, 1, params);
		} else {
			jsonStr = sh.makeServiceCall(Constants.urlAllMajors, 1, params);
		}
		Log.d("Response: ", "> " + jsonStr);

		if (jsonStr != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);

				// Getting JSON Array node
				majors = jsonObj.getJSONArray(TAG_MAJOR);

				// looping through All majors
				for (int i = 0; i < majors.length(); i++) {
					JSONObject c = majors.getJSONObject(i);

					// Storing each json item in variable
					int id_m = c.getInt(TAG_ID);
					String name = c.getString(TAG_NAME);
					int score = c.getInt(TAG_SCORE);

					Majors major = new Majors(id_m, name, score);
					arraylist.add(major);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("ServiceHandler", "Couldn't get any data from the url");
		}
	}

	/**
	 * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a worker.
	 * This order ensures the dialog exists before loading starts and the list is bound only after
	 * arraylist is complete.
	 */
	private class MyAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PD = new ProgressDialog(MajorsActivity.this);
			PD.setTitle("Please Wait..");
			PD.setMessage("Loading...");
			PD.setCancelable(false);
			PD.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			majorSqlite();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			PD.dismiss();
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Locate the ListView
					list = (ListView) findViewById(R.id.list);
					list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent i = new Intent(getApplicationContext(), UniversityActivity.class);

							// Major id shown in the clicked row
							String id_ma = ((TextView) view.findViewById(R.id.id_m)).getText().toString();

							// The row text was written by String.valueOf of an int id, so parsing
							// succeeds. The id travels to UniversityActivity as a string under the
							// key "id_ma".
							int n = Integer.parseInt(id_ma);
							String t2 = String.valueOf(n);

							i.putExtra("id_ma", t2);
							startActivity(i);

						}
					});

					// The adapter is created only after loading finishes, because it copies
					// arraylist's current contents into its filter snapshot at construction.
					adapter = new ListViewMajorsAdapter(MajorsActivity.this, arraylist);
					list.setAdapter(adapter);
				}
			});

		}

	}

}
