/*
 * Shows a dimmed confirmation dialog with a message line and three amounts, and reports left or
 * right button taps to a listener. The constructor stores the values. onCreate inserts each one
 * into a format string resource, with the amounts first passed through
 * CommonUtility.formatAmountPlain as decimal strings. Neither button dismisses the dialog itself;
 * the listener gets the dialog and decides.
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

public class DialogGeneralCharge extends Dialog implements android.view.View.OnClickListener {
  public interface DialogGeneralListener {
    public void onRightClick(Dialog dialog);

    public void onLeftClick(Dialog dialog);
  }

  private DialogGeneralListener listener;
  private TextView content1Text;
  private TextView content2Text;
  private TextView content3Text;
  private TextView content4Text;
  private Context context;
  /**
   * Used as the format argument of dialog_common_charge_text1.
   */
  private String message;
  private int amount1;
  private int amount2;
  private int amount3;

  private TextView leftButton;
  private TextView rightButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    lp.dimAmount = 0.8f;
    getWindow().setAttributes(lp);

    setContentView(R.layout.dialog_common_charge);

    content1Text = (TextView) findViewById(R.id.tvContent1);
    content2Text = (TextView) findViewById(R.id.tvContent2);
    content3Text = (TextView) findViewById(R.id.tvContent3);
    content4Text = (TextView) findViewById(R.id.tvContent4);
    leftButton = (TextView) findViewById(R.id.tvLeft);
    rightButton = (TextView) findViewById(R.id.tvRight);

    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);

    // Each amount becomes its decimal string through String.valueOf before formatting; for
    // example, 15000 becomes "15000", which is then handed to formatAmountPlain and inserted into
    // its resource string.
    content1Text.setText(context.getResources().getString(R.string.dialog_common_charge_text1, message));
    content2Text.setText(context.getResources().getString(R.string.dialog_common_charge_text2, CommonUtility.formatAmountPlain(String.valueOf(amount1))));
    content3Text.setText(context.getResources().getString(R.string.dialog_common_charge_text3, CommonUtility.formatAmountPlain(String.valueOf(amount2))));
    content4Text.setText(context.getResources().getString(R.string.dialog_common_charge_text4, CommonUtility.formatAmountPlain(String.valueOf(amount3))));
  }

  /**
   * The ints are stored unchanged and only formatted when onCreate runs.
   */
  public DialogGeneralCharge(Context context, String message, int amount1, int amount2, int amount3, DialogGeneralListener listener) {
    super(context, R.style.TransparentTheme3);

    this.listener = listener;
    this.context = context;

    this.message = message;
    this.amount1 = amount1;
    this.amount2 = amount2;
    this.amount3 = amount3;
  }

  /**
   * Views other than the two buttons are ignored, and the listener is called without a null check.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvLeft:
        listener.onLeftClick(this);
        break;
      case R.id.tvRight:
        listener.onRightClick(this);
        break;
    }
  }

  /**
   * Skips showing when the Activity context is finishing or destroyed, and does nothing for a null
   * context.
   */
  @Override
  public void show() {
    if (context != null) {
      if (context instanceof Activity) {
        Activity activity = (Activity) context;
        if (activity.isFinishing() || CommonUtility.isActivityDestroyed(context)) {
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
