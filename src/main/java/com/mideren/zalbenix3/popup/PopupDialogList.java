/*
 * Shows one entry from a serialized list of popup models, picked by an index from the launching
 * intent, as a dialog-style activity, and chains to the next entry. On create, the views are built
 * from the current model: either its HTML content in three text views or one image loaded into
 * three image views, and updateButtons then sets button labels and visibility from the model's
 * type fields. Closing, cancelling, going back or a finished Linker action each lead to
 * showNextPopup, which may save a preference and start the activity class that matches the next
 * entry's popup type. That activity gets the same list and the incremented index, and this one
 * then finishes with no animation.
 */
package com.mideren.zalbenix3.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalbenix.chipmanager.ChipManagerQueue;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.ZalbenixApplication;
import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.model.GiftRequestRspModel;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.model.RewardType;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.Linker;

import java.io.Serializable;
import java.util.List;

public class PopupDialogList extends Activity implements OnClickListener {

	/**
	 * Every type-field comparison in this class goes through this constant.
	 */
	private static final String emptyString = "";

	/**
	 * Set only in onCreate from the intent, which must carry a list with an entry at currentIndex,
	 * since initViews reads it at once.
	 */
	private List<PopupModel> popupList;
	/**
	 * Position of the shown entry; showNextPopup increments it even when no further activity is
	 * started.
	 */
	private int currentIndex;
	private TextView topLeftText;
	private CheckBox topLeftCheckBox;
	private ImageButton topRightButton;
	private TextView participationButton;
	private TextView cancelButton;
	/**
	 * Read from the intent; when true, showNextPopup still saves state and finishes but never
	 * opens another popup.
	 */
	private boolean stopAdvance;

	private ImageView popupImage1;
	private ImageView popupImage2;
	private ImageView popupImage3;

	private TextView popupText1;
	private TextView popupText2;
	private TextView popupText3;

	private LinearLayout bottomLayout;

	private View dividerLine;

	public PopupDialogList() {
		currentIndex = 0;
	}

	/**
	 * Advances the popup chain; every caller (close, cancel, back, Linker callback) ends this
	 * dialog through here.
	 */
	private void showNextPopup() {
		// When the box is checked, the current popup id is the preference key; depending on the
		// check type it stores today's string from CommonUtility or a blank value.
		if (topLeftCheckBox.isChecked()) {
			String url = popupList.get(currentIndex).getCheckType();
			if (!TextUtils.isEmpty(url) && !url.equals(emptyString)) {
				if (url.equals(emptyString)) {
					String next = CommonUtility.getTodayString();
					CommonUtility.savePrefString(this, popupList.get(currentIndex).getPopupId(), next);
				}
			} else {
				CommonUtility.savePrefString(this, popupList.get(currentIndex).getPopupId(), "");
			}
		}

		if (!stopAdvance) {
			// Pre-increment: with three entries and currentIndex 2, the index becomes 3, the test
			// fails, and the dialog just finishes.
			if (++currentIndex < popupList.size()) {
				// The next entry's popup type picks the activity class; if no branch matches,
				// nothing new is started.
				if (popupList.get(currentIndex).getPopupType().equals(emptyString)) {
					Intent intent = new Intent(this, PopupDialogNomal.class);
					// PopupDialogNomal takes the list and index under keys from the opposite
					// helpers to the other two branches, which match what onCreate here reads.
					intent.putExtra(GiftRequestRspModel.decodeString(""), (Serializable) popupList);
					intent.putExtra(ChipManagerQueue.decodeXor(""), currentIndex);
					startActivity(intent);
					overridePendingTransition(0, 0);
				} else if (popupList.get(currentIndex).getPopupType().equals(GiftRequestRspModel.decodeString(""))) {
					Intent intent = new Intent(this, PopupDialogBottom.class);
					intent.putExtra(ChipManagerQueue.decodeXor(""), (Serializable) popupList);
					intent.putExtra(GiftRequestRspModel.decodeString(""), currentIndex);
					startActivity(intent);
					overridePendingTransition(0, 0);
				} else if (popupList.get(currentIndex).getPopupType().equals(emptyString)) {
					Intent intent = new Intent(this, PopupDialogList.class);
					intent.putExtra(ChipManagerQueue.decodeXor(""), (Serializable) popupList);
					intent.putExtra(GiftRequestRspModel.decodeString(""), currentIndex);
					startActivity(intent);
					overridePendingTransition(0, 0);
				}
			}
		}
		// Runs whether or not a next popup was started; the zero transition after finish
		// suppresses the exit animation.
		finish();
		overridePendingTransition(0, 0);
	}

