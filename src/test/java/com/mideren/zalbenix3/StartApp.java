/*
 * Boots the app in stages, and the order matters. First the three local servers start, and their
 * addresses go into system properties before any app code reads them. Then the phone's state is
 * set: permission, NFC, SIM card, telephony fields, storage, installer and the bound anti-malware
 * service. Then the launcher or -Dscreen activity is built with the -Dextras. A loop of 50 rounds
 * drains the main looper, lets background threads answer, optionally taps a dialog, and swaps in
 * each newly started activity. Only after that does it print the texts, save the PNG, stop the
 * servers and remove the card.
 */
package com.mideren.zalbenix3;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import androidx.startup.InitializationProvider;

import com.dravedor.sdk.greenp.server.OfferwallServer;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationGlideHelper;
import com.mideren.zalbenix30.stub.ZalbenixServer;
import com.zenrovel.sdk.cashbutton.standin.CashButtonStandInServer;

import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HexFormat;

import javax.net.ssl.HttpsURLConnection;

import org.simalliance.openmobileapi.UiccCard;

/**
 * Starts the app in its host as a phone would: Robolectric creates the manifest's Application and launches the
 * launcher activity, then follows each screen it opens. Prints the screen reached and its visible texts, then those
 * of the dialog it shows, and saves a screenshot. The stand-ins of the app's server, the offerwall and the reward
 * button's server run on 127.0.0.1 meanwhile; the phone holds the card stand-in's SIM.
 * Run: mvn -q test -Dtest=StartApp [-Dscreen=activity class] [-Dextras=key=value,...] [-Dtap=label] [-Dshot=path.png]
 * (-Dtap: the button of that label on a dialog shown is tapped, as the user would).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // the app's server stand-in on this machine, and the setting that points the app at it
        ZalbenixServer server = ZalbenixServer.start(60010); // the port the screens' web addresses name
        // Set before the launch, so the first request the app makes already reaches the local
        // server.
        System.setProperty("zalbenix.server", "http://127.0.0.1:" + server.getPort());
        // the offerwall's ad network (Free tab) and the reward button's server (HTTPS, its own key)
        OfferwallServer offerwall = new OfferwallServer().start();
        System.setProperty("greenp.server", offerwall.url());
        offerwall.addOffer("101", "Coffee app", "CPA", "20", "com.example.coffee", 300); // the network's offers
        offerwall.addOffer("102", "Bus news", "NEWS", "10", "com.example.news", 10);
        CashButtonStandInServer cashButton = new CashButtonStandInServer();
        System.setProperty("cashbutton.server", cashButton.start());
        HttpsURLConnection.setDefaultSSLSocketFactory(cashButton.clientSocketFactory());
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's androidx.startup provider, which a phone runs before the app (WorkManager starts there)
        Robolectric.setupContentProvider(InitializationProvider.class);
        // Granted before launch, so the intro goes on past its phone-permission notice.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // what a phone gives by itself: NFC (the main screen asks whether it is on), external storage, the store as the
        // app's installer, and the anti-malware service bound when asked for
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // and its SIM: the card stand-in with the payment applet (the carriers' services and the SE readers reach it),
        // its operator (under the expression the carrier choice compares it with), the phone's number and its serial
        UiccCard card = new UiccCard("8982050000000000001", new byte[]{(byte) 0xD4, 0x10, 0x00, 0x00, 0x03}, HexFormat.of()
                .parseHex("0101010101010101" + "1010000012345678" + "0000000001" + "20240101" + "20341231" + "01" + "01"
                        + "0007A120" + "0001" + "00000001" + "0100" + "00000001" + "20341231")); // SELECT: purse information
        // The balance is set before insert, so readers reach a card holding 10000.
        card.balance = 10000;
        // insert makes this the card the carriers' services and the SE readers reach; insert(null)
        // at the end removes it.
        UiccCard.insert(card);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperator(NotificationGlideHelper.decodeString(""));
        shadowOf(telephony).setLine1Number("01012345678");
        // The SIM serial is the card's ICCID, so the phone and the card agree on which SIM is in.
        shadowOf(telephony).setSimSerialNumber(card.iccid);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        // The service is created in-process and its binder is returned for any bindService to that
        // component, so binding never starts a real service.
        DroidXLibraryService droidX = Robolectric.buildService(DroidXLibraryService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DroidXLibraryService.class),
                droidX.onBind(new Intent()));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // -Dscreen replaces the launcher intent entirely; the extras below go onto whichever
        // intent is used.
        if (System.getProperty("screen") != null)
            intent = new Intent().setClassName(app, System.getProperty("screen"));
        // Pairs split at the first '=' only, so "a=1,b=x=y" gives a as "1" and b as "x=y"; pieces
        // without '=', such as the single empty piece when -Dextras is absent, are skipped. Values
        // are always strings.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("="))
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // At least 5 seconds in all (50 rounds of 100 ms); idle runs the posted UI work while the
        // sleep lets server and worker threads reply. getNextStartedActivity hands over one intent
        // per round, so at most one new screen is built each round, and the earlier screens are
        // left alive.
        for (int step = 0; step < 50; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            Dialog shown = ShadowDialog.getLatestDialog();
            // The tap repeats every round for as long as a dialog is showing, so a dialog that
            // follows another is tapped too.
            if (System.getProperty("tap") != null && shown != null && shown.isShowing())
                tap(shown.getWindow().getDecorView(), System.getProperty("tap"));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents with no component, such as implicit ones, are left unopened.
            if (next == null || next.getComponent() == null)
                continue;
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        // One last drain, so the final screen's posted work has run before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        // createBitmap throws on a zero width or height, so an unmeasured root still yields a 1 x
        // 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File shot = new File(System.getProperty("shot", "target/start-screen.png"));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot.getAbsolutePath());
        // Cleanup runs only when everything above finished without throwing.
        server.stop();
        offerwall.stop();
        cashButton.stop();
        // Removing the card leaves no SIM behind for a later test in the same run.
        UiccCard.insert(null);
    }

    /**
     * Walks the whole tree and clicks every TextView whose text equals the label exactly, Buttons
     * included since they are TextViews, so two matching labels mean two clicks.
     */
    private static void tap(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()))
            view.performClick();
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                tap(((ViewGroup) view).getChildAt(i), label);
        }
    }

    /**
     * Depth-first in child order; an invisible or gone view hides its whole subtree, and empty
     * texts are left out.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
