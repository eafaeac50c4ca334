/*
 * Works out keypad sizing from the hosting Activity's display. Each constructor sets a starting
 * width and height, then calls updateOrientation. That method reads the current orientation,
 * reloads the real display size unless useRealSize is set, and records the layout name and
 * density. Once setSpans supplies a nonzero divisor and count, recalculate derives pageSize and
 * halfPageSize from the width, and rowCount from the height, using a landscape or a portrait rule.
 * setLabel, setLabelAndMode and refresh rerun updateOrientation and then recalculate, so the
 * getters reflect the current screen only after one of them has run.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class DisplayLayoutHelper {

    /*
     *   현재 Device의 resolution 을 조사한 뒤 해상도를 맞추기 위한 비율을 제공하며,
     * resolution 별로 현재 기기의 layout을 지정해 놓기 위한 값과,
     * 그 외의 화면에서 정의에 필요한 것들을 제공
     *
     */

    private Activity activity = null;
    //Flag값 지정
    public int portraitOrientation;
    //Flag값 지정
    public int landscapeOrientation;
    //세로
    private int height = 0;

    /**
     * Width to use in place of the real display width when the size is loaded; 0 keeps the real
     * width.
     */
    private int requestedWidth = 0;
    //가로
    private int width = 0;
    /**
     * Padding in dp that computeWidthPx converts to pixels and subtracts from each landscape row
     * height.
     */
    private int paddingDp = 10;
    //현재 화면이 세로모드인지 한쪽 가로모드인지 조사해서 flag값을 지정해주기 위함
    public int currentOrientation;
    //dp 단위 기본값 (density를 곱해서 사용)
    private int baseDpValue = 50;
    //기기 비율 값
    private float density = 1.0f;
    //기기 density dpi 값
    private int densityDpi = 0;

    //한열에 들어갈 키보드 아이템 사이즈
    private int pageSize = 0;
    //행 높이
    private int rowCount = 0;
    //페이지 사이즈의 반
    private int halfPageSize = 0;

    //true이면 실제 화면 크기를 불러오지 않고 지정된 크기를 사용
    private boolean useRealSize = false;

    //기기 layout 정보
    private String layoutName = "";

    /**
     * Caller-supplied text, replaced by setLabel and setLabelAndMode.
     */
    private String label;

    /**
     * Column divisor and row count from setSpans; while either is 0, recalculate does nothing,
     * which keeps both out of the divisions.
     */
    private int divisor = 0;
    private int count = 0;
    //scroll position 정보
    private int scrollPosition = 0;

    /**
     * 실제 화면 크기에 높이 비율을 적용해서 초기화
     *
     * @param context     the Android context hosting the view
     * @param realScale   true to keep the computed size instead of reloading the real display size
     * @param heightRatio ratio applied to the real display height
     */
    public DisplayLayoutHelper(Context context, boolean realScale, float heightRatio) {
        this.label = StringDecoder.decode("");
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode(""));
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        this.activity = (Activity) context;
        this.useRealSize = realScale;
        // Only the height is scaled, and it is then doubled. For example, a 1080x2400 display with
        // ratio 0.4 gives 960, so the stored height is 1920 and the width is 1080.
        int[] scaledSize = this.computeScaledSize(heightRatio);
        this.height = scaledSize[1] * 2;
        this.width = scaledSize[0];
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + this.height + TextDecoder.decode("") + this.width);

        // Unless realScale is true, useRealSize stays false and updateOrientation replaces these
        // values with the real display size.
        this.updateOrientation();
    }

    /*
     * 초기화 함수
     */
    public DisplayLayoutHelper(Context _activity) {
        this.label = StringDecoder.decode("");
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode(""));
        this.activity = (Activity) _activity;

        // With useRealSize left false, updateOrientation loads the full real display size here.
        this.updateOrientation();
    }

    /**
     * Construct a layout helper for a given activity and
     * requested width.
     *
     * @param context      the Android context hosting the keypad
     * @param widthRequest the width requested by the caller, in pixels (0 uses the real display width)
     */
    public DisplayLayoutHelper(Context context, int widthRequest) {
        this.label = TextDecoder.decode("");
        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode(""));
        this.activity = (Activity) context;
        // Stored before updateOrientation so that loadDisplaySize can use it in place of the real
        // width; the height still comes from the display.
        this.requestedWidth = widthRequest;

        this.updateOrientation();
    }

    /**
     * Construct a helper with an optional “real size” flag and explicit dimensions.
     *
     * @param context      the Android context
     * @param realScale    true to keep the given size instead of the real display size
     * @param displayHeight the height in pixels to use
     * @param displayWidth  the width in pixels to use
     */
    public DisplayLayoutHelper(Context context, boolean realScale, int displayHeight, int displayWidth) {
        this.label = TextDecoder.decode("");
        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode(""));
        this.activity = (Activity) context;
        // The explicit sizes survive only when realScale is true; otherwise updateOrientation
        // overwrites them with the real display size.
        this.useRealSize = realScale;
        this.width = displayWidth;
        this.height = displayHeight;

        this.updateOrientation();
    }

    /**
     * 기기의 UX패턴별 크기 정보를 FLAG값으로 저장해주기 위함
     */
    private void updateOrientation() {

        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode(""));
        /*
         Flag값 지정
         1: 세로
         2: 가로
         */
        portraitOrientation = Configuration.ORIENTATION_PORTRAIT;
        // Fixed Configuration constants; recalculate compares currentOrientation against
        // landscapeOrientation to choose the row rule.
        landscapeOrientation = Configuration.ORIENTATION_LANDSCAPE;

        //현재 Orientation 조사
        currentOrientation = activity.getResources().getConfiguration().orientation;
        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + ((currentOrientation == Configuration.ORIENTATION_LANDSCAPE) ? StringDecoder.decode("") : TextDecoder.decode("")));

        // Skipping the reload keeps sizes given by a constructor or by adjustForMode, but it also
        // means a rotation does not change them.
        if (!this.useRealSize) {
            //load 정보를 이용하여 값 설정
            this.loadDisplaySize();
        }
        // Runs after sizing, so it logs the final width and height; it also refreshes density,
        // which getScaledBase reads.
        this.logScreenInfo();
    }

    /**
     * Reads the real display size as {width, height}; a nonzero requestedWidth replaces only the
     * width.
     */
    private void loadDisplaySize() {
        int[] sz = NFilterUtils.getRealDisplaySize(this.activity);
        if(this.requestedWidth == 0){
        this.width = sz[0];
        } else {
            this.width = this.requestedWidth;
        }
        this.height = sz[1];
    }

    /**
     * Besides logging, sets layoutName from the screen-size bucket and reads densityDpi and
     * density from the default display.
     */
    private void logScreenInfo() {

        // Only the masked size bits of screenLayout are compared with the size buckets.
        switch (this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + width + TextDecoder.decode("") + height);
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + width + StringDecoder.decode("") + height);
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + width + TextDecoder.decode("") + height);
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + width + StringDecoder.decode("") + height);
                break;
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + width + StringDecoder.decode("") + height);
                break;
            default:
                NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + width + TextDecoder.decode("") + height);
        }

        if ((this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + width + StringDecoder.decode("") + height);
            this.layoutName = TextDecoder.decode("");
        } else if ((this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + width + StringDecoder.decode("") + height);
            this.layoutName = TextDecoder.decode("");
        } else if ((this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + width + StringDecoder.decode("") + height);
            this.layoutName = TextDecoder.decode("");
        } else if ((this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + width + StringDecoder.decode("") + height);
            this.layoutName = TextDecoder.decode("");
        } else {
            // For an undefined or unknown size bucket, layoutName is not assigned and keeps its
            // previous value.
            NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + width + StringDecoder.decode("") + height);
        }

        // The density read here is used later by getScaledBase, which converts dp values to
        // pixels.
        final DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.densityDpi = metrics.densityDpi;
        this.density = metrics.density;

        if (this.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + String.valueOf(this.densityDpi) + TextDecoder.decode("") + String.valueOf(density));
        } else if (this.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + String.valueOf(this.densityDpi) + StringDecoder.decode("") + String.valueOf(density));
        } else if (this.densityDpi == DisplayMetrics.DENSITY_LOW) {
            NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + String.valueOf(this.densityDpi) + TextDecoder.decode("") + String.valueOf(density));
        } else {
            NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + String.valueOf(this.densityDpi) + StringDecoder.decode("") + String.valueOf(density));
        }
    }


    /**
     * Mode 1 puts the larger dimension in height and the smaller in width, mode 2 does the
     * reverse, and any other mode leaves both unchanged.
     */
    public void adjustForMode(int mode) {
    	
    	NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + this.height + StringDecoder.decode("") + width);
		switch (mode) {
		case 1: //portrait mode
		{
    		// Example: with height 1080 and width 2400, height becomes 2400; since 2400 is not
    		// greater than oldWidth 2400, width takes oldHeight 1080. Equal sides stay equal.
    		int oldHeight = this.height, oldWidth = this.width;
    		this.height = oldHeight > oldWidth ? oldHeight : oldWidth;
    		width = this.height > oldWidth ? oldWidth : oldHeight;

    		NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + this.height + TextDecoder.decode("") + width);

		}
		break;
		case 2: //landscape mode
		{
			// Example: with height 2400 and width 1080, height becomes 1080; since 1080 is not
			// less than 1080, width takes oldHeight 2400.
			int oldHeight = this.height, oldWidth = this.width;
			this.height = oldHeight > oldWidth ? oldWidth : oldHeight;
			width = this.height < oldWidth ? oldWidth : oldHeight;

			NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + this.height + StringDecoder.decode("") + width);
		}
		break; }

		NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + this.height + TextDecoder.decode("") + width);
	}

    public void setLabelAndMode(String labelText, int modeCode) {
// Log
        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode(""));
        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode(""));
