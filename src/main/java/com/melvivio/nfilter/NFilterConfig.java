/*
 * A plain holder of keypad settings: private fields with initial values, setters that overwrite
 * them and getters that return them, with no validation or checks between fields. Most fields can
 * only be written, a block can only be read, and some have both a setter and a getter. Array and
 * map setters keep the caller's object itself, so later changes by the caller show through.
 * isComplete measures the typed input against maxLength, and release clears the typed input and
 * the references to the key, click listener and keypad view.
 */
package com.melvivio.nfilter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;

import java.util.HashMap;

// What a keypad is opened with: NFilter and the keypad screens fill it, the keypad controllers read it.
// Also a holder of the keypad's hidden strings (they stay as written).
public class NFilterConfig {

    /**
     * The fields fall into three groups. From aes to sUseShffle each has a setter and some also
     * have a getter. From actionBarHeight to usesDefaultLayout there is a getter only. The bezel
     * pair is written by setBezel. Booleans start false unless an initializer says otherwise.
     */
    private boolean aes = false;
    /**
     * Starts true, unlike most flags here; isActivityForXml returns it unchanged.
     */
    private boolean activityForXml = true;
    private boolean allowSpecial = false;
    /**
     * Starts true and is written only through setAnyDensity.
     */
    private boolean anyDensity = true;
    private boolean asciiMode = false;
    private boolean autoCapitalize = false;
    private boolean autoFill = false;
    private boolean autoPaste = false;
    private boolean autoSubmit = false;
    private boolean backgroundClickClose = false;
    private String backgroundDrawableName = "";
    /**
     * All three bottom-button flags start true, so those buttons count as visible until a setter
     * turns them off.
     */
    private boolean bottomDeleteButtonVisible = true;
    private boolean bottomDoneButtonVisible = true;
    private boolean bottomReplaceButtonVisible = true;
    /**
     * Zero until setButtonHeight is called. getButtonHeight returns the raw number; no unit
     * conversion happens in this class.
     */
    private int buttonHeight = 0;
    private int buttonId = 0;
    private String buttonText = "";
    private boolean cancelable = false;
    private int charKeyMode = 0;
    private int charKeyPadButtonHeight = 0;
    private int colorCode = 0;
    private int customDisplayHeight = 0;
    private boolean customDisplaySizeEnabled = false;
    private int customDisplayWidth = 0;
    /**
     * Starts as an empty map, not null. setCustomMap replaces the whole map with the caller's
     * object, which may be null, rather than merging entries.
     */
    private HashMap<Integer, String> customMap = new HashMap<Integer, String>();
    private String customTitle = "";
    private boolean customTopToolbar = false;
    /**
     * Two-slot string arrays like this start with both slots null. Their setters replace the array
     * itself, so its length afterwards is whatever the caller passed.
     */
    private String[] deleteButtonDrawables = new String[2];
    private String description = "";
    private String descriptionName = "";
    private String doneButtonLayout = "";
    private String[] dummyLabels = new String[2];
    private String emptyButtonRes = "";
    private String emptyClipDataMessage = "";
    private boolean enabled = true;
    /**
     * Byte-array fields start as empty arrays rather than null, so reading length before any
     * setter runs gives 0 instead of throwing.
     */
    private byte[] encryptedData = new byte[0];
    private String encryptedKey = "";
    private HashMap<Integer, String> extraMap = new HashMap<Integer, String>();
    private String extraString = "";
    private HashMap<Integer, String> extrasMap = new HashMap<Integer, String>();
    private boolean fLength = false;
    private boolean fakeButtonPress = false;
    private byte[] fieldName = new byte[0];
    private boolean flag = false;
    private HashMap<Integer, String> foregroundDrawableNames = new HashMap<Integer, String>();
    private long functionBar = 0;
    private boolean hideText = false;
    private String[] hints = new String[2];
    private boolean injectKeyEvents = false;
    /**
     * Holds the whole typed entry as bytes. KeyButtonClickListener replaces it after every key
     * with all parts joined. isComplete compares its length with maxLength, and release resets it
     * to empty.
     */
    private byte[] inputData = new byte[0];
    private int inputLength = 0;
    private int inputMode = 0;
    private float inputSize = 0f;
    private byte[] iv = new byte[0];
    private byte[] keyData = new byte[0];
    private int keyFlags = 0;
    private String keyLabel = "";
    private String[] keyLabels = new String[2];
    private int keyLayoutType = 0;
    private int keyPadMode = 0;
    private String[] keyValues = new String[2];
    private String[] keyValues2 = new String[2];
    private boolean keyboardLocked = false;
    /**
     * Null until setKeypadIndexMap is called.
     */
    private int[] keypadIndexMap = null;
    private String keypadName = "";
    private int keypadPosX = 0;
    private int keypadPosY = 0;
    private int keypadPosition = 0;
    /**
     * A long code kept exactly as given; nothing here checks it against a set of known values.
     */
    private long keypadType = 0;
    /**
     * Null until setKeypadView is called. getKeypadView returns the same view object, and release
     * sets it back to null.
     */
    private View keypadView = null;
    private int keypadWidthPercent = 0;
    private String label = "";
    private String[] labels = new String[2];
    private int layoutOption = 0;
    private String leftButtonSize = "";
    private String locale = "";
    private boolean lockMode = false;
    private int marginHeight = 0;
    private int maxBytes = 0;
    private int maxInput = 0;
    private int maxKeyPadHeight = 0;
    /**
     * Default limit used by isComplete: with 64, an entry of 64 bytes counts as complete and one
     * of 63 does not.
     */
    private int maxLength = 64;
    private String nextButtonLayout = "";
    private boolean noCopy = false;
    private boolean noPadding = false;
    private boolean noSound = false;
    private int numKeyPadBackgroundColor = 0;
    private int numKeyPadButtonHeight = 0;
    private String numPadBackground = "";
    /**
     * Default 0.4, stored as given by setNumPadHeight with no range check.
     */
    private float numPadHeight = 0.4f;
    private String numPadSrc = "";
    private boolean okCancelChange = false;
    /**
     * Written by setOnClickListener and read by getClickListener, whose names differ. It is null
     * by default and null again after release.
     */
    private NFilterOnClickListener onClickListener = null;
    private byte[] onlyMouse = new byte[0];
    private boolean originalKeyPad = false;
    private int padOption = 0;
    private boolean parentViewClickable = false;
    private String pinNumberLabel = "";
    private boolean plainData = false;
    private String plainKey = "";
    private boolean plainNormalData = false;
    private boolean portrait = false;
    private boolean portraitOLnly = false;
    private String preButtonLayout = "";
    private String prompt = "";
    /**
     * Starts as an empty array, but release sets it to null, so getPublicKey can return either
     * depending on whether release has run.
     */
    private byte[] publicKey = new byte[0];
    private boolean randomize = false;
    private String[] replaceButtonDrawables = new String[2];
    private int resId = 0;
    private boolean reverse = false;
    private String rootLayoutName = "";
    private String salt = "";
    private float scaleFactor = 0f;
    private boolean scrambleKeys = false;
    private int screenMode = 0;
    private String secondaryKey = "";
    private byte[] secret = new byte[0];
    private boolean secureFlag = false;
    private boolean secureKeypad = false;
    private boolean serialNumBottomSpecialKey = false;
    private boolean shiftDoubleTap = false;
    private boolean shiftNumber = false;
    private boolean showKeyboard = false;
    /**
     * Starts true; setShowPopup is the only way to change it.
     */
    private boolean showPopup = true;
    private String spec = "";
    private String status = "";
    private int styleId = 0;
    private boolean supportCertKeypad = false;
    private long timeout = 0;
    /**
     * Starts true and is read with isToolTipVisible, alongside the offset returned by
     * getToolTipYPos.
     */
    private boolean toolTipVisible = true;
    private int toolTipYPos = 0;
    private int topToolbarHeight = 0;
    private boolean twoPart = false;
    private String useSHA256 = "";
    private boolean useSubstitution = false;
    private boolean useTalkbackInSpeaker = false;
    private boolean usingRootLinearLayout = false;
    /**
     * Starts true; written only through setViewTopLayoutable.
     */
    private boolean viewTopLayoutable = true;
    private String xmlUrl = "";
    private boolean bHideKeys = false;
    private int sInputLength = 0;
    private int sInputLimit = 0;
    private String sLabelText = "";
    private String sPlainText = "";
    private int sTextSize = 0;
    private boolean sUseShffle = false;
    /**
     * From here to usesDefaultLayout no setter exists, so within this class these fields keep the
     * initial values written here and their getters return them.
     */
    private int actionBarHeight = 0;
    /**
     * The size strings in this group start as null, not as empty strings, so callers of their
     * getters need to handle null.
     */
    private String actionButtonSize = null;
    private int actionLayoutHeight = 0;
    /**
     * Null at start, so getAlignRules returns null rather than an empty array.
     */
    private int[] alignRules = null;
    private String[] altKeyValues = new String[2];
    private int backgroundColor = 0;
    private String[] backspaceImages = new String[2];
    private String blankKeyImage = "";
    private int borderColor = 0;
    private int borderWidth = 0;
    private int bottomMargin = 0;
    private String buttonBackground = "";
    private String buttonOption = "";
    private int charMode = 0;
    private String[] clearImages = new String[2];
    private String closeButtonSize = null;
    private String confirmButtonSize = null;
    /**
     * Both view references start null.
     */
    private View containerView = null;
    private View customView = null;
    private float customWidthRatio = 0f;
    private int deleteMode = 0;
    private String displayMode = "";
    private String errorCodeKinds = "";
    private String errorMessage = "";
    private String firstButtonSize = null;
    private String firstSize = null;
    private int flagCount = 0;
    private String functionButtonSize = null;
    /**
     * Null until the first getHandler call creates it; later calls reuse it.
     */
    private Handler handler = null;
    private String hashKey = "";
    private String iniIndex = "";
    private String initVector = "";
    private byte[] ip = new byte[0];
    private String keyBackground = "";
    private int keyHeight = 0;
    private int keyIndex = 0;
    private String keyName = "";
    private int keyOffset = 0;
    private int keySpace = 0;
    private String keyString = "";
    private int keypadLevel = 0;
    private String keypadSkin = "";
    private int keypadState = 0;
    private String keypadTheme = "";
    private int layoutHeight = 0;
    private String layoutName = "";
    private int layoutType = 0;
    private int leftMargin = 0;
    private int margin = 0;
    private int port = 0;
    private String pwdImgSize = null;
    private String pwdKeySize = null;
    private String pwdLabelSize = null;
    /**
     * An empty map at start. getResultCodes hands out this map itself, so entries a caller puts
     * into it stay in the config.
     */
    private HashMap<Integer, String> resultCodes = new HashMap<Integer, String>();
    private String returnMsgFlag = "";
    private String returnType = "";
    private int rightMargin = 0;
    private int rowLimit = 0;
    private String secondButtonSize = null;
    private String secondSize = null;
    private String secondaryButtonSize = null;
    private int showMode = 0;
    private int state = 0;
    private String tertiaryButtonSize = null;
    private String thirdButtonSize = null;
    private String thirdSize = null;
    private int titleHeight = 0;
    private String titleText1 = "";
    private String titleText2 = "";
    private int topBarHeight = 0;
    private String viewMode = "";
    private int widthPercent = 0;
    private boolean hasExtraButtons = false;
    private boolean hideSomeKeys = false;
    private boolean alternateSet = false;
    private boolean cancelTouchOnRelease = false;
    private boolean directEncrypt = false;
    private boolean encrypted = false;
    private boolean fixedLayout = false;
    private boolean fixedSize = false;
    /**
     * flagE, flagM, heightEnabled and secure start true; the other flags in this block start
     * false.
     */
    private boolean flagE = true;
    private boolean flagJ = false;
    private boolean flagM = true;
    private boolean gestureEnabled = false;
    private boolean heightEnabled = true;
    private boolean keepLayoutSize = false;
    private boolean layoutFixed = false;
    private boolean offsetTopMargin = false;
    private boolean prefixOmitted = false;
    private boolean secure = true;
    private boolean showErrorDialog = false;
    private boolean showValue = false;
    private boolean skipEncMarker = false;
    private boolean startHidden = false;
    private boolean tablet = false;
    private boolean topAligned = false;
    private boolean touchInput = false;
    private boolean omitEncodedPrefix = false;
    private boolean useAltLayout = false;
    private boolean useGesture = false;
    private boolean useTouchListener = false;
    private boolean usesDefaultLayout = false;
    /**
     * Written only as a pair, through setBezel.
     */
    private int bezelSize = 0;
    private int bezelColor = 0;