	private void initViews() {
		// Must precede setContentView, as Android rejects window features requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_popup_list);
		String backgroundUrl = popupList.get(currentIndex).getLayoutType();
		if (!TextUtils.isEmpty(backgroundUrl)) {
			if (backgroundUrl.equals(emptyString)) {
				LinearLayout totalLayout = (LinearLayout) findViewById(R.id.popup_container_layout);
				// setPadding takes pixels, so this inset is 100 px at the sides and 240 px at top
				// and bottom on every screen density.
				totalLayout.setPadding(100, 240, 100, 240);
			}
		}

		topLeftText = (TextView) findViewById(R.id.topLeftString);
		topRightButton = (ImageButton) findViewById(R.id.top_right);
		topRightButton.setOnClickListener(this);
		participationButton = (TextView) findViewById(R.id.participationbutton);
		participationButton.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.cancelbutton);
		cancelButton.setOnClickListener(this);

		popupImage1 = (ImageView) findViewById(R.id.popup_image1);
		popupImage1.setOnClickListener(this);
		popupImage2 = (ImageView) findViewById(R.id.popup_image2);
		popupImage2.setOnClickListener(this);
		popupImage3 = (ImageView) findViewById(R.id.popup_image3);
		popupImage3.setOnClickListener(this);

		popupText1 = (TextView) findViewById(R.id.popup_text1);
		popupText1.setOnClickListener(this);
		popupText2 = (TextView) findViewById(R.id.popup_text2);
		popupText2.setOnClickListener(this);
        popupText3 = (TextView) findViewById(R.id.popup_text3);
        popupText3.setOnClickListener(this);

		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

		topLeftCheckBox = (CheckBox) findViewById(R.id.top_left);
		dividerLine = findViewById(R.id.viLine1);



		// The three image and text slots act as a unit: all three text views get the same content,
		// or all three image views show the same image.
		if (popupList.get(currentIndex).getImageUrl().equals(emptyString)) {
			popupImage1.setVisibility(View.GONE);
			popupText1.setVisibility(View.VISIBLE);

			// Html.fromHtml with flags exists from API 24; on older versions the raw content is
			// set, so any markup appears as literal text.
			if (Build.VERSION.SDK_INT >= 24) {
				popupText1.setText(Html.fromHtml(popupList.get(currentIndex).getContent(), Html.FROM_HTML_MODE_LEGACY));
			} else {
				popupText1.setText(popupList.get(currentIndex).getContent());
			}

			popupImage2.setVisibility(View.GONE);
			popupText2.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= 24) {
				popupText2.setText(Html.fromHtml(popupList.get(currentIndex).getContent(), Html.FROM_HTML_MODE_LEGACY));
			} else {
				popupText2.setText(popupList.get(currentIndex).getContent());
			}

