/*
 * A mutable holder for one engine task, tied to a BEngineHelper. It carries a task code and a
 * fallback code, progress, a result type and a total count. It also carries a path, a file name, a
 * name list, and scan and rooting result lists. The fields are private and reached only through
 * static getters and setters that take the message as their first argument. Each setter returns
 * the value it stored, so a call can sit inside an expression.
 */
package net.melvivio.d3o.scan;

import java.util.ArrayList;

import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineHelper;

public class ScanMessage
{

    /**
     * Starts with what and fallbackWhat at -1, counts and progress at 0, and every reference null.
     * Callers must check path, names and the result lists for null before use.
     */
    public ScanMessage(BEngineHelper beenginehelper)
    {
        totalCount = 0;
        what = -1;
        fallbackWhat = -1;
        scanResults = null;
        rootingResults = null;
        progress = 0;
        resultType = 0;
        path = null;
        fileName = null;
        names = null;
        engine = beenginehelper;
    }

    public static int getProgress(ScanMessage scanmessage)
    {
        return scanmessage.progress;
    }

    public static int setResultType(ScanMessage scanmessage, int i)
    {
        scanmessage.resultType = i;
        return i;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in the message.
     */
    public static ArrayList getRootingResults(ScanMessage scanmessage)
    {
        return scanmessage.rootingResults;
    }

    /**
     * Replaces the list reference without copying, so the caller's list becomes the message's
     * list.
     */
    public static ArrayList setScanResults(ScanMessage scanmessage, ArrayList list)
    {
        scanmessage.scanResults = list;
        return list;
    }

    public static int getFallbackWhat(ScanMessage scanmessage)
    {
        return scanmessage.fallbackWhat;
    }

    public static int setWhat(ScanMessage scanmessage, int i)
    {
        scanmessage.what = i;
        return i;
    }

    public static String getPath(ScanMessage scanmessage)
    {
        return scanmessage.path;
    }

    public static String setFileName(ScanMessage scanmessage, String s)
    {
        scanmessage.fileName = s;
        return s;
    }

    public static ArrayList getNames(ScanMessage scanmessage)
    {
        return scanmessage.names;
    }

    public static ArrayList setRootingResults(ScanMessage scanmessage, ArrayList list)
    {
        scanmessage.rootingResults = list;
        return list;
    }

    public static int getResultType(ScanMessage scanmessage)
    {
        return scanmessage.resultType;
    }

    public static int setProgress(ScanMessage scanmessage, int i)
    {
        scanmessage.progress = i;
        return i;
    }

    public static int getTotalCount(ScanMessage scanmessage)
    {
        return scanmessage.totalCount;
    }

    public static int setTotalCount(ScanMessage scanmessage, int i)
    {
        scanmessage.totalCount = i;
        return i;
    }

    public static int getWhat(ScanMessage scanmessage)
    {
        return scanmessage.what;
    }

    public static int setFallbackWhat(ScanMessage scanmessage, int i)
    {
        scanmessage.fallbackWhat = i;
        return i;
    }

    public static String getFileName(ScanMessage scanmessage)
    {
        return scanmessage.fileName;
    }

    public static String setPath(ScanMessage scanmessage, String s)
    {
        scanmessage.path = s;
        return s;
    }

    public static ArrayList getScanResults(ScanMessage scanmessage)
    {
        return scanmessage.scanResults;
    }

    public static ArrayList setNames(ScanMessage scanmessage, ArrayList list)
    {
        scanmessage.names = list;
        return list;
    }

    /**
     * The engine helper, fixed at construction and the only public field.
     */
    public final BEngineHelper engine;
    private int totalCount;
    private int what;
    private int fallbackWhat;
    private ArrayList<ScanResult> scanResults;
    private ArrayList<RootingResult> rootingResults;
    private int progress;
    private int resultType;
    private String path;
    private String fileName;
    private ArrayList<String> names;
}
