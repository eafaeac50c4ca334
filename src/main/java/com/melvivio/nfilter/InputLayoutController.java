/*
 * Builds and restyles an input panel inside a host Activity: a title, an optional message, an icon
 * or image row, an input field and two image buttons, all found by resource names resolved in the
 * given package. Setup runs as a chain of handler messages: scheduleInit posts 6, which finds the
 * views and posts 7, which styles them from the public fields and then posts 5 to the host
 * activity's handler. Message 8 makes the root layout visible. The public configuration fields
 * should be set before scheduleInit, because findViews looks up several optional views only when
 * their settings are non-empty at that moment. After setup, callers choose among showPanel,
 * hidePanel, layoutWithoutIcon, layoutCompact, layoutLarge and showMessage, which rewrite margins
 * and sizes on the same shared views.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
 * The handler built in the constructor is given this instance, and handleMessage dispatches codes
 * 6, 7 and 8 to the setup steps.
 */
public class InputLayoutController implements MessageHandler3  {
	
	private Activity					activity = null;
	private String						packageName = ""; //$NON-NLS-1$

	public EditText 					inputField	 				= null;						// field for inputting	
	public ImageButton					leftButton					= null;						// left button
	public ImageButton					rightButton					= null;						// right button
	public TextView						titleView					= null;						// TextView for title
	private float						titleTextSize				= 0;						// size of title text
	public ImageView					iconView					= null;						// icon view
	public String						subtitleText 				= null;						// subtitle text

	private LinearLayout 				headerLayout 				= null;						// The layout for header
	private RelativeLayout  			containerLayout  			= null;						// The layout for container, its tag holds the display type
	private LinearLayout				contentLayout 				= null; 					// content layout
	private LinearLayout 				buttonRow 					= null; 					// button layout
	private LinearLayout 				iconRow 					= null; 					// icon and subtitle layout
	private LinearLayout 				inputRow 					= null; 					// input layout
	private int							inputTopMargin				= 0;						// upper margin of input layout
	public TextView						messageView					= null;						// TextView for messsage
	public String						messageText   				= null;						// displayed text of message TextView
	public String						messageColor  				= null;						// color of message TextView
	public int							messageTextSize 			= 0;						// size of message TextView
	/**
	 * Checked by the layout methods and by resetMessageLayout and showMessage; layoutCompact and
	 * layoutLarge return at once, while the others still change visibility.
	 */
	public boolean						disabled 					= false;					// skips the layout adjustments
	public String						titleColor    				= null;						// color of title
	public String						rootBackgroundColor   		= null;						// color of root background
	public String						headerBackgroundColor  		= null;						// color of header background
	public String						iconSpec  					= null;						// icon, icon margin, separator color and button icons
	public boolean						hasImage					= false;					// has image
	public boolean						landscape					= false;					// is landscape mode
	public boolean						hasBitmap					= false;					// has bitmap
	public Bitmap						bitmap   					= null;						// image bitmap
	public int							titleSize 					= 0;						// size of title
	public int							titleSizeUnit 				= 0;						// unit of text size
	public int							inputTextSize  				= 0;						// size of input text
	/**
	 * Pixel height used by applyInputLayout when inputSize is null, in place of the height the
	 * caller computed.
	 */
	public int							inputHeight 				= 0;						// height of input field
	public int							inputGravity				= Gravity.LEFT;				// gravity of input field
	public boolean						cursorVisible   			= false;					// show or hide cursor
	private String						tagValue			     	= ""; //$NON-NLS-1$			// parsed tag of the container layout
	public Handler						handler 					= null;						// message handler
	/**
	 * Set by callers or filled lazily by applySizes, layoutCompact or showMessage; once non-empty
	 * it is never replaced by those methods.
	 */
	public String 						leftButtonSize				= null;						// size of left button in dp
	public String 						rightButtonSize				= null;						// size of right button in dp
	public String						inputSize  					= null;						// size of input field in dp
	private int							keyboardTopOffset			= 0;						// not used
	private int							screenHeight				= 0;						// screen height without status bar, in pixels
	/**
	 * A value of 160 selects the medium-density branches in the constructor, layoutCompact and
	 * showMessage.
	 */
	private int							densityDpi					= 0;						// screen density
	public int							iconResId					= 0;						// resource id of the background layout
	/**
	 * Applied to rootLayout in updateViews only on XLARGE screens and only when positive.
	 */
	public int							panelWidth					= 0;						// width of panel
	public int							panelLeftMargin				= 0;						// left margin of panel
	public int 							panelRightMargin			= 0;						// right margin of panel
	public int							panelGravity				= Gravity.CENTER_HORIZONTAL;// gravity of panel
	private boolean						isSmallScreen				= false;					// flag for extra large screens
	private LinearLayout 				backgroundLayout			= null;						// background layout
	private ImageView					backgroundImage				= null;						// background image
	private RelativeLayout  			rootLayout  				= null;						// root layout
	private LinearLayout 				imageLayout 				= null; 					// image layout
	private ImageView 					bitmapImage 				= null; 					// bitmap set in imageLayout
	private ImageView 					iconImage 					= null;						// icon image
	private LinearLayout 				separatorLayout 			= null; 					// separator
	private TextView					subtitleView				= null;						// subtitle text
	/**
	 * constructor
	 * @param context
	 * @param userAgent package name used for resource lookup
	 */
	public InputLayoutController(Context context, String userAgent)
	{
		// The context must be an Activity; any other Context throws ClassCastException here, and
		// windows, views and the final message 5 all go through it.
		activity = (Activity) context;
		packageName = userAgent;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		densityDpi = displayMetrics.densityDpi;
		// 160 dpi (DisplayMetrics.DENSITY_MEDIUM) is treated as having no status bar; on other
		// densities the height comes from the dimension resource found in getStatusBarHeight.
		int statusBarHeight = densityDpi == 160 ? 0 : getStatusBarHeight();
		// Pixel height of the default display minus the status bar; e.g. a 1920 px display with a
		// 75 px status bar gives 1845.
		screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight()-statusBarHeight;
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		// isSmallScreen becomes true only when the screen size class is XLARGE, and updateViews
		// uses it to decide whether panelWidth applies.
		isSmallScreen = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==  Configuration.SCREENLAYOUT_SIZE_XLARGE ? true : false;

		handler = new WeakHandler(this);
	}
	
