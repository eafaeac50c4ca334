/*
 * Finds a keypad screen's views in the host activity by resource name and arranges them for
 * several display modes. The constructor captures the activity, the package name used for every
 * resource lookup, the screen density and whether the screen is extra-large. Callers set the
 * public configuration fields, then call initViews, which binds and caches the layouts, title,
 * edit fields and two image buttons and applies colours, images and the input mode. The layout
 * methods and hideLayout later rewrite margins and sizes through shared private helpers that read
 * the same cached views and size specs. Most of those margin and size changes run only while
 * isLocked is false.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.lang.reflect.Method;

/**
 * Holds configuration as public fields read by initViews and the layout methods, plus the views
 * that initViews binds; helper runnables and listeners reach private state through the static
 * accessors.
 */
public class NFilterKeypadLayout {

    /**
     * Bound by initViews; layoutScaled enlarges its text and setTitleMargins changes its margins,
     * so both need initViews to have run.
     */
    public TextView titleView = null;
    public String titleColor = null;
    /**
     * Applied only when non-zero, with titleTextSizeUnit passed as the TypedValue unit to
     * setTextSize(int, float).
     */
    public int titleTextSize = 0;
    public int titleTextSizeUnit = 0;

    /**
     * Parsed from bottomLayout's tag in initViews; layoutCompactMode and resetLayout compare it
     * with fixed names to choose extra margins, so it stays empty until initViews runs.
     */
    private String modeName = "";

    private LinearLayout imageLayout = null;
    public EditText editText;
    private LinearLayout editLayout = null;
    public EditText secondEditText = null;
    private ImageView secondEditImage = null;
    public ImageButton firstButton = null;
    public ImageButton secondButton = null;

    /**
     * Parsed with Color.parseColor, so a value that method rejects throws IllegalArgumentException
     * in initViews. When non-null, layoutHorizontal also makes the root transparent.
     */
    public String backgroundColor = null;
    /**
     * Used by initViews only when imageSpec is empty; setLayoutHeight skips its change when this
     * is set.
     */
    public boolean hasBackgroundImage = false;
    public boolean useBackgroundBitmap = false;
    /**
     * Shown only when useBackgroundBitmap is also true.
     */
    public Bitmap backgroundBitmap = null;
    /**
     * Filled by initViews only in the per-field edit modes, with editCount or idCount entries;
     * otherwise it stays null.
     */
    public EditText[] editTexts = null;
    /**
     * Mirrors the button margins in every layout mode: the large gap goes to the right of the
     * first button and the left of the second when set, and the reverse when clear.
     */
    public boolean isWide = false;

    public TextView labelView = null;

    public String labelText = null;
    public String labelColor = null;
    /**
     * Interpreted as pixels (COMPLEX_UNIT_PX) and applied only when non-zero.
     */
    public int labelTextSize = 0;

    /**
     * True only for SCREENLAYOUT_SIZE_XLARGE; initViews applies layoutWidth only on such screens.
     */
    private boolean isTablet = false;
    /**
     * layoutScaled treats isCompact and isNarrow alike, while layoutWideMode gives them mirrored
     * edit margins.
     */
    public boolean isCompact = false;
    public boolean isNarrow = false;

    private RelativeLayout rootLayout = null;
    private LinearLayout innerLayout = null;
    private LinearLayout bottomLayout = null;
    private LinearLayout topLayout = null;
    private LinearLayout buttonRowLayout = null;
    /**
     * Chooses how initViews sets up the edit fields: when false, they can't take focus and use
     * TYPE_NULL; when true, they are focusable and get touch and selection handlers.
     */
    public boolean isSecure = false;
    /**
     * Passed to setTextSize(float), which takes scaled pixels; zero leaves the layout's size.
     */
    public int editTextSize = 0;
    /**
     * Pixel height that setEditMargins uses when editSizeSpec is null and this is non-zero,
     * overriding the height argument.
     */
    public int editTextHeight = 0;
    /**
     * LEFT is the value meaning no override: the edit fields' gravity is set only when this
     * differs from it.
     */
    public int gravityMode = android.view.Gravity.LEFT;
    public boolean hasSecondEdit = false;
    /**
     * When set, the layout methods skip their margin and size changes; hideLayout and
     * layoutHorizontal still change visibility, orientation and backgrounds.
     */
    public boolean isLocked = false;
    public boolean hideDummy = false;
    private Activity activity = null;
    /**
     * Pixel width for the root layout, applied only when positive and the screen is extra-large,
     * together with gravity and the side margins below.
     */
    public int layoutWidth;
    /**
     * Split in initViews into fields: field 0 names the logo drawable, field 1 is a top and bottom
     * margin, field 2 a colour, fields 3 and 4 name the two button images. With more than one
     * field, indices up to 4 are read, so it then needs at least five fields.
     */
    public String imageSpec;
    /**
     * Two dp numbers, width then height, for firstButton; heightSpec has the same form but sizes
     * secondButton. Several layout methods fill them only when they are null or empty.
     */
    public String widthSpec;
    public String heightSpec;
    /**
     * Three dp numbers (width, height, bottom margin) for each edit field; when set it takes
     * priority over editTextHeight and any height argument in setEditMargins.
     */
    public String editSizeSpec;
    public int leftMargin;
    public int rightMargin;
    public int gravity;
    public int densityDpi = 0;
    public TextView messageView = null;
    public String messageText = null;
    private String packageName = "";