    /**
     * Returns the same reference it receives, including null, with no transformation, so wrapping
     * a literal in it never changes the value.
     */
    public static String decode(String value) {
        return value;
    }

    public void setAES(boolean aes) {
        this.aes = aes;
    }

    /**
     * Overwrites the true default; passing false makes isActivityForXml report false.
     */
    public void setActivityForXml(boolean activityForXml) {
        this.activityForXml = activityForXml;
    }

    public void setAllowSpecial(boolean allowSpecial) {
        this.allowSpecial = allowSpecial;
    }

    public void setAnyDensity(boolean anyDensity) {
        this.anyDensity = anyDensity;
    }

    public void setAsciiMode(boolean asciiMode) {
        this.asciiMode = asciiMode;
    }

    public void setAutoCapitalize(boolean autoCapitalize) {
        this.autoCapitalize = autoCapitalize;
    }

    public void setAutoFill(boolean autoFill) {
        this.autoFill = autoFill;
    }

    public void setAutoPaste(boolean autoPaste) {
        this.autoPaste = autoPaste;
    }

    public void setAutoSubmit(boolean autoSubmit) {
        this.autoSubmit = autoSubmit;
    }

    /**
     * Stored as given and not read anywhere in this class.
     */
    public void setBackgroundClickClose(boolean backgroundClickClose) {
        this.backgroundClickClose = backgroundClickClose;
    }