	/**
	 * displays initial view with default values
	 */
	private void updateViews()
	{
		NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Kept invisible while being restyled; message 8 (showRoot) makes it visible again.
		rootLayout.setVisibility(View.INVISIBLE);

		// backgroundImage is non-null only when rootBackgroundColor was non-empty during
		// findViews; an unparsable color throws, handleMessage catches it, and the remaining
		// steps, including message 5, are skipped.
		if (backgroundImage != null)
		{
			backgroundImage.setVisibility(View.GONE);
			rootLayout.setBackgroundColor(Color.parseColor(rootBackgroundColor));
		}
		if (backgroundLayout != null)
			backgroundLayout.setBackgroundColor(Color.parseColor(headerBackgroundColor));
		
		// The container tag is parsed again on every update; layoutWithoutIcon and
		// resetMessageLayout compare tagValue with a fixed string to pick an extra layout.
		tagValue = TagParser.parseTag((String) containerLayout.getTag());
		NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("") + tagValue); //$NON-NLS-1$ //$NON-NLS-2$

		// set panel width
		if (panelWidth>0 && isSmallScreen)
		{
			// The root layout gets exactly panelWidth pixels, the full parent height, and the
			// panel gravity and side margins.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(panelWidth, FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = panelGravity;
			params.leftMargin = panelLeftMargin;
			params.rightMargin = panelRightMargin;
			rootLayout.setLayoutParams(params);
		}
		
