/*
 * Drives an on-screen keypad. It wires 36 key buttons and a set of function buttons inside a
 * keypad view supplied by the config, relabels and re-spaces the keys whenever the character set
 * changes, and holds typed input as bytes and strings until it is reported. The constructors build
 * the label tables and size the buffers from the configured maximum length. isReady or onLayout
 * then size the views, attach listeners and call setMode, which runs changeMode, then
 * refreshButtons, then setButtonImage and setupButton for each key. currentMode picks the label
 * table shown, and toCodeBytes and resolveImageId read that same table, so tags, descriptions and
 * images stay in step. finishThread drops the last input and notifyListeners builds one NFilterTO
 * for each registered listener.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterToolTipView;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.Arrays;

public class NFilterKeypad extends NFilterController {

    /**
     * The public static methods take the keypad as an argument and read or change its private
     * fields and methods, so any code holding a keypad reference can reach this state. They are
     * thin pass-throughs with no checks of their own.
     */
    public static int getInputLength(NFilterKeypad e) {
        return e.inputLength;
    }

    public static int resolveImageId(NFilterKeypad e, View v, int idx) {
        return e.resolveImageId(v, idx);
    }

    public static long getKeypadMode(NFilterKeypad e) {
        return e.keypadMode;
    }

    public static GestureDetector getGestureDetector(NFilterKeypad e) {
        return e.gestureDetector;
    }

    public static ViewGroup getRootGroup(NFilterKeypad e) {
        return e.rootGroup;
    }

    public static NFilterToolTipView getToolTipView(NFilterKeypad e) {
        return e.toolTipView;
    }

    public static void hideToolTip(NFilterKeypad e) {
        e.hideToolTip();
    }

    public static void showToolTipAt(NFilterKeypad e, int resID, int[] pos) {
        e.showToolTipAt(resID, pos);
    }

    public static void setMode(NFilterKeypad e, long mode) {
        e.setMode(mode);
    }

    public static boolean getTouchFlag(NFilterKeypad e) {
        return e.touchFlag;
    }

    /**
     * Sets the flag and returns the same value, so a caller can use the assignment inside an
     * expression.
     */
    public static boolean setTouchFlag(NFilterKeypad e, boolean b) {
        e.touchFlag = b;
        return b;
    }

    public static byte[] getInputBytes(NFilterKeypad e) {
        return e.inputBytes;
    }

    public static byte[] toCodeBytes(NFilterKeypad e, Object o) {
        return e.toCodeBytes(o);
    }

    public static String[] getInputParts(NFilterKeypad e) {
        return e.inputParts;
    }

    /**
     * Returns inputLength as it was before the increment. Starting from the empty value -1, the
     * first call returns -1 and leaves inputLength at 0; the next call returns 0 and leaves 1.
     */
    public static int nextInputIndex(NFilterKeypad e) {
        int idx = e.inputLength;
        e.inputLength++;
        return idx;
    }

    public static long getCurrentMode(NFilterKeypad e) {
        return e.currentMode;
    }

    public static void notifyListeners(NFilterKeypad e, long t) {
        e.notifyListeners(t);
    }

    /**
     * True while fewer than bufferSize slots are used. See isBufferNotFull for the arithmetic.
     */
    public static boolean isBufferNotFull(NFilterKeypad e) {
        return e.isBufferNotFull();
    }

    /**
     * Like setTouchFlag, this stores the value and returns it unchanged.
     */
    public static boolean setDeleting(NFilterKeypad e, boolean b) {
        e.deleting = b;
        return b;
    }

    private Bitmap cachedBitmap;

    /**
     * Both gesture callbacks are created in the constructors with this keypad. setupButtons
     * attaches them to a GestureDetector only when gestures are enabled in the config.
     */
    private GestureDetector.OnGestureListener gestureListener;

    private GestureDetector.OnDoubleTapListener doubleTapListener;

    /**
     * Key sizes in pixels, all zero until isReady or updateLayout copies them from the
     * DisplayLayoutHelper. buttonHeight comes from getRowCount, buttonWidth from getPageSize, and
     * marginUnit from getHalfPageSize, which is the unit setupButton multiplies to build key gaps.
     */
    private int buttonHeight;
    private int buttonWidth;
    private int marginUnit;

    /**
     * Keypad view taken from the config in showToolTip. updateLayout, setupButtons, refreshButtons
     * and computeToolTipPosition all find or measure views through it.
     */
    private ViewGroup rootGroup;

    /**
     * Parallel input buffers, both sized bufferSize. A slot in inputBytes holds the code bytes of
     * one key and a slot in inputParts holds its string, and inputLength marks the last used
     * index.
     */
    private String[] inputParts;
    private byte[] inputBytes;

    /**
     * Copied from the toggleState argument of changeMode. When true, refreshButtons wipes the
     * input after relabelling.
     */
    private boolean shifted;

    private ImageButton toggleButton;

    /**
     * Passed to calculateSize in updateLayout. It stays 0 in the shown code.
     */
    private int spareCount;

    private GestureDetector gestureDetector;

    /**
     * Function-bar setting from the config. setupButtons hides the digit toggle key when it equals
     * stateTheta.
     */
    private long keypadMode;

    /**
     * Base64 forms of two decoded constants, built once per instance. notifyListeners puts
     * encodedSuffix and then encodedPrefix between the stored key and the result when direct
     * encryption is off.
     */
    private String encodedPrefix;
    private String encodedSuffix;

    /**
     * Index of the last filled input slot, or -1 when nothing is held. A length of n characters is
     * therefore inputLength + 1, which is the count notifyListeners and isBufferNotFull use.
     */
    private int inputLength;
    private String label;

    private NFilterToolTipView toolTipView;

    /**
     * Holds which label set is active. In the shown code it is only ever assigned stateBeta,
     * stateAlpha or stateGamma, and each of these selects a table in toCodeBytes, so that method
     * never returns null for a refreshed key.
     */
    private long currentMode;

    private boolean deleting;
    private boolean touchFlag;
    /**
     * When true, the alpha mode shows and reads digitCodesC instead of digitCodesB.
     */
    private boolean useAlternateSet;
    private boolean plainEnabled;

    /**
     * Opaque mode tokens, compared only by equality. stateAlpha, stateBeta and stateGamma are
     * values for currentMode, while stateZeta, stateEpsilon, stateDelta and stateGamma are actions
     * passed to changeMode. stateEta and stateTheta are compared with keypadMode.
     */
    private final long stateAlpha;
    private final long stateBeta;
    private final long stateGamma;
    private final long stateDelta;
    private final long stateEpsilon;
    private final long stateZeta;
    private final long stateEta;
    private final long stateTheta;
    /**
     * Each label table has four rows of 10, 10, 9 and 7 entries, 36 in all, one per entry of
     * buttons. refreshButtons walks them row by row, and a key's tag "row<sep>col" indexes
     * straight back into the table.
     */
    private final String[][] digitCodesA;
    private final String[][] digitCodesB;
    private final String[][] digitCodesC;
    private final String[][] digitCodesD;

    private String tagText;
    /**
     * Pool of 28 strings that randomSymbols draws from to build the dummy data sent with each
     * report.
     */
    private final String[] symbols;

    /**
     * The default of 64 is replaced by config.getMaxLength() in both constructors before any
     * buffer is allocated.
     */
    private int bufferSize = 64;

    /**
     * Per-instance flag set by the first setupButton call. savedRightMargin is static and is only
     * set while it is still 0, so the first keypad to lay out a key fixes it for every later
     * instance.
     */
    private boolean initialized = false;
    private static int savedRightMargin;

    /**
     * Static, but setupButton assigns a new LayoutParams object before each key, so no two keys
     * share one object.
     */
    private static LinearLayout.LayoutParams sharedLayoutParams;

    /**
     * Sets every field to its default first and then applies the config, so the config values for
     * maximum length, plain data, function bar and alternate set win. The buffers are allocated
     * last because their size depends on that maximum length.
     */
    public NFilterKeypad(Context activity, String tag, NFilterConfig config) {
        super(activity, tag, config);

        stateAlpha = -6247240307665525874L;
        stateBeta = -4249568308525616876L;
        stateGamma = -7938207085153043026L;
        stateDelta = 854218771530054135L;
        stateEpsilon = -8357371130264045198L;
        stateZeta = -339311549335331991L;

        shifted = false;

        // Every keypad starts on the stateBeta label set. isReady then calls setMode(stateZeta),
        // which keeps that set unless the keypad level changes it.
        currentMode = stateBeta;

        stateEta = 2986451623921606016L;
        stateTheta = 4634733121445232331L;
        keypadMode = stateEta;

        digitCodesA = new String[][]{
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode("")}};
        digitCodesB = new String[][]{
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode("")}};
        digitCodesC = new String[][]{
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode("")}};
        digitCodesD = new String[][]{
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode("")}};
        symbols = new String[]{
                NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")};
        buttonHeight = 0;
        buttonWidth = 0;
        marginUnit = 0;

        spareCount = 0;

        encodedPrefix = NFilterUtils.getInstance().base64Encode(NFilterTO.decodeXor("").getBytes());
        encodedSuffix = NFilterUtils.getInstance().base64Encode(StringCodec.decode("").getBytes());

        touchFlag = false;

        inputBytes = null;
        inputParts = null;
        inputLength = -1;
        label = "";

        plainEnabled = false;
        deleting = false;

        toggleButton = null;

        tagText = "";

        useAlternateSet = false;

        toolTipView = null;

        rootGroup = null;
        cachedBitmap = null;

        gestureListener = new GestureListenerAdapter(this);
        doubleTapListener = new DoubleTapListenerImpl(this);

        // Slots for the 36 keys. refreshButtons fills each slot lazily by view id the first time
        // it is needed.
        buttons = new NFilterButton[36];

        bufferSize = config.getMaxLength();
        plainEnabled = config.isPlainData();
        keypadMode = config.getFunctionBar();
        useAlternateSet = config.isAlternateSet();

        // A zero or negative maximum length from the config gives empty buffers or a
        // NegativeArraySizeException here.
        inputBytes = new byte[bufferSize];
        inputParts = new String[bufferSize];
    }

    /**
     * Same setup as the tagged constructor, differing only in the super call and in the order its
     * tables mix the two decoders.
     */
    public NFilterKeypad(Context activity, NFilterConfig config) {
        super(activity, config);

        stateAlpha = -6247240307665525874L;
        stateBeta = -4249568308525616876L;
        stateGamma = -7938207085153043026L;
        stateDelta = 854218771530054135L;
        stateEpsilon = -8357371130264045198L;
        stateZeta = -339311549335331991L;

        shifted = false;

        currentMode = stateBeta;

        stateEta = 2986451623921606016L;
        stateTheta = 4634733121445232331L;
        keypadMode = stateEta;

        digitCodesA = new String[][]{
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor("")}};
        digitCodesB = new String[][]{
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor("")}};
        digitCodesC = new String[][]{
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor("")}};
        digitCodesD = new String[][]{
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")},
                {StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                        NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode("")},
                {NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                        StringCodec.decode(""), NFilterTO.decodeXor("")}};
        symbols = new String[]{
                StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""),
                StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor(""), StringCodec.decode(""),
                NFilterTO.decodeXor(""), StringCodec.decode(""), NFilterTO.decodeXor("")};
        buttonHeight = 0;
        buttonWidth = 0;
        marginUnit = 0;

        spareCount = 0;

        encodedPrefix = NFilterUtils.getInstance().base64Encode(StringCodec.decode("").getBytes());
        encodedSuffix = NFilterUtils.getInstance().base64Encode(NFilterTO.decodeXor("").getBytes());

        touchFlag = false;

        inputBytes = null;
        inputParts = null;
        inputLength = -1;
        label = "";

        plainEnabled = false;
        deleting = false;

        toggleButton = null;

        tagText = "";

        useAlternateSet = false;

        toolTipView = null;

        rootGroup = null;
        cachedBitmap = null;

        gestureListener = new GestureListenerAdapter(this);
        doubleTapListener = new DoubleTapListenerImpl(this);

        buttons = new NFilterButton[36];

        bufferSize = config.getMaxLength();
        plainEnabled = config.isPlainData();
        keypadMode = config.getFunctionBar();
        useAlternateSet = config.isAlternateSet();

        inputBytes = new byte[bufferSize];
        inputParts = new String[bufferSize];
    }

    @Override
    public boolean isReady(com.melvivio.nfilter.DisplayLayoutHelper displayHelper) {

        boolean success = prepare();
        if (!success) {
            return false;
        }

        if (config.isToolTipVisible()) {
            showToolTip();
        }

        // These assignments repeat the ones at the end of updateLayout. setupButtons reads them,
        // so they must be set before it runs.
        buttonHeight = displayHelper.getRowCount();
        buttonWidth = displayHelper.getPageSize();
        marginUnit = displayHelper.getHalfPageSize();

        updateLayout(displayHelper);
        setupButtons();

        setMode(stateZeta);

        return true;
    }

    /**
     * Adds a full-size tooltip view to the keypad view given by the config and adjusts that view's
     * placement and click handling. It returns early, after logging, when the config holds no
     * keypad view.
     */
    private void showToolTip() {

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        toolTipView = new NFilterToolTipView(context);
        toolTipView.setLayoutParams(layoutParams);

        rootGroup = (ViewGroup) config.getKeypadView();
        if (rootGroup == null) {
            NFilterLOG.i(StringCodec.decode(""), NFilterTO.decodeXor(""));
            return;
        }

        rootGroup.addView(toolTipView, layoutParams);

        if (config.isTopAligned()) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) rootGroup.getLayoutParams();
            // For top alignment the keypad view is moved up by the full height of the window's
            // decor view through a negative top margin. This needs MarginLayoutParams on the
            // keypad view, or the cast throws.
            marginLayoutParams.topMargin = -activity.getWindow().getDecorView().getHeight();
            rootGroup.setLayoutParams(marginLayoutParams);
        }

        // With showValue false, the root stops taking clicks and draws no background.
        if (!showValue) {
            rootGroup.setClickable(showValue);
            rootGroup.setBackgroundColor(Color.TRANSPARENT);
        }

        if (showValue && flagJ) {
            rootGroup.setOnClickListener(new RootClickListener(this));
        }

        // Parses the keypad view's tag. The tag must be a String or null for this cast to succeed.
        tagText = TagParser.parseTag((String) rootGroup.getTag());

        NFilterLOG.i(StringCodec.decode(""), NFilterTO.decodeXor("") + tagText);
    }

    @Override
    public void onLayout(DisplayLayoutHelper displayLayoutHelper) {

        updateLayout(displayLayoutHelper);
        setupButtons();

        NFilterLOG.i(StringCodec.decode(""), NFilterTO.decodeXor("") + currentMode);

        setMode(stateZeta);
    }

    /**
     * Sizes each function button and gives it a content description and listeners. The layout type
     * and keypad level decide which buttons are hidden. Each lookup except the mask toggle is used
     * without a null check, so the keypad layout must contain those views.
     */
    private void setupButtons() {

        if (config.isGestureEnabled()) {
            gestureDetector = new GestureDetector(context, gestureListener);
            gestureDetector.setOnDoubleTapListener(doubleTapListener);
        }

        // The backspace key is one key plus half a key wide, buttonWidth + marginUnit. It keeps
        // the right margin its layout already gave it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                buttonWidth + marginUnit, buttonHeight);

        ImageButton backspaceButton = (ImageButton) rootGroup.findViewById(resources.getIdentifier(NFilterTO.decodeXor(""),
                StringCodec.decode(""), packageName));
        LinearLayout.LayoutParams existingParams = (LinearLayout.LayoutParams) backspaceButton.getLayoutParams();
        layoutParams.rightMargin = existingParams.rightMargin;

        backspaceButton.setLayoutParams(layoutParams);
        backspaceButton.setContentDescription(NFilterTO.decodeXor(""));
        backspaceButton.setOnClickListener(new FirstButtonClickListener(this));
        backspaceButton.setOnLongClickListener(new FirstButtonLongClickListener(this));
        backspaceButton.setOnTouchListener(new FirstButtonTouchListener(this));

        ImageButton confirmButton = (ImageButton) rootGroup.findViewById(resources.getIdentifier(StringCodec.decode(""),
                NFilterTO.decodeXor(""), packageName));
        LinearLayout.LayoutParams confirmParams = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
        confirmParams.height = buttonHeight;
        confirmButton.setLayoutParams(confirmParams);
        confirmButton.setContentDescription(StringCodec.decode(""));
        confirmButton.setOnClickListener(new KiClickListener(this));

        ImageButton maskToggleButton = (ImageButton) rootGroup.findViewById(resources.getIdentifier(NFilterTO.decodeXor(""),
                StringCodec.decode(""), packageName));
        if (maskToggleButton != null) {
            // The mask toggle is shown only when secure is set. It is also the only function
            // button whose absence is tolerated.
            if (secure) {
                maskToggleButton.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams maskToggleParams = (LinearLayout.LayoutParams) maskToggleButton.getLayoutParams();
                maskToggleParams.height = buttonHeight;
                maskToggleButton.setLayoutParams(maskToggleParams);
                maskToggleButton.setContentDescription(NFilterTO.decodeXor(""));
                maskToggleButton.setOnClickListener(new ThirdButtonClickListener(this));
            } else {
                maskToggleButton.setVisibility(View.GONE);
            }
        }

        toggleButton = (ImageButton) rootGroup.findViewById(resources.getIdentifier(StringCodec.decode(""),
                NFilterTO.decodeXor(""), packageName));
        // By this point backspaceButton already holds the params set above, so the toggle copies
        // the right margin it kept from the layout and also gets the wider width.
        LinearLayout.LayoutParams toggleParams = (LinearLayout.LayoutParams) backspaceButton.getLayoutParams();
        LinearLayout.LayoutParams newToggleParams = new LinearLayout.LayoutParams(
                buttonWidth + marginUnit, buttonHeight);
        newToggleParams.rightMargin = toggleParams.rightMargin;
        toggleButton.setLayoutParams(newToggleParams);
        toggleButton.setContentDescription(StringCodec.decode(""));

        // Without gestures a plain click listener drives the toggle. With gestures only a touch
        // listener is set.
        if (!config.isGestureEnabled()) {
            toggleButton.setOnClickListener(new KeyboardOpenClickListener(this));
        } else {
            toggleButton.setOnTouchListener(new ToggleTouchListener(this));
        }

        ImageButton normalButton = (ImageButton) rootGroup.findViewById(resources.getIdentifier(NFilterTO.decodeXor(""),
                StringCodec.decode(""), packageName));
        normalButton.setContentDescription(NFilterTO.decodeXor(""));
        LinearLayout.LayoutParams normalParams = (LinearLayout.LayoutParams) normalButton.getLayoutParams();
        normalParams.height = buttonHeight;

        int keypadType = config.getLayoutType();
        // Layout type 2 hides this button and the function-switch button below.
        if (keypadType != 2) {
            normalButton.setLayoutParams(normalParams);
            normalButton.setOnClickListener(new FourthButtonClickListener(this));
        } else {
            normalButton.setVisibility(View.GONE);
        }

        ImageButton digitToggleButton = (ImageButton) rootGroup.findViewById(resources.getIdentifier(StringCodec.decode(""),
                NFilterTO.decodeXor(""), packageName));
        digitToggleButton.setContentDescription(StringCodec.decode(""));
        LinearLayout.LayoutParams digitToggleParams = (LinearLayout.LayoutParams) digitToggleButton.getLayoutParams();
        digitToggleParams.height = buttonHeight;

        // && binds before ||, so the key is hidden when the layout type is 2 with a nonzero keypad
        // level, or whenever keypadMode equals stateTheta, whatever the layout type.
        if (keypadType == 2 && config.getKeypadLevel() != 0 || keypadMode == stateTheta) {
            digitToggleButton.setVisibility(View.GONE);
        } else {
            digitToggleButton.setLayoutParams(digitToggleParams);
            digitToggleButton.setOnClickListener(new StateToggleListener(this));
        }

        ImageButton funcSwitchButton = (ImageButton) rootGroup.findViewById(resources.getIdentifier(NFilterTO.decodeXor(""),
                StringCodec.decode(""), packageName));
        funcSwitchButton.setContentDescription(NFilterTO.decodeXor(""));
        LinearLayout.LayoutParams funcParams = (LinearLayout.LayoutParams) funcSwitchButton.getLayoutParams();
        funcParams.height = buttonHeight;

        if (keypadType != 2) {
            funcSwitchButton.setLayoutParams(funcParams);
            funcSwitchButton.setTag(StringCodec.decode(""));
            funcSwitchButton.setOnClickListener(new SixthButtonClickListener(this));
        } else {
            funcSwitchButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the title area and its three top buttons from the page size. It then stores the key
     * dimensions that setupButtons and setupButton read.
     */
    private void updateLayout(com.melvivio.nfilter.DisplayLayoutHelper displayLayoutHelper) {

        int pantsWidth = displayLayoutHelper.getPageSize();
        // The default top-button size is derived here. For example, a page size of 40 and a
        // calculated height of 70 give a width of 80 and a height of 70 - 70 / 7 = 60.
        int pantsHeight = calculateSize(displayLayoutHelper, 6, this.spareCount);
        int pantsRightMargin = pantsWidth * 2;
        int pantsLeftMargin = pantsHeight - pantsHeight / 7;

        int flagId = resources.getIdentifier(NFilterTO.decodeXor(""), StringCodec.decode(""), packageName);
        ViewGroup imageLayout = (ViewGroup) rootGroup.findViewById(flagId);

        // This check only affects the log; the code below uses imageLayout in both cases.
        if (imageLayout == null) {
            NFilterLOG.i(NFilterTO.decodeXor(""), StringCodec.decode(""));
        } else {
            NFilterLOG.i(NFilterTO.decodeXor(""), StringCodec.decode("") + imageLayout.getId());
        }

        if (!heightEnabled) {
            imageLayout.setVisibility(View.GONE);
        } else {
            if (!config.isFixedLayout()) {
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageLayout.getLayoutParams();
                // When the config title height is 0, the area is the derived button height plus 10
                // pixels, for example 60 + 10 = 70. A nonzero config value is used as given.
                imageParams.height = (config.getTitleHeight() == 0 ? pantsLeftMargin + 10 : config.getTitleHeight());
                imageLayout.setLayoutParams(imageParams);
            }

            int pwdImgResId = resources.getIdentifier(NFilterTO.decodeXor(""), StringCodec.decode(""), packageName);
            ImageButton pwdImg = (ImageButton) rootGroup.findViewById(pwdImgResId);
            pwdImg.setOnClickListener(new TopButtonClickListener(this));
            if (config.getPwdImgSize() == null) {
                resizeButton(pwdImg, pantsRightMargin, pantsLeftMargin);
            } else {
                // A configured size is a string of two integers split by a separator, width first.
                // Fewer than two parts or a non-integer part throws from the index or from
                // parseInt.
                String[] widthHeight = config.getPwdImgSize().split(NFilterTO.decodeXor(""));
                int width = Integer.parseInt(widthHeight[0]);
                int height = Integer.parseInt(widthHeight[1]);
                resizeButton(pwdImg, width, height);
            }

            int pwdLabelResId = resources.getIdentifier(StringCodec.decode(""), NFilterTO.decodeXor(""), packageName);
            ImageButton pwdLabel = (ImageButton) rootGroup.findViewById(pwdLabelResId);
            pwdLabel.setOnClickListener(new SecondTopButtonClickListener(this));
            if (config.getPwdLabelSize() == null) {
                resizeButton(pwdLabel, pantsRightMargin, pantsLeftMargin);
            } else {
                String[] widthHeight = config.getPwdLabelSize().split(StringCodec.decode(""));
                int width = Integer.parseInt(widthHeight[0]);
                int height = Integer.parseInt(widthHeight[1]);
                resizeButton(pwdLabel, width, height);
            }

            int pwdKeyResId = resources.getIdentifier(NFilterTO.decodeXor(""), StringCodec.decode(""), packageName);
            ImageButton pwdKey = (ImageButton) rootGroup.findViewById(pwdKeyResId);
            pwdKey.setOnClickListener(new ThirdTopButtonClickListener(this));
            if (config.getPwdKeySize() == null) {
                resizeButton(pwdKey, pantsRightMargin, pantsLeftMargin);
            } else {
                String[] widthHeight = config.getPwdKeySize().split(NFilterTO.decodeXor(""));
                int width = Integer.parseInt(widthHeight[0]);
                int height = Integer.parseInt(widthHeight[1]);
                resizeButton(pwdKey, width, height);
            }
        }

        // The sizes are read again at the end so that onLayout, which does not set them itself,
        // picks up the new helper's values.
        buttonHeight = displayLayoutHelper.getRowCount();
        buttonWidth = displayLayoutHelper.getPageSize();
        marginUnit = displayLayoutHelper.getHalfPageSize();
    }

    /**
     * Does nothing for fixed layouts, so configured sizes are ignored there too. The button must
     * sit in a RelativeLayout, or the cast throws.
     */
    private void resizeButton(ImageButton imageButton, int width, int height) {
        if (config.isFixedLayout()) return;
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) imageButton.getLayoutParams();
        buttonParams.width = width;
        buttonParams.height = height;
        imageButton.setLayoutParams(buttonParams);
    }

    private void hideToolTip() {
        toolTipView.setVisibility(View.GONE);
    }

    /**
     * Finds a drawable id for one key and sets it as the image. The id name is the prefix plus the
     * key's label in the label modes, or plus its index in stateGamma. A second lookup is tried
     * for the first ten keys when the first fails. Failures are logged and not thrown, except that
     * a null target is logged and the method returns.
     */
    private void setButtonImage(
            String[][] target,
            String prefix,
            int buttonIndex,
            int rowIndex,
            int symbolIndex) {

        if (target == null) {
            NFilterLOG.i(StringCodec.decode(""), NFilterTO.decodeXor("") + prefix);
            return;
        }

        String selected;
        int width;

        // Outside stateGamma the label appended comes from digitCodesA, whatever table was passed
        // as target.
        if (currentMode != stateGamma) {
            selected = digitCodesA[rowIndex][symbolIndex];
            prefix += selected;
        } else {
            prefix += buttonIndex;
        }

        // Despite its name, width holds a drawable id from here on, and getIdentifier returns 0
        // when no such resource exists.
        width = resources.getIdentifier(prefix, StringCodec.decode(""), packageName);

        // fail-over
        if (width <= 0) {

            try {

                long mode = currentMode;
                // The fallback applies only in stateBeta or stateAlpha and only for the first ten
                // keys. Every other key ends with id 0.
                if (mode != stateBeta && mode != stateAlpha || buttonIndex >= 10) {
                    width = 0;
                } else {
                    int resId;

                    if (mode != stateBeta && (mode != stateAlpha || !useAlternateSet)) {
                        prefix = StringCodec.decode("");
                    } else {
                        prefix = NFilterTO.decodeXor("");
                    }

                    // Alpha without the alternate set names the image by key index. Otherwise it
                    // uses target[rowIndex][buttonIndex], which matches the key's own label
                    // because keys 0 to 9 are row 0 and their column equals their index.
                    if (currentMode == stateAlpha && !useAlternateSet) {
                        resId = resources.getIdentifier(prefix + buttonIndex, StringCodec.decode(""), packageName);
                    } else {
                        resId = resources.getIdentifier(prefix + target[rowIndex][buttonIndex], NFilterTO.decodeXor(""), packageName);
                    }

                    if (resId <= 0) {
                        NFilterLOG.i(NFilterTO.decodeXor(""), StringCodec.decode("") + prefix + target[rowIndex][symbolIndex]);
                        Log.e(NFilterTO.decodeXor(""), StringCodec.decode("") + prefix + target[rowIndex][symbolIndex]);
                    }
                    width = resId;
                }

            } catch (Exception e) {
                Log.e(NFilterTO.decodeXor(""), StringCodec.decode("") + prefix + target[rowIndex][symbolIndex]
                        + NFilterTO.decodeXor("") + e.getMessage());
            }

        }

        try {
            // Image loading can run out of memory. That case forces a collection and logs the
            // native and Java heap figures, dividing by 1048576 to show megabytes, instead of
            // failing.
            buttons[buttonIndex].setImageResource(width);
        } catch (OutOfMemoryError e) {
            System.gc();

            Log.e(StringCodec.decode(""), NFilterTO.decodeXor("") + e.getMessage());

            Log.d(StringCodec.decode(""), NFilterTO.decodeXor("") + Debug.getNativeHeapSize());
            Log.d(StringCodec.decode(""), NFilterTO.decodeXor("") + Debug.getNativeHeapFreeSize());
            Log.d(StringCodec.decode(""), NFilterTO.decodeXor("") + Debug.getNativeHeapAllocatedSize());
            Log.d(StringCodec.decode(""), NFilterTO.decodeXor("") + Runtime.getRuntime().totalMemory() / 1048576L + StringCodec.decode(""));
            Log.d(NFilterTO.decodeXor(""), StringCodec.decode("") + Runtime.getRuntime().maxMemory() / 1048576L + NFilterTO.decodeXor(""));
            Log.d(StringCodec.decode(""), NFilterTO.decodeXor("") + Runtime.getRuntime().freeMemory() / 1048576L + StringCodec.decode(""));

            Log.d(NFilterTO.decodeXor(""), StringCodec.decode("") + Runtime.getRuntime().freeMemory());
            Log.d(NFilterTO.decodeXor(""), StringCodec.decode("")
                    + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L + NFilterTO.decodeXor(""));

        } catch (Exception e) {
            Log.e(StringCodec.decode(""), NFilterTO.decodeXor("") + prefix + target[rowIndex][symbolIndex]
                    + StringCodec.decode("") + e.getMessage());
        }

    }

    /**
     * Works out the new label set and table from the requested action and the current mode,
     * updates the toggle image, and hands the table to refreshButtons. In the shown code setMode
     * is its only caller and always passes false for toggleState.
     */
    private void changeMode(long targetMode, boolean toggleState) {
        String idPrefix = "";

        NFilterLOG.i(StringCodec.decode(""), NFilterTO.decodeXor(""));

        String[][] targetDigits = null;

        // Adjust the modes to the keypad level
        if (targetMode != stateGamma) {
            // Nothing is adjusted for stateGamma requests. At level 2, a stateEpsilon request
            // becomes alpha with stateZeta, so level 2 shows the alpha set instead of resetting to
            // beta, and any request from beta moves to alpha. At level 1, a request from gamma or
            // beta becomes stateEpsilon, which ends on beta.
            if (config.getKeypadLevel() == 2 && currentMode == stateGamma && targetMode == stateEpsilon) {
                currentMode = stateAlpha;
                targetMode = stateZeta;
            } else if (config.getKeypadLevel() == 2 && targetMode == stateEpsilon) {
                currentMode = stateAlpha;
                targetMode = stateZeta;
            } else if (config.getKeypadLevel() == 2 && currentMode == stateBeta) {
                currentMode = stateAlpha;
            } else if (config.getKeypadLevel() == 1 && currentMode == stateGamma && targetMode == stateEpsilon) {
                currentMode = stateBeta;
                targetMode = stateEpsilon;
            } else if (config.getKeypadLevel() == 1 && currentMode == stateBeta) {
                currentMode = stateBeta;
                targetMode = stateEpsilon;
            }
        }

        boolean toolTip = true;

        int iCoreSize = config.getLayoutType();

        // stateZeta keeps the current mode and only reloads its table, for example digitCodesC
        // when the mode is alpha with the alternate set.
        if (targetMode == stateZeta) {

            if (currentMode == stateBeta || currentMode == stateAlpha) {
                targetDigits = (currentMode == stateBeta) ? digitCodesA : (useAlternateSet ? digitCodesC : digitCodesB);
                idPrefix = (currentMode == stateBeta) ? NFilterTO.decodeXor("") : StringCodec.decode("");
            } else if (currentMode == stateGamma) {
                targetDigits = digitCodesD;
                idPrefix = NFilterTO.decodeXor("");
            }

        } else if (targetMode == stateEpsilon) {

            if (currentMode == stateBeta || currentMode == stateAlpha) {
                currentMode = stateBeta;
                targetDigits = digitCodesA;
                idPrefix = NFilterTO.decodeXor("");
            } else if (currentMode == stateGamma) {
                currentMode = stateBeta;
                targetDigits = digitCodesA;
                idPrefix = StringCodec.decode("");
            }

        } else if (targetMode == stateDelta) {

            if (currentMode == stateBeta || currentMode == stateAlpha) {
                // stateDelta swaps beta and alpha. toolTip is set false, so refreshButtons skips
                // setupButton and the keys keep their earlier margins and listeners.
                currentMode = (currentMode == stateBeta) ? stateAlpha : stateBeta;
                targetDigits = (currentMode == stateBeta) ? digitCodesA : (useAlternateSet ? digitCodesC : digitCodesB);
                idPrefix = (currentMode == stateBeta) ? NFilterTO.decodeXor("") : StringCodec.decode("");
            }
            toolTip = false;

        } else if (targetMode == stateGamma) {

            // With layout type 2, the nested setMode(stateZeta) does the refresh. This call then
            // reaches refreshButtons with a null table, which logs and returns.
            if (iCoreSize != 2) {
                currentMode = stateGamma;
                targetDigits = digitCodesD;
                idPrefix = StringCodec.decode("");
            } else {
                setMode(stateZeta);
            }

        }

        // The toggle image is reset for the mode just chosen. Outside alpha, a failure while
        // setting it is ignored.
        if (currentMode == stateAlpha) {
            toggleButton.setImageResource(resources.getIdentifier(StringCodec.decode(""), NFilterTO.decodeXor(""), packageName));
        } else {
            try {
                toggleButton.setImageResource(resources.getIdentifier(StringCodec.decode(""), NFilterTO.decodeXor(""), packageName));
            } catch (Exception e) {
            }
        }

        this.shifted = toggleState;

        NFilterLOG.i(StringCodec.decode(""), NFilterTO.decodeXor("") + this.shifted);

        refreshButtons(targetDigits, idPrefix, toolTip);
    }

    @Override
    public void onStart() {
        this.inputBytes = new byte[bufferSize];
        this.inputParts = new String[bufferSize];
        this.inputLength = -1;
    }

    /**
     * Recycles the bitmap behind the button's drawable and detaches the drawable's callback. The
     * button must have a drawable, and the bitmap must not be drawn after this.
     */
    private void recycleButton(ImageButton imageButton) {
        Drawable drawable = imageButton.getDrawable();

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            bitmap.recycle();
        }

        drawable.setCallback(null);
    }

    @Override
    public void finishThread() {
        try {

            if (this.inputLength > -1) {

                if (config.getDeleteMode() != 0) {
                    deleting = true;
                }

                // Clears the slot at inputLength and then steps back one. For example, with
                // inputLength 2, slot 2 is zeroed and inputLength becomes 1.
                this.inputBytes[inputLength--] = 0x00;

                if (!config.isDirectEncrypt()) {

                    String plainStr = "";

                    // Runs while i is below the decremented inputLength. Continuing the example,
                    // with inputLength 1 only inputParts[0] is joined. Null parts are logged and
                    // skipped.
                    for (int i = 0; i < this.inputLength; i++) {

                        if (this.inputParts[i] != null) {
                            plainStr += this.inputParts[i];
                        } else {
                            NFilterLOG.i(StringCodec.decode(""), NFilterTO.decodeXor(""));
                        }
                    }

                    engine.resetCrypto();

                    config.setInputData(plainStr.getBytes());
                }

                // Listeners are told with focus 0 whether or not anything was removed, so an empty
                // buffer still produces a report with empty data.
                notifyListeners(0L);

            } else {
                notifyListeners(0L);
            }
        } catch (Exception e) {
        }
    }

    private void setMode(long targetMode) {
        changeMode(targetMode, false);
    }

    /**
     * Builds a fresh NFilterTO for each registered listener and calls it. Only when focusGain is 0
     * is the input data filled in. For any other value the object carries just the field name,
     * keypad type and focus.
     */
    private void notifyListeners(long focusGain) {
        NFilterOnClickListener onClickListener;

        NFilterLOG.i(NFilterTO.decodeXor(""), StringCodec.decode(""));

        for (int i = 0, cnt = super.listeners.size(); i < cnt; i++) {

            onClickListener = super.listeners.elementAt(i);

            NFilterTO to = new NFilterTO();

            to.setFieldName(config.getFieldName());
            to.setKeyPadType(6868156910171058480L);
            to.setFocus(focusGain);

            if (focusGain == 0L) {

                if (!(this.inputLength == -1)) {

                    // Copies the inputLength + 1 used bytes and passes them through the
                    // NFilterUtils decrypt, encryptBase64 and decrypt calls in turn. These steps
                    // run again for every listener because they are inside the loop.
                    byte[] keyBundle = new byte[inputLength + 1];

                    for (int j = 0; j < inputLength + 1; j++) {
                        keyBundle[j] = inputBytes[j];
                    }

                    byte[] decryptedBytes = NFilterUtils.getInstance().decrypt(NFilterTO.decodeXor(""), keyBundle);
                    String encryptedBase64 = NFilterUtils.getInstance().encryptBase64(StringCodec.decode(""), decryptedBytes);
                    byte[] plainBytes = NFilterUtils.getInstance().decrypt(encryptedBase64);

                    // With direct encryption, the result comes from the bytes just derived.
                    // Otherwise it comes from the input data that finishThread stored in the
                    // config, and the two encoded constants are placed between the stored key and
                    // the result.
                    if (config.isDirectEncrypt()) {
                        String resultPlains = engine.decrypt(plainBytes);
                        to.setEncData(engine.getStoredKey() + resultPlains);
                        NFilterLOG.i(NFilterTO.decodeXor(""), resultPlains);
                    } else {
                        String resultPlains = engine.decrypt(config.getInputData());
                        to.setEncData(engine.getStoredKey() + encodedSuffix + encodedPrefix + resultPlains);
                        NFilterLOG.i(StringCodec.decode(""), resultPlains);
                    }

                    to.setPlainLength(this.inputLength + 1);
                    // The dummy data has as many random symbols as there are input characters.
                    to.setDummyData(randomSymbols(inputLength + 1));
                    to.setPlainData(encryptedBase64);

                    if (plainEnabled) {
                        to.setPlainNormalData(encryptedBase64);
                    }

                    to.setDeleting(deleting);

                    // Zeroes the derived plain bytes once this listener's object is filled.
                    for (int j = 0; j < plainBytes.length; j++) {
                        plainBytes[j] = 0;
                    }

                } else {
                    // For an empty input the object gets empty data and length 0 instead of an
                    // array copy. A copy with inputLength -1 would have length 0 anyway.
                    NFilterLOG.i(NFilterTO.decodeXor(""), StringCodec.decode(""));
                    to.setEncData("");
                    to.setPlainLength(0);
                    to.setDummyData("");
                    to.setPlainData(null);
                }

            }

            onClickListener.onNFilterClick(to);
        }
    }

    /**
     * Turns a key tag "row<sep>col" into the bytes of that entry in the table for currentMode. For
     * example, a tag of "2<sep>3" reads table[2][3]. Returns null for any other mode. A non-String
     * tag, a tag with fewer than two parts, or out-of-range numbers throw.
     */
    private byte[] toCodeBytes(Object tagVal) {
        String[] tagValues = ((String) tagVal).split(StringCodec.decode(""));
        long mode = currentMode;

        if (mode == stateBeta) {
            return digitCodesA[Integer.parseInt(tagValues[0])][Integer.parseInt(tagValues[1])].getBytes();
        } else {
            if (mode == stateAlpha) {
                if (useAlternateSet) {
                    return digitCodesC[Integer.parseInt(tagValues[0])][Integer.parseInt(tagValues[1])].getBytes();
                }
                return digitCodesB[Integer.parseInt(tagValues[0])][Integer.parseInt(tagValues[1])].getBytes();
            } else {
                if (mode == stateGamma) {
                    return digitCodesD[Integer.parseInt(tagValues[0])][Integer.parseInt(tagValues[1])].getBytes();
                }
            }
        }
        return null;
    }

    /**
     * Gives one key a new weighted layout and fresh click and touch listeners. A random side gets
     * an extra gap of marginUnit for each time the key's column number appears in frequencies.
     */
    private void setupButton(int buttonIndex, int[] frequencies, int symbolIndex) {
        ImageButton targetButton = buttons[buttonIndex];

        targetButton.invalidate();

        sharedLayoutParams = new LinearLayout.LayoutParams(
                buttonWidth,
                buttonHeight,
                1.0f);

        // This 2dp right margin is used only to seed savedRightMargin. It is overwritten a few
        // lines below.
        sharedLayoutParams.rightMargin = (int) NFilterUtils.getInstance().convertDpToPixel(2.0f, context);

        if (!initialized) {
            if (savedRightMargin == 0) {
                savedRightMargin = sharedLayoutParams.rightMargin;
            }
            initialized = true;
            NFilterLOG.i(NFilterTO.decodeXor(""), StringCodec.decode("") + savedRightMargin);
        }

        sharedLayoutParams.leftMargin = (int) NFilterUtils.getInstance().convertDpToPixel(1.0f, context);
        sharedLayoutParams.rightMargin = (int) NFilterUtils.getInstance().convertDpToPixel(1.0f, context);

        // frequencies is sorted, but countOccurrences scans the whole array, so duplicates count.
        // For example, {3, 3} with column 3 gives 2, which becomes a gap of 2 × marginUnit + 1dp.
        int occurrenceCount = countOccurrences(frequencies, symbolIndex);

        if (occurrenceCount != 0) {
            // Math.random() * 3 truncates to 0, 1 or 2, and dividing by 2 gives 0, 0 or 1. The gap
            // therefore goes on the right about two times in three and on the left one time in
            // three.
            int balanceValue = (int) (Math.random() * 3.0) / 2;
            if (balanceValue == 0) {
                sharedLayoutParams.rightMargin = marginUnit * occurrenceCount + (int) NFilterUtils.getInstance().convertDpToPixel(1.0f, context);
            } else {
                sharedLayoutParams.leftMargin = marginUnit * occurrenceCount + (int) NFilterUtils.getInstance().convertDpToPixel(1.0f, context);
            }
        } else {
            sharedLayoutParams.rightMargin = (int) NFilterUtils.getInstance().convertDpToPixel(1.0f, context);
        }

        targetButton.setLayoutParams(sharedLayoutParams);
        targetButton.setOnClickListener(new KeyButtonClickListener(this));
        targetButton.setOnTouchListener(new KeyButtonTouchListener(this, buttonIndex));
    }

    /**
     * Works out the drawable id for a key's image in the current mode. The name is a mode-specific
     * prefix plus either the key index, for example 12 becoming "12", or the lowercased label
     * found through the key's tag.
     */
    private int resolveImageId(View v, int buttonIndex) {

        String imagePrefix = "";

        int drawableId;

        if (currentMode == stateBeta) {
            imagePrefix = (buttonIndex > 9) ? NFilterTO.decodeXor("") : StringCodec.decode("");
        } else if (currentMode == stateAlpha) {
            if (useAlternateSet) {
                imagePrefix = (buttonIndex <= 9) ? StringCodec.decode("") : NFilterTO.decodeXor("");
            } else {
                imagePrefix = (buttonIndex <= 9) ? StringCodec.decode("") : NFilterTO.decodeXor("");
            }
        } else if (currentMode == stateGamma) {
            imagePrefix = NFilterTO.decodeXor("");
        } else {
            imagePrefix = "";
        }

        byte[] targetBytes;
        // The comparison is with the same decoded constant used as a prefix above. Only that
        // prefix names images by index; every other prefix, including the empty one, goes through
        // toCodeBytes.
        if (imagePrefix.equals(StringCodec.decode(""))) {
            targetBytes = ("" + buttonIndex).getBytes();
        } else {
            targetBytes = toCodeBytes(v.getTag());
        }

        drawableId = resources.getIdentifier(
                imagePrefix + new String(targetBytes).toLowerCase(),
                NFilterTO.decodeXor(""),
                packageName);

        return drawableId;
    }

    /**
     * Returns {x, y, width, height} for the tooltip, which showToolTipAt reads in that order.
     * Width and height are 1.5 times the key, for example 90 becoming 135.
     */
    public int[] computeToolTipPosition(View targetView) {

        int[] absoluteLocation = new int[2];
        targetView.getLocationOnScreen(absoluteLocation);

        Rect targetRect = new Rect(
                absoluteLocation[0],
                absoluteLocation[1],
                absoluteLocation[0] + targetView.getWidth(),
                absoluteLocation[1] + targetView.getHeight());

        rootGroup.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int screenWidth = ((WindowManager) context.getSystemService(NFilterTO.decodeXor(""))).getDefaultDisplay().getWidth();
        int coordinateX = 5;
        // A key near the right edge shifts the tooltip left by half a key plus 5. With a screen of
        // 1080, left 1000 and width 100, 1100 > 1070, so x = 1000 - 50 - 5 = 945. Otherwise a key
        // at least 10 pixels in gets x = left - width / 3, for example 200 - 30 = 170. A key
        // closer to the left edge stays at 5.
        if (targetRect.left + targetView.getWidth() > screenWidth - 10) {
            coordinateX = targetRect.left - targetView.getWidth() / 2 - 5;
        } else if (targetRect.left >= 10) {
            coordinateX = targetRect.left - targetView.getWidth() / 3;
        }

        int coordinateY;
        // A config offset of 0 means the default of 20. For example, top 1500 with height 120
        // gives 1500 - 240 - 20 = 1240, above the key. Top alignment instead places the tooltip
        // below the key.
        int precise = (config.getToolTipYPos() == 0) ? 20 : config.getToolTipYPos();

        coordinateY = targetRect.top - targetView.getHeight() * 2 - precise;

        if (config.isTopAligned()) {
            coordinateY = targetRect.top + targetView.getHeight() + precise;
        }

        int bitmapWidth = targetView.getWidth() + targetView.getWidth() / 2;
        int bitmapHeight = targetView.getHeight() + targetView.getHeight() / 2;

        return new int[]{coordinateX, coordinateY, bitmapWidth, bitmapHeight};
    }


    /**
     * Shows the tooltip with the key image and the box computed by computeToolTipPosition, and
     * sets its background drawable.
     */
    private void showToolTipAt(int resourceId, int[] coordinates) {
        toolTipView.setVisibility(View.VISIBLE);
        toolTipView.setResourceID(resourceId);
        toolTipView.setX(coordinates[0]);
        toolTipView.setY(coordinates[1]);
        toolTipView.setBitmapWidth(coordinates[2]);
        toolTipView.setBitmapHeight(coordinates[3]);

        int backgroundResId = resources.getIdentifier(StringCodec.decode(""), NFilterTO.decodeXor(""), packageName);
        toolTipView.setBgResourceID(backgroundResId);
    }

    /**
     * Relabels all 36 keys in row order from targetDigits. With toolTip set it also redoes each
     * key's layout through setupButton. A null table only logs and returns.
     */
    private void refreshButtons(String[][] targetDigits, String drawablePrefix, boolean toolTip) {

        if (targetDigits == null) {
            NFilterLOG.i(StringCodec.decode(""), NFilterTO.decodeXor("") + currentMode);
            return;
        }

        // keys per row (the rows of the label tables), and how many of them take a half-key gap (a row is 11 keys wide)
        final int[] cols = {10, 10, 9, 7};
        // 10 + 10 + 9 + 7 = 36 keys, which matches buttons and the label table rows, so
        // buttonIndex ends at 36.
        final int[] rows = {2, 2, 4, 2};

        int buttonIndex = 0;

        for (int row = 0; row < 4; row++) {
            int[] frequencies = getSortedValues(rows[row], cols[row]);
            for (int col = 0; col < cols[row]; col++) {
                if (buttons[buttonIndex] == null) {
                    // Key view ids are numbered from 1, so buttons[0] uses suffix 1 and
                    // buttons[35] uses suffix 36. The view must be an NFilterButton.
                    int d = resources.getIdentifier(StringCodec.decode("") + (buttonIndex + 1), NFilterTO.decodeXor(""), packageName);
                    buttons[buttonIndex] = (NFilterButton) rootGroup.findViewById(d);
                }

                // The tag written here is what toCodeBytes and resolveImageId parse later. Its
                // separator must match the one toCodeBytes splits on.
                final String convertedTag = row + StringCodec.decode("") + col;

                buttons[buttonIndex].setTag(convertedTag);
                buttons[buttonIndex].setContentDescription(new String(toCodeBytes(buttons[buttonIndex].getTag())));

                setButtonImage(targetDigits, drawablePrefix, buttonIndex, row, col);
                if (toolTip) {
                    setupButton(buttonIndex, frequencies, col);
                }

                buttonIndex++;
            }
        }

        // A shifted refresh clears the input bytes and the count and reports the now-empty input
        // with focus 0.
        if (shifted) {

            for (int i = 0; i < this.inputLength; i++) {
                inputBytes[i] = 0x00;
            }
            this.inputLength = -1;

            notifyListeners(0L);
        }
    }

    /**
     * The parameters are counts, and the engine is asked for getKeyBytes(row - 1, col - 1). For
     * the first key row that is getKeyBytes(1, 9). The bytes are read as unsigned 0 to 255 and
     * sorted ascending.
     */
    private int[] getSortedValues(int row, int col) {

        byte[] keyBytes = engine.getKeyBytes(row - 1, col - 1);
        int[] values = new int[keyBytes.length];
        for (int t = 0; t < keyBytes.length; t++) {
            values[t] = (keyBytes[t] & 0x000000FF);
        }

        Arrays.sort(values);
        return values;
    }

    /**
     * Reads 36 bytes from the engine as unsigned values. When the engine returns null, it tries up
     * to five new KeyPadSession objects, each replacing engine. If all fail, the result is 36
     * zeros. The engine must not return more than 36 bytes.
     */
    private int[] fetchRandomBytes() {
        int[] bytes;

        bytes = new int[36];

        byte[] data = engine.getSecureBytes(bytes.length);
        int idx = 0;

        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                bytes[idx++] = (data[i] & 0x000000FF);
            }

        } else {

            for (int i = 0; i < 5; i++) {

                engine = new KeyPadSession(activity);

                data = engine.getSecureBytes(bytes.length);

                if (data != null) {
                    for (int v = 0; v < data.length; v++) {
                        bytes[v] = (data[v] & 0x000000FF);
                    }
                    break;
                }
            }
        }
        return bytes;
    }

    /**
     * Linear count of matches, so an empty array gives 0.
     */
    private int countOccurrences(int[] array, int value) {
        int cnt = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Joins count entries of symbols picked with Math.random(). A count of 0 returns an empty
     * string.
     */
    private String randomSymbols(int count) {
        String symbolString = "";
        int random = 0;

        for (int i = 0; i < count; i++) {

            random = (int) (Math.random() * (symbols.length - 1));

            if (symbolString.equals("")) {
                symbolString = symbols[random];
            } else {
                symbolString = symbolString + symbols[random];
            }
        }

        return symbolString;
    }

    /**
     * Full once the used count, inputLength + 1, equals bufferSize. For example, with a size of
     * 64, inputLength 63 is full and 62 is not.
     */
    private boolean isBufferNotFull() {
        return this.bufferSize != (this.inputLength + 1);
    }

}
