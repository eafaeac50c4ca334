/*
 * Drives a 12-slot secure numeric keypad: it sizes the layout and control buttons, places the
 * digits 0 to 9 plus two special slots in a random order drawn from the crypto engine, and records
 * each entered key in parallel plain and encoded buffers. isReady is the entry point; it must run
 * after the views exist, and it calls applyLayout, bindButtons and then applyValues with a fresh
 * arrangement. onStart allocates the input buffers, so it must run before any key is recorded or
 * removed. Each change to the input ends in dispatch, which builds one NFilterTO per registered
 * listener carrying plain, encrypted and dummy forms of the current input.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.Arrays;

public class ButtonHandler extends NFilterController {
    private final int maxLength = 10;
    private final int digitCount = 12;
    private ImageButton backButton = null;
    private ImageButton confirmButton = null;
    /**
     * Capacity of plainValues and encodedBytes, fixed at 64 when onStart allocates them;
     * inputLength indexes into both.
     */
    private int bufferSize = 64;
    /**
     * One byte per entered key, in input order; removed or reset slots are set to -1.
     */
    private byte[] encodedBytes = null;
    /**
     * Set by finishThread when the config's flag count is nonzero, and reported to listeners as
     * the deleting flag.
     */
    private boolean deleting = false;
    /**
     * Ten entries filled by the constructor; randomLabel draws from them to build dummy text.
     */
    private String[] dummyChars;
    /**
     * Base64 form of a string chosen in the constructor; dispatch inserts it between the stored
     * key and the cipher text when the config is not encrypted.
     */
    private String encodedSeed;
    /**
     * Number of keys entered so far, which is also the next free index in both input buffers.
     */
    private int inputLength = 0;
    /**
     * Scratch reference reused for each button's LinearLayout params; it is only meaningful
     * between a get and the matching set.
     */
    private LinearLayout.LayoutParams layoutParams = null;
    /**
     * Key row height, taken from the config row limit, or from the display helper's row count when
     * the limit is 0; bindKeyImages also uses it as each key's width, so keys are square.
     */
    private int availableHeight;
    private ViewGroup container;
    /**
     * When true, dispatch also copies the plain data into the plain-normal field.
     */
    private boolean plainNormal = false;
    /**
     * Per-key strings kept parallel to encodedBytes; finishThread joins them to rebuild the
     * remaining input.
     */
    private String[] plainValues = null;
    private ImageButton shuffleButton = null;
    private int totalWidth;

    /**
     * Finds the three control buttons by resource name and gives each the full width and nine
     * tenths of the row height, e.g. a 100 px row gives 90 px buttons. The confirm button gets
     * click, long-click and touch listeners, and the back button reshuffles the keys through
     * KeypadRefreshClickListener. Needs container and the two sizes set by isReady first.
     */
    private void bindButtons() {
        int buttonWidth = this.totalWidth;
        int rowHeight = this.availableHeight;
        this.confirmButton = (ImageButton) this.container.findViewById(this.resources.getIdentifier(SecureInputLayout.xorDecode(""),
                StringDecoder.decode(""), this.packageName));
        this.confirmButton.setContentDescription(SecureInputLayout.xorDecode(""));
        this.layoutParams = (LinearLayout.LayoutParams) this.confirmButton.getLayoutParams();
        this.layoutParams.width = buttonWidth;
        this.layoutParams.height = rowHeight - (rowHeight / 10);
        this.confirmButton.setLayoutParams(this.layoutParams);
        this.confirmButton.setOnClickListener(new EdResetClickListener(this));
        this.confirmButton.setOnLongClickListener(new LongClickMessageListener(this));
        this.confirmButton.setOnTouchListener(new TouchCancelListener(this));
        this.backButton = (ImageButton) this.container.findViewById(this.resources.getIdentifier(StringDecoder.decode(""),
                SecureInputLayout.xorDecode(""), this.packageName));
        this.backButton.setContentDescription(StringDecoder.decode(""));
        this.layoutParams = (LinearLayout.LayoutParams) this.backButton.getLayoutParams();
        this.layoutParams.width = buttonWidth;
        this.layoutParams.height = rowHeight - (rowHeight / 10);
        this.backButton.setLayoutParams(this.layoutParams);
        this.backButton.setOnClickListener(new KeypadRefreshClickListener(this));
        this.shuffleButton = (ImageButton) this.container.findViewById(this.resources.getIdentifier(SecureInputLayout.xorDecode(""),
                StringDecoder.decode(""), this.packageName));
        this.shuffleButton.setContentDescription(SecureInputLayout.xorDecode(""));
        this.layoutParams = (LinearLayout.LayoutParams) this.shuffleButton.getLayoutParams();
        this.layoutParams.width = buttonWidth;
        this.layoutParams.height = rowHeight - (rowHeight / 10);
        this.shuffleButton.setLayoutParams(this.layoutParams);
        this.shuffleButton.setOnClickListener(new EdClickListener(this));
        // When the configured button option matches, the shuffle button is set to GONE rather than
        // INVISIBLE, so it takes no space in the row.
        if (this.config.getButtonOption().equals(StringDecoder.decode(""))) {
            this.shuffleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the top area and its three image buttons from the display width and row height.
     * Buttons default to half the width and four fifths of the row height, e.g. width 720 and row
     * 100 give 360 by 80, and the container gets 80 + 10 = 90 unless a layout height is
     * configured. When heightEnabled is false, the whole area is hidden and no buttons are bound.
     */
    private void applyLayout(DisplayLayoutHelper displayLayoutHelper) {
        int rowHeight;
        int width = displayLayoutHelper.getWidth();
        if (this.config.getRowLimit() == 0) {
            rowHeight = displayLayoutHelper.getRowCount();
        } else {
            rowHeight = this.config.getRowLimit();
        }
        int halfWidth = width / 2;
        int height = rowHeight - (rowHeight / 5);
        RelativeLayout relativeLayout = (RelativeLayout) this.container.findViewById(this.resources.getIdentifier(StringDecoder.decode(""),
                SecureInputLayout.xorDecode(""), this.packageName));
        if (this.heightEnabled) {
            // A fixed layout keeps the container at its XML size; sizeButton applies the same
            // check to each button.
            if (!this.config.isLayoutFixed()) {
                android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                if (this.config.getLayoutHeight() == 0) {
                    layoutParams.height = height + 10;
                } else {
                    layoutParams.height = this.config.getLayoutHeight();
                }
                relativeLayout.setLayoutParams(layoutParams);
            }
            ImageButton imageButton = (ImageButton) this.container.findViewById(this.resources.getIdentifier(StringDecoder.decode(""),
                    SecureInputLayout.xorDecode(""), this.packageName));
            imageButton.setOnClickListener(new EdActionClickListener(this));
            // A configured size string is split into width then height and parsed with
            // Integer.parseInt, so a non-numeric part throws NumberFormatException and a string
            // with only one part throws ArrayIndexOutOfBoundsException.
            if (this.config.getFirstSize() == null) {
                sizeButton(imageButton, halfWidth, height);
            } else {
                String[] split = this.config.getFirstSize().split(StringDecoder.decode(""));
                sizeButton(imageButton, Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            }
            imageButton = (ImageButton) this.container.findViewById(this.resources.getIdentifier(SecureInputLayout.xorDecode(""),
                    StringDecoder.decode(""), this.packageName));
            imageButton.setOnClickListener(new ButtonClickListener(this));
            if (this.config.getSecondSize() == null) {
                sizeButton(imageButton, halfWidth, height);
            } else {
                String[] split2 = this.config.getSecondSize().split(SecureInputLayout.xorDecode(""));
                sizeButton(imageButton, Integer.parseInt(split2[0]), Integer.parseInt(split2[1]));
            }
            imageButton = (ImageButton) this.container.findViewById(this.resources.getIdentifier(StringDecoder.decode(""),
                    SecureInputLayout.xorDecode(""), this.packageName));
            imageButton.setOnClickListener(new EdRetryClickListener(this));
            if (this.config.getThirdSize() == null) {
                sizeButton(imageButton, halfWidth, height);
                return;
            }
            String[] split3 = this.config.getThirdSize().split(StringDecoder.decode(""));
            sizeButton(imageButton, Integer.parseInt(split3[0]), Integer.parseInt(split3[1]));
            return;
        }
        relativeLayout.setVisibility(View.GONE);
    }

    /**
     * Runs the full setup and drops isReady's result, so a failed prepare goes unnoticed here.
     */
    @Override
    public void onLayout(DisplayLayoutHelper displayLayoutHelper) {
        isReady(displayLayoutHelper);
    }

    /**
     * Returns false without touching any view when prepare fails; otherwise it returns true once
     * setup is done.
     */
    @Override
    public boolean isReady(DisplayLayoutHelper displayLayoutHelper) {
        if (!prepare()) {
            return false;
        }
        if ((this.container = (ViewGroup) this.config.getContainerView()) == null) {
            NFilterLOG.i(StringDecoder.decode(""), SecureInputLayout.xorDecode(""));
        } else {
            // With showValue off, the container ignores clicks and its background is made
            // transparent (color 0).
            if (!this.showValue) {
                this.container.setClickable(this.showValue);
                if (!this.showValue) {
                    this.container.setBackgroundColor(0);
                }
            }
            // A click on the container goes to HideViewClickListener2 only when both showValue and
            // flagJ are set.
            if (this.showValue && this.flagJ) {
                this.container.setOnClickListener(new HideViewClickListener2(this));
            }
        }
        // These two sizes must be set before bindButtons and bindKeyImages, which read them;
        // applyLayout computes its own local copy.
        this.availableHeight = this.config.getRowLimit() == 0 ? displayLayoutHelper.getRowCount() : this.config.getRowLimit();
        this.totalWidth = displayLayoutHelper.getWidth();
        applyLayout(displayLayoutHelper);
        bindButtons();
        // Binding the keys last also clears any recorded input and notifies listeners with id 0.
        applyValues(buildLayout());
        return true;
    }

    /**
     * Resizes only a button inside a RelativeLayout, and only when the layout is not fixed.
     */
    private void sizeButton(ImageButton imageButton, int width, int height) {
        if (!this.config.isLayoutFixed()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageButton.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            imageButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both constructors fill ten dummy labels and the seed, and reserve twelve key slots that
     * bindKeyImages later fills from the container.
     */
    public ButtonHandler(Context context, NFilterConfig nFilterConfig) {
        super(context, nFilterConfig);
        this.dummyChars = new String[]{StringDecoder.decode(""), SecureInputLayout.xorDecode(""), StringDecoder.decode(""),
                SecureInputLayout.xorDecode(""), StringDecoder.decode(""), SecureInputLayout.xorDecode(""),
                StringDecoder.decode(""), SecureInputLayout.xorDecode(""),
                StringDecoder.decode(""), SecureInputLayout.xorDecode("")};
        this.encodedSeed = NFilterUtils.base64Encode(StringDecoder.decode("").getBytes());
        this.buttons = new NFilterButton[12];
    }

    public ButtonHandler(Context context, String str, NFilterConfig nFilterConfig) {
        super(context, str, nFilterConfig);
        this.dummyChars = new String[]{SecureInputLayout.xorDecode(""), StringDecoder.decode(""), SecureInputLayout.xorDecode(""),
                StringDecoder.decode(""), SecureInputLayout.xorDecode(""), StringDecoder.decode(""),
                SecureInputLayout.xorDecode(""), StringDecoder.decode(""),
                SecureInputLayout.xorDecode(""), StringDecoder.decode("")};
        this.encodedSeed = NFilterUtils.base64Encode(SecureInputLayout.xorDecode("").getBytes());
        this.buttons = new NFilterButton[12];
    }

    /**
     * These static accessors let listener classes in this package read and change private state;
     * for example, KeypadRefreshClickListener calls shuffleKeys and then setValues.
     */
    public static int getBufferSize(ButtonHandler x) {
        return x.bufferSize;
    }

    public static ViewGroup getContainer(ButtonHandler x) {
        return x.container;
    }

    public static void notifyListeners(ButtonHandler x, long id) {
        x.dispatch(id);
    }

    public static void setValues(ButtonHandler x, int[] values) {
        x.applyValues(values);
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setDeleting(ButtonHandler x, boolean value) {
        x.deleting = value;
        return x.deleting;
    }

    public static byte[] getEncodedBytes(ButtonHandler x) {
        return x.encodedBytes;
    }

    public static int[] shuffleKeys(ButtonHandler x) {
        return x.buildLayout();
    }

    public static String[] getPlainValues(ButtonHandler x) {
        return x.plainValues;
    }

    public static int getInputLength(ButtonHandler x) {
        return x.inputLength;
    }

    /**
     * Post-increment that returns the current length as the slot for the new key, e.g. with 3 keys
     * entered it returns 3 and the length becomes 4.
     */
    public static int nextInputIndex(ButtonHandler x) {
        int min = x.inputLength;
        x.inputLength = min + 1;
        return min;
    }

    /**
     * For each of the twelve slots, looks up a drawable named after the slot's value and finds the
     * button whose id name ends in the slot number plus one, so slot 0 maps to button 1. If no
     * drawable matches the value, the button is made invisible, disabled and given a fallback
     * image; otherwise it is enabled, tagged and given a click listener that shares the values and
     * keys arrays. Every button is then made a square of availableHeight.
     */
    private void bindKeyImages(int[] values, int[] keys) {
        NFilterLOG.i(SecureInputLayout.xorDecode(""), StringDecoder.decode(""));
        String str = SecureInputLayout.xorDecode("");
        for (int i = 0; i < 12; i++) {
            int identifier = this.resources.getIdentifier(str + values[i], StringDecoder.decode(""), this.packageName);
            NFilterLOG.i(SecureInputLayout.xorDecode(""), StringDecoder.decode("") + str + values[i]);
            // getIdentifier returns 0 when no resource matches, which selects this branch.
            if (identifier <= 0) {
                int buttonId = this.resources.getIdentifier(SecureInputLayout.xorDecode("") + (i + 1), StringDecoder.decode(""),
                        this.packageName);
                this.buttons[i] = (NFilterButton) this.container.findViewById(buttonId);
                this.buttons[i].setVisibility(View.INVISIBLE);
                this.buttons[i].setEnabled(false);
                this.buttons[i].setImageDrawable(this.resources.getDrawable(this.resources.getIdentifier(str + SecureInputLayout.xorDecode(""), StringDecoder.decode(""),
                        this.packageName)));
                NFilterLOG.i(SecureInputLayout.xorDecode(""), StringDecoder.decode(""));
            } else {
                int buttonId = this.resources.getIdentifier(SecureInputLayout.xorDecode("") + (i + 1), StringDecoder.decode(""), this.packageName);
                this.buttons[i] = (NFilterButton) this.container.findViewById(buttonId);
                this.buttons[i].setVisibility(View.VISIBLE);
                this.buttons[i].setEnabled(true);
                this.buttons[i].setContentDescription(String.valueOf(values[i]));
                NFilterLOG.i(SecureInputLayout.xorDecode(""), StringDecoder.decode(""));
                // The tag is the slot index, not the digit shown on the key.
                this.buttons[i].setTag(Integer.valueOf(i));
                NFilterLOG.i(SecureInputLayout.xorDecode(""), StringDecoder.decode("") + i);
                if (this.buttons[i] == null) {
                    NFilterLOG.i(SecureInputLayout.xorDecode(""), StringDecoder.decode(""));
                }
                this.buttons[i].setOnClickListener(new EncryptTagClickListener(this, values, keys));
            }
            this.layoutParams = (LinearLayout.LayoutParams) this.buttons[i].getLayoutParams();
            this.layoutParams.height = this.availableHeight;
            this.layoutParams.width = this.availableHeight;
            this.buttons[i].setLayoutParams(this.layoutParams);
            // Drawable and background errors are caught and logged per slot, so one bad resource
            // still leaves the other keys bound.
            try {
                if (identifier > 0) {
                    this.buttons[i].setImageDrawable(this.resources.getDrawable(identifier));
                }
                if (this.config.getKeyBackground() != null) {
                    NFilterLOG.i(SecureInputLayout.xorDecode(""),
                            StringDecoder.decode("") + this.config.getKeyBackground());
                    int backgroundId = this.resources.getIdentifier(this.config.getKeyBackground(), SecureInputLayout.xorDecode(""), this.packageName);
                    // A background name that resolves to 0 is ignored, and the button keeps its
                    // current background.
                    if (backgroundId != 0) {
                        this.buttons[i].setBackgroundResource(backgroundId);
                    }
                }
            } catch (final Exception e) {
                Log.i(StringDecoder.decode(""), SecureInputLayout.xorDecode("") + e);
                NFilterLOG.i(StringDecoder.decode(""), SecureInputLayout.xorDecode("") + i);
            }
        }
    }

    /**
     * Removes the last entered key: it clears that key's slots, shortens the length, rebuilds the
     * remaining plain text into the config's input data, resets the engine's crypto state and
     * notifies listeners. With nothing entered it returns at once. Example: with 3 keys, slot 2 is
     * cleared, the length becomes 2, and slots 0 and 1 are joined.
     */
    @Override
    public void finishThread() {
        int i = this.inputLength;
        if (i - 1 == -1) {
            return;
        }
        this.plainValues[i - 1] = null;
        this.encodedBytes[i - 1] = (byte) -1;
        if (i > 0) {
            this.inputLength = i - 1;
        }
        // A nonzero flag count marks the input as being deleted; this method never clears the
        // flag, so later dispatches keep reporting it.
        if (this.config.getFlagCount() != 0) {
            this.deleting = true;
        }
        String str = "";
        for (int k = 0; k < this.inputLength; k++) {
            if (!this.plainValues[k].equals(null)) {
                str = str + this.plainValues[k];
            } else {
                NFilterLOG.i(StringDecoder.decode(""), SecureInputLayout.xorDecode(""));
            }
        }
        this.engine.resetCrypto();
        this.config.setInputData(str.getBytes());
        dispatch(0);
    }

    /**
     * Allocates fresh input buffers of bufferSize and discards any earlier input; finishThread and
     * applyValues index into these arrays.
     */
    @Override
    public void onStart() {
        this.plainValues = new String[this.bufferSize];
        this.encodedBytes = new byte[this.bufferSize];
        this.inputLength = 0;
    }

    /**
     * Frees the bitmap behind a BitmapDrawable and detaches the drawable's callback so it no
     * longer refers to the button.
     */
    private void releaseDrawable(ImageButton imageButton) {
        Drawable drawable = imageButton.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().recycle();
        }
        drawable.setCallback(null);
    }

    /**
     * Sends the current input to every registered listener and builds a separate NFilterTO for
     * each, so the engine encrypts once per listener. The full data is filled only when keys exist
     * and id is 0. With keys and any other id, only the field name, keypad type and focus are set.
     * With no keys, the data fields are reset to null, empty strings and length 0.
     */
    private void dispatch(final long id) {
        final int n = listeners.size();

        for (int i = 0; i < n; ++i) {
            final NFilterOnClickListener nFilterOnClickListener = listeners.elementAt(i);
            final NFilterTO eventData = new NFilterTO();

            eventData.setFieldName(config.getFieldName());
            eventData.setKeyPadType(-2515736638855147762L);
            eventData.setFocus(id);

            final int length = inputLength;
            if (length > 0) {

                if (id == 0) {
                    // Copies only the first inputLength bytes, e.g. 4 keys give a 4-byte array, so
                    // unused buffer slots never reach decryption.
                    final byte[] decodeBase64Bytes = new byte[length];
                    for (int j = 0; j < inputLength; ++j) {
                        decodeBase64Bytes[j] = encodedBytes[j];
                    }

                    final String value = NFilterUtils.getInstance().encryptBase64(SecureInputLayout.xorDecode(""), NFilterUtils.getInstance().decrypt(StringDecoder.decode(""),
                            decodeBase64Bytes));

                    eventData.setPlainData(value);
                    eventData.setPlainLength(inputLength);

                    if (plainNormal) {
                        eventData.setPlainNormalData(value);
                    }
                    eventData.setDeleting(deleting);

                    final String v = engine.encrypt(config.getKeyString());
                    // In encrypted mode the stored key is followed directly by the cipher text;
                    // otherwise the encoded seed sits between them.
                    if (this.config.isEncrypted()) {
                        eventData.setEncData(engine.getStoredKey() + v);

                    } else {
                        eventData.setEncData(engine.getStoredKey() + encodedSeed + v);

                        NFilterLOG.i(SecureInputLayout.xorDecode(""),
                                StringDecoder.decode("") + engine.getStoredKey());
                        NFilterLOG.i(SecureInputLayout.xorDecode(""),
                                StringDecoder.decode("") + new String(NFilterUtils.getInstance().base64Decode(encodedSeed)));
                        NFilterLOG.i(SecureInputLayout.xorDecode(""),
                                StringDecoder.decode("") + v);
                    }

                    // The dummy text has one random pick per entered key.
                    eventData.setDummyData(randomLabel(inputLength));
                }
            } else {

                eventData.setPlainData(null);
                eventData.setEncData("");
                eventData.setDummyData("");
                eventData.setPlainLength(0);
            }

            nFilterOnClickListener.onNFilterClick(eventData);
        }
    }

    /**
     * Asks the engine for a 10-byte random block and turns each byte into an unsigned int, e.g.
     * byte -1 becomes 255. If the block is null, it replaces the engine with a new KeyPadSession
     * up to five times and keeps the new session for later calls. If every attempt fails, it
     * returns ten zeros.
     */
    private int[] fetchRandomDigits() {
        final byte[] bytes = engine.getKeyBlock(10);
        int[] result = new int[10];
        if (bytes == null) {
            for (int i = 0; i < 5; i++) {
                engine = new KeyPadSession(activity);
                final byte[] retryBytes = engine.getKeyBlock(10);
                if (retryBytes != null) {
                    for (int j = 0; j < retryBytes.length; ++j) {
                        result[j] = (retryBytes[j] & 0xFF);
                    }
                    return result;
                }
            }
            return result;
        }

        for (int k = 0; k < bytes.length; ++k) {
            result[k] = (bytes[k] & 0xFF);
        }

        return result;
    }

    /**
     * Drops the image and background drawables of the back, confirm and key buttons. bindButtons
     * and bindKeyImages must have run first, because a null button throws NullPointerException.
     */
    @Override
    public void destroy() {
        backButton.setImageDrawable(null);
        backButton.setBackgroundDrawable(null);

        confirmButton.setImageDrawable(null);
        confirmButton.setBackgroundDrawable(null);

        final int length = buttons.length;
        for (int i = 0; i < length; ++i) {
            buttons[i].setImageDrawable(null);
            buttons[i].setBackgroundDrawable(null);
        }
    }

    /**
     * A null arrangement leaves the keys and the input untouched. Otherwise the keys are rebound
     * with a fresh random block, each entered key is reset to null and -1, and listeners receive
     * the now empty input.
     */
    private void applyValues(int[] values) {
        if (values == null) {
            return;
        }

        bindKeyImages(values, fetchRandomDigits());

        for (int n = 0; n < inputLength; ++n) {
            plainValues[n] = null;
            encodedBytes[n] = -1;
        }
        inputLength = 0;
        dispatch(0);
    }

    /**
     * Builds the key order: the two grid positions drawn by pickIndices get the special value 10,
     * and the other ten get the digits 1 to 9 and then 0, in order. Example: indices 3 and 7 give
     * 1,2,3,10,4,5,6,10,7,8,9,0. The scan only compares against the next expected index, so the
     * indices must be sorted, and exactly two must match or the digits array runs out.
     */
    private int[] buildLayout() {
        int[] mapper = new int[12];

        int specialCount = 2;
        int[] specialIndices = pickIndices(specialCount, 12);
        int[] digits = {1, 2, 3, 4, 5, 6, 7, 8, 9, 0};

        // 특수 키(10)와 숫자(0~9)를 섞어 배치
        int digitIdx = 0, iconIdx = 0;
        for (int i = 0; i < 12; i++) {
            if (i == specialIndices[iconIdx]) {
                mapper[i] = 10; // 특수 키 위치
                iconIdx++;
                // Wrapping back to 0 keeps the index inside the array after the last special slot.
                if (iconIdx == specialIndices.length) iconIdx = 0;
            } else {
                mapper[i] = digits[digitIdx++]; // 숫자 위치
            }
        }
        return mapper;
    }

    /**
     * Requests random bytes from the engine with specialCount - 1 and gridSize - 1 (here 1 and
     * 11), converts them to unsigned ints and sorts them ascending, which buildLayout relies on.
     */
    private int[] pickIndices(final int specialCount, final int gridSize) {
        final byte[] keyBytes = engine.getKeyBytes(specialCount - 1, gridSize - 1);
        int[] ID = new int[keyBytes.length];

        for (int i = 0; i < keyBytes.length; ++i) {
            ID[i] = (keyBytes[i] & 0xFF);
        }
        Arrays.sort(ID);
        return ID;
    }

    /**
     * Joins n randomly chosen dummyChars entries using Math.random, so the result differs on each
     * dispatch; n of 0 gives an empty string.
     */
    private String randomLabel(final int n) {
        String s = "";

        for (int i = 0; i < n; ++i) {
            final int index = (int) (Math.random() * (this.dummyChars.length - 1));
            if (s.equals("")) {
                s = this.dummyChars[index];
            } else {
                s += this.dummyChars[index];
            }
        }

        return s;
    }
}
