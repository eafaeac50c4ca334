/*
 * Wraps Firebase Analytics behind static methods that a process-wide enabled flag can switch off.
 * logScreenView and logEvent each fetch the FirebaseAnalytics instance for the given Context and
 * store it in the shared analytics field. Each then logs one event whose bundle carries the
 * caller's simple class name. logScreenView also runs that class name through mapEventName, a
 * fixed lookup table that swaps known names for replacement event names and passes unknown ones
 * through. setUserProperty reuses whatever instance is already stored in analytics, so one of the
 * logging methods must have run first, and setEnabled sets the flag that the other methods check.
 */
package com.mideren.zalbenix3.support;

import android.content.Context;
import android.os.Bundle;

import com.zalbenix.chipmanager.ChipManagerQueue;
import com.mideren.zalbenix30.common.network.http.NetworkConstant;
import com.mideren.zalbenix30.support.CLog;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds only static state and static methods, so every caller in the process shares the same flag
 * and the same analytics instance.
 */
public class CommonFAnalytics {
    /**
     * Starts true, so analytics is active until setEnabled(false) is called. While it is false,
     * the logging and property methods do nothing, and mapEventName returns one fixed value
     * instead of doing a lookup.
     */
    private static boolean enabled = true;
    /**
     * Overwritten with FirebaseAnalytics.getInstance(context) on each enabled logScreenView or
     * logEvent call. setUserProperty reads it without assigning it. It stays null until the first
     * such assignment and keeps its last value after analytics is disabled.
     */
    public  static FirebaseAnalytics analytics;

