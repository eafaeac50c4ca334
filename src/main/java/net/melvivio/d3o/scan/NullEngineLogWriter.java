/*
 * A record sink for a BEngineHelper that ignores every record; the helper is only kept in a field.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class NullEngineLogWriter
    implements RecordSink
{

    public NullEngineLogWriter(BEngineHelper beenginehelper)
    {
        helper = beenginehelper;
    }

    @Override
    public void store(String s, byte data[], long l)
    {
    }

    public final BEngineHelper helper;
}
