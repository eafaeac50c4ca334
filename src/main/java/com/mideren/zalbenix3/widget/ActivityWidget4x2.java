/*
 * Lets the user pick a black or white style and a background opacity for the 4x2 widget while a
 * live preview updates, then stores the choice. onCreate inflates a detached copy of the widget
 * layout, themes it from stored preferences, and posts a runnable that sizes and attaches it after
 * the screen has been measured. The option rows, the seek bar and onClick all go through
 * applyWidgetTheme, which uses the shared widgetView and includeLayout fields, so widgetView must
 * exist before any of them run. Pressing OK writes the type and alpha under keys ending in
 * widgetIndex, returns that index as the result and broadcasts a refresh action to
 * WidgetEventReceiver.
 */
package com.mideren.zalbenix3.widget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.GiftGiveStep1RspModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix30.CbException;

/**
 * Views are kept in fields so the click handler, the seek bar listener and applyWidgetTheme can
 * reach them after onCreate returns.
 */
public class ActivityWidget4x2 extends BaseActivity implements View.OnClickListener {

    private static final String TAG = ActivityWidget4x2.class.getSimpleName();

    private RadioButton radioWhite = null;
    private RadioButton radioBlack = null;

    private LinearLayout blackLayout = null;
    private LinearLayout whiteLayout = null;

    private SeekBar alphaSeekBar = null;
    private TextView cancelText = null;
    private TextView okText = null;

    private ImageView previewImage = null;
    private LinearLayout includeLayout = null;
    private LinearLayout widgetView = null;
    private LinearLayout mainLayout = null;

