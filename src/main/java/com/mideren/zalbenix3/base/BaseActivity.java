/*
 * Gives every screen a shared frame. setContentLayout inflates activity_base, wires the title bar
 * and inflates the screen's own layout into the body frame. The header bits collected by
 * setHeaderType decide which title-bar items are visible. The progress dialog and the message
 * dialog are kept in fields, so at most one progress shows at a time, every message hides the
 * progress first, and onDestroy dismisses whatever is still up. Requests go through the
 * ZalbenixAPIHelper fetched in onCreate, and subclasses may override onMainInfoUpdated.
 */
package com.mideren.zalbenix3.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.mideren.zalbenix3.R;
import com.mideren.zalbenix3.model.EmployeeModel;
import com.mideren.zalbenix3.support.CommonFAnalytics;
import com.mideren.zalbenix3.support.CustomProgressDialog;
import com.mideren.zalbenix3.support.DialogGeneral;
import com.mideren.zalbenix3.support.api.ZalbenixAPIHelper;

/**
 * The screens' base: a title bar above the screen's own layout, the progress and message dialogs, and the
 * server helper the screens request through.
 */
public class BaseActivity extends AppCompatActivity {

    /** Title-bar items, shown by setHeaderType: they add up (setHeaderType(1); setHeaderType(9)). */
    public static final int HEADER_BACK = 1;
    /**
     * Each constant is its own bit, so any mix fits in one int: 6 shows the right and calendar
     * buttons, and 15 shows all four items.
     */
    public static final int HEADER_RIGHT = 2;
    public static final int HEADER_CALENDAR = 4;
    public static final int HEADER_TITLE = 8;

    public interface RightCalendarClickListener {
        void onCalendarClick();
    }

    /**
     * Assigned in onCreate, so subclasses can use it only after calling super.onCreate.
     */
    protected ZalbenixAPIHelper apiManager;
    protected EmployeeModel employee;
    /** The side menu (MenuLayout) and the drawer that holds it, on the screens that have one. */
    protected DrawerLayout drawer;
    /**
     * startPage passes this view to closeDrawer, so subclasses set it together with drawer.
     */
    protected View drawerView;

