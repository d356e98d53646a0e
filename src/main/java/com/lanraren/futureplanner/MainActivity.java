/*
 * Start screen that shows a rotating flipper, a title and three menu buttons. Their labels are
 * stored as Base64 and decoded to UTF-8 before display. Start opens StartActivity directly. The
 * majors and universities buttons each run an AsyncTask that shows a blocking progress dialog,
 * launches the matching list activity with total_score as an extra, and then dismisses the dialog.
 * The options menu opens store pages through Util.openUrl.
 */
package com.lanraren.futureplanner;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lanraren.listview.AllMajorsActivity;
import com.lanraren.listview.AllUniversityActivity;

import java.io.UnsupportedEncodingException;

public class MainActivity extends SherlockActivity implements
		View.OnClickListener {

	private Button btn_start;
	private Button btn_majors;
	private Button btn_universities;
	/**
	 * Nothing in this class changes it, so both list screens receive 0 as total_score.
	 */
	private int total_score = 0;
	/**
	 * Shared by both loading tasks. Each task replaces it with a new dialog, and onDestroy
	 * dismisses whichever dialog was created last.
	 */
	ProgressDialog PD;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#3EA99F")));

		ViewFlipper f1 = (ViewFlipper) findViewById(R.id.flipper1);
		f1.startFlipping();

		txttitle = (TextView) findViewById(R.id.txttitle);
		// The font file must be present in the assets folder, or createFromAsset throws at
		// startup.
		Typeface tf1 = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
		txttitle.setTypeface(tf1);
		// The title is kept Base64-encoded and made readable by decodeString.
		txttitle
				.setText(decodeString("4Z6f75684Z6Y7oGa7oCe7oGH4Z6C4Z6Y4Z6T75+NIEZ1dHVyZSBQbGFubmVy"));

		OnClickButtonMenu();
	}

	private TextView txttitle;
	private int current_index = 0;

	private void OnClickButtonMenu() {

		btn_start = (Button) findViewById(R.id.btn_start);
		btn_majors = (Button) findViewById(R.id.btn_majors);
		btn_universities = (Button) findViewById(R.id.btn_university);

		Typeface tf2 = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
		btn_start.setTypeface(tf2);
		btn_start.setText(decodeString("7oGP7oGG4Z6U75+L7oGp4Z6V7oCM7oG34Z6Y"));
		btn_start.setTextSize(getResources().getDimension(R.dimen.txtbtn));

		btn_majors.setTypeface(tf2);
		btn_majors.setText(decodeString("7oGT7oGG4Z6Y4Z6Y75674Z6B4Z6H75+G4Z6T7oG84Z6J"));
		btn_majors.setTextSize(getResources().getDimension(R.dimen.txtbtn));

		btn_universities.setTypeface(tf2);
		btn_universities
				.setText(decodeString("7oGT7oGG4Z6Y4Z6Y4Z6g7oG84Z6c7oC74Z6R7oGh7oGH4Z6b75+Q4Z6Z"));
		btn_universities.setTextSize(getResources()
				.getDimension(R.dimen.txtbtn));

		// Only this button opens its screen directly. The other two go through a task that shows a
		// loading dialog first.
		btn_start.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainActivity.this, StartActivity.class);
				startActivity(i);
			}
		});

		btn_majors.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				new MyAsyncOnClickAllMajors().execute();
			}
		});

		btn_universities.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				new MyAsyncOnClickAllUniversity().execute();
			}
		});
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread, so the dialog is shown before
	 * doInBackground runs and dismissed after it returns. The activity launch itself is requested
	 * from the background thread.
	 */
	private class MyAsyncOnClickAllMajors extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PD = new ProgressDialog(MainActivity.this);
			PD.setTitle("Please Wait..");
			PD.setMessage("Loading...");
			// Non-cancelable, so the back key cannot close the dialog while the launch is pending.
			PD.setCancelable(false);
			PD.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			
			onClickAllMajors();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			PD.dismiss();
		}
	}

	/**
	 * Same flow as the majors task, but it launches the university list.
	 */
	private class MyAsyncOnClickAllUniversity extends
			AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PD = new ProgressDialog(MainActivity.this);
			PD.setTitle("Please Wait..");
			PD.setMessage("Loading...");
			PD.setCancelable(false);
			PD.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			onClickAllUniversity();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			PD.dismiss();
		}
	}

	private void onClickAllMajors() {
		Intent intent = new Intent(this, AllMajorsActivity.class);
		intent.putExtra("total_score", total_score);
		startActivity(intent);
	}

	private void onClickAllUniversity() {
		Intent intent = new Intent(this, AllUniversityActivity.class);
		intent.putExtra("total_score", total_score);
		startActivity(intent);
	}

	// Decodes a Base64 string as UTF-8 text; returns the input unchanged if UTF-8 is unsupported
	private String decodeString(String s) {
		byte[] data = Base64.decode(s, Base64.DEFAULT);
		try {
			s = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return s;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.main_startup, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		String url;
		switch (item.getItemId()) {
		case R.id.help:
			// Both entries open a store page through Util.openUrl. help returns true directly
			// and update breaks to return result, which is also true. Other items go to the
			// superclass.
			url = "https://play.google.com/store/apps/details?id=com.sampledev.horoscopes&hl=en";
			Util.openUrl(this, url);
			return true;
		case R.id.update:
			url = "https://play.google.com/store/search?q=sampledev&c=apps&hl=en";
			Util.openUrl(this, url);
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onResume() {		
		super.onResume();		
	}

	@Override
    protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Dismisses a dialog that is still showing if the activity is destroyed while a task runs, so
	 * the dialog does not outlive its window.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (PD != null) {
			PD.dismiss();
		}
	}
	
	/**
	 * Required by the View.OnClickListener interface. The buttons use their own anonymous
	 * listeners, so this stays empty.
	 */
	@Override
	public void onClick(View v) {
	}
}
