/*
 * Drives StartTest through the shared questionSet field and taps its answer and next buttons,
 * checking question text, choices, the title counter, progress, colours, score, scrolling and the
 * picture zoom against the Questions data. The helpers turn a 1-based answer number into its
 * button and a position in the run into a question index through questionOrder, so expected
 * answers come from the data rather than being hard-coded. Other tests cover walking all 40
 * questions into the score screen, keeping state across a rotation and the order in which back
 * closes the zoom and then the screen.
 */
package com.galronor.DmvAlabama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTestTest {

    private final Questions questions = new Questions();

    /** Opens the test screen on question set q, as the launcher does. */
    private StartTest open(int q) {
        TestClass.questionSet = q;
        return Robolectric.buildActivity(StartTest.class).setup().get();
    }

    private Button answer(StartTest test, int n) {
        // n runs from 1 to 4 as Questions numbers its choices; any other value throws
        // ArrayIndexOutOfBoundsException.
        return new Button[] {test.answer1, test.answer2, test.answer3, test.answer4}[n - 1];
    }

    private int correct(StartTest test, int shown) {
        // shown is a position in the run; questionOrder maps it to the question index, which for
        // set q lies between 40q and 40q + 39.
        return questions.getCorrectAnswer(test.questionOrder.get(shown));
    }

    private int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private int color(StartTest test, int id) {
        return test.getResources().getColor(id);
    }

    private String title(StartTest test) {
        return test.getSupportActionBar().getTitle().toString();
    }

    /** Opens set 0 and answers and passes questions 1 to 6, so question 7, with its picture, shows. */
    private StartTest openOnQuestionSeven() {
        StartTest test = open(0);
        // Each question must be answered before next is pressed, since next stays hidden until an
        // answer is chosen.
        for (int shown = 0; shown < 6; shown++) {
            answer(test, correct(test, shown)).performClick();
            test.nextq.performClick();
        }
        return test;
    }

    @Test
    public void opensOnTheFirstQuestionOfTheSet() {
        StartTest test = open(0);
        assertEquals("1/40", title(test));
        assertEquals(1, test.progressBar.getProgress());
        assertEquals(questions.getQuestion(0), test.question.getText().toString());
        assertEquals(questions.getChoice1(0), test.answer1.getText().toString());
        assertEquals(questions.getChoice2(0), test.answer2.getText().toString());
        assertEquals(questions.getChoice3(0), test.answer3.getText().toString());
        assertEquals(View.VISIBLE, test.answer3.getVisibility());
        // The first question has three choices, so the fourth button is hidden, not merely empty.
        assertEquals(View.GONE, test.answer4.getVisibility());
        assertEquals(View.GONE, test.image.getVisibility());
        assertEquals(View.GONE, test.nextq.getVisibility());
    }

    @Test
    public void showsThePictureOfAQuestionThatHasOne() {
        StartTest test = openOnQuestionSeven();
        assertEquals(View.VISIBLE, test.image.getVisibility());
        // Checks which drawable resource the picture was created from, not just that it is
        // visible.
        assertEquals(R.drawable.alabama7, shadowOf(test.image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everySetHoldsItsOwnFortyQuestions() {
        for (int q = 0; q < 15; q++) {
            List<Integer> sorted = new ArrayList<Integer>(open(q).questionOrder);
            Collections.sort(sorted);
            assertEquals(40, sorted.size());
            for (int k = 0; k < 40; k++) {
                // After sorting, entry k must be 40q + k, so for set 2 the order holds exactly 80
                // to 119 with no gaps or repeats.
                assertEquals("set " + q, 40 * q + k, (int) sorted.get(k));
            }
        }
    }

    @Test
    public void rightAnswerScoresAndLocksTheAnswers() {
        StartTest test = open(0);
        Button right = answer(test, correct(test, 0));
        right.performClick();
        assertEquals(color(test, R.color.trueColor), background(right));
        assertEquals(1, TestClass.score);
        assertEquals(View.VISIBLE, test.nextq.getVisibility());
        assertEquals(color(test, R.color.trueColor), background(test.nextq));
        for (int n = 1; n <= 4; n++) {
            // All four buttons lock after one answer, so a second tap cannot score again.
            assertFalse(answer(test, n).isClickable());
        }
        // Runs pending main-looper work so the scroll position checked below is the settled one.
        ShadowLooper.idleMainLooper();
        View content = test.scrollView.getChildAt(0);
        // The content must be taller than the viewport, or the largest scroll would be 0 and the
        // next check would say nothing.
        assertTrue(content.getHeight() > test.scrollView.getHeight());
        assertEquals(content.getHeight() - test.scrollView.getHeight(), test.scrollView.getScrollY());
    }

    @Test
    public void wrongAnswerShowsTheRightOneAndScoresNothing() {
        StartTest test = open(0);
        int right = correct(test, 0);
        // right % 3 + 1 maps 1 to 2, 2 to 3 and 3 to 1, always a different choice among the first
        // three, so it exists even on three-choice questions.
        Button wrong = answer(test, right % 3 + 1);
        wrong.performClick();
        assertEquals(color(test, R.color.falseColor), background(wrong));
        assertEquals(color(test, R.color.trueColor), background(answer(test, right)));
        assertEquals(color(test, R.color.falseColor), background(test.nextq));
        assertEquals(0, TestClass.score);
    }

    @Test
    public void nextWalksTheSetInOrderAndFinishOpensTheScore() {
        StartTest test = open(0);
        for (int k = 1; k <= 40; k++) {
            assertEquals(k + "/40", title(test));
            assertEquals(k, test.progressBar.getProgress());
            assertEquals(questions.getQuestion(k - 1), test.question.getText().toString());
            // Each new question must reset the colouring and unlock the buttons left by the
            // previous answer.
            assertEquals(Color.WHITE, background(test.answer1));
            assertTrue(test.answer1.isClickable());
            // Only the first ten are answered right.
            int n = correct(test, k - 1);
            // Only the first ten answers are right, so the final score is 10 of 40.
            answer(test, k <= 10 ? n : n % 3 + 1).performClick();
            // On the last question next reads Finish and would end the test, so it is pressed only
            // after the loop.
            if (k < 40) {
                test.nextq.performClick();
            }
        }
        assertEquals("Finish", test.nextq.getText().toString());
        assertFalse(test.isFinishing());

        test.nextq.performClick();
        assertTrue(test.isFinishing());
        Intent started = shadowOf(test).getNextStartedActivity();
        assertEquals(ScoreScreen.class.getName(), started.getComponent().getClassName());
        ScoreScreen score = Robolectric.buildActivity(ScoreScreen.class, started).setup().get();
        // 10 correct out of 40 gives 25%.
        assertEquals("25%", score.textView.getText().toString());
    }

    @Test
    public void turningTheScreenKeepsTheRunAndItsScore() {
        // Built by hand to keep the controller, which the rotation below needs.
        TestClass.questionSet = 1;
        ActivityController<StartTest> controller = Robolectric.buildActivity(StartTest.class).setup();
        StartTest test = controller.get();
        List<Integer> order = new ArrayList<Integer>(test.questionOrder);
        answer(test, correct(test, 0)).performClick();
        test.nextq.performClick();

        Configuration landscape = new Configuration(test.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change recreates the activity, so controller.get() must be read again
        // for the new instance.
        controller.configurationChange(landscape);
        test = controller.get();
        assertEquals("2/40", title(test));
        assertEquals(order, test.questionOrder);
        // The new instance must show question 2, keep the same order and keep the score from the
        // one right answer.
        assertEquals(1, TestClass.score);
    }

    @Test
    public void pictureZoomsAndBackClosesTheZoomFirst() {
        StartTest test = openOnQuestionSeven();
        test.image.performClick();
        assertEquals(View.VISIBLE, test.imageZoom.getVisibility());
        test.imageZoom.performClick();
        assertEquals(View.GONE, test.imageZoom.getVisibility());

        test.image.performClick();
        // With the zoom open, back only hides it; a second back then finishes the screen.
        test.onBackPressed();
        assertEquals(View.GONE, test.imageZoom.getVisibility());
        assertFalse(test.isFinishing());
        test.onBackPressed();
        assertTrue(test.isFinishing());
    }

    @Test
    public void upArrowLeavesTheTest() {
        StartTest test = open(0);
        // Simulates the action bar's up arrow, which must finish the test screen.
        shadowOf(test).clickMenuItem(android.R.id.home);
        assertTrue(test.isFinishing());
    }
}