    /**
     * Widget being configured; stays 0 when the launching intent has no extras, and is appended to
     * each preference key written on OK and put back in the result.
     */
    int widgetIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_widget);
        setHeaderType(1);
        setTitleBarColor(R.color.color_F7F7F7);
        setTitleText(R.string.widget_title);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            widgetIndex = extras.getInt(CbException.decodeXorString(""), 0);
        }

        mainLayout = (LinearLayout)findViewById(R.id.ll_main);
        previewImage = (ImageView)findViewById(R.id.iv);
        includeLayout = (LinearLayout)findViewById(R.id.ll_include);

        // Default 255 means a fully opaque background when nothing is stored; the same value seeds
        // the seek bar.
        int alphaValue = CommonUtility.getPrefInt(ActivityWidget4x2.this, "widget_alpha", 255);
        // The inflater is the system service named by the decoded string; the preview is inflated
        // with no parent so the posted runnable can set its layout params before adding it.
        LayoutInflater inflater = (LayoutInflater)getSystemService(GiftGiveStep1RspModel.decodeString(""));
        // API 26 and above use widget_4x2, lower levels widget_4x2_26; both must contain every id
        // applyWidgetTheme looks up, or that method throws a NullPointerException.
        if (Build.VERSION.SDK_INT >= 26) {
            widgetView = (LinearLayout)inflater.inflate(R.layout.widget_4x2, null);

        } else {
            widgetView = (LinearLayout)inflater.inflate(R.layout.widget_4x2_26, null);

        }

        // Size the preview once the main layout has been measured
        mainLayout.post(new Runnable() {
            @Override
            public void run() {

                // The preview fills the container's width, and its height comes from the measured
                // width with integer math: 1080 gives 1080*425/600 = 765.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mainLayout.getMeasuredWidth() * 425/600);

                widgetView.setLayoutParams(layoutParams);

                // Attaching happens only here, after applyWidgetTheme has already run on the
                // detached view, so the preview first appears already themed.
                includeLayout.addView(widgetView);
            }
        });

        String type = CommonUtility.getPrefString(ActivityWidget4x2.this, "widget_type");
        boolean isBlack = false;

        // isBlack is true only when the stored type equals this decoded value; a null stored type
        // would throw here because equals is called on it.
        if (type.equals(CbException.decodeXorString(""))) {
            isBlack = true;

        } else {
            isBlack = false;

        }

        // Themes the preview while it is still detached; this works because the inflated view tree
        // already exists.
        applyWidgetTheme(alphaValue, isBlack);

        radioWhite = (RadioButton) findViewById(R.id.rb_widget_white);
        // Both radio buttons ignore direct taps, so only the surrounding rows, handled in onClick,
        // change the checked state and the label colors.
        radioWhite.setClickable(false);

        radioBlack = (RadioButton) findViewById(R.id.rb_widget_black);
        radioBlack.setClickable(false);

        blackLayout = (LinearLayout) findViewById(R.id.ll_widget_black);
        whiteLayout = (LinearLayout) findViewById(R.id.ll_widget_white);

        blackLayout.setOnClickListener(this);
        whiteLayout.setOnClickListener(this);

        alphaSeekBar = (SeekBar) findViewById(R.id.lockscreen_seekbar);
        // Max 255 matches the 0..255 range that setImageAlpha accepts.
        alphaSeekBar.setMax(255);

        cancelText = (TextView) findViewById(R.id.tv_cancel);
        okText = (TextView) findViewById(R.id.tv_ok);

        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);

        // The initial radio state comes from comparing the stored type with this decoded value;
        // label colors stay as laid out until a row is tapped.
        if (CommonUtility.getPrefString(ActivityWidget4x2.this, "widget_type").equals(GiftGiveStep1RspModel.decodeString(""))) {
            radioBlack.setChecked(true);
            radioWhite.setChecked(false);

        } else {
            radioBlack.setChecked(false);
            radioWhite.setChecked(true);

        }

        // Progress is set before the listener is attached, so this initial value does not trigger
        // a second applyWidgetTheme call.
        alphaSeekBar.setProgress(alphaValue);

        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Re-themes on every progress change, using whichever style is currently checked.
                applyWidgetTheme(progress, radioBlack.isChecked());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Swaps two text colors and all seven drawables, including the inner background, between the
     * two sets, then applies alpha only to the outer background image, so the icons, inner panel
     * and text stay opaque; alpha 128 leaves that background about half transparent.
     */
    public void applyWidgetTheme(int alpha, boolean isBlack) {
        TextView textEvent = (TextView) widgetView.findViewById(R.id.tvEvent);

        ImageView imageBg = (ImageView) widgetView.findViewById(R.id.iv_bg);
        ImageView imageCharge = (ImageView) widgetView.findViewById(R.id.iv_charge);
        ImageView imageUseList = (ImageView) widgetView.findViewById(R.id.iv_uselist);
        ImageView imageEvent = (ImageView) widgetView.findViewById(R.id.iv_event);
        ImageView imageZalbenix = (ImageView) widgetView.findViewById(R.id.ivZalbenix);
        ImageView imageInner = (ImageView) widgetView.findViewById(R.id.iv_inner);
        ImageView imageUpdate = (ImageView) widgetView.findViewById(R.id.ivUpdate);

        TextView textBalance = (TextView) widgetView.findViewById(R.id.tvBalance);

        if(isBlack) {
            textBalance.setTextColor(Color.rgb(255, 255, 255));
            // The event label gets a softer gray than the balance text in both styles: 210 on
            // black, 68 on white.
            textEvent.setTextColor(Color.rgb(210, 210, 210));

            imageBg.setImageResource(R.drawable.zalbenix_wedget_bg_bl);
            imageCharge.setImageResource(R.drawable.zalbenix_widget_icon_charge_merge_bl);
            imageUseList.setImageResource(R.drawable.zalbenix_widget_icon_use_merge_bl);
            imageEvent.setImageResource(R.drawable.zalbenix_widget_icon_event_merge_bl);
            imageZalbenix.setImageResource(R.drawable.zalbenix_wedget_logo_bl);
            imageInner.setImageResource(R.drawable.zalbenix_wedget_bg_inner_bl);
            imageUpdate.setImageResource(R.drawable.zalbenix_wedget_icon_refresh_bl0008);

        } else {
            textBalance.setTextColor(Color.rgb(0, 0, 0));
            textEvent.setTextColor(Color.rgb(68, 68, 68));

            imageBg.setImageResource(R.drawable.zalbenix_wedget_bg_w);
            imageCharge.setImageResource(R.drawable.zalbenix_widget_icon_charge_merge_w);
            imageUseList.setImageResource(R.drawable.zalbenix_widget_icon_use_merge_w);
            imageEvent.setImageResource(R.drawable.zalbenix_widget_icon_event_merge_w);
            imageZalbenix.setImageResource(R.drawable.zalbenix_wedget_logo_w);
            imageInner.setImageResource(R.drawable.zalbenix_wedget_bg_inner_w);
            imageUpdate.setImageResource(R.drawable.zalbenix_wedget_icon_refresh_w0008);

        }

        imageBg.setImageAlpha(alpha);

        // Both the preview and its container are invalidated so the new images and alpha are
        // redrawn.
        widgetView.invalidate();
        includeLayout.invalidate();
    }

    /**
     * Dispatches by view id: the rows switch the style and re-theme with the current seek bar
     * value, cancel closes without saving, and OK saves, reports and notifies.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ll_widget_black) {
            radioBlack.setChecked(true);
            radioWhite.setChecked(false);

            radioBlack.setTextColor(getResources().getColor(R.color.color_000000));
            radioWhite.setTextColor(getResources().getColor(R.color.color_6C7882));

            applyWidgetTheme(alphaSeekBar.getProgress(), radioBlack.isChecked());

        } else if (id == R.id.ll_widget_white) {
            radioBlack.setChecked(false);
            radioWhite.setChecked(true);

            radioBlack.setTextColor(getResources().getColor(R.color.color_6C7882));
            radioWhite.setTextColor(getResources().getColor(R.color.color_000000));

            applyWidgetTheme(alphaSeekBar.getProgress(), radioBlack.isChecked());

        } else if (id == R.id.tv_cancel) {
            finish();

        } else if (id == R.id.tv_ok) {
            if (radioBlack.isChecked() == true) {
                // The key is the base name plus the index, e.g. widgetIndex 3 gives
                // "widget_type3"; inserting at 0 into an empty builder is the same as appending.
                CommonUtility.savePrefString(ActivityWidget4x2.this, new StringBuilder().insert(0, "widget_type").append(widgetIndex).toString(), GiftGiveStep1RspModel.decodeString(""));
            } else {
                CommonUtility.savePrefString(ActivityWidget4x2.this, new StringBuilder().insert(0, "widget_type").append(widgetIndex).toString(), CbException.decodeXorString(""));
            }

            // The alpha saved is the seek bar value, 0..255, under the same index suffix.
            CommonUtility.savePrefInt(ActivityWidget4x2.this, new StringBuilder().insert(0, "widget_alpha").append(widgetIndex).toString(), alphaSeekBar.getProgress());

            Intent intent = new Intent();
            // The result carries widgetIndex back to the caller along with RESULT_OK.
            intent.putExtra(GiftGiveStep1RspModel.decodeString(""), widgetIndex);
            setResult(RESULT_OK, intent);

            // An explicit broadcast to WidgetEventReceiver, carrying the refresh action string, is
            // sent after the preferences are written.
            Intent intent2 = new Intent(ActivityWidget4x2.this, WidgetEventReceiver.class);
            intent2.setAction("apps.widget.zalbenix.action.widget.REFRESH");
            sendBroadcast(intent2);

            finish();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces a redraw of the preview whenever the screen returns to the foreground.
        widgetView.invalidate();
        includeLayout.invalidate();
    }

}
