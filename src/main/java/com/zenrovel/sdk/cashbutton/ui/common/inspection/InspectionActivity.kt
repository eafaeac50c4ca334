/*
 * Shows an inspection notice built from ZenrovelSDK.inspectionSetting: a logo, an optional period,
 * a message and an optional link button that opens the link through an ACTION_VIEW intent. When
 * there is no setting, only the period view is hidden. Back presses are ignored, and the close
 * button calls finish(). Callers open the screen through the companion's start.
 */
package com.zenrovel.sdk.cashbutton.ui.common.inspection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.zenrovel.sdk.cashbutton.ZenrovelSDK
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.ActivityTransitionType
import com.zenrovel.sdk.cashbutton.core.extension.start
import com.zenrovel.sdk.cashbutton.core.extension.toVisible
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyInspectionActivityBinding
import com.zenrovel.sdk.cashbutton.ui.common.base.AppBaseActivity

internal class InspectionActivity : AppBaseActivity<AvtcbLyInspectionActivityBinding>() {

    override val activityTransitionType: ActivityTransitionType get() = ActivityTransitionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ZenrovelSDK.inspectionSetting?.let { inspection ->
            try {
                binding.avtCpIaIvLogo.setImageResource(R.drawable.avtcb_ir_cashbutton_logo_text)

                // the period is shown only when both start and end are known
                val start = inspection.startDateTime?.toString("MM.dd HH:mm") ?: ""
                val end = inspection.endDateTime?.toString("MM.dd HH:mm") ?: ""
                if (start.isNotEmpty() && end.isNotEmpty()) {
                    (getString(R.string.zenrovel_string_inspection_period).format(start, end)).let { period ->
                        binding.avtCpIaTvPeriod.text = period
                        binding.avtCpIaTvPeriod.toVisible(true)
                    }
                }
            } catch (exception: Exception) {
                // If the logo, the date formatting or the string lookup throws, the period is
                // hidden and setup still goes on to the message and the link.
                binding.avtCpIaTvPeriod.toVisible(false)
            }

            if (inspection.message.isNotEmpty()) {
                binding.avtCpIaTvMessage.text = inspection.message
            } else {
                // An empty message falls back to the default description string.
                binding.avtCpIaTvMessage.setText(R.string.zenrovel_string_inspection_description)
            }

            if (inspection.link.isNotEmpty()) {
                binding.avtCpIaButtonLink.toVisible(true)
                binding.avtCpIaButtonLink.setOnClickListener {
                    // The link is parsed again on each click.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(inspection.link)))
                }
            } else {
                binding.avtCpIaButtonLink.toVisible(false)
            }
        } ?: run {
            // Without a setting, the message and link button keep their layout defaults.
            binding.avtCpIaTvPeriod.toVisible(false)
        }

        binding.avtCpIaButtonClose.setOnClickListener {
            this.finish()
        }
    }

    override fun onBackPressed() {
        // back navigation is blocked while the inspection screen is shown
    }

    companion object {
        const val CODE = "00000"
        const val NAME = "InspectionActivity"

        fun start(activity: Activity) {
            Intent(activity, InspectionActivity::class.java).apply {
                // If an instance already exists in the task, the activities above it are finished
                // instead of a second copy being stacked.
                this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.start(this, ActivityTransitionType.NONE.value, false)
            }
        }
    }
}
