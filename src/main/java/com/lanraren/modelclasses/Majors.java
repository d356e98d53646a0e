/*
 * Holds one major row, which cannot change once built; the score is stored, but only id and name
 * can be read back.
 */
package com.lanraren.modelclasses;

/**
 * One major: its id, name and the total quiz score it is recommended for.
 */
public class Majors {
	private int id;
	private String name;
	private int score;

	public Majors(int id, String name, int score) {
		this.id = id;
		this.name = name;
		this.score = score;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
