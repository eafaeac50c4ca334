/*
 * Runs a full-screen character keypad activity. It reads its settings from the launching Intent,
 * builds a keypad session and a layout controller, and shows each entry in an input field as
 * masked text. Setup runs as a chain of handler messages: 2 reads the extras, 1 sets the content
 * view, 4 builds the config, keyboard helper and session, and 3 creates the layout controller.
 * Each of these steps queues the next one only when it finishes without throwing. Each keypress
 * arrives in onNFilterClick as an NFilterTO, whose values are stored in fields and read back by
 * other code through the static accessors.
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
import android.os.Message;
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
import com.melvivio.nfilter.util.SecurityHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Because it implements KeyListener with handlers that all return true, the activity consumes key
 * events given to it instead of letting them edit text. The setup steps and the delayed masking
 * run through handleMessage, using the what codes this class posts to handler.
 */
public class NFilterChar extends Activity implements NFilterOnClickListener, KeyListener, MessageHandler3
{

	/**
	 * Screen and layout helper created in setupSession. The layout methods read its layout name,
	 * row count, density and size.
	 */
	private DisplayLayoutHelper keyboard = null;
	private String subtitleText = "";
	private String titleText = "";
	private Intent intent = null;
	private String packageName = "";
	/**
	 * Keypad session created in setupSession from the finished NFilterConfig. It stays null until
	 * message 4 has run.
	 */
	public NFilterController session = null;
	private boolean useDefaultLayout = true;
	private boolean keyboardLocked = false;
	private boolean disabled = false;
	private boolean showIcon = false;
	private boolean securityCheck = false;

	private boolean deleting = false;
	private String rootBackgroundColor = null;
	private String titleColor = null;
	private String headerBackgroundColor = null;
	private String messageText = "";
	private String messageColor = null;
	private int messageTextSize = 0;
	private String iconSpec = null;
	private boolean hasImage = false;
	/**
	 * Display mode for entered text. With 0 the field shows the decrypted text in full, and with 2
	 * every character is a bullet. With any other value the last character shows until message 100
	 * masks it.
	 */
	private int inputMode = 1;
	private int titleSize = 0;
	private int titleSizeUnit = 0;
	private int inputTextSize = 0;
	private int inputHeight = 0;
	/**
	 * Default matches the intent default read in readIntentExtras, so a missing extra leaves it at
	 * 3.
	 */
	private int inputGravity = 3;
	private String inputText = "";
	private boolean showWindow = false;
	private boolean maskDigits = false;
	private boolean landscape = false;
	private boolean hasBitmap = false;
	private Bitmap bitmap = null;
	private String localeCode = null;
	private boolean customSize = false;
	private int customWidth = 0;
	private int customHeight = 0;
	private boolean useLocale = false;
	private boolean secureKeypad = false;
	private String leftButtonSize = null;
	private String rightButtonSize = null;
	private String centerButtonSize = null;
	private int keyLayoutType = 0;
	private int keyPadMode = 0;
	private boolean autoCapitalize = false;
	private boolean cursorVisible = false;
	private String fontAsset = "";
	private int panelWidth = 0;
	private int panelLeftMargin = 0;
	private int panelRightMargin = 0;
	/**
	 * Field default is 1, but readIntentExtras replaces it with the intent value, whose default
	 * there is 16.
	 */
	private int panelGravity = 1;
	private boolean adjustForSmall = true;
	private boolean autoFill = true;
	private int maxInput = 0;
	private boolean noCopy = false;
	private byte[] encryptedData = null;
	private String encryptedKey = null;
	private int inputLengthValue = 0;
	private int keyFlags = 0;
	private String plainInput = null;
	private boolean allowFallback = true;
	private boolean shuffleKeys = true;
	private boolean randomize = false;
	private boolean reverse = false;
	private long timeoutMs = 4634733121445232331L;
	private boolean secureFlag = false;
	/**
	 * Byte limit passed to the config. readIntentExtras falls back to 64 when the extra is an
	 * empty string.
	 */
	private int maxBytes = 64;
	private HashMap<Integer, String> extraMap = null;
	private String keyLabel = null;
	/**
	 * Replaced by the intent arrays in readIntentExtras, which may be null if the extras are
	 * absent.
	 */
	private String[] keyValues = new String[2];
	private String[] keyValues2 = new String[2];
	private boolean maskWithBullet = false;
	private boolean allowSpecial = true;
	private boolean autoSubmit = false;

	/**
	 * Created in the constructor so that onCreate can queue message 2 at once. onDestroy sets it
	 * to null.
	 */
	public Handler handler = null;
	/**
	 * Built once by initController. bindViews, onNFilterClick and the layout methods all
	 * dereference it, so they need message 3 to have run.
	 */
	private InputLayoutController controller = null;

	/**
	 * Last values copied from an NFilterTO in onNFilterClick. They are exposed through accessors
	 * whose names differ from the fields: getPlainData returns dataToSend, getPlainLength returns
	 * fieldNameLength, and getFieldName returns keyData.
	 */
	private String dataToSend = null;
	private String dummyData2 = null;
	private String encodedData = "";
	private int fieldNameLength = 0;
	private byte[] keyData = null;
	private String dummyDataForPlain = null;
	private String aesEncryptedData = null;
	private View statusView = null;

