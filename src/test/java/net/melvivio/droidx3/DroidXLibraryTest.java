package net.melvivio.droidx3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.bengine.ShadowBEngineJNI;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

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

    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final DroidXCallbackListenerV2 listener = (DroidXCallbackListenerV2) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{DroidXCallbackListenerV2.class},
            (proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args)) ? null : null);
    private Application app;
    private DroidXLibraryManager manager;

    @Before
    public void startService() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ReflectionHelpers.setStaticField(DroidXLibraryManager.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard"); // the device has shared storage
        DroidXLibraryService service = Robolectric.buildService(DroidXLibraryService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DroidXLibraryService.class),
                service.onBind(new Intent()));
        manager = DroidXLibraryManager.getInstance(app);
        manager.startService(listener);
        await("callbackInit[0]");
    }

    private void await(String call) {
        for (int i = 0; i < 300 && !calls.contains(call); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue(calls.toString(), calls.contains(call));
    }

    @Test
    public void updateInstallsTheNewPatterns() throws Exception {
        Files.write(folder.newFile("patterns").toPath(), Arrays.asList("2024061201", "com.bad.app,Trojan.Fake,3"));
        System.setProperty(ShadowBEngineJNI.UPDATE_SOURCE_PROPERTY, folder.getRoot().getPath());
        manager.runUpdate();
        await("callbackUpdate[0]");
        assertEquals("2024061201", GlobalValues.getInstalledPatternVersion());
    }
}
