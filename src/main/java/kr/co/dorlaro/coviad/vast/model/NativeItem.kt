package kr.co.dorlaro.coviad.vast.model

/**
 * The native_item extension of the ad; VastAd's placeholder sets every field to an empty string.
 */
data class NativeItem(
    var adIdentity: String,
    var landingButton: String,
    var name: String,
    var logo: String,
    var title: String,
    var thumbnail: String,
    var subCopy: String,
    var bodyCopy: String,
    var endCard: String,
    var adChannel: String,
    var landingTitle: String
)