	/**
	 * The handler is given this activity so that queued setup messages come back to handleMessage.
	 */
	public NFilterChar()
	{
		handler = new WeakHandler(this);
	}


	/**
	 * Copies the intent-derived display settings into a new InputLayoutController and then calls
	 * scheduleInit. The early return keeps a repeated message 3 from replacing a controller that
	 * is already set up. Optional values are copied only when set, meaning non-null, non-zero or
	 * positive, so otherwise the controller keeps its own defaults. Note that centerButtonSize is
	 * written to controller.inputSize.
	 */
	private void initController()
	{
		if (controller != null)
		{
			return;
		}

		controller = new InputLayoutController(this, packageName);
		controller.subtitleText = subtitleText;
		NFilterLOG.i(NFilterTO.decodeXor(""), SecureViewController.decode("") + titleSize + NFilterTO.decodeXor("") + inputHeight + SecureViewController.decode("") + inputGravity);
		controller.titleSize = titleSize;
		controller.titleSizeUnit = titleSizeUnit;
		controller.inputTextSize = inputTextSize;
		controller.inputHeight = inputHeight;
		controller.inputGravity = inputGravity;
		controller.landscape = landscape;
		controller.hasBitmap = hasBitmap;
		controller.bitmap = bitmap;
		controller.cursorVisible = cursorVisible;
		controller.messageText = messageText;
		controller.messageColor = messageColor;
		if (messageTextSize != 0)
			controller.messageTextSize = messageTextSize;
		controller.disabled = disabled;
		controller.hasImage = hasImage;

		if (rootBackgroundColor != null)
			controller.rootBackgroundColor = rootBackgroundColor;

		if (headerBackgroundColor != null)
			controller.headerBackgroundColor = headerBackgroundColor;

		if (titleColor != null)
			controller.titleColor = titleColor;

		if (!iconSpec.equals(""))
		{
			controller.iconSpec = iconSpec;
		}

		if (leftButtonSize != null)
			controller.leftButtonSize = leftButtonSize;

		if (rightButtonSize != null)
			controller.rightButtonSize = rightButtonSize;

		if (centerButtonSize != null)
			controller.inputSize = centerButtonSize;

		if (panelWidth > 0)
			controller.panelWidth = panelWidth;

		if (panelLeftMargin > 0)
			controller.panelLeftMargin = panelLeftMargin;

		if (panelRightMargin > 0)
			controller.panelRightMargin = panelRightMargin;

		if (panelGravity > 0)
			controller.panelGravity = panelGravity;
		// Called last so that the controller starts from fully assigned fields.
		controller.scheduleInit();
	}

	/**
	 * Applies the font, title text, button listeners and optional icon to views the controller
	 * owns, so it needs initController to have run. The left button gets the result listener and
	 * the right button the cancel listener.
	 */
	private void bindViews()
	{
		if (fontAsset != null && !fontAsset.equals(""))
		{
			// A font name that matches the decoded name case-insensitively selects the default
			// typeface. Any other non-empty name is loaded as an asset path.
			if (NFilterTO.decodeXor("").equalsIgnoreCase(fontAsset))
			{
				controller.titleView.setTypeface(Typeface.DEFAULT);
			}
			else
			{
				Typeface customFont = Typeface.createFromAsset(getAssets(), fontAsset);
				controller.titleView.setTypeface(customFont);
			}
		}
		controller.titleView.setText(titleText);
		controller.leftButton.setOnClickListener(new NFilterCharResultListener(this));
		controller.rightButton.setOnClickListener(new NFilterCharCancelListener(this));
		if (showIcon)
		{
			// The two identifiers are resolved here and handed to ReportClickListener along with
			// the activity.
			int screenHeight = getResources().getIdentifier(SecureViewController.decode(""), NFilterTO.decodeXor(""), packageName);
			int screenWidth = getResources().getIdentifier(SecureViewController.decode(""), NFilterTO.decodeXor(""), packageName);
			ImageView imageView = (ImageView)findViewById(getResources().getIdentifier(SecureViewController.decode(""), NFilterTO.decodeXor(""), packageName));
			imageView.setVisibility(View.VISIBLE);
			imageView.setOnClickListener(new ReportClickListener(this, screenHeight, screenWidth));
		}
		// Message 6 applies the orientation layout now that the views are bound.
		handler.sendEmptyMessage(6);
	}

	/**
	 * Sets FLAG_SECURE first and then queues the setup chain instead of running it inline.
	 * requestWindowFeature still has to come before setContentView, which only happens later in
	 * message 1.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		handler.sendEmptyMessage(2);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Static accessors expose private state to code that holds a reference to this activity. Each
	 * one returns its field as it currently stands, which is null or the initial value before the
	 * matching setup step or keypress.
	 */
	public static int getPlainLength(NFilterChar activity)
	{
		return activity.fieldNameLength;
	}

	public static Intent getIntent2(NFilterChar activity)
	{
		return activity.intent;
	}

	public static View getStatusView(NFilterChar activity)
	{
		return activity.statusView;
	}

	public static DisplayLayoutHelper getKeyboard(NFilterChar activity)
	{
		return activity.keyboard;
	}

