package com.zenrovel.sdk.cashbutton.core.extension

import android.content.Context

/** The whole text of an asset file. */
fun Context.assetText(fileName: String): String = assets.open(fileName).bufferedReader().use { it.readText() }