    public void setBackgroundDrawableName(String backgroundDrawableName) {
        this.backgroundDrawableName = backgroundDrawableName;
    }

    public void setBottomDeleteButtonVisible(boolean bottomDeleteButtonVisible) {
        this.bottomDeleteButtonVisible = bottomDeleteButtonVisible;
    }

    public void setBottomDoneButtonVisible(boolean bottomDoneButtonVisible) {
        this.bottomDoneButtonVisible = bottomDoneButtonVisible;
    }

    public void setBottomReplaceButtonVisible(boolean bottomReplaceButtonVisible) {
        this.bottomReplaceButtonVisible = bottomReplaceButtonVisible;
    }

    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
    }

    public void setButtonId(int buttonId) {
        this.buttonId = buttonId;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Stored as given and not read back anywhere in this class.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCharKeyMode(int charKeyMode) {
        this.charKeyMode = charKeyMode;
    }

    public void setCharKeyPadButtonHeight(int charKeyPadButtonHeight) {
        this.charKeyPadButtonHeight = charKeyPadButtonHeight;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public void setCustomDisplayHeight(int customDisplayHeight) {
        this.customDisplayHeight = customDisplayHeight;
    }

    public void setCustomDisplaySizeEnabled(boolean customDisplaySizeEnabled) {
        this.customDisplaySizeEnabled = customDisplaySizeEnabled;
    }

    public void setCustomDisplayWidth(int customDisplayWidth) {
        this.customDisplayWidth = customDisplayWidth;
    }

    /**
     * Keeps the caller's map itself; a null argument replaces the empty default with null.
     */
    public void setCustomMap(HashMap<Integer, String> customMap) {
        this.customMap = customMap;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public void setCustomTopToolbar(boolean customTopToolbar) {
        this.customTopToolbar = customTopToolbar;
    }

    /**
     * Keeps the caller's array, so the caller's later writes to it change what this config holds.
     */
    public void setDeleteButtonDrawables(String[] deleteButtonDrawables) {
        this.deleteButtonDrawables = deleteButtonDrawables;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionName(String descriptionName) {
        this.descriptionName = descriptionName;
    }

    public void setDoneButtonLayout(String doneButtonLayout) {
        this.doneButtonLayout = doneButtonLayout;
    }

    public void setDummyLabels(String[] dummyLabels) {
        this.dummyLabels = dummyLabels;
    }

    public void setEmptyButtonRes(String emptyButtonRes) {
        this.emptyButtonRes = emptyButtonRes;
    }

    public void setEmptyClipDataMessage(String emptyClipDataMessage) {
        this.emptyClipDataMessage = emptyClipDataMessage;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Keeps the caller's array reference; null is accepted.
     */
    public void setEncryptedData(byte[] encryptedData) {
        this.encryptedData = encryptedData;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    public void setExtraMap(HashMap<Integer, String> extraMap) {
        this.extraMap = extraMap;
    }

    public void setExtraString(String extraString) {
        this.extraString = extraString;
    }

    public void setExtrasMap(HashMap<Integer, String> extrasMap) {
        this.extrasMap = extrasMap;
    }

    public void setFLength(boolean fLength) {
        this.fLength = fLength;
    }

    public void setFakeButtonPress(boolean fakeButtonPress) {
        this.fakeButtonPress = fakeButtonPress;
    }

    public void setFieldName(byte[] fieldName) {
        this.fieldName = fieldName;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setForegroundDrawableNames(HashMap<Integer, String> foregroundDrawableNames) {
        this.foregroundDrawableNames = foregroundDrawableNames;
    }

    /**
     * One of the settings with both a setter and a getter; the long is stored and returned
     * unchanged.
     */
    public void setFunctionBar(long functionBar) {
        this.functionBar = functionBar;
    }

    public long getFunctionBar() {
        return functionBar;
    }

    public void setHideText(boolean hideText) {
        this.hideText = hideText;
    }

    public void setHints(String[] hints) {
        this.hints = hints;
    }

    public void setInjectKeyEvents(boolean injectKeyEvents) {
        this.injectKeyEvents = injectKeyEvents;
    }

    /**
     * Replaces rather than appends. Passing null makes isComplete return false until another array
     * is set.
     */
    public void setInputData(byte[] inputData) {
        this.inputData = inputData;
    }

    public void setInputLength(int inputLength) {
        this.inputLength = inputLength;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    public void setInputSize(float inputSize) {
        this.inputSize = inputSize;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setKeyData(byte[] keyData) {
        this.keyData = keyData;
    }

    public void setKeyFlags(int keyFlags) {
        this.keyFlags = keyFlags;
    }

    public void setKeyLabel(String keyLabel) {
        this.keyLabel = keyLabel;
    }

    public void setKeyLabels(String[] keyLabels) {
        this.keyLabels = keyLabels;
    }

    public void setKeyLayoutType(int keyLayoutType) {
        this.keyLayoutType = keyLayoutType;
    }

    public void setKeyPadMode(int keyPadMode) {
        this.keyPadMode = keyPadMode;
    }

    /**
     * getKeyValues returns this same array afterwards.
     */
    public void setKeyValues(String[] keyValues) {
        this.keyValues = keyValues;
    }

    public void setKeyValues2(String[] keyValues2) {
        this.keyValues2 = keyValues2;
    }

    public void setKeyboardLocked(boolean keyboardLocked) {
        this.keyboardLocked = keyboardLocked;
    }

    /**
     * Keeps the caller's array; null is allowed and is also the default.
     */
    public void setKeypadIndexMap(int[] keypadIndexMap) {
        this.keypadIndexMap = keypadIndexMap;
    }

    /**
     * The PIN pad's layout kind is chosen by this name, but nothing here checks that it matches a
     * KeypadLayoutType constant.
     */
    public void setKeypadName(String keypadName) {
        this.keypadName = keypadName;
    }

    public String getKeypadName() {
        return keypadName;
    }

    public void setKeypadPosX(int keypadPosX) {
        this.keypadPosX = keypadPosX;
    }

    public void setKeypadPosY(int keypadPosY) {
        this.keypadPosY = keypadPosY;
    }

    public void setKeypadPosition(int keypadPosition) {
        this.keypadPosition = keypadPosition;
    }

    public void setKeypadType(long keypadType) {
        this.keypadType = keypadType;
    }

    /**
     * Overwrites the view reference read by getKeypadView; release sets it back to null.
     */
    public void setKeypadView(View keypadView) {
        this.keypadView = keypadView;
    }

    public void setKeypadWidthPercent(int keypadWidthPercent) {
        this.keypadWidthPercent = keypadWidthPercent;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setLayoutOption(int layoutOption) {
        this.layoutOption = layoutOption;
    }

    public void setLeftButtonSize(String leftButtonSize) {
        this.leftButtonSize = leftButtonSize;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLockMode(boolean lockMode) {
        this.lockMode = lockMode;
    }

    public void setMarginHeight(int marginHeight) {
        this.marginHeight = marginHeight;
    }

    public void setMaxBytes(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    public void setMaxInput(int maxInput) {
        this.maxInput = maxInput;
    }

    public void setMaxKeyPadHeight(int maxKeyPadHeight) {
        this.maxKeyPadHeight = maxKeyPadHeight;
    }

    /**
     * No range check. With 0, isComplete is true for any non-null input, even an empty one,
     * because 0 >= 0. With 10, ten typed bytes make isComplete true.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setNextButtonLayout(String nextButtonLayout) {
        this.nextButtonLayout = nextButtonLayout;
    }

    public void setNoCopy(boolean noCopy) {
        this.noCopy = noCopy;
    }

    public void setNoPadding(boolean noPadding) {
        this.noPadding = noPadding;
    }

    public void setNoSound(boolean noSound) {
        this.noSound = noSound;
    }

    public void setNumKeyPadBackgroundColor(int numKeyPadBackgroundColor) {
        this.numKeyPadBackgroundColor = numKeyPadBackgroundColor;
    }

    public void setNumKeyPadButtonHeight(int numKeyPadButtonHeight) {
        this.numKeyPadButtonHeight = numKeyPadButtonHeight;
    }

    public void setNumPadBackground(String numPadBackground) {
        this.numPadBackground = numPadBackground;
    }

    public void setNumPadHeight(float numPadHeight) {
        this.numPadHeight = numPadHeight;
    }

    public void setNumPadSrc(String numPadSrc) {
        this.numPadSrc = numPadSrc;
    }

    public void setOkCancelChange(boolean okCancelChange) {
        this.okCancelChange = okCancelChange;
    }

    /**
     * getClickListener returns this listener until release sets it to null.
     */
    public void setOnClickListener(NFilterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnlyMouse(byte[] onlyMouse) {
        this.onlyMouse = onlyMouse;
    }

    public void setOriginalKeyPad(boolean originalKeyPad) {
        this.originalKeyPad = originalKeyPad;
    }

    public void setPadOption(int padOption) {
        this.padOption = padOption;
    }

    public void setParentViewClickable(boolean parentViewClickable) {
        this.parentViewClickable = parentViewClickable;
    }

    public void setPinNumberLabel(String pinNumberLabel) {
        this.pinNumberLabel = pinNumberLabel;
    }

    public void setPlainData(boolean plainData) {
        this.plainData = plainData;
    }

    public void setPlainKey(String plainKey) {
        this.plainKey = plainKey;
    }

    public void setPlainNormalData(boolean plainNormalData) {
        this.plainNormalData = plainNormalData;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    /**
     * Writes the field of this exact name, which is separate from the portrait flag set by
     * setPortrait.
     */
    public void setPortraitOLnly(boolean portraitOLnly) {
        this.portraitOLnly = portraitOLnly;
    }

    public void setPreButtonLayout(String preButtonLayout) {
        this.preButtonLayout = preButtonLayout;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * Keeps the caller's array. null is accepted and is then returned by getPublicKey, the same as
     * after release.
     */
    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public void setRandomize(boolean randomize) {
        this.randomize = randomize;
    }

    public void setReplaceButtonDrawables(String[] replaceButtonDrawables) {
        this.replaceButtonDrawables = replaceButtonDrawables;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setRootLayoutName(String rootLayoutName) {
        this.rootLayoutName = rootLayoutName;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setScrambleKeys(boolean scrambleKeys) {
        this.scrambleKeys = scrambleKeys;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public void setSecondaryKey(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    public void setSecret(byte[] secret) {
        this.secret = secret;
    }

    public void setSecureFlag(boolean secureFlag) {
        this.secureFlag = secureFlag;
    }

    public void setSecureKeypad(boolean secureKeypad) {
        this.secureKeypad = secureKeypad;
    }

    public void setSerialNumBottomSpecialKey(boolean serialNumBottomSpecialKey) {
        this.serialNumBottomSpecialKey = serialNumBottomSpecialKey;
    }

    public void setShiftDoubleTap(boolean shiftDoubleTap) {
        this.shiftDoubleTap = shiftDoubleTap;
    }

    public void setShiftNumber(boolean shiftNumber) {
        this.shiftNumber = shiftNumber;
    }

    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    /**
     * Turns off a setting that defaults to true when given false.
     */
    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setSupportCertKeypad(boolean supportCertKeypad) {
        this.supportCertKeypad = supportCertKeypad;
    }

    /**
     * Stored as a long with no unit conversion; getTimeout returns it unchanged.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Overwrites the true default read by isToolTipVisible.
     */
    public void setToolTipVisible(boolean toolTipVisible) {
        this.toolTipVisible = toolTipVisible;
    }

    public void setToolTipYPos(int toolTipYPos) {
        this.toolTipYPos = toolTipYPos;
    }

    public void setTopToolbarHeight(int topToolbarHeight) {
        this.topToolbarHeight = topToolbarHeight;
    }

    public void setTwoPart(boolean twoPart) {
        this.twoPart = twoPart;
    }

    public void setUseSHA256(String useSHA256) {
        this.useSHA256 = useSHA256;
    }

    public void setUseSubstitution(boolean useSubstitution) {
        this.useSubstitution = useSubstitution;
    }

    /**
     * Read back through isUseTalkbackInSpeaker.
     */
    public void setUseTalkbackInSpeaker(boolean useTalkbackInSpeaker) {
        this.useTalkbackInSpeaker = useTalkbackInSpeaker;
    }

    public void setUsingRootLinearLayout(boolean usingRootLinearLayout) {
        this.usingRootLinearLayout = usingRootLinearLayout;
    }

    public void setViewTopLayoutable(boolean viewTopLayoutable) {
        this.viewTopLayoutable = viewTopLayoutable;
    }

    public void setXmlUrl(String xmlUrl) {
        this.xmlUrl = xmlUrl;
    }

    public void setbHideKeys(boolean bHideKeys) {
        this.bHideKeys = bHideKeys;
    }

    public void setsInputLength(int sInputLength) {
        this.sInputLength = sInputLength;
    }

    public void setsInputLimit(int sInputLimit) {
        this.sInputLimit = sInputLimit;
    }

    public void setsLabelText(String sLabelText) {
        this.sLabelText = sLabelText;
    }

    public void setsPlainText(String sPlainText) {
        this.sPlainText = sPlainText;
    }

    public void setsTextSize(int sTextSize) {
        this.sTextSize = sTextSize;
    }

    public void setsUseShffle(boolean sUseShffle) {
        this.sUseShffle = sUseShffle;
    }

    /**
     * Sets both bezel values in one call; no method sets only one of them.
     */
    public void setBezel(int size, int color) {
        this.bezelSize = size;
        this.bezelColor = color;
    }

    /**
     * Returns 0, the initializer, because nothing in this class writes actionBarHeight.
     */
    public int getActionBarHeight() {
        return actionBarHeight;
    }

    public String getActionButtonSize() {
        return actionButtonSize;
    }

    public int getActionLayoutHeight() {
        return actionLayoutHeight;
    }

    public int[] getAlignRules() {
        return alignRules;
    }

    public String[] getAltKeyValues() {
        return altKeyValues;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String[] getBackspaceImages() {
        return backspaceImages;
    }

    public String getBlankKeyImage() {
        return blankKeyImage;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public String getButtonBackground() {
        return buttonBackground;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public String getButtonOption() {
        return buttonOption;
    }

    public int getCharMode() {
        return charMode;
    }

    public String[] getClearImages() {
        return clearImages;
    }

    /**
     * Reads the field written by setOnClickListener; it is null before that and after release.
     */
    public NFilterOnClickListener getClickListener() {
        return onClickListener;
    }

    public String getCloseButtonSize() {
        return closeButtonSize;
    }

    public String getConfirmButtonSize() {
        return confirmButtonSize;
    }

    public View getContainerView() {
        return containerView;
    }

    public View getCustomView() {
        return customView;
    }

    public float getCustomWidthRatio() {
        return customWidthRatio;
    }

    public int getDeleteMode() {
        return deleteMode;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public String getErrorCodeKinds() {
        return errorCodeKinds;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public byte[] getFieldName() {
        return fieldName;
    }

    public String getFirstButtonSize() {
        return firstButtonSize;
    }

    public String getFirstSize() {
        return firstSize;
    }

    public int getFlagCount() {
        return flagCount;
    }

    public String getFunctionButtonSize() {
        return functionButtonSize;
    }

    /**
     * The first call creates a Handler on the main looper and later calls return that same one, so
     * work posted through it runs on the UI thread whichever thread calls this.
     */
    public Handler getHandler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public String getHashKey() {
        return hashKey;
    }

    public String getIniIndex() {
        return iniIndex;
    }

    public String getInitVector() {
        return initVector;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes what the config holds.
     * It is empty before any key is typed and again after release.
     */
    public byte[] getInputData() {
        return inputData;
    }

    public byte[] getIp() {
        return ip;
    }

    public String getKeyBackground() {
        return keyBackground;
    }

    public int getKeyHeight() {
        return keyHeight;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getKeyOffset() {
        return keyOffset;
    }

    public int getKeySpace() {
        return keySpace;
    }

    public String getKeyString() {
        return keyString;
    }

    /**
     * Returns the array given to setKeyValues, or the initial two-slot array of nulls if none was
     * given.
     */
    public String[] getKeyValues() {
        return keyValues;
    }

    public int getKeypadLevel() {
        return keypadLevel;
    }

    public String getKeypadSkin() {
        return keypadSkin;
    }

    public int getKeypadState() {
        return keypadState;
    }

    public String getKeypadTheme() {
        return keypadTheme;
    }

    public long getKeypadType() {
        return keypadType;
    }

    public View getKeypadView() {
        return keypadView;
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getMargin() {
        return margin;
    }

    /**
     * Returns 64 unless setMaxLength changed it.
     */
    public int getMaxLength() {
        return maxLength;
    }

    public int getPort() {
        return port;
    }

    /**
     * Returns an empty array at first, the caller's array after setPublicKey, and null after
     * release.
     */
    public byte[] getPublicKey() {
        return publicKey;
    }

    public String getPwdImgSize() {
        return pwdImgSize;
    }

    public String getPwdKeySize() {
        return pwdKeySize;
    }

    public String getPwdLabelSize() {
        return pwdLabelSize;
    }

    public HashMap<Integer, String> getResultCodes() {
        return resultCodes;
    }

    public String getReturnMsgFlag() {
        return returnMsgFlag;
    }

    public String getReturnType() {
        return returnType;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getRowLimit() {
        return rowLimit;
    }

    public String getSecondButtonSize() {
        return secondButtonSize;
    }

    public String getSecondSize() {
        return secondSize;
    }

    public String getSecondaryButtonSize() {
        return secondaryButtonSize;
    }

    public int getShowMode() {
        return showMode;
    }

    public int getState() {
        return state;
    }

    public String getTertiaryButtonSize() {
        return tertiaryButtonSize;
    }

    public String getThirdButtonSize() {
        return thirdButtonSize;
    }

    public String getThirdSize() {
        return thirdSize;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public String getTitleText1() {
        return titleText1;
    }

    public String getTitleText2() {
        return titleText2;
    }

    /**
     * Zero until setToolTipYPos is called.
     */
    public int getToolTipYPos() {
        return toolTipYPos;
    }

    public int getTopBarHeight() {
        return topBarHeight;
    }

    public String getViewMode() {
        return viewMode;
    }

    public int getWidthPercent() {
        return widthPercent;
    }

    public boolean hasExtraButtons() {
        return hasExtraButtons;
    }

    public boolean hideSomeKeys() {
        return hideSomeKeys;
    }

    public boolean isActivityForXml() {
        return activityForXml;
    }

    public boolean isAlternateSet() {
        return alternateSet;
    }

    public boolean isCancelTouchOnRelease() {
        return cancelTouchOnRelease;
    }

    public boolean isDirectEncrypt() {
        return directEncrypt;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isFixedLayout() {
        return fixedLayout;
    }

    public boolean isFixedSize() {
        return fixedSize;
    }

    public boolean isFlagE() {
        return flagE;
    }

    public boolean isFlagJ() {
        return flagJ;
    }

    public boolean isFlagM() {
        return flagM;
    }

    public boolean isGestureEnabled() {
        return gestureEnabled;
    }

    public boolean isHeightEnabled() {
        return heightEnabled;
    }

    public boolean isKeepLayoutSize() {
        return keepLayoutSize;
    }

    public boolean isLayoutFixed() {
        return layoutFixed;
    }

    /**
     * Paired with setNoSound; false by default.
     */
    public boolean isNoSound() {
        return noSound;
    }

    public boolean isOffsetTopMargin() {
        return offsetTopMargin;
    }

    /**
     * Paired with setPlainData; false by default.
     */
    public boolean isPlainData() {
        return plainData;
    }

    public boolean isPlainNormalData() {
        return plainNormalData;
    }

    public boolean isPrefixOmitted() {
        return prefixOmitted;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isShowErrorDialog() {
        return showErrorDialog;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public boolean isSkipEncMarker() {
        return skipEncMarker;
    }

    public boolean isStartHidden() {
        return startHidden;
    }

    public boolean isTablet() {
        return tablet;
    }

    /**
     * True by default; only setToolTipVisible changes it.
     */
    public boolean isToolTipVisible() {
        return toolTipVisible;
    }

    public boolean isTopAligned() {
        return topAligned;
    }

    public boolean isTouchInput() {
        return touchInput;
    }

    /**
     * Set with setUseTalkbackInSpeaker; false by default.
     */
    public boolean isUseTalkbackInSpeaker() {
        return useTalkbackInSpeaker;
    }

    public boolean omitEncodedPrefix() {
        return omitEncodedPrefix;
    }

    public boolean useAltLayout() {
        return useAltLayout;
    }

    public boolean useGesture() {
        return useGesture;
    }

    public boolean useTouchListener() {
        return useTouchListener;
    }

    public boolean usesDefaultLayout() {
        return usesDefaultLayout;
    }

    public boolean isFakeButtonPress() {
        return fakeButtonPress;
    }

    public boolean isShiftDoubleTap() {
        return shiftDoubleTap;
    }

    /**
     * True unless setEnabled(false) has been called.
     */
    public boolean isEnabled() {
        return enabled;
    }

    // Whether the typed input has reached the allowed length
    public boolean isComplete() {
        // A null inputData always gives false. Otherwise, with maxLength 64, an entry of 64 or
        // more bytes gives true. A maxLength of 0 or below makes even an empty entry count as
        // complete.
        return inputData != null && inputData.length >= maxLength;
    }

    // Drops what the keypad was given and what was typed
    public void release() {
        // Only these four fields are reset; the layout settings, maxLength and keypadName remain.
        // With the default maxLength, isComplete is false right after release because 0 >= 64 does
        // not hold. publicKey becomes null rather than an empty array.
        inputData = new byte[0];
        publicKey = null;
        onClickListener = null;
        keypadView = null;
    }
}