    /**
     * Returns the replacement name for a known event name, or eventName itself when the name is
     * not in the table. The first switch turns the string into a small index and the second turns
     * that index into the returned string, so adding a mapping takes one case in each switch.
     * Example: a name whose hashCode is 214630824 and which equals the string on that case gets
     * index 0 and returns the case 0 string; a name with no matching case keeps index -1 and falls
     * to the default, which returns the input unchanged.
     */
    public static String mapEventName(String eventName) {
        // Computed on every call, even when enabled is true and this value goes unused.
        String disabledName = ChipManagerQueue.decodeXor("");
        // This return happens before eventName is touched, so a disabled call gives the same
        // result for every input and does not throw on a null eventName. An enabled call with null
        // throws NullPointerException at the hashCode call below.
        if(!enabled) return disabledName;

        // Find the event's index by hash, confirmed with equals, then return the mapped name
        int index = -1;
        // Switching on hashCode narrows the input to one candidate in a single jump, and the
        // equals check is still required because different strings can share a hash. Without it,
        // an unrelated name with a colliding hash would be renamed. Java rejects two case labels
        // with the same value, so a second name with an existing hash would need its own check
        // inside that same case. When equals fails, index stays -1.
        switch (eventName.hashCode()) {
            // Every case has the same form: a hash constant, an equality test against the expected
            // name, then the index used by the second switch. Labels run in ascending hash order
            // while indexes do not, and label order has no effect on the result, so a name's index
            // must be read here rather than inferred from its position.
            case -2127861871: if(eventName.equals(NetworkConstant.decode(""))) index = 56; break;
            case -2082594010: if(eventName.equals(NetworkConstant.decode(""))) index = 40; break;
            case -2067657289: if(eventName.equals(NetworkConstant.decode(""))) index = 64; break;
            case -2028141870: if(eventName.equals(NetworkConstant.decode(""))) index = 46; break;
            case -2023723841: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 75; break;
            case -2016867185: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 97; break;
            case -2008906403: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 93; break;
            case -2000436805: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 73; break;
            case -1980087829: if(eventName.equals(NetworkConstant.decode(""))) index = 36; break;
            case -1869472773: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 7; break;
            case -1861485496: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 95; break;
            case -1772226096: if(eventName.equals(NetworkConstant.decode(""))) index = 82; break;
            case -1608293114: if(eventName.equals(NetworkConstant.decode(""))) index = 104; break;
            case -1562086526: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 99; break;
            case -1529919571: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 123; break;
            case -1468437143: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 89; break;
            case -1422176653: if(eventName.equals(NetworkConstant.decode(""))) index = 122; break;
            case -1285355413: if(eventName.equals(NetworkConstant.decode(""))) index = 52; break;
            case -1245326654: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 101; break;
            case -1203944446: if(eventName.equals(NetworkConstant.decode(""))) index = 96; break;
            case -1124175896: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 79; break;
            case -1063113542: if(eventName.equals(NetworkConstant.decode(""))) index = 18; break;
            case -1011688333: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 51; break;
            case -1011583025: if(eventName.equals(NetworkConstant.decode(""))) index = 58; break;
            case -1011390692: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 49; break;
            case -967607990: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 111; break;
            case -890274227: if(eventName.equals(NetworkConstant.decode(""))) index = 26; break;
            case -866477968: if(eventName.equals(NetworkConstant.decode(""))) index = 34; break;
            case -862455367: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 69; break;
            case -808298851: if(eventName.equals(NetworkConstant.decode(""))) index = 76; break;
            case -801793616: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 13; break;
            case -751824341: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 77; break;
            case -695228421: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 11; break;
            case -643355327: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 57; break;
            case -619484010: if(eventName.equals(NetworkConstant.decode(""))) index = 42; break;
            case -614832226: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 117; break;
            case -531857152: if(eventName.equals(NetworkConstant.decode(""))) index = 106; break;
            case -531559511: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 105; break;
            case -519080790: if(eventName.equals(NetworkConstant.decode(""))) index = 54; break;
            case -511031249: if(eventName.equals(NetworkConstant.decode(""))) index = 86; break;
            case -497180888: if(eventName.equals(NetworkConstant.decode(""))) index = 92; break;
            case -471494527: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 55; break;
            case -460417832: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 103; break;
            case -403793073: if(eventName.equals(NetworkConstant.decode(""))) index = 50; break;
            case -400601861: if(eventName.equals(NetworkConstant.decode(""))) index = 10; break;
            case -398467232: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 17; break;
            case -382061909: if(eventName.equals(NetworkConstant.decode(""))) index = 70; break;
            case -370133933: if(eventName.equals(NetworkConstant.decode(""))) index = 4; break;
            case -345051837: if(eventName.equals(NetworkConstant.decode(""))) index = 62; break;
            case -337478588: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 85; break;
            case -309727279: if(eventName.equals(NetworkConstant.decode(""))) index = 20; break;
            case -308693011: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 81; break;
            case -261140309: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 59; break;
            case -260336297: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 25; break;
            case -257670019: if(eventName.equals(NetworkConstant.decode(""))) index = 108; break;
            case -251186271: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 33; break;
            case -248260878: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 63; break;
            case -230362898: if(eventName.equals(NetworkConstant.decode(""))) index = 74; break;
            case -228614237: if(eventName.equals(NetworkConstant.decode(""))) index = 38; break;
            case -160974057: if(eventName.equals(NetworkConstant.decode(""))) index = 12; break;
            case -138607101: if(eventName.equals(NetworkConstant.decode(""))) index = 100; break;
            case -5303603: if(eventName.equals(NetworkConstant.decode(""))) index = 14; break;
            case 7665146: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 43; break;
            case 83750464: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 37; break;
            case 96293270: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 115; break;
            case 139137453: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 45; break;
            case 161056949: if(eventName.equals(NetworkConstant.decode(""))) index = 80; break;
            case 193730887: if(eventName.equals(NetworkConstant.decode(""))) index = 84; break;
            case 200617173: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 23; break;
            case 214630824: if(eventName.equals(NetworkConstant.decode(""))) index = 0; break;
            case 214767704: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 1; break;
            case 244048412: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 107; break;
            case 255234402: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 31; break;
            case 304158233: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 19; break;
            case 347336419: if(eventName.equals(NetworkConstant.decode(""))) index = 88; break;
            case 376545095: if(eventName.equals(NetworkConstant.decode(""))) index = 78; break;
            case 419566093: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 83; break;
            case 431340597: if(eventName.equals(NetworkConstant.decode(""))) index = 44; break;
            case 447470892: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 87; break;
            case 478290115: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 9; break;
            case 495120528: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 119; break;
            case 519989528: if(eventName.equals(NetworkConstant.decode(""))) index = 16; break;
            case 590671983: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 53; break;
            case 622520072: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 113; break;
            case 750565735: if(eventName.equals(NetworkConstant.decode(""))) index = 98; break;
            case 750579436: if(eventName.equals(NetworkConstant.decode(""))) index = 110; break;
            case 803341458: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 35; break;
            case 812016670: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 71; break;
            case 851100551: if(eventName.equals(NetworkConstant.decode(""))) index = 90; break;
            case 851118981: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 41; break;
            case 855674349: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 91; break;
            case 955185161: if(eventName.equals(NetworkConstant.decode(""))) index = 116; break;
            case 987685344: if(eventName.equals(NetworkConstant.decode(""))) index = 114; break;
            case 1061470339: if(eventName.equals(NetworkConstant.decode(""))) index = 66; break;
            case 1218056916: if(eventName.equals(NetworkConstant.decode(""))) index = 72; break;
            case 1247855107: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 39; break;
            case 1303306190: if(eventName.equals(NetworkConstant.decode(""))) index = 120; break;
            case 1325861069: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 5; break;
            case 1335505530: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 27; break;
            case 1362930325: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 61; break;
            case 1392791930: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 3; break;
            case 1404339620: if(eventName.equals(NetworkConstant.decode(""))) index = 8; break;
            case 1457434066: if(eventName.equals(NetworkConstant.decode(""))) index = 32; break;
            case 1514712097: if(eventName.equals(NetworkConstant.decode(""))) index = 68; break;
            case 1527451284: if(eventName.equals(NetworkConstant.decode(""))) index = 22; break;
            case 1546461307: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 65; break;
            case 1565408078: if(eventName.equals(NetworkConstant.decode(""))) index = 2; break;
            case 1595448214: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 47; break;
            case 1650144792: if(eventName.equals(NetworkConstant.decode(""))) index = 118; break;
            case 1658021212: if(eventName.equals(NetworkConstant.decode(""))) index = 48; break;
            case 1698214888: if(eventName.equals(NetworkConstant.decode(""))) index = 102; break;
            case 1748183518: if(eventName.equals(NetworkConstant.decode(""))) index = 94; break;
            case 1792717371: if(eventName.equals(NetworkConstant.decode(""))) index = 24; break;
            case 1792738559: if(eventName.equals(NetworkConstant.decode(""))) index = 60; break;
            case 1792893178: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 109; break;
            case 1792943778: if(eventName.equals(NetworkConstant.decode(""))) index = 6; break;
            case 1793207704: if(eventName.equals(NetworkConstant.decode(""))) index = 112; break;
            case 1824678905: if(eventName.equals(NetworkConstant.decode(""))) index = 28; break;
            case 1824678906: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 29; break;
            case 1824678907: if(eventName.equals(NetworkConstant.decode(""))) index = 30; break;
            case 1881556072: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 15; break;
            case 1916108644: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 67; break;
            case 1938239841: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 121; break;
            case 2136627350: if(eventName.equals(ChipManagerQueue.decodeXor(""))) index = 21; break;
            // Any hash without a case, which covers most possible names, leaves index at -1.
            default: break;
        }

        // In this switch, even indexes return a NetworkConstant.decode result and odd indexes
        // return a ChipManagerQueue.decodeXor result, from 0 through 123. An index set above that
        // has no case here would fall to the default and pass the name through unchanged instead
        // of replacing it.
        switch (index) {
            case 0: return NetworkConstant.decode("");
            case 1: return ChipManagerQueue.decodeXor("");
            case 2: return NetworkConstant.decode("");
            case 3: return ChipManagerQueue.decodeXor("");
            case 4: return NetworkConstant.decode("");
            case 5: return ChipManagerQueue.decodeXor("");
            case 6: return NetworkConstant.decode("");
            case 7: return ChipManagerQueue.decodeXor("");
            case 8: return NetworkConstant.decode("");
            case 9: return ChipManagerQueue.decodeXor("");
            case 10: return NetworkConstant.decode("");
            case 11: return ChipManagerQueue.decodeXor("");
            case 12: return NetworkConstant.decode("");
            case 13: return ChipManagerQueue.decodeXor("");
            case 14: return NetworkConstant.decode("");
            case 15: return ChipManagerQueue.decodeXor("");
            case 16: return NetworkConstant.decode("");
            case 17: return ChipManagerQueue.decodeXor("");
            case 18: return NetworkConstant.decode("");
            case 19: return ChipManagerQueue.decodeXor("");
            case 20: return NetworkConstant.decode("");
            case 21: return ChipManagerQueue.decodeXor("");
            case 22: return NetworkConstant.decode("");
            case 23: return ChipManagerQueue.decodeXor("");
            case 24: return NetworkConstant.decode("");
            case 25: return ChipManagerQueue.decodeXor("");
            case 26: return NetworkConstant.decode("");
            case 27: return ChipManagerQueue.decodeXor("");
            case 28: return NetworkConstant.decode("");
            case 29: return ChipManagerQueue.decodeXor("");
            case 30: return NetworkConstant.decode("");
            case 31: return ChipManagerQueue.decodeXor("");
            case 32: return NetworkConstant.decode("");
            case 33: return ChipManagerQueue.decodeXor("");
            case 34: return NetworkConstant.decode("");
            case 35: return ChipManagerQueue.decodeXor("");
            case 36: return NetworkConstant.decode("");
            case 37: return ChipManagerQueue.decodeXor("");
            case 38: return NetworkConstant.decode("");
            case 39: return ChipManagerQueue.decodeXor("");
            case 40: return NetworkConstant.decode("");
            case 41: return ChipManagerQueue.decodeXor("");
            case 42: return NetworkConstant.decode("");
            case 43: return ChipManagerQueue.decodeXor("");
            case 44: return NetworkConstant.decode("");
            case 45: return ChipManagerQueue.decodeXor("");
            case 46: return NetworkConstant.decode("");
            case 47: return ChipManagerQueue.decodeXor("");
            case 48: return NetworkConstant.decode("");
            case 49: return ChipManagerQueue.decodeXor("");
            case 50: return NetworkConstant.decode("");
            case 51: return ChipManagerQueue.decodeXor("");
            case 52: return NetworkConstant.decode("");
            case 53: return ChipManagerQueue.decodeXor("");
            case 54: return NetworkConstant.decode("");
            case 55: return ChipManagerQueue.decodeXor("");
            case 56: return NetworkConstant.decode("");
            case 57: return ChipManagerQueue.decodeXor("");
            case 58: return NetworkConstant.decode("");
            case 59: return ChipManagerQueue.decodeXor("");
            case 60: return NetworkConstant.decode("");
            case 61: return ChipManagerQueue.decodeXor("");
            case 62: return NetworkConstant.decode("");
            case 63: return ChipManagerQueue.decodeXor("");
            case 64: return NetworkConstant.decode("");
            case 65: return ChipManagerQueue.decodeXor("");
            case 66: return NetworkConstant.decode("");
            case 67: return ChipManagerQueue.decodeXor("");
            case 68: return NetworkConstant.decode("");
            case 69: return ChipManagerQueue.decodeXor("");
            case 70: return NetworkConstant.decode("");
            case 71: return ChipManagerQueue.decodeXor("");
            case 72: return NetworkConstant.decode("");
            case 73: return ChipManagerQueue.decodeXor("");
            case 74: return NetworkConstant.decode("");
            case 75: return ChipManagerQueue.decodeXor("");
            case 76: return NetworkConstant.decode("");
            case 77: return ChipManagerQueue.decodeXor("");
            case 78: return NetworkConstant.decode("");
            case 79: return ChipManagerQueue.decodeXor("");
            case 80: return NetworkConstant.decode("");
            case 81: return ChipManagerQueue.decodeXor("");
            case 82: return NetworkConstant.decode("");
            case 83: return ChipManagerQueue.decodeXor("");
            case 84: return NetworkConstant.decode("");
            case 85: return ChipManagerQueue.decodeXor("");
            case 86: return NetworkConstant.decode("");
            case 87: return ChipManagerQueue.decodeXor("");
            case 88: return NetworkConstant.decode("");
            case 89: return ChipManagerQueue.decodeXor("");
            case 90: return NetworkConstant.decode("");
            case 91: return ChipManagerQueue.decodeXor("");
            case 92: return NetworkConstant.decode("");
            case 93: return ChipManagerQueue.decodeXor("");
            case 94: return NetworkConstant.decode("");
            case 95: return ChipManagerQueue.decodeXor("");
            case 96: return NetworkConstant.decode("");
            case 97: return ChipManagerQueue.decodeXor("");
            case 98: return NetworkConstant.decode("");
            case 99: return ChipManagerQueue.decodeXor("");
            case 100: return NetworkConstant.decode("");
            case 101: return ChipManagerQueue.decodeXor("");
            case 102: return NetworkConstant.decode("");
            case 103: return ChipManagerQueue.decodeXor("");
            case 104: return NetworkConstant.decode("");
            case 105: return ChipManagerQueue.decodeXor("");
            case 106: return NetworkConstant.decode("");
            case 107: return ChipManagerQueue.decodeXor("");
            case 108: return NetworkConstant.decode("");
            case 109: return ChipManagerQueue.decodeXor("");
            case 110: return NetworkConstant.decode("");
            case 111: return ChipManagerQueue.decodeXor("");
            case 112: return NetworkConstant.decode("");
            case 113: return ChipManagerQueue.decodeXor("");
            case 114: return NetworkConstant.decode("");
            case 115: return ChipManagerQueue.decodeXor("");
            case 116: return NetworkConstant.decode("");
            case 117: return ChipManagerQueue.decodeXor("");
            case 118: return NetworkConstant.decode("");
            case 119: return ChipManagerQueue.decodeXor("");
            case 120: return NetworkConstant.decode("");
            case 121: return ChipManagerQueue.decodeXor("");
            case 122: return NetworkConstant.decode("");
            case 123: return ChipManagerQueue.decodeXor("");
            // Reached with index -1, either because no hash case matched or because equals
            // rejected a colliding name. The caller then gets eventName itself, so names outside
            // the table keep their original form.
            default : return eventName;
        }
    }