		// title 
		if (titleColor != null && !titleColor.equals("")) //$NON-NLS-1$
			titleView.setTextColor(Color.parseColor(titleColor));
		// Zero keeps the layout's size; titleSizeUnit is passed as the TypedValue unit, e.g.
		// COMPLEX_UNIT_SP with 18 gives 18 sp.
		if (titleSize != 0)
		{
			NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("") + titleSize + AppRestarter.decodeString("") + titleSizeUnit); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			titleView.setTextSize(titleSizeUnit, titleSize);
		}
			
		// message display
		if (messageView!= null)
		{
			// messageView exists only when messageText was non-empty at findViews time;
			// messageTextSize is applied in raw pixels.
			messageView.setText(messageText);
			messageView.setVisibility(View.VISIBLE);
			if(messageColor != null && !messageColor.equals(""))			 //$NON-NLS-1$
				messageView.setTextColor(Color.parseColor(messageColor));
			if (messageTextSize != 0)
				messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
		}
		
		// Without a cursor the field cannot take focus, and InputType.TYPE_NULL gives it no
		// editable text type.
		if(!cursorVisible)
		{
			inputField.setFocusable(false);
			inputField.setInputType(InputType.TYPE_NULL);
		}
		else
		{
			NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("") + cursorVisible); //$NON-NLS-1$ //$NON-NLS-2$
			// With a cursor the field takes focus but is not clickable; HideKeyboardRunnable2 is
			// posted ahead of all queued messages, and touches go to InputTouchListener.
			inputField.setCursorVisible(true);
			inputField.setFocusable(true);
			inputField.requestFocus();
			inputField.setClickable(false);
			handler.postAtFrontOfQueue(new HideKeyboardRunnable2(this));
			inputField.setOnTouchListener(new InputTouchListener(this));
			try
			{
				// The selection callback is installed only if a class named by a decoded string
				// exists and has a public method with a decoded name; when several methods match,
				// the last one found is kept, and a missing class skips the step without a log.
				java.lang.reflect.Method[] methods = Class.forName(AppRestarter.decodeString("")).getMethods(); //$NON-NLS-1$
				Method setCustomMethod = null;
				for (Method m : methods)
					if(m.getName().equals(AppRestarter.decodeString(""))) //$NON-NLS-1$
					{
						NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("")); //$NON-NLS-1$ //$NON-NLS-2$
						setCustomMethod = m;
					}
				if(setCustomMethod != null)
				{
					NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("")); //$NON-NLS-1$ //$NON-NLS-2$
					inputField.setCustomSelectionActionModeCallback( new SelectionCallback2(this));
				}
				else
				{
					Log.w(AppRestarter.decodeString(""), AppRestarter.decodeString("")); //$NON-NLS-1$ //$NON-NLS-2$
				}
	        }
			catch (ClassNotFoundException e) {
	        }
		}
		// Gravity.LEFT is the default, so the field keeps its layout gravity unless another value
		// was set.
		if(inputGravity != Gravity.LEFT)
		{
			inputField.setGravity(inputGravity);
		}
		// The one-argument setTextSize takes sp; zero keeps the layout's size.
		if(inputTextSize != 0)
		{
			inputField.setTextSize(inputTextSize);
		}
		
		inputField.invalidate();
		
		// set icon layout
		String iconSpecs[] = null;
		if (iconSpec != null && !iconSpec.equals("")) //$NON-NLS-1$
		{
			NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("") + iconSpec); //$NON-NLS-1$ //$NON-NLS-2$
			// iconSpec parts by index: 0 icon drawable name, 1 top and bottom margin in pixels for
			// iconRow, 2 separator color, 3 left button image name, 4 right button image name.
			iconSpecs = iconSpec.split(AppRestarter.decodeString("")); //$NON-NLS-1$
			NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("") +iconSpecs[0]); //$NON-NLS-1$ //$NON-NLS-2$
			iconImage.setVisibility(View.VISIBLE);
			iconRow.setBackgroundResource(0);
			// getIdentifier returns 0 when no resource of that name and type exists in
			// packageName.
			iconImage.setImageResource(activity.getResources().getIdentifier(iconSpecs[0] , AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$
			// Margin and separator need at least three parts; e.g. parts icon, 12 and a color give
			// iconRow 12 px above and below and a visible separator in that color.
			if (iconSpecs.length > 2)
			{
				NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("") +iconSpecs[1]); //$NON-NLS-1$ //$NON-NLS-2$
				NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("") +iconSpecs[2]); //$NON-NLS-1$ //$NON-NLS-2$
				LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) iconRow.getLayoutParams());
				try
				{
					// A non-numeric margin is logged, and the existing margins are kept.
					params.topMargin = params.bottomMargin = Integer.parseInt(iconSpecs[1]);
				}
				catch (NumberFormatException e) { Log.e(AppRestarter.decodeString(""), AppRestarter.decodeString("")); } //$NON-NLS-1$ //$NON-NLS-2$

				iconRow.setLayoutParams(params);
				// separatorLayout was looked up in findViews under this same condition, so it is
				// non-null here.
				if (!iconSpecs[2].equals(""))
				{
					separatorLayout.setVisibility(View.VISIBLE);
					separatorLayout.setBackgroundColor(Color.parseColor(iconSpecs[2]));
				}
			}
		}
		else if (hasImage)
		{
			// An iconSpec takes precedence over hasImage; with an image, a supplied bitmap is
			// shown, otherwise a named drawable becomes the background, and any exception is
			// ignored.
			if (hasBitmap)
			{
				try
				{
					if (bitmap != null)
						bitmapImage.setImageBitmap(bitmap);
					else
						bitmapImage.setBackgroundResource(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$ //$NON-NLS-2$
				}	catch (Exception e)	{}
			}
			// The image layout replaces the icon row entirely.
			imageLayout.setVisibility(View.VISIBLE);
			iconRow.setVisibility(View.GONE);
		}
		
		// set subtitle
		if (subtitleText != null && !subtitleText.equals("")) //$NON-NLS-1$
		{
			// Centering iconRow places the subtitle, and any icon, in the middle of the row.
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(subtitleText);
			iconRow.setGravity(Gravity.CENTER);
		}
		// set button images
		leftButton.setContentDescription(AppRestarter.decodeString("")); //$NON-NLS-1$
		// Button images come only from iconSpec parts 3 and 4: the named drawable becomes the
		// image and the same name plus a suffix becomes the background, and each call that throws
		// is ignored.
		if (iconSpecs != null && iconSpecs.length > 3 && !iconSpecs[3].equals(""))						 //$NON-NLS-1$
		{
			try
			{
				leftButton.setImageResource(activity.getResources().getIdentifier(iconSpecs[3], AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$
			} catch (Exception e) {}
			try
			{
				leftButton.setBackgroundResource(activity.getResources().getIdentifier(iconSpecs[3] + AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (Exception e) {}
		}
		rightButton.setContentDescription(AppRestarter.decodeString("")); //$NON-NLS-1$
		// rightButton follows the same rule, using part 4.
		if (iconSpecs != null && iconSpecs.length > 4 && !iconSpecs[4].equals(""))						 //$NON-NLS-1$
		{
			try
			{
				rightButton.setImageResource(activity.getResources().getIdentifier(iconSpecs[4] , AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$
			} catch (Exception e) {}
			try
			{
				rightButton.setBackgroundResource(activity.getResources().getIdentifier(iconSpecs[4] + AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (Exception e) {}
		}
		// Message 5 is sent only if every earlier step completed without throwing; if the activity
		// is not an NFilterChar, the cast fails and the exception is printed.
		try {
			// tell the activity that the display is initialized
			((NFilterChar)activity).handler.sendEmptyMessage(5);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void scheduleInit()
	{
		// Message 6 runs findViews on the handler's thread, which then posts 7 for updateViews;
		// the public fields should be set before this call.
		handler.sendEmptyMessage(6);
	}
	
	/**
	 * These static accessors give other classes the activity, header and root layouts; the layouts
	 * stay null until findViews has run.
	 */
	public static Activity getActivity(InputLayoutController inputBiz)
	{
		return inputBiz.activity;
	}
	
	public static LinearLayout getHeaderLayout(InputLayoutController inputBiz)
	{
		return inputBiz.headerLayout;
	}

	public static RelativeLayout getRootLayout(InputLayoutController inputBiz)
	{
		return inputBiz.rootLayout;
	}

	/**
	 * shows the content panel
	 * @param paddingHeight
	 */
	public void showPanel(int paddingHeight)
	{
		// Shows contentLayout and stacks the buttons vertically; e.g. paddingHeight 120 gives
		// inputRow a 24 px top margin and the field a 100 px height with margins 15, 40 and 40,
		// unless inputSize or inputHeight set the height.
		contentLayout.setVisibility(View.VISIBLE);

		if(messageView != null)
		{
			messageView.setVisibility(View.VISIBLE);
			messageView.setGravity(Gravity.CENTER);
		}
		buttonRow.setOrientation(LinearLayout.VERTICAL);
		
		if (!disabled)
		{
			setInputTopMargin(paddingHeight / 5);
			applyInputLayout(inputField, (int)(paddingHeight/1.2), 15, 40, 40);
			// In landscape the left button keeps 5 px to the edge and 80 px toward the field, and
			// the right button mirrors it; portrait swaps the two margins.
			if (landscape)
			{
				layoutLeftButton(5,80);
				layoutRightButton(80,5);
			}
			else
			{
				layoutLeftButton(80,5);
				layoutRightButton(5,80);
			}
			// applySizes runs after the buttons were laid out, so default sizes it fills in take
			// effect on the next layout call, not this one.
			applySizes(paddingHeight);
		}
	}
	
	public void hidePanel()
	{
		// Hides the content and the message and puts the buttons in a horizontal, vertically
		// centered row.
		contentLayout.setVisibility(View.GONE);

		if(messageView != null)
			messageView.setVisibility(View.GONE);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		buttonRow.setGravity(Gravity.CENTER_VERTICAL);
		if (!disabled)
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonRow.getLayoutParams();
			params.topMargin = 15;
			buttonRow.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) inputField.getLayoutParams();
			params.leftMargin = 10;
			params.rightMargin = 0;
			params.topMargin = 0;
			inputField.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) leftButton.getLayoutParams();
			params.leftMargin = 5;
			params.rightMargin = 5;
			leftButton.setLayoutParams(params);
			// rightButton receives the very same LayoutParams object as leftButton, so from here
			// on later edits to either button's params affect both.
			rightButton.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) inputRow.getLayoutParams();
			params.topMargin = 0;
			inputRow.setLayoutParams(params);
		}
	}
	/**
	 * initialize view variables
	 */
	private void findViews()
	{
		Activity activity = this.activity;	
		// contentLayout being set marks the views as found, so later calls return at once.
		if (contentLayout != null)
			return;

		// A lookup that yields null makes a later dereference throw; handleMessage catches it, and
		// message 7 is then never sent.
		rootLayout = (RelativeLayout) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$ //$NON-NLS-2$
		// iconResId is kept in a public field and also locates backgroundLayout below.
		iconResId = activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName);					 //$NON-NLS-1$  //$NON-NLS-2$
		// The background views are looked up only when their colors are set, and updateViews
		// checks those colors through whether these views are null.
		if (rootBackgroundColor != null && !rootBackgroundColor.equals("")) //$NON-NLS-1$
		{
			backgroundImage = (ImageView) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName));  //$NON-NLS-1$  //$NON-NLS-2$			
		}
		if (headerBackgroundColor != null && !headerBackgroundColor.equals("")) //$NON-NLS-1$
		{
			backgroundLayout	 = (LinearLayout) activity.findViewById(iconResId);
		}
		containerLayout  = (RelativeLayout) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$  //$NON-NLS-2$
		// tagValue is parsed here so the layout methods can use it even before updateViews parses
		// it again.
		tagValue = TagParser.parseTag((String) containerLayout.getTag());
		headerLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$  //$NON-NLS-2$
		contentLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$  //$NON-NLS-2$
		buttonRow = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName));		//$NON-NLS-1$  //$NON-NLS-2$
		inputRow = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName));		//$NON-NLS-1$  //$NON-NLS-2$
		// The layout's own top margin for inputRow is kept, and layoutCompact doubles this stored
		// value, so repeated calls do not keep growing it.
		inputTopMargin = ((LinearLayout.LayoutParams)inputRow.getLayoutParams()).topMargin;
		titleView = (TextView) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName));	//$NON-NLS-1$  //$NON-NLS-2$
		// Original title size in pixels, the base for the 1.5x size in layoutCompact.
		titleTextSize =  titleView.getTextSize();
		// messageView stays null when there is no message text, and every method that uses it
		// checks for null first.
		if(messageText != null && !messageText.equals("")) //$NON-NLS-1$
			messageView = (TextView) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName));	//$NON-NLS-1$  //$NON-NLS-2$
		inputField = (EditText) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName));	//$NON-NLS-1$  //$NON-NLS-2$
		iconRow = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName));	//$NON-NLS-1$  //$NON-NLS-2$
		// Same precedence as updateViews: iconSpec first, then hasImage; the icon drawable is set
		// here and set again in updateViews.
		if (iconSpec != null && !iconSpec.equals("")) //$NON-NLS-1$
		{
			String iconSpecs[] = iconSpec.split(AppRestarter.decodeString("")); //$NON-NLS-1$
			iconImage = (ImageView) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$ //$NON-NLS-2$
			iconImage.setImageResource(activity.getResources().getIdentifier(iconSpecs[0] , AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$
			if (iconSpecs.length > 2 && !iconSpecs[2].equals(""))	//$NON-NLS-1$
				separatorLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (hasImage)
		{
			imageLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$ //$NON-NLS-2$
			// Depending on whether a bitmap object was supplied, bitmapImage is looked up under
			// one of two resource names; without hasBitmap it stays null.
			if (hasBitmap)
				if (bitmap != null)
					bitmapImage = (ImageView) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$  //$NON-NLS-2$
				else
					bitmapImage  = (ImageView) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName));	//$NON-NLS-1$  //$NON-NLS-2$
		}
		if (subtitleText != null && !subtitleText.equals(""))	//$NON-NLS-1$
			subtitleView =  (TextView) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName));  //$NON-NLS-1$  //$NON-NLS-2$
		leftButton = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$  //$NON-NLS-2$
		rightButton = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName));  //$NON-NLS-1$  //$NON-NLS-2$

		// Posted rather than called directly, so styling runs as a separate handler message after
		// this one finishes.
		handler.sendEmptyMessage(7);
	}
	
	/**
	 * hides the icon row and lays out the input field and buttons
	 */
	public void layoutWithoutIcon(int height)
	{
		// Hides the icon row and the message, puts 40 px between each button and the field, and
		// fills default button sizes; for one container tag value it also rebuilds the input
		// margins.
		iconRow.setVisibility(View.GONE);
		if(messageView != null)
			messageView.setVisibility(View.GONE);
		
		if (!disabled)
		{
			if (landscape)
			{
				layoutLeftButton(5,40);
				layoutRightButton(40,5);
			}
			else
			{
				layoutLeftButton(40,5);
				layoutRightButton(5,40);
			}
			applySizes(height);
			// e.g. height 100: the margins of 5 set first are overwritten, leaving inputRow a 20
			// px top margin (100/5) and the field 83 px high (100/1.2) with margins 15, 40 and 40.
			if(tagValue.equals(AppRestarter.decodeString("")))   //$NON-NLS-1$
			{
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputField.getLayoutParams();
				params.topMargin = 5;
				inputField.setLayoutParams(params);
				params = (LinearLayout.LayoutParams) inputRow.getLayoutParams();
				params.topMargin = 5 ;
				inputRow.setLayoutParams(params);
				setInputTopMargin(height / 5);
				applyInputLayout(inputField, (int)(height/1.2), 15, 40, 40);
			}
		}
	}
	
	/**
	 * lays out the views in compact form
	 */
	public void layoutCompact(int height)
	{
		// disabled leaves every size and margin untouched; otherwise, without an image, the icon
		// row is fixed at 65 px high.
		if (disabled)
			return;
		if (!hasImage)
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconRow.getLayoutParams();
			params.height = 65;
			iconRow.setLayoutParams(params);
		}
		// Half the given height becomes the field height, and -1 keeps the field's top margin;
		// e.g. height 400 gives a 200 px field with 100 px side margins.
		int width = (int) (height*.5);
		applyInputLayout(inputField, width, -1, 100, 100);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
		params.topMargin = 50;
		params.bottomMargin = 50;
		titleView.setLayoutParams(params);
		// Off 160 dpi the title grows to 1.5x its original pixel size and inputRow's top margin to
		// twice its original; measure(0, 0) uses UNSPECIFIED specs to get the buttons' natural
		// size, which seeds any unset size string as the width, the string from decodeString, then
		// half the height.
		if (densityDpi != 160)
		{
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(titleTextSize*1.5));
			setInputTopMargin(inputTopMargin * 2);
			leftButton.measure(0, 0);
			rightButton.measure(0, 0);
			if(leftButtonSize == null || leftButtonSize.equals("")) //$NON-NLS-1$
				leftButtonSize = leftButton.getMeasuredWidth() + AppRestarter.decodeString("")+ leftButton.getMeasuredHeight()/2; //$NON-NLS-1$
			if(rightButtonSize == null || rightButtonSize.equals("")) //$NON-NLS-1$
				rightButtonSize = rightButton.getMeasuredWidth() + AppRestarter.decodeString("")+ rightButton.getMeasuredHeight()/2; //$NON-NLS-1$
		}
		// In landscape the 100 px margins sit on the buttons' inner sides, facing the field; in
		// portrait they move to the outer sides.
		if (landscape)
		{
			layoutLeftButton(10,100);
			layoutRightButton(100,10);
		}
		else
		{
			layoutLeftButton(100,10);
			layoutRightButton(10,100);
		}
	}
	
	/**
	 * lays out the views in large form
	 */
	public void layoutLarge(int height)
	{
		if (disabled)
			return;
		if (!hasImage)
		{
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconRow.getLayoutParams();
			params.height = 65;
			iconRow.setLayoutParams(params);
		}
		// 70% of the height becomes the field height, e.g. height 400 gives 280 px, with 200 px
		// side margins and the top margin kept.
		int width = (int) (height*.7);
		applyInputLayout(inputField, width, -1, 200, 200);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
		params.topMargin = 25;
		params.bottomMargin = 25;
		titleView.setLayoutParams(params);
		// As in layoutCompact, landscape places the wide 300 px margins on the inner sides and
		// portrait places them on the outer sides.
		if (!landscape)
		{
			layoutLeftButton(300,10);
			layoutRightButton(10,300);
		}
		else
		{
			layoutLeftButton(10,300);
			layoutRightButton(300,10);
		}
	}
	
	/**
	 * applies input field layout
	 * @param view
	 * @param height
	 * @param topMargin
	 * @param leftMargin
	 * @param rightMargin
	 */
	private void applyInputLayout(EditText view, int height, int topMargin, int leftMargin, int rightMargin)
	{
		// Passing -1 for a margin or for the height keeps the current value.
		LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams) view.getLayoutParams();
		params.topMargin = topMargin == -1? params.topMargin : topMargin;
		params.leftMargin = leftMargin == -1? params.leftMargin : leftMargin;
		params.rightMargin = rightMargin == -1? params.rightMargin : rightMargin;
		// inputSize overrides the size: its first three parts are width, height and bottom margin
		// in dp, converted to pixels, and a non-integer part throws NumberFormatException.
		if (inputSize != null)
		{
			NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("") + inputSize); //$NON-NLS-1$ //$NON-NLS-2$
			String[] tmp = inputSize.split(AppRestarter.decodeString("")); //$NON-NLS-1$
			if (tmp[0] != null)
				params.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(tmp[0]), activity.getApplicationContext());
			if (tmp[1] != null)
				params.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(tmp[1]), activity.getApplicationContext());
			if (tmp[2] != null)
				params.bottomMargin = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(tmp[2]), activity.getApplicationContext());			
		}
		else
		{
			// Without inputSize, a non-zero inputHeight in pixels wins over the height the caller
			// passes.
			if(inputHeight != 0)
				params.height = inputHeight;
			else
				params.height = height == -1? params.height : height;
		}
		view.setLayoutParams(params);
	}
	
	/**
	 * applies left button layout
	 */
	private void layoutLeftButton(int leftMargin, int rightMargin)
	{
		// Margins are set in pixels; a non-null leftButtonSize supplies width from its first part
		// and height from its second, in dp, and an empty part keeps the current value.
		LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams) leftButton.getLayoutParams();
		params.leftMargin = leftMargin;
		params.rightMargin = rightMargin;
		if (leftButtonSize != null)
		{
			NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("") + leftButtonSize); //$NON-NLS-1$ //$NON-NLS-2$
			String[] tmp = leftButtonSize.split(AppRestarter.decodeString("")); //$NON-NLS-1$
			if (tmp[0] != null && !tmp[0].equals(""))	 //$NON-NLS-1$
				params.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(tmp[0]), activity.getApplicationContext());
			if (tmp[1] != null && !tmp[1].equals("")) //$NON-NLS-1$
				params.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(tmp[1]), activity.getApplicationContext());			
		}
		leftButton.setLayoutParams(params);
	}
	/**
	 * applies right button layout
	 */
	private void layoutRightButton(int leftMargin, int rightMargin)
	{
		// Same rules as layoutLeftButton, applied to rightButton with rightButtonSize.
		LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams) rightButton.getLayoutParams();
		params.leftMargin = leftMargin;
		params.rightMargin = rightMargin;
		if (rightButtonSize != null)
		{
			NFilterLOG.i(AppRestarter.decodeString(""), AppRestarter.decodeString("") + rightButtonSize); //$NON-NLS-1$ //$NON-NLS-2$
			String[] tmp = rightButtonSize.split(AppRestarter.decodeString("")); //$NON-NLS-1$
			if (tmp[0] != null && !tmp[0].equals("")) //$NON-NLS-1$
				params.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(tmp[0]), activity.getApplicationContext());
			if (tmp[1] != null && !tmp[1].equals("")) //$NON-NLS-1$
				params.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(tmp[1]), activity.getApplicationContext());			
		}
		rightButton.setLayoutParams(params);
	}
	/**
	 * set top margin of input layout
	 * @param margin
	 */
	private void setInputTopMargin(int margin)
	{
		// Passing -1 keeps inputRow's current top margin.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputRow.getLayoutParams();
		params.topMargin = margin == -1? params.topMargin : margin;
		inputRow.setLayoutParams(params);
	}

	@Override
	public void handleMessage(Message msg) 
	{
		// Each step's exception is printed and swallowed; a failure in findViews also ends the
		// chain, because message 7 is posted only at its end. Other codes are ignored.
		switch(msg.what)
		{
			case 6: // find the views

					try {
						findViews();
					} catch (Exception e) {
						e.printStackTrace();
					}
				break;
			case 7: // update the views

				try
				{	
					updateViews();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 8: // show the root layout
				
				try
				{	
					showRoot();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
	
	/*
	 * reset message layout
	 */
	public void resetMessageLayout()
	{
		// Hides the message and, unless disabled, pulls the button row up to a 2 px top margin for
		// one container tag value.
		if(messageView != null)
		{
			messageView.setVisibility(View.GONE);
		}
		if (!disabled)
		{
			if(tagValue.equals(AppRestarter.decodeString(""))) //$NON-NLS-1$
			{
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonRow.getLayoutParams();
				params.topMargin = 2;
				buttonRow.setLayoutParams(params);
			}
		}
	}
	/**
	 * show key message
	 * @param boardType
	 * @param size
	 * @param keypadY
	 */
	public void showMessage(String boardType, int size, int keypadY)
	{
		// Hides the message and a named image view and clears the root background; unless
		// disabled, it resizes the field, the input row and the buttons, then posts
		// ShowViewRunnable with keypadY.
		if (this.messageView != null)
			messageView.setVisibility(View.GONE);
		((ImageView) activity.findViewById(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName))).setVisibility(View.GONE); //$NON-NLS-1$  //$NON-NLS-2$
		if (rootBackgroundColor != null)
			rootLayout.setBackgroundColor(0);
		if (!disabled)
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params = (LinearLayout.LayoutParams) inputField.getLayoutParams();
			params.topMargin = 10;
			// One boardType value gives both the field and inputRow a 20 px bottom margin; any
			// other value gives 10 px. The field gets weight 1 and inputRow weight 2 within their
			// parents.
			params.bottomMargin = boardType.equals(AppRestarter.decodeString("")) ? 20 : 10; //$NON-NLS-1$
			params.weight = 1;
			inputField.setLayoutParams(params);
			params = (LinearLayout.LayoutParams) inputRow.getLayoutParams();
			params.topMargin = 10;
			params.bottomMargin = !boardType.equals(AppRestarter.decodeString("")) ? 10 : 20; //$NON-NLS-1$
			params.weight = 2;
			inputRow.setLayoutParams(params);
			inputField.measure(0, 0);
			// Unset button sizes become a decoded prefix plus the field's measured height: the
			// full height at 160 dpi, half of it otherwise, e.g. 60 for a 120 px field on a denser
			// screen.
			if(leftButtonSize == null || leftButtonSize.equals("")) //$NON-NLS-1$
			{
				leftButtonSize = AppRestarter.decodeString(""); //$NON-NLS-1$
				leftButtonSize += (densityDpi == 160)? inputField.getMeasuredHeight() :  inputField.getMeasuredHeight()/2 ;
			}
			if(rightButtonSize == null || rightButtonSize.equals("")) //$NON-NLS-1$
			{
				rightButtonSize = AppRestarter.decodeString(""); //$NON-NLS-1$
				rightButtonSize += (densityDpi == 160)? inputField.getMeasuredHeight() :  inputField.getMeasuredHeight()/2 ;
			}
			layoutLeftButton(10,10);
			layoutRightButton(10,10);
			// ShowViewRunnable receives keypadY and runs later on the UI thread through
			// headerLayout's queue.
			headerLayout.post( new ShowViewRunnable(this, keypadY));
		}
		// These row, background and icon changes apply even when disabled.
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		buttonRow.setBackgroundColor(Color.WHITE);
		buttonRow.setGravity(Gravity.CENTER_VERTICAL);
		contentLayout.setBackgroundResource(activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), packageName)); //$NON-NLS-1$

		iconRow.setVisibility(View.GONE);
	}
	/**
	 * sets the default button sizes in dp from the given height
	 * @param size height in pixels
	 */
	private void applySizes(int size)
	{
		// Only unset sizes are filled, each with a decoded prefix plus the dp value of size/1.2,
		// e.g. size 120 gives 100 px converted to dp; sizes the caller supplied are never
		// overwritten.
		if (leftButtonSize == null || leftButtonSize.equals("")) //$NON-NLS-1$
			leftButtonSize =AppRestarter.decodeString("")+(int) NFilterUtils.convertPixelsToDp((int) (size/1.2), activity.getApplicationContext()); //$NON-NLS-1$
		if (rightButtonSize == null || rightButtonSize.equals("")) //$NON-NLS-1$
				rightButtonSize =AppRestarter.decodeString("")+(int) NFilterUtils.convertPixelsToDp((int) (size/1.2), activity.getApplicationContext()); //$NON-NLS-1$
	}
	/**
	 * returns the height in pxs of the device's status bar
	 * @return
	 */
	private int getStatusBarHeight() { 
      // Looks up a dimension resource by decoded name, type and package; getIdentifier returns 0
      // when it is absent, and the height then stays 0.
      int result = 0;
      int resourceId = activity.getResources().getIdentifier(AppRestarter.decodeString(""), AppRestarter.decodeString(""), AppRestarter.decodeString("")); //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
      if (resourceId > 0) {
          result = activity.getResources().getDimensionPixelSize(resourceId);
      } 
      return result;
	} 
	/**
	 * display root layout
	 */
	private void showRoot()
	{
		// Runs for message 8; updateViews leaves the root invisible until then.
		rootLayout.setVisibility(View.VISIBLE);
	}
	
}
