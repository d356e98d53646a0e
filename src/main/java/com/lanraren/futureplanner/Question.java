/*
 * Holds one quiz question. The question text is decoded from Base64 to UTF-8, and the options and
 * scores go to an Answer and a Score built in the constructor.
 */
package com.lanraren.futureplanner;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Question {
	public String q;
	public Answer answer;
	public Score score;

	public Question(String isQuestion, String isOptionA, String isOptionB, String isOptionC, String isOptionD, String isOptionE,
			int isScoreA, int isScoreB, int isScoreC, int isScoreD, int isScoreE) {
		byte[] data = Base64.decode(isQuestion, Base64.DEFAULT);
        try {
        	isQuestion = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
		this.q = isQuestion;
		this.answer	= new Answer(isOptionA, isOptionB, isOptionC, isOptionD, isOptionE);
		this.score = new Score(isScoreA, isScoreB, isScoreC, isScoreD, isScoreE);
	}
	/**
	 * Stores the chosen option in this question's Score before reading the score back, so the
	 * choice stays recorded on the Score.
	 */
	public int getScore(int isChoose) {
		this.score.SetChoose(isChoose);
		return this.score.getScore();
	}
}
