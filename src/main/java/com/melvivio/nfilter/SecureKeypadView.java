/*
 * Builds a ten-key keypad inside the container view supplied by the config, binds each key button
 * to a value drawn from the session's random bytes, and reports input to every registered
 * NFilterOnClickListener. Entered keys live in the parallel arrays values and encrypted, with
 * length counting the filled slots up to maxLength. The constructor allocates those arrays, then
 * isReady (reached through onLayout) sizes the action row, wires the clear and delete buttons, and
 * shuffles and binds the keys. After that, the static accessors let listener classes read and
 * change length, values and encrypted, and dispatchClick pushes the new state out. finishThread
 * removes the last entry.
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
import com.melvivio.nfilter.util.SecurityHelper;

// 보안 키패드 화면
public class SecureKeypadView extends NFilterController{
	/**
	 * Sizes the buttons array and bounds the bind loop; shuffleKeys also builds ten keys to match.
	 */
	private final int buttonCount = 10;
	/**
	 * Per-slot strings for the keys entered so far; finishThread joins the first length entries to
	 * rebuild the input data.
	 */
	private String[] values = null;
	/**
	 * Parallel to values; a cleared slot is set to -1, and only the first length bytes are sent
	 * on.
	 */
	private byte[] encrypted = null;
	private int length = 0, maxLength = 64, unusedCount;
	/**
	 * Placeholder until isReady replaces it from the config or the layout's row count.
	 */
	private int buttonHeight = 50;
	private LinearLayout.LayoutParams layoutParams = null;
	private ViewGroup container;
	/**
	 * Pool for randomDummy, which joins one random token per entered key.
	 */
	private String[] dummyTokens = new String[]{
			SecurityHelper.decodeXor(""), NFilterTO.decodeXor(""), SecurityHelper.decodeXor(""), NFilterTO.decodeXor(""),
			SecurityHelper.decodeXor(""), NFilterTO.decodeXor(""), SecurityHelper.decodeXor(""), NFilterTO.decodeXor(""),
			SecurityHelper.decodeXor(""), NFilterTO.decodeXor("")
	};
	/**
	 * Third argument to calculateSize; this class never changes it from 0.
	 */
	private int mode3 = 0;
	/**
	 * Set by finishThread when the config's delete mode is nonzero, cleared through setDeleting,
	 * and copied into every transport.
	 */
	private boolean deleting = false;
	/**
	 * Only the three-argument constructor reads this from the config; the two-argument one leaves
	 * it false, so plain normal data is never sent.
	 */
	private boolean keepPlain = false;
	private String emptyBase64;

	/**
	 * Both are looked up in setupSpecialButtons; destroy expects them to be set.
	 */
	private ImageButton deleteButton = null, clearButton = null;

	/**
	 * The boolean from isReady is dropped, so a failed setup leaves the view unbound with no
	 * signal to the caller.
	 */
	@Override
	public void onLayout(DisplayLayoutHelper layout) {
		isReady(layout);
	}

	@Override
	public boolean isReady(DisplayLayoutHelper layout) {
		// A false result from the superclass's prepare stops setup before any view is touched.
		if (!prepare()) {
			return false;
		}


		// Without a container nothing can be looked up, so the failure is logged and setup stops
		// here.
		container = (ViewGroup) config.getKeypadView();
		if (container == null) {
			NFilterLOG.i(new StringBuilder().insert(0, this.getClass().getName()).append(NFilterTO.decodeXor("")).toString(), SecurityHelper.decodeXor(""));
			return false;
		}

		// Shifts the container up by the full layout height; a height of 400 gives topMargin -400.
		// The cast needs the container's parent to supply margin params.
		if(this.config.isOffsetTopMargin()) {
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)this.container.getLayoutParams();
			NFilterLOG.i(new StringBuilder().insert(0, this.getClass().getName()).append(NFilterTO.decodeXor("")).toString(), new StringBuilder().insert(0, SecurityHelper.decodeXor("")).append(marginParams.topMargin).toString());
			NFilterLOG.i(new StringBuilder().insert(0, this.getClass().getName()).append(NFilterTO.decodeXor("")).toString(), new StringBuilder().insert(0, SecurityHelper.decodeXor("")).append(layout.getHeight()).toString());
			marginParams.topMargin = -layout.getHeight();
			this.container.setLayoutParams(((ViewGroup.LayoutParams)marginParams));
		}

		// A hidden-value keypad gets a container that takes no clicks and has a transparent
		// background (color 0).
		if (!showValue) {
			container.setClickable(showValue);
			if (!showValue) container.setBackgroundColor(0);
		}

		// Only when values are shown and flagJ is set does a tap on the container reach
		// HideViewClickListener.
		if(showValue && flagJ) {
			container.setOnClickListener(new HideViewClickListener(this));
		}


		// A configured height of 0 falls back to the layout's row count. This value is used for
		// both the key buttons and the clear and delete buttons.
		buttonHeight = (config.getButtonHeight() == 0) ? layout.getRowCount() : config.getButtonHeight();
		layoutButtons(layout);


		setupSpecialButtons();
		// Reset is true, so any earlier input is wiped, and applyKeys then notifies listeners of
		// the empty state.
		applyKeys(shuffleKeys(), true);

		return true;
	}

	private void layoutButtons(DisplayLayoutHelper layout) {
		int pageSize = layout.getPageSize();
		// Action button height is the configured height, or calculateSize with 5 when none is set;
		// 10 is taken off for the buttons.
		int height = this.config.getButtonHeight() == 0 ? this.calculateSize(layout, 5, this.mode3) : this.config.getButtonHeight();
		// Ceiling of half the page: 721 gives 721 - 360 = 361.
		int width = pageSize - pageSize / 2;
		height -= 10;
		ViewGroup group = (ViewGroup)this.container.findViewById(this.resources.getIdentifier(NFilterTO.decodeXor(""), SecurityHelper.decodeXor(""), this.packageName));


		// With height disabled, the whole action row is hidden and none of its three buttons gets
		// a listener or a size.
		if (!heightEnabled) {
			group.setVisibility(View.GONE);
			return;
		}

		if(!this.config.isKeepLayoutSize()) {
			LinearLayout.LayoutParams groupParams = (LinearLayout.LayoutParams)group.getLayoutParams();
			// Adds back the 10 taken off above, so a calculated 90 gives 80-pixel buttons in a
			// 90-pixel row.
			groupParams.height = this.config.getActionLayoutHeight() == 0 ? height + 10 : this.config.getActionLayoutHeight();
			group.setLayoutParams(((ViewGroup.LayoutParams)groupParams));
		}

		ImageButton button = (ImageButton)this.container.findViewById(this.resources.getIdentifier(NFilterTO.decodeXor(""), SecurityHelper.decodeXor(""), this.packageName));
		button.setOnClickListener(new CloseClickListener(this));
		if(this.config.getCloseButtonSize() == null) {
			this.setButtonSize(button, width, height);
		}
		else {
			// A configured size is split into width then height. Integer.parseInt throws
			// NumberFormatException if either part is not a number, and a string with no separator
			// fails on index 1.
			String[] closeSize = this.config.getCloseButtonSize().split(NFilterTO.decodeXor(""));
			this.setButtonSize(button, Integer.parseInt(closeSize[0]), Integer.parseInt(closeSize[1]));
		}

		button = (ImageButton)this.container.findViewById(this.resources.getIdentifier(SecurityHelper.decodeXor(""), NFilterTO.decodeXor(""), this.packageName));
		button.setOnClickListener(new FnActionClickListener(this));
		if(this.config.getActionButtonSize() == null) {
			this.setButtonSize(button, width, height);
		}
		else {
			String[] actionSize = this.config.getActionButtonSize().split(SecurityHelper.decodeXor(""));
			this.setButtonSize(button, Integer.parseInt(actionSize[0]), Integer.parseInt(actionSize[1]));
		}

		button = (ImageButton)this.container.findViewById(this.resources.getIdentifier(NFilterTO.decodeXor(""), SecurityHelper.decodeXor(""), this.packageName));
		button.setOnClickListener(new FnClickListener(this));
		if(this.config.getFunctionButtonSize() == null) {
			this.setButtonSize(button, width, height);
		}
		else {
			String[] functionSize = this.config.getFunctionButtonSize().split(NFilterTO.decodeXor(""));
			this.setButtonSize(button, Integer.parseInt(functionSize[0]), Integer.parseInt(functionSize[1]));
		}
	}

	/**
	 * Does nothing when the config keeps layout sizes. Otherwise it assumes the button sits in a
	 * RelativeLayout.
	 */
	private void setButtonSize(ImageButton button, int width, int height) {
		if(this.config.isKeepLayoutSize()) {
			return;
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)button.getLayoutParams();
		params.width = width;
		params.height = height;
		button.setLayoutParams(((ViewGroup.LayoutParams)params));
	}

	/**
	 * A null key array does nothing at all, not even a notification. Otherwise the buttons are
	 * rebound first, and with reset set the first length slots are cleared before listeners are
	 * told with focus 0.
	 */
	private void applyKeys(int[] keys, boolean reset) {
		if(keys == null) {
			return;
		}

		this.bindButtons(keys);
		if(reset) {
			int i;
			for(i = 0; i < this.length; ++i) {
				this.values[i] = null;
				this.encrypted[i] = -1;
			}

			this.length = 0;
		}

		this.dispatchClick(0);
	}

	/**
	 * Linear search that returns the first position holding key, or -1 when it is absent.
	 */
	private int indexOfKey(Integer key, int[] keys) {
		int index = -1;
		NFilterLOG.i(SecurityHelper.decodeXor(""), new StringBuilder().insert(0, NFilterTO.decodeXor("")).append(key).toString());

		int i;
		for(i = 0; i < keys.length; ++i) {
			if(((int)key) == keys[i]) {
				break;
			}
		}

		if(i < keys.length) {
			index = i;
		}

		NFilterLOG.i(SecurityHelper.decodeXor(""), new StringBuilder().insert(0, NFilterTO.decodeXor("")).append(index).toString());
		return index;
	}


	/**
	 * keys must hold at least buttonCount entries. Position counter shows the drawable named
	 * prefix + key, so the on-screen order follows the shuffled values.
	 */
	private void bindButtons(int[] keys) {
		NFilterLOG.i(NFilterTO.decodeXor(""), SecurityHelper.decodeXor(""));
		String prefix = NFilterTO.decodeXor("");

		for(int counter = 0; counter < buttonCount; ++counter) {
			int key = keys[counter];

			int res = resources.getIdentifier(prefix + key, SecurityHelper.decodeXor(""), packageName);
			// A key with no matching drawable skips that position, so the button keeps its earlier
			// image and listener.
			if(res <= 0) {
				NFilterLOG.i(NFilterTO.decodeXor(""), SecurityHelper.decodeXor("") + prefix + key);
				continue;
			}
			else {

				// Button views are looked up once by id prefix + (counter + 1) and cached in
				// buttons for later reshuffles.
				if (buttons[counter] == null) {
					int buttonId = this.resources.getIdentifier(NFilterTO.decodeXor("") + (counter + 1), SecurityHelper.decodeXor(""), packageName);
					buttons[counter] = ((NFilterButton) container.findViewById(buttonId));
				}

				if (buttons[counter] == null) {
					NFilterLOG.i(NFilterTO.decodeXor(""), SecurityHelper.decodeXor(""));
				}

				layoutParams = (LinearLayout.LayoutParams) buttons[counter].getLayoutParams();
				layoutParams.height = buttonHeight;
				buttons[counter].setLayoutParams(((ViewGroup.LayoutParams) layoutParams));
				// The tag carries the position and the content description carries the key value,
				// so the click listener can tell them apart.
				buttons[counter].setTag(Integer.valueOf(counter));

				NFilterLOG.i(NFilterTO.decodeXor(""), SecurityHelper.decodeXor("") + counter);

				buttons[counter].setContentDescription(String.valueOf(keys[counter]));
				// Each button gets its own listener, but all of them share the same keys array.
				buttons[counter].setOnClickListener(new KeypadClickListener2(this, keys));

				try {

					buttons[counter].setImageDrawable(resources.getDrawable(res));

					if (config.getButtonBackground() != null) {
						NFilterLOG.i(NFilterTO.decodeXor(""), SecurityHelper.decodeXor("") + config.getButtonBackground());
						int backgroundId = resources.getIdentifier(config.getButtonBackground(), NFilterTO.decodeXor(""), this.packageName);
						// The background is applied only when the configured resource name
						// resolves to a real id.
						if (backgroundId != 0) { buttons[counter].setBackgroundResource(backgroundId); }
					}

				}
				catch(Exception e) {
					// A failure while loading drawables is logged and the loop goes on with the
					// next position.
					Log.i(SecurityHelper.decodeXor(""), NFilterTO.decodeXor("") + e);
					NFilterLOG.i(SecurityHelper.decodeXor(""), NFilterTO.decodeXor("") + counter);
				}
			}
		}
	}

	/**
	 * Recycles the bitmap when the image is a BitmapDrawable, then detaches the drawable's
	 * callback; a button with no image would throw at setCallback.
	 */
	private void recycleButton(ImageButton button) {
		Drawable drawable = button.getDrawable();
		if((Object)drawable instanceof BitmapDrawable) {
			((BitmapDrawable)drawable).getBitmap().recycle();
		}

		drawable.setCallback(null);
	}

	@Override
	public void onStart() {
		// Replaces both arrays, so any earlier input is dropped, not just hidden.
		values = new String[maxLength];
		encrypted = new byte[maxLength];
		length = 0;
	}

	/**
	 * Each listener gets its own new NFilterTO. Input data is sent only when something is entered
	 * and focus is 0, so a nonzero focus with input carries just the field name, type and focus.
	 */
	private void dispatchClick(long focus) {
		for(int index = 0, count = listeners.size(); index < count; ++index) {
			NFilterOnClickListener listener = listeners.elementAt(index);
			NFilterTO transport = new NFilterTO();
			transport.setFieldName(this.config.getFieldName());
			transport.setKeyPadType(-2516352365369848050L);

			transport.setFocus(focus);

			if(length > 0) {
				if(focus == 0) {
					byte[] data = new byte[length];
					for(int j = 0; j < length; ++j) {
						data[j] = encrypted[j];
					}

					// The first length bytes are decrypted and then Base64-encoded. That result
					// becomes the plain data, and it also becomes the plain normal data when
					// keepPlain is set.
					String enc = NFilterUtils.getInstance().encryptBase64(NFilterTO.decodeXor(""), NFilterUtils.getInstance().decrypt(SecurityHelper.decodeXor(""), data));
					transport.setPlainData(enc);
					transport.setPlainLength(length);

					if(keepPlain) {
						transport.setPlainNormalData(enc);
					}
					transport.setDeleting(deleting);
					// Encrypts the config's input data, which finishThread rebuilds. This runs
					// once per listener, so each listener triggers its own encrypt call.
					String encData = engine.encrypt(new String(this.config.getInputData()));
					String marker = NFilterUtils.getInstance().base64Encode(NFilterTO.decodeXor("").getBytes());

					if(this.config.isSkipEncMarker()) {
						// The stored key comes first, then an optional Base64 marker, then the
						// encrypted text; isSkipEncMarker drops the marker.
						transport.setEncData(new StringBuilder().insert(0, this.engine.getStoredKey()).append(encData).toString());
					}
					else {
						transport.setEncData(new StringBuilder().insert(0, this.engine.getStoredKey()).append(marker).append(encData).toString());
						NFilterLOG.i(SecurityHelper.decodeXor(""), new StringBuilder().insert(0, NFilterTO.decodeXor("")).append(this.engine.getStoredKey()).toString());
						NFilterLOG.i(SecurityHelper.decodeXor(""), new StringBuilder().insert(0, NFilterTO.decodeXor("")).append(new String(NFilterUtils.getInstance().base64Decode(marker))).toString());
						NFilterLOG.i(SecurityHelper.decodeXor(""), new StringBuilder().insert(0, NFilterTO.decodeXor("")).append(encData).toString());
					}

					// One dummy token per entered key, so three keys give three joined tokens.
					transport.setDummyData(randomDummy(length));
				}
			}
			else {

				// With nothing entered, plain data is null while enc and dummy data are empty
				// strings, not null.
				transport.setPlainData(null);
				transport.setEncData("");
				transport.setDummyData("");
				transport.setPlainLength(0);

			}
			listener.onNFilterClick(transport);
		}
	}

	public SecureKeypadView(Context context, String name, NFilterConfig nFilterConfig) {
		super(context, name, nFilterConfig);

		// Both arrays are sized from the config, so a maxLength of 0 leaves no room for any key.
		maxLength = nFilterConfig.getMaxLength();
		buttons = new NFilterButton[buttonCount];

		values = new String[maxLength];
		this.encrypted = new byte[this.maxLength];
		this.keepPlain = nFilterConfig.isPlainNormalData();

		emptyBase64 = NFilterUtils.getInstance().base64Encode(
				SecurityHelper.decodeXor("").getBytes());


	}

	public SecureKeypadView(Context context, NFilterConfig nFilterConfig) {
		super(context, nFilterConfig);

		emptyBase64 = NFilterUtils.getInstance().base64Encode(
				SecurityHelper.decodeXor("").getBytes());

		this.maxLength = nFilterConfig.getMaxLength();
		this.buttons = new NFilterButton[buttonCount];

		this.values = new String[this.maxLength];
		this.encrypted = new byte[this.maxLength];
	}

	private String randomDummy(int count) {
		String dummy = "";
		for(int i = 0; i < count; ++i) {
			// Math.random() is below 1, so with ten tokens the index is (int)(r * 9), between 0
			// and 8.
			int tokenIndex = (int)(Math.random() * ((double)(this.dummyTokens.length - 1)));
			if(dummy.equals("")) {
				dummy = this.dummyTokens[tokenIndex];
			}
			else {
				dummy = new StringBuilder().insert(0, dummy).append(this.dummyTokens[tokenIndex]).toString();
			}
		}

		return dummy;
	}

	@Override
	public void destroy() {
		this.deleteButton.setImageDrawable(((Drawable)null));
		this.deleteButton.setBackgroundDrawable(null);

		this.clearButton.setImageDrawable(((Drawable)null));
		this.clearButton.setBackgroundDrawable(((Drawable)null));
		for(int i = 0, count = this.buttons.length; i < count; ++i) {
			this.buttons[i].setImageDrawable(((Drawable)null));
			this.buttons[i].setBackgroundDrawable(((Drawable)null));
		}
	}
	private int[] shuffleKeys() {
		int[] rearrangedKeys = new int[10];

		// Each raw byte is masked with 255 to a key from 0 to 255, so byte -3 becomes 253. If
		// every retry still returns null, all ten keys stay 0.
		byte[] randomBytes = engine.getRawKey(10);
		int i;
		if(randomBytes == null) {
			// retry with a new session up to 5 times
			for(i = 0; i < 5; ++i) {
				engine = new KeyPadSession(this.activity);
				randomBytes = engine.getRawKey(10);
				if(randomBytes != null) {
					for(i = 0; i < randomBytes.length; ++i) {
						rearrangedKeys[i] = randomBytes[i] & 255;
					}

					break;
				}
			}
		}
		else {
			for(i = 0; i < randomBytes.length; ++i) {
				rearrangedKeys[i] = randomBytes[i] & 255;
			}
		}

		return rearrangedKeys;
	}

	/**
	 * Must run after buttonHeight is set, since both buttons take that height.
	 */
	private void setupSpecialButtons() {
		this.clearButton = (ImageButton)this.container.findViewById(this.resources.getIdentifier(SecurityHelper.decodeXor(""), NFilterTO.decodeXor(""), this.packageName));
		this.clearButton.setContentDescription(SecurityHelper.decodeXor(""));
		this.layoutParams = (LinearLayout.LayoutParams)this.clearButton.getLayoutParams();
		this.layoutParams.height = this.buttonHeight;
		this.clearButton.setLayoutParams(((ViewGroup.LayoutParams)this.layoutParams));
		this.clearButton.setOnClickListener(new FnRefreshListener(this));
		// The clear button reacts to a tap, a long press and touch events, each through a
		// different listener.
		this.clearButton.setOnLongClickListener(new LongClickListener(this));
		this.clearButton.setOnTouchListener(new FnTouchCancelListener(this));

		this.deleteButton = (ImageButton)this.container.findViewById(this.resources.getIdentifier(NFilterTO.decodeXor(""), SecurityHelper.decodeXor(""), this.packageName));
		this.deleteButton.setContentDescription(NFilterTO.decodeXor(""));
		this.layoutParams = (LinearLayout.LayoutParams)this.deleteButton.getLayoutParams();
		this.layoutParams.height = this.buttonHeight;
		this.deleteButton.setLayoutParams(((ViewGroup.LayoutParams)this.layoutParams));
		// The button named deleteButton is wired to SubmitClickListener.
		this.deleteButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	public void finishThread() {
		// With nothing entered there is nothing to remove, so listeners are simply told again.
		if(length - 1 == -1) {
			dispatchClick(0);
			return;
		}

		// Drops the last slot. With values "1","2","3" and length 3, slot 2 is cleared, length
		// becomes 2, and the rebuilt input is "12".
		values[length - 1] = null;
		encrypted[length - 1] = -1;
		if(length > 0) {
			--length;
		}

		if(config.getDeleteMode() != 0) {
			deleting = true;
		}

		String s = "";
		for (int i = 0; i < length; i++) {
			if (values[i].equals(null)) {
				NFilterLOG.i(NFilterTO.decodeXor(""), SecurityHelper.decodeXor(""));
			}
			else { s = new StringBuilder().insert(0, s).append(values[i]).toString(); }
		}

		// The engine's crypto is reset before the shortened input is stored, and the notify that
		// follows encrypts that new input.
		engine.resetCrypto();
		config.setInputData(s.getBytes());
		dispatchClick(0L);
	}



	public static int getLength(SecureKeypadView view) {
		return view.length;
	}

	public static void dispatchClickOf(SecureKeypadView view, long focus) {
		view.dispatchClick(focus);
	}

	/**
	 * Returns the live array, so changes made by the caller are seen here.
	 */
	public static byte[] getEncrypted(SecureKeypadView view) {
		return view.encrypted;
	}

	public static boolean setDeleting(SecureKeypadView view, boolean deleting) {
		view.deleting = deleting;
		return deleting;
	}

	public static void applyKeysTo(SecureKeypadView view, int[] keys, boolean reset) {
		view.applyKeys(keys, reset);
	}

	public static int[] getShuffledKeys(SecureKeypadView view) {
		return view.shuffleKeys();
	}

	public static int getMaxLength(SecureKeypadView view) {
		return view.maxLength;
	}

	/**
	 * Post-increment: with length 2 it returns 2, which the caller can use as the new slot, and
	 * leaves length at 3. It does not check against maxLength.
	 */
	public static int incrementLength(SecureKeypadView view) {
		int previous = view.length;
		view.length = previous + 1;
		return previous;
	}

	/**
	 * Returns the live array, not a copy.
	 */
	public static String[] getValues(SecureKeypadView view) {
		return view.values;
	}

	public static ViewGroup getContainer(SecureKeypadView view) {
		return view.container;
	}
}