    /**
     * These views stay null until initTitleBar finds them, and stay null on layouts without the
     * title bar, so every setter below checks them first.
     */
    private View titleBar;
    private TextView titleText;
    private View leftButton;
    private View rightButton;
    private View calendarButton;
    private FrameLayout body;
    /**
     * Only setHeaderType changes this, and only by OR, so a bit once set stays set for the life of
     * the activity.
     */
    private int headerType;
    private Dialog progressDialog;
    private Dialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiManager = ZalbenixAPIHelper.getInstance();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so both dialogs
        // are dismissed before super.onDestroy.
        hideProgress();
        if (messageDialog != null && messageDialog.isShowing())
            messageDialog.dismiss();
        super.onDestroy();
    }

    /** Puts the screen's layout under the title bar; a title bar already set up keeps its title and items. */
    public void setContentLayout(int layoutResId) {
        // The base frame is built on the first call, and rebuilt when a later setContentView has
        // replaced it so that the remembered body is no longer in the view tree. Otherwise only
        // the body's contents change, and the title and header items stay as they are.
        if (body == null || findViewById(R.id.fl_base_body) != body) {
            setContentView(R.layout.activity_base);
            initTitleBar();
            body = (FrameLayout) findViewById(R.id.fl_base_body);
        }
        // Clears the previous layout so that repeated calls don't stack layouts on top of each
        // other.
        body.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResId, body, true);
    }

    /** Finds the title bar's views; the back button finishes the screen until a listener replaces it. */
    public void initTitleBar() {
        titleBar = findViewById(R.id.rl_base_title);
        // A layout without rl_base_title leaves every title-bar field null, and all later title
        // calls do nothing.
        if (titleBar == null)
            return;
        titleText = (TextView) findViewById(R.id.tv_base_title);
        leftButton = findViewById(R.id.tv_base_left);
        rightButton = findViewById(R.id.tv_base_right);
        calendarButton = findViewById(R.id.tv_base_calendar);
        // This is the default back action, and setLeftButtonListener replaces it.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Applies bits that were stored before the views existed, for example by a setHeaderType
        // call made before setContentLayout.
        applyHeaderType();
    }

    public void setHeaderType(int type) {
        // setHeaderType(1) followed by setHeaderType(8) leaves 9, the same result as a single call
        // with 9.
        headerType |= type;
        applyHeaderType();
    }

    private void applyHeaderType() {
        if (titleBar == null)
            return;
        leftButton.setVisibility((headerType & HEADER_BACK) != 0 ? View.VISIBLE : View.GONE);
        rightButton.setVisibility((headerType & HEADER_RIGHT) != 0 ? View.VISIBLE : View.GONE);
        calendarButton.setVisibility((headerType & HEADER_CALENDAR) != 0 ? View.VISIBLE : View.GONE);
        // The title also shows when no bit is set at all. So 0 shows only the title, while 1 shows
        // the back button and hides the title.
        titleText.setVisibility((headerType & HEADER_TITLE) != 0 || headerType == 0 ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(int titleResId) {
        setTitleText(getString(titleResId));
    }

    public void setTitleText(String title) {
        if (titleText != null)
            titleText.setText(title);
    }

    /** The title bar's background: a colour or a drawable resource; on a light colour the title turns dark. */
    public void setTitleBarColor(int backgroundResId) {
        if (titleBar != null)
            titleBar.setBackgroundResource(backgroundResId);
        // Only colour resources are measured, so a drawable background always gets white text. A
        // white colour has luminance 1.0, which is above 0.5, so the title becomes 0xFF222222;
        // black has 0.0 and gets 0xFFFFFFFF.
        if (titleText != null)
            titleText.setTextColor("color".equals(getResources().getResourceTypeName(backgroundResId))
                    && ColorUtils.calculateLuminance(ContextCompat.getColor(this, backgroundResId)) > 0.5 ? 0xFF222222 : 0xFFFFFFFF);
    }

    public void setBackgroundColorRes(int colorResId) {
        // Before setContentLayout there is no body, so the window's decor view is coloured
        // instead.
        View view = body != null ? body : getWindow().getDecorView();
        view.setBackgroundColor(ContextCompat.getColor(this, colorResId));
    }

    public void setStatusBarColor(int colorResId) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorResId));
    }

    public void setLeftButtonListener(View.OnClickListener listener) {
        if (leftButton != null)
            leftButton.setOnClickListener(listener);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        if (rightButton != null)
            rightButton.setOnClickListener(listener);
    }

    public void setRightCalendarClickListener(final RightCalendarClickListener listener) {
        if (calendarButton == null)
            return;
        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCalendarClick();
            }
        });
    }

    /** Names the screen to the analytics. */
    public void setScreenInfo(Activity activity, String screenName, String screenClass) {
        CommonFAnalytics.logScreenView(activity);
    }

    public void showProgress() {
        showProgress(this, "LODING", "");
    }

    public void showProgress(Context context, String type, String message) {
        // Nothing is shown on a finishing activity. Nothing new is shown either when a progress is
        // already up, so nested calls share one dialog and a single hideProgress removes it.
        if (isFinishing() || isProgressShowing())
            return;
        progressDialog = CustomProgressDialog.create(context, type, message);
        progressDialog.show();
    }

    /** The progress shown while a charge of the amount runs on the card. */
    public void showChargeDialog(Context context, int amount, String message, String cardName) {
        showProgress(context, "CHARGE", message);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // The field is cleared even when the dialog was not showing, so the next showProgress
        // always builds a fresh dialog.
        progressDialog = null;
    }

    public boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showMessage(String message) {
        showMessage(message, false);
    }

    /** Shows the message; with finish, its button closes the screen too. */
    public void showMessage(String message, final boolean finish) {
        // A message always replaces the progress, so callers need not hide the progress
        // themselves.
        hideProgress();
        if (isFinishing())
            return;
        // The left text is passed as null and OK as the right text, so the OK tap arrives in
        // onRightClick.
        messageDialog = new DialogGeneral(this, getString(R.string.cb_common_notice), message, null,
                getString(R.string.cb_common_ok), new DialogGeneral.DialogGeneralListener() {
            @Override
            public void onRightClick(Dialog dialog, View view) {
                dialog.dismiss();
                // The dialog is dismissed before finish, so it is gone by the time the activity
                // closes.
                if (finish)
                    finish();
            }

            @Override
            public void onLeftClick(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onExtraClick(Dialog dialog, View view) {
            }
        });
        messageDialog.show();
    }

    public void showGeneralDialog(String title, String message, String leftText, String rightText,
                                  DialogGeneral.DialogGeneralListener listener) {
        // Dismissing this dialog is left to the caller's listener. It is still kept in
        // messageDialog so that onDestroy can close it.
        hideProgress();
        messageDialog = new DialogGeneral(this, title, message, leftText, rightText, listener);
        messageDialog.show();
    }

    public void showGeneralDialog(int title, int message, int leftText, int rightText,
                                  DialogGeneral.DialogGeneralListener listener) {
        hideProgress();
        messageDialog = new DialogGeneral(this, title, message, leftText, rightText, listener);
        messageDialog.show();
    }

    /** The side menu's entries: opens the screen over this one (null: none), then, with closeMenu, closes the menu. */
    public void startPage(Intent intent, boolean closeMenu) {
        // A null intent starts nothing, so a menu entry can simply close the menu.
        if (intent != null)
            startActivity(intent);
        if (closeMenu && drawer != null)
            drawer.closeDrawer(drawerView);
    }

    public void setEmployee(EmployeeModel employee) {
        this.employee = employee;
    }

    /** Shows the fragment as the screen's body. */
    public void setFragment(Fragment fragment) {
        // Replaces what is in fl_base_body, so setContentLayout must have run first.
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change may be
        // lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_base_body, fragment).commitAllowingStateLoss();
    }

    /** Called when the main info from the server has changed. */
    public void onMainInfoUpdated() {
    }
}
