/*
 * Shows a two-row selection menu anchored to the top-right of the window, with no dimming and a
 * transparent background. Row texts come from the items array by index. Tapping a row dismisses
 * the dialog and reports its 1-based position to SelectRowListener, while tapping the outer layout
 * only dismisses.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

/**
 * 선물 내역 조회 항목을 선택하는 다이얼로그
 * <pre>
 *
 * 레이아웃 파일: 
 * 
 * 		dialog_gifthistory.xml
 * </pre>
 */
public class DialogGiftHistorySelect extends Dialog  implements android.view.View.OnClickListener  {

    
    /**
     * Paired by index with rowViews and items: entry i fills rowViews[i] with items[i].
     */
    private final int[] rowIds = {        
    		                          R.id.tvOne,  R.id.tvTwo};

    private TextView[] rowViews = new TextView[2];

    private SelectRowListener listener;
    private RelativeLayout mainLayout;
    private String titleString;
    private String[] items;
    private RelativeLayout rlOne;
    private RelativeLayout rlTwo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gifthistory);

        // Top-right gravity, no dim and a transparent window background let the dialog sit over
        // the screen corner without shading the rest.
        getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        mainLayout = (RelativeLayout)findViewById(R.id.main);
        rlOne = (RelativeLayout)findViewById(R.id.rlOne);
        rlTwo = (RelativeLayout)findViewById(R.id.rlTwo);


            // items must hold at least two entries, otherwise items[index] throws
            // ArrayIndexOutOfBoundsException.
            for(int index = 0 ; index < rowViews.length ; index ++){
            	rowViews[index] = (TextView)findViewById(rowIds[index]);
            	rowViews[index].setText(items[index]);
            }

    	rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        mainLayout.setOnClickListener(this);

    }

    public DialogGiftHistorySelect(Context context, String title, String[] items, SelectRowListener clickListener) {
    	super(context, R.style.TransparentTheme3);
    	this.listener = clickListener;
    	this.titleString = title;
    	this.items = items;
    	// The cast requires an Activity context.
    	this.activity = (Activity) context;
    }
    private Activity activity ;
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Positions are 1-based: the first row reports 1, the second 2.
            case R.id.rlOne:
                dismiss();
                listener.onRowSelected(1);
            break;

            case R.id.rlTwo:
                dismiss();
                listener.onRowSelected(2);
            break;

            case R.id.rlThree:
                dismiss();
                listener.onRowSelected(3);
            break;
            // Tapping the background area closes the dialog without any callback.
            case R.id.main:
                dismiss();
                break;


        }
    }
    
    public interface SelectRowListener{
    	void onRowSelected(int order);
    	
    }
}
