package kr.co.dorlaro.coviad.vast.model

/**
 * "E000" / "No Error" once a VAST document was read whole; otherwise the code and message of an Error document.
 */
data class VastAdError(
    var errorCode: String,
    var errorMessage: String
)