    /**
     * Forwards the property to the stored instance only while enabled; name and value pass through
     * without any mapping. Nothing here assigns analytics, so callers must make sure an enabled
     * logScreenView or logEvent call has stored an instance first. Otherwise analytics is still
     * null, the call throws NullPointerException, and no exception is caught here.
     */
    public static void setUserProperty(String name, String value) {
        if(enabled) {
            analytics.setUserProperty(name, value);
        }
    }

    /**
     * Logs one event per call, named after the runtime class of context after mapping through
     * mapEventName. Example: from an Activity subclass named HomeActivity, screenName is
     * "HomeActivity". The event is logged under that string's replacement if the table holds it,
     * or under "HomeActivity" otherwise. The unmapped class name also goes into the bundle, and
     * failures propagate to the caller because there is no try/catch.
     */
    public static void logScreenView(Context context) {
        if(enabled) {
            // Fetched anew from the passed context on each call, which also gives later
            // setUserProperty calls an instance to use.
            analytics = FirebaseAnalytics.getInstance(context);

            // getSimpleName drops the package, so two classes with the same simple name in
            // different packages produce the same event and bundle value.
            String screenName = context.getClass().getSimpleName();
            Bundle bundle = new Bundle();
            // The bundle key here comes from NetworkConstant.decode, while logEvent takes its key
            // from ChipManagerQueue.decodeXor, so the two methods may store the class name under
            // different parameter names.
            bundle.putString(NetworkConstant.decode(""), screenName);
            // Because enabled was checked just above, mapEventName normally takes its lookup path
            // here rather than returning its disabled value.
            analytics.logEvent(mapEventName(screenName), bundle);
        }
    }

