/*
 * Walks a list of flagged paths one at a time and asks the user, through a non-cancelable alert,
 * what to do with each one. Plain files are deleted directly; paths with a certain prefix are
 * parsed as package archives and lead to a system screen for the installed package. The list comes
 * either from the intent action, as a single path, or from the keys of one of two malware stores
 * in GlobalValues, chosen by mType. Each dialog button, and each return from the launched screen
 * with request code 1, calls processNextPath, so the sequence advances as a chain of callbacks
 * rather than a loop. When the list runs out, stored entries for packages that are no longer
 * installed are dropped and the activity finishes; onDestroy then notifies the service callback.
 */
package net.melvivio.droidx3.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.common.Util;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class DialogRemoveFile extends Activity {

    private final String TAG = "";
    private Dialog mPopupDlg;
    /**
     * Paths to process, in order; either restored from the saved bundle or built fresh in
     * onCreate.
     */
    private List<String> mRemoveFilePaths = null;
    /**
     * Single cursor shared by every processNextPath call; it is created once in onCreate, and the
     * list is not changed after that.
     */
    private Iterator<String> mIteratorRemoveFilePaths = null;
    private String mTitle = null;
    private String mMessage = null;
    private String mAlertYes = null;
    private String mAlertNo = null;
    /**
     * Number of paths already taken from the iterator; after a restore it becomes the start
     * position of the new iterator.
     */
    private int mIndex = 0;
    /**
     * Picks the store used in every lookup and removal: true means store 2, false means store 4.
     */
    private boolean mType = true;
    /**
     * Identity string taken from the launching intent; onStop compares it with this app's package
     * name.
     */
    private String mInvoke = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is untitled, transparent and not dimmed, so only the alert appears over
        // whatever is behind it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // An empty layout sized to the full display pixel width and height serves as the content.
        LinearLayout layout = new LinearLayout(this);
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        LinearLayout.LayoutParams paramLinear = new LinearLayout.LayoutParams(width, height);
        addContentView(layout, paramLinear);
        mRemoveFilePaths = new ArrayList<String>();

        // On recreation, the saved list and position are reused instead of rebuilding the list
        // from the store, whose contents may have changed since.
        if(savedInstanceState != null)
        {
            this.mType = savedInstanceState.getBoolean(DroidXState.decodeString(""));
            this.mIndex = savedInstanceState.getInt(Util.decodeString(""));
            this.mInvoke = savedInstanceState.getString(DroidXState.decodeString(""));
            this.mRemoveFilePaths = savedInstanceState.getStringArrayList(Util.decodeString(""));
        }
        else
        {
            this.mType = getIntent().getBooleanExtra(DroidXState.decodeString(""), true);
            this.mInvoke = getIntent().getStringExtra(Util.decodeString(""));
            this.mIndex = 0;
            // A non-null action is treated as one path to process; otherwise every key in the
            // selected store is queued, so a store with three keys yields at most three dialogs.
            if(getIntent().getAction() != null)
            {
                DXLog.LOGT(TAG, DroidXState.decodeString("") + getIntent().getAction());
                DXLog.LOGT(TAG, Util.decodeString("") + this.mType);
                this.mRemoveFilePaths.add(getIntent().getAction());
            }
            else
            {
                if (this.mType)
                {
                    // The keys are copied into an array first, so entries removed from the store
                    // during processing do not disturb this list.
                    Object[] paths = GlobalValues.getMalwareStore(2).keySet().toArray();
                    for(Object path : paths)
                    {
                        this.mRemoveFilePaths.add((String)path);
                    }
                }
                else
                {
                    Object[] paths = GlobalValues.getMalwareStore(4).keySet().toArray();
                    for(Object path : paths)
                    {
                        this.mRemoveFilePaths.add((String)path);
                    }
                }
            }
        }

        // The iterator starts at mIndex; for example, with five paths and mIndex 2 it resumes at
        // the third path.
        this.mIteratorRemoveFilePaths = mRemoveFilePaths.listIterator(this.mIndex);
        // An empty list ends the activity at once without showing a dialog.
        if(mRemoveFilePaths == null || mRemoveFilePaths.isEmpty())
            finishActivity();
        else
            processNextPath();
    }

    /**
     * Takes the next path and counts it in mIndex, then either shows one dialog and returns, or
     * skips the path by calling itself again, so a long run of skipped paths deepens the call
     * stack.
     */
    private void processNextPath() {

        if(mRemoveFilePaths != null && this.mIteratorRemoveFilePaths.hasNext())
        {
            String sRemoveFilePath = this.mIteratorRemoveFilePaths.next();
            this.mIndex++;
            // Paths with this prefix are parsed as package archives, and a dialog is offered only
            // if the archive's package is installed; unparseable archives and packages that are
            // not installed are skipped.
            if(sRemoveFilePath.startsWith(DroidXState.decodeString("")))
            {
                PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(sRemoveFilePath, 0);
                if (packageInfo == null)
                {
                    processNextPath();
                    return;
                }
                try {
                    getPackageManager().getPackageInfo(packageInfo.packageName, 0);
                    showPackageRemoveDialog(packageInfo.packageName); // isInstalled
                } catch (PackageManager.NameNotFoundException e) {
                    processNextPath();
                }
            }
            else
            {
                // Every other path gets the file deletion dialog.
                showRemoveConfirmDialog(sRemoveFilePath); //local file
            }
        }
        else
        {
            // Drop stored results of packages that are no longer installed
            List<String> installed_list = new ArrayList<String>();
            // Package names and store keys are collected as parallel lists with matching indexes
            // and removed afterwards, so the store is not modified while its entry set is being
            // iterated.
            List<String> recach_list = new ArrayList<String>();
            if (mType)
            {
                for (Map.Entry<String, ScanResult> entry : GlobalValues.getMalwareStore(2).entrySet())
                {
                    ScanResult scanResult = entry.getValue();
                    if(entry.getKey().startsWith(Util.decodeString("")))
                    {
                        installed_list.add(scanResult.getPackageName());
                        recach_list.add(entry.getKey());
                    }
                }
                // A failed lookup means the package is gone, so its key is removed; if entries A
                // (installed) and B (not installed) both match the prefix, only B's key goes.
                for (int i = 0; (recach_list.size() > i); i++)
                {
                    String check = installed_list.get(i);
                    try {
                        getApplicationContext().getPackageManager().getPackageInfo(check,0);
                    }catch (PackageManager.NameNotFoundException e) {
                            GlobalValues.getMalwareStore(2).remove(recach_list.get(i));
                    }
                }
            }
            else
            {
                for (Map.Entry<String, ScanResult> entry : GlobalValues.getMalwareStore(4).entrySet())
                {
                    ScanResult scanResult = entry.getValue();
                    if(entry.getKey().startsWith(DroidXState.decodeString("")))
                    {
                        installed_list.add(scanResult.getPackageName());
                        recach_list.add(entry.getKey());
                    }
                }
                for (int i = 0; (recach_list.size() > i); i++)
                {
                    String check = installed_list.get(i);
                    try {
                        getApplicationContext().getPackageManager().getPackageInfo(check,0);
                    }catch (PackageManager.NameNotFoundException e) {
                        GlobalValues.getMalwareStore(4).remove(recach_list.get(i));
                    }
                }
            }

            // Reached once no path remains, whether the last one was acted on or skipped.
            finishActivity();
        }
    }

    /**
     * Looks up four string resources by name at runtime. A lookup that fails or yields blank text
     * falls back to a decoded default, and the message placeholder is then filled with the file
     * path.
     */
    private void loadDialogTexts(String sRemoveFilePath) {

        try {
            this.mTitle = getString(getResources().getIdentifier(DroidXState.decodeString(""), Util.decodeString(""),
                    getPackageName()));
        } catch (Exception ex) {
            this.mTitle = "";
        }
        try {
            this.mMessage = getString(getResources().getIdentifier(DroidXState.decodeString(""), Util.decodeString(""),
                    getPackageName()));
        } catch (Exception e) {
            this.mMessage = "";
        }

        try {
            this.mAlertYes = getString(getResources().getIdentifier(DroidXState.decodeString(""), Util.decodeString(""),
                    getPackageName()));
        } catch (Exception ex) {
            this.mAlertYes = "";
        }
        try {
            this.mAlertNo = getString(getResources().getIdentifier(DroidXState.decodeString(""), Util.decodeString(""),
                    getPackageName()));
        } catch (Exception ex) {
            this.mAlertNo = "";
        }

        if (this.mTitle == null || this.mTitle.trim().equals("")) this.mTitle = DroidXState.decodeString("");
        if (this.mMessage == null || this.mMessage.trim().equals("")) this.mMessage = Util.decodeString("");
        if (this.mAlertYes == null || this.mAlertYes.trim().equals("")) this.mAlertYes = DroidXState.decodeString("");
        if (this.mAlertNo == null || this.mAlertNo.trim().equals("")) this.mAlertNo = Util.decodeString("");
        this.mMessage = this.mMessage.replace(DroidXState.decodeString(""), sRemoveFilePath);
    }

    /**
     * Request code 1 is the one used when launching the package screen, and the chain continues
     * whatever resultCode is returned; other codes do not advance it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { 
        DXLog.LOGD(DroidXState.decodeString(""), Util.decodeString("")+resultCode + DroidXState.decodeString("") + requestCode);
        switch(requestCode) {
        case 1:
            processNextPath();
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Follows the same lookup-and-fallback pattern as loadDialogTexts, with different resource
     * names; here the placeholder is filled with the application label instead of a path.
     */
    private void loadLabelDialogTexts(String sRemoveFilePackage) {

        try {
            this.mTitle = getString(getResources().getIdentifier(Util.decodeString(""), DroidXState.decodeString(""),
                    getPackageName()));
        } catch (Exception ex) {
            this.mTitle = "";
        }
        try {
            this.mMessage = getString(getResources().getIdentifier(Util.decodeString(""), DroidXState.decodeString(""),
                    getPackageName()));
        } catch (Exception e) {
            this.mMessage = "";
        }

        try {
            this.mAlertYes = getString(getResources().getIdentifier(Util.decodeString(""), DroidXState.decodeString(""),
                    getPackageName()));
        } catch (Exception ex) {
            this.mAlertYes = "";
        }
        try {
            this.mAlertNo = getString(getResources().getIdentifier(Util.decodeString(""), DroidXState.decodeString(""),
                    getPackageName()));
        } catch (Exception ex) {
            this.mAlertNo = "";
        }

        if (this.mTitle == null || this.mTitle.trim().equals("")) this.mTitle = Util.decodeString("");
        if (this.mMessage == null || this.mMessage.trim().equals("")) this.mMessage = DroidXState.decodeString("");
        if (this.mAlertYes == null || this.mAlertYes.trim().equals("")) this.mAlertYes = Util.decodeString("");
        if (this.mAlertNo == null || this.mAlertNo.trim().equals("")) this.mAlertNo = DroidXState.decodeString("");
        this.mMessage = this.mMessage.replace(Util.decodeString(""), sRemoveFilePackage);
    }

    private void showRemoveConfirmDialog(final String sRemoveFilePath) {
        loadDialogTexts(sRemoveFilePath);
        // No dialog is built on a finishing activity, and since processNextPath is not called
        // either, the sequence stops here.
        if(!isFinishing())
        {
            AlertDialog.Builder mAlertDlgBuilder = new AlertDialog.Builder(this);
            mAlertDlgBuilder.setTitle(this.mTitle);
            mAlertDlgBuilder.setMessage(this.mMessage);
            mAlertDlgBuilder.setPositiveButton(this.mAlertYes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Deletion is first tried on the path as given, then retried on its canonical
                    // form. The store entry is removed only after a successful delete, so a file
                    // that cannot be removed stays listed. Either way the chain moves on.
                    File file = new File(sRemoveFilePath);
                    if(file.delete())
                    {
                        if (DialogRemoveFile.this.mType)
                        {
                            GlobalValues.getMalwareStore(2).remove(sRemoveFilePath);
                        }
                        else
                        {
                            GlobalValues.getMalwareStore(4).remove(sRemoveFilePath);
                        }
                    }
                    else
                    {
                        try {
                            if(file.getCanonicalFile().delete())
                            {
                                if (DialogRemoveFile.this.mType)
                                {
                                    GlobalValues.getMalwareStore(2).remove(sRemoveFilePath);
                                }
                                else
                                {
                                    GlobalValues.getMalwareStore(4).remove(sRemoveFilePath);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    processNextPath();
                }
            });
            mAlertDlgBuilder.setNegativeButton(this.mAlertNo, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    processNextPath();
                }
            });
            // Back cannot dismiss the dialog, so the user must pick a button, and either button
            // keeps the chain advancing.
            mAlertDlgBuilder.setCancelable(false);
            // Kept in mPopupDlg so onStop and onDestroy can check whether a dialog is showing.
            mPopupDlg = mAlertDlgBuilder.create();
            mPopupDlg.show();
        }
    }

    /**
     * A dialog still showing is dismissed before the activity goes away; the service callback, if
     * registered, then receives mType.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DXLog.LOGT(TAG, DroidXState.decodeString(""));
        if (mPopupDlg != null && mPopupDlg.isShowing()) {
            DXLog.LOGD(TAG, Util.decodeString(""));
            mPopupDlg.dismiss();
        }
        if(ServiceCallbackController.getServiceCallback() != null){
            ServiceCallbackController.getServiceCallback().onDialogRemoveFileRemoveNextFile(mType);
        }
    }

    /**
     * Looks up the application info for the label; a package that cannot be found is skipped.
     */
    private void showPackageRemoveDialog(final String sRemoveFilePackage) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(sRemoveFilePackage, 0 );
        } catch ( final PackageManager.NameNotFoundException e ) {
            processNextPath();
            return;
        }
        if(appInfo != null)
        {
            loadLabelDialogTexts((String) appInfo.loadLabel(getPackageManager()));
            if(!isFinishing())
            {
                AlertDialog.Builder mPackageDlgBuilder = new AlertDialog.Builder(DialogRemoveFile.this);
                mPackageDlgBuilder.setTitle(DialogRemoveFile.this.mTitle);
                mPackageDlgBuilder.setMessage(DialogRemoveFile.this.mMessage);
                mPackageDlgBuilder.setPositiveButton(DialogRemoveFile.this.mAlertYes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Checks again at click time that the package is still installed, since it
                        // may have gone while the dialog was open; if it is gone, the chain moves
                        // on instead.
                        try {
                            getPackageManager().getApplicationInfo(sRemoveFilePackage,0).loadLabel(getPackageManager()).toString();
                        } catch (PackageManager.NameNotFoundException e) {
                            dialog.dismiss();
                            processNextPath();
                            return;
                        } catch (Exception e) {
                            dialog.dismiss();
                            processNextPath();
                        }
                        // Opens a system screen for the package, using a package-scheme URI built
                        // from the name. Request code 1 routes the return through
                        // onActivityResult, which resumes the chain.
                        Intent intent = new Intent(ScanResult.decode(""));
                        intent.setData(Uri.fromParts(Util.decodeString(""), sRemoveFilePackage, null));
                        DialogRemoveFile.this.startActivityForResult(intent,1);
                    }
                });
                mPackageDlgBuilder.setNegativeButton(DialogRemoveFile.this.mAlertNo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        processNextPath();
                    }
                });
                mPackageDlgBuilder.setCancelable(false);
                mPopupDlg = mPackageDlgBuilder.create();
                mPopupDlg.show();
            }
        }
        else processNextPath();
    }

    /**
     * When another package launched this activity (mInvoke set and different from our own name),
     * stopping ends it if a dialog is showing or none was ever built. A dialog that exists but is
     * hidden, as after the positive button opens the package screen, keeps the activity alive so
     * onActivityResult can continue the chain.
     */
    @Override
    public void onStop() {
        super.onStop();
        DXLog.LOGT(TAG, Util.decodeString(""));
        DXLog.LOGT(DroidXState.decodeString(""), Util.decodeString("") + this.mInvoke);
        if(mInvoke != null && !mInvoke.equals(getPackageName()))
        {
            if(mPopupDlg != null)
            {
                if(mPopupDlg.isShowing()) finish();
            }
            else finish();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) { 
        super.onSaveInstanceState(outState);
        outState.putBoolean(DroidXState.decodeString(""), mType); 
        outState.putString(Util.decodeString(""), mInvoke);
        // Step back one so the path currently shown is offered again after restore
        outState.putInt(DroidXState.decodeString(""),mIndex-1);
        // The list is copied into an ArrayList because the bundle stores only that type. For
        // example, while the third path is shown mIndex is 3, so 2 is saved, and the restored
        // iterator starts at the third path.
        outState.putStringArrayList(Util.decodeString(""),new ArrayList<String>(mRemoveFilePaths));
    }

    /**
     * Passing zero to overridePendingTransition removes the closing animation, so the transparent
     * window disappears without a transition.
     */
    private void finishActivity()
    {
        finish();
        overridePendingTransition(0,0);
    }

    /**
     * Returns the most recently built dialog, or null if none has been created yet.
     */
    public Dialog getDialog() {
        return mPopupDlg;
    }
}