    public String idPrefix = "";

    public int editCount = 0;

    public String idName = "";

    public int idCount = 0;

    public int[] idIndexes = null;

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds this object; that thread must have one.
     */
    private Handler handler = new Handler();

    /**
     * parent must be an Activity, or the cast throws ClassCastException. Only density and
     * screen-size class are read here; no views are looked up until initViews.
     */
    public NFilterKeypadLayout(Context parent, String aPackageName) {
        widthSpec = null;
        heightSpec = null;
        editSizeSpec = null;
        leftMargin = 0;
        rightMargin = 0;
        gravity = Gravity.CENTER_HORIZONTAL;
        activity = (Activity) parent;
        packageName = aPackageName;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        densityDpi = dm.densityDpi;

        // Masks out the size class from screenLayout; only XLARGE counts as a tablet, so LARGE
        // screens do not get layoutWidth.
        int screenSize = parent.getResources().getConfiguration().screenLayout &
            Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isLargerThanNormal = (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        isTablet = isLargerThanNormal;
    }

    /**
     * Binds every view this class uses and applies the configuration fields. It must run before
     * any layout method, since they dereference the views it caches. The edit area takes one of
     * three paths: per-field edits named by idPrefix and editCount, per-field edits picked by
     * idName and idIndexes, or the single editText set up by isSecure.
     */
    public void initViews() {
        NFilterLOG.i(ActionStrings.decode(""),
                SecureViewController.decode(""));

        // topLayout is set only by this method, so a second call returns without rebinding or
        // reapplying settings.
        if (topLayout != null) {
            return;
        }
        rootLayout = (RelativeLayout) activity
            .findViewById(activity.
                getResources().
                getIdentifier(
                    ActionStrings.decode(""),
                    SecureViewController.decode(""),
                    packageName));
        // With a custom background, a child layout's top margin is cleared before the root is
        // painted with the parsed colour.
        if (backgroundColor != null && !backgroundColor.equals("")) {
            LinearLayout layout = (LinearLayout) activity
                .findViewById(activity
                    .getResources()
                    .getIdentifier(ActionStrings.decode(""),
                            SecureViewController.decode(""),
                            packageName));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout
                .getLayoutParams();
            params.topMargin = 0;
            layout.setLayoutParams(params);
            rootLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        // FrameLayout params mean the root is expected to sit in a FrameLayout; its height stays
        // MATCH_PARENT.
        if (layoutWidth > 0 && isTablet) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    layoutWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = gravity;
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            rootLayout.setLayoutParams(params);
        }
        bottomLayout = (LinearLayout) activity
            .findViewById(activity.
                getResources().
                getIdentifier(ActionStrings.decode(""),
                        SecureViewController.decode(""),
                        packageName));
        // The bottom layout's tag must be a String, or the cast throws ClassCastException.
        modeName = TagParser.parseTag((String) bottomLayout.getTag());
        NFilterLOG.i(ActionStrings.decode(""),
                SecureViewController.decode("")
                + modeName);
        innerLayout = (LinearLayout) activity
            .findViewById(activity.
                getResources().
                getIdentifier(
                    ActionStrings.decode(""),
                    SecureViewController.decode(""),
                    packageName));
        topLayout = (LinearLayout) activity
            .findViewById(activity.
                getResources().
                getIdentifier(
                    ActionStrings.decode(""),
                    SecureViewController.decode(""),
                    packageName));
        buttonRowLayout = (LinearLayout) activity
            .findViewById(activity
                    .getResources()
                    .getIdentifier(ActionStrings.decode(""),
                        SecureViewController.decode(""),
                        packageName));
        editLayout = (LinearLayout) activity
            .findViewById(activity.
                getResources().
                getIdentifier(ActionStrings.decode(""),
                    SecureViewController.decode(""),
                    packageName));

        titleView
            = (TextView) activity
            .findViewById(activity
                    .getResources()
                    .getIdentifier(ActionStrings.decode(""),
                            SecureViewController.decode(""),
                            packageName));
        if (titleColor != null && !titleColor.equals("")) {
            titleView.setTextColor(Color.parseColor(titleColor));
        }
        // The unit comes from titleTextSizeUnit; with a unit of 0 (COMPLEX_UNIT_PX) the size is in
        // pixels.
        if (titleTextSize != 0) {
            NFilterLOG.i(ActionStrings.decode(""),
                    SecureViewController.decode("")
                    + titleTextSize);
            titleView.setTextSize(titleTextSizeUnit, titleTextSize);
        }
        // The label view is looked up only when there is text, so labelView stays null otherwise
        // and later methods check for null.
        if (labelText != null && !labelText.equals("")) {
            labelView
                = (TextView) activity
                .findViewById(activity.
                    getResources().
                    getIdentifier(
                        ActionStrings.decode(""),
                        SecureViewController.decode(""),
                        packageName));
            labelView.setText(labelText);
            labelView.setGravity(Gravity.CENTER);
            labelView.setVisibility(View.VISIBLE);
            if (labelColor != null
                    && !labelColor.equals("")) {
                labelView.setTextColor(Color.parseColor(labelColor));
            }
            if (labelTextSize != 0) {
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        labelTextSize);
            }
        }
        editText
            = (EditText) activity
            .findViewById(activity.
                getResources().
                getIdentifier(ActionStrings.decode(""),
                    SecureViewController.decode(""),
                    packageName));
        NFilterLOG.i(ActionStrings.decode(""),
                SecureViewController.decode("")
                + idPrefix);
        NFilterLOG.i(ActionStrings.decode(""),
                SecureViewController.decode("")
                + editCount);
        // Any failure while finding the container leaves it null, which sends control to the
        // single-edit path below.
        LinearLayout editContainer = null;
        try {
            editContainer = (LinearLayout) activity
                .findViewById(activity
                        .getResources()
                        .getIdentifier(ActionStrings.decode(""),
                            SecureViewController.decode(""),
                            packageName));
        } catch (Exception e) {
            editContainer = null;
        }
        // idPrefix takes priority over idName when both are set.
        if (editContainer != null
                && idPrefix != null
                && !idPrefix.equals("")) {
            NFilterLOG.i(ActionStrings.decode(""),
                    SecureViewController.decode(""));
            editText.setVisibility(View.GONE);
            editContainer.setVisibility(View.VISIBLE);
            LinearLayout idLayout = (LinearLayout) activity
                .findViewById(activity
                    .getResources()
                    .getIdentifier(idPrefix,
                            ActionStrings.decode(""),
                            packageName));
            idLayout.setVisibility(View.VISIBLE);
            // Field ids are the prefix, a separator and a zero-based index; for editCount 4 the
            // suffixes are 0, 1, 2 and 3.
            editTexts = new EditText[editCount];
            for (int idx = 0; idx < editCount; idx++) {
                editTexts[idx]
                    = (EditText) activity
                    .findViewById(
                            activity.getResources().
                            getIdentifier(idPrefix
                                + SecureViewController.decode("")
                                + idx,
                                ActionStrings.decode(""),
                                packageName));

            }
        } else if (editContainer != null
                && idName != null
                && !idName.equals("")) {
            NFilterLOG.i(SecureViewController.decode(""),
                    ActionStrings.decode("")
                    + idName);

            editText.setVisibility(View.GONE);
            editContainer.setVisibility(View.VISIBLE);
            LinearLayout idLayout = (LinearLayout) activity
                .findViewById(activity
                        .getResources()
                        .getIdentifier(idName,
                        SecureViewController
                            .decode(""),
                            packageName));
            idLayout.setVisibility(View.VISIBLE);
            editTexts = new EditText[idCount];
            for (int idx = 0; idx < idCount; idx++) {
                NFilterLOG.i(ActionStrings.decode(""),
                        SecureViewController.decode("")
                        + idName
                        + ActionStrings.decode("")
                        + (idIndexes[idx] - 1));
                editTexts[idx]
                    = (EditText) activity
                    .findViewById(
                            activity.getResources().
                            getIdentifier(idName
                                + SecureViewController.decode("")
                                + (idIndexes[idx] - 1),
                                ActionStrings.decode(""),
                                packageName));
                // Each picked field also gets a background drawable looked up by name.
                editTexts[idx].setBackgroundResource(activity.
                        getResources().
                        getIdentifier(SecureViewController.
                            decode(""),
                            ActionStrings.decode(""),
                            packageName));
            }
        } else {
            NFilterLOG.i(SecureViewController.decode(""),
                    ActionStrings.decode(""));
            if (editContainer != null) {
                editContainer.setVisibility(View.GONE);
            }
            editText.setVisibility(View.VISIBLE);
            // TYPE_NULL together with no focus means the field gets no text from a system input
            // method and shows no cursor.
            if (!isSecure) {
                NFilterLOG.i(SecureViewController.decode(""),
                        ActionStrings.decode("")
                        + isSecure);
                editText.setFocusable(false);
                editText.setInputType(InputType.TYPE_NULL);
            } else {
                NFilterLOG.i(SecureViewController.decode(""),
                        ActionStrings.decode("")
                        + isSecure);
                // The field stays focusable but not clickable. A HideKeyboardRunnable is posted at
                // the front of the handler queue, so it runs before messages already queued, and
                // touches go to a TouchPostListener.
                editText.setFocusable(true);
                editText.setClickable(false);
                handler.postAtFrontOfQueue(new HideKeyboardRunnable(this));
                editText.setOnTouchListener(new TouchPostListener(this));
                // The selection callback is installed only if the named class loads and exposes a
                // public method with the expected name. A missing class is ignored silently, with
                // no warning logged.
                Class cls = null;
                try {
                    cls = Class.forName(SecureViewController.decode(""));
                } catch (ClassNotFoundException ex) {

                }
                if (cls != null) {
                    Method[] methods = cls.getMethods();
                    Method selectionMethod = null;
                    // The loop does not stop at a match, so the last public method with that name
                    // is the one kept.
                    for (Method option : methods) {
                        if (option.getName().equals(
                                ActionStrings.decode(""))) {
                            NFilterLOG.
                                i(SecureViewController.decode(""),
                                        ActionStrings.decode(""));
                            selectionMethod = option;
                        }
                    }
                    if (selectionMethod != null) {
                        NFilterLOG.i(SecureViewController.decode(""),
                                ActionStrings.decode(""));
                        editText.setCustomSelectionActionModeCallback(
                                new SelectionCallback(this));
                    } else {
                        Log.w(SecureViewController.decode(""),
                                ActionStrings.decode(""));
                    }
                }
            }
            if (gravityMode != android.view.Gravity.LEFT) {
                editText.setGravity(gravityMode);
            }
            if (editTextSize != 0) {
                editText.setTextSize(editTextSize);
            }
        }
        imageLayout = (LinearLayout) activity
            .findViewById(activity.
                getResources().
                getIdentifier(
                    SecureViewController.decode(""),
                    ActionStrings.decode(""),
                    packageName));
        Method[] methods = null;
        Method selectionMethod = null;
        String[] imageInfo = null;
        // A non-empty imageSpec shows the logo and clears the image layout's background; otherwise
        // a background image may replace the image layout.
        if (imageSpec != null
                && !imageSpec.equals("")) {
            NFilterLOG.i(SecureViewController.decode(""),
                    ActionStrings.decode("")
                    + imageSpec);
            imageInfo = imageSpec.split(SecureViewController.decode(""));
            NFilterLOG.i(ActionStrings.decode(""),
                    SecureViewController.decode("")
                    + imageInfo[0]);
            ImageView logo
                = (ImageView) activity
                .findViewById(activity.
                        getResources().
                        getIdentifier(
                            ActionStrings.decode(""),
                            SecureViewController.decode(""),
                            packageName));
            logo.setVisibility(View.VISIBLE);
            imageLayout.setBackgroundDrawable(null);
            logo.setImageResource(activity.
                    getResources().
                    getIdentifier(imageInfo[0],
                        ActionStrings.decode(""),
                        packageName));
            if (imageInfo.length > 1) {
                NFilterLOG.i(SecureViewController.decode(""),
                        ActionStrings.decode("")
                        + imageInfo[1]);
                NFilterLOG.i(SecureViewController.decode(""),
                        ActionStrings.decode("")
                        + imageInfo[2]);
                LinearLayout.LayoutParams params
                    = (LinearLayout.LayoutParams) imageLayout
                    .getLayoutParams();
                // One number sets both top and bottom margins. If parsing fails, an error is
                // logged and the params are still reapplied with their previous margins.
                try {
                    params.topMargin
                        = params.bottomMargin
                        = Integer.parseInt(imageInfo[1]);
                } catch (NumberFormatException e) {
                    Log.e(SecureViewController.decode(""),
                            ActionStrings.decode(""));
                }
                imageLayout.setLayoutParams(params);
                // An empty colour field leaves the logo layout hidden.
                if (!imageInfo[2].equals("")) {
                    LinearLayout logoLayout = (LinearLayout) activity
                        .findViewById(activity
                                .getResources()
                                .getIdentifier(SecureViewController.
                                    decode(""),
                                    ActionStrings.decode(""),
                                    packageName));
                    logoLayout.setVisibility(View.VISIBLE);
                    logoLayout.setBackgroundColor(Color.parseColor(
                                imageInfo[2]));
                }
            }
        } else if (hasBackgroundImage) {
            LinearLayout bgLayout = (LinearLayout) activity
                .findViewById(activity.
                        getResources().
                        getIdentifier(
                            SecureViewController.decode(""),
                            ActionStrings.decode(""),
                            packageName));
            if (useBackgroundBitmap
                    && backgroundBitmap != null) {
                ImageView bgImage = (ImageView) activity
                    .findViewById(activity
                        .getResources()
                        .getIdentifier(SecureViewController
                            .decode(""),
                            ActionStrings.decode(""),
                            packageName));
                bgImage.setImageBitmap(backgroundBitmap);
            }
            bgLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
        }
        // Centres the image layout's contents so the message sits in the middle.
        if (messageText != null
                && !messageText.equals("")) {
            TextView message = (TextView) activity
                .findViewById(activity.
                        getResources().
                        getIdentifier(SecureViewController.
                            decode(""),
                            ActionStrings.decode(""),
                            packageName));
            message.setVisibility(View.VISIBLE);
            message.setText(messageText);
            imageLayout.setGravity(Gravity.CENTER);
        }
        firstButton
            = (ImageButton) activity
            .findViewById(activity
                    .getResources()
                    .getIdentifier(SecureViewController.
                        decode(""),
                        ActionStrings.decode(""),
                        packageName));
        firstButton.setContentDescription(SecureViewController.
                decode(""));
        if (imageInfo != null
            && imageInfo.length > 1
            && !imageInfo[3].equals("")) {
            // Any exception from the resource lookups is swallowed, so a bad name leaves the
            // button with whatever image and background it already had. The background is looked
            // up by the image name plus a suffix.
            try {
                firstButton
                    .setImageResource(activity
                            .getResources()
                            .getIdentifier(imageInfo[3],
                                ActionStrings.decode(""),
                                packageName));
                firstButton.
                    setBackgroundResource(activity
                            .getResources().
                            getIdentifier(imageInfo[3]
                                + SecureViewController.decode(""),
                                ActionStrings.decode(""),
                                packageName));
            } catch (Exception e) {

            }
        }
        secondButton
            = (ImageButton) activity
            .findViewById(activity
                    .getResources().
                    getIdentifier(SecureViewController.decode(""),
                        ActionStrings.decode(""),
                        packageName));
        secondButton.setContentDescription(SecureViewController.
                decode(""));
        if (imageInfo != null
            && imageInfo.length > 1
            && !imageInfo[4].equals("")) {
            try {
                secondButton
                    .setImageResource(activity
                            .getResources().
                            getIdentifier(imageInfo[4],
                                ActionStrings.decode(""),
                                packageName));
                secondButton
                    .setBackgroundResource(activity
                            .getResources()
                            .getIdentifier(imageInfo[4]
                                + SecureViewController.decode(""),
                                ActionStrings.decode(""),
                                packageName));
            } catch (Exception e) {

            }
        }
        // The second field repeats the gravity, size and isSecure setup of the single editText,
        // with its own runnable, touch listener and selection callback.
        if (hasSecondEdit) {
            secondEditText
                = (EditText) activity
                .findViewById(activity
                        .getResources()
                        .getIdentifier(SecureViewController.
                            decode(""),
                            ActionStrings.decode(""),
                            packageName));
            if (gravityMode != Gravity.LEFT) {
                secondEditText.setGravity(gravityMode);
            }
            if (editTextSize != 0) {
                secondEditText.setTextSize(editTextSize);
            }
            secondEditText.setVisibility(View.VISIBLE);
            if (!isSecure) {
                secondEditText.setFocusable(false);
                secondEditText.setInputType(InputType.TYPE_NULL);
            } else {
                secondEditText.setFocusable(true);
                secondEditText.setClickable(false);
                handler
                    .postAtFrontOfQueue(
                            new HideKeyboardTask2(this));
                secondEditText
                    .setOnTouchListener(new InputView(this));
                Class cls = null;
                try {
                    cls = Class.forName(SecureViewController
                            .decode(""));
                } catch (ClassNotFoundException ex) {

                }
                if (cls != null) {
                    methods = cls.getMethods();
                    selectionMethod = null;
                    for (Method option : methods) {
                        if (option
                                .getName()
                                .equals(
                                    ActionStrings.decode(""))) {

                            NFilterLOG.
                                i(SecureViewController.decode(""),
                                        ActionStrings.decode(""));
                            selectionMethod = option;
                        }
                    }
                    if (selectionMethod != null) {
                        NFilterLOG.i(SecureViewController.decode(""),
                                ActionStrings.decode(""));
                        secondEditText.setCustomSelectionActionModeCallback(
                                new SecondSelectionCallback(this));
                    } else {
                        Log.w(SecureViewController.decode(""),
                                ActionStrings.decode(""));
                    }
                }
            }
            secondEditImage = (ImageView) activity
                .findViewById(activity
                        .getResources()
                        .getIdentifier(SecureViewController.
                            decode(""),
                            ActionStrings.decode(""),
                            packageName));
            secondEditImage.setVisibility(View.VISIBLE);
        } else {
            if (secondEditText != null) {
                secondEditText.setVisibility(View.GONE);
            }
            if (secondEditImage != null) {
                secondEditImage.setVisibility(View.GONE);
            }
        }
    }

