package com.zenrovel.sdk.cashbutton.core.extension

import android.content.res.Resources
import java.text.NumberFormat
import java.util.Locale

/** Groups digits by the default locale, e.g. 12345 becomes "12,345". */
fun Int.getToLocale(): String = NumberFormat.getInstance(Locale.getDefault()).format(this)

/** dp to pixels by the display's density */
fun Number.getToPX(): Float = this.toFloat() * Resources.getSystem().displayMetrics.density
