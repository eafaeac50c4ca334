/*
 * One media file of a VAST ad: delivery, MIME type, size and URL.
 */
package kr.co.dorlaro.coviad.vast.model

data class MediaFile(
    var delivery: String,   // 전송 방식
    var type: String,       // MIME 타입
    var width: Int,
    var height: Int,
    var url: String         // 영상 URL
)
