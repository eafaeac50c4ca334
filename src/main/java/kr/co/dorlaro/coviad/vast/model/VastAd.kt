/*
 * Holds one VAST ad and starts every field with a placeholder: empty strings, zero ids, a 100
 * viewable rate, a 16:9 aspect ratio and a preset creative. The creative's trackEvents map links
 * short keys to Tracking entries. initTrackingEventsSendCount zeroes the send counter of each of
 * those entries. toString prints every field only when the error code equals "E000"; otherwise it
 * prints just the error.
 */
package kr.co.dorlaro.coviad.vast.model

class VastAd {
    var adId: String            // 애드 ID
    var adSystem: String        // 애드 시스템
    var adTitle: String         // 애드 제목
    var impressionUrl: String   // 임프레션 URL
    var description: String     // 설명
    var creative: Creative
    var nativeItem: NativeItem
    var playTypeAtpUrl: String  // 플레이 타입 ATP URL
    var playTypeCtpUrl: String  // 플레이 타입 CTP URL
    var viewableRate: Int       // 보여짐 %
    var videoAspectRatio: String// 동영상 광고의 ASPECTRATIO
    var adError: VastAdError

    init {
        adId = ""
        adSystem = ""
        adTitle = ""
        impressionUrl = ""
        description = ""
        // The map keys differ from the Tracking event names; for example, "vimp" holds
        // progress_03. Only the progress entries carry nonzero offsets of 3.0, 15.0 and 30.0, and
        // the quartile entries stay at 0.0. mapOf gives a read-only map, so the keys are fixed
        // unless trackEvents is replaced.
        creative = Creative(
            creativeId = 0,
            duration = 0,
            trackEvents = mapOf(
                "imp" to Tracking("imp", 0.0, "", 0),
                "start" to Tracking("start", 0.0, "", 0),
                "vimp" to Tracking("progress_03", 3.0, "", 0),
                "sec15" to Tracking("progress_15", 15.0, "", 0),
                "sec30" to Tracking("progress_30", 30.0, "", 0),
                "qtr1" to Tracking("firstQuartile", 0.0, "", 0),
                "qtr2" to Tracking("midpoint", 0.0, "", 0),
                "qtr3" to Tracking("thirdQuartile", 0.0, "", 0),
                "qtr4" to Tracking("complete", 0.0, "", 0)
            ),
            videoClicks = VideoClicks("", ""),
            mediaFile = MediaFile("", "", 0, 0, "")
        )
        nativeItem = NativeItem("", "", "", "", "", "", "", "", "", "", "")
        playTypeAtpUrl = ""
        playTypeCtpUrl = ""
        viewableRate = 100
        videoAspectRatio = "16:9"
        adError = VastAdError("", "")
    }

    /**
     * Changes the Tracking objects in place, so it affects only the map that creative.trackEvents
     * points to when the method is called.
     */
    fun initTrackingEventsSendCount() {
        for ((event, tracking) in creative.trackEvents) {
            tracking.sendCount = 0
        }
    }

    override fun toString(): String {
        // The full dump happens only on an exact match with "E000"; any other code, including an
        // empty one, takes the short form.
        return if (adError.errorCode == "E000") {
            """
                VastAd {
                    adId = $adId
                    adSystem = $adSystem
                    adTitle = $adTitle
                    impressionUrl = $impressionUrl
                    description = $description
                    creative = $creative
                    nativeItem = $nativeItem
                    playTypeAtpUrl = $playTypeAtpUrl
                    playTypeCtpUrl = $playTypeCtpUrl
                    viewableRate = $viewableRate
                    videoAspectRatio = $videoAspectRatio
                    errorCode = ${adError.errorCode}
                    errorMessage = ${adError.errorMessage}
                }
            """.trimIndent()
        } else {
            """
                VastAd {
                    errorCode = ${adError.errorCode}
                    errorMessage = ${adError.errorMessage}
                }
            """.trimIndent()
        }
    }
}
