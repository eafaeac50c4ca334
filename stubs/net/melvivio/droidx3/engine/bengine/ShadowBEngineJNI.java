// Stands in for the native anti-malware engine behind net.melvivio.droidx3.engine.bengine.BEngineJNI
// (its JNI methods), reached under Robolectric as the shadow of BEngineJNI (robolectric.properties: shadows).
// Patterns: lines "target,malware name,score" (target = package name or file name; score < 10 is malware).
// Update source: the folder named by the system property droidx.engine.update, holding a file "patterns"
// whose first line is the pattern version.
package net.melvivio.droidx3.engine.bengine;

import android.content.Context;

import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(BEngineJNI.class)
public class ShadowBEngineJNI {
    public static final String UPDATE_SOURCE_PROPERTY = "droidx.engine.update";
    private static final String BUILT_IN_VERSION = "2023031500";

    private static String patternVersion = BUILT_IN_VERSION;
    private static final Map<String, String> patterns = new LinkedHashMap<>();
    private static final List<String> targets = new ArrayList<>();
    private static final List<String> progress = new ArrayList<>();
    private static String folderList = "";
    private static String status = "";
    private static boolean building = false;

    @Resetter
    public static synchronized void reset() {
        patternVersion = BUILT_IN_VERSION;
        patterns.clear();
        targets.clear();
        progress.clear();
        folderList = "";
        status = "";
        building = false;
    }

    public static synchronized String getFolderList() {
        return folderList;
    }

    @Implementation
    protected static void SetDataDirPreFix(String prefix) {
    }

    @Implementation
    protected static synchronized String GetVersion(String logServerDomain, int versionSync) {
        return patternVersion;
    }

    @Implementation
    protected static synchronized String UpdateEngine(Object context, String updateType, String updateFolder, int addFileSync,
                                                      String moduleList, int modeSync, String logServerDomain) {
        String source = System.getProperty(UPDATE_SOURCE_PROPERTY);
        List<String> lines;
        try {
            lines = Files.readAllLines(new File(source, "patterns").toPath());
        } catch (IOException | RuntimeException e) {
            return "*update source unreachable";
        }
        if (lines.isEmpty()) {
            return "*empty pattern file";
        }
        patternVersion = lines.get(0).trim();
        patterns.clear();
        for (String line : lines.subList(1, lines.size())) {
            String[] fields = line.split(",", 2);
            if (fields.length == 2) {
                patterns.put(fields[0].trim(), fields[1].trim());
            }
        }
        return patternVersion;
    }

    @Implementation
    protected static synchronized int MeasurePatternSize(int patternSize) {
        return patterns.size();
    }

    @Implementation
    protected static synchronized String RootingCheck(Context context, int rootingSync) {
        return "";   // the host is no rooted device
    }

    @Implementation
    protected static void RootingCheckEx(int rootingSync) {
    }

    @Implementation
    protected static synchronized String SetFolderList(String config) {
        folderList = config;
        return "";
    }

    /** Collects the package lines "package,source dir,..." between an empty start and end line. */
    @Implementation
    protected static synchronized String PackageBuild(int key, String data) {
        if (data.isEmpty()) {
            building = !building;
            if (building) targets.clear();
        } else {
            targets.add(data);
        }
        return "";
    }

    @Implementation
    protected static synchronized String CountObjects(int dslkSync) {
        return Integer.toString(collectTargets().size());
    }

    @Implementation
    protected static synchronized String ScanObjectsThread(int requestCode, int dslkSync) {
        StringBuilder result = new StringBuilder();
        List<String> paths = collectTargets();
        String separator = ServiceCallbackController.decodeXorString("");   // ScanThread splits progress lines by it
        progress.clear();
        progress.addAll(Collections.nCopies(3, ",0" + separator));   // ScanThread passes over its first three polls
        for (int i = 0; i < paths.size(); i++) {
            progress.add("," + (i + 1) + separator + paths.get(i));   // objects done, then the path
            String finding = match(paths.get(i));
            if (finding != null) {
                result.append(i).append(',').append(paths.get(i)).append(',').append(finding).append(';');
            }
        }
        status = result.append(paths.size()).toString();   // the tail after the findings: the objects scanned
        return "";
    }

    @Implementation
    protected static synchronized String GetEngineStatus(int engineStatusSync) {
        return progress.isEmpty() ? status : progress.remove(0);
    }

    /** "malware name,score" for a flagged package or file, else "". */
    @Implementation
    protected static synchronized String ScanPackage(String path, int requestCode) {
        String finding = match(path);
        return finding == null ? "" : finding;
    }

    private static String match(String path) {
        if (path == null) return null;
        for (Map.Entry<String, String> pattern : patterns.entrySet()) {
            if (path.contains(pattern.getKey())) {
                return pattern.getValue();
            }
        }
        return null;
    }

    // the source dirs of the built package list, or the files of the folder list
    private static List<String> collectTargets() {
        List<String> paths = new ArrayList<>();
        for (String line : targets) {
            String[] fields = line.split(",");
            if (fields.length > 1) paths.add(fields[1]);
        }
        for (String folder : folderList.split("\n")) {
            File[] files = folder.isEmpty() ? null : new File(folder).listFiles();
            if (files != null) {
                for (File file : files) paths.add(file.getPath());
            }
        }
        return paths;
    }
}
