/*
 * Adds a live name search to the university list. UniversityActivity.onCreate first lays out the
 * screen and starts loading, then the search field is made visible and each edit is sent to the
 * adapter's filter.
 */
package com.lanraren.listview;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lanraren.futureplanner.R;

/**
 * Every university (UniversityActivity without a major id), with a search field that narrows the
 * list by name.
 */
public class AllUniversityActivity extends UniversityActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EditText search = (EditText) findViewById(R.id.search);
		search.setVisibility(View.VISIBLE);
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// adapter is assigned when the load's onPostExecute runs; the full text goes in on
				// every change, and an empty string brings back every university, as ListsTest
				// checks.
				adapter.filter(s.toString());
			}
		});
	}
}
