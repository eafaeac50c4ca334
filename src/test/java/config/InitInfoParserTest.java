/*
 * Checks that InitInfoParser copies the init_info settings of a JSON text into its adConfig and
 * returns true. It also checks that a text whose init_info is null gives false and resets those
 * settings to empty strings.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitInfoParserTest {

    @Test
    public void parseInitInfoReadsTheSettingsAndClearsThemWithoutInitInfo() throws Exception {
        InitInfoParser parser = new InitInfoParser();
        String json = "{\"init_info\":{\"conf_period\":\"60\",\"sdk_url\":\"https://sdk.example/u\",\"sdk_isLog\":\"Y\"}}";
        assertTrue(parser.parseInitInfo(json));
        assertEquals("60", parser.adConfig.confPeriod);
        assertEquals("https://sdk.example/u", parser.adConfig.sdkUrl);
        // response time is not in the JSON, so it reads as an empty string rather than null.
        assertEquals("", parser.adConfig.responseTime);
        // jsonBuff keeps the whole input text, not just the init_info object.
        assertEquals(json, parser.adConfig.jsonBuff);

        // The same parser is reused, so confPeriod dropping from "60" to "" shows that the failed
        // parse clears earlier values.
        assertFalse(parser.parseInitInfo("{\"init_info\":null}"));
        assertEquals("", parser.adConfig.confPeriod);
    }
}
