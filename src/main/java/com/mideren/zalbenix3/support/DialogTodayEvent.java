/*
 * Full-screen dimmed dialog for an event notice. The constructor copies fifteen event strings into
 * fields. onCreate inflates dialog_today_event, looks up part of its views, and registers this
 * dialog as the click listener for the close button, the large image and the left and right
 * buttons. onClick matches those four ids, but none of its branches calls dismiss, and
 * setCancelable is never called here, so the back key keeps the default cancel behavior.
 */
package com.mideren.zalbenix3.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mideren.zalbenix3.R;

public class DialogTodayEvent extends Dialog implements View.OnClickListener {



    private ImageView closeImage;
    private ImageView checkImage;
    private TextView limitView;
    private View spaceView;
    private ImageButton closeButton;
    private ImageView bigImageView;
    private ImageView thumbImage;
    private LinearLayout contentLayout;
    private TextView labelView;
    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private View lineView;
    private ImageView badgeImage;
    private LinearLayout bottomLayout;
    private LinearLayout footerLayout;


    private String eventImageUrl;
    private String eventTitle;
    private String eventLabel;
    private String eventLink;
    private String eventBody;
    private String eventSubtitle;
    private String eventTag;
    private String eventNote;
    private String eventDate;
    private String eventUrl;
    private String eventCategory;
    private String eventCode;
    private String eventEndDate;
    private String eventBadge;
    private String eventExtra;

    private Activity activity;

    /**
     * All fifteen parameters are Strings, in an order that differs from the field declarations, so
     * swapped arguments still compile; for example, eventCode comes fifth, right after eventLink.
     * context must be an Activity or the cast below throws.
     */
    public DialogTodayEvent(Context context, String eventTitle, String eventImageUrl, String eventLabel, String eventLink, String eventCode, String eventBody, String eventSubtitle, String eventTag, String eventNote, String eventDate, String eventUrl, String eventCategory, String eventEndDate, String eventBadge, String eventExtra) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);


        this.eventTitle = eventTitle;
        this.eventImageUrl = eventImageUrl;
        this.eventLabel = eventLabel;
        this.eventLink = eventLink;
        this.eventCode = eventCode;
        this.eventBody = eventBody;
        this.eventSubtitle = eventSubtitle;
        this.eventTag = eventTag;
        this.eventNote = eventNote;
        this.eventDate = eventDate;
        this.eventUrl = eventUrl;

        this.eventCategory = eventCategory;
        this.eventEndDate = eventEndDate;
        this.eventBadge = eventBadge;
        this.eventExtra = eventExtra;


        activity = (Activity) context;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The new LayoutParams replaces the window attributes and dims the content behind by 80
        // percent.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        setContentView(R.layout.dialog_today_event);

        // Only these views are looked up. titleView, labelView, imageView, thumbImage, badgeImage,
        // contentLayout, bottomLayout and footerLayout stay null, and any use of them would throw
        // NullPointerException.
        closeImage = (ImageView) findViewById(R.id.ivClose);
        limitView = (TextView) findViewById(R.id.tvLimitView);
        checkImage = (ImageView) findViewById(R.id.ivCheck);
        spaceView = findViewById(R.id.viSpace);
        closeButton = (ImageButton) findViewById(R.id.ibClose);
        bigImageView = (ImageView) findViewById(R.id.ivBig);
        contentView = (TextView) findViewById(R.id.tvContent);

        leftButton = (TextView) findViewById(R.id.tvLeft);
        rightButton = (TextView) findViewById(R.id.tvRight);

        lineView = findViewById(R.id.viLine);

        // Only these four views get the listener; closeImage and checkImage are bound, but taps on
        // them reach no handler in this class.
        closeButton.setOnClickListener(this);
        bigImageView.setOnClickListener(this);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

    }



    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ibClose:
                break;


            case R.id.tvRight:
                break;

            case R.id.tvLeft:
                break;

            case R.id.ivBig:
                break;


        }

    }
}
