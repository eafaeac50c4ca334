/*
 * Drives DroidXLibraryManager against a DroidXLibraryService created in the test, with the engine
 * calls going to ShadowBEngineJNI. Every call to the manager's listener is recorded as a string
 * such as callbackInit[0], and the tests poll the main looper until the expected string shows up.
 * Setup resets the manager singleton, binds the service and waits for init. Teardown waits until
 * DroidXState no longer reports a run. The tests cover pattern updates with and without a source
 * folder, a package install reaching ZalbenixApplication.malwarePackages, and an SD card mount
 * starting a folder scan.
 */
package net.melvivio.droidx3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.intro.DroidXServiceListener;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.ShadowBEngineJNI;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;
import net.melvivio.droidx3.receiver.PackageInstallReceiver;
import net.melvivio.droidx3.receiver.SDCardMountedReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DroidXLibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Callbacks can arrive off the test thread while waitFor reads the list, so the list is
     * synchronized.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * The proxy turns every listener method call into a record of its name and arguments; for
     * example, callbackUpdate with 8 becomes callbackUpdate[8].
     */
    private final DroidXCallbackListenerV2 listener = (DroidXCallbackListenerV2) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{DroidXCallbackListenerV2.class},
            (proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args)) ? null : null);
    private Application app;
    private DroidXLibraryManager manager;
    private DroidXLibraryService service;

    @Before
    public void startService() {
        // The manager is a singleton. Clearing it makes getInstance below build a fresh one for
        // this test's application and bound service.
        ReflectionHelpers.setStaticField(DroidXLibraryManager.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard"); // the device has shared storage
        service = Robolectric.buildService(DroidXLibraryService.class).create().get();
        // Binding to DroidXLibraryService yields this service's binder, so the manager talks to
        // the instance the tests hold.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DroidXLibraryService.class),
                service.onBind(new Intent()));
        manager = DroidXLibraryManager.getInstance(app);
        manager.startService(listener);
        // No test starts until the service has reported init with 0.
        await("callbackInit[0]");
    }

    @After
    public void engineIdle() {
        // Waiting for the engine to stop keeps one test's run from spilling into the next.
        waitFor(() -> !DroidXState.IsRunning());
    }

    /**
     * Polls up to 300 times, idling the main looper and sleeping 10 ms each round, about three
     * seconds in all. It returns the condition's last value, so a timeout gives false. An
     * interrupt ends the wait early.
     */
    private static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return done.getAsBoolean();
    }

    private void await(String call) {
        // On failure, the message lists every callback heard.
        assertTrue(calls.toString(), waitFor(() -> calls.contains(call)));
    }

    @Test
    public void updateInstallsTheNewPatterns() throws Exception {
        // The update source holds a file named patterns whose first line is the version expected
        // to be installed afterwards.
        Files.write(folder.newFile("patterns").toPath(), Arrays.asList("2024061201", "com.bad.app,Trojan.Fake,3"));
        // The shadow engine reads its update source from this system property.
        System.setProperty(ShadowBEngineJNI.UPDATE_SOURCE_PROPERTY, folder.getRoot().getPath());
        manager.runUpdate();
        await("callbackUpdate[0]");
        assertEquals("2024061201", GlobalValues.getInstalledPatternVersion());
    }

    @Test
    public void failedUpdateIsReported() {
        // With no source property the update fails, and the listener is expected to hear
        // callbackUpdate[8].
        System.clearProperty(ShadowBEngineJNI.UPDATE_SOURCE_PROPERTY);
        manager.runUpdate();
        await("callbackUpdate[8]");
    }

    @Test
    public void foundAppReachesTheAppsList() {
        PackageInfo bad = new PackageInfo();
        bad.packageName = "com.bad.app";
        bad.applicationInfo = new ApplicationInfo();
        bad.applicationInfo.packageName = bad.packageName;
        // The package is installed in the shadow package manager before the broadcast names it.
        shadowOf(app.getPackageManager()).installPackage(bad);
        shadowOf(Looper.getMainLooper()).idle();
        service.setDXCallbackListener(new DroidXServiceListener(app)); // the listener the app's start passes
        // Delivers the install broadcast straight to the receiver, as the system would when
        // com.bad.app is added.
        new PackageInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.bad.app")));
        shadowOf(Looper.getMainLooper()).runOneTask(); // the service starts the engine's scan of the app
        // the engine's finding as EngineHandler2 hands it on (the parsers take every engine answer for an error
        // while the hidden strings are empty)
        ScanResult found = new ScanResult();
        found.setPackageName(bad.packageName);
        found.setResultCode(1);
        // The result goes to the service's scan helper as if the engine had finished the
        // single-app scan.
        DroidXLibraryService.getScanHelper(service).onSingleScanComplete(found);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ZalbenixApplication.malwarePackages.remove("com.bad.app")); // found, and the list left as it was
    }

    @Test
    public void mountedCardIsScanned() throws Exception {
        File card = folder.newFolder("card");
        // SDK_INT is 22 only while the receiver runs. The finally block resets it even if
        // onReceive throws, so other tests see 35.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            new SDCardMountedReceiver().onReceive(app, new Intent("", Uri.parse(card.getPath())));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // The card counts as scanned once the shadow engine's folder list equals its path.
        assertTrue(waitFor(() -> ShadowBEngineJNI.getFolderList().equals(card.getPath())));
    }
}
