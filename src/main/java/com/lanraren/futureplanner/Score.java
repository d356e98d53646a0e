/*
 * Holds the five option scores of one quiz question and returns the score of the option chosen
 * last, which is option a until SetChoose is called.
 */
package com.lanraren.futureplanner;

/**
 * The scores of the five options of one question. SetChoose picks the option (0 for a to 4 for e)
 * whose score getScore returns.
 */
public class Score {
	private int[] scores;
	private int choose = 0;

	public Score(int isScoreA, int isScoreB, int isScoreC, int isScoreD, int isScoreE) {
		this.scores = new int[] { isScoreA, isScoreB, isScoreC, isScoreD, isScoreE };
	}

	public void SetChoose(int isChoose) {
		this.choose = isChoose;
	}

	public int getScore() {
		// choose must lie in 0 to 4, or this throws ArrayIndexOutOfBoundsException.
		return this.scores[this.choose];
	}
}
