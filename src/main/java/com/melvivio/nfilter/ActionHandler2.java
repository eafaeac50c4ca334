package com.melvivio.nfilter;

public class ActionHandler2 extends NFilterController {
    public ActionHandler2(android.content.Context c, String p, NFilterConfig f) { super(c, p, f); }
    public static String decode(String value) { return value; }
}
