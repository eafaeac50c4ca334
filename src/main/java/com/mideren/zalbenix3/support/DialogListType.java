/*
 * Shows a titled list of strings whose single selection is tracked by CbListAdapter, plus OK and
 * an optionally hidden Cancel. On OK the dialog closes and, if the adapter has a selection, passes
 * the chosen string and its 0-based index to ListSelectDialogListener; with nothing selected it
 * closes silently.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.adapter.CbListAdapter;

/**
 * 목록에서 항목을 선택하는 다이얼로그
 * <pre>
 *
 * 레이아웃 파일: 
 * 
 * 		dialog_list_general.xml
 * </pre>
 */
public class DialogListType extends Dialog  implements android.view.View.OnClickListener  {

	private static final String TAG = "DialogListType";
	private TextView okText;
	private TextView cancelText;
	private ListView listView;
    private String[] items;
	private ListSelectDialogListener listener;
	private TextView titleText;
	private String titleString;

	private CbListAdapter adapter;
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tvOk: /// ok 버튼 클릭 
			dismiss();
			// -1 means no row is selected. Otherwise the index addresses items directly, so
			// choosing the third row calls onItemSelected(items[2], 2).
			int selectItem = adapter.getSelectedPosition();
			if(selectItem != -1) {
				String selectString = items[selectItem];
				listener.onItemSelected(selectString, selectItem);
			}
			break;

		case R.id.tvCancel:	// cancel 버튼 클릭
			dismiss();
			break;
		}		
	}

	public DialogListType(Context context, ListSelectDialogListener clickListener, String title, String[] items, boolean hideCancel) {
		super(context, R.style.TransparentTheme3);
		this.listener = clickListener;
		// The cast requires an Activity, which onCreate later passes to the adapter.
		this.activity = (Activity) context;
		this.titleString = title;
		this.items = items;
		this.hideCancel = hideCancel;
	}
	
	private boolean hideCancel;
	private Activity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams ly = new WindowManager.LayoutParams();
		ly.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		ly.dimAmount = 0.8f;
		getWindow().setAttributes(ly);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_list_general);
		okText = (TextView)findViewById(R.id.tvOk);
		cancelText = (TextView)findViewById(R.id.tvCancel);
		titleText = (TextView)findViewById(R.id.tvTitle);
		titleText.setText(titleString);
		listView = (ListView)findViewById(R.id.lvList);
		// The adapter is filled from the same items array the constructor received, so list order
		// and reported indexes match items.
		adapter = new CbListAdapter(activity, R.layout.item_row_text_check);
		adapter.addAll(items);
		listView.setAdapter(adapter);
		
		// With hideCancel true, OK is the only on-screen button.
		if(hideCancel == true) cancelText.setVisibility(View.GONE);
		else cancelText.setVisibility(View.VISIBLE);
		cancelText.setOnClickListener(this);
		okText.setOnClickListener(this);
	}
	
	public interface ListSelectDialogListener{
		void onItemSelected(String selectText, int order);
	}
	
}
