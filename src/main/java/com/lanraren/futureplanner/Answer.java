/*
 * Holds the five option texts of one question and decodes each from Base64 to UTF-8 while it is
 * built. Question creates one of these from the raw strings it receives, and the decoded texts are
 * read through the public fields a to e.
 */
package com.lanraren.futureplanner;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Answer {
	public String a, b, c, d, e;
	public Answer(String isOptionA, String isOptionB, String isOptionC,
			String isOptionD, String isOptionE) {
		
		// The same decode step is repeated for each option, reusing data. If UTF-8 were
		// unsupported, the catch only prints the trace, so that option keeps its still-encoded
		// input.
		byte[] data = Base64.decode(isOptionA, Base64.DEFAULT);
        try {
        	isOptionA = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
        data = Base64.decode(isOptionB, Base64.DEFAULT);
        try {
        	isOptionB = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
        data = Base64.decode(isOptionC, Base64.DEFAULT);
        try {
        	isOptionC = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
        data = Base64.decode(isOptionD, Base64.DEFAULT);
        try {
        	isOptionD = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
        data = Base64.decode(isOptionE, Base64.DEFAULT);
        try {
        	isOptionE = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
		this.a = isOptionA;
		this.b = isOptionB;
		this.c = isOptionC;
		this.d = isOptionD;
		this.e = isOptionE;
	}
}
