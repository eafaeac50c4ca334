/*
 * Gives each subclass a binding built while this base constructor runs, so it is already set when
 * the subclass's own initialisers and init blocks execute.
 */
package com.zenrovel.sdk.cashbutton.core.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenrovel.sdk.cashbutton.databinding.BindingInflater

/**
 * A FrameLayout holding the layout of its binding class VB.
 */
abstract class BaseFrameLayout<VB : Any>(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    protected val binding: VB = BindingInflater.inflate(this, LayoutInflater.from(context), this, true)
}
