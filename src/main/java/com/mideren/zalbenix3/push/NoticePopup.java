/*
 * Shows a push notice as a dialog-style activity, with a title and text from intent extras and a
 * close button. When the detail flag is set, a second button opens ActivityNotiList with the
 * detail data and closes the popup. Otherwise the close button is widened to fill the row alone.
 * On every resume it builds a PendingIntent and enables NFC foreground dispatch, so scanned tags
 * are delivered to this activity while it is in front.
 */
package com.mideren.zalbenix3.push;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.vo.PaymentMeans;
import com.mideren.zalbenix3.webview.ActivityNotiList;
import com.mideren.zalbenix30.support.ZalbenixResultCode;

public final class NoticePopup extends Activity {

	private TextView titleView = null;
	private TextView contentView = null;
	private TextView closeView = null;
	private TextView detailView = null;
	private View lineView = null;
	/**
	 * One intent reused by the detail button; its class, flags and extra are set on each tap.
	 */
	private Intent detailIntent = null;

	private String title = "";
	private String content = "";
	private boolean hasDetail = false;
	private String detailData = "";
	private String extraText = "";
	private String subtitle = "";
	private String code = "";
	private String extraH = "";
	private String extraG = "";

	private static final String emptyA = "";
	private static final String emptyB = "";
	private static final String emptyC = "";
	private static final String emptyH = "";
	private static final String emptyJ = "";
	private static final String emptyM = "";

	private static final String emptyI = "";

	private NfcAdapter nfcAdapter;
	private PendingIntent pendingIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notice_popup);

		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// NFC 포그라운드 디스패치용 PendingIntent
		pendingIntent = PendingIntent.
				getActivity(
						this,
						1014,
						new Intent(this, getClass()).addFlags(1 << 29),
						PendingIntent.FLAG_UPDATE_CURRENT | 1 << 25);



		Intent intent = getIntent();

		title = intent.getStringExtra(PaymentMeans.decodeXorString(""));
		content = intent.getStringExtra(ZalbenixResultCode.decrypt(""));
		hasDetail = intent.getBooleanExtra(PaymentMeans.decodeXorString(""), false);
		detailData = intent.getStringExtra(ZalbenixResultCode.decrypt(""));
		extraText = intent.getStringExtra(emptyH);
		subtitle = intent.getStringExtra(PaymentMeans.decodeXorString(""));
		code = intent.getStringExtra(ZalbenixResultCode.decrypt(""));
		extraH = intent.getStringExtra(emptyJ);
		extraG = intent.getStringExtra(emptyI);

		titleView = findViewById(R.id.tvTitle);
		titleView.setText(title);

		contentView = findViewById(R.id.tvContent);
		contentView.setText(content);

		closeView = findViewById(R.id.tvClose);
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lineView = findViewById(R.id.line);
		detailIntent = new Intent();

		detailView = findViewById(R.id.tvDetail);
		detailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With the detail flag off the button is hidden, so this check guards only against
				// a tap that reaches it anyway.
				if(hasDetail) {
					detailIntent.setClass(NoticePopup.this, ActivityNotiList.class);
					// CLEAR_TOP reuses an existing list activity in the task. NEW_TASK lets the
					// list start outside this popup's task before the popup finishes.
					detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					detailIntent.putExtra(emptyC, detailData);
					startActivity(detailIntent);
					finish();
				}
			}
		});

		if(hasDetail) {
			lineView.setVisibility(View.VISIBLE);
			detailView.setVisibility(View.VISIBLE);
		}
		else {
			lineView.setVisibility(View.GONE);
			detailView.setVisibility(View.GONE);

			// Converts 50 dp to pixels using the display density; for example, density 2.0 gives
			// 100 px.
			int pixelValue = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					50,
					getApplicationContext().getResources().getDisplayMetrics()
			);
			// A width of 0 with weight 1.0 makes the close button take all the free width in its
			// row.
			LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(
					0,
					pixelValue,
					1.0f
			);

			closeView.setLayoutParams(params);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// getDefaultAdapter returns null on devices without NFC. The resulting exception is caught
		// here and ignored, so the popup still works.
		try {
			pendingIntent = PendingIntent.
					getActivity(
							this,
							1014,
							new Intent(this, getClass()).addFlags(1 << 29),
							PendingIntent.FLAG_UPDATE_CURRENT | 1 << 25);
			// Null filters and tech lists send every discovered tag to this activity while it is
			// resumed.
			nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
		} catch(Exception exception) {
			// DO NOT ANYTHING
		}
	}

}
