package kr.co.dorlaro.coviad.vast.model

/**
 * Data class: equality, hashCode and copy cover all five fields, which stay mutable.
 */
data class Creative(
    var creativeId: Int,        // 소재 ID
    var duration: Int,          // 영상 총 길이
    var trackEvents: Map<String, Tracking>,  // 모든 Tracking Event
    var videoClicks: VideoClicks,
    var mediaFile: MediaFile
)
