/*
 * Binds an expandable coupon list. Each group row is a coupon with a title and a Korean-formatted
 * expiry date, and each child row beneath it shows a validity date, a barcode number and a
 * CODE_128 barcode image drawn at bind time. groups and children are parallel lists:
 * children.get(i) holds the child coupons of groups.get(i). Both row types reuse inflated views
 * through holders stored as the view tag. The holders and text fragments live in fields that every
 * bind overwrites before reading them. Tapping a child's barcode image or number opens a dialog
 * showing that barcode.
 */
package com.mideren.zalbenix3.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbenix.chipmanager.entity.PurchaseData;
import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.bgsvc.notificationsvc.NotificationService;
import com.mideren.zalbenix3.cashbeesvc.item.CouponItem;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.support.DialogBarcode;
import com.mideren.zalbenix3.support.DialogCouponBarcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;

public class CouponBoxAdapter extends BaseExpandableListAdapter {

	private final static String TAG = CouponBoxAdapter.class.getSimpleName();

	/**
	 * The inflater is created once in the constructor and shared by both row types.
	 */
	private LayoutInflater inflater;
	private ArrayList<CouponItem> groups = null;
	private ArrayList<ArrayList<CouponItem>> children = null;
	/**
	 * Each getGroupView or getChildView call reassigns these holders before using them, so their
	 * values only mean something within a single call.
	 */
	private CouponBoxAdapter.GroupViewHolder groupHolder = null;
	private CouponBoxAdapter.ChildViewHolder childHolder = null;

	private Activity activity = null;
	private DialogBarcode barcodeDialog;

	/**
	 * Scratch text is rebuilt in every bind, group and child alike, before it is read.
	 */
	private String sDate = "";
	private String sStr = "";
	private String sStr1 = "";

	public CouponBoxAdapter(Activity activity, ArrayList<CouponItem> groups,
			ArrayList<ArrayList<CouponItem>> children) {

		this.activity = activity;

		this.groups = groups;
		this.children = children;

		// The inflater is looked up from the activity under the service name returned by
		// NotificationService.decode.
		inflater = (LayoutInflater) this.activity
				.getSystemService(NotificationService.decode(""));
	}

