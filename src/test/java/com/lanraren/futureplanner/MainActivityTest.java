/*
 * Robolectric tests of the start screen and the shared menu. They build activities through the
 * full lifecycle, click views or menu items, and read the Intent that the shadow records as the
 * next one started instead of launching it. AsyncTasks run inline, so list screens finish loading
 * inside setup().
 */
package com.lanraren.futureplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanraren.listview.AllMajorsActivity;
import com.lanraren.listview.AllUniversityActivity;
import com.lanraren.listview.MajorsActivity;
import com.lanraren.listview.UniversityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void runTasksInline() {
		// Makes background work run at once on the test thread, so loads started in onCreate
		// finish before the asserts.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@Test
	public void startScreenShowsItsTextsAndOpensEachScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(((ViewFlipper) main.findViewById(R.id.flipper1)).isFlipping());
		for (int id : new int[] { R.id.txttitle, R.id.btn_start, R.id.btn_majors, R.id.btn_university }) {
			assertFalse(((TextView) main.findViewById(id)).getText().toString().trim().isEmpty());
		}

		main.findViewById(R.id.btn_start).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so each later call sees
		// only what the next click started.
		assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.btn_majors).performClick();
		// Idles the main looper so any work the click posted has run before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent majors = shadowOf(main).getNextStartedActivity();
		assertEquals(AllMajorsActivity.class.getName(), majors.getComponent().getClassName());
		// Only the presence of total_score is checked, not its value.
		assertTrue(majors.hasExtra("total_score"));

		main.findViewById(R.id.btn_university).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent universities = shadowOf(main).getNextStartedActivity();
		assertEquals(AllUniversityActivity.class.getName(), universities.getComponent().getClassName());
		assertTrue(universities.hasExtra("total_score"));
	}

	@Test
	public void helpAndUpdateOpenTheirStorePages() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// clickMenuItem returns the activity's onOptionsItemSelected result, so true means the
		// item was handled.
		assertTrue(shadowOf(main).clickMenuItem(R.id.help));
		Intent help = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.sampledev.horoscopes&hl=en", help.getDataString());

		assertTrue(shadowOf(main).clickMenuItem(R.id.update));
		Intent update = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals("https://play.google.com/store/search?q=sampledev&c=apps&hl=en", update.getDataString());
	}

	@Test
	public void homeGoesBackToTheStartScreen() {
		// One intent carries both extras so it can open all three screens; its id_ma makes
		// UniversityActivity run the per-major query.
		Intent withMajor = new Intent().putExtra("id_ma", "1").putExtra("total_score", 20);
		for (Class<? extends Activity> screen : java.util.Arrays.asList(StartActivity.class, MajorsActivity.class,
				UniversityActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen, withMajor).setup().get();
			assertTrue(shadowOf(activity).clickMenuItem(R.id.home));
			assertEquals(MainActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
