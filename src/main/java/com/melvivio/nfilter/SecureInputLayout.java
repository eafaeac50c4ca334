/*
 * Builds and re-arranges a secure-input screen inside an Activity whose views are found by
 * resource name in the given package. The caller fills the public settings fields, then calls
 * setupViews once; it binds the container, label, message, input, icon and button views and sets
 * their visibility, colours, input mode and icons. The public layout methods then resize and
 * re-margin those views through the private helpers, so they need setupViews to have run first.
 * The size-spec strings are shared state: layout methods fill them when null or empty, and the
 * button and field helpers parse them into dp sizes.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.lang.reflect.Method;

public class SecureInputLayout {
    public EditText inputField;
    /**
     * Assigned only by the two grouped-field branches of setupViews, with fieldCount or groupCount
     * entries; it stays null when the single inputField is used.
     */
    public EditText[] digitFields = null;
    public ImageButton leftButton = null;
    public String labelColor = null;
    public String groupName = "";
    /**
     * Set once in the constructor from densityDpi. Several layout methods compare it with
     * DENSITY_MEDIUM to pick halved sizes or smaller margins.
     */
    public int screenDensity = 0;
    /**
     * Split by setRightButtonMargins into a width token and a height token, both in dp. Both
     * tokens are read, so the split must give at least two. When null or empty, layoutWithText,
     * applyCompactLayout or fillDefaultSpecs build it.
     */
    public String rightButtonSizeSpec = null;
    /**
     * Resource name of a grouped-field layout. Its child fields are looked up as this prefix plus
     * a separator plus the indexes 0 to fieldCount-1, and this prefix takes precedence over
     * groupName.
     */
    public String fieldGroupPrefix = "";
    public boolean hasBitmap = false;
    /**
     * endMargin, startMargin and fieldWidth take effect only in setupViews, and only when
     * fieldWidth is positive and the screen is extra-large.
     */
    public int endMargin = 0;
    public boolean stretchLayout = false;
    /**
     * Parsed from tagLayout's tag in setupViews. applyTopMargins and resetRowMargin change margins
     * only when it equals one fixed name; before setupViews it keeps its initial value.
     */
    private String tagValue = "";
    public String leftButtonSizeSpec = null;
    /**
     * Split into tokens. Token 0 is the icon drawable name, 1 is a top and bottom margin, 2 is a
     * colour for the icon-button layout, 3 is the left button drawable and 4 is the right button
     * drawable. Tokens past 0 are optional, but 1 and 2 are read only as a pair.
     */
    public String iconSpec = null;
    public String backgroundColor = null;
    public EditText secondaryInputField = null;
    public String messageText = null;
    public String messageColor = null;
    /**
     * Split by setFieldParams into width, height and bottom-margin tokens in dp. When it is set,
     * it overrides both fixedHeight and the height argument.
     */
    public String fieldSizeSpec = null;
    /**
     * False makes the input fields unfocusable with TYPE_NULL. True makes them focusable, queues a
     * keypad task and installs touch listeners.
     */
    public boolean keypadEnabled = false;
    private Activity activity = null;
    private String packageName = "";
    public ImageButton rightButton = null;
    public TextView labelView = null;
    public int labelTextSize = 0;
    public int labelTextSizeUnit = 0;
    public TextView messageView = null;
    public int messageTextSize = 0;
    public TextView captionView = null;
    public String captionText = null;
    private RelativeLayout rootLayout = null;
    private LinearLayout contentLayout = null;
    private LinearLayout tagLayout = null;
    private LinearLayout outerLayout = null;
    private LinearLayout buttonRow = null;
    private LinearLayout iconLayout = null;
    private LinearLayout fieldLayout = null;
    public boolean dualField = false;
    private ImageView separatorImage = null;
    /**
     * When true, the layout methods still toggle visibility, orientation and gravity but skip
     * every margin and size change.
     */
    public boolean layoutLocked = false;
    /**
     * Gravity.LEFT counts as "not set": setupViews applies this value to the fields only when it
     * differs.
     */
    public int gravity = Gravity.LEFT;
    public boolean iconEnabled = false;
    public boolean reversed = false;
    public Bitmap iconBitmap = null;
    public int inputTextSize = 0;
    /**
     * Pixel height used by setFieldParams when fieldSizeSpec is null. It wins over the height
     * argument unless it is zero.
     */
    public int fixedHeight = 0;
    public int fieldCount = 0;
    public int groupCount = 0;
    /**
     * One-based positions. For each of the first groupCount entries, child groupName + separator +
     * (index - 1) is bound; for example, {1, 3} binds children 0 and 2. It must hold at least
     * groupCount values.
     */
    public int[] groupIndices = null;
    /**
     * new Handler() binds to the looper of the constructing thread, so the constructor must run on
     * a thread that has one, normally the UI thread.
     */
    private Handler handler = new Handler();
    public int fieldWidth = 0;
    public int startMargin = 0;
    public int fieldGravity = Gravity.CENTER_HORIZONTAL;
    private boolean largeScreen = false;
    public boolean compactLayout = false;
    // further settings the serial-number screen hands over
    public int moveBottom = 0;
    public int flexibleSize = 0;
    public String textSizeType = null;
    public String sortKey = null;
    public boolean hideIcon = false;
    public boolean hideKeys = false;
    public boolean showLength = false;
    public boolean showStar = false;
    public boolean pasteYn = false;
    public boolean showFillContainer = false;
    public boolean labelStyle = false;
    
    /**
     * Turns each char into its XOR with one of two fixed values and returns a string of the same
     * length. The value is chosen by distance from the end: for length 3, indexes 2 and 0 use 0x1a
     * and index 1 uses 0x20.
     */
    public static String xorDecode(String encodedString) {
    	int length = encodedString.length();
    	char[] buffer = new char[length];
    	// characters are processed in pairs from the end, alternating two XOR keys
    	for (int i = length - 1; i >= 0; --i) {
    		char c = encodedString.charAt(i);
    		c = (char)(c^0x1a);
    		buffer[i] = c;

    		// The pre-decrement moves to the partner index of the pair. For odd lengths, index 0
    		// takes the first value and the loop ends here; for even lengths, the for condition
    		// ends it.
    		if (--i < 0)
    			break;
    		c = encodedString.charAt(i);
    		c = (char)(c^0x20);
    		buffer[i] = c;
    	}
    	return new String(buffer);
    }
    
	/**
	 * The context is cast to Activity, so any other Context type throws ClassCastException here.
	 * Every later view lookup goes through this activity.
	 */
	public SecureInputLayout(Context context, String packageName) {
		activity = (Activity)context;
		this.packageName = packageName;

		// caches the screen density value of the device.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenDensity = dm.densityDpi;

		// Masking keeps only the size-class bits of screenLayout.
		int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		// Only SCREENLAYOUT_SIZE_XLARGE counts; a LARGE screen leaves largeScreen false, so
		// fieldWidth is then ignored.
		largeScreen =  (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	}

	/**
	 * These static accessors return the private fields as they are. The view fields are null until
	 * setupViews has assigned them, while activity and handler exist from construction.
	 */
	public static Activity getActivity(SecureInputLayout layout) {
		return layout.activity;
	}

	public static Handler getHandler(SecureInputLayout layout) {
		return layout.handler;
	}

	public static LinearLayout getTagLayout(SecureInputLayout layout) {
		return layout.tagLayout;
	}

	public static RelativeLayout getRootLayout(SecureInputLayout layout) {
		return layout.rootLayout;
	}

	public static LinearLayout getContentLayout(SecureInputLayout layout) {
		return layout.contentLayout;
	}
		
	/**
	 * Runs once per instance, in order: root and background, large-screen sizing, tag, containers
	 * and label, optional message, one of three input modes, icon or icon button, caption, left
	 * and right buttons, and an optional second field. A missing view makes the code that uses it
	 * throw.
	 */
	public void setupViews() {
		
		NFilterLOG.i(StringCodec.decode(""), StringCodec.decode(""));
		
		LinearLayout btnIconLayout = null;
		
		// outerLayout is assigned further down, so a second call returns here. If the first call
		// throws before that assignment, a retry starts again from the top.
		if (outerLayout != null)
			return;
		
		rootLayout = (RelativeLayout)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));

		// A background colour also zeroes another layout's top margin. Color.parseColor throws
		// IllegalArgumentException on an unparsable colour, and the same applies to every colour
		// setting below.
		if (backgroundColor != null && !backgroundColor.equals("")) {
			btnIconLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
			LayoutParams btnIcrLP = (LayoutParams)btnIconLayout.getLayoutParams();
			btnIcrLP.topMargin = 0;
			btnIconLayout.setLayoutParams(btnIcrLP);
			rootLayout.setBackgroundColor(Color.parseColor(backgroundColor));
		}
		
		// The params are FrameLayout.LayoutParams with a pixel width, full height, fieldGravity
		// and the two margins.
		if (fieldWidth > 0 && largeScreen) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fieldWidth, FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = fieldGravity;
			params.leftMargin = startMargin;
			params.rightMargin = endMargin;
			rootLayout.setLayoutParams(params);
		}

		tagLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		// The tag is cast to String, so a view tag of any other type throws ClassCastException
		// here.
		tagValue = TagParser.parseTag((String)tagLayout.getTag());
		NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + tagValue);
		
		contentLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		outerLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		buttonRow = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		fieldLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		labelView = (TextView)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		
		if (labelColor != null && !labelColor.equals("")) {
			labelView.setTextColor(Color.parseColor(labelColor));
		}
		if (labelTextSize != 0) {
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + labelTextSize);
			labelView.setTextSize(labelTextSizeUnit, labelTextSize);
		}
		
		// messageView is looked up only when there is message text, so it stays null otherwise;
		// the null checks in the layout methods rely on this.
		if (messageText != null && !messageText.equals("")) {
			messageView = (TextView)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
			messageView.setText(messageText);
			messageView.setGravity(Gravity.CENTER);
			messageView.setVisibility(View.VISIBLE);
			if (messageColor != null && !messageColor.equals("")) {
				messageView.setTextColor(Color.parseColor(messageColor));
			}
			if (messageTextSize != 0) {
				// The message size is applied in pixels, the label size uses labelTextSizeUnit,
				// and inputTextSize goes through the single-argument setTextSize, which uses sp.
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,messageTextSize );
			}
		}

		
		
		inputField = (EditText)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + fieldGroupPrefix);
		NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + fieldCount);
		
		LinearLayout fieldGroupLayout = null; 
		// Any exception from this lookup leaves fieldGroupLayout null, which sends control to the
		// single-field branch.
		try {
			fieldGroupLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		}catch(Exception exception) {}
		if(fieldGroupLayout !=null && fieldGroupPrefix !=null && !fieldGroupPrefix.equals("")) {  
			
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode(""));
			inputField.setVisibility(View.GONE);
			fieldGroupLayout.setVisibility(View.VISIBLE);
			((LinearLayout)activity.findViewById(activity.getResources().getIdentifier(fieldGroupPrefix, StringCodec.decode(""), packageName))).setVisibility(View.VISIBLE);
			
			// An array sized by fieldCount. With fieldCount 0, the group is shown but holds no
			// fields.
			digitFields = new EditText[fieldCount];			
			
			for (int i = 0 ; i < fieldCount ; i++) {
				digitFields[i] = (EditText)activity.findViewById(activity.getResources().getIdentifier(fieldGroupPrefix + StringCodec.decode("") + i, StringCodec.decode(""), packageName));				
			}			
		}
		else if(fieldGroupLayout !=null && groupName !=null && !groupName.equals("")) {
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("").concat(groupName));
			inputField.setVisibility(View.GONE);
			fieldGroupLayout.setVisibility(View.VISIBLE);
			((LinearLayout)activity.findViewById(activity.getResources().getIdentifier(groupName, StringCodec.decode(""), packageName))).setVisibility(View.VISIBLE);
			
			digitFields = new EditText[groupCount];		
			
			for (int i = 0 ; i < groupCount ; i++) {
				NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("").concat(groupName).concat(StringCodec.decode("")).concat(Integer.toString(groupIndices[i] - 1)));
				digitFields[i] = (EditText)activity.findViewById(activity.getResources().getIdentifier(groupName + StringCodec.decode("") + (groupIndices[i] - 1), StringCodec.decode(""), packageName));
				// Each grouped child also gets a background drawable looked up by name.
				digitFields[i].setBackgroundResource(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
			}			
		}else {
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode(""));
			if(fieldGroupLayout !=null) fieldGroupLayout.setVisibility(View.GONE);
			inputField.setVisibility(View.VISIBLE);
			
			if (!keypadEnabled) {
				NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + keypadEnabled);
				// With focus disabled and TYPE_NULL set, the field does not take text from the
				// system keyboard; input has to come from elsewhere.
				inputField.setFocusable(false);
				inputField.setInputType(InputType.TYPE_NULL);
			} else {
				NFilterLOG.i(StringCodec.decode(""),StringCodec.decode("") + keypadEnabled);
				
				inputField.setFocusable(true);
				inputField.setClickable(false);
				// postAtFrontOfQueue runs the task ahead of any messages already queued on
				// handler.
				handler.postAtFrontOfQueue(new ShowKeypadTask(this));
        
				inputField.setOnTouchListener(new PostTouchListener(this));
        
				// A class is loaded by name and its public methods are scanned for one method
				// name. If one is found, the selection action-mode callback is installed;
				// otherwise a warning is logged. A missing class is swallowed, which leaves the
				// callback unset.
				try {
					Class<?> cls = Class.forName(StringCodec.decode(""));
					Method[] methodList = cls.getMethods();
					Method method = null;
					for (Method element : methodList) {
						if (element.getName().equals(StringCodec.decode(""))) {
							NFilterLOG.i(StringCodec.decode(""),StringCodec.decode(""));
							method = element;
						}
					}
					if (method != null) {
						NFilterLOG.i(StringCodec.decode(""), StringCodec.decode(""));
						inputField.setCustomSelectionActionModeCallback(new SelectionActionCallback(this));
					} else {
						Log.w(StringCodec.decode(""), StringCodec.decode(""));
					}
				} catch (ClassNotFoundException e) {}
			}
			
			if (gravity != Gravity.LEFT) {
				inputField.setGravity(gravity); 
			}
			if (inputTextSize != 0) {
				// The single-argument setTextSize takes the value in sp, not pixels.
				inputField.setTextSize(inputTextSize);
			}
		}
		iconLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		String[] tokens = null;
		if (iconSpec != null && !iconSpec.equals("")) {
			NFilterLOG.i(StringCodec.decode(""),StringCodec.decode("") + iconSpec);
			tokens = iconSpec.split(StringCodec.decode(""));
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + tokens[0]);
			NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + tokens.length);
			
			ImageView iconView = (ImageView)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
			iconView.setVisibility(View.VISIBLE);
			// Clearing the icon layout's background leaves only the named image visible.
			iconLayout.setBackgroundDrawable(null);
			iconView.setImageResource(activity.getResources().getIdentifier(tokens[0], StringCodec.decode(""), packageName));
			
			// Tokens 1 and 2 are read only when at least three tokens exist.
			if (tokens.length > 2) {
				NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + tokens[1]);
				NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + tokens[2]);
				LayoutParams btnIcrLP = (LayoutParams)iconLayout.getLayoutParams();
				try {
					// A single number sets both margins in pixels; for example, "8" gives 8 px
					// above and 8 px below. A non-numeric token is logged, and the margins keep
					// their old values.
					btnIcrLP.topMargin = btnIcrLP.bottomMargin = Integer.parseInt(tokens[1]);
				}catch(NumberFormatException nfe) {Log.e(StringCodec.decode(""), StringCodec.decode(""));}
				iconLayout.setLayoutParams(btnIcrLP);
				// An empty colour token leaves the icon-button layout hidden.
				if (!tokens[2].equals("") ) {
					LinearLayout btnIconLayoutTemp = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
					btnIconLayoutTemp.setVisibility(View.VISIBLE);
					btnIconLayoutTemp.setBackgroundColor(Color.parseColor(tokens[2]));
				}
			}
		} else {
			// Without iconSpec, iconEnabled swaps iconLayout for the icon-button layout. Its image
			// is replaced only when hasBitmap is true and a bitmap is present.
			if (iconEnabled) {
				LinearLayout btnIconLayoutTemp = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
				
				if (hasBitmap && iconBitmap != null) {
					((ImageView)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName))).setImageBitmap(iconBitmap);
				}
				btnIconLayoutTemp.setVisibility(View.VISIBLE);
				iconLayout.setVisibility(View.GONE);
			}
		}
		
		if (captionText != null && !captionText.equals("")) {
			TextView captionTextView = (TextView)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
			captionTextView.setVisibility(View.VISIBLE);
			captionTextView.setText(captionText);
			iconLayout.setGravity(Gravity.CENTER);
		}
		
		leftButton = (ImageButton)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		leftButton.setContentDescription(StringCodec.decode(""));

		// tokens is non-null only when iconSpec was set. Image and background sit in separate try
		// blocks, so a failure in one still lets the other be applied; the background name is the
		// token plus a suffix.
		if (tokens != null && tokens.length > 3 && !tokens[3].equals("")) {
			try {
				leftButton.setImageResource(activity.getResources().getIdentifier(tokens[3], StringCodec.decode(""), packageName));
			} catch (Exception e) { }
			try {
			leftButton.setBackgroundResource(activity.getResources().getIdentifier(tokens[3] + StringCodec.decode(""), StringCodec.decode(""), packageName));
			} catch (Exception e) { }
		}
		
		
		rightButton = (ImageButton)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
		rightButton.setContentDescription(StringCodec.decode(""));
		
		if (tokens != null && tokens.length > 4 && !tokens[4].equals("")) {
			try {
				rightButton.setImageResource(activity.getResources().getIdentifier(tokens[4], StringCodec.decode(""), packageName));
			}catch (Exception e) {}
			try {
				rightButton.setBackgroundResource(activity.getResources().getIdentifier(tokens[4] + StringCodec.decode(""), StringCodec.decode(""), packageName));
			}catch (Exception e) {}
			
		}
		
		
		// The second field copies the first field's gravity, text size and keypad mode, and gets
		// its own queued task and touch listener.
		if (dualField) {
			secondaryInputField = (EditText)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
			if (gravity != Gravity.LEFT) {
				secondaryInputField.setGravity(gravity);
			}
			if (inputTextSize != 0) {
				secondaryInputField.setTextSize(inputTextSize);
			}
			secondaryInputField.setVisibility(View.VISIBLE);
			if (!keypadEnabled) {
        
				secondaryInputField.setFocusable(false);
				secondaryInputField.setInputType(InputType.TYPE_NULL);
			} else {
				secondaryInputField.setFocusable(true);
				secondaryInputField.setClickable(false);
				handler.postAtFrontOfQueue(new ShowSecondKeypadTask(this));
				secondaryInputField.setOnTouchListener(new SecondFieldTouchListener(this));
			}
      
			separatorImage = (ImageView)activity.findViewById(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));
			separatorImage.setVisibility(View.VISIBLE);
			// This return skips the hiding steps below, which apply only to the single-field case.
			return;
		}
		if (secondaryInputField != null) {
			secondaryInputField.setVisibility(View.GONE);
		}
		if (separatorImage != null) {
			separatorImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the outer layout and stacks the button row vertically. Unless locked, sizes come from
	 * width; for example, width 900 gives a field top margin of 180 and a field height of 600,
	 * unless fieldSizeSpec or fixedHeight apply. Button margins are mirrored when reversed is set.
	 */
	public void expandLayout(int width) {
		outerLayout.setVisibility(View.VISIBLE);
		if (messageView != null)
			messageView.setVisibility(View.VISIBLE);
		buttonRow.setOrientation(LinearLayout.VERTICAL);
    
		if (!layoutLocked) {
			setFieldTopMargin(width / 5);
			if (!dualField) {
				setFieldParams(inputField, (int)(width / 1.5), 15, 40, 40);
			} else {
				setFieldParams(inputField, (int)(width / 1.5), 15, 30, 5);
				setFieldParams(secondaryInputField, (int)(width / 1.5), 15, 5, 30);
				setViewTopMargin(separatorImage, 10);
			}
			if (reversed) {
				setLeftButtonMargins(5, 80);
				setRightButtonMargins(80, 5);
			} else {
				setLeftButtonMargins(80, 5);
				setRightButtonMargins(5, 80);
			}
			// This runs after the button helpers, so on a call that starts with null specs the
			// buttons keep their size this time. The filled defaults take effect on the next
			// helper call.
			fillDefaultSpecs(width);
		}    
	}  
  
	/**
	 * Hides the outer layout and lays the button row horizontally. A height of -1 keeps each
	 * field's current height unless fieldSizeSpec or fixedHeight apply.
	 */
	public void collapseLayout() {
		outerLayout.setVisibility(View.GONE);
		if (messageView != null)
			messageView.setVisibility(View.GONE);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		buttonRow.setGravity(Gravity.CENTER_VERTICAL);
    
		if (!layoutLocked) {
			setRowTopMargin(15);
			setFieldTopMargin(0);
			if (!dualField) {
				setFieldParams(inputField, -1, 0, 10, 0);
			} else {
				setFieldParams(inputField, -1, 0, 0, 5);
				setFieldParams(secondaryInputField, -1, 0, 5, 0);
				setViewTopMargin(separatorImage, 0);
			}
			setLeftButtonMargins(5, 5);
			setRightButtonMargins(5, 5);
		}
	}
  

  
	/**
	 * Field height is 70% of width; for example, width 1000 gives 700. stretchLayout takes
	 * precedence over compactLayout, which takes precedence over dualField. The message gravity is
	 * set even when layoutLocked is true.
	 */
	public void applyWideLayout(int width) {
		if (messageView != null)
			messageView.setGravity(8);
    
		if (layoutLocked)
			return;
    
		// iconLayout is set to 65 px high unless iconEnabled is true.
		setButtonHeight(65);
		if (stretchLayout) {
			setNamedViewMargins(StringCodec.decode(""), 500, 1);
			setFieldParams(inputField, (int)(width * 0.7), 0, 40, 500);
		}     
		else if (compactLayout) {
			setNamedViewMargins(StringCodec.decode(""), 1, 500);
			setFieldParams(inputField, (int)(width * 0.7), 0, 500, 40);
		}
		else if (dualField) {
			setFieldParams(inputField, (int)(width * 0.7), 0, 200, 10);
			setFieldParams(secondaryInputField, (int)(width * 0.7), 0, 10, 200);
			setViewTopMargin(separatorImage, 0);
		} else {
			setFieldParams(inputField, (int)(width * 0.7), 0, 200, 200);
		}
    
		setTopBottomMargins(25, 25);
    
		if (reversed) {
			setLeftButtonMargins(10, 300);
			setRightButtonMargins(300, 10);
		} else {
			setLeftButtonMargins(300, 10);
			setRightButtonMargins(10, 300);
		}
	}
  
	/**
	 * Always hides iconLayout. Unless locked, it sets the button margins and default specs; field
	 * margins and sizes change only when tagValue matches, because the dualField block is nested
	 * inside that check.
	 */
	public void applyTopMargins(int width) {
		iconLayout.setVisibility(View.GONE);
		if (messageView != null)
			messageView.setGravity(Gravity.NO_GRAVITY);
		if (!layoutLocked) {
			if (reversed) {
				setLeftButtonMargins(5, 40);
				setRightButtonMargins(40, 5);
			} else {
				setLeftButtonMargins(40, 5);
				setRightButtonMargins(5, 40);
			}
			fillDefaultSpecs(width);
			if (tagValue.equals(StringCodec.decode(""))) {
				LayoutParams loparam = (LayoutParams)inputField.getLayoutParams();
				loparam.topMargin = 5;
				inputField.setLayoutParams(loparam);
				loparam = (LayoutParams)fieldLayout.getLayoutParams();
				loparam.topMargin = 5;
				fieldLayout.setLayoutParams(loparam);
				setFieldTopMargin(width / 5);
        
			if (!dualField) {
				setFieldParams(inputField, (int)(width / 1.5), 15, 40, 40);
			} else {
				setFieldParams(inputField, (int)(width / 1.5), 15, 30, 5);
				setFieldParams(secondaryInputField, (int)(width / 1.5), 15, 5, 30);
				setViewTopMargin(separatorImage, 10);
			}
			
			}
		}    
  }
  
  /**
   * The gravity string selects a bottom margin of 20 when it equals one fixed name, otherwise 10,
   * for both the input field and the field layout. The input field gets weight 1 and the field
   * layout weight 2.
   */
  public void layoutWithText(String gravity, int RowMarginResId, int paddingResId) {
    if (messageView != null) {
      messageView.setGravity(8);
    }
    if (!layoutLocked) {
      LayoutParams lblParam = (LayoutParams)labelView.getLayoutParams();
      lblParam.topMargin = 0; 
      lblParam.bottomMargin = 10; 
      labelView.setLayoutParams(lblParam);
      
      lblParam = (LayoutParams)inputField.getLayoutParams();
      lblParam.topMargin = 10; 
      lblParam.bottomMargin = (gravity.equals(StringCodec.decode("")))?20:10; 
      lblParam.weight = 1;
      inputField.setLayoutParams(lblParam);

      lblParam = (LayoutParams)fieldLayout.getLayoutParams();
      lblParam.topMargin = 10; 
      lblParam.bottomMargin = (!gravity.equals(StringCodec.decode("")))?10:20;
      lblParam.weight = 2;
      fieldLayout.setLayoutParams(lblParam);
      
      // measure(0, 0) uses UNSPECIFIED specs, so the field reports its natural height. That height
      // is appended to the default button specs whole at medium density and halved elsewhere; for
      // example, 120 becomes 60.
      inputField.measure(0, 0);
      if (leftButtonSizeSpec == null || leftButtonSizeSpec.equals("")) {
        leftButtonSizeSpec = StringCodec.decode("");
        leftButtonSizeSpec += (screenDensity == DisplayMetrics.DENSITY_MEDIUM)?inputField.getMeasuredHeight() : inputField.getMeasuredHeight() / 2;
      }
      if (rightButtonSizeSpec == null || rightButtonSizeSpec.equals("")) {
        rightButtonSizeSpec = StringCodec.decode("");
        rightButtonSizeSpec += (screenDensity == DisplayMetrics.DENSITY_MEDIUM)?inputField.getMeasuredHeight() : inputField.getMeasuredHeight() / 2;
      }
      setLeftButtonMargins(10, 10);
      setRightButtonMargins(10, 10);
      
      // The runnable is posted to contentLayout's queue, so it runs after this method returns, on
      // the UI thread.
      contentLayout.post(new LayoutUpdateRunnable(this, paddingResId));
    }
    // These steps run even when layoutLocked is true. The root background is made transparent
    // whenever backgroundColor is non-null, even if it is empty.
    outerLayout.setBackgroundResource(activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), packageName));

    if (backgroundColor != null) {
      rootLayout.setBackgroundColor(Color.TRANSPARENT);
    }
    
    iconLayout.setVisibility(View.GONE);
    
    buttonRow.setOrientation(LinearLayout.HORIZONTAL);
    buttonRow.setBackgroundColor(Color.WHITE);
  }

  /**
   * -1 is a sentinel that keeps the current top margin.
   */
  private void setRowTopMargin(int topMargin) {
    LayoutParams btnIcrLP = (LayoutParams)buttonRow.getLayoutParams();
    btnIcrLP.topMargin = topMargin == -1?btnIcrLP.topMargin:topMargin;
    buttonRow.setLayoutParams(btnIcrLP);
  }

  /**
   * Margins are in pixels. Spec tokens are in dp and converted to pixels; an empty token leaves
   * that dimension as it is, and a non-numeric one throws NumberFormatException.
   */
  private void setLeftButtonMargins(int leftMargin, int rightMargin) {
    LayoutParams btnLocationLP = (LayoutParams)leftButton.getLayoutParams();
    btnLocationLP.leftMargin = leftMargin;
    btnLocationLP.rightMargin = rightMargin;
    if (leftButtonSizeSpec != null) {
      NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + leftButtonSizeSpec);
      String tokens[] = leftButtonSizeSpec.split(StringCodec.decode(""));
      if (tokens[0] != null && !tokens[0].equals("")) {
        btnLocationLP.width = (int)NFilterUtils.convertDpToPixel( Integer.parseInt(tokens[0]), activity.getApplicationContext() );
      }
      if (tokens[1] != null && !tokens[1].equals("")) {
        btnLocationLP.height = (int)NFilterUtils.convertDpToPixel( Integer.parseInt(tokens[1]), activity.getApplicationContext() );
      }
    }
    
    leftButton.setLayoutParams(btnLocationLP);
  }
  
  /**
   * Mirrors setLeftButtonMargins for the right button, using rightButtonSizeSpec.
   */
  private void setRightButtonMargins(int leftMargin, int rightMargin) {
    LayoutParams btnLocationLP = (LayoutParams)rightButton.getLayoutParams();
    btnLocationLP.leftMargin = leftMargin;
    btnLocationLP.rightMargin = rightMargin;

    if (rightButtonSizeSpec != null) {
      NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + rightButtonSizeSpec);
      String tokens[] = rightButtonSizeSpec.split(StringCodec.decode(""));
      if (tokens[0] != null && !tokens[0].equals("")) {
        btnLocationLP.width = (int)NFilterUtils.convertDpToPixel( Integer.parseInt(tokens[0]), activity.getApplicationContext() );
      }
      if (tokens[1] != null && !tokens[1].equals("")) {
        btnLocationLP.height = (int)NFilterUtils.convertDpToPixel( Integer.parseInt(tokens[1]), activity.getApplicationContext() );
      }
    }
    
    rightButton.setLayoutParams(btnLocationLP);
  }
  
  /**
   * -1 is a sentinel that keeps the field layout's current top margin.
   */
  private void setFieldTopMargin(int topMargin) {
    LayoutParams fldParamLP = (LayoutParams)fieldLayout.getLayoutParams();
    fldParamLP.topMargin = topMargin == -1?fldParamLP.topMargin:topMargin;
    fieldLayout.setLayoutParams(fldParamLP);
  }
  
  /**
   * -1 is a sentinel that keeps the view's current top margin.
   */
  private void setViewTopMargin(ImageView view, int topMargin) {
    LayoutParams btnViewLP = (LayoutParams)view.getLayoutParams();
    btnViewLP.topMargin = topMargin == -1?btnViewLP.topMargin:topMargin;
    view.setLayoutParams(btnViewLP);
  }

  /**
   * Unless locked, field height is 40% of width; for example, width 1000 gives 400. stretchLayout
   * or compactLayout instead keep the height and give the named view a left margin of 150 at
   * medium density, or 300 elsewhere.
   */
  public void applyCompactLayout(int width) {
    if (messageView != null)
      messageView.setGravity(Gravity.NO_GRAVITY);
    
    if (!layoutLocked) {
    setButtonHeight(65);
    if (stretchLayout || compactLayout) {
      setNamedViewMargins(StringCodec.decode(""), (screenDensity == DisplayMetrics.DENSITY_MEDIUM)?150:300, 20);
      setFieldParams(inputField, -1, 0, 30, 290);
    } else {
      if (dualField) {
        setFieldParams(inputField, (int)(width * 0.4), 0, 100, 10);
        setFieldParams(secondaryInputField, (int)(width * 0.4), 0, 10, 100);
        setViewTopMargin(separatorImage, 0);
      } else {
        setFieldParams(inputField, (int)(width * 0.4), 0, 100, 100);
      }
    }
    
    setTopBottomMargins(50, 50);
    
    // On non-medium density, the label grows to 1.5 times its pixel size and the field top margin
    // doubles. Both compound on each call: a margin of 180 becomes 360, then 720.
    if (screenDensity != DisplayMetrics.DENSITY_MEDIUM) {
      labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(labelView.getTextSize() * 1.5));
      setFieldTopMargin(((LayoutParams)fieldLayout.getLayoutParams()).topMargin * 2);
      leftButton.measure(0, 0);
      rightButton.measure(0, 0);
      if (leftButtonSizeSpec == null || leftButtonSizeSpec.equals("")) {
        // The default spec is the button's measured width plus half its measured height, built
        // only when no spec exists.
        leftButtonSizeSpec = leftButton.getMeasuredWidth() + StringCodec.decode("") + (leftButton.getMeasuredHeight() / 2);
        
      }
      if (rightButtonSizeSpec == null || rightButtonSizeSpec.equals("")) {
        rightButtonSizeSpec = rightButton.getMeasuredWidth() + StringCodec.decode("") + (rightButton.getMeasuredHeight() / 2);
      }
    }
    if (reversed) {
      setLeftButtonMargins(10, 100);
      setRightButtonMargins(100, 10);
    } else {
      setLeftButtonMargins(100, 10);
      setRightButtonMargins(10, 100);
    }
    }
  }

  /**
   * Applies to labelView only, in pixels.
   */
  private void setTopBottomMargins(int topMargin, int bottomMargin) {
    LayoutParams txtParam = (LayoutParams)labelView.getLayoutParams();
    txtParam.topMargin = topMargin;
    txtParam.bottomMargin = bottomMargin;
    labelView.setLayoutParams(txtParam);
  }

  /**
   * -1 keeps either margin. The named view is made visible; when the lookup finds nothing, the
   * name is logged.
   */
  private void setNamedViewMargins(String viewName, int leftMargin, int rightMargin) {
    ImageView view = (ImageView)activity.findViewById(activity.getResources().getIdentifier(viewName, StringCodec.decode(""), packageName));
    if (view != null) {
      LayoutParams btnViewLP = (LayoutParams)view.getLayoutParams();
      btnViewLP.leftMargin = leftMargin == -1?btnViewLP.leftMargin:leftMargin;
      btnViewLP.rightMargin = rightMargin == -1?btnViewLP.rightMargin:rightMargin;
      view.setVisibility(View.VISIBLE);
    } else {
      NFilterLOG.i(StringCodec.decode(""), viewName + StringCodec.decode(""));
    }
  }
  
  /**
   * Message gravity is always set. The row top margin becomes 2 px only when unlocked and tagValue
   * matches.
   */
  public void resetRowMargin() {
    if (messageView != null)
      messageView.setGravity(8);
    
    if (!layoutLocked && tagValue.equals(StringCodec.decode(""))) {
      LayoutParams buttonLayoutLP = (LayoutParams)buttonRow.getLayoutParams();
      buttonLayoutLP.topMargin = 2;
      buttonRow.setLayoutParams(buttonLayoutLP);
    }
  }
    
  /**
   * Precedence: fieldSizeSpec, then fixedHeight, then the height argument, where -1 keeps the
   * current height. Width changes only through the spec. The spec needs three numeric tokens; for
   * example, tokens 200, 48 and 8 become dp-converted width, height and bottom margin.
   */
  private void setFieldParams(EditText field, int height, int topMargin, int leftMargin, int rightMargin) {
    LayoutParams fldParamLP = (LayoutParams)field.getLayoutParams();
    fldParamLP.topMargin = topMargin == -1?fldParamLP.topMargin:topMargin;
    fldParamLP.leftMargin = leftMargin == -1?fldParamLP.leftMargin:leftMargin;
    fldParamLP.rightMargin = rightMargin == -1?fldParamLP.rightMargin:rightMargin;
    if (fieldSizeSpec != null) {
      NFilterLOG.i(StringCodec.decode(""), StringCodec.decode("") + fieldSizeSpec);
      String[] tokens = fieldSizeSpec.split(StringCodec.decode(""));
      if (tokens[0] != null) {
        fldParamLP.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(tokens[0]), activity.getApplicationContext());
      }
      if (tokens[1] != null) {
        fldParamLP.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(tokens[1]), activity.getApplicationContext());
      }
      if (tokens[2] != null) {
        fldParamLP.bottomMargin = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(tokens[2]), activity.getApplicationContext());
      }
    } else { //when fieldSizeSpec does not exist
      if (fixedHeight != 0) {
        fldParamLP.height = fixedHeight;
      } else {
        fldParamLP.height = height == -1?fldParamLP.height:height;
      }
    }
    field.setLayoutParams(fldParamLP);
  }
  //dp 
  private void fillDefaultSpecs(int width) {
    // Only null or empty specs are filled. Each gets a fixed prefix plus width / 1.5 in pixels
    // converted to dp; for example, width 900 gives 600 px before conversion.
    if (leftButtonSizeSpec == null || leftButtonSizeSpec.equals("")) {
      leftButtonSizeSpec = StringCodec.decode("") + (int)NFilterUtils.convertPixelsToDp((int) (width / 1.5), activity.getApplicationContext());
    }
    if (rightButtonSizeSpec == null || rightButtonSizeSpec.equals("")) {
      rightButtonSizeSpec = StringCodec.decode("") + (int)NFilterUtils.convertPixelsToDp((int) (width / 1.5), activity.getApplicationContext());
    }
  }
  
  private int getStatusBarHeight() {
    int result = 0;
    // getIdentifier returns 0 when the name does not resolve, so the method then returns 0.
    int resourceId = activity.getResources().getIdentifier(StringCodec.decode(""), StringCodec.decode(""), StringCodec.decode(""));
    if (resourceId > 0) {
      result = activity.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }
  
  private void setButtonHeight(int height) {
    // iconEnabled leaves iconLayout's height untouched. Otherwise the height is set in pixels.
    if (iconEnabled) return; 
    LayoutParams buttonLayoutLP = (LayoutParams)iconLayout.getLayoutParams();
    buttonLayoutLP.height = height;
    iconLayout.setLayoutParams(buttonLayoutLP);
  }

}
