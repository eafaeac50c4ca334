/*
 * Fills in ad creatives before delivery. Covi video creatives get their title, description, icon
 * and call-to-action from an ad loaded through the Covi SDK. VAST and direct-video creatives fail,
 * and all others pass through unchanged. The isCoviRestricted flag is shared across calls: a Covi
 * timeout sets it, later Covi requests then fail at once, and only init clears it.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.service

import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeDirectVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVastVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviProfile
import com.zenvitec.lib.covi.BuzzCoviVideoAd
import com.zenvitec.lib.covi.BuzzCoviVideoAdError
import io.reactivex.Single
import java.util.Calendar
import javax.inject.Inject

class CreativeSupplementServiceImpl @Inject constructor(
    private val buzzCoviAgent: BuzzCoviAgent,
    private val buzzAdSessionRepository: BuzzAdSessionRepository,
) : CreativeSupplementService {
    companion object {
        private const val TAG = "CreativeSupplementServiceImpl"
    }

    /**
     * An indicator to check whether Covi lineitems are restricted to be delivered.
     * This will be set to `true` when Covi SDK is timed out.
     * It is reset to `false` by [init].
     */
    var isCoviRestricted = false

    /**
     * This is to check the `Creative` is deprecated.
     */
    private fun isDeprecatedType(creative: Creative): Boolean {
        // Either the type tag or the concrete class is enough to reject a creative, so a
        // mismatched tag and class are still caught.
        return Creative.Type.VAST == creative.type
                || creative is CreativeVastVideo
                || Creative.Type.VIDEO == creative.type
                || creative is CreativeDirectVideo
    }

    override fun init() {
        isCoviRestricted = false
    }

    override fun update(nativeAdId: String, creative: Creative): Single<Creative> {
        // The Covi check runs first, so a Covi creative never reaches the deprecation check.
        return if (isVideoSdkCovi(creative)) {
            loadCoviAd(nativeAdId, creative as CreativeVideoSdkCovi)
        } else {
            if (isDeprecatedType(creative)) {
                Single.error(Exception("Creative is deprecated: type: ${creative.type}"))
            } else {
                Single.just(creative)
            }
        }
    }

    /**
     * Check if an ad is Covi ad
     */
    private fun isVideoSdkCovi(creative: Creative): Boolean {
        // Both the type tag and the class must match; a CreativeVideoSdkCovi with another tag
        // falls through to the other branches.
        return Creative.Type.VIDEO_SDK_COVI == creative.type && creative is CreativeVideoSdkCovi
    }

    private fun loadCoviAd(videoAdKey: String, creative: CreativeVideoSdkCovi): Single<Creative> {
        // These two checks run when update is called, not when the Single is subscribed, so a
        // restriction set later does not affect an already built Single.
        if (!buzzCoviAgent.isIntegrated) {
            return Single.error(Exception("BuzzCovi is not integrated."))
        }
        if (isCoviRestricted) {
            return Single.error(Exception("Covi lineitem is restricted."))
        }
        return Single.create {
            val buzzCovi = buzzCoviAgent.get()
            // AutoplayType.valueOf throws for an unknown name; RxJava's Single.create turns that
            // into an error signal.
            val buzzCoviConfig = BuzzCoviConfig(
                toAutoPlay(AutoplayType.valueOf(creative.autoplay)),
                creative.pcode,
                creative.category
            )
            buzzCovi.loadAd(videoAdKey, buzzCoviConfig, toCoviProfile(buzzAdSessionRepository.userProfile), object : BuzzCovi.BuzzCoviAdLoadListener {
                override fun onLoaded(videoAd: BuzzCoviVideoAd) {
                    // The incoming creative is changed in place and that same instance is emitted.
                    creative.apply {
                        title = videoAd.title
                        description = videoAd.description
                        iconUrl = videoAd.iconUrl
                        callToAction = videoAd.cta
                    }

                    it.onSuccess(creative)
                }

                override fun onError(videoAdError: BuzzCoviVideoAdError) {
                    // Only a timeout sets the restriction; other errors just fail this one load.
                    if (videoAdError.type == BuzzCoviVideoAdError.ErrorType.TIMEOUT) {
                        BuzzLog.e(TAG, "Covi SDK is timed out. Rest Covi lineitems are not requested")
                        isCoviRestricted = true
                    }

                    // tryOnError does not signal the error if the subscriber has already disposed.
                    it.tryOnError(Exception("An Error occurred while loading Covi ad: ${videoAdError.type} - ${videoAdError.message}"))
                }
            })
        }
    }

    private fun toAutoPlay(autoPlayType: AutoplayType): BuzzCoviConfig.AutoPlay {
        return when (autoPlayType) {
            AutoplayType.ENABLED -> BuzzCoviConfig.AutoPlay.ENABLED
            AutoplayType.ON_WIFI -> BuzzCoviConfig.AutoPlay.ON_WIFI
            AutoplayType.DISABLED -> BuzzCoviConfig.AutoPlay.DISABLED
        }
    }

    private fun toCoviProfile(userProfile: UserProfile): BuzzCoviProfile {
        // Any value other than "M" or "F", including empty, maps to FEMALE.
        val gender = when (userProfile.gender) {
            "M" -> BuzzCoviProfile.Gender.MALE
            "F" -> BuzzCoviProfile.Gender.FEMALE
            else -> BuzzCoviProfile.Gender.FEMALE
        }
        // Age is only by year: a birth year 30 years before the current year gives 30, whatever
        // the birthday.
        val age = Calendar.getInstance().get(Calendar.YEAR) - userProfile.birthYear

        return BuzzCoviProfile(
            userProfile.adId,
            gender,
            age,
        )
    }
}