    /**
     * Logs eventName exactly as given, without mapEventName, with the caller's simple class name
     * in the bundle. Every exception inside, including one from getInstance or logEvent, is caught
     * and written to CLog.d. The event is then dropped and the caller never sees the failure.
     */
    public static void logEvent(Context context, String eventName) {
        try {
            if(enabled) {
                // Refreshes the shared instance in the same way as logScreenView, so this call
                // also prepares analytics for setUserProperty.
                analytics = FirebaseAnalytics.getInstance(context);

                String screenName = context.getClass().getSimpleName();
                // A new Bundle for each event keeps parameters from one call from leaking into the
                // next.
                Bundle bundle = new Bundle();
                bundle.putString(ChipManagerQueue.decodeXor(""), screenName);
                // Names that mapEventName would replace are logged unchanged when they come
                // through this method.
                analytics.logEvent(eventName, bundle);
            }
        } catch(Exception e) {
            // Builds the log line from a NetworkConstant.decode prefix followed by the exception
            // message. insert at index 0 on an empty builder acts as a plain append. If getMessage
            // returns null, StringBuilder appends the text "null".
            CLog.d(new StringBuilder().insert(0, NetworkConstant.decode("")).append(e.getMessage()).toString());
        }
    }

    /**
     * Takes effect for every later call in the process because enabled is static. Disabling leaves
     * analytics untouched, so after re-enabling, setUserProperty works again with the last stored
     * instance, if one was ever stored.
     */
    public static void setEnabled(boolean enabledFlag) {
        enabled = enabledFlag;
    }
}