	@Override
	public CouponItem getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// children must have an entry at every group index; otherwise get throws for that group.
		return children.get(groupPosition).size();

	}

	public final class GroupViewHolder {
		TextView titleView;
		TextView useTitleView; // 사용완료 타이틀
		TextView dateView;
		TextView useDateView; // 사용완료 날짜
		ImageView normalIcon; // 쿠폰이미지
		ImageView useIcon; // 사용완료 쿠폰이미지
		ImageView useStateView; // 사용완료 상태
		ImageView arrowView; // 화살표
	}

	public final class ChildViewHolder {
		TextView orderNoView; // 차증 주문번호
		ImageView couponView; // 쿠폰이미지
		TextView dDayView; // 유효기간
		ImageView barcodeView; // 바코드 이미지
		TextView barcodeNoView;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, ViewGroup parent) {

		// A layout is inflated only when no recycled row is offered; a recycled row brings its
		// holder back through the tag.
		if (convertView == null) {
			groupHolder = new GroupViewHolder();

			// 그룹일때.... 부모.......
			convertView = inflater.inflate(R.layout.parent_list, null);
			groupHolder.titleView = (TextView) convertView
					.findViewById(R.id.tvTitle);
			groupHolder.useTitleView = (TextView) convertView
					.findViewById(R.id.tvUseTitle);
			groupHolder.dateView = (TextView) convertView
					.findViewById(R.id.tvDate);
			groupHolder.useDateView = (TextView) convertView
					.findViewById(R.id.tvUseDate);
			groupHolder.normalIcon = (ImageView) convertView
					.findViewById(R.id.ivNomarIcon);
			groupHolder.useIcon = (ImageView) convertView
					.findViewById(R.id.ivUseIcon);
			groupHolder.useStateView = (ImageView) convertView
					.findViewById(R.id.ivUseState);
			groupHolder.arrowView = (ImageView) convertView
					.findViewById(R.id.ivArrow);

			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupViewHolder) convertView.getTag();
		}

		// The expiry date is formatted once and reused for both the normal date view and the used
		// date view.
		String mask = CommonUtility.reformatDateKorean(getGroup(groupPosition).getExpirationDate());

		groupHolder.titleView.setText(getGroup(groupPosition).getTitle());
		// The date line is the resource text plus a decoded suffix, then the date, then the second
		// resource text. With prefix P, date D and suffix S it reads P+D+S.
		sStr = convertView.getContext().getString(
				R.string.cb_charge_expiration_date)
				+ PurchaseData.xorDecode("");
		sStr1 = convertView.getContext().getString(
				R.string.cb_charge_expiration_date1);
		groupHolder.dateView.setText(sStr + mask + sStr1);

		// The used-state views get the same title and date, so switching visibility below needs no
		// further binding.
		groupHolder.useTitleView.setText(getGroup(groupPosition).getTitle());
		groupHolder.useDateView.setText(sStr + mask + sStr1);

		// The active look is shown only when both the use status and the expire status match the
		// literal; any other combination shows the used or expired layout.
		if ("".equalsIgnoreCase(getGroup(groupPosition).getUseStatus())
				&& "".equalsIgnoreCase(getGroup(groupPosition).getExpireStatus()) ? true
				: false) {
			groupHolder.normalIcon.setVisibility(View.VISIBLE);
			groupHolder.useIcon.setVisibility(View.GONE);
			groupHolder.arrowView.setVisibility(View.VISIBLE);
			groupHolder.useStateView.setVisibility(View.GONE);
			groupHolder.titleView.setVisibility(View.VISIBLE);
			groupHolder.dateView.setVisibility(View.VISIBLE);
			groupHolder.useTitleView.setVisibility(View.GONE);
			groupHolder.useDateView.setVisibility(View.GONE);

		} else {
			groupHolder.normalIcon.setVisibility(View.GONE);
			groupHolder.useIcon.setVisibility(View.VISIBLE);
			groupHolder.arrowView.setVisibility(View.GONE);
			groupHolder.useStateView.setVisibility(View.VISIBLE);
			groupHolder.titleView.setVisibility(View.GONE);
			groupHolder.dateView.setVisibility(View.GONE);
			groupHolder.useTitleView.setVisibility(View.VISIBLE);
			groupHolder.useDateView.setVisibility(View.VISIBLE);

			// The expiry test runs first, so a coupon matching both tests gets the expired badge.
			if ("".equalsIgnoreCase(getGroup(groupPosition).getExpireStatus())) { // 사용종료

				groupHolder.useStateView
						.setBackgroundResource(R.drawable.zalbenix_sevice_stamp_list_badge_fin_date);

			} else if ("".equalsIgnoreCase(getGroup(groupPosition).getUseStatus())) {

				groupHolder.useStateView
						.setBackgroundResource(R.drawable.zalbenix_sevice_stamp_list_badge_fin_use);
			}

		}

		return convertView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getChildView(final int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		if (convertView == null) {
			childHolder = new ChildViewHolder();

			convertView = inflater.inflate(R.layout.child_list, null);
			childHolder.orderNoView = (TextView) convertView
					.findViewById(R.id.tvOrderNo);
			childHolder.couponView = (ImageView) convertView
					.findViewById(R.id.ivCoupon);
			childHolder.dDayView = (TextView) convertView
					.findViewById(R.id.tvCouponDDay);
			childHolder.barcodeView = (ImageView) convertView
					.findViewById(R.id.ivBacode);
			childHolder.barcodeNoView = (TextView) convertView
					.findViewById(R.id.tvBacodeNo);

			convertView.setTag(childHolder);
		} else {
			childHolder = (CouponBoxAdapter.ChildViewHolder) convertView
					.getTag();
		}

		// Child rows take their date from getValidUntil, not from the group's expiration date.
		sDate = CommonUtility.reformatDateKorean(children.get(groupPosition).get(childPosition)
				.getValidUntil());
		sStr = convertView.getContext().getString(
				R.string.cb_charge_expiration_date)
				+ NotificationService.decode("");
		sStr1 = convertView.getContext().getString(
				R.string.cb_charge_expiration_date1);
		childHolder.dDayView.setText(sStr + sDate + sStr1);

		childHolder.barcodeNoView.setText(children.get(groupPosition)
				.get(childPosition).getBarcodeNo());

		// The barcode is redrawn on every child bind at 300×80 dp. It is held in a final local so
		// both click listeners pass the same bitmap to the dialog.
		final Bitmap barcodeBitmap = createBarcodeBitmap(children
				.get(groupPosition).get(childPosition).getBarcodeNo(), 300, 80);
		childHolder.barcodeView.setImageBitmap(barcodeBitmap);
		childHolder.barcodeView.invalidate();
		// The listener is replaced on each bind and captures this call's positions, so a recycled
		// row opens the barcode of the coupon it now shows.
		childHolder.barcodeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogCouponBarcode dialog;
				dialog = new DialogCouponBarcode(activity, children
						.get(groupPosition).get(childPosition).getBarcodeNo(),
						barcodeBitmap);
				dialog.show();
			}
		});

		// Tapping the number text opens the same dialog as tapping the image.
		childHolder.barcodeNoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogCouponBarcode dialog;
				dialog = new DialogCouponBarcode(activity, children
						.get(groupPosition).get(childPosition).getBarcodeNo(),
						barcodeBitmap);
				dialog.show();
			}
		});

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are the positions themselves (see getGroupId and getChildId).
		return true;
	}

	// Draws a CODE_128 barcode sized in dp; returns null if encoding fails.
	private Bitmap createBarcodeBitmap(String codeString, float widthDp,
			float heightDp) {
		// dp are converted to pixels with the system density and truncated. At density 2.0 this
		// gives 600×160 px; at 1.5 it gives 450×120 px.
		int width = (int) (widthDp * Resources.getSystem().getDisplayMetrics().density);
		int height = (int) (heightDp * Resources.getSystem().getDisplayMetrics().density);
		// ARGB_8888 uses 4 bytes per pixel, so a 600×160 barcode takes 384,000 bytes for each
		// child bind.
		Bitmap barcodeBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		try {
			MultiFormatWriter writer = new MultiFormatWriter();
			// The matrix is requested at the bitmap's pixel size, so each matrix cell maps to
			// exactly one bitmap pixel in the loop below.
			BitMatrix matrix = writer.encode(codeString, BarcodeFormat.CODE_128,
					width, height);

			// Pixels are written one by one, which is 96,000 setPixel calls at 600×160. A set cell
			// becomes black and an unset cell white.
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < height; y++) {
					barcodeBitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK
							: Color.WHITE);
				}
			}
		} catch (Exception e) {
			// On any encoding exception the caller receives null. setImageBitmap then clears the
			// barcode view, and the dialogs are given null as their bitmap.
			return null;
		}

		return barcodeBitmap;
	}

}
