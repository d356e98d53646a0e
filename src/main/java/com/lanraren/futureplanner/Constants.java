/*
 * Holds the server endpoint addresses as static strings. Each is a full HTTP URL whose path
 * encodes its space as %20. The fields are public and not final, so any code can reassign them at
 * runtime.
 */
package com.lanraren.futureplanner;

public final class Constants {
	public static String url = "http://futureplanner-server.example/Future%20Planner/test.php?id=10";
	public static String urlQAs = "http://futureplanner-server.example/Future%20Planner/quesAnsQuery.php";
	public static String urlAllMajors = "http://futureplanner-server.example/Future%20Planner/allMajorsQuery.php";
	public static String urlAllUniversity = "http://futureplanner-server.example/Future%20Planner/allUniversityQuery.php";
	/**
	 * The five numbered major-query endpoints differ only by the digit in the script name.
	 */
	public static String urlMajor1 = "http://futureplanner-server.example/Future%20Planner/majorsQuery1.php";
	public static String urlMajor2 = "http://futureplanner-server.example/Future%20Planner/majorsQuery2.php";
	public static String urlMajor3 = "http://futureplanner-server.example/Future%20Planner/majorsQuery3.php";
	public static String urlMajor4 = "http://futureplanner-server.example/Future%20Planner/majorsQuery4.php";
	public static String urlMajor5 = "http://futureplanner-server.example/Future%20Planner/majorsQuery5.php";
	public static String urlUniversity = "http://futureplanner-server.example/Future%20Planner/universityQuery.php";
	public static String urlMajor = "http://futureplanner-server.example/Future%20Planner/majorQuery.php";

}
