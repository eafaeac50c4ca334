package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.Arrays;

public class ButtonActionHandler extends NFilterController {
    private LinearLayout keypadLayout;

    private final int pinSize;
    private int capacity;
    private String[] keyValues3;
    private byte[] encryptedKeys;
    private int keyCount;
    private char[] charBuffer;

    private ImageButton backspaceButton;
    private ImageButton clearButton;
    private Button textButton;
    private ImageButton enterButton;
    private ImageButton secondaryButton;
    private ImageButton tertiaryButton;

    private ViewGroup paddedGroup;
    private ViewGroup backgroundGroup;

    private int keypadHeight;
    private int keypadWidth;
    private final int buttonCount;

    private String[] keyPool;
    private String encodedPrefix;

    private boolean sendPlainData;
    private boolean sendNormalData;
    private boolean talkbackEnabled;
    private boolean deleting;
    private int selectedIndex;
    private int[] digitIndexes;
    private int keyBackgroundRes;
    private boolean backspaceEnabled = true;
    private boolean clearEnabled = true;
    private long lastFocus = 0L;

    public ButtonActionHandler(Context context, NFilterConfig cfg) {
        super(context, cfg);
        pinSize = 10;
        buttonCount = 12;
        charBuffer = null;
        keyValues3 = null;
        encryptedKeys = null;
        keyCount = 0;
        capacity = 64;
        keyPool = new String[]{ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode(""),
            ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode("")};
        encodedPrefix = NFilterUtils.base64Encode(ActionStrings.decode("").getBytes());

        sendPlainData = false;
        sendNormalData = false;
        talkbackEnabled = false;

        clearButton = null;
        backspaceButton = null;
        enterButton = null;
        secondaryButton = null;
        tertiaryButton = null;
        textButton = null;

        deleting = false;
        selectedIndex = -1;
        keyBackgroundRes = 0;
        digitIndexes = new int[10];

        capacity = cfg.getMaxLength();
        buttons = new ImageButton[buttonCount];
        keyValues3 = new String[capacity];
        encryptedKeys = new byte[capacity];
        charBuffer = new char[capacity];
        sendNormalData = cfg.isPlainNormalData();
        sendPlainData = cfg.isPlainData();
        talkbackEnabled = cfg.isUseTalkbackInSpeaker();
    }

    public ButtonActionHandler(Context context, String filter, NFilterConfig cfg) {
        super(context, filter, cfg);
        pinSize = 10;
        buttonCount = 12;
        charBuffer = null;
        keyValues3 = null;
        encryptedKeys = null;
        keyCount = 0;
        capacity = 64;
        keyPool = new String[]{ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode(""),
            ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode(""), ActionStrings.decode("")};
        encodedPrefix = NFilterUtils.base64Encode(ActionStrings.decode("").getBytes());

        sendPlainData = false;
        sendNormalData = false;
        talkbackEnabled = false;

        clearButton = null;
        backspaceButton = null;
        enterButton = null;
        secondaryButton = null;
        tertiaryButton = null;
        textButton = null;

        deleting = false;
        selectedIndex = -1;
        keyBackgroundRes = 0;
        digitIndexes = new int[10];

        capacity = cfg.getMaxLength();
        buttons = new ImageButton[buttonCount];
        keyValues3 = new String[capacity];
        encryptedKeys = new byte[capacity];
        charBuffer = new char[capacity];
        sendNormalData = cfg.isPlainNormalData();
        sendPlainData = cfg.isPlainData();
        talkbackEnabled = cfg.isUseTalkbackInSpeaker();
    }

