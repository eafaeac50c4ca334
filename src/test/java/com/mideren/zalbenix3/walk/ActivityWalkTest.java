/*
 * Opens the walk screen and taps its title bar's right button. It follows the started intent into
 * ActivityWalkAgree and checks that the agree screen's title reads walk_agree_title.
 */
package com.mideren.zalbenix3.walk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The walk screen's title-bar button opens the walk service's terms. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWalkTest {
    @Test
    public void titleButtonOpensTheWalkTerms() {
        ActivityWalk walk = Robolectric.buildActivity(ActivityWalk.class).setup().get();
        walk.findViewById(R.id.tv_base_right).performClick();
        Intent terms = shadowOf(walk).getNextStartedActivity();
        assertEquals(ActivityWalkAgree.class.getName(), terms.getComponent().getClassName());
        // The agree screen is built from the very intent the click produced, so it gets whatever
        // extras the walk screen put on it.
        ActivityWalkAgree agree = Robolectric.buildActivity(ActivityWalkAgree.class, terms).setup().get();
        TextView title = agree.findViewById(R.id.tv_base_title);
        assertEquals(walk.getString(R.string.walk_agree_title), title.getText().toString());
    }
}
