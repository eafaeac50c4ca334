/*
 * A layout that fills itself with a button and an image view, each sized to match the parent,
 * built the same way by all three constructors.
 */
package com.melvivio.nfilter.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class NFilterKeyButton extends RelativeLayout {
	private Context context;
	private void initViews() {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        
        Button btn = new Button(context);
        btn.setLayoutParams(params);     
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(params); 
        this.addView(btn);
        // The image view is added last, so it is drawn over the button.
        this.addView(iv);
    }
	
	public NFilterKeyButton(Context context, AttributeSet atts){
		super(context, atts);
		this.context = context;
		initViews();
	}

	public NFilterKeyButton(Context context){
		super(context);
		this.context = context;
		initViews();
	}

	public NFilterKeyButton(Context context, AttributeSet atts, int defStyle){
		super(context, atts, defStyle);
		this.context = context;
		initViews();
	}

}
