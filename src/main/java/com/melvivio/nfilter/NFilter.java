/*
 * Configures and launches a secure on-screen keypad, either as a separate activity or as a view
 * inside the caller's layout. Most public methods only store settings in fields (some are static
 * and shared by every instance). startKeypadActivity and startFromWebUrl copy those fields into
 * Intent extras and call startActivityForResult. onViewNFilter and showFromWebUrl instead copy
 * them into an NFilterConfig, pick or inflate keypadView, and hand both to a SecureViewController,
 * or to a SecureInputController when dynamicView is set. nFilterClose, nFilterVisibility and
 * nFilterClear hide or tear down that state, and encryptLocal uses KeyPadCipher to encrypt data
 * without showing any keypad. The context must be an Activity on every show or launch path and
 * must be set again after nFilterClear.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Debug;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.util.HeadSetIntentReceiver;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class NFilter {
    public static final int ALPHA_ALL = 0;
    public static final int ALPHA_LOWER = 1;
    public static final int ALPHA_UPPER = 2;
    public static final long CLOSEFOCUS = 203009789166367937L;
    public static final int CANCELED = 110;
    public static final long DONEFOCUS = -5743565934200411539L;
    /**
     * KEYPADCHAR, KEYPADNUM, KEYPADSERIALNUM and KEYPADPINNUM are opaque keypad selectors passed
     * as the KEYPAD argument. Within this class they are only compared by equality and handed on
     * to NFilterConfig, so all that matters is that they differ from one another.
     */
    public static final long KEYPADCHAR = 6868156910171058480L;
    public static final long KEYPADNUM = -2516352365369848050L;
    public static final long FUNCTIONBAR_A = 2986451623921606016L;
    public static final long FUNCTIONBAR_TOGGLE = 4634733121445232331L;
    public static final long KEYPADPINNUM = -5966904678378991858L;
    public static final int CODE_SIX_ALT = 6;
    public static final long KEYPADSERIALNUM = -2515736638855147762L;

    public static final int KEY_0 = 0;
    public static final int KEY_1 = 1;
    public static final int KEY_2 = 2;
    public static final int KEY_3 = 3;
    public static final int KEY_4 = 4;
    public static final int KEY_5 = 5;
    public static final int KEY_6 = 6;
    public static final int KEY_7 = 7;
    public static final int KEY_8 = 8;
    public static final int KEY_9 = 9;
    public static final int INTERNET_PERMISSION_DENIED = 985;
    public static final int LAYOUT_TWO = 2;
    public static final int LAYOUT_FOUR = 4;

    public static final long NEXTFOCUS = 660169175562888022L;
    public static final int NOT_MATCHED_SIZE = 980;
    /**
     * These int selectors are used only by the deprecated onNFilter(View, int, ...), which maps
     * them to the long keypad constants; any other int falls back to the character keypad.
     */
    public static final int KEYPAD_TYPE_CHAR = 200;
    public static final int PAD_OPTION_1 = 1;
    public static final int PAD_OPTION_2 = 2;

    public static final long PREFOCUS = 7265331176354107495L;
    public static final int PUBLIC_KEY_IS_INVALID = 990;
    public static final int REPLACE_CLICK = 1000;
    public static final int MASKING_SEVEN = 7;
    public static final int VIEW_NOT_FOUND = 950;
    public static final int CODE_SIX = 6;
    public static final int CODE_FIVE = 5;
    public static final int KEYPAD_TYPE_NUM = 100;
    /**
     * The MASKING_ values are plain ints stored by setMasking and sent as the masking extra in
     * decimal text; MASKING_DEFAULT is the starting value of the masking field.
     */
    public static final int MASKING_ALL = 2;
    /**
     * Has the same value as View.GONE. nFilterClose compares its argument against it to decide
     * between a full teardown and merely making the view invisible.
     */
    public static final int VISIBILITY_GONE = 8;
    public static final int CODE_ONE = 1;
    public static final int CODE_THREE = 3;
    public static final int MASKING_DEFAULT = 1;
    public static final int MASKING_ONE_FIELD_ID = 5;
    public static final int MASKING_NON = 0;
    public static final int MASKING_ID = 4;

    public static final String PARAM_PREFIX_Z = StringDecoder.decode("");
    public static final String PARAM_PREFIX_X = TextDecoder.decode("");
    public static final String PARAM_PREFIX_EA = StringDecoder.decode("");
    public static final String PARAM_PREFIX_FA = TextDecoder.decode("");
    public static final String PARAM_PREFIX_FB = StringDecoder.decode("");
    public static final String PARAM_PREFIX_MA = TextDecoder.decode("");
    public static final String PARAM_PREFIX_HB = StringDecoder.decode("");
    public static final String PARAM_PREFIX_DA = TextDecoder.decode("");
    public static final String PARAM_PREFIX_XC = StringDecoder.decode("");
    public static final String PARAM_PREFIX_A = TextDecoder.decode("");
    public static final String PARAM_PREFIX_R = StringDecoder.decode("");
    public static final String PARAM_PREFIX_C = TextDecoder.decode("");
    public static final String PARAM_PREFIX_KA = StringDecoder.decode("");
    public static final String PARAM_PREFIX_BA = TextDecoder.decode("");
    public static final String PARAM_PREFIX_T = StringDecoder.decode("");
    public static final String PARAM_PREFIX_LB = TextDecoder.decode("");
    public static final String COWORKER_CODE = StringDecoder.decode("");
    public static final String NFILTER_ACTIVITY_RUN_FAILED_INFO = TextDecoder.decode("");
    public static final String PARAM_PREFIX_I = StringDecoder.decode("");

    /**
     * Backs getInstance. The constructor is still public, so instances created directly are
     * separate from this one.
     */
    private static NFilter instance = null;
    private static String version = TextDecoder.decode("");
    public static boolean enabledFlag = false;
    /**
     * These description fields are static, so setDescSecond and setIDCardNum on any instance
     * change them for every instance until resetDescriptionState clears them. Each launch path
     * copies them into its intent.
     */
    private static String descriptionName = "";
    private static String descriptionHint = null;
    private static int descriptionType = 0;
    private static boolean idCardNumEnabled = false;

    /**
     * new Handler() binds to the Looper of the constructing thread, so the constructor has to run
     * on a thread that has one. In practice that is the UI thread, which is where the queued
     * HideInputMethodTask then runs.
     */
    private Handler uiHandler = new Handler();
    /**
     * This context is cast to Activity by the launch and show paths, and dp/px conversions read
     * its display metrics. nFilterClear sets it to null, and only setCurrActivity restores it.
     */
    private Context context = null;
    /**
     * Stored as bytes in the platform default charset; the launch path turns it back into a String
     * for the intent extra.
     */
    private byte[] fieldName = null;
    /**
     * Holds the bytes of a 72-character key string checked by setPublicKey. When xmlUrl is set and
     * non-empty, every consumer uses xmlUrl instead of this field.
     */
    private byte[] publicKey = null;
    private String xmlUrl = null;
    private boolean plainNormalData = false;
    private boolean plainData = false;
    /**
     * This is the keypad view currently managed. It is either inflated detached, which the caller
     * must attach, or looked up in the Activity's own layout. nFilterClear is the only method that
     * resets it to null.
     */
    private View keypadView = null;
    /**
     * At most one of keypadController and dynamicKeypad is created per show, chosen by
     * dynamicView. Both are nulled on teardown so that a stale controller is not reused.
     */
    private SecureViewController keypadController = null;
    private SecureInputController dynamicKeypad = null;
    /**
     * Capped at 64 by every setter path. No lower bound is enforced.
     */
    private int maxLength = 64;
    private String description = "";
    private String descriptionSecond = null;
    private int descriptionSize = 0;
    /**
     * setDescSize(int, int) keeps this value in the range 0 to 4.
     */
    private int descPosition = 0;
    private String encoding = TextDecoder.decode("");
    private boolean rightField = false;
    private boolean leftField = false;
    private boolean honeycombFullscreen = true;
    private boolean shiftDoubleTap = false;
    private boolean noPadding = false;
    private boolean wifi = false;
    private boolean wifiEnabled = false;
    private boolean supportsSmallScreens = true;
    private boolean supportsLargeScreens = true;
    private boolean supportsAnyDensity = true;
    private boolean customDisplay = false;
    private boolean customLogoLayout = false;
    public String customEditViewLayout = "";
    private int charKeyMode = 0;
    private int masking = MASKING_DEFAULT;
    private boolean localeEnabled = false;
    private boolean droidx = false;
    private String customLogo = null;
    private int buttonHeight = 10;
    private String fontName = "";
    private int padOption = PAD_OPTION_1;
    private boolean layoutEnabled = true;
    private String backgroundColor = null;
    private String backgroundKeyPadColor = null;
    private int editViewSize = 0;
    private int editViewHeight = 0;
    private int gravity = 3;
    private int maxKeyPadHeight = 0;
    private int marginHeight = 0;
    private boolean dynamicCustomLogo = false;
    private Bitmap nfLogo = null;
    /**
     * Sent as a long extra and set on the config for the character keypad; setFunctionBar replaces
     * it with one of the FUNCTIONBAR_ values.
     */
    private long functionBar = FUNCTIONBAR_TOGGLE;
    private boolean focusable = false;
    private boolean shiftNumber = false;
    private boolean asciiMode = false;
    private String serialNumberEditParams = "";
    private boolean parentViewClickable = false;
    private boolean viewTopLayoutable = true;
    private boolean okCancelChange = false;
    private boolean bottomDoneButtonVisible = true;
    private boolean bottomReplaceButtonVisible = true;
    private boolean bottomDeleteButtonVisible = true;
    private boolean backgroundClickClose = false;
    private String locale = null;
    private boolean customDisplaySizeEnabled = false;
    private int customDisplayWidth = 0;
    private int customDisplayHeight = 0;
    private String rootLayoutName = "";
    private int toolTipYPos = 0;
    private boolean originalKeyPad = false;
    private String okButtonParams = null;
    private String cancelButtonParams = null;
    private String editTextParams = null;
    private String numPadBackground = null;
    private int numKeyPadButtonHeight = 0;
    private String numPadSrc = null;
    private boolean usingRootLinearLayout = false;
    private boolean customTopToolbar = false;
    private int topToolbarHeight = 0;
    private String preButtonLayout = null;
    private String nextButtonLayout = null;
    private String doneButtonLayout = null;
    /**
     * Set to true only by the two deprecated dynamic entry points and never reset here. Once set,
     * every later onViewNFilter or showFromWebUrl on this instance inflates a detached view and
     * builds a SecureInputController.
     */
    private boolean dynamicView = false;
    private int charKeyPadButtonHeight = 0;
    /**
     * keypadWidth is in pixels, computed by setCustomKeypadWidth and sent in activity intents.
     * keypadWidthPercent is the raw percentage from setCustomKeypadWidthWithPosition and goes only
     * to the in-layout config.
     */
    private int keypadWidth = 0;
    private int keypadWidthPercent = 0;
    private int keypadPosX = 0;
    private int keypadPosY = 0;
    /**
     * keypadPosition and keypadIndexMap reach only NFilterConfig, while keypadLayoutType reaches
     * only the activity intents. The two width setters therefore steer different display paths.
     */
    private int keypadPosition = 0;
    private int[] keypadIndexMap = null;
    private int keypadLayoutType = 1;
    private boolean anyDensity = true;
    private boolean showPopup = true;
    private boolean supportCertKeypad = false;
    private String emptyClipDataMessage = null;
    private boolean fakeButtonPress = false;
    /**
     * This is a fraction of the screen used by the number keypads, kept between 0.25 and 0.5 by
     * setNumPadHeight.
     */
    private float numPadHeight = 0.4f;
    private int bezelSize = 0;
    private int bezelColor = Color.parseColor(StringDecoder.decode(""));
    private int numKeyPadBackgroundColor = Color.parseColor(TextDecoder.decode(""));
    private String emptyButtonRes = null;
    private HashMap<Integer, String> foregroundDrawableNames = null;
    private String backgroundDrawableName = null;
    /**
     * Each array holds the selected drawable name first and the pressed drawable name second. Both
     * entries start as null until the matching setter runs.
     */
    private String[] replaceButtonDrawables = new String[2];
    private String[] deleteButtonDrawables = new String[2];
    private boolean noSound = false;
    private boolean toolTipVisible = true;
    private boolean useTalkbackInSpeaker = false;
    private boolean activityForXml = true;
    private boolean serialNumBottomSpecialKey = false;
    private boolean useLastSpaceMarking = false;
    private View parentView = null;
    private String pinNumberLabel = StringDecoder.decode("");
    public NFilterOnClickListener clickListener = null;
    public KeyPadCipher keyCipher = null;

    /**
     * Reads private state of the given instance, so callers must pass a non-null instance.
     */
    public static Context getContext(NFilter instance) {
        return instance.context;
    }

    /**
     * Exposes the private startKeypadActivity to code that holds an instance. It has the same
     * field-overwriting effects as the overloads that call it.
     */
    public static void runKeypadActivity(NFilter instance, View view, long KEYPAD, String fieldName, String maxLength,
            String js, String type, int keyMode, boolean shiftNumber, boolean asciiMode, int masking, int INPUT_TYPE) {
        instance.startKeypadActivity(view, KEYPAD, fieldName, maxLength, js, type, keyMode, shiftNumber, asciiMode,
                masking, INPUT_TYPE);
    }

    public static boolean isLayoutEnabled(NFilter instance) {
        return instance.layoutEnabled;
    }

    /**
     * Returns the value it stored so that callers can use the assignment inline.
     */
    public static boolean setLayoutEnabled(NFilter instance, boolean enabled) {
        instance.layoutEnabled = enabled;
        return enabled;
    }

    /**
     * Logs the version and native heap figures. It then fills in locale, which is still null at
     * this point, with the display language of the device's configured locale, so the branch below
     * is always taken on construction.
     */
    public NFilter(Context context) {
        this.context = context;
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode(""));
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + version);
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + Debug.getNativeHeapSize());
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + Debug.getNativeHeapFreeSize());
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + Debug.getNativeHeapAllocatedSize());
        if (locale == null || locale.trim().equals("")) {
            locale = context.getResources().getConfiguration().locale.getDisplayLanguage();
        }
    }

    /**
     * Synchronized so that concurrent first calls create one shared instance. The context of the
     * first call is kept and later arguments are ignored, so callers must use setCurrActivity to
     * point it at another Activity.
     */
    public static synchronized NFilter getInstance(Context context) {
        if (instance == null) {
            instance = new NFilter(context);
        }
        return instance;
    }

    public String getVersion() {
        return version;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public View getParentView() {
        return parentView;
    }

    /**
     * A null path is ignored and the previous value kept. An empty string is stored, but every
     * reader treats empty the same as unset and falls back to the public key.
     */
    public void setXmlURL(String path) {
        if (path != null) {
            xmlUrl = path;
        }
    }

    /**
     * Checks in a fixed order: null throws NullPointerException, empty throws
     * IllegalArgumentException, and any length other than 72 throws
     * StringIndexOutOfBoundsException. For example, a 71-character key fails the third check, and
     * nothing is stored on any failure.
     */
    public void setPublicKey(String publicKey) throws IllegalArgumentException, NullPointerException, StringIndexOutOfBoundsException {
        if (publicKey == null) {
            throw new NullPointerException(TextDecoder.decode(""));
        }

        if (publicKey.equals("")) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        if (publicKey.length() != 72) {
            throw new StringIndexOutOfBoundsException(TextDecoder.decode(""));
        }

        this.publicKey = publicKey.getBytes();
    }

    /**
     * A null name throws NullPointerException here. To leave the name unset, skip this call rather
     * than pass null.
     */
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName.getBytes();
    }

    /**
     * Writes the static description fields, so the change is visible to every instance and
     * persists until resetDescriptionState.
     */
    @Deprecated
    public void setDescSecond(String desc, String filename, int position) {
        descriptionName = desc;
        descriptionHint = filename;
        descriptionType = position;
    }

    /**
     * The flag is static, shared by all instances, and sent on every activity launch until
     * resetDescriptionState clears it.
     */
    public void setIDCardNum(boolean enabled) {
        idCardNumEnabled = enabled;
    }

    /**
     * The second argument is stored in descriptionSecond, which setDescColor also writes, and the
     * third is stored in descriptionSize.
     */
    public void setDesc(String desc, String color, int size) {
        description = desc;
        descriptionSecond = color;
        descriptionSize = size;
    }

    public void setDesc(String desc) {
        description = desc;
    }

    @Deprecated
    public void setDescSecond(String desc) {
        descriptionName = desc;
    }

    public void setDescColor(String desc) {
        descriptionSecond = desc;
    }

    /**
     * A position outside 0 to 4 stores 0 instead of failing. For example, 5 becomes 0 while 4 is
     * kept, and the size is stored in both cases.
     */
    public void setDescSize(int desc, int position) {
        descriptionSize = desc;
        if (position < 0 || position > 4) {
            descPosition = 0;
            return;
        }
        descPosition = position;
    }

    public void setDescSize(int desc) {
        descriptionSize = desc;
    }

    @Deprecated
    public void setDroidx(boolean droidx) {
        this.droidx = droidx;
    }

    @Deprecated
    public void setPlainNormalDataEnable(boolean enabled) {
        plainNormalData = enabled;
    }

    public void setPlainDataEnable(boolean enabled) {
        plainData = enabled;
    }

    /**
     * Stores a copy scaled for the current display. nfLogo then travels to the keypad activity as
     * a Parcelable extra.
     */
    @Deprecated
    public void setNfLogo(Bitmap nfLogo) {
        this.nfLogo = scaleForDisplay(nfLogo);
    }

    // Scales the logo to a height that depends on the display size class
    private Bitmap scaleForDisplay(Bitmap src) {
        Bitmap mLogo = null;
        switch (getDisplayType()) {
            case 1:
                mLogo = scaleBitmap(src, 30);
                break;
            case 2:
                mLogo = scaleBitmap(src, 25);
                break;
            case 3:
                mLogo = scaleBitmap(src, 44);
                break;
            case 4:
                mLogo = scaleBitmap(src, 36);
                break;
            case 5:
                mLogo = scaleBitmap(src, 60);
                break;
            case 6:
                mLogo = scaleBitmap(src, 48);
                break;
            case 7:
                mLogo = scaleBitmap(src, 60);
                break;
            case 8:
                mLogo = scaleBitmap(src, 54);
                break;
            case 9:
                mLogo = scaleBitmap(src, 66);
                break;
            case 10:
                mLogo = scaleBitmap(src, 55);
                break;
            case 11:
                mLogo = scaleBitmap(src, 66);
                break;
            case 12:
                mLogo = scaleBitmap(src, 66);
                break;
            case 13:
                mLogo = scaleBitmap(src, 98);
                break;
            case 14:
                mLogo = scaleBitmap(src, 72);
                break;
            case 15:
                mLogo = src;
                break;
            default:
        }
        return mLogo;
    }

    // Classifies the display by the sum of width and height
    private int getDisplayType() {

        int[] size = NFilterUtils.getRealDisplaySize(context);
        int width = size[0];
        int height = size[1];

        int total = width + height;

        switch (total) {
            case 2000:
                return height == 1280 ? 9 : 10;
            case 3000:
                return height == 1920 ? 13 : 14;
            case 1280:
                return height == 800 ? 3 : 4;
            case 1624:
                return height == 1024 ? 5 : 6;
            case 800:
                return height == 480 ? 1 : 2;
            case 1792:
                return height == 1024 ? 7 : 8;
            case 2080:
                return height == 1280 ? 11 : 12;
            default:
                return 15;
        }
    }

    /**
     * Scales the bitmap so its height becomes scale pixels while keeping the aspect ratio: factor
     * = (scale * 100 / srcheight) / 100. For example, a 200x100 bitmap with scale 30 gives factor
     * 0.3 and a 60x30 result, with sizes truncated to int. A null src makes getWidth throw, and
     * the catch returns a blank 60x100 ARGB_8888 bitmap instead.
     */
    private Bitmap scaleBitmap(Bitmap src, int scale) {
        try {
            float srcwidth = src.getWidth();
            float srcheight = src.getHeight();
            float p_height = scale / (srcheight / (float) 100);
            float scaleWidth = p_height / (float) 100;
            return Bitmap.createScaledBitmap(src, (int) (srcwidth * scaleWidth), (int) (srcheight * scaleWidth), true);
        } catch (NullPointerException e) {
            return Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        }
    }

    @Deprecated
    public void setLeftField(boolean leftField) {
        this.leftField = leftField;
    }

    @Deprecated
    public void setRightField(boolean rightField) {
        this.rightField = rightField;
    }

    @Deprecated
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Deprecated
    public void setBackgroundKeyPadColor(String backgroundKeyPadColor) {
        this.backgroundKeyPadColor = backgroundKeyPadColor;
    }

    public void setHoneycombFullscreen(boolean honeycombFullscreen) {
        this.honeycombFullscreen = honeycombFullscreen;
    }

    public void setShiftDoubleTap(boolean shiftDoubleTap) {
        this.shiftDoubleTap = shiftDoubleTap;
    }

    public void setShiftNumber(boolean shiftNumber) {
        this.shiftNumber = shiftNumber;
    }

    public void setSupportsScreenSmallScreens(boolean supportsSmallScreens) {
        this.supportsSmallScreens = supportsSmallScreens;
    }

    public void setSupportsScreenLargeScreens(boolean supportsLargeScreens) {
        this.supportsLargeScreens = supportsLargeScreens;
    }

    public void setSupportsAnyDensity(boolean supportsAnyDensity) {
        this.supportsAnyDensity = supportsAnyDensity;
    }

    public void setCustomDisplay(boolean customDisplay) {
        this.customDisplay = customDisplay;
    }

    @Deprecated
    public void setCustomDisplaySize(boolean enabled, int width, int height) {
        customDisplaySizeEnabled = enabled;
        customDisplayWidth = width;
        customDisplayHeight = height;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public void setWifiEnabled(boolean wifiEnabled) {
        this.wifiEnabled = wifiEnabled;
    }

    public void setLocaleEnable(boolean enabled) {
        localeEnabled = enabled;
    }

    /**
     * The conversion uses the context present at call time, so this and the other dp setters throw
     * NullPointerException after nFilterClear until setCurrActivity is called.
     */
    @Deprecated
    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = (int) NFilterUtils.convertDpToPixel(buttonHeight, context);
    }

    public void setPadOption(int option) {
        this.padOption = option;
    }

    public void setEnc(String encoding) {
        this.encoding = encoding;
    }

    @Deprecated
    public void setCharEnc(String encoding) {
        this.encoding = encoding;
    }

    @Deprecated
    public void setASCII(boolean asciiMode) {
        this.asciiMode = asciiMode;
    }

    public void setEditViewSize(int editViewSize) {
        this.editViewSize = editViewSize;
    }

    public void setEditViewHeight(int editViewHeight) {
        // Unlike the other size setters, this one converts its argument from pixels to dp before
        // storing it.
        this.editViewHeight = (int) NFilterUtils.convertPixelsToDp(editViewHeight, context);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setMasking(int masking) {
        this.masking = masking;
    }

    /**
     * Values above 64 are clamped, so 100 becomes 64. Zero and negative values are stored
     * unchanged.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = Math.min(maxLength, 64);
    }

    public void setParentViewClickable(boolean clickable) {
        this.parentViewClickable = clickable;
    }

    /**
     * A null or blank locale falls back to the display language of the device locale, just as the
     * constructor does.
     */
    public void setLocale(String locale) {
        if (locale == null || locale.trim().equals("")) {
            this.locale = context.getResources().getConfiguration().locale.getDisplayLanguage();
        } else {
            this.locale = locale;
        }
    }

    public void setCustomEditViewLayout(String text) {
        customEditViewLayout = text;
    }

    @Deprecated
    public void setCustomLogoLayout(boolean customLogoLayout) {
        this.customLogoLayout = customLogoLayout;
    }

    public void setCustomTopToolbar(boolean customTopToolbar) {
        this.customTopToolbar = customTopToolbar;
    }

    /**
     * Stores width and height, both converted from dp to pixels, joined into one string around a
     * separator that the config consumer parses back. setPreButtonLayout and setNextButtonLayout
     * build the same shape.
     */
    public void setDoneButtonLayout(int btnWidth, int btnHeight) {
        this.doneButtonLayout = (int) NFilterUtils.convertDpToPixel(btnWidth, context) + StringDecoder.decode("") + (int) NFilterUtils.convertDpToPixel(btnHeight, context);
    }

    public void setPreButtonLayout(int btnWidth, int btnHeight) {
        this.preButtonLayout = (int) NFilterUtils.convertDpToPixel(btnWidth, context) + TextDecoder.decode("") + (int) NFilterUtils.convertDpToPixel(btnHeight, context);
    }

    public void setNextButtonLayout(int btnWidth, int btnHeight) {
        this.nextButtonLayout = (int) NFilterUtils.convertDpToPixel(btnWidth, context) + TextDecoder.decode("") + (int) NFilterUtils.convertDpToPixel(btnHeight, context);
    }

    public void setTopToolbarHeight(int toolbarHeight) {
        this.topToolbarHeight = (int) NFilterUtils.convertDpToPixel(toolbarHeight, context);
    }

    /**
     * The three numbers are joined as given, with no dp conversion, into one string sent as an
     * extra on activity launches.
     */
    public void setSerialNumber8EditView(int viewLeft, int viewWidth, int viewHeight) {
        serialNumberEditParams = StringDecoder.decode("") + viewLeft + TextDecoder.decode("") + viewWidth + StringDecoder.decode("") + viewHeight;
    }

    public void setOnClickListener(NFilterOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFunctionBar(long functionBar) {
        this.functionBar = functionBar;
    }

    public void setOkCancelChange(boolean okCancelChange) {
        this.okCancelChange = okCancelChange;
    }

    public void setViewTopLayoutable(boolean viewTopLayoutable) {
        this.viewTopLayoutable = viewTopLayoutable;
    }

    public void setBottomDoneButtonVisible(boolean visible) {
        this.bottomDoneButtonVisible = visible;
    }

    public void setBottomReplaceButtonVisible(boolean visible) {
        this.bottomReplaceButtonVisible = visible;
    }

    public void setBottomDeleteButtonVisible(boolean visible) {
        this.bottomDeleteButtonVisible = visible;
    }

    public void setUseTalkbackViaSpeaker(boolean useTalkbackInSpeaker) {
        this.useTalkbackInSpeaker = useTalkbackInSpeaker;
    }

    public void setFakeButtonPress(boolean fakeButtonPress) {
        this.fakeButtonPress = fakeButtonPress;
    }

    public void setBackgroundClickClose(boolean backgroundClickClose) {
        this.backgroundClickClose = backgroundClickClose;
    }

    public void setToolTipVisible(boolean toolTipVisible) {
        this.toolTipVisible = toolTipVisible;
    }

    public void setUsingRootLinearLayout(boolean usingRootLinearLayout) {
        this.usingRootLinearLayout = usingRootLinearLayout;
    }

    @Deprecated
    public void setRootLayoutName(String rootLayoutName) {
        this.rootLayoutName = rootLayoutName;
    }

    @Deprecated
    public void setOriginalKeyPad(boolean original) {
        originalKeyPad = original;
    }

    /**
     * Joins the raw coordinates into one string. These button and edit-text parameter strings are
     * only sent with activity launches.
     */
    public void setOkButtnParam(int x, int y) {
        okButtonParams = x + StringDecoder.decode("") + y;
    }

    public void setCancelButtnParam(int x, int y) {
        cancelButtonParams = x + TextDecoder.decode("") + y;
    }

    public void setEditTextParam(int width, int pref, int height) {
        editTextParams = width + StringDecoder.decode("") + pref + TextDecoder.decode("") + height;
    }

    public void setNoSound(boolean noSound) {
        this.noSound = noSound;
    }

    @Deprecated
    public void setMaxKeyPadHeight(int height) {
        maxKeyPadHeight = (int) NFilterUtils.convertDpToPixel(height, context);
    }

    @Deprecated
    public void setMarginHeight(int height) {
        marginHeight = (int) NFilterUtils.convertDpToPixel(height, context);
    }

    /**
     * Also turns on customLogoLayout, so a caller cannot set the dynamic flag without the layout
     * flag.
     */
    @Deprecated
    public void setDynamicCustomLogoLayout(boolean dynamicCustomLogo) {
        setCustomLogoLayout(true);
        this.dynamicCustomLogo = dynamicCustomLogo;
    }

    @Deprecated
    public void setAddToolTipYPos(int yPos) {
        toolTipYPos = yPos;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    @Deprecated
    public void setNumPadBackground(String numPadBackground) {
        this.numPadBackground = numPadBackground;
    }

    public void setNumKeyPadButtonHeight(int numKeyPadButtonHeight) {
        this.numKeyPadButtonHeight = (int) NFilterUtils.convertDpToPixel(numKeyPadButtonHeight, context);
    }

    public void setCharKeyPadButtonHeight(int charKeyPadButtonHeight) {
        this.charKeyPadButtonHeight = (int) NFilterUtils.convertDpToPixel(charKeyPadButtonHeight, context);
    }

    @Deprecated
    public void setNumPadSrc(String srcText) {
        this.numPadSrc = srcText;
    }

    /**
     * Values outside 0.25 to 0.5 are ignored silently and the previous value kept. For example,
     * 0.6 leaves the default 0.4, while 0.3 is stored.
     */
    public void setNumPadHeight(float percent) {
        if (percent > 0.5f || percent < 0.25f) {
            return;
        }
        this.numPadHeight = percent;
    }

    public void setNoPadding(boolean noPadding) {
        this.noPadding = noPadding;
    }

    /**
     * Accepts width as a percentage from 1 to 100 and converts it to pixels against the real
     * display width; for example, 50 on a 1080-pixel-wide display stores 540. A zero x, y or
     * orientation means keep the current value.
     */
    public void setCustomKeypadWidth(int width, int x, int y, int orientation) throws IllegalArgumentException {
        if (width <= 0 || width >= 101) {
            throw new IllegalArgumentException(TextDecoder.decode(""));
        }
        this.keypadWidth = (int) (NFilterUtils.getRealDisplaySize(context)[0] * (float) width / 100);
        if (x != 0) this.keypadPosX = x;
        if (y != 0) this.keypadPosY = y;
        if (orientation != 0) this.keypadLayoutType = orientation;
    }

    /**
     * Same range check as setCustomKeypadWidth, but it stores the percentage itself and fills the
     * fields read by the in-layout config. A null indexMap keeps the previous map.
     */
    public void setCustomKeypadWidthWithPosition(int width, int x, int y, int orientation, int[] indexMap) throws IllegalArgumentException {
        if (width <= 0 || width >= 101) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.keypadWidthPercent = width;
        if (x != 0) this.keypadPosX = x;
        if (y != 0) this.keypadPosY = y;
        if (orientation != 0) this.keypadPosition = orientation;
        if (indexMap != null) this.keypadIndexMap = indexMap;
    }

    public void setAnyDensity(boolean anyDensity) {
        this.anyDensity = anyDensity;
    }

    public void setEmptyClipDataMessage(String emptyClipDataMessage) {
        this.emptyClipDataMessage = emptyClipDataMessage;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognized color string. In that
     * case bezelSize has already been updated but bezelColor has not.
     */
    public void setBezelSizeWithColor(float itemSize, String colorSet) {
        this.bezelSize = (int) NFilterUtils.convertDpToPixel(itemSize, context);
        this.bezelColor = Color.parseColor(colorSet);
    }

    public void setNumKeyPadBackGourndColor(String colorSet) {
        this.numKeyPadBackgroundColor = Color.parseColor(colorSet);
    }

    public void setEmptyButtonRes(String resName) {
        this.emptyButtonRes = resName;
    }

    public void setForegroundDrawableNameSet(HashMap<Integer, String> nameSet) {
        this.foregroundDrawableNames = nameSet;
    }

    public void setBackGroundDrawableName(String name) {
        this.backgroundDrawableName = name;
    }

    /**
     * Replaces the whole array instead of writing into the old one, so an array obtained earlier
     * is not affected.
     */
    public void setReplaceButtonDrawableSet(String selected, String pressed) {
        this.replaceButtonDrawables = new String[]{selected, pressed};
    }

    public void setDeleteButtonDrawableSet(String selected, String pressed) {
        this.deleteButtonDrawables = new String[]{selected, pressed};
    }

    public void setSupportCertKeypad(boolean supportCertKeypad) {
        this.supportCertKeypad = supportCertKeypad;
    }

    public void setUseSerialNumBottomSepcialKey(boolean serialNumBottomSpecialKey) {
        this.serialNumBottomSpecialKey = serialNumBottomSpecialKey;
    }

    public boolean isUseSerialNumBottomSepcialKey() {
        return serialNumBottomSpecialKey;
    }

    public void setUseLastSpaceMarking(boolean useLastSpaceMarking) {
        this.useLastSpaceMarking = useLastSpaceMarking;
    }

    public boolean isUseLastSpaceMarking() {
        return useLastSpaceMarking;
    }

    public boolean isActivityForXml() {
        return activityForXml;
    }

    public void setActivityForXml(boolean activityForXml) {
        this.activityForXml = activityForXml;
    }

    /**
     * This is the only way to change the stored context after construction or after nFilterClear
     * has cleared it. It must be an Activity before any launch or show.
     */
    public void setCurrActivity(Context context) {
        this.context = context;
    }

    public void setCustomLogo(String customLogo) {
        this.customLogo = customLogo;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setCharKeyMode(int mode) {
        this.charKeyMode = mode;
    }

    /**
     * Packs the five values into customLogo with separators between them. It shares that field
     * with setCustomLogo(String) and setCustomOkCancel, so whichever of the three runs last
     * decides what is sent.
     */
    public void setCustomLogo(String okButton, int logoWidth, String fontSize, String logoText, String fontColor) {
        customLogo = okButton + TextDecoder.decode("") + logoWidth + StringDecoder.decode("") + fontSize + TextDecoder.decode("") + logoText + StringDecoder.decode("") + fontColor;
    }

    public void setCustomOkCancel(String text, String color) {
        customLogo = TextDecoder.decode("") + text + StringDecoder.decode("") + color;
    }

    @Deprecated
    public void setUseVoiceOverInSpeaker(boolean useVoiceOver) {
        useTalkbackInSpeaker = useVoiceOver;
    }

    /**
     * Looks up a view by resource name inside keypadView and clicks it. If the view is not found,
     * nothing happens. If keypadView is null, the resulting exception is caught and printed rather
     * than thrown.
     */
    public void replacePincode() {
        try {
            View view = keypadView.findViewById(keypadView.getResources()
                    .getIdentifier(TextDecoder.decode(""), StringDecoder.decode(""), context.getPackageName()));
            if (view != null) {
                view.performClick();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The registered flag is checked first and set before register(), so repeated calls register
     * the receiver only once. unregisterReceiver mirrors this in reverse.
     */
    @Deprecated
    public void registerReceiver() {
        if (!HeadSetIntentReceiver.getInstance(context).isRegistered()) {
            HeadSetIntentReceiver.getInstance(context).setRegistered(true);
            HeadSetIntentReceiver.getInstance(context).register();
        }
    }

    @Deprecated
    public void unregisterReceiver() {
        if (HeadSetIntentReceiver.getInstance(context).isRegistered()) {
            HeadSetIntentReceiver.getInstance(context).setRegistered(false);
            HeadSetIntentReceiver.getInstance(context).unregister();
        }
    }

    /**
     * Restores the static description fields to their initial values for every instance at once.
     */
    public static void resetDescriptionState() {
        NFilter.idCardNumEnabled = false;
        NFilter.descriptionName = "";
        NFilter.descriptionHint = null;
        NFilter.descriptionType = 0;
    }

    private boolean isValidOrder(String orderInput) {
        String[] orderTemp = orderInput.split(StringDecoder.decode(""));
        int[] orderInt = new int[orderTemp.length - 1];
        for (int index = 0; index < orderInt.length; index++)
            orderInt[index] = Integer.parseInt(orderTemp[index + 1]);
        return !(1 > orderInt[0] || orderInt[0] >= orderInt[1] || orderInt[1] >= orderInt[2] || orderInt[2] > 8);
    }

    private boolean hasResource(String name) {
        return context.getResources().getIdentifier(name, StringDecoder.decode(""), context.getPackageName()) > 0;
    }

    /**
     * Returns true when there is nothing visible to close, meaning keypadView is null or not
     * VISIBLE, and false after acting on a visible view. VISIBILITY_GONE hides the view, calls
     * resume then stop on the controller and drops both controllers. View.INVISIBLE only hides the
     * view and keeps the controllers. Any other value changes nothing but still returns false.
     */
    public boolean nFilterClose(int gone) {
        if (keypadView != null && keypadView.getVisibility() == View.VISIBLE) {
            if (gone == VISIBILITY_GONE) {
                this.keypadView.setVisibility(View.GONE);

                if (keypadController != null) {
                    keypadController.resume();
                    keypadController.stop();
                    keypadController = null;
                }

                // The dynamic controller is only dereferenced here, not closed; nFilterClear and
                // nFilterVisibility are the paths that call close().
                if (dynamicKeypad != null) dynamicKeypad = null;

            } else if (gone == View.INVISIBLE) {
                this.keypadView.setVisibility(gone);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Forwards a configuration change to whichever controller matches the current mode: release in
     * dynamic mode, refresh otherwise.
     */
    public void configurationChanged() {
        if (dynamicView) {
            if (dynamicKeypad != null) dynamicKeypad.release();
        } else {
            if (keypadController != null) keypadController.refresh();
        }
    }

    /**
     * Has an effect only in non-dynamic mode, where it calls start on the existing controller; in
     * dynamic mode, or with no controller, it does nothing.
     */
    public void resetData() {
        if (keypadController != null) keypadController.start();
    }

    /**
     * Switches to dynamic mode permanently before building, so onViewNFilter creates
     * dynamicKeypad. The returned view is made to fill its parent.
     */
    @Deprecated
    public View onDynamicViewNFilter(long KEYPAD) {
        dynamicView = true;
        onViewNFilter(KEYPAD);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dynamicKeypad.getView().setLayoutParams(params);
        return dynamicKeypad.getView();
    }

    /**
     * Returns the dynamic controller's view. showFromWebUrl creates that controller only when the
     * URL's last segment starts with the expected prefix.
     */
    @Deprecated
    public View setOnDynamicViewNFilter(WebView webView, String url, int INPUT_TYPE) {
        dynamicView = true;
        showFromWebUrl(webView, url, INPUT_TYPE);
        return dynamicKeypad.getView();
    }

    /**
     * Activity-based path for a URL intercepted from a WebView. It returns false only when the URL
     * is not in the keypad format.
     */
    public boolean setOnNFilter(WebView webView, String url, int INPUT_TYPE) {
        return startFromWebUrl(webView, url, INPUT_TYPE);
    }

    /**
     * In-layout counterpart of setOnNFilter. It returns false only for URLs that do not match the
     * keypad format.
     */
    public boolean setOnViewNFilter(WebView webView, String url, int INPUT_TYPE) {
        return showFromWebUrl(webView, url, INPUT_TYPE);
    }

    @Deprecated
    public void setOnClick(View view, long KEYPAD, int maxLength, String js, String type, int INPUT_TYPE) {
        setOnClick(view, KEYPAD, null, maxLength, js, type, 0, INPUT_TYPE);
    }

    /**
     * The listener receives this instance and every argument, so the keypad opens when the view is
     * clicked rather than at this call.
     */
    @Deprecated
    public void setOnClick(View view, long KEYPAD, String fieldName, int maxLength, String js, String type, int keyMode, int INPUT_TYPE) {
        view.setOnClickListener(new KeyClickListener(this, view, KEYPAD, fieldName, maxLength, js, type, keyMode, INPUT_TYPE));
    }

    /**
     * Maps KEYPAD_TYPE_NUM to KEYPADNUM and every other value, including KEYPAD_TYPE_CHAR, to
     * KEYPADCHAR, then launches through the six-argument overload.
     */
    @Deprecated
    public void onNFilter(View view, int keypadType, int maxLength, String js, String type, int INPUT_TYPE) {
        long KEYPAD = 0;
        if (keypadType == KEYPAD_TYPE_CHAR) {
            KEYPAD = KEYPADCHAR;
        } else if (keypadType == KEYPAD_TYPE_NUM) {
            KEYPAD = KEYPADNUM;
        } else {
            KEYPAD = KEYPADCHAR;
        }
        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + KEYPAD + StringDecoder.decode("") + keypadType);
        onNFilter(view, KEYPAD, maxLength, js, type, INPUT_TYPE);
    }

    /**
     * A null name or null data returns an empty string without touching the cipher.
     */
    public String getLocalEncdata(String paramName, byte[] data) {
        if (paramName != null && data != null) {
            return encryptLocal(paramName, data);
        }
        return "";
    }

    /**
     * Stores the bytes of xmlPath into publicKey, so the key persists for later encryptions and
     * shows. It is still ignored whenever xmlUrl is set.
     */
    public String getLocalEncdata(String xmlPath, String paramName, byte[] data) {
        if (paramName != null && data != null) {
            this.publicKey = xmlPath.getBytes();
            return encryptLocal(paramName, data);
        }
        return "";
    }

    /**
     * Creates a new KeyPadCipher on each call and keeps it in the public keyCipher field. The
     * cipher is loaded from xmlUrl if set, otherwise from publicKey; if the XML fails to load, an
     * empty string is returned.
     */
    private String encryptLocal(String paramName, byte[] data) {
        keyCipher = new KeyPadCipher(null);
        if (xmlUrl != null && !xmlUrl.equals("")) {
            if (!keyCipher.loadXml(xmlUrl)) return "";
            keyCipher.init();
        } else {
            keyCipher.setPublicKey(new String(publicKey));
            keyCipher.init();
        }

        // The key table is read as unsigned ints into a 10-slot array, so it must hold at most 10
        // bytes.
        byte[] record = keyCipher.getKeyTable(0x0A);
        int[] nJsonCharList = new int[10];
        for (int i = 0; i < record.length; i++) {
            nJsonCharList[i] = record[i] & 0xff;
        }

        // In this branch every byte of data must be an ASCII digit, because Integer.parseInt
        // throws NumberFormatException on anything else. For example, if the key table starts [3,
        // 7, ...] and the data is "7", the digit maps to index 1, which encodeDigit then hides. A
        // digit missing from the table maps to -1.
        if (paramName.equals(StringDecoder.decode(""))) {
            // Each digit is replaced by its index in the key table, then encoded
            String srcStr = "";
            int klen = data.length;
            for (int i = 0; i < klen; i++) {
                String num = new String(data, i, 1);
                srcStr = srcStr + encodeDigit(indexOfValue(nJsonCharList, Integer.parseInt(num)));
            }
            // The result is the cipher header followed by the encrypted digit string. The other
            // branch encrypts the raw bytes with the same header, and any unrecognized paramName
            // returns "".
            return keyCipher.getHeader() + keyCipher.encrypt(srcStr.getBytes());
        }
        if (paramName.equals(TextDecoder.decode(""))) {
            return keyCipher.getHeader() + keyCipher.encrypt(data);
        }
        return "";
    }

    // Places the digit at a random position of a position table chosen by a random version
    private String encodeDigit(int number) {
        byte[] nPinShffler = keyCipher.getShuffleSeed(1, 0xa);
        int nVerNo = nPinShffler[0] & 0xff;
        int ver_no2 = nPinShffler[1] & 0xff;
        int[] nPosInfo = keyCipher.getPositionTable(nVerNo);
        String numEnc = "";
        nPosInfo[ver_no2] = number;
        for (int i = 0; i < nPosInfo.length; i++)
            numEnc = numEnc + nPosInfo[i] + "";
        return numEnc;
    }

    /**
     * Linear search that returns the first matching index, or -1 when the key is absent.
     */
    private int indexOfValue(int[] intArrays, int key) {
        for (int i = 0; i < intArrays.length; i++) {
            if (intArrays[i] == key) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Closes any visible keypad first, then parses the URL. Only the text after the last '/' is
     * examined, and it must start with the expected prefix; otherwise the method returns false and
     * builds nothing.
     */
    private boolean showFromWebUrl(WebView webView, String d, int i) {
        if (keypadView != null) {
            nFilterClose(8);
        }
        LayoutInflater inflater = (LayoutInflater) ((Activity) context).getSystemService(TextDecoder.decode(""));
        boolean handled = true;
        d = d.substring(d.lastIndexOf('/') + 1);
        if (d.startsWith(StringDecoder.decode(""))) {
            // Parameters are read from after the last '?' and split on a separator. Each value is
            // everything after the last '=' in its pair, so a value that contains '=' keeps only
            // its final piece.
            String var[] = d.substring(d.lastIndexOf('?') + 1).split(TextDecoder.decode(""));
            String event = "";
            String type = "";
            String byteArrayValue = "";
            String value = "";

            for (int j = 0; j < var.length; j++) {
                if (var[j].startsWith(StringDecoder.decode(""))) {
                    event = var[j].substring(var[j].lastIndexOf('=') + 1);
                } else if (var[j].startsWith(TextDecoder.decode(""))) {
                    type = var[j].substring(var[j].lastIndexOf('=') + 1);
                } else if (var[j].startsWith(StringDecoder.decode(""))) {
                    byteArrayValue = var[j].substring(var[j].lastIndexOf('=') + 1);
                    try {
                        byteArrayValue = URLDecoder.decode(byteArrayValue, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }

                } else if (var[j].startsWith(TextDecoder.decode(""))) {
                    value = var[j].substring(var[j].lastIndexOf('=') + 1);
                } else if (var[j].startsWith(StringDecoder.decode(""))) {
                    String tmpPrintType = var[j].substring(var[j].lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(tmpPrintType, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (var[j].startsWith(TextDecoder.decode(""))) {
                    String strMaxLength = var[j].substring(var[j].lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(strMaxLength, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (var[j].startsWith(StringDecoder.decode(""))) {
                    String strMask = var[j].substring(var[j].lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(strMask, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (var[j].startsWith(TextDecoder.decode(""))) {
                    String strSize = var[j].substring(var[j].lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(strSize, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
            NFilterConfig config = new NFilterConfig();
            config.setFieldName(byteArrayValue.getBytes());
            config.setPlainNormalData(plainNormalData);
            config.setPlainData(plainData);
            // xmlUrl takes precedence over the public key here, just as in every other path that
            // builds a cipher source.
            if (xmlUrl != null && !xmlUrl.equals("")) {
                config.setXmlUrl(xmlUrl);
            } else {
                config.setPublicKey(publicKey);
            }

            config.setButtonHeight(buttonHeight);
            // The maximum length parameter is parsed with no guard. If it is absent, value stays
            // empty and Integer.parseInt throws NumberFormatException; a value such as 80 is
            // clamped to 64.
            config.setMaxLength(Math.min(Integer.parseInt(value), 64));
            // keypadView is reassigned only when the event matches and the type is one of the
            // three recognized ones. In any other case the previous keypadView is kept and given
            // to the config.
            if (event.equals(StringDecoder.decode(""))) {
                // Posts HideInputMethodTask for the WebView at the front of the UI queue, so it
                // runs before any messages already waiting.
                uiHandler.postAtFrontOfQueue(new HideInputMethodTask(this, webView));
                if (type.equals(TextDecoder.decode(""))) {
                    config.setKeypadType(KEYPADNUM);
                    config.setNumPadBackground(numPadBackground);
                    config.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
                    config.setNumPadSrc(numPadSrc);
                    config.setNumPadHeight(numPadHeight);
                    config.setBezel(bezelSize, bezelColor);
                    // Dynamic mode inflates a detached view that the caller has to place.
                    // Otherwise the keypad must already exist in the Activity layout, or
                    // findViewById returns null.
                    if (dynamicView) {
                        keypadView = inflater.inflate(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()), null);
                    } else {
                        keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()));
                    }
                } else if (type.equals(StringDecoder.decode(""))) {
                    config.setKeypadType(KEYPADSERIALNUM);
                    config.setNumPadBackground(numPadBackground);
                    config.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
                    config.setNumPadSrc(numPadSrc);
                    config.setNumPadHeight(numPadHeight);
                    config.setBezel(bezelSize, bezelColor);
                    config.setNumKeyPadBackgroundColor(numKeyPadBackgroundColor);
                    config.setEmptyButtonRes(emptyButtonRes);
                    if (dynamicView) {
                        keypadView = inflater.inflate(context.getResources().getIdentifier(TextDecoder.decode(""), StringDecoder.decode(""), context.getPackageName()), null);
                    } else {
                        keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(TextDecoder.decode(""), StringDecoder.decode(""), context.getPackageName()));
                    }
                } else if (type.equals(TextDecoder.decode(""))) {
                    config.setCharKeyMode(charKeyMode);
                    config.setKeypadType(KEYPADCHAR);
                    config.setPadOption(padOption);
                    config.setShiftDoubleTap(shiftDoubleTap);
                    config.setFunctionBar(functionBar);
                    config.setShiftNumber(shiftNumber);
                    config.setSupportCertKeypad(supportCertKeypad);
                    config.setAsciiMode(asciiMode);
                    config.setToolTipYPos(toolTipYPos);
                    config.setCharKeyPadButtonHeight(charKeyPadButtonHeight);
                    config.setNumKeyPadBackgroundColor(numKeyPadBackgroundColor);
                    if (dynamicView) {
                        keypadView = inflater.inflate(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()), null);
                    } else {
                        keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()));
                    }
                }
            }


            config.setUseTalkbackInSpeaker(useTalkbackInSpeaker);
            config.setNoPadding(noPadding);
            config.setParentViewClickable(parentViewClickable);
            config.setViewTopLayoutable(viewTopLayoutable);
            config.setBottomDoneButtonVisible(bottomDoneButtonVisible);
            config.setBottomDeleteButtonVisible(bottomDeleteButtonVisible);
            config.setBottomReplaceButtonVisible(bottomReplaceButtonVisible);
            config.setOkCancelChange(okCancelChange);
            config.setBackgroundClickClose(backgroundClickClose);
            config.setLocale(locale);
            config.setCustomDisplaySizeEnabled(customDisplaySizeEnabled);
            config.setCustomDisplayWidth(customDisplayWidth);
            config.setCustomDisplayHeight(customDisplayHeight);
            config.setRootLayoutName(rootLayoutName);
            config.setOriginalKeyPad(originalKeyPad);
            config.setUsingRootLinearLayout(usingRootLinearLayout);
            config.setCustomTopToolbar(customTopToolbar);
            config.setDoneButtonLayout(doneButtonLayout);
            config.setPreButtonLayout(preButtonLayout);
            config.setNextButtonLayout(nextButtonLayout);
            config.setTopToolbarHeight(topToolbarHeight);
            config.setAnyDensity(anyDensity);
            config.setShowPopup(showPopup);
            config.setKeypadWidthPercent(keypadWidthPercent);
            config.setKeypadPosX(keypadPosX);
            config.setKeypadPosY(keypadPosY);
            config.setKeypadPosition(keypadPosition);
            config.setKeypadIndexMap(keypadIndexMap);
            config.setEmptyClipDataMessage(emptyClipDataMessage);
            config.setFakeButtonPress(fakeButtonPress);
            // The view is set after the type branches so the config receives whichever view was
            // chosen or kept above.
            config.setKeypadView(keypadView);
            config.setOnClickListener(clickListener);

            // Zero means not configured, so the config keeps its own default for these two
            // heights.
            if (maxKeyPadHeight != 0)
                config.setMaxKeyPadHeight(maxKeyPadHeight);
            if (marginHeight != 0)
                config.setMarginHeight(marginHeight);

            config.setForegroundDrawableNames(foregroundDrawableNames);
            config.setBackgroundDrawableName(backgroundDrawableName);
            config.setReplaceButtonDrawables(replaceButtonDrawables);
            config.setDeleteButtonDrawables(deleteButtonDrawables);
            config.setNoSound(noSound);
            config.setToolTipVisible(toolTipVisible);


            // Exactly one controller is built from the finished config, chosen by dynamicView; its
            // constructor receives everything set above.
            if (dynamicView) {
                dynamicKeypad = new SecureInputController(context, config);
            } else {
                keypadController = new SecureViewController(context, config);
            }

        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Launches the keypad activity from a WebView URL in the same format that showFromWebUrl
     * reads. The URL's parameters fill local values, except masking, which is written into the
     * field and persists for later launches.
     */
    private boolean startFromWebUrl(WebView webView, String d, int inputType) {
        d = d.substring(d.lastIndexOf('/') + 1);
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + d);
        if (d.startsWith(TextDecoder.decode(""))) {
            String var[] = d.substring(d.lastIndexOf('?') + 1).split(StringDecoder.decode(""));
            String descValue = "";
            String printValue = "";
            String extraValue = "";
            String maxLengthValue = "";
            String fieldNameValue = "";
            String keypadType = "";
            String event = "";
            for (int j = 0; j < var.length; j++) {
                if (var[j].startsWith(TextDecoder.decode(""))) {
                    event = var[j].substring(var[j].lastIndexOf('=') + 1);
                } else if (var[j].startsWith(StringDecoder.decode(""))) {
                    keypadType = var[j].substring(var[j].lastIndexOf('=') + 1);
                } else if (var[j].startsWith(TextDecoder.decode(""))) {
                    fieldNameValue = var[j].substring(var[j].lastIndexOf('=') + 1);
                    try {
                        fieldNameValue = URLDecoder.decode(fieldNameValue, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }

                } else if (var[j].startsWith(StringDecoder.decode(""))) {
                    maxLengthValue = var[j].substring(var[j].lastIndexOf('=') + 1);
                } else if (var[j].startsWith(TextDecoder.decode(""))) {
                    descValue = var[j].substring(var[j].lastIndexOf('=') + 1);
                    try {
                        descValue = URLDecoder.decode(descValue, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (var[j].startsWith(StringDecoder.decode(""))) {
                    String strMask = var[j].substring(var[j].lastIndexOf('=') + 1);
                    try {
                        // Only UnsupportedEncodingException is caught, so a non-numeric masking
                        // value makes Integer.parseInt throw NumberFormatException out of this
                        // method.
                        this.masking = Integer.parseInt(URLDecoder.decode(strMask, encoding));
                    } catch (UnsupportedEncodingException e) {
                    }

                } else if (var[j].startsWith(TextDecoder.decode(""))) {
                    printValue = var[j].substring(var[j].lastIndexOf('=') + 1);
                    try {
                        printValue = URLDecoder.decode(printValue, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (var[j].startsWith(StringDecoder.decode(""))) {
                    extraValue = var[j].substring(var[j].lastIndexOf('=') + 1);
                    try {
                        extraValue = URLDecoder.decode(extraValue, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }

                }
            }

            if (event.equals(TextDecoder.decode(""))) {
                uiHandler.postAtFrontOfQueue(new HideInputMethodTask(this, webView));
            }
            Intent intent = null;
            // The keypad type parameter picks the activity class, and only the matching type adds
            // its own extras.
            if (keypadType.equals(StringDecoder.decode(""))) {
                intent = new Intent(context, NFilterNum.class);
                intent.putExtra(TextDecoder.decode(""), originalKeyPad);
            } else if (keypadType.equals(StringDecoder.decode(""))) {
                intent = new Intent(context, NFilterSerialNum.class);
            } else if (keypadType.equals(TextDecoder.decode(""))) {
                intent = new Intent(context, NFilterChar.class);
                intent.putExtra(StringDecoder.decode(""), shiftNumber);
                intent.putExtra(TextDecoder.decode(""), asciiMode);
                intent.putExtra(StringDecoder.decode(""), supportCertKeypad);
            }
            // An unrecognized keypad type still returns true, marking the URL as handled even
            // though no activity is started.
            if (intent == null) {
                return true;
            }

            if (xmlUrl != null && !xmlUrl.equals("")) {
                intent.putExtra(StringDecoder.decode(""), xmlUrl);
            } else {
                intent.putExtra(TextDecoder.decode(""), publicKey);
            }
            NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + printValue);
            intent.putExtra(TextDecoder.decode(""), printValue);
            NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + descValue);
            intent.putExtra(StringDecoder.decode(""), descValue);
            intent.putExtra(TextDecoder.decode(""), descriptionSecond);
            intent.putExtra(StringDecoder.decode(""), descriptionSize);
            intent.putExtra(TextDecoder.decode(""), descPosition);
            intent.putExtra(StringDecoder.decode(""), descriptionName);
            intent.putExtra(TextDecoder.decode(""), descriptionHint);
            intent.putExtra(StringDecoder.decode(""), descriptionType);
            if (fieldNameValue != null) {
                intent.putExtra(TextDecoder.decode(""), new String(fieldNameValue));
            }
            intent.putExtra(StringDecoder.decode(""), focusable);
            NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + focusable);
            intent.putExtra(TextDecoder.decode(""), keypadType);

            intent.putExtra(StringDecoder.decode(""), padOption);
            // The maximum length is sent exactly as it appeared in the URL, with no parsing or cap
            // at 64, unlike startKeypadActivity.
            intent.putExtra(TextDecoder.decode(""), new StringBuilder().insert(0, maxLengthValue).append("").toString());
            intent.putExtra(StringDecoder.decode(""), "");
            intent.putExtra(TextDecoder.decode(""), leftField);
            intent.putExtra(StringDecoder.decode(""), rightField);
            intent.putExtra(TextDecoder.decode(""), honeycombFullscreen);
            intent.putExtra(StringDecoder.decode(""), shiftDoubleTap);
            intent.putExtra(TextDecoder.decode(""), idCardNumEnabled);
            intent.putExtra(StringDecoder.decode(""), charKeyMode);
            intent.putExtra(TextDecoder.decode(""), plainNormalData);
            intent.putExtra(StringDecoder.decode(""), plainData);
            intent.putExtra(TextDecoder.decode(""), supportsAnyDensity);
            intent.putExtra(StringDecoder.decode(""), supportsLargeScreens);
            intent.putExtra(TextDecoder.decode(""), supportsSmallScreens);
            intent.putExtra(StringDecoder.decode(""), customDisplay);
            intent.putExtra(TextDecoder.decode(""), wifi);
            intent.putExtra(StringDecoder.decode(""), wifiEnabled);
            intent.putExtra(TextDecoder.decode(""), droidx);
            // Masking travels as decimal text, not as an int extra.
            intent.putExtra(StringDecoder.decode(""), "" + masking);
            intent.putExtra(TextDecoder.decode(""), backgroundColor);
            intent.putExtra(StringDecoder.decode(""), backgroundKeyPadColor);
            intent.putExtra(TextDecoder.decode(""), customLogo);
            intent.putExtra(StringDecoder.decode(""), customLogoLayout);
            intent.putExtra(TextDecoder.decode(""), functionBar);
            intent.putExtra(StringDecoder.decode(""), editViewSize);
            intent.putExtra(TextDecoder.decode(""), editViewHeight);
            intent.putExtra(StringDecoder.decode(""), gravity);
            intent.putExtra(TextDecoder.decode(""), extraValue);
            intent.putExtra(StringDecoder.decode(""), customEditViewLayout);
            intent.putExtra(TextDecoder.decode(""), serialNumberEditParams);
            intent.putExtra(StringDecoder.decode(""), okCancelChange);
            intent.putExtra(TextDecoder.decode(""), dynamicCustomLogo);
            intent.putExtra(StringDecoder.decode(""), nfLogo);
            intent.putExtra(TextDecoder.decode(""), locale);
            intent.putExtra(StringDecoder.decode(""), customDisplaySizeEnabled);
            intent.putExtra(TextDecoder.decode(""), customDisplayWidth);
            intent.putExtra(StringDecoder.decode(""), customDisplayHeight);
            intent.putExtra(TextDecoder.decode(""), localeEnabled);
            intent.putExtra(StringDecoder.decode(""), noSound);
            intent.putExtra(TextDecoder.decode(""), okButtonParams);
            intent.putExtra(StringDecoder.decode(""), cancelButtonParams);
            intent.putExtra(TextDecoder.decode(""), editTextParams);
            intent.putExtra(StringDecoder.decode(""), maxKeyPadHeight);
            intent.putExtra(TextDecoder.decode(""), marginHeight);
            intent.putExtra(StringDecoder.decode(""), numPadBackground);
            intent.putExtra(TextDecoder.decode(""), numKeyPadButtonHeight);
            intent.putExtra(StringDecoder.decode(""), charKeyPadButtonHeight);
            intent.putExtra(TextDecoder.decode(""), numPadSrc);
            intent.putExtra(StringDecoder.decode(""), numPadHeight);
            intent.putExtra(TextDecoder.decode(""), noPadding);
            intent.putExtra(StringDecoder.decode(""), fontName);
            intent.putExtra(TextDecoder.decode(""), keypadWidth);
            intent.putExtra(StringDecoder.decode(""), keypadPosX);
            intent.putExtra(TextDecoder.decode(""), keypadPosY);
            intent.putExtra(StringDecoder.decode(""), keypadLayoutType);
            intent.putExtra(TextDecoder.decode(""), anyDensity);
            intent.putExtra(StringDecoder.decode(""), showPopup);
            intent.putExtra(TextDecoder.decode(""), foregroundDrawableNames);
            intent.putExtra(StringDecoder.decode(""), backgroundDrawableName);
            intent.putExtra(TextDecoder.decode(""), replaceButtonDrawables);
            intent.putExtra(StringDecoder.decode(""), deleteButtonDrawables);
            intent.putExtra(TextDecoder.decode(""), toolTipVisible);
            intent.putExtra(StringDecoder.decode(""), useTalkbackInSpeaker);

            Activity activity = (Activity) context;
            if (intent != null) {
                // The caller's inputType becomes the request code, so the result comes back in the
                // Activity's onActivityResult under that code.
                activity.startActivityForResult(intent, inputType);
            }
            return true;
        }
        return false;
    }

    /**
     * Builds an in-layout keypad for keypadType from the current fields and returns the view it
     * selected. The view is inflated detached in dynamic mode, or when activityForXml is false, in
     * which case it is given a resource id so later lookups find it. Otherwise it is looked up in
     * the Activity layout. An unrecognized keypadType keeps the previous keypadView.
     */
    public View onViewNFilter(long keypadType, boolean flag) {
        NFilterConfig config = new NFilterConfig();
        LayoutInflater mInflater = (LayoutInflater) ((Activity) context).getSystemService(TextDecoder.decode(""));
        config.setFieldName(fieldName);
        if (xmlUrl != null && !xmlUrl.equals("")) {
            config.setXmlUrl(xmlUrl);
        } else {
            config.setPublicKey(publicKey);
        }
        // Unlike the URL path, this uses the field value, which every setter has already clamped
        // to 64.
        config.setMaxLength(maxLength);
        config.setPlainNormalData(plainNormalData);
        config.setPlainData(plainData);
        config.setUseTalkbackInSpeaker(useTalkbackInSpeaker);


        // Only the character keypad receives the shift, function-bar and tooltip settings. The
        // number keypads instead receive pad background, height, bezel and color settings.
        if (keypadType == KEYPADCHAR) {
            config.setPadOption(padOption);
            config.setShiftDoubleTap(shiftDoubleTap);
            config.setCharKeyMode(charKeyMode);
            config.setFunctionBar(functionBar);
            config.setShiftNumber(this.shiftNumber);
            config.setSupportCertKeypad(supportCertKeypad);
            config.setToolTipYPos(toolTipYPos);
            config.setCharKeyPadButtonHeight(charKeyPadButtonHeight);

            if (dynamicView) {
                keypadView = mInflater.inflate(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()), null);
            } else if (!activityForXml) {
                keypadView = mInflater.inflate(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()), null);
                keypadView.setId(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()));
            } else {
                keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()));
            }
        } else if (keypadType == KEYPADNUM) {
            config.setNumPadBackground(numPadBackground);
            config.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
            config.setNumPadSrc(numPadSrc);
            config.setNumPadHeight(numPadHeight);
            config.setBezel(bezelSize, bezelColor);
            config.setNumKeyPadBackgroundColor(numKeyPadBackgroundColor);
            if (dynamicView) {
                keypadView = mInflater.inflate(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()), null);
            } else if (!activityForXml) {
                keypadView = mInflater.inflate(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()), null);
                keypadView.setId(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()));
            } else {
                keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()));
            }
        } else if (keypadType == KEYPADSERIALNUM) {
            config.setNumPadBackground(numPadBackground);
            config.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
            config.setNumPadSrc(numPadSrc);
            config.setNumPadHeight(numPadHeight);
            config.setBezel(bezelSize, bezelColor);
            config.setNumKeyPadBackgroundColor(numKeyPadBackgroundColor);
            config.setEmptyButtonRes(emptyButtonRes);
            if (dynamicView) {
                keypadView = mInflater.inflate(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()), null);
            } else if (!activityForXml) {
                keypadView = mInflater.inflate(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()), null);
                keypadView.setId(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()));
            } else {
                keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()));
            }
        } else if (keypadType == KEYPADPINNUM) {
            config.setNumPadBackground(numPadBackground);
            config.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
            config.setNumPadSrc(numPadSrc);
            config.setNumPadHeight(numPadHeight);
            config.setBezel(bezelSize, bezelColor);
            config.setNumKeyPadBackgroundColor(numKeyPadBackgroundColor);
            config.setDescription(description);
            config.setDescriptionName(descriptionName);
            config.setPinNumberLabel(pinNumberLabel);
            if (!activityForXml) {
                keypadView = mInflater.inflate(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()), null);
                keypadView.setId(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()));
            } else {
                keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), context.getPackageName()));
            }
        }

        config.setNoPadding(noPadding);
        config.setButtonHeight(buttonHeight);
        config.setParentViewClickable(parentViewClickable);
        config.setViewTopLayoutable(viewTopLayoutable);
        config.setBottomDoneButtonVisible(bottomDoneButtonVisible);
        config.setBottomDeleteButtonVisible(bottomDeleteButtonVisible);
        config.setBottomReplaceButtonVisible(bottomReplaceButtonVisible);
        config.setOkCancelChange(okCancelChange);
        config.setBackgroundClickClose(backgroundClickClose);
        config.setLocale(locale);
        config.setCustomDisplaySizeEnabled(customDisplaySizeEnabled);
        config.setCustomDisplayWidth(customDisplayWidth);
        config.setCustomDisplayHeight(customDisplayHeight);
        // The keypad type is set last among the per-type fields, so the config receives the
        // caller's selector even when no branch above matched.
        config.setKeypadType(keypadType);
        config.setCustomDisplaySizeEnabled(customDisplaySizeEnabled);
        config.setCustomDisplayWidth(customDisplayWidth);
        config.setCustomDisplayHeight(customDisplayHeight);
        config.setRootLayoutName(rootLayoutName);
        config.setOriginalKeyPad(originalKeyPad);
        config.setKeypadView(keypadView);
        config.setActivityForXml(activityForXml);
        config.setSerialNumBottomSpecialKey(serialNumBottomSpecialKey);
        config.setCustomTopToolbar(customTopToolbar);
        config.setDoneButtonLayout(doneButtonLayout);
        config.setPreButtonLayout(preButtonLayout);
        config.setNextButtonLayout(nextButtonLayout);
        config.setTopToolbarHeight(topToolbarHeight);
        config.setAnyDensity(anyDensity);
        config.setShowPopup(showPopup);
        config.setKeypadWidthPercent(keypadWidthPercent);
        config.setKeypadPosX(keypadPosX);
        config.setKeypadPosY(keypadPosY);
        config.setKeypadPosition(keypadPosition);
        config.setKeypadIndexMap(keypadIndexMap);
        config.setUsingRootLinearLayout(usingRootLinearLayout);
        config.setEmptyClipDataMessage(emptyClipDataMessage);
        config.setFakeButtonPress(fakeButtonPress);
        config.setKeypadView(keypadView);
        config.setOnClickListener(clickListener);
        if (maxKeyPadHeight != 0)
            config.setMaxKeyPadHeight(maxKeyPadHeight);
        if (marginHeight != 0)
            config.setMarginHeight(marginHeight);
        config.setForegroundDrawableNames(foregroundDrawableNames);
        config.setBackgroundDrawableName(backgroundDrawableName);
        config.setReplaceButtonDrawables(replaceButtonDrawables);
        config.setDeleteButtonDrawables(deleteButtonDrawables);
        config.setNoSound(noSound);
        config.setToolTipVisible(toolTipVisible);
        // The same mode switch as in showFromWebUrl; the controller must exist before the returned
        // view is used.
        if (dynamicView) {
            dynamicKeypad = new SecureInputController(context, config);
        } else {
            keypadController = new SecureViewController(context, config);
        }
        return keypadView;
    }

    public void onViewNFilter(long KEYPAD) {
        onViewNFilter(KEYPAD, false);
    }

    @Deprecated
    public void onNFilter(View view, long KEYPAD, String fieldName, int maxLength, String js, String type, int charKeyMode, boolean shiftNumber, int masking, int INPUT_TYPE) {
        startKeypadActivity(view, KEYPAD, fieldName, maxLength + "", js, type, charKeyMode, shiftNumber, false, masking, INPUT_TYPE);
    }

    /**
     * Passes null, -1 and false for everything optional, so startKeypadActivity keeps every stored
     * field and launches with the current configuration.
     */
    public void onNFilter(View view, long KEYPAD, int INPUT_TYPE) {
        startKeypadActivity(view, KEYPAD, null, null, null, null, -1, false, false, -1, INPUT_TYPE);
    }

    @Deprecated
    public void onNFilter(View view, long KEYPAD, String fieldName, int maxLength, String js, String type, int charKeyMode, boolean shiftNumber, int INPUT_TYPE) {
        startKeypadActivity(view, KEYPAD, fieldName, maxLength + "", js, type, charKeyMode, shiftNumber, false, -1, INPUT_TYPE);
    }

    @Deprecated
    public void onNFilter(View view, long KEYPAD, String fieldName, int maxLength, String js, String type, int charKeyMode, boolean shiftNumber, boolean asciiMode, int INPUT_TYPE) {
        startKeypadActivity(view, KEYPAD, fieldName, maxLength + "", js, type, charKeyMode, shiftNumber, asciiMode, -1, INPUT_TYPE);
    }

    /**
     * keyMode values of 0 or below leave charKeyMode unchanged, and masking -1 leaves masking
     * unchanged. The int maxLength is turned into a decimal string that startKeypadActivity parses
     * back and clamps.
     */
    @Deprecated
    public void onNFilter(View view, long KEYPAD, String fieldName, int maxLength, String js, String type, int keyMode, int masking, int INPUT_TYPE) {
        startKeypadActivity(view, KEYPAD, fieldName, maxLength + "", js, type, keyMode, true, false, masking, INPUT_TYPE);
    }

    @Deprecated
    public void onNFilter(View view, long KEYPAD, int maxLength, String js, String type, int INPUT_TYPE) {
        onNFilter(view, KEYPAD, null, maxLength, js, type, 0, INPUT_TYPE);
    }

    @Deprecated
    public void onNFilter(View view, long KEYPAD, String fieldName, int maxLength, String js, String type, int keyMode, int INPUT_TYPE) {
        startKeypadActivity(view, KEYPAD, fieldName, maxLength + "", js, type, keyMode, true, false, -1, INPUT_TYPE);
    }

    @Deprecated
    public void onNFilter(View view, long KEYPAD, int maxLength, String js, String type, int masking, int INPUT_TYPE) {
        onNFilter(view, KEYPAD, null, maxLength, js, type, 0, masking, INPUT_TYPE);
    }

    @Deprecated
    public void setOnNFilter(View view, int keypadType, int maxLength, String js, String type, int keyMode, int INPUT_TYPE) {
        setOnNFilter(view, keypadType, null, maxLength, js, type, keyMode, true, false, INPUT_TYPE);
    }

    @Deprecated
    public void setOnNFilter(View view, int keypadType, int maxLength, String js, String type, int INPUT_TYPE) {
        setOnNFilter(view, keypadType, null, maxLength, js, type, charKeyMode, true, false, INPUT_TYPE);
    }

    /**
     * Attaches both a click listener and a focus listener built from the same arguments, so the
     * keypad opens on either event.
     */
    @Deprecated
    public void setOnNFilter(View view, int keypadType, String fieldName, int maxLength, String js, String type, int keyMode, boolean shiftNumber, boolean asciiMode, int INPUT_TYPE) {
        view.setOnClickListener(new NumberClickListener(this, keypadType, fieldName, maxLength, js, type, keyMode, INPUT_TYPE));
        view.setOnFocusChangeListener(new FocusChangeListener(this, keypadType, fieldName, maxLength, js, type, keyMode, INPUT_TYPE));
    }

    /**
     * Full teardown, which acts only when keypadView is set. It calls resume then destroy on the
     * view controller, closes the dynamic controller, frees the drawing cache and child views, and
     * detaches the view from its parent. It then nulls keypadView and context, so setCurrActivity
     * must run before the next show or dp setter.
     */
    public void nFilterClear() {
        if (keypadView != null) {
            if (keypadController != null) {
                keypadController.resume();
                keypadController.destroy();
                keypadController = null;
            }

            if (dynamicKeypad != null) {
                dynamicKeypad.close();
                dynamicKeypad = null;
            }

            if (keypadView.getDrawingCache() != null) {
                keypadView.destroyDrawingCache();
            }
            ActionStrings.releaseViews(keypadView);
            ViewGroup parentView = (ViewGroup) keypadView.getParent();
            if (parentView != null) {
                parentView.removeView(keypadView);
            }
            keypadView = null;
            context = null;
        }
    }

    /**
     * Non-null or non-negative arguments overwrite the stored fields before launching, so they
     * persist for later calls. For example, maxLength "80" stores 64, and "abc" throws
     * NumberFormatException.
     */
    private void startKeypadActivity(View view, long KEYPAD, String fieldName, String maxLength, String js, String type, int keyMode, boolean shiftNumber, boolean asciiMode, int masking, int INPUT_TYPE) {
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode(""));
        if (fieldName != null) {
            this.fieldName = fieldName.getBytes();
        }
        if (maxLength != null) {
            this.maxLength = Math.min(Integer.parseInt(maxLength), 64);
        }
        if (js != null) {
            description = js;
        }
        // Only a positive keyMode replaces charKeyMode, and only masking above -1 replaces
        // masking, so callers pass 0 or -1 to keep the stored value.
        if (keyMode > 0) {
            charKeyMode = keyMode;
        }
        if (masking > -1) {
            this.masking = masking;
        }
        Intent intent = null;
        // The character keypad reads the stored shiftNumber and asciiMode fields, not the
        // parameters of the same name.
        if (KEYPAD == KEYPADCHAR) {
            intent = new Intent(context, NFilterChar.class);
            NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtra(TextDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtra(TextDecoder.decode(""), this.shiftNumber);
            intent.putExtra(StringDecoder.decode(""), this.asciiMode);
            intent.putExtra(TextDecoder.decode(""), supportCertKeypad);
        } else if (KEYPAD == KEYPADNUM) {
            intent = new Intent(context, NFilterNum.class);
            intent.putExtra(StringDecoder.decode(""), TextDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), originalKeyPad);
        } else if (KEYPAD == KEYPADSERIALNUM) {
            intent = new Intent(context, NFilterSerialNum.class);
            intent.putExtra(TextDecoder.decode(""), StringDecoder.decode(""));
        }

        // KEYPADPINNUM and any unknown selector stop here after logging, because only the three
        // listed keypads have an activity.
        if (intent == null) {
            NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (xmlUrl != null && !xmlUrl.equals("")) {
            intent.putExtra(StringDecoder.decode(""), xmlUrl);
        } else {
            intent.putExtra(TextDecoder.decode(""), publicKey);
        }

        intent.putExtra(TextDecoder.decode(""), type);
        intent.putExtra(StringDecoder.decode(""), description);
        if (this.fieldName != null) {
            intent.putExtra(TextDecoder.decode(""), new String(this.fieldName));
        }
        intent.putExtra(StringDecoder.decode(""), padOption);
        // maxLength is sent as decimal text taken from the clamped field.
        intent.putExtra(TextDecoder.decode(""), "" + this.maxLength);
        intent.putExtra(StringDecoder.decode(""), "");
        intent.putExtra(TextDecoder.decode(""), leftField);
        intent.putExtra(StringDecoder.decode(""), rightField);
        intent.putExtra(TextDecoder.decode(""), honeycombFullscreen);
        intent.putExtra(StringDecoder.decode(""), shiftDoubleTap);
        intent.putExtra(TextDecoder.decode(""), idCardNumEnabled);
        intent.putExtra(StringDecoder.decode(""), charKeyMode);
        intent.putExtra(TextDecoder.decode(""), plainNormalData);
        intent.putExtra(StringDecoder.decode(""), plainData);
        intent.putExtra(TextDecoder.decode(""), supportsAnyDensity);
        intent.putExtra(StringDecoder.decode(""), supportsLargeScreens);
        intent.putExtra(TextDecoder.decode(""), supportsSmallScreens);
        intent.putExtra(StringDecoder.decode(""), customDisplay);
        intent.putExtra(TextDecoder.decode(""), wifi);
        intent.putExtra(StringDecoder.decode(""), wifiEnabled);
        intent.putExtra(TextDecoder.decode(""), droidx);
        intent.putExtra(StringDecoder.decode(""), focusable);
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + focusable);
        intent.putExtra(TextDecoder.decode(""), "" + this.masking);
        intent.putExtra(StringDecoder.decode(""), backgroundColor);
        intent.putExtra(TextDecoder.decode(""), descriptionSecond);
        intent.putExtra(StringDecoder.decode(""), backgroundKeyPadColor);
        intent.putExtra(TextDecoder.decode(""), customLogo);
        intent.putExtra(StringDecoder.decode(""), customLogoLayout);
        intent.putExtra(TextDecoder.decode(""), functionBar);
        intent.putExtra(StringDecoder.decode(""), descriptionSize);
        intent.putExtra(TextDecoder.decode(""), descPosition);
        intent.putExtra(StringDecoder.decode(""), editViewSize);
        intent.putExtra(TextDecoder.decode(""), editViewHeight);
        intent.putExtra(StringDecoder.decode(""), gravity);
        intent.putExtra(TextDecoder.decode(""), descriptionName);
        intent.putExtra(StringDecoder.decode(""), descriptionHint);
        intent.putExtra(TextDecoder.decode(""), descriptionType);
        intent.putExtra(StringDecoder.decode(""), customEditViewLayout);
        intent.putExtra(TextDecoder.decode(""), serialNumberEditParams);
        intent.putExtra(StringDecoder.decode(""), okCancelChange);
        intent.putExtra(TextDecoder.decode(""), dynamicCustomLogo);
        intent.putExtra(StringDecoder.decode(""), nfLogo);
        intent.putExtra(TextDecoder.decode(""), locale);
        intent.putExtra(StringDecoder.decode(""), customDisplaySizeEnabled);
        intent.putExtra(TextDecoder.decode(""), customDisplayWidth);
        intent.putExtra(StringDecoder.decode(""), customDisplayHeight);
        intent.putExtra(TextDecoder.decode(""), localeEnabled);
        intent.putExtra(StringDecoder.decode(""), noSound);
        intent.putExtra(TextDecoder.decode(""), okButtonParams);
        intent.putExtra(StringDecoder.decode(""), cancelButtonParams);
        intent.putExtra(TextDecoder.decode(""), editTextParams);
        intent.putExtra(StringDecoder.decode(""), maxKeyPadHeight);
        intent.putExtra(TextDecoder.decode(""), marginHeight);
        intent.putExtra(StringDecoder.decode(""), numPadBackground);
        intent.putExtra(TextDecoder.decode(""), numKeyPadButtonHeight);
        intent.putExtra(StringDecoder.decode(""), charKeyPadButtonHeight);
        intent.putExtra(TextDecoder.decode(""), numPadSrc);
        intent.putExtra(StringDecoder.decode(""), numPadHeight);
        intent.putExtra(TextDecoder.decode(""), noPadding);
        intent.putExtra(StringDecoder.decode(""), fontName);
        intent.putExtra(TextDecoder.decode(""), keypadWidth);
        intent.putExtra(StringDecoder.decode(""), keypadPosX);
        intent.putExtra(TextDecoder.decode(""), keypadPosY);
        intent.putExtra(StringDecoder.decode(""), keypadLayoutType);
        intent.putExtra(TextDecoder.decode(""), anyDensity);
        intent.putExtra(StringDecoder.decode(""), showPopup);
        intent.putExtra(TextDecoder.decode(""), foregroundDrawableNames);
        intent.putExtra(StringDecoder.decode(""), backgroundDrawableName);
        intent.putExtra(TextDecoder.decode(""), replaceButtonDrawables);
        intent.putExtra(StringDecoder.decode(""), deleteButtonDrawables);
        intent.putExtra(TextDecoder.decode(""), toolTipVisible);
        intent.putExtra(StringDecoder.decode(""), useTalkbackInSpeaker);
        intent.putExtra(TextDecoder.decode(""), serialNumBottomSpecialKey);
        intent.putExtra(StringDecoder.decode(""), useLastSpaceMarking);

        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode(""));
        // The cast throws ClassCastException if the stored context is not an Activity;
        // startActivityForResult then uses INPUT_TYPE as the request code.
        Activity activity = (Activity) context;
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode(""));
        if (intent != null) {
            activity.startActivityForResult(intent, INPUT_TYPE);
        }
    }

    /**
     * GONE also closes the dynamic controller but keeps its reference. Any other visibility value
     * is applied to the view directly.
     */
    @Deprecated
    public void nFilterVisibility(int visibility) {
        if (keypadView != null) {
            if (visibility == View.GONE && dynamicKeypad != null) {
                dynamicKeypad.close();
            }
            keypadView.setVisibility(visibility);
        }
    }

    /**
     * Reports GONE when no keypad view exists, so callers need no null check.
     */
    public int isNFilterViewVisibility() {
        return keypadView == null ? View.GONE : keypadView.getVisibility();
    }
}
