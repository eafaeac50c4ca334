package kr.co.dorlaro.coviad.vast.model

/**
 * VastAd's placeholder creative sets both URLs to empty strings.
 */
data class VideoClicks(
    var clickThrough: String,   // 이동 URL
    var clickTracking: String   // 클릭 트래킹 URL
)
