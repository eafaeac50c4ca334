/*
 * Resolves reward info for a video-SDK ad click as an RxJava Single. execute reads the ad id, raw
 * click URL, campaign extra JSON and payload from the ad, and fetchVideoSdkCoviRewardInfo turns
 * them into a full click URL using session and package data. The cached entry keyed by the ad id
 * is tried first, and any failure there resumes into a remote fetch through the video event
 * dispatcher. A valid remote result is saved back to the cache before it is emitted. Invalid
 * results on either path are logged and sent as debug BI events that include the click URL.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoType
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.CachedVideoRewardInfoNotExistException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidCachedVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidRemoteVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.repository.VideoRewardInfoLocalRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import org.json.JSONObject

class RequestClickAndFetchVideoSdkRewardInfoUseCase(private val context: Context,
                                                    private val videoEventDispatcher: VideoEventDispatcher,
                                                    private val buzzAdSessionRepository: BuzzAdSessionRepository,
                                                    private val videoRewardInfoLocalRepository: VideoRewardInfoLocalRepository<VideoSdkCoviRewardInfo>) {

    /**
     * The inputs and the built click URL are computed when execute is called, not at subscription,
     * so the session profile used is whichever one is current at that moment.
     */
    fun execute(nativeAd: NativeAd, creativeVideoSdk: CreativeVideoSdkCovi): Single<VideoSdkCoviRewardInfo> {
        val nativeAdId: Long = getNativeAdId(nativeAd)
        val clickUrl: String = getClickUrl(creativeVideoSdk)
        val extraJsonString: String = getExtraJson(nativeAd)
        val payload: String = getPayload(nativeAd)

        return fetchVideoSdkCoviRewardInfo(nativeAdId, clickUrl, extraJsonString, payload)
    }

    private fun getNativeAdId(nativeAd: NativeAd): Long {
        return nativeAd.id
    }

    private fun getClickUrl(creativeVideoSdk: CreativeVideoSdkCovi): String {
        return creativeVideoSdk.clickUrl
    }

    private fun getExtraJson(nativeAd: NativeAd): String {
        // A null extra becomes an empty map, so the JSON string is "{}" rather than an error.
        val extra = nativeAd.ad.extra ?: emptyMap()
        return JSONObject(extra).toString()
    }

    private fun getPayload(nativeAd: NativeAd): String {
        return nativeAd.ad.payload ?: ""
    }

    // Uses the cached reward info when it is valid, otherwise falls back to the remote request.
    private fun fetchVideoSdkCoviRewardInfo(nativeAdId: Long, clickUrl: String, extraJsonString: String, payload: String): Single<VideoSdkCoviRewardInfo> {
        // An empty raw URL fails the Single at once, without touching the cache or the dispatcher.
        if (TextUtils.isEmpty(clickUrl)) {
            return Single.error(IllegalStateException("Raw click url is empty"))
        }
        val builtClickUrl = buildClickUrl(clickUrl, extraJsonString, payload)

        // onErrorResumeNext swallows every local error, including repository failures and invalid
        // entries, so subscribers only ever see errors from the remote path.
        return fetchVideoSdkCoviRewardInfoFromLocal(builtClickUrl, nativeAdId)
                .onErrorResumeNext {
                    fetchVideoSdkCoviRewardInfoFromRemote(builtClickUrl, nativeAdId)
                }
    }

    private fun fetchVideoSdkCoviRewardInfoFromLocal(clickUrl: String, nativeAdId: Long): Single<VideoSdkCoviRewardInfo> {
        // The Long id is truncated to Int for the cache key, so 4294967297 and 1 map to the same
        // key; save uses the same conversion.
        return videoRewardInfoLocalRepository.load(nativeAdId.toInt())
                .doOnSuccess {
                    // An exception thrown inside doOnSuccess turns the success into an error, so
                    // an invalid cached entry reaches the remote fallback.
                    validateCachedRewardInfo(it)
                }
                .doOnError {
                    // A missing cache entry is the expected first-time case, so it gets only a
                    // debug log, while other errors are logged as errors.
                    if (it is CachedVideoRewardInfoNotExistException) {
                        BuzzLog.d(TAG, "VideoRewardInfo is not found in local.")
                    } else {
                        BuzzLog.e(TAG, "An error occurred while fetching VideoRewardInfo from local.", it)
                        if (it is InvalidCachedVideoRewardInfoException) {
                            // The reward info's map is copied before click_url is added to it for
                            // the BI event.
                            val encodedValues = it.videoRewardInfo.toMap().toMutableMap()
                            encodedValues["click_url"] = clickUrl
                            BenefitBI.trackEvent("", "debug", "video_click_cache_err", encodedValues)
                        }
                    }
                }
    }

    private fun fetchVideoSdkCoviRewardInfoFromRemote(clickUrl: String, nativeAdId: Long): Single<VideoSdkCoviRewardInfo> {
        // The VideoRequest is built inside create, so nothing is requested until subscription.
        return Single.create<VideoRequest> {
            it.onSuccess(VideoRequest(clickUrl, VideoType.SDK_COVI))
        }.flatMap {
            fetchVideoRewardInfoFromRemote(it)
        }.map {
            validateRemoteRewardInfo(it)
        }.flatMap {
            // The save must complete before the info is emitted, so a failed save fails the whole
            // Single even though the remote data was valid.
            videoRewardInfoLocalRepository.save(nativeAdId.toInt(), it).andThen(Single.just(it))
        }.doOnError {
            BuzzLog.e(TAG, "An error occurred while fetching VideoRewardInfo from remote.", it)
            if (it is InvalidRemoteVideoRewardInfoException) {
                val encodedValues = it.videoRewardInfo.toMap().toMutableMap()
                encodedValues["click_url"] = clickUrl
                BenefitBI.trackEvent("", "debug", "video_click_net_err", encodedValues)
            }
        }
    }

    private fun fetchVideoRewardInfoFromRemote(videoRequest: VideoRequest): Single<VideoRewardInfo> {
        return Single.create<VideoRewardInfo> { emitter ->
            videoEventDispatcher.fetchVideo(videoRequest, object : VideoRequest.Listener {
                override fun onSuccess(videoRewardInfo: VideoRewardInfo) {
                    emitter.onSuccess(videoRewardInfo)
                }

                override fun onFailure(videoClickError: VideoClickError) {
                    // tryOnError drops a failure that arrives after disposal or after an earlier
                    // result, instead of sending it to the global RxJava error handler.
                    emitter.tryOnError(videoClickError)
                }
            })
        }
    }

    private fun validateCachedRewardInfo(videoRewardInfo: VideoSdkCoviRewardInfo) {
        if (!videoRewardInfo.isValid) {
            throw InvalidCachedVideoRewardInfoException(videoRewardInfo)
        }
        BuzzLog.d(TAG, "The cached VideoRewardInfo is used")
    }

    private fun validateRemoteRewardInfo(videoRewardInfo: VideoRewardInfo): VideoSdkCoviRewardInfo {
        // The remote result must be the SDK_COVI subtype and also valid; otherwise the exception
        // thrown inside map becomes the Single's error.
        if (videoRewardInfo !is VideoSdkCoviRewardInfo || !videoRewardInfo.isValid) {
            throw InvalidRemoteVideoRewardInfoException(videoRewardInfo)
        }
        return videoRewardInfo
    }

    private fun buildClickUrl(rawClickUrl: String, extraJsonString: String, payload: String): String {
        val userProfile = buzzAdSessionRepository.userProfile
        return ClickUrlBuilder(rawClickUrl)
                .campaignExtra(extraJsonString)
                .campaignPayload(payload)
                .packageName(context.packageName)
                .unitDeviceToken(userProfile?.userId)
                .deviceId(userProfile?.userDeviceId ?: 0)
                .build()
    }

    companion object {
        private const val TAG = "RequestClickOfVideoUseCase"
    }
}