	public static InputLayoutController getController(NFilterChar activity)
	{
		return activity.controller;
	}

	public static String getPackageName2(NFilterChar activity)
	{
		return activity.packageName;
	}

	public static boolean isSecurityCheck(NFilterChar activity)
	{
		return activity.securityCheck;
	}

	public static byte[] getFieldName(NFilterChar activity)
	{
		return activity.keyData;
	}

	public static String getDummyData(NFilterChar activity)
	{
		return activity.dummyData2;
	}

	public static String getPlainNormalData(NFilterChar activity)
	{
		return activity.dummyDataForPlain;
	}

	public static String getPlainData(NFilterChar activity)
	{
		return activity.dataToSend;
	}

	public static String getAesEncData(NFilterChar activity)
	{
		return activity.aesEncryptedData;
	}

	public static String getEncData(NFilterChar activity)
	{
		return activity.encodedData;
	}

	public static String getInputText(NFilterChar activity)
	{
		return activity.inputText;
	}

	public static boolean isKeyboardLocked(NFilterChar activity)
	{
		return activity.keyboardLocked;
	}

	/**
	 * Called once per keypad event. It stores the event's data and rebuilds the field text from
	 * the decrypted entry. For example, with fieldNameLength 3, inputMode 1 and decrypted "abc",
	 * the field shows two bullets followed by "c", and message 100 turns it into three bullets two
	 * seconds later. When getPlainData is null, the field shows one bullet per character and
	 * nothing is decrypted.
	 */
	@Override
	public void onNFilterClick(NFilterTO nFilterTO)
	{

		this.fieldNameLength = nFilterTO.getPlainLength();
		this.dataToSend = nFilterTO.getPlainData();
		this.dummyDataForPlain = nFilterTO.getPlainNormalData();
		this.deleting = nFilterTO.isDeleting();
		this.keyData = nFilterTO.getFieldName();
		String masked = ""; //field text
		byte[] decData = null;
		int disPlayCnt;
		if (dataToSend == null)
		{
			for (disPlayCnt = 0; disPlayCnt < fieldNameLength; disPlayCnt++)
			{
				masked += Character.toString((char)0x2022);
			}
		}
		else
		{

			// Cancels a pending mask so the newly typed last character stays visible for the full
			// delay.
			handler.removeMessages(100);
			decData = NFilterUtils.getInstance().nSaferDecryptWithBase64(dataToSend);
			this.dummyData2 = nFilterTO.getDummyData();

			// Mode 2 and deletions both mask every position, so no character from the decrypted
			// buffer is shown.
			if ((inputMode == 2) || (deleting))
			{
				for (disPlayCnt = 0; disPlayCnt < fieldNameLength; disPlayCnt++)
				{
					masked += Character.toString((char)0x2022);
				}
			}
			else
			{
				if (inputMode == 0)
				{
					masked = new String(decData);
				}
				else
				{
					// A single character is shown as is. With maskWithBullet set, it becomes a
					// bullet instead when it matches the decoded string.
					if (fieldNameLength == 1)
					{
						if (maskWithBullet)
						{
							if (new String(decData).contentEquals(NFilterTO.decodeXor("")))
							{
								masked += Character.toString((char)0x2022);
							}
							else
							{
								masked += new String(decData);
							}
						}
						else
						{
							masked = masked+ new String(decData);
						}
					}
					else
					{
						// Builds bullets for every position except the last, which takes one
						// character from decData at index fieldNameLength - 1. This assumes
						// decData holds at least fieldNameLength bytes.
						if (inputMode != 0)
						{
							// 마지막 문자만 보이고 나머지는 마스킹
							for (disPlayCnt = 0; disPlayCnt < this.fieldNameLength; disPlayCnt++)
							{
								if (maskWithBullet)
								{
									if (new String(decData, this.fieldNameLength - 1, 1).contentEquals(SecureViewController.decode("")))
									{
										masked += Character.toString((char)0x2022);
									}
									else
									{
										masked += disPlayCnt == this.fieldNameLength - 1 ? new String(decData, this.fieldNameLength - 1, 1) : Character.toString((char)0x2022);
									}
								}
								else
								{
									masked += disPlayCnt == this.fieldNameLength - 1 ? new String(decData, this.fieldNameLength - 1, 1) : Character.toString((char)0x2022);
								}
							}
						}
						else
						{
							masked = masked+ new String(decData, fieldNameLength - 1, 1);
						}

					}
				}
			}
		}


		this.encodedData = nFilterTO.getEncData();
		this.aesEncryptedData = nFilterTO.getAESEncData();

		String decDataForAes128 = masked;
		// With maskDigits set, one decoded string is replaced by another in the text shown. The
		// masking above is left as it was.
		if (maskDigits)
		{
			decDataForAes128 = masked.replace(NFilterTO.decodeXor(""), SecureViewController.decode(""));
		}

		controller.inputField.setText(decDataForAes128);
		// Moves the cursor to the end of the entered characters.
		controller.inputField.setSelection(fieldNameLength);

		// Only modes that show characters get the delayed mask, and only when something has been
		// entered.
		if ((fieldNameLength != 0) && (inputMode != 0))
		{
			handler.sendEmptyMessageDelayed(100, 2000L);
		}

		// Zeroes the decrypted bytes once the display string has been built, so plaintext does not
		// stay in this array.
		if (decData != null)
		{
			int pos = 0;
			while (pos < decData.length)
			{
				decData[pos] = 0;
				pos++;
			}
		}
	}

