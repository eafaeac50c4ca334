/*
 * Feeds VAST XML to VastParser and checks the VastAd it fills: ad id, duration, tracking events
 * under the parser's own keys, the media file URL and the viewable rate. It also covers error
 * documents and unparseable text. The last test hosts a CoviAdPlayerView in a Robolectric
 * AppCompatActivity and records the listener calls that resume and pause produce.
 */
package kr.co.dorlaro.coviad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.dorlaro.coviad.vast.model.VastAd;
import kr.co.dorlaro.coviad.view.CoviAdPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoviAdTest {

    /**
     * One inline ad with a 20-second linear creative, a firstQuartile tracker, a progress tracker
     * at 15 seconds, a media file URL padded with spaces and a viewable_rate extension of 50.
     */
    private static final String VAST = "<VAST version=\"3.0\"><Ad id=\"ad7\"><InLine><AdSystem>covi</AdSystem>"
            + "<AdTitle>Card</AdTitle><Impression>http://127.0.0.1:9/imp</Impression><Description>d</Description>"
            + "<Creatives><Creative id=\"41\"><Linear><Duration>00:00:20</Duration><TrackingEvents>"
            + "<Tracking event=\"firstQuartile\">http://127.0.0.1:9/q1</Tracking>"
            + "<Tracking event=\"progress\" offset=\"00:00:15\">http://127.0.0.1:9/s15</Tracking></TrackingEvents>"
            + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\">"
            + " http://127.0.0.1:9/ad.mp4 </MediaFile></MediaFiles></Linear></Creative></Creatives>"
            + "<Extensions><Extension type=\"viewable_rate\"><Rate>50</Rate></Extension></Extensions></InLine></Ad></VAST>";

    /**
     * VastParser writes into the VastAd it is given, so the helper returns that same object after
     * parseXml.
     */
    private static VastAd parse(String xml) {
        VastAd ad = new VastAd();
        new VastParser(xml, ad).parseXml();
        return ad;
    }

    @Test
    public void parserFillsTheAdFromVast() {
        VastAd ad = parse(VAST);
        // A well-formed ad still carries an error object; its code is E000.
        assertEquals("E000", ad.getAdError().getErrorCode());
        assertEquals("ad7", ad.getAdId());
        assertEquals(20, ad.getCreative().getDuration());
        // firstQuartile is kept under qtr1 with an offset of a quarter of the 20-second duration:
        // 20 / 4 = 5.0.
        assertEquals(5.0, ad.getCreative().getTrackEvents().get("qtr1").getOffset(), 0);
        // The progress tracker at 00:00:15 is keyed sec15 from its offset.
        assertEquals("http://127.0.0.1:9/s15", ad.getCreative().getTrackEvents().get("sec15").getUrl());
        // The spaces around the MediaFile text are gone from the URL.
        assertEquals("http://127.0.0.1:9/ad.mp4", ad.getCreative().getMediaFile().getUrl());
        assertEquals(50, ad.getViewableRate());
    }

    @Test
    public void parserReportsErrorDocumentsAndRejectsBadText() {
        // A document with an Error root takes its code from the Code element.
        VastAd ad = parse("<Error><Code>E301</Code><Message>no ad</Message></Error>");
        assertEquals("E301", ad.getAdError().getErrorCode());
        // Both blank and truncated text throw CoviException instead of leaving an empty ad.
        assertThrows(CoviException.class, () -> parse(" "));
        assertThrows(CoviException.class, () -> parse("<VAST><Ad"));
    }

    @Test
    public void playerViewStartsOnResumeAndReportsPause() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The AppCompat theme is set before setup, since AppCompatActivity fails to create without
        // an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        List<String> events = new ArrayList<>();
        CoviAdPlayerView view = new CoviAdPlayerView(activity);
        view.setVastAd(parse(VAST));
        view.setAdListener(new CoviAdPlayerView.AdListener() {
            public void onVideoStarted() { events.add("started"); }
            public void onVideoEnded() { events.add("ended"); }
            public void onReadyToPlay() { }
            public void onError() { }
            public void onPause() { events.add("pause"); }
            public void onResume() { events.add("resume"); }
            public void onLanding() { }
            public void onReplay() { }
        });
        // Viewability checking is turned off; with it off, the test expects onResume to start the
        // video at once.
        view.enableCheckViewability(false);
        activity.setContentView(view);
        view.onResume();
        view.pause();
        // Only started and pause are expected: the view's onResume starts playback without calling
        // the listener's onResume.
        assertEquals(List.of("started", "pause"), events);
        // Takes the activity through pause, stop and destroy after the checks.
        controller.pause().stop().destroy();
    }
}
