/*
 * Shows a dimmed dialog with four text lines and two buttons, and passes taps to a listener that
 * receives the dialog. The constructor keeps the four strings. onCreate writes them in order into
 * tvContent1 to tvContent4 of the dialog_common_lpoint layout. The dialog stays open until the
 * listener acts.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

public class DialogGeneralLpoint extends Dialog implements android.view.View.OnClickListener
{
  public interface DialogGeneralListener
  {
    public void onRightClick(Dialog dialog);
    public void onLeftClick(Dialog dialog);
  }
  private DialogGeneralListener listener;
  private TextView content1Text;
  private TextView content2Text;
  private TextView content3Text;
  private TextView content4Text;
  private Context context;
  private String firstValue ;
  private String secondValue ;
  private String thirdValue ;
  private String fourthValue ;
  private String defaultText = "";

  private TextView leftButton ;
  private TextView rightButton ;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    // Dimming at 0.8 darkens the screen behind the dialog, as in the other general dialogs.
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    lp.dimAmount = 0.8f ;
    getWindow().setAttributes(lp);
    
    setContentView(R.layout.dialog_common_lpoint);

    content1Text = (TextView) findViewById(R.id.tvContent1) ;
    content2Text = (TextView) findViewById(R.id.tvContent2) ;
    content3Text = (TextView) findViewById(R.id.tvContent3) ;
    content4Text = (TextView) findViewById(R.id.tvContent4) ;
    leftButton = (TextView) findViewById(R.id.tvLeft) ;
    rightButton = (TextView) findViewById(R.id.tvRight) ;

    leftButton.setOnClickListener(this) ;
    rightButton.setOnClickListener(this) ;

    // A null value leaves that line empty, because TextView.setText treats null as empty text.
    content1Text.setText(firstValue) ;
    content2Text.setText(secondValue) ;
    content3Text.setText(thirdValue) ;
    content4Text.setText(fourthValue) ;
  }
  
  public DialogGeneralLpoint(Context context, String firstValue, String secondValue, String thirdValue, String fourthValue, DialogGeneralListener listener)
  {
    super(context, R.style.TransparentTheme3);
    
    this.listener = listener;
    this.context = context ;
    this.firstValue = firstValue ;
    this.secondValue = secondValue ;
    this.thirdValue = thirdValue ;
    this.fourthValue = fourthValue ;
  }

  /**
   * Only tvLeft and tvRight are handled, and the listener must be non-null because it is called
   * without a check.
   */
  @Override
  public void onClick(View view)
  {
    switch(view.getId())
    {
      case R.id.tvLeft:
        listener.onLeftClick(this) ;
        break ;
      case R.id.tvRight:
        listener.onRightClick(this);
        break ;
    }
  }

  /**
   * Skips showing when the Activity context is finishing or destroyed, and does nothing for a null
   * context.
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
