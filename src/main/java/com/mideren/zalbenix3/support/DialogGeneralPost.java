/*
 * Shows a dimmed dialog with a title, content text, a checkbox and either one or two buttons, all
 * built from constructor values that onCreate applies to the views. When count is non-zero, two
 * extra lines show count and 30000 minus count, each formatted and wrapped in decoded text. Button
 * taps never close the dialog: onClick stores the checkbox state as the tapped view's tag and
 * hands the dialog and view to DialogGeneralListener, which decides whether to dismiss. show
 * refuses to display over an Activity that is finishing or destroyed.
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

import com.zalbenix.chipmanager.entity.TransData;
import com.mideren.zalbenix3.R;
import com.mideren.cashbeewear.packet.Opcodes;

/**
 * 공용 다이얼로그
 * <pre>
 *
 * 레이아웃 파일: 
 * 
 * 		dialog_common_post.xml
 * </pre>
 */
public class DialogGeneralPost extends Dialog  implements android.view.View.OnClickListener {
	/**
	 * Zero selects the layout without the two count lines; any other value fills them in onCreate.
	 */
	private int count;
	private LinearLayout content4Layout;
	private LinearLayout content5Layout;
	private TextView centerText;
	private TextView contentText;
	private TextView content2Text;
	private TextView content3Text;
	private TextView leftText;
	private TextView rightText;
	private TextView titleText;
	private View line1View;
	private View line2View;
	private DialogGeneralListener listener;
	/**
	 * When non-null it wins over contentString, because onCreate applies it after the plain text.
	 */
	private Spanned spannedContent;
	private Context context;
	private String titleString;
	private String contentString;
	private String leftString;
	private String rightString;
	
	private CheckBox checkBox = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
        // A fresh LayoutParams is applied so the area behind the dialog is dimmed to 0.8.
        WindowManager.LayoutParams ly = new WindowManager.LayoutParams();
		ly.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		ly.dimAmount = 0.8f;
		getWindow().setAttributes(ly);
        setContentView(R.layout.dialog_common_post);
        line1View = findViewById(R.id.viLine1);
        line2View = findViewById(R.id.viLine2);
        
        centerText = (TextView)findViewById(R.id.tvCenter);
        titleText = (TextView)findViewById(R.id.tvTitle);
        contentText = (TextView)findViewById(R.id.tvContent);
        content2Text = (TextView)findViewById(R.id.tvContent2);        
        content3Text = (TextView)findViewById(R.id.tvContent3);
        content4Layout = (LinearLayout)findViewById(R.id.llContent4);
        content5Layout = (LinearLayout)findViewById(R.id.llContent5);
        
        leftText = (TextView)findViewById(R.id.tvLeft);
        rightText = (TextView)findViewById(R.id.tvRight);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this); 
        centerText.setOnClickListener(this);
        
        checkBox = (CheckBox)findViewById(R.id.cb);

        
        
        // Constructor values are read only here, so changing them later does not update a dialog
        // that is already created; a null title or right label leaves the layout's own text.
        if(titleString != null)
        	titleText.setText(titleString);
        if(rightString != null)
        	rightText.setText(rightString);
        
        // No left label means a single-button layout: the left button and its divider are hidden
        // and the center button stays. With a left label, the center button and line1 are hidden
        // and the left and right buttons are shown.
        if(leftString == null) {
        	line2View.setVisibility(View.GONE);
        	leftText.setVisibility(View.GONE);	
        	
        	contentText.setVisibility(View.VISIBLE);
        } else {
        	contentText.setVisibility(View.VISIBLE);
        	line1View.setVisibility(View.GONE);
            centerText.setVisibility(View.GONE);
        	line2View.setVisibility(View.VISIBLE);
        	leftText.setVisibility(View.VISIBLE);
        	leftText.setText(leftString);
        }
        
        contentText.setText(contentString);
        
        // Worked example: count 1200 writes the formatted 1200 into the second line and the
        // formatted 28800 (30000 - 1200) into the third, and shows content5Layout; count 0 hides
        // both lines and content5Layout.
        if(count == 0) {
            content2Text.setVisibility(View.GONE);
            content3Text.setVisibility(View.GONE);
            content4Layout.setVisibility(View.VISIBLE);
            content5Layout.setVisibility(View.GONE);
        } else {
            content2Text.setText(TransData.xorDecode("") + CommonUtility.formatNumberString(
                    String.valueOf(count)) + Opcodes.xorDecode(""));
            
            content3Text.setText(TransData.xorDecode("") + CommonUtility.formatNumberString(
                    String.valueOf((30000 - count))) + Opcodes.xorDecode(""));
            
            content2Text.setVisibility(View.VISIBLE);
            content3Text.setVisibility(View.VISIBLE);
            content4Layout.setVisibility(View.VISIBLE);
            content5Layout.setVisibility(View.VISIBLE);
        }       
        
        if(spannedContent != null) {
        	contentText.setText(spannedContent);
        }
    }
	
	/**
	 * 컨텐츠 중간정렬할때
	 */
	public void centerContentText() {
		// contentText is assigned in onCreate, so calling this before the dialog is created does
		// nothing.
		if(contentText != null )
			contentText.setGravity(Gravity.CENTER);
	}
	
    public DialogGeneralPost(Context context, String title, String content, String leftText, String rightText,
    		int count, DialogGeneralListener clickListener) {
    	super(context, R.style.TransparentTheme3);
		this.listener = clickListener;
	    this.context = context;
	    this.titleString = title;
	    this.contentString = content;
	    this.leftString = leftText;
	    this.rightString = rightText;
	    this.count = count;
    }

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Each branch puts the Boolean checkbox state into the clicked view's tag so the listener
		// can read it with getTag(); the listener must be non-null and receives this dialog so it
		// can dismiss it.
		switch(v.getId()){
		case R.id.tvRight:
			 v.setTag(checkBox.isChecked());
			listener.onRightClicked(this, v);
			break;
		case R.id.tvLeft:
			 v.setTag(checkBox.isChecked());
			listener.onLeftClicked(this, v);
		break;
		case R.id.tvCenter:
			 v.setTag(checkBox.isChecked());
			 listener.onCenterClicked(this, v);
		break;
		
		}		
	}			
	
	public interface DialogGeneralListener{
		void onRightClicked(Dialog dialog, View view);
		void onLeftClicked(Dialog dialog, View view);
		void onCenterClicked(Dialog dialog, View view);
	}

	@Override
	public void show() {
		// A null context shows nothing; a non-Activity context shows without the lifecycle check.
		if(context !=null){
			if(context instanceof Activity){
				Activity aca = (Activity)context;
				if(aca.isFinishing() || CommonUtility.isActivityDestroyed(context))
					return;
				
			}
			super.show();
		}	
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return super.dispatchKeyShortcutEvent(event);
	}

}
