/*
 * Builds the parameters for an ad list request. Device and user identifiers come from AppUtils,
 * and the date window runs from 30 days ago to the current day.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AdRequestFactory {
    public ArrayList<AdItem> adItems;
    public ArrayList<RewardItem> bannerItems;
    public ArrayList<InquiryItem> noticeItems;

    public final AdRequestParams buildRequest(Context context, int pageIndex, int lastItemIndex) {
        // Set sdate value for query
        Date startDate;
        Calendar cal = Calendar.getInstance();
        // Moving the calendar back 30 days in local time sets the window start. Both ends are
        // formatted as yyyy-MM-dd, so the time of day is dropped.
        cal.add(Calendar.DATE, -30);
        startDate = cal.getTime();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        String sDate = dateFormat.format(startDate);

        // Set edate value for query
        Date endDate = new Date();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        String eDate = simpleDateFormat.format(endDate);

        AdRequestParams payload = new AdRequestParams();
        payload.setDeviceId(AppUtils.getDeviceId(context));
        payload.setUserId(AppUtils.userId);
        payload.setAdid(AppUtils.adid);
        // The idfa key is always sent, as an empty string.
        payload.setIdfa("");
        payload.setAppCode(AppUtils.appCode);

        payload.setSdate(sDate);
        payload.setEdate(eDate);
        payload.setPage(pageIndex);
        // The caller's lastItemIndex becomes the limit key, sent alongside pageIndex as page.
        payload.setLimit(lastItemIndex);
        return payload;
    }
}
