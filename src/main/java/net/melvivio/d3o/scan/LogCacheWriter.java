/*
 * Stores each record in the helper's thread-name collection under the given long key. The value is
 * the log string, then a decoded separator, then the record bytes decoded with the platform
 * default charset.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.bengine.BEngineLibraryHelper;

public class LogCacheWriter
        implements RecordSink
{
    @Override
    public void store(String log, byte[] logdata, long l)
    {
        BEngineLibraryHelper.getThreadNames(library).put(l, (new StringBuilder()).append(log).append(Util.decodeString("")).append(new String(logdata)).toString());
    }

    public LogCacheWriter(BEngineLibraryHelper beenginelibraryhelper)
    {
        library = beenginelibraryhelper;
    }

    public final BEngineLibraryHelper library;
}