    // Accessors for the helper runnables and listeners
    public static Activity getActivity(NFilterKeypadLayout layout) {
        return layout.activity;
    }

    public static Handler getHandler(NFilterKeypadLayout layout) {
        return layout.handler;
    }

    public static LinearLayout getInnerLayout(NFilterKeypadLayout layout) {
        return layout.innerLayout;
    }

    public static RelativeLayout getRootLayout(NFilterKeypadLayout layout) {
        return layout.rootLayout;
    }

    public static LinearLayout getBottomLayout(NFilterKeypadLayout layout) {
        return layout.bottomLayout;
    }

    /**
     * Removes the image layout and clears the label's gravity bits, then sets pixel margins for
     * the buttons and edit fields. With length 600, the edit layout's top margin is 600 / 5 = 120
     * and each edit field is 600 / 1.5 = 400 pixels tall, unless editSizeSpec or editTextHeight
     * overrides that.
     */
    public void layoutCompactMode(int length) {
        imageLayout.setVisibility(View.GONE);
        if (labelView != null) {
            labelView.setGravity(0x0);
        }
        if (!isLocked) {
            if (isWide) {
                setFirstButtonMargins(5, 40);
                setSecondButtonMargins(40, 5);
            } else {
                setFirstButtonMargins(40, 5);
                setSecondButtonMargins(5, 40);
            }
            // This runs after the button margins are set, so specs it fills in take effect only on
            // a later call that sets button margins.
            setDimensionsFromHeight(length);
            // The extra top margins and edit sizing apply only when modeName matches one fixed
            // mode name.
            if (modeName.equals(SecureViewController.decode(""))) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText
                    .getLayoutParams();
                params.topMargin = 5;
                editText.setLayoutParams(params);
                params = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
                params.topMargin = 5;
                editLayout.setLayoutParams(params);
                setEditLayoutTopMargin(length / 5);
                if (!hasSecondEdit) {
                    setEditMargins(editText, (int) (length / 1.5), 15,
                            40, 40);
                } else {
                    setEditMargins(editText, (int) (length / 1.5), 15,
                            30, 5);
                    setEditMargins(secondEditText, (int) (length / 1.5),
                            15, 5, 30);
                    setImageTopMargin(secondEditImage, 10);
                }
            }
        }
    }

    /**
     * Sets a 65-pixel image-layout height, then sizes the edit fields either to MATCH_PARENT with
     * fixed side margins (narrow or compact) or to 40% of length; with length 1000 that is 400
     * pixels.
     */
    public void layoutScaled(int length) {
        if (labelView != null) {
            labelView.setGravity(0x0);
        }
        if (!isLocked) {
            setLayoutHeight(65);
            if (isNarrow || isCompact) {
                // The left margin is 150 at the default density (160 dpi) and 300 otherwise; the
                // right margin is always 20.
                setLayoutMargins(
                        ActionStrings.decode(""),
                        densityDpi == DisplayMetrics.DENSITY_DEFAULT
                        ? 150 : 300, 20);
                setEditMargins(editText, LinearLayout.LayoutParams.MATCH_PARENT, 0,
                        30, 290);
            } else {
                if (hasSecondEdit) {
                    setEditMargins(editText, (int) (length * 0.4), 0, 100,
                            10);
                    setEditMargins(secondEditText, (int) (length * 0.4), 0,
                            10, 100);
                    setImageTopMargin(secondEditImage, 0);
                } else {
                    setEditMargins(editText, (int) (length * 0.4), 0, 100,
                            100);
                }
            }
            setTitleMargins(50, 50);
            // Away from the default density, the title grows by half (a 20-pixel title becomes
            // 30), the edit layout's top margin doubles, and empty button specs are filled from
            // the buttons' measured sizes.
            if (densityDpi != DisplayMetrics.DENSITY_DEFAULT) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (int) (titleView.getTextSize() * 1.5));
                LinearLayout.LayoutParams params
                    = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
                int topMargin = params.topMargin;
                setEditLayoutTopMargin(topMargin * 2);
                // measure(0, 0) uses UNSPECIFIED specs, so the measured size is the button's
                // natural size before layout. The spec's second field is half the measured height.
                firstButton.measure(0, 0);
                secondButton.measure(0, 0);

                if (widthSpec == null
                        || widthSpec.equals("")) {
                    widthSpec = firstButton.getMeasuredWidth()
                        + SecureViewController.decode("")
                        + (firstButton.getMeasuredHeight() / 2);
                }
                if (heightSpec == null
                    || heightSpec.equals("")) {
                    heightSpec = secondButton.getMeasuredWidth()
                        + ActionStrings.decode("")
                        + (secondButton.getMeasuredHeight() / 2);
                }
            }
            if (isWide) {
                setFirstButtonMargins(10, 100);
                setSecondButtonMargins(100, 10);
            } else {
                setFirstButtonMargins(100, 10);
                setSecondButtonMargins(10, 100);
            }
        }
    }

    /**
     * Puts the edit field and its layout side by side with weights 1 and 2, fills empty button
     * specs from the edit field's measured height, and switches the button row to a horizontal
     * white strip. The background and visibility changes after the isLocked block happen even when
     * locked.
     */
    public void layoutHorizontal(String position, int width, int height) {
        if (labelView != null) {
            labelView.setGravity(0x8);
        }
        if (!isLocked) {
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText
                .getLayoutParams();
            params.topMargin = 10;
            // The bottom margin is 20 for one position value and 10 for any other.
            params.bottomMargin = position.equals(SecureViewController.decode("")) ? 20 : 10;
            params.weight = 1.0f;
            editText.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
            params.topMargin = 10;
            params.bottomMargin = !position.equals(ActionStrings.decode("")) ? 10 : 20;
            params.weight = 2.0f;
            editLayout.setLayoutParams(params);
            editText.measure(0, 0);
            // The spec is a fixed prefix plus the measured height, halved away from the default
            // density; a measured height of 80 gives 80 at 160 dpi and 40 otherwise.
            if (widthSpec == null || widthSpec.equals("")) {
                widthSpec = SecureViewController.decode("");
                widthSpec = widthSpec
                    + (densityDpi == DisplayMetrics.DENSITY_DEFAULT
                        ? editText.getMeasuredHeight()
                        : editText.getMeasuredHeight() / 2);
            }
            if (heightSpec == null || heightSpec.equals("")) {
                heightSpec = ActionStrings.decode("");
                heightSpec = heightSpec
                    + (densityDpi == DisplayMetrics.DENSITY_DEFAULT
                        ? editText.getMeasuredHeight()
                        : editText.getMeasuredHeight() / 2);
            }
            setFirstButtonMargins(10, 10);
            setSecondButtonMargins(10, 10);
            // The update runnable is queued on innerLayout's thread, so it runs after this method
            // returns, not inside it.
            innerLayout.post(new LayoutUpdateRunnable2(this, height));
        }
        topLayout.setBackgroundResource(activity
                .getResources()
                .getIdentifier(SecureViewController.decode(""),
                    ActionStrings.decode(""),
                    packageName));
        if (backgroundColor != null) {
            rootLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        imageLayout.setVisibility(View.GONE);
        buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonRowLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Edit fields are 70% of length tall, so length 1000 gives 700 pixels unless editSizeSpec or
     * editTextHeight overrides it. Compact and narrow modes mirror the 40 and 500 side margins.
     */
    public void layoutWideMode(int length) {
        if (labelView != null) {
            labelView.setGravity(0x8);
        }
        if (!isLocked) {
            setLayoutHeight(65);
            if (isCompact) {
                setEditMargins(editText, (int) (length * 0.7), 0,
                        40, 500);
            } else if (isNarrow) {
                setEditMargins(editText, (int) (length * 0.7), 0,
                        500, 40);
            } else {
                if (hasSecondEdit) {
                    setEditMargins(editText, (int) (length * 0.7), 0,
                            200, 10);
                    setEditMargins(secondEditText, (int) (length * 0.7),
                            0, 10, 200);
                    setImageTopMargin(secondEditImage, 0);
                } else {
                    setEditMargins(editText, (int) (length * 0.7), 0,
                            200, 200);
                }
            }
            setTitleMargins(25, 25);
            if (isWide) {
                setFirstButtonMargins(10, 300);
                setSecondButtonMargins(300, 10);
            } else {
                setFirstButtonMargins(300, 10);
                setSecondButtonMargins(10, 300);
            }
        }
    }

    /**
     * The height is in raw pixels and is left alone when a background image replaces the image
     * layout.
     */
    private void setLayoutHeight(int height) {
        if (hasBackgroundImage) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageLayout
            .getLayoutParams();
        params.height = height;
        imageLayout.setLayoutParams(params);
    }

    /**
     * Shows the top section and label and stacks the button row vertically; the margin arithmetic
     * matches layoutCompactMode, so length 600 again gives a 120-pixel top margin and 400-pixel
     * edit fields.
     */
    public void layoutVertical(int length) {
        topLayout.setVisibility(View.VISIBLE);
        if (labelView != null) {
            labelView.setVisibility(View.VISIBLE);
        }
        buttonRowLayout.setOrientation(LinearLayout.VERTICAL);
        if (!isLocked) {
            setEditLayoutTopMargin(length / 5);
            if (!hasSecondEdit) {
                setEditMargins(editText, (int) (length / 1.5), 15,
                        40, 40);
            } else {
                setEditMargins(editText, (int) (length / 1.5), 15,
                        30, 5);
                setEditMargins(secondEditText, (int) (length / 1.5),
                        15, 5, 30);
                setImageTopMargin(secondEditImage, 10);
            }
            if (isWide) {
                setFirstButtonMargins(5, 80);
                setSecondButtonMargins(80, 5);
            } else {
                setFirstButtonMargins(80, 5);
                setSecondButtonMargins(5, 80);
            }
            setDimensionsFromHeight(length);
        }
    }

    // A margin of -1 keeps the current value
    private void setImageTopMargin(ImageView imageView, int margin) {
        // The params are changed in place and then set again so the view requests a new layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView
            .getLayoutParams();
        params.topMargin = margin == -1 ? params.topMargin : margin;
        imageView.setLayoutParams(params);
    }

    /**
     * Collapses the top section and label and lays the button row out horizontally, centred
     * vertically. When unlocked, it gives the row a 15-pixel top margin while keeping its side
     * margins, and fills the width with the edit fields.
     */
    public void hideLayout() {
        topLayout.setVisibility(View.GONE);
        if (labelView != null) {
            labelView.setVisibility(View.GONE);
        }
        buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonRowLayout.setGravity(Gravity.CENTER_VERTICAL);
        if (!isLocked) {
            setButtonRowMargins(15, -1, -1);
            setEditLayoutTopMargin(0);
            if (!hasSecondEdit) {
                setEditMargins(editText, LinearLayout.LayoutParams.MATCH_PARENT, 0,
                        10, 0);
            } else {
                setEditMargins(editText, LinearLayout.LayoutParams.MATCH_PARENT, 0,
                        0, 5);
                setEditMargins(secondEditText,
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 5, 0);
                setImageTopMargin(secondEditImage, 0);
            }
            setFirstButtonMargins(5, 5);
            setSecondButtonMargins(5, 5);
        }
    }

    private void setButtonRowMargins(int topMargin,
            int leftMargin, int rightMargin) {
        // Each argument of -1 keeps the current margin, so setButtonRowMargins(15, -1, -1) changes
        // only the top.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonRowLayout
            .getLayoutParams();
        params.topMargin = topMargin == -1 ? params.topMargin : topMargin;
        params.leftMargin = leftMargin == -1 ? params.leftMargin : leftMargin;
        params.rightMargin = rightMargin == -1 ? params.rightMargin : rightMargin;
        buttonRowLayout.setLayoutParams(params);
    }

    /**
     * Margins are raw pixels. When widthSpec is set, it must split into two fields: an empty field
     * keeps the current size, and a non-number throws NumberFormatException.
     */
    private void setFirstButtonMargins(int left, int right) {
        LinearLayout.LayoutParams params
            = (LinearLayout.LayoutParams) firstButton.getLayoutParams();
        params.leftMargin = left;
        params.rightMargin = right;
        if (widthSpec != null) {
            NFilterLOG.i(ActionStrings.decode(""),
                SecureViewController.decode("") +
                    widthSpec);
            // String.split drops trailing empty fields, so a spec whose second field is empty
            // yields one element and index 1 is then out of range.
            String[] widthInfo = widthSpec.split(ActionStrings.decode(""));
            if (widthInfo[0] != null && !widthInfo[0].equals("")) {
                params.width = (int) NFilterUtils
                        .convertDpToPixel(Integer.parseInt(widthInfo[0]),
                                activity.getApplicationContext());
            }
            if (widthInfo[1] != null && !widthInfo[1].equals("")) {
                params.height = (int) NFilterUtils
                        .convertDpToPixel(Integer.parseInt(widthInfo[1]),
                                activity.getApplicationContext());
            }
        }
        firstButton.setLayoutParams(params);
    }

    /**
     * Height comes from the first source present: editSizeSpec, then editTextHeight, then the
     * argument, where -1 keeps the current height. The -1 rule for margins covers only top, left
     * and right; the bottom margin changes only through editSizeSpec.
     */
    private void setEditMargins(EditText editText, int height, int top,
            int left, int right) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText
            .getLayoutParams();
        params.topMargin = top == -1 ? params.topMargin : top;
        params.leftMargin = left == -1 ? params.leftMargin : left;
        params.rightMargin = right == -1 ? params.rightMargin : right;
        if (editSizeSpec != null) {
            NFilterLOG.i(ActionStrings.decode(""),
                SecureViewController.decode("") +
                    editSizeSpec);
            // The spec needs three numeric fields; a missing field throws
            // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
            String[] sizes = editSizeSpec.split(ActionStrings.decode(""));
            if (sizes[0] != null) {
                params.width = (int) NFilterUtils
                        .convertDpToPixel(Integer.parseInt(sizes[0]),
                                activity.getApplicationContext());
            }
            if (sizes[1] != null) {
                params.height = (int) NFilterUtils
                        .convertDpToPixel(Integer.parseInt(sizes[1]),
                                activity.getApplicationContext());
            }
            if (sizes[2] != null) {
                params.bottomMargin = (int) NFilterUtils
                        .convertDpToPixel(Integer.parseInt(sizes[2]),
                                activity.getApplicationContext());
            }
        } else if (editTextHeight != 0) {
            params.height = editTextHeight;
        } else {
            params.height = height == -1 ? params.height : height;
        }
        editText.setLayoutParams(params);
    }

    /**
     * Mirrors setFirstButtonMargins for secondButton, reading width and height from heightSpec.
     */
    private void setSecondButtonMargins(int left, int right) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) secondButton.
            getLayoutParams();
        params.leftMargin = left;
        params.rightMargin = right;
        if (heightSpec != null) {
            NFilterLOG.i(SecureViewController.decode(""),
                ActionStrings.decode("") +
                    heightSpec);
            String[] heightInfo = heightSpec.split(SecureViewController.decode(""));
            if (heightInfo[0] != null && !heightInfo[0].equals("")) {
                params.width = (int) NFilterUtils
                        .convertDpToPixel(Integer.parseInt(heightInfo[0]),
                                activity.getApplicationContext());
            }
            if (heightInfo[1] != null && !heightInfo[1].equals("")) {
                params.height = (int) NFilterUtils
                        .convertDpToPixel(Integer.parseInt(heightInfo[1]),
                                activity.getApplicationContext());
            }
        }
        secondButton.setLayoutParams(params);
    }

    /**
     * When unlocked and modeName matches one mode name, the button row's top margin becomes 2
     * pixels; other modes are left as they are.
     */
    public void resetLayout() {
        if (labelView != null) {
            labelView.setGravity(0x8);
        }
        if (!isLocked) {
            if (modeName.equals(ActionStrings.decode(""))) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonRowLayout.
                    getLayoutParams();
                params.topMargin = 2;
                buttonRowLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Shared by the layout methods; -1 keeps the current top margin.
     */
    private void setEditLayoutTopMargin(int margin) {
        LinearLayout.LayoutParams params
            = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
        params.topMargin = margin == -1 ? params.topMargin : margin;
        editLayout.setLayoutParams(params);
    }

    /**
     * Both margins are raw pixels and replace the current values.
     */
    private void setTitleMargins(int top, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.
            getLayoutParams();
        params.topMargin = top;
        params.bottomMargin = bottom;
        titleView.setLayoutParams(params);
    }

    /**
     * Finds a layout by the given id name, changes its side margins in place (-1 keeps a side) and
     * makes it visible. If no view is found, it only logs the name.
     */
    private void setLayoutMargins(String id, int left, int right) {
        LinearLayout layout
            = (LinearLayout) activity
            .findViewById(activity.
                getResources().
                getIdentifier(id,
                    SecureViewController.decode(""),
                    packageName));
        if (layout != null) {
            LinearLayout.LayoutParams params
                = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.leftMargin = left == -1 ? params.leftMargin : left;
            params.rightMargin = right == -1 ? params.rightMargin : right;
            layout.setVisibility(View.VISIBLE);
        } else {
            NFilterLOG.i(ActionStrings.decode(""),
                id + SecureViewController.decode(""));
        }
    }

    /**
     * Fills only empty specs, using a fixed prefix plus length / 1.5 converted to dp; length 600
     * gives 400 pixels before conversion, and the same value is used for both buttons.
     */
    private void setDimensionsFromHeight(int length) {
        if (widthSpec == null || widthSpec.equals("")) {
            widthSpec = ActionStrings.decode("")
                + (int) NFilterUtils.convertPixelsToDp(
                        (int) (length / 1.5),
                        activity.getApplicationContext());
        }
        if (heightSpec == null || heightSpec.equals("")) {
            heightSpec = SecureViewController.decode("")
                + (int) NFilterUtils.convertPixelsToDp(
                        (int) (length / 1.5),
                        activity.getApplicationContext());
        }
    }

    /**
     * Resolves a dimension by name in a fixed package rather than packageName, and returns its
     * pixel size, or 0 when getIdentifier finds nothing.
     */
    private int getDimensionHeight() {
        int dimenResId = activity.getResources().getIdentifier(
                SecureViewController.decode(""),
                ActionStrings.decode(""),
                SecureViewController.decode(""));
        if (dimenResId > 0) {
            return activity.getResources().getDimensionPixelSize(dimenResId);
        } else {
            return 0;
        }
    }
}
