/*
 * Activity that loads every question-and-answer row from the local SQLite database into a list of
 * Question objects when it is created. onCreate calls setData, which prepares and opens the
 * database through DatabaseHelper. setData then walks the cursor from allQAsQuery and appends one
 * Question per row to the public questions list. The cursor and the helper are closed after the
 * rows are read.
 */
package com.lanraren.futureplanner;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.SherlockActivity;
import com.lanraren.sqlitedatabase.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;

public class Data extends SherlockActivity{
	
	Cursor cursor = null;
	int[] id_qa;
	int[] s_a;
	int[] s_b;
	int[] s_c;
	int[] s_d;
	int[] s_e;
	String[] questionText;
	String[] optionA;
	String[] optionB;
	String[] optionC;
	String[] optionD;
	String[] optionE;
	/**
	 * Grows by one entry per row on each setData call and is not cleared here, so calling setData
	 * again appends the same rows a second time.
	 */
	public ArrayList<Question> questions = new ArrayList<Question>();
	
	public Data() {
		Log.e("Data", "Data");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setData();
	}
	
	public void setData() {
		
        DatabaseHelper myDbHelper = new DatabaseHelper(getApplicationContext());
        myDbHelper.getWritableDatabase();
        try {
    		myDbHelper.createDataBase();
    	} catch (IOException ioe) {
    		// A failure to create the database stops with an Error instead of going on with no
    		// data.
    		throw new Error("Unable to create database");
    	}
    	try {
    		myDbHelper.openDataBase();
    	}catch(SQLException sqle){
    		throw sqle;
    	}
		cursor = myDbHelper.allQAsQuery();
		// An empty result skips the loop, so questions stays empty and the cursor is still closed
		// below.
		if (cursor.moveToFirst()) {
            do {            
            	// Each column value is wrapped in a one-element array, so the loop below runs once
            	// per row and adds only that row's Question. The arrays are replaced on every row.
            	id_qa =  new int[]{cursor.getInt(cursor.getColumnIndex("id_qa"))};
            	questionText =  new String[]{cursor.getString(cursor.getColumnIndex("q"))};
            	optionA =  new String[]{cursor.getString(cursor.getColumnIndex("a"))};
            	optionB =  new String[]{cursor.getString(cursor.getColumnIndex("b"))};
             	optionC =  new String[]{cursor.getString(cursor.getColumnIndex("c"))};
             	optionD =  new String[]{cursor.getString(cursor.getColumnIndex("d"))};
             	optionE =  new String[]{cursor.getString(cursor.getColumnIndex("e"))};
             	s_a =  new int[]{cursor.getInt(cursor.getColumnIndex("s_a"))};
            	s_b =  new int[]{cursor.getInt(cursor.getColumnIndex("s_b"))};
             	s_c =  new int[]{cursor.getInt(cursor.getColumnIndex("s_c"))};
             	s_d =  new int[]{cursor.getInt(cursor.getColumnIndex("s_d"))};
             	s_e =  new int[]{cursor.getInt(cursor.getColumnIndex("s_e"))};
             	
             	for (int i = 0; i < optionA.length; i++) {
             		this.questions.add(new Question(questionText[i], optionA[i], optionB[i], optionC[i], optionD[i], optionE[i],
             										s_a[i], s_b[i], s_c[i], s_d[i], s_e[i]));
             	}
                   
            } while(cursor.moveToNext());
        } 
		cursor.close();
		myDbHelper.close();
		Log.e("SetData", "setData");
	}
}
