/*
 * Runs a masked input screen for a secure keypad, configured entirely from launch Intent extras
 * that onCreate reads into fields, an NFilterConfig and a DisplayLayoutHelper before handing them
 * to a ButtonActionHandler stored as controller. Each keypad callback arrives in onNFilterClick as
 * an NFilterTO. It decrypts the plain part, builds a display string of bullets and visible
 * characters according to inputMode, spreads it over the fields of a SecureInputLayout, then
 * zeroes the decrypted bytes. The SecureInputLayout is built lazily by configureWidgets, first
 * reached through the explicit onConfigurationChanged call that ends onCreate, and the landscape
 * and portrait methods then resize it. Handler messages 100 and 200 are scheduled after input and
 * removed on every new input, configuration change, finish and destroy. Static getters give other
 * classes that hold the activity read access to its private state.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 보안 키패드로 입력된 값을 마스킹(•)하여 입력 필드에 표시하는 Activity.
 */
public class NFilterSerialNum extends Activity implements NFilterOnClickListener, KeyListener {
	/**
	 * Read from an extra through TagParser and returned unchanged by getLayoutKeys.
	 */
	private String layoutKeys = "";
	private String fieldNames = "";
	/**
	 * Both arrays are replaced in onCreate by string array extras and can become null when the
	 * extra is absent, since getStringArrayExtra returns null then; they are passed on to the
	 * config as is.
	 */
	private String labels[] = new String[2];
	private String hints[] = new String[2];
	/**
	 * Base64 text from the latest callback; onNFilterClick decrypts it with
	 * nSaferDecryptWithBase64 to build the display string.
	 */
	public String plainData = null;
	public String encData = "";
	public String dummyData = null;
	/**
	 * Number of entered characters from the latest callback; it bounds every masking loop in
	 * onNFilterClick and also the loop in decodeReverse.
	 */
	public int plainLength = 0;
	/**
	 * Display mode; 0 shows everything, 1 (the default) shows only the last character, 2 masks
	 * all, 4 and 5 show the first six characters and mask the rest. It is replaced only when the
	 * index extra is non-empty.
	 */
	private int inputMode = 1;
	private boolean keyMode = false;
	/**
	 * When true, onCreate runs AppRestarter.checkSecurity(true); isDebugMode returns this flag.
	 */
	private boolean secureMode = false;
	/**
	 * When true, onCreate runs checkRootAndSend and configureWidgets shows an extra ImageView with
	 * a SerialNumClickListener.
	 */
	private boolean finishOnBack = false;
	private boolean cancelable = false;
	private Bitmap buttonImage = null;
	private boolean landscapeSupport = true;
	private boolean showKeypad = false;
	private boolean showImage = false;
	private String packageName = "";
	private DisplayLayoutHelper layoutHelper = null;
	/**
	 * Byte array taken from the latest NFilterTO and returned as is by getFieldName.
	 */
	private byte[] fieldName = null;
	private boolean maskEnabled;
	private boolean autoFocus = false;
	private boolean allowPaste = true;
	/**
	 * Set from each callback; when true the masked branches of onNFilterClick are taken even in
	 * modes that normally show characters.
	 */
	private boolean deleting = false;
	/**
	 * Used only in the release version 3 to 5 branches of the orientation methods, where it
	 * chooses between resizing the input layout and hiding views around anchorView.
	 */
	private boolean portrait = true;
	private boolean fullScreen = true;
	/**
	 * Two-field mode: splitLength becomes 13, the config input length is 13, and the display is
	 * split after six characters into inputField and secondaryInputField.
	 */
	private boolean fixedLength13 = false;
	private boolean useCustomDevice = false;
	private boolean hideIcon = false;
	private boolean hideKeys = false;
	private boolean launchedFromIntent = false;
	private boolean showLength = false;
	private boolean showStar = false;
	private boolean hideText = false;
	private boolean canPaste = false;

	private int cursorPos = 0;
	private int keyboardCode = 0;
	private int digitCount = 3;
	/**
	 * 13 in two-field mode, otherwise the parsed extra, otherwise 64; it sets the digit field
	 * counts and the slot count passed to splitDigits.
	 */
	private int splitLength = 0;
	private int maxLength = 0;
	private int inputLimit = 0;
	private int topMargin = 0;
	private int customWidth = 0;
	private int customHeight = 0;
	private int colorCode = 0;
	private int fontSize = 0;
	private int cursorLimit = 0;
	private int minLength = 0;
	private int maxCount = 0;
	private int padding = 0;
	/**
	 * The initializer is always replaced in onCreate by an extra that defaults to
	 * Gravity.CENTER_VERTICAL.
	 */
	private int gravity = 1;

	private float textSize = 0;

	private String serialValue = "";
	private String hint = "";
	private String extraCode = null;
	private String fontName = "";
	private String keyboardType = null;
	private String fieldSpec = null;
	private String sortKey = null;
	private String splitSpec = "";
	private String plainLabel = null;
	private String secondLabel = null;
	private String thirdLabel = null;
	private String fontAsset = "";

	/**
	 * Assigned only in the orientation branches where portrait is false; a SerialNumPositionTask
	 * is posted to it there, and getAnchorView exposes it.
	 */
	private View anchorView = null;
	private Intent launchIntent = null;
	/**
	 * Null until configureWidgets runs; the early return there means it is built at most once per
	 * activity instance.
	 */
	private SecureInputLayout inputLayout = null;
	public NFilterController controller = null;
	private HashMap<Integer, String> extrasMap = null;
	private String extraString = null;
	private String plainNormal = null;
	private String aesEncData = null;
	private String mLoadKey = null;

	/**
	 * Carries messages 100 and 200, each sent 2000 ms after input; finish and onDestroy set it to
	 * null after removing both.
	 */
	public Handler handler = new MessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 스크린샷을 사용하지 않도록 함
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		launchIntent = this.getIntent();

