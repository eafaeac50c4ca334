/*
 * Extension helpers for activities: typed reads of intent extras, finishing that respects the
 * lifecycle, launching other activities with an optional transition animation, opening the
 * battery-optimization exemption screen, and showing a custom snackbar over the content view. The
 * launch helpers call the platform start method first and only then override the pending
 * transition, which applies to the start just requested.
 */
package com.zenrovel.sdk.cashbutton.core.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.CustomSnackbarType
import com.zenrovel.sdk.cashbutton.core.logger.LogTracer
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

/** get Bundle Extra [Parcelable] */
@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.extraParcel(key: String): T? {
    return getParcelable(key)
}

/** get Activity Extra [Parcelable] */
@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Activity.extraParcel(key: String): T? {
    return intent?.extras?.getParcelable<T>(key)
}

/** get Activity Extra [String] */
fun Activity.extraString(key: String): String? {
    return intent?.extras?.getString(key)
}

/** get Activity Extra [Int] */
fun Activity.extraInt(key: String): Int? {
    // A missing key yields the Bundle default 0 rather than null; null comes back only when the
    // intent or its extras are absent. The Long, Boolean and Float readers behave the same way,
    // with 0L, false and 0f.
    return intent?.extras?.getInt(key)
}

/** get Activity Extra [Long] */
fun Activity.extraLong(key: String): Long? {
    return intent?.extras?.getLong(key)
}

/** get Activity Extra [Boolean] */
fun Activity.extraBoolean(key: String): Boolean? {
    return intent?.extras?.getBoolean(key)
}

/** get Activity Extra [Float] */
fun Activity.extraFloat(key: String): Float? {
    return intent?.extras?.getFloat(key)
}

/**
 * A null activity counts as not alive, so callers can test a possibly absent reference directly.
 */
val Activity?.isAlive: Boolean
    get() = (this?.isFinishing ?: true).not()

fun Activity.safeFinish() {
    if (isAlive) {
        this.finish()
    }
}

/**
 * With close true, the current activity finishes after the new one has been started and its
 * transition has been set.
 */
fun Activity.start(
    intent: Intent,
    transition: Pair<Int, Int>? = null,
    close: Boolean = false,
    options: Bundle? = null
) {
    startActivity(intent, options)
    if (transition != null) {
        overridePendingTransition(transition.first, transition.second)
    }
    if (close) {
        finish()
    }
}

fun Activity.startResult(
    intent: Intent,
    requestCode: Int,
    transition: Pair<Int, Int>? = null,
    options: Bundle? = null
) {
    startActivityForResult(intent, requestCode, options)
    if (transition != null) {
        overridePendingTransition(transition.first, transition.second)
    }
}

fun Activity.startResult(
    intent: Intent,
    transition: Pair<Int, Int>? = null,
    options: ActivityOptionsCompat? = null
) {
    try {
        // If the activity is not an AppBaseActivity, or its launcher is null, nothing is launched,
        // yet the transition is still overridden; any exception from the launch is only logged.
        val launcher = (this as? AppBaseActivity<*>)?.activityResultLauncher
        launcher?.launch(intent, options)
        if (transition != null) {
            overridePendingTransition(transition.first, transition.second)
        }
    } catch (e: Exception) {
        LogTracer.e { "error : ${e.message}" }
    }
}

fun Activity.startIgnoreBatteryOptimizationSetting(requestCode: Int) {
    // Below API 23 the call does nothing, so no result ever arrives for requestCode.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        (Intent().apply {
            this.data = Uri.parse("package:" + this@startIgnoreBatteryOptimizationSetting.packageName)
            this.action = android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        }).run {
            this@startIgnoreBatteryOptimizationSetting.startActivityForResult(this, requestCode)
        }
    }
}

fun Activity.showSnackBar(
    messageResID: Int,
    length: CustomSnackbarType = CustomSnackbarType.LENGTH_SHORT,
    callback: () -> Unit = {}
) {
    showSnackBar(
        message = getString(messageResID),
        length = length,
        callback = callback
    )
}

@SuppressLint("InflateParams")
fun Activity.showSnackBar(
    message: String,
    length: CustomSnackbarType = CustomSnackbarType.LENGTH_SHORT,
    callback: () -> Unit = {}
) {
    // Without a content root the snackbar is skipped and the callback never runs.
    val layoutRoot = findViewById<ViewGroup>(android.R.id.content) ?: return
    // Inflated without a parent so that it can be added by hand as the last child of the content
    // root.
    val customSnackbarView = layoutInflater.inflate(R.layout.avtcb_ly_component_custom_snackbar, null) as ViewGroup
    layoutRoot.addView(customSnackbarView)
    val messageTextView = customSnackbarView.findViewById<TextView>(R.id.avt_cp_csb_bottom_sheet_message)
    messageTextView.text = message
    // Posting delays the animation until the added view has been laid out. The sequence is: slide
    // up, wait length.duration, slide down, remove the view, then run the callback.
    layoutRoot.post {
        with(AnimationExtension) {
            customSnackbarView.slideUp {
                val handler = Handler(mainLooper)
                val runnable = Runnable {
                    customSnackbarView.slideDown {
                        layoutRoot.removeView(customSnackbarView)
                        callback()
                    }
                }
                handler.postDelayed(runnable, length.duration)
            }
        }
    }
}
