/*
 * Shows the configuration screen for a 2x2 home-screen widget and follows the same flow as its 2x1
 * counterpart: inflate the widget layout as a preview, pick black or white and a background
 * opacity, then save per widget id. onCreate loads the id and the stored choices, builds the
 * preview and attaches the listeners. Both the seek bar and the style rows call applyWidgetStyle
 * with the current values. Only the confirm button persists anything; it also returns the widget
 * id with RESULT_OK and sends a refresh broadcast to WidgetEventReceiver.
 */
package com.mideren.zalbenix3.widget;

import android.appwidget.AppWidgetManager;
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
import com.mideren.zalbenix3.model.EventMainPrmnInf;
import com.mideren.zalbenix3.setting.cashbeelock.LockDetailData;
import com.mideren.zalbenix3.support.CommonUtility;

public class ActivityWidget2x2 extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ActivityWidget2x2.class.getSimpleName();

    private RadioButton whiteRadio = null;
    private RadioButton blackRadio = null;
    private LinearLayout blackLayout = null;
    private LinearLayout whiteLayout = null;
    private SeekBar alphaSeekBar = null;

    private TextView cancelButton = null;
    private TextView okButton = null;


    private ImageView previewImage = null;
    private LinearLayout includeLayout = null;
    private LinearLayout widgetView = null;
    private LinearLayout mainLayout = null;

    /**
     * Remains INVALID_APPWIDGET_ID (0) if no extras arrive, in which case saved keys end in "0".
     */
    int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * Restyles the detached or attached preview by id lookup; compared with 2x1 it also swaps the
     * usage-list icon and the inner background, and the logo uses the second drawable variant.
     */
    public void applyWidgetStyle(int alpha, boolean black){
        ImageView iv_bg = (ImageView) widgetView.findViewById(R.id.iv_bg);
        ImageView iv_charge = (ImageView) widgetView.findViewById(R.id.iv_charge);
        ImageView iv_uselist = (ImageView) widgetView.findViewById(R.id.iv_uselist);
        ImageView iv_zalbenix = (ImageView) widgetView.findViewById(R.id.ivZalbenix);
        ImageView iv_inner = (ImageView) widgetView.findViewById(R.id.iv_inner);
        ImageView iv_update = (ImageView)  widgetView.findViewById(R.id.ivUpdate);
        TextView tv_balance = (TextView)  widgetView.findViewById(R.id.tvBalance);
        if(black){

            tv_balance.setTextColor(Color.rgb(255,255,255));
            iv_bg.setImageResource(R.drawable.zalbenix_wedget_bg_bl);
            iv_charge.setImageResource(R.drawable.zalbenix_widget_icon_charge_merge_column_bl);
            iv_uselist.setImageResource(R.drawable.zalbenix_widget_icon_use_merge_column_bl);
            iv_zalbenix.setImageResource(R.drawable.zalbenix_wedget_logo_bl2);
            iv_inner.setImageResource(R.drawable.zalbenix_wedget_bg_inner_bl);
            iv_update.setImageResource(R.drawable.zalbenix_wedget_icon_refresh_bl0008);
        } else {
            tv_balance.setTextColor(Color.rgb(0,0,0));
            iv_bg.setImageResource(R.drawable.zalbenix_wedget_bg_w);
            iv_charge.setImageResource(R.drawable.zalbenix_widget_icon_charge_merge_column_w);
            iv_uselist.setImageResource(R.drawable.zalbenix_widget_icon_use_merge_column_w);
            iv_zalbenix.setImageResource(R.drawable.zalbenix_wedget_logo_w2);
            iv_inner.setImageResource(R.drawable.zalbenix_wedget_bg_inner_w);
            iv_update.setImageResource(R.drawable.zalbenix_wedget_icon_refresh_w0008);
        }
        // Opacity reaches only the outer background image; the inner background and icons keep
        // full opacity.
        iv_bg.setImageAlpha(alpha);

        widgetView.invalidate();
        includeLayout.invalidate();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Forces a redraw of the preview on return to the screen; widgetView is set in onCreate,
        // so it is never null here.
        this.widgetView.invalidate();
        this.includeLayout.invalidate();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_widget);
        setHeaderType(1);
        setBackgroundColorRes(R.color.color_F7F7F7);

        setTitleText(R.string.widget_title);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Falls back to the invalid id when the key is absent.
            widgetId = extras.getInt(LockDetailData.xorDecode(""), AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        LayoutInflater  layoutInflater;

        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        previewImage = (ImageView) findViewById(R.id.iv);
        includeLayout = (LinearLayout) findViewById(R.id.ll_include);
        // Unsuffixed key, default 255 (opaque).
        int nAlpha = CommonUtility.getPrefInt(ActivityWidget2x2.this, "widget_alpha", 255);

        layoutInflater = (LayoutInflater) getSystemService(EventMainPrmnInf.unscramble(""));

        // API 26 and above load widget_2x2, earlier versions widget_2x2_26; both layouts need all
        // ids used by applyWidgetStyle.
        if (Build.VERSION.SDK_INT >= 26) {
            widgetView = (LinearLayout) layoutInflater.inflate(R.layout.widget_2x2, null);
        } else {
            widgetView = (LinearLayout) layoutInflater.inflate(R.layout.widget_2x2_26, null);
        }

        // Deferred until after layout so mainLayout has a measured width; run directly here the
        // width would be 0.
        mainLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Width is half of mainLayout, height = width * 425 / 600; at 1080 that is 540 by
                // 765, twice the 2x1 preview's height for the same width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mainLayout.getMeasuredWidth() / 2,
                        (mainLayout.getMeasuredWidth() * 425) / 600);
                widgetView.setLayoutParams(params);
                includeLayout.addView(widgetView);
            }
        });

        String strType = CommonUtility.getPrefString(ActivityWidget2x2.this, "widget_type");
        // Used only for the first render; the radio state is derived in its own check below.
        boolean blackState = strType.equals(LockDetailData.xorDecode(""));

        applyWidgetStyle(nAlpha,blackState);

        whiteRadio = (RadioButton) findViewById(R.id.rb_widget_white);
        // Non-clickable radios route taps to the row layouts handled in onClick.
        whiteRadio.setClickable(false);

        blackRadio = (RadioButton) findViewById(R.id.rb_widget_black);
        blackRadio.setClickable(false);

        blackLayout = (LinearLayout) findViewById(R.id.ll_widget_black);
        whiteLayout = (LinearLayout) findViewById(R.id.ll_widget_white);
        blackLayout.setOnClickListener(this);
        whiteLayout.setOnClickListener(this);

        alphaSeekBar = (SeekBar) findViewById(R.id.lockscreen_seekbar);
        // Aligns the seek-bar range with setImageAlpha's 0–255.
        alphaSeekBar.setMax(255);

        cancelButton = (TextView)findViewById(R.id.tv_cancel);
        okButton = (TextView)findViewById(R.id.tv_ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        if (strType.equals(EventMainPrmnInf.unscramble(""))) {
            blackRadio.setChecked(true);
            whiteRadio.setChecked(false);
        } else {
            blackRadio.setChecked(false);
            whiteRadio.setChecked(true);
        }

        // Assigned before the listener exists, so it does not fire a second restyle.
        alphaSeekBar.setProgress(nAlpha);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Keeps the preview in sync while dragging, using the current radio state.
                applyWidgetStyle(progress, blackRadio.isChecked());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

    }

    @Override
    public void onClick(View v)
    {

        // Row taps keep exactly one radio checked, swap the label colours and repaint with the
        // current opacity.
        if (v.getId() == R.id.ll_widget_black) {
            blackRadio.setChecked(true);
            whiteRadio.setChecked(false);

            this.blackRadio.setTextColor(getResources().getColor(R.color.color_000000));
            this.whiteRadio.setTextColor(getResources().getColor(R.color.color_6C7882));

            applyWidgetStyle(this.alphaSeekBar.getProgress(), this.blackRadio.isChecked());

            return;
        }

        if (v.getId() == R.id.ll_widget_white) {
            this.blackRadio.setChecked(false);
            this.whiteRadio.setChecked(true);

            this.blackRadio.setTextColor(getResources().getColor(R.color.color_6C7882));
            this.whiteRadio.setTextColor(getResources().getColor(R.color.color_000000));

            applyWidgetStyle(this.alphaSeekBar.getProgress(), this.blackRadio.isChecked());

            return;
        }

        // Finish without a result, which leaves it as RESULT_CANCELED.
        if (v.getId() == R.id.tv_cancel) {
            finish();
            return;
        }

        if (v.getId() == R.id.tv_ok) {
            if (blackRadio.isChecked()) {
                // Suffixing with widgetId gives each widget instance separate settings.
                CommonUtility.savePrefString(ActivityWidget2x2.this, "widget_type" + widgetId, EventMainPrmnInf.unscramble(""));
            } else {
                CommonUtility.savePrefString(ActivityWidget2x2.this, "widget_type" + widgetId, LockDetailData.xorDecode(""));
            }

            // Opacity is stored with the same per-widget suffix.
            CommonUtility.savePrefInt(ActivityWidget2x2.this, "widget_alpha" + widgetId, this.alphaSeekBar.getProgress());

            Intent resultValue = new Intent();
            // Returning the id with RESULT_OK tells the widget host that configuration succeeded.
            resultValue.putExtra(EventMainPrmnInf.unscramble(""), widgetId);
            setResult(RESULT_OK, resultValue);

            // Explicit broadcast to WidgetEventReceiver so the widget redraws with the saved
            // settings.
            Intent intent = new Intent(ActivityWidget2x2.this, WidgetEventReceiver.class);
            intent.setAction("apps.widget.zalbenix.action.widget.REFRESH");
            sendBroadcast(intent);

            finish();
            return;
        }
    }
}