			popupImage3.setVisibility(View.GONE);
			popupText3.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= 24) {
				popupText3.setText(Html.fromHtml(popupList.get(currentIndex).getContent(), Html.FROM_HTML_MODE_LEGACY));
			} else {
				popupText3.setText(popupList.get(currentIndex).getContent());
			}

		} else {
			popupImage1.setVisibility(View.VISIBLE);
			popupText1.setVisibility(View.GONE);

			popupImage2.setVisibility(View.VISIBLE);
			popupText2.setVisibility(View.GONE);

			popupImage3.setVisibility(View.VISIBLE);
			popupText3.setVisibility(View.GONE);

			loadImages();
		}

		// Runs last because it relies on the view fields found above.
		updateButtons();
	}

	/**
	 * Only reads the current model; buttons are only ever hidden here, never re-shown, which works
	 * because each popup gets a fresh activity.
	 */
	private void updateButtons() {
		String checkTitle = popupList.get(currentIndex).getCheckType();
		if (!TextUtils.isEmpty(checkTitle)) {
			if (!checkTitle.equals(emptyString)) {
				topLeftText.setText(GiftRequestRspModel.decodeString(""));
			} else {
				topLeftText.setText(ChipManagerQueue.decodeXor(""));
			}
		} else {
			topLeftText.setText(ChipManagerQueue.decodeXor(""));
		}

		// A missing close type hides the top-right button, the same as a matching one.
		String closeButton = popupList.get(currentIndex).getCloseButtonType();
		if (!TextUtils.isEmpty(closeButton)) {
			if (closeButton.equals(emptyString)) {
				topRightButton.setVisibility(View.GONE);
			} else {
				topRightButton.setVisibility(View.VISIBLE);
			}
		} else {
			topRightButton.setVisibility(View.GONE);
		}

		// A confirm type that matches none of the branches hides the button; one branch uses the
		// model's own confirm text instead of a fixed label.
		String sTitle = popupList.get(currentIndex).getConfirmButtonType();
		if (!TextUtils.isEmpty(sTitle) && !sTitle.equals(emptyString)) {
			if (sTitle.equals(emptyString)) {
				participationButton.setText(ChipManagerQueue.decodeXor(""));
		    } else if (sTitle.equals(emptyString)) {
				participationButton.setText(GiftRequestRspModel.decodeString(""));
			} else if (sTitle.equals(emptyString)) {
				participationButton.setText(ChipManagerQueue.decodeXor(""));
			} else if (sTitle.equals(emptyString)) {
				participationButton.setText(popupList.get(currentIndex).getConfirmButtonText());
			} else {
				participationButton.setVisibility(View.GONE);
			}
		} else {
			participationButton.setVisibility(View.GONE);
		}

		// Hiding the cancel button also hides the divider line that sits next to it.
		String xTitle = popupList.get(currentIndex).getCancelButtonType();
		if (!TextUtils.isEmpty(xTitle) && !xTitle.equals(emptyString)) {
			if (xTitle.equals(emptyString)) {
				cancelButton.setText(GiftRequestRspModel.decodeString(""));
			} else if (xTitle.equals(emptyString)) {
				cancelButton.setText(ChipManagerQueue.decodeXor(""));
			} else if (xTitle.equals(emptyString)) {
				cancelButton.setText(GiftRequestRspModel.decodeString(""));
			} else if (xTitle.equals(emptyString)) {
				cancelButton.setText(ChipManagerQueue.decodeXor(""));
			} else {
				dividerLine.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
			}
		} else {
			dividerLine.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
		// With both bottom buttons gone the whole bar is removed, so no empty strip is left.
		if (participationButton.getVisibility() == View.GONE
				&& cancelButton.getVisibility() == View.GONE) {
			bottomLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_right:
			showNextPopup();
			break;
		case R.id.cancelbutton:
			// For this cancel type the app is shut down: the second showNextPopup sees the index
			// already moved by the first, then the application's service is stopped and the
			// process killed.
			if (popupList.get(currentIndex).getCancelButtonType().equals(emptyString)) {
				showNextPopup();
				showNextPopup();
				ZalbenixApplication.instance.stopService();
				moveTaskToBack(true);
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				showNextPopup();
			}
			break;
		case R.id.popup_image1:
		case R.id.popup_image2:
		case R.id.popup_image3:
		case R.id.popup_text1:
		case R.id.popup_text2:
		case R.id.popup_text3:
		case R.id.participationbutton:
			// Every content view and the confirm button share this path, handing the model's link,
			// reward and message data to Linker.
			String PopupTypePopup = popupList.get(currentIndex).getLinkUrl();
			LinkType PopupTypeLiunk = LinkType.fromCode(popupList.get(currentIndex).getLinkType());
			RewardType PopupTypeRewardType = RewardType.fromCode(popupList.get(currentIndex).getRewardType());
			String PopupTypePrizeMsgTxt = popupList.get(currentIndex).getPrizeMessage();
			boolean PopupTypeCouponStamp = popupList.get(currentIndex).isCouponStamp();
			// The popup id goes into the slot Linker takes after the coupon-stamp flag.
			String PopupTypePrizeCouponUrl = popupList.get(currentIndex).getPopupId();

			// A cancelled action leaves this popup open; any other result, success or not,
			// advances the chain.
			Linker linker = new Linker(new Linker.OnActionFinishListener() {
				@Override
				public void onActionFinish(boolean isSuccess, boolean isCanceled) {
					if (isCanceled) {
						return;
					}
					showNextPopup();
				}
			});
			// The start date must be set before link is called, as link runs the action.
			linker.setStartDate(popupList.get(currentIndex).getStartDate());
			linker.link(this, PopupTypeLiunk, PopupTypePopup, PopupTypeRewardType, PopupTypePrizeMsgTxt, PopupTypeCouponStamp, PopupTypePrizeCouponUrl, Linker.LinkerType.POPUP, popupList.get(currentIndex).getContent(),popupList.get(currentIndex).getImageUrl(), GiftRequestRspModel.decodeString(""));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unchecked cast: the extra must be the serialized List<PopupModel> sent by showNextPopup
		// or another launcher.
		popupList = (List<PopupModel>) getIntent().getSerializableExtra(ChipManagerQueue.decodeXor(""));
		currentIndex = getIntent().getIntExtra(GiftRequestRspModel.decodeString(""), 0);
		// Index defaults to 0 and stopAdvance to false when the extras are absent.
		stopAdvance = getIntent().getBooleanExtra(ChipManagerQueue.decodeXor(""), false);
		initViews();
	}

	/**
	 * Does nothing when the image path is empty or equals the decoded sentinel, leaving the image
	 * views blank.
	 */
	private void loadImages() {
		String sImgUrl = popupList.get(currentIndex).getImageUrl();
		if (!TextUtils.isEmpty(sImgUrl) && !ChipManagerQueue.decodeXor("").equals(sImgUrl)) {
			// Inserting at 0 on an empty builder then appending gives plain concatenation: a path
			// of img/a.png yields the base URL directly followed by img/a.png, with no separator
			// added.
			String imgUrl = new StringBuilder().insert(0, CommonConstant.IMAGE_BASE_URL).append(sImgUrl).toString();
			// DiskCacheStrategy.ALL keeps both source and transformed images, so the repeated
			// loads of this URL can be served from Glide's caches.
			Glide.with(this).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(popupImage1);
			Glide.with(this).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(popupImage2);
			Glide.with(this).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(popupImage3);
		}
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity by default; showNextPopup still runs to save
        // the checkbox state and open the next entry.
        showNextPopup();
    }
}
