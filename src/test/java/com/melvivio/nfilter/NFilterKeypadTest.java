/*
 * Exercises the nFilter keypad controllers inside a Robolectric Host activity that collects each
 * NFilterTO the pads report. Each pad gets an NFilterConfig with a keypad type, public key,
 * maximum length and field name "pin", and is opened by open before keys are pressed. A key press
 * calls a pad's listener with a fresh ImageButton tagged with the key index. Assertions read the
 * last report: plain length, focus, field name and encrypted data; for the number pad they also
 * decrypt the plain data back to digits. Further tests cover the first-run flag file, a custom
 * size on rotation, the pad screens saving their state, and the character pad's key layout.
 */
package com.melvivio.nfilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

// The pads' controllers as the keypad opens them (prepare, start, listener) over a screen that takes onNFilterClick;
// their views are found by hidden names, so keys are pressed through the listeners the pads bind to them.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NFilterKeypadTest {
    /**
     * The pads receive this activity as both context and listener; received keeps every report in
     * arrival order.
     */
    public static class Host extends Activity implements NFilterOnClickListener {
        final List<NFilterTO> received = new ArrayList<>();

        @Override
        public void onNFilterClick(NFilterTO nFilterTO) {
            received.add(nFilterTO);
        }

        /**
         * Throws if no report has arrived yet, which fails the calling test.
         */
        NFilterTO last() {
            return received.get(received.size() - 1);
        }
    }

    /**
     * Its bytes are the public key every config is given.
     */
    private static final String KEY = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef01234567";
    private Host host;

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        Shadows.shadowOf(host.getApplication()).grantPermissions(""); // the permission the pads check (hidden name)
    }

    /**
     * The keypad type picks the pad; maxLength caps how many keys an entry keeps.
     */
    private NFilterConfig config(long keypad, int maxLength) {
        NFilterConfig config = new NFilterConfig();
        config.setKeypadType(keypad);
        config.setPublicKey(KEY.getBytes());
        config.setMaxLength(maxLength);
        config.setFieldName("pin".getBytes());
        return config;
    }

    /**
     * A false prepare fails the test before the pad starts; the pad comes back under its own type,
     * so tests can call its subclass methods.
     */
    private <T extends NFilterController> T open(T pad) {
        assertTrue(pad.prepare());
        pad.onStart();
        pad.registerListener();
        return pad;
    }

    /**
     * The listener reads only the button's tag, so a new unattached button per press is enough.
     */
    private void press(View.OnClickListener key, int tag) {
        ImageButton button = new ImageButton(host);
        button.setTag(tag);
        key.onClick(button);
    }

    private SecureKeypadView numberPad(int maxLength, int... digits) {
        SecureKeypadView pad = open(new SecureKeypadView(host, config(NFilter.KEYPADNUM, maxLength)));
        // The array maps key index to digit: tags 0, 1 and 2 give 3, 1 and 4, which is why the
        // first test decrypts to "314".
        KeypadClickListener2 keys = new KeypadClickListener2(pad, new int[] {3, 1, 4, 1, 5, 9, 2, 6, 5, 8});
        for (int digit : digits) press(keys, digit);
        return pad;
    }

    @Test
    public void numberPadReturnsTheDigitsEncryptedWithTheirLength() {
        SecureKeypadView pad = numberPad(6, 0, 1, 2);
        // After three presses the last report holds length 3 and focus 0.
        NFilterTO typed = host.last();
        assertEquals(3, typed.getPlainLength());
        assertEquals(0L, typed.getFocus());
        assertArrayEquals("pin".getBytes(), typed.getFieldName());
        assertTrue(typed.getEncData().length() > 0);
        // The plain data is Base64 text whose decoded bytes NFilterUtils decrypts back to the
        // digit characters.
        byte[] keys = NFilterUtils.base64Decode(typed.getPlainData());
        assertEquals("314", new String(NFilterUtils.getInstance().decrypt("", keys)));
        // The function key reports DONEFOCUS; a null view is passed because that key's handler
        // ignores its view.
        new FnClickListener(pad).onClick(null);
        assertEquals(NFilter.DONEFOCUS, host.last().getFocus());
    }

    @Test
    public void numberPadStopsAtTheMaximumLength() {
        // Six presses against a maximum of 4: the length stops at 4.
        numberPad(4, 0, 1, 2, 3, 4, 5);
        assertEquals(4, host.last().getPlainLength());
    }

    @Test
    public void deletingEveryDigitReturnsAnEmptyEntry() {
        SecureKeypadView pad = numberPad(6, 0, 1);
        // Each refresh click deletes one digit: 2 becomes 1, then 0, and at 0 the encrypted data
        // is "".
        new FnRefreshListener(pad).onClick(null);
        assertEquals(1, host.last().getPlainLength());
        new FnRefreshListener(pad).onClick(null);
        assertEquals(0, host.last().getPlainLength());
        assertEquals("", host.last().getEncData());
    }

    @Test
    public void serialNumberPadConfirmsAnEmptyEntry() {
        // Confirming the serial pad with no keys pressed still reports DONEFOCUS with length 0 and
        // "" data.
        ButtonActionHandler pad = open(new ButtonActionHandler(host, config(NFilter.KEYPADSERIALNUM, 16)));
        new ConfirmClickListener(pad).onClick(null);
        assertEquals(NFilter.DONEFOCUS, host.last().getFocus());
        assertEquals(0, host.last().getPlainLength());
        assertEquals("", host.last().getEncData());
    }

    @Test
    public void characterPadReportsAnEmptyEntryAndItsFocusKeys() {
        NFilterKeypadView2 pad = open(new NFilterKeypadView2(host, config(NFilter.KEYPADCHAR, 16)));
        // After finishThread the last report is an empty entry; the clear key then reports
        // PREFOCUS.
        pad.finishThread();
        assertEquals(0, host.last().getPlainLength());
        assertEquals("", host.last().getEncData());
        new ClearClickListener(pad).onClick(null);
        assertEquals(NFilter.PREFOCUS, host.last().getFocus());
    }

    // The pads' first-run flag is written and read back (its file's hidden name stands as "flag").
    @Test
    public void firstRunFlagIsWrittenAndReadBack() throws Exception {
        // The wrapper sends both file opens to one file named "flag", so the write and the read
        // meet whatever name the storage asks for.
        FlagStorage flag = new FlagStorage(new ContextWrapper(host) {
            @Override
            public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
                return super.openFileOutput("flag", mode);
            }

            @Override
            public FileInputStream openFileInput(String name) throws FileNotFoundException {
                return super.openFileInput("flag");
            }
        });
        flag.writeFlag(true);
        assertTrue(flag.readFlag());
    }

    // A custom size stored upright (taller than wide) keeps its longer side as the width when the screen turns.
    @Test
    public void customSizeTurnedToLandscapeKeepsTheLongerSideAsWidth() {
        // A custom 800 by 480 size: turned to landscape, 800 stays the width and 480 the height.
        DisplayLayoutHelper layout = new DisplayLayoutHelper(host, true, 800, 480);
        layout.setLabelAndMode("", Configuration.ORIENTATION_LANDSCAPE);
        assertEquals(800, layout.getWidth());
        assertEquals(480, layout.getHeight());
    }

    // The pads' screens keep going when their layout is not found (its hidden name stands unresolved here).
    @Test
    public void padScreensWithoutTheirLayoutSaveTheirState() {
        // Passes when building, setting up and saving state throw nothing.
        Robolectric.buildActivity(NFilterSerialNum.class).setup().saveInstanceState(new Bundle());
        Robolectric.buildActivity(NFilterNum.class).setup().saveInstanceState(new Bundle());
    }

    // Plain buttons stand for the pads' keys, which are found by hidden names.
    @Test
    public void pinPadWithoutItsKeypadViewBecomesReady() {
        NFilterKeypadView pad = open(new NFilterKeypadView(host, config(NFilter.KEYPADNUM, 6)));
        // Every button slot gets a plain ImageButton so isReady(null) can run; the pad reports an
        // empty entry.
        for (int i = 0; i < pad.buttons.length; i++) pad.buttons[i] = new ImageButton(host);
        assertTrue(pad.isReady(null));
        assertEquals(0, host.last().getPlainLength());
    }

    // The character pad's 36 keys in rows of 10, 10, 9 and 7.
    @Test
    public void characterPadLaysOutEveryKey() {
        NFilterKeypadView2 pad = open(new NFilterKeypadView2(host, config(NFilter.KEYPADCHAR, 16)));
        // Every slot is filled before the layout runs, so each of the 36 keys has a view to tag.
        for (int i = 0; i < pad.buttons.length; i++) pad.buttons[i] = new ImageButton(host);
        NFilterKeypadView2.updateStateSimpleOf(pad, -339311549335331991L);
        // Index 35 is the last of the 36 keys; its tag starting with "36" shows the layout reached
        // the end.
        assertTrue(pad.buttons[35].getTag().toString().startsWith("36"));
    }

    @Test
    public void emptyKeypadDataDecryptsToNothing() {
        // Empty input gives a zero-length array, not null and not an exception.
        assertEquals(0, NFilterUtils.getInstance().nSaferDecryptWithBase64("").length);
    }
}
