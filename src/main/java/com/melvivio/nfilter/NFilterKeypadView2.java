/*
 * Implements a 36-key on-screen character keypad. It locates its container and buttons in layout
 * resources, draws key images for the current character set (lower, alternate/upper or symbol),
 * and widens gaps between keys at positions taken from the session engine. Each key press turns
 * the key's tag into label bytes and stores one byte from a block encryption in encryptedBuffer;
 * when direct encryption is off, it also stores a padded row string in plainBuffer.
 * notifyListeners then builds an NFilterTO from those buffers and passes it to each registered
 * listener. Setup runs through isReady (also reached from onLayout), onStart allocates the
 * buffers, finishThread drops the last entry, release wipes the buffers, and the static accessors
 * let the package's listener classes reach private state.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterToolTipView;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.Arrays;

public class NFilterKeypadView2 extends NFilterController {
   private static LinearLayout.LayoutParams defaultLayoutParams;
   private static int defaultKeyMargin;
   /**
    * Number of character keys; it equals the 10 + 10 + 9 + 7 row sizes that renderKeys walks, and
    * it sizes the buttons array in both constructors.
    */
   private final int keyCount;
   /**
    * The state and action fields are opaque long codes that are only ever compared for equality.
    * currentState is only ever assigned lowerCaseState, alternateLayoutState or symbolState.
    * updateState receives shiftAction, toggleAction, refreshAction or symbolState as requests.
    */
   private final long alternateLayoutState;
   private final long lowerCaseState;
   private final long symbolState;
   private final long unusedState;
   private final long toggleAction;
   private final long shiftAction;
   private final long refreshAction;
   /**
    * Set from the deleteMode argument of updateState; when true, renderKeys wipes the entered
    * bytes after redrawing and reports an empty result.
    */
   private boolean clearPending;
   private long currentState;
   /**
    * defaultMode is the reference value for mode4. mode4 comes from config.getFunctionBar(), and
    * when the two are equal, bindButtons hides the clear button and picks the backspace image from
    * currentState.
    */
   private final long defaultMode;
   private long mode4;
   /**
    * Mode codes stored in keyboardMode. They are appended to every key tag in renderKeys and
    * select the offset branch in mapKeyIndex (1001, 2001, 2002, 3001).
    */
   private final int lowerModeCode;
   private final int upperModeCode;
   private final int altModeCode;
   private final int symbolModeCode;
   /**
    * Length of keyOrder, the masked byte order from the engine; findKeyChar turns a position in it
    * into the character 33 + position.
    */
   private final int printableKeyCount;
   private int keyboardMode;
   /**
    * Label tables indexed [row][col] with rows of 10, 10, 9 and 7 entries, matching the key tags
    * that getKeyBytes parses.
    */
   private final String[][] lowerKeyLabels;
   private final String[][] upperKeyLabels;
   private final String[][] altKeyLabels;
   private final String[][] symbolKeyLabels;
   private final String[] defaultKeyLabels;
   private int keyHeight;
   private int keyWidth;
   private int keySpacing;
   /**
    * Maximum number of entries, replaced by config.getMaxLength() in the constructors; it sizes
    * all three buffers and bounds hasRoom and permuteText.
    */
   private int pendingIndex;
   private int bufferSize;
   private String saltPrefix;
   private String saltSuffix;
   private boolean passwordDirty;
   /**
    * One byte per entered character at indexes 0..inputCount; the byte comes from onKeyPressed's
    * block encryption and is zeroed again by finishThread, renderKeys' clear path and release.
    */
   private byte[] encryptedBuffer;
   /**
    * One padded row string per entry, filled only when direct encryption is off; the concatenation
    * of entries 0..inputCount becomes the config's input data.
    */
   private String[] plainBuffer;
   private char[] charBuffer;
   /**
    * Index of the last stored entry, so -1 means empty and the entry count is inputCount + 1.
    */
   private int inputCount;
   private String emptyText;
   private boolean logPlainNormal;
   private boolean deleting;
   private ImageButton modeButton;
   private String tagLabel;
   private boolean useAltLayout;
   private boolean logPlainData;
   private boolean hideSomeKeys;
   private boolean tooltipShown;
   private int orientation;
   /**
    * Printable-key order loaded by isReady and onLayout from the engine; onKeyPressed passes it to
    * findKeyChar.
    */
   private int[] keyOrder;
   private boolean talkbackViaSpeaker;
   private ViewGroup keypadContainer;
   private NFilterToolTipView tooltipView;
   private boolean marginLogged;
   private PopupWindow secondaryPopup;
   private ImageButton shiftButton;
   private ImageButton doneButton;
   private ImageButton clearButton;
   private ImageButton spaceButton;
   private ImageButton enterButton;
   private ImageButton backspaceButton;
   private PopupWindow tooltipPopup;
   private int pressedIndex;
   private GestureDetector gestureDetector;
   private GestureDetector.OnGestureListener gestureListener;
   private GestureDetector.OnDoubleTapListener doubleTapListener;

   @Override
   public boolean isReady(DisplayLayoutHelper helper) {
      // prepare() must succeed before anything is built. On failure the method returns false and
      // leaves the views untouched.
      if (this.prepare()) {
         this.keyOrder = this.loadPrintableKeyOrder();
         // The tooltip path adds a fresh NFilterToolTipView to the container; otherwise only the
         // container is looked up and wired.
         if (this.config.isToolTipVisible() && this.tooltipShown) {
            this.attachTooltipView();
         } else {
            this.attachContainer();
         }

         // A configured key height of 0 means use the helper's value; layoutKeypad repeats this
         // same calculation.
         this.keyHeight = this.config.getKeyHeight() == 0 ? helper.getRowCount() : this.config.getKeyHeight();
         this.keyWidth = helper.getPageSize();
         this.keySpacing = helper.getHalfPageSize();
         this.orientation = helper.currentOrientation;
         this.layoutKeypad(helper);
         this.bindButtons();
         // The literal equals refreshAction, so this redraws the labels of currentState
         // (lowerCaseState after construction) with applyLayout true, which also spaces every key
         // and attaches its listeners.
         this.updateStateSimple(-339311549335331991L);
         // Runs after the tooltip branch as well, so keypadContainer and its click listener end up
         // as attachContainer sets them.
         this.attachContainer();
         return true;
      } else {
         return false;
      }
   }

   /**
    * The static methods that follow take the keypad as an argument and read, change or forward to
    * its private members; they let the package's listener classes act on this instance.
    */
   public static int getPressedIndex(NFilterKeypadView2 keypad) {
      return keypad.pressedIndex;
   }

   /**
    * Stores the index and returns the same value, so a caller can assign and test in one
    * expression.
    */
   public static int setPressedIndex(NFilterKeypadView2 keypad, int index) {
      keypad.pressedIndex = index;
      return index;
   }

   public static long getLayoutMode(NFilterKeypadView2 keypad) {
      return keypad.mode4;
   }

   public static GestureDetector getGestureDetector(NFilterKeypadView2 keypad) {
      return keypad.gestureDetector;
   }

   public static ViewGroup getKeypadContainer(NFilterKeypadView2 keypad) {
      return keypad.keypadContainer;
   }

   public static NFilterToolTipView getTooltipView(NFilterKeypadView2 keypad) {
      return keypad.tooltipView;
   }

   public static void dismissPopupsOf(NFilterKeypadView2 keypad) {
      keypad.dismissPopups();
   }

   public static void notifyListenersOf(NFilterKeypadView2 keypad, long focusTargetId) {
      keypad.notifyListeners(focusTargetId);
   }

   public static void updateStateOf(NFilterKeypadView2 keypad, long newState, boolean deleteMode) {
      keypad.updateState(newState, deleteMode);
   }

   public static void onKeyPressedOf(NFilterKeypadView2 keypad, View button) {
      keypad.onKeyPressed(button);
   }

   public static void showTooltipOf(NFilterKeypadView2 keypad, View anchor, int keyPositionIndex, boolean forceSecondary) {
      keypad.showTooltip(anchor, keyPositionIndex, forceSecondary);
   }

   public static void placeTooltipAtOf(NFilterKeypadView2 keypad, int[] keyIds, int[] geometry) {
      keypad.placeTooltipAt(keyIds, geometry);
   }

   public static void positionTooltipOf(NFilterKeypadView2 keypad, int[] anchorKeyIds, int[] pressedKeyIds, int[] keyGeometry) {
      keypad.positionTooltip(anchorKeyIds, pressedKeyIds, keyGeometry);
   }

   public static boolean isTooltipShown(NFilterKeypadView2 keypad) {
      return keypad.tooltipShown;
   }

   public static boolean setPasswordDirty(NFilterKeypadView2 keypad, boolean dirty) {
      keypad.passwordDirty = dirty;
      return dirty;
   }

   public static byte[] getEncryptedBuffer(NFilterKeypadView2 keypad) {
      return keypad.encryptedBuffer;
   }

   public static int[] getTooltipPositionOf(NFilterKeypadView2 keypad, View anchor) {
      return keypad.getTooltipPosition(anchor);
   }

   public static int[] resolveKeyResourceOf(NFilterKeypadView2 keypad, View anchor, int keyIndex) {
      return keypad.resolveKeyResource(anchor, keyIndex);
   }

   public static int[] computeTooltipPositionOf(NFilterKeypadView2 keypad, View anchor, View pressedKey) {
      return keypad.computeTooltipPosition(anchor, pressedKey);
   }

   public static String[] getPlainBuffer(NFilterKeypadView2 keypad) {
      return keypad.plainBuffer;
   }

   /**
    * Post-increment: returns the count before the increment. For example, with inputCount -1 it
    * returns -1 and leaves inputCount at 0.
    */
   public static int incrementInputCount(NFilterKeypadView2 keypad) {
      return keypad.inputCount++;
   }

   public static boolean hasRoomOf(NFilterKeypadView2 keypad) {
      return keypad.hasRoom();
   }

   public static int getInputCount(NFilterKeypadView2 keypad) {
      return keypad.inputCount;
   }

   public static long getCurrentState(NFilterKeypadView2 keypad) {
      return keypad.currentState;
   }

   public static void removeTooltipOf(NFilterKeypadView2 keypad) {
      keypad.removeTooltip();
   }

   public static void updateStateSimpleOf(NFilterKeypadView2 keypad, long newState) {
      keypad.updateStateSimple(newState);
   }

   public static boolean isPasswordDirty(NFilterKeypadView2 keypad) {
      return keypad.passwordDirty;
   }

   /**
    * Builds a tooltip view that fills its parent and adds it to the container. The container id
    * comes from the view mode or from the configured layout name; when no id is found, result code
    * 950 goes to notifyResult and nothing is attached.
    */
   private void attachTooltipView() {
      ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      this.tooltipView = new NFilterToolTipView(this.context);
      this.tooltipView.setLayoutParams(containerParams);
      int containerViewId = 0;
      if (this.config.getViewMode().equals(NFilterConfig.decode(""))) {
         containerViewId = this.getResourceId(ExtraKeys.decode(""), NFilterResources.ID);
         if (containerViewId == 0) {
            NFilterLOG.i(NFilterConfig.decode(""), ExtraKeys.decode(""));
         }
      } else {
         // An empty configured layout name falls back to a built-in container name.
         String containerName = this.config.getLayoutName().equals("") ? NFilterConfig.decode("") : this.config.getLayoutName();
         containerViewId = this.getResourceId(containerName, NFilterResources.ID);
         if (containerViewId == 0) {
            NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode(""));
         }
      }

      if (containerViewId == 0) {
         NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode("") + containerViewId);
         Log.e(ExtraKeys.decode(""), NFilterConfig.decode(""));
         this.notifyResult(950);
      } else {
         // A custom view from the config replaces the layout lookup; the found id is then only
         // used for the zero check above.
         if (!this.config.usesDefaultLayout()) {
            this.keypadContainer = (ViewGroup)this.config.getCustomView();
         } else {
            this.keypadContainer = (ViewGroup)this.findView(containerViewId);
         }

         // Removes NFilterToolTipView children so that a repeated call, as from onLayout, does not
         // add a second tooltip layer on top of an earlier one.
         int i = 0;

         while (i < this.keypadContainer.getChildCount()) {
            if (this.keypadContainer.getChildAt(i).getClass().equals(NFilterToolTipView.class)) {
               ViewGroup parent = this.keypadContainer;
               parent.removeView(parent.getChildAt(i));
            }

            ++i;
         }

         this.keypadContainer.addView(this.tooltipView, containerParams);
         // A start-hidden container gets a negative top margin equal to the decor view height,
         // which moves it up by one full window height.
         if (!this.config.getViewMode().equals(ExtraKeys.decode("")) && this.config.isStartHidden()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.keypadContainer.getLayoutParams();
            params.topMargin = -this.activity.getWindow().getDecorView().getHeight();
            this.keypadContainer.setLayoutParams(params);
         }

         // Color 0 is fully transparent, so in this mode the container shows no background and
         // does not take clicks while showValue is set.
         if (!this.config.getViewMode().equals(NFilterConfig.decode("")) && this.showValue) {
            this.keypadContainer.setClickable(!this.showValue);
            this.keypadContainer.setBackgroundColor(0);
         }

         // When values are not shown and flagJ is set, a tap on the container itself goes to
         // HideClickListener.
         if (!this.showValue && this.flagJ) {
            this.keypadContainer.setOnClickListener(new HideClickListener(this));
         }

         // The container's tag string is parsed by TagParser and kept in tagLabel.
         this.tagLabel = TagParser.parseTag((String)this.keypadContainer.getTag());
         NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode("") + this.tagLabel);
      }
   }

   /**
    * Finds the container the same way as attachTooltipView but adds no tooltip and does not stop
    * when the id is 0. It then applies the start-hidden margin, the clickable and background
    * settings, and the hide listener.
    */
   private void attachContainer() {
      int containerViewId = 0;
      if (this.config.getViewMode().equals(ExtraKeys.decode(""))) {
         containerViewId = this.getResourceId(NFilterConfig.decode(""), NFilterResources.ID);
         if (containerViewId == 0) {
            NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode(""));
         }
      } else {
         String containerName = this.config.getLayoutName().equals("") ? ExtraKeys.decode("") : this.config.getLayoutName();
         containerViewId = this.getResourceId(containerName, NFilterResources.ID);
         if (containerViewId == 0) {
            NFilterLOG.i(NFilterConfig.decode(""), ExtraKeys.decode(""));
         }
      }

      NFilterLOG.i(NFilterConfig.decode(""), ExtraKeys.decode("") + containerViewId);
      if (!this.config.usesDefaultLayout()) {
         this.keypadContainer = (ViewGroup)this.config.getCustomView();
      } else {
         this.keypadContainer = (ViewGroup)this.findView(containerViewId);
      }

      if (!this.config.getViewMode().equals(NFilterConfig.decode("")) && this.config.isStartHidden()) {
         ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.keypadContainer.getLayoutParams();
         params.topMargin = -this.activity.getWindow().getDecorView().getHeight();
         this.keypadContainer.setLayoutParams(params);
      }

      NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode("") + this.showValue);
      // The first branch makes the container transparent and not clickable when values are shown;
      // the second makes it clickable when they are hidden, in the other view modes.
      if (!this.config.getViewMode().equals(ExtraKeys.decode("")) && this.showValue) {
         this.keypadContainer.setClickable(!this.showValue);
         this.keypadContainer.setBackgroundColor(0);
      } else if (!this.config.getViewMode().equals(NFilterConfig.decode("")) && !this.showValue) {
         this.keypadContainer.setClickable(!this.showValue);
      }

      if (!this.showValue && this.flagJ) {
         this.keypadContainer.setOnClickListener(new CharPadHideListener(this));
      }
   }

   /**
    * Shows only the anchor key's preview, because a null second-key array makes positionTooltip
    * clear the fake image fields.
    */
   private void placeTooltipAt(int[] whatKeyIds, int[] whereGeometry) {
      this.positionTooltip(whatKeyIds, null, whereGeometry);
   }

   /**
    * Copies resource ids and geometry into the tooltip view. anchorKeyIds and pressedKeyIds are
    * [resource id, resource type] pairs from resolveKeyResource, and keyGeometry is the ten-value
    * array from computeTooltipPosition: [0] x, [1] corrected y, [2] width, [3] lower y, [4] side,
    * and [5]..[9] the same data for a second key.
    */
   private void positionTooltip(int[] anchorKeyIds, int[] pressedKeyIds, int[] keyGeometry) {
      try {
         this.tooltipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         this.keypadContainer.addView(this.tooltipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      } catch (Exception e) {
         // addView throws when the view already has a parent, so the view is detached and added
         // again instead.
         this.keypadContainer.removeView(this.tooltipView);
         this.tooltipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         this.keypadContainer.addView(this.tooltipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      }

      this.tooltipView.invalidate();
      int anchorKeyId = anchorKeyIds[0];
      int anchorKeyDescriptor = anchorKeyIds[1];
      this.tooltipView.setVisibility(View.VISIBLE);
      this.tooltipView.setResourceID(anchorKeyId);
      this.tooltipView.setResourceType(anchorKeyDescriptor);
      int bitmapWidth = keyGeometry[2];
      int bitmapHeight = keyGeometry[1];
      int bitmapOffset = keyGeometry[3];
      // Index 3 (the lower y from computeTooltipPosition) goes to the bitmap height, and index 2
      // (twice the key width) to the bitmap width.
      this.tooltipView.setX(keyGeometry[0]);
      this.tooltipView.setY(keyGeometry[1]);
      this.tooltipView.setBitmapWidth(keyGeometry[2]);
      this.tooltipView.setBitmapHeight(keyGeometry[3]);
      // With a second key, its image, position, side-dependent background and size are set as the
      // fake fields; without one, these are zeroed so only the anchor preview is drawn.
      if (pressedKeyIds != null) {
         int pressedKeyId = pressedKeyIds[0];
         int pressedKeyDescriptor = pressedKeyIds[1];
         this.tooltipView.setFakeResourceID(pressedKeyId);
         this.tooltipView.setFakeResourceType(pressedKeyDescriptor);
         this.tooltipView.setFakeX(keyGeometry[5]);
         this.tooltipView.setFakeY(keyGeometry[6]);
         String fakeBgResourceName = this.selectResourceName(keyGeometry[7], pressedKeyDescriptor);
         int fakeBgResourceId = this.resources.getIdentifier(fakeBgResourceName, ExtraKeys.decode(""), this.packageName);
         this.tooltipView.setFakeBgResourceID(fakeBgResourceId);
         this.tooltipView.setFakeBitmapWidth(keyGeometry[8]);
         this.tooltipView.setFakeBitmapHeight(keyGeometry[9]);
      } else {
         this.tooltipView.setFakeResourceID(0);
         this.tooltipView.setFakeX(0);
         this.tooltipView.setFakeY(0);
         this.tooltipView.setFakeBgResourceID(0);
      }

      // The background is chosen from the anchor's screen side (index 4) and its resource type,
      // then resolved by name in this package.
      String bgResourceName = this.selectResourceName(keyGeometry[4], anchorKeyDescriptor);
      int bgResourceId = this.resources.getIdentifier(bgResourceName, NFilterConfig.decode(""), this.packageName);
      this.tooltipView.setBgResourceID(bgResourceId);
   }

   @Override
   public void onLayout(DisplayLayoutHelper helper) {
      // Clears popups and the tooltip view before the container is looked up again; isReady then
      // runs the full setup, including its own key-order load and container attach.
      this.dismissPopups();
      this.keyOrder = this.loadPrintableKeyOrder();
      if (this.config.isToolTipVisible() && this.tooltipShown) {
         this.attachTooltipView();
      } else {
         this.attachContainer();
      }

      this.isReady(helper);
   }

   /**
    * Zero width or height keeps the button's current value. On a non-tablet with orientation 1 and
    * no configured key height, the button is left as the layout defined it.
    */
   private void resizeButton(ImageButton button, int width, int height) {
      if (!NFilterUtils.isTablet(this.context) && this.orientation == 1 && this.config.getKeyHeight() == 0) {
         return;
      }

      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)button.getLayoutParams();
      if (width != 0) {
         params.width = width;
      }

      if (height != 0) {
         params.height = height;
      }

      button.setLayoutParams(params);
   }

   /**
    * Finds each function button, which is optional: a null lookup skips that button. For every
    * button found, this sets its height, sound, accessibility text and listeners; show mode 2
    * hides backspace and done, and hides clear when the char mode is non-zero. With a custom
    * layout, ids are resolved by name and searched inside keypadContainer; otherwise
    * findViewByName is used.
    */
   private void bindButtons() {
      if (this.config.useGesture()) {
         // The gesture detector exists only when gestures are enabled; otherwise it stays null,
         // and the mode button then gets a plain click listener instead of the touch forwarder.
         this.gestureDetector = new GestureDetector(this.context, this.gestureListener);
         this.gestureDetector.setOnDoubleTapListener(this.doubleTapListener);
      }

      new LinearLayout.LayoutParams(this.keyWidth + this.keySpacing, this.keyHeight);
      int enterButtonId = 0;
      if (!this.config.usesDefaultLayout()) {
         enterButtonId = this.resources.getIdentifier(ExtraKeys.decode(""), NFilterConfig.decode(""), this.packageName);
         this.enterButton = (ImageButton)this.keypadContainer.findViewById(enterButtonId);
      } else {
         this.enterButton = (ImageButton)this.findViewByName(ExtraKeys.decode(""));
      }

      if (this.enterButton != null) {
         this.resizeButton(this.enterButton, 0, this.keyHeight);
         this.enterButton.setSoundEffectsEnabled(!this.config.isNoSound());
         this.enterButton.setContentDescription(NFilterConfig.decode(""));
         this.enterButton.setOnClickListener(new EnterKeyClickListener(this));
         this.enterButton.setOnLongClickListener(new EnterKeyLongClickListener(this));
         this.enterButton.setOnTouchListener(new TouchUpListener(this));
      }

      int spaceButtonId = 0;
      if (!this.config.usesDefaultLayout()) {
         spaceButtonId = this.resources.getIdentifier(ExtraKeys.decode(""), NFilterConfig.decode(""), this.packageName);
         this.spaceButton = (ImageButton)this.keypadContainer.findViewById(spaceButtonId);
      } else {
         this.spaceButton = (ImageButton)this.findViewByName(ExtraKeys.decode(""));
      }

      if (this.spaceButton != null) {
         this.resizeButton(this.spaceButton, 0, this.keyHeight);
         this.spaceButton.setContentDescription(NFilterConfig.decode(""));
         this.spaceButton.setSoundEffectsEnabled(!this.config.isNoSound());
         this.spaceButton.setOnClickListener(new SpaceKeyClickListener(this));
      }

      int shiftButtonId = 0;
      if (!this.config.usesDefaultLayout()) {
         shiftButtonId = this.resources.getIdentifier(ExtraKeys.decode(""), NFilterConfig.decode(""), this.packageName);
         this.shiftButton = (ImageButton)this.keypadContainer.findViewById(shiftButtonId);
      } else {
         this.shiftButton = (ImageButton)this.findViewByName(ExtraKeys.decode(""));
      }

      if (this.shiftButton != null) {
         // Shift is shown and wired only for secure input outside one view mode; otherwise it is
         // set to GONE and gets no listener.
         if (this.secure && !this.config.getViewMode().equals(NFilterConfig.decode(""))) {
            this.shiftButton.setVisibility(View.VISIBLE);
            this.resizeButton(this.shiftButton, 0, this.keyHeight);
            this.shiftButton.setContentDescription(ExtraKeys.decode(""));
            this.shiftButton.setSoundEffectsEnabled(!this.config.isNoSound());
            this.shiftButton.setOnClickListener(new ShiftKeyClickListener(this));
         } else {
            this.shiftButton.setVisibility(View.GONE);
         }
      }

      int modeButtonId = 0;
      if (!this.config.usesDefaultLayout()) {
         modeButtonId = this.resources.getIdentifier(NFilterConfig.decode(""), ExtraKeys.decode(""), this.packageName);
         this.modeButton = (ImageButton)this.keypadContainer.findViewById(modeButtonId);
      } else {
         this.modeButton = (ImageButton)this.findViewByName(NFilterConfig.decode(""));
      }

      if (this.modeButton != null) {
         this.resizeButton(this.modeButton, 0, this.keyHeight);
         this.modeButton.setContentDescription(ExtraKeys.decode(""));
         this.modeButton.setSoundEffectsEnabled(!this.config.isNoSound());
         // With gestures on, the mode button's touches go to TouchForwarder, which receives this
         // keypad; the detector built above is reachable through getGestureDetector.
         if (!this.config.useGesture()) {
            this.modeButton.setOnClickListener(new CharPadClickListener(this));
         } else {
            this.modeButton.setOnTouchListener(new TouchForwarder(this));
         }
      }

      int backspaceButtonId = 0;
      if (!this.config.usesDefaultLayout()) {
         backspaceButtonId = this.resources.getIdentifier(NFilterConfig.decode(""), ExtraKeys.decode(""), this.packageName);
         this.backspaceButton = (ImageButton)this.keypadContainer.findViewById(backspaceButtonId);
      } else {
         this.backspaceButton = (ImageButton)this.findViewByName(NFilterConfig.decode(""));
      }

      if (this.backspaceButton != null) {
         this.resizeButton(this.backspaceButton, 0, this.keyHeight);
         this.backspaceButton.setContentDescription(ExtraKeys.decode(""));
         this.backspaceButton.setSoundEffectsEnabled(!this.config.isNoSound());
         int showMode = this.config.getShowMode();
         // The backspace image reflects whether the symbol set is showing, but only when the
         // function-bar mode equals defaultMode.
         if (this.mode4 == defaultMode) {
            if (this.currentState == symbolState) {
               this.backspaceButton.setImageResource(this.getResourceId(NFilterConfig.decode(""), NFilterResources.DRAWABLE));
            } else {
               this.backspaceButton.setImageResource(this.getResourceId(ExtraKeys.decode(""), NFilterResources.DRAWABLE));
            }
         }

         if (showMode != 2) {
            this.backspaceButton.setOnClickListener(new BackspaceToggleClickListener(this));
         } else {
            this.backspaceButton.setVisibility(View.GONE);
         }
      }

      int clearButtonId = 0;
      if (!this.config.usesDefaultLayout()) {
         clearButtonId = this.resources.getIdentifier(NFilterConfig.decode(""), ExtraKeys.decode(""), this.packageName);
         this.clearButton = (ImageButton)this.keypadContainer.findViewById(clearButtonId);
      } else {
         this.clearButton = (ImageButton)this.findViewByName(NFilterConfig.decode(""));
      }

      if (this.clearButton != null) {
         int showMode = this.config.getShowMode();
         this.resizeButton(this.clearButton, 0, this.keyHeight);
         this.clearButton.setContentDescription(ExtraKeys.decode(""));
         this.clearButton.setSoundEffectsEnabled(!this.config.isNoSound());
         // Clear is hidden either in show mode 2 with a non-zero char mode, or whenever mode4
         // equals defaultMode; in every other case it gets ClearKeyClickListener.
         if (showMode == 2 && this.config.getCharMode() != 0 || this.mode4 == defaultMode) {
            this.clearButton.setVisibility(View.GONE);
         } else {
            this.clearButton.setOnClickListener(new ClearKeyClickListener(this));
         }
      }

      int doneButtonId = 0;
      if (!this.config.usesDefaultLayout()) {
         doneButtonId = this.resources.getIdentifier(NFilterConfig.decode(""), ExtraKeys.decode(""), this.packageName);
         this.doneButton = (ImageButton)this.keypadContainer.findViewById(doneButtonId);
      } else {
         this.doneButton = (ImageButton)this.findViewByName(NFilterConfig.decode(""));
      }

      if (this.doneButton != null) {
         int showMode = this.config.getShowMode();
         this.resizeButton(this.doneButton, 0, this.keyHeight);
         this.doneButton.setContentDescription(ExtraKeys.decode(""));
         this.doneButton.setSoundEffectsEnabled(!this.config.isNoSound());
         // The done button is tagged with a built-in string before ResetViewClickListener is
         // attached.
         if (showMode != 2) {
            this.doneButton.setTag(NFilterConfig.decode(""));
            this.doneButton.setOnClickListener(new ResetViewClickListener(this));
         } else {
            this.doneButton.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Sizes the optional top button bar and its four buttons, then sets the key dimensions.
    * displayHeight is twice the status bar height, and layoutWidth removes one seventh from the
    * helper's value: 1080 gives 1080 - 154 = 926.
    */
   private void layoutKeypad(DisplayLayoutHelper helper) {
      helper.getPageSize();
      int displayWidth = helper.getRowCount();
      int displayHeight = NFilterUtils.getStatusBarHeight(this.activity) * 2;
      int layoutWidth = displayWidth - displayWidth / 7;
      RelativeLayout buttonsLayout = null;
      int buttonsLayoutId = 0;
      if (!this.config.usesDefaultLayout()) {
         buttonsLayoutId = this.resources.getIdentifier(NFilterConfig.decode(""), ExtraKeys.decode(""), this.packageName);
         buttonsLayout = (RelativeLayout)this.keypadContainer.findViewById(buttonsLayoutId);
      } else {
         buttonsLayout = (RelativeLayout)this.findViewByName(NFilterConfig.decode(""));
      }

      if (buttonsLayout != null) {
         // When height is not enabled, the whole bar is set to GONE and none of its buttons get
         // listeners.
         if (!this.heightEnabled) {
            buttonsLayout.setVisibility(View.GONE);
         } else {
            if (!this.config.isFixedSize()) {
               LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)buttonsLayout.getLayoutParams();
               // A top-bar height of 0 in the config falls back to twice the status bar height,
               // for example 2 × 63 = 126 px.
               params.height = this.config.getTopBarHeight() == 0 ? NFilterUtils.getStatusBarHeight(this.activity) * 2 : this.config.getTopBarHeight();
               buttonsLayout.setLayoutParams(params);
            }

            ImageButton clearButton = null;
            int clearButtonId = 0;
            if (!this.config.usesDefaultLayout()) {
               clearButtonId = this.resources.getIdentifier(ExtraKeys.decode(""), NFilterConfig.decode(""), this.packageName);
               clearButton = (ImageButton)this.keypadContainer.findViewById(clearButtonId);
            } else {
               clearButton = (ImageButton)this.findViewByName(ExtraKeys.decode(""));
            }

            if (clearButton != null) {
               clearButton.setOnClickListener(new ClearClickListener(this));
               // Without a configured size string, the computed pair is passed. A configured
               // string is split into two integers that go to setButtonSize as its width and
               // height arguments.
               if (this.config.getFirstButtonSize() == null) {
                  this.setButtonSize(clearButton, displayHeight, layoutWidth);
               } else {
                  String[] geometry = this.config.getFirstButtonSize().split(NFilterConfig.decode(""));
                  this.setButtonSize(clearButton, Integer.parseInt(geometry[0]), Integer.parseInt(geometry[1]));
               }
            }

            ImageButton secondaryButton = null;
            int secondaryButtonId = 0;
            if (!this.config.usesDefaultLayout()) {
               secondaryButtonId = this.resources.getIdentifier(ExtraKeys.decode(""), NFilterConfig.decode(""), this.packageName);
               secondaryButton = (ImageButton)this.keypadContainer.findViewById(secondaryButtonId);
            } else {
               secondaryButton = (ImageButton)this.findViewByName(ExtraKeys.decode(""));
            }

            if (secondaryButton != null) {
               secondaryButton.setOnClickListener(new SecondaryKeyClickListener(this));
               if (this.config.getSecondButtonSize() == null) {
                  this.setButtonSize(secondaryButton, displayHeight, layoutWidth);
               } else {
                  String[] geometry = this.config.getSecondButtonSize().split(NFilterConfig.decode(""));
                  this.setButtonSize(secondaryButton, Integer.parseInt(geometry[0]), Integer.parseInt(geometry[1]));
               }
            }

            ImageButton secureButton = null;
            int secureButtonId = 0;
            if (!this.config.usesDefaultLayout()) {
               secureButtonId = this.resources.getIdentifier(ExtraKeys.decode(""), NFilterConfig.decode(""), this.packageName);
               secureButton = (ImageButton)this.keypadContainer.findViewById(secureButtonId);
            } else {
               secureButton = (ImageButton)this.findViewByName(ExtraKeys.decode(""));
            }

            if (secureButton != null) {
               secureButton.setOnClickListener(new SecureInputClickListener(this));
               if (this.config.getThirdButtonSize() == null) {
                  // The third button's first size value is scaled by 1.5 and truncated: 126
                  // becomes 189.
                  this.setButtonSize(secureButton, (int)(displayHeight * 1.5), layoutWidth);
               } else {
                  String[] geometry = this.config.getThirdButtonSize().split(NFilterConfig.decode(""));
                  this.setButtonSize(secureButton, (int)(Integer.parseInt(geometry[0]) * 1.5), Integer.parseInt(geometry[1]));
               }
            }

            ImageButton fourthButton = null;
            int fourthButtonId = 0;
            if (!this.config.usesDefaultLayout()) {
               fourthButtonId = this.resources.getIdentifier(ExtraKeys.decode(""), NFilterConfig.decode(""), this.packageName);
               fourthButton = (ImageButton)this.keypadContainer.findViewById(fourthButtonId);
            } else {
               fourthButton = (ImageButton)this.findViewByName(ExtraKeys.decode(""));
            }

            if (fourthButton != null) {
               fourthButton.setOnClickListener(new FourthKeyClickListener(this));
               // The fourth button reads getThirdButtonSize, so it takes the same configured pair
               // as the third button, without the 1.5 factor.
               if (this.config.getThirdButtonSize() == null) {
                  this.setButtonSize(fourthButton, displayHeight, layoutWidth);
               } else {
                  String[] geometry = this.config.getThirdButtonSize().split(NFilterConfig.decode(""));
                  this.setButtonSize(fourthButton, Integer.parseInt(geometry[0]), Integer.parseInt(geometry[1]));
               }
            }
         }
      }

      // Same formula as in isReady; a configured key height of 0 falls back to the helper's value.
      this.keyHeight = this.config.getKeyHeight() == 0 ? helper.getRowCount() : this.config.getKeyHeight();
      this.keyWidth = helper.getPageSize();
      this.keySpacing = helper.getHalfPageSize();
   }

   /**
    * Chooses one of six background names. keyType is the screen side from getTooltipSide or
    * computeTooltipPosition (1 near the left edge, 2 near the right, anything else centered), and
    * an outputMode of 2 selects the alternate name for that side.
    */
   private String selectResourceName(int keyType, int outputMode) {
      String resourceName;
      switch(keyType) {
      case 1:
         resourceName = outputMode == 2 ? ExtraKeys.decode("") : NFilterConfig.decode("");
         break;
      case 2:
         resourceName = outputMode == 2 ? ExtraKeys.decode("") : NFilterConfig.decode("");
         break;
      default:
         resourceName = outputMode == 2 ? ExtraKeys.decode("") : NFilterConfig.decode("");
      }

      return resourceName;
   }

   /**
    * A fixed-size config leaves every button as laid out. Otherwise the first argument becomes the
    * width and the second the height, and the button must already have layout params.
    */
   private void setButtonSize(ImageButton button, int layoutWidth, int layoutHeight) {
      if (this.config.isFixedSize()) {
         return;
      }

      ViewGroup.LayoutParams buttonParams = button.getLayoutParams();
      buttonParams.width = layoutWidth;
      buttonParams.height = layoutHeight;
      button.setLayoutParams(buttonParams);
   }

   private void removeTooltip() {
      this.keypadContainer.removeView(this.tooltipView);
   }

   /**
    * Applies a state request and redraws the keys. The first block rewrites the request by char
    * mode: mode 2 turns shift into a refresh of the alternate set, and mode 1 turns requests made
    * from the lower set into shift. For example, in char mode 1 with the lower set showing, a
    * toggleAction becomes shiftAction and the lower set is simply redrawn.
    */
   private void updateState(long newState, boolean deleteMode) {
      if (newState != symbolState) {
         if (this.config.getCharMode() == 2 && this.currentState == symbolState && newState == shiftAction) {
            this.currentState = alternateLayoutState;
            newState = refreshAction;
         } else if (this.config.getCharMode() == 2 && newState == shiftAction) {
            this.currentState = alternateLayoutState;
            newState = refreshAction;
         } else if (this.config.getCharMode() == 2 && this.currentState == lowerCaseState) {
            this.currentState = alternateLayoutState;
         } else if (this.config.getCharMode() == 1 && this.currentState == symbolState && newState == shiftAction) {
            this.currentState = lowerCaseState;
            newState = shiftAction;
         } else if (this.config.getCharMode() == 1 && this.currentState == lowerCaseState) {
            this.currentState = lowerCaseState;
            newState = shiftAction;
         }
      }

      int displayMode = this.config.getShowMode();
      String imagePrefix = "";
      String[][] keyLabels;
      boolean applyLayout;
      if (newState != symbolState) {
         int modeCode = this.lowerModeCode;
         // Shift from the lower, alternate or symbol set always lands on the lower labels with
         // layout re-applied; from any other state no labels are chosen and renderKeys returns
         // early.
         if (newState == shiftAction) {
            long oldState = this.currentState;
            if (oldState == lowerCaseState || oldState == alternateLayoutState) {
               this.currentState = lowerCaseState;
               keyLabels = this.lowerKeyLabels;
               imagePrefix = NFilterConfig.decode("");
               this.keyboardMode = this.lowerModeCode;
               applyLayout = true;
            } else if (oldState == symbolState) {
               this.currentState = lowerCaseState;
               keyLabels = this.lowerKeyLabels;
               imagePrefix = ExtraKeys.decode("");
               this.keyboardMode = this.lowerModeCode;
               applyLayout = true;
            } else {
               applyLayout = true;
               keyLabels = null;
            }
         } else if (newState == toggleAction) {
            long oldState = this.currentState;
            if (oldState != lowerCaseState && oldState != alternateLayoutState) {
               applyLayout = false;
               keyLabels = null;
            } else {
               long nextState = oldState == lowerCaseState ? alternateLayoutState : lowerCaseState;
               this.currentState = nextState;
               keyLabels = nextState == lowerCaseState ? this.lowerKeyLabels : (this.useAltLayout ? this.altKeyLabels : this.upperKeyLabels);
               if (nextState != lowerCaseState) {
                  modeCode = this.useAltLayout ? this.altModeCode : this.upperModeCode;
               }

               this.keyboardMode = modeCode;
               imagePrefix = nextState == lowerCaseState ? NFilterConfig.decode("") : ExtraKeys.decode("");
               applyLayout = false;
            }
         } else if (newState == refreshAction) {
            long oldState = this.currentState;
            if (oldState == lowerCaseState || oldState == alternateLayoutState) {
               keyLabels = oldState == lowerCaseState ? this.lowerKeyLabels : (this.useAltLayout ? this.altKeyLabels : this.upperKeyLabels);
               if (oldState != lowerCaseState) {
                  modeCode = this.useAltLayout ? this.altModeCode : this.upperModeCode;
               }

               this.keyboardMode = modeCode;
               imagePrefix = oldState == lowerCaseState ? NFilterConfig.decode("") : ExtraKeys.decode("");
               applyLayout = true;
            } else if (oldState == symbolState) {
               keyLabels = this.symbolKeyLabels;
               imagePrefix = NFilterConfig.decode("");
               this.keyboardMode = this.symbolModeCode;
               applyLayout = true;
            } else {
               applyLayout = true;
               keyLabels = null;
            }
         } else {
            applyLayout = true;
            keyLabels = null;
         }
      } else if (displayMode == 2) {
         this.updateStateSimple(-339311549335331991L);
         imagePrefix = "";
         applyLayout = true;
         keyLabels = null;
      } else {
         this.currentState = symbolState;
         keyLabels = this.symbolKeyLabels;
         imagePrefix = ExtraKeys.decode("");
         this.keyboardMode = this.symbolModeCode;
         applyLayout = true;
      }

      // The mode button image follows the alternate state. Only the second branch is guarded, so a
      // failing image lookup there is ignored.
      if (this.currentState == alternateLayoutState) {
         this.modeButton.setImageResource(this.getResourceId(ExtraKeys.decode(""), NFilterResources.DRAWABLE));
      } else {
         try {
            this.modeButton.setImageResource(this.getResourceId(NFilterConfig.decode(""), NFilterResources.DRAWABLE));
         } catch (Exception e) {
         }
      }

      // renderKeys reads this flag after drawing, so it must be set before that call.
      this.clearPending = deleteMode;
      this.renderKeys(keyLabels, imagePrefix, applyLayout);
   }

   @Override
   public void onHide() {
      // Detaches the listeners from every character key and function button before the superclass
      // hides the view.
      for (int i = 0; i < this.buttons.length; ++i) {
         this.buttons[i].setOnClickListener(null);
         this.buttons[i].setOnTouchListener(null);
      }

      this.enterButton.setOnClickListener(null);
      this.enterButton.setOnTouchListener(null);
      this.enterButton.setOnLongClickListener(null);
      this.spaceButton.setOnClickListener(null);
      this.shiftButton.setOnClickListener(null);
      this.clearButton.setOnClickListener(null);
      this.doneButton.setOnClickListener(null);
      this.modeButton.setOnClickListener(null);
      this.doneButton.setOnLongClickListener(null);
      super.onHide();
   }

   /**
    * Releases each key view and the function buttons, then strips the container's listeners and
    * animation. An exception ends this early, but the finally block still runs release, so the
    * buffers are wiped either way.
    */
   @Override
   public void destroy() {
      try {
         int length = this.buttons.length;
         for (int i = 0; i < length; ++i) {
            this.releaseView(this.buttons[i]);
            this.buttons[i] = null;
         }

         this.buttons = null;
         this.releaseView(this.enterButton);
         this.releaseView(this.spaceButton);
         this.releaseView(this.shiftButton);
         this.releaseView(this.clearButton);
         this.releaseView(this.doneButton);
         this.releaseView(this.modeButton);
         this.releaseView(this.doneButton);
         this.keypadContainer.setOnClickListener(null);
         this.keypadContainer.setOnTouchListener(null);
         this.keypadContainer.setOnLongClickListener(null);
         this.keypadContainer.setAnimation(null);
      } catch (Exception e) {
         return;
      } finally {
         this.release();
      }
   }

   /**
    * Removes the last entered character. It zeroes that slot in encryptedBuffer and charBuffer,
    * decrements inputCount, and rebuilds the input data from the remaining rows. For example, with
    * three entries (inputCount 2), slot 2 is cleared, inputCount becomes 1 and rows 0 and 1 are
    * joined. With nothing entered, it only notifies listeners with an empty result. Exceptions are
    * ignored.
    */
   @Override
   public void finishThread() {
      try {
         if (this.inputCount > -1) {
            if (this.config.getDeleteMode() != 0) {
               // A non-zero delete mode marks the next notification as a deletion through
               // NFilterTO.setDeleting.
               this.deleting = true;
            }

            byte[] buffer = this.encryptedBuffer;
            int count = this.inputCount;
            buffer[count] = 0;
            this.charBuffer[count] = '\0';
            this.inputCount = count - 1;
            if (!this.config.isDirectEncrypt()) {
               String plainText = "";
               // Only rows up to the new inputCount are joined, so the removed row is left out
               // even though its plainBuffer slot is not cleared.
               for (int i = 0; i < this.inputCount + 1; ++i) {
                  if (this.plainBuffer[i] != null) {
                     plainText = new StringBuilder().insert(0, plainText).append(this.plainBuffer[i]).toString();
                  } else {
                     NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode(""));
                  }
               }

               // The engine's crypto state is reset before the shortened input data is stored.
               this.engine.resetCrypto();
               this.config.setInputData(plainText.getBytes());
            }

            this.notifyListeners(0L);
            return;
         }

         this.notifyListeners(0L);
      } catch (Exception e) {
      }
   }

   /**
    * Dismisses popups, optionally cancels touches in progress, and then zeroes both input buffers
    * before dropping them. onStart must run again before keys can be entered.
    */
   @Override
   public void release() {
      this.dismissPopups();
      if (this.buttons != null && this.config != null && this.config.isCancelTouchOnRelease()) {
         for (int i = 0; i < this.buttons.length; ++i) {
            // Action 3 is MotionEvent.ACTION_CANCEL; sending it to each key ends any pressed state
            // it holds.
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0F, 0.0F, 0);
            this.buttons[i].dispatchTouchEvent(event);
         }
      }

      int plainLength = this.plainBuffer.length;
      for (int i = 0; i < plainLength; ++i) {
         this.plainBuffer[i] = null;
      }

      int encryptedLength = this.encryptedBuffer.length;
      for (int i = 0; i < encryptedLength; ++i) {
         this.encryptedBuffer[i] = 0;
      }

      this.plainBuffer = null;
      this.encryptedBuffer = null;
      this.buttons = null;
      this.saltSuffix = null;
      super.release();
   }

   /**
    * With a custom layout, the name is resolved to an id in this package and searched only inside
    * keypadContainer; otherwise the superclass lookup is used.
    */
   @Override
   public View findViewByName(String name) {
      if (!this.config.usesDefaultLayout()) {
         return this.keypadContainer.findViewById(this.resources.getIdentifier(name, ExtraKeys.decode(""), this.packageName));
      }
      return super.findViewByName(name);
   }

   /**
    * Allocates empty buffers sized by bufferSize and marks the input as empty with inputCount -1;
    * this replaces the arrays nulled by release.
    */
   @Override
   public void onStart() {
      this.encryptedBuffer = new byte[this.bufferSize];
      this.plainBuffer = new String[this.bufferSize];
      this.charBuffer = new char[this.bufferSize];
      this.inputCount = -1;
   }

   /**
    * Shorthand for updateState with deleteMode false, so it never clears the entered input.
    */
   private void updateStateSimple(long newState) {
      this.updateState(newState, false);
   }

   /**
    * Drops each key's bitmap and nulls its slot; renderKeys finds a null slot again by its
    * numbered id before drawing.
    */
   public void recycleKeyImages() {
      int length = this.buttons.length;
      for (int i = 0; i < length; ++i) {
         this.buttons[i].destroyDrawingCache();
         this.buttons[i].setImageBitmap(null);
         this.buttons[i] = null;
      }
   }

   /**
    * Shows a key preview in a PopupWindow twice the key's width and 2.5 times its height: a 100 ×
    * 160 key gives 200 × 400, shown 400 px above the key. Unless forceSecondary is set, an
    * existing preview is first dismissed or its tooltip view removed. A forced preview is kept in
    * secondaryPopup, so it can coexist with the main one.
    */
   private void showTooltip(View anchor, int keyPositionIndex, boolean forceSecondary) {
      if (this.tooltipPopup != null && !forceSecondary) {
         if (!this.tooltipShown) {
            this.dismissPopups();
         } else {
            this.removeTooltip();
         }
      }

      View popupContentView = ((LayoutInflater)this.context.getSystemService(ExtraKeys.decode(""))).inflate(this.getResourceId(NFilterConfig.decode(""), NFilterResources.LAYOUT), null);
      ImageView bgImage = (ImageView)popupContentView.findViewById(this.getResourceId(ExtraKeys.decode(""), NFilterResources.ID));
      ImageView bitmapImage = (ImageView)popupContentView.findViewById(this.getResourceId(NFilterConfig.decode(""), NFilterResources.ID));
      LinearLayout.LayoutParams bitmapParams = (LinearLayout.LayoutParams)bitmapImage.getLayoutParams();
      int keyPosition = this.getTooltipSide(anchor);
      int[] keyIds = this.resolveKeyResource(anchor, keyPositionIndex);
      int tooltipWidth = anchor.getWidth() * 2;
      int tooltipHeight = (int)(anchor.getHeight() * 2.5);
      PopupWindow popup = new PopupWindow(popupContentView, tooltipWidth, tooltipHeight);
      popup.setAnimationStyle(0);
      // The screen side decides the background and the horizontal shift. Near the left edge there
      // is no shift, near the right edge the shift is half the popup width (-100 in the example),
      // and a centered key is shifted by a quarter (-50), which lines the popup's middle up with
      // the key.
      switch(keyPosition) {
         case 1:
            bgImage.setBackgroundResource(this.getResourceId(this.selectResourceName(1, keyIds[1]), NFilterResources.DRAWABLE));
            bitmapParams.rightMargin += 20;
            popup.showAsDropDown(anchor, 0, -tooltipHeight);
            break;
         case 2:
            bgImage.setBackgroundResource(this.getResourceId(this.selectResourceName(2, keyIds[1]), NFilterResources.DRAWABLE));
            bitmapParams.leftMargin += 20;
            popup.showAsDropDown(anchor, -(tooltipWidth / 2), -tooltipHeight);
            break;
         default:
            popup.showAsDropDown(anchor, -(tooltipWidth / 4), -tooltipHeight);
      }

      bitmapImage.setImageDrawable(this.resources.getDrawable(keyIds[0]));
      bitmapImage.setLayoutParams(bitmapParams);
      if (forceSecondary) {
         this.secondaryPopup = popup;
      } else {
         this.tooltipPopup = popup;
      }

   }

   /**
    * Redraws all 36 keys row by row with the given labels. renderKeys tags each key with row,
    * column, mapped index and keyboardMode, and when updateKeyLayout is set it re-spaces each key
    * and attaches its listeners. Null labels mean nothing is drawn and pending clears are skipped.
    */
   private void renderKeys(String[][] keyLabels, String canvasState, boolean updateKeyLayout) {
      if (keyLabels == null) {
         NFilterLOG.i(NFilterConfig.decode(""), ExtraKeys.decode("") + this.currentState);
         return;
      }

      // keys in each row (the label rows), and how many of them may take a half-key gap (the row's free room)
      int[] keysPerRow = new int[]{10, 10, 9, 7};
      int[] centerOffset = new int[]{2, 2, 4, 2};
      int index = 0;
      for (int row = 0; row < 4; ++row) {
         // The engine's bytes for this row are sorted, and layoutKey counts how often a column
         // number appears in them to size that key's extra gap.
         int[] shuffledKeys = this.shuffleKeyIndices(centerOffset[row], keysPerRow[row] * 2);
         for (int col = 0; col < keysPerRow[row]; ++col) {
            if (this.buttons[index] == null) {
               int buttonId = this.getResourceId(NFilterConfig.decode("") + (index + 1), NFilterResources.ID);
               if (!this.config.usesDefaultLayout()) {
                  this.buttons[index] = (ImageButton)this.keypadContainer.findViewById(buttonId);
               } else {
                  this.buttons[index] = (ImageButton)this.findView(buttonId);
               }
            }

            // This tag is the contract with getKeyBytes, which reads the first two fields as row
            // and column, and with findKeyChar, which reads the last field.
            this.buttons[index].setTag(row + ExtraKeys.decode("") + col + NFilterConfig.decode("") + this.mapKeyIndex(index) + ExtraKeys.decode("") + this.keyboardMode);
            this.applyKeyImage(keyLabels, canvasState, index, row, col);
            if (updateKeyLayout) {
               this.setupKey(index, shuffledKeys, col);
            }

            // With the symbol set and hideSomeKeys, five positions stay visible but blank and
            // disabled: row 1 col 7, row 2 cols 0, 1 and 8, and row 3 col 3, which are button
            // indexes 17, 20, 21, 28 and 32. Other keys keep their earlier visibility and enabled
            // state in this branch.
            if (this.currentState == symbolState && this.hideSomeKeys) {
               if (row == 1 && col == 7) {
                  this.buttons[index].setVisibility(View.VISIBLE);
                  this.buttons[index].setEnabled(false);
                  this.buttons[index].setImageResource(0);
               }

               if (row == 2 && (col == 0 || col == 1 || col == 8)) {
                  this.buttons[index].setVisibility(View.VISIBLE);
                  this.buttons[index].setEnabled(false);
                  this.buttons[index].setImageResource(0);
               }

               if (row == 3 && col == 3) {
                  this.buttons[index].setVisibility(View.VISIBLE);
                  this.buttons[index].setEnabled(false);
                  this.buttons[index].setImageResource(0);
               }
            } else {
               this.buttons[index].setVisibility(View.VISIBLE);
               this.buttons[index].setEnabled(true);
            }

            ++index;
         }
      }

      // A pending clear zeroes entries 0..inputCount, empties the input and reports an empty
      // result to the listeners.
      if (this.clearPending) {
         for (int i = 0; i <= this.inputCount; ++i) {
            this.encryptedBuffer[i] = 0;
         }

         this.inputCount = -1;
         this.notifyListeners(0L);
      }
   }

   /**
    * Returns [drawable id, resource type] for a key's preview image. The name is an asset prefix
    * chosen by state and key index (0–9 versus later keys) plus a lowercase key code. The code is
    * the index digits for one prefix and the label bytes from the key tag otherwise. The type is
    * 0, 1 or 2 by prefix, and selectResourceName later treats 2 as the alternate background.
    */
   private int[] resolveKeyResource(View anchor, int keyIndex) {
      String assetPrefix = "";
      if (this.currentState == lowerCaseState) {
         if (keyIndex > 9) {
            assetPrefix = ExtraKeys.decode("");
         } else {
            assetPrefix = NFilterConfig.decode("");
         }
      } else if (this.currentState == alternateLayoutState) {
         if (this.useAltLayout) {
            if (keyIndex <= 9) {
               assetPrefix = NFilterConfig.decode("");
            } else {
               assetPrefix = ExtraKeys.decode("");
            }
         } else if (keyIndex <= 9) {
            assetPrefix = NFilterConfig.decode("");
         } else {
            assetPrefix = ExtraKeys.decode("");
         }
      } else if (this.currentState == symbolState) {
         assetPrefix = ExtraKeys.decode("");
      }

      byte[] keyCodeBytes;
      if (assetPrefix.equals(NFilterConfig.decode(""))) {
         keyCodeBytes = ("" + keyIndex).getBytes();
      } else {
         keyCodeBytes = this.getKeyBytes(anchor.getTag());
      }

      int resourceType = 0;
      int resourceId = this.resources.getIdentifier(assetPrefix + new String(keyCodeBytes).toLowerCase(), ExtraKeys.decode(""), this.packageName);
      int[] resourceParts = new int[2];
      resourceParts[0] = resourceId;
      if (!assetPrefix.equals(NFilterConfig.decode("")) && !assetPrefix.equals(ExtraKeys.decode(""))) {
         if (assetPrefix.equals(NFilterConfig.decode(""))) {
            resourceType = 2;
         }
      } else {
         resourceType = 1;
      }

      resourceParts[1] = resourceType;
      return resourceParts;
   }

   /**
    * Sends one NFilterTO per listener. Only a focus id of 0 carries input data; other ids pass
    * just the field name, keypad type and focus. The whole encryption chain below runs again for
    * each listener.
    */
   private void notifyListeners(long focusTargetId) {
      NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode(""));
      int size = this.listeners.size();

      for(int i = 0; i < size; ++i) {
         NFilterOnClickListener listener = this.listeners.elementAt(i);
         NFilterTO txnObject = new NFilterTO();
         txnObject.setFieldName(this.config.getFieldName());
         txnObject.setKeyPadType(6868156910171058480L);
         txnObject.setFocus(focusTargetId);
         if (focusTargetId == 0L) {
            int count = this.inputCount;
            String aesEncData = "";
            // An empty input sends blank encrypted and dummy data, length 0 and null plain data.
            if (count == -1) {
               NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode(""));
               txnObject.setEncData("");
               txnObject.setPlainLength(0);
               txnObject.setDummyData("");
               txnObject.setPlainData(null);
            } else {
               count++;
               // Copies the first inputCount + 1 stored bytes, then passes them through decrypt,
               // base64 encryption and nSaferDecryptWithBase64 to get rawData, which feeds every
               // encrypted form below.
               byte[] encBytes = new byte[count];

               for(int ix = 0; ix < this.inputCount + 1; ++ix) {
                  encBytes[ix] = this.encryptedBuffer[ix];
               }

               byte[] decryptedBytes = NFilterUtils.getInstance().decrypt(ExtraKeys.decode(""), encBytes);
               String encryptedText = NFilterUtils.getInstance().encryptBase64(NFilterConfig.decode(""), decryptedBytes);
               byte[] rawData = NFilterUtils.getInstance().nSaferDecryptWithBase64(encryptedText);
               // Direct encryption encrypts rawData itself. Otherwise the engine encrypts the
               // padded rows kept as config input data, and the two base64 salt strings are placed
               // between the stored key and the ciphertext.
               if (this.config.isDirectEncrypt()) {
                  String encData = this.engine.encrypt(new String(rawData));
                  txnObject.setEncData(this.engine.getStoredKey() + encData);
               } else {
                  String encData = this.engine.encrypt(new String(this.config.getInputData()));
                  txnObject.setEncData(this.engine.getStoredKey() + this.saltSuffix + this.saltPrefix + encData);
               }

               // If AES encryption fails, the error is printed and aesEncData stays an empty
               // string, and the dummy data is then derived from that.
               try {
                  aesEncData = CipherHolder.getInstance().encrypt(this.encodeKey(this.engine.decryptCurrent()), rawData);
                  txnObject.setAESEncData(aesEncData);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               txnObject.setPlainLength(this.inputCount + 1);
               // Dummy data has the same length as the input and is drawn from the SHA-256 string
               // of the AES result by permuteText.
               txnObject.setDummyData(this.permuteText(NFilterUtils.getInstance().getSHA256(aesEncData), this.inputCount + 1));
               // Plain data, when enabled, is the base64 of the stored encrypted bytes, not of
               // rawData.
               if (this.logPlainData) {
                  txnObject.setPlainData(NFilterUtils.base64Encode(encBytes));
               }

               if (this.logPlainNormal) {
                  txnObject.setPlainNormalData(encryptedText);
               }

               txnObject.setDeleting(this.deleting);
               // rawData is zeroed once the transfer object is filled, before the listener is
               // called.
               for (int ix = 0; ix < rawData.length; ++ix) {
                  rawData[ix] = 0;
               }
            }
         }

         listener.onNFilterClick(txnObject);
      }

   }

    /**
     * Records one key press. hasRoom must hold. The press advances inputCount, encrypts the key's
     * label byte into its slot, stores a padded row when direct encryption is off, and notifies
     * listeners.
     */
    private void onKeyPressed(View button) {
        if(!this.hasRoom()) {
            return;
        }

        this.deleting = false;
        this.inputCount = this.inputCount + 1;
        byte[] keyBytes = this.getKeyBytes(button.getTag());
        if(!this.config.isDirectEncrypt()) {
            NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode(""));
            // The key's character is its position in keyOrder plus 33. The engine then supplies a
            // row and a slot in that row, and the slot receives the character (or the raw label
            // byte when plain data is enabled).
            char pressedChar = this.findKeyChar(button.getTag(), this.keyOrder);
            byte[] num = this.engine.getKeySlice(1, 10);
            int positionVal = num[0] & 255;
            int expectedTagVal = num[1] & 255;
            byte[] charPad = this.engine.getKeyRow(positionVal);

            charPad[expectedTagVal] = this.logPlainData ? keyBytes[0] : (byte) pressedChar;
            StringBuffer sb = new StringBuffer();

            for(int i = 0; i < charPad.length; ++i) {
                // Every byte except the slot is mapped into 33..126 by (b % 94) + 33; for example,
                // byte 200 gives 200 % 94 = 12, then 45. The slot keeps its raw value.
                int code = i == expectedTagVal ? charPad[i] & 255 : (charPad[i] & 255) % 94 + 33;
                sb.append((char)code);
            }

            this.plainBuffer[this.inputCount] = sb.toString();
        }

        String outputEncryptedData = "";

        // The padding count is the entry's position within a 16-entry cycle, and the same position
        // is read from the encrypted block. For example, entry index 17 gets one padding copy and
        // takes byte 1 of the result.
        for(int encrypted = 0; encrypted < this.inputCount % 16; ++encrypted) {
            outputEncryptedData = outputEncryptedData + ExtraKeys.decode("");
        }

        byte[] encryptedBlock = NFilterUtils.getInstance().nSaferEncrypt(new StringBuilder().insert(0, outputEncryptedData).append((char)keyBytes[0]).toString().getBytes());

        this.encryptedBuffer[this.inputCount] = encryptedBlock[this.inputCount % 16];
        if(this.tooltipView != null && this.tooltipShown) {
            this.tooltipView.invalidate();
        }

        if(!this.config.isDirectEncrypt()) {
            String plainText = "";

            // The input data is rebuilt from all rows so far on every press, so it always matches
            // entries 0..inputCount.
            for(int i = 0; i < this.inputCount + 1; ++i) {
                if(this.plainBuffer[i] != null) {
                    plainText = plainText + this.plainBuffer[i];
                } else {
                    NFilterLOG.i(NFilterConfig.decode(""), ExtraKeys.decode(""));
                }
            }

            this.config.setInputData(plainText.getBytes());
        }

        this.notifyListeners(0L);
    }

    /**
     * Picks textLength characters of input at the first textLength values of a permutation over
     * bufferSize. charAt throws if a chosen value is not below input's length.
     */
    private String permuteText(String input, int textLength) {
        char[] result = new char[textLength];
        int[] indexes = NFilterUtils.getInstance().permutation(this.bufferSize);

        for(int i = 0; i < textLength; ++i) {
            result[i] = input.charAt(indexes[i]);
        }

        return new String(result);
    }

    /**
     * Sets a key's margins. numMargin counts how often this column appears in the sorted engine
     * bytes, and each occurrence adds keySpacing on one side. In orientation 1 the margins start
     * at 0.5 dp and the extra gap is added; in orientation 2 they start at 1 dp and the side that
     * gets the gap is replaced by gap + 1 dp. Other orientations only invalidate the button.
     */
    private void layoutKey(ImageButton button, int[] recentKeys, int index) {
      button.invalidate();
      int numMargin = this.countOccurrences(recentKeys, index);
      switch(this.orientation) {
      case 1:
         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)button.getLayoutParams();
         if (NFilterUtils.isTablet(this.context)) {
            params.height = this.keyHeight;
         }

         if (!this.marginLogged) {
            int defaultRightMargin = params.rightMargin;
            this.marginLogged = true;
            NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode("") + defaultRightMargin);
         }

         params.leftMargin = (int)NFilterUtils.convertDpToPixel(0.5F, this.context);
         params.rightMargin = (int)NFilterUtils.convertDpToPixel(0.5F, this.context);
         if (numMargin != 0) {
            // dir is 0, 1 or 2, and dir / 2 is 0 for 0 and 1, so the gap goes to the right in
            // about two of three cases. For example, keySpacing 20 with numMargin 2 adds 40 px.
            int dir = (int)(Math.random() * 3.0D);
            if (dir / 2 == 0) {
               params.rightMargin += this.keySpacing * numMargin;
            } else {
               params.leftMargin += this.keySpacing * numMargin;
            }
         } else {
            params.rightMargin = (int)NFilterUtils.convertDpToPixel(0.5F, this.context);
         }

         // A configured key height overrides the portrait height; 0 keeps the existing height, or
         // keyHeight on tablets.
         params.height = this.config.getKeyHeight() == 0 ? params.height : this.config.getKeyHeight();
         button.setLayoutParams(params);
         break;
      case 2:
         LinearLayout.LayoutParams cParams = (LinearLayout.LayoutParams)button.getLayoutParams();
         cParams.height = this.keyHeight;
         if (!this.marginLogged) {
            int defaultRightMargin = cParams.rightMargin;
            this.marginLogged = true;
            NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode("") + defaultRightMargin);
         }

         cParams.leftMargin = (int)NFilterUtils.convertDpToPixel(1.0F, this.context);
         cParams.rightMargin = (int)NFilterUtils.convertDpToPixel(1.0F, this.context);
         if (numMargin != 0) {
            int dir = (int)(Math.random() * 3.0D);
            if (dir / 2 == 0) {
               cParams.rightMargin = this.keySpacing * numMargin + (int)NFilterUtils.convertDpToPixel(1.0F, this.context);
            } else {
               cParams.leftMargin = this.keySpacing * numMargin + (int)NFilterUtils.convertDpToPixel(1.0F, this.context);
            }
         } else {
            cParams.rightMargin = (int)NFilterUtils.convertDpToPixel(1.0F, this.context);
         }

         button.setLayoutParams(cParams);
      }

   }

   /**
    * Moves an open preview with the centered offsets from showTooltip (a quarter of the width
    * left, the full height up) and the same 2 × and 2.5 × sizes; it does nothing when no preview
    * is open.
    */
   private void updateTooltipPosition(View anchor) {
      if (this.tooltipPopup != null) {
         int tooltipWidth = anchor.getWidth() * 2;
         int tooltipHeight = (int)((double)anchor.getHeight() * 2.5D);
         this.tooltipPopup.update(anchor, -(tooltipWidth / 4), -tooltipHeight, tooltipWidth, tooltipHeight);
      }
   }

   /**
    * Concatenates length labels from defaultKeyLabels, each at an index given by Math.random times
    * (array length - 1), truncated.
    */
   private String randomString(int length) {
      String result = "";

      for(int i = 0; i < length; ++i) {
         int index = (int)(Math.random() * (double)(this.defaultKeyLabels.length - 1));
         if (result.equals("")) {
            result = this.defaultKeyLabels[index];
         } else {
            result = new StringBuilder().insert(0, result).append(this.defaultKeyLabels[index]).toString();
         }
      }

      return result;
   }

   /**
    * Reads 36 bytes from the engine as unsigned values. A null result replaces the engine with a
    * new KeyPadSession up to five times, which also changes the engine used by later calls. If
    * every attempt fails, an all-zero array is returned.
    */
   private int[] loadKeyOrder() {
      int[] keyIndices = new int[this.keyCount];
      byte[] orderBytes = this.engine.getRawKey(this.keyCount);
      if (orderBytes == null) {
         for(int attempt = 0; attempt < 5; ++attempt) {
            this.engine = new KeyPadSession(this.activity);
            orderBytes = this.engine.getRawKey(this.keyCount);
            if (orderBytes != null) {
               for(int i = 0; i < orderBytes.length; ++i) {
                  keyIndices[i] = orderBytes[i] & 255;
               }

               return keyIndices;
            }
         }
      } else {
         for(int i = 0; i < orderBytes.length; ++i) {
            keyIndices[i] = orderBytes[i] & 255;
         }

         return keyIndices;
      }

      return keyIndices;
   }

   /**
    * Closes both previews, nulls them so showTooltip starts fresh, and removes the tooltip view
    * from the container.
    */
   private void dismissPopups() {
      if (this.tooltipPopup != null) {
         this.tooltipPopup.dismiss();
         this.tooltipPopup = null;
      }

      if (this.secondaryPopup != null) {
         this.secondaryPopup.dismiss();
         this.secondaryPopup = null;
      }

      this.removeTooltip();
   }

   /**
    * Returns ten values for positionTooltip: [0] x, [1] y with 3.5 key heights subtracted, [2]
    * twice the key width, [3] the key's bottom edge, [4] side, and [5]..[9] the same for
    * pressedKey, or zeros when it is null. For example, on a 1080 px display with a 100 px key: x
    * 950 gives 1050 > 1030, so side 2 and x 850; x 30 is below 50, so side 1 and x 30; x 500 gives
    * side 0 and x 450.
    */
   private int[] computeTooltipPosition(View anchor, View pressedKey) {
      int[] coordinates = new int[2];
      anchor.getLocationOnScreen(coordinates);
      this.keypadContainer.measure(-2, -2);
      int anchorWidth = anchor.getWidth();
      int anchorHeight = anchor.getHeight();
      int realDisplayWidth = NFilterUtils.getRealDisplaySize(this.context)[0];
      int posX;
      int direction;
      if (coordinates[0] + anchorWidth > realDisplayWidth - anchorWidth / 2) {
         posX = coordinates[0] - anchorWidth;
         direction = 2;
      } else if (coordinates[0] < anchorWidth / 2) {
         direction = 1;
         posX = coordinates[0];
      } else {
         direction = 0;
         posX = coordinates[0] - anchorWidth / 2;
      }

      int popupOffsetY = NFilterUtils.getStatusBarHeight(this.activity);
      int tooltipOffset = this.config.getToolTipYPos();
      // For a key at screen y 1500 and height 160, rawY = 1500 + 160 - 560 = 1100, before the
      // configured tooltip offset is subtracted.
      int rawY = coordinates[1] + anchorHeight - (int)((double)anchorHeight * 3.5D);
      rawY -= tooltipOffset;
      Rect windowRect = new Rect();
      Window window = ((Activity)this.context).getWindow();
      window.getDecorView().getWindowVisibleDisplayFrame(windowRect);
      // Content top minus the status bar height is the window's offset from the screen top; when
      // non-zero it is subtracted so the y values are relative to the window content.
      int contentViewTop = window.findViewById(android.R.id.content).getTop() - popupOffsetY;
      int correctedY = rawY;
      if (contentViewTop != 0) {
         correctedY = rawY - contentViewTop;
      }

      int y = coordinates[1] + anchorHeight - popupOffsetY;
      if (contentViewTop != 0) {
         y -= contentViewTop;
      }

      y -= tooltipOffset;
      int[] result = new int[]{posX, correctedY, anchorWidth * 2, y, direction, 0, 0, 0, 0, 0};
      if (pressedKey != null) {
         int pressedPosition = 0;
         int[] pressedCoordinates = new int[2];
         pressedKey.getLocationOnScreen(pressedCoordinates);
         int pressedWidth = pressedKey.getWidth();
         int pressedHeight = pressedKey.getHeight();
         int pressedTargetX = pressedCoordinates[0];
         int pressedTargetY = pressedCoordinates[1];
         pressedTargetY = pressedTargetY + pressedHeight - (int)((double)pressedHeight * 3.5D);
         pressedTargetY -= tooltipOffset;
         // Same side test as the anchor, except that a left-edge key keeps its own x.
         if (pressedCoordinates[0] + pressedWidth > realDisplayWidth - pressedWidth / 2) {
            pressedTargetX = pressedCoordinates[0] - pressedWidth;
            pressedPosition = 2;
         } else if (pressedCoordinates[0] < pressedWidth / 2) {
            pressedPosition = 1;
         } else {
            pressedTargetX = pressedCoordinates[0] - pressedWidth / 2;
         }

         int pressedCorrectedY = pressedTargetY;
         if (contentViewTop != 0) {
            pressedCorrectedY = pressedTargetY - contentViewTop;
         }

         result[5] = pressedTargetX;
         result[6] = pressedCorrectedY;
         result[7] = pressedPosition;
         result[8] = pressedWidth * 2;
         int pressedKeyTargetY = pressedCoordinates[1] + pressedHeight - popupOffsetY;
         if (contentViewTop != 0) {
            pressedKeyTargetY -= contentViewTop;
         }

         pressedKeyTargetY -= tooltipOffset;
         result[9] = pressedKeyTargetY;
      }

      return result;
   }

   /**
    * Recycles the bitmap behind a button and unhooks the drawable. The button must not draw that
    * drawable afterwards, since a recycled bitmap can no longer be drawn.
    */
   private void recycleButtonImage(ImageButton button) {
      Drawable drawable = button.getDrawable();
      if (drawable instanceof BitmapDrawable) {
         BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
         bitmapDrawable.getBitmap().recycle();
      }

      drawable.setCallback(null);
   }

   /**
    * Spaces the key, sets its sound, and gives it a click listener plus a touch listener that
    * carries its index; the touch listener receives the presses. Speaker talkback is applied only
    * when the class is exactly NFilterButton.
    */
   private void setupKey(int index, int[] recentKeys, int position) {
      ImageButton button = this.buttons[index];
      this.layoutKey(button, recentKeys, position);
      button.setSoundEffectsEnabled(!this.config.isNoSound());
      button.setOnClickListener(new NoOpClickListener(this));
      if (this.buttons[index].getClass() == NFilterButton.class) {
         ((NFilterButton)this.buttons[index]).setUseTalkbackViaSpeaker(this.talkbackViaSpeaker);
      }

      button.setOnTouchListener(new KeypadFocusTouchListener(this, index));
   }

   /**
    * Reads count bytes at the given offset from the engine, widens them to 0..255 and sorts them
    * ascending; sorting does not change the counts layoutKey takes from them.
    */
   private int[] shuffleKeyIndices(int count, int offset) {
      byte[] tempIndices = this.engine.getKeyBytes(count, offset);
      int[] keyIndices = new int[tempIndices.length];

      for(int i = 0; i < tempIndices.length; ++i) {
         keyIndices[i] = tempIndices[i] & 255;
      }

      Arrays.sort(keyIndices);
      return keyIndices;
   }

   private BitmapFactory.Options createBitmapOptions() {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = 2;
      options.inPurgeable = true;
      options.inDither = true;
      return options;
   }

   /**
    * Counts entries equal to max in every position except the last. For example, [1, 3, 3, 7]
    * gives 2 for max 3 and 0 for max 7.
    */
   private int countOccurrences(int[] keyArray, int max) {
      int result = 0;

      for(int i = 0; i < keyArray.length - 1; ++i) {
         if (keyArray[i] == max) {
            ++result;
         }
      }

      return result;
   }

   /**
    * Widens the engine's masked bytes to 0..255; entries past the returned bytes stay 0.
    */
   private int[] loadPrintableKeyOrder() {
      int[] keyIndices = new int[this.printableKeyCount];
      byte[] orderBytes = this.engine.getMaskedBytes(this.printableKeyCount);

      for(int i = 0; i < orderBytes.length; ++i) {
         keyIndices[i] = orderBytes[i] & 255;
      }

      return keyIndices;
   }

   /**
    * Same edge test as computeTooltipPosition: 2 when the key's right edge passes half a key width
    * before the display edge, 1 when its left edge is within half a key width of 0, and 0
    * otherwise.
    */
   private int getTooltipSide(View anchor) {
      int[] coordinates = new int[2];
      anchor.getLocationOnScreen(coordinates);
      int anchorWidth = anchor.getWidth();
      int realDisplayWidth = NFilterUtils.getRealDisplaySize(this.context)[0];
      if (coordinates[0] + anchorWidth > realDisplayWidth - anchorWidth / 2) {
         return 2;
      } else if (coordinates[0] < anchorWidth / 2) {
         return 1;
      } else {
         return 0;
      }
   }

   private int[] getTooltipPosition(View anchor) {
      return this.computeTooltipPosition(anchor, null);
   }

   /**
    * Returns the bytes of the label at the row and column named by the tag's first two fields,
    * from the table of currentState. A tag whose last field matches a fixed marker returns fixed
    * bytes instead, and any other state returns null.
    */
   private byte[] getKeyBytes(Object tag) {
      String[] tagParts = ((String)tag).split(NFilterConfig.decode(""));
      if (tagParts[tagParts.length - 1].equals(ExtraKeys.decode(""))) {
         return NFilterConfig.decode("").getBytes();
      }

      if (this.currentState == lowerCaseState) {
         return this.lowerKeyLabels[Integer.parseInt(tagParts[0])][Integer.parseInt(tagParts[1])].getBytes();
      }

      if (this.currentState == alternateLayoutState) {
         if (this.useAltLayout) {
            return this.altKeyLabels[Integer.parseInt(tagParts[0])][Integer.parseInt(tagParts[1])].getBytes();
         }
         return this.upperKeyLabels[Integer.parseInt(tagParts[0])][Integer.parseInt(tagParts[1])].getBytes();
      }

      if (this.currentState == symbolState) {
         return this.symbolKeyLabels[Integer.parseInt(tagParts[0])][Integer.parseInt(tagParts[1])].getBytes();
      }

      return null;
   }

   /**
    * Full when the entry count equals bufferSize: with bufferSize 16 and inputCount 15, it returns
    * false. A max length of 0 accepts no key at all.
    */
   private boolean hasRoom() {
      return this.bufferSize != this.inputCount + 1;
   }

   /**
    * Resolves a key's drawable name as the state prefix plus the button index (symbol set) or the
    * lower-set label at row and column. If that name is missing, the first ten keys of the lower
    * and alternate sets fall back to another built-in name, and other keys get resource id 0. An
    * OutOfMemoryError while setting the image triggers a GC and memory logging instead of
    * propagating.
    */
   private void applyKeyImage(String[][] keyLabels, String canvasState, int index, int row, int col) {
      if (keyLabels == null) {
         NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode("") + canvasState);
      } else {
         StringBuilder backSetting = new StringBuilder();
         backSetting.insert(0, canvasState);
         if (this.currentState == symbolState) {
            backSetting.append(index);
         } else {
            backSetting.append(this.lowerKeyLabels[row][col]);
         }

         String backSettingString = backSetting.toString();
         int backSettingId = this.getResourceId(backSettingString, NFilterResources.DRAWABLE);
         if (backSettingId <= 0) {
            try {
               long state = this.currentState;
               if (state != lowerCaseState && state != alternateLayoutState || index >= 10) {
                  backSettingId = 0;
               } else {
                  backSettingString = state != lowerCaseState && (state != alternateLayoutState || !this.useAltLayout) ? NFilterConfig.decode("") : ExtraKeys.decode("");
                  int alternateId;
                  if (this.currentState == alternateLayoutState && !this.useAltLayout) {
                     alternateId = this.getResourceId(backSettingString + index, NFilterResources.DRAWABLE);
                  } else {
                     alternateId = this.getResourceId(backSettingString + keyLabels[row][index], NFilterResources.DRAWABLE);
                  }

                  if (alternateId <= 0) {
                     NFilterLOG.i(ExtraKeys.decode(""), NFilterConfig.decode("") + backSettingString + keyLabels[row][col]);
                     Log.e(ExtraKeys.decode(""), NFilterConfig.decode("") + backSettingString + keyLabels[row][col]);
                  }

                  backSettingId = alternateId;
               }
            } catch (Exception e) {
               Log.e(ExtraKeys.decode(""), NFilterConfig.decode("") + backSettingString + keyLabels[row][col] + ExtraKeys.decode("") + e.getMessage());
            }
         }

         try {
            this.buttons[index].setImageResource(backSettingId);
         } catch (OutOfMemoryError e) {
            System.gc();
            Log.e(NFilterConfig.decode(""), ExtraKeys.decode("") + e.getMessage());
            Log.d(NFilterConfig.decode(""), ExtraKeys.decode("") + Debug.getNativeHeapSize());
            Log.d(NFilterConfig.decode(""), ExtraKeys.decode("") + Debug.getNativeHeapFreeSize());
            Log.d(NFilterConfig.decode(""), ExtraKeys.decode("") + Debug.getNativeHeapAllocatedSize());
            // Dividing by 1048576 (2^20) reports the byte counts in mebibytes.
            Log.d(NFilterConfig.decode(""), ExtraKeys.decode("") + Runtime.getRuntime().totalMemory() / 1048576L + NFilterConfig.decode(""));
            Log.d(ExtraKeys.decode(""), NFilterConfig.decode("") + Runtime.getRuntime().maxMemory() / 1048576L + ExtraKeys.decode(""));
            Log.d(NFilterConfig.decode(""), ExtraKeys.decode("") + Runtime.getRuntime().freeMemory() / 1048576L + NFilterConfig.decode(""));
            Log.d(ExtraKeys.decode(""), NFilterConfig.decode("") + Runtime.getRuntime().freeMemory());
            Log.d(ExtraKeys.decode(""), NFilterConfig.decode("") + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L + ExtraKeys.decode(""));
         } catch (Exception e) {
            Log.e(NFilterConfig.decode(""), ExtraKeys.decode("") + backSettingString + keyLabels[row][col] + NFilterConfig.decode("") + e.getMessage());
         }

      }
   }

   /**
    * Reads the tag's last field, subtracts one, and returns 33 plus that value's position in
    * keyIndices. For example, field 6 gives 5, and if keyIndices[12] is 5 the result is char 45. A
    * value not found gives position -1 and therefore char 32.
    */
   private char findKeyChar(Object tag, int[] keyIndices) {
      String[] tagParts = ((String)tag).split(ExtraKeys.decode(""));
      int tagValue = Integer.parseInt(tagParts[tagParts.length - 1]) - 1;
      int keyIndexInRow = -1;

      for(int i = 0; i < keyIndices.length; ++i) {
         if (keyIndices[i] == tagValue) {
            keyIndexInRow = i;
            break;
         }
      }

      int keyPosition = keyIndexInRow + 33;
      return (char)keyPosition;
   }

   /**
    * Gives the number appended to a key's tag. Mode 1001 adds 1 (0 → 1, 35 → 36). Mode 2001 adds
    * 63 below index 10 and 27 from there (0 → 63, 10 → 37). Mode 2002 adds 1 below 10 and 27 from
    * there. Mode 3001 mirrors indexes above 31 as 35 - index, then adds 63 (32 → 66, 35 → 63). Any
    * other mode returns 0.
    */
   private int mapKeyIndex(int index) {
      int offsetIndex = 0;
      switch(this.keyboardMode) {
         case 1001:
            offsetIndex = index + 1;
            break;
         case 2001:
            if (index < 10) {
               offsetIndex = index + 63;
            } else {
               offsetIndex = index + 27;
            }
            break;
         case 2002:
            if (index < 10) {
               offsetIndex = index + 1;
            } else {
               offsetIndex = index + 27;
            }
            break;
         case 3001:
            if (index > 31) {
               index = 35 - index;
            }

            offsetIndex = index + 63;
      }

      return offsetIndex;
   }

   /**
    * Sets the fixed codes and label tables. The literal 64 for bufferSize is then replaced by the
    * config's max length, and the buffers are allocated at that size; a negative length makes the
    * array creation throw. currentState starts as the lower set and keyboardMode as 1001.
    */
   public NFilterKeypadView2(Context context, NFilterConfig config) {
      super(context, config);
      this.keyCount = 36;
      this.alternateLayoutState = -6247240307665525874L;
      this.lowerCaseState = -4249568308525616876L;
      this.symbolState = -7938207085153043026L;
      this.toggleAction = 854218771530054135L;
      this.shiftAction = -8357371130264045198L;
      this.refreshAction = -339311549335331991L;
      this.clearPending = false;
      this.currentState = -4249568308525616876L;
      this.unusedState = 2986451623921606016L;
      this.defaultMode = 4634733121445232331L;
      this.mode4 = 4634733121445232331L;
      this.lowerModeCode = 1001;
      this.upperModeCode = 2001;
      this.altModeCode = 2002;
      this.symbolModeCode = 3001;
      this.printableKeyCount = 95;
      this.keyboardMode = 1001;
      this.lowerKeyLabels = new String[][]{{ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}};
      this.upperKeyLabels = new String[][]{{ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}};
      this.altKeyLabels = new String[][]{{ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}};
      this.symbolKeyLabels = new String[][]{{ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}};
      this.defaultKeyLabels = new String[]{ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")};
      this.keyHeight = 0;
      this.keyWidth = 0;
      this.keySpacing = 0;
      this.pendingIndex = 0;
      this.bufferSize = 64;
      this.saltPrefix = NFilterUtils.base64Encode(ExtraKeys.decode("").getBytes());
      this.saltSuffix = NFilterUtils.base64Encode(NFilterConfig.decode("").getBytes());
      this.passwordDirty = false;
      this.encryptedBuffer = null;
      this.plainBuffer = null;
      this.charBuffer = null;
      this.inputCount = -1;
      this.emptyText = "";
      this.logPlainNormal = false;
      this.deleting = false;
      this.modeButton = null;
      this.tagLabel = "";
      this.useAltLayout = false;
      this.logPlainData = false;
      this.hideSomeKeys = false;
      this.tooltipShown = false;
      this.orientation = -1;
      this.keyOrder = null;
      this.talkbackViaSpeaker = false;
      this.keypadContainer = null;
      this.tooltipView = null;
      this.marginLogged = false;
      this.pressedIndex = -1;
      this.gestureListener = new KeypadGestureListener(this);
      this.doubleTapListener = new DoubleTapHandler(this);
      this.buttons = new ImageButton[this.keyCount];
      this.bufferSize = config.getMaxLength();
      this.logPlainNormal = config.isPlainNormalData();
      // The function-bar value from the config replaces the defaultMode start value, which
      // bindButtons compares against.
      this.mode4 = config.getFunctionBar();
      this.useAltLayout = config.useAltLayout();
      this.encryptedBuffer = new byte[this.bufferSize];
      this.plainBuffer = new String[this.bufferSize];
      this.charBuffer = new char[this.bufferSize];
      this.logPlainData = config.isPlainData();
      // The salt prefix string depends on whether plain data is enabled; the suffix is fixed
      // above. notifyListeners places both in the encrypted data when direct encryption is off.
      if (this.logPlainData) {
         this.saltPrefix = NFilterUtils.base64Encode(ExtraKeys.decode("").getBytes());
      } else {
         this.saltPrefix = NFilterUtils.base64Encode(NFilterConfig.decode("").getBytes());
      }

      this.hideSomeKeys = config.hideSomeKeys();
      this.talkbackViaSpeaker = config.isUseTalkbackInSpeaker();
   }

   /**
    * Mirrors the other constructor step for step, and also passes an explicit package name to the
    * superclass.
    */
   public NFilterKeypadView2(Context context, String packName, NFilterConfig config) {
      super(context, packName, config);
      this.keyCount = 36;
      this.alternateLayoutState = -6247240307665525874L;
      this.lowerCaseState = -4249568308525616876L;
      this.symbolState = -7938207085153043026L;
      this.toggleAction = 854218771530054135L;
      this.shiftAction = -8357371130264045198L;
      this.refreshAction = -339311549335331991L;
      this.clearPending = false;
      this.currentState = -4249568308525616876L;
      this.unusedState = 2986451623921606016L;
      this.defaultMode = 4634733121445232331L;
      this.mode4 = 4634733121445232331L;
      this.lowerModeCode = 1001;
      this.upperModeCode = 2001;
      this.altModeCode = 2002;
      this.symbolModeCode = 3001;
      this.printableKeyCount = 95;
      this.keyboardMode = 1001;
      this.lowerKeyLabels = new String[][]{{NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}};
      this.upperKeyLabels = new String[][]{{NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}};
      this.altKeyLabels = new String[][]{{NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}};
      this.symbolKeyLabels = new String[][]{{NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}, {NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode("")}, {ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")}};
      this.defaultKeyLabels = new String[]{NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode(""), NFilterConfig.decode(""), ExtraKeys.decode("")};
      this.keyHeight = 0;
      this.keyWidth = 0;
      this.keySpacing = 0;
      this.pendingIndex = 0;
      this.bufferSize = 64;
      this.saltPrefix = NFilterUtils.base64Encode(NFilterConfig.decode("").getBytes());
      this.saltSuffix = NFilterUtils.base64Encode(ExtraKeys.decode("").getBytes());
      this.passwordDirty = false;
      this.encryptedBuffer = null;
      this.plainBuffer = null;
      this.charBuffer = null;
      this.inputCount = -1;
      this.emptyText = "";
      this.logPlainNormal = false;
      this.deleting = false;
      this.modeButton = null;
      this.tagLabel = "";
      this.useAltLayout = false;
      this.logPlainData = false;
      this.hideSomeKeys = false;
      this.tooltipShown = false;
      this.orientation = -1;
      this.keyOrder = null;
      this.talkbackViaSpeaker = false;
      this.keypadContainer = null;
      this.tooltipView = null;
      this.marginLogged = false;
      this.pressedIndex = -1;
      this.gestureListener = new KeypadGestureListener(this);
      this.doubleTapListener = new DoubleTapHandler(this);
      this.buttons = new ImageButton[this.keyCount];
      // As in the other constructor, the config's max length replaces the default buffer size
      // before any buffer is allocated.
      this.bufferSize = config.getMaxLength();
      this.logPlainNormal = config.isPlainNormalData();
      this.mode4 = config.getFunctionBar();
      this.useAltLayout = config.useAltLayout();
      this.encryptedBuffer = new byte[this.bufferSize];
      this.plainBuffer = new String[this.bufferSize];
      this.charBuffer = new char[this.bufferSize];
      this.logPlainData = config.isPlainData();
      if (this.logPlainData) {
         this.saltPrefix = NFilterUtils.base64Encode(NFilterConfig.decode("").getBytes());
      } else {
         this.saltPrefix = NFilterUtils.base64Encode(ExtraKeys.decode("").getBytes());
      }

      this.hideSomeKeys = config.hideSomeKeys();
      this.talkbackViaSpeaker = config.isUseTalkbackInSpeaker();
   }
}
