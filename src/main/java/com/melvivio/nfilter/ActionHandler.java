package com.melvivio.nfilter;

public class ActionHandler extends NFilterController {
    public ActionHandler(android.content.Context c, NFilterConfig f) { super(c, f); }
    public static String decode(String value) { return value; }
}
