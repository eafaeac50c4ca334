/*
 * Walks the user through uninstalling a list of packages, one confirmation dialog at a time, on a
 * transparent full-screen activity. onCreate builds the package list from malware store 1 or 3, or
 * from the intent action, and prompts for the first entry. Each answer, failed lookup or uninstall
 * result calls advanceToNextPackage, which prompts for the next index. When the list is used up,
 * entries whose packages are no longer installed are dropped from the same store and the activity
 * finishes. onDestroy then reports mType and mInvoke to the registered service callback.
 */
package net.melvivio.droidx3.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.melvivio.d3o.scan.StringCrypt;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class DialogUnInstall extends Activity {
    private final String TAG = "";

    /**
     * Filled once in onCreate and read by index; entries are never removed during the walk.
     */
    private List<String> mPackageNames = null;
    /**
     * Index of the package currently prompted for; -1 means none yet, so the first increment
     * selects index 0.
     */
    private int mCurrentRemoveIndex = -1;
    /**
     * Last valid index into mPackageNames, -1 when the list is empty.
     */
    private int mMaxIndex = 0;
    private String mTitle = null;
    private String mMessage = null;
    private String mAlertYes = null;
    private String mAlertNo = null;
    /**
     * The confirmation dialog now on screen; kept so onStop and onDestroy can check and dismiss
     * it.
     */
    private Dialog mPopupDlg;
    /**
     * True selects malware store 1, false selects store 3, both when building the list and when
     * pruning it.
     */
    private boolean mType = true;
    /**
     * Passed on to the service callback in onDestroy and compared with this app's package name in
     * onStop.
     */
    private String mInvoke = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // without titlebar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Color 0 is fully transparent, so only the dialog is visible over whatever lies
        // underneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // A restored state takes precedence over the intent extras, which are read only on a fresh
        // start.
        if (savedInstanceState != null) {
            mType = savedInstanceState.getBoolean(Util.decodeString(""));
            mInvoke = savedInstanceState.getString(DroidXState.decodeString(""));
            mCurrentRemoveIndex = savedInstanceState.getInt(Util.decodeString(""));
            mMaxIndex = savedInstanceState.getInt(DroidXState.decodeString(""));
        } else {
            mType = getIntent().getBooleanExtra(Util.decodeString(""), false);
            mInvoke = getIntent().getStringExtra(DroidXState.decodeString(""));
        }

        Context context = this.getApplicationContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // create a bg layout to cover screen
        LinearLayout v = new LinearLayout(this);
        // An empty layout sized to the whole display, read from the application context's metrics.
        addContentView(v, new LinearLayout.LayoutParams(width, height));

        mPackageNames = new ArrayList<String>();

        // With an action and mType false, the action string itself is the only package to remove;
        // with an action and mType true, the action is only logged.
        if (getIntent().getAction() != null) {
            DXLog.LOGT(TAG, Util.decodeString("") + getIntent().getAction());
            DXLog.LOGT(TAG, DroidXState.decodeString("") + mType);
            DXLog.LOGT(TAG, Util.decodeString("") + mInvoke);
            if (mType) {
                for (Map.Entry<String, ScanResult> entry : GlobalValues.getMalwareStore(1).entrySet()) {
                    ScanResult result = entry.getValue();

                    mPackageNames.add(result.getPackageName());
                }
            } else {
                mPackageNames.add(getIntent().getAction());
            }
        } else if (mType) {
            for (Map.Entry<String, ScanResult> entry : GlobalValues.getMalwareStore(1).entrySet()) {
                ScanResult result = entry.getValue();

                mPackageNames.add(result.getPackageName());
            }
        } else {

            for (Map.Entry<String, ScanResult> entry : GlobalValues.getMalwareStore(3).entrySet()) {
                ScanResult result = entry.getValue();

                mPackageNames.add(result.getPackageName());
            }

        }

        // Example: three packages give mMaxIndex 2; an empty list gives -1, and the check below
        // then fails because -1 < -1 is false, so the activity finishes at once.
        mMaxIndex = mPackageNames.size() - 1;

        // The index is incremented before use, so a fresh start at -1 prompts for index 0.
        if (mCurrentRemoveIndex < mMaxIndex && mPackageNames.get(mCurrentRemoveIndex + 1) != null) {
            // remove next application

            mCurrentRemoveIndex++;

            int selectindex = mCurrentRemoveIndex;

            // A non-negative index is needed for the lookup; below that there is nothing to prompt
            // for.
            if (selectindex >= 0) {
                uninstallPackage(mPackageNames.get(selectindex));
            } else {
                finishWithoutTransition();
            }
        } else {
            // nothing left to uninstall
            // finish this activity

            finishWithoutTransition();
        }
    }

    /**
     * A package that cannot be found or has no info is skipped through advanceToNextPackage, which
     * can call back into this method, so a run of missing packages is walked through recursively.
     */
    private void uninstallPackage(String packageName) {
        ApplicationInfo appInfo;
        String appName;

        try {
            appInfo = getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            advanceToNextPackage();
            return;
        }

        if (appInfo != null) {
            appName = (String) appInfo.loadLabel(getPackageManager());
            // Fills mTitle, mMessage, mAlertYes and mAlertNo for this app before the builder reads
            // them.
            loadDialogTexts(appName);

            // A dialog is not shown on an activity that is already finishing.
            if (isFinishing() == false) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(mTitle);
                builder.setMessage(mMessage);

                builder.setPositiveButton(mAlertYes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApplicationInfo appInfo;
                        String appName;

                        try {
                            // The package is looked up again on click, since it may have been
                            // removed while the dialog was open.
                            appInfo = getPackageManager().getApplicationInfo(packageName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            advanceToNextPackage();
                            return;
                        }

                        if (appInfo != null) {
                            appName = (String) appInfo.loadLabel(getPackageManager());

                            Intent iUninstall = new Intent(StringCrypt.decrypt(""));
                            iUninstall.setData(Uri.fromParts(Util.decodeString(""), packageName, null));
                            // Request code 1 routes the uninstall screen's result to
                            // onActivityResult, which moves to the next package.
                            startActivityForResult(iUninstall, 1);
                        } else {
                            advanceToNextPackage();
                        }
                    }
                });

                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DXLog.LOGT(TAG, DroidXState.decodeString(""));
                    }
                });

                builder.setNegativeButton(mAlertNo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        advanceToNextPackage();
                    }
                });

                // The user must pick a button, so every prompt ends in an uninstall attempt or an
                // advance.
                builder.setCancelable(false);

                mPopupDlg = builder.create();
                mPopupDlg.show();
            }
        } else {
            advanceToNextPackage();
        }
    }


    /**
     * Either prompts for the next index or, when none is left, prunes the store and finishes.
     */
    private void advanceToNextPackage() {
        if (mCurrentRemoveIndex < mMaxIndex && mPackageNames.get(mCurrentRemoveIndex + 1) != null) {
            // remove next application
            mCurrentRemoveIndex++;
            uninstallPackage(mPackageNames.get(mCurrentRemoveIndex));
        } else {
            // drop entries of apps that are no longer installed from the store
            List<String> installedPkgNames = new ArrayList<String>();
            List<String> removedMalwareKeys = new ArrayList<String>();

            if (mType) {
                for (Map.Entry<String, ScanResult> entry : GlobalValues.getMalwareStore(1).entrySet()) {
                    ScanResult result = entry.getValue();

                    installedPkgNames.add(result.getPackageName());
                    removedMalwareKeys.add(entry.getKey());
                }

                // Index i of both lists belongs to the same entry; an entry is removed only when
                // getPackageInfo fails for its package.
                for (int index = 0; removedMalwareKeys.size() > index; index++) {
                    String packageName = installedPkgNames.get(index);
                    try {
                        this.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        GlobalValues.getMalwareStore(1).remove(removedMalwareKeys.get(index));
                    }
                }
            } else {
                for (Map.Entry<String, ScanResult> entry : GlobalValues.getMalwareStore(3).entrySet()) {
                    ScanResult result = entry.getValue();

                    installedPkgNames.add(result.getPackageName());
                    removedMalwareKeys.add(entry.getKey());
                }

                for (int index = 0; removedMalwareKeys.size() > index; index++) {
                    String packageName = installedPkgNames.get(index);
                    try {
                        this.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        GlobalValues.getMalwareStore(3).remove(removedMalwareKeys.get(index));
                    }
                }
            }

            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores one less than the current index; onCreate increments the restored index before
        // using it.
        outState.putInt(DroidXState.decodeString(""), mCurrentRemoveIndex - 1);
        outState.putInt(Util.decodeString(""), mMaxIndex);
        outState.putBoolean(DroidXState.decodeString(""), mType);
        outState.putString(Util.decodeString(""), mInvoke);
    }

    @Override
    public void onDestroy() {
        DXLog.LOGD(TAG, DroidXState.decodeString(""));
        // Dismisses a still-showing dialog before the activity goes away, then drops the
        // reference.
        if (mPopupDlg != null) {
            if (mPopupDlg.isShowing()) {
                mPopupDlg.dismiss();
            }

            mPopupDlg = null;
        }

        // Sent on every destroy, whatever ended the walk.
        if (ServiceCallbackController.getServiceCallback() != null) {
            ServiceCallbackController.getServiceCallback().onDialogUninstallRemoveNextAppFinished(mType, mInvoke);
        }

        super.onDestroy();
    }

    private void loadDialogTexts(String appName) {
        try {
            // getIdentifier looks the string resource up by name at runtime; when none exists it
            // yields 0, getString throws, and the catch leaves an empty string.
            mTitle = this.getString(getResources().getIdentifier(DroidXState.decodeString(""), Util.decodeString(""), this.getPackageName()));
        } catch (Exception e1) {
            mTitle = "";
        }

        try {
            mMessage = this.getString(getResources().getIdentifier(DroidXState.decodeString(""), Util.decodeString(""), this.getPackageName()));
        } catch (Exception e1) {
            mMessage = "";
        }

        try {
            mAlertYes = this.getString(getResources().getIdentifier(DroidXState.decodeString(""), Util.decodeString(""), this.getPackageName()));
        } catch (Exception e1) {
            mAlertYes = "";
        }

        try {
            mAlertNo = this.getString(getResources().getIdentifier(DroidXState.decodeString(""), Util.decodeString(""), this.getPackageName()));
        } catch (Exception e1) {
            mAlertNo = "";
        }

        // Blank or missing resource texts fall back to built-in defaults, so each dialog text is
        // non-null before use.
        if (mTitle == null || mTitle.trim().equals("")) {
            mTitle = DroidXState.decodeString("");
        }

        if (mMessage == null || mMessage.trim().equals("")) {
            mMessage = Util.decodeString("");
        }

        if (mAlertYes == null || mAlertYes.trim().equals("")) {
            mAlertYes = DroidXState.decodeString("");
        }

        if (mAlertNo == null || mAlertNo.trim().equals("")) {
            mAlertNo = Util.decodeString("");
        }

        // Puts the app's display label in place of a placeholder inside the message.
        mMessage = mMessage.replace(DroidXState.decodeString(""), appName);
    }

    @Override
    public void onStop() {
        super.onStop();
        DXLog.LOGD(TAG, Util.decodeString(""));
        // Applies only when mInvoke is set and is not this app's own package. Clicking a dialog
        // button dismisses it, so while the uninstall screen covers this activity the dialog is
        // not showing and the activity stays alive to receive the result.
        if (mInvoke != null && !mInvoke.equals(getPackageName())) {
            if (mPopupDlg != null) {
                if (mPopupDlg.isShowing()) {
                    finish();
                }
            } else {

                finish();

            }
        }
    }

    private void finishWithoutTransition() {
        DXLog.LOGD(TAG, Util.decodeString(""));
        // Zero resources for both animations make the activity close with no transition.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code advances, whether the uninstall went through or was cancelled.
        if (requestCode == 1) {
            advanceToNextPackage();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        DXLog.LOGD(TAG, DroidXState.decodeString(""));
    }

    /**
     * Returns the current dialog, or null before one is shown and after onDestroy.
     */
    public Dialog getDialog() {
        return mPopupDlg;
    }
}