// Log
        this.label = labelText;
        switch (modeCode) {
            case 1: {
                this.adjustForMode(1); //portrait mode
                break;
            }
            case 2: {
                this.adjustForMode(2); //landscape mode
                break;
            }
        }
        // The swap made by adjustForMode lasts only when useRealSize is true, because otherwise
        // updateOrientation reloads the real display size here.
        this.updateOrientation();
        this.recalculate();
    }

    /**
     * Re-reads orientation and size, then rederives the page and row sizes so they follow a
     * rotation.
     */
    public void refresh() {
// Log
        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode(""));
// Log
        this.updateOrientation();
        this.recalculate();
    }

    /**
     * Same refresh as refresh(), done after storing the label.
     */
    public void setLabel(String _label) {

    	NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode(""));
    	NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode(""));
		this.label = _label;
		this.updateOrientation();
		this.recalculate();
	}

    /**
     * 실제 화면 크기에서 높이에만 비율을 적용한 크기를 반환
     */
    private int[] computeScaledSize(float scale) {
        int[] screenSize = NFilterUtils.getRealDisplaySize(this.activity);
        // The (int) cast truncates. For example, 2400 * 0.45 = 1080.0 gives 1080, and 2401 * 0.5 =
        // 1200.5 gives 1200.
        int scaledHeight = (int) ((float) screenSize[1] * scale);
        return new int[]{screenSize[0], scaledHeight};
    }


    public int getDensityDpi() {
        return densityDpi;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Stores both values and recalculates at once; a zero in either leaves the derived sizes at
     * their previous values.
     */
    public void setSpans(int divisor, int count) {
        this.divisor = divisor;
        this.count = count;
        this.recalculate();
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Converts a fixed 50dp to pixels using the density from the last updateOrientation and
     * truncates the result; for example, density 2.625 gives 131.
     */
    public int getScaledBase() {
        return (int) ((float) this.baseDpValue * this.density);
    }

    /**
     * Returns a per-row height in pixels for landscape. When getReleaseVersion returns 3 or the
     * device is a tablet, half the height is split over count rows. Otherwise the height minus
     * three system-bar heights is split over count rows. The padding is then subtracted, so the
     * result can be negative.
     */
    private int computeWidthPx() {
    // Log
        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + width + StringDecoder.decode("") + height);
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + count + TextDecoder.decode("") + height);
        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + NFilterUtils.isTablet(this.activity));
