/*
 * Sets the shared score field, builds ScoreScreen and checks its percentage text, progress bar out
 * of 40 and pass or fail message on each side of the pass mark. It also checks that the up arrow
 * finishes the screen.
 */
package com.galronor.DmvAlabama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest {

    private ScoreScreen open(int score) {
        // ScoreScreen takes the score from this static field, not from its intent, so it must be
        // set before the activity is built.
        TestClass.score = score;
        return Robolectric.buildActivity(ScoreScreen.class).setup().get();
    }

    @Test
    public void passMarkIsThirtyTwoRight() {
        ScoreScreen pass = open(32);
        assertEquals("80%", pass.textView.getText().toString());
        assertEquals(32, pass.progressBar.getProgress());
        assertEquals(40, pass.progressBar.getMax());
        assertEquals("Congratulations ! You pass the test", pass.testResult.getText().toString());

        ScoreScreen fail = open(31);
        // 31 of 40 is 77.5 percent, shown as 78%, while 32 of 40 is exactly 80% and is the lowest
        // passing score here.
        assertEquals("78%", fail.textView.getText().toString());
        assertEquals(31, fail.progressBar.getProgress());
        assertEquals("Improving ! You must try hard", fail.testResult.getText().toString());
    }

    @Test
    public void upArrowLeavesTheScreen() {
        ScoreScreen screen = open(0);
        // Simulates the action bar's up arrow, which must finish the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
