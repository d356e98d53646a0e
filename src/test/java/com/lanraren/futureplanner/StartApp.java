/*
 * Runs the nested Robolectric test class through JUnitCore from a plain main method, so the start
 * screen is built and its four labels go to standard output. Failures print their stack traces.
 */
package com.lanraren.futureplanner;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app, not a test: runs MainActivity, the manifest's launcher, under Robolectric and
 * prints what its screen shows. mvn -q test-compile exec:exec
 */
public class StartApp {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Screen.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit code is 0 only when the nested test passed, and 1 otherwise.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Screen {
		@Test
		public void show() {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			for (int id : new int[] { R.id.txttitle, R.id.btn_start, R.id.btn_majors, R.id.btn_university }) {
				System.out.println(((TextView) main.findViewById(id)).getText());
			}
		}
	}
}