		// Read before any layout work so setLocale can apply it first.
		mLoadKey = launchIntent.getStringExtra(KeyPadSession.decodeString(""));

		launchedFromIntent = launchIntent.getBooleanExtra(
				NFilterConfig.decode(""), false);
		// The locale changes before requestWindowFeature and setContentView, so the layout
		// inflated below resolves resources under the new locale.
		if (launchedFromIntent) {
			setLocale(mLoadKey);
		}

		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		NFilterLOG.i(KeyPadSession.decodeString(""),
				NFilterConfig.decode(""));

		try {
			// If the lookup fails, packageName stays "" and every later getIdentifier call
			// searches under that value.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			packageName = info.packageName;
			if (packageName.equals("") && packageName.equals(null)) {
				NFilterLOG.i(KeyPadSession.decodeString(""),
						NFilterConfig.decode(""));
			}
		} catch (PackageManager.NameNotFoundException e) {
			NFilterLOG.i(KeyPadSession.decodeString(""),
					NFilterConfig.decode("") + e);
		}

		// The layout is found by name at runtime; a zero id ends onCreate early, leaving no
		// content view, no config and no controller.
		int resId = this.getResources().getIdentifier(
				KeyPadSession.decodeString(""),
				NFilterConfig.decode(""), this.packageName);
		if (resId == 0) {
			NFilterLOG.i(KeyPadSession.decodeString(""),
					NFilterConfig.decode(""));
			return;
		} else {
			NFilterLOG.i(KeyPadSession.decodeString(""),
					NFilterConfig.decode("") + resId);
		}

		setContentView(resId);
		NFilterLOG.i(KeyPadSession.decodeString(""),
				NFilterConfig.decode(""));

		//config 관련 정보를 저장한다.
		byte iv[] = launchIntent.getByteArrayExtra(KeyPadSession.decodeString(""));
		String salt = launchIntent.getStringExtra(NFilterConfig.decode(""));
		// Each string extra goes through TagParser.parseTag; salt, loadkey and len are later
		// compared with equals directly on the result.
		salt = TagParser.parseTag(salt);
		String loadkey = launchIntent.getStringExtra(KeyPadSession.decodeString(""));
		loadkey = TagParser.parseTag(loadkey);
		boolean shortMessage = launchIntent.getBooleanExtra(NFilterConfig.decode(""),
				true);
		NFilterLOG.i(KeyPadSession.decodeString(""),
				NFilterConfig.decode("") + shortMessage);
		boolean showMessage = launchIntent.getBooleanExtra(
				KeyPadSession.decodeString(""), true);
		NFilterLOG.i(NFilterConfig.decode(""),
				KeyPadSession.decodeString("") + showMessage);

		landscapeSupport = launchIntent.getBooleanExtra(NFilterConfig.decode(""),
				true);
		NFilterLOG.i(KeyPadSession.decodeString(""),
				NFilterConfig.decode("") + landscapeSupport);
		boolean useAES = launchIntent.getBooleanExtra(KeyPadSession.decodeString(""), false);
		keyMode = launchIntent.getBooleanExtra(NFilterConfig.decode(""), false);
		useCustomDevice = launchIntent.getBooleanExtra(KeyPadSession.decodeString(""), false);
		customWidth = launchIntent.getIntExtra(NFilterConfig.decode(""), 0);
		customHeight = launchIntent.getIntExtra(KeyPadSession.decodeString(""), 0);
		fixedLength13 = launchIntent.getBooleanExtra(NFilterConfig.decode(""), false);

		String secret = launchIntent.getStringExtra(KeyPadSession.decodeString(""));

		showLength = launchIntent.getBooleanExtra(NFilterConfig.decode(""), false);
		showStar = launchIntent.getBooleanExtra(KeyPadSession.decodeString(""), false);
		NFilterLOG.i(NFilterConfig.decode(""),
				KeyPadSession.decodeString("") + showStar);

		serialValue = launchIntent.getStringExtra(NFilterConfig.decode(""));
		serialValue = TagParser.parseTag(serialValue);
		NFilterLOG.i(KeyPadSession.decodeString(""),
				NFilterConfig.decode("") + serialValue);

		hint = launchIntent.getStringExtra(KeyPadSession.decodeString(""));
		hint = TagParser.parseTag(hint);

		extraCode = launchIntent.getStringExtra(NFilterConfig.decode(""));
		extraCode = TagParser.parseTag(extraCode);
		NFilterLOG.i(KeyPadSession.decodeString(""),
				NFilterConfig.decode("") + extraCode);

		maxLength = launchIntent.getIntExtra(KeyPadSession.decodeString(""), 0);

		inputLimit = launchIntent.getIntExtra(NFilterConfig.decode(""), 0);

		fontName = launchIntent.getStringExtra(KeyPadSession.decodeString(""));
		fontName = TagParser.parseTag(fontName);

		keyboardType = launchIntent.getStringExtra(NFilterConfig.decode(""));
		keyboardType = TagParser.parseTag(keyboardType);
		NFilterLOG.i(KeyPadSession.decodeString(""),
				NFilterConfig.decode("") + keyboardType);

		topMargin = launchIntent.getIntExtra(KeyPadSession.decodeString(""), 0);

		secureMode = launchIntent.getBooleanExtra(NFilterConfig.decode(""), false);
		NFilterLOG.i(KeyPadSession.decodeString(""),
				NFilterConfig.decode("") + secureMode);
		// The security check runs only when this flag is set, and before any widgets exist.
		if (secureMode)
			new AppRestarter(this).checkSecurity(true);

		autoFocus = launchIntent.getBooleanExtra(KeyPadSession.decodeString(""), false);

