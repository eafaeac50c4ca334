/*
 * Shows a configuration screen for a 2x1 home-screen widget: it inflates the widget's own layout
 * as a live preview, lets the user pick a black or white style and a background opacity, and
 * stores those choices for one widget id. onCreate reads the widget id and the saved style, builds
 * the preview and wires the controls. The seek bar and the two style rows both funnel into
 * applyWidgetStyle, which repaints the preview from the current opacity and style. Confirming
 * writes the choices under keys suffixed with the widget id, returns RESULT_OK with that id, and
 * broadcasts a refresh to WidgetEventReceiver before closing.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.base.BaseActivity;
import com.mideren.zalbenix3.model.GiftRspModel;
import com.mideren.zalbenix3.support.CommonUtility;
import com.mideren.zalbenix3.vo.ItemRefundProgressStatus;

public class ActivityWidget2x1 extends BaseActivity implements View.OnClickListener  {
    private static final String TAG = ActivityWidget2x1.class.getSimpleName();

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
    private RelativeLayout topLayout = null;

    /**
     * Stays INVALID_APPWIDGET_ID (0) when the launching intent carries no extras, so the saved
     * keys then end in "0".
     */
    int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_widget);

        setHeaderType(1);
        setBackgroundColorRes(R.color.color_F7F7F7);

        setTitleText(R.string.widget_title);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // The default keeps widgetId invalid when the extras lack this key.
            widgetId = extras.getInt(GiftRspModel.decodeString(""), AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        LayoutInflater  layoutInflater;
        
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        previewImage = (ImageView) findViewById(R.id.iv);                        
        includeLayout = (LinearLayout) findViewById(R.id.ll_include);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        topLayout.setOnClickListener(this);
        
        // Read under the unsuffixed key; 255 (fully opaque) is used when nothing is stored.
        int nAlpha = CommonUtility.getPrefInt(ActivityWidget2x1.this, "widget_alpha", 255);

        layoutInflater = (LayoutInflater) getSystemService(ItemRefundProgressStatus.decodeText(""));

        // API 26 and above inflate widget_2x1, older versions widget_2x1_26; both must contain
        // every view id that applyWidgetStyle looks up.
        if (Build.VERSION.SDK_INT >= 26) {
            widgetView = (LinearLayout) layoutInflater.inflate(R.layout.widget_2x1, null);
        } else {
            widgetView = (LinearLayout) layoutInflater.inflate(R.layout.widget_2x1_26, null);
        }

        // Posted so it runs after layout; inside onCreate itself getMeasuredWidth would still be 0
        // and the preview would get zero size.
        mainLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Half the screen width wide, with height = width * 425 / 1200; for a width of
                // 1080 that gives 540 by 382 (459000 / 1200 truncated).
                LinearLayout.LayoutParams paramms = new LinearLayout.LayoutParams(mainLayout.getMeasuredWidth() / 2,
                        (mainLayout.getMeasuredWidth() * 425) / 1200);
                widgetView.setLayoutParams(paramms);
                includeLayout.addView(widgetView);
            }
        });

        String type = CommonUtility.getPrefString(ActivityWidget2x1.this, "widget_type");
        // Decides the first preview's style; the radio buttons are set separately further down.
        boolean blackState = type.equals(GiftRspModel.decodeString(""));

        // Works before the preview is attached, because findViewById searches the detached
        // widgetView directly.
        applyWidgetStyle(nAlpha, blackState);

        this.whiteRadio = (RadioButton) findViewById(R.id.rb_widget_white);
        // Radios are not clickable, so taps land on the surrounding rows and onClick keeps the two
        // in step.
        this.whiteRadio.setClickable(false);

        this.blackRadio = (RadioButton) findViewById(R.id.rb_widget_black);
        this.blackRadio.setClickable(false);

        this.blackLayout = (LinearLayout) findViewById(R.id.ll_widget_black);
        this.whiteLayout = (LinearLayout) findViewById(R.id.ll_widget_white);
        blackLayout.setOnClickListener(this);
        whiteLayout.setOnClickListener(this);

        this.alphaSeekBar = (SeekBar) findViewById(R.id.lockscreen_seekbar);
        // A maximum of 255 matches the 0–255 range that setImageAlpha expects, so progress is
        // passed through unchanged.
        this.alphaSeekBar.setMax(255);

        this.cancelButton = findViewById(R.id.tv_cancel);
        this.okButton = findViewById(R.id.tv_ok);

        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);

        if (type.equals(ItemRefundProgressStatus.decodeText(""))) {
            this.blackRadio.setChecked(true);
            this.whiteRadio.setChecked(false);

        } else {
            this.blackRadio.setChecked(false);
            this.whiteRadio.setChecked(true);

        }

        // Set before the listener is attached, so this initial value does not trigger another
        // applyWidgetStyle call.
        this.alphaSeekBar.setProgress(nAlpha);

        this.alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Repaints the preview on every change, whether from a drag or from code.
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

    /**
     * Finds the preview's views by id on each call and swaps their drawables and text colour by
     * style; only the background image takes the alpha, so icons and text stay fully opaque at any
     * opacity.
     */
    public void applyWidgetStyle(int alpha, boolean black){
        ImageView iv_bg = (ImageView) widgetView.findViewById(R.id.iv_bg);
        ImageView iv_charge = (ImageView) widgetView.findViewById(R.id.iv_charge);
        ImageView iv_zalbenix = (ImageView) widgetView.findViewById(R.id.ivZalbenix);
        ImageView iv_update = (ImageView)  widgetView.findViewById(R.id.ivUpdate);
        TextView tv_balance = (TextView)  widgetView.findViewById(R.id.tvBalance);
        if(black){

            iv_bg.setImageResource(R.drawable.zalbenix_wedget_bg_bl);
            iv_charge.setImageResource(R.drawable.zalbenix_widget_icon_charge_bl);
            iv_zalbenix.setImageResource(R.drawable.zalbenix_wedget_logo_bl);
            iv_update.setImageResource(R.drawable.zalbenix_wedget_icon_refresh_bl0008);
            tv_balance.setTextColor(Color.rgb(255,255,255));
        } else {
            tv_balance.setTextColor(Color.rgb(255,255,255));
            iv_bg.setImageResource(R.drawable.zalbenix_wedget_bg_w);
            iv_charge.setImageResource(R.drawable.zalbenix_widget_icon_charge_w);
            iv_zalbenix.setImageResource(R.drawable.zalbenix_wedget_logo_w);
            iv_update.setImageResource(R.drawable.zalbenix_wedget_icon_refresh_w0008);
            tv_balance.setTextColor(Color.rgb(0,0,0));
        }
        iv_bg.setImageAlpha(alpha);

        widgetView.invalidate();
        includeLayout.invalidate();
        iv_bg.setImageAlpha(alpha);

        widgetView.invalidate();

        includeLayout.invalidate();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // widgetView is always assigned in onCreate, so it is non-null by the time onResume runs.
        this.widgetView.invalidate();
        this.includeLayout.invalidate();
    }

    @Override
    public void onClick(View v)
    {
        // The two style rows each set one radio, recolour both labels and repaint with the current
        // seek-bar value.
        if (v.getId() == R.id.ll_widget_black) {
            this.blackRadio.setChecked(true);
            this.whiteRadio.setChecked(false);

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

        // Finishing without setResult leaves the result as RESULT_CANCELED.
        if (v.getId() == R.id.tv_cancel) {
            finish();
            return;
        }

        if (v.getId() == R.id.tv_ok) {
            if (blackRadio.isChecked()) {
                // Keys carry the widget id, so each placed widget keeps its own style and opacity.
                CommonUtility.savePrefString(ActivityWidget2x1.this, "widget_type" + widgetId, GiftRspModel.decodeString(""));

            } else {
                CommonUtility.savePrefString(ActivityWidget2x1.this, "widget_type" + widgetId, ItemRefundProgressStatus.decodeText(""));

            }

            CommonUtility.savePrefInt(ActivityWidget2x1.this, "widget_alpha" + widgetId, this.alphaSeekBar.getProgress());

            Intent resultValue = new Intent();
            // A RESULT_OK result carrying the widget id is what the widget host expects from a
            // configuration activity before it keeps the widget.
            resultValue.putExtra(GiftRspModel.decodeString(""), widgetId);

            setResult(RESULT_OK, resultValue);
            // Explicit intent to WidgetEventReceiver with the refresh action, so the widget
            // redraws with the new settings.
            Intent intent = new Intent(ActivityWidget2x1.this, WidgetEventReceiver.class);
            intent.setAction("apps.widget.zalbenix.action.widget.REFRESH");
            sendBroadcast(intent);
            finish();
            return;

        }
    }
}
