/*
 * Class with two constructors, taking a context and a config, and optionally text; both
 * constructor bodies are empty.
 */
package com.melvivio.nfilter;

import android.content.Context;

public class FilterPlaceholder
{
    public FilterPlaceholder(Context context, NFilterConfig config)
    {
    }

    public FilterPlaceholder(Context context, String text, NFilterConfig config)
    {
    }
}