		// Example: two-field mode gives 13; an extra of "8" gives 8; an empty extra gives 64. A
		// non-numeric extra makes Integer.parseInt throw NumberFormatException inside onCreate.
		splitLength = 0;
		if (fixedLength13) {
			splitLength = 13;
		} else {
			String len = launchIntent.getStringExtra(NFilterConfig.decode(""));
			len = TagParser.parseTag(len);
			if (!len.equals("")) {
				splitLength = Integer.parseInt(len);
				NFilterLOG.i(KeyPadSession.decodeString(""),
						NFilterConfig.decode("") + splitLength);
			} else {
				splitLength = 64;
				NFilterLOG.i(KeyPadSession.decodeString(""),
						NFilterConfig.decode("") + splitLength);
			}
		}

		maskEnabled = launchIntent.getBooleanExtra(KeyPadSession.decodeString(""), false);
		NFilterLOG.i(NFilterConfig.decode(""),
				KeyPadSession.decodeString("") + maskEnabled);

		showKeypad = launchIntent.getBooleanExtra(NFilterConfig.decode(""), false);
		NFilterLOG.i(KeyPadSession.decodeString(""),
				NFilterConfig.decode("") + showKeypad);
		portrait = launchIntent.getBooleanExtra(KeyPadSession.decodeString(""), true);
		NFilterLOG.i(NFilterConfig.decode(""),
				KeyPadSession.decodeString("") + portrait);
		boolean writeFlagIfMissing = launchIntent.getBooleanExtra(NFilterConfig.decode(""), false);
		finishOnBack = launchIntent.getBooleanExtra(KeyPadSession.decodeString(""), false);
		// Runs while onCreate is still reading extras, before the widgets exist; the flag read
		// just above decides what checkRootAndSend does when reading its stored flag fails.
		if (finishOnBack)
			checkRootAndSend(writeFlagIfMissing);

		String index = launchIntent.getStringExtra(NFilterConfig.decode(""));
		index = TagParser.parseTag(index);
		NFilterLOG.i(KeyPadSession.decodeString(""),
				NFilterConfig.decode("") + index);
		// An empty value keeps the default mode 1; a non-numeric value throws
		// NumberFormatException.
		if (!index.equals(""))
			inputMode = Integer.parseInt(index);

		fieldSpec = TagParser.parseTag(
				launchIntent.getStringExtra(KeyPadSession.decodeString("")));
		NFilterLOG.i(NFilterConfig.decode(""),
				KeyPadSession.decodeString("") + fieldSpec);
		sortKey = TagParser.parseTag(
				launchIntent.getStringExtra(NFilterConfig.decode("")));
		NFilterLOG.i(KeyPadSession.decodeString(""),
				NFilterConfig.decode("") + sortKey);

		cursorPos = launchIntent.getIntExtra(KeyPadSession.decodeString(""), 0);
		keyboardCode = launchIntent.getIntExtra(NFilterConfig.decode(""), 0);
		digitCount = launchIntent.getIntExtra(KeyPadSession.decodeString(""), 3);
		hideIcon = launchIntent.getBooleanExtra(NFilterConfig.decode(""), false);
		hideKeys = launchIntent.getBooleanExtra(KeyPadSession.decodeString(""), false);
		buttonImage = launchIntent.getParcelableExtra(NFilterConfig.decode(""));

		layoutKeys = launchIntent.getStringExtra(KeyPadSession.decodeString(""));
		layoutKeys = TagParser.parseTag(layoutKeys);
		NFilterLOG.i(NFilterConfig.decode(""),
				KeyPadSession.decodeString("") + layoutKeys);

		fieldNames = launchIntent.getStringExtra(NFilterConfig.decode(""));
		fieldNames = TagParser.parseTag(fieldNames);
		splitSpec = launchIntent.getStringExtra(KeyPadSession.decodeString(""));
		splitSpec = TagParser.parseTag(splitSpec);
		canPaste = launchIntent.getBooleanExtra(NFilterConfig.decode(""), false);

