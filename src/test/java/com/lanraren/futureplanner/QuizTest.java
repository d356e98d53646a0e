/*
 * Drives the quiz screen through Robolectric. answer checks one radio option and clicks Next or
 * Previous, and the total_score extra of the intent started after the fifth Next shows what the
 * activity summed. The expected totals assume that options a to e score 2, 4, 6, 8 and 10.
 */
package com.lanraren.futureplanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanraren.listview.MajorsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	static final String FIRST_QUESTION = "Which school subject do you enjoy most?";
	StartActivity quiz;

	@Before
	public void startQuiz() {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// Runs before each test, so every test starts from a new quiz on its first question.
		quiz = Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	private void answer(int option, int button) {
		((RadioButton) quiz.findViewById(option)).setChecked(true);
		quiz.findViewById(button).performClick();
	}

	private String question() {
		return ((TextView) quiz.findViewById(R.id.question)).getText().toString();
	}

	@Test
	public void fiveAnswersOpenTheRecommendedMajorsAndRestartTheQuiz() {
		assertEquals(FIRST_QUESTION, question());
		assertEquals("Farming and nature", ((TextView) quiz.findViewById(R.id.a_a)).getText().toString());
		int[] options = { R.id.a_a, R.id.a_b, R.id.a_c, R.id.a_d, R.id.a_e };
		for (int option : options) {
			answer(option, R.id.btnNext);
		}
		Intent majors = shadowOf(quiz).getNextStartedActivity();
		assertEquals(MajorsActivity.class.getName(), majors.getComponent().getClassName());
		// Option a on question 1 through option e on question 5 gives 2+4+6+8+10 = 30.
		assertEquals(2 + 4 + 6 + 8 + 10, majors.getIntExtra("total_score", -1));
		assertEquals(FIRST_QUESTION, question());
	}

	@Test
	public void previousTakesBackWhatNextAdded() {
		// Each Next followed by Previous must undo that step's score: if a c, d or e answer stayed
		// counted, the five a answers would total more than 10.
		answer(R.id.a_c, R.id.btnNext);
		answer(R.id.a_a, R.id.btnPre);
		assertEquals(FIRST_QUESTION, question());
		answer(R.id.a_d, R.id.btnNext);
		answer(R.id.a_a, R.id.btnPre);
		answer(R.id.a_e, R.id.btnNext);
		answer(R.id.a_a, R.id.btnPre);
		for (int i = 0; i < 5; i++) {
			answer(R.id.a_a, R.id.btnNext);
		}
		assertEquals(5 * 2, shadowOf(quiz).getNextStartedActivity().getIntExtra("total_score", -1));
	}

	@Test
	public void twoPreviousStepsTakeBackBothAnswers() {
		// Two steps forward scoring e and c, then two steps back, must take both off, leaving 5 ×
		// 2 = 10 after five a answers.
		answer(R.id.a_e, R.id.btnNext);
		answer(R.id.a_c, R.id.btnNext);
		answer(R.id.a_a, R.id.btnPre);
		answer(R.id.a_a, R.id.btnPre);
		assertEquals(FIRST_QUESTION, question());
		for (int i = 0; i < 5; i++) {
			answer(R.id.a_a, R.id.btnNext);
		}
		assertEquals(5 * 2, shadowOf(quiz).getNextStartedActivity().getIntExtra("total_score", -1));
	}

	@Test
	public void dataLoadsEveryQuestionDecoded() {
		Data data = Robolectric.buildActivity(Data.class).setup().get();
		// Data is built as an activity; its questions list holds five entries, and getScore(4) on
		// the last question is the score of option e.
		assertEquals(5, data.questions.size());
		assertEquals(FIRST_QUESTION, data.questions.get(0).q);
		assertEquals("Biology and chemistry", data.questions.get(0).answer.e);
		assertEquals(10, data.questions.get(4).getScore(4));
	}
}
