/*
 * Robolectric tests of the major and university lists against the bundled database. They read each
 * row's name back from the adapter, type into the search field and follow a tap through to the
 * universities screen. AsyncTasks run inline, except in the dialog test, which holds the load back
 * so the screen can be destroyed first.
 */
package com.lanraren.listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanraren.futureplanner.R;
import com.lanraren.modelclasses.Majors;
import com.lanraren.modelclasses.University;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * The adapter must hold Majors or University items, since any item that is not a Majors is
	 * cast to University.
	 */
	private static List<String> names(Activity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.list)).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			names.add(item instanceof Majors ? ((Majors) item).getName() : ((University) item).getName());
		}
		return names;
	}

	private static void search(Activity activity, String text) {
		((EditText) activity.findViewById(R.id.search)).setText(text);
	}

	@Test
	public void eachScoreBandListsItsMajorsAndATapOpensTheirUniversities() {
		// Each pair gives the first and the last score of one band from DatabaseHelper, so both
		// edges of every band must list the same two majors, in id_m order.
		Object[][] bands = { { 8, "Agriculture", "Tourism" }, { 17, "Agriculture", "Tourism" },
				{ 18, "Accounting", "Marketing" }, { 24, "Accounting", "Marketing" }, { 25, "Law", "Architecture" },
				{ 34, "Law", "Architecture" }, { 35, "Computer Science", "Civil Engineering" },
				{ 40, "Computer Science", "Civil Engineering" }, { 41, "Pharmacy", "Medicine" },
				{ 50, "Pharmacy", "Medicine" } };
		for (Object[] band : bands) {
			MajorsActivity majors = open(MajorsActivity.class, new Intent().putExtra("total_score", (Integer) band[0]));
			assertEquals("score " + band[0], Arrays.asList(band[1], band[2]), names(majors));
		}
		// Scores 0 and 51 lie outside every band, and both list all ten majors.
		assertEquals(10, names(open(MajorsActivity.class, new Intent().putExtra("total_score", 0))).size());
		assertEquals(10, names(open(MajorsActivity.class, new Intent().putExtra("total_score", 51))).size());

		MajorsActivity majors = open(MajorsActivity.class, new Intent().putExtra("total_score", 20));
		ListView list = (ListView) majors.findViewById(R.id.list);
		// getView builds the second row directly; in the 18-24 band it shows id 4, and clicking it
		// must pass "4" as the id_ma string extra to UniversityActivity.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("4", ((TextView) row.findViewById(R.id.id_m)).getText().toString());
		list.performItemClick(row, 1, 1);
		Intent universities = shadowOf(majors).getNextStartedActivity();
		assertEquals(UniversityActivity.class.getName(), universities.getComponent().getClassName());
		assertEquals("4", universities.getStringExtra("id_ma"));
	}

	@Test
	public void leavingTheScreenWhileItLoadsClosesItsDialog() {
		final List<Runnable> loads = new ArrayList<Runnable>();
		// This executor only records the load without running it, so the screen is destroyed while
		// its dialog is still up.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable load) {
				loads.add(load);
			}
		});
		Robolectric.buildActivity(MajorsActivity.class, new Intent().putExtra("total_score", 20)).setup().pause().stop()
				.destroy();
		// onDestroy must have dismissed the progress dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The held load then runs and its result is posted, so the test fails if finishing after
		// destroy throws.
		loads.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void searchNarrowsAllMajorsAndEmptyTextRestoresThem() {
		AllMajorsActivity majors = open(AllMajorsActivity.class, new Intent().putExtra("total_score", 0));
		assertEquals(10, names(majors).size());
		// The search ignores case: "ENG" matches only Civil Engineering.
		search(majors, "ENG");
		assertEquals(Arrays.asList("Civil Engineering"), names(majors));
		// An empty string brings back all ten majors.
		search(majors, "");
		assertEquals(10, names(majors).size());
	}

	@Test
	public void searchNarrowsAllUniversitiesAndEmptyTextRestoresThem() {
		AllUniversityActivity universities = open(AllUniversityActivity.class, new Intent().putExtra("total_score", 0));
		assertEquals(5, names(universities).size());
		search(universities, "college");
		assertEquals(Arrays.asList("Business College of the Capital"), names(universities));
		ListView list = (ListView) universities.findViewById(R.id.list);
		View row = list.getAdapter().getView(0, null, list);
		// The filtered row shows the contact field of the match.
		assertEquals("contact@bcc.example", ((TextView) row.findViewById(R.id.con)).getText().toString());
		search(universities, "");
		assertEquals(5, names(universities).size());
	}

	@Test
	public void aMajorListsTheUniversitiesThatTeachIt() {
		// Major 2 is taught by two universities, listed in University.id order.
		UniversityActivity universities = open(UniversityActivity.class, new Intent().putExtra("id_ma", "2"));
		assertEquals(Arrays.asList("Riverside University", "Business College of the Capital"), names(universities));
	}
}
