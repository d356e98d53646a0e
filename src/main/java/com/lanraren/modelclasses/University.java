/*
 * Holds one row of the University table, which cannot change once built. UniversityActivity builds
 * it from the columns id, name, des, sch, hou and con, in that order, and each field has a getter.
 */
package com.lanraren.modelclasses;

/**
 * One university: id, name, description (des), scholarships (sch), hours (hou) and contact (con).
 */
public class University {
	private int id;
	private String name;
	private String des;
	private String sch;
	private String hou;
	private String con;

	public University(int id, String name, String des, String sch, String hou, String con) {
		this.id = id;
		this.name = name;
		this.des = des;
		this.sch = sch;
		this.hou = hou;
		this.con = con;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDes() {
		return des;
	}

	public String getSch() {
		return sch;
	}

	public String getHou() {
		return hou;
	}

	public String getCon() {
		return con;
	}
}