		plainLabel = launchIntent.getStringExtra(KeyPadSession.decodeString(""));
		secondLabel = launchIntent.getStringExtra(NFilterConfig.decode(""));
		thirdLabel = launchIntent.getStringExtra(KeyPadSession.decodeString(""));
		colorCode = launchIntent.getIntExtra(NFilterConfig.decode(""), 0);
		fontSize = launchIntent.getIntExtra(KeyPadSession.decodeString(""), 0);
		NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString("") + plainLabel);
		NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString("") + secondLabel);
		NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString("") + thirdLabel);

		cursorLimit = launchIntent.getIntExtra(NFilterConfig.decode(""), 0);
		hideText = launchIntent.getBooleanExtra(KeyPadSession.decodeString(""), false);
		fontAsset = launchIntent.getStringExtra(NFilterConfig.decode(""));
		minLength = launchIntent.getIntExtra(KeyPadSession.decodeString(""), 0);
		maxCount = launchIntent.getIntExtra(NFilterConfig.decode(""), 0);
		padding = launchIntent.getIntExtra(KeyPadSession.decodeString(""), 0);
		gravity = launchIntent.getIntExtra(NFilterConfig.decode(""), Gravity.CENTER_VERTICAL);
		fullScreen = launchIntent.getBooleanExtra(KeyPadSession.decodeString(""), true);
		allowPaste = launchIntent.getBooleanExtra(NFilterConfig.decode(""), true);

		// Unchecked cast: the extra must be a HashMap with Integer keys and String values, or the
		// cast fails at runtime.
		extrasMap = (HashMap<Integer, String>) launchIntent.getSerializableExtra(KeyPadSession.decodeString(""));
		extraString = launchIntent.getStringExtra(NFilterConfig.decode(""));
		labels = launchIntent.getStringArrayExtra(KeyPadSession.decodeString(""));
		hints = launchIntent.getStringArrayExtra(NFilterConfig.decode(""));
		textSize = launchIntent.getFloatExtra(KeyPadSession.decodeString(""), 0);

		showImage = launchIntent.getBooleanExtra(NFilterConfig.decode(""), false);
		cancelable = launchIntent.getBooleanExtra(KeyPadSession.decodeString(""), false);

		// loadkey is set as the salt first and is then replaced by salt when salt is non-empty, so
		// the salt extra wins when both are given. Each setter sits in its own try with an empty
		// catch, so a failing value leaves that setting at the config's default.
		NFilterConfig config = new NFilterConfig();
		try {
			if (!loadkey.equals("")) {
				config.setSalt(loadkey);
			}
		} catch (Exception e) {
		}
		try {
			if (iv.length != 0 && iv != null)
				config.setIv(iv);
		} catch (Exception e) {
		}
		try {
			if (!salt.equals(""))
				config.setSalt(salt);
		} catch (Exception e) {
		}
		//시크릿키
		if (secret != null)
			config.setSecret(secret.getBytes());

		config.setAES(useAES);
		// In two-field mode splitLength is already 13, so both branches pass the same length then.
		if (fixedLength13)
			config.setsInputLength(13);
		else
			config.setsInputLength(splitLength);
		config.setFLength(fixedLength13);
		config.setUseSHA256(NFilterConfig.decode(""));
		config.setScreenMode(inputMode);
		config.setsUseShffle(canPaste);
		config.setsPlainText(plainLabel);
		config.setsLabelText(secondLabel);
		config.setsLabelText(thirdLabel);
		config.setHideText(hideText);
		config.setbHideKeys(keyMode);
		config.setAutoPaste(allowPaste);
		if (colorCode != 0)
			config.setColorCode(colorCode);
		if (fontSize != 0)
			config.setsTextSize(fontSize);
		if (cursorLimit != 0)
			config.setsInputLimit(cursorLimit);
		config.setInputSize(textSize);
		config.setExtrasMap(extrasMap);
		config.setExtraString(extraString);
		config.setLabels(labels);
		config.setHints(hints);
		config.setPortraitOLnly(showImage);
		config.setCancelable(cancelable);

		// Custom width and height when useCustomDevice is set; otherwise a helper scaled by
		// textSize when it is positive; otherwise the default helper.
		if (useCustomDevice) {
			layoutHelper = new DisplayLayoutHelper(this, useCustomDevice, customWidth, customHeight);
		} else {
			if (textSize > 0) {
				layoutHelper = new DisplayLayoutHelper(this, true, textSize);
			} else {
				layoutHelper = new DisplayLayoutHelper(this);
			}
		}

		// For release versions 3 to 5 with a matching layout name the spans are 4 and 5, doubled
		// to 8 and 10 when not full screen and height plus width exceeds 2080 (for example 1080 +
		// 1200 = 2280). Another matching name with landscapeSupport gets mode 7 and 4 by 4;
		// anything else gets 4 by 4.
		int ver = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int check_grid = layoutHelper.getHeight() + layoutHelper.getWidth();

		if ((ver == 3 || ver == 4 || ver == 5) && (layoutHelper.getLayoutName().equals(KeyPadSession.decodeString("")) || layoutHelper.getLayoutName().equals(NFilterConfig.decode("")))) {
			layoutHelper.setSpans(4, 5);
			if (!fullScreen && check_grid > 2080) {
				layoutHelper.setSpans(8, 10);
			}
		} else if (landscapeSupport && layoutHelper.getLayoutName().equals(KeyPadSession.decodeString(""))) {
			layoutHelper.adjustForMode(7);
			layoutHelper.setSpans(4, 4);
		} else {
			layoutHelper.setSpans(4, 4);
		}

		// If isReady returns false, onCreate stops before registerListener and before
		// onConfigurationChanged, so inputLayout is never built.
		controller = new ButtonActionHandler(this, packageName, config);

		boolean ready = controller.isReady(layoutHelper);
		if (!ready) {
			return;
		}
		controller.registerListener();

		//입력 필드가 존재하는 영역을 투명하게 처리한다
		int mainLayoutId = this.getResources().getIdentifier(
				NFilterConfig.decode(""),
				KeyPadSession.decodeString(""),
				packageName);
		View myMainLayout = findViewById(mainLayoutId);
		myMainLayout.setVisibility(View.VISIBLE);
		myMainLayout.setBackgroundColor(Color.TRANSPARENT);
		myMainLayout.setClickable(false);
		int relativeLogo = this.getResources().getIdentifier(
				NFilterConfig.decode(""),
				KeyPadSession.decodeString(""),
				packageName);
		View logoLayout = myMainLayout.findViewById(relativeLogo);
		logoLayout.setVisibility(View.GONE);

		// Android does not call onConfigurationChanged at creation, so this call builds the
		// widgets and applies the layout for the starting orientation.
		onConfigurationChanged(getResources().getConfiguration());
	}

	/**
	 * Each static accessor returns the named field of the given activity directly; arrays and
	 * views are returned by reference.
	 */
	public static Intent getLaunchIntent(NFilterSerialNum activity) {
		return activity.launchIntent;
	}

	public static View getAnchorView(NFilterSerialNum activity) {
		return activity.anchorView;
	}

	public static SecureInputLayout getWidgets(NFilterSerialNum activity) {
		return activity.inputLayout;
	}

	public static DisplayLayoutHelper getKeyboardLayout(NFilterSerialNum activity) {
		return activity.layoutHelper;
	}

	public static String getAppPackage(NFilterSerialNum activity) {
		return activity.packageName;
	}

	/**
	 * Returns secureMode, the flag that also triggers the AppRestarter check in onCreate.
	 */
	public static boolean isDebugMode(NFilterSerialNum activity) {
		return activity.secureMode;
	}

	public static byte[] getFieldName(NFilterSerialNum activity) {
		return activity.fieldName;
	}

	public static String getLayoutKeys(NFilterSerialNum activity) {
		return activity.layoutKeys;
	}

	public static String getAesEncData(NFilterSerialNum nFilterSerialNum) {
		return nFilterSerialNum.aesEncData;
	}

	public static String getPlainNormal(NFilterSerialNum nFilterSerialNum) {
		return nFilterSerialNum.plainNormal;
	}

	public static boolean isKeyMode(NFilterSerialNum activity) {
		return activity.keyMode;
	}

	/**
	 * Builds the SecureInputLayout once, copying the launch settings into its public fields before
	 * setupViews. labelView, leftButton and rightButton are used only after setupViews.
	 */
	private void configureWidgets() {
		if (inputLayout != null) {
			return;
		}

		inputLayout = new SecureInputLayout(this, packageName);
		inputLayout.captionText = serialValue;

		NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString("") + maxLength + NFilterConfig.decode("") + keyboardCode + KeyPadSession.decodeString("") + digitCount);
		inputLayout.labelTextSize = maxLength;
		inputLayout.labelTextSizeUnit = inputLimit;
		inputLayout.labelColor = fontName;
		inputLayout.textSizeType = keyboardType;
		if (topMargin != 0)
			inputLayout.moveBottom = topMargin;

		inputLayout.messageTextSize = cursorPos;
		inputLayout.inputTextSize = keyboardCode;
		inputLayout.flexibleSize = digitCount;
		inputLayout.hideIcon = hideIcon;
		inputLayout.hideKeys = hideKeys;
		inputLayout.iconBitmap = buttonImage;

		NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString("") + fieldNames);
		NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString("") + splitSpec);
		// splitSpec takes precedence over fieldNames. Example: if the split yields "x", "2" and
		// "5", the prefix is "x" and groupIndices is [2, 5]; a piece that is not a number throws
		// NumberFormatException.
		if (splitSpec != null && !splitSpec.equals("")) {
			String divLineArg[] = splitSpec.split(NFilterConfig.decode(""));
			inputLayout.fieldGroupPrefix = divLineArg[0];
			inputLayout.fieldCount = splitLength;
			int divLineSpec[] = new int[divLineArg.length - 1];
			for (int i = 0; i < divLineSpec.length; i++) {
				divLineSpec[i] = Integer.parseInt(divLineArg[i + 1]);
			}
			inputLayout.groupIndices = divLineSpec;
		} else if (fieldNames != null && !fieldNames.equals("")) {
			inputLayout.groupName = fieldNames;
			inputLayout.groupCount = splitLength;
		}

		inputLayout.showLength = showLength;
		inputLayout.showStar = showStar;
		inputLayout.dualField = fixedLength13;

		if (fieldSpec != null)
			inputLayout.fieldSizeSpec = fieldSpec;
		if (extraCode != null)
			inputLayout.iconSpec = extraCode;
		if (!sortKey.equals(""))
			inputLayout.sortKey = sortKey;

		if (plainLabel != null)
			inputLayout.messageText = plainLabel;
		if (secondLabel != null)
			inputLayout.leftButtonSizeSpec = secondLabel;
		if (thirdLabel != null)
			inputLayout.rightButtonSizeSpec = thirdLabel;

		// Only positive values replace the layout's own width, margins and gravity.
		if (minLength > 0)
			inputLayout.fieldWidth = minLength;
		if (maxCount > 0)
			inputLayout.startMargin = maxCount;
		if (padding > 0)
			inputLayout.endMargin = padding;
		if (gravity > 0)
			inputLayout.gravity = gravity;
		inputLayout.pasteYn = autoFocus;

		inputLayout.setupViews();

		if (fontAsset != null && !fontAsset.equals("")) {
			// A font name equal to the fixed marker selects Typeface.DEFAULT; any other name is
			// loaded from the app assets.
			if (KeyPadSession.decodeString("").equalsIgnoreCase(fontAsset)) {
				inputLayout.labelView.setTypeface(Typeface.DEFAULT);
			} else {
				Typeface typeface = Typeface.createFromAsset(getAssets(), fontAsset);
				inputLayout.labelView.setTypeface(typeface);
			}
		}

		inputLayout.labelView.setText(hint);
		// The left button gets ActivityResultClickListener and the right button OkClickListener,
		// both holding this activity.
		inputLayout.leftButton.setOnClickListener(new ActivityResultClickListener(this));
		inputLayout.rightButton.setOnClickListener(new OkClickListener(this));

		if (finishOnBack) {
			// The two ids are looked up here and handed to SerialNumClickListener; the image
			// itself is found by a third name and made visible.
			int l_backBtn = getResources().getIdentifier(
					NFilterConfig.decode(""),
					KeyPadSession.decodeString(""),
					packageName);
			int l_closeBtn = getResources().getIdentifier(
					NFilterConfig.decode(""),
					KeyPadSession.decodeString(""),
					packageName);
			ImageView viewInfo = (ImageView)findViewById(getResources().getIdentifier(
					NFilterConfig.decode(""),
					KeyPadSession.decodeString(""),
					packageName));
			viewInfo.setVisibility(View.VISIBLE);
			viewInfo.setOnClickListener(new SerialNumClickListener(this, l_backBtn, l_closeBtn));
		}

		// maskEnabled wins over showKeypad; when neither is set the layout keeps its defaults for
		// both fields.
		if (maskEnabled) {
			inputLayout.showFillContainer = true;
			inputLayout.labelStyle = false;
		} else if (showKeypad) {
			inputLayout.showFillContainer = false;
			inputLayout.labelStyle = true;
		}
	}

	//입력 필드에서 콜백처리
	@Override
	public void onNFilterClick(NFilterTO data) {
		// Keypad callback. All fields are refreshed from the NFilterTO first, so static getters
		// and the public fields reflect the latest keystroke even when plainData is null.
		plainLength = data.getPlainLength();
		plainData = data.getPlainData();
		plainNormal = data.getPlainNormalData();
		deleting = data.isDeleting();
		fieldName = data.getFieldName();
		String str = "";
		byte[] cData = null;
		if (plainData != null) {
			// Timers from the previous keystroke are dropped here and rescheduled further down for
			// the new display.
			handler.removeMessages(100);
			handler.removeMessages(200);

			cData = NFilterUtils.getInstance().nSaferDecryptWithBase64(plainData);	//복호화
			dummyData = data.getDummyData();

			// Example for mode 4 or 5 while deleting with plainLength 9: the first six characters
			// are shown (mode 5 adds a suffix) followed by three bullets. Any other case in this
			// branch is bullets only.
			if (inputMode == 2 || deleting) {
				if (inputMode == 4 && deleting || inputMode == 5 && deleting) {
					if (plainLength < 7) {
						str = new String(cData);
					} else {
						if (inputMode == 5) {
							str = new String(cData, 0, 6) + KeyPadSession.decodeString("");
						} else {
							str = new String(cData, 0, 6);
						}
						for (int i = 0; i < plainLength; i++) {
							if (i > 5) {
								str += Character.toString('\u2022');
							}
						}
					}
				} else {
					for (int i = 0; i < plainLength; i++) {
						str += Character.toString('\u2022');
					}
				}
			} else if (inputMode == 0) {
				str = new String(cData);
			} else if (inputMode == 4) {
				// Mode 4 shows up to 7 characters in full; beyond that, for example 9 characters
				// "123456789" display as "123456••9".
				if (plainLength <= 7) {
					str = new String(cData);
				} else {
					str = new String(cData, 0, 6);
					for (int i = 0; i < plainLength; i++) {
						if (i > 5) {
							if (i == plainLength - 1) {
								str += new String(cData, plainLength - 1, 1);
							} else {
								str += Character.toString('\u2022');
							}
						}
					}
				}
			} else if (inputMode == 5) {
				// Mode 5 uses a strict bound, so a length of 7 already gets the suffix after six
				// characters, then the last character with no bullet between.
				if (plainLength < 7) {
					str = new String(cData);
				} else {
					str += new String(cData, 0, 6) + NFilterConfig.decode("");
					for (int i = 0; i < plainLength; i++) {
						if (i > 5) {
							if (i == plainLength - 1) {
								str += new String(cData, plainLength - 1, 1);
							} else {
								str += Character.toString('\u2022');
							}
						}
					}
				}
			} else if (plainLength == 1) {
				str += "" + new String(cData);
			} else if (inputMode == 0) {
				str += "" + new String(cData, plainLength - 1, 1);
			} else if (inputMode == 1) {
				//마지막 글자만 표시
				for (int i = 0; i < plainLength; i++) {
					if (i == plainLength - 1) {
						str += new String(cData, plainLength - 1, 1);
					} else {
						str += Character.toString('\u2022');
					}
				}
			}
		} else {
			// Without plainData nothing is decrypted, and the display is one bullet per entered
			// character.
			for (int i = 0; i < plainLength; i++) {
				str += Character.toString('\u2022');
			}
		}

		// The encrypted values are copied on every callback, whichever display branch ran.
		aesEncData = data.getAESEncData();
		encData = data.getEncData();
		String regex_plus = "";

		if (splitSpec != null && !splitSpec.equals("")) {
			String inputs[] = this.splitDigits(str, regex_plus, splitLength);
			if (inputs != null) {
				for (int i = 0; i < inputs.length; i++) {
					// One character per digit field, so digitFields must have at least splitLength
					// entries.
					inputLayout.digitFields[i].setText(inputs[i]);
				}
			}
		} else if (fieldNames != null && !fieldNames.equals("")) {
			regex_plus = "";
			String inputs[] = this.splitDigits(str, regex_plus, splitLength);

			if (inputs != null) {
				for (int i = 0; i < inputs.length; i++) {
					if (inputLayout.digitFields[i] != null) {
						inputLayout.digitFields[i].setText(inputs[i]);
					}
				}
			}
		} else if (fixedLength13) {
			regex_plus = KeyPadSession.decodeString("");
			// Both paths of splitDigits return at least two entries when splitSize is 2, so
			// inputs[1] is always present here.
			String inputs[] = this.splitDigits(str, regex_plus, 2);
			inputLayout.inputField.setText(inputs[0]);
			inputLayout.secondaryInputField.setText(inputs[1]);
			// An empty second part means typing is still in the first field; when the first part
			// reaches six characters, focus moves to the second field. The cursor is then placed
			// at the end of whichever field holds the last character.
			if (inputs[1].equals("")) {
				if (autoFocus) {
					inputLayout.inputField.requestFocus();
					inputLayout.inputField.setClickable(false);
				}
				if (inputs[0].length() == 6)
					inputLayout.secondaryInputField.requestFocus();
				inputLayout.inputField.setSelection(inputs[0].length());
			} else {
				if (autoFocus) {
					inputLayout.secondaryInputField.requestFocus();
					inputLayout.secondaryInputField.setClickable(false);
				}
				if (inputs[1].length() == 0)
					inputLayout.inputField.requestFocus();
				inputLayout.secondaryInputField.setSelection(inputs[1].length());
			}
			// Message 100 follows any non-empty input; message 200 is added once more than seven
			// characters have been entered.
			if (plainLength != 0) {
				handler.sendEmptyMessageDelayed(100, 2000L);
			}
			if (plainLength > 7) {
				handler.sendEmptyMessageDelayed(200, 2000L);
			}
		} else {
			inputLayout.inputField.setText(str);
			// In mode 5 the cursor goes to plainLength below 7 and to one past it above 7; a
			// length of exactly 7 falls through to the end of the text.
			if (inputMode == 5 && plainLength < 7) {
				inputLayout.inputField.setSelection(plainLength);
			} else if (inputMode == 5 && plainLength > 7) {
				inputLayout.inputField.setSelection(plainLength + 1);
				handler.sendEmptyMessageDelayed(100, 2000L);
			} else {
				inputLayout.inputField.setSelection(str.length());
				handler.sendEmptyMessageDelayed(100, 2000L);
			}
		}

		//복호화된 평문 데이터를 0으로 지운다
		if (cData != null) {
			// Runs only after every branch above has finished reading cData.
			for (int i = 0; i < cData.length; i++) {
				cData[i] = 0;
			}
		}
	}

	//입력된 데이터를 제어하기 위한 함수
	private String[] splitDigits(String str, String regex, int splitSize) {
		// Example with the marker regex: "12345678" becomes "123456" and "78", and "123" becomes
		// "123" and "". Otherwise the result has splitSize one-character slots; "12" with size 4
		// becomes "1", "2", "", "", because substring past the end throws and is caught as an
		// empty slot.
		int len = str.length();
		String DigitsArray[];

		if (regex.equals(NFilterConfig.decode(""))) {
			DigitsArray = new String[2];
			if (len > 6) {
				DigitsArray[0] = str.substring(0, 6);
				DigitsArray[1] = str.substring(6);
			} else {
				DigitsArray[0] = str;
				DigitsArray[1] = "";
			}
		} else {
			DigitsArray = new String[splitSize];
			for (int i = 0; i < splitSize; i++) {
				try{
					DigitsArray[i] = str.substring(i, i + 1);

				}catch (StringIndexOutOfBoundsException e){
					DigitsArray[i] = "";
				}
			}
		}
		return DigitsArray;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Both fields are emptied before super saves view state, so no entered or masked text is
		// written into the saved Bundle.
		if (inputLayout != null && inputLayout.inputField != null) {
			inputLayout.inputField.setText("");
		}
		if (inputLayout != null && inputLayout.secondaryInputField != null) {
			inputLayout.secondaryInputField.setText("");
		}
		super.onSaveInstanceState(outState);
	}

	public void setLocale(String lang) {
		// The string is used as the language of a fresh Configuration, and only the locale is set
		// on it before it is applied to the base context's resources.
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Runs both from onCreate and on system configuration changes. Pending messages are
		// cleared first, the widgets are built if missing, then the helper's mode and label are
		// reset before the orientation-specific layout. Orientations other than landscape and
		// portrait get no layout update.
		NFilterLOG.i(KeyPadSession.decodeString(""), NFilterConfig.decode("") + newConfig.orientation);

		//메세지 제거
		if (this.handler != null) {
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);
		}

		configureWidgets();

		if (landscapeSupport && layoutHelper.getLayoutName().equals(KeyPadSession.decodeString(""))) {
			layoutHelper.adjustForMode(7);
		} else {
			layoutHelper.adjustForMode(0);
		}

		if (useCustomDevice) {
			layoutHelper.setLabelAndMode("", newConfig.orientation);
		} else {
			layoutHelper.setLabel(NFilterConfig.decode(""));
		}

		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				updateLandscapeLayout();
				break;
			case Configuration.ORIENTATION_PORTRAIT:
				updatePortraitLayout();
				break;
			default:
				break;
		}
		super.onConfigurationChanged(newConfig);
	}

	//가로모드일때 레이아웃 처리
	private void updateLandscapeLayout() {
		// For release versions 3 to 5 with a matching layout: when portrait is set, the spans are
		// 3 by 6 (6 by 12 when not full screen and height plus width exceeds 2080) and the layout
		// expands. Otherwise the spans are 3 by 8 (6 by 16), two views are hidden, and positioning
		// is posted to anchorView so it runs on a later pass of the message loop. Other layouts
		// collapse.
		int ver = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int check_grid = layoutHelper.getHeight() + layoutHelper.getWidth();
		NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString("") + ver);

		if ((ver == 3 || ver == 4 || ver == 5) && (layoutHelper.getLayoutName().equals(NFilterConfig.decode("")) || layoutHelper.getLayoutName().equals(KeyPadSession.decodeString("")))) {
			if (portrait) {
				layoutHelper.setSpans(3, 6);
				if (!fullScreen && check_grid > 2080) {
					layoutHelper.setSpans(6, 12);
				}
				inputLayout.expandLayout(layoutHelper.getRowCount());
			} else {
				layoutHelper.setSpans(3, 8);
				if (!fullScreen && check_grid > 2080) {
					layoutHelper.setSpans(6, 16);
				}
				anchorView = findViewById(getResources().getIdentifier(NFilterConfig.decode(""), KeyPadSession.decodeString(""), packageName));
				View view = findViewById(getResources().getIdentifier(
						NFilterConfig.decode(""),
						KeyPadSession.decodeString(""),
						packageName));
				view.setVisibility(View.INVISIBLE);
				View view1 = findViewById(getResources().getIdentifier(
						NFilterConfig.decode(""),
						KeyPadSession.decodeString(""),
						packageName));
				view1.setVisibility(View.INVISIBLE);

				anchorView.post(new SerialNumPositionTask(this));
			}
		} else if (layoutHelper.getLayoutName().equals(NFilterConfig.decode(""))) {
			inputLayout.collapseLayout();
			inputLayout.resetRowMargin();
		} else {
			inputLayout.collapseLayout();
		}
		// Re-runs the controller check with the updated spans; its result is ignored here.
		controller.isReady(layoutHelper);
	}

	/**
	 * Reads a stored flag from FlagStorage; if reading throws, the argument decides whether true
	 * is written and used or false is used. A true flag leads to network parameters being fetched
	 * and shown in a DialogHolder, but only when the provider returns a non-null map.
	 */
	public void checkRootAndSend(boolean shortMessage) {
		boolean nonMaskVisible = false;
		FlagStorage sharedFlag = null;

		try {
			sharedFlag = new FlagStorage(this);
			nonMaskVisible = sharedFlag.readFlag();
			NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString("") + nonMaskVisible);
		} catch (Exception e) {
			NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString(""));
			if (shortMessage) {
				sharedFlag.writeFlag(true);
				NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString("") + true);
				nonMaskVisible = true;
			} else {
				NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString("") + false);
				nonMaskVisible = false;
			}
		}
		NFilterLOG.i(NFilterConfig.decode(""), KeyPadSession.decodeString("") + nonMaskVisible);

		if (nonMaskVisible) {
			NetworkParamsProvider provider = new NetworkParamsProvider();
			Map<String, String> networkInfo = provider.getNetworkParams(this);

			if (networkInfo != null) {
				DialogHolder dialog = new DialogHolder(this, "");
				dialog.show(networkInfo);
			}
		}
	}

	//세로모드일때 레이아웃 처리
	private void updatePortraitLayout() {
		// Mirrors the landscape method with 3 by 4 spans (6 by 12) and applyWideLayout when
		// portrait is set, and with the same hiding and posting when it is not. Other matching
		// layouts use a compact layout at 160 dpi and top margins otherwise.
		int ver = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int check_grid = layoutHelper.getHeight() + layoutHelper.getWidth();
		NFilterLOG.i(KeyPadSession.decodeString(""), NFilterConfig.decode("") + ver);

		if ((ver == 3 || ver == 4 || ver == 5) && (layoutHelper.getLayoutName().equals(KeyPadSession.decodeString("")) || layoutHelper.getLayoutName().equals(NFilterConfig.decode("")))) {
			if (portrait) {
				layoutHelper.setSpans(3, 4);
				if (!fullScreen && check_grid > 2080) {
					layoutHelper.setSpans(6, 12);
				}
				inputLayout.applyWideLayout(layoutHelper.getRowCount());
			} else {
				layoutHelper.setSpans(3, 8);
				if (!fullScreen && check_grid > 2080) {
					layoutHelper.setSpans(6, 16);
				}
				anchorView = findViewById(getResources().getIdentifier(
						KeyPadSession.decodeString(""),
						NFilterConfig.decode(""),
						packageName));
				View view = findViewById(getResources().getIdentifier(
						KeyPadSession.decodeString(""),
						NFilterConfig.decode(""),
						packageName));
				view.setVisibility(View.INVISIBLE);
				View view2 = findViewById(getResources().getIdentifier(
						KeyPadSession.decodeString(""),
						NFilterConfig.decode(""),
						packageName));
				view2.setVisibility(View.INVISIBLE);

				anchorView.post(new SerialNumPositionTask(this));

			}
		} else if (layoutHelper.getLayoutName().equals(KeyPadSession.decodeString(""))) {
			if (layoutHelper.getDensityDpi() == 160) {
				inputLayout.applyCompactLayout(layoutHelper.getRowCount());
			} else {
				inputLayout.applyTopMargins(layoutHelper.getRowCount());
			}
		} else {
			inputLayout.applyTopMargins(layoutHelper.getRowCount());
		}

		// Runs after the branches above, so this layout name gets applyCompactLayout even after
		// applyTopMargins has run.
		if (layoutHelper.getLayoutName().equals(NFilterConfig.decode(""))) {
			inputLayout.applyCompactLayout(layoutHelper.getRowCount());
		}
		controller.isReady(layoutHelper);
	}

	@Override
	public void onDestroy() {
		// The views under the decor view are released first; both messages are then removed and
		// the handler reference dropped.
		ActionStrings.releaseViews(getWindow().getDecorView());
		if (this.handler != null) {
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);
			this.handler = null;
		}
		super.onDestroy();
	}

	//뒤에서부터 각 글자의 코드값을 되돌린 뒤 순서를 뒤집어 반환한다
	public String decodeReverse(byte[] data) {
		// Walks from index plainLength - 1 down to 0, subtracting i + 134 from each code point.
		// Example: 190 at index 2 becomes 190 - (2 + 5 + 129) = 54. The string is built backwards
		// and reversed at the end, so the result keeps the input order. The bound is plainLength,
		// not the array length.
		String mData = "";
		int j = 0;
		byte[] byteVal = data;
		for (int i = plainLength - 1; i >= 0; i--) {
			j = new String(byteVal).codePointAt(i) - (i + 5 + 129);
			mData = mData + Character.toChars(j)[0];
		}
		StringBuffer sb = new StringBuffer(mData);

		return new String(sb.reverse());
	}

	@Override
	public void onBackPressed() {
		Intent resutlData = getIntent();
		// The launch Intent itself is returned as the result with an int extra of 110; setResult
		// has to come before super, which finishes the activity.
		resutlData.putExtra(NFilterConfig.decode(""), 110);

		setResult(RESULT_CANCELED, resutlData);
		super.onBackPressed();
	}

	//앞에서부터 각 글자의 코드값을 옮긴 문자열을 반환한다
	public String decodeForward(int max, byte[] data) {
		// Adds i + 134 to the code point at each index, the opposite of the offset in
		// decodeReverse. Only the first max bytes are decoded into a string.
		String mData = "";
		int j = 0;
		byte[] byteVal = data;
		for (int i = 0; i < max; i++) {
			j = new String(byteVal, 0, max).codePointAt(i) + (i + 5 + 129);
			mData = mData + Character.toChars(j)[0];
		}

		return mData;
	}

	@Override
	public void finish() {
		// The handler is cleared before super.finish so no delayed message outlives the screen,
		// and NFilter's description state is reset each time.
		if (this.handler != null) {
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);
			this.handler = null;
		}
		NFilter.resetDescriptionState();
		super.finish();
	}


	@Override
	public int getInputType() {
		// Returns InputType.TYPE_NULL, reporting no text input type to a view using this listener.
		return 0;
	}

	//문자 표시를 하지 않음
	@Override
	public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {

		// Returning true consumes each key without changing the Editable, so hardware keys cannot
		// add or remove text.
		return true;
	}

	@Override
	public boolean onKeyOther(View view, Editable text, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
		return true;
	}

	/**
	 * Left empty because this listener keeps no meta key state to clear.
	 */
	@Override
	public void clearMetaKeyState(View view, Editable editable, int states) {

	}
}
