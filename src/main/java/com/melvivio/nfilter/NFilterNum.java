/*
 * Runs a full-screen numeric secure keypad activity whose window is marked FLAG_SECURE. onCreate
 * copies dozens of intent extras into fields and packs many of them into an NFilterConfig. It then
 * sizes a DisplayLayoutHelper, hands both to a SecureKeypadView controller, and ends by calling
 * onConfigurationChanged. That call builds the NFilterKeypadLayout once through initKeypad and
 * lays it out for the current orientation. Each key result arrives in onNFilterClick, which
 * decrypts the typed digits, builds a masked display string by inputMode, writes it into one, two
 * or many edit fields, and schedules delayed handler messages 100 and 200. Lifecycle overrides
 * cancel those messages and drop view references, and static accessors expose selected private
 * fields through an instance.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.KeyListener;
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

public class NFilterNum extends Activity implements NFilterOnClickListener, KeyListener
{
	/**
	 * Supplies the screen size, layout name, density, row count and span settings used by
	 * onCreate, initKeypad and both layout methods; it is null after onDestroy.
	 */
	private DisplayLayoutHelper keyboard = null;
	private String password = "";
	private String hint = "";
	private String titleText = null;
	/**
	 * keyType and keyCount are copied by initKeypad into the keypad view's title text size and
	 * title text size unit.
	 */
	private int keyType = 0;
	private int keyCount = 0;
	private String inputLabel = "";
	private String cancelText = null;
	private int styleResId = 0;
	private Intent intent = null;
	private String packageName = "";
	private boolean autoLock = false;
	private boolean horizontalMode = true;
	/**
	 * When true, the digits are shown across two edit fields split after six characters, and
	 * digitCount and the config max length are forced to 13.
	 */
	private boolean twoPart = false;
	/**
	 * Created in onCreate only after the layout file is found; its isReady check gates listener
	 * registration and is re-run after every orientation layout.
	 */
	public NFilterController controller = null;
	private boolean scrambleKeys = false;
	private boolean showPreview = false;
	private boolean showImage = false;
	private boolean useDefaultLayout = true;
	private boolean useSpecialKeypad;
	private boolean deleting = false;
	private boolean forceSecure = false;
	private String okText = null;
	private String clearText = null;
	private boolean isEncrypted = false;
	/**
	 * Selects how onNFilterClick masks the typed digits; it defaults to 1 and is replaced by a
	 * parsed intent value when that value is non-empty.
	 */
	private int inputMode = 1;
	private int index = 0;
	private int maxDigits = 0;
	private int gridColumns = 3;
	private String dataKey = "";
	private String rawData = "";
	private String splitPattern = "";
	/**
	 * Number of digits the keypad accepts: 13 for twoPart or inputMode 5, otherwise a parsed
	 * intent value, or 64 when that value is empty.
	 */
	private int digitCount = 0;
	private boolean hideDummy = false;
	private boolean enableFeedback = false;
	private boolean enableSound = false;
	private Bitmap keypadImage = null;
	private String language = null;
	private boolean useCustomSize = false;
	private int widthHint = 0;
	private int heightHint = 0;
	private boolean localeSet = false;
	private boolean useSubstitution = false;
	private String label = null;
	private String logoName = null;
	private String footerText = null;
	private int resId = 0;
	private int buttonId = 0;
	private String secondaryKey = null;
	private int styleId = 0;
	private String prompt = null;
	private boolean flag = false;
	private String fontPath = "";
	private int layoutRes = 0;
	private int marginX = 0;
	private int spacing = 0;
	private int textSize = 1;
	private boolean fullWidth = true;
	private boolean isPortrait = true;
	private float scaleFactor = 0f;
	private HashMap<Integer, String> customMap = null;
	private String customTitle = null;
	private String[] keyLabels = new String[2];
	private String[] dummyLabels = new String[2];
	private boolean showKeyboard = false;
	private boolean lockMode = false;
	/**
	 * Targets messages 100 and 200, which are scheduled 2000 ms after a key result and cancelled
	 * on every new key, configuration change, finish and destroy.
	 */
	public Handler handler = new MessageHandler2(this);
	/**
	 * Built once by initKeypad and reused, because initKeypad returns early while this is
	 * non-null; finish and onDestroy reset it to null.
	 */
	private NFilterKeypadLayout keypadView = null;
	/**
	 * plainData, encData, dummyData and plainLength hold the values from the latest onNFilterClick
	 * result and are public, so other code reads them directly.
	 */
	public String plainData = null;
	public String encData = "";
	public String dummyData = null;
	public int plainLength = 0;
	/**
	 * fieldName, plainNormalData and aesEncData are set from each key result and read back only
	 * through the static accessors at the end of the class.
	 */
	private byte[] fieldName = null;
	private String plainNormalData = null;
	private String aesEncData = null;
	/**
	 * Assigned only by the non-horizontal branches of layoutLandscape and layoutPortrait, just
	 * before a runnable is posted to it.
	 */
	private View contentView = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// FLAG_SECURE is added before any content is shown, so screenshots and non-secure displays
		// never capture the keypad.
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		// The launching intent is kept in a field because onBackPressed and the intentOf accessor
		// use it later.
		this.intent = getIntent();
		this.language = this.intent.getStringExtra(NFilterConfig.decode(""));
		this.localeSet = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		// The locale is applied before setContentView, so the inflated layout picks up strings for
		// the requested language.
		if (this.localeSet) setLocale(this.language);
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		NFilterLOG.i(NFilterConfig.decode(""), NFilterConfig.decode(""));
		try {
			// The package name is later used to look up layout, id and drawable resources by name
			// with getIdentifier.
			this.packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
			if ((this.packageName.equals("")) && (this.packageName.equals(null)))
				NFilterLOG.i(NFilterConfig.decode(""), NFilterConfig.decode(""));
		}
		catch (PackageManager.NameNotFoundException e) {
			NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(e).toString());
		}

		// getIdentifier returns 0 when no resource of that name and type exists in the package.
		int resource = getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName);
		if (resource == 0)
		{
			NFilterLOG.i(NFilterConfig.decode(""), NFilterConfig.decode(""));
			// Without the layout there is nothing to bind, so onCreate stops here, leaving
			// keyboard, controller and keypadView all null.
			return;
		}
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(resource).toString());

		setContentView(resource);
		NFilterLOG.i(NFilterConfig.decode(""), NFilterConfig.decode(""));
		// Key material and a tag-parsed plain key are read first; they only reach the config in
		// the guarded blocks below.
		byte[] keyData = this.intent.getByteArrayExtra(NFilterConfig.decode(""));
		String plainKey = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		boolean updateData = this.intent.getBooleanExtra(NFilterConfig.decode(""), true);
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(updateData).toString());
		boolean updateKey = this.intent.getBooleanExtra(NFilterConfig.decode(""), true);
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(updateKey).toString());
		this.useDefaultLayout = this.intent.getBooleanExtra(NFilterConfig.decode(""), true);
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.useDefaultLayout).toString());
		boolean injectKeyEvents = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		this.scrambleKeys = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		this.useCustomSize = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		this.widthHint = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		this.heightHint = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		this.twoPart = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		String onlyMouse = this.intent.getStringExtra(NFilterConfig.decode(""));
		this.showPreview = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		this.isEncrypted = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.isEncrypted).toString());
		this.password = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.password).toString());
		this.hint = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		this.titleText = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.titleText).toString());
		this.keyType = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		this.keyCount = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		this.inputLabel = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		this.cancelText = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.cancelText).toString());
		this.styleResId = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		this.forceSecure = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.forceSecure).toString());
		// When the intent demands it, an AppRestarter runs its security check before the rest of
		// the setup.
		if (this.forceSecure) new AppRestarter(this).checkSecurity(true);
		this.hideDummy = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		this.useSpecialKeypad = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.useSpecialKeypad).toString());
		this.autoLock = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.autoLock).toString());
		this.horizontalMode = this.intent.getBooleanExtra(NFilterConfig.decode(""), true);
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.horizontalMode).toString());
		boolean showExplanation = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		this.showImage = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		// showExplanation is read only to be passed on to reportDeviceInfo, which decides whether
		// the device-info dialog appears.
		if (this.showImage) reportDeviceInfo(showExplanation);
		String iScrambleVersion = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(iScrambleVersion).toString());
		// Integer.parseInt throws NumberFormatException for a non-numeric value, which would end
		// onCreate at this point.
		if (!iScrambleVersion.equals("")) this.inputMode = Integer.parseInt(iScrambleVersion);
		this.digitCount = 0;
		// For example, with twoPart false, inputMode 1 and an empty length extra, digitCount
		// becomes 64; with inputMode 5 it is 13 whatever the extra holds.
		if (this.twoPart) this.digitCount = 13;
		else if (this.inputMode == 5) this.digitCount = 13;
		else {
			String dataLen = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
			if (!dataLen.equals("")) {
				this.digitCount = Integer.parseInt(dataLen);
				NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.digitCount).toString());
			} else {
				this.digitCount = 64;
				NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.digitCount).toString());
			}
		}

		this.okText = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.okText).toString());
		this.clearText = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.clearText).toString());
		this.index = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		this.maxDigits = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		// gridColumns defaults to 3 here and reaches the keypad view as its gravity mode.
		this.gridColumns = this.intent.getIntExtra(NFilterConfig.decode(""), 3);
		this.enableFeedback = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		this.enableSound = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		this.keypadImage = (Bitmap)this.intent.getParcelableExtra(NFilterConfig.decode(""));
		this.useSubstitution = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.useSubstitution).toString());
		this.dataKey = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.dataKey).toString());
		this.rawData = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		this.splitPattern = TagParser.parseTag(this.intent.getStringExtra(NFilterConfig.decode("")));
		this.showKeyboard = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		this.label = this.intent.getStringExtra(NFilterConfig.decode(""));
		this.logoName = this.intent.getStringExtra(NFilterConfig.decode(""));
		this.footerText = this.intent.getStringExtra(NFilterConfig.decode(""));
		this.resId = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		this.buttonId = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		this.secondaryKey = this.intent.getStringExtra(NFilterConfig.decode(""));
		this.styleId = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		this.prompt = this.intent.getStringExtra(NFilterConfig.decode(""));
		this.scaleFactor = this.intent.getFloatExtra(NFilterConfig.decode(""), 0f);
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.label).toString());
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.logoName).toString());
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.footerText).toString());
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.secondaryKey).toString());
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.prompt).toString());
		this.flag = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		this.fontPath = this.intent.getStringExtra(NFilterConfig.decode(""));
		this.layoutRes = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		this.marginX = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		this.spacing = this.intent.getIntExtra(NFilterConfig.decode(""), 0);
		// textSize defaults to 16 when the extra is absent, replacing the field's initial value of
		// 1.
		this.textSize = this.intent.getIntExtra(NFilterConfig.decode(""), 16);
		this.fullWidth = this.intent.getBooleanExtra(NFilterConfig.decode(""), true);
		this.isPortrait = this.intent.getBooleanExtra(NFilterConfig.decode(""), true);
		// The serializable extra is cast without a check, so a value of another type throws
		// ClassCastException here.
		this.customMap = (HashMap)this.intent.getSerializableExtra(NFilterConfig.decode(""));
		this.customTitle = this.intent.getStringExtra(NFilterConfig.decode(""));
		this.keyLabels = this.intent.getStringArrayExtra(NFilterConfig.decode(""));
		this.dummyLabels = this.intent.getStringArrayExtra(NFilterConfig.decode(""));
		this.lockMode = this.intent.getBooleanExtra(NFilterConfig.decode(""), false);
		// Collects everything the controller needs; it is passed to SecureKeypadView only after
		// the layout helper has been sized.
		NFilterConfig initParams = new NFilterConfig();
		// Each exception thrown while storing the key data or the plain key is caught and ignored,
		// so setup carries on without that value.
		try
		{
			if ((keyData.length != 0) && (keyData != null))
				initParams.setKeyData(keyData);
		}
		catch (Exception e)
		{
		}
		try
		{
			if ((!plainKey.equals("")) || (plainKey != null))
				initParams.setPlainKey(plainKey);
		}
		catch (Exception e)
		{
		}
		// The string is passed on as bytes in the platform default charset.
		if (onlyMouse != null) initParams.setOnlyMouse(onlyMouse.getBytes());
		initParams.setInjectKeyEvents(injectKeyEvents);
		// In two-part mode the config length is fixed at 13, the same value digitCount already
		// holds.
		if (this.twoPart) initParams.setMaxLength(13);
		else initParams.setMaxLength(this.digitCount);
		initParams.setTwoPart(this.twoPart);
		initParams.setKeypadName(NFilterConfig.decode(""));
		initParams.setInputMode(this.inputMode);
		initParams.setUseSubstitution(this.useSubstitution);
		initParams.setLabel(this.label);
		initParams.setSpec(this.logoName);
		initParams.setSpec(this.footerText);
		initParams.setPrompt(this.prompt);
		initParams.setScaleFactor(this.scaleFactor);
		initParams.setFlag(this.flag);
		initParams.setScrambleKeys(this.scrambleKeys);
		initParams.setPortrait(this.isPortrait);
		// Zero and null values are skipped, so the config keeps its own defaults for them.
		if (this.resId != 0) initParams.setResId(this.resId);
		if (this.buttonId != 0) initParams.setButtonId(this.buttonId);
		if (this.secondaryKey != null) initParams.setSecondaryKey(this.secondaryKey);
		if (this.styleId != 0) initParams.setStyleId(this.styleId);
		initParams.setCustomMap(this.customMap);
		initParams.setCustomTitle(this.customTitle);
		initParams.setKeyLabels(this.keyLabels);
		initParams.setDummyLabels(this.dummyLabels);
		initParams.setShowKeyboard(this.showKeyboard);
		initParams.setLockMode(this.lockMode);

		// A custom width and height take precedence; failing that, a non-zero layout resource is
		// used, and failing both the helper measures the screen itself.
		if (this.useCustomSize)
			this.keyboard = new DisplayLayoutHelper(this, this.useCustomSize, this.widthHint, this.heightHint);
		else
		{
			if (this.layoutRes != 0) this.keyboard = new DisplayLayoutHelper(this, this.layoutRes);
			else this.keyboard = new DisplayLayoutHelper(this);
		}
		int deviceOsVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		// Height plus width, used as a rough screen-size measure; for example 1080 + 1920 = 3000
		// exceeds the 2080 threshold, so the wider spans apply.
		int displayPixelSize = this.keyboard.getHeight() + this.keyboard.getWidth();

		// On release codes 3 to 5 with either of two layout names, spans start at 3 by 4 and
		// double to 6 by 8 on large screens when fullWidth is false.
		if (((deviceOsVersion == 3) || (deviceOsVersion == 4) || (deviceOsVersion == 5)) && ((this.keyboard.getLayoutName().equals(NFilterConfig.decode(""))) || (this.keyboard.getLayoutName().equals(NFilterConfig.decode("")))))
		{

			this.keyboard.setSpans(3, 4);
			if ((!this.fullWidth) && (displayPixelSize > 2080)) this.keyboard.setSpans(6, 8);
		}
		else if ((this.useDefaultLayout) && (this.keyboard.getLayoutName().equals(NFilterConfig.decode(""))))
		{

			// The default layout with a matching name also gets scroll position 7.
			this.keyboard.setScrollPosition(7);
			this.keyboard.setSpans(3, 4);
		}
		else
		{
			this.keyboard.setSpans(3, 4);
		}

		this.controller = new SecureKeypadView(this, this.packageName, initParams);

		// When the controller reports it is not ready, no listener is registered and no keypad is
		// built.
		if (!this.controller.isReady(this.keyboard)) return; 
		this.controller.registerListener();

		// Init Component ID
		View contentView = findViewById(getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName));
		// The overlay view is brought to the front, made visible, transparent and non-clickable,
		// and one of its children is hidden.
		contentView.bringToFront();
		contentView.setVisibility(View.VISIBLE);
		contentView.setBackgroundColor(0);
		contentView.setClickable(false);
		contentView.findViewById(getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName)).setVisibility(View.GONE);

		// Calling this directly builds the keypad and lays it out for the orientation in effect at
		// launch, since the system calls it only on later changes.
		onConfigurationChanged(getResources().getConfiguration());
	}

	private void initKeypad()
	{
		// Only the first call builds the view, so later orientation changes reuse the same keypad
		// and the digits already shown.
		if (this.keypadView != null) return;
		this.keypadView = new NFilterKeypadLayout(this, this.packageName);
		this.keypadView.messageText = this.password;
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.keyType).append(NFilterConfig.decode("")).append(this.maxDigits).append(NFilterConfig.decode("")).append(this.gridColumns).toString());

		// Field values are copied onto keypad properties as they are; the names on the two sides
		// do not match, and the assignments are the rule.
		this.keypadView.titleTextSize = this.keyType;
		this.keypadView.titleTextSizeUnit = this.keyCount;
		this.keypadView.labelText = this.inputLabel;
		this.keypadView.labelColor = this.cancelText;
		if (this.styleResId != 0) this.keypadView.labelTextSize = this.styleResId;
		this.keypadView.editTextSize = this.index;
		this.keypadView.editTextHeight = this.maxDigits;
		this.keypadView.gravityMode = this.gridColumns;
		this.keypadView.isWide = this.enableFeedback;
		this.keypadView.useBackgroundBitmap = this.enableSound;
		this.keypadView.backgroundBitmap = this.keypadImage;
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.rawData).toString());
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(this.splitPattern).toString());
		// A split pattern wins over rawData. Its first part becomes idName and each later part is
		// parsed as an integer, so parts [a, 3, 5] give idIndexes {3, 5}.
		if ((this.splitPattern != null) && (!this.splitPattern.equals("")))
		{
			String[] splitParts = this.splitPattern.split(NFilterConfig.decode(""));
			this.keypadView.idName = splitParts[0];
			this.keypadView.idCount = this.digitCount;
			// A pattern with a single part yields an empty index array.
			int[] indexArray = new int[splitParts.length - 1];
			for (int i = 0; i < indexArray.length; i++)
			{
				indexArray[i] = Integer.parseInt(splitParts[(i + 1)]);
			}
			this.keypadView.idIndexes = indexArray;
		}
		else if ((this.rawData != null) && (!this.rawData.equals("")))
		{
			this.keypadView.idPrefix = this.rawData;
			this.keypadView.editCount = this.digitCount;
		}
		this.keypadView.isLocked = this.showPreview;
		this.keypadView.hasBackgroundImage = this.isEncrypted;
		this.keypadView.hasSecondEdit = this.twoPart;
		if (this.okText != null) this.keypadView.backgroundColor = this.okText;
		if (this.titleText != null) this.keypadView.titleColor = this.titleText;
		if (!this.clearText.equals("")) this.keypadView.imageSpec = this.clearText;
		if (this.label != null) this.keypadView.widthSpec = this.label;
		if (this.logoName != null) this.keypadView.heightSpec = this.logoName;
		if (this.footerText != null) this.keypadView.editSizeSpec = this.footerText;
		if (this.layoutRes > 0) this.keypadView.layoutWidth = this.layoutRes;
		if (this.marginX > 0) this.keypadView.leftMargin = this.marginX;
		if (this.spacing > 0) this.keypadView.rightMargin = this.spacing;
		if (this.textSize > 0) this.keypadView.gravity = this.textSize;
		this.keypadView.hideDummy = this.hideDummy;

		// initViews must run before the title view and the buttons are used below, since the code
		// reads those references from the keypad only after this call.
		this.keypadView.initViews();
		if ((this.fontPath != null) && (!this.fontPath.equals("")))
		{
			// One named value selects the default typeface; any other non-empty path is loaded
			// from assets, and Typeface.createFromAsset throws when the asset is missing.
			if (NFilterConfig.decode("").equalsIgnoreCase(this.fontPath)) this.keypadView.titleView.setTypeface(Typeface.DEFAULT);
			else
			{
				Typeface font = Typeface.createFromAsset(getAssets(), this.fontPath);
				this.keypadView.titleView.setTypeface(font);
			}
		}
		this.keypadView.titleView.setText(this.hint);
		// The first button finishes with a result and the second clears the input, each through a
		// listener that holds this activity.
		this.keypadView.firstButton.setOnClickListener(new FinishWithResultListener(this));
		this.keypadView.secondButton.setOnClickListener(new ClearClickListener2(this));
		if (this.showImage)
		{
			// Two drawable ids are resolved and handed to the image's click listener, which
			// receives both.
			int bigImageResId = getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName);
			int smallImageResId = getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName);

			ImageView img = (ImageView)findViewById(getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName));
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new NumPadClickListener(this, bigImageResId, smallImageResId));
		}
		// useSpecialKeypad is checked first, so when both flags are set the compact layout wins
		// and autoLock is ignored.
		if (this.useSpecialKeypad)
		{
			this.keypadView.isCompact = true;
			this.keypadView.isNarrow = false;
			return;
		}
		if (this.autoLock)
		{
			this.keypadView.isCompact = false;
			this.keypadView.isNarrow = true;
			return;
		}
	}

	@Override
	public void onNFilterClick(NFilterTO result)
	{
		String dummyInput = "";
		byte[] nativeBytes = null;
		// All result values are cached before masking, because the static accessors and other code
		// read them later.
		this.plainLength = result.getPlainLength();
		this.plainData = result.getPlainData();
		this.plainNormalData = result.getPlainNormalData();
		this.deleting = result.isDeleting();
		this.fieldName = result.getFieldName();
		this.aesEncData = result.getAESEncData();
		if (this.plainData != null)
		{
			// Pending delayed messages from the previous key are cancelled so each key restarts
			// the 2000 ms timer.
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);

			// The Base64 plain data is decrypted into raw digit bytes, which are read by position
			// below and zeroed at the end of the method.
			nativeBytes = NFilterUtils.getInstance().nSaferDecryptWithBase64(this.plainData);
			this.dummyData = result.getDummyData();
			// Mode 2 and every deletion mask every digit, except that modes 4 and 5 keep the first
			// six digits visible while deleting.
			if ((this.inputMode == 2) || (this.deleting))
			{
				// While deleting, everything past the sixth digit is masked
				if ((this.inputMode == 4) && (this.deleting))
					if (this.plainLength < 7) {
						// Fewer than seven digits are shown in full; for example, deleting down to
						// 5 digits in mode 4 displays all 5.
						dummyInput = new String(nativeBytes);
					} else {
						dummyInput = new String(nativeBytes, 0, 6);
						for (int i = 0; i < this.plainLength; i++) {
							if (i <= 5) continue;
							dummyInput = dummyInput + Character.toString('•');
						}
					}
				else if ((this.inputMode == 5) && (this.deleting))
					if (this.plainLength < 7) {
						dummyInput = new String(nativeBytes);
					} else {
						// Mode 5 inserts a separator string after the sixth digit before the
						// bullets.
						dummyInput = new String(nativeBytes, 0, 6) + NFilterConfig.decode("");
						for (int i = 0; i < this.plainLength; i++) {
							if (i <= 5) continue;
							dummyInput = dummyInput + Character.toString('•');
						}
					}
				else for (int i = 0; i < this.plainLength; i++) {
					dummyInput = dummyInput + Character.toString('•');
				}
			} else if (this.inputMode == 0) {
				dummyInput = new String(nativeBytes);
			} else if (this.inputMode == 4) {
				if (this.plainLength <= 7) {
					dummyInput = new String(nativeBytes);
				} else {
					dummyInput = new String(nativeBytes, 0, 6);
					for (int i = 0; i < this.plainLength; i++) {
						if (i <= 5) continue;
						dummyInput = dummyInput + (i == this.plainLength - 1 ? new String(nativeBytes, this.plainLength - 1, 1) : Character.toString('•'));
					}
				}
			} else if (this.inputMode == 5) {
				if (this.plainLength < 7) {
					dummyInput = new String(nativeBytes);
				} else {
					dummyInput = new String(nativeBytes, 0, 6) + NFilterConfig.decode("");
					for (int i = 0; i < this.plainLength; i++) {
						if (i <= 5) continue;
						dummyInput = dummyInput + (i == this.plainLength - 1 ? new String(nativeBytes, this.plainLength - 1, 1) : Character.toString('•'));
					}
				}
			} else if (this.plainLength == 1) {
				dummyInput = dummyInput + new String(nativeBytes);
			} else if (this.inputMode == 0) {
				dummyInput = dummyInput + new String(nativeBytes, this.plainLength - 1, 1);
			} else if (this.inputMode == 1) {
				for (int i = 0; i < this.plainLength; i++) {
					dummyInput = dummyInput + (i == this.plainLength - 1 ? new String(nativeBytes, this.plainLength - 1, 1) : Character.toString('•'));
				}
			}
		} else {
			// Without plain data, only a bullet per digit can be shown.
			for (int i = 0; i < this.plainLength; i++) {
				dummyInput = dummyInput + Character.toString('•');
			}
		}

		this.encData = result.getEncData();
		// The masked string goes to the layout chosen in initKeypad: one character per field for
		// split or raw-data layouts, two fields in twoPart mode, otherwise a single field.
		if ((this.splitPattern != null) && (!this.splitPattern.equals("")))
		{
			String[] dummyString = splitDigits(dummyInput, "", this.digitCount);
			if (dummyString != null)
			{
				for (int i = 0; i < dummyString.length; i++)
				{
					// splitDigits returns digitCount entries, so editTexts must hold at least that
					// many fields.
					this.keypadView.editTexts[i].setText(dummyString[i]);
				}
			}
		}
		else if ((this.rawData != null) && (!this.rawData.equals("")))
		{
			String[] dummyString = splitDigits(dummyInput, "", this.digitCount);
			if (dummyString != null)
			{
				for (int i = 0; i < dummyString.length; i++)
				{
					// Fields that are null are skipped, while their characters are still counted.
					if (this.keypadView.editTexts[i] != null) this.keypadView.editTexts[i].setText(dummyString[i]);
				}
			}
		}
		else if (this.twoPart)
		{
			// Split after six characters, so "12345678" gives "123456" and "78".
			String[] dummyString = splitDigits(dummyInput, NFilterConfig.decode(""), 2);

			this.keypadView.editText.setText(dummyString[0]);
			this.keypadView.secondEditText.setText(dummyString[1]);
			if (dummyString[1].equals(""))
			{
				if (this.hideDummy)
				{
					this.keypadView.editText.requestFocus();
					this.keypadView.editText.setClickable(false);
				}
				// Focus moves to the second field as soon as the first holds six characters and
				// the second is still empty.
				if (dummyString[0].length() == 6) this.keypadView.secondEditText.requestFocus();
				this.keypadView.editText.setSelection(dummyString[0].length());
			}
			else
			{
				if (this.hideDummy)
				{
					this.keypadView.secondEditText.requestFocus();
					this.keypadView.secondEditText.setClickable(false);
				}
				if (dummyString[1].length() == 0) this.keypadView.editText.requestFocus();
				this.keypadView.secondEditText.setSelection(dummyString[1].length());
			}
			// In any mode but 0, message 100 is scheduled after any digit, and message 200 too
			// once there are more than seven digits.
			if ((this.plainLength != 0) && (this.inputMode != 0)) this.handler.sendEmptyMessageDelayed(100, 2000L);
			if ((this.plainLength > 7) && (this.inputMode != 0)) this.handler.sendEmptyMessageDelayed(200, 2000L);
		}
		else
		{
			this.keypadView.editText.setText(dummyInput);
			// For mode 5 the cursor goes after the last visible digit; beyond seven digits it goes
			// one past plainLength to cover the separator. Exactly seven falls through to the
			// general case.
			if ((this.inputMode == 5) && (this.plainLength < 7)) this.keypadView.editText.setSelection(this.plainLength);
			else if ((this.inputMode == 5) && (this.plainLength > 7))
			{
				this.keypadView.editText.setSelection(this.plainLength + 1);
				this.handler.sendEmptyMessageDelayed(100, 2000L);
			}
			else
			{
				// Otherwise the cursor is placed at the end of the masked text, and the timer is
				// started only when something is shown.
				this.keypadView.editText.setSelection(dummyInput.length());
				if (dummyInput.length() > 0) this.handler.sendEmptyMessageDelayed(100, 2000L);
			}
		}
		// The decrypted digits are overwritten with zeros once the display strings exist, so the
		// array stops holding them.
		if (nativeBytes != null)
			for (int i = 0; i < nativeBytes.length; i++) nativeBytes[i] = 0;
	}

	@Override
	public void onResume()
	{
		// The decor view is redrawn on each resume before the base class resumes.
		getWindow().getDecorView().invalidate();
		super.onResume();
	}

	/**
	 * Builds per-field strings. The matching pattern gives a six-character head and the rest; any
	 * other pattern gives count single characters, padded with "" once the input runs out.
	 */
	private String[] splitDigits(String input, String splitPattern, int count)
	{
		int inputLength = input.length();
		String[] resultArray;
		if (splitPattern.equals(NFilterConfig.decode("")))
		{
			resultArray = new String[2];
			if (inputLength <= 6)
			{
				resultArray[0] = input;
				resultArray[1] = "";
			} else {
				resultArray[0] = input.substring(0, 6);
				resultArray[1] = input.substring(6);
			}
			return resultArray;
		}
		resultArray = new String[count];
		for (int i = 0; i < count; i++) {
			try {
				// For example, "12" with count 4 yields ["1", "2", "", ""], since substring past
				// the end throws and each such slot gets an empty string.
				resultArray[i] = input.substring(i, i + 1);
			}
			catch (StringIndexOutOfBoundsException e) {
				resultArray[i] = "";
			}
		}
		return resultArray;
	}

	/**
	 * Replaces the JVM default locale and updates the base context's resources, so later resource
	 * lookups use the new language.
	 */
	public void setLocale(String locale)
	{
		Locale targetLocale = new Locale(locale);
		Locale.setDefault(targetLocale);
		Configuration config = new Configuration();
		config.locale = targetLocale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{

		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(newConfig.orientation).toString());
		// The handler is null after onDestroy, hence the check before cancelling pending messages.
		if (this.handler != null)
		{
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);
		}
		// The keypad is created here on the first call, from onCreate, and reused on later calls.
		initKeypad();
		if ((this.useDefaultLayout) && (this.keyboard.getLayoutName().equals(NFilterConfig.decode(""))))
		{
			this.keyboard.setScrollPosition(7);
		}
		else
		{
			this.keyboard.setScrollPosition(0);
		}
		// With a custom size the orientation is passed to the helper; otherwise a fixed label is
		// set.
		if (this.useCustomSize) this.keyboard.setLabelAndMode("", newConfig.orientation);
		else this.keyboard.setLabel(NFilterConfig.decode(""));
		// Only landscape and portrait have layouts; any other orientation value changes only the
		// scroll position and label.
		switch (newConfig.orientation)
		{
		case Configuration.ORIENTATION_LANDSCAPE:
			layoutLandscape();
			break;

		case Configuration.ORIENTATION_PORTRAIT:
			layoutPortrait();
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Re-lays the keypad for landscape and then re-runs the controller readiness check against the
	 * updated helper, ignoring the result.
	 */
	private void layoutLandscape()
	{
		int osVersionCode = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int screenDiagonalPixels = this.keyboard.getHeight() + this.keyboard.getWidth();
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(osVersionCode).toString());
		if (((osVersionCode == 3) || (osVersionCode == 4) || (osVersionCode == 5)) && ((this.keyboard.getLayoutName().equals(NFilterConfig.decode(""))) || (this.keyboard.getLayoutName().equals(NFilterConfig.decode("")))))
		{

			// Horizontal mode uses 3 by 4 spans, doubled in the second value to 6 by 12 on large
			// screens when fullWidth is false, then switches the keypad to wide mode.
			if (this.horizontalMode)
			{
				this.keyboard.setSpans(3, 4);
				if ((!this.fullWidth) && (screenDiagonalPixels > 2080)) this.keyboard.setSpans(6, 12);
				this.keypadView.layoutWideMode(this.keyboard.getRowCount());
			}
			else
			{
				// The vertical variant uses taller spans, hides two views and posts a
				// LocationUpdater to the content view, so it runs from the view's message queue
				// after the current layout pass.
				this.keyboard.setSpans(3, 8);
				if ((!this.fullWidth) && (screenDiagonalPixels > 2080)) {
					this.keyboard.setSpans(6, 16);
				}
				this.contentView = findViewById(getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName));

				findViewById(getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName)).setVisibility(View.INVISIBLE);
				findViewById(getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName)).setVisibility(View.INVISIBLE);

				this.contentView.post(new LocationUpdater(this));
			}
		}
		else if (this.keyboard.getLayoutName().equals(NFilterConfig.decode(""))) {
			this.keypadView.hideLayout();
			this.keypadView.resetLayout();
		}
		else {
			this.keypadView.hideLayout();
		}
		this.controller.isReady(this.keyboard);
	}

	/**
	 * Decides whether to show a device-information dialog, using a stored flag when it can be read
	 * and the caller's showExplanation choice when reading fails.
	 */
	public void reportDeviceInfo(boolean showExplanation) {
		boolean result = false;
		FlagStorage db = null;
		try {
			db = new FlagStorage(this);
			result = db.readFlag();
			NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(result).toString());
		} catch (Exception e) {
			NFilterLOG.i(NFilterConfig.decode(""), NFilterConfig.decode(""));

			// The stored flag could not be read; fall back to the caller's choice
			if (showExplanation) {
				// On a read failure with showExplanation true, the flag is written as true so
				// later reads find it set.
				db.writeFlag(true);
				result = true;
				NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(result).toString());
			} else {
				result = false;
				NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(result).toString());
			}
		}
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(result).toString());
		if (result) {
			// The dialog is shown only when the flag is set and the provider returns a non-null
			// map.
			Map<String, String> deviceInfo = new NetworkParamsProvider().getNetworkParams(this);
			if (deviceInfo != null)
				new DialogHolder(this, "").show(deviceInfo);
		}
	}

	/**
	 * Portrait layout. On other release codes, or other layout names, a keypad picks compact or
	 * vertical; otherwise spans and horizontalMode decide as in landscape.
	 */
	private void layoutPortrait()
	{
		int osVersionCode = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int screenDiagonalPixels = this.keyboard.getHeight() + this.keyboard.getWidth();
		NFilterLOG.i(NFilterConfig.decode(""), new StringBuilder().insert(0, NFilterConfig.decode("")).append(osVersionCode).toString());
		if (((osVersionCode != 3) && (osVersionCode != 4) && (osVersionCode != 5)) || ((!this.keyboard.getLayoutName().equals(NFilterConfig.decode(""))) && (!this.keyboard.getLayoutName().equals(NFilterConfig.decode(""))))) if (this.keyboard.getLayoutName().equals(NFilterConfig.decode(""))) {
				// A density of 160 dpi selects the compact layout for this layout name; every
				// other density uses the vertical one.
				if (this.keyboard.getDensityDpi() == 160) this.keypadView.layoutCompactMode(this.keyboard.getRowCount());
				else this.keypadView.layoutVertical(this.keyboard.getRowCount());
			}
			else {
				this.keypadView.layoutVertical(this.keyboard.getRowCount());
			}
		else {
			if (this.horizontalMode) {
				// Portrait horizontal mode uses 3 by 6 spans, or 6 by 12 on large screens without
				// fullWidth, and scales the keypad to the row count.
				this.keyboard.setSpans(3, 6);
				if ((!this.fullWidth) && (screenDiagonalPixels > 2080)) this.keyboard.setSpans(6, 12);
				this.keypadView.layoutScaled(this.keyboard.getRowCount());
			} else {
				this.keyboard.setSpans(3, 8);
				if ((!this.fullWidth) && (screenDiagonalPixels > 2080)) this.keyboard.setSpans(6, 16);

				this.contentView = findViewById(getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName));

				findViewById(getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName)).setVisibility(View.INVISIBLE);
				findViewById(getResources().getIdentifier(NFilterConfig.decode(""), NFilterConfig.decode(""), this.packageName)).setVisibility(View.INVISIBLE);
				// LocationReader is posted instead of LocationUpdater, after the same two views
				// are made invisible.
				this.contentView.post(new LocationReader(this));
			}
		}
		// This check runs after either branch, so a layout with this name always ends in compact
		// mode.
		if (this.keyboard.getLayoutName().equals(NFilterConfig.decode(""))) this.keypadView.layoutCompactMode(this.keyboard.getRowCount());
		this.controller.isReady(this.keyboard);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Both edit fields are cleared before state is saved, because EditText stores its text in
		// the saved bundle by default.
		if ((this.keypadView != null) && (this.keypadView.editText != null)) this.keypadView.editText.setText("");
		if ((this.keypadView != null) && (this.keypadView.secondEditText != null)) this.keypadView.secondEditText.setText("");
		super.onSaveInstanceState(outState);
	}

	// Reverses the per-position code point shift applied by unscrambleBytesWithLength
	public String unscrambleBytes(byte[] bytes) {
		// Walks from plainLength - 1 down to 0, subtracting position + 134 from each code point,
		// then reverses the collected characters back into order. For example, code point 183 at
		// position 0 becomes 49, the digit 1.
		String result = "";
		for (int i = this.plainLength - 1; i >= 0; i--) {
			// bytes is decoded with the platform default charset, and must decode to at least
			// plainLength characters or codePointAt throws.
			int cp = new String(bytes).codePointAt(i);
			cp -= i + 5 + 129;
			result = result + Character.toChars(cp)[0];
		}

		StringBuffer temp = new StringBuffer(result);
		return new String(temp.reverse());
	}

	@Override
	public void finish() {
		// Pending delayed messages are cancelled so none fires against a finishing activity.
		if (this.handler != null) {
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);
		}
		// Shared description state is reset, and keypadView is cleared so a later initKeypad would
		// build a fresh view.
		NFilter.resetDescriptionState();
		this.keypadView = null;
		super.finish();
	}

	// Shifts each code point by its position plus a fixed offset
	public String unscrambleBytesWithLength(int length, byte[] bytes) {
		String result = "";
		for (int i = 0; i < length; i++) {
			// Only the first char of each result is kept, which covers every code point up to
			// 0xFFFF.
			int cp = new String(bytes, 0, length).codePointAt(i);
			cp += i + 5 + 129;
			result = result + Character.toChars(cp)[0];
		}
		return result;
	}

	@Override
	public void onDestroy()
	{
		// Views under the decor view are released, then every reference that could keep the
		// activity alive is dropped.
		ActionStrings.releaseViews(getWindow().getDecorView());
		this.keyboard = null;
		this.keypadView = null;
		this.controller = null;
		if (this.handler != null)
		{
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);
			// The handler is nulled last, which is why onConfigurationChanged and finish check it
			// for null.
			this.handler = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		Intent intent = getIntent();
		// The result code 110 is stored in the launching intent and returned with RESULT_CANCELED.
		// This has to happen before super.onBackPressed finishes the activity.
		intent.putExtra(NFilterConfig.decode(""), 110);
		setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}

	@Override
	public int getInputType() {
		// Returns 0, the TYPE_NULL input type.
		return 0;
	}

	@Override
	public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
		// Returning true for every key down, key up and other key event consumes them, so no
		// hardware or soft key text reaches the fields through this listener.
		return true;
	}

	@Override
	public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyOther(View view, Editable text, KeyEvent event) {
		return true;
	}

	@Override
	public void clearMetaKeyState(View view, Editable content, int states)
	{
	}

	/**
	 * Static accessors read private fields through an instance; each returns whatever the field
	 * holds at call time, which may be null after onDestroy.
	 */
	public static Intent intentOf(NFilterNum o)
	{
		return o.intent;
	}

	public static View contentViewOf(NFilterNum o) {
		return o.contentView;
	}

	public static DisplayLayoutHelper keyboardOf(NFilterNum o) {
		return o.keyboard;
	}

	public static NFilterKeypadLayout keypadViewOf(NFilterNum o) {
		return o.keypadView;
	}

	public static String packageNameOf(NFilterNum o) {
		return o.packageName;
	}

	public static boolean scrambleOf(NFilterNum o) {
		return o.scrambleKeys;
	}

	public static byte[] fieldNameOf(NFilterNum o) {
		return o.fieldName;
	}

	public static String dataKeyOf(NFilterNum o) {
		return o.dataKey;
	}

	/**
	 * Returns aesEncData from the latest key result, not the language field; it is null before the
	 * first key.
	 */
	public static String languageOf(NFilterNum o) {
		return o.aesEncData;
	}

	/**
	 * Returns plainNormalData from the latest key result, not rawData.
	 */
	public static String rawDataOf(NFilterNum o) {
		return o.plainNormalData;
	}

	public static boolean forceSecureOf(NFilterNum o) {
		return o.forceSecure;
	}
}
