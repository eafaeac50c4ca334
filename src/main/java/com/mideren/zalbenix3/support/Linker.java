/*
 * Opens the screen that matches a LinkType. Web links go to ActivityCommonWebView, or to whichever
 * external app resolves the address when it is not http. App links become implicit intents
 * restricted to this package. Intro, notice list, event and news links open their own activities.
 * Every launch goes through start, which adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and
 * turns any startActivity exception into false. link then reports to the optional listener, always
 * with invalidLink equal to !success. linkParam is read only by openAppLink, so set it before
 * calling link.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mideren.zalbenix3.base.CommonConstant;
import com.mideren.zalbenix3.hybridweb.ActivityCommonWebView;
import com.mideren.zalbenix3.hybridweb.ActivityEventWebView;
import com.mideren.zalbenix3.intro.ActivityIntro;
import com.mideren.zalbenix3.model.LinkType;
import com.mideren.zalbenix3.model.RewardType;
import com.mideren.zalbenix3.webview.ActivityNews;
import com.mideren.zalbenix3.webview.ActivityNotiList;

/**
 * 팝업, 위젯, 알림의 링크를 연다: 링크 종류에 따라 웹 화면, 앱 안의 메뉴(ZALBENIX_* 동작), 인트로, 공지 목록,
 * 이벤트, 소식 화면을 띄우고 결과를 OnActionFinishListener 에 알린다.
 */
public class Linker {

    /** 링크를 누른 곳 */
    public enum LinkerType {
        POPUP, WIDGET, MAIN
    }

    public interface OnActionFinishListener {
        /**
         * @param success     화면을 띄웠는가
         * @param invalidLink 링크가 잘못되어 아무것도 띄우지 못했는가
         */
        void onActionFinish(boolean success, boolean invalidLink);
    }

    /**
     * Null when built with the no-argument constructor, in which case link reports nothing.
     */
    private OnActionFinishListener listener;
    private String linkOption;
    /**
     * When non-empty, openAppLink attaches it as the web view URL extra.
     */
    private String linkParam;
    private String startDate;
    private String extraData;

    public Linker() {
    }

    public Linker(OnActionFinishListener listener) {
        this.listener = listener;
    }

    public void setLinkOption(String linkOption) {
        this.linkOption = linkOption;
    }

    public void setLinkParam(String linkParam) {
        this.linkParam = linkParam;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * @param linkType     링크 종류
     * @param url          링크 주소 (앱 링크는 메뉴 동작)
     * @param rewardType   보상 종류
     * @param rewardParams 보상 값
     * @param rewardCheck  보상을 확인하는가
     * @param code         팝업/위젯 코드
     * @param linkerType   링크를 누른 곳
     * @param title        화면 제목
     * @param imageUrl     이미지 주소
     * @param extra        덧붙일 값
     */
    public void link(Context context, LinkType linkType, String url, RewardType rewardType, String rewardParams,
                     boolean rewardCheck, String code, LinkerType linkerType, String title, String imageUrl,
                     String extra) {
        // Stays false for a null type, any type with no case here, or an empty URL, so all of
        // those count as invalid.
        boolean opened = false;
        if (linkType != null) {
            switch (linkType) {
                case WEB_LINK:
                    opened = openLink(context, url, title);
                    break;
                case APP_LINK:
                    opened = openAppLink(context, url);
                    break;
                case INTRO:
                    Intent intro = new Intent(context, ActivityIntro.class);
                    // CLEAR_TOP brings an existing ActivityIntro forward and finishes any
                    // activities above it in the task.
                    intro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    opened = start(context, intro);
                    break;
                case NOTICE_LIST:
                    opened = start(context, new Intent(context, ActivityNotiList.class));
                    break;
                case EVENT:
                    opened = openEventLink(context, url);
                    break;
                case NEWS:
                    // A news link without a URL opens nothing and is reported as invalid.
                    if (!TextUtils.isEmpty(url)) {
                        Intent news = new Intent(context, ActivityNews.class);
                        news.putExtra("", url);
                        opened = start(context, news);
                    }
                    break;
            }
        }
        if (listener != null) {
            // A launch that throws also reports invalidLink as true, because the flag is always
            // !opened.
            listener.onActionFinish(opened, !opened);
        }
    }

    /** 앱 안의 메뉴를 연다: 메뉴 id 는 화면의 동작(com.mideren.zalbenix3.action.ZALBENIX_*) 이다. */
    public boolean openAppLink(Context context, String menuId) {
        if (TextUtils.isEmpty(menuId)) {
            return false;
        }
        // The menu id becomes the intent action, and setPackage keeps resolution inside this app.
        Intent intent = new Intent(menuId);
        intent.setPackage(context.getPackageName());
        if (!TextUtils.isEmpty(linkParam)) {
            intent.putExtra(CommonConstant.WEBVIEW_LOAD_URL_KEY, linkParam);
        }
        // With no activity in this package declaring the action, an unknown menu id returns false
        // instead of throwing.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        return start(context, intent);
    }

    /** 주소를 앱 안의 웹 화면으로 연다. */
    public boolean openLink(Context context, String url) {
        // The public overload passes a null title to the web screen.
        return openLink(context, url, null);
    }

    /** 주소를 기기의 브라우저로 연다. */
    public boolean openExternalLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // When no installed app handles the address, this returns false rather than letting
        // startActivity throw.
        if (view.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        return start(context, view);
    }

    /** 이벤트 페이지를 이벤트 화면으로 연다. */
    public boolean openEventLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent event = new Intent(context, ActivityEventWebView.class);
        event.putExtra("", url); // the key ActivityEventWebView reads its page (targetUrl) under
        return start(context, event);
    }

    private boolean openLink(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith("http")) {
            // 웹 주소가 아니면 (market:, tel: …) 그 주소를 다루는 앱에 맡긴다
            return openExternalLink(context, url);
        }
        Intent intent = new Intent(context, ActivityCommonWebView.class);
        intent.putExtra(CommonConstant.WEBVIEW_TITLE_KEY, title);
        intent.putExtra(CommonConstant.WEBVIEW_LOAD_URL_KEY, url);
        return start(context, intent);
    }

    private boolean start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any launch failure, such as ActivityNotFoundException, becomes false instead of a
            // crash.
            return false;
        }
    }
}