	@Override
	public void onResume()
	{
		getWindow().getDecorView().invalidate();
		super.onResume();
	}

	/**
	 * Re-applies the keypad label and the layout for the new orientation, then sends message 8 to
	 * the controller. Orientations other than portrait and landscape change only the label. It
	 * depends on keyboard, controller and session from the earlier setup messages, and message 6
	 * calls it with the current configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor(""));
		if (customSize) {
			keyboard.setLabelAndMode("", newConfig.orientation);
		}
		else {
			keyboard.setLabel(SecureViewController.decode(""));
		}
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT: { // 세로
				applyPortraitLayout();
				break;
			}
			case Configuration.ORIENTATION_LANDSCAPE: { // 가로
				applyLandscapeLayout();
				break;
			}
		}
		super.onConfigurationChanged(newConfig);
		NFilterLOG.i(NFilterTO.decodeXor(""), SecureViewController.decode(""));
		controller.handler.sendEmptyMessage(8);
	}


	/**
	 * Reads every setting from the launching Intent into fields and then queues message 1. An
	 * exception anywhere here, such as a missing maxBytes extra being trimmed or a non-numeric
	 * inputMode string, is caught in handleMessage case 2. Message 1 is then never sent, so the
	 * screen is not set up.
	 */
	private void readIntentExtras()
	{
		intent = getIntent();

		localeCode = intent.getStringExtra(NFilterTO.decodeXor(""));
		useLocale = intent.getBooleanExtra(SecureViewController.decode(""), false);

		encryptedData = intent.getByteArrayExtra(NFilterTO.decodeXor(""));
		encryptedKey = TagParser.parseTag(intent.getStringExtra(SecureViewController.decode("")));
		if (intent.getByteArrayExtra(NFilterTO.decodeXor("")) == null)
		{
			NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + intent.getByteArrayExtra(SecureViewController.decode("")));
		}
		if (intent.getStringExtra(NFilterTO.decodeXor("")) == null)
		{
			NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + intent.getStringExtra(SecureViewController.decode("")));
		}
		inputLengthValue = intent.getIntExtra(NFilterTO.decodeXor(""), 0);
		keyFlags = intent.getIntExtra(SecureViewController.decode(""), 0);
		plainInput = intent.getStringExtra(NFilterTO.decodeXor(""));
		allowFallback = intent.getBooleanExtra(SecureViewController.decode(""), true);
		shuffleKeys = intent.getBooleanExtra(NFilterTO.decodeXor(""), true);
		randomize = intent.getBooleanExtra(SecureViewController.decode(""), false);
		customSize = intent.getBooleanExtra(NFilterTO.decodeXor(""), false);
		customWidth = intent.getIntExtra(SecureViewController.decode(""), 0);
		customHeight = intent.getIntExtra(NFilterTO.decodeXor(""), 0);

		disabled = intent.getBooleanExtra(SecureViewController.decode(""), false);
		hasImage = intent.getBooleanExtra(NFilterTO.decodeXor(""), false);

		keyboardLocked = intent.getBooleanExtra(SecureViewController.decode(""), false);
		subtitleText = TagParser.parseTag(intent.getStringExtra(NFilterTO.decodeXor("")));
		titleText = TagParser.parseTag(intent.getStringExtra(SecureViewController.decode("")));
		securityCheck = intent.getBooleanExtra(NFilterTO.decodeXor(""), false);
		// Runs AppRestarter.checkSecurity(true) while the extras are still being read.
		if (securityCheck) {
			new AppRestarter(this).checkSecurity(true);
		}
		cursorVisible = intent.getBooleanExtra(SecureViewController.decode(""), false);
		messageText = TagParser.parseTag(intent.getStringExtra(NFilterTO.decodeXor("")));
		messageColor = TagParser.parseTag(intent.getStringExtra(SecureViewController.decode("")));
		messageTextSize = intent.getIntExtra(NFilterTO.decodeXor(""), 0);
		String maxBytesStr = TagParser.parseTag(intent.getStringExtra(SecureViewController.decode("")).trim());
		// An empty string falls back to 64. Any other value must parse as an integer.
		if (!maxBytesStr.equals("")) {
			maxBytes = Integer.parseInt(maxBytesStr);
		}
		else {
			maxBytes = 64;
		}
		useDefaultLayout = intent.getBooleanExtra(NFilterTO.decodeXor(""), true);
		reverse = intent.getBooleanExtra(SecureViewController.decode(""), false);
		showWindow = intent.getBooleanExtra(NFilterTO.decodeXor(""), false);
		showIcon = intent.getBooleanExtra(SecureViewController.decode(""), false);
		if (showIcon) {
			setupWindow(showWindow);
		}
		String inputModeStr = TagParser.parseTag(intent.getStringExtra(NFilterTO.decodeXor("")));
		NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + inputModeStr);
		// An empty string keeps the default mode of 1.
		if (!inputModeStr.equals("")) {
			inputMode = Integer.parseInt(inputModeStr);
		}
		rootBackgroundColor = TagParser.parseTag(intent.getStringExtra(SecureViewController.decode("")));
		NFilterLOG.i(NFilterTO.decodeXor(""), SecureViewController.decode("") + rootBackgroundColor);
		headerBackgroundColor = TagParser.parseTag(intent.getStringExtra(NFilterTO.decodeXor("")));
		NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + headerBackgroundColor);
		titleColor = TagParser.parseTag(intent.getStringExtra(SecureViewController.decode("")));
		NFilterLOG.i(NFilterTO.decodeXor(""), SecureViewController.decode("") + titleColor);
		iconSpec = TagParser.parseTag(intent.getStringExtra(NFilterTO.decodeXor("")));
		NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + iconSpec);
		titleSize = intent.getIntExtra(SecureViewController.decode(""), 0);
		titleSizeUnit = intent.getIntExtra(NFilterTO.decodeXor(""), 0);
		inputTextSize = intent.getIntExtra(SecureViewController.decode(""), 0);

		inputHeight = intent.getIntExtra(NFilterTO.decodeXor(""), 0);
		inputGravity = intent.getIntExtra(SecureViewController.decode(""), 3);

		landscape = intent.getBooleanExtra(NFilterTO.decodeXor(""), false);
		hasBitmap = intent.getBooleanExtra(SecureViewController.decode(""), false);
		bitmap = intent.getParcelableExtra(NFilterTO.decodeXor(""));
		inputText = TagParser.parseTag(intent.getStringExtra(SecureViewController.decode("")));
		NFilterLOG.i(NFilterTO.decodeXor(""), SecureViewController.decode("") + inputText);
		timeoutMs = intent.getLongExtra(NFilterTO.decodeXor(""), 2986451623921606016L);

		secureFlag = intent.getBooleanExtra(SecureViewController.decode(""), false);

		maskDigits = intent.getBooleanExtra(NFilterTO.decodeXor(""), false);
		secureKeypad = intent.getBooleanExtra(SecureViewController.decode(""), false);

		leftButtonSize = intent.getStringExtra(NFilterTO.decodeXor(""));
		rightButtonSize = intent.getStringExtra(SecureViewController.decode(""));
		centerButtonSize = intent.getStringExtra(NFilterTO.decodeXor(""));
		keyLayoutType = intent.getIntExtra(SecureViewController.decode(""), 0);
		keyPadMode = intent.getIntExtra(NFilterTO.decodeXor(""), 0);

		NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + leftButtonSize);
		NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + rightButtonSize);
		NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + centerButtonSize);
		autoCapitalize = intent.getBooleanExtra(SecureViewController.decode(""), false);
		fontAsset = intent.getStringExtra(NFilterTO.decodeXor(""));
		panelWidth = intent.getIntExtra(SecureViewController.decode(""), 0);
		panelLeftMargin = intent.getIntExtra(NFilterTO.decodeXor(""), 0);
		panelRightMargin = intent.getIntExtra(SecureViewController.decode(""), 0);
		panelGravity = intent.getIntExtra(NFilterTO.decodeXor(""), 16);
		maxInput = intent.getIntExtra(SecureViewController.decode(""), 0);
		adjustForSmall = intent.getBooleanExtra(NFilterTO.decodeXor(""), true);
		autoFill = intent.getBooleanExtra(SecureViewController.decode(""), true);
		noCopy = intent.getBooleanExtra(NFilterTO.decodeXor(""), false);
		extraMap = (HashMap<Integer, String>)intent.getSerializableExtra(SecureViewController.decode(""));
		keyLabel = intent.getStringExtra(NFilterTO.decodeXor(""));
		keyValues = intent.getStringArrayExtra(SecureViewController.decode(""));
		keyValues2 = intent.getStringArrayExtra(NFilterTO.decodeXor(""));
		allowSpecial = intent.getBooleanExtra(SecureViewController.decode(""), true);
		autoSubmit = intent.getBooleanExtra(NFilterTO.decodeXor(""), false);
		maskWithBullet = intent.getBooleanExtra(SecureViewController.decode(""), false);
		handler.sendEmptyMessage(1);

	}

	/**
	 * Removes a pending mask message so it cannot run after the activity starts closing. It also
	 * resets NFilter's description state before finishing.
	 */
	@Override
	public void finish()
	{
		handler.removeMessages(100);
		NFilter.resetDescriptionState();
		super.finish();
	}

	/**
	 * Stores the package name that getIdentifier uses in this class. It must run before any
	 * resource lookup in setupContentView. A lookup failure is only logged, which leaves
	 * packageName at its initial empty value.
	 */
	private void checkPackageName()
	{
		try
		{
			this.packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
			if ((packageName.equals("")) && (packageName.equals(null)))
			{
				NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor(""));
				return;
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + e);
		}
	}

	/**
	 * Chooses the portrait arrangement from the release version and the keyboard's layout name.
	 * The boolean result of session.isReady is not used here.
	 */
	private void applyPortraitLayout()
	{
		int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		NFilterLOG.i(NFilterTO.decodeXor(""), SecureViewController.decode("") + releaseVersion);

		if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5) && (keyboard
				.getLayoutName().equals(NFilterTO.decodeXor("")) || keyboard
				.getLayoutName().equals(SecureViewController.decode("")))) {
			// With the default layout the controller places the keypad. Otherwise one view is
			// hidden, the status view is hidden and stored, and a CharLocationTask is posted to
			// run on that view.
			if (useDefaultLayout) {
				controller.layoutLarge(keyboard.getRowCount());
			}
			else {
				findViewById(getResources().getIdentifier(NFilterTO.decodeXor(""), SecureViewController.decode(""), packageName)).setVisibility(View.INVISIBLE);
				statusView = findViewById(getResources().getIdentifier(NFilterTO.decodeXor(""), SecureViewController.decode(""), packageName));
				statusView.setVisibility(View.INVISIBLE);
				CharLocationTask token2 = new CharLocationTask(this);
				statusView.post(token2);
			}
		}
		else {
			// This layout name at 160 dpi gets the compact layout. Every other case in this branch
			// shows the panel.
			if (this.keyboard.getLayoutName().equals(NFilterTO.decodeXor("")) && this.keyboard.getDensityDpi() == 160) {
				this.controller.layoutCompact(this.keyboard.getRowCount());
			}
			else {
				this.controller.showPanel(this.keyboard.getRowCount());
			}
		}
		// For this layout name, the compact layout is applied after whichever branch ran above.
		if (this.keyboard.getLayoutName().equals(SecureViewController.decode(""))) {
			this.controller.layoutCompact(this.keyboard.getRowCount());
		}
		session.isReady(keyboard);
	}


	/**
	 * Inflates the activity layout and prepares the panel views, then queues message 4. The locale
	 * is set and the package name resolved first, so both inflation and the getIdentifier lookups
	 * use them. A content id of 0 is logged, but setContentView is still called with it.
	 */
	private void setupContentView()
	{
		if (useLocale)
		{
			setLocale(localeCode);
		}

		checkPackageName();

		int contentViewId = getResourceId(NFilterTO.decodeXor(""), NFilterResources.LAYOUT);
		if (contentViewId == 0) {
			NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor(""));
		}
		NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + contentViewId);
		setContentView(contentViewId);


		NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + contentViewId + SecureViewController.decode(""));
		View panelView = findViewById(getResources().getIdentifier(NFilterTO.decodeXor(""), SecureViewController.decode(""), packageName));
		panelView.setVisibility(View.VISIBLE);
		// The panel is made visible but given a color of 0, which is fully transparent, and is
		// made non-clickable. One child view inside it is then removed from the layout with GONE.
		panelView.setBackgroundColor(0);
		panelView.setClickable(false);
		panelView = panelView.findViewById(getResources().getIdentifier(NFilterTO.decodeXor(""), SecureViewController.decode(""), packageName));
		panelView.setVisibility(View.GONE);
		handler.sendEmptyMessage(4);
	}

	/**
	 * Decides from FlagStorage whether to show a dialog built from network parameters. If reading
	 * the flag throws, the argument decides the outcome: true stores the flag and shows the
	 * dialog, and false skips it. The dialog is shown only when getNetworkParams returns a
	 * non-null map.
	 */
	public void setupWindow(boolean firstRunOnError)
	{
		boolean isFirstRun;
		FlagStorage flagStorage = null;
		try
		{
			flagStorage = new FlagStorage(this);
			isFirstRun = flagStorage.readFlag();
			NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + isFirstRun);
		}
		catch (Exception localException2)
		{
			NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor(""));
			if (firstRunOnError)
			{
				flagStorage.writeFlag(true);
				NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + true);
				isFirstRun = true;
			}
			else
			{
				NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + false);
				isFirstRun = false;
			}
		}
		NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + isFirstRun);
		if (isFirstRun)
		{
			Map<String, String> networkParams = new NetworkParamsProvider().getNetworkParams(this);
			if (networkParams != null)
			{
				new DialogHolder(this, "").show(networkParams);
			}
		}
	}

	/**
	 * Sets the JVM default locale and updates the base context's resources, so resources loaded
	 * afterwards use this language.
	 */
	public void setLocale(String language)
	{
		Locale localLocale = new Locale(language);
		Locale.setDefault(localLocale);
		Configuration localConfiguration = new Configuration();
		localConfiguration.locale = localLocale;
		getBaseContext().getResources().updateConfiguration(localConfiguration, getBaseContext().getResources().getDisplayMetrics());
	}


	/**
	 * Returns the launching intent with the int extra 110 under a decoded key and RESULT_CANCELED
	 * before the default back handling closes the activity.
	 */
	@Override
	public void onBackPressed()
	{
		Intent localIntent = getIntent();
		localIntent.putExtra(SecureViewController.decode(""), 110);
		setResult(RESULT_CANCELED, localIntent);
		super.onBackPressed();
	}

	// 각 문자의 코드포인트에서 (위치 + 134)를 빼서 복원
	public String decodeReversed(byte[] data) {
		// The loop walks from the last position to the first, so str is built in reverse order,
		// and the final reverse restores the original order. For example, code points 199 and 201
		// at positions 0 and 1 become 65 and 66. Only the first fieldNameLength characters of data
		// are read.
		String str = "";
		for (int i = this.fieldNameLength - 1; i >= 0; --i)
		{
			int j = i + 5 + 129;
			int k = new String(data).codePointAt(i) - j;
			str += Character.toChars(k)[0];
		}
		return new StringBuffer(str).reverse().toString();
	}

	/**
	 * Sets landscape spans and layout using the same release-version and layout-name test as
	 * portrait. Spans double when adjustForSmall is false and height plus width exceeds 2080, as
	 * in 1920 + 1080 = 3000. The boolean result of session.isReady is not used here.
	 */
	private void applyLandscapeLayout() {
		int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int sizeValue = this.keyboard.getHeight() + this.keyboard.getWidth();
		NFilterLOG.i(NFilterTO.decodeXor(""), SecureViewController.decode("") + releaseVersion);

		if ((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5)
				&& (this.keyboard.getLayoutName().equals(NFilterTO.decodeXor(""))
				|| this.keyboard.getLayoutName().equals(SecureViewController.decode("")))) {
			if (this.useDefaultLayout) {
				this.keyboard.setSpans(11, 5);
				if (!this.adjustForSmall) {
					if (sizeValue > 2080) {
						this.keyboard.setSpans(22, 16);
					}
				}
				this.controller.layoutWithoutIcon(this.keyboard.getRowCount());
			}
			else {
				this.keyboard.setSpans(11, 11);
				if (!this.adjustForSmall) {
					if (sizeValue > 2080) {
						this.keyboard.setSpans(22, 22);
					}
				}
				findViewById(getResources().getIdentifier(NFilterTO.decodeXor(""), SecureViewController.decode(""), packageName)).setVisibility(View.INVISIBLE);
				statusView = findViewById(getResources().getIdentifier(NFilterTO.decodeXor(""), SecureViewController.decode(""), packageName));
				statusView.setVisibility(View.INVISIBLE);
				CharPopupTask token = new CharPopupTask(this);
				statusView.post(token);
			}
		}
		else if (this.keyboard.getLayoutName().equals(NFilterTO.decodeXor(""))) {
			controller.hidePanel();
			controller.resetMessageLayout();
		}
		else {
			controller.hidePanel();
		}
		session.isReady(keyboard);
	}

	/**
	 * Releases the decor view tree through ActionStrings and drops the helper references. After
	 * this point handler is null, so nothing may queue setup messages.
	 */
	@Override
	public void onDestroy()
	{
		ActionStrings.releaseViews(getWindow().getDecorView());
		keyboard = null;
		controller = null;
		session = null;
		handler = null;
		super.onDestroy();
	}

	// 각 문자의 코드포인트에 (위치 + 134)를 더해 변환
	public String decodeForward(int length, byte[] data)
	{
		// Adds position + 134 to each of the first length code points, the inverse of
		// decodeReversed. For example, "AB" becomes the characters with code points 199 and 201.
		String k = "";
		for (int i = 0; i < length; i++)
		{
			int j = i + 5 + 129;
			int m = new String(data, 0, length).codePointAt(i) + j;
			k = k + Character.toChars(m)[0];
		}
		return k;
	}

	/**
	 * Runs one setup step per what code and swallows its exceptions, which stops the chain at that
	 * step. Case 6 breaks out of the switch instead of returning, so after re-applying the layout
	 * it also falls through to the trailing masking below. Message 100 runs only that masking.
	 */
	@Override
	public void handleMessage(Message msg)
	{
		int what = msg.what;
		if (what != 100)
		{
			switch (what)
			{
			case 1:
				try
				{
					setupContentView();
					return;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return;
				}
			case 2:
				try
				{
					readIntentExtras();
					return;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return;
				}
			case 3:
				try
				{
					initControllerMessage();
					return;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return;
				}
			case 4:
				try
				{
					setupSession();
					return;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return;
				}
			case 5:
				try
				{
					bindViews();
					return;
				}
				catch (NullPointerException e)
				{
					e.printStackTrace();
					return;
				}
			case 6:
				try
				{
					onConfigurationChanged(getResources().getConfiguration());
					break;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					break;
				}
			default:
				return;
			}
		}
		// 마지막 입력 문자를 마스킹
		try
		{
			// Replaces the last character of the field with a bullet and keeps the cursor at the
			// end. An empty field is left unchanged.
			if (this.controller.inputField.getText().length() != 0)
			{
				String str = this.controller.inputField.getText().toString();
				String knSkd = str.substring(0, str.length() - 1); //편집 길이 -1
				str = knSkd + Character.toString((char)0x2022);
				this.controller.inputField.setText(str);
				this.controller.inputField.setSelection(str.length());
				return;
			}
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the NFilterConfig from the intent settings, chooses the DisplayLayoutHelper and its
	 * spans, and creates the keypad session. Message 3 is queued only if the session reports it is
	 * ready, and in that case the listener is registered first. A null encryptedData or
	 * encryptedKey throws inside its try block, so the empty catch leaves that value unset on the
	 * config.
	 */
	private void setupSession()
	{

		NFilterConfig config = new NFilterConfig();
		try
		{
			if ((encryptedData.length != 0) || (encryptedData != null))
			{
				config.setEncryptedData(encryptedData);
			}
		}
		catch (Exception localException1)
		{
		}
		try
		{
			if ((!encryptedKey.equals("")) || (encryptedKey != null))
			{
				config.setEncryptedKey(encryptedKey);
			}
		}
		catch (Exception localException2) {
		}
		// A missing plain input becomes an empty byte array instead of null.
		if (plainInput != null)
		{
			config.setInputData(plainInput.getBytes());
		}
		else
		{
			config.setInputData("".getBytes());
		}
		config.setRandomize(randomize);
		config.setKeyboardLocked(keyboardLocked);
		config.setMaxBytes(maxBytes);
		config.setInputLength(inputLengthValue);
		config.setReverse(reverse);
		config.setKeyFlags(keyFlags);
		config.setSecureFlag(secureFlag);
		config.setKeypadName(NFilterTO.decodeXor(""));
		config.setTimeout(timeoutMs);

		NFilterLOG.i(SecureViewController.decode(""), NFilterTO.decodeXor("") + inputMode);

		config.setInputMode(inputMode);

		config.setLeftButtonSize(leftButtonSize);
		config.setButtonText(rightButtonSize);
		config.setButtonText(centerButtonSize);
		config.setAutoCapitalize(autoCapitalize);
		config.setAutoFill(autoFill);
		config.setNoCopy(noCopy);
		if (maxInput != 0)
		{
			config.setMaxInput(maxInput);
		}
		if (keyLayoutType != 0)
		{
			config.setKeyLayoutType(keyLayoutType);
		}
		if (keyPadMode != 0)
		{
			config.setKeyPadMode(keyPadMode);
		}
		config.setExtraMap(extraMap);
		config.setKeyLabel(keyLabel);
		config.setKeyValues(keyValues);
		config.setKeyValues2(keyValues2);
		config.setSecureKeypad(secureKeypad);
		config.setAllowSpecial(allowSpecial);
		config.setAutoSubmit(autoSubmit);

		// A custom size takes priority over a panel width, and without either the helper uses its
		// default constructor.
		if (customSize)
		{
			this.keyboard = new DisplayLayoutHelper(this, this.customSize, this.customWidth, this.customHeight);
		}
		else if (panelWidth != 0)
		{
			this.keyboard = new DisplayLayoutHelper(this, this.panelWidth);
		}
		else
		{
			this.keyboard = new DisplayLayoutHelper(this);
		}

		int i = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int j = this.keyboard.getHeight() + this.keyboard.getWidth();

		// For release versions 3 to 5 with these layout names, special keys are turned off,
		// overriding the allowSpecial value set above. The spans become 22 and 16 only when
		// adjustForSmall is false and height plus width exceeds 2080.
		if ((i == 3 || i == 4 || i == 5) && (this.keyboard.getLayoutName().equals(SecureViewController.decode("")) || this.keyboard.getLayoutName().equals(NFilterTO.decodeXor(""))))
		{
			this.keyboard.setSpans(11, 8);
			if (!this.adjustForSmall) {
				if (j > 2080) {
					this.keyboard.setSpans(22, 16);
				}
			}
			config.setAllowSpecial(false);
		}
		else if (this.keyboard.getLayoutName().equals(SecureViewController.decode("")))
		{
			this.keyboard.setSpans(11, 4);
		}
		else if (!this.allowFallback) {
			config.setLayoutOption(15);

			keyboard.setSpans(11, 4);
		}
		else
		{
			this.keyboard.setSpans(11, 5);
		}
		this.session = new NFilterKeypadView2(this, this.packageName, config);
		if (!this.session.isReady(this.keyboard)) {
			return;
		}
		this.session.registerListener();
		handler.sendEmptyMessage(3);
	}

	/**
	 * Every system service lookup passes through SecurityHelper along with its name.
	 */
	@Override
	public Object getSystemService(String name) {
		return SecurityHelper.getWrappedSystemService(super.getSystemService(name), name);
	}
	private View findViewByName(String name)
	{
		return findViewById(getResourceId(name, NFilterResources.ID));
	}

	/**
	 * Resolves a resource by name, using the lower-cased enum constant as the resource type and
	 * the stored packageName. It returns 0 when nothing matches.
	 */
	private int getResourceId(String name, NFilterResources type) {
		return getResources().getIdentifier(name, type.name().toLowerCase(), packageName);
	}

	@Override
	public void clearMetaKeyState(View view, Editable content, int states) {
	}

	/**
	 * Returns 0, which is InputType.TYPE_NULL, so an editor bound to this listener does not ask
	 * for a soft keyboard input type.
	 */
	@Override
	public int getInputType() {
		return 0;
	}

	@Override
	public boolean onKeyDown(View view,
							 Editable text,
							 int keyCode,
							 KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyOther(View view,
							  Editable text,
							  KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyUp(View view,
						   Editable text,
						   int keyCode,
						   KeyEvent event) {
		return true;
	}

	/**
	 * Runs for message 3. Repeated calls do nothing once the controller exists.
	 */
	private void initControllerMessage() {
		initController();
	}
}
