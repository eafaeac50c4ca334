package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterKeypadView extends NFilterController {

    private final int MAX_KEYS = 10;
    public int keyIndex;
    public char[] pinChars = null;

    public String[] pressedStrings = null;
    public byte[] pressedBytes = null;
    public int pressedCount = 0;
    public int keyCount = 18;
    public LinearLayout.LayoutParams buttonLayoutParams = null;
    public ViewGroup.LayoutParams viewLayoutParams = null;
    public RelativeLayout.LayoutParams relativeLayoutParams = null;

    public String[] placeholderStrings;

    public boolean includeNormalData = false;

    private ImageView[] indicators = null;
    private ViewGroup keypadContainer = null;
    private LinearLayout overlayLayout = null;
    private LinearLayout hintLayout = null;
    private LinearLayout indicatorLayout = null;
    private String encodedPrefix;
    private boolean deleting = false;
    private boolean includePlainData = false;
    private int screenHeight = 0;
    private int statusBarHeight = 0;
    private int selectedIndex = -1;

    public NFilterKeypadView(Context context, String assetInfo, NFilterConfig config) {

        super(context, assetInfo, config);

        placeholderStrings = new String[]{SecureInputLayout.xorDecode(""), ExtraKeys.decode(""),
                SecureInputLayout.xorDecode(""), ExtraKeys.decode(""),
                SecureInputLayout.xorDecode(""), ExtraKeys.decode(""),
                SecureInputLayout.xorDecode(""), ExtraKeys.decode(""),
                SecureInputLayout.xorDecode(""), ExtraKeys.decode("")};

        encodedPrefix = NFilterUtils.base64Encode(SecureInputLayout.xorDecode("").getBytes());

        keyCount = config.getMaxLength();
        buttons = new ImageButton[MAX_KEYS];

        pressedStrings = new String[keyCount];
        pressedBytes = new byte[keyCount];
        pinChars = new char[keyCount];

        includePlainData = config.isPlainData();

        statusBarHeight = NFilterUtils.getStatusBarHeight(activity);
    }

    public NFilterKeypadView(Context context, NFilterConfig config) {

        super(context, config);

        placeholderStrings = new String[]{ExtraKeys.decode(""), SecureInputLayout.xorDecode(""),
                ExtraKeys.decode(""), SecureInputLayout.xorDecode(""),
                ExtraKeys.decode(""), SecureInputLayout.xorDecode(""),
                ExtraKeys.decode(""), SecureInputLayout.xorDecode(""),
                ExtraKeys.decode(""), SecureInputLayout.xorDecode("")};

        encodedPrefix = NFilterUtils.base64Encode(ExtraKeys.decode("").getBytes());

        keyCount = config.getMaxLength();
        buttons = new ImageButton[MAX_KEYS];

        pressedStrings = new String[keyCount];
        pressedBytes = new byte[keyCount];
        pinChars = new char[keyCount];

        includeNormalData = config.isPlainNormalData();
        includePlainData = config.isPlainData();

        statusBarHeight = NFilterUtils.getStatusBarHeight(activity);
    }

    private void setLabelTexts() {
        try {
            TextView title1 = null;
            TextView title2 = null;
            // check title_1
            if (config.getTitleText1() != null && !config.getTitleText1().equals("")) {
                title1 = (TextView) findViewByName(ExtraKeys.decode(""));
                title1.setText(config.getTitleText1());
            } else {
                findViewByName(SecureInputLayout.xorDecode("")).setVisibility(View.INVISIBLE);
            }

            // check title_2
            if (config.getTitleText2() != null && !config.getTitleText2().equals("")) {
                title2 = (TextView) findViewByName(ExtraKeys.decode(""));
                title2.setText(config.getTitleText2());
            } else {
                findViewByName(SecureInputLayout.xorDecode("")).setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            NFilterLOG.i(ExtraKeys.decode(""), SecureInputLayout.xorDecode("") + e);
        }
    }

    /**
     * 키패드 오버레이 레이아웃 추가
     *
     */
    private void initIndicators() {
        /* 키패드 오버레이 레이아웃 추가 **/
        overlayLayout = (LinearLayout) findViewByName(SecureInputLayout.xorDecode(""));
        if (overlayLayout != null) {
            overlayLayout.setVisibility(View.INVISIBLE);
            Runnable showKeyboardTask = new ShowKeyboardTask(this);
            overlayLayout.postDelayed(showKeyboardTask, 100);
        }

        /* Indicator Setting **/
        ViewGroup indicatorGroup = (ViewGroup) findViewByName(ExtraKeys.decode(""));
        // 기존 Indicator 의 visiblity GONE 처리
        for (int index = 0; index < indicatorGroup.getChildCount(); index++) {
            View view = indicatorGroup.getChildAt(index);
            view.setVisibility(View.GONE);
        }
        indicatorGroup.setVisibility(View.VISIBLE);

        indicatorLayout = (LinearLayout) findViewByName(config.getKeypadName());
        indicatorLayout.setVisibility(View.VISIBLE);

        indicators = new ImageView[indicatorLayout.getChildCount()];

        for (int i = 0; i < indicators.length; i++) {
            indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
            indicators[i].setEnabled(false);
            indicators[i].setImageDrawable(null);
        }
    }

    @Override
    public boolean isReady(DisplayLayoutHelper displayHelper) {

        if (!prepare()) {
            return false;
        }

        int rootId = resources.getIdentifier(ExtraKeys.decode(""), SecureInputLayout.xorDecode(""), packageName);
        if (!config.isActivityForXml()) {
            keypadContainer = (ViewGroup) config.getKeypadView();
        } else {
            keypadContainer = (ViewGroup) activity.findViewById(rootId);
        }
        if (keypadContainer != null) {
            keypadContainer.setVisibility(View.INVISIBLE);
        }

        screenHeight = NFilterUtils.getRealDisplaySize(context)[1];

        setupViews();
        bindKeyListeners();

        renderKeysAndReset(generateRandomOrder(), true);

        return true;
    }

    private void setupViews() {
        // 힌트 레이아웃 preload + 화면에서 안 보이게 한다.
        setupHintLayout();

        showAfterDelay();
    }

    private void setupHintLayout() {
        hintLayout = (LinearLayout) findViewByName(ExtraKeys.decode(""));
        if (hintLayout != null) {
            hintLayout.setVisibility(View.INVISIBLE);
            Runnable changeViewRunnable = new PositionViewRunnable(this);
            hintLayout.postDelayed(changeViewRunnable, 100);
        }
    }

    @Override
    public void onLayout(DisplayLayoutHelper displayLayoutHelper) {
        setupViews();
    }


    /**
     * KeyListener 등록
     */
    private void bindKeyListeners() {
        final ImageButton clearKey = (ImageButton) findViewByName(SecureInputLayout.xorDecode(""));
        if (clearKey != null) {
            clearKey.setOnClickListener(new TbClickListener(this));
        }
        final ImageButton actionKey = (ImageButton) findViewByName(ExtraKeys.decode(""));
        if (actionKey != null) {
            actionKey.setOnClickListener(new TbActionClickListener(this));
        }
    }

    private void showAfterDelay() {
        if (keypadContainer != null) {
            keypadContainer.postDelayed(new ShowViewRunnable2(this), 200);
        }
    }

    public static int getSelectedIndex(NFilterKeypadView keypadView) {
        return keypadView.selectedIndex;
    }

    public static int setSelectedIndex(NFilterKeypadView keypadView, int index) {
        keypadView.selectedIndex = index;
        return index;
    }

    public static ViewGroup getKeypadContainer(NFilterKeypadView keypadView) {
        return keypadView.keypadContainer;
    }

    public static LinearLayout getOverlayLayout(NFilterKeypadView keypadView) {
        return keypadView.overlayLayout;
    }

    public static void sendKeyDataFor(NFilterKeypadView keypadView, long focus) {
        keypadView.sendKeyData(focus);
    }

    public static void onKeyPressedFor(NFilterKeypadView keypadView, View v, int[] randomKeyOrder) {
        keypadView.onKeyPressed(v, randomKeyOrder);
    }

    public static void renderKeysFor(NFilterKeypadView keypadView,
                                     int[] randomKeyOrder, boolean isStart) {
        keypadView.renderKeysAndReset(randomKeyOrder, isStart);
    }

    public static int[] generateRandomOrderFor(NFilterKeypadView keypadView) {
        return keypadView.generateRandomOrder();
    }

    public static int getStatusBarHeight(NFilterKeypadView keypadView) {
        return keypadView.statusBarHeight;
    }

    public static int getScreenHeight(NFilterKeypadView keypadView) {
        return keypadView.screenHeight;
    }

    public static LinearLayout getHintLayout(NFilterKeypadView keypadView) {
        return keypadView.hintLayout;
    }

    /**
     * <pre>
     * 입력된 키에 대한 이벤트를 처리합니다.
     *
     * 처리 과정
     * 1) 데이터를 전달할 값을 생성합니다. - pressedBytes 및 pressedStrings 세팅
     * 2) 생성된 데이터를 전달합니다. - sendKeyData
     * </pre>
     *
     * @param v               눌린 키
     * @param normalOrderKeys : randomOrderKeyIndex keys
     */
    private void onKeyPressed(View v, int[] normalOrderKeys) {
        deleting = false;

        if (keyCount == pressedCount) {
            return;
        }

        // a random slot in a random index array receives the pressed key
        byte[] randomBytes = engine.getKeySlice(1, 10);
        int orderSeed = randomBytes[0] & 0xFF;
        int slot = randomBytes[1] & 0xFF;
        int[] pinIndex = engine.getDigits(orderSeed);

        if (KeypadLayoutType.a.name().equals(config.getKeypadName())) {
            pinIndex[slot] = findKeyIndex((Integer) v.getTag(), normalOrderKeys);
            NFilterLOG.i(ExtraKeys.decode(""), SecureInputLayout.xorDecode(""));
            NFilterLOG.i(ExtraKeys.decode(""), SecureInputLayout.xorDecode(""));
        } else {
            pinIndex[slot] = (Integer) v.getTag();
        }

        // generate the dummy Data (의미없는 데이터 생성)
        String dummyData = "";
        for (int index = 0; index < pinIndex.length; index++) {
            dummyData += pinIndex[index] + "";
        }

        String dummyStr = "";
        for (int index = 0; index < pressedCount % 16; index++) {
            dummyStr += ExtraKeys.decode("");
        }
        // pressedBytes와 pressedStrings에 값을 저장
        if (KeypadLayoutType.a.name().equals(config.getKeypadName())) {
            pressedBytes[pressedCount] = NFilterUtils
                    .getInstance()
                    .nSaferEncrypt(
                            (dummyStr + (int) v.getTag()).getBytes())[pressedCount % 16];
        } else {
            pressedBytes[pressedCount] = NFilterUtils
                    .getInstance()
                    .nSaferEncrypt(
                            (dummyStr + normalOrderKeys[(int) v.getTag()]).getBytes())[pressedCount % 16];
        }
        pressedStrings[pressedCount] = dummyData;

        ++pressedCount;

        String inputKey = "";
        for (int index = 0; index < pressedCount; index++) {
            if (pressedStrings[index] != null) {
                inputKey += pressedStrings[index];
            } else {
                NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode(""));
            }
        }
        config.setInputData(inputKey.getBytes());

        // 데이터 전달
        sendKeyData(0);
    }

    private void renderKeys(int[] randomOrderKeyIndex) {

        NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode(""));

        final String keyName = SecureInputLayout.xorDecode("");

        int KEY_MAX = 10;

        for (int index = 0; index < KEY_MAX; index++) {

            String key;
            int targetIndex;
            int imageResourceId;

            if (KeypadLayoutType.a.name().equals(config.getKeypadName())) {
                targetIndex = ((index == (KEY_MAX - 1)) ? 0 : index + 1);

                key = keyName + targetIndex + ExtraKeys.decode("");
                imageResourceId = resources.getIdentifier(key, SecureInputLayout.xorDecode(""),
                        packageName);
            } else {
                targetIndex = randomOrderKeyIndex[index];

                key = keyName + targetIndex + ExtraKeys.decode("");
                imageResourceId = resources.getIdentifier(key,
                        SecureInputLayout.xorDecode(""),
                        packageName);
            }

            if (imageResourceId <= 0) {
                NFilterLOG.i(ExtraKeys.decode(""), SecureInputLayout.xorDecode("") + keyName + targetIndex);
            } else {

                if (buttons[index] == null) {
                    buttons[index] = (ImageButton) findViewByName(ExtraKeys.decode("")
                            + (index + 1));
                }

                if (buttons[index] == null) {
                    NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode(""));
                }
                if (KeypadLayoutType.a.name().equals(config.getKeypadName())) {
                    buttons[index].setTag(targetIndex);
                    NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode("") + randomOrderKeyIndex[index]);
                } else {
                    buttons[index].setTag(index);
                    NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode("") + index);
                }
                buttons[index].setContentDescription(String
                        .valueOf(randomOrderKeyIndex[index]));
                if (config.useTouchListener()) {
                    buttons[index].setOnTouchListener(new KeypadTouchListener(this, randomOrderKeyIndex));
                } else {
                    buttons[index].setOnClickListener(new PinKeyClickListener(this, randomOrderKeyIndex));
                }

                try {
                    buttons[index].setImageDrawable(resources
                            .getDrawable(imageResourceId));
                } catch (Exception e) {
                    Log.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode("") + e);
                    NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode("") + index);
                }
            }
        }
    }

    private void renderKeysAndReset(int[] randomOrderKeyIndex, boolean isStart) {
        if (randomOrderKeyIndex == null) return;

        renderKeys(randomOrderKeyIndex);

        if (isStart) {
            for (int index = 0; index < pressedCount; index++) {
                pressedStrings[index] = null;
                pressedBytes[index] = -1;
            }
            pressedCount = 0;
        }

        sendKeyData(0);
    }


    @Override
    public void finishThread() {

        int kIndex = pressedCount - 1;

        if (kIndex == -1)
            return;

        pressedStrings[kIndex] = null;
        pinChars[kIndex] = '\u0000';
        pressedBytes[kIndex] = -1;

        if (pressedCount > 0) {
            --pressedCount;
        }

        if (config.getDeleteMode() != 0) {
            deleting = true;
        }

        String temp = "";

        for (int index = 0; index < pressedCount; index++) {
            if (pressedStrings[index] != null) {
                temp += pressedStrings[index];
            } else {
                NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode(""));
            }
        }

        engine.resetCrypto();

        config.setInputData(temp.getBytes());
        sendKeyData(0);
    }

    private int findKeyIndex(Integer pressedKey, int[] randomKeyOrder) {
        NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode(""));

        int keyIndex = -1;

        for (int i = 0; i < randomKeyOrder.length; i++) {
            if (pressedKey == randomKeyOrder[i]) {
                keyIndex = i;
                break;
            }
        }
        NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode(""));
        return keyIndex;
    }

    @Override
    public void onStart() {
        pressedStrings = new String[keyCount];
        pressedBytes = new byte[keyCount];

        pressedCount = 0;
    }

    public void clearKeyImages() {

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setImageDrawable(null);
            buttons[i].setBackgroundResource(0);
        }
    }

    @Override
    public View findViewByName(String name) {
        if (!config.isActivityForXml()) {
            return keypadContainer.findViewById(getResourceId(name, NFilterResources.ID));
        } else {
            return super.findViewByName(name);
        }
    }

    private Drawable scaleDrawable(Drawable drawable, int width, int height) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        return new BitmapDrawable(resources, scaledBitmap);
    }

    // send the key data
    private void sendKeyData(long focus) {

        int callback_size = listeners.size();

        for (int i = 0; i < callback_size; i++) {
            NFilterOnClickListener nFilterOnClickListener = listeners
                    .elementAt(i);
            NFilterTO to = new NFilterTO();

            to.setFieldName(config.getFieldName());
            to.setKeyPadType(-2516352365369848050L);

            to.setFocus(focus);

            // 키 입력 발생시
            if (pressedCount > 0) {

                byte[] nullData = new byte[pressedCount];
                for (int j = 0; j < pressedCount; j++) {
                    nullData[j] = pressedBytes[j];
                }

                if (focus == 0) {
                    String encData = com.melvivio.nfilter.util.NFilterUtils.getInstance().encryptBase64(SecureInputLayout.xorDecode(""),
                            NFilterUtils.getInstance().decrypt(ExtraKeys.decode(""), nullData));

                    try {
                        byte[] decrypt = NFilterUtils.getInstance().decrypt(encData);
                        String encrypt = CipherHolder.getInstance().encrypt(encodeKey(engine.decryptCurrent()), decrypt);
                        to.setAESEncData(encrypt);
                        for (int j = 0; j < decrypt.length; j++) {
                            decrypt[j] = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // plain info
                    if (includePlainData) {
                        to.setPlainData(NFilterUtils.base64Encode(nullData));
                    }
                    to.setPlainLength(pressedCount);

                    if (includeNormalData) {
                        to.setPlainNormalData(encData);
                    }

                    to.setDeleting(deleting);

                    String data = engine.decrypt(config.getInputData());
                    if (config.omitEncodedPrefix()) {
                        to.setEncData(engine.getStoredKey() + data);
                        NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode("") + engine.getStoredKey());
                        NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode("") + data);
                    } else {
                        to.setEncData(engine.getStoredKey() + encodedPrefix + data);
                        NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode("") + engine.getStoredKey());
                        NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode("") + new String(NFilterUtils.base64Decode(encodedPrefix)));
                        NFilterLOG.i(SecureInputLayout.xorDecode(""), ExtraKeys.decode("") + data);
                    }

                    to.setDummyData(extractChars(NFilterUtils.getInstance().getSHA256(new String(nullData)), pressedCount));
                }
            } else {
                to.setPlainData(null);
                to.setEncData("");
                to.setDummyData("");
                to.setPlainLength(0);
            }
            nFilterOnClickListener.onNFilterClick(to);
        }
    }


    public int[] generateKeyOrder() {
        int[] v = new int[10];
        byte[] order = engine.getRawKey(10);
        if (order == null) {
            boolean isCreated = false;
            for (int index = 0; index < 5; index++) {
                engine = new KeyPadSession(activity);
                order = engine.getKeyBlock(10);
                if (order != null) {
                    isCreated = true;
                    break;
                }
            }
            if (isCreated == true) {
                for (int index = 0; index < order.length; index++) {
                    int randomNo = (order[index] & 0xFF);
                    v[index] = randomNo;
                }
            }
        } else {
            for (int index = 0; index < order.length; index++) {
                int randomNo = (order[index] & 0xFF);
                v[index] = randomNo;
            }
        }
        return v;
    }


    // 입력 위치에 더미 해시의 한 글자를 넣고, 입력된 글자들을 이어 붙인다
    private String extractChars(String dummyData, int count) {
        StringBuffer sb = new StringBuffer();
        int pinCount = keyCount;
        NFilterUtils.getInstance().permutation(pinCount);
        pinChars[pressedCount - 1] = dummyData.charAt(1);
        for (char pin : pinChars) {
            if (pin != '\0') {
                sb.append(pin);
            }
        }
        return sb.toString();
    }

    private void updateIndicators() {
        final String keyName = SecureInputLayout.xorDecode("");

        if (indicators.length == 4) {
            for (int index = 0; index < indicators.length; index++) {
                if (index < pressedCount) {
                    indicators[index].setEnabled(true);
                } else {
                    indicators[index].setEnabled(false);
                }
            }
        }
        else if (indicators.length == 6) {

            byte[] encryptKey = new byte[pressedCount];

            // Key Data
            for (int index = 0; index < pressedCount; index++) {
                encryptKey[index] = pressedBytes[index];
            }

            // decrypt
            byte[] decryptKey = NFilterUtils.getInstance().nSaferDecrypt(encryptKey);

            for (int index = 0; index < indicators.length; index++) {
                if (index < pressedCount) {
                    String resName = keyName + Character.toString((char) decryptKey[index]);
                    int imageResourceId = getResourceId(resName, NFilterResources.DRAWABLE);
                    Drawable image = resources.getDrawable(imageResourceId);
                    image = scaleDrawable(image, indicators[index].getWidth(), indicators[index].getHeight());
                    indicators[index].setImageDrawable(image);
                    indicators[index].setEnabled(true);
                } else {
                    indicators[index].setImageDrawable(null);
                    indicators[index].setEnabled(false);
                }
            }

            // clear - encryptData
            try {
                for (int index = 0; index < encryptKey.length; index++) {
                    encryptKey[index] = 0;
                }
                for (int index = 0; index < decryptKey.length; index++) {
                    decryptKey[index] = 0;
                }
            } catch (NullPointerException e) {
            }
        }
    }

    private int[] generateRandomOrder() {

        int[] v = new int[MAX_KEYS];
        byte[] order = engine.getKeyBlock(10);
        if (order == null) {
            boolean isCreated = false;
            for (int index = 0; index < 5; index++) {
                engine = new KeyPadSession(activity);
                order = engine.getKeyBlock(10);
                if (order != null) {
                    isCreated = true;
                    break;
                }
            }
            if (isCreated == true) {

                for (int index = 0; index < order.length; index++) {
                    int i = (order[index] & 0xFF);
                    v[index] = i;
                }
            }

        } else {
            for (int index = 0; index < order.length; index++) {
                int i = (order[index] & 0xFF);
                v[index] = i;
            }
        }
        return v;
    }

}