    private void setupLayout(DisplayLayoutHelper helper) {
        int allocated;
        int width = helper.getPageSize();
        if (config.getKeyHeight() == 0) {
            allocated = helper.getRowCount();
        } else {
            allocated = config.getKeyHeight();
        }
        keypadHeight = allocated;
        int half = width / 2;

        int actionButtonHeight = allocated - allocated / 5;
        RelativeLayout actionBar;
        if (!config.isActivityForXml()) {
            actionBar = keypadLayout.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
        } else {
            actionBar = activity.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
        }

        if (heightEnabled) {
            if (!config.isKeepLayoutSize()) {
                LinearLayout.LayoutParams actionParams = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
                actionParams.height = config.getActionBarHeight() == 0 ? NFilterUtils.getStatusBarHeight(activity)*2 : config.getActionBarHeight();
                actionBar.setLayoutParams(actionParams);
            }

            if (!config.isActivityForXml()) {
                tertiaryButton = keypadLayout.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            } else {
                tertiaryButton = activity.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            }
            tertiaryButton.setOnClickListener(new ButtonActionClickListener(this));
            if (config.getTertiaryButtonSize() == null) {
                resizeView(tertiaryButton, half, actionButtonHeight);
            } else {
                String[] sizes = config.getTertiaryButtonSize().split(ActionStrings.decode(""));
                resizeView(tertiaryButton, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
            }

            if (!config.isActivityForXml()) {
                secondaryButton = keypadLayout.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            } else {
                secondaryButton = activity.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            }
            secondaryButton.setOnClickListener(new SaActionClickListener(this));
            if (config.getSecondaryButtonSize() == null) {
                resizeView(secondaryButton, half, actionButtonHeight);
            } else {
                String[] sizes = config.getSecondaryButtonSize().split(ActionStrings.decode(""));
                resizeView(secondaryButton, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
            }

            ImageButton thirdAction;
            if (!config.isActivityForXml()) {
                thirdAction = keypadLayout.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            } else {
                thirdAction = activity.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            }
            thirdAction.setOnClickListener(new InputSubmitListener(this));
            if (config.getConfirmButtonSize() == null) {
                resizeView(thirdAction, (int) (half * 1.5), actionButtonHeight);
            } else {
                String[] sizes = config.getConfirmButtonSize().split(ActionStrings.decode(""));
                resizeView(thirdAction, (int) (Integer.parseInt(sizes[0])*1.5), Integer.parseInt(sizes[1]));
            }

            if (!config.isActivityForXml()) {
                enterButton = keypadLayout.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            } else {
                enterButton = activity.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            }
            enterButton.setOnClickListener(new ConfirmClickListener(this));
            if (config.getConfirmButtonSize() == null) {
                resizeView(enterButton, half, actionButtonHeight);
            } else {
                String[] sizes = config.getConfirmButtonSize().split(ActionStrings.decode(""));
                resizeView(enterButton, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
            }
        } else {
            actionBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isReady(DisplayLayoutHelper helper) {
        if (!prepare()) return false;

        int keypadId = resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName);
        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(keypadId).toString());
        if (!config.isActivityForXml()) {
            keypadLayout = (LinearLayout) config.getKeypadView();
        } else {
            keypadLayout = activity.findViewById(keypadId);
        }

        if (!config.getDisplayMode().equals(ActionStrings.decode("")) && config.isStartHidden()) {
            ViewGroup.MarginLayoutParams keypadParams = (ViewGroup.MarginLayoutParams) keypadLayout.getLayoutParams();
            keypadParams.topMargin = -activity.getWindow().getDecorView().getHeight();
            keypadLayout.setLayoutParams(keypadParams);
        }

        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(showValue).toString());
        if (!config.getDisplayMode().equals(ActionStrings.decode("")) && showValue) {
            keypadLayout.setClickable(!showValue);
            keypadLayout.setBackgroundColor(0x00000000);
        } else if (!config.getDisplayMode().equals(ActionStrings.decode("")) && !showValue) {
            keypadLayout.setClickable(!showValue);
        }

        if (!showValue && flagJ) {
            keypadLayout.setOnClickListener(new KeypadCloseClickListener(this));
        }

        if (config.getBorderWidth() != 0 && config.getBorderColor() != 0) {
            int padding = config.getBorderWidth();
            paddedGroup = (ViewGroup) findViewByName(ActionStrings.decode(""));
            if (paddedGroup != null) {
                paddedGroup.setBackgroundColor(config.getBorderColor());
                paddedGroup.setPadding(padding, padding, padding, padding);
            }
        }

        if (config.getBackgroundColor() != 0) {
            int bgColor = config.getBackgroundColor();
            backgroundGroup = (ViewGroup) findViewByName(ActionStrings.decode(""));
            if (backgroundGroup != null) {
                backgroundGroup.setBackgroundColor(bgColor);
            }
        }

        keypadHeight = config.getKeyHeight() == 0 ? helper.getRowCount() : config.getKeyHeight();
        keypadWidth = helper.getPageSize();
        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(keypadHeight).toString());
        setupLayout(helper);
        bindButtons();
        reshuffle(shuffleDigits());
        return true;
    }

    // Static access points used by the keypad's listener classes.

    public static int getCapacity(ButtonActionHandler handler) {
        return handler.capacity;
    }

    public static int setSelectedIndex(ButtonActionHandler handler, int index) {
        handler.selectedIndex = index;
        return index;
    }

    public static int lookupDigitIndex(ButtonActionHandler handler, Integer digit) {
        return handler.indexOfDigit(digit);
    }

    public static int lookupIndexIn(ButtonActionHandler handler, Integer number, int[] array) {
        return handler.findIndexIn(number, array);
    }

    public static LinearLayout getKeypadLayout(ButtonActionHandler handler) {
        return handler.keypadLayout;
    }

    public static String getButtonValue(ButtonActionHandler handler, View view) {
        return handler.parseButtonValue(view);
    }

    public static void notifyListeners(ButtonActionHandler handler, long focus) {
        handler.dispatchKeys(focus);
    }

    public static void onKeyPressed(ButtonActionHandler handler, View sourceView, int[] shuffled, int[] randomIndexes) {
        handler.storeKey(sourceView, shuffled, randomIndexes);
    }

    public static void applyLayout(ButtonActionHandler handler, int[] layout) {
        handler.reshuffle(layout);
    }

    public static boolean setDeleting(ButtonActionHandler handler, boolean value) {
        handler.deleting = value;
        return value;
    }

    public static byte[] getEncryptedKeys(ButtonActionHandler handler) {
        return handler.encryptedKeys;
    }

    public static int[] createDigitLayout(ButtonActionHandler handler) {
        return handler.shuffleDigits();
    }

    public static String[] getKeyValues(ButtonActionHandler handler) {
        return handler.keyValues3;
    }

    public static int incrementKeyCount(ButtonActionHandler handler) {
        return handler.keyCount++;
    }

    public static int getKeyCount(ButtonActionHandler handler) {
        return handler.keyCount;
    }

    public static int getSelectedIndex(ButtonActionHandler handler) {
        return handler.selectedIndex;
    }

    public static int[] getDigitIndexes(ButtonActionHandler handler) {
        return handler.digitIndexes;
    }

    // The focus the pad reported last
    public static long getActionId(ButtonActionHandler handler) {
        return handler.lastFocus;
    }

    @Override
    public View findViewByName(String name) {
        if (!config.isActivityForXml()) {
            int id = resources.getIdentifier(name, ActionStrings.decode(""), packageName);
            return keypadLayout.findViewById(id);
        }
        return super.findViewByName(name);
    }

    @Override
    public void onLayout(DisplayLayoutHelper helper) {
        setupLayout(helper);
    }

    private void resizeView(View target, int width, int height) {
        if (config.isKeepLayoutSize()) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        params.width = width;
        params.height = (height - (params.topMargin + params.bottomMargin));
        target.setLayoutParams(params);
    }

    private void bindButtons() {
        int width = keypadWidth;
        int height = keypadHeight;

        if (!config.isActivityForXml()) {
            backspaceButton = keypadLayout.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
        } else {
            backspaceButton = (ImageButton) findViewByName(ActionStrings.decode(""));
        }

        if (backspaceButton != null) {
            backspaceButton.setContentDescription(ActionStrings.decode(""));
            backspaceButton.setSoundEffectsEnabled(!config.isNoSound());
            int iconId = getResourceId(config.getBackspaceImages()[0], NFilterResources.DRAWABLE);
            if (iconId > 0) {
                backspaceButton.setImageResource(iconId);
            }
            int bgId = getResourceId(config.getBackspaceImages()[1], NFilterResources.DRAWABLE);
            if (bgId > 0) {
                backspaceButton.setBackgroundResource(bgId);
            }
            resizeView(backspaceButton, width, height);
            backspaceButton.setOnClickListener(new PadClickDelegate(this));
            backspaceButton.setOnLongClickListener(new LongClickForwarder(this));
            backspaceButton.setOnTouchListener(new BackspaceTouchListener(this));
            if (!backspaceEnabled) backspaceButton.setVisibility(View.GONE);
        }

        if (!config.isActivityForXml()) {
            clearButton = keypadLayout.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
        } else {
            clearButton = (ImageButton) findViewByName(ActionStrings.decode(""));
        }

        if (clearButton != null) {
            clearButton.setContentDescription(ActionStrings.decode(""));
            clearButton.setSoundEffectsEnabled(!config.isNoSound());
            int iconId = getResourceId(config.getClearImages()[0], NFilterResources.DRAWABLE);
            if (iconId > 0) {
                clearButton.setImageResource(iconId);
            }
            int bgId = getResourceId(config.getClearImages()[1], NFilterResources.DRAWABLE);
            if (bgId > 0) {
                clearButton.setBackgroundResource(bgId);
            }
            resizeView(clearButton, width, height);
            clearButton.setOnClickListener(new SaSecondClickListener(this));
            if (!clearEnabled) clearButton.setVisibility(View.GONE);
        }

        if (!config.isActivityForXml()) {
            textButton = keypadLayout.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
        } else {
            textButton = (Button) findViewByName(ActionStrings.decode(""));
        }

        if (textButton != null) {
            textButton.setContentDescription(ActionStrings.decode(""));
            textButton.setSoundEffectsEnabled(!config.isNoSound());
            if (config.getClearImages()[0] != null && !config.getClearImages()[0].equals("")) {
                textButton.setText(config.getClearImages()[0]);
            }
            int bgId = getResourceId(config.getClearImages()[1], NFilterResources.DRAWABLE);
            if (bgId > 0) {
                textButton.setBackgroundResource(bgId);
            }
            resizeView(textButton, width, height);
            textButton.setOnClickListener(new NumberPadToggleListener(this));
            if (!clearEnabled) textButton.setVisibility(View.GONE);
        }

        if (!config.isActivityForXml()) {
            enterButton = keypadLayout.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
        } else {
            enterButton = activity.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
        }

        if (enterButton != null) {
            enterButton.setContentDescription(ActionStrings.decode(""));
            enterButton.setSoundEffectsEnabled(!config.isNoSound());
            resizeView(enterButton, width, height);
            enterButton.setOnClickListener(new NumberPadHideListener(this));
            if (config.getDisplayMode().equals(ActionStrings.decode("")) || !flagE) {
                enterButton.setVisibility(View.GONE);
            }
        }

        if (config.hasExtraButtons()) {
            if (!config.isActivityForXml()) {
                secondaryButton = keypadLayout.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            } else {
                secondaryButton = activity.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            }
            if (secondaryButton != null) {
                if (!config.getDisplayMode().equals(ActionStrings.decode(""))) {
                    secondaryButton.setContentDescription(ActionStrings.decode(""));
                    secondaryButton.setSoundEffectsEnabled(!config.isNoSound());
                    resizeView(secondaryButton, width, height);
                    secondaryButton.setOnClickListener(new SaCloseClickListener(this));
                } else {
                    secondaryButton.setVisibility(View.GONE);
                }
            }

            if (!config.isActivityForXml()) {
                tertiaryButton = keypadLayout.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            } else {
                tertiaryButton = activity.findViewById(resources.getIdentifier(ActionStrings.decode(""), ActionStrings.decode(""), packageName));
            }
            if (tertiaryButton != null) {
                if (!config.getDisplayMode().equals(ActionStrings.decode(""))) {
                    tertiaryButton.setContentDescription(ActionStrings.decode(""));
                    tertiaryButton.setSoundEffectsEnabled(!config.isNoSound());
                    resizeView(tertiaryButton, width, height);
                    tertiaryButton.setOnClickListener(new DelayedClickListener(this));
                } else {
                    tertiaryButton.setVisibility(View.GONE);
                }
            }
        }
    }

    private void populateButtons(int[] shuffled, int[] randomIndexes) {
        NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode(""));
        String prefix = ActionStrings.decode("");
        keyBackgroundRes = getResourceId(config.getKeyBackground(), NFilterResources.DRAWABLE);

        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(config.getKeypadTheme()).toString());
        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(config.getKeypadSkin()).toString());

        int index = 0;
        for (int i = 0; i < buttonCount; i++) {
            int drawableId;
            if (resultCodes != null && resultCodes.size() == 10) {
                drawableId = getResourceId(resultCodes.get(shuffled[i]), NFilterResources.DRAWABLE);
            } else {
                drawableId = resources.getIdentifier(new StringBuilder().insert(0, prefix).append(shuffled[i]).toString(), ActionStrings.decode(""), packageName);
            }

            NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(prefix).append(shuffled[i]).toString());
            if (drawableId <= 0) {
                // Blank key
                int buttonId = resources.getIdentifier(new StringBuilder().insert(0, ActionStrings.decode("")).append(i + 1).toString(), ActionStrings.decode(""), packageName);
                if (!config.isActivityForXml()) {
                    buttons[i] = keypadLayout.findViewById(buttonId);
                } else {
                    buttons[i] = activity.findViewById(buttonId);
                }
                buttons[i].setVisibility(View.VISIBLE);
                buttons[i].setEnabled(false);
                if (config.getBlankKeyImage() != null) {
                    buttons[i].setImageDrawable(resources.getDrawable(getResourceId(config.getBlankKeyImage(), NFilterResources.DRAWABLE)));
                    buttons[i].setBackground(null);
                } else {
                    buttons[i].setImageDrawable(null);
                    buttons[i].setBackground(resources.getDrawable(getResourceId(ActionStrings.decode(""), NFilterResources.DRAWABLE)));
                }

                if (buttons[i].getClass() == NFilterButton.class) {
                    ((NFilterButton) buttons[i]).setIsSerialBlankButton(true);
                }
                buttons[i].setContentDescription("");
                NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode(""));
            } else {
                digitIndexes[index] = i;
                int buttonId = resources.getIdentifier(new StringBuilder().insert(0, ActionStrings.decode("")).append(i + 1).toString(), ActionStrings.decode(""), packageName);
                if (!config.isActivityForXml()) {
                    buttons[i] = keypadLayout.findViewById(buttonId);
                } else {
                    buttons[i] = activity.findViewById(buttonId);
                }
                buttons[i].setVisibility(View.VISIBLE);
                buttons[i].setEnabled(true);
                NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(buttonId).toString());

                buttons[i].setTag(makeTag(i, shuffled[i]));
                NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(i).toString());
                NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(i).toString());

                buttons[i].setBackground(resources.getDrawable(getResourceId(ActionStrings.decode(""), NFilterResources.DRAWABLE)));
                if (buttons[i].getClass() == NFilterButton.class) {
                    ((NFilterButton) buttons[i]).setUseTalkbackViaSpeaker(talkbackEnabled);
                    ((NFilterButton) buttons[i]).setIsSerialBlankButton(false);
                }
                if (buttons[i] == null) {
                    NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode(""));
                }

                index++;
                if (config.isTouchInput()) {
                    buttons[i].setOnTouchListener(new KeyTouchListener(this, shuffled, randomIndexes));
                } else {
                    buttons[i].setOnClickListener(new PadKeyClickListener(this, shuffled, randomIndexes));
                }
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttons[i].getLayoutParams();
            params.height = keypadHeight - (params.topMargin + params.bottomMargin);
            params.width = keypadWidth - (params.leftMargin + params.rightMargin);
            buttons[i].setSoundEffectsEnabled(!config.isNoSound());
            buttons[i].setLayoutParams(params);

            try {
                if (drawableId > 0) {
                    buttons[i].setImageDrawable(resources.getDrawable(drawableId));
                }
                if (keyBackgroundRes > 0) {
                    buttons[i].setBackgroundResource(keyBackgroundRes);
                }
            } catch (Exception ex) {
                Log.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(ex).toString());
                NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(i).toString());
            }
        }
    }

    private String makeTag(int index, int value) {
        return index + ActionStrings.decode("") + value;
    }

    // Records one key press as a masked digit block plus one encrypted byte, then notifies listeners.
    private void storeKey(View sourceView, int[] shuffled, int[] randomIndexes) {
        deleting = false;
        if (capacity == keyCount) return;

        byte[] randomPair = engine.getKeySlice(1, pinSize);
        int val1 = randomPair[0] & 0xFF;
        int val2 = randomPair[1] & 0xFF;
        int[] digits = engine.getDigits(val1);
        digits[val2] = findIndexIn(shuffled[Integer.valueOf(parseButtonValue(sourceView))], randomIndexes);

        String maskedText = "";
        String digitsStr = "";
        for (int digit : digits) {
            digitsStr += digit + "";
        }

        String prefix = "";
        for (int i = 0; i < keyCount % 16; i++) {
            prefix += ActionStrings.decode("");
        }

        encryptedKeys[keyCount] = NFilterUtils.getInstance().nSaferEncrypt((prefix + shuffled[Integer.valueOf(parseButtonValue(sourceView))]).getBytes())[keyCount % 16];
        keyValues3[keyCount] = digitsStr;
        keyCount++;

        for (int i = 0; i < keyCount; i++) {
            if (!keyValues3[i].equals(null)) {
                maskedText += keyValues3[i];
            } else {
                NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode(""));
            }
        }

        NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode(""));
        NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode(""));
        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(Arrays.toString(shuffled)).toString());
        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(findIndexIn(shuffled[Integer.valueOf(parseButtonValue(sourceView))], randomIndexes)).toString());
        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(maskedText).toString());
        config.setInputData(maskedText.getBytes());
        dispatchKeys(0);
    }

    private int indexOfDigit(Integer digit) {
        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(digit).toString());
        int idx = -1;
        for (int i = 0; i < digitIndexes.length; i++) {
            if (digit == digitIndexes[i]) {
                idx = i;
                break;
            }
        }
        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(idx).toString());
        return idx;
    }

    private int findIndexIn(Integer number, int[] array) {
        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(number).toString());
        int idx = -1;
        for (int i = 0; i < array.length; i++) {
            if (number == array[i]) {
                idx = i;
                break;
            }
        }
        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(idx).toString());
        return idx;
    }

    @Override
    public void finishThread() {
        int last = keyCount;
        if (last - 1 == -1) {
            dispatchKeys(0);
            return;
        }
        keyValues3[last - 1] = null;
        encryptedKeys[last - 1] = -1;
        charBuffer[last - 1] = '\u0000';
        if (last > 0) keyCount--;
        if (config.getDeleteMode() != 0) {
            deleting = true;
        }
        String maskedText = "";
        for (int i = 0; i < keyCount; i++) {
            if (!keyValues3[i].equals(null)) {
                maskedText += keyValues3[i];
            } else {
                NFilterLOG.i(ActionStrings.decode(""), ActionStrings.decode(""));
            }
        }
        engine.resetCrypto();
        config.setInputData(maskedText.getBytes());
        dispatchKeys(0);
    }

    @Override
    public void onStart() {
        keyValues3 = new String[capacity];
        encryptedKeys = new byte[capacity];
        keyCount = 0;
    }

    // Builds the 12-key layout: digits 1..9,0 in order, with blank keys (10) at random positions.
    private int[] shuffleDigits() {
        int[] layout = new int[buttonCount];
        int[] randomNums = randomSequence(2, 12);
        int[] digitPool = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
        int digitIndex = 0;
        int rndIdx = 0;
        for (int i = 0; i < buttonCount; i++) {
            if (i == randomNums[rndIdx]) {
                rndIdx++;
                layout[i] = 10;
                if (rndIdx == randomNums.length) rndIdx = 0;
            } else {
                layout[i] = digitPool[digitIndex++];
            }
        }
        return layout;
    }

    private String randomKeyString(int length) {
        String pass = "";
        for (int i = 0; i < length; i++) {
            int rand = (int) (Math.random() * (keyPool.length - 1));
            if (pass.equals("")) {
                pass = keyPool[rand];
            } else {
                pass = pass + keyPool[rand];
            }
        }
        return pass;
    }

    private int[] randomSequence(int min, int max) {
        byte[] rnd = engine.getKeyBytes(min - 1, max - 1);
        int[] indices = new int[rnd.length];
        for (int i = 0; i < rnd.length; i++) {
            indices[i] = rnd[i] & 0xFF;
        }
        Arrays.sort(indices);
        return indices;
    }

    private int[] randomIndexes() {
        byte[] indices = engine.getKeyBlock(pinSize);
        int[] rnd = new int[pinSize];
        int retry = 5;
        if (indices == null) {
            // Recreate the session and retry a few times
            for (int i = 0; i < retry; i++) {
                engine = new KeyPadSession(activity);
                byte[] retried = engine.getKeyBlock(pinSize);
                if (retried != null) {
                    for (int j = 0; j < retried.length; j++) {
                        rnd[j] = retried[j] & 0xFF;
                    }
                    return rnd;
                }
            }
        } else {
            for (int i = 0; i < indices.length; i++) {
                rnd[i] = indices[i] & 0xFF;
            }
        }
        return rnd;
    }

    private void reshuffle(int[] layout) {
        if (layout == null) return;
        populateButtons(layout, randomIndexes());
        for (int i = 0; i < keyCount; i++) {
            keyValues3[i] = null;
            encryptedKeys[i] = -1;
        }
        keyCount = 0;
        dispatchKeys(0);
    }

    // Sends the current input state to every registered listener.
    private void dispatchKeys(long focus) {
        lastFocus = focus;
        int len = listeners.size();
        for (int i = 0; i < len; i++) {
            NFilterOnClickListener listener = listeners.elementAt(i);
            NFilterTO transfer = new NFilterTO();
            transfer.setFieldName(config.getFieldName());
            transfer.setKeyPadType(-2515736638855147762L);
            transfer.setFocus(focus);

            String encrypted = "";
            if (keyCount > 0) {
                if (focus == 0) {
                    byte[] stored = new byte[keyCount];
                    for (int j = 0; j < keyCount; j++) {
                        stored[j] = encryptedKeys[j];
                    }
                    String token = NFilterUtils.getInstance().encryptBase64(ActionStrings.decode(""), NFilterUtils.getInstance().decrypt(ActionStrings.decode(""), stored));
                    try {
                        byte[] plain = NFilterUtils.getInstance().nSaferDecryptWithBase64(token);
                        encrypted = CipherHolder.getInstance().encrypt(encodeKey(engine.decryptCurrent()), plain);
                        transfer.setAESEncData(encrypted);
                        for (int k = 0; k < plain.length; k++) {
                            plain[k] = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (sendPlainData) {
                        transfer.setPlainData(NFilterUtils.base64Encode(stored));
                    }
                    transfer.setPlainLength(keyCount);
                    if (sendNormalData) {
                        transfer.setPlainNormalData(token);
                    }
                    transfer.setDeleting(deleting);
                    String nonce = engine.encrypt(new String(config.getInputData()));
                    if (config.isPrefixOmitted()) {
                        transfer.setEncData(engine.getStoredKey() + nonce);
                        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(engine.getStoredKey()).toString());
                    } else {
                        transfer.setEncData(engine.getStoredKey() + encodedPrefix + nonce);
                        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(engine.getStoredKey()).toString());
                        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(new String(NFilterUtils.base64Decode(encodedPrefix))).toString());
                        NFilterLOG.i(ActionStrings.decode(""), new StringBuilder().insert(0, ActionStrings.decode("")).append(nonce).toString());
                    }
                    transfer.setDummyData(permuteString(NFilterUtils.getInstance().getSHA256(encrypted), keyCount));
                }
            } else {
                transfer.setPlainData(null);
                transfer.setEncData("");
                transfer.setDummyData("");
                transfer.setPlainLength(0);
            }
            listener.onNFilterClick(transfer);
        }
    }

    public int[] generateDigitOrder() {
        int[] indices = new int[10];
        byte[] rnd = engine.getRawKey(pinSize);
        if (rnd == null) {
            for (int i = 0; i < 5; i++) {
                engine = new KeyPadSession(activity);
                byte[] retried = engine.getKeyBlock(pinSize);
                if (retried != null) {
                    for (int j = 0; j < retried.length; j++) {
                        indices[j] = retried[j] & 0xFF;
                    }
                    return indices;
                }
            }
        } else {
            for (int i = 0; i < rnd.length; i++) {
                indices[i] = rnd[i] & 0xFF;
            }
        }
        return indices;
    }

    @Override
    public void destroy() {
        try {
            for (int i = 0; i < buttons.length; i++) {
                recycleButton(buttons[i]);
                buttons[i] = null;
            }
            buttons = null;
            if (keypadLayout != null) {
                keypadLayout.setOnClickListener(null);
                keypadLayout.setOnTouchListener(null);
                keypadLayout.setOnLongClickListener(null);
                keypadLayout.setAnimation(null);
            }
        } catch (Exception e) {
        } finally {
            release();
        }
    }

    @Override
    public void release() {
        if (keyValues3 != null) {
            for (int i = 0; i < keyValues3.length; i++) {
                keyValues3[i] = null;
            }
            keyValues3 = null;
        }
        if (encryptedKeys != null) {
            for (int i = 0; i < encryptedKeys.length; i++) {
                encryptedKeys[i] = 0;
            }
            encryptedKeys = null;
        }
        buttons = null;
        encodedPrefix = null;
        super.release();
    }

    @Override
    public void onHide() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setOnClickListener(null);
            buttons[i].setOnTouchListener(null);
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(null);
        }
        if (textButton != null) {
            textButton.setOnClickListener(null);
        }
        if (backspaceButton != null) {
            backspaceButton.setOnTouchListener(null);
            backspaceButton.setOnLongClickListener(null);
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(null);
        }
        super.onHide();
    }

    private String parseButtonValue(View view) {
        return view.getTag().toString().trim().split(ActionStrings.decode(""))[0];
    }

    private void recycleButton(ImageButton button) {
        Drawable drawable = button.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmapDrawable.getBitmap().recycle();
        }
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }

    private String permuteString(String source, int count) {
        char[] result = new char[count];
        int[] perm = NFilterUtils.getInstance().permutation(capacity);
        for (int i = 0; i < count; i++) {
            result[i] = source.charAt(perm[i]);
        }
        return new String(result);
    }
}
