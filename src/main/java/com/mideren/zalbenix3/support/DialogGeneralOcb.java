/*
 * Shows a dimmed three-line dialog with left and right buttons, and forwards taps to a listener.
 * The constructor stores three strings, and onCreate puts them into tvContent1 to tvContent3 of
 * the dialog_common_ocb layout. Button taps go through onClick to the listener, which receives the
 * dialog and decides whether to close it.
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

public class DialogGeneralOcb extends Dialog implements android.view.View.OnClickListener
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
  private TextView content1Text2;
  private Context context;
  private String content1;
  private String content2;
  private String content3;

  private TextView leftButtonView ;
  private TextView rightButton ;
  private TextView leftButton ;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    lp.dimAmount = 0.8f ;
    getWindow().setAttributes(lp);
    
    setContentView(R.layout.dialog_common_ocb);
    
    // tvContent1 is held in content1Text2, which receives content1 below.
    content1Text2 = (TextView) findViewById(R.id.tvContent1);
    content2Text = (TextView) findViewById(R.id.tvContent2);
    content3Text = (TextView) findViewById(R.id.tvContent3);
    leftButtonView = (TextView) findViewById(R.id.tvLeft) ;
    rightButton = (TextView) findViewById(R.id.tvRight) ;

    leftButtonView.setOnClickListener(this) ;
    rightButton.setOnClickListener(this) ;

    content1Text2.setText(content1) ;
    content2Text.setText(content2) ;
    content3Text.setText(content3) ;
  }
  
  /**
   * The arguments map in order to content1, content2 and content3.
   */
  public DialogGeneralOcb(Context context, String fristValue, String secondValue, String thirdValue, DialogGeneralListener listener)
  {
    super(context, R.style.TransparentTheme3);
    
    this.listener = listener;
    this.context = context ;
    this.content1 = fristValue ;
    this.content2 = secondValue ;
    this.content3 = thirdValue ;
  }

  /**
   * Only tvLeft and tvRight are handled, and the listener is called without a null check.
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
