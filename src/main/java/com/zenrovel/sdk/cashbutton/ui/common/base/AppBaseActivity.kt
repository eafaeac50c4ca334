/*
 * Base activity that inflates its content from its binding type argument through BindingInflater
 * in onCreate. binding is therefore set only after super.onCreate has run. A non-cancelable
 * spinner dialog is built on first use of loadingDialog and dismissed in finish, which then
 * applies the subclass's transition animations. Results from activityResultLauncher go to the
 * overridable onActivityResult.
 */
package com.zenrovel.sdk.cashbutton.ui.common.base

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.databinding.BindingInflater

/**
 * The SDK's screens: the content is the layout of the binding class VB; a loading dialog blocks the screen
 * while a request runs.
 */
abstract class AppBaseActivity<VB : Any> : AppCompatActivity() {

    /**
     * Assigned once in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB
        private set

    /**
     * Subclasses override this to pick the animations that finish applies.
     */
    open val activityTransitionType: ActivityTransitionType
        get() = ActivityTransitionType.NONE

    val currentActivity: Activity
        get() = this

    /**
     * Kept as the Lazy itself so that finish can test isInitialized and avoid building a dialog
     * only to dismiss it.
     */
    private val loadingDialogHolder = lazy {
        Dialog(this).apply {
            // Back presses and outside touches cannot close it, so code must dismiss it.
            setCancelable(false)
            setContentView(ProgressBar(context))
            // A transparent window background leaves only the spinner visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    val loadingDialog: Dialog by loadingDialogHolder

    /** results of startResult come back to onActivityResult(ActivityResult) */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onActivityResult(it) }

    /**
     * Empty by default, so results are dropped unless a subclass overrides this.
     */
    open fun onActivityResult(result: ActivityResult) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null parent and no attach: the root is attached by setContentView on the next line.
        binding = BindingInflater.inflate(this, layoutInflater, null, false)
        setContentView(BindingInflater.rootOf(binding))
    }

    override fun finish() {
        // A dialog still showing when the activity goes would leak its window.
        if (loadingDialogHolder.isInitialized() && loadingDialog.isShowing) loadingDialog.dismiss()
        super.finish()
        // Runs after super.finish so that value.first as the enter animation and value.second as
        // the exit animation replace the default transition.
        overridePendingTransition(activityTransitionType.value.first, activityTransitionType.value.second)
    }
}
