package kr.co.dorlaro.coviad.vast.model

/**
 * One tracking ping: its event name, the playback offset in seconds at which it is sent, its URL, and how often it
 * was sent since the counts were last reset.
 */
data class Tracking(
    var event: String,
    var offset: Double,
    var url: String,
    var sendCount: Int
)
