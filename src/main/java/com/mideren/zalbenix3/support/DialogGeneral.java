/*
 * Builds a dimmed general message dialog with a title, a body and one or two buttons, and forwards
 * button taps to a listener together with the check box state. Constructors only store text, a
 * layout type and an optional styled body. onCreate applies them to the views when the dialog is
 * first shown. A type from 1 to 4 shows a multi-line content block with fixed resource strings,
 * and any other type shows the single body text. show does nothing when the owning activity is
 * finishing or destroyed.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

public class DialogGeneral extends Dialog implements android.view.View.OnClickListener
{
  /**
   * Each callback receives the dialog, so the listener decides whether to dismiss it; onExtraClick
   * is not called anywhere in this class.
   */
  public interface DialogGeneralListener
  {
    public void onRightClick(Dialog dialog, View view);
    public void onLeftClick(Dialog dialog, View view);
    public void onExtraClick(Dialog dialog, View view);
  }
  private CheckBox checkBox = null;
  private DialogGeneralListener listener ;
  private TextView titleText ;
  private TextView contentText ;
  private String title ;
  /**
   * Defaults to non-null because the Spanned constructor never sets it and onCreate calls contains
   * on it.
   */
  private String message = "" ;
  private String leftText ;
  private String rightText ;
  private Context context;
  /**
   * Chooses the body layout in onCreate; only the seven-argument String constructor sets it, so
   * the others leave it at 0.
   */
  private int type = 0;
  
  private TextView leftButton;
  private TextView rightButton;
  
  private TextView content2Text;
  private TextView content3Text;
  private TextView content4Text;

  private LinearLayout contentLayout;
  private View lineOne;
  
  /**
   * When non-null, it replaces the text that the default branch put into contentText.
   */
  private Spanned spannedContent;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // A fresh LayoutParams carrying only FLAG_DIM_BEHIND and 0.8 dimming replaces the window
    // attributes, darkening the screen behind the dialog.
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    lp.dimAmount = 0.8f ;
    getWindow().setAttributes(lp);
    
    setContentView(R.layout.dialog_common);
    
    lineOne = findViewById(R.id.viLine1);
    
    titleText = (TextView) findViewById(R.id.tvTitle) ;
    contentText = (TextView) findViewById(R.id.tvContent) ;
    content2Text = (TextView) findViewById(R.id.tvContent2) ;
    content3Text = (TextView) findViewById(R.id.tvContent3) ;
    content4Text = (TextView) findViewById(R.id.tvContent4) ;
    contentLayout = (LinearLayout)findViewById(R.id.llContent);
    leftButton = (TextView) findViewById(R.id.tvLeft) ;
    rightButton = (TextView) findViewById(R.id.tvRight) ;

    leftButton.setOnClickListener(this) ;
    rightButton.setOnClickListener(this) ;
    checkBox = (CheckBox)findViewById(R.id.cb);

    // The check box appears only when the message contains the cb_nfc_setting_check string, so its
    // checked state means something only for those dialogs.
    if(message.contains(context.getResources().getString(R.string.cb_nfc_setting_check))) {
      checkBox.setVisibility(View.VISIBLE);
    } else {
      checkBox.setVisibility(View.GONE);
    }

    if(title != null)
    {
      titleText.setText(title) ;
    }

    if(rightText != null)
    {
      rightButton.setText(rightText) ;
    }

    // With no left text there is a single right button; with left text the left button shows and
    // viLine1 is hidden.
    if(leftText==null)
    {
      leftButton.setVisibility(View.GONE) ;
      contentText.setVisibility(View.VISIBLE);
    }
    else
    {
      contentText.setVisibility(View.VISIBLE);
      lineOne.setVisibility(View.GONE);
      leftButton.setVisibility(View.VISIBLE) ;
      leftButton.setText(leftText) ;
    }

    // Types 2 to 4 fill content3 and content4 from fixed resources. Type 4 also hides content2, so
    // message is set there but not displayed.
    if(type == 1)
    {
      content2Text.setText(message) ;    
      contentLayout.setVisibility(View.VISIBLE);
      contentText.setVisibility(View.GONE);
    }
    else if(type == 2)
    {
      content4Text.setText(context.getString(R.string.cb_charge_popup6)) ;
      content3Text.setText(context.getString(R.string.cb_charge_popup5)) ;
      content2Text.setText(message) ;
      contentLayout.setVisibility(View.VISIBLE);
      contentText.setVisibility(View.GONE);
    }
    else if(type == 3)
    {
      content4Text.setText(context.getString(R.string.cb_charge_popup10)) ;
      content3Text.setText(context.getString(R.string.cb_charge_popup9)) ;
      content2Text.setText(message) ;
      contentLayout.setVisibility(View.VISIBLE);
      contentText.setVisibility(View.GONE);
    }
    else if(type == 4)
    {
      content4Text.setText(context.getString(R.string.cb_charge_popup12)) ;
      content3Text.setText(context.getString(R.string.cb_charge_popup11)) ;
      content2Text.setText(message) ;
      content2Text.setVisibility(View.GONE);
      contentLayout.setVisibility(View.VISIBLE);
      contentText.setVisibility(View.GONE);
    }
    else
    {
      contentText.setText(message) ;
      contentText.setVisibility(View.VISIBLE);
      contentLayout.setVisibility(View.GONE);
    }
    
    // Runs last, so a Spanned body overrides the plain message from the default branch; with types
    // 1 to 4 contentText is hidden and the Spanned text would not show.
    if(spannedContent != null)
    {
      contentText.setText(spannedContent);
    }
  }
  
  /**
   * Resource-id variant. A title or leftText of 0 or -1 means none and leaves the field null,
   * which hides the left button. message and rightText are always resolved, so they must be valid
   * ids. type stays 0.
   */
  public DialogGeneral(Context context, int title, int message, int leftText, int rightText, DialogGeneralListener listener)
  {
    super(context, R.style.TransparentTheme3);
    
    this.listener = listener;
    this.context = context;
    
    if(title == -1 || title ==0)
    {
      ;
    }
    else
      this.title = context.getResources().getString(title) ;
    
    this.message = context.getResources().getString(message) ;

    if(leftText == -1 || leftText ==0)
      ;
    else
      this.leftText = context.getResources().getString(leftText) ;
    
    this.rightText = context.getResources().getString(rightText) ;
  }
  
  /**
   * The only constructor that sets type. For example, type 2 puts message in content2 and the
   * cb_charge_popup5 and cb_charge_popup6 strings in content3 and content4.
   */
  public DialogGeneral(Context context, String title, String message, String leftText, String rightText, int type, DialogGeneralListener listener)
  {
    super(context, R.style.TransparentTheme3);

    this.listener = listener;
    this.context = context;
    
    this.title = title ;
    this.message = message ;
    this.leftText = leftText ;
    this.rightText = rightText ;
    this.type = type;
  }
  
  /**
   * message keeps its empty default here, so the body is the Spanned text and the check box stays
   * hidden.
   */
  public DialogGeneral(Context context, String title, Spanned spannedContent, String leftText, String rightText, DialogGeneralListener listener)
  {
    super(context, R.style.TransparentTheme3);

    this.listener = listener;
    this.context = context;
    
    this.title = title ;
    this.spannedContent = spannedContent;
    this.leftText = leftText ;
    this.rightText = rightText ;
  }

  /**
   * Plain-text variant with type 0, so message goes into contentText; a null leftText gives a
   * one-button dialog.
   */
  public DialogGeneral(Context context, String title, String message, String leftText, String rightText, DialogGeneralListener listener)
  {
    super(context, R.style.TransparentTheme3);

    this.listener = listener;
    this.context = context;
    
    this.title = title ;
    this.message = message ;
    this.leftText = leftText ;
    this.rightText = rightText ;
  }
  
  /**
   * Has an effect only after onCreate has looked up contentText, so call it once the dialog has
   * been shown.
   */
  public void centerContentText()
  {
    if(contentText!=null)
      contentText.setGravity(Gravity.CENTER);
  }

  /**
   * The check box state is stored as a Boolean tag on the tapped button, so the listener can read
   * it with view.getTag(). Buttons do not dismiss the dialog themselves.
   */
  @Override
  public void onClick(View view)
  {
    switch(view.getId())
    {
      case R.id.tvLeft:
        view.setTag(Boolean.valueOf(checkBox.isChecked()));
        listener.onLeftClick(this, view) ;
        break ;
      case R.id.tvRight:
          view.setTag(Boolean.valueOf(checkBox.isChecked()));
          listener.onRightClick(this, view);
        break ;
    }
  }

  /**
   * Only an Activity context is checked for finishing or being destroyed. Any other non-null
   * context shows directly, and a null context makes show do nothing.
   */
  @Override
    public void show() {
    if(context != null) {
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            if(activity.isFinishing() || CommonUtility.isActivityDestroyed(context)) {
                return;
            }
        }
        super.show();
    }
    
}

@Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return super.dispatchKeyShortcutEvent(event);
    }
}