// Log
        int computed;
        if (NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3) {
            computed = height / 2 / count;
        } else if (NFilterUtils.isTablet(this.activity)) {
            computed = height / 2 / count;
        } else {
            // Example: with height 1080, bar 63 and count 4, (1080 - 189) / 4 gives 222 by integer
            // division. If the 10dp padding converts to 26.25, the cast gives 26 and the method
            // returns 196.
            computed = (height - getSystemBarHeight() * 3) / count;
        }

// Log
        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + computed);
// Log
        return computed - (int) NFilterUtils.convertDpToPixel(this.paddingDp, this.activity);
    }
    /**
     * Both zero checks prevent division by zero in the helpers. The halfPageSize step is integer
     * division, so a pageSize of 98 gives 49 and 97 gives 48.
     */
    private void recalculate() {
        //필요한 값이 없을 경우 return한다.
        if (this.divisor == 0) {
            return;
        }
        if (this.count == 0) {
            return;
        }
        // page size 계산
        this.pageSize = computePerPage();
        // Row Height
        if (NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3) {
            // Landscape uses computeWidthPx and any other orientation uses computeRowsPortrait;
            // either way rowCount receives a row height in pixels, not a count.
            this.rowCount = this.currentOrientation == this.landscapeOrientation ? computeWidthPx() : computeRowsPortrait();
        } else {
            this.rowCount = this.currentOrientation == this.landscapeOrientation ? computeWidthPx() : computeRowsPortrait();
        }

        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + this.rowCount);
        // Half page size
        this.halfPageSize = this.pageSize / 2;
    }

    private int computePerPage() {
        // Subtracting the remainder leaves an exact multiple of divisor, so per equals width /
        // divisor. For example, width 1080 and divisor 11 give remainder 2, available 1078 and per
        // 98.
        int remainder = this.width - this.width / this.divisor * this.divisor;
        int available = this.width - remainder;
        int per = available / this.divisor;
// Log
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + this.width);
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + available);
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + remainder);
        NFilterLOG.i(TextDecoder.decode(""), StringDecoder.decode("") + per);
// Log
        return per;
    }

    private int computeRowsPortrait() {
        // Both branches give half the height split over count rows; for example, 2400 / 2 / 4 =
        // 300.
        int result = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3 ? height/2/count : height/2/count;
// Log
        NFilterLOG.i(StringDecoder.decode(""), TextDecoder.decode("") + result);
// Log
        return result;
    }

    private int getSystemBarHeight() {
        int barHeight = 0;
        // Looks up a dimension resource by name. getIdentifier returns 0 when no such resource
        // exists, so the height stays 0 and computeWidthPx then subtracts nothing.
        int resourceIdBar = activity.getResources().getIdentifier(StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode(""));
        if (resourceIdBar > 0) {
            barHeight = activity.getResources().getDimensionPixelSize(resourceIdBar);
        }
        return barHeight;
    }

    public int getRowCount() {
        return rowCount;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getHalfPageSize() {
        return halfPageSize;
    }

    /**
     * scroll position값 설정 함수
     */
    public void setScrollPosition(int position) {
        scrollPosition = position;
    }
}
