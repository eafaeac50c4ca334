/*
 * Paints a framed image and up to two layered tooltip graphics, one at the main position and one
 * at a second, separately set position. Callers supply resource IDs, sizes and coordinates through
 * setters, and all painting happens in dispatchDraw. Each pass decodes the resources again, scales
 * them to the configured sizes, paints them and recycles each bitmap it created. Construction
 * loads an icon resource only to record its width and height.
 */
package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melvivio.nfilter.ExtraKeys;
import com.melvivio.nfilter.FlagStorage;

public class NFilterToolTipView extends View {
	private Bitmap frameBitmap;
	private Bitmap innerBitmap;
	private int posX;
	private int posY;
	private int bitmapWidth;
	private int bitmapHeight;
	private int resourceID;
	private int fakeResourceID;
	private int bgResourceID;
	private int fakeBgResourceID;
	private int resourceType = 0;
	private int fakeResourceType = 0;
	private int fakeBitmapWidth;
	private int fakeBitmapHeight;
	private int fakeX;
	private int fakeY;
	private int iconWidth;
	private int iconHeight;

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	public void onDraw(Canvas canvas) {
	}

	/**
	 * AT_MOST yields a fixed 20 pixels high and 100 wide, EXACTLY takes the size packed in the
	 * spec, and UNSPECIFIED passes the incoming spec value on unchanged.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		switch (modeHeight) {
		case View.MeasureSpec.AT_MOST:
			heightMeasureSpec = 20;
			break;
		case View.MeasureSpec.EXACTLY:
			heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
			break;
		case View.MeasureSpec.UNSPECIFIED:
			break;
		default:
			heightMeasureSpec = 0;
		}

		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		switch (modeWidth) {
		case View.MeasureSpec.AT_MOST:
			widthMeasureSpec = 100;
			break;
		case View.MeasureSpec.EXACTLY:
			widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
			break;
		case View.MeasureSpec.UNSPECIFIED:
			break;
		default:
			widthMeasureSpec = 0;
		}

		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onFinishInflate() {
		this.setClickable(true);
	}

	public NFilterToolTipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		loadIconSize(context);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// The frame fills the box at posX, posY of bitmapWidth by bitmapHeight, and the inner
		// image is inset 10 pixels on every side. For a 100 by 60 box at 0,0, the inner rect runs
		// from 10,10 to 90,50.
		if (this.innerBitmap != null) {
			canvas.drawBitmap(frameBitmap, null, new Rect(posX, posY,
					posX + bitmapWidth, posY + bitmapHeight), null);
			canvas.drawBitmap(innerBitmap, null, new Rect(posX + 10, posY + 10,
					posX - 10 + bitmapWidth, posY - 10 + bitmapHeight), null);
		}
		// The main tooltip needs both a foreground and a background resource. The background is
		// scaled to bitmapWidth by bitmapHeight minus 24, and the foreground to the full width by
		// a quarter of the height, so a 200 by 120 box gives 200 by 96 and 200 by 30.
		if ((resourceID > 0) && (bgResourceID > 0)) {
			Bitmap ttBMP = BitmapFactory.decodeResource(getResources(),
					resourceID);
			Bitmap bkBMP = BitmapFactory.decodeResource(getResources(),
					bgResourceID);
			Bitmap ttBMPN;
			ttBMPN = Bitmap.createScaledBitmap(bkBMP, bitmapWidth, bitmapHeight - 24, true);
			Bitmap ttBMPR = Bitmap.createScaledBitmap(ttBMP, bitmapWidth, (int) (bitmapHeight * 0.25), true);
			canvas.drawBitmap(ttBMPN, null, new Rect(posX, posY, posX + bitmapWidth, bitmapHeight - 24), null);
			// Type 1 keeps only the top 65 percent of the scaled foreground, so a 30-pixel-high
			// image is cut to 19 rows, and any other type draws it whole. Both are drawn 5 pixels
			// above posY.
			if (resourceType == 1) {
				Bitmap bmp = Bitmap.createBitmap(ttBMPR, 0, 0, ttBMPR.getWidth(), (int) (ttBMPR.getHeight() * 0.65), null, true);
				canvas.drawBitmap(bmp, null, new Rect(posX , posY - 5, posX + ttBMPR.getWidth(), posY - 5 + bmp.getHeight()), null);
				bmp.recycle();
			}
			else
				canvas.drawBitmap(ttBMPR, null, new Rect(posX , posY - 5, posX + ttBMPR.getWidth(), posY - 5 + ttBMPR.getHeight()), null);
			// Recycling frees each temporary bitmap's pixel memory right after drawing, since new
			// ones are decoded on every pass.
			ttBMP.recycle();
			bkBMP.recycle();
			ttBMPR.recycle();
			ttBMPN.recycle();
		}
		// The second tooltip checks only its foreground ID. Its background is scaled to the
		// separate fake width and height, while its foreground uses the main bitmapWidth and
		// bitmapHeight.
		if (fakeResourceID > 0) {
			Bitmap ttBMP = BitmapFactory.decodeResource(getResources(),
					fakeResourceID);
			Bitmap bkBMP = BitmapFactory.decodeResource(getResources(),
					fakeBgResourceID);
			Bitmap ttBMPN = Bitmap.createScaledBitmap(bkBMP, fakeBitmapWidth,
					fakeBitmapHeight, true);
			Bitmap ttBMPR = Bitmap.createScaledBitmap(ttBMP, bitmapWidth,
					(int) (bitmapHeight * 0.25), true);
			canvas.drawBitmap(ttBMPN, null, new Rect(fakeX, fakeY, fakeX
					+ fakeBitmapWidth, fakeBitmapHeight), null);
			// Uses the same 65 percent crop as the main tooltip, but draws at fakeY without the
			// 5-pixel upward shift.
			if (fakeResourceType == 1) {
				Bitmap bmp = Bitmap.createBitmap(ttBMPR, 0, 0,
						ttBMPR.getWidth(),
						(int) (ttBMPR.getHeight() * 0.65), null, true);
				canvas.drawBitmap(bmp, null, new Rect(fakeX, fakeY, fakeX + ttBMPR.getWidth(), fakeY + bmp.getHeight()), null);
				bmp.recycle();
			}
			else
				canvas.drawBitmap(ttBMPR, null, new Rect(fakeX, fakeY, fakeX + ttBMPR.getWidth(), fakeY + ttBMPR.getHeight()), null);
			ttBMP.recycle();
			bkBMP.recycle();
			ttBMPR.recycle();
			ttBMPN.recycle();
		}
		// Invalidating inside the draw pass schedules another draw, so the view keeps redrawing
		// for as long as it is shown.
		invalidate();
		super.dispatchDraw(canvas);
	}

	private void loadIconSize(Context context) {
		// The resource name and type come from decoded strings and are looked up in the app's own
		// package.
		Bitmap IconBMP = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(
				FlagStorage.unscramble(""), ExtraKeys
						.decode(""), context.getPackageName()));
		iconWidth = IconBMP.getWidth();
		iconHeight = IconBMP.getHeight();
		IconBMP.recycle();
	}
	
	public NFilterToolTipView(Context context) {
		super(context);
		loadIconSize(context);
	}

	private String attributeValue = null;

	public NFilterToolTipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadIconSize(context);
		// Reads an attribute with no namespace, so this constructor needs a non-null attrs.
		attributeValue = attrs.getAttributeValue(null, ExtraKeys.decode(""));
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
	}
	public int getBitmapHeight() {
		return bitmapHeight;
	}
	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}
	/**
	 * This overloads View's float setX with an int version, so it moves only the drawing origin
	 * and not the view itself.
	 */
	public void setX(int posX) {
		this.posX = posX;
	}
	public void setFakeResourceID(int fakeResourceID) {
		this.fakeResourceID = fakeResourceID;
	}
	
	public void setY(int posY) {
		this.posY = posY;
	}
	public void setFakeX(int fakeX) {
		this.fakeX = fakeX;
	}
	
	public int getBitmapWidth() {
		return bitmapWidth;
	}
	public void setBgResourceID(int bgResourceID) {
		this.bgResourceID = bgResourceID;
	}
	
	public void setFakeBitmapWidth(int fakeBitmapWidth) {
		this.fakeBitmapWidth = fakeBitmapWidth;
	}
	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}
	public void setFakeResourceType(int fakeResourceType) {
		this.fakeResourceType = fakeResourceType;
	}
	public void setResourceID(int resourceID) {
		this.resourceID = resourceID;
	}
	public void setFakeBitmapHeight(int fakeBitmapHeight) {
		this.fakeBitmapHeight = fakeBitmapHeight;
	}
	public void setFakeBgResourceID(int fakeBgResourceID) {
		this.fakeBgResourceID = fakeBgResourceID;
	}
	public void setFakeY(int fakeY) {
		this.fakeY = fakeY;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}
}
