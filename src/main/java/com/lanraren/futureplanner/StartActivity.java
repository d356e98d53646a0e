/*
 * Runs a five-question quiz. The questions are read from a local SQLite database on a background
 * task. Each question is shown with five radio options, and the score of the checked option is
 * added to a running total. The next button records each added score in tmp so the previous button
 * can take it back. After the fifth question, the total goes to MajorsActivity as the
 * "total_score" extra and the quiz restarts. questionsList is shared: onCreate seeds it with a
 * blank placeholder, GetData replaces it with the database rows and then redraws question 0.
 */
package com.lanraren.futureplanner;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lanraren.listview.MajorsActivity;
import com.lanraren.networkconnection.ConnectionDetector;
import com.lanraren.networkconnection.ServiceHandler;
import com.lanraren.sqlitedatabase.DatabaseHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends SherlockActivity {
	
	private RadioGroup answer;
	private RadioButton answer_a;
	private RadioButton answer_b;
	private RadioButton answer_c;
	private RadioButton answer_d;
	private RadioButton answer_e;
	private TextView tv_question;
	private Button btnNext;
	private Button btnPre;
	/**
	 * Parallel per-row arrays, refilled for every cursor row in getQASqlite; each holds exactly
	 * one element at a time.
	 */
	int id_qa[];
	int s_a[];
	int s_b[];
	int s_c[];
	int s_d[];
	int s_e[];
	String questionText[];
	String optionA[];
	String optionB[];
	String optionC[];
	String optionD[];
	String optionE[];
	/**
	 * Ranges from 0 to 5; the value 5 means all five answers are in, and the next handler resets
	 * it to 0 in the same click.
	 */
	private int current_index = 0;
	private int total_score =0;
	// score added by the "next" step at each question, taken back again on "previous"
	private int tmp[] = new int[5];
	ArrayList<Question> questionsList = new ArrayList<Question>();
	/**
	 * Assigned and closed in getQASqlite.
	 */
	Cursor c = null;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	// ProgressDialog
	ProgressDialog pDialog;
	
	/**
	 * Holds the last "qas" array parsed by getQAJson.
	 */
	JSONArray qas = null;
	
	
	/**
	 * JSON keys that getQAJson reads for each question object.
	 */
	String TAG_QAS = "qas";
	String TAG_Q = "q";
	String TAG_A = "a";
	String TAG_B = "b";
	String TAG_C = "c";
	String TAG_D = "d";
	String TAG_E = "e";
	String TAG_S_A = "s_a";
	String TAG_S_B = "s_b";
	String TAG_S_C = "s_c";
	String TAG_S_D = "s_d";
	String TAG_S_E = "s_e";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_answer);
		//set color for Action bar
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3EA99F")));
		
		// Placeholder with empty texts and a score of 2 per option, so that setText(0) below has
		// an element at index 0 before GetData has loaded anything; without it
		// questionsList.get(0) would throw IndexOutOfBoundsException.
		questionsList.add(new Question("", "", "", "", "", "", 2, 2, 2, 2, 2));

		// Must run before setText and the listener setup, because it binds the view fields they
		// use.
		OnClickRadioButton();
		
		setText(current_index);
		OnClickButtonNext();
		OnClickButtonPre();
		
		// load the questions from sqlite
		new GetData().execute();
	}
	
	/**
	 * Binds the question text, both buttons, the radio group and its five options to fields, and
	 * gives each the typeface from the bundled font asset; it attaches no listeners.
	 */
	private void OnClickRadioButton(){
		Typeface tf = Typeface.createFromAsset(getAssets(), "khmerfont.ttf");
		tv_question = (TextView) findViewById(R.id.question);
		tv_question.setTypeface(tf);
		tv_question.setTextSize(16);
		
		btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setTypeface(tf);
		
		// Button labels are kept as Base64-encoded UTF-8 text and turned back into strings by
		// decodeString.
		btnNext.setText(decodeString("4Z6U4Z6T7oCT7oG84Z6U75+LCg=="));
		
		btnPre= (Button) findViewById(R.id.btnPre);
		btnPre.setTypeface(tf);
		btnPre.setText(decodeString("7oGp7oGs7oGM7oGG4Z6Z"));
		
		answer = (RadioGroup) findViewById(R.id.answer);
		answer_a = (RadioButton) findViewById(R.id.a_a);
		answer_a.setTypeface(tf);
		answer_b = (RadioButton) findViewById(R.id.a_b);
		answer_b.setTypeface(tf);
		answer_c = (RadioButton) findViewById(R.id.a_c);
		answer_c.setTypeface(tf);
		answer_d = (RadioButton) findViewById(R.id.a_d);
		answer_d.setTypeface(tf);
		answer_e = (RadioButton) findViewById(R.id.a_e);
		answer_e.setTypeface(tf);
	}
	
	/**
	 * Decodes Base64, then reads the bytes as UTF-8; if that charset is unsupported, s is never
	 * reassigned and the encoded input is returned as is.
	 */
	private String decodeString(String s){
		byte[] bytes = Base64.decode(s, Base64.DEFAULT);
		try {
			s = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return s;
	}
	
	private void OnClickButtonNext(){		
		btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Adds the checked option's score to the total and stores it in
				// tmp[current_index]; with nothing checked, neither changes. For example, at index
				// 2 with option c scoring 3, total_score rises by 3, tmp[2] becomes 3 and the
				// index moves to 3.
				if(current_index < 5){
					
					int selectedId = answer.getCheckedRadioButtonId();
					
					if(selectedId ==R.id.a_a){
						total_score = total_score + questionsList.get(current_index).getScore(0);
						tmp[current_index] = questionsList.get(current_index).getScore(0);
					}
					else if(selectedId ==R.id.a_b){
						total_score = total_score + questionsList.get(current_index).getScore(1);
						tmp[current_index] = questionsList.get(current_index).getScore(1);
					}
					else if(selectedId ==R.id.a_c){
						total_score = total_score + questionsList.get(current_index).getScore(2);
						tmp[current_index] = questionsList.get(current_index).getScore(2);
					}
					else if(selectedId ==R.id.a_d){
						total_score = total_score + questionsList.get(current_index).getScore(3);
						tmp[current_index] = questionsList.get(current_index).getScore(3);
					}
					else if(selectedId ==R.id.a_e){
						total_score = total_score + questionsList.get(current_index).getScore(4);
						tmp[current_index] = questionsList.get(current_index).getScore(4);
					}
					
					current_index = current_index + 1;
					// Index 5 has no question to show; the block below handles that case.
					if(current_index < 5){
						setText(current_index);
					}
					// Re-checks the first option so that each newly shown question starts with
					// option a selected.
					answer_a.setChecked(true);
				}
				
				// Reached in the same click that raises the index to 5. The total is sent to
				// MajorsActivity, then the index and total are reset so the quiz starts again at
				// question 0.
				if(current_index == 5){
					
					Intent intent = new Intent(StartActivity.this, MajorsActivity.class); 
					intent.putExtra("total_score", total_score);
					startActivity(intent);
					current_index =0;
					total_score = 0;
					setText(current_index);
				}
			}
		});
	}
	
	private void OnClickButtonPre(){

		btnPre.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only allowed from index 1 to 4, since index 0 has nothing to undo. For example,
				// at index 3 it subtracts tmp[2], the amount added when leaving question 2, then
				// shows question 2 again.
				if(current_index < 5 &&current_index > 0 ){
					
					int selectedId = answer.getCheckedRadioButtonId();
					
					// The score added at the previous question is subtracted whichever option is
					// checked. Nothing is subtracted when none is checked.
					if(selectedId ==R.id.a_a){
						total_score = total_score - tmp[current_index - 1];
					}
					else if(selectedId ==R.id.a_b){
						total_score = total_score - tmp[current_index - 1];
					}
					else if(selectedId ==R.id.a_c){
						total_score = total_score - tmp[current_index - 1];
					}
					else if(selectedId ==R.id.a_d){
						total_score = total_score - tmp[current_index - 1];
					}
					else if(selectedId ==R.id.a_e){
						total_score = total_score - tmp[current_index - 1];
					}
					
					current_index = current_index - 1;
					if(current_index < 5){
						setText(current_index);
					}
					answer_a.setChecked(true);
				}
				
			}
		});
	}
	/**
	 * index must be below questionsList.size(); option texts come from the Question's answer field
	 * and the question text from q.
	 */
	public void setText(int index){
		
		answer_a.setText(questionsList.get(index).answer.a);
		answer_b.setText(questionsList.get(index).answer.b);
		answer_c.setText(questionsList.get(index).answer.c);
		answer_d.setText(questionsList.get(index).answer.d);
		answer_e.setText(questionsList.get(index).answer.e);
		tv_question.setText(questionsList.get(index).q);
	}
	
	/**
	 * Runs on the GetData background thread. If createDataBase fails with an IOException, loading
	 * aborts with an Error. The cursor and the database are closed once the rows are read.
	 */
	public void getQASqlite(){
		
		// Drops the placeholder, so the list holds only database rows once loading ends.
		questionsList.clear();
		
		DatabaseHelper myDbHelper;
		myDbHelper = new DatabaseHelper(this);

		try {
			// createDataBase must succeed before openDataBase is called.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
		
		// cursor over all question rows
		c = myDbHelper.allQAsQuery();
		
		if (c.moveToFirst()) {
			do {
				
				// Each row fills the arrays with one element, so the inner loop adds exactly one
				// Question per row; cursor order therefore decides each question's index.
				id_qa = new int[] {c.getInt(c.getColumnIndex("id_qa"))};
				questionText = new String[] {c.getString(c.getColumnIndex("q"))};
				optionA = new String[] {c.getString(c.getColumnIndex("a"))};
				optionB = new String[] {c.getString(c.getColumnIndex("b"))};
				optionC = new String[] {c.getString(c.getColumnIndex("c"))};
				optionD = new String[] {c.getString(c.getColumnIndex("d"))};
				optionE = new String[] {c.getString(c.getColumnIndex("e"))};
				
				s_a = new int[] {c.getInt(c.getColumnIndex("s_a"))};
				s_b = new int[] {c.getInt(c.getColumnIndex("s_b"))};
				s_c = new int[] {c.getInt(c.getColumnIndex("s_c"))};
				s_d = new int[] {c.getInt(c.getColumnIndex("s_d"))};
				s_e = new int[] {c.getInt(c.getColumnIndex("s_e"))};
				
				for (int i = 0; i < optionA.length; i++) {
					
					questionsList.add(new Question(questionText[i], optionA[i], optionB[i], optionC[i], optionD[i], optionE[i], s_a[i], s_b[i], s_c[i], s_d[i], s_e[i]));
					
				}
			} while (c.moveToNext());
		}
		c.close();
		myDbHelper.close();
	}
	
/**
 * Calls Constants.urlQAs through ServiceHandler with method code 1 and no parameters. It expects
 * an object whose "qas" array holds items with q, a to e and s_a to s_e. A null response leaves
 * the list empty. On a JSONException, the questions added before the bad item stay in the list.
 */
public void getQAJson() {
		
		questionsList.clear();
	
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		ServiceHandler sh = new ServiceHandler();
		// Making a request to url and getting response
		String jsonStr = sh.makeServiceCall(Constants.urlQAs, 1, params);
		
		Log.d("Response: ", "> " + jsonStr);
		
		if (jsonStr != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);
				// Getting QAs JSON Array node
				qas = jsonObj.getJSONArray(TAG_QAS);
				// looping through All QAs from JSON Array
				for (int i = 0; i < qas.length(); i++) {
					// This local JSONObject hides the Cursor field c inside the loop.
					JSONObject c = qas.getJSONObject(i);
					// Storing each json item in variable
					String q = c.getString(TAG_Q);
					String a = c.getString(TAG_A);
					String b = c.getString(TAG_B);
					String cc = c.getString(TAG_C);
					String d = c.getString(TAG_D);
					String e = c.getString(TAG_E);
					
					int s_a = c.getInt(TAG_S_A);
					int s_b = c.getInt(TAG_S_B);
					int s_c = c.getInt(TAG_S_C);
					int s_d = c.getInt(TAG_S_D);
					int s_e = c.getInt(TAG_S_E);
					
					questionsList.add(new Question(q, a, b, cc, d, e, s_a, s_b, s_c, s_d, s_e));
				}//end for
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Log.e("ServiceHandler", "Couldn't get any data from the url");
		}

	}
	
	/**
	 * Async task class to load the questions from the local database
	 * */
	private class GetData extends AsyncTask<Void, Void, Void> {
		
		/**
		 * Runs on the UI thread when execute() is called in onCreate, so pDialog is set before
		 * onDestroy can reach it; setCancelable(false) keeps it on screen until loading ends.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Showing progress dialog
			pDialog = new ProgressDialog(StartActivity.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Read the questions from sqlite
			getQASqlite();
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			pDialog.dismiss();

			
			// onPostExecute already runs on the UI thread; this redraws question 0 from the newly
			// loaded list.
			StartActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setText(0);
				}
			});
			
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pDialog.dismiss();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Create Menu Options
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// Inflates the main_backhome menu into the action bar.
		getSupportMenuInflater().inflate(R.menu.main_backhome, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Home opens MainActivity; help and update open store pages through Util.openUrl. These
		// three return true, and any other item is passed to the superclass.
		switch(item.getItemId()){
		case R.id.home:
			Intent intent = new Intent(this, MainActivity.class); 
			startActivity(intent);
			break;
		case R.id.help:
			Util.openUrl(this, "https://play.google.com/store/apps/details?id=com.example.planner&hl=en");
			break;
		case R.id.update:
			Util.openUrl(this, "https://play.google.com/store/search?q=example&c=apps&hl=en");
			break;
		default: 
			return super.onOptionsItemSelected(item); 
		}
		
		return true;
	}
	
}
