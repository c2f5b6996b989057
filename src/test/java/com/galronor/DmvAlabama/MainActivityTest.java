/*
 * Resolves the launcher activity from the manifest's launch intent, checks that its list holds 15
 * entries and taps the one labelled "Test 3". It then follows the started intent into StartTest
 * and checks that the first question shown comes from the third set.
 */
package com.galronor.DmvAlabama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a device does, from its launch intent, and picks a test from the list. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsTheTestsAndStartsTheChosenSet() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Going through the package manager tests whichever activity the manifest declares as
        // launcher, rather than naming MainActivity directly.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

        ListView list = main.findViewById(R.id.testList);
        assertEquals(15, list.getCount());
        int p = 0;
        // Finds the entry by its label rather than by a fixed position; if no entry matched,
        // getItemAtPosition would run past the end and throw.
        while (!"Test 3".equals(list.getItemAtPosition(p))) {
            p++;
        }
        // performItemClick needs a row view, so the adapter builds one with no view to recycle.
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StartTest.class.getName(), started.getComponent().getClassName());
        StartTest test = Robolectric.buildActivity(StartTest.class, started).setup().get();
        int shown = test.questionOrder.get(0);
        // The third set starts at 40 * 2 = 80 and holds 40 questions, so the first shown index
        // must lie in 80 to 119.
        assertTrue("question " + shown, shown >= 80 && shown <= 119);
        assertEquals(new Questions().getQuestion(shown), test.question.getText().toString());
    }
}
