/*
 * Starts a Python HTTP server on a free local port once for the class and points the Constants
 * URLs of the quiz and of the 35-40 majors band at it. It then checks what getQAJson and MajorJson
 * add to the screens. The last test points those URLs at a closed port and checks that the failed
 * calls leave the lists as they were.
 */
package com.lanraren.futureplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanraren.listview.MajorsActivity;
import com.lanraren.modelclasses.Majors;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Jobs 8 and 9 against the stand-in server of stubs/, started on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

	static Process server;
	static String base;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 asks the system for a free port, which is closed at once so the server can bind
		// it.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		server = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(port))
				.redirectOutput(new File("target/stub-server.log")).redirectErrorStream(true).start();
		base = "http://127.0.0.1:" + port + "/Future%20Planner/";
		// Polls every 100 ms until a TCP connect succeeds, and fails the class after 10 seconds.
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			try {
				new Socket("127.0.0.1", port).close();
				return;
			} catch (java.io.IOException e) {
				assertTrue("stub server did not start", System.currentTimeMillis() < deadline);
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Before
	public void pointConstantsAtTheServer() {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// Constants fields are static and set again before each test, because the last test points
		// them at a closed port.
		Constants.urlQAs = base + "quesAnsQuery.php";
		Constants.urlMajor4 = base + "majorsQuery4.php";
	}

	@Test
	public void questionsFromTheServerFillTheQuiz() {
		StartActivity quiz = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Called directly after setup; with AsyncTasks inline, the fetch has finished before the
		// asserts.
		quiz.getQAJson();
		assertEquals(5, quiz.questionsList.size());
		assertEquals("What kind of workplace do you want?", quiz.questionsList.get(4).q);
		assertEquals("A hospital", quiz.questionsList.get(4).answer.e);
		assertEquals(10, quiz.questionsList.get(4).getScore(4));
	}

	@Test
	public void majorsFromTheServerAreThoseOfTheScoreBand() {
		MajorsActivity majors = Robolectric.buildActivity(MajorsActivity.class,
				new Intent().putExtra("total_score", 36)).setup().get();
		ListAdapter list = ((ListView) majors.findViewById(R.id.list)).getAdapter();
		// A score of 36 falls in the 35-40 band: the database gives two majors, and MajorJson adds
		// two more from the server after them.
		assertEquals(2, list.getCount());
		majors.MajorJson();
		assertEquals(4, list.getCount());
		assertEquals("Computer Science", ((Majors) list.getItem(2)).getName());
		assertEquals("Civil Engineering", ((Majors) list.getItem(3)).getName());
	}

	@Test
	public void withNoServerAnsweringTheListsStayEmpty() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		String nowhere = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		closed.close();
		Constants.urlQAs = nowhere + "quesAnsQuery.php";
		Constants.urlMajor4 = nowhere + "majorsQuery4.php";

		StartActivity quiz = Robolectric.buildActivity(StartActivity.class).setup().get();
		quiz.getQAJson();
		// A refused connection leaves the question list empty, and the two majors from the
		// database stay as they are.
		assertEquals(0, quiz.questionsList.size());

		MajorsActivity majors = Robolectric.buildActivity(MajorsActivity.class,
				new Intent().putExtra("total_score", 36)).setup().get();
		majors.MajorJson();
		assertEquals(2, ((ListView) majors.findViewById(R.id.list)).getAdapter().getCount());
	}
}
