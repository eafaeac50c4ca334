/*
 * Checks the main screen's bottom tabs and the default event row. eachTabOpensItsScreen starts a
 * local OfferwallServer and puts its URL in the greenp.server system property, hands the screen a
 * bare View with each tab's id, and checks that the started intent names the expected screen.
 * Every screen but the event list is then built from that intent, and the free screen is polled
 * until its gr_dialog fragment appears. The finally block stops the server and clears the property
 * even when an assertion fails. The second test binds a default-type event row straight through
 * RecyclerAdapter's holder.
 */
package com.mideren.zalbenix3.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravedor.sdk.greenp.server.OfferwallServer;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.RecyclerAdapter;
import com.mideren.zalbenix3.base.BaseViewHolder;
import com.mideren.zalbenix3.event.ActivityEvent;
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.shopping.ActivityShopping;
import com.mideren.zalbenix3.vo.RecyclerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The main screen's onCreate stops here (MenuLayout gets its LayoutInflater from getSystemService with a hidden name,
 * so it is null), so its tab bar's click handler runs on the screen as built, before onCreate.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityZalbenixTest {

    @Test
    public void eachTabOpensItsScreen() throws Exception {
        // The property has to be set before the free screen is built, as that screen's offerwall
        // is started against the URL in it.
        OfferwallServer offerwall = new OfferwallServer().start();
        System.setProperty("greenp.server", offerwall.url());
        try {
            ActivityZalbenix main = Robolectric.buildActivity(ActivityZalbenix.class).get();
            int[] tabs = {R.id.rl_tab_event, R.id.rl_tab_free, R.id.rl_tab_shoping, R.id.rl_tab_recommend};
            Class<?>[] screens = {ActivityEvent.class, ActivityFree.class, ActivityShopping.class, ActivityRecommend.class};
            FragmentActivity[] opened = new FragmentActivity[tabs.length];
            for (int i = 0; i < tabs.length; i++) {
                // onClick is given only a View carrying the tab's id, and that is enough for it to
                // start the matching screen.
                View tab = new View(main);
                tab.setId(tabs[i]);
                main.onClick(tab);
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
                // the event list is asked of the card session, which can't open here (see the report)
                if (i > 0)
                    opened[i] = (FragmentActivity) Robolectric.buildActivity(screens[i].asSubclass(FragmentActivity.class), next).setup().get();
            }
            // the free tab inits the offerwall against its stand-in and then asks for the privacy agreement
            FragmentActivity free = opened[1];
            // Polls up to 300 times at 20 ms, about six seconds, and stops early once the screen
            // finishes or the gr_dialog fragment is added.
            for (int i = 0; i < 300 && !free.isFinishing() && free.getSupportFragmentManager().findFragmentByTag("gr_dialog") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull(free.getSupportFragmentManager().findFragmentByTag("gr_dialog"));
            // Starts at 1 because the event screen, index 0, is never built and its slot stays
            // null.
            for (int i = 1; i < tabs.length; i++)
                assertFalse(opened[i].isFinishing());
        } finally {
            offerwall.stop();
            System.clearProperty("greenp.server");
        }
    }

    @Test
    public void eventRowOfTheDefaultTypeShowsItsFirstOfTwoEvents() {
        ActivityEvent activity = Robolectric.buildActivity(ActivityEvent.class).get();
        // The FrameLayout only serves as the parent for inflating; the row is not attached to it.
        BaseViewHolder holder = new RecyclerAdapter(activity).onCreateViewHolder(new FrameLayout(activity), RecyclerAdapter.DEFAULT_TYPE);
        EventMainPrmnInf first = new EventMainPrmnInf();
        first.setPromotionCode("Spring event");
        // Two events are given, the second one empty, and only the first one's title is checked on
        // the row.
        holder.bind(new RecyclerData("", Arrays.asList(first, new EventMainPrmnInf()), 0), activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spring event", ((TextView) holder.itemView.findViewById(R.id.tvOneTitle)).getText().toString());
    }
}
