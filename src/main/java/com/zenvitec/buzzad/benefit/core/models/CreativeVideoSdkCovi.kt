/*
 * Covi video creative, adding the pcode and category that the Covi ad config needs.
 */
package com.zenvitec.buzzad.benefit.core.models

import com.google.gson.annotations.SerializedName

data class CreativeVideoSdkCovi(
    @SerializedName("pcode")
    var pcode: String,

    @SerializedName("category")
    var category: String,
) : CreativeVideo()
