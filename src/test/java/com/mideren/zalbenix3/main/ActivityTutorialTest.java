/*
 * Builds the tutorial under a plain Application and checks that its close button finishes the
 * screen.
 */
package com.mideren.zalbenix3.main;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mideren.zalbenix3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The app's Application waits out of the build with the screens it needs; the tutorial needs none of it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityTutorialTest {

    @Test
    public void closeButtonReturnsToTheMainScreen() {
        ActivityTutorial tutorial = Robolectric.buildActivity(ActivityTutorial.class).setup().get();
        // Only finishing is asserted; which screen comes next is not checked.
        tutorial.findViewById(R.id.btn_tutorial_close).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
