/*
 * Shows a list of terms fetched from the server and lets the user tick each one, tick all of them
 * through an agree-all checkbox, or set one by returning from its detail screen. Once every
 * required term is ticked, the choices are submitted. Network replies reach onResponse and are
 * reposted to a Handler, which sends them by request id either to the terms parser or to the
 * submit handler. All of these paths share termList, which also backs PersonAdapter. Each
 * single-term change recounts the ticks against termCount to keep the agree-all box in step, then
 * refreshes the adapter.
 */
package com.mideren.zalbenix3.main.point;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.model.GiftGiveStep2RspModel;
import com.mideren.zalbenix3.provision.ActivityLPointProvisionView;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.shimmer.Shimmer;
import com.mideren.zalbenix30.CbException;
import com.mideren.zalbenix30.callback.ZalbenixAPICallbackListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPopReg extends BaseActivity implements View.OnClickListener,
	ZalbenixAPICallbackListener {

	private static final String EMPTY_TEXT = "";

	private TextView cancelButton ;
	private TextView nextButton;
	private CheckBox agreeAllCheckBox;//전체동의

	/**
	 * Wraps termList itself rather than a copy, so any change to termList shows only after
	 * notifyDataSetChanged is called.
	 */
	PersonAdapter adapter;

	/**
	 * Set in handleTermsResponse to the number of entries in the top-level response array. It is
	 * compared with the count of checked terms to decide the agree-all box state.
	 */
	int termCount = 0;
	public ArrayList<TitList> termList = new ArrayList<TitList>();
	/**
	 * One term row. The UI flips checked, and required is fixed when the reply is parsed.
	 */
	public class TitList{
		public boolean checked = false ;
		public boolean required = false ;
		public String termId = EMPTY_TEXT ;
		public String termLink= EMPTY_TEXT ;
		public String termText= EMPTY_TEXT ;
		public String groupCode= EMPTY_TEXT ;
		public String groupName= EMPTY_TEXT ;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_pop_reg);
		setHeaderType(1);
		setHeaderType(9);
		CommonFAnalytics.logScreenView(this);

		// 타이틀 텍스트 설정
		setTitleText(R.string.cb_pop_reg_title);

		ListView listView = (ListView) findViewById(R.id.listview);

		adapter = new PersonAdapter(this, R.layout.lpoint_custom_listview_row, termList);
		listView.setAdapter(adapter);

		// 전체동의
		agreeAllCheckBox = (CheckBox) findViewById(R.id.cbTermsAgreeAll);
		agreeAllCheckBox.setOnClickListener(this);

		// 취소 및 동의 버튼
		nextButton = (TextView) findViewById(R.id.tvStep1NextBtn);
		nextButton.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.tvStep1CancelBtn);
		cancelButton.setOnClickListener(this);

		// 약관동의 목록 가져오기
		requestTerms();
	}//end onCreate



	/**
	 * requestCode is the row position passed by openProvisionView, so it indexes termList
	 * directly. Only RESULT_OK is handled, so backing out of the detail screen leaves the row's
	 * flag unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode == RESULT_OK){
			String result = data.getStringExtra(CbException.decodeXorString(""));

			if("".equals(result)){
				termList.get(requestCode).checked = true ;
			}else{
				termList.get(requestCode).checked = false ;
			}

			// If, for example, termCount is 3 and three terms are now checked, the agree-all box
			// is ticked; two checked terms clear it.
			int countAgree = 0 ;
			for(int i = 0 ; i < termList.size() ; i++){
				if(termList.get(i).checked){
					countAgree++ ;
				}
			}

			if(countAgree == termCount){
				agreeAllCheckBox.setChecked(true);
			}else{
				agreeAllCheckBox.setChecked(false);
			}
			adapter.notifyDataSetChanged();
			checkRequiredTerms();
		}
	}



	/**
	 * Packs the request id, result code and body into a Message so handling runs on the Handler's
	 * thread; the message argument is not passed on.
	 */
	@Override
	public void onResponse(int id, int resultCode, String message, String response) {
		Message msg = new Message();
		msg.what = id;
		msg.arg1 = resultCode;
		msg.obj = response;
		handler.sendMessage(msg);
	}

	// Handler
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Two ids share the terms parser; ids not listed here are ignored.
			switch (msg.what) {
			case 7031:
				handleTermsResponse(msg.arg1, (String) msg.obj);
				break;
			case 7046:
				handleSubmitResponse(msg.arg1, (String) msg.obj);
				break;
			case 7047:
				handleTermsResponse(msg.arg1, (String) msg.obj);
				break;
			}

			return false;
		}
	});



	/**
	 * The row position goes in as the request code so onActivityResult knows which term to update.
	 * The current checked state is sent along so the detail screen can show it.
	 */
	private void openProvisionView(String groupCode,String idx,String url,boolean state,int number) {
		Intent intent = new Intent(this, ActivityLPointProvisionView.class);
		intent.putExtra(GiftGiveStep2RspModel.decodeValue(""), groupCode);
		intent.putExtra(EMPTY_TEXT, idx);
		intent.putExtra(EMPTY_TEXT, url);
		intent.putExtra(CbException.decodeXorString(""),state?"":"");
		startActivityForResult(intent, number);
	}



	/**
	 * Rows are inflated from pop_custom_listview_row here, so the layout given to the constructor
	 * is used only by ArrayAdapter itself. The single holder field is reassigned on each getView
	 * call.
	 */
	private class PersonAdapter extends ArrayAdapter<TitList>{
		ViewHolderPerson holder;
		private List<WeakReference<View>> rowViews = new ArrayList<WeakReference<View>>();
		public PersonAdapter(Context context, int textViewResourceId, ArrayList<TitList> objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// A recycled row already carries its holder in its tag, so inflation and view lookup
			// happen only for new rows.
			if(row == null)
			{
				LayoutInflater inflater = (LayoutInflater) getSystemService(Shimmer.decryptString(""));
				row = inflater.inflate(R.layout.pop_custom_listview_row, null);
				holder = new ViewHolderPerson();
				holder.bottomLayout = (LinearLayout) row.findViewById(R.id.bottom_layout);
				holder.checkView = (TextView)row.findViewById(R.id.cbTerms2);
				holder.detailButton = (TextView) row.findViewById(R.id.tvTerms2Detail);
				holder.titleText = (TextView) row.findViewById(R.id.tvTerms2);
				holder.rowLayout = (LinearLayout) row.findViewById(R.id.llTerms2);
				row.setTag(holder);
			}else{
				holder = (ViewHolderPerson)row.getTag();
			}

			if(termList.get(position).checked){
				holder.checkView.setBackgroundResource(R.drawable.zalbenix_checkbox_select);
			}else {
				holder.checkView.setBackgroundResource(R.drawable.zalbenix_checkbox_nor);
			}

			holder.titleText.setText(termList.get(position).termText);

			// Listeners are set again on every bind so a recycled row acts on its new position
			// rather than the one it was first built for.
			holder.detailButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openProvisionView(termList.get(position).groupCode,termList.get(position).termId,termList.get(position).termLink,termList.get(position).checked,position);
				}
			});

			// The position is stored in the tag and read back on click, so the handler toggles the
			// row currently shown.
			holder.rowLayout.setTag(position);
			holder.rowLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This local shadows the captured position and takes its value from the tag.
					int position = (Integer) v.getTag();
					if(termList.get(position).checked){
						termList.get(position).checked = false ;
					}else {
						termList.get(position).checked = true ;
					}


					int countAgree = 0 ;
					for(int i = 0 ; i < termList.size() ; i++){
						if(termList.get(i).checked){
							countAgree++ ;
						}
					}

					if(countAgree == termCount){
						agreeAllCheckBox.setChecked(true);
					}else{
						agreeAllCheckBox.setChecked(false);
					}
					adapter.notifyDataSetChanged();

					checkRequiredTerms();
				}
			});

			return row;
		}
	}

	class ViewHolderPerson
	{
		public LinearLayout bottomLayout = null;
		public TextView checkView = null;
		public TextView titleText = null;
		public TextView detailButton = null;
		public LinearLayout rowLayout = null;
	}

	public void checkRequiredTerms() {
		for(int i = 0 ; i < termList.size() ; i++){
			if(termList.get(i).required && !termList.get(i).checked){
				return ;
			}
		}
	}


	@Override
	public void onClick(View v){
		switch(v.getId()) {

		// 전체 동의
		case R.id.cbTermsAgreeAll:

			// Uses the box's state after the click and copies it to every term. termCount is not
			// consulted, because the box already shows the intended state.
			for(int i = 0 ; i < termList.size() ; i++){
				if(((CheckBox)v).isChecked()){
					termList.get(i).checked = true ;
				}else{
					termList.get(i).checked = false ;
				}
			}
			adapter.notifyDataSetChanged();
			checkRequiredTerms();

			break;


		case R.id.tvStep1NextBtn://등록 버튼

			// Stops at the first required term that is unchecked. In that case the user is told to
			// agree, and nothing is sent.
			boolean doStep2 = true ;
			for(int i = 0 ; i < termList.size() ; i++){
				if(termList.get(i).required){
					if(!termList.get(i).checked){
						doStep2 = false ;
						break;
					}
				}
			}

			if(!doStep2){
				showMessage(getString(R.string.cb_toast_select_necessary_agree), false);
				return;
			}

			submitRegistration();
			break;


		case R.id.tvStep1CancelBtn://취소 버튼 클릭
			finish();
			break;
		}
	}


	// 약관 리스트 가져오기
	public void requestTerms() {
		try {
			// The progress indicator is hidden by the reply handlers; the reply arrives through
			// onResponse.
			showProgress();
			apiManager.requestWithTag(this, 7253, EMPTY_TEXT, this);
		} catch (Exception e) {
			showMessage(EMPTY_TEXT, true);
		}
	}

	// 약관 동의 내용 전송
	private void submitRegistration() {
		// Reads termList entries 0 to 3, so at least four terms must be loaded. With fewer, the
		// index error falls into the catch and a generic message is shown.
		showProgress();
		try {
			JSONObject reqInfo = new JSONObject();

			reqInfo.put(EMPTY_TEXT, GiftGiveStep2RspModel.decodeValue(""));

			reqInfo.put(EMPTY_TEXT, EMPTY_TEXT);
			reqInfo.put(EMPTY_TEXT, EMPTY_TEXT);

			reqInfo.put(EMPTY_TEXT, EMPTY_TEXT);

			reqInfo.put(EMPTY_TEXT, EMPTY_TEXT);

			reqInfo.put(EMPTY_TEXT, termList.get(0).checked?EMPTY_TEXT:EMPTY_TEXT);
			reqInfo.put(EMPTY_TEXT, termList.get(1).checked?EMPTY_TEXT:EMPTY_TEXT);
			reqInfo.put(EMPTY_TEXT, termList.get(2).checked?EMPTY_TEXT:EMPTY_TEXT);
			reqInfo.put(EMPTY_TEXT, !termList.get(3).checked?EMPTY_TEXT:EMPTY_TEXT);

			apiManager.requestWithTag(this, 7252, reqInfo.toString(), this);
		} catch (Exception e) {
			showMessage(EMPTY_TEXT, false);
		}
	}

	/**
	 * A result code of 0 means success. The body holds an array of groups, and each group holds
	 * its own array of terms. Each term becomes a row that carries its group's code and name.
	 * termList is not cleared, so a repeated reply appends its rows after the existing ones. On a
	 * non-zero code, the body's "msg" field is shown instead.
	 */
	private void handleTermsResponse(int resultCode, String message) {
		hideProgress();
		try {
			if (resultCode == 0) {
				try {
					hideProgress();
					if(resultCode == 0){
						JSONObject responseData = new JSONObject(message);

						JSONArray responseList = new JSONArray(responseData.getString(CbException.decodeXorString("")));
						// Counts the groups, not the terms appended below.
						termCount = responseList.length();
						for(int i = 0 ; i < responseList.length() ; i++){
							JSONObject jResponse = responseList.getJSONObject(i);

							String groupCode = jResponse.getString(GiftGiveStep2RspModel.decodeValue(""));
							String groupName = jResponse.getString(CbException.decodeXorString(""));

							TitList trm = new TitList();
							trm.required = false ;
							trm.groupCode = groupCode ;
							trm.groupName = groupName ;

							String termsListStr = jResponse.getString(GiftGiveStep2RspModel.decodeValue(""));
							JSONArray termsList = new JSONArray(termsListStr);
							for(int j = 0 ; j < termsList.length() ; j++){
								TitList trmData = new TitList();

								JSONObject jData = termsList.getJSONObject(j);

								trmData.groupCode = groupCode ;
								trmData.groupName = groupName ;
								trmData.termId = jData.getString(EMPTY_TEXT);
								trmData.termLink = jData.getString(EMPTY_TEXT);
								trmData.termText = jData.getString(CbException.decodeXorString(""));

								// A term is marked required when its text contains the decoded
								// marker; otherwise it is optional.
								if(trmData.termText.contains(GiftGiveStep2RspModel.decodeValue(""))){
									trmData.required = true ;
								}else{
									trmData.required = false ;
								}

								termList.add(trmData);
							}
						}

						adapter.notifyDataSetChanged();
						checkRequiredTerms();
					}else {
						JSONObject reponseData = new JSONObject(message);
						showMessage(reponseData.optString(EMPTY_TEXT), false);
					}

				} catch (Exception e) {
					showMessage(EMPTY_TEXT, false);
				}
			} else {
				JSONObject reponseData = new JSONObject(message);
				showMessage(reponseData.getString("msg"), false);
			}
		} catch (JSONException e) {
			showMessage(EMPTY_TEXT, false);
		}
	}
	/**
	 * The body is parsed before the result code is checked, so a reply that is not JSON shows the
	 * generic message whatever its code.
	 */
	private void handleSubmitResponse(int resultCode, String message) {
		hideProgress();

		try {
			JSONObject responseData = new JSONObject(message);
			if(resultCode == 0){
				// Resets the cached user status as soon as the server reports success, before the
				// status field is examined.
				ZalbenixApplication.userInfo.popStatus = EMPTY_TEXT ;
				String getStatus = responseData.getString(EMPTY_TEXT);
				// For this status, a notice dialog that cannot be cancelled replaces the plain
				// message. Only its right button resets mainLaunchState to 0 and closes the
				// screen; the other buttons just dismiss it and leave the user here.
				if(getStatus.equals(CbException.decodeXorString(""))) {
					final DialogGeneral popNoticeDialog = new DialogGeneral(
							ActivityPopReg.this,
							getString(R.string.cb_common_notice),
							getString(R.string.cb_charge_popup13), null, null, new DialogGeneral.DialogGeneralListener() {
						@Override
						public void onRightClick(Dialog dialog, View v) {
							dialog.dismiss();
							ZalbenixApplication.mainLaunchState = 0;
							ActivityPopReg.this.finish();
						}

						@Override
						public void onLeftClick(Dialog dialog, View v) {
							dialog.dismiss();
						}

						@Override
						public void onExtraClick(Dialog dialog, View v) {
							dialog.dismiss();
						}
					});
					popNoticeDialog.setCancelable(false);
					popNoticeDialog.show();
					return;
				}

				// Any other success status shows the server's text and keeps the screen open.
				showMessage(responseData.getString(EMPTY_TEXT),false);
			} else {
				showMessage(responseData.getString("msg"), false);
			}
		} catch (Exception e) {
			showMessage(EMPTY_TEXT, false);
		}
	}
}
