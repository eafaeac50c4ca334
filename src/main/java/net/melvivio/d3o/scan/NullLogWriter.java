/*
 * A record sink for a BEngineLibraryHelper that ignores every record it receives; the helper is
 * only stored, never used.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

public class NullLogWriter
        implements RecordSink
{
    @Override
    public void store(String s, byte data[], long l)
    {
    }

    public NullLogWriter(BEngineLibraryHelper beenginelibraryhelper)
    {
        helper = beenginelibraryhelper;
    }

    public final BEngineLibraryHelper helper;
}
